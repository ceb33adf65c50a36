/*
 * Recursive-descent parser: binary walks the levels of OPS from lowest to highest, unary handles
 * prefix operators and "^", and atom reads numbers, names and bracketed groups, each returning a
 * Node tree. Analyse stores the text, position and knownOnly flag in fields, so a parser runs one
 * analysis at a time. It also owns the variable table that variable nodes read when evaluated.
 */
package com.mja.parser;

import java.applet.Applet;
import java.util.Hashtable;

/**
 * The expressions parser. It analyses texts into Node trees, and holds the
 * variables that they name.
 */
public class Parser {
    /**
     * The binary operators, by level of precedence, lowest first. Unary minus
     * and "!" take the next level, and "^" the one after.
     */
    static final String[][] OPS = {{"|"}, {"&"},
        {"==", "!=", "<>", "<=", ">=", "=", "<", ">"}, {"+", "-"}, {"*", "/"}};
    
    /**
     * The variables, by name.
     */
    Hashtable<String, Variable> vars = new Hashtable<String, Variable>();
    
    /**
     * The text being analysed, the position reached, and whether its names
     * must be variables already held.
     */
    private String text;
    private int pos;
    private boolean knownOnly;
    
    /**
     * Creates a parser for the applet.
     */
    public Parser(Applet applet) {
    }
    
    /**
     * Returns the variable of that name, made at 0 when missing.
     */
    public Variable Var(String name) {
        Variable v = vars.get(name);
        if (v == null) {
            // A new Variable's r starts at 0.0, the double default.
            v = new Variable();
            vars.put(name, v);
        }
        return v;
    }
    
    /**
     * Analyses an expression that may name any variable.
     *
     * @throws IllegalArgumentException if s isn't an expression.
     */
    public Node Analyse(String s) {
        return Analyse(s, false, true);
    }
    
    /**
     * Analyses an expression.
     *
     * @param s the expression.
     * @param knownOnly true if naming a variable this parser doesn't hold
     * makes s invalid.
     * @param errors true to throw an IllegalArgumentException for an invalid
     * s, false to return null.
     */
    public Node Analyse(String s, boolean knownOnly, boolean errors) {
        text = s;
        pos = 0;
        this.knownOnly = knownOnly;
        try {
            Node n = binary(0);
            // The empty list matches nothing but skips trailing spaces, so "1 " is accepted while
            // "2 3" leaves text unread and fails.
            match(new String[0]);
            if (pos < text.length())
                throw new IllegalArgumentException(s);
            return n;
        } catch (IllegalArgumentException e) {
            if (errors)
                throw e;
            return null;
        }
    }
    
    /**
     * Reads the operator among ops that comes next, after any spaces.
     * Returns it, written in one form, or null if none comes.
     */
    private String match(String[] ops) {
        while (pos < text.length() && text.charAt(pos) == ' ')
            pos++;
        // The first match wins, so a longer operator must come before its prefix: "<=" and "<>"
        // before "<", "==" before "=".
        for (int i = 0; i < ops.length; i++)
            if (text.startsWith(ops[i], pos)) {
                pos += ops[i].length();
                // Aliases fold together, so "3==3" and "3=3" build the same node.
                return ops[i].equals("==") ? "=" :
                    ops[i].equals("<>") ? "!=" : ops[i];
            }
        return null;
    }
    
    /**
     * Reads the operands and operators of a level of precedence, left
     * associative.
     */
    private Node binary(int level) {
        if (level == OPS.length)
            return unary();
        Node n = binary(level + 1);
        String op;
        // Each loop makes the tree grow to the left: 10-4-3 becomes (10-4)-3 = 3.
        while ((op = match(OPS[level])) != null)
            n = new Node(op, n, binary(level + 1));
        return n;
    }
    
    /**
     * Reads a unary minus or "!", or a power, right associative.
     */
    private Node unary() {
        // A prefix minus covers the power that follows, so -2^2 is -(2^2) = -4.
        String op = match(new String[] {"-", "!"});
        if (op != null)
            return new Node(op, unary(), null);
        Node n = atom();
        if (match(new String[] {"^"}) != null)
            return new Node("^", n, unary());
        return n;
    }
    
    /**
     * Reads a number, a variable's name or an expression in parentheses.
     */
    private Node atom() {
        if (match(new String[] {"("}) != null) {
            Node n = binary(0);
            if (match(new String[] {")"}) == null)
                throw new IllegalArgumentException(text);
            return n;
        }
        int start = pos;
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) ||
                text.charAt(pos) == '.'))
            pos++;
        if (pos > start)
            return new Node(Double.parseDouble(text.substring(start, pos)));
        // A name starts with a letter and may go on with letters and digits; "2x" reads 2 as a
        // number and leaves "x" unread, so Analyse fails.
        while (pos < text.length() && (Character.isLetter(text.charAt(pos)) ||
                pos > start && Character.isLetterOrDigit(text.charAt(pos))))
            pos++;
        String name = text.substring(start, pos);
        // Nothing readable, as after "1+", throws; with knownOnly, so does a name not yet in vars.
        if (name.length() == 0 || knownOnly && !vars.containsKey(name))
            throw new IllegalArgumentException(text);
        return new Node(this, name);
    }
}
