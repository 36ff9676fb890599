/*
 * Stand-in for AppCompat's AlertDialog (c.b.k.g_2) and its Builder (g_2.a), under the names the
 * app calls them. The builder hands its parameters to android.app.AlertDialog.Builder; g_2 is the
 * framework dialog it built.
 */
package c.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class g_2 {
    public final AlertDialog dialog;

    g_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a {
        public final AlertController.b_2 a;
        public final int theme;

        public a(Context context, int theme) {
            this.a = new AlertController.b_2(context);
            this.theme = theme;
        }

        /** Creates the dialog. */
        public g_2 a() {
            AlertController.b_2 p = this.a;
            AlertDialog.Builder builder = new AlertDialog.Builder(p.a, theme)
                    .setTitle(p.f)
                    .setMessage(p.h)
                    .setPositiveButton(p.i, p.j)
                    .setNegativeButton(p.k, p.l);
            if (p.q != null) {
                if (p.w) {
                    builder.setSingleChoiceItems(p.q, p.x, p.s);
                } else {
                    builder.setItems(p.q, p.s);
                }
            }
            if (p.view != null) {
                builder.setView(p.view);
            }
            return new g_2(builder.create());
        }

        /** Creates the dialog and shows it. */
        public g_2 b() {
            g_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
