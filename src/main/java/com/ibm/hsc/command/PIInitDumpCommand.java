package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hmc.idp.client.PIHSCSysClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * Implementation of the initialize dump command.
 */
public class PIInitDumpCommand extends InteractiveCmdImpl {
    protected static final String TRACE_MASKT = "STARTDPT";
    protected static final String TRACE_MASKF = "STARTDPF";
    protected static final String TRACE_MASKD = "STARTDPD";
    protected static final boolean SHOW_STACK_TRACE = false;
    private static final int NUM_VALID_PARMS = 6;

    /** Managed System name parameter */
    private String m_managedSystem;
    /** Frame name parameter */
    private String m_frame;
    private String m_side;
    /** Dump type parameter */
    private String m_type;
    private String m_lparId;
    private String m_lparName;
    private boolean m_hasId;
    private int m_lparIdInt = 0;
    private boolean m_hasName;

    private final String TYPE_POWER_SUBSYSTEM = "pss";

    /**
     * The values are null and only the keys name the accepted flags. The initial capacity of 13
     * rounds up to 16 buckets, which at load factor 0.5 gives a threshold of 8, so all eight flags
     * fit without a resize.
     */
    private static HashMap s_validParms = new HashMap(NUM_VALID_PARMS * 2 + 1, 0.5F);
    // initialize valid arguments for validation
    static {
        s_validParms.put("-m", null);
        s_validParms.put("-t", null);
        s_validParms.put("-p", null);
        s_validParms.put("--id", null);
        s_validParms.put("-e", null);
        s_validParms.put("-s", null);
        s_validParms.put("-l", null);
        s_validParms.put("-r", null);
    }
    private PIHSCCECClient m_CECClient = null;
    private PIHSCFrameClient m_FrameClient = null;

    private PrintStream m_out;
    private boolean m_writeStatus;
    private String m_commandName = null;
    private HashMap m_inputParameters;
    private String m_nodeLocCode;
    private String m_resourceKey;

    /**
     * Constructor
     * 
     * @param frameClient
     *            the Frame client
     * @param theClient
     *            The CECClient to get information from.
     * @param out
     *            The stream to send this command's output to.
     * @param status
     *            If true, this command will be writing a status code byte to the stream.
     */
    private PIInitDumpCommand(PIHSCFrameClient frameClient, PIHSCCECClient theClient, PrintStream out, boolean status) {
        m_FrameClient = frameClient;
        m_CECClient = theClient;
        m_out = out;
        m_writeStatus = status;
    }

    /**
     * creates an appropriate System Client
     * 
     * @throws PIHscClientException
     * @return the SysClient
     */
    private PIHSCSysClient createSysClient() throws PIHscClientException {
        // When both clients are present, the managed system client wins.
        PIHSCClientObjectFactory clientFactory = PIHSCClientObjectFactory.getInstance();
        PIHSCSysClient sysClient = null;
        // get an instance of the proper SysClient
        if (null != m_CECClient) {
            sysClient = clientFactory.createSysClient(m_managedSystem, false, 0);
        } else if (null != m_FrameClient) {
            sysClient = clientFactory.createSysClient(m_frame, false, 1);
        }
        // validate the SysClient
        if (null == sysClient) {
            // A null client is only reported as an error when one of the two clients is absent.
            // Otherwise null is returned, and the caller skips the dump while still returning 0.
            if (null == m_CECClient) {
                // Managed System was not specified ...
                throw new PIHscClientException("8000", "HSCExceptionBundle", "8002", null, null);
            } else if (null == m_FrameClient) {
                // Runtime system error creating SysClient - should not happen ...
                throw new PIHscClientException("8000", "HSCExceptionBundle", "8001", null, null);
            }
            return null;
        }
        return sysClient;
    }

    private int doInitializeDump(int cecState) throws PIHscClientException {
        String methodName = "doInitializeDump";
        logInfo(TRACE_MASKT, null, methodName, "->");

        int rc = 0;
        Vector lparNames = null;
        String lparId = null;
        String[] msgArgs = null;
        String[] values = null;
        System.out.println("m_type -->" + m_type);
        // ok do the dump
        // for fire hose we do not want to prompt the user
        if (!m_type.equals("fhd")) {
            // if not FireHose dump check the cec and dump type to determine if we should
            // prompt the user for confirmation

            boolean confirmed = false;
            // first check the cec state
            String msg = null;
            // Confirmation is only asked for a system dump, or a resource dump without a key, on a
            // CEC that is not in error. Every other case proceeds without a prompt.
            if (!CecState.isError(cecState)) {
                if (m_type.equals("sys")) {
                    msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                            "STARTDUMP_SYS_DUMP_CONFIRMATION");
                } else if (m_type.equals("resource") && m_resourceKey == null) {
                    msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                            "STARTDUMP_PLATFORM_RESOURCE_DUMP");
                } else {
                    // control comes here for initiating resource dump and SP dump also
                    confirmed = true;
                }
            } else {
                // if cec is in an error state
                confirmed = true; // for error state we don't need to prompt
            }
            if (null != msg) {
                confirmed = doConfirmation(msg, getInputStream(), m_out);
            }

