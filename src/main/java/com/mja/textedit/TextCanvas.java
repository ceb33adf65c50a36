/*
 * Panel that paints a Formula 3 pixels from its left edge and sizes itself to it. paint and
 * getPreferredSize call getText instead of reading the field, so a subclass that overrides
 * getText, as EditorCanvas does, changes what is drawn and measured.
 */
package com.mja.textedit;

import com.mja.text.Formula;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The panel that shows a formula.
 */
public class TextCanvas
        extends Panel {
    private Formula formula = new Formula("");
    private int minimumHeight;
    
    public void setText(Formula f) {
        formula = f;
    }
    
    public Formula getText() {
        return formula;
    }
    
    public void setMinimumHeight(int h) {
        minimumHeight = h;
    }
    
    /**
     * Returns the formula's size, at least the minimum height.
     */
    public Dimension getPreferredSize() {
        // Width is the formula measured with a null Graphics plus 3 pixels each side; height is
        // the formula's height plus 4, but at least minimumHeight.
        return new Dimension(getText().draw(null, this, 0, 0) + 6,
                Math.max(minimumHeight, Formula.height(this) + 4));
    }
    
    /**
     * Gives the panel the formula's size.
     */
    public void updateSize() {
        setSize(getPreferredSize());
    }
    
    /**
     * Repaints the formula.
     */
    public void updateScreen() {
        repaint();
    }
    
    /**
     * Draws the formula, centred in height, from x.
     */
    protected int drawText(Graphics g, Formula f, int x) {
        // Centres the formula's full height, exponent rise included, then moves up by the descent
        // to reach the baseline.
        return f.draw(g, this, x, (getSize().height + Formula.height(this)) / 2 -
                getFontMetrics(getFont()).getDescent());
    }
    
    public void paint(Graphics g) {
        g.setColor(getForeground());
        drawText(g, getText(), 3);
    }
}
