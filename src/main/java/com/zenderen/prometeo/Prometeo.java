/*
 * Applet that puts another applet in as its only child, filling the centre of a BorderLayout.
 */
package com.zenderen.prometeo;

import java.applet.Applet;
import java.awt.BorderLayout;

/**
 * An applet that holds another applet as its contents.
 */
public class Prometeo
        extends Applet {
    /**
     * Puts an applet in place of the current contents, and sets it going.
     *
     * @param applet the new contents.
     * @param s the name given to the applet.
     */
    public void replace(Applet applet, String s) {
        removeAll();
        setLayout(new BorderLayout());
        applet.setName(s);
        // Added before init, so the child's init sees this Prometeo as its parent.
        add(applet, BorderLayout.CENTER);
        applet.init();
        applet.start();
        validate();
    }
}
