/*
 * Loads a fixed set of seventeen b-prefixed drawables into the activity's shared sticker id list
 * when its view is clicked. It then builds a new StickerAdapter over that list and sets it on the
 * grid. The list and adapter belong to the activity, so this tab, the other tab listeners and
 * StickerPickListener all read and write the same state.
 */
package app.listeners;

import android.view.View;
import android.widget.GridView;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.ui.adapter.StickerAdapter;

public class BStickerTabListener implements View.OnClickListener {
    public final AddTextAndStickerActivity activity;
    public final GridView gridView;

    public BStickerTabListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView gridView) {
        this.activity = addTextAndStickerActivity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        // Clearing first makes the grid show only this set; without it, a second click would
        // append another seventeen ids after whatever the last tab loaded.
        this.activity.stickerResIds.clear();
        // The order of these adds is the list order, and StickerPickListener looks ids up in this
        // list by tapped position, so moving a line changes which sticker a tap adds.
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b3));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b2));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b7));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b1));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b6));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b8));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b16));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b9));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b10));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b12));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b4));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b15));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b20));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b17));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b14));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b19));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.b18));
        // A new adapter is built on every click and stored on the activity, replacing the earlier
        // one; it is created with the application context rather than the activity.
        this.activity.stickerAdapter = new StickerAdapter(this.activity.getApplicationContext(), this.activity.stickerResIds);
        this.gridView.setAdapter(this.activity.stickerAdapter);
    }
}
