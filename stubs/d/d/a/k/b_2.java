/*
 * Stand-in for the colour picker dialog's OK button listener, under the name the app calls it
 * (d.d.a.k.b_2): hands the picker view's selected colour and its colours to the OK listener.
 */
package d.d.a.k;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    public final c_2 builder;
    public final a listener;

    public b_2(c_2 builder, a listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(builder.c.getSelectedColor(), builder.c.getAllColors());
    }
}
