/*
 * Dismisses the dialog whose button was pressed and does nothing more; the button index is not
 * checked, so any button this is set on closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.prireto.activity.CreationViewerActivity;

public class CreationViewerDialogListener implements DialogInterface.OnClickListener {
    public final CreationViewerActivity activity;

    public CreationViewerDialogListener(CreationViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
