/* Stand-in for the RSCT unsigned 32-bit value (com.ibm.rsct.util); getJniData gives its 32 bits. */
package com.ibm.rsct.util;

public class CtUint32 extends CtDataType {
    private static final long serialVersionUID = 1L;
    private final long data;

    public CtUint32(long data) {
        this.data = data & 0xffffffffL;
    }

    public long getData() {
        return data;
    }

    public int getJniData() {
        return (int) data;
    }

    public int getType() {
        return 3;
    }

    public String toString() {
        return String.valueOf(data);
    }
}
