/*
 * Stand-in for the colour picker library's R.id, under the name the app calls it (d.d.a.h_2):
 * the ids of the app's own resources of those names.
 */
package d.d.a;

import com.globalcoporation.prireto.R;

public final class h_2 {
    public static final int image_preview = R.id.image_preview;
}
