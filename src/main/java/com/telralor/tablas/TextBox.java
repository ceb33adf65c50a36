package com.telralor.tablas;

import com.mja.cmpedit.mjaLineEditor;
import com.mja.gui.MouseCursorHandler;
import com.mja.lang.translator;
import com.mja.parser.Node;
import com.mja.parser.Parser;
import com.mja.text.Formula;
import com.mja.textedit.EditorCanvas;
import com.mja.textedit.TextCanvas;
import com.mja.textedit.TextParser;
import com.mja.util.TFont;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionListener;

/* This class implements a cell input box, that is either a formula
 * editor or a line editor.
 */

public class TextBox {
    /**
     * Static, so it applies to every formula editor created afterwards.
     */
    static boolean onlyFormula = false;
    
    /**
     * Font definitions.
     */
    final static Font txtFont = new Font("Monospaced", Font.PLAIN, 15);
    final static Font bFont = new Font("SansSerif", Font.PLAIN, 13);
    final static Color eqFC = Color.black;
    
    /**
     * Frame shared by the equation editors.
     */
    static Frame EF;
    /**
     * Static; each constructor overwrites it with its own translator.
     */
    static translator Tr;
    
    /** Mouse cursor handler shared by the equation editors. */
    static MouseCursorHandler mch;
    
    private Parser parser;
    boolean editable;
    mjaLineEditor mja_le;
    EditorCanvas EC;
    /**
     * Parsed once from dIfStr in the constructor and evaluated in setText.
     */
    Node drawIf;
    
    /**
     * Returns the data entry window for the cell.
     */
    
    public Component getVisualComponent() {
        // Exactly one of EC and mja_le is set: EC in formula mode, mja_le otherwise.
        if (EC != null)
            return EC;
        return mja_le;
    }
    
    /**
     * Creates a formula editor or a line editor input box.
     *
     * @param applet the host applet.
     * @param TR the string translator.
     * @param parser the equations parser.
     * @param w the line editor width.
     * @param h the box height.
     * @param nChars passed to the line editor.
     * @param editable this is true if the requested edition mode is editable.
     * @param mkDecimalPos passed to the line editor.
     * @param alfaNumeric passed to the line editor.
     * @param hexLimit passed to the line editor.
     * @param formula true to use a formula editor instead of a line editor.
     * @param dIfStr the string version of the drawIf expression.
     */
    public TextBox(Applet applet, translator TR, Parser parser,
            int w, int h, int nChars, boolean editable, int mkDecimalPos,
            boolean alfaNumeric, int hexLimit, boolean formula,
            String dIfStr) {
        super();
        
        Tr = TR;
        this.editable = editable;
        
        this.parser = parser;
        
        drawIf = parser.Analyse(dIfStr);
        
        if (formula) {
            // drawBox is a static Formula setting, so this affects all formulas, not only this
            // box.
            Formula.drawBox = false;
            // The frame and cursor handler are created by the first formula box and shared by all
            // later ones.
            if (EF == null) {
                EF = new Frame();
                mch = new MouseCursorHandler(EF, null);
            }
            
            EC = new EditorCanvas(applet, EF, TR, mch, parser,
                    new TFont(txtFont),
                    eqFC, false, true, onlyFormula);
            EC.setMinimumHeight(h - 2);
            
            // Add event handlers.
            
            EC.addMouseListener(mch);
            
            // Set the layout.
            
            EC.setLayout(null);
            EC.setEnabled(editable);
        } else {
            mja_le = new mjaLineEditor(w, h, nChars,
                    editable, mkDecimalPos,
                    alfaNumeric, hexLimit);
        }
    }
    
    /**
     * Updates the formula editor's size.
     */
    public void updateSize() {
        if (EC != null) {
            EC.updateSize();
        }
    }
    
    ///// applet interface
    
    /**
     * Starts the formula editor and refreshes it.
     */
    public void start() {
        if (EC != null) {
            // start re-applies the requested editable state; stop always turns editing off.
            EC.setEditing(editable);
            EC.start();
            EC.updateSize();
            EC.updateScreen();
        }
    }
    
    /**
     * Stops the formula editor.
     */
    public void stop() {
        if (EC != null) {
            EC.setEditing(false);
            EC.stop();
        }
    }
    
    public void setFont(Font f) {
        if (EC != null) {
            EC.setFont(f);
        } else {
            mja_le.setFont(f);
        }
    }
    
    public void addActionListener(ActionListener al) {
        if (EC != null) {
            EC.addActionListener(al);
        } else {
            mja_le.addActionListener(al);
        }
    }
    
    public void removeActionListener(ActionListener al) {
        if (EC == null) {
            mja_le.removeActionListener(al);
        }
    }
    
    public String getText() {
        if (EC != null) {
            // Canonized with the same call Celda.setSolution uses for formula solutions, so the
            // two strings compare directly.
            return TextParser.canonize(parser, EC.getText().toExpression(true), false);
        } else {
            return mja_le.getText();
        }
    }
    
    public void setText(String text) {
        Node n;
        String auxText = text;
        try {
            // A parsable text's value is stored in the parser variable "valor" before drawIf is
            // evaluated, so drawIf can depend on it; a zero result blanks the displayed text.
            n = parser.Analyse(text, true, false);
            // If parsing yields null, drawIf isn't evaluated and the text is shown as given; any
            // exception has the same effect.
            if (n != null) {
                parser.Var("valor").r = n.Evaluate(0.0);
                if (drawIf.Evaluate(1.0) == 0.0) {
                    auxText = "";
                }
            }
        } catch (Exception e) {
        }
        if (EC != null) {
            EC.setText(TextParser.parseString(parser, auxText));
            EC.updateScreen();
        } else {
            mja_le.setText(auxText);
        }
    }
    
    public void setEditable(boolean state) {
        if (EC != null) {
            EC.setEditing(state);
        } else {
            mja_le.setEditable(state);
        }
    }
    
    public void setAlignment(int alignment) {
        // Alignment and adjust apply only to the line editor; in formula mode these calls do
        // nothing.
        if (EC == null) {
            mja_le.setAlignment(alignment);
        }
    }
    
    public void setAdjust(int adjust) {
        if (EC == null) {
            mja_le.setAdjust(adjust);
        }
    }
    
    public void setForeground(Color c) {
        if (EC != null) {
            EC.setForeground(c);
        } else {
            mja_le.setForeground(c);
        }
    }
    
    public void setBackground(Color c) {
        if (EC != null) {
            EC.setBackground(c);
        } else {
            mja_le.setBackground(c);
        }
    }
    
    public void requestFocus() {
        if (EC != null) {
            EC.requestFocus();
        } else {
            mja_le.requestFocus();
        }
    }
}
