/*
 * Starts Ejemplo through main, with parameters passed as name=value strings. It then finds the
 * frame whose title is the id and types into its cells. After each Enter, the test checks that the
 * cell turns green for a right answer and red for a wrong one.
 */
package com.telralor.tablas;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Frame;

import org.junit.Test;

public class EjemploTest {
    @Test
    public void enterChecksTheAnswer() {
        Ejemplo.main(new String[] {"id=tabla1", "solucion=[1,5]|7",
            "formula=x^2+1"});
        Frame f = null;
        for (Frame g : Frame.getFrames())
            if ("tabla1".equals(g.getTitle()))
                f = g;
        Ejemplo e = (Ejemplo) f.getComponent(0);
        TextBoxTest.type(e.celdas[0].getVisualComponent(), "3\n");
        assertEquals(Color.green, e.celdas[0].getVisualComponent().getBackground());
        // Backspace removes the 3, and 9 is neither in [1,5] nor equal to 7.
        TextBoxTest.type(e.celdas[0].getVisualComponent(), "\b9\n");
        assertEquals(Color.red, e.celdas[0].getVisualComponent().getBackground());
        TextBoxTest.type(e.celdas[1].getVisualComponent(), "x^2 + 1\n");
        assertEquals(Color.green, e.celdas[1].getVisualComponent().getBackground());
        // Disposes the frame so the window does not stay open after the test.
        f.dispose();
    }
}
