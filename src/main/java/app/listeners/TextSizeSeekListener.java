/*
 * Maps the seek bar to the main text size: every progress change, from the user or from code,
 * stores and applies progress plus 30.
 */
package app.listeners;

import android.widget.SeekBar;

import com.prireto.activity.AddTextAndStickerActivity;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final AddTextAndStickerActivity activity;

    public TextSizeSeekListener(AddTextAndStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset sets a floor of 30: progress 0 gives size 30 and progress 20 gives 50, and
        // setTextSize(float) reads the value in sp.
        progress += 30;
        this.activity.textSize = progress;
        this.activity.mainTextView.setTextSize((float) progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
