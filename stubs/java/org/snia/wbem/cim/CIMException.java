/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) exception: an error id such as
 * CIM_ERR_NOT_FOUND with optional parameters. Written from its callers.
 */
package org.snia.wbem.cim;

import java.util.Arrays;

public class CIMException extends Exception {
    private static final long serialVersionUID = 1L;
    public static final String CIM_ERR_FAILED = "CIM_ERR_FAILED";
    public static final String CIM_ERR_NOT_FOUND = "CIM_ERR_NOT_FOUND";
    public static final String CIM_ERR_NOT_SUPPORTED = "CIM_ERR_NOT_SUPPORTED";
    public static final String CIM_ERR_TYPE_MISMATCH = "CIM_ERR_TYPE_MISMATCH";
    public static final String CIM_ERR_INVALID_PARAMETER = "CIM_ERR_INVALID_PARAMETER";
    public static final String CIM_ERR_ACCESS_DENIED = "CIM_ERR_ACCESS_DENIED";

    private final String id;
    private final Object[] params;

    public CIMException() {
        this(CIM_ERR_FAILED);
    }

    public CIMException(String id) {
        this(id, new Object[0]);
    }

    public CIMException(String id, Object param) {
        this(id, new Object[] {param});
    }

    private CIMException(String id, Object[] params) {
        super(params.length == 0 ? id : id + ": " + Arrays.toString(params));
        this.id = id;
        this.params = params;
    }

    public String getID() {
        return id;
    }

}
