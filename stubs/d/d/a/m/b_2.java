/*
 * Stand-in for the colour picker library's AlphaSlider, under the name the app calls it
 * (d.d.a.m.b_2): the lightness slider's bar (d.d.a.m.c_2) going from transparent to the opaque
 * colour, its handle at the colour's alpha; a touch sets the picker's alpha.
 */
package d.d.a.m;

import android.content.Context;
import android.graphics.Color;

public class b_2 extends c_2 {
    public b_2(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        value = Color.alpha(color) / 255f;
        end = color | 0xFF000000;
        invalidate();
    }

    @Override
    protected int start() {
        return end & 0x00FFFFFF;
    }

    @Override
    protected void picked(float value) {
        picker.setAlphaValue(value);
    }
}
