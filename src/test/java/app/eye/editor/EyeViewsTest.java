/*
 * Robolectric tests, drawn with native graphics, for LensView and EyeColorView. The LensView test
 * checks that the tint lands only where the eye overlays are placed and only on the eyes the mode
 * allows, that a translucent lens gives the same pixel on every redraw, that opacity 0 removes the
 * tint, and that a drag moves the photo centre. The EyeColorView test checks that the photo is
 * cropped around a chosen point and that the eye mask is round.
 */
package app.eye.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyeViewsTest {

  private final Context context = RuntimeEnvironment.getApplication();

  private static Bitmap solid(int width, int height, int color) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    return bitmap;
  }

  /**
   * A 20 x 20 mask whose opaque disc of radius 10 touches every edge while the four corners stay
   * transparent.
   */
  private static Bitmap eyeShape() {
    Bitmap mask = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    new Canvas(mask).drawCircle(10, 10, 10, new android.graphics.Paint());
    return mask;
  }

  /**
   * Drawing the whole view rebuilds compositeBitmap, and the pixel is then read from that bitmap
   * rather than from the throwaway canvas.
   */
  private static int drawnAt(LensView view, int x, int y) {
    view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    return view.compositeBitmap.getPixel(x, y);
  }

  @Test
  public void lensTintsOnlyTheEyesAlikeOnEveryRedrawAndADragFollowsTheFinger() {
    LensView view = new LensView(context, 200, 200, solid(400, 400, Color.GRAY));
    view.setLeftOverlay(eyeShape(), 50, 100);
    view.setRightOverlay(eyeShape(), 150, 100);
    view.setOpacity(255);
    // Tint reaches the points given to the two overlays, while (100, 20), far from both, keeps the
    // photo's grey.
    assertNotEquals(Color.GRAY, drawnAt(view, 50, 100));
    assertNotEquals(Color.GRAY, drawnAt(view, 150, 100));
    assertEquals(Color.GRAY, drawnAt(view, 100, 20));

    // A half-transparent lens looks the same on every redraw.
    view.lensBitmap = solid(20, 20, 0x80FF0000);
    assertEquals(drawnAt(view, 50, 100), drawnAt(view, 50, 100));

    // Mode 1 leaves the right eye untinted.
    view.setEyeMode(1);
    assertEquals(Color.GRAY, drawnAt(view, 150, 100));

    view.setOpacity(0);
    assertEquals(Color.GRAY, drawnAt(view, 50, 100));

    // The photo is shown at half size; the finger moves it 20 px right and 10 px down.
    view.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    view.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 110, 0));
    assertEquals(120f, view.centerX, 0.01f);
    assertEquals(110f, view.centerY, 0.01f);
  }

  @Test
  public void eyeViewCropsAroundTheCentreAndMasksTheEye() {
    Bitmap photo = solid(400, 300, Color.WHITE);
    photo.setPixel(200, 150, Color.RED);
    EyeColorView view = new EyeColorView(context, 200, 120, photo);
    view.setCx(200);
    view.setCy(150);
    view.setEyeDistance(200);
    view.setupHandles();

    // The crop starts 60 px left of and 30 px above the chosen centre: 200 - 60 = 140 and 150 - 30
    // = 120.
    assertEquals(140f, view.cropX, 0f);
    assertEquals(120f, view.cropY, 0f);
    // The red photo pixel at (200, 150) is found in eyeBitmap at (getCx(), getCy()).
    assertEquals(Color.RED, view.eyeBitmap.getPixel((int) view.getCx(), (int) view.getCy()));

    // The mask is 40 px wide, opaque at its middle and clear at opposite corners, so the eye shape
    // is round rather than the whole square.
    Bitmap mask = view.getEyeMask();
    assertEquals(40, mask.getWidth());
    assertEquals(255, Color.alpha(mask.getPixel(20, 20)));
    assertEquals(0, Color.alpha(mask.getPixel(0, 0)));
    assertEquals(0, Color.alpha(mask.getPixel(39, 39)));
  }
}
