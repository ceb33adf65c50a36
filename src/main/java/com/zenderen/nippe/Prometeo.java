package com.zenderen.nippe;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/*
 * A Prometeo applet in the Nippe package.
 *
 */
public class Prometeo
        extends com.zenderen.prometeo.Prometeo {
    /**
     * Replaces the contents of a Prometeo applet, showing a snapshot of its
     * current state while the replacement is done.
     *
     * @param pr the Prometeo applet.
     * @param applet the applet passed to the Prometeo replace method.
     * @param s the string passed to the Prometeo replace method.
     */
     static void replace(Object pr, Applet applet, String s) {
         // At runtime pr must also be a Component and an AbstractNippe; the casts through Object
         // let the compiler accept that.
         com.zenderen.prometeo.Prometeo p = (com.zenderen.prometeo.Prometeo)pr;
         // We make a copy of the current state and set it as the back image.
         Image float_img = ((Component) p).createImage(((Component) p).
                 getSize().width, ((Component) p).getSize().height);
         Graphics g = float_img.getGraphics();
         ((Component) p).paintAll(g);
         g.dispose();
         ((com.zenderen.nippe.AbstractNippe) (Object) p).backIm = float_img;
         g = ((Component) p).getGraphics();
         g.drawImage(((com.zenderen.nippe.
                 AbstractNippe) (Object) p).backIm, 0, 0, p);
         g.dispose();
         
         // The snapshot is already drawn and held in backIm while replace runs; backIm is cleared
         // only after replace returns.
         p.replace(applet, s);
         ((com.zenderen.nippe.AbstractNippe) (Object) p).backIm=null;
     }
}
