package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This class is the central point of control for the validation, migration,
 * recover and cleanup of a source or target partition of a remote migration
 * operation.
 *  
 */
public class PIRemoteLparMigration extends CommandImpl {
    /**
     * Command parameters
     */
    private String m_managedSystem;

    private String m_operation;

    private String m_filename;

    private UnsignedInt16 m_detailLevel;

    private UnsignedInt16 m_timeout;

    private String m_verbose;

    private PIHSCCECClient m_CECClient = null;

    private PIHSCLPARClient m_lparClient = null;

    private Vector m_input;

    private String m_delimiter = ",";

    private String m_commandName = null;

    private HashMap m_inputParameters;

    private static final String MIGRATE = "m";

    private static final String RECOVER = "r";

    private static final String STOP = "s";

    private static final String VALIDATE = "v";

    private static final String QUERY = "q";

    private static final int DEFAULT_DETAIL_LEVEL = 1;

    private static final int DEFAULT_WAIT_VALUE = 3;

    private PrintStream m_outStream;

    private boolean m_writeStatus;

    private static PIHSCClientObjectFactory s_factory = null;

    private static HashMap s_validParms = new HashMap();

    /**
     * Instances are created only by the callCommandFromRouter method.
     * 
     * @param theCECClient
     */
    private PIRemoteLparMigration(PIHSCCECClient theCECClient, PrintStream out,
            boolean writeStatus) {
        m_CECClient = theCECClient;
        m_outStream = out;
        m_writeStatus = writeStatus;
    }

    static {
        s_validParms.put("-m", null);
        s_validParms.put("-o", null);
        s_validParms.put("-f", null);
        s_validParms.put("-d", null);
        s_validParms.put("-w", null);
        s_validParms.put("-v", null);
        s_factory = PIHSCClientObjectFactory.getInstance();
    }

    /**
     * This method initiates the abort-a-remote-migration command flow...
     */
    private void doAbort() throws PIHscClientException {
        m_CECClient.abortRemote(m_filename);
    }

    /**
     * This method initiates the validate, migrate, msg command flow
     * 
     * @return int - the return code for the operation
     */
    private int doMigration() throws PIHscClientException {
        int rc = 1;
        if (m_detailLevel == null) {
            m_detailLevel = new UnsignedInt16(DEFAULT_DETAIL_LEVEL);
        }
        if (m_timeout == null) {
            m_timeout = new UnsignedInt16(DEFAULT_WAIT_VALUE);
        }
        // Validate and migrate, msg,etc.
        String migrOutput = m_CECClient.remoteValidateAndMigrate(m_filename,
                m_detailLevel);
        rc = 0;

        checkForExitTime();
        // write the success status back to the router
        if (m_writeStatus) {
            m_outStream.print('\0');
        }

        m_outStream.print(migrOutput);
        return rc;
    }

    /**
     * This method initiates the recover a remote migration. Recover - cleanup;
     * 
     * @return int - the return code for the operation
     */
    private int doRecover() throws PIHscClientException {
        int rc = 1;
        if (m_detailLevel == null) {
            m_detailLevel = new UnsignedInt16(DEFAULT_DETAIL_LEVEL);
        }
        String migrOutput = m_CECClient.recoverRemote(m_filename, m_detailLevel);
        rc = 0;

        checkForExitTime();
        if (m_writeStatus) {
            m_outStream.print('\0');
        }
        m_outStream.print(migrOutput);
        return rc;
    }
    
    /**
     * This method initiates the query and details of an active remote
     * migration session.
     * 
     * @return int - the return code for the operation
     */
    private int doQuery() throws PIHscClientException {
        int rc = 1;
        if (m_detailLevel == null) {
            m_detailLevel = new UnsignedInt16(DEFAULT_DETAIL_LEVEL);
        }

        String migrOutput = m_CECClient.queryRemote(m_filename, m_detailLevel);
        rc = 0;

        checkForExitTime();
        if (m_writeStatus) {
            m_outStream.print('\0');
        }
        m_outStream.print(migrOutput);
        return rc;
    }

