/*
 * A mutable, serializable pair of float coordinates; EyeColorView keeps its corner handles in view
 * pixels in it.
 */
package app.eye.editor;

import java.io.Serializable;

public class EyePoint implements Serializable
{
    public float posX;
    public float posY;
    
    public EyePoint( float posX, float posY )
    {
        super();
        this.posX = posX;
        this.posY = posY;
    }
}
