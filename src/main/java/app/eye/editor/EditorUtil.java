/*
 * Editor helpers: a path to a subfolder of the public DCIM directory, and a method that applies
 * the bundled Ubuntu font to a text view.
 */
package app.eye.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

public class EditorUtil
{	
	public static String saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Eye Color Changer";
	
	public static void applyFont(Context con, TextView v){
		// The typeface is loaded from assets again on every call; it is not cached.
		Typeface face=Typeface.createFromAsset(con.getAssets(), "fonts/Ubuntu-Regular.ttf");
		v.setTypeface(face);
	}
}
