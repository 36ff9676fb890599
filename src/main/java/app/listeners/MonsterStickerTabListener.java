/*
 * Loads twenty-five fixed monster drawables into the activity's shared sticker id list when
 * clicked, then builds a new StickerAdapter over it and sets it on the grid. The list and adapter
 * are activity state shared with the other tab listeners and with StickerPickListener, so the last
 * tab clicked decides what a grid tap adds.
 */
package app.listeners;

import android.view.View;
import android.widget.GridView;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.ui.adapter.StickerAdapter;

public class MonsterStickerTabListener implements View.OnClickListener {
    public final AddTextAndStickerActivity activity;
    public final GridView gridView;

    public MonsterStickerTabListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView gridView) {
        this.activity = addTextAndStickerActivity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        // Clearing first keeps the list to this set alone; without it, repeated clicks would pile
        // duplicate ids after the previous tab's.
        this.activity.stickerResIds.clear();
        // The add order is the list order, not the number order: monster_02 sits at index 0 and
        // monster_21 at index 24, and a tap at a position looks up the id at that index.
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_02));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_07));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_01));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_04));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_05));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_03));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_11));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_08));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_06));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_10));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_14));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_12));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_13));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_18));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_15));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_09));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_17));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_16));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_19));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_25));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_20));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_22));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_23));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_24));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.monster_21));
        // A new adapter is built on each click with the application context and stored on the
        // activity, replacing any earlier one.
        this.activity.stickerAdapter = new StickerAdapter(this.activity.getApplicationContext(), this.activity.stickerResIds);
        this.gridView.setAdapter(this.activity.stickerAdapter);
    }
}
