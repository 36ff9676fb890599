/*
 * Shows the photo with two draggable eye markers. One finger moves a marker or pans the image, and
 * two fingers pinch-zoom it. Touch handling writes marker positions into the shared FaceEyes, and
 * the image centre, drag point and scale into the EditorModel, then invalidates. onDraw reads that
 * same state to repaint the overlay and the image. While a marker is held, onDraw also builds a
 * magnifier: a marker-sized crop of the background around the marker, masked, enlarged, framed and
 * drawn above the finger.
 */
package app.eye.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.eye.model.EditorModel;

public class EyeEditorView extends View implements View.OnTouchListener {
	/**
	 * Cumulative pinch zoom, starting at 1 and multiplied by each scale step. Eye drags divide
	 * finger movement by it to turn screen pixels into bitmap pixels.
	 */
	public float scale = 1;

	public ScaleGestureDetector sgd;

	/**
	 * Records what the current single-finger gesture moves: 1 is the left eye, 2 the right eye and
	 * 3 the image. ACTION_MOVE branches on it.
	 */
	public int mode;
	public EyeMarker activeEye;
	public FaceEyes faceEyes;
	public EditorModel model;

	public EyeEditorView(Context context, int windowWidth, int windowHeight, EditorModel model) {
		super(context);

		{
			mode = 3;
		}
		this.model = model;
		this.setOnTouchListener(this);

		faceEyes = new FaceEyes(context, model.bitmap, model);
		sgd = new ScaleGestureDetector(context, new ScaleListener());
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		{
			// The overlay canvas is rebuilt from scratch each frame: it is cleared, the background
			// is copied in, then both markers go on top. Because of the clear, old marker
			// positions leave no trace.
			model.overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			model.overlayCanvas.drawBitmap(model.backgroundBitmap, 0f, 0f, null);

			faceEyes.leftEye.draw(model.overlayCanvas);
			faceEyes.rightEye.draw(model.overlayCanvas);

			canvas.save();
			// Scaling about the image centre and then drawing the bitmap centred on that same
			// point keeps the centre fixed while zooming.
			canvas.scale(model.scale, model.scale, model.centerX, model.centerY);
			canvas.drawBitmap(model.bitmap,model.centerX -model.bitmap.getWidth() * 0.5f,model.centerY - model.bitmap.getHeight() * 0.5f,null);
			canvas.restore();
		}

		if (faceEyes.activeHandle != null && faceEyes.maskBitmap != null && faceEyes.boundaryBitmap != null)
		{
			//clear the drawing buffer
			faceEyes.composedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			//draw the eye mask into the compositing buffer
			faceEyes.composedCanvas.drawBitmap(faceEyes.maskBitmap, 0, 0, null);

			/*fill the eye layer with black; it is later drawn onto the mask
			with SRC_IN composition mode so only the mask region shows*/
			faceEyes.eyeLayerCanvas.drawColor(Color.BLACK);

			// The marker-sized crop is magnified to fill the frame: 300 / 128 gives 2.34.
			float scale = (float) faceEyes.boundaryBitmap.getWidth() / faceEyes.markerBitmap.getWidth();

			float dstLeft, dstTop;
			{
				//getting the rectangle of the current preview bitmap within parent canvas and its corresponding source rectangle
				int srcLeft, srcTop, srcRight, srcBottom;
				// Each axis picks one of three crops so the source rectangle stays inside the
				// background. srcRight and srcBottom are passed to createBitmap as width and
				// height, not as edges. Example near the left edge: with a 128-pixel marker and
				// posX 40, the crop starts at x 0 and is 104 wide. It is drawn at dstLeft 24, so
				// the eye stays centred in the layer.
				if ((faceEyes.activeHandle.posX - faceEyes.markerBitmap.getWidth()*0.5f) <= 0) {
					srcRight = (int) (faceEyes.activeHandle.posX + faceEyes.markerBitmap.getWidth()*0.5f);
					dstLeft = faceEyes.markerBitmap.getWidth() - srcRight;
					srcLeft = 0;
				}
				else if((faceEyes.activeHandle.posX + faceEyes.markerBitmap.getWidth()*0.5f) >= faceEyes.model.backgroundBitmap.getWidth()){
					// Near the right edge, the crop starts half a marker left of the eye and runs
					// to the background's right edge. It is drawn from the layer's left side.
					srcLeft = (int) (faceEyes.activeHandle.posX - faceEyes.markerBitmap.getWidth()*0.5f);
					srcRight = (int) (faceEyes.model.backgroundBitmap.getWidth() - faceEyes.activeHandle.posX + faceEyes.markerBitmap.getWidth()*0.5f);
					dstLeft = 0;
				}
				else{
					// Away from the edges, the crop is a full marker-sized square centred on the
					// eye, drawn at offset 0.
					srcLeft = (int) (faceEyes.activeHandle.posX - faceEyes.markerBitmap.getWidth()*0.5f);
					srcRight = faceEyes.markerBitmap.getWidth();
					dstLeft = faceEyes.markerBitmap.getWidth() - srcRight;
				}
				// The vertical axis uses the same three cases, with heights in place of widths.
				if((faceEyes.activeHandle.posY - faceEyes.markerBitmap.getHeight()*0.5f) <= 0){
					srcBottom = (int) (faceEyes.activeHandle.posY + faceEyes.markerBitmap.getHeight()*0.5f);
					dstTop = faceEyes.markerBitmap.getHeight() - srcBottom;
					srcTop = 0;
				}
				else if((faceEyes.activeHandle.posY + faceEyes.markerBitmap.getHeight()*0.5f) >= faceEyes.model.backgroundBitmap.getHeight()){
					srcTop = (int) (faceEyes.activeHandle.posY - faceEyes.markerBitmap.getHeight()*0.5f);
					srcBottom = (int) (faceEyes.model.backgroundBitmap.getHeight() - faceEyes.activeHandle.posY + faceEyes.markerBitmap.getHeight()*0.5f);
					dstTop = 0;
				}
				else{
					srcTop = (int) (faceEyes.activeHandle.posY - faceEyes.markerBitmap.getHeight()*0.5f);
					srcBottom = faceEyes.markerBitmap.getHeight();
					dstTop = faceEyes.markerBitmap.getHeight() - srcBottom;
				}
				// A new crop bitmap is created on every frame while a marker is held.
				faceEyes.eyeCrop = Bitmap.createBitmap(faceEyes.model.backgroundBitmap,srcLeft,srcTop,srcRight,srcBottom);
			}

			//draw a magnifying glass within the preview bitmap
			faceEyes.composedCanvas.save();
			// Zooming the composed canvas about its centre, then drawing the centred eye layer,
			// enlarges the crop to the frame size. The SRC_IN paint keeps it only where the mask
			// just drawn is opaque. The black fill shows wherever the crop did not reach.
			faceEyes.composedCanvas.scale(scale, scale, faceEyes.composedBitmap.getWidth() * 0.5f, faceEyes.composedBitmap.getHeight() * 0.5f);
			faceEyes.eyeLayerCanvas.drawBitmap(faceEyes.eyeCrop, dstLeft, dstTop, null);
			faceEyes.composedCanvas.drawBitmap(faceEyes.eyeLayer, faceEyes.composedBitmap.getWidth() * 0.5f - faceEyes.eyeLayer.getWidth() * 0.5f, faceEyes.composedBitmap.getHeight() * 0.5f - faceEyes.eyeLayer.getHeight() * 0.5f, faceEyes.paint);
			faceEyes.composedCanvas.restore();
			// The frame is drawn after restore, so it keeps its own size and sits on top of the
			// magnified content.
			faceEyes.composedCanvas.drawBitmap(faceEyes.boundaryBitmap, faceEyes.composedBitmap.getWidth() * 0.5f - faceEyes.boundaryBitmap.getWidth() * 0.5f, faceEyes.composedBitmap.getHeight() * 0.5f - faceEyes.boundaryBitmap.getHeight() * 0.5f, null);

			//draw the bitmap to the view canvas
			canvas.drawBitmap(faceEyes.composedBitmap, faceEyes.panX + faceEyes.model.offsetX() - faceEyes.boundaryBitmap.getWidth() * 0.5f, faceEyes.panY + faceEyes.model.offsetY() - faceEyes.boundaryBitmap.getHeight(), null);
			// panX plus offsetX is the touch x, so the preview is centred over the finger with its
			// bottom edge at the touch point. The marker is drawn in the middle of that preview.
			canvas.drawBitmap(faceEyes.markerBitmap, faceEyes.panX + faceEyes.model.offsetX() - faceEyes.markerBitmap.getWidth() * 0.5f, faceEyes.panY + faceEyes.model.offsetY() - faceEyes.boundaryBitmap.getHeight() * 0.5f - faceEyes.markerBitmap.getHeight() * 0.5f, null);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// in case of multi-finger touch, the background image is scaled.
		if(event.getPointerCount()<2) {

			// With a single pointer, getAction carries no pointer index, so it equals the plain
			// action constants.
			int eventMode = event.getAction();

			//transformation/movement stops here
			if (eventMode == MotionEvent.ACTION_UP) {
				// Dropping the handle on lift hides the magnifier on the next draw.
				faceEyes.activeHandle = null;
				invalidate();
				return true;
			}
			//drag
			else if (eventMode == MotionEvent.ACTION_DOWN) {
				//check whether the touch lies within the scaled image
				boolean hit = false;

				// The image's on-screen bounds are its bitmap size times model.scale, centred on
				// model.centerX/centerY. A touch outside them is left unconsumed by returning
				// false.
				double lowX = model.centerX - model.bitmap.getWidth() * model.scale / 2.0f;
				double highX = model.centerX + model.bitmap.getWidth() * model.scale / 2.0f;
				double lowY = model.centerY - model.bitmap.getHeight() * model.scale / 2.0f;
				double highY = model.centerY + model.bitmap.getHeight() * model.scale / 2.0f;

				double x = event.getX();
				double y = event.getY();

				if (lowX <= x && x <= highX && lowY <= y && y <= highY) {
					// Recording the touch here gives a later image pan its starting reference
					// point.
					model.dragX = (float)x;
					model.dragY = (float)y;
					hit = true;
				}

				if (!hit) return false;

				// Markers are tested left first, so where the two overlap the left eye wins.
				if(faceEyes.leftEye.hitTest(event.getX(), event.getY())) {
					mode = 1;
					activeEye = faceEyes.leftEye;
					faceEyes.activeHandle = activeEye;
				}
				else if(faceEyes.rightEye.hitTest(event.getX(), event.getY())) {
					mode = 2;
					activeEye = faceEyes.rightEye;
					faceEyes.activeHandle = activeEye;
				}
				else{
					// A touch off both markers starts an image pan. The handle is cleared, so no
					// magnifier is drawn.
					faceEyes.panX = event.getX() - model.offsetX();
					faceEyes.panY = event.getY() - model.offsetY();
					mode = 3;
					faceEyes.activeHandle = null;
				}

				return true;
			}
			else if(eventMode == MotionEvent.ACTION_MOVE) {

				if (mode == 3) {
					// The centre moves by the finger's step since the last event, and that
					// position becomes the new reference. Steps therefore add up to the full
					// finger travel.
					model.centerX += event.getX() - model.dragX;
					model.centerY += event.getY() - model.dragY;
					model.dragX = event.getX();
					model.dragY = event.getY();
				}
				else {
					// The finger's step is divided by the pinch scale to give bitmap pixels: at
					// scale 2, a 10-pixel move shifts the eye 5 pixels.
					float deltaX = (event.getX() - model.offsetX() - activeEye.dragOffsetX);
					deltaX/=scale;
					float deltaY = event.getY() - model.offsetY();
					deltaY = (deltaY - activeEye.dragOffsetY);
					deltaY/=scale;
					// Each axis moves only if the eye stays within the background's bounds. If a
					// step is refused, the drag offset is not updated, so the step stays pending
					// and applies once the finger comes back in range.
					if (activeEye.posX + deltaX <= model.backgroundBitmap.getWidth() && activeEye.posX + deltaX >= 0) {
						activeEye.posX += deltaX;
						activeEye.dragOffsetX = event.getX() - model.offsetX();
					}
					if (activeEye.posY + deltaY <= model.backgroundBitmap.getHeight() && activeEye.posY + deltaY >= 0) {
						activeEye.posY += deltaY;
						activeEye.dragOffsetY = event.getY() - model.offsetY();
					}

					// The pan point follows the finger so the magnifier moves with it.
					faceEyes.panX = event.getX() - model.offsetX();
					faceEyes.panY = event.getY() - model.offsetY();
				}
				invalidate();
				return true;
			}
		}
		else{
			sgd.onTouchEvent(event);
			// When one of two fingers lifts, the one that stays pans on from where it is.
			if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
				// With two pointers their indices are 0 and 1, so 1 minus the lifting index
				// selects the finger that stays.
				model.dragX = event.getX(1 - event.getActionIndex());
				model.dragY = event.getY(1 - event.getActionIndex());
			}
		}

		return false;
	}

	public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The zoom has no bounds here; for example, two steps of 1.1 give 1.21.
			scale *= detector.getScaleFactor();
			model.scale = scale;
			invalidate();
			return true;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The size in each spec is used whatever the spec's mode, so the view claims all the space
		// it is offered.
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}
}
