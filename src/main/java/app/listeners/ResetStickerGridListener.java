/*
 * Restores the sticker grid to the activity's own default set when clicked, by clearing the shared
 * id list, refilling it and building a new adapter over it.
 */
package app.listeners;

import android.view.View;
import android.widget.GridView;

import com.prireto.activity.AddTextAndStickerActivity;

import app.ui.adapter.StickerAdapter;

public class ResetStickerGridListener implements View.OnClickListener {
    public final AddTextAndStickerActivity activity;
    public final GridView gridView;

    public ResetStickerGridListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView gridView) {
        this.activity = addTextAndStickerActivity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        this.activity.stickerResIds.clear();
        // The activity's loader refills the list just emptied, so the adapter below is built from
        // its ids alone.
        this.activity.loadStickerIds();
        this.activity.stickerAdapter = new StickerAdapter(this.activity.getApplicationContext(), this.activity.stickerResIds);
        this.gridView.setAdapter(this.activity.stickerAdapter);
    }
}
