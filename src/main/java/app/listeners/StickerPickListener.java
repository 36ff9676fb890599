package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.prireto.activity.AddTextAndStickerActivity;

import app.ui.view.StickerView;

/**
 * Places the tapped grid sticker onto the canvas as a new StickerView in edit mode, then closes
 * the picker dialog.
 */
public class StickerPickListener implements AdapterView.OnItemClickListener {
    public final AddTextAndStickerActivity activity;
    public final Dialog dialog;

    public StickerPickListener(AddTextAndStickerActivity addTextAndStickerActivity, Dialog dialog) {
        this.activity = addTextAndStickerActivity;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AddTextAndStickerActivity addTextAndStickerActivity = this.activity;
        // selectedIndex receives the drawable resource id stored at position i, not the position
        // itself. The list must therefore match the grid order.
        addTextAndStickerActivity.selectedIndex = addTextAndStickerActivity.stickerResIds.get(i).intValue();
        AddTextAndStickerActivity target = this.activity;
        int resId = target.selectedIndex;
        StickerView stickerView = new StickerView(target);
        stickerView.setImageResource(resId);
        // Each sticker gets its own listener bound to it, so delete and edit act on this view.
        stickerView.setOperationListener(new StickerViewOperationListener(target, stickerView));
        target.stickerContainer.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        target.viewList.add(stickerView);
        // The previous sticker leaves edit mode before the new one becomes editView.
        StickerView editView = target.editView;
        if (editView != null) {
            editView.setInEdit(false);
        }
        target.editView = stickerView;
        stickerView.setInEdit(true);
        this.dialog.dismiss();
    }
}
