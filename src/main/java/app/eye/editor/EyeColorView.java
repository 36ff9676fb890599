/*
 * Shows an enlarged crop of a photo around one eye and lets the user outline the eye with a circle
 * and four curve handles, then turns that outline into a mask bitmap. Callers set the eye center
 * and eye distance in sourceBitmap pixels and then call setupHandles, which crops eyeBitmap,
 * rewrites centerX/centerY relative to the crop and places the handles; onDraw, onTouch and
 * getEyeMask all need that setup first. Two coordinate spaces are shared: centerX, centerY and
 * handleOffset are in eyeBitmap pixels, while the four EyePoint handles are in view pixels,
 * converted through scale, getImageLeft and getImageTop. onTouch picks a drag mode on press, edits
 * these fields on move and redraws, and getEyeMask maps the handle outline back into bitmap
 * pixels.
 */
package app.eye.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

public class EyeColorView extends View implements View.OnTouchListener
{
    /**
     * Top-left corner of the eye crop in sourceBitmap pixels, set by setupHandles.
     */
    public float cropX;
    public float cropY;
    /**
     * View pixels per eyeBitmap pixel; it stays 1 until setupHandles sets it to viewWidth over the
     * crop width, so the crop fills the view's width.
     */
    public float scale = 1.0F;
    /**
     * Both radii are written in dp and the constructor converts them once to pixels; handleRadius
     * sizes the corner handles and their touch squares, and dotRadius sizes the center dots and
     * sets the smallest allowed circle.
     */
    public int handleRadius = 8;
    public int dotRadius = 8;
    /**
     * Eye center x: in sourceBitmap pixels when set through setCx, then in eyeBitmap pixels once
     * setupHandles rewrites it; drags move it in eyeBitmap pixels.
     */
    public float centerX;
    public Paint handlePaint;
    public Paint handleFillPaint;
    public Paint cropPaint;
    public Paint centerPaint;
    /**
     * Corner handles are in view pixels, unlike centerX/centerY; the top pair shapes the upper
     * curve and the bottom pair the lower one.
     */
    public EyePoint topLeftHandle;
    public EyePoint topRightHandle;
    public EyePoint bottomLeftHandle;
    public EyePoint bottomRightHandle;
    /**
     * Pairs with centerX and follows the same two coordinate spaces.
     */
    public float centerY;
    public float eyeDistance;
    public int viewWidth;
    public int viewHeight;
    public Bitmap sourceBitmap;
    public Bitmap eyeBitmap;
    /**
     * Radius of the eye circle in eyeBitmap pixels; times scale it is also the half-side of the
     * square the corner handles start on.
     */
    public float handleOffset;
    /**
     * Last accepted touch point in view pixels; move deltas are measured from it.
     */
    public float touchX;
    public float touchY;
    public float deltaX;
    public float deltaY;
    /**
     * 0 idle, 1 moving the center, 2 resizing the circle, 3 to 6 dragging the top-left, top-right,
     * bottom-left and bottom-right handle.
     */
    public int touchMode = 0;

