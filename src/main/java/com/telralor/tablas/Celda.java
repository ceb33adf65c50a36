package com.telralor.tablas;

import com.mja.parser.Parser;
import com.mja.textedit.TextParser;
import com.mja.util.BasicStr;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

/**
 * This class implements a table cell<br>.
 *
 *
 * It contains a TextBox to allow the user to input or view its value, and
 * all type of solutions for the associated problem.
 *
 *
*/

public class Celda {
    public Font SansSerif_16 = new Font("SansSerif", Font.PLAIN, 16);
    
    /**
     * The string specifying the cell's variable name.
     */
    public String varName = "";
    
    /**
     * The cell's value. It can be a number, or an alphanumeric value, or a
     * formula, depending on isFormula.
     */
    public String str_user = "";
    
    /**
     * The cell's initial value.
     */
    public String str_initial = "";
    
    /**
     * True if str_user holds a formula (canonized when compared).
     */
    public boolean isFormula = false;
    
    /**
     * True if the cell's value can be changed by the user.
     */
    public boolean editable = false;
    
    /**
     * True if numbers are written with a fixed number of decimal places.
     */
    public boolean fijo = true;
    
    /**
     * True if comparisons with the solutions are case sensitive.
     */
    public boolean may_imp = false;
    
    /**
     * The cell's number of decimal places. Used for rounding to the required
     * precision any formula value if needed. If it's -1 no rounding is required.
     */
    public int decimales = -1;
    
    /**
     * The cell's foreground and background colors.
     */
    public Color fgcolor, bgcolor;
    
    /**
     * The cell's display size and fonts.
     */
    public Font font;
    public double ancho, alto;
    public int rancho, ralto;
    public String pancho, palto;
    public int align, adjust;
    
    /*
     * The number of columns and rows spanned by the cell.
     */
    public int celdas_ancho=1, celdas_alto;
    
    /**
     * True if the cell has been evaluated.
     */
    public boolean evaluated = false;
    
    /**
     * If the solution must be interpreted as numeric or alphanumeric.
     */
    public int calcalfanum = 1;
    
    /*
     * The expression that decides whether the cell's value is drawn.
     */
    public String str_DrawIf = "1";
    
    /*
     * The cell's TextBox for the data input.
     */
    public TextBox tb;
    
    /**
     * Returns the data entry window for the cell.
     */
    public Component getVisualComponent() {
        // tb must already be assigned; the component is whichever editor its TextBox created.
        return tb.getVisualComponent();
    }
    
    /**
     * Indexed by nsolution. Each entry keeps parallel arrays of strings, types and limits, one
     * slot per alternative.
     */
    private Solution[] solution;
    
    /**
     * Rounds the number to cell.decimales decimal places.
     */
    private double redondeo(double n) {
        // A negative decimales leaves n untouched. With decimales 2, acc is 100 and 3.14159
        // becomes Math.round(314.159) / 100 = 3.14.
        if (decimales >= 0) {
            double acc = 1;
            
            int i;
            
            for (i = 0; i < decimales; i++)
                acc *= 10;
            
            n = Math.round(n * acc) / acc;
        }
        
        return n;
    }
    /**
     * Sets the number of solutions (before creating one).
     */
    public void setNumSolutions(int n) {
        solution = new Solution[n];
    }
    
