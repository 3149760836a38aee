package com.ibm.hwmca.fw.ui;

import java.io.Serializable;

/**
 * A style of the console's user interface, named by its identifier ("bonsai", the tree style,
 * or "dnd", divide and conquer).
 */
public class UIStyle implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String identifier;

    public UIStyle(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String toString() {
        return "UIStyle(" + identifier + ")";
    }
}
