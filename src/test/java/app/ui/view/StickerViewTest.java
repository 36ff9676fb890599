package app.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

  private final List<String> calls = new ArrayList<>();
  private StickerView edited;

  private static boolean touch(FrameLayout container, int action, float x, float y) {
    return container.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  private static void tap(FrameLayout container, float x, float y) {
    touch(container, MotionEvent.ACTION_DOWN, x, y);
    touch(container, MotionEvent.ACTION_UP, x, y);
  }

  @Test
  public void tapAsksForEditDragMovesAndTheDeleteControlDeletes() {
    FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
    StickerView sticker = new StickerView(RuntimeEnvironment.getApplication());
    Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    image.eraseColor(Color.MAGENTA);
    sticker.setBitmap(image);
    sticker.setOperationListener(new StickerView.OperationListener() {
      public void onDeleteClick() { calls.add("delete"); }
      public void onEdit(StickerView stickerView) { calls.add("edit"); edited = stickerView; }
      public void onTop(StickerView stickerView) { calls.add("top"); }
    });
    container.addView(sticker, new FrameLayout.LayoutParams(-1, -1));
    int exactly400 = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
    container.measure(exactly400, exactly400);
    container.layout(0, 0, 400, 400);

    // Centred: the sticker covers 150..250 both ways.
    tap(container, 200, 200);
    assertSame(sticker, edited);

    touch(container, MotionEvent.ACTION_DOWN, 200, 200);
    touch(container, MotionEvent.ACTION_MOVE, 230, 220);
    touch(container, MotionEvent.ACTION_UP, 230, 220);
    Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
    sticker.draw(new Canvas(screen));
    assertEquals(Color.MAGENTA, screen.getPixel(275, 265));
    assertEquals(Color.TRANSPARENT, screen.getPixel(160, 160));

    // In edit mode the delete control sits on the top-left corner, now at (180, 170).
    sticker.setInEdit(true);
    tap(container, 180, 170);
    assertEquals(Arrays.asList("top", "edit", "top", "delete"), calls);
    assertFalse(touch(container, MotionEvent.ACTION_DOWN, 20, 20));
  }
}