    /**
     * Handles the whole drag gesture: on press it hit-tests the controls in a fixed order and
     * stores the hit control in touchMode, on move it applies the delta for that mode, and on
     * release it goes back to idle. It returns false for a press that hits nothing and for any
     * action other than down, move and up, and those other actions leave touchMode as it was.
     */
    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        switch ( event.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
                boolean bTouch = false;

                float touchPosX = event.getX();
                float touchPosY = event.getY();

                // The center handle is a square of side handleOffset*scale centered on the eye
                // center in view pixels; for example, center (600,500), handleOffset 20 and scale
                // 10 give the square 500..700 by 400..600. It is tested first, so it wins over any
                // handle that overlaps it.
                float centralHandleXPos = 
                        ( getImageLeft() + centerX * scale ) 
                        - handleOffset * scale * 0.5f;
                float centralHandleYPos = 
                        ( getImageTop() + centerY * scale ) 
                        - handleOffset * scale * 0.5f;

                float centralHandleSize = handleOffset * scale;
                if ( touchPosX >= centralHandleXPos 
                        && touchPosX <= centralHandleXPos + centralHandleSize 
                        && touchPosY >= centralHandleYPos 
                        && touchPosY <= centralHandleYPos + centralHandleSize)
                {
                    touchX = touchPosX;
                    touchY = touchPosY;
                    bTouch = true;
                }
                
                if ( bTouch ) 
                {
                    touchMode = 1;
                    return true;
                }
                else
                {
                    touchPosX = event.getX();
                    touchPosY = event.getY();

                    // The resize handle is a 4*handleRadius square centered on the right edge of
                    // the circle, where onDraw puts the small dot; with the numbers above that
                    // point is (800,500).
                    float zoomHandleXPos = 
                            ( getImageLeft() 
                            + centerX * scale 
                            + handleOffset * scale ) - handleRadius * 2;
                    float zoomHandleYPos = 
                            ( getImageTop() + centerY * scale ) - handleRadius * 2;

                    float zoomHandleSize = handleRadius * 4;
                    if ( touchPosX >= zoomHandleXPos
                            && touchPosX <= zoomHandleXPos + zoomHandleSize
                            && touchPosY >= zoomHandleYPos 
                            && touchPosY <= zoomHandleYPos + zoomHandleSize )
                    {
                        touchX = touchPosX;
                        touchY = touchPosY;
                        bTouch = true;
                    }
                    if (bTouch )
                    {
                        touchMode = 2;
                        return true;
                    }
                    else
                    {
                        touchPosX = event.getX();
                        touchPosY = event.getY();

                        // Each corner handle is hit inside a 4*handleRadius square around it,
                        // twice the drawn radius on each side; corners are tried top-left,
                        // top-right, bottom-left, bottom-right, and the first hit wins.
                        float topLeftHandleXPos =
                                topLeftHandle.posX - handleRadius * 2 ;
                        float topLeftHandleYPos =
                                topLeftHandle.posY - handleRadius * 2 ;
                        
                        float topLeftHandleSize = handleRadius * 4;
                        if (touchPosX >= topLeftHandleXPos
                                && touchPosX <= topLeftHandleXPos + topLeftHandleSize
                                && touchPosY >= topLeftHandleYPos
                                && touchPosY <= topLeftHandleYPos + topLeftHandleSize)
                        {
                            touchX = touchPosX;
                            touchY = touchPosY;
                            bTouch = true;
                        }
                        if (bTouch)
                        {
                            touchMode = 3;
                            return true;
                        }
                        else
                        {
                            touchPosX = event.getX();
                            touchPosY = event.getY();

                            float topRightHandleXPos =
                                topRightHandle.posX - handleRadius * 2 ;
                            float topRightHandleYPos =
                                topRightHandle.posY - handleRadius * 2 ;
                            
                            float topRightHandleSize = handleRadius * 4;
                            if (touchPosX >= topRightHandleXPos
                                    && touchPosX <= topRightHandleXPos + topRightHandleSize
                                    && touchPosY >= topRightHandleYPos
                                    && touchPosY <= topRightHandleYPos + topRightHandleSize)
                            {
                                touchX = touchPosX;
                                touchY = touchPosY;
                                bTouch = true;
                            }
                            if (bTouch)
                            {
                                touchMode = 4;
                                return true;
                            }
                            else
                            {
                                touchPosX = event.getX();
                                touchPosY = event.getY();

                                float bottomLeftHandleXPos =
                                    bottomLeftHandle.posX - handleRadius * 2 ;
                                float bottomLeftHandleYPos =
                                    bottomLeftHandle.posY - handleRadius * 2 ;
                                
                                float bottomLeftHandleSize = handleRadius * 4;
                                if (touchPosX >= bottomLeftHandleXPos
                                        && touchPosX <= bottomLeftHandleXPos + bottomLeftHandleSize
                                        && touchPosY >= bottomLeftHandleYPos
                                        && touchPosY <= bottomLeftHandleYPos + bottomLeftHandleSize)
                                {
                                    touchX = touchPosX;
                                    touchY = touchPosY;
                                    bTouch = true;
                                }
                                if (bTouch)
                                {
                                    touchMode = 5;
                                    return true;
                                }
                                else
                                {
                                    touchPosX = event.getX();
                                    touchPosY = event.getY();

                                    float bottomRightHandleXPos =
                                        bottomRightHandle.posX - handleRadius * 2 ;
                                    float bottomRightHandleYPos =
                                        bottomRightHandle.posY - handleRadius * 2 ;
                                    
                                    float bottomRightHandleSize = handleRadius * 4;
                                    if (touchPosX >= bottomRightHandleXPos
                                            && touchPosX <= bottomRightHandleXPos + bottomRightHandleSize
                                            && touchPosY >= bottomRightHandleYPos
                                            && touchPosY <= bottomRightHandleYPos + bottomRightHandleSize)
                                    {
                                        touchX = touchPosX;
                                        touchY = touchPosY;
                                        bTouch = true;
                                    }
                                    if (bTouch)
                                    {
                                        touchMode = 6;
                                        return true;
                                    }
                                    else 
                                    {
                                        // Nothing was hit, so the press is left unconsumed and
                                        // touchMode stays 0.
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }            
            case MotionEvent.ACTION_MOVE:

                switch ( touchMode ) {

                    // The view-pixel delta is divided by scale for centerX/centerY, which are in
                    // bitmap pixels, while the handles, in view pixels, take it unchanged, so the
                    // whole outline follows the finger; for example, a 30 px drag at scale 10 adds
                    // 3 to centerX. touchX/touchY are reset each event so deltas stay incremental.
                    case 1:
                        deltaX = event.getX() - touchX;
                        centerX += deltaX / scale;
                        touchX = event.getX();
                        deltaY = event.getY() - touchY;
                        centerY += deltaY / scale;
                        touchY = event.getY();

                        topLeftHandle.posX += deltaX;
                        topLeftHandle.posY += deltaY;

                        topRightHandle.posX += deltaX;
                        topRightHandle.posY += deltaY;

                        bottomLeftHandle.posX += deltaX;
                        bottomLeftHandle.posY += deltaY;

                        bottomRightHandle.posX += deltaX;
                        bottomRightHandle.posY += deltaY;

                        break;
                    // Resizing uses only horizontal motion. The new radius must stay above
                    // dotRadius/scale, meaning the on-screen circle must stay larger than the dot
                    // radius in pixels. A rejected step leaves touchX unchanged, so the motion
                    // adds up until a later event passes the test.
                    case 2:
                        deltaX = event.getX() - touchX;
                        if( handleOffset + deltaX / scale > dotRadius * 1.0f / scale )
                        {
                            handleOffset += deltaX / scale;
                            touchX = event.getX();
                            // handleOffset*scale grows by exactly deltaX, so each corner moves
                            // deltaX outward in both x and y and stays on the enlarged square; a
                            // corner that was dragged on its own keeps its vertical offset from
                            // that square.
                            topLeftHandle.posX -= deltaX;
                            topLeftHandle.posY -= deltaX;

                            topRightHandle.posX += deltaX;
                            topRightHandle.posY -= deltaX;

                            bottomLeftHandle.posX -= deltaX;
                            bottomLeftHandle.posY += deltaX;

                            bottomRightHandle.posX += deltaX;
                            bottomRightHandle.posY += deltaX;
                        }
                        break;
                    // Top handles move only vertically and must stay between the top of the circle
                    // and the center line; for example, center y 500 and a radius of 200 view px
                    // allow 300..500. A step that would leave that range is dropped whole rather
                    // than clamped, and since touchY is not updated, the next event measures from
                    // the older point.
                    case 3:
                        deltaY = event.getY() - touchY;

                        if ( topLeftHandle.posY + deltaY >=
                                getImageTop() + centerY * scale - handleOffset * scale
                            && topLeftHandle.posY + deltaY <= 
                                getImageTop() + centerY * scale )
                        {
                            topLeftHandle.posY += deltaY;
                            touchY = event.getY();
                        }
                        break;

                    case 4:
                        deltaY = event.getY() - touchY;

                        if ( topRightHandle.posY + deltaY >=
                                getImageTop() + centerY * scale - handleOffset * scale
                            && topRightHandle.posY + deltaY <= 
                                getImageTop() + centerY * scale )
                        {
                            topRightHandle.posY += deltaY;
                            touchY = event.getY();
                        }
                        break;
                    // Bottom handles use the mirror range, from the center line down to the bottom
                    // of the circle (500..700 in the same example).
                    case 5:
                        deltaY = event.getY() - touchY;

                        if ( bottomLeftHandle.posY + deltaY >=
                                getImageTop() + centerY * scale 
                            && bottomLeftHandle.posY + deltaY <= 
                                getImageTop() + centerY * scale + handleOffset * scale )
                        {
                            bottomLeftHandle.posY += deltaY;
                            touchY = event.getY();
                        }
                        break;

                    case 6:
                        deltaY = event.getY() - touchY;

                        if ( bottomRightHandle.posY + deltaY >=
                                getImageTop() + centerY * scale 
                            && bottomRightHandle.posY + deltaY <= 
                                getImageTop() + centerY * scale + handleOffset * scale )
                        {
                            bottomRightHandle.posY += deltaY;
                            touchY = event.getY();
                        }
                        break;
                }

                // Every move event schedules a redraw, whether or not its step was accepted.
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                // Release ends the drag, and the next press hit-tests again.
                touchMode = 0;
                return true;

            default:
                return false;

        }


    }

    /**
     * The view's size comes from width and height rather than from layout, and the view listens to
     * its own touches. The bitmap is only stored here; handles and eyeBitmap do not exist until
     * setupHandles runs.
     */
    public EyeColorView( Context context, int width, int height, Bitmap bitmap ) {
           
        super( context );
        setOnTouchListener( this );
        viewWidth = width;
        viewHeight = height;
        sourceBitmap = bitmap;

        handlePaint = new Paint();
        handlePaint.setColor( Color.RED );
        handlePaint.setStrokeWidth(10);
        handlePaint.setStyle( Paint.Style.STROKE );

        handleFillPaint = new Paint();
        handleFillPaint.setColor(Color.RED);

        cropPaint = new Paint();
        cropPaint.setColor( Color.GREEN );
        cropPaint.setStrokeWidth( 5 );
        cropPaint.setStyle(Paint.Style.STROKE);

        centerPaint = new Paint();
        centerPaint.setColor( Color.GREEN );
        // The conversion needs getContext(), which super(context) has already set.
        handleRadius = dpToPx( handleRadius );
        dotRadius = dpToPx( dotRadius );
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 25 dp at density
     * 1.5 is 37.5, which becomes 38.
     */
    public int dpToPx (int dp)
    {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Reverses the placement getImageLeft()+x*scale, turning a view-pixel point into eyeBitmap
     * pixels in a new EyePoint; for example, (800,500) with left 0, top 200 and scale 10 gives
     * (80,30).
     */
    public EyePoint toImageCoords (EyePoint point)
    {
        return new EyePoint (
                (point.posX - getImageLeft()) / scale,
                (point.posY - getImageTop()) / scale);
    }

    /**
     * Must run after setCx, setCy and setEyeDistance, with values in sourceBitmap pixels, and
     * before the view is drawn or touched. The crop is 0.5 by 0.3 eye distances, starting 0.3 left
     * of and 0.15 above the center; for example, center (500,400) and distance 200 crop a 100×60
     * region at (440,370). The rectangle must lie inside sourceBitmap, or Bitmap.createBitmap
     * throws.
     */
    public void setupHandles ()
    {
        cropX = centerX - eyeDistance * 0.3f;
        cropY = centerY - eyeDistance * 0.15f;

        eyeBitmap = Bitmap.createBitmap(sourceBitmap,
                (int) (centerX - eyeDistance * 0.3f), (int) (centerY - eyeDistance * 0.15f),
                (int) (eyeDistance * 0.5f), (int) (eyeDistance * 0.3f));

        // The center is rewritten relative to the crop, (60,30) in the example; from here on
        // centerX/centerY hold eyeBitmap pixels and the source-pixel values are gone.
        centerX = eyeDistance * 0.3f;
        centerY = eyeDistance * 0.15f;

        // Scaling to the view width makes getImageLeft() 0; with a 1000×1000 view the example
        // gives scale 10 and getImageTop() 200.
        scale = viewWidth / (float) eyeBitmap.getWidth();
        handleOffset = eyeDistance * 0.10f;
        // onDraw draws the circle under canvas.scale(scale), so dividing here keeps its stroke 5
        // view pixels wide.
        cropPaint.setStrokeWidth(5.0f / scale);
        
        // Corners of a square with half-side handleOffset*scale around the center in view pixels;
        // in the example, center (600,500) and half-side 200 put them at (400,300), (800,300),
        // (400,700) and (800,700).
        float topLeftHandleXPos =  
                ( getImageLeft() + centerX * scale ) - handleOffset * scale;
        float topLeftHandleYPos =   
                ( getImageTop() + centerY * scale ) - handleOffset * scale;

            topLeftHandle = new EyePoint( topLeftHandleXPos, topLeftHandleYPos );

        float topRightHandleXPos =  
                (  getImageLeft() + centerX * scale + handleOffset * scale ); 

        float topRightHandleYPos =   
                ( getImageTop() + centerY * scale) - handleOffset * scale;

            topRightHandle = new EyePoint( topRightHandleXPos, topRightHandleYPos );

        float bottomLeftHandleXPos =    
                ( getImageLeft() + centerX * scale ) - handleOffset * scale;  

        float bottomLeftHandleYPos =  
                ( getImageTop() + centerY * scale + handleOffset * scale ); 

            bottomLeftHandle = new EyePoint( bottomLeftHandleXPos, bottomLeftHandleYPos );

        float bottomRightHandleXPos = 
                ( getImageLeft() + centerX * scale + handleOffset * scale  ); 

        float bottomRightHandleYPos =   
                ( getImageTop() + centerY * scale + handleOffset * scale ); 

            bottomRightHandle = new EyePoint( bottomRightHandleXPos, bottomRightHandleYPos );
    }

    /**
     * Returns the center in whichever space it holds: sourceBitmap pixels before setupHandles,
     * eyeBitmap pixels after.
     */
    public float getCx() {return centerX;}
    public float getCy() {return centerY; }

    public float getEyeDistance() {
        return eyeDistance;
    }

    /**
     * Builds a square bitmap 2*handleOffset eyeBitmap pixels on a side, so handleOffset 20 gives
     * 40×40. The outline is drawn black on a transparent bitmap the size of the crop, then
     * composited onto a green filled circle with SRC_IN. Wherever that bitmap covers the mask,
     * SRC_IN keeps black only where the outline and the circle overlap and leaves every other
     * pixel transparent.
     */
    public Bitmap getEyeMask ()
    {
        // padding is in view pixels and is divided by scale along with the rest of the outline, so
        // the curves bulge as much as they would on screen with this padding.
        int padding = dpToPx(25);
        Bitmap trisqueMask = Bitmap.createBitmap(eyeBitmap.getWidth(), eyeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas trisqueCanvas = new Canvas(trisqueMask);
        Bitmap mask = Bitmap.createBitmap((int) (handleOffset * 2), (int) (handleOffset * 2), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);

        Paint blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);
        Paint greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        maskCanvas.drawCircle(mask.getWidth() * 0.5f, mask.getHeight() * 0.5f, mask.getWidth() * 0.5f, greenPaint);

        Path eyePath = new Path();
        // Each handle is converted from view to eyeBitmap pixels the way toImageCoords does it.
        // The control point sits padding above the midpoint of the two top handles, so the curve's
        // apex rises half of padding above their chord; the bottom curve mirrors this below.
        eyePath.moveTo((topLeftHandle.posX - getImageLeft()) / scale, (topLeftHandle.posY - getImageTop()) / scale);
        eyePath.quadTo(((topRightHandle.posX + topLeftHandle.posX) / 2.0f - getImageLeft()) / scale,
                ((topRightHandle.posY - padding + topLeftHandle.posY - padding) / 2.0f - getImageTop()) / scale,
                (topRightHandle.posX - getImageLeft()) / scale,
                (topRightHandle.posY - getImageTop()) / scale);
        eyePath.lineTo((bottomRightHandle.posX - getImageLeft()) / scale,
                (bottomRightHandle.posY - getImageTop()) / scale);
        eyePath.quadTo(((bottomLeftHandle.posX + bottomRightHandle.posX) / 2.0f - getImageLeft()) / scale,
                ((bottomLeftHandle.posY + padding + bottomRightHandle.posY + padding) / 2.0f - getImageTop()) / scale,
                (bottomLeftHandle.posX - getImageLeft()) / scale,
                (bottomLeftHandle.posY - getImageTop()) / scale);
        eyePath.lineTo((topLeftHandle.posX - getImageLeft()) / scale,
                (topLeftHandle.posY - getImageTop()) / scale);

        trisqueCanvas.drawPath(eyePath, blackPaint);

        Paint inMaskEye = new Paint(); 
        inMaskEye.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Offsetting by half the mask size minus the center puts the eye center at the mask's
        // middle; for example, handleOffset 20 and center (60,30) draw the crop at (-40,-10).
        maskCanvas.drawBitmap(trisqueMask, mask.getWidth() * 0.5f - centerX, mask.getHeight() * 0.5f - centerY, inMaskEye);
                
        return mask;
    }

    /**
     * The four edge getters place eyeBitmap, enlarged by scale, centered in the view; each needs
     * setupHandles to have created eyeBitmap.
     */
    public float getImageBottom() {
        return viewHeight * 0.5f + eyeBitmap.getHeight() * scale * 0.5f;
    }

    public float getImageLeft() {
        return (viewWidth * 0.5f - eyeBitmap.getWidth() * scale * 0.5f);
    }

    public float getImageRight() {
        return (viewWidth * 0.5f + eyeBitmap.getWidth() * scale * 0.5f);
    }

    public float getImageTop() {
        return (viewHeight * 0.5f - eyeBitmap.getHeight() * scale * 0.5f);
    }

    /**
     * Draws in two passes: the bitmap, eye circle and center dot go under canvas.scale about the
     * view center and so use eyeBitmap pixels, then the resize dot, the four handles and the two
     * lid curves are drawn directly in view pixels.
     */
    @Override
    public void onDraw (Canvas canvas)
    {
        super.onDraw(canvas);
      
        canvas.save();
        // Scaling about the view center maps the bitmap drawn at (viewWidth-w)/2 to getImageLeft()
        // and widens it to w*scale, matching the positions onTouch tests against.
        canvas.scale(scale, scale, viewWidth * 0.5f, viewHeight * 0.5f);
        canvas.drawBitmap(eyeBitmap, viewWidth * 0.5f - eyeBitmap.getWidth() * 0.5f,
                viewHeight * 0.5f - eyeBitmap.getHeight() * 0.5f, null);
        canvas.drawCircle(viewWidth * 0.5f - eyeBitmap.getWidth() * 0.5f + centerX,
                viewHeight * 0.5f - eyeBitmap.getHeight() * 0.5f + centerY,
                handleOffset, cropPaint);
            // Dividing by scale keeps the dot dotRadius view pixels wide under the scaled canvas.
            canvas.drawCircle(viewWidth * 0.5f - eyeBitmap.getWidth() * 0.5f + centerX,
            viewHeight * 0.5f - eyeBitmap.getHeight() * 0.5f + centerY,
            dotRadius / scale, centerPaint);
        canvas.restore();
        canvas.save();
        // The resize dot at the circle's right edge, the point that onTouch's mode 2 hit square is
        // centered on.
        canvas.drawCircle(
                getImageLeft() + centerX * scale + handleOffset * scale,
                getImageTop() + centerY * scale,
                dotRadius, centerPaint);

        canvas.drawCircle(topLeftHandle.posX,topLeftHandle.posY,        
            handleRadius, handleFillPaint);
        canvas.drawCircle(topRightHandle.posX, topRightHandle.posY,
            handleRadius, handleFillPaint);
        canvas.drawCircle(bottomLeftHandle.posX, bottomLeftHandle.posY,
            handleRadius, handleFillPaint);
        canvas.drawCircle(bottomRightHandle.posX, bottomRightHandle.posY, 
            handleRadius, handleFillPaint);
        
        Path topCropPath = new Path();
        topCropPath.moveTo( topLeftHandle.posX, topLeftHandle.posY );
        // The control point is 24 view pixels above the handles' midpoint, so the top curve's apex
        // rises 12 pixels above their chord; the bottom curve mirrors it downward.
        topCropPath.quadTo ( ( topRightHandle.posX + topLeftHandle.posX )/2, 
            ( topRightHandle.posY - 24.0f + topLeftHandle.posY - 24.0f )/2, 
            topRightHandle.posX, topRightHandle.posY);
        canvas.drawPath(topCropPath, handlePaint);
        Path bottomCropPath = new Path();
        bottomCropPath.moveTo(bottomLeftHandle.posX, bottomLeftHandle.posY);
        bottomCropPath.quadTo(( bottomLeftHandle.posX + bottomRightHandle.posX)/2,
                (bottomRightHandle.posY + 24.0f + bottomLeftHandle.posY + 24.0f)/2,
                bottomRightHandle.posX, bottomRightHandle.posY);
        canvas.drawPath(bottomCropPath, handlePaint);
    }
 
    /**
     * Ignores the measure specs and reports the size passed to the constructor.
     */
    @Override
    public void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        setMeasuredDimension( viewWidth, viewHeight );
    }


    /**
     * Expects sourceBitmap pixels when called before setupHandles; after that the value is read as
     * eyeBitmap pixels, and the handles are not moved to match.
     */
    public void setCx (float cx) 
    {
        this.centerX = cx;
    }

    public void setCy (float cy)
    {
        this.centerY = cy;
    }

    /**
     * setupHandles reads this to size the crop and the circle.
     */
    public void setEyeDistance(float eyeDistance) 
    {
        this.eyeDistance = eyeDistance;
    }
}
