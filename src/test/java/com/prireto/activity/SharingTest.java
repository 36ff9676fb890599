/*
 * Exercises the share screen, the saved-creations list and the creation viewer against real JPEG
 * files in the editor's save folder, with the Choreographer paused. Each test starts from an
 * emptied folder, and save() names files so their order is set by the seconds field. sendTarget()
 * registers fake activities that accept shared images. Started intents are taken one at a time
 * from the shadow's queue, and shared streams are checked by reading them back through the content
 * resolver and comparing byte counts with the source file. Static fields on the activities carry
 * the paths and bitmaps the screens read.
 */
package com.prireto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.globalcoporation.prireto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.eye.editor.EditorUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharingTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private File folder;

  @Before
  public void emptySaveFolder() {
    // With the Choreographer paused, frame callbacks wait for the clock to be advanced instead of
    // firing on their own.
    ShadowChoreographer.setPaused(true);
    // The folder path is plain string concatenation, so saveDirectory must end with a separator
    // for the app-name folder to sit inside it.
    folder = new File(EditorUtil.saveDirectory + app.getString(R.string.app_name));
    folder.mkdirs();
    // Only direct children are deleted; this assumes the folder holds no subfolders.
    for (File f : folder.listFiles()) {
      f.delete();
    }
  }

  /** Saves a JPEG as the app names them, at the given second of a day. */
  private String save(int second) throws Exception {
    // Only the seconds field varies, so save(3) writes "..._10_00_03.jpg" at 63x40. Each file also
    // gets its own width, so files differ in content.
    File file = new File(folder, String.format("Eye Color Changer_20240101_10_00_%02d.jpg", second));
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(60 + second, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
    }
    return file.getPath();
  }

  /**
   * Each call takes one intent off the queue and gives null once the queue is empty.
   */
  private static Intent next(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  private static String screen(Intent intent) {
    return intent.getComponent().getClassName();
  }

  private void assertSends(Intent send, String path) throws Exception {
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", uri.getScheme());
    try (InputStream in = app.getContentResolver().openInputStream(uri)) {
      assertEquals(new File(path).length(), in.readAllBytes().length);
    }
  }

  /**
   * Asserts the intent is a chooser and returns the intent it wraps.
   */
  private static Intent chosen(Intent chooser) {
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  /** Installs an app whose activity takes shared images. */
  private void sendTarget(String pkg) throws Exception {
    // Registers activity pkg.Share with a filter for SEND, category DEFAULT and any image type, so
    // an image sent to that package resolves.
    ComponentName target = new ComponentName(pkg, pkg + ".Share");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataType("image/*");
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
  }

  /**
   * Clicks every ImageButton child of the toolbar; the navigation button is expected to be one of
   * them, and any other image buttons would be clicked too.
   */
  private static void clickNavigation(ViewGroup toolbar) {
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
  }

  private static void confirm() {
    // Presses the positive button of the most recent alert dialog, then calls
    // AppStartTest.idle(16) before the caller asserts.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppStartTest.idle(16);
  }

  @Test
  public void shareScreenSendsTheSavedFileToEachAppOrSaysItIsMissing() throws Exception {
    String path = save(1);
    // The share screen reads its file and preview from these statics, so they must be set before
    // it is built.
    AddTextAndStickerActivity.savedImagePath = path;
    AddTextAndStickerActivity.captureBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    sendTarget("com.whatsapp");
    sendTarget("com.instagram.android");
    // With checking on, starting an activity that nothing resolves throws, so the target with no
    // installed app must fall back to a toast.
    shadowOf(app).checkActivities(true);
    ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class).setup().get();
    // An identity check: the preview must show the very same Bitmap object.
    assertTrue(((BitmapDrawable) share.finalImage.getDrawable()).getBitmap() == AddTextAndStickerActivity.captureBitmap);

    // Each of the two registered targets must receive the file through a content URI, with a text
    // ending in the store line.
    int[] buttons = {R.id.llWhatsapp, R.id.llInstagram};
    String[] apps = {"com.whatsapp", "com.instagram.android"};
    for (int i = 0; i < buttons.length; i++) {
      share.findViewById(buttons[i]).performClick();
      Intent send = next(share);
      assertEquals(apps[i], send.getPackage());
      assertSends(send, path);
      assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Try it Now : https://play.google.com/store/apps/details?id=com.globalcoporation.prireto"));
    }
    // No app is registered for this button, so nothing starts and the not-installed string is
    // toasted.
    share.findViewById(R.id.llFacebook).performClick();
    assertNull(next(share));
    assertEquals(app.getString(R.string.facebook_doesnt_installed), ShadowToast.getTextOfLatestToast());

    // Checking is turned off so the chooser can start without any resolving activity.
    shadowOf(app).checkActivities(false);
    share.findViewById(R.id.llShareMore).performClick();
    Intent any = chosen(next(share));
    assertNull(any.getPackage());
    assertSends(any, path);

    // Back and the toolbar navigation button must both open the creations list and finish the
    // screen; the second check needs a fresh screen because the first one finished.
    share.onBackPressed();
    assertEquals(MyCreationActivity.class.getName(), screen(next(share)));
    assertTrue(share.isFinishing());
    share = Robolectric.buildActivity(ShareImageActivity.class).setup().get();
    clickNavigation(share.toolbar);
    assertEquals(MyCreationActivity.class.getName(), screen(next(share)));
    assertTrue(share.isFinishing());
  }

  private MyCreationActivity creations() {
    // AsyncTasks run inline, and AppStartTest.idle(50) follows, so rows are bound and laid out
    // before the list is returned.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    MyCreationActivity list = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    AppStartTest.idle(50);
    return list;
  }

  private static View item(MyCreationActivity list, int position, int id) {
    // The position counts laid-out children, which matches the adapter position only while the
    // list is unscrolled.
    return list.recyclerView.getChildAt(position).findViewById(id);
  }

  @Test
  public void myCreationsListsSelectsSharesDeletesAndOpensTheViewer() throws Exception {
    MyCreationActivity list = creations();
    // An empty folder shows the no-image layout.
    assertEquals(View.VISIBLE, list.noImageLayout.getVisibility());

    // Files are saved with seconds 3, 1, 2, plus a non-JPEG file that must not appear.
    String[] paths = {save(3), save(1), save(2)};
    new File(folder, "notes.txt").createNewFile();
    list = creations();
    // Only the three JPEGs are listed, ordered 03, 02, 01 by their seconds field.
    assertEquals(Arrays.asList(paths[0], paths[2], paths[1]), MyCreationActivity.imagePaths);
    assertEquals(View.GONE, list.noImageLayout.getVisibility());
    View first = list.recyclerView.getChildAt(0), second = list.recyclerView.getChildAt(1);
    // The second item sits right of the first on the same row and the third is below, so rows hold
    // two items.
    assertTrue(second.getLeft() > first.getLeft() && second.getTop() == first.getTop());
    assertTrue(list.recyclerView.getChildAt(2).getTop() > first.getTop());
    assertTrue(((ImageView) item(list, 2, R.id.gallery_image_preview_item)).getDrawable() instanceof BitmapDrawable);
    assertFalse(list.deleteMenuItem.isVisible());

    // A long press starts selection mode and selects row 0; afterwards a plain click on row 2 adds
    // it to the selection instead of opening the viewer.
    item(list, 0, R.id.gallery_image_preview_item).performLongClick();
    assertEquals(View.VISIBLE, item(list, 0, R.id.imgbtn_select).getVisibility());
    assertTrue(list.deleteMenuItem.isVisible() && list.shareMenuItem.isVisible());
    item(list, 2, R.id.gallery_image_preview_item).performClick();
    assertEquals(View.VISIBLE, item(list, 2, R.id.imgbtn_select).getVisibility());
    assertTrue(shadowOf(list).clickMenuItem(R.id.action_Share));
    Intent send = chosen(next(list));
    assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
    ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    // Both selected files are sent in list order, 03 and then 01.
    assertEquals(2, uris.size());
    assertTrue(uris.get(0).getPath().endsWith("03.jpg") && uris.get(1).getPath().endsWith("01.jpg"));

    // Clicking row 2's select mark deselects it; delete stays visible because row 0 is still
    // selected.
    item(list, 2, R.id.imgbtn_select).performClick();
    assertEquals(View.GONE, item(list, 2, R.id.imgbtn_select).getVisibility());
    assertTrue(list.deleteMenuItem.isVisible());
    // After confirming, only 03 is removed, the list becomes 02, 01, and selection mode ends,
    // which hides delete.
    shadowOf(list).clickMenuItem(R.id.action_Detele);
    confirm();
    assertFalse(new File(paths[0]).exists());
    assertEquals(Arrays.asList(paths[2], paths[1]), MyCreationActivity.imagePaths);
    assertEquals(2, list.recyclerView.getChildCount());
    assertFalse(list.deleteMenuItem.isVisible());

    // Selecting and then deselecting the only chosen item leaves nothing selected, which hides
    // delete.
    item(list, 0, R.id.gallery_image_preview_item).performLongClick();
    item(list, 0, R.id.imgbtn_select).performClick();
    assertFalse(list.deleteMenuItem.isVisible());

    // Outside selection mode a click opens the viewer with the clicked position as "id" and
    // finishes the list.
    item(list, 1, R.id.gallery_image_preview_item).performClick();
    Intent viewer = next(list);
    assertEquals(CreationViewerActivity.class.getName(), screen(viewer));
    assertEquals(1, viewer.getIntExtra("id", -1));
    assertTrue(list.isFinishing());

    list = creations();
    // Back from the list opens the start screen.
    list.onBackPressed();
    assertEquals(StartScreenActivity.class.getName(), screen(next(list)));
  }

  private static String shownPath(CreationViewerActivity viewer) {
    // Idles first, then checks that the page at current item times width shows a decoded bitmap,
    // and returns that page's tag as the path it shows.
    AppStartTest.idle(50);
    for (int i = 0; i < viewer.pager.getChildCount(); i++) {
      View page = viewer.pager.getChildAt(i);
      if (page.getLeft() == viewer.pager.getCurrentItem() * viewer.pager.getWidth()) {
        assertTrue(((ImageView) page.findViewById(R.id.photo)).getDrawable() instanceof BitmapDrawable);
        return (String) page.getTag();
      }
    }
    return null;
  }

  @Test
  public void viewerSwipesSharesTheShownImageAndDeletesIt() throws Exception {
    String[] paths = {save(3), save(2), save(1)};
    // The viewer reads this static list, here ordered 03, 02, 01.
    MyCreationActivity.imagePaths = new ArrayList<>(Arrays.asList(paths));
    // Only the first share target's package is installed; the second is left uninstalled to check
    // the toast path.
    PackageInfo whatsapp = new PackageInfo();
    whatsapp.packageName = "com.whatsapp";
    shadowOf(app.getPackageManager()).installPackage(whatsapp);
    // Opens at index 1, so paths[1] shows first and a left swipe moves to paths[2].
    Intent open = new Intent(app, CreationViewerActivity.class).putExtra("id", 1);
    CreationViewerActivity viewer = Robolectric.buildActivity(CreationViewerActivity.class, open).setup().get();
    assertEquals(paths[1], shownPath(viewer));
    PagersTest.swipeLeft(viewer.pager);
    assertEquals(paths[2], shownPath(viewer));

    // This share is wrapped in a chooser but still aimed at the installed package, and it carries
    // the shown file.
    viewer.whatsAppShare.performClick();
    Intent send = chosen(next(viewer));
    assertEquals("com.whatsapp", send.getPackage());
    assertSends(send, paths[2]);
    viewer.fbShare.performClick();
    assertNull(next(viewer));
    assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
    viewer.moreShare.performClick();
    send = chosen(next(viewer));
    assertNull(send.getPackage());
    assertSends(send, paths[2]);

    // Deleting the last page falls back to index 1. A second delete shows paths[0] without leaving
    // the screen, and only the delete that empties the folder opens the list and finishes the
    // viewer.
    shadowOf(viewer).clickMenuItem(R.id.action_delete);
    confirm();
    assertFalse(new File(paths[2]).exists());
    assertEquals(paths[1], shownPath(viewer));
    assertEquals(2, viewer.pager.getAdapter().d());
    shadowOf(viewer).clickMenuItem(R.id.action_delete);
    confirm();
    assertEquals(paths[0], shownPath(viewer));
    assertNull(next(viewer));
    shadowOf(viewer).clickMenuItem(R.id.action_delete);
    confirm();
    assertEquals(0, folder.listFiles().length);
    assertEquals(MyCreationActivity.class.getName(), screen(next(viewer)));
    assertTrue(viewer.isFinishing());

    // Back from the viewer returns to the list.
    viewer = Robolectric.buildActivity(CreationViewerActivity.class, open).setup().get();
    viewer.onBackPressed();
    assertEquals(MyCreationActivity.class.getName(), screen(next(viewer)));
  }
}
