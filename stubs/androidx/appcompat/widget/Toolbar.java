/*
 * Stand-in for AppCompat's Toolbar (androidx.appcompat.widget.Toolbar), as the layouts name it:
 * the framework android.widget.Toolbar, which c.b.k.h_2.C makes the action bar.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
