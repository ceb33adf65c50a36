/*
 * Parses and writes numbers for the text boxes, taking a comma as decimal point and writing
 * through BigDecimal so no exponent appears.
 */
package com.mja.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String helpers for numbers and replacements.
 */
public class BasicStr {
    /**
     * Returns the number in s, trimmed, with "." or "," as the decimal point.
     *
     * @throws NumberFormatException if s holds anything else.
     */
    public static double parseDouble(String s) throws NumberFormatException {
        s = s.trim();
        // A sign, digits and at most one point, or a point then digits: "3," and ",5" pass, "."
        // and "1e3" do not.
        if (!s.matches("[+-]?(\\d+[.,]?\\d*|[.,]\\d+)"))
            throw new NumberFormatException(s);
        return Double.parseDouble(s.replace(',', '.'));
    }
    
    /**
     * Writes a number without exponent.
     *
     * @param d the number.
     * @param decimals the decimal places, rounded half up; below 0 the
     * shortest form.
     * @param fixed true to keep the trailing zeros.
     * @param separator the decimal point.
     */
    public static String DoubleToString(double d, int decimals, boolean fixed,
            String separator) {
        // valueOf goes through Double.toString, so 2.345 with 2 decimals rounds to 2.35; NaN or an
        // infinity throws NumberFormatException.
        BigDecimal b = BigDecimal.valueOf(d);
        if (decimals >= 0)
            b = b.setScale(decimals, RoundingMode.HALF_UP);
        if (decimals < 0 || !fixed)
            b = b.stripTrailingZeros();
        // toPlainString writes 100 as "100", where stripTrailingZeros alone would print 1E+2.
        return replace(b.toPlainString(), ".", separator);
    }
    
    /**
     * Replaces every occurrence of from in s by to.
     */
    public static String replace(String s, String from, String to) {
        return s.replace(from, to);
    }
}