    /**
     * Sets the solution of a cell.
     * @param p the parser, for translating the solutions to canonical format
     * (for formula cells).
     * @param sol_str the string representation of the solution, as comes from
     * the table's parameter.
     * @param nsolution the solution's index.
     */
    public void setSolution(Parser p, String sol_str, int nsolution) {
        // Split the "|" separated solutions.
        StringTokenizer st = new StringTokenizer(sol_str, "|");
        // i counts the tokens stored, so it never exceeds the length taken from countTokens.
        int i = 0;
        
        solution[nsolution] = new Solution();
        solution[nsolution].str_solution = new String[st.countTokens()];
        
        // StringTokenizer drops empty tokens, so "a||b" gives two alternatives and "" or "|" gives
        // none.
        if (solution[nsolution].str_solution.length != 0)
            while (st.hasMoreTokens()) {
                // Save the solution's string representation.
                solution[nsolution].str_solution[i] = st.nextToken().trim();
                
                // Formula cells keep the canonical format. Otherwise, if it's
                // a number, we translate it to decimal "." format.
                if (isFormula)
                    solution[nsolution].str_solution[i] = TextParser.canonize(p,
                            solution[nsolution].str_solution[i], false);
                else
                    try {
                        double d;
                        
                        d = BasicStr.parseDouble(solution[nsolution].
                                str_solution[i]);
                        // Non-formula numbers are stored rewritten with decimales, fijo and a "."
                        // separator; values that don't parse stay as written.
                        solution[nsolution].str_solution[i] = BasicStr.
                                DoubleToString(d, decimales, fijo, ".");
                    } catch (NumberFormatException e) {
                    }
                
                i++;
            }
        else { // No solutions given: use a single empty one.
            // With no alternatives the single solution is the empty string, so an empty answer
            // matches it.
            solution[nsolution].str_solution = new String[1];
            solution[nsolution].str_solution[0] = "";
        }
        
        // These arrays stay parallel to str_solution; the limit slots are filled only for interval
        // entries.
        solution[nsolution].sol_type = new int[solution[nsolution].
                str_solution.length];
        solution[nsolution].lim_inf = new double[solution[nsolution].
                str_solution.length];
        solution[nsolution].lim_sup = new double[solution[nsolution].
                str_solution.length];
        solution[nsolution].lim_inf_s = new String[solution[nsolution].
                str_solution.length];
        solution[nsolution].lim_sup_s = new String[solution[nsolution].
                str_solution.length];
        
        // For each solution, see if it's simple or an interval.
        for (i = 0; i < solution[nsolution].str_solution.length; i++)
            if (solution[nsolution].str_solution[i].startsWith("[") &&
                    solution[nsolution].str_solution[i].endsWith("]") &&
                    (solution[nsolution].str_solution[i].indexOf(",") > 0)) {
                // The solution is an interval.
                int pos;
                
                // "[1,5]" gives lim_inf_s "1" and lim_sup_s "5". Since the string starts with "[",
                // any comma is at index 1 or later, and the split is at the first comma.
                pos = solution[nsolution].str_solution[i].indexOf(",");
                solution[nsolution].lim_inf_s[i] =
                        solution[nsolution].str_solution[i].substring(1, pos);
                solution[nsolution].lim_sup_s[i] = solution[nsolution].
                        str_solution[i].substring(pos + 1,
                        solution[nsolution].str_solution[i].length() - 1);
                
                // See if it's a number interval
                try {
                    // Numeric limits are rounded like the answer, so with decimales 1
                    // "[0.25,0.75]" becomes 0.3 to 0.8.
                    solution[nsolution].lim_inf[i] = redondeo(
                            Double.valueOf(solution[nsolution].
                            lim_inf_s[i]).doubleValue());
                    solution[nsolution].lim_sup[i] = redondeo(
                            Double.valueOf(solution[nsolution].
                            lim_sup_s[i]).doubleValue());
                    // If either limit fails to parse, the whole interval is compared as strings.
                    solution[nsolution].sol_type[i] =
                            Celda.calc_num;
                } catch (NumberFormatException e) {
                    // No, it's a string interval
                    solution[nsolution].sol_type[i] =
                            Celda.calc_alfa;
                }
            } else {
                // simple solution.
                solution[nsolution].sol_type[i] = Celda.calc_no;
            }
    }
    
    /**
     * Cleared at the start of every isSolution call.
     */
    private boolean isNumeric = false;
    
    /**
     * Returns true if isSolution last call matched for numeric solution,
     * false otherwise.
     */
    public boolean solutionIsNumeric() {
        return isNumeric;
    }
    
