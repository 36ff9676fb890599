/*
 * Stand-in for the colour picker library's wheel renderer, under the name the app calls it
 * (d.d.a.l.c_2; c.b.k.k_2.i_2.p0 gives it). FLOWER: rings of dots, small in the centre (white)
 * and larger outwards (full saturation), hue going round. It remembers each dot for picking.
 */
package d.d.a.l;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final d.d.a.c_2.b_2 type;
    /** The dots drawn last: x, y, hue, saturation. */
    public final List<float[]> circles = new ArrayList<>();
    /** The radius of the largest dot drawn last. */
    public float markerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(d.d.a.c_2.b_2 type) {
        this.type = type;
    }

    /**
     * Draws density rings of dots within radius around (cx, cy) at this lightness and alpha (0..1)
     * and returns the distance of the outer ring, where saturation is full.
     */
    public float draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha) {
        circles.clear();
        int rings = Math.max(2, density);
        float step = radius / rings;
        float[] hsv = {0, 0, lightness};
        for (int ring = 0; ring < rings; ring++) {
            float distance = ring * step;
            float size = step * (0.25f + 0.25f * ring / (rings - 1));
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * distance / (2.4f * size));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float x = cx + (float) (Math.cos(angle) * distance);
                float y = cy + (float) (Math.sin(angle) * distance);
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = ring / (float) (rings - 1);
                paint.setColor(Color.HSVToColor(Math.round(alpha * 255), hsv));
                canvas.drawCircle(x, y, size, paint);
                circles.add(new float[]{x, y, hsv[0], hsv[1]});
            }
            markerRadius = size;
        }
        return (rings - 1) * step;
    }

    /** The dot nearest to (x, y), or null before the first drawing. */
    public float[] nearest(float x, float y) {
        float[] best = null;
        float bestDistance = Float.MAX_VALUE;
        for (float[] circle : circles) {
            float distance = (circle[0] - x) * (circle[0] - x) + (circle[1] - y) * (circle[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = circle;
            }
        }
        return best;
    }
}