    /**
     * This method initiates the validate of remote migration
     * 
     * @return int - the return code for the operation
     */
    private int doValidation() throws PIHscClientException {
        int rc = 1;
        if (m_detailLevel == null) {
            m_detailLevel = new UnsignedInt16(DEFAULT_DETAIL_LEVEL);
        }
        if (m_timeout == null) {
            m_timeout = new UnsignedInt16(DEFAULT_WAIT_VALUE);
        }
        String migrOutput = m_CECClient.remoteValidateOnly(m_filename, m_detailLevel);        

        checkForExitTime();
        if (m_writeStatus) {
            m_outStream.print('\0');
        }
        m_outStream.println(migrOutput);

        
        rc = 0;
        return rc;
    }

    /**
     * Time at which the last command finished
     */
    private static long s_lastExitTime = 0L;

    private static synchronized long getLastExitTime() {
        return s_lastExitTime;
    }

    private static synchronized void setLastExitTime(long lastExitTime) {
        s_lastExitTime = lastExitTime;
    }

    /**
     * Waits 5 seconds if the previous command finished less than 5 seconds
     * ago, then records the current time as the last exit time
     */
    private static synchronized void checkForExitTime() {
        long currTime = System.currentTimeMillis();
        long lastExitTime = getLastExitTime();

        System.out.println("checkForExitTime() <> currTime = " + currTime
                + ", lastExitTime = " + lastExitTime + ", diff = "
                + (currTime - lastExitTime) / 1000);
        if ((currTime - lastExitTime) <= 5000) {
            System.out
                    .println("checkForExitTime() <> need to sleep for 5 seconds.");

    try {
        Thread.sleep(5000);
    } catch (Exception e) {
        System.out.println("checkForExitTime() <> e: " + e);
    }
            

        } else {
            System.out.println("checkForExitTime() <> no need to sleep.");
        }

        setLastExitTime(System.currentTimeMillis());
    }

    /**
     * This method performs the operation indicated by the validated input parms
     * and writes the results to the output stream
     * 
     * @return int - the return code for the operation
     * @exception PIHscClientException
     */
    private int performCommand() throws PIHscClientException {
        int rc = 0;
        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS,
                m_commandName, m_inputParameters);
        if (!accessPermission) {
            throw new PIHscClientException(
                    "350B",
                    "AcaMessages",
                    "350B");
        }

        // Validate required parms
        checkParameters();

