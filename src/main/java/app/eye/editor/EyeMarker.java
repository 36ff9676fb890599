/*
 * Holds a draggable marker image whose position is kept in image coordinates and compared with
 * touches through the EditorModel's scale and image offset.
 */
package app.eye.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.eye.model.EditorModel;

public class EyeMarker
{
    public Bitmap bitmap;
    public float posX;
    public float posY;

    public float dragOffsetX;
    public float dragOffsetY;

    public EditorModel viewport;

    /**
     * Turns the touch into view pixels relative to the image's top-left and tests it against the
     * marker's box enlarged by viewport.scale; for example, scale 2, image left 100, posX 50 and a
     * 20 px wide bitmap accept touch x from 180 to 220. The vertical range also uses the bitmap
     * width. On a hit it stores that image-relative touch point in dragOffsetX/Y.
     */
    public boolean hitTest( float touchX, float touchY)
    {
        boolean result = true;
        if (( viewport.scale * (this.posX - this.bitmap.getWidth() * 0.5f))
                > ( touchX - this.viewport.getImageLeft() )
                || ( touchX - this.viewport.getImageLeft() )
                > this.viewport.scale * ( this.posX + this.bitmap.getWidth() * 0.5f )
                || ( this.viewport.scale * ( this.posY - this.bitmap.getWidth() * 0.5f ) )
                > touchY - this.viewport.getImageTop()
                || ( touchY - this.viewport.getImageTop() )
                > this.viewport.scale * ( this.posY + this.bitmap.getWidth() * 0.5f ) )
        {
            result = false;
        } else
        {
            this.dragOffsetX = touchX - this.viewport.getImageLeft();
            this.dragOffsetY = touchY - this.viewport.getImageTop();
        }
        return result;
    }

    public EyeMarker( EditorModel viewport, Bitmap controlImage )
    {
        super();
        this.viewport = viewport;
        this.bitmap = controlImage;
    }

    /**
     * Draws the bitmap centered on (posX, posY) in the canvas's current units, with no scaling of
     * its own.
     */
    public void draw(Canvas canvas)
    {
        canvas.drawBitmap( this.bitmap, this.posX - 0.5f * this.bitmap.getWidth(), this.posY - this.bitmap.getHeight() * 0.5f, null);
    }


}
