/*
 * Tests NotSoAbstractNippe through a stub that supplies the id parameter and records whether start
 * ran. A standalone applet takes its id from the parameter and has no Promete. When a Prometeo
 * replaces a component with the applet, the replacement sets the applet's name and id, links
 * Promete and starts it. A second test checks the static replace and its snapshot image.
 */
package com.zenderen.nippe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

public class NippeTest {
    static class Nippe
            extends NotSoAbstractNippe {
        boolean started;
        
        public String getParameter(String name) {
            // Only "id" gets a value; every other parameter returns null.
            return name.equals("id") ? "tabla1" : null;
        }
        
        public void start() {
            started = true;
        }
    }
    
    @Test
    public void appletTakesItsIdFromTheParameterOrFromPrometeo() {
        Frame f = new Frame();
        Nippe a = new Nippe();
        f.add(a);
        a.init();
        assertEquals("tabla1", a.object_id);
        assertNull(a.Promete);
        // The parser p respects precedence: 1+2*3 gives 7.
        assertEquals(7, a.p.Analyse("1+2*3").Evaluate(0), 0);
        com.zenderen.prometeo.Prometeo pr = new com.zenderen.prometeo.Prometeo();
        f.add(pr);
        Nippe b = new Nippe();
        // The given name becomes the component name and also the object_id, in place of the
        // parameter.
        pr.replace(b, "celdas");
        assertEquals("celdas", b.getName());
        assertEquals("celdas", b.object_id);
        assertSame(pr, b.Promete);
        assertTrue(b.started);
    }
    
    @Test
    public void replaceShowsASnapshotWhileItReplaces() {
        Nippe pr = new Nippe();
        Frame f = new Frame();
        f.add(pr);
        f.setSize(200, 100);
        f.setVisible(true);
        Nippe b = new Nippe();
        // Here the container is itself a Nippe, which then becomes both parent and Promete.
        Prometeo.replace(pr, b, "celdas");
        assertSame(pr, b.getParent());
        assertSame(pr, b.Promete);
        // No snapshot image is left once the replacement is done.
        assertNull(pr.backIm);
        f.dispose();
    }
}
