/*
 * Holds one edit session's zoom, lens, eye mode, canvas offset and size, and four layer points.
 * save writes the object with Java serialization into an app-private file under a name the caller
 * chooses. The Context is transient, so it is not written and is absent from any object read back;
 * it must be set through the constructor before save.
 */
package app.eye.editor;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class EditState implements Serializable
{
	public transient Context context;
	public float zoomLevel;
	public int lensId;
	public int eyeMode;
	public float offsetX;
	public float offsetY;
	public float sizeX;
	public float sizeY;
	public EyePoint layerOne;
	public EyePoint layerTwo;
	public EyePoint layerThree;
	public EyePoint layerFour;

	public EditState(Context c, float zoomLevel, float canvasSizeX, float canvasSizeY, int eyeMode, int lensId, float pubOffsetX, float pubOffsetY) {
		context = c;
		sizeY = canvasSizeY;
		sizeX = canvasSizeX;
		this.eyeMode = eyeMode;
		this.lensId = lensId;
		offsetX = pubOffsetX;
		offsetY = pubOffsetY;
		this.zoomLevel = zoomLevel;
	}

	public void save(String name)
	{
		// Stripping separators keeps the name a single file in the app's private directory,
		// because openFileOutput rejects path names; "a/b" becomes "ab".
		name = name.replace(File.separator, "");
		
    	// MODE_PRIVATE replaces any file with the same name. An IOException is only printed, so
    	// the caller gets no sign that the save failed.
    	try (ObjectOutputStream output = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
			output.writeObject(this);
    	} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
