/*
 * Handles a long press on a gallery image by adding its position to
 * MyCreationActivity.selectedPositions, showing its select button, and switching the activity into
 * selection mode.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import com.prireto.activity.MyCreationActivity;

public class GalleryLongClickListener implements View.OnLongClickListener {
    public final GalleryAdapter adapter;
    public final int position;
    public final GalleryAdapter.GalleryViewHolder holder;

    public GalleryLongClickListener(GalleryAdapter adapter, int position, GalleryAdapter.GalleryViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // The position is added even if it is already present.
        MyCreationActivity.selectedPositions.add(position);
        holder.selectButton.setVisibility(View.VISIBLE);
        MyCreationActivity activity = (MyCreationActivity)adapter.context;
        Log.d("LLL", "Hello from Activity POS = " + position);
        // Enter selection mode and show its menu actions
        if (activity.selectionMode != 1) {
            activity.selectionMode = 1;
            activity.deleteMenuItem.setVisible(true);
            activity.shareMenuItem.setVisible(true);
        }
        // Returning true consumes the event, so the ordinary click listener does not also fire
        // after the long press.
        return true;
    }
}
