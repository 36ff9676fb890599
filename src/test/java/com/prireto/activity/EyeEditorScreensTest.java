/*
 * Robolectric tests that drive FirstActivity's eye-lens editor through its stages: getting a photo
 * from the gallery or camera, cropping it, placing eye markers, adjusting eye circles, and tinting
 * the eyes with a lens on the result screen. Helpers build a 320x240 two-colour PNG photo, send
 * touch, drag and pinch events, and feed started activities' results back into the activity. Other
 * helpers render the editor's composite bitmap so that its pixels can be compared with the photo
 * and with expected alpha blends. Each test starts with freshStart resetting static state, then
 * start() builds the activity; shared statics such as FirstActivity.sharedBitmap carry data
 * between stages, so each test performs its clicks and results in the order the screens require.
 */
package com.prireto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.globalcoporation.prireto.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.eye.editor.EyeColorView;
import app.eye.editor.EyeMarker;
import app.eye.editor.PreferencesStore;
import app.eye.model.EditorModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyeEditorScreensTest {

  /**
   * Robolectric's application, used for drawable resources, the files directory and
   * SharedPreferences lookups.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void freshStart() {
    // Pauses Robolectric's Choreographer shadow so frame callbacks do not run on their own
    // schedule; the tests let posted work run through AppStartTest.idle instead.
    ShadowChoreographer.setPaused(true);
    // Static state outlives a single test in the same JVM, so the VALUES collection is cleared and
    // the PreferencesStore singleton is dropped before every test.
    d.f.d.y.f_2.VALUES.clear();
    PreferencesStore.instance = null;
  }

  private static FirstActivity start() {
    // setup() takes the activity through create, start, resume and visible; the idle call
    // afterwards lets work posted during startup finish before the test inspects views.
    FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
    AppStartTest.idle(32);
    return activity;
  }

  static void touch(View view, int action, float x, float y) {
    // A single-pointer event with down time, event time and meta state all zero, dispatched so
    // that the view's own touch handling runs on it.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  static void drag(View view, float x, float y, float dx, float dy) {
    // The gesture has one move step, so a listener sees the whole (dx, dy) offset as a single
    // jump; for example, drag(v, 50, 60, 20, 8) goes down at (50, 60) and lifts at (70, 68).
    touch(view, MotionEvent.ACTION_DOWN, x, y);
    touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
    touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
  }

  /** The lens preview as the editor composes it, in photo pixels. */
  static Bitmap preview(ResultScreenFragment fragment) {
    // draw is called first so that compositeBitmap reflects the current lens, opacity and mask
    // settings; the 8x8 target is only a throwaway canvas, since the pixels are read from
    // compositeBitmap in photo coordinates.
    fragment.editorView.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    // Copying to an immutable bitmap freezes this preview, so later redraws of the editor cannot
    // change pixels a test compares afterwards.
    return fragment.editorView.compositeBitmap.copy(Bitmap.Config.ARGB_8888, false);
  }

  /** A photo file: red left half, green right half. */
  private static Uri photo(String name, File dir) throws Exception {
    return photo(name, dir, Color.RED);
  }

  private static Uri photo(String name, File dir, int leftHalf) throws Exception {
    // Columns 0 to 159 take leftHalf and columns 160 to 319 stay green; with the defaults, pixel
    // (10, 10) is red and (310, 230) is green, which later assertions rely on.
    Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.GREEN);
    Paint paint = new Paint();
    paint.setColor(leftHalf);
    new Canvas(bitmap).drawRect(0, 0, 160, 240, paint);
    // Creates the directory if it is absent, so a target folder taken from a camera output Uri can
    // be written to.
    dir.mkdirs();
    File file = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so colours read back after decoding stay within near()'s tolerance.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return Uri.fromFile(file);
  }

  /** Crops the whole image on the crop screen the activity started and hands its result back. */
  private static void crop(FirstActivity activity, Uri source) {
    // Expects the activity to have started the crop screen for a result with request code 203 and
    // to have put the source Uri in the "bundle" extra.
    IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(203, crop.requestCode);
    assertEquals(source, crop.intent.getBundleExtra("bundle").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
    // The crop activity is built from the very intent the activity sent, so it loads the same
    // source and settings before cropButton is clicked.
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    cropper.cropButton.performClick();
    // The crop activity's own result code and intent are routed back to FirstActivity, as the
    // system would do on return.
    shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    AppStartTest.idle(32);
  }

  /** Picks the photo from the gallery and crops it: the marker stage opens on it. */
  private static void pick(FirstActivity activity, Uri photo) {
    // Gallery button, ACTION_PICK check, an OK result carrying the photo Uri, then the crop step;
    // each of these must happen in this order, because each one starts the next request.
    activity.resultFragment.galleryButton.performClick();
    IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    crop(activity, photo);
    // Dismissed without checking, because the help dialog only appears on the first visit to the
    // marker stage.
    activity.helpDialog.dismiss();
  }

  /** A two-finger gesture: the fingers move apart from 200 to 300 px around (x, y). */
  static void pinch(View view, float x, float y) {
    // Pointer 0 keeps the default id 0 and pointer 1 gets id 1; every event carries both pointers
    // after the initial single-finger ACTION_DOWN.
    MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    ids[1].id = 1;
    // Pointer index 1 is encoded in the action's pointer-index bits, so the second finger goes
    // down and lifts while the first stays pressed.
    int[] actions = {MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
        MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT};
    // Finger distance at each step: 200 on the second finger's down, then 250 and 300 on the
    // moves, then 300 on its lift, for an overall span ratio of 300 / 200 = 1.5.
    float[] spans = {200, 250, 300, 300};
    touch(view, MotionEvent.ACTION_DOWN, x - 100, y);
    for (int i = 0; i < actions.length; i++) {
      MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
      at[0].x = x - spans[i] / 2;
      at[1].x = x + spans[i] / 2;
      at[0].y = at[1].y = y;
      // Event times step by 20 (20, 40, 60, 80); precision values are 1, and device, edge flags,
      // source and flags are all 0.
      view.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i + 20, actions[i], 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
    // The remaining finger lifts at x - 150, its last position at span 300, which ends the
    // gesture.
    touch(view, MotionEvent.ACTION_UP, x - 150, y);
  }

  private static void menu(FirstActivity activity, int id) {
    // Idles before looking up the item so that work posted on the toolbar menu has run;
    // performIdentifierAction must return true, meaning an item with that id was found and
    // handled.
    AppStartTest.idle(32);
    assertTrue(activity.resultFragment.toolbar.getMenu().performIdentifierAction(id, 0));
  }

  private static boolean near(int expected, int actual) {
    // Compares the blue, green, red and alpha bytes (shifts 0, 8, 16, 24) one by one and fails if
    // any pair differs by more than 3; for example, red 0x10 against 0x13 passes and 0x10 against
    // 0x14 fails.
    for (int shift = 0; shift < 32; shift += 8) {
      if (Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) > 3) {
        return false;
      }
    }
    return true;
  }

  private static int blend(int lens, int photo, int alpha) {
    // Linear mix per channel with truncating integer division: alpha 255 gives the lens colour and
    // 0 gives the photo; for example, lens red 255 and photo red 0 at alpha 180 give 255 * 180 /
    // 255 = 180, and the result is always opaque.
    return Color.rgb((Color.red(lens) * alpha + Color.red(photo) * (255 - alpha)) / 255,
        (Color.green(lens) * alpha + Color.green(photo) * (255 - alpha)) / 255,
        (Color.blue(lens) * alpha + Color.blue(photo) * (255 - alpha)) / 255);
  }

  @Test
  public void aLensFromACategoryTintsBothEyesOfTheModel() {
    FirstActivity activity = start();
    ResultScreenFragment fragment = activity.resultFragment;
    // The category strip has 21 children; the third category (index 3) opens a lens list with one
    // child per entry in lizardThumbs.
    assertEquals(21, fragment.eyesLencOptionLayout.getChildCount());
    Bitmap before = preview(fragment);

    fragment.eyesLencOptionLayout.getChildAt(3).performClick();
    assertEquals(View.GONE, fragment.eyeOptionScroll.getVisibility());
    assertEquals(View.VISIBLE, fragment.eyeLencRelative.getVisibility());
    assertEquals(fragment.lizardThumbs.length, fragment.eyesLencLayout.getChildCount());
    fragment.eyesLencLayout.getChildAt(1).performClick();

    Bitmap after = preview(fragment);
    Bitmap lens = BitmapFactory.decodeResource(app.getResources(), R.drawable.lizard_2);
    int lensColour = lens.getPixel(lens.getWidth() / 2, lens.getHeight() / 2);
    // (213, 390) and (372, 387) are the model photo's eye centres, the same points the adjust test
    // reads back from the eye views.
    for (int[] eye : new int[][]{{213, 390}, {372, 387}}) {
      int photo = activity.currentBitmap.getPixel(eye[0], eye[1]);
      assertNotEquals(before.getPixel(eye[0], eye[1]), after.getPixel(eye[0], eye[1]));
      // At each eye centre the preview must be close to the centre pixel of lizard_2 mixed with
      // the photo at alpha 180, while a point 20 px to the right stays unchanged, so the tint
      // stays inside the eye mask.
      assertTrue(near(blend(lensColour, photo, 180), after.getPixel(eye[0], eye[1])));
      assertEquals(before.getPixel(eye[0] + 20, eye[1]), after.getPixel(eye[0] + 20, eye[1]));
    }
    // A point far from both eyes still matches the photo exactly.
    assertEquals(activity.currentBitmap.getPixel(100, 100), after.getPixel(100, 100));

    // A view built again holds every category again.
    fragment.Q(activity.getLayoutInflater(), null, null);
    assertEquals(21, fragment.eyesLencOptionLayout.getChildCount());
  }

  @Test
  public void opacityCompareAndModeChangeHowTheLensShows() {
    FirstActivity activity = start();
    ResultScreenFragment fragment = activity.resultFragment;
    int left = activity.currentBitmap.getPixel(213, 390);
    int right = activity.currentBitmap.getPixel(372, 387);
    View bar = fragment.opacitySeekBar;
    // Down at y = 0 sets the opacity for "full"; moving to half the bar's height sets the value
    // for "half". The test requires half to be about an even mix (128) of full and the photo, so
    // opacity follows the vertical position.
    touch(bar, MotionEvent.ACTION_DOWN, 5, 0);
    int full = preview(fragment).getPixel(213, 390);
    touch(bar, MotionEvent.ACTION_MOVE, 5, bar.getHeight() / 2f);
    int half = preview(fragment).getPixel(213, 390);
    touch(bar, MotionEvent.ACTION_UP, 5, bar.getHeight() / 2f);
    assertTrue(near(blend(full, left, 128), half));
    assertNotEquals(left, half);

    // Checking compare shows the bare photo; clicking compareLayout unchecks it and must bring
    // back the same half-opacity pixel.
    fragment.compareToggle.performClick();
    assertEquals(left, preview(fragment).getPixel(213, 390));
    fragment.compareLayout.performClick();
    assertFalse(fragment.compareToggle.isChecked());
    assertEquals(half, preview(fragment).getPixel(213, 390));

    // One row per mode dialog item, giving whether the left eye and the right eye are tinted: item
    // 0 tints only the left, item 1 only the right, item 2 both.
    boolean[][] tinted = {{true, false}, {false, true}, {true, true}};
    for (int mode = 0; mode < 3; mode++) {
      fragment.modeButton.performClick();
      shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(mode);
      AppStartTest.idle(16);
      Bitmap drawn = preview(fragment);
      assertEquals(tinted[mode][0], drawn.getPixel(213, 390) != left);
      assertEquals(tinted[mode][1], drawn.getPixel(372, 387) != right);
    }

    // From the lens list reached through category 0, the back button returns to the category
    // strip.
    fragment.eyesLencOptionLayout.getChildAt(0).performClick();
    fragment.backButton.performClick();
    assertEquals(View.VISIBLE, fragment.eyeOptionScroll.getVisibility());
    assertEquals(View.GONE, fragment.eyeLencRelative.getVisibility());
  }

  @Test
  public void adjustedEyeCirclesAndHandlesMakeTheNewMasks() {
    FirstActivity activity = start();
    activity.resultFragment.adjustButton.performClick();
    assertEquals(View.VISIBLE, activity.eyesViewFrame.getVisibility());
    assertEquals(View.GONE, activity.fragmentsFrame.getVisibility());
    AppStartTest.idle(32);
    EyeColorView left = activity.leftEyeView;
    EyeColorView right = activity.rightEyeView;
    // The eye view holds a crop of the photo starting at (cropX, cropY), so photo point (213, 390)
    // sits at (213 - cropX, 390 - cropY) in eyeBitmap.
    assertEquals(activity.currentBitmap.getPixel(213, 390),
        left.eyeBitmap.getPixel(Math.round(213 - left.cropX), Math.round(390 - left.cropY)));
    assertEquals(372f, right.cropX + right.getCx(), 0.01f);

    float scale = left.scale;
    // The circle centre is converted from photo to view coordinates: image origin plus centre
    // times scale.
    float x = left.getImageLeft() + left.getCx() * scale;
    float y = left.getImageTop() + left.getCy() * scale;
    drag(left, x, y, 20, 8);
    // A view drag of (20, 8) moves the centre by (20 / scale, 8 / scale) photo pixels; at scale 2
    // that is (10, 4).
    assertEquals(213 + 20 / scale, left.cropX + left.getCx(), 0.01f);
    assertEquals(390 + 8 / scale, left.cropY + left.getCy(), 0.01f);
    float radius = left.handleOffset;
    // Pressing on the rim right of the moved centre and dragging 12 px outward must grow
    // handleOffset by 12 / scale.
    drag(left, x + 20 + radius * scale, y + 8, 12, 0);
    assertEquals(radius + 12 / scale, left.handleOffset, 0.01f);
    // The mask is read before the handle drag, so the later sameAs check shows the handle changed
    // the shape of the mask.
    Bitmap unshaped = left.getEyeMask();
    float top = left.topLeftHandle.posY;
    // The handle's posX and posY are used directly as touch coordinates, and a 40 px drag must
    // move posY by exactly 40.
    drag(left, left.topLeftHandle.posX, top, 0, 40);
    assertEquals(top + 40, left.topLeftHandle.posY, 0.01f);

    activity.sNextButton.performClick();
    AppStartTest.idle(32);
    ResultScreenFragment fragment = activity.resultFragment;
    assertEquals(View.VISIBLE, activity.fragmentsFrame.getVisibility());
    assertEquals(View.GONE, activity.eyesViewFrame.getVisibility());
    assertSame(fragment.editorView, fragment.editView.getChildAt(0));
    // Next hands the left circle's photo-space centre to the result screen, and the mask width is
    // twice handleOffset, truncated by the int cast; the right eye was not touched and stays at
    // 372.
    assertEquals(left.cropX + left.getCx(), fragment.offsetX, 0.01f);
    assertEquals(left.cropY + left.getCy(), fragment.offsetY, 0.01f);
    assertEquals((int) (2 * left.handleOffset), fragment.leftBitmap.getWidth());
    assertFalse(unshaped.sameAs(fragment.leftBitmap));
    assertEquals(372f, fragment.rightOffsetX, 0.01f);
    int eyeX = Math.round(fragment.offsetX);
    int eyeY = Math.round(fragment.offsetY);
    // The moved eye centre must show a tint in the preview.
    assertNotEquals(activity.currentBitmap.getPixel(eyeX, eyeY), preview(fragment).getPixel(eyeX, eyeY));
  }

  @Test
  public void aPickedPhotoGoesThroughMarkersAndEyeViewsToTheResult() throws Exception {
    FirstActivity activity = start();
    pick(activity, photo("pick.png", app.getFilesDir()));
    assertEquals(View.VISIBLE, activity.faceDetection.getVisibility());
    assertEquals(320, FirstActivity.sharedBitmap.getWidth());
    EditorModel model = activity.faceModel;
    EyeMarker left = activity.faceMarkerView.faceEyes.leftEye;
    EyeMarker right = activity.faceMarkerView.faceEyes.rightEye;
    // Markers start at the photo's centre, plus or minus 0.33 * width / 2 horizontally: 160 - 52.8
    // = 107.2 for the left and 212.8 for the right, with posY 120 at half the height.
    assertEquals(160 - 320 * 0.33f / 2, left.posX, 0.01f);
    assertEquals(160 + 320 * 0.33f / 2, right.posX, 0.01f);
    assertEquals(120f, right.posY, 0.01f);

    View markers = activity.faceMarkerView;
    // The expected values (+10, and 120 - 6 = 114) require a marker drag to move it by the raw
    // pointer delta.
    drag(markers, model.getImageLeft() + left.posX, model.getImageTop() + left.posY, 10, -6);
    assertEquals(160 - 320 * 0.33f / 2 + 10, left.posX, 0.01f);
    assertEquals(114f, left.posY, 0.01f);
    float centreX = model.centerX;
    float centreY = model.centerY;
    // A press at (20, 20) in the image misses both markers, so the drag pans the model centre
    // instead and leaves the markers where they are.
    drag(markers, model.getImageLeft() + 20, model.getImageTop() + 20, 15, 7);
    assertEquals(centreX + 15, model.centerX, 0.01f);
    assertEquals(centreY + 7, model.centerY, 0.01f);
    assertEquals(120f, right.posY, 0.01f);
    pinch(markers, model.centerX, model.centerY);
    assertTrue(model.scale > 1.1f);

    // Next on the marker stage centres each eye view on its marker, so each crop's top-left pixel
    // falls in that eye's half of the photo: red on the left, green on the right.
    activity.fNextButton.performClick();
    activity.helpDialog.dismiss();
    assertEquals(View.VISIBLE, activity.eyesViewFrame.getVisibility());
    assertEquals(left.posX, activity.leftEyeView.cropX + activity.leftEyeView.getCx(), 0.01f);
    assertEquals(left.posY, activity.leftEyeView.cropY + activity.leftEyeView.getCy(), 0.01f);
    assertEquals(right.posX, activity.rightEyeView.cropX + activity.rightEyeView.getCx(), 0.01f);
    assertTrue(near(Color.RED, activity.leftEyeView.eyeBitmap.getPixel(0, 0)));
    assertTrue(near(Color.GREEN, activity.rightEyeView.eyeBitmap.getPixel(0, 0)));

    activity.sNextButton.performClick();
    AppStartTest.idle(32);
    assertEquals(View.VISIBLE, activity.fragmentsFrame.getVisibility());
    Bitmap result = preview(activity.resultFragment);
    // Corners keep the photo's colours, while the left marker's point is tinted away from red.
    assertTrue(near(Color.RED, result.getPixel(10, 10)));
    assertTrue(near(Color.GREEN, result.getPixel(310, 230)));
    assertFalse(near(Color.RED, result.getPixel(Math.round(left.posX), Math.round(left.posY))));
  }

  @Test
  public void theCameraPhotoGoesToTheCropScreenAndACancelledPickChangesNothing() throws Exception {
    FirstActivity activity = start();
    Bitmap model = FirstActivity.sharedBitmap;
    activity.resultFragment.galleryButton.performClick();
    IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    // A cancelled pick must start no crop and must leave the result frame and the shared bitmap
    // unchanged.
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    assertEquals(View.VISIBLE, activity.fragmentsFrame.getVisibility());
    assertEquals(View.GONE, activity.faceDetection.getVisibility());
    assertSame(model, FirstActivity.sharedBitmap);

    activity.resultFragment.cameraButton.performClick();
    IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
    Uri output = capture.intent.getParcelableExtra("output");
    // The photo is written as photo.jpg into the directory of the output Uri before the OK result
    // arrives with no data; the crop must then be requested with the output Uri as its source.
    photo("photo.jpg", new File(output.getPath()).getParentFile());
    shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    crop(activity, output);
    assertEquals(View.VISIBLE, activity.faceDetection.getVisibility());
    // (300, 10) lies in the green right half, and the marker model draws the same shared bitmap
    // object.
    assertTrue(near(Color.GREEN, FirstActivity.sharedBitmap.getPixel(300, 10)));
    assertSame(FirstActivity.sharedBitmap, activity.faceModel.backgroundBitmap);
  }

  private static int helpShown(FirstActivity activity) {
    // Returns 0 if no help is showing; otherwise it dismisses the dialog and returns the drawable
    // id behind the help image, so a caller can tell which help page appeared.
    if (!activity.helpDialog.isShowing()) {
      return 0;
    }
    assertSame(activity.helpDialog, ShadowDialog.getLatestDialog());
    activity.helpDialog.dismiss();
    return shadowOf(activity.helpImage.getBackground()).getCreatedFromResId();
  }

  @Test
  public void helpButtonsOpenThePagerAndEachStageShowsItsHelpOnce() throws Exception {
    FirstActivity activity = start();
    for (View button : new View[]{activity.helpButton1, activity.helpButton2}) {
      button.performClick();
      assertEquals(HelpScreenFragmentActivity.class.getName(),
          shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
    Uri photo = photo("pick.png", app.getFilesDir());
    // Two full passes: only the first pass may show help1 on the marker stage and help2 on the eye
    // stage, and the second pass shows none.
    for (int time = 0; time < 2; time++) {
      activity.resultFragment.galleryButton.performClick();
      IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
      shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
      crop(activity, photo);
      assertEquals(time == 0 ? R.drawable.help1 : 0, helpShown(activity));
      activity.fNextButton.performClick();
      assertEquals(time == 0 ? R.drawable.help2 : 0, helpShown(activity));
      activity.sNextButton.performClick();
    }
    // Mode 0 is MODE_PRIVATE; after the eye stage's help has been shown, the flag stored in that
    // file is 1.
    assertEquals(1, app.getSharedPreferences("photo_frame_pref", 0).getInt("first_eye_view", 0));
  }

  private static void answer(int button) {
    // Clicks the given button on the newest alert dialog, then idles so the dialog's handler can
    // run.
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    AppStartTest.idle(16);
  }

  @Test
  public void backStepsThroughTheStagesAndOffersToLeave() throws Exception {
    FirstActivity activity = start();
    pick(activity, photo("pick.png", app.getFilesDir()));
    // Back on the marker stage asks for confirmation: negative stays there, while back from the
    // eye stage steps to the markers without a dialog.
    activity.onBackPressed();
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertEquals(View.VISIBLE, activity.faceDetection.getVisibility());
    activity.fNextButton.performClick();
    activity.onBackPressed();
    assertEquals(View.VISIBLE, activity.faceDetection.getVisibility());
    assertEquals(View.GONE, activity.eyesViewFrame.getVisibility());
    activity.onBackPressed();
    answer(DialogInterface.BUTTON_POSITIVE);
    assertEquals(View.GONE, activity.faceDetection.getVisibility());
    assertEquals(View.VISIBLE, activity.fragmentsFrame.getVisibility());

    ResultScreenFragment fragment = activity.resultFragment;
    fragment.adjustButton.performClick();
    // Back from the adjust stage and back from a lens list each step back one screen; only back on
    // the category strip asks to leave.
    activity.onBackPressed();
    assertEquals(View.GONE, activity.eyesViewFrame.getVisibility());
    assertEquals(View.VISIBLE, activity.fragmentsFrame.getVisibility());
    fragment.eyesLencOptionLayout.getChildAt(2).performClick();
    activity.onBackPressed();
    assertEquals(View.VISIBLE, fragment.eyeOptionScroll.getVisibility());
    assertEquals(View.GONE, fragment.eyeLencRelative.getVisibility());

    activity.onBackPressed();
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    answer(DialogInterface.BUTTON_POSITIVE);
    // Confirming leave starts StartScreenActivity and finishes this activity.
    assertEquals(StartScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void menuClearShowsThePhotoAndOkHandsTheLensedPhotoOn() {
    FirstActivity activity = start();
    ResultScreenFragment fragment = activity.resultFragment;
    int photo = activity.currentBitmap.getPixel(213, 390);
    assertNotEquals(photo, preview(fragment).getPixel(213, 390));
    // menu_clear removes the lens, so the eye centre shows the photo; toggling compare twice ends
    // with compare off before the preview is taken.
    menu(activity, R.id.menu_clear);
    assertEquals(photo, preview(fragment).getPixel(213, 390));
    fragment.compareToggle.performClick();
    fragment.compareToggle.performClick();
    Bitmap lensed = preview(fragment);

    menu(activity, R.id.menu_ok);
    // OK hands on the editor's own composite bitmap object, not a copy, starts
    // AddEffectsAndFramesActivity and finishes.
    assertSame(fragment.editorView.compositeBitmap, FirstActivity.sharedBitmap);
    assertTrue(lensed.sameAs(FirstActivity.sharedBitmap));
    assertEquals(AddEffectsAndFramesActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  private static IntentForResult openMyPhotos(FirstActivity activity) {
    menu(activity, R.id.my_photos);
    // My Photos must be started for a result with request code 6.
    IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(MyPhotosFragmentActivity.class.getName(), request.intent.getComponent().getClassName());
    assertEquals(6, request.requestCode);
    return request;
  }

  @Test
  public void anEditedPhotoIsSavedRestoredFromMyPhotosAndDeleted() throws Exception {
    // AsyncTask work runs synchronously on the calling thread, so saves have finished by the time
    // preferences are read.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    FirstActivity activity = start();
    pick(activity, photo("pick.png", app.getFilesDir()));
    String saved = activity.imageUri.toString();
    // Picking and cropping alone must not record the photo.
    assertNull(app.getSharedPreferences("setting", 0).getString("uri_path", null));
    activity.fNextButton.performClick();
    activity.helpDialog.dismiss();
    EyeColorView left = activity.leftEyeView;
    float x = left.getImageLeft() + left.getCx() * left.scale;
    drag(left, x, left.getImageTop() + left.getCy() * left.scale, 24, -12);
    float leftX = left.cropX + left.getCx();
    float leftY = left.cropY + left.getCy();
    float rightX = activity.rightEyeView.cropX + activity.rightEyeView.getCx();
    activity.sNextButton.performClick();
    // Next lists the photo once its states are saved; saving it again does not list it twice.
    activity.resultFragment.adjustButton.performClick();
    activity.sNextButton.performClick();
    // uri_path holds each saved Uri followed by "!".
    assertEquals(saved + "!", app.getSharedPreferences("setting", 0).getString("uri_path", null));
    Bitmap mask = activity.resultFragment.leftBitmap;
    Bitmap picked = FirstActivity.sharedBitmap;
    // Another photo takes the screen before the saved one is opened again.
    pick(activity, photo("other.png", app.getFilesDir(), Color.BLUE));
    activity.fNextButton.performClick();
    activity.sNextButton.performClick();
    String other = activity.imageUri.toString();
    assertTrue(near(Color.BLUE, preview(activity.resultFragment).getPixel(10, 10)));
    // A third photo is cropped and left at its markers with Go back, so it is never saved.
    pick(activity, photo("left.png", app.getFilesDir(), Color.YELLOW));
    activity.onBackPressed();
    answer(DialogInterface.BUTTON_POSITIVE);

    IntentForResult request = openMyPhotos(activity);
    MyPhotosFragmentActivity photos = Robolectric.buildActivity(MyPhotosFragmentActivity.class, request.intent).setup().get();
    assertEquals(2, photos.viewPager.getAdapter().d());
    // The confirm result restores the first saved photo: the same Uri, a bitmap equal to the one
    // picked, its red left half, the same eye centres and mask width, and a tinted eye.
    photos.confirmButton.performClick();
    shadowOf(activity).receiveResult(request.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
    AppStartTest.idle(32);
    ResultScreenFragment restored = activity.resultFragment;
    assertEquals(Uri.parse(saved), restored.imageUri);
    assertTrue(picked.sameAs(activity.currentBitmap));
    assertTrue(near(Color.RED, preview(restored).getPixel(10, 10)));
    assertSame(activity.currentBitmap, restored.editorView.sourceBitmap);
    assertEquals(leftX, restored.offsetX, 0.01f);
    assertEquals(leftY, restored.offsetY, 0.01f);
    assertEquals(rightX, restored.rightOffsetX, 0.01f);
    assertEquals(mask.getWidth(), restored.leftBitmap.getWidth());
    int eyeX = Math.round(leftX);
    int eyeY = Math.round(leftY);
    assertNotEquals(picked.getPixel(eyeX, eyeY), preview(restored).getPixel(eyeX, eyeY));
    // Adjusting the restored photo and pressing Next keeps it and saves it under its own name.
    restored.adjustButton.performClick();
    activity.sNextButton.performClick();
    assertEquals(Uri.parse(saved), activity.resultFragment.imageUri);
    assertTrue(near(Color.RED, preview(activity.resultFragment).getPixel(10, 10)));
    // The restored photo keeps its own Uri, and the list holds each of the two photos exactly
    // once.
    assertEquals(saved + "!" + other + "!", app.getSharedPreferences("setting", 0).getString("uri_path", null));

    request = openMyPhotos(activity);
    // Delete on a fresh My Photos screen drops the first saved photo's entry, so only the other
    // photo's entry remains.
    Robolectric.buildActivity(MyPhotosFragmentActivity.class, request.intent).setup().get().deleteButton.performClick();
    assertEquals(other + "!", app.getSharedPreferences("setting", 0).getString("uri_path", null));

    // A saved state that can't be read, or a result with no data, leaves the screen as it is.
    try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), other.replace(File.separator, "") + "left.txt"))) {
      out.write(1);
    }
    ResultScreenFragment shown = activity.resultFragment;
    request = openMyPhotos(activity);
    // An OK result with confirm_image 0, and then a call to H with a null intent, must both leave
    // the same fragment on screen.
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("confirm_image", 0));
    shown.H(3, Activity.RESULT_OK, null);
    assertSame(shown, activity.resultFragment);
  }
}
