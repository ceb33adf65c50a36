/*
 * Tests the parser through evaluation and TextParser.canonize, on one Parser built with a null
 * applet; value evaluates with -1 as the default, so -1 means no value.
 */
package com.mja.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mja.textedit.TextParser;

import org.junit.Test;

public class ParserTest {
    private final Parser p = new Parser(null);
    
    private double value(String s) {
        return p.Analyse(s).Evaluate(-1);
    }
    
    @Test
    public void drawIfSeesTheValueTheBoxStores() {
        // Built before valor exists: the node looks the name up when evaluated, so it sees each
        // value stored afterwards.
        Node drawIf = p.Analyse("valor!=0");
        p.Var("valor").r = p.Analyse("2*3", true, false).Evaluate(0.0);
        assertEquals(1, drawIf.Evaluate(1.0), 0);
        p.Var("valor").r = p.Analyse("1-1", true, false).Evaluate(0.0);
        assertEquals(0, drawIf.Evaluate(1.0), 0);
    }
    
    @Test
    public void precedenceAndAssociativity() {
        assertEquals(7, value("1 + 2*3"), 0);
        assertEquals(9, value("(1+2)*3"), 0);
        assertEquals(3, value("10-4-3"), 0);
        assertEquals(1, value("8/4/2"), 0);
        assertEquals(512, value("2^3^2"), 0);
        assertEquals(-4, value("-2^2"), 0);
        assertEquals(0.5, value("2^-1"), 0);
    }
    
    @Test
    public void comparisonsAndLogicGiveOneOrZero() {
        assertEquals(1, value("1+1>=2"), 0);
        assertEquals(0, value("2<=1"), 0);
        assertEquals(1, value("3==3 & 3=3"), 0);
        assertEquals(0, value("1<>1 | 2!=2"), 0);
        assertEquals(1, value("1<2 | 2>3"), 0);
        assertEquals(1, value("!0"), 0);
    }
    
    @Test
    public void evaluateGivesTheDefaultWhereNoValueIs() {
        assertEquals(-1, value("1/0"), 0);
        assertEquals(-1, value("1/0 > 0"), 0);
        // y was never defined, so its lookup gives NaN and then the default.
        assertEquals(-1, value("y = 1"), 0);
    }
    
    @Test
    public void badTextAndUnknownNames() {
        // Cases: an incomplete sum, an unclosed group, two numbers with nothing between, and a
        // name unknown with knownOnly true; the same name passes without knownOnly.
        assertNull(p.Analyse("1+", true, false));
        assertNull(p.Analyse("(1", true, false));
        assertNull(p.Analyse("2 3", true, false));
        assertNull(p.Analyse("Madrid", true, false));
        assertNotNull(p.Analyse("Madrid", false, false));
    }
    
    @Test(expected = IllegalArgumentException.class)
    public void badDrawIfThrows() {
        // The one-argument Analyse throws on bad text.
        p.Analyse("valor!=");
    }
    
    @Test
    public void canonizeWritesEqualFormulasAlike() {
        assertEquals("x^2+1", TextParser.canonize(p, "x^2 + 1", false));
        assertEquals("x^2+1", TextParser.canonize(p, "(x^2)+1", false));
        assertEquals("(a+b)*c-(d-e)", TextParser.canonize(p, "(a+b)*c-(d-e)", false));
        assertEquals("(a^b)^c", TextParser.canonize(p, "(a^b)^c", false));
        assertEquals("a^b^c", TextParser.canonize(p, "a^(b^c)", false));
        // 2.50 is written 2.5 and == becomes =; the product keeps its parentheses because it ranks
        // below unary minus.
        assertEquals("-(2.5*x)=a", TextParser.canonize(p, "-(2.50*x) == a", false));
        // Text that doesn't parse comes back only trimmed.
        assertEquals("1 +", TextParser.canonize(p, " 1 + ", false));
    }
}
