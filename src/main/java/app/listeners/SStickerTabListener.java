/*
 * Loads twenty fixed s-prefixed drawables into the activity's shared sticker id list when clicked,
 * then builds a new StickerAdapter over it and sets it on the grid. Because the list and adapter
 * are activity state, this replaces whatever another tab loaded, and StickerPickListener reads ids
 * from this list by tapped position.
 */
package app.listeners;

import android.view.View;
import android.widget.GridView;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.ui.adapter.StickerAdapter;

public class SStickerTabListener implements View.OnClickListener {
    public final AddTextAndStickerActivity activity;
    public final GridView gridView;

    public SStickerTabListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView gridView) {
        this.activity = addTextAndStickerActivity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        // Clearing first keeps only this set; otherwise a repeat click would append twenty more
        // ids after the old ones.
        this.activity.stickerResIds.clear();
        // The written order is the list order: s3 is index 0 and s19 is index 19, so a tap on the
        // first tile adds s3.
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s3));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s2));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s8));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s1));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s5));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s6));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s4));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s7));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s9));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s13));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s10));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s12));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s16));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s14));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s11));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s20));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s17));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s15));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s18));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.s19));
        // A new adapter is built with the application context on every click and replaces the one
        // stored on the activity.
        this.activity.stickerAdapter = new StickerAdapter(this.activity.getApplicationContext(), this.activity.stickerResIds);
        this.gridView.setAdapter(this.activity.stickerAdapter);
    }
}
