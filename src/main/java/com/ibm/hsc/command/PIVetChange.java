package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.FodObject;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.client.PIFoDKeyDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * VetChange enters or accepts license keys
 * 
 */
public class PIVetChange extends InteractiveCmdImpl {

	protected static final String TRACE_MASKT 	= "CHAGVETT";

	protected static final String TRACE_MASKF 	= "CHAGVETF";

	protected static final String TRACE_MASKD 	= "CHAGVETD";

	protected static final boolean SHOW_STACK_TRACE = false;

	private static final int NUM_VALID_PARMS = 3;

    private String m_managedSystem;

    private String m_operation;

    private String m_code;
    
    private HashMap m_validParms = new HashMap(NUM_VALID_PARMS + 4, (float) 0.5); // +4/.5 means it won't need to be resized

    private PIHSCCECClient m_CECClient = null;

    private FodObject m_fodClient = null;

    private PrintStream m_out;

    private boolean m_writeStatus;

    private static final String INVALID_KEY_CONFIRMATION_ID = "1000";

    private static final String INVALID_KEY_CONFIRMATION_ID_P7 = "1001"; // P7

    private String m_commandName = null;

    private HashMap m_inputParameters;

    private PIVetChange(PIHSCCECClient theCECClient, PrintStream out, boolean status) {
            m_CECClient = theCECClient;
            m_out = out;
            m_writeStatus = status;

            m_validParms.put("-m", null); // name of the CEC

            m_validParms.put("-o", null); // operation of the request

            m_validParms.put("-k", null); // license key value

    }

    // perform enter code operation
	private int doEnterCodeOperation() throws PIHscClientException {
		// set the key
		PIFoDKeyDataBean keyDB = m_fodClient.setFoDKey(m_code);

		if (keyDB.getConfNeededVal()) {
		    String msgID = keyDB.getConfMsgID();
		    String msg = null;

		    // put up a dialog to confirm this operation
		    if (INVALID_KEY_CONFIRMATION_ID.equals(msgID)) {
			msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "FOD_INVALID_KEY_CONFIRMATION");
		    } else if (INVALID_KEY_CONFIRMATION_ID_P7.equals(msgID)) {
			msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "FOD_INVALID_KEY_CONFIRMATION_P7");
		    } else {
			throw new PIHscClientException("9003", "HSCCIMExceptionBundle", "9003", null, null);
		    }

		    boolean confirmed = doConfirmation(keyDB.getKeyInfoMsg() + msg, getInputStream(), m_out);

		    if (!confirmed) {
			return 1; // we've already printed the confirmation request
		    }

		    keyDB = m_fodClient.setFoDKey(1,
			    					    Integer.parseInt(msgID),
								    m_code);

		}

		return 0;

	}

    /**
     * Performs the command
     * 
     * @throws PIHscClientException
     */
    private int performCommand() throws PIHscClientException {
        int rc = 0;

        checkParameters();

        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName,
                                                 m_inputParameters);

        if (!accessPermission) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        m_fodClient = m_CECClient.getFodObject();

        rc = doEnterCodeOperation();

        return rc;
    }

    private void checkParameters() throws PIHscClientException {
        String argsString = "";

        if ((m_managedSystem == null) || (m_managedSystem.length() == 0)) {
            argsString += ", -m";
        }

        if ((m_operation == null) || (!"e".equals(m_operation))) {
            argsString += ", -o";
        }

        if ((m_code == null) || (m_code.length() == 0)) {
            argsString += ", -k";
        }

        if (argsString.length() > 0) {

            if (argsString.startsWith(", ")) {
                argsString = argsString.substring(2, argsString.length());
            }

            String[] msgArgs = new String[1];
            msgArgs[0] = argsString;

            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                                           "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

    }

    private void mapParameters(HashMap commandParameters) {
        m_inputParameters = commandParameters;

        m_managedSystem = (String) commandParameters.get("-m");

        m_operation = (String) commandParameters.get("-o");

        m_code = (String) commandParameters.get("-k");
    }

    /**
     * Prints the "help" text for this command to the given PrintStream, out.
     */
    public static void printHelp(PrintStream out, boolean status) {
    		String methodName = "printHelp";

    		logInfo(TRACE_MASKT, null, methodName, "-> " + "out = " + out + ", status = " + status);

        if (status) {
            out.print('\0');
        }

        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHVET_HELP"));

        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, InputStream in, PrintStream out, boolean status, String sttyId) {
    		String methodName = "callCommandFromRouter";

    		int argc = getArgCount(theArgs);

    		logInfo(TRACE_MASKT, null, methodName, "-> " + "cecClient = " + theClient + ", " + "argc = " + argc + ", " + "out = " + out + ", "  + "status = " + status);

        int rc = 0; // return code assume good return until proven otherwise
        List parmList = new ArrayList(theArgs.length);

        PIVetChange theVetChanger = new PIVetChange(theClient, out, status);

        theVetChanger.setInputStream(in);

        theVetChanger.setSttyId(sttyId);

        theVetChanger.m_commandName = theArgs[0];

        try {
            // go through the rest and organize them into parameters,
            // either an individual entity, or a key=value list

            // remove the command
            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }

            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theVetChanger.m_validParms);

            theVetChanger.mapParameters(parms);

            rc = theVetChanger.performCommand();

        } catch (PIHscClientException exception) {
            if (status) {
                out.print('\u0001');
                status = false;
            }
            if ("8000".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else if ("350B".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else {
                String msg = exception.getMessage();
                if ((msg == null) || (msg.length() == 0)) {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
                                                           "8016");
                }
                out.println(msg);
            }
            rc = 1;

        } catch (Exception e) {
            if (status) {
                out.print('\u0001');
                status = false;
            }
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
                                                          "8016");
            out.println(msg);
            rc = 1;

        }

        if (status) {
            if (rc == 0) {
                out.print('\0');
            } else {
                out.print('\u0001');
            }
        }

        logInfo(TRACE_MASKT, null, methodName, "<- " + "(rc=" + rc + ")");

        return rc;
    }

}
