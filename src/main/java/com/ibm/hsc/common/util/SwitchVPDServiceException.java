package com.ibm.hsc.common.util;

/**
 * The switch vital product data could not be had (the vpdfs tool or its database is missing, or
 * its output could not be read).
 */
public class SwitchVPDServiceException extends Exception {

    public SwitchVPDServiceException(String message) {
        super(message);
    }

    public SwitchVPDServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The failure of one vpdfs run: its command line and return code. */
    public static SwitchVPDServiceException create(String strVPDFSCmd, VPDFSCmdReturnCode vpdfsCmdRc) {
        return new SwitchVPDServiceException("The command \"" + strVPDFSCmd.trim() + "\" failed: " + vpdfsCmdRc);
    }
}
