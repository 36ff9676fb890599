/*
 * Stand-in for GPUImage's filter (GPUImageFilter), under the name the app calls it (k.a.t). GPUImage
 * renders with GL shaders; here a filter is a colour matrix, applied with a ColorMatrixColorFilter
 * on a Canvas. c.b.k.k_2.i_2.c0 makes one for each of the app's named effects.
 */
package k.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class t {
    public final ColorMatrix matrix;

    public t(ColorMatrix matrix) {
        this.matrix = matrix;
    }

    public ColorMatrixColorFilter colorFilter() {
        return new ColorMatrixColorFilter(matrix);
    }

    /** A new bitmap: the source drawn through this filter. */
    public Bitmap apply(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(colorFilter());
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
