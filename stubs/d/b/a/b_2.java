/*
 * Stand-in for Glide's RequestBuilder, under the name the app calls it (d.b.a.b_2): q is the model
 * (a file path or a drawable resource id), s whether a model was set, t a thumbnail request.
 * j(imageView) shows the thumbnail at once, then decodes the model on the main looper and puts it
 * into the view; a file is decoded scaled down to the view's size (the screen's while the view
 * has none yet). A later request for the same view replaces a pending one.
 */
package d.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class b_2<T> {
    /** The request each view is waiting for; an older one finding itself replaced does nothing. */
    private static final Map<ImageView, b_2<?>> PENDING = new WeakHashMap<>();

    public final Context context;
    public Object q;
    public boolean s;
    public b_2<?> t;

    public b_2(Context context) {
        this.context = context;
    }

    /** Loads the model into the view, showing the thumbnail (or nothing) until then. */
    public void j(final ImageView view) {
        PENDING.put(view, this);
        if (t != null) {
            t.show(view);
        } else {
            view.setImageDrawable(null);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (PENDING.get(view) == b_2.this) {
                    PENDING.remove(view);
                    show(view);
                }
            }
        });
    }

    /** Puts the model into the view now; a model that can't be read leaves the view as it is. */
    void show(ImageView view) {
        if (!s || q == null) {
            return;
        }
        if (q instanceof Integer) {
            view.setImageResource((Integer) q);
            return;
        }
        Bitmap bitmap = decode(String.valueOf(q), view);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    private Bitmap decode(String path, ImageView view) {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : screen.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : screen.heightPixels;
        return c.b.k.k_2.i_2.decodeAtLeast(context, Uri.fromFile(new File(path)), width, height);
    }
}
