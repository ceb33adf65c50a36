/*
 * A Font built from the attributes of another font.
 */
package com.mja.util;

import java.awt.Font;

/**
 * The font of the formulas.
 */
public class TFont extends Font {
    public TFont(Font f) {
        super(f);
    }
}
