package app.eye.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The photo behind the face-marker editor. backgroundBitmap is the untouched photo; bitmap is
 * a copy of it that the editor redraws with the markers on top through overlayCanvas. The image
 * is drawn at its own size times scale, centred on centerX/centerY in view pixels.
 */
public class EditorModel {
    public Bitmap backgroundBitmap;
    public Bitmap bitmap;
    public Canvas overlayCanvas;
    public float scale = 1;
    public float centerX;
    public float centerY;
    public float dragX;
    public float dragY;

    public EditorModel(Context context, int viewWidth, int viewHeight, Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.overlayCanvas = new Canvas(this.bitmap);
        // The image starts centred in the view.
        this.centerX = viewWidth * 0.5f;
        this.centerY = viewHeight * 0.5f;
    }

    /** Left edge of the image in view pixels at the current scale. */
    public float getImageLeft() {
        return centerX - bitmap.getWidth() * scale * 0.5f;
    }

    /** Top edge of the image in view pixels at the current scale. */
    public float getImageTop() {
        return centerY - bitmap.getHeight() * scale * 0.5f;
    }

    public float offsetX() {
        return getImageLeft();
    }

    public float offsetY() {
        return getImageTop();
    }
}
