/*
 * Turns the key and focus events of an owner component into edits of a one-line text buffer and a
 * caret index. After each change it repaints the owner, which reads text and caret directly to
 * draw them. The constructor registers the instance on the owner, so no further wiring is needed.
 * keyTyped inserts characters, while keyPressed handles deletion, caret moves and Enter, which
 * goes out as an ActionEvent to the listeners chained by AWTEventMulticaster.
 */
package com.mja.cmpedit;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The key editing shared by the line editor and the formula editor: a line of
 * text with a caret, changed by the keys typed into its owner.
 */
public class KeyEditor
        extends KeyAdapter implements FocusListener {
    /**
     * The text, and the caret's position in it.
     */
    public StringBuffer text = new StringBuffer();
    /**
     * Kept between 0 and text.length(): typing advances it, Backspace moves it back before
     * deleting, and setText puts it at the end.
     */
    public int caret;
    
    /**
     * True while keys change the text (and the owner is enabled).
     */
    public boolean editable;
    
    private Component owner;
    /**
     * Checked only when typing; setText stores its string whatever the length.
     */
    private int nChars;
    private boolean alfaNumeric;
    /**
     * Null until a listener is added; AWTEventMulticaster.add chains several listeners into one.
     */
    private ActionListener listener;
    
    /**
     * Creates the editing of a component.
     *
     * @param owner the component whose keys are read, repainted when the
     * text or the caret change.
     * @param nChars the most characters held.
     * @param editable true if keys change the text.
     * @param alfaNumeric false to take only digits, sign, "." and ",".
     */
    public KeyEditor(Component owner, int nChars, boolean editable,
            boolean alfaNumeric) {
        this.owner = owner;
        this.nChars = nChars;
        this.editable = editable;
        this.alfaNumeric = alfaNumeric;
        owner.addKeyListener(this);
        owner.addFocusListener(this);
    }
    
    /**
     * Sets the text, with the caret at its end.
     */
    public void setText(String s) {
        text = new StringBuffer(s);
        caret = s.length();
        owner.repaint();
    }
    
    public void addActionListener(ActionListener al) {
        listener = AWTEventMulticaster.add(listener, al);
    }
    
    public void removeActionListener(ActionListener al) {
        listener = AWTEventMulticaster.remove(listener, al);
    }
    
    /**
     * Puts a typed character in at the caret.
     */
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        // Characters below space and DEL are refused, so Backspace, Enter and Delete, which may
        // also arrive here as typed characters, act only through keyPressed; with alfaNumeric
        // false, typing "a" after "12" leaves "12".
        if (editable && owner.isEnabled() && c >= ' ' && c != '\u007f' &&
                text.length() < nChars &&
                (alfaNumeric || "0123456789+-.,".indexOf(c) >= 0)) {
            // Inserts at the old caret, then moves the caret past the new character.
            text.insert(caret++, c);
            owner.repaint();
        }
    }
    
    /**
     * Deletes, moves the caret, or sends an ActionEvent for Enter.
     */
    public void keyPressed(KeyEvent e) {
        if (!editable || !owner.isEnabled())
            return;
        switch (e.getKeyCode()) {
            case KeyEvent.VK_BACK_SPACE:
                if (caret > 0)
                    text.deleteCharAt(--caret);
                break;
            case KeyEvent.VK_DELETE:
                if (caret < text.length())
                    text.deleteCharAt(caret);
                break;
            case KeyEvent.VK_LEFT:
                caret = Math.max(caret - 1, 0);
                break;
            case KeyEvent.VK_RIGHT:
                caret = Math.min(caret + 1, text.length());
                break;
            case KeyEvent.VK_HOME:
                caret = 0;
                break;
            case KeyEvent.VK_END:
                caret = text.length();
                break;
            case KeyEvent.VK_ENTER:
                // The source is the owner and the command the whole text, so a listener can read
                // the answer from getActionCommand.
                if (listener != null)
                    listener.actionPerformed(new ActionEvent(owner,
                            ActionEvent.ACTION_PERFORMED, text.toString()));
        }
        owner.repaint();
    }
    
    /**
     * The owner's painting may depend on focus (mjaLineEditor draws its caret only while focused),
     * hence the repaint on both changes.
     */
    public void focusGained(FocusEvent e) {
        owner.repaint();
    }
    
    public void focusLost(FocusEvent e) {
        owner.repaint();
    }
}
