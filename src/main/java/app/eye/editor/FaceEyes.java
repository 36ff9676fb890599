/*
 * Loads the marker, mask and preview-frame images, places the two eye markers, and allocates the
 * buffers EyeEditorView uses to build its magnifier. To place the markers, it runs the platform
 * face detector on a grayscale copy of the photo. The eyes go half the eye distance either side of
 * the first face's midpoint; if no face is found, they go around the image centre. The compositing
 * buffers and the SRC_IN paint are created once here and reused on every draw.
 */
package app.eye.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.FaceDetector;
import android.media.FaceDetector.Face;

import com.globalcoporation.prireto.R;

import app.eye.model.EditorModel;

public class FaceEyes
{
	public EditorModel model;
	public Bitmap markerBitmap;
	public Bitmap maskBitmap; //bitmap with areas of zoom layer to be drawn
	
	public Canvas composedCanvas;
	public Bitmap composedBitmap;
	public Bitmap boundaryBitmap;
	
	public int faceCount;
	public float[] faceX;
	public float[] faceY;
	public float[] eyeDistance;
	public EyeMarker leftEye;
	public EyeMarker rightEye;
	
	/**
	 * Set while an eye is being dragged. The view draws the magnifier only when this is non-null.
	 */
	public EyeMarker activeHandle;
	public Canvas eyeLayerCanvas;
	public Bitmap eyeLayer;
	public Paint paint;
	public Bitmap eyeCrop;
	/**
	 * panX and panY hold the last touch position relative to the model offset.
	 */
	public float panX;
	public float panY;
	
	public FaceEyes(Context context, Bitmap backgroundImage, EditorModel model) {
		paint = new Paint();
		this.model = model;
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		markerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.switcher_markers_eye);
		
		maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.switcher_mask_eye);
		boundaryBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.switcher_preview_eyeboundry);
		
		leftEye = new EyeMarker(model, markerBitmap);
		rightEye = new EyeMarker(model, markerBitmap);
		
		faceCount = 0;

		//face detection for positioning eye markers
		{
			int h = backgroundImage.getHeight();
			int w = backgroundImage.getWidth();
			// The detector needs an even width, so an odd width drops the last column. Coordinates
			// stay in the original's pixel space because the copy is drawn at the origin.
			if (w % 2 != 0) w--;

			// FaceDetector accepts only RGB_565 bitmaps, so the grayscale copy is made in that
			// format.
			Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			Canvas c = new Canvas(b);
			Paint p = new Paint();
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0);
			ColorMatrixColorFilter grayscale = new ColorMatrixColorFilter(cm);
			p.setColorFilter(grayscale);
			c.drawBitmap(backgroundImage, 0, 0, p);

			int MAX_FACES = 10; //process max 10 faces at a time
			FaceDetector fd = new FaceDetector(b.getWidth(), b.getHeight(), MAX_FACES);
			Face[] faces = new Face[MAX_FACES];
			faceCount = fd.findFaces(b, faces);
			faceX = new float[faceCount];
			faceY = new float[faceCount];
			eyeDistance = new float[faceCount];
			System.gc();


			if (faceCount != 0) {

				for (int iter = 0; iter < faceCount; iter++) {

					Face f = faces[iter];
					PointF midPoint = new PointF();
					f.getMidPoint(midPoint);

					eyeDistance[iter] = f.eyesDistance();

					faceX[iter] = midPoint.x;
					faceY[iter] = midPoint.y;

					// Every pass reassigns the markers from face 0, so the first detected face
					// sets their position whatever the face count.
					leftEye.posX = faceX[0] - eyeDistance[0] * 0.5f;
					leftEye.posY = faceY[0];
					rightEye.posX = faceX[0] + eyeDistance[0] * 0.5f;
					rightEye.posY = faceY[0];
				}
			} else {

				//place pins around the center of image
				faceX = new float[1];
				faceY = new float[1];
				eyeDistance = new float[1];
				// A third of the width is used as the eye distance. For a 900 by 1200 image, the
				// markers land at x 301.5 and 598.5, both at y 600.
				eyeDistance[0] = backgroundImage.getWidth() * 0.33f;
				faceX[0] = backgroundImage.getWidth() * 0.5f;
				faceY[0] = backgroundImage.getHeight() * 0.5f;
				leftEye.posX = faceX[0] - eyeDistance[0] * 0.5f;
				leftEye.posY = faceY[0];
				rightEye.posX = faceX[0] + eyeDistance[0] * 0.5f;
				rightEye.posY = faceY[0];
			}
		}
		

		//prepare the compositing buffers
		composedBitmap = Bitmap.createBitmap(boundaryBitmap.getWidth(), boundaryBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		composedCanvas = new Canvas(composedBitmap);

		// The eye layer matches the marker size, which is also the crop size used by the
		// magnifier; the composed buffer matches the frame.
		eyeLayer = Bitmap.createBitmap(markerBitmap.getWidth(), markerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		eyeLayerCanvas = new Canvas(eyeLayer);
	}
	
}
