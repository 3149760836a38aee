/* Stand-in for the RSCT 32-bit integer value (com.ibm.rsct.util). */
package com.ibm.rsct.util;

public class CtInt32 extends CtDataType {
    private static final long serialVersionUID = 1L;
    private final int data;

    public CtInt32(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }

    public int getType() {
        return 2;
    }

    public String toString() {
        return String.valueOf(data);
    }
}
