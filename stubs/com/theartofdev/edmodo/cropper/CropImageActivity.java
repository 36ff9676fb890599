/*
 * Stand-in for Android-Image-Cropper's CropImageActivity, under its own name: started with a
 * Bundle "bundle" holding the image's Uri (CROP_IMAGE_EXTRA_SOURCE) and CropImageOptions
 * (CROP_IMAGE_EXTRA_OPTIONS, whose one flag the app leaves off), it shows the image (subsampled
 * down to about 1024 px a side) in a CropImageView with a "Crop" button below. The button writes the part inside the crop rectangle
 * as a JPEG into the app's cache dir and returns RESULT_OK with CROP_IMAGE_EXTRA_RESULT, a
 * d.g.a.a.d_2 whose uri is that file. An image that can't be read or written returns 204 with the error instead.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import d.g.a.a.d_2;

public class CropImageActivity extends Activity {
    public static final int RESULT_ERROR = 204;
    private static final int MIN_SIDE = 1024;

    public Uri source;
    public CropImageView cropImageView;
    public Button cropButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        bundle.setClassLoader(CropImageOptions.class.getClassLoader());
        source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");

        cropImageView = new CropImageView(this, null);
        cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crop();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(cropButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Subsampled while it keeps at least MIN_SIDE a side.
        Bitmap bitmap = source == null ? null : c.b.k.k_2.i_2.decodeAtLeast(this, source, MIN_SIDE, MIN_SIDE);
        if (bitmap == null) {
            finishWith(RESULT_ERROR, null, new IOException("Cannot read the image " + source));
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    /** Saves the cropped part and returns its uri. */
    public void crop() {
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            finishWith(RESULT_OK, Uri.fromFile(file), null);
        } catch (IOException e) {
            finishWith(RESULT_ERROR, null, e);
        }
    }

    private void finishWith(int resultCode, Uri uri, Exception error) {
        setResult(resultCode, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new d_2(uri, error)));
        finish();
    }
}
