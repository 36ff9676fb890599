/*
 * Stand-in for the colour picker library's LightnessSlider, under the name the app calls it
 * (d.d.a.m.c_2): a bar from black to the colour at full lightness with a handle at the colour's
 * lightness; a touch sets the picker's (d.d.a.c_2) lightness. d.d.a.m.b_2 (alpha) builds on it.
 */
package d.d.a.m;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public class c_2 extends View {
    public d.d.a.c_2 picker;
    /** The colour at the bar's right end, and the handle's place (0..1). */
    protected int end = Color.WHITE;
    protected float value = 1;
    private boolean showBorder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context) {
        super(context);
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        value = hsv[2];
        // Black has no hue: the bar keeps the one it had.
        if (hsv[2] > 0) {
            end = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1});
        }
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** The colour at the bar's left end. */
    protected int start() {
        return Color.BLACK;
    }

    protected void picked(float value) {
        picker.setLightness(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(new LinearGradient(0, 0, width, 0, start(), end, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        if (showBorder) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(0, 0, width, height, paint);
        }
        paint.setColor(value > 0.5f ? Color.BLACK : Color.WHITE);
        float x = value * width;
        canvas.drawRect(x - height / 4, 0, x + height / 4, height, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            value = Math.max(0, Math.min(1, event.getX() / getWidth()));
            if (picker != null) {
                picked(value);
            }
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
