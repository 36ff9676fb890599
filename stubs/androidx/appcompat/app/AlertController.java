/*
 * Stand-in for AppCompat's AlertController, under the name the app calls it. Only its
 * parameters class b_2 (AlertParams) is used: the app fills it through c.b.k.g_2.a, which builds
 * an android.app.AlertDialog from it.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    /** The dialog's parameters: context, title, message, buttons, items and a custom view. */
    public static class b_2 {
        public final Context a;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public CharSequence[] q;
        public DialogInterface.OnClickListener s;
        public boolean w;
        public int x = -1;
        /** A view shown in the dialog's body (the colour picker puts its panel here). */
        public View view;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
