/*
 * Stand-in for GPUImage (the off-screen filter runner), under the name the app calls it
 * (h.a.a.a.a.b_2): d(filter) sets the filter, e(bitmap) the image, b() gives a new bitmap of the
 * image through the filter (drawn on a Canvas, see k.a.t), a() drops the image.
 */
package h.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import k.a.t;

public class b_2 {
    public final Context context;
    public t filter = new t(new ColorMatrix());
    public Bitmap image;

    public b_2(Context context) {
        this.context = context;
    }

    public void d(t filter) {
        this.filter = filter;
    }

    public void e(Bitmap bitmap) {
        this.image = bitmap;
    }

    public Bitmap b() {
        return filter.apply(image);
    }

    public void a() {
        image = null;
    }
}
