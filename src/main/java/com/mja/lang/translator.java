/*
 * Looks up the interface strings by number in the resource bundle com.mja.lang.strings for the
 * applet's locale.
 */
package com.mja.lang;

import java.applet.Applet;
import java.util.ResourceBundle;

/**
 * The application's strings, in the applet's language.
 */
public class translator {
    private ResourceBundle strings;
    
    /**
     * Loads the strings for the applet's locale.
     */
    public translator(Applet applet) {
        strings = ResourceBundle.getBundle("com.mja.lang.strings",
                applet.getLocale());
    }
    
    /**
     * Returns the string number n.
     */
    public String getTr(int n) {
        // The number becomes the key, so getTr(12) reads key "12"; a missing key throws
        // MissingResourceException.
        return strings.getString(String.valueOf(n));
    }
}
