/*
 * Holds an expression's text and draws it, or only measures it when given no Graphics. Each
 * exponent after "^" is raised by half an ascent in a font two thirds the size. The private draw
 * recurses through the base text, the exponent and the rest of the string, each part returning its
 * width so the next starts where it ended.
 */
package com.mja.text;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A formula: its expression text, drawn with what follows "^" (a number, a
 * name or a bracketed group) raised and smaller.
 */
public class Formula {
    /**
     * True to draw a box round every formula.
     */
    public static boolean drawBox = true;
    
    private String text;
    
    public Formula(String text) {
        this.text = text;
    }
    
    /**
     * Returns the expression text.
     *
     * @param trim true to leave out the spaces at both ends.
     */
    public String toExpression(boolean trim) {
        return trim ? text.trim() : text;
    }
    
    /**
     * Returns the height of a formula in c's font, the exponents' rise
     * included.
     */
    public static int height(Component c) {
        FontMetrics fm = c.getFontMetrics(c.getFont());
        // The extra half ascent is the rise of an exponent.
        return fm.getHeight() + fm.getAscent() / 2;
    }
    
    /**
     * Draws the formula in c's font from x with its baseline at y, or only
     * measures it when g is null. Returns its width.
     */
    public int draw(Graphics g, Component c, int x, int y) {
        int w = draw(g, c, text, x, y, c.getFont());
        if (g != null && drawBox) {
            FontMetrics fm = c.getFontMetrics(c.getFont());
            // The top sits one and a half ascents above the baseline, to take in a raised
            // exponent.
            g.drawRect(x - 1, y - fm.getAscent() * 3 / 2, w + 1, height(c));
        }
        return w;
    }
    
    /**
     * Draws or measures s in the font f, its exponents raised and smaller.
     */
    private static int draw(Graphics g, Component c, String s, int x, int y,
            Font f) {
        FontMetrics fm = c.getFontMetrics(f);
        int i = s.indexOf('^'), end = i + 1;
        String base = i < 0 ? s : s.substring(0, i);
        if (g != null) {
            g.setFont(f);
            g.drawString(base, x, y);
        }
        int w = fm.stringWidth(base);
        if (i < 0)
            return w;
        // The exponent: a bracketed group, or a run of letters, digits and ".".
        if (end < s.length() && s.charAt(end) == '(') {
            // For "e^(x+1)y" depth reaches 1 at "(" and 0 past ")", so the exponent is "(x+1)"
            // with its parentheses; an unclosed group runs to the end.
            int depth = 0;
            do {
                depth += s.charAt(end) == '(' ? 1 : s.charAt(end) == ')' ? -1 : 0;
                end++;
            } while (depth > 0 && end < s.length());
        } else
            while (end < s.length() && (Character.isLetterOrDigit(s.charAt(end)) ||
                    s.charAt(end) == '.'))
                end++;
        // A nested exponent rises from this exponent's baseline, by half the smaller font's
        // ascent.
        w += draw(g, c, s.substring(i + 1, end), x + w, y - fm.getAscent() / 2,
                f.deriveFont(f.getSize2D() * 2 / 3));
        // For "x^2+1": base "x", exponent "2", then "+1" back on the baseline.
        return w + draw(g, c, s.substring(end), x + w, y, f);
    }
}
