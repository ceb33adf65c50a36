/*
 * Mouse listener shared by the editors. It changes the cursor as the pointer enters or leaves a
 * component and requests the focus on a press, so the keys go to the component just clicked. One
 * cursor object serves every component it listens to.
 */
package com.mja.gui;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The mouse listener of the editors: it shows a cursor over them, the default
 * one outside, and a click gives them the focus.
 */
public class MouseCursorHandler
        extends MouseAdapter {
    private Cursor cursor;
    
    /**
     * @param frame the editors' frame.
     * @param cursor the cursor over the editors, null for the text cursor.
     */
    public MouseCursorHandler(Frame frame, Cursor cursor) {
        this.cursor = cursor != null ? cursor :
            Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
    }
    
    public void mouseEntered(MouseEvent e) {
        e.getComponent().setCursor(cursor);
    }
    
    public void mouseExited(MouseEvent e) {
        e.getComponent().setCursor(Cursor.getDefaultCursor());
    }
    
    public void mousePressed(MouseEvent e) {
        e.getComponent().requestFocus();
    }
}
