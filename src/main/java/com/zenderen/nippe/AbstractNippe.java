/*
 * Base applet that, on init, looks for an enclosing Prometeo through its parent. While an image is
 * set, it paints that image in place of its own contents.
 */
package com.zenderen.nippe;

import java.awt.Graphics;
import java.awt.Image;

/**
 * The base class of the Nippe applets.
 *
*/
public abstract class AbstractNippe
        extends Prometeo {
    /**
     * The Prometeo applet this applet runs inside, or null.
     */
    public com.zenderen.prometeo.Prometeo Promete;
    
    /**
     * The applet's id.
     */
    public String object_id;
    
    /**
     * Painted in place of the contents while it is not null.
     */
    public Image backIm;
    
    /**
     * Initializes the applet, finding the Prometeo it runs inside.
     */
    public void init() {
        if (getParent() instanceof com.zenderen.prometeo.Prometeo)
            Promete = (com.zenderen.prometeo.Prometeo) getParent();
        else
            Promete = null;
    }
    
    public void paint(Graphics g) {
        if (backIm != null)
            g.drawImage(backIm, 0, 0, this);
        else
            super.paint(g);
    }
}
