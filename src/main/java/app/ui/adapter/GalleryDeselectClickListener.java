/*
 * Handles a tap on an item's select button: hides the button, drops every occurrence of the item's
 * position from MyCreationActivity.selectedPositions, and calls resetSelectionMode once that list
 * is empty.
 */
package app.ui.adapter;

import android.view.View;

import com.prireto.activity.MyCreationActivity;

public class GalleryDeselectClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final GalleryAdapter.GalleryViewHolder holder;
    public final int position;

    public GalleryDeselectClickListener(GalleryAdapter adapter, GalleryAdapter.GalleryViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.selectButton.setVisibility(View.GONE);
        for (int i = 0; i < MyCreationActivity.selectedPositions.size(); i++)
            if (position == MyCreationActivity.selectedPositions.get(i)) {
                MyCreationActivity.selectedPositions.remove(i);
                // Taps and long presses can both add the same position, so all copies are removed;
                // remove(int) removes by index, and i-- revisits the slot that the removal shifted
                // into.
                i--;
            }

        adapter.a_5.b();

        if (MyCreationActivity.selectedPositions.size() == 0)
            ((MyCreationActivity) adapter.context).resetSelectionMode();
    }
}
