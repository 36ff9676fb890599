/*
 * Adds the sticker tapped in the picker grid to the canvas. It looks up the drawable id at the
 * tapped position in the shared list, shows it in a new StickerView on the sticker container and
 * records it in the activity's view list. Edit focus then moves to the new view and the picker
 * dialog closes.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.prireto.activity.AddTextAndStickerActivity;

import app.ui.view.StickerView;

public class StickerPickListener implements AdapterView.OnItemClickListener {
    public final AddTextAndStickerActivity activity;
    public final Dialog dialog;

    public StickerPickListener(AddTextAndStickerActivity addTextAndStickerActivity, Dialog dialog) {
        this.activity = addTextAndStickerActivity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list must match the grid order, since the position picks the resource id.
        this.activity.selectedStickerResId = this.activity.stickerResIds.get(position).intValue();
        int resId = this.activity.selectedStickerResId;
        StickerView stickerView = new StickerView(this.activity);
        stickerView.setImageResource(resId);
        // The listener is bound to this one view, so a delete on it removes exactly this sticker.
        stickerView.setOperationListener(new StickerViewOperationListener(this.activity, stickerView));
        this.activity.stickerContainer.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.activity.viewList.add(stickerView);
        // Any sticker that was in edit is switched off first, keeping a single sticker in edit.
        StickerView editView = this.activity.editView;
        if (editView != null) {
            editView.setInEdit(false);
        }
        this.activity.editView = stickerView;
        stickerView.setInEdit(true);
        this.dialog.dismiss();
    }
}
