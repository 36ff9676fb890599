package com.prireto.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

  private static int[] redHalf() {
    int[] pixels = new int[30 * 20];
    java.util.Arrays.fill(pixels, Color.RED);
    return pixels;
  }

  @Test
  public void resultIsTheImageWithTheFrameOverItAtTheFrameAlpha() {
    DemoView view = new DemoView(RuntimeEnvironment.getApplication());
    Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
    image.eraseColor(Color.BLUE);
    view.setBitmap(image);
    // A half-size frame, opaque red on its left half, is stretched over the whole image.
    Bitmap frame = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
    frame.setPixels(redHalf(), 0, 30, 0, 0, 15, 20);
    view.setFrameBitmap(frame);

    Bitmap result = view.getResultBitmap();
    assertEquals(60, result.getWidth());
    assertEquals(40, result.getHeight());
    assertEquals(Color.RED, result.getPixel(10, 20));
    assertEquals(Color.BLUE, result.getPixel(50, 20));

    view.setAlphaOverlay(0);
    assertEquals(Color.BLUE, view.getResultBitmap().getPixel(10, 20));
    view.setAlphaOverlay(255);
    view.setFrameBitmap(null);
    assertEquals(Color.BLUE, view.getResultBitmap().getPixel(10, 20));
  }

  @Test
  public void touchNearTheTopOfTheVerticalBarSetsAHighProgress() {
    VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication());
    bar.setMax(255);
    int[] told = {-1};
    bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { told[0] = progress; }
      public void onStartTrackingTouch(SeekBar seekBar) {}
      public void onStopTrackingTouch(SeekBar seekBar) {}
    });
    bar.layout(0, 0, 40, 400);

    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 10, 0));
    assertTrue(bar.getProgress() > 240);
    assertEquals(bar.getProgress(), told[0]);
  }
}
