/*
 * Stand-in for AppCompat's AppCompatTextView: the framework TextView. A menu item names it as its
 * action view class, so it has the (Context) constructor the menu inflater calls.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }
}
