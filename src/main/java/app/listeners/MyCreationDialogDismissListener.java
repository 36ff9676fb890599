/*
 * Dismisses the dialog whose button was clicked and does nothing else; the button index is not
 * checked, so any button it is attached to closes it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.prireto.activity.MyCreationActivity;

public class MyCreationDialogDismissListener implements DialogInterface.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationDialogDismissListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
