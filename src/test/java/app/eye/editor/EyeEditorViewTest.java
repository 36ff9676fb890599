package app.eye.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.eye.model.EditorModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyeEditorViewTest {

  private static boolean touch(EyeEditorView view, int action, float x, float y) {
    return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  /** Whether the marker's ring colour is drawn on the column x between y0 and y1. */
  private static boolean markerDrawn(EyeEditorView view, int x, int y0, int y1) {
    Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(screen));
    int ring = view.faceEyes.markerBitmap.getPixel(24, 4);
    for (int y = y0; y <= y1; y++) {
      if (screen.getPixel(x, y) == ring) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void markersStartBesideTheCentreDragWithinThePhotoAndShowTheMagnifier() {
    Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.GREEN);
    // The 400 x 400 view shows the photo centred: x 50..350, y 100..300.
    EditorModel model = new EditorModel(RuntimeEnvironment.getApplication(), 400, 400, photo);
    EyeEditorView view = new EyeEditorView(RuntimeEnvironment.getApplication(), 400, 400, model);
    view.layout(0, 0, 400, 400);
    FaceEyes eyes = view.faceEyes;
    assertEquals(100.5f, eyes.leftEye.posX, 0.01f);
    assertEquals(199.5f, eyes.rightEye.posX, 0.01f);
    assertEquals(100f, eyes.leftEye.posY, 0.01f);

    touch(view, MotionEvent.ACTION_DOWN, 150, 200);
    touch(view, MotionEvent.ACTION_MOVE, 170, 210);
    assertEquals(120.5f, eyes.leftEye.posX, 0.01f);
    assertEquals(110f, eyes.leftEye.posY, 0.01f);
    // The magnifier sits above the finger with the marker in its middle.
    assertTrue(markerDrawn(view, 170, 50, 130));

    // Below the photo the vertical move is refused.
    touch(view, MotionEvent.ACTION_MOVE, 170, 390);
    assertEquals(110f, eyes.leftEye.posY, 0.01f);
    touch(view, MotionEvent.ACTION_UP, 170, 390);
    assertFalse(markerDrawn(view, 170, 50, 130));

    // Off the markers the finger pans the photo.
    touch(view, MotionEvent.ACTION_DOWN, 300, 250);
    touch(view, MotionEvent.ACTION_MOVE, 320, 270);
    touch(view, MotionEvent.ACTION_UP, 320, 270);
    assertEquals(70f, model.getImageLeft(), 0.01f);
    assertEquals(120f, model.getImageTop(), 0.01f);
    assertEquals(120.5f, eyes.leftEye.posX, 0.01f);
    assertFalse(touch(view, MotionEvent.ACTION_DOWN, 10, 10));

    // Zoomed in, the photo still moves with the finger.
    view.scale = model.scale = 2;
    touch(view, MotionEvent.ACTION_DOWN, 250, 350);
    touch(view, MotionEvent.ACTION_MOVE, 270, 380);
    assertEquals(240f, model.centerX, 0.01f);
    assertEquals(250f, model.centerY, 0.01f);
  }
}
