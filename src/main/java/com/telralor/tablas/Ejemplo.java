/*
 * Applet that builds one Celda for each name in PARAMS and sets its solution from the applet
 * parameter of that name. Each cell is shown beside a label through a TextBox whose ActionEvent
 * triggers the check, which colours that cell's box. start and stop are passed on to every box.
 * main runs the same applet in a Frame, with a stub that serves parameters from the command line.
 */
package com.telralor.tablas;

import com.mja.lang.translator;
import com.zenderen.nippe.NotSoAbstractNippe;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;

/**
 * An example table of two cells: a numeric answer in a line editor, its
 * solutions from the parameter "solucion", and a formula in a formula
 * editor, from the parameter "formula". Enter checks a cell's answer: green
 * when right, red when wrong.
 */
public class Ejemplo
        extends NotSoAbstractNippe implements ActionListener {
    /**
     * The parameters that hold the cells' solutions.
     */
    final static String[] PARAMS = {"solucion", "formula"};
    
    /**
     * Filled by init; start, stop and actionPerformed expect every slot to be set.
     */
    Celda[] celdas = new Celda[PARAMS.length];
    
    public void init() {
        super.init();
        translator tr = new translator(this);
        // Two columns with 8-pixel gaps: each row holds a label, then the cell's component, in the
        // order they are added.
        setLayout(new GridLayout(PARAMS.length, 2, 8, 8));
        for (int i = 0; i < celdas.length; i++) {
            Celda c = new Celda();
            // Only the second cell, "formula", is a formula cell; the flag is passed to TextBox
            // twice.
            c.isFormula = i == 1;
            c.editable = true;
            c.setNumSolutions(1);
            c.setSolution(p, getParameter(PARAMS[i]), 0);
            c.tb = new TextBox(this, tr, p, 200, 30, 20, c.editable, -1,
                    c.isFormula, 0, c.isFormula, c.str_DrawIf);
            c.tb.setBackground(Color.white);
            c.tb.addActionListener(this);
            add(new Label(PARAMS[i]));
            add(c.getVisualComponent());
            celdas[i] = c;
        }
    }
    
    public void start() {
        for (int i = 0; i < celdas.length; i++)
            celdas[i].tb.start();
    }
    
    public void stop() {
        for (int i = 0; i < celdas.length; i++)
            celdas[i].tb.stop();
    }
    
    /**
     * Checks the answer of the cell where Enter was pressed.
     */
    public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < celdas.length; i++)
            if (e.getSource() == celdas[i].getVisualComponent()) {
                // The answer is stored in str_user before isSolution(0) is asked, so the check
                // sees the new text.
                celdas[i].str_user = celdas[i].tb.getText();
                celdas[i].tb.setBackground(celdas[i].isSolution(0) ?
                    Color.green : Color.red);
                celdas[i].getVisualComponent().repaint();
            }
    }
    
    /**
     * Runs the applet in a window, with the parameters given as name=value.
     */
    public static void main(String[] args) {
        final Hashtable<String, String> params = new Hashtable<String, String>();
        for (int i = 0; i < args.length; i++)
            params.put(args[i].substring(0, args[i].indexOf('=')),
                    args[i].substring(args[i].indexOf('=') + 1));
        final Ejemplo applet = new Ejemplo();
        applet.setStub(new AppletStub() {
            public boolean isActive() {
                return true;
            }
            public URL getDocumentBase() {
                return null;
            }
            public URL getCodeBase() {
                return null;
            }
            public String getParameter(String name) {
                return params.get(name);
            }
            public AppletContext getAppletContext() {
                return null;
            }
            public void appletResize(int width, int height) {
            }
        });
        Frame f = new Frame();
        // Added to the frame before init, so during init the applet's parent is this Frame and not
        // a Prometeo.
        f.add(applet);
        applet.init();
        applet.start();
        f.setTitle(applet.object_id);
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Stops the boxes before the process exits.
                applet.stop();
                System.exit(0);
            }
        });
        f.pack();
        f.setVisible(true);
    }
}
