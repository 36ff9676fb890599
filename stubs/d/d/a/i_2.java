/*
 * Stand-in for the colour picker library's R.layout, under the name the app calls it (d.d.a.i_2):
 * the ids of the app's own layouts of those names.
 */
package d.d.a;

import com.globalcoporation.prireto.R;

public final class i_2 {
    public static final int color_edit = R.layout.color_edit;
    public static final int color_preview = R.layout.color_preview;
    public static final int color_selector = R.layout.color_selector;
}
