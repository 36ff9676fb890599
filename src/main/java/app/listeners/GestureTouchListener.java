/*
 * Touch listener that forwards each event to the given GestureDetector.
 */
package app.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.prireto.activity.AddTextAndStickerActivity;

public class GestureTouchListener implements View.OnTouchListener {
  public final AddTextAndStickerActivity activity;
  public final GestureDetector detector;

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The detector's result is returned, so the view consumes the touch only when the detector
    // reports it handled.
    return detector.onTouchEvent(event);
  }

  public GestureTouchListener(AddTextAndStickerActivity activity, GestureDetector detector) {
    this.activity = activity;
    this.detector = detector;
  }
}
