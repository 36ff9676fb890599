/*
 * Stand-in for the colour picker library's swatch click listener, under the name the app calls it
 * (d.d.a.d_2): a tap on a preview swatch (its tag the swatch's index) selects that swatch's colour
 * in the picker view.
 */
package d.d.a;

import android.view.View;

public class d_2 implements View.OnClickListener {
    public final c_2 picker;

    public d_2(c_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Integer) {
            picker.selectSwatch((Integer) view.getTag());
        }
    }
}
