/*
 * Stand-in for GPUImage's GPUImageView, under its own name: an ImageView showing the image given to
 * setImage through the filter given to setFilter (the filter's colour matrix as the view's colour
 * filter, see k.a.t).
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import k.a.t;

public class GPUImageView extends ImageView {
    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setFilter(t filter) {
        setColorFilter(filter.colorFilter());
    }
}
