/*
 * A sticker's placement lives entirely in matrix, which maps bitmap pixels to view pixels. place()
 * sets it only once a bitmap and a non-zero size are both known, so setBitmap and onSizeChanged
 * may come in either order. Touch handling reads the same matrix to hit-test and moves it while
 * dragging, and onDraw redraws from it. operationListener must be set before touches arrive,
 * because its calls are not null-checked.
 */
package app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One sticker on the text-and-sticker screen. The view fills its container and draws its bitmap
 * through a matrix, centred at first. One finger on the sticker drags it. In edit mode a border is
 * drawn with a delete control on the top-left corner. A tap on a sticker that is not in edit mode
 * asks for edit mode (onEdit), and any touch on the sticker raises it (onTop). Touches that miss
 * the sticker are not consumed, so they reach the stickers beneath.
 */
public class StickerView extends View {

    /**
     * Called from onTouchEvent: onDeleteClick for a press on the delete control, onTop on every
     * press on the sticker, and onEdit for a tap.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * touchMode is DRAG from a press on the sticker until the finger lifts or the gesture is
     * cancelled, and NONE at all other times.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    /**
     * True once place() has set the matrix. setBitmap clears it, so a new bitmap is centred again
     * and any earlier drag is lost.
     */
    public boolean placed;
    public boolean inEdit;
    public OperationListener operationListener;
    public int touchMode = NONE;
    public float lastX;
    public float lastY;
    public float downX;
    public float downY;
    /**
     * Stays true until the finger has moved more than the touch slop from where it went down.
     */
    public boolean tap;
    /**
     * Used both as the delete circle's drawn radius and as its hit radius. At density 2 it is 24
     * px.
     */
    public float controlRadius;
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        controlRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // place() starts the matrix over with setScale, so clearing placed throws away the old
        // position.
        placed = false;
        place();
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Acts only the first time the view has a size; after that placed is true and later size
        // changes leave the sticker where it is.
        place();
    }

    /** Centres the sticker once the view has a size, shrunk to fit if it is larger than the view. */
    private void place() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The scale is capped at 1, so a sticker is shrunk to fit but never enlarged. A 2000x1000
        // bitmap in a 1080x1920 view gets min(1, 0.54, 1.92) = 0.54, so it is 1080x540 px, moved
        // down by (1920 - 540) / 2 = 690.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) * 0.5f, (getHeight() - bitmap.getHeight() * scale) * 0.5f);
        placed = true;
    }

    /** The sticker's corners in view pixels: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        // The corners are mapped through the current matrix on each call. Index 0 is the top-left
        // corner, where the delete control sits.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // The modulo wraps the last edge back to the start: at i = 6 the line runs from
                // the bottom-left corner to c[0], c[1], which closes the outline.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            float mark = controlRadius * 0.5f;
            canvas.drawCircle(c[0], c[1], controlRadius, deletePaint);
            canvas.drawLine(c[0] - mark, c[1] - mark, c[0] + mark, c[1] + mark, markPaint);
            canvas.drawLine(c[0] - mark, c[1] + mark, c[0] + mark, c[1] - mark, markPaint);
        }
    }

    private boolean onControl(float[] c, int index, float x, float y) {
        // Measured in view pixels, so the hit area keeps the same size however far the sticker is
        // scaled.
        return Math.hypot(x - c[index], y - c[index + 1]) <= controlRadius;
    }

    private boolean onSticker(float x, float y) {
        // Mapping the touch back through the inverse matrix gives bitmap coordinates, so the
        // bounds test works for any placement. For example, with scale 0.5 and an offset of (100,
        // 100), a touch at (150, 120) maps to (100, 40).
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Checked before the sticker hit test because the control's circle reaches outside
                // the image. It only counts in edit mode.
                if (inEdit && onControl(c, 0, x, y)) {
                    touchMode = NONE;
                    operationListener.onDeleteClick();
                    return true;
                }
                if (onSticker(x, y)) {
                    touchMode = DRAG;
                } else {
                    // Returning false on a down means this view gets none of the gesture's later
                    // events, so the touch goes on to the views beneath.
                    return false;
                }
                tap = true;
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                // Moves this view to the end of its parent's children, so it draws last and is
                // offered touches first.
                bringToFront();
                operationListener.onTop(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Compared with the down point, not the last point, so several small moves still
                // add up to end the tap.
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    tap = false;
                }
                if (touchMode == DRAG) {
                    // Shifts by the change since the last event in view pixels, so the sticker
                    // follows the finger at any scale.
                    matrix.postTranslate(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a tap that began on the sticker and came while the sticker was not in edit
                // mode raises onEdit. This view never sets inEdit itself; that needs setInEdit.
                if (tap && touchMode == DRAG && !inEdit) {
                    operationListener.onEdit(this);
                }
                touchMode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
        }
        // Any other action is consumed only while a drag is in progress.
        return touchMode != NONE;
    }
}
