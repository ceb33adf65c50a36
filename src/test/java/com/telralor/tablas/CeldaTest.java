/*
 * Tests how Celda checks a typed answer against a solution string. The string holds alternatives
 * split by '|': plain numbers, numeric ranges such as [10,20], letter ranges such as [b,d], and
 * text. The helpers share one Parser and one Celda, so fields set on the cell (decimales, fijo,
 * may_imp, isFormula) carry on into later checks in the same test.
 */
package com.telralor.tablas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mja.parser.Parser;

import org.junit.Test;

public class CeldaTest {
    private final Parser p = new Parser(null);
    private final Celda c = new Celda();
    
    /**
     * Sizes the cell to a single solution slot, then parses the string into slot 0.
     */
    private void solution(String sol) {
        c.setNumSolutions(1);
        c.setSolution(p, sol, 0);
    }
    
    /**
     * isSolution reads the answer from str_user, so the answer is written there first.
     */
    private boolean accepts(String answer) {
        c.str_user = answer;
        return c.isSolution(0);
    }
    
    @Test
    public void checksAnswersAgainstTheSolutions() {
        c.decimales = 2;
        // One alternative of each kind: a number, a numeric range, a letter range and a text.
        solution("3.5|[10,20]|[b,d]|Madrid");
        assertTrue(accepts("3,5"));
        assertTrue(c.solutionIsNumeric());
        assertTrue(accepts("3.50"));
        assertFalse(c.solutionIsNumeric());
        assertTrue(accepts("15"));
        assertTrue(accepts("c"));
        assertTrue(accepts("madrid"));
        assertFalse(accepts("e"));
        // 25 lies outside [10,20] and matches no other alternative.
        assertFalse(accepts("25"));
        // With decimales = 2, the number 3.5 is written back as "3.50".
        assertEquals("3.50", c.getFirstSolution(0));
    }
    
    @Test
    public void numbersAreRewrittenRoundedAndCompared() {
        c.decimales = 2;
        c.fijo = false;
        solution("2.675|3.50");
        // 2.675 is rounded to two decimals, giving 2.68.
        assertEquals("2.68", c.getFirstSolution(0));
        assertTrue(accepts("3.5"));
        assertFalse(accepts("3.5f"));
        c.decimales = 1;
        solution("[0.25,0.75]");
        // A range's first solution is its lower bound, and it keeps both digits even though
        // decimales is 1.
        assertEquals("0.25", c.getFirstSolution(0));
        // 0.26 lies inside [0.25,0.75]; 0.24 lies below it.
        assertTrue(accepts("0.26"));
        assertFalse(accepts("0.24"));
        assertFalse(accepts("x"));
    }
    
    @Test
    public void caseAndSpacesRule() {
        solution("New York|[b,d]");
        // With may_imp unset, case is folded and leading, trailing or repeated spaces and
        // underscores are ignored.
        assertTrue(accepts(" new__york  "));
        assertTrue(accepts("C"));
        // may_imp is set after the solution and still changes the next checks: case now counts,
        // for both text and letter ranges.
        c.may_imp = true;
        assertFalse(accepts("new york"));
        assertTrue(accepts("New  York"));
        assertFalse(accepts("C"));
    }
    
    @Test
    public void anEmptySolutionAcceptsOnlyAnEmptyAnswer() {
        solution("");
        // A blank answer matches the empty solution, but "0" does not.
        assertTrue(accepts(" "));
        assertFalse(accepts("0"));
    }
    
    @Test
    public void eachIndexKeepsItsSolutions() {
        // Two slots are checked on their own: "1" matches slot 0 but falls outside slot 1's range
        // [a,b].
        c.setNumSolutions(2);
        c.setSolution(p, "1", 0);
        c.setSolution(p, "[a,b]", 1);
        c.str_user = "1";
        assertTrue(c.isSolution(0));
        assertFalse(c.isSolution(1));
        assertEquals("a", c.getFirstSolution(1));
    }
    
    @Test
    public void formulaCellsCompareCanonicalForms() {
        c.isFormula = true;
        solution("x^2 + 1");
        // Formula cells accept "x^2+1" against "x^2 + 1", so spacing does not count.
        assertTrue(accepts("x^2+1"));
        assertFalse(accepts("x^2+2"));
    }
}
