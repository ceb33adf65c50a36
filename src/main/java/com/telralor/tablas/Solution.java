package com.telralor.tablas;

/**
 * The solutions of a cell for one index: parallel arrays with one slot per
 * "|"-separated alternative.
 */
public class Solution {
    /**
     * The alternatives, as written (numbers and formulas rewritten).
     */
    public String[] str_solution;
    
    /**
     * The type of each alternative: Celda.calc_no, calc_num or calc_alfa.
     */
    public int[] sol_type;
    
    /**
     * The limits of numeric intervals.
     */
    public double[] lim_inf, lim_sup;
    
    /**
     * The limits of intervals, as written.
     */
    public String[] lim_inf_s, lim_sup_s;
}
