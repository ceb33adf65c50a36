package com.mja.parser;

/**
 * A variable of the parser.
 */
public class Variable {
    /**
     * The variable's value.
     */
    public double r;
}
