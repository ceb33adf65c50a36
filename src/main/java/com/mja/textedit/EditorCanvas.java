/*
 * Formula editor panel: a KeyEditor registered on the panel holds the text and caret, and getText
 * and setText go to it. TextCanvas's painting and sizing call getText, so they show the text as
 * typed. A caret is added on top only between start and stop.
 */
package com.mja.textedit;

import com.mja.cmpedit.KeyEditor;
import com.mja.gui.MouseCursorHandler;
import com.mja.lang.translator;
import com.mja.parser.Parser;
import com.mja.text.Formula;
import com.mja.util.TFont;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionListener;

/**
 * The formula editor: a TextCanvas whose formula is edited with the keys.
 */
public class EditorCanvas
        extends TextCanvas {
    /**
     * No length cap, any printable character, and keys ignored until setEditing(true).
     */
    private KeyEditor edit = new KeyEditor(this, Integer.MAX_VALUE, false, true);
    
    /**
     * True between start and stop, while the caret shows.
     */
    private boolean started;
    
    /**
     * Creates a formula editor drawn in the font f and the colour c. The
     * applet, frame, translator, cursor handler, parser and the three flags
     * are kept for the callers.
     */
    public EditorCanvas(Applet applet, Frame frame, translator tr,
            MouseCursorHandler mch, Parser p, TFont f, Color c,
            boolean b1, boolean b2, boolean b3) {
        setFont(f);
        setForeground(c);
    }
    
    public void setEditing(boolean state) {
        edit.editable = state;
    }
    
    public void start() {
        started = true;
    }
    
    public void stop() {
        started = false;
        // Repaints so the caret disappears; start leaves the caret to the next repaint.
        repaint();
    }
    
    public void addActionListener(ActionListener al) {
        edit.addActionListener(al);
    }
    
    public Formula getText() {
        return new Formula(edit.text.toString());
    }
    
    public void setText(Formula f) {
        edit.setText(f.toExpression(false));
    }
    
    public void paint(Graphics g) {
        super.paint(g);
        if (started) {
            // Measures the text up to the caret with a null Graphics; that width, past the 3-pixel
            // margin, places the caret line after the last character drawn.
            int x = drawText(null, new Formula(edit.text.substring(0, edit.caret)), 3);
            g.drawLine(x + 3, 2, x + 3, getSize().height - 3);
        }
    }
}
