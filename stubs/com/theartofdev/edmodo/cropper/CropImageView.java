/*
 * Stand-in for Android-Image-Cropper's CropImageView, under the name the app calls it: shows a
 * bitmap fitted in the view with a crop rectangle over it, starting on the whole image. Dragging
 * inside the rectangle moves it, dragging an edge or a corner resizes it, always within the image.
 * b_2 is the crop result the app reads (l the cropped image's uri, m an error); d.g.a.a.d_2 is its
 * Parcelable form.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only moving and resizing a free crop rectangle is supported here; the library's rotation, fixed
 * aspect ratio, guidelines and asynchronous loading from a uri do nothing like that in this stub.
 */
public class CropImageView extends View {

    /** The crop result: l the cropped image's uri, m the error when cropping failed. */
    public static class b_2 {
        public final Uri l;
        public final Exception m;

        public b_2(Uri uri, Exception error) {
            this.l = uri;
            this.m = error;
        }
    }

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    public Bitmap bitmap;
    /** The crop rectangle, in the bitmap's pixels. */
    public final RectF crop = new RectF();
    /** The smallest crop side, in the bitmap's pixels. */
    public final int minSize = 40;
    private float scale = 1, offsetX, offsetY, lastX, lastY;
    private int grabbed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The crop starts on the whole image, where the library's default options inset the
        // starting crop window by a tenth of the image on each side.
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /** The part of the bitmap inside the crop rectangle. */
    public Bitmap getCroppedImage() {
        // With no bitmap set this throws, where the library returns null.
        Rect r = new Rect();
        crop.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    private void fit() {
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        fit();
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, w, crop.top, paint);
        canvas.drawRect(0, crop.bottom, w, h, paint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, w, crop.bottom, paint);
        canvas.restore();
        float dp = getResources().getDisplayMetrics().density;
        RectF r = new RectF(offsetX + crop.left * scale, offsetY + crop.top * scale,
                offsetX + crop.right * scale, offsetY + crop.bottom * scale);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * dp);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.FILL);
        float handle = 5 * dp;
        for (float x : new float[]{r.left, r.right}) {
            for (float y : new float[]{r.top, r.bottom}) {
                canvas.drawRect(x - handle, y - handle, x + handle, y + handle, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        fit();
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slop = 24 * getResources().getDisplayMetrics().density / scale;
                boolean alongY = y > crop.top - slop && y < crop.bottom + slop;
                boolean alongX = x > crop.left - slop && x < crop.right + slop;
                grabbed = 0;
                if (alongY && Math.abs(x - crop.left) < slop) {
                    grabbed |= LEFT;
                } else if (alongY && Math.abs(x - crop.right) < slop) {
                    grabbed |= RIGHT;
                }
                if (alongX && Math.abs(y - crop.top) < slop) {
                    grabbed |= TOP;
                } else if (alongX && Math.abs(y - crop.bottom) < slop) {
                    grabbed |= BOTTOM;
                }
                if (grabbed == 0 && crop.contains(x, y)) {
                    grabbed = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (grabbed == MOVE) {
                    crop.offset(clamp(x - lastX, -crop.left, bitmap.getWidth() - crop.right),
                            clamp(y - lastY, -crop.top, bitmap.getHeight() - crop.bottom));
                } else if (grabbed != 0) {
                    resize(x - lastX, y - lastY);
                }
                invalidate();
                break;
            default:
                grabbed = 0;
        }
        lastX = x;
        lastY = y;
        return grabbed != 0 || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    private void resize(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float min = Math.min(minSize, Math.min(w, h));
        RectF r = new RectF(crop);
        if ((grabbed & LEFT) != 0) {
            r.left = clamp(r.left + dx, 0, r.right - min);
        }
        if ((grabbed & RIGHT) != 0) {
            r.right = clamp(r.right + dx, r.left + min, w);
        }
        if ((grabbed & TOP) != 0) {
            r.top = clamp(r.top + dy, 0, r.bottom - min);
        }
        if ((grabbed & BOTTOM) != 0) {
            r.bottom = clamp(r.bottom + dy, r.top + min, h);
        }
        crop.set(r);
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
