/*
 * Drives two ViewPager screens under Robolectric with native graphics: it finds the visible page
 * by its left edge, swipes with synthetic touch events and reads pixels from drawn views. The help
 * test checks each page's image by its source drawable and checks that the indicator's filled dot
 * moves right. The saved-photos test puts a "!"-separated path list in the "setting" preferences
 * and holds AsyncTask loads in a list, so the loading state can be checked before the loads run.
 * It then checks deletion and confirmation, and that the image loader closes every stream it
 * opens.
 */
package com.prireto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.globalcoporation.prireto.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.eye.editor.ImageLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagersTest {

  /**
   * Returns the current_image view of the page whose left edge equals the current item times the
   * pager width, because laid-out pages sit side by side at multiples of the width. For example,
   * item 1 in a 480-wide pager is the child at left 480. Gives null when no child is there, such
   * as before layout.
   */
  static ImageView shownImage(ViewPager pager) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
        return page.findViewById(R.id.current_image);
      }
    }
    return null;
  }

  /**
   * Sends a down at x 400, moves to 250 and then 100, and an up at 100, all at y 300 over 150 ms;
   * the tests rely on this leftward drag advancing the pager one page.
   */
  static void swipeLeft(View view) {
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, 300, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 300, 0));
    // Idling the main looper lets the settle scroll and any posted page change finish before the
    // caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void helpPagerShowsTwoPagesAndTheIndicatorFollows() {
    // setup() creates, starts and resumes the activity and lays it out, so the pager has pages and
    // a width.
    HelpScreenFragmentActivity help = Robolectric.buildActivity(HelpScreenFragmentActivity.class).setup().get();
    ViewPager pager = help.viewPager;
    // The adapter's d() must give 2, matching the two help drawables checked below.
    assertEquals(2, pager.getAdapter().d());
    assertEquals(R.drawable.help1, shadowOf(shownImage(pager).getBackground()).getCreatedFromResId());
    // The dot is located before the swipe so the later check can compare against it; only the
    // relative position is asserted, so any dot spacing passes.
    int firstPageX = dotCentreColumn(help.pageIndicator);

    swipeLeft(pager);
    assertEquals(1, pager.getCurrentItem());
    assertEquals(R.drawable.help2, shadowOf(shownImage(pager).getBackground()).getCreatedFromResId());
    assertTrue(dotCentreColumn(help.pageIndicator) > firstPageX);
  }

  /** The x of the indicator's filled dot: the only dot white at its centre. */
  static int dotCentreColumn(View indicator) {
    // Draws the indicator into an offscreen bitmap of its own size so its pixels can be read; a
    // zero width or height would make createBitmap throw.
    Bitmap drawn = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
    indicator.draw(new Canvas(drawn));
    // Only the middle row is scanned, where a filled dot is white at its centre.
    int y = drawn.getHeight() / 2;
    // start holds where the current run of exactly white pixels began, or -1 when the scan is
    // outside such a run.
    int start = -1;
    for (int x = 0; x < drawn.getWidth(); x++) {
      boolean white = drawn.getPixel(x, y) == Color.WHITE;
      if (white && start < 0) {
        start = x;
      } else if (!white && start >= 0) {
        // A run counts only if it is at least three pixels wide, so thinner white slivers are
        // skipped. For example, white from 10 through 19 ends at x 20 and returns (10 + 20) / 2 =
        // 15.
        if (x - start > 2) {
          return (start + x) / 2;
        }
        start = -1;
      }
    }
    // -1 when no qualifying run ends inside the width, including a white run that reaches the
    // right edge.
    return -1;
  }

  private static String savedImage(Context context, String name, int color) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    File file = new File(context.getFilesDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return "file://" + file.getAbsolutePath();
  }

  @Test
  public void savedPhotosPagerLoadsDeletesAndConfirms() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    String a = savedImage(context, "a.png", Color.RED);
    String b = savedImage(context, "b.png", Color.BLUE);
    String c = savedImage(context, "c.png", Color.GREEN);
    // Four entries, each followed by "!", with a repeated. The delete check below shows that
    // deleting the shown image drops every copy of its path: "a!b!a!c!" becomes "b!c!".
    context.getSharedPreferences("setting", 0).edit().putString("uri_path", a + "!" + b + "!" + a + "!" + c + "!").commit();
    List<Runnable> loads = new ArrayList<>();
    // Tasks are queued instead of run, so the pages stay in their loading state until loads is run
    // below.
    ShadowPausedAsyncTask.overrideExecutor(loads::add);

    ActivityController<MyPhotosFragmentActivity> controller = Robolectric.buildActivity(MyPhotosFragmentActivity.class).setup();
    MyPhotosFragmentActivity photos = controller.get();
    assertEquals(4, photos.viewPager.getAdapter().d());
    ImageView first = shownImage(photos.viewPager);
    // Before the loads run, the shown page holds a bitmap decoded from a fixed resource id and has
    // an animation attached.
    assertTrue(((BitmapDrawable) first.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(context.getResources(), 2131165734)));
    assertNotNull(first.getAnimation());
    // Running the queued tasks and then idling the main looper delivers their results on the UI
    // thread, which replaces the placeholder and clears the animation.
    loads.forEach(Runnable::run);
    shadowOf(Looper.getMainLooper()).idle();
    first = shownImage(photos.viewPager);
    assertNull(first.getAnimation());
    // Red at (1, 1) shows the first page decoded a.png.
    assertEquals(Color.RED, ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(1, 1));

    photos.deleteButton.performClick();
    assertEquals(b + "!" + c + "!", context.getSharedPreferences("setting", 0).getString("uri_path", null));
    assertEquals(2, photos.viewPager.getAdapter().d());

    // Selecting page 1 and confirming must return that index as "confirm_image" with RESULT_OK and
    // finish the screen.
    photos.viewPager.setCurrentItem(1);
    photos.confirmButton.performClick();
    assertTrue(photos.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
    assertEquals(1, shadowOf(photos).getResultIntent().getIntExtra("confirm_image", -1));

    // A newly built screen reads the two-entry list saved above; one delete there is asserted to
    // finish the activity.
    MyPhotosFragmentActivity last = Robolectric.buildActivity(MyPhotosFragmentActivity.class).setup().get();
    last.deleteButton.performClick();
    assertTrue(last.isFinishing());

    // Every stream the loader opens on an image is closed again.
    Uri photo = Uri.parse("content://photos/1");
    // The content URI serves the bytes of b.png, so the decoded bitmap must be blue.
    byte[] png = Files.readAllBytes(new File(Uri.parse(b).getPath()).toPath());
    Set<InputStream> open = new HashSet<>();
    // Each supplied stream adds itself to open and removes itself on close. The set is therefore
    // empty afterwards only if the loader closed every stream it opened, however many times it
    // opened the URI.
    shadowOf(context.getContentResolver()).registerInputStreamSupplier(photo, () -> {
      InputStream in = new ByteArrayInputStream(png) {
        @Override
        public void close() {
          open.remove(this);
        }
      };
      open.add(in);
      return in;
    });
    assertEquals(Color.BLUE, ImageLoader.instance.loadScaledBitmap(photo).getPixel(1, 1));
    assertTrue(open.isEmpty());
  }
}
