/*
 * Seek bar listener that passes the bar's progress to the editor view as its opacity; touch start
 * and stop are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import com.prireto.activity.ResultScreenFragment;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
  public final ResultScreenFragment fragment;

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Values above 255 are dropped, so a progress of 300 leaves the last opacity in place.
    if (progress <= 0xFF) {
      fragment.editorView.setOpacity(progress);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}

  public OpacitySeekListener(ResultScreenFragment fragment) {
    this.fragment = fragment;
  }
}
