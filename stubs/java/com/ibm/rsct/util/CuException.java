/* Stand-in for the RSCT exception (com.ibm.rsct.util): an RMC error id and its message. */
package com.ibm.rsct.util;

public class CuException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int errorId;

    public CuException(int errorId, Object[] args, String msg) {
        super(msg);
        this.errorId = errorId;
    }

    public int getErrorId() {
        return errorId;
    }
}
