package com.prireto.activity;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.prireto.permissions.PermissionsActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllScreensTest {

  @Test
  public void everyActivityOfTheManifestOpens() throws Exception {
    ShadowChoreographer.setPaused(true);
    Context context = RuntimeEnvironment.getApplication();
    Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
    File saved = new File(context.getFilesDir(), "saved.jpg");
    try (FileOutputStream out = new FileOutputStream(saved)) {
      picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
    }
    FirstActivity.sharedBitmap = picture;
    AddTextAndStickerActivity.captureBitmap = picture;
    AddTextAndStickerActivity.savedImagePath = saved.getPath();
    context.getSharedPreferences("setting", 0).edit().putString("uri_path", Uri.fromFile(saved) + "!").commit();
    MyCreationActivity.imagePaths = new ArrayList<>(Arrays.asList(saved.getPath()));
    Bundle crop = new Bundle();
    crop.putParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(saved));
    crop.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", new CropImageOptions());

    Intent[] intents = {
        new Intent(context, SplashScreen.class),
        new Intent(context, StartScreenActivity.class),
        new Intent(context, FirstActivity.class),
        new Intent(context, HelpScreenFragmentActivity.class),
        new Intent(context, MyPhotosFragmentActivity.class),
        new Intent(context, AddEffectsAndFramesActivity.class),
        new Intent(context, ApplyEffectActivity.class),
        new Intent(context, ApplyFrameActivity.class),
        new Intent(context, AddTextAndStickerActivity.class),
        new Intent(context, ShareImageActivity.class),
        new Intent(context, MyCreationActivity.class),
        new Intent(context, CreationViewerActivity.class).putExtra("img_path", saved.getPath()).putExtra("id", 0).putExtra("isFromMain", true),
        new Intent(context, ExitActivity.class),
        new Intent(context, MoreAppActivity.class),
        new Intent(context, PermissionsActivity.class).putStringArrayListExtra("permissions", new ArrayList<>(Arrays.asList(SplashScreen.PERMISSIONS))),
        new Intent(context, CropImageActivity.class).putExtra("bundle", crop),
    };
    for (Intent intent : intents) {
      Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
      assertFalse(intent.toString(), activity.isFinishing());
    }
  }
}
