/*
 * Tests TextBox by sending key events straight to its key listeners, so no window is shown. The
 * test registers itself as the box's ActionListener and counts action events. These checks cover
 * the drawIf display rule, the numeric filter and character limit of line boxes, caret keys, the
 * editable flag, and formula boxes that take keys only between start and stop.
 */
package com.telralor.tablas;

import static org.junit.Assert.assertEquals;

import com.mja.parser.Parser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Test;

public class TextBoxTest
        implements ActionListener {
    private final Parser p = new Parser(null);
    /**
     * Counts action events. In these tests each accepted Enter adds one.
     */
    private int actions;
    
    public void actionPerformed(ActionEvent e) {
        actions++;
    }
    
    /**
     * Hands keys to a box's key listeners: Enter for '\n', Backspace for
     * '\b', typed characters for the others.
     */
    static void type(Component c, String keys) {
        // Each character is sent to every listener. '\n' and '\b' go as KEY_PRESSED with the
        // character as key code, which works because VK_ENTER is '\n' and VK_BACK_SPACE is '\b'.
        for (int i = 0; i < keys.length(); i++)
            for (KeyListener l : c.getKeyListeners())
                if (keys.charAt(i) == '\n' || keys.charAt(i) == '\b')
                    l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0,
                            keys.charAt(i), keys.charAt(i)));
                else
                    l.keyTyped(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0,
                            KeyEvent.VK_UNDEFINED, keys.charAt(i)));
    }
    
    private TextBox box(boolean formula, int nChars, String drawIf) {
        TextBox tb = new TextBox(null, null, p, 100, 20, nChars, true, -1,
                formula, 0, formula, drawIf);
        tb.addActionListener(this);
        return tb;
    }
    
    @Test
    public void lineBoxShowsWhatDrawIfAllows() {
        // With drawIf "valor!=0", the text "0" is shown as empty, while "5" and "Madrid" are shown
        // as set.
        TextBox tb = box(false, 10, "valor!=0");
        tb.setText("0");
        assertEquals("", tb.getText());
        tb.setText("5");
        assertEquals("5", tb.getText());
        tb.setText("Madrid");
        assertEquals("Madrid", tb.getText());
    }
    
    @Test
    public void numericLineBoxTakesOnlyNumbers() {
        TextBox tb = box(false, 4, "1");
        // The letter is dropped, and Enter fires one action.
        type(tb.getVisualComponent(), "12a3\n");
        assertEquals("123", tb.getText());
        assertEquals(1, actions);
        // With nChars 4, the 5 is dropped once "1234" is full.
        type(tb.getVisualComponent(), "45");
        assertEquals("1234", tb.getText());
        // Trace from "1234" with the caret at the end: Left moves it before 4, Backspace deletes
        // 3, Home goes to the start, Delete removes 1, and End leaves the caret after "24".
        for (int k : new int[] {KeyEvent.VK_LEFT, KeyEvent.VK_BACK_SPACE,
                KeyEvent.VK_HOME, KeyEvent.VK_DELETE, KeyEvent.VK_END})
            tb.getVisualComponent().getKeyListeners()[0].keyPressed(new KeyEvent(
                    tb.getVisualComponent(), KeyEvent.KEY_PRESSED, 0, 0, k,
                    KeyEvent.CHAR_UNDEFINED));
        // The minus is typed and then erased, and the comma is kept, giving "24,".
        type(tb.getVisualComponent(), "-\b,");
        assertEquals("24,", tb.getText());
        // A read-only box ignores the keys, and its Enter fires no action.
        tb.setEditable(false);
        type(tb.getVisualComponent(), "\b9\n");
        assertEquals("24,", tb.getText());
        assertEquals(1, actions);
    }
    
    @Test
    public void formulaBoxEditsWhileStarted() {
        TextBox tb = box(true, 0, "1");
        tb.start();
        type(tb.getVisualComponent(), "2*x\n");
        assertEquals("2*x", tb.getText());
        assertEquals(1, actions);
        // setText removes the spaces from the formula.
        tb.setText("x^2 + 1");
        assertEquals("x^2+1", tb.getText());
        tb.stop();
        // After stop, typed keys leave the formula unchanged.
        type(tb.getVisualComponent(), "5");
        assertEquals("x^2+1", tb.getText());
        tb.start();
        // Two backspaces remove "+1", then "-x" is added.
        type(tb.getVisualComponent(), "\b\b-x");
        assertEquals("x^2-x", tb.getText());
    }
}
