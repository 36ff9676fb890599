/*
 * Runs MyCreationActivity.deleteSelected when a dialog button this is set on is clicked; the
 * button index is not checked and the dialog is not dismissed here.
 */
package app.listeners;

import android.content.DialogInterface;

import com.prireto.activity.MyCreationActivity;

public class MyCreationClearConfirmListener implements DialogInterface.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationClearConfirmListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MyCreationActivity.deleteSelected(this.activity);
    }
}
