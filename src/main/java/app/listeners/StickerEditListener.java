/*
 * Sticker callbacks for the text-and-sticker screen. Editing switches which sticker is in edit
 * mode, delete removes this listener's own sticker, and top moves a sticker to the end of
 * viewList.
 */
package app.listeners;

import com.prireto.activity.AddTextAndStickerActivity;

import app.ui.view.StickerView;

public class StickerEditListener implements StickerView.OperationListener {
  public final AddTextAndStickerActivity activity;
  public final StickerView sticker;

  @Override
  public void onEdit(StickerView newEdit) {
    // The old sticker is turned off before the new one is turned on, so editing the same sticker
    // again still ends in edit mode.
    activity.editView.setInEdit(false);
    activity.editView = newEdit;
    activity.editView.setInEdit(true);
  }

  @Override
  public void onDeleteClick() {
    activity.viewList.remove(sticker);
    activity.stickerContainer.removeView(sticker);
  }

  @Override
  public void onTop(StickerView sticker) {
    int index = activity.viewList.indexOf(sticker);
    // For example, with [A, B, C], onTop(A) gives [B, C, A], while C is already last and is left
    // alone.
    if (index != activity.viewList.size() - 1) {
      StickerView pop = (StickerView) activity.viewList.remove(index);
      activity.viewList.add(activity.viewList.size(), pop);
    }
  }

  public StickerEditListener(AddTextAndStickerActivity activity, StickerView sticker) {
    this.activity = activity;
    this.sticker = sticker;
  }
}
