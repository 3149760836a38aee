package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cecdiscover.server.HSCDiscoverFileHandler;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PIRemoveSystemConnection extends CommandImpl
{

    protected static final String TRACE_MASKT = "RMSYSCNT";
    protected static final String TRACE_MASKF = "RMSYSCNF";
    protected static final String TRACE_MASKD = "RMSYSCND";
    protected static final boolean SHOW_STACK_TRACE = false;

    private static final int NUM_VALID_PARMS = 4;

    private String _ipAddress;
    private String _managedSystem;
    private String _frame;
    private String _rmType;

    private static HashMap s_validParms = new HashMap(NUM_VALID_PARMS * 2 + 1, (float) 0.5);

    private static PIHSCClientObjectFactory s_clientFactory;

    private PrintStream _out;
    private boolean _writeStatus;

    private String m_commandName = null;

    /**
     * Command Parameters which is passed to command so that later
     * it can parse command parameters.
     */
    private HashMap m_inputParameters;

    private static final String HMC_PROPS_FILE = System.getProperty("hsc.hmc.properties", "/opt/hsc/data/hmc.properties");
    private static final String BYPASS_DIR_DISCOVERY = "BypassDirDiscovery";
    private static boolean s_enableHMCRemoveReset;

    static
    {
        s_enableHMCRemoveReset = false;

        s_validParms.put("--ip", null);
        s_validParms.put("-m", null);
        s_validParms.put("-o", null);
        s_validParms.put("-e", null);

        s_clientFactory = PIHSCClientObjectFactory.getInstance();

        // The remove operation is only allowed when the HMC properties file sets BypassDirDiscovery to true
        String val = PIHMCCommandUtils.getPropertyValue(HMC_PROPS_FILE, BYPASS_DIR_DISCOVERY);
        if (val != null && val.trim().equals("true"))
        {
            s_enableHMCRemoveReset = true;
        }
        HMCLogger.log("PIRemoveSystemConnection:: Exiting static block after setting the " + BYPASS_DIR_DISCOVERY + " value.>>" + s_enableHMCRemoveReset);
    }

    private PIRemoveSystemConnection(PrintStream out, boolean status)
    {
        _out = out;
        _writeStatus = status;
    }

    // Maps the -o value to the operation code: 1 = reset, 2 = remove, 3 = forceRemove
    private short rmTypeToShort(String rmType)
    {
        short rc = 1;

        if ("reset".equals(rmType))
            rc = 1;
        else if ("remove".equals(rmType))
            rc = 2;
        else if ("forceRemove".equals(rmType))
            rc = 3;

        return rc;
    }

    private int doRediscoverIPAddress()
    {
        // Returns 0 if the IP address was not found, 2 on an I/O failure
        HSCDiscoverFileHandler discoverHandler = new HSCDiscoverFileHandler();
        return discoverHandler.isRemovedIP(_ipAddress, true);
    }

    private boolean doRemoveConnection(PIHSCConsoleClient console) throws PIHscClientException
    {
        String systemName = null;

        if (_managedSystem != null)
            systemName = _managedSystem;
        else if (_frame != null)
            systemName = _frame;

        return console.deleteOrResetCec(systemName, _ipAddress, rmTypeToShort(_rmType));
    }

    private void performCommand() throws PIHscClientException
    {
        PIHSCConsoleClient consoleClient = s_clientFactory.createConsoleClient();
        if (consoleClient.isHmcInCluster())
        {
            throw new PIHscClientException("8000", "HSCExceptionBundle", "8017", null, null);
        }
        checkParameters();

        // access 
        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);
        if (accessPermission == false)
        {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        if (_rmType.equals("rediscover"))
        {
            int returnCode = doRediscoverIPAddress();

            if (returnCode == 0)
            {
                String[] msgArgs = new String[]
                {
                _ipAddress
                };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "IP_ADDRESS_NOT_FOUND", msgArgs, null);
            }
            else if (returnCode == 2)
            {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "CONFIRMATION_IO_EXCEPTION", null, null);
            }
            else
            {
                if (_writeStatus)
                {
                    _writeStatus = false;
                    _out.print('\0');
                }
            }
        }
        else
        {
            if (doRemoveConnection(consoleClient))
            {
                if (_writeStatus)
                {
                    _writeStatus = false;
                    _out.print('\0');
                }
            }
        }
    }

    private boolean validRmType(String typeCheck)
    {
        boolean valid = false;
        if (typeCheck == null)
        {
            valid = false;
        }
        else if ("reset".equals(typeCheck) || "remove".equals(typeCheck) || "forceRemove".equals(typeCheck) || "rediscover".equals(typeCheck))
        {
            valid = true;
        }

        return valid;
    }

    private void checkParameters() throws PIHscClientException
    {
        // Validate the command parameters

        String argsString = "";

        if ((_rmType == null) || (!validRmType(_rmType)))
        {
            argsString = "-o";
        }

        // ip address required for rediscover
        if (_rmType != null && _rmType.equals("rediscover"))
        {
            if (_ipAddress == null || _ipAddress.length() < 1)
                argsString = "--ip";
        }

        if (argsString.length() > 0)
        {
            String[] msgArgs = new String[]
            {
            argsString
            };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

        // For rediscover, only the ip parameter is allowed
        if (_rmType.equals("rediscover"))
        {
            if (_managedSystem != null || _frame != null)
            {
                argsString = (_managedSystem != null) ? "-m" : "-e";
                String[] msgArgs = new String[]
                {
                argsString
                };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "INVALID_PARM", msgArgs, null);
            }
        }
        else
        {
            if ((_managedSystem == null || _managedSystem.length() < 1) && (_ipAddress == null || _ipAddress.length() < 1)
                    && (_frame == null || _frame.length() < 1))
            {
                argsString = "-m | --ip | -e";
                String[] msgArgs = new String[]
                {
                argsString
                };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "REQUIRED_PARMS_ERROR", msgArgs, null);
            }
            else
            {
                if (_managedSystem != null && _ipAddress != null)
                    argsString = "[-m | --ip]";

                if (_frame != null && _ipAddress != null)
                    argsString = "[-e | --ip]";

                // -m and -e cannot be combined with --ip
                if (argsString.length() > 0)
                {
                    String[] msgArgs = new String[]
                    {
                    argsString
                    };
                    throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                            "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
                }
            }
        }
    }

    private void mapParameters(HashMap commandParameters) throws PIHscClientException
    {
        m_inputParameters = commandParameters;

        _ipAddress = (String) commandParameters.get("--ip");
        _rmType = (String) commandParameters.get("-o");
        _managedSystem = (String) commandParameters.get("-m");
        _frame = (String) commandParameters.get("-e");

        // The remove operation is rejected unless enabled through the HMC properties file
        if (!s_enableHMCRemoveReset)
        {
            if (null != _rmType && "remove".equals(_rmType))
            {
                String[] msgArgs = new String[]
                {
                "'remove'", "'smcli rmsys'"
                };

                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "COMMAND_LINE_ERROR_OPERATION_NOT_SUPPORTED", msgArgs, null);
            }
        }
    }

    public static void printHelp(PrintStream out, boolean status)
    {
        String methodName = "printHelp";

        logInfo(TRACE_MASKT, null, methodName, "-> out = " + out + ", status = " + status);

        if (status)
        {
            out.print('\0');
        }

        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "RMSYSCONN_HELP"));

        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    // Returns 0 on success and 1 on failure
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean status)
    {
        String methodName = "callCommandFromRouter";
        int argc = getArgCount(theArgs);
        logInfo(TRACE_MASKT, null, methodName,
                "-> cecClient = " + theClient + ", argc = " + argc + ", out = " + out + ", status = " + status);

        // parse the args and feed the command object
        int rc = 0;

        List parmList = new ArrayList(theArgs.length);
        PIRemoveSystemConnection theSystemRemove = new PIRemoveSystemConnection(out, status);

        theSystemRemove.m_commandName = theArgs[0];
        try
        {
            for (int i = 1; i < theArgs.length; i++)
            {
                parmList.add(theArgs[i]);
            }

            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, s_validParms);
            theSystemRemove.mapParameters(parms);
            theSystemRemove.performCommand();
        }
        catch (PIHscClientException exception)
        {
            if (status)
                out.print('\u0001');

            if (SHOW_STACK_TRACE)
                exception.printStackTrace(System.out);

            // Write out the message of the exception that occurred.
            out.println(exception.getMessage());
            rc = 1;
        }
        // Any other failure is reported with a generic message
        catch (Throwable e)
        {
            if (status)
                out.print('\u0001');

            e.printStackTrace(System.out);

            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            out.println(msg);

            rc = 1;
        }

        logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
        return rc;
    }

}
