package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.prireto.activity.AddTextAndStickerActivity;

public class AddTextBackKeyListener implements DialogInterface.OnKeyListener {
    public final AddTextAndStickerActivity activity;

    public AddTextBackKeyListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        this.activity = addTextAndStickerActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Acts only on the back key being released without cancel. Every
        // other key returns false and is handled normally.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || keyEvent.isCanceled()) {
            return false;
        }
        this.activity.textDialog.dismiss();
        // Returning true consumes the key, so the dialog's own back handling does not also run.
        return true;
    }
}
