/*
 * Holder of static helpers the app calls as c.b.k.k_2.i_2 (shrunk library utility classes):
 * N decodes an image uri to a given size (decodeAtLeast, also used by the image loading and
 * cropper stand-ins, subsamples it on the way), c0 makes the GPUImage filter stand-in (k.a.t) for an
 * effect of app.ui.adapter.FilterAdapter, p0 gives the colour-wheel renderer (d.d.a.l.c_2) and
 * d0 a colour's hex text.
 */
package c.b.k;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import k.a.t;

public class k_2 {

    public static class i_2 {
        /**
         * Per effect after "Normal" (FilterAdapter.filterNames order): saturation, contrast, then
         * red/green/blue scale and red/green/blue offset.
         */
        private static final float[][] EFFECTS = {
                {1.2f, 1.1f, 1.1f, 1.05f, 0.9f, 15, 10, 0},      // Amaro: warm, bright
                {0.9f, 0.9f, 1.1f, 1.05f, 0.95f, 25, 20, 10},    // Rise: soft glow
                {1.1f, 1.2f, 0.9f, 1.0f, 1.15f, 0, 5, 20},       // Hudson: cool
                {1.4f, 1.4f, 1.05f, 1.0f, 0.85f, 0, 0, 10},      // X-Pro II: hard, vivid
                {0.8f, 0.8f, 1.05f, 1.0f, 0.95f, 20, 15, 10},    // Sierra: faded
                {1.5f, 1.5f, 1.0f, 1.05f, 0.9f, 0, 0, 0},        // Lomo: saturated, contrasty
                {0.7f, 0.9f, 1.1f, 1.0f, 0.8f, 25, 15, 0},       // Earlybird: old warm
                {0.6f, 1.2f, 0.95f, 0.85f, 0.9f, -10, -15, -5},  // Sutro: dark, purple-brown
                {1.2f, 1.1f, 1.2f, 1.0f, 0.8f, 30, 5, -10},      // Toaster: burnt orange
                {0.5f, 1.3f, 1.05f, 1.05f, 0.95f, 5, 5, 0},      // Brannan: metallic
                {0f, 1.1f, 1f, 1f, 1f, 0, 0, 0},                 // Inkwell: greyscale
                {0.85f, 0.9f, 1.05f, 1.05f, 0.85f, 20, 20, 0},   // Walden: washed yellow
                {1.3f, 1.3f, 1.1f, 1.0f, 0.85f, 0, 0, 0},        // Hefe: rich, warm
                {0.9f, 0.95f, 1.08f, 1.0f, 0.9f, 15, 8, 0},      // Valencia: faded warm
                {1.0f, 0.9f, 1.1f, 0.95f, 0.95f, 20, 0, 25},     // Nashville: pink
                {0.9f, 0.9f, 1.1f, 0.95f, 0.95f, 30, 5, 10},     // 1977: rosy, faded
                {1.1f, 1.1f, 1.25f, 1.0f, 0.7f, 20, 10, -20},    // Lord Kelvin: strong orange
        };

        /** The image at the uri, decoded and scaled to width x height; null if it can't be read. */
        public static Bitmap N(Context context, Uri uri, int width, int height) {
            Bitmap decoded = decodeAtLeast(context, uri, width, height);
            if (decoded == null || (decoded.getWidth() == width && decoded.getHeight() == height)) {
                return decoded;
            }
            return Bitmap.createScaledBitmap(decoded, width, height, true);
        }

        /**
         * The image at the uri, subsampled by powers of two as long as it stays at least width x
         * height; null if it can't be read.
         */
        public static Bitmap decodeAtLeast(Context context, Uri uri, int width, int height) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height
                    && width > 0 && height > 0) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return decode(context, uri, options);
        }

        private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException | SecurityException e) {
                return null;
            }
        }

        /** The filter for FilterAdapter.filterNames[index]; 0 ("Normal") leaves the image as it is. */
        public static t c0(Context context, int index) {
            ColorMatrix matrix = new ColorMatrix();
            if (index == 0) {
                return new t(matrix);
            }
            float[] e = EFFECTS[index - 1];
            matrix.setSaturation(e[0]);
            float shift = 128 * (1 - e[1]);
            matrix.postConcat(new ColorMatrix(new float[]{
                    e[1], 0, 0, 0, shift, 0, e[1], 0, 0, shift, 0, 0, e[1], 0, shift, 0, 0, 0, 1, 0}));
            matrix.postConcat(new ColorMatrix(new float[]{
                    e[2], 0, 0, 0, e[5], 0, e[3], 0, 0, e[6], 0, 0, e[4], 0, e[7], 0, 0, 0, 1, 0}));
            return new t(matrix);
        }

        /** The renderer for a colour-wheel type. */
        public static d.d.a.l.c_2 p0(d.d.a.c_2.b_2 type) {
            return new d.d.a.l.c_2(type);
        }

        /** The colour as "#RRGGBB", or "#AARRGGBB" with alpha. */
        public static String d0(int color, boolean withAlpha) {
            return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
        }
    }
}
