/*
 * Draws a bordered box with one line of text and, while it is editable and has the focus, a caret.
 * The text and caret live in a KeyEditor registered on this component, and every change there
 * repaints it. The mouse handler gives it a text cursor and requests the focus on a press, so its
 * keys reach that KeyEditor.
 */
package com.mja.cmpedit;

import com.mja.gui.MouseCursorHandler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.ActionListener;

/**
 * A line editor: a lightweight component that draws its own line of text.
 */
public class mjaLineEditor
        extends Component {
    private KeyEditor edit;
    /**
     * Only the preferred size; paint uses the component's actual size.
     */
    private Dimension size;
    
    /**
     * The text's place: alignment Label.LEFT, CENTER or RIGHT, and adjust
     * 0, 1 or 2 for top, centre or bottom.
     */
    private int alignment = Label.LEFT, adjust = 1;
    
    /**
     * Creates a line editor.
     *
     * @param w the width.
     * @param h the height.
     * @param nChars the most characters held.
     * @param editable true if keys change the text.
     * @param mkDecimalPos kept for the callers.
     * @param alfaNumeric false to take only numbers.
     * @param hexLimit kept for the callers.
     */
    public mjaLineEditor(int w, int h, int nChars, boolean editable,
            int mkDecimalPos, boolean alfaNumeric, int hexLimit) {
        size = new Dimension(w, h);
        edit = new KeyEditor(this, nChars, editable, alfaNumeric);
        addMouseListener(new MouseCursorHandler(null, null));
    }
    
    public Dimension getPreferredSize() {
        return size;
    }
    
    public void addActionListener(ActionListener al) {
        edit.addActionListener(al);
    }
    
    public void removeActionListener(ActionListener al) {
        edit.removeActionListener(al);
    }
    
    public String getText() {
        return edit.text.toString();
    }
    
    public void setText(String s) {
        edit.setText(s);
    }
    
    public void setEditable(boolean state) {
        edit.editable = state;
        repaint();
    }
    
    public void setAlignment(int alignment) {
        this.alignment = alignment;
        repaint();
    }
    
    public void setAdjust(int adjust) {
        this.adjust = adjust;
        repaint();
    }
    
    public void paint(Graphics g) {
        Dimension d = getSize();
        FontMetrics fm = g.getFontMetrics(getFont());
        String s = getText();
        // alignment 0, 1 or 2 takes none, half or all of the free width: in a 100-pixel box with
        // text 40 wide, the free width is 100-4-40=56, so CENTER starts at 2+28=30 and RIGHT at
        // 58.
        int x = 2 + alignment * (d.width - 4 - fm.stringWidth(s)) / 2;
        // The baseline follows the same rule in height: with a height of 30, a font height of 16
        // and an ascent of 12, centring gives 2+12+5=19.
        int y = 2 + fm.getAscent() + adjust * (d.height - 4 - fm.getHeight()) / 2;
        g.setColor(getBackground());
        g.fillRect(0, 0, d.width, d.height);
        g.setColor(getForeground());
        g.drawRect(0, 0, d.width - 1, d.height - 1);
        g.setFont(getFont());
        g.drawString(s, x, y);
        if (edit.editable && hasFocus()) {
            // The caret goes after the width of the text before it.
            x += fm.stringWidth(s.substring(0, edit.caret));
            g.drawLine(x, y - fm.getAscent(), x, y + fm.getDescent());
        }
    }
}
