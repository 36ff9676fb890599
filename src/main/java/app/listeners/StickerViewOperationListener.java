/*
 * Handles the edit actions of one StickerView: delete removes it from the activity's view list and
 * the container, edit moves edit focus to the given view, and top reorders the view list.
 */
package app.listeners;

import com.prireto.activity.AddTextAndStickerActivity;

import app.ui.view.StickerView;

public class StickerViewOperationListener implements StickerView.OperationListener {
    public final AddTextAndStickerActivity activity;
    public final StickerView stickerView;

    public StickerViewOperationListener(AddTextAndStickerActivity addTextAndStickerActivity, StickerView stickerView) {
        this.activity = addTextAndStickerActivity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick() {
        this.activity.viewList.remove(this.stickerView);
        this.activity.stickerContainer.removeView(this.stickerView);
    }

    @Override
    public void onEdit(StickerView stickerView) {
        // Edit focus moves by switching the current editView off, storing the new view and
        // switching it on.
        this.activity.editView.setInEdit(false);
        this.activity.editView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onTop(StickerView stickerView) {
        // Moving to the top means moving to the end of viewList: with four views and index 1, the
        // view is removed and appended, landing at index 3; a view already last is left alone.
        // Only viewList is reordered here, not the container.
        int index = this.activity.viewList.indexOf(stickerView);
        if (index != this.activity.viewList.size() - 1) {
            this.activity.viewList.add((StickerView) this.activity.viewList.remove(index));
        }
    }
}
