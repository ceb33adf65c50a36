package com.zenderen.nippe;

import java.applet.Applet;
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
         // At runtime pr must also be an AbstractNippe.
         com.zenderen.prometeo.Prometeo p = (com.zenderen.prometeo.Prometeo)pr;
         // We make a copy of the current state and set it as the back image.
         Image float_img = p.createImage(p.getSize().width, p.getSize().height);
         Graphics g = float_img.getGraphics();
         p.paintAll(g);
         g.dispose();
         ((AbstractNippe) p).backIm = float_img;
         g = p.getGraphics();
         g.drawImage(((AbstractNippe) p).backIm, 0, 0, p);
         g.dispose();
         
         // The snapshot is already drawn and held in backIm while replace runs; backIm is cleared
         // only after replace returns.
         p.replace(applet, s);
         ((AbstractNippe) p).backIm=null;
     }
}
