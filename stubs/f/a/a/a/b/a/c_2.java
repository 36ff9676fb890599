/*
 * Stand-in for the zoomable ImageView library's DisplayType, under the name the app calls it
 * (f.a.a.a.b.a.c_2): how it.sephiroth.android.library.imagezoom.ImageViewTouch shows its image.
 */
package f.a.a.a.b.a;

public enum c_2 {
    /** The whole image, scaled to fit the view and centred. */
    FIT_TO_SCREEN
}
