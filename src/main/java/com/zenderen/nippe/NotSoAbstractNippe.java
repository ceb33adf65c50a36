package com.zenderen.nippe;

import com.mja.lang.translator;
import com.mja.parser.Parser;

/**
 * The NotSoAbstractNippe class completes the AbstractNippe class.
 *
*/
public abstract class NotSoAbstractNippe
        extends AbstractNippe {
    /**
     * The parser that performs the operations entered by the student.
     */
    public Parser p = new Parser(this);
    
    /**
     * The application string translator.
     */
    private static translator TR;
    
    /**
     * Initializes the applet. It calls the base class init method, and sets
     * the object id (the applet name when running inside Prometeo, the
     * matching parameter otherwise).
     */
    
    public void init() {
        // TR is static, so every init replaces the translator shared by all instances.
        TR = new translator(this);
        super.init();
        // Outside Prometeo the id comes from the parameter named by translator entry 20.
        if (Promete != null)
            object_id = getName();
        else
            object_id = getParameter(TR.getTr(20));
    }
}
