/*
 * Stand-in for the zoomable ImageView library's ImageViewTouch, under its own name: an ImageView
 * whose display type (f.a.a.a.b.a.c_2) sets how the image fits; FIT_TO_SCREEN fits it in the view.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import f.a.a.a.b.a.c_2;

public class ImageViewTouch extends ImageView {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(c_2 type) {
        if (type == c_2.FIT_TO_SCREEN) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
