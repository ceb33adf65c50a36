/*
 * Expression tree built by Parser: each node is a number, a named variable or an operator,
 * evaluated recursively into a double and written back as text. Variable nodes keep the parser and
 * look their value up at each evaluation, so a tree built once follows later changes to the
 * parser's variables. Precedence levels mirror Parser.OPS, and toString compares them to write
 * only the parentheses the tree needs.
 */
package com.mja.parser;

import com.mja.util.BasicStr;

/**
 * A node of an expression: a number, a variable, or an operator on one or
 * two nodes.
 */
public class Node {
    /**
     * The operator, null for a number or a variable; its operands, b null
     * for a unary one.
     */
    private String op;
    private Node a, b;
    
    /**
     * A number's value.
     */
    private double value;
    
    /**
     * A variable's name, and the parser that holds it.
     */
    private String name;
    private Parser parser;
    
    /**
     * Package-private: trees are built only from within this package.
     */
    Node(double value) {
        this.value = value;
    }
    
    Node(Parser parser, String name) {
        this.parser = parser;
        this.name = name;
    }
    
    Node(String op, Node a, Node b) {
        this.op = op;
        this.a = a;
        this.b = b;
    }
    
    /**
     * Returns the expression's value, or d where none can be computed.
     */
    public double Evaluate(double d) {
        double r = value();
        // NaN and both infinities give d, so 1/0 evaluates to d.
        return Double.isFinite(r) ? r : d;
    }
    
    /**
     * Returns the value, NaN where none can be computed. Comparisons and
     * logical operators give 1 or 0.
     */
    private double value() {
        if (name != null) {
            Variable v = parser.vars.get(name);
            // An unknown name gives NaN, so Evaluate falls back to its default.
            return v == null ? Double.NaN : v.r;
        }
        if (op == null)
            return value;
        double x = a.value(), y = b == null ? 0 : b.value();
        // Any non-finite operand makes the result NaN, so "1/0 > 0" gives no value instead of 1.
        if (!Double.isFinite(x) || !Double.isFinite(y))
            return Double.NaN;
        switch (op) {
            case "|": return x != 0 || y != 0 ? 1 : 0;
            case "&": return x != 0 && y != 0 ? 1 : 0;
            case "=": return x == y ? 1 : 0;
            case "!=": return x != y ? 1 : 0;
            case "<=": return x <= y ? 1 : 0;
            case ">=": return x >= y ? 1 : 0;
            case "<": return x < y ? 1 : 0;
            case ">": return x > y ? 1 : 0;
            case "+": return x + y;
            case "-": return b == null ? -x : x - y;
            case "*": return x * y;
            case "/": return x / y;
            case "^": return Math.pow(x, y);
            // Only unary "!" gets here: it gives 1 for 0 and 0 for any other value.
            default: return x == 0 ? 1 : 0;
        }
    }
    
    /**
     * Returns the node's level of precedence, as in Parser.OPS.
     */
    private int level() {
        // With five levels in OPS: numbers and variables rank 7, "^" 6, unary operators 5, binary
        // ones 0 to 4; higher binds tighter.
        if (op == null)
            return Parser.OPS.length + 2;
        if (b == null)
            return Parser.OPS.length;
        if (op.equals("^"))
            return Parser.OPS.length + 1;
        for (int i = 0; ; i++)
            for (int j = 0; j < Parser.OPS[i].length; j++)
                if (Parser.OPS[i][j].equals(op))
                    return i;
    }
    
    /**
     * Writes the expression in its canonical form: no spaces, numbers in
     * their shortest form, parentheses only where precedence needs them.
     */
    public String toString() {
        if (name != null)
            return name;
        if (op == null)
            return BasicStr.DoubleToString(value, -1, false, ".");
        // The operand is bracketed only when it ranks lower: "-(2.5*x)" keeps its parentheses,
        // while "-2^2" needs none.
        if (b == null)
            return op + a.write(a.level() < level());
        // At equal rank "^" groups right, so its left operand is bracketed, as in (a^b)^c, and its
        // right is not, as in a^b^c; the other operators group left, so a-(b-c) keeps its
        // parentheses and (a-b)-c loses them.
        boolean right = op.equals("^");
        return a.write(a.level() < level() || right && a.level() == level()) +
                op + b.write(b.level() < level() || !right && b.level() == level());
    }
    
    /**
     * Writes the node, in parentheses if p is true.
     */
    private String write(boolean p) {
        return p ? "(" + this + ")" : toString();
    }
}
