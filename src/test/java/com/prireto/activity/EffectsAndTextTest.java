/*
 * Robolectric tests, drawn with native graphics, for the editing screens: effects and frames,
 * their two editors, the sticker picker and text dialog, and saving with the share screen after
 * it. Pictures pass between screens through the static FirstActivity.sharedBitmap, so a test sets
 * it before opening a screen and reads it after a result. The helpers open a screen, draw a view
 * into a bitmap and judge results by pixel colours. tap, drag and tapItem send touch events and
 * advance the clock so posted work, animations and dialogs settle. AsyncTask work runs inline
 * unless a test swaps the executor.
 */
package com.prireto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.globalcoporation.prireto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.eye.editor.EditorUtil;
import app.eye.editor.ResourceIds;
import app.ui.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsAndTextTest {

  @Before
  public void redPicture() {
    // Each test starts from a red 240 x 180 picture; AsyncTask work runs at once on the calling
    // thread, and frames wait for the clock as in AppStartTest.
    FirstActivity.sharedBitmap = picture(Color.rgb(200, 40, 40));
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    ShadowChoreographer.setPaused(true);
  }

  /** The screen started for real, laid out and drawn once. */
  static <T extends Activity> T open(Class<T> screen) {
    T activity = Robolectric.buildActivity(screen).setup().get();
    // One 16 ms frame lets the first layout and posted work finish.
    AppStartTest.idle(16);
    return activity;
  }

  static Bitmap picture(int color) {
    Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    return bitmap;
  }

  /** The view as drawn on screen. */
  static Bitmap drawn(View view) {
    // Drawn at the view's laid-out size; a view of zero size makes createBitmap throw.
    Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(screen));
    return screen;
  }

  static int centre(View view) {
    Bitmap screen = drawn(view);
    return screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2);
  }

  /** Colours equal but for rounding. */
  static void assertNear(int expected, int actual, int tolerance) {
    // Checks each 8-bit channel (blue, green, red, then alpha as shift goes 0, 8, 16, 24) within
    // the tolerance, so 0xff7f0000 and 0xff810000 pass at 2.
    for (int shift = 0; shift < 32; shift += 8) {
      assertEquals((expected >> shift) & 255, (actual >> shift) & 255, tolerance);
    }
  }

  static String started(Activity activity) {
    // Takes the next started activity off the queue; with none started this throws a
    // NullPointerException.
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  static void toolbarBack(ViewGroup toolbar) {
    // Clicks every ImageButton child, which in the toolbar is its navigation button.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    AppStartTest.idle(16);
  }

  static void tap(View view, float x, float y) {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    // The up comes 50 ms after the down in event time, well short of the long-press timeout, so it
    // counts as a tap.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    AppStartTest.idle(16);
  }

  @Test
  public void effectsAndFramesScreenOpensEachEditorTakesItsResultAndMovesOn() {
    Bitmap red = FirstActivity.sharedBitmap;
    AddEffectsAndFramesActivity screen = open(AddEffectsAndFramesActivity.class);
    // The screen first shows the shared red picture unchanged.
    assertEquals(red.getPixel(0, 0), centre(screen.demoView));

    screen.btnEffects.performClick();
    Intent effects = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(ApplyEffectActivity.class.getName(), effects.getComponent().getClassName());
    // A cancelled effects result leaves the picture as it was.
    shadowOf(screen).receiveResult(effects, Activity.RESULT_CANCELED, null);
    assertEquals(red.getPixel(0, 0), centre(screen.demoView));

    screen.btnFrames.performClick();
    Intent frames = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(ApplyFrameActivity.class.getName(), frames.getComponent().getClassName());
    // 19 is the frame editor's result code; on that result the screen reloads the shared picture,
    // so the blue set here is what it then shows.
    FirstActivity.sharedBitmap = picture(Color.BLUE);
    shadowOf(screen).receiveResult(frames, 19, new Intent());
    assertEquals(Color.BLUE, centre(screen.demoView));

    // Ok moves on to the text and sticker screen and closes this one.
    shadowOf(screen).clickMenuItem(R.id.add_effects_frame_menu_ok);
    assertEquals(AddTextAndStickerActivity.class.getName(), started(screen));
    assertTrue(screen.isFinishing());

    screen = open(AddEffectsAndFramesActivity.class);
    toolbarBack(screen.toolbar);
    assertEquals(StartScreenActivity.class.getName(), started(screen));
    assertTrue(screen.isFinishing());
  }

  @Test
  public void anEffectIsPickedFromItsThumbnailAndAppliedOnDone() {
    Bitmap red = FirstActivity.sharedBitmap;
    ApplyEffectActivity screen = open(ApplyEffectActivity.class);
    Gallery list = screen.findViewById(R.id.image_blur_preview);
    // 18 effects; the first is named Normal and its thumbnail shows the picture unchanged.
    assertEquals(18, list.getAdapter().getCount());
    assertEquals(red.getPixel(0, 0), centre(list.getChildAt(0).findViewById(R.id.gallery_image_preview_item)));
    assertEquals("Normal", ((TextView) list.getChildAt(0).findViewById(R.id.gallery_text)).getText().toString());

    // A swipe brings "Rise" to the centre (the gallery's fling needs a moving clock), then a tap.
    list.setSelection(2);
    AppStartTest.idle(16);
    tap(list, list.getWidth() / 2, list.getHeight() / 2);
    // Half a second lets the gallery settle and the chosen effect apply.
    AppStartTest.idle(500);
    View rise = list.getSelectedView();
    TextView label = rise.findViewById(R.id.gallery_text);
    assertEquals("Rise", label.getText().toString());
    // The selected item's label and a pixel just inside the top of its thumbnail turn 0xfff1c40f.
    assertEquals(0xfff1c40f, label.getCurrentTextColor());
    View thumb = rise.findViewById(R.id.gallery_image_preview_item);
    assertEquals(0xfff1c40f, drawn(thumb).getPixel(thumb.getWidth() / 2, 2));
    int shown = centre(screen.blurImage);
    assertNotEquals(red.getPixel(0, 0), shown);
    // The large preview differs from the red original and matches the selected thumbnail within
    // rounding.
    assertNear(centre(thumb), shown, 2);

    shadowOf(screen).clickMenuItem(R.id.add_effects_menu_done);
    assertTrue(screen.isFinishing());
    // Done returns result code 3 and writes the effected picture, at the original width, into
    // sharedBitmap.
    assertEquals(3, shadowOf(screen).getResultCode());
    Bitmap done = FirstActivity.sharedBitmap;
    assertEquals(red.getWidth(), done.getWidth());
    assertNear(shown, done.getPixel(5, 5), 2);

    FirstActivity.sharedBitmap = red;
    screen = open(ApplyEffectActivity.class);
    toolbarBack(screen.toolbar);
    assertTrue(screen.isFinishing());
    // Back leaves sharedBitmap as the very same object and sets no result intent.
    assertSame(red, FirstActivity.sharedBitmap);
    assertNull(shadowOf(screen).getResultIntent());
  }

  /** The colour a little inside the picture's top edge, as the view draws it (centre column). */
  static int topEdge(View view) {
    Bitmap screen = drawn(view);
    int y = 0;
    // Skips rows that are not fully opaque in the centre column, then reads two rows inside the
    // picture's top edge; if no row is opaque, getPixel throws once y passes the bottom.
    while (Color.alpha(screen.getPixel(screen.getWidth() / 2, y)) < 255) {
      y++;
    }
    return screen.getPixel(screen.getWidth() / 2, y + 2);
  }

  @Test
  public void aFrameIsLaidOverThePictureClearedAndAppliedOnDone() {
    Bitmap red = FirstActivity.sharedBitmap;
    ApplyFrameActivity screen = open(ApplyFrameActivity.class);
    // One menu entry per primary lens id.
    assertEquals(ResourceIds.lensIdsPrimary.length, screen.frameMenu.getChildCount());
    assertEquals(red.getPixel(0, 0), topEdge(screen.demoView));

    ViewGroup frame5 = (ViewGroup) screen.frameMenu.getChildAt(5);
    // Item 5 lays its secondary resource over the picture: the top edge takes that frame's colour
    // while the centre keeps the red.
    tap(frame5, 5, 5);
    Bitmap frame = BitmapFactory.decodeResource(screen.getResources(), ResourceIds.lensIdsSecondary[5]);
    int frameColour = frame.getPixel(frame.getWidth() / 2, 0);
    assertEquals(frameColour, topEdge(screen.demoView));
    assertEquals(red.getPixel(0, 0), centre(screen.demoView));

    View clear = screen.frameMenu.getChildAt(0).findViewById(R.id.imgeFrameone);
    // Item 0 clears the frame.
    tap(clear, 5, 5);
    assertEquals(red.getPixel(0, 0), topEdge(screen.demoView));

    tap(frame5, 5, 5);
    shadowOf(screen).clickMenuItem(R.id.add_frame_menu_done);
    assertTrue(screen.isFinishing());
    // Done returns 19 and writes the framed picture: (120, 0) at the top middle has the frame
    // colour and the centre (120, 90) the red.
    assertEquals(19, shadowOf(screen).getResultCode());
    Bitmap done = FirstActivity.sharedBitmap;
    assertEquals(frameColour, done.getPixel(120, 0));
    assertEquals(red.getPixel(0, 0), done.getPixel(120, 90));
  }

  static int colour(int drawable) {
    // Centre colour of the decoded drawable, used to recognise a sticker or pattern on screen.
    Bitmap image = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
    return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
  }

  static void drag(View view, float x, float y, float toX, float toY) {
    // Down, move and up at 0, 20 and 40 ms of event time, so the move is one jump from the start
    // point to the end.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, toX, toY, 0));
  }

  /** Opens the sticker dialog and taps the sticker at the position in the grid of the tab. */
  static Dialog pickSticker(AddTextAndStickerActivity screen, int tab, int position) {
    // A tab of 0 means the default tab, with no tab clicked; the idles let the dialog and grid lay
    // out before tapItem looks up the grid's children.
    screen.stickerButton.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    AppStartTest.idle(16);
    if (tab != 0) {
      dialog.findViewById(tab).performClick();
      AppStartTest.idle(16);
    }
    tapItem(dialog.findViewById(R.id.gvStickerList), position);
    return dialog;
  }

  @Test
  public void stickersComeFromTheTabsAndAreMovedEditedAndDeleted() {
    FirstActivity.sharedBitmap = picture(Color.WHITE);
    AddTextAndStickerActivity screen = open(AddTextAndStickerActivity.class);
    screen.stickerButton.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    GridView grid = dialog.findViewById(R.id.gvStickerList);
    // The default tab holds 29 stickers and the imgC6 tab 17.
    assertEquals(29, grid.getAdapter().getCount());
    dialog.findViewById(R.id.imgC6).performClick();
    assertEquals(17, grid.getAdapter().getCount());
    dialog.dismiss();

    // Picking a sticker closes the dialog and adds the sticker in edit mode; a newer sticker takes
    // edit mode from the earlier one.
    assertFalse(pickSticker(screen, 0, 0).isShowing());
    StickerView first = (StickerView) screen.stickerContainer.getChildAt(0);
    assertTrue(first.inEdit);
    assertEquals(colour(R.drawable.a4), centre(screen.stickerContainer));
    pickSticker(screen, R.id.imgC6, 0);
    StickerView second = (StickerView) screen.stickerContainer.getChildAt(1);
    assertTrue(second.inEdit);
    assertFalse(first.inEdit);
    assertEquals(colour(R.drawable.b3), centre(screen.stickerContainer));

    // Both 150 px stickers are centred on (120, 90); the second moves off the first's left side.
    drag(screen.mainLayout, 120, 90, 160, 110);
    // The first spans x 45..195 and the moved second x 85..235, so (160, 110) shows the second and
    // (60, 90), under the first alone, shows the first.
    Bitmap shown = drawn(screen.stickerContainer);
    assertEquals(colour(R.drawable.b3), shown.getPixel(160, 110));
    assertEquals(colour(R.drawable.a4), shown.getPixel(60, 90));

    // Tapping where only the first lies moves edit mode back to it.
    tap(screen.mainLayout, 60, 90);
    assertTrue(first.inEdit);
    assertFalse(second.inEdit);
    // The tapped sticker is raised: last in the list as in the container.
    assertSame(first, screen.viewList.get(1));
    assertSame(first, screen.stickerContainer.getChildAt(1));
    // A tap on the picture beside the stickers ends edit mode.
    tap(screen.mainLayout, 5, 5);
    assertFalse(first.inEdit);
    tap(screen.mainLayout, 60, 90);
    // The delete control sits on the first sticker's top-left corner.
    tap(screen.mainLayout, 45, 15);
    // (45, 15) is (120 - 75, 90 - 75); only the first is removed, leaving the second at index 0.
    assertEquals(1, screen.stickerContainer.getChildCount());
    assertSame(second, screen.stickerContainer.getChildAt(0));
  }

  /** Whether the view, as drawn, has a pixel of this colour. */
  static boolean shows(View view, int colour) {
    Bitmap screen = drawn(view);
    // Needs an exact match, so a shade changed by blending or scaling is not found.
    for (int x = 0; x < screen.getWidth(); x++) {
      for (int y = 0; y < screen.getHeight(); y++) {
        if (screen.getPixel(x, y) == colour) {
          return true;
        }
      }
    }
    return false;
  }

  static String toastAfter(View view) {
    // Reset first so a toast left from an earlier step is not read as this click's.
    ShadowToast.reset();
    view.performClick();
    return ShadowToast.getTextOfLatestToast();
  }

  static Dialog openText(AddTextAndStickerActivity screen) {
    screen.textButton.performClick();
    AppStartTest.idle(16);
    return ShadowDialog.getLatestDialog();
  }

  static void tapItem(GridView grid, int position) {
    // Idle first so the grid has laid out its children; position is an index among the children on
    // screen.
    AppStartTest.idle(16);
    View item = grid.getChildAt(position);
    tap(grid, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    AppStartTest.idle(500);
  }

  @Test
  public void textIsTypedStyledColouredAndMadeASticker() {
    AddTextAndStickerActivity screen = open(AddTextAndStickerActivity.class);
    Dialog dialog = openText(screen);
    int[] options = {R.id.llTextSize, R.id.llTextBlur, R.id.llTextPattern, R.id.llTextStyle, R.id.llTextColor};
    // Until text is entered, each styling option and save only show a toast and add no sticker.
    for (int option : options) {
      assertEquals("Please add text first", toastAfter(dialog.findViewById(option)));
    }
    assertEquals("Add text first to continue", toastAfter(dialog.findViewById(R.id.imgSave)));
    assertEquals(0, screen.stickerContainer.getChildCount());

    dialog.findViewById(R.id.llAddText).performClick();
    TextView input = dialog.findViewById(R.id.edtText);
    TextView text = dialog.findViewById(R.id.tvMainText);
    input.setText("  ");
    // Whitespace-only text is refused with a toast and the field is emptied.
    assertEquals("add text first", toastAfter(dialog.findViewById(R.id.imgBtnAddTextDone)));
    assertEquals("", input.getText().toString());
    input.setText("Hi");
    dialog.findViewById(R.id.imgBtnAddTextDone).performClick();
    assertEquals("Hi", text.getText().toString());
    // Done copies the input into the preview text and hides the input panel.
    assertEquals(View.GONE, dialog.findViewById(R.id.rlAddText).getVisibility());

    int[] panels = {R.id.rlTextSize, R.id.rlTextBlur, R.id.rlTextPattern, R.id.rlTextStyle};
    // Each of the first four options shows its own panel and hides the other three.
    for (int i = 0; i < panels.length; i++) {
      dialog.findViewById(options[i]).performClick();
      for (int j = 0; j < panels.length; j++) {
        assertEquals(i == j ? View.VISIBLE : View.GONE, dialog.findViewById(panels[j]).getVisibility());
      }
    }
    SeekBar size = dialog.findViewById(R.id.skbTextSize);
    // Size is 30 sp plus the progress: 0 gives 30 sp and 20 gives 50 sp, in pixels times
    // scaledDensity.
    size.setProgress(0);
    float sp = screen.getResources().getDisplayMetrics().scaledDensity;
    assertEquals(30 * sp, text.getTextSize(), 0.01);
    size.setProgress(20);
    assertEquals(50 * sp, text.getTextSize(), 0.01);
    // Outer puts a BlurMaskFilter on the text paint; None removes it.
    dialog.findViewById(R.id.rbOuter).performClick();
    assertTrue(text.getPaint().getMaskFilter() instanceof BlurMaskFilter);
    dialog.findViewById(R.id.rbNone).performClick();
    assertNull(text.getPaint().getMaskFilter());
    Typeface font = text.getTypeface();
    tapItem(dialog.findViewById(R.id.gvFontstyle), 3);
    assertNotSame(font, text.getTypeface());

    dialog.findViewById(R.id.llTextColor).performClick();
    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
    AppStartTest.idle(16);
    // The picker's first child, a c_2, is tapped at 80 % of its width on its middle line; the
    // colour it reports is expected on the text after OK.
    d.d.a.c_2 wheel = (d.d.a.c_2) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
    tap(wheel, wheel.getWidth() * 0.8f, wheel.getHeight() * 0.5f);
    int picked = wheel.getSelectedColor();
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppStartTest.idle(16);
    assertTrue(shows(text, picked));

    dialog.findViewById(R.id.llTextPattern).performClick();
    // A pattern replaces the picked colour: the pattern's centre colour shows and the picked
    // colour no longer does.
    tapItem(dialog.findViewById(R.id.gvTextPattern), 1);
    assertTrue(shows(text, colour(R.drawable.pattern_01)));
    assertFalse(shows(text, picked));

    dialog.findViewById(R.id.imgSave).performClick();
    AppStartTest.idle(16);
    assertFalse(dialog.isShowing());
    Bitmap sticker = ((StickerView) screen.stickerContainer.getChildAt(0)).bitmap;
    // Save closes the dialog and makes a sticker bitmap smaller than the text view on both sides.
    assertTrue(sticker.getWidth() < text.getWidth() && sticker.getHeight() < text.getHeight());
    assertTrue(shows(screen.stickerContainer, colour(R.drawable.pattern_01)));

    dialog = openText(screen);
    // Back key down and up, and the dialog's own back button, each close the dialog.
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertFalse(dialog.isShowing());
    dialog = openText(screen);
    dialog.findViewById(R.id.imgBack).performClick();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void saveWritesTheCaptureScansItAndOpensTheShareScreen() {
    FirstActivity.sharedBitmap = picture(Color.WHITE);
    AddTextAndStickerActivity screen = open(AddTextAndStickerActivity.class);
    pickSticker(screen, 0, 0);
    // Cleared so the check below proves this save made a new capture; queued executor work lets
    // the test look before the worker runs.
    AddTextAndStickerActivity.captureBitmap = null;
    List<Runnable> worker = new ArrayList<>();
    ShadowPausedAsyncTask.overrideExecutor(worker::add);
    // The save button is the menu item's action view, so it is clicked directly.
    screen.toolbar.getMenu().findItem(R.id.action_save).getActionView().performClick();
    // The picture is captured on the UI thread, before the worker writes it out.
    assertNotNull(AddTextAndStickerActivity.captureBitmap);
    worker.forEach(Runnable::run);
    AppStartTest.idle(16);

    File saved = new File(AddTextAndStickerActivity.savedImagePath);
    assertEquals(new File(EditorUtil.saveDirectory + "Eye Color Changer"), saved.getParentFile());
    // Saved in the Eye Color Changer folder under EditorUtil.saveDirectory, named with eight date
    // digits and two digits each for hour, minute and second.
    assertTrue(saved.getName(), saved.getName().matches("Eye Color Changer_\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
    Bitmap capture = BitmapFactory.decodeFile(saved.getPath());
    // The JPEG keeps the 240 x 180 size; colours are checked within 8 because compression shifts
    // them.
    assertEquals(240, capture.getWidth());
    assertEquals(180, capture.getHeight());
    assertNear(colour(R.drawable.a4), capture.getPixel(120, 90), 8);
    // Out of edit mode: no delete control on the sticker's top-left corner.
    assertNear(Color.WHITE, capture.getPixel(53, 19), 8);

    // The share screen is started and this one finishes; opened with that intent, it shows the
    // saved picture.
    Intent share = shadowOf(screen).getNextStartedActivity();
    assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
    assertTrue(screen.isFinishing());
    ShareImageActivity shown = Robolectric.buildActivity(ShareImageActivity.class, share).setup().get();
    AppStartTest.idle(16);
    assertNear(colour(R.drawable.a4), centre(shown.finalImage), 2);

    screen = open(AddTextAndStickerActivity.class);
    // Toolbar back goes to the start screen and closes this one.
    toolbarBack(screen.toolbar);
    assertEquals(StartScreenActivity.class.getName(), started(screen));
    assertTrue(screen.isFinishing());
  }
}
