/*
 * Stand-in for the colour picker library's R.dimen, under the name the app calls it (d.d.a.g_2):
 * the ids of the app's own resources of those names.
 */
package d.d.a;

import com.globalcoporation.prireto.R;

public final class g_2 {
    public static final int default_slider_height = R.dimen.default_slider_height;
}
