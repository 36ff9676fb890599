package com.prireto.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows an image fitted to the view and centred, with an optional frame stretched over the whole
 * image at the overlay alpha. getResultBitmap composes the same at the image's own size.
 */
public class DemoView extends View {
    public Bitmap bitmap;
    public Bitmap frameBitmap;
    public Paint framePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DemoView(Context context) {
        super(context);
    }

    public DemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Lays the frame over the whole image; null removes it. */
    public void setFrameBitmap(Bitmap frameBitmap) {
        this.frameBitmap = frameBitmap;
        invalidate();
    }

    /** The frame's opacity, 0 to 255. */
    public void setAlphaOverlay(int alpha) {
        framePaint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.save();
        canvas.concat(fit);
        drawImage(canvas);
        canvas.restore();
    }

    public void drawImage(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, imagePaint);
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), framePaint);
        }
    }

    /** The image with the frame drawn over it, at the image's own size. */
    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawImage(new Canvas(result));
        return result;
    }
}
