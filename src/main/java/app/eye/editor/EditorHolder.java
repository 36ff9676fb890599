/*
 * A public static instance slot that carries one ImageLoader through its field.
 */
package app.eye.editor;

public class EditorHolder 
{
	public static EditorHolder instance;
	public ImageLoader imageLoader;
}
