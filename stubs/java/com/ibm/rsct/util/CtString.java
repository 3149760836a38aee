/* Stand-in for the RSCT string value (com.ibm.rsct.util). */
package com.ibm.rsct.util;

public class CtString extends CtDataType {
    private static final long serialVersionUID = 1L;
    private final String data;

    public CtString(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public int getType() {
        return 8;
    }

    public String toString() {
        return data;
    }
}
