/*
 * Renders the photo with a lens image laid over each eye; one finger pans the result and two
 * fingers pinch-zoom it. Each draw clears an off-screen composite the size of the photo and copies
 * the photo in. It then rebuilds each eye overlay: the mask is drawn first, then the lens, resized
 * to fit, with SRC_IN. The overlays are drawn at their eye positions with the chosen opacity, and
 * the composite goes to the view scaled about centerX/centerY. setLeftOverlay and setRightOverlay
 * must run before the first draw, because onDraw uses both overlays without checks.
 */
package app.eye.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.globalcoporation.prireto.R;

public class LensView extends View implements View.OnTouchListener {
	public void setLeftOverlay(Bitmap image, float x, float y) {
		// The mutable copy is the drawing buffer for each frame, and the untouched original is
		// kept as the mask redrawn into it. x and y give the overlay's centre in photo pixels.
		leftOverlay = image.copy(Bitmap.Config.ARGB_8888, true);
		leftMask = image;
		this.leftX = x;
		this.leftY = y;
		leftOverlayCanvas = new Canvas(leftOverlay);
		invalidate();
	}

	public void setRightOverlay(Bitmap image, float x, float y) {
		rightOverlay = image.copy(Bitmap.Config.ARGB_8888, true);
		rightMask = image;
		this.rightX = x;
		this.rightY = y;
		rightOverlayCanvas = new Canvas(rightOverlay); //creating a new canvas with the rightOverlay as drawing buffer
		invalidate();
	}

	public float getScaleFactor() {
		return this.scaleFactor;
	}

	public void setEyeMode(int mode) {
		// Mode 1 shows only the left overlay, 2 only the right, and 3 both. Any other value leaves
		// the flags unchanged but still triggers a redraw.
		if (mode==1){
			showLeft = true;
			showRight = false;
			showBoth=false;
		}
		else if(mode==2){
			showLeft=false;
			showRight=true;
			showBoth=false;
		}
		else if(mode==3){
			showLeft=false;
			showRight=false;
			showBoth=true;

		}

		invalidate();
	}

	public void setOpacity(int opacity){
		// The value becomes overlayPaint's alpha at the next draw, so 0 to 255 is the meaningful
		// range.
		this.opacity = opacity;
		invalidate();
	}

	public void setScaleFactor(float scaleFactor) {

		// No invalidate is called here, so the new factor appears only on the next redraw.
		this.scaleFactor = scaleFactor;
	}

	public void setSelectedLens(int resId) {
		this.overlaysHidden = false;
		// The old lens is recycled before the new one is decoded. Anything still holding the old
		// bitmap can no longer draw it.
		lensBitmap.recycle();
		lensBitmap = null;
		lensBitmap = BitmapFactory.decodeResource(getResources(), resId);
		invalidate();

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		// Width follows the parent, while height stays fixed to the height given at construction.
		setMeasuredDimension(width, viewHeight);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		overlayPaint.setAlpha(opacity);

		//clear the cached bitmap
		compositeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		//draw the background image into the composite layer
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			compositeCanvas.drawBitmap(sourceBitmap, 0, 0, null);
		}

		//scale the lens bitmap to the overlay size and draw it into the overlay
		//with SRC_IN composition mode so it is clipped to the overlay's shape
		float scale = leftOverlay.getWidth()*1.0f/lensBitmap.getWidth()*1.0f;
		// The overlay is reset to the eye mask every frame before the lens is drawn into it, and
		// SRC_IN keeps the lens inside the mask's opaque area.
		leftOverlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		leftOverlayCanvas.drawBitmap(leftMask, 0, 0, null);
		leftOverlayCanvas.save();
		// Drawing the lens centred and scaling about the overlay centre fits the lens width to the
		// overlay. For example, a 400-pixel lens on a 200-pixel overlay is drawn at 0.5.
		leftOverlayCanvas.scale(scale, scale, leftOverlay.getWidth() * 0.5f, leftOverlay.getHeight() * 0.5f);
		leftOverlayCanvas.drawBitmap(lensBitmap, leftOverlay.getWidth() * 0.5f - lensBitmap.getWidth() * 0.5f, leftOverlay.getHeight() * 0.5f - lensBitmap.getHeight() * 0.5f, maskPaint);
		leftOverlayCanvas.restore();



		//same for the right overlay
		scale = rightOverlay.getWidth()*1.0f/lensBitmap.getWidth()*1.0f;
		rightOverlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		rightOverlayCanvas.drawBitmap(rightMask, 0, 0, null);
		rightOverlayCanvas.save();
		rightOverlayCanvas.scale(scale, scale, rightOverlay.getWidth() * 0.5f, rightOverlay.getHeight() * 0.5f);
		rightOverlayCanvas.drawBitmap(lensBitmap, rightOverlay.getWidth() * 0.5f - lensBitmap.getWidth() * 0.5f, rightOverlay.getHeight() * 0.5f - lensBitmap.getHeight() * 0.5f, maskPaint);
		rightOverlayCanvas.restore();


		// Overlays are drawn only while overlaysHidden is false; setSelectedLens clears it.
		if(!this.overlaysHidden) {
			//overlay the lens images on the composite canvas
			if (showLeft || showBoth) {
				// Overlays are positioned by their centres in photo pixels, so they follow the
				// photo through the later pan and scale.
				compositeCanvas.drawBitmap(leftOverlay, leftX - leftOverlay.getWidth() * 0.5f, leftY - leftOverlay.getHeight() * 0.5f, overlayPaint);
			}
			if (showRight || showBoth) {
				compositeCanvas.drawBitmap(rightOverlay, rightX - rightOverlay.getWidth() * 0.5f, rightY - rightOverlay.getHeight() * 0.5f, overlayPaint);
			}
		}

