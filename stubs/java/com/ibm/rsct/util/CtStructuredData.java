/* Stand-in for RSCT structured data (com.ibm.rsct.util): the ordered values of a class action's input or output. */
package com.ibm.rsct.util;

import java.io.Serializable;
import java.util.Arrays;

public class CtStructuredData implements Serializable {
    private static final long serialVersionUID = 1L;
    private final CtDataType[] elements;

    public CtStructuredData(CtDataType[] elements) {
        this.elements = elements;
    }

    public void setData(int index, CtDataType value) {
        elements[index] = value;
    }

    public CtDataType[] getData() {
        return elements;
    }

    public CtDataType getData(int index) {
        return elements[index];
    }

    public int getElementCount() {
        return elements.length;
    }

    public String toString() {
        return Arrays.toString(elements);
    }
}
