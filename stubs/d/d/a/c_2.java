/*
 * Stand-in for the colour picker library's ColorPickerView, under the name the app calls it
 * (d.d.a.c_2): draws a wheel of colours (hue round it, saturation outwards) at the set density
 * through its renderer (d.d.a.l.c_2), and selects the colour under a touch, at the lightness and
 * alpha of its sliders (d.d.a.m.c_2, d.d.a.m.b_2). Each change tells the listeners C, the sliders,
 * the colour edit, the slot u of the colours t and its swatch in the preview row H.
 */
package d.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends View {

    /** Wheel types. */
    public enum b_2 { FLOWER }

    public final List<f_2> C = new ArrayList<>();
    public Integer[] t;
    public int u;
    public LinearLayout H;

    private d.d.a.l.c_2 renderer = new d.d.a.l.c_2(b_2.FLOWER);
    private int density = 10;
    private final float[] hsv = {0, 0, 1};
    private float alpha = 1;
    private int selected = Color.WHITE;
    private boolean showBorder;
    private d.d.a.m.c_2 lightnessSlider;
    private d.d.a.m.b_2 alphaSlider;
    private EditText colorEdit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context) {
        super(context);
    }

    public void setRenderer(d.d.a.l.c_2 renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** The number of rings of colours. */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(d.d.a.m.c_2 slider) {
        lightnessSlider = slider;
        slider.picker = this;
    }

    public void setAlphaSlider(d.d.a.m.b_2 slider) {
        alphaSlider = slider;
        slider.picker = this;
    }

    /** The edit shows the colour's hex text. */
    public void setColorEdit(EditText edit) {
        colorEdit = edit;
    }

    public int getSelectedColor() {
        return selected;
    }

    /** The colours, the one in slot u being the selected colour. */
    public Integer[] getAllColors() {
        return t;
    }

    /** Selects the colour, telling the listeners if notify. */
    public void c(int color, boolean notify) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color) / 255f;
        selected = color;
        changed(notify);
    }

    /** From the lightness slider: the wheel's colour at this value (0 black, 1 full). */
    public void setLightness(float value) {
        hsv[2] = value;
        pick();
    }

    /** From the alpha slider (0 transparent, 1 opaque). */
    public void setAlphaValue(float value) {
        alpha = value;
        pick();
    }

    /** A swatch tap (d.d.a.d_2): the swatch's colour becomes the one being picked. */
    public void selectSwatch(int index) {
        if (t == null || index >= t.length || t[index] == null) {
            return;
        }
        u = index;
        for (int i = 0; H != null && i < H.getChildCount(); i++) {
            H.getChildAt(i).setBackgroundColor(i == index ? Color.WHITE : Color.TRANSPARENT);
        }
        c(t[index], true);
    }

    private void pick() {
        selected = Color.HSVToColor(Math.round(alpha * 255), hsv);
        changed(true);
    }

    private void changed(boolean notify) {
        if (lightnessSlider != null) {
            lightnessSlider.setColor(selected);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(selected);
        }
        if (colorEdit != null) {
            String text = c.b.k.k_2.i_2.d0(selected, alphaSlider != null);
            if (!text.equals(colorEdit.getText().toString())) {
                colorEdit.setText(text);
            }
        }
        if (t != null && u < t.length) {
            t[u] = selected;
        }
        if (H != null && u < H.getChildCount()) {
            ImageView swatch = H.getChildAt(u).findViewById(h_2.image_preview);
            if (swatch != null) {
                swatch.setImageDrawable(new ColorDrawable(selected));
            }
        }
        if (notify) {
            for (f_2 listener : C) {
                listener.a(selected);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? Math.round(300 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                ? size : Math.min(size, MeasureSpec.getSize(heightSpec));
        setMeasuredDimension(size, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float wheel = renderer.draw(canvas, cx, cy, radius, density, hsv[2], alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        if (showBorder) {
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, radius - paint.getStrokeWidth(), paint);
        }
        double angle = Math.toRadians(hsv[0]);
        float x = cx + (float) (Math.cos(angle) * hsv[1] * wheel);
        float y = cy + (float) (Math.sin(angle) * hsv[1] * wheel);
        paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, renderer.markerRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float[] circle = renderer.nearest(event.getX(), event.getY());
            if (circle != null) {
                hsv[0] = circle[2];
                hsv[1] = circle[3];
                pick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
