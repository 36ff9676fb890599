/*
 * Gesture listener that claims double taps and leaves every other gesture to the default
 * SimpleOnGestureListener handling.
 */
package app.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prireto.activity.AddTextAndStickerActivity;

public class ConsumeDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
  public final AddTextAndStickerActivity activity;

  /**
   * Returning true marks the double tap as handled.
   */
  @Override
  public boolean onDoubleTap(MotionEvent e) {
    // Consume the double tap.
    return true;
  }

  public ConsumeDoubleTapListener(AddTextAndStickerActivity activity) {
    this.activity = activity;
  }
}
