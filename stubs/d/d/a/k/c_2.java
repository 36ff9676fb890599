/*
 * Stand-in for the colour picker library's ColorPickerDialogBuilder, under the name the app calls
 * it (d.d.a.k.c_2). It sets up the alert builder a (c.b.k.g_2.a) whose body is the column b holding
 * the picker view c; the app adds the parts the switches ask for: h lightness slider (d_5), i alpha
 * slider (e), j borders, k colour edit (f), l preview row (g) of up to m swatches of the colours p.
 */
package d.d.a.k;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import c.b.k.g_2;

public class c_2 {
    public final g_2.a a;
    public final LinearLayout b;
    public final d.d.a.c_2 c;
    public d.d.a.m.c_2 d_5;
    public d.d.a.m.b_2 e;
    public EditText f;
    public LinearLayout g;
    public boolean h = true;
    public boolean i = false;
    public boolean j = true;
    public boolean k = true;
    public boolean l = true;
    public int m = 1;
    public Integer[] p = new Integer[1];

    public c_2(Context context, int theme) {
        a = new g_2.a(context, theme);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(padding, padding, padding, 0);
        c = new d.d.a.c_2(context);
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        a.a.view = b;
    }

    /** The size of a dimension resource in pixels. */
    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** The index of the last colour set (0 when none is). */
    public int c(Integer[] colors) {
        for (int index = colors.length - 1; index > 0; index--) {
            if (colors[index] != null) {
                return index;
            }
        }
        return 0;
    }

    /** The colour at the start index; white when none is set. */
    public int b(Integer[] colors) {
        Integer color = colors[c(colors)];
        return color == null ? -1 : color;
    }
}
