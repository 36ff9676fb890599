/*
 * Loads forty-one fixed drawables into the activity's shared sticker id list when clicked:
 * twenty-nine l-prefixed ones followed by twelve cm_sticker ones. It then wraps the list in a new
 * StickerAdapter and installs it on the grid. It follows the same pattern as the other tab
 * listeners: the list and adapter live on the activity, so whichever tab was clicked last decides
 * what the grid holds and which id a tapped position maps to.
 */
package app.listeners;

import android.view.View;
import android.widget.GridView;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.ui.adapter.StickerAdapter;

public class LStickerTabListener implements View.OnClickListener {
    public final AddTextAndStickerActivity activity;
    public final GridView gridView;

    public LStickerTabListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView gridView) {
        this.activity = addTextAndStickerActivity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        // The list is emptied first so this tab's set replaces the previous tab's instead of being
        // appended after it.
        this.activity.stickerResIds.clear();
        // The ids are not in numeric order; the sequence written here is the list order that
        // StickerPickListener indexes by tapped position, so reordering these lines changes which
        // sticker each tap adds.
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l15));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l8));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l9));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l10));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l7));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l12));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l13));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l11));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l17));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l16));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l14));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l21));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l19));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l18));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l20));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l22));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l26));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l23));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l24));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l28));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l25));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l27));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l35));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l40));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l37));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l36));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l38));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l39));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.l42));
        // The cm_sticker drawables go into the same list after the l set, which fills indices 0 to
        // 28, so these twelve take indices 29 to 40.
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_11));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_15));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_12));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_13));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_10));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_14));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_16));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_17));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_21));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_19));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_20));
        this.activity.stickerResIds.add(Integer.valueOf(R.drawable.cm_sticker_18));
        // A fresh adapter replaces the previous one on every click and is stored on the activity;
        // it is built with the application context.
        this.activity.stickerAdapter = new StickerAdapter(this.activity.getApplicationContext(), this.activity.stickerResIds);
        // Setting the adapter is what makes the grid show this set.
        this.gridView.setAdapter(this.activity.stickerAdapter);
    }
}
