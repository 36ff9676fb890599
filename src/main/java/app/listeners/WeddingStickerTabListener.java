/*
 * Loads twenty-two fixed wedding drawables into the activity's shared sticker id list when
 * clicked, then builds a new StickerAdapter over that list and sets it on the grid. The list and
 * adapter live on the activity and are shared with the other tab listeners and
 * StickerPickListener, so the last tab clicked decides which id each grid position yields.
 */
package app.listeners;

import android.view.View;
import android.widget.GridView;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.ui.adapter.StickerAdapter;

public class WeddingStickerTabListener implements View.OnClickListener {
    public final AddTextAndStickerActivity activity;
    public final GridView gridView;

    public WeddingStickerTabListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView gridView) {
        this.activity = addTextAndStickerActivity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        // Clearing first leaves only this set in the list; without it, each click would append
        // another twenty-two ids after the previous tab's.
        this.activity.stickerResIds.clear();
        // The written order is the list order, not the numbering: wedding06 is index 0 and
        // wedding15 is index 21, and a tap at a position adds the id at that index.
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding06));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding02));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding03));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding01));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding05));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding12));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding04));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding08));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding09));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding10));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding11));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding16));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding13));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding14));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding07));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding19));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding17));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding18));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding22));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding20));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding21));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.wedding15));
        // A new adapter over the list is built with the application context on each click and
        // replaces the one stored on the activity, and setting it on the grid shows this set.
        this.activity.stickerAdapter = new StickerAdapter(this.activity.getApplicationContext(), this.activity.stickerResIds);
        this.gridView.setAdapter(this.activity.stickerAdapter);
    }
}
