/*
 * Stand-in for the RSCT data types (com.ibm.rsct.util): a value of a class action's structured
 * data, with the RSCT type code (2 int32, 3 uint32, 4 int64, 8 string).
 */
package com.ibm.rsct.util;

import java.io.Serializable;

public abstract class CtDataType implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract int getType();
}