		canvas.save();
		// Scaling about the centre and drawing the composite centred on it keeps that point fixed
		// as scaleFactor changes.
		canvas.scale(scaleFactor, scaleFactor, centerX, centerY);
		canvas.drawBitmap(compositeBitmap, centerX - compositeBitmap.getWidth() * 0.5f, centerY - compositeBitmap.getHeight() * 0.5f, null);
		canvas.restore();
	}

	public int viewWidth;
	public int viewHeight;


	public Paint maskPaint;
	public Paint overlayPaint;
	public Canvas compositeCanvas;
	public Bitmap compositeBitmap;
	public Bitmap sourceBitmap;
	public Bitmap leftOverlay;
	public Bitmap rightOverlay;
	public Bitmap leftMask;
	public Bitmap rightMask;
	public Bitmap lensBitmap;

	public boolean showLeft;
	public boolean showRight;
	public boolean showBoth = true;

	public int opacity;

	public float leftX;
	public float leftY;
	public Canvas rightOverlayCanvas;
	public float rightX;
	public float rightY;

	public boolean overlaysHidden;

	public ScaleGestureDetector zoom;
	public float lastTouchX;
	public float lastTouchY;
	public float dragX;
	public float dragY;

	public Canvas leftOverlayCanvas;
	public float scaleFactor = 1.0f;
	public float centerX;
	public float centerY;

	public LensView(Context con, int width, int height, Bitmap bitmap)
	{
		super(con);

		this.sourceBitmap = bitmap;
		this.viewWidth = width;
		this.viewHeight = height;
		lensBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eye_1);
		maskPaint = new Paint();
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		overlayPaint = new Paint();
		compositeBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		compositeCanvas = new Canvas(compositeBitmap);
		zoom = new ScaleGestureDetector(con, new ZoomListener());

		this.setOnTouchListener(this);

		centerX=width*0.5f;
		centerY=height*0.5f;

		// The initial factor fits the photo's longer side to the view. A 2160 by 1440 photo in a
		// 1080-wide view gets 0.5, centred in the view.
		if(compositeBitmap.getWidth()>=compositeBitmap.getHeight())
			scaleFactor = width * 1.0f / compositeBitmap.getWidth() * 1.0f;
		else
			scaleFactor = height * 1.0f / compositeBitmap.getHeight() * 1.0f;
		// A zero factor, for example from a width of 0, would make the image invisible.
		if(scaleFactor==0.0f){
			scaleFactor=1.0f;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// single-finger touch pans the image, multi-finger touch scales it
		if(event.getPointerCount()==1) {

			int eventMode = event.getAction();
			if (eventMode == MotionEvent.ACTION_DOWN) {

				float x = event.getX();
				float y = event.getY();

				// The hit box is the composite's size times scaleFactor, around the centre. A miss
				// returns false. A hit falls through to return true, which keeps the gesture.
				float minX = (centerX - compositeBitmap.getWidth() * 0.5f * scaleFactor);
				float maxX = (minX + compositeBitmap.getWidth() * scaleFactor);
				float minY = (centerY - compositeBitmap.getHeight() * 0.5f * scaleFactor);
				float maxY = (minY + compositeBitmap.getHeight() * scaleFactor);

				boolean hit =true;

				if (x < minX) hit = false;
				else if (x > maxX) hit = false;
				else if (y < minY) hit = false;
				else if (y > maxY) hit = false;

				if(hit){
					lastTouchX = x;
					lastTouchY = y;
				}

				if (!hit) return false;

			} else if (eventMode == MotionEvent.ACTION_MOVE) {

				// The delta is measured since the last event, so each move adds only the new step.
				dragX = event.getX() - lastTouchX;
				dragY = event.getY() - lastTouchY;

				// The centre is in view pixels, so it follows the finger; it is clamped to the view's
				// bounds.
				centerX += dragX;
				centerY += dragY;
				// The centre is clamped to the view. With viewWidth 1080 and centerX 1070, a drag
				// of 30 gives 1100, which is clamped to 1080. Because the centre cannot leave the
				// view, the photo cannot be pushed fully off screen.
				if (centerX < 0 || centerX > viewWidth) {
					if (centerX > 0)
						centerX = viewWidth;
					else
						centerX = 0;
				}
				if (centerY < 0 || centerY > viewHeight) {
					if (centerY > 0)
						centerY = viewHeight;
					else
						centerY = 0;
				}

				lastTouchX = event.getX();
				lastTouchY = event.getY();
				invalidate();
				return true;
			}
		}
		else{
			zoom.onTouchEvent(event);
			// When one of two fingers lifts, the one that stays drags on from where it is.
			if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
				lastTouchX = event.getX(1 - event.getActionIndex());
				lastTouchY = event.getY(1 - event.getActionIndex());
			}
		}
		return true;
	}

	public class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// A step is accepted only if the new factor times the width is at least half the
			// width, where the half uses integer division. With width 1000 and factor 0.52, a step
			// of 0.9 gives 468. That is below 500, so the step is ignored and the factor is
			// unchanged. Growth has no upper limit.
			if(scaleFactor * detector.getScaleFactor()* compositeBitmap.getWidth()>=compositeBitmap.getWidth()/2) {
				scaleFactor *= detector.getScaleFactor();
				invalidate();
			}
			return true;
		}
	}
}