            if (confirmed) {
                // use system client to get SystemClientFacade to perform a dump
                PIHSCSysClient sysClient = createSysClient();
                if (null != sysClient) {
                    String side = "PRIMARY";
                    // "s" maps to SECONDARY only for a managed system. "a" and "b" map to the
                    // frame sides. Anything else stays PRIMARY.
                    if (null != m_managedSystem && "s".equals(m_side)) {
                        side = "SECONDARY";
                    }
                    if (null != m_frame && "a".equals(m_side)) {
                        side = "SIDE_A";
                    } else if (null != m_frame && "b".equals(m_side)) {
                        side = "SIDE_B";
                    }
                    // Active dump for system
                    if (m_type.equals("sys")) {
                        sysClient.initializeDump(side);
                    }
                    // Passive dump for SP
                    else if (m_nodeLocCode != null) {
                        sysClient.initiateNodeControllerDump(m_nodeLocCode); // nodeLoc code of the Node for passive
                                                                             // Dump
                    } else if (m_type.equals("resource")) {
                        sysClient.initiateResourceDump(m_resourceKey);
                    } else if (m_type.equals("sp") || m_type.equals("pss")) {
                        sysClient.initializeSPDump(side);
                    }

                    rc = 0;
                }
            } else {
                // user signaled NO to dump confirmation prompt
                rc = 1;
            }
        } else {
            // there is no confirmation for firehose dump

            // verify that lpar id or lpar name exist

            boolean lparExists = false;
            // check for lpar name
            if (m_hasName) {
                lparNames = m_CECClient.getPartitionNames();
                if (lparNames != null) {
                    // look for match
                    boolean lparMatch = false;
                    Iterator itr = lparNames.iterator();
                    while (itr.hasNext()) {
                        values = (String[]) itr.next();
                        if (m_lparName.equals(values[1])) {
                            lparMatch = true;
                            lparId = values[0];
                            break;
                        }
                    }
                    if (lparMatch) {
                        // get the id, truncate off the *,
                        if (lparId != null) {
                            // Partition entries hold the id at [0] and the name at [1]. The id
                            // carries a "*" suffix that is cut off before parsing, so "12*"
                            // becomes 12.
                            lparId = lparId.substring(0, lparId.indexOf("*"));
                            m_lparIdInt = Integer.parseInt(lparId, 10);
                            lparExists = true; // indicate that we found a match
                        }
                    }
                }
            }
            // else there was a lpar id
            else if (m_hasId) {
                // For --id, the partition must resolve to a name on the CEC to count as existing.
                lparExists = m_CECClient.getLparName(new UnsignedInt16(m_lparIdInt)) != null;
            }

            // if the lpar was not found report that
            if (!lparExists || m_lparIdInt <= 0) {
                throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
                        (m_hasId ? "8011" : "8012"),
                        m_hasId ? new String[]{ m_lparId } : new String[]{ m_lparName }, null);
            }

            // do the dump
            m_CECClient.initFireHoseDump(m_lparIdInt);
        }

        logInfo(TRACE_MASKT, null, methodName, "<-");
        return rc;
    }

    /**
     * main command code.
     */
    private int performCommand() throws PIHscClientException {
        String methodName = "performCommand";
        logInfo(TRACE_MASKT, null, methodName, "->");

        int rc = 0;

        // Validating parameters
        checkParameters();

        boolean accessPermission = ciCheckPermit(getCurrentUser(), CommandImpl.WUISUBSYS, m_commandName,
                m_inputParameters);
        if (!accessPermission) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        // Check if cecState is interesting.
        int cecState = 0;
        // The CEC state is only checked for a managed system. A frame request passes state 0 to
        // doInitializeDump.
        if (m_CECClient != null) {
            PICECDataBean cecBean = m_CECClient.getCECDataBean(new String[] { "state" });
            cecState = cecBean.getCecState().intValue();
            String cecStateString;
            // If CEC is not connected or authorization required, we won't do dump.
            if (!CecState.isConnected(cecState) || CecState.isAuthorizationRequired(cecState)) {
                cecStateString = cecBean.getCECStateString();
                String[] msgArgs = { cecStateString };
                throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
                        "0237", msgArgs, null);
            } else if (
            // don't do the dump if it is not an sp, pss or nsp type
            // and the cec is powered off
            (!m_type.equals("sp")) && (!m_type.equals("pss"))
                    && (!m_type.equals("nsp")) && CecState.isPowerOff(cecState)) {
                cecStateString = cecBean.getCECStateString();
                String[] msgArgs = { cecStateString };
                throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
                        "0239", msgArgs, null);
            }
        }

        // do the initialize dump
        rc = doInitializeDump(cecState);

        // The status byte is 0 for a completed dump and 1 for a declined confirmation. Error paths
        // write their own byte in callCommandFromRouter.
        if (m_writeStatus) {
            if (rc == 0) {
                m_out.write(0);
            } else {
                m_out.write(1);
            }
        }

        logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
        return rc;
    }

    /**
     * check parameters and flags
     * 
     * @throws PIHscClientException
     */
    private void checkParameters() throws PIHscClientException {
        String methodName = "checkParameters";
        logInfo(TRACE_MASKT, null, methodName, "->");
        // validations for configuration
        String[] msgArgs = null;
        String argsString = "";
        // required parameters
        if (m_type == null
                || (!"sys".equals(m_type) && !"pss".equals(m_type)
                && !"fhd".equals(m_type) && !"sp".equals(m_type) && !"resource"
                    .equals(m_type))) {
            argsString += ", -t";
        }
        if (null != m_frame
                && (null == m_side || (!"a".equals(m_side) && !"b".equals(m_side)))) {
            argsString += ", -s";
        }
        if (argsString.length() > 0) {
            // This drops the leading separator, so ", -t, -s" becomes "-t, -s".
            if (argsString.startsWith(", ")) {
                argsString = argsString.substring(2, argsString.length());
            }
            msgArgs = new String[] { argsString };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        }
        // invalid combination parameters
        if (null != m_frame && !TYPE_POWER_SUBSYSTEM.equals(m_type)) {
            argsString = "-e";
        }
        if (null != m_managedSystem && TYPE_POWER_SUBSYSTEM.equals(m_type)) {
            argsString = "-m";
        }
        if (argsString.length() > 0) {
            msgArgs = new String[] { argsString };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "INVALID_PARM_COMBINATION", msgArgs, null);
        }

        // For only SP dump the nodeLocCode field can be passed..
        if (m_nodeLocCode != null) {

            if (m_managedSystem == null || m_managedSystem.equals("")) {
                msgArgs = new String[] { "-m" };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "REQUIRED_PARMS_ERROR", msgArgs, null);
            }

            if (m_nodeLocCode.length() == 0) {
                msgArgs = new String[] { "-l" };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "REQUIRED_PARMS_ERROR", msgArgs, null);
            }

            if (!m_type.equals("sp")) {
                msgArgs = new String[] { "-l", "-t sp" };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "INVALID_PARM_ONLY_ALLOWED", msgArgs, null);
            }

            HMCLogger.log(" m_side = " + m_side);
            // This check must run before the default below sets m_side to "p" when -m is given.
            // After that point m_side is never null, and every -l request would be rejected.
            if (m_side != null) {
                // m_side should not be passed when m_nodeLocCode is passed
                HMCLogger.log("Inside Mutually exclusive Condition m_side = " + m_side);
                msgArgs = new String[] { "[-s | -l]" };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
            }
        }

        // A resource key (-r) is only accepted with -t resource. An empty key is rejected just
        // below.
        if (!m_type.equals("resource") && m_resourceKey != null) {
            msgArgs = new String[] { "-r", "-t resource" };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "INVALID_PARM_ONLY_ALLOWED", msgArgs, null);
        }
        // check the resource key from -r option
        if (m_resourceKey != null && m_resourceKey.length() == 0) {
            msgArgs = new String[] { "-r" };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        }
        // for a resource dump only the primary side (-s p) may be given
        if (m_type.equals("resource") && m_side != null && !"p".equals(m_side)) {
            msgArgs = new String[] { "-s" };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

        // If side is passed, we need to check SP or Active dump?
        // if m_type is SP dump, the side can be passed otherwise for active dump it should be primary
        // so in all other cases side will be primary
        if (null != m_managedSystem) {
            if (null != m_side) {
                // A system dump allows only the primary side. An SP dump allows primary or
                // secondary.
                if (("sys".equals(m_type) && !"p".equals(m_side))
                        || ("sp".equals(m_type) && !"p".equals(m_side) && !"s".equals(m_side))) {
                    msgArgs = new String[] { "-s" };
                    throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                            "REQUIRED_PARMS_ERROR", msgArgs, null);
                }
            } else {
                // side is null
                m_side = "p";
            }
        }
        // parameters required depending on dump type
        if (!"fhd".equals(m_type)) {
            argsString = "";
            if (m_lparName != null) {
                argsString += ", -p";
            }
            if (m_lparId != null) {
                argsString += ", --id";
            }
            if (argsString.length() > 0) {
                if (argsString.startsWith(", ")) {
                    argsString = argsString.substring(2, argsString.length());
                }
                msgArgs = new String[] { argsString };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "INVALID_PARM", msgArgs, null);
            }
        } else {
            m_hasId = (m_lparId != null);
            m_hasName = (m_lparName != null);
            // One of lparId and lparName must exist, but not both
            if (m_hasId && m_hasName) {
                msgArgs = new String[] { "[--id | -p]" };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
            } else if (!m_hasId && !m_hasName) {
                msgArgs = new String[] { "--id | -p" };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "REQUIRED_PARMS_ERROR", msgArgs, null);
            }
            if (m_hasId) {
                try {
                    // The id is parsed as decimal. A non-numeric id is reported as a missing --id,
                    // and the positive-range check happens later, in doInitializeDump.
                    m_lparIdInt = Integer.parseInt(m_lparId, 10);
                } catch (NumberFormatException exc) {
                    msgArgs = new String[] { "--id" };
                    throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                            "REQUIRED_PARMS_ERROR", msgArgs, null);
                }
            }
        }
        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    /**
     * map parameters from command parameters string.
     */
    private void mapParameters(HashMap commandParameters) {
        String methodName = "mapParameters";
        // The raw map is kept for the permission check in performCommand.
        m_inputParameters = commandParameters;
        logInfo(TRACE_MASKT, null, methodName, "->");
        m_managedSystem = (String) commandParameters.get("-m");
        m_type = (String) commandParameters.get("-t");
        m_lparId = (String) commandParameters.get("--id");
        m_lparName = (String) commandParameters.get("-p");
        m_side = (String) commandParameters.get("-s");
        m_nodeLocCode = (String) commandParameters.get("-l");
        m_resourceKey = (String) commandParameters.get("-r");
        // Only the side value is lowercased, so -s S matches "s". Other values are compared as
        // given.
        if (m_side != null) {
            m_side = m_side.toLowerCase();
        }
        m_frame = (String) commandParameters.get("-e");
        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    /**
     * Prints help for this command.
     * 
     * @param out
     * @param status
     */
    public static void printHelp(PrintStream out, boolean status) {
        String methodName = "printHelp";
        logInfo(TRACE_MASKT, null, methodName, "-> out = " + out + ", status = " + status);
        // The help path always reports status 0.
        if (status)
            out.write(0);
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                "STARTDUMP_HELP"));
        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    /**
     * Allows a caller (the command router) to call this command.
     * 
     * @param frameClient
     *            the Frame client
     * @param theClient
     *            the CEC client
     * @param theArgs
     *            the arguments. theArgs[0] should be the command name.
     * @param in
     *            the standard input
     * @param out
     *            the standard output
     * @param status
     *            true if status bytes should be sent back on the socket
     * @param sttyId
     *            a scratchpad for this command to save information in
     * @return This command's return code.
     */
    public static int callCommandFromRouter(PIHSCFrameClient frameClient, PIHSCCECClient theClient, String[] theArgs,
            InputStream in, PrintStream out, boolean status, String sttyId) {
        String methodName = "callCommandFromRouter";
        int argc = getArgCount(theArgs);
        logInfo(TRACE_MASKT, null, methodName, "-> frameClient = " + frameClient + ", cecClient = " + theClient
                + ", argc = " + argc + ", in = " + in + ", out = " + out + ", status = " + status + ", sttyId = "
                + sttyId);

        int rc = 0; // return code
        // theArgs must not be null. Element 0 is the command name used for the permission check,
        // and the rest are parsed as flags.
        List parmList = new ArrayList(theArgs.length);

        // Creating instance of PIInitDumpCommand
        PIInitDumpCommand theInitDump = new PIInitDumpCommand(frameClient, theClient, out, status);
        theInitDump.setInputStream(in);
        theInitDump.setSttyId(sttyId);
        theInitDump.m_commandName = theArgs[0];
        try {
            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, s_validParms);
            theInitDump.mapParameters(parms);
            rc = theInitDump.performCommand();
        } catch (PIHscClientException exception) {
            // All error handling is done inside command...
            // return appropriate error...
            if (status) {
                // The failure status byte is sent before the message text.
                out.print((char) 1);
            }
            // Messages from parameter, state and permission errors are printed as they are. Other
            // client errors fall back to the generic 8016 message when their text is empty.
            if ("8000".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else if ("350B".equals(exception.getHscExId())) {
                // this is the permission denied error
                out.println(exception.getMessage());
            } else {
                String msg = exception.getMessage();
                if (null != msg && msg.length() != 0) {
                    out.println(msg);
                } else {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                    out.println(msg);
                }
            }
            rc = 1;
        } catch (Exception e) {
            if (status) {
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