        if (STOP.equals(m_operation)) {
            doAbort();
            if (m_writeStatus) {
                m_outStream.print('\0');
            }
        } else if (MIGRATE.equals(m_operation)) {
            rc = doMigration();
        } else if (RECOVER.equals(m_operation)) {
            rc = doRecover();
        } else if (VALIDATE.equals(m_operation)) {
            rc = doValidation();
        } else if (QUERY.equals(m_operation)) {
            rc = doQuery();
        }
        return rc;
    }

    /**
     * This method validates any user input parms.
     */
    private void checkParameters() throws PIHscClientException {

        String argsString = new String();

        // validate/check "-o" parameter
        if ((m_operation == null)
                || ((!MIGRATE.equals(m_operation))
                        && (!VALIDATE.equals(m_operation)) && 
                        (!STOP.equals(m_operation))&&
                        (!RECOVER.equals(m_operation))&&
                        (!QUERY.equals(m_operation)))
                ) {
            argsString += ", -o";
        }
        // validate/check "-m" parameter
        if ((m_managedSystem == null) || (m_managedSystem.length() == 0)) {
            argsString += ", -m";
        }
        // validate/check "-f" parameter
        if (m_filename == null) {
            argsString += ", -f";
        }

        if (argsString.length() > 0) {
            if (argsString.startsWith(", ")) {
                argsString = argsString.substring(2, argsString.length());
            }
            String[] msgArgs = { argsString };
            throw new PIHscClientException(
                    "8000",
                    "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

        if (STOP.equals(m_operation) || RECOVER.equals(m_operation) ||
            QUERY.equals(m_operation)) {
            if (m_detailLevel != null) {
                argsString += ", -d";
            }
            if (m_timeout != null) {
                argsString += ", -w";
            }
        }

        if (argsString.length() > 0) {
            if (argsString.startsWith(", ")) {
                argsString = argsString.substring(2, argsString.length());
            }
            String[] msgArgs = { argsString };
            throw new PIHscClientException(
                    "8000",
                    "PIHscCmdLineBundle",
                    "INVALID_PARM_COMBINATION", msgArgs,
                    null);
        }

    }

    /**
     * This method maps the map parm:value pairs to class variables (and does a
     * little additional validation) commandParameters - the list (map) with the
     * parm:value pairs
     */
    private void mapParameters(HashMap commandParameters)
            throws PIHscClientException {
        m_inputParameters = commandParameters;
        // get "-m", "-o", and "-f" values
        m_managedSystem = (String) commandParameters
                .get("-m");
        m_operation = (String) commandParameters.get("-o");
        m_filename = (String) commandParameters.get("-f");
        m_verbose = (String) commandParameters
                .get("-v");

        // check "-d" value
        String detailLevelString = (String) commandParameters
                .get("-d");
        if (detailLevelString != null) {
            String[] msgArgs = null;
            try {
                m_detailLevel = new UnsignedInt16(detailLevelString);
                if (m_detailLevel.intValue() > 5) {
                    msgArgs = new String[] { "-d" };
                }
            } catch (NumberFormatException e) {
                msgArgs = new String[] { "-d" };
            }
            if (msgArgs != null) {
                throw new PIHscClientException(
                        "8000",
                        "PIHscCmdLineBundle",
                        "REQUIRED_PARMS_ERROR", msgArgs,
                        null);
            }
        }
        // check "-w" value
        String timeoutString = (String) commandParameters
                .get("-w");
        if (timeoutString != null) {
            try {
                m_timeout = new UnsignedInt16(timeoutString);
            } catch (NumberFormatException e) {
                String[] msgArgs = { "-w" };
                throw new PIHscClientException(
                        "8000",
                        "PIHscCmdLineBundle",
                        "REQUIRED_PARMS_ERROR", msgArgs,
                        null);
            }
        }
    }

    public static void printHelp(PrintStream out, boolean status) {
        if (status) {
            out.println('\0');
        }
    }

    /**
     * This method is designed to be called from the command router. Its job is
     * to instantiate the remote restart validation and migration command and
     * setup the PrintStream to the router where output is written and initiate
     * the command flow.
     * 
     * @param theClient -
     *            the CEC client
     * @param theArgs -
     *            parms (argv)
     * @return int -- the return value should be an integer
     */
    public static int callCommandFromRouter(PIHSCCECClient theClient,
            String[] theArgs, PrintStream out, boolean writeStatus) {
        getArgCount(theArgs);
        int rc = 1;
        List parmList = new ArrayList(theArgs.length);
        PIRemoteLparMigration theCommand = new PIRemoteLparMigration(theClient,
                out, writeStatus);
        try {
            // here we are dynamically setting the command name at runtime
            theCommand.m_commandName = theArgs[0];
            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList,
                    s_validParms);
            theCommand.mapParameters(parms);
            rc = theCommand.performCommand();
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            if (writeStatus) {
                out.print('\u0001');
                writeStatus = false;
            }
            String msg = t.getMessage();
            if (msg == null || msg.length() == 0) {
                msg = HSCResourceBundleUtil
                        .getMessage(
                                "HSCExceptionBundle",
                                "8016");
            }
            out.print(msg);
            rc = 1;
        }
        return rc;
    }

}
