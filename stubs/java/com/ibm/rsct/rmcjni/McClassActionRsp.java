/*
 * Stand-in for the RMC class action response (com.ibm.rsct.rmcjni): the output structures of the
 * action on one node, or the error it met there.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtStructuredData;

import java.io.Serializable;

public class McClassActionRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private final CtStructuredData[] data;
    private final int errorId;
    private final String errorMessage;

    public McClassActionRsp(CtStructuredData[] data, int errorId, String errorMessage) {
        this.data = data;
        this.errorId = errorId;
        this.errorMessage = errorMessage;
    }

    public CtStructuredData[] getData() {
        return data;
    }

    public boolean hasError() {
        return errorId != 0;
    }

    public int getErrorId() {
        return errorId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
