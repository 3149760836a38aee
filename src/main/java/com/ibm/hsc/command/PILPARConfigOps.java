/*
 * Runs a command that either clears or dumps the LPAR configuration of a managed system through a
 * CEC client. callCommandFromRouter builds an instance, parses the arguments against m_validParms
 * and maps -m and -o to fields. performCommand then validates them, checks the user's permit,
 * reads the CEC state and dispatches to the clear or dump method. When status output is requested,
 * one leading character (0 success, 1 failure) comes before any text. The return code is 0 on
 * success and 1 on any exception or a declined clear.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PILPARConfigOps extends InteractiveCmdImpl {

    protected static final String TRACE_MASKT = "OPLPCFGT";
    protected static final String TRACE_MASKF = "OPLPCFGF";
    protected static final String TRACE_MASKD = "OPLPCFGD";
    protected static final boolean SHOW_STACK_TRACE = false;
    private static final String DUMP_OPERATION = "dump";
    private static final String CLEAR_OPERATION = "clear";
    private static final int NUM_VALID_PARMS = 4;

    private String m_managedSystem;
    private String m_operation;

    // hashmap of command parameters
    // keys are parms -m, -o, -f, --force
    private HashMap m_validParms = new HashMap(9, 0.5f);

    private PIHSCCECClient m_CECClient = null;
    private PrintStream m_out;
    /**
     * True while the leading status character is still owed to the caller; whichever method prints
     * it clears this flag, so the character is written at most once per run.
     */
    private boolean m_writeStatus;

    private String m_commandName = null;
    private HashMap m_inputParameters;

    /*
     * Private constructor so command operations go through here
     */
    private PILPARConfigOps(PIHSCCECClient theCECClient, PrintStream out, boolean status) {
        m_CECClient = theCECClient;
        m_out = out;
        m_writeStatus = status;

        // add the valid command args
        m_validParms.put("-m", null);
        m_validParms.put("-o", null);
        m_validParms.put("-f", null);
        m_validParms.put("--force", null);
    }

    /**
     * Prompts on the input stream using a bundle message; on confirmation it calls
     * clearLPARConfiguration and returns 0, otherwise it returns 1 without touching the
     * configuration.
     */
    private int doClearOperation() throws PIHscClientException {
        String methodName = "doClearOperation";
        logInfo(TRACE_MASKT, null, methodName, "->");

        String msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LPCFGOP_CLEAR_CONFIRMATION");
        boolean confirmed = doConfirmation(msg, getInputStream(), m_out);
        logInfo(TRACE_MASKT, null, methodName, "confirmed = " + confirmed);
        int rc = 0;
        if (confirmed) {
            m_CECClient.clearLPARConfiguration();
            rc = 0;
        } else {
            rc = 1;
        }
        // The status character is written only after the clear call returns, so an exception from
        // clearLPARConfiguration leaves the flag set and the router's catch block prints 1
        // instead.
        if (m_writeStatus) {
            m_writeStatus = false;
            if (confirmed) {
                m_out.print((char) 0);
            } else {
                m_out.print((char) 1);
            }
        }
        logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
        return rc;
    }

    /**
     * The client performs the dump and returns the file name, which is inserted as the single
     * argument of the success message.
     */
    private void doDumpOperation() throws PIHscClientException {
        String methodName = "doDumpOperation";
        logInfo(TRACE_MASKT, null, methodName, "->");

        String filename = m_CECClient.dumpLPARConfigImage();

        String msg = HSCResourceBundleUtil.getMessage("PIHSCCommonBundle",
                "LPAR_CONFIG_DUMP_SUCCESS", "", new String[] { filename });
        // The status character must precede the message text, so it is printed before println.
        if (m_writeStatus) {
            m_writeStatus = false;
            m_out.print((char) 0);
        }

        m_out.println(msg);

        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    private boolean getWriteStatus() {
        return m_writeStatus;
    }

    private int performCommand() throws PIHscClientException {
        String methodName = "performCommand";
        logInfo(TRACE_MASKT, null, methodName, "->");
        // Only the clear path changes rc; a completed dump leaves it at 0.
        int rc = 0;

        // Check required parameters
        checkParameters();

        // Check access permissions
        boolean accessPermission =  ciCheckPermit(getCurrentUser(), this.WUISUBSYS,
                m_commandName, m_inputParameters);
		  if (!accessPermission){
			  throw new PIHscClientException("350B", "AcaMessages",
			  		"350B");
		  }
        // Get the cec data bean with the state attribute
        String[] attributeNames = new String[1];
        attributeNames[0] = "state";
        PICECDataBean cecBean = m_CECClient.getCECDataBean(attributeNames);
        int cecState = cecBean.getCecState().intValue();

        // checkParameters admits only dump or clear for -o, so exactly one of these branches runs.
        if (CLEAR_OPERATION.equals(m_operation)) {
            //------------------------------------------------------------------
            // Clear operation.  State must be 17
            //------------------------------------------------------------------
            if (cecState != 17) {
                // Thrown before doClearOperation, so the user is never asked to confirm when the
                // state check fails.
                throw new PIHscClientException("8000",
                        "HSCCIMExceptionBundle", "0227", null, null);
            }
            rc = doClearOperation();
        } else if (DUMP_OPERATION.equals(m_operation)) {
            //------------------------------------------------------------------
            // Dump operation.  State must be 17 or one of the running states
            //------------------------------------------------------------------
            if (cecState != 17
                    && !CecState.isRunning(cecState)) {
                throw new PIHscClientException("8000",
                        "HSCCIMExceptionBundle", "9010", null, null);
            }
            doDumpOperation();
        }
        logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
        return rc;
    }

    /**
     * Builds a comma-separated list of missing or invalid required options. For example, with no
     * -m and -o set to something other than dump or clear, argsString becomes ", -m, -o" and is
     * trimmed to "-m, -o" for the message.
     */
    private void checkParameters() throws PIHscClientException {
        String methodName = "checkParameters";
        logInfo(TRACE_MASKT, null, methodName, "->");

        // required parms: -m, -o
        String argsString = "";
        if ( (m_managedSystem == null)
                || (m_managedSystem.length() == 0) ) {
            argsString = argsString + ", -m";
        }

        if (    (m_operation == null || !(DUMP_OPERATION.equals(m_operation)
                    || (CLEAR_OPERATION.equals(m_operation))) ) ) {
            argsString = argsString + ", -o";
        }

        if (argsString.length() > 0) {
            // Every append starts with ", ", so this strips the separator in front of the first
            // name.
            if (argsString.startsWith(", ")) {
                argsString = argsString.substring( 2, argsString.length() );
            }

            String[] msgArgs = new String[1];
            msgArgs[0] = argsString;
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    /**
     * Keeps the whole parsed map for the permission check. Absent -m or -o leaves the field null,
     * which checkParameters then reports.
     */
    private void mapParameters(HashMap commandParameters) {
        String methodName = "mapParameters";
        logInfo(TRACE_MASKT, null, methodName, "->");

        m_inputParameters = commandParameters;

        m_managedSystem = (String) commandParameters.get("-m");
        m_operation = (String) commandParameters.get("-o");

        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    /*
     * Prints the help for this command
     */
    public static void printHelp(PrintStream out, boolean status) {
        String methodName = "printHelp";
        logInfo(TRACE_MASKT, null, methodName, "-> out = " + out
                + ", status = " + status);

        // With status output requested, a success character precedes the help text.
        if (status) out.print((char) 0);

        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                "LPCFGOP_HELP"));
        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    /**
     * Element 0 of theArgs is the command name, used in the permission check. The remaining
     * elements are parsed as options. Exceptions with id 8000 or 350B print their own message.
     * Other client exceptions print their message, or the generic 8016 text when it is empty. Any
     * other exception prints a stack trace and the generic text. Every failure returns 1.
     */
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs,
                InputStream in, PrintStream out, boolean status, String sttyId) {
        String methodName = "callCommandFromRouter";
        int argc = getArgCount(theArgs);
        logInfo(TRACE_MASKT, null, methodName, "-> cecClient = "
                + theClient + ", argc = " + argc + ", in = " + in
                + ", out = " + out + ", status = " + status
                + ", sttyId = " + sttyId);

        int rc = 0;

        // Strip the command off the arguments
        List parmList = new ArrayList (theArgs.length);

        PILPARConfigOps cfgOp = new PILPARConfigOps(theClient, out, status);
        cfgOp.setSttyId(sttyId);
        cfgOp.setInputStream(in);
        // theArgs must hold at least the command name, since element 0 is read here before the try
        // block.
        cfgOp.m_commandName = theArgs[0];
        try {
            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, cfgOp.m_validParms);
            cfgOp.mapParameters(parms);
            rc = cfgOp.performCommand();
        } catch (PIHscClientException exception) {
            // Checks the instance flag rather than the status argument, so no failure character
            // follows a success character that was already printed.
            if (cfgOp.getWriteStatus()) {
                out.print((char) 1);
            }
            if ("8000".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else if ("350B".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else {
                String msg = exception.getMessage();
                if (msg == null || msg.length() == 0) {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                }
                out.println(msg);
            }
            rc = 1;
        } catch (Exception e) {
            // Handle any unexpected exceptions.
            e.printStackTrace();
            if (cfgOp.getWriteStatus()) {
                out.print((char) 1);
            }
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            out.println(msg);
            rc = 1;
        }
        logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
        return rc;
    }
}
