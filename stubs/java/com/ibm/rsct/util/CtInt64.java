/* Stand-in for the RSCT 64-bit integer value (com.ibm.rsct.util). */
package com.ibm.rsct.util;

public class CtInt64 extends CtDataType {
    private static final long serialVersionUID = 1L;
    private final long data;

    public CtInt64(long data) {
        this.data = data;
    }

    public long getData() {
        return data;
    }

    public int getType() {
        return 4;
    }

    public String toString() {
        return String.valueOf(data);
    }
}