    /**
     * calc_no: the solution is a single value.
     * calc_num: the solution is an interval between two numbers.
     * calc_alfa: the solution is an interval between two strings.
     */
    final public static int calc_no = 0, calc_num = 1, calc_alfa = 2;
    
    /**
     * Returns true if the user's value matches the given solution.
     * Single values are compared as strings first and then as numbers;
     * intervals check that the value falls between the limits.
     */
    public boolean isSolution(int nsolution) {
        // Trim the user response, and replace "_" for space.
        String cell_answer = str_user.replace('_', ' ').trim();
        double r1, r2;
        
        // Replace all double spaces for simple ones.
        while (cell_answer.indexOf("  ") >= 0)
            cell_answer = BasicStr.replace(cell_answer, "  ", " ");
        
        // By now "  a__b " has become "a b". isNumeric is cleared so a string or interval match
        // leaves it false.
        isNumeric = false;
        // Alternatives are tried in order and the first match returns true.
        for (int i = 0; i < solution[nsolution].str_solution.length; i++) {
            switch (solution[nsolution].sol_type[i]) {
                case Celda.calc_no:
                    // If the user's response is equal to the solution string,
                    // the value is labeled as correct.
                    if (((may_imp) &&
                            (cell_answer.equals(solution[nsolution].str_solution[i]))) ||
                            ((!may_imp) &&
                            (cell_answer.equalsIgnoreCase(solution[nsolution].
                            str_solution[i]))))
                        return true;
                    
                    // If the user's response doesn't match, we try a numeric
                    // comparison. If it is equal, then the value is labeled
                    // as correct (isNumeric is set to true).
                    try {
                        // Reached only after the string comparison failed, so "1.0" matches a
                        // solution "1" here and sets isNumeric. The comparison is exact, with no
                        // rounding.
                        r1 = BasicStr.parseDouble(cell_answer);
                        r2 = BasicStr.parseDouble(solution[nsolution].
                                str_solution[i]);
                        
                        if (r1 == r2) {
                            isNumeric = true;
                            return true;
                        }
                    } catch (NumberFormatException e) {
                    }
                    
                    // If it's neither a number and is different from the solution
                    // it's a wrong hit. We ignore the exception for
                    // non numeric values.
                    break;
                    
                case Celda.calc_num:
                    // If the user's value is a number, it must be inside
                    // the interval.
                    try {
                        // The answer is rounded to decimales before the inclusive bounds check; an
                        // answer that isn't a number fails this alternative.
                        r1 = redondeo(
                                Double.valueOf(
                                cell_answer).doubleValue());
                        
                        if ((solution[nsolution].lim_inf[i] <= r1) &&
                                (r1 <= solution[nsolution].lim_sup[i]))
                            return true;
                    } catch (NumberFormatException e) {
                    }
                    
                    break;
                    
                case Celda.calc_alfa:
                    // Lexicographic bounds, inclusive at both ends, case-insensitive unless
                    // may_imp: without may_imp, "[b,d]" accepts "c" and "Cat" but not "dog".
                    if (((may_imp) &&
                            (cell_answer.compareTo(solution[nsolution].
                            lim_inf_s[i]) >= 0) &&
                            (cell_answer.compareTo(solution[nsolution].
                            lim_sup_s[i]) <= 0)) ||
                            ((!may_imp) &&
                            (cell_answer.compareToIgnoreCase(solution[nsolution].
                            lim_inf_s[i]) >= 0) &&
                            (cell_answer.compareToIgnoreCase(solution[nsolution].
                            lim_sup_s[i]) <= 0)))
                        return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the first solution in the list.
     */
    public String getFirstSolution(int nsolution) {
        // For intervals, we return the lower limit.
        switch (solution[nsolution].sol_type[0]) {
            // For intervals the lower limit string is returned, for example "1" for "[1,5]".
            case Celda.calc_no:
                return solution[nsolution].str_solution[0];
                
            case Celda.calc_num:
                return solution[nsolution].lim_inf_s[0];
                
            case Celda.calc_alfa:
                return solution[nsolution].lim_inf_s[0];
                
            default:
                return "";
        }
    }
}
