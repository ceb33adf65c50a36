/*
 * Rewrites text into the form Node.toString writes, so equal formulas such as "x^2 + 1" and
 * "(x^2)+1" become equal strings.
 */
package com.mja.textedit;

import com.mja.parser.Node;
import com.mja.parser.Parser;
import com.mja.text.Formula;

/**
 * Writes texts as formulas in one canonical form.
 */
public class TextParser {
    /**
     * Returns s in canonical form, or trimmed where it doesn't parse.
     *
     * @param p the parser.
     * @param s the text.
     * @param knownOnly true if s may name only the parser's variables.
     */
    public static String canonize(Parser p, String s, boolean knownOnly) {
        Node n = p.Analyse(s, knownOnly, false);
        // Analyse is told not to throw, so bad text comes back only trimmed: " 1 + " gives "1 +".
        return n == null ? s.trim() : n.toString();
    }
    
    /**
     * Returns the formula for a text, in canonical form where it parses.
     */
    public static Formula parseString(Parser p, String s) {
        return new Formula(canonize(p, s, false));
    }
}
