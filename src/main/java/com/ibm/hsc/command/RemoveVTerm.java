package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
  * The purpose of this class is to treat the rmvterm command, defined to remove the VT and the VT passthru adapter.
  *
  * IMPLEMENTATION DETAILS:
  *
  * The command prints a removal request line for the Virtual Terminal Server,
  * built from the host name, the server port, the partition and a delete flag.
  *
 */
public class RemoveVTerm extends CommandImpl
{
    /*
     * Class constants and special logging
     */
    protected static final String TRACE_MASKT = "RMVTERMT";
    protected static final String TRACE_MASKF = "RMVTERMF";
    protected static final String TRACE_MASKD = "RMVTERMD";

    protected static final boolean SHOW_STACK_TRACE = false;
    
    /**
     * Matches the three keys put into m_validParms by the constructor. The map is built with
     * capacity 3*2+1 = 7, which HashMap rounds up to 8, and with load factor 0.5 it holds 4 keys
     * before resizing.
     */
    private final static int NUM_VALID_PARMS = 3;
    
    /*
     * Instance members
     */

    // The value of -m (mandatory)
    private String m_managedSystem;

    // The value of -p (either -p or --id is required)
    private String m_partitionName;

    // The value of --id (either -p or --id is required)
    private String m_partitionID;
    
    // Virtual Terminal Server - port
    private static final String vts_port = Integer.getInteger("hsc.vterm.port", 9735).toString();
    
    // Virtual Terminal Server - session ID
    private static final String session_id = "0";

    // Virtual Terminal Server - delete flag
    private static final String delete_flag = "2";
    
    // Stream to which the output is sent
    private PrintStream m_outStream;
    
    // Boolean indicating whether to send status byte on first write operation
    private boolean m_writeStatus;

    /**
     * Kept from mapParameters so that performCommand can pass the parsed arguments to the
     * permission check.
     */
    private HashMap<String,String> m_inputParameters;
    
    //The name of the command
    private String m_commandName;

    // Valid parameter lists (param -> null)
    private HashMap<String,String> m_validParms = new HashMap<>( NUM_VALID_PARMS*2+1, 0.5f );

    	
    // HSC Client
    private PIHSCClientObjectFactory m_factory = null;
    private PIHSCCECClient m_CECClient = null;
    private PIHSCLPARClient m_LPARClient = null;

    /**
     * Resolved once, when the class loads, and shared by every call. If resolution fails it stays
     * null, and performCommand then fails the command.
     */
    private static String s_hostName = null;
    static 
    {
        try
        {
            s_hostName = InetAddress.getLocalHost().getHostName();
        }
        catch(Exception e)
        {
            // The host name stays null if it cannot be resolved.
        }
    }

    //======================================================================

    /**
     * Private constructor
     *
     * @param      theCECClient   The HSC CEC Client
     * @param      out            The PrintStream to which to print output, if any
     * @param      writeStatus    Indicates whether to send the status byte upon first write operation
     */
    private RemoveVTerm(PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus)
    {
        //
        // Set the PrintStream and status flag in member variables, and store the HSC Client
        // in its own member variable.
        //
        m_CECClient = theCECClient;
        m_outStream = out;
        m_writeStatus = writeStatus;

        //
        // Initialize the m_validParms HashMap with the valid keys.
        //
        m_validParms.put("-m", null);
        m_validParms.put("-p", null);
        m_validParms.put("--id", null);
    }

    /**
     * Validates the parameters, and creates the member PIHSCLPARClient if necessary.
     */
    private void checkParameters() throws PIHscClientException
    {
        //
        // Validate the parameters
        //

        //The -m parameter is required, and cannot be blank
        if( m_managedSystem == null || m_managedSystem.length() == 0 )
        {
            String[] msgArgs = new String[1];
            msgArgs[0] = "-m";
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

        //One of the -p or --id parameters is required, but not both
        if( (m_partitionName != null && m_partitionName.length() != 0) ||
            (m_partitionID != null && m_partitionID.length() != 0) )
        {
            // Reached when at least one of -p and --id is non-empty. This test passes only when
            // one of them is null, so giving both falls to the mutually exclusive error below,
            // even when one of them is empty.
            if ( m_partitionID == null || m_partitionName == null )
            {
                //
                // The CEC must be running (or in state 17) to carry out the request
                //

                PICECDataBean cecBean = m_CECClient.getCECDataBean(new String [] {"state"});
                int cecState = cecBean.getCecState().intValue();

                // State 17 is accepted as well as the running states. Any other state stops the
                // command before the partition lookup.
                if ( (cecState != 17) && !CecState.isRunning(cecState) )
                {
                    throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "9010", null, null);
                }

                //
                // By this time, we know that the required parameters are filled out, and the CEC is in a valid state to carry out the request.
                // Now, create the PHSCLPARClient instance, which represents the request object, and will be used below to handle
                // the request through a call to the HSC Client
                //

                //
                // Look up the partition by name, or by ID when only --id is given
                //
                if ( null != m_partitionName )
                {
                    // m_factory must already be set, and performCommand creates it before calling
                    // this method.
                    m_LPARClient = m_factory.createLPARClient(m_managedSystem, m_partitionName, false);
                }
                else
                {
                    // Only reached when -p is null, so --id holds the non-empty value. The factory
                    // flag is true for this lookup by ID and false for the lookup by name above.
                    m_LPARClient = m_factory.createLPARClient(m_managedSystem, m_partitionID, true);
                }

                //If the partition does not exist, this error will be returned
                if (m_LPARClient == null)
                {
                    //If -p is provided, and is invalid, log the exception
                    if( null != m_partitionName )
                    {
                        // An unknown partition reports code 8012 with the name, or 8011 below with
                        // the ID.
                        String[] msgArgs = new String[1];
                        msgArgs[0] = m_partitionName;
                        throw new PIHscClientException("8000", "HSCExceptionBundle", "8012", msgArgs, null);
                    }

                    //Otherwise --id is invalid
                    else
                    {
                        String[] msgArgs = new String[1];
                        msgArgs[0] = m_partitionID;
                        throw new PIHscClientException("8000", "HSCExceptionBundle", "8011", msgArgs, null);
                    }
                }
            }
            else
            {
                //Both -p and --id set
                String[] msgArgs = new String[1];
                msgArgs[0] = "[-p | --id]";
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
            }
        }
        else
        {
            //
            // This else clause is for if the parameters were null  or containing an empty string. It produes the same error as if
            // the parameter were null.
            //
            
            //Neither -p nor --id set
            String[] msgArgs = new String[1];
            // Also reached when -p and --id are both present but empty.
            msgArgs[0] = "-p | --id";
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
        }
    }
    
    /**
     * Runs the command and outputs the result 
     * @throws PIHscClientException 
     */
    private void performCommand(PrintStream out) throws PIHscClientException
    {
        // Runs before the factory and parameter checks, so a user without permission gets only the
        // 350B error and no CEC data is requested. It needs m_commandName and m_inputParameters,
        // which are set before performCommand is called.
        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);

        if(!accessPermission)
        {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }
        

        //Create the PIHSCClientObjectFactory
        m_factory = PIHSCClientObjectFactory.getInstance();
        
        //Check parameters
        checkParameters();
        
        // checkParameters either sets m_LPARClient to a non-null client or throws, so it is
        // non-null here.
        String machine_id = m_CECClient.getIntName();
        String partition_id = m_LPARClient.getIntName();
        String partition_name = m_LPARClient.getUserDefinedName();
        
        // The partition ID is qualified with the machine ID unless it already contains '*'. For
        // example, "5" with machine "M1" becomes "5*M1".
        if(partition_id.indexOf('*') == -1)
            partition_id += "*" + machine_id;
        
        
        if (s_hostName == null)
            throw new IllegalStateException("Local host name could not be resolved");

        // Space-separated request: host, port 9735, qualified partition ID, session 0, partition
        // name and delete flag 2, for example "host1 9735 5*M1 0 <name> 2".
        String vtString = s_hostName + " " + vts_port + " " + partition_id + " " + session_id + " " +
                          partition_name + " " + delete_flag;

        //
        // Indicate that no error has occurred
        //
        if (m_writeStatus)
        {
            out.print((char)0);
        }
        // The request line follows the 0 status character printed just before it. Errors never
        // reach this point, so the catch blocks write 1 instead.
        out.println(vtString);
    }


    /**
     * Maps input parameters HashMap into member variables.
     *
     * @param      commandParameters  The command parameters values
     */
    private void mapParameters(HashMap<String,String> commandParameters) throws PIHscClientException
    {
        // Options that are not given map to null. checkParameters treats null and empty values
        // alike for the required checks.
        m_inputParameters = commandParameters;

        m_managedSystem   = commandParameters.get("-m");
        m_partitionName   = commandParameters.get("-p");
        m_partitionID     = commandParameters.get("--id");
    }


    /**
     * Print out help text
     *
     * @param      out         The PrintStream to which to print output, if any
     * @param      writeStatus indicates whether a return code should be issued before printing the help
     */

    public static void printHelp(PrintStream out, boolean writeStatus)
    {       
        final String methodName = "printHelp";

        logInfo(TRACE_MASKT, null, methodName, "-> out = " + out + ", status = " + writeStatus);
        
        if (writeStatus)
        {
        	out.print((char)0);
        }

        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "RMVTERM_HELP"));

        logInfo(TRACE_MASKT, null, methodName, "<-");
    }
    
    /**
     * Calls the command from the router.
     * <p>
     * This method is called by the CommandRouter class and should
     * handle running the command and returning the output to the
     * client through the argument. It should not generate execeptions.
     *
     * @param      theClient   The CEC client to use communicate with HSC
     * @param      theArgs     The name of and command line arguments
     *                         to the command.
     * @param      out         The PrintStream to which to print output, if any
     * @param      writeStatus indicates whether a return code should be issued
     *
     * @return     int         The return code
     *                         0 = success
     *                         1 = Error occurred
     */
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean writeStatus)
    {
        final String methodName = "callCommandFromRouter";

        int argc = getArgCount(theArgs);

        //Log Entry
        logInfo(TRACE_MASKT, null, methodName,
                "-> cecClient = " + theClient +
                ", argc = " + argc + ", out = " + out + ", writeStatus = " + writeStatus);

        int rc = 0;
        
        List<String> parmList = new ArrayList<>(theArgs.length);

        RemoveVTerm rmVterm = new RemoveVTerm(theClient, out, writeStatus);
        // theArgs[0] is the command name and is read outside the try, so the array must hold at
        // least one element. The remaining elements are the arguments.
        rmVterm.m_commandName = theArgs[0];
        try
        {
            //
            // Copy the command arguments into a List
            //
            for (int i = 1; i < theArgs.length; i++)
            {
                parmList.add(theArgs[i]);
            }

            //
            // Parse the parameter list
            //
            HashMap<String,String> parms = PIHMCCommandUtils.parseParameters(parmList, rmVterm.m_validParms);

            //Get the parms from the properties, and store them in member variables
            rmVterm.mapParameters(parms);

            //Run the command
            rmVterm.performCommand(out);
        }
        catch (PIHscClientException exception)
        {
            // Status byte 1 is written once, before the message. Clearing writeStatus records that
            // the status byte has been sent.
            if (writeStatus)
          {
          out.print((char) 1);
              writeStatus = false;
          }

            String msg;

            //
            // If it's a PI exception, print out the message
            //
            if ("8000".equals(exception.getHscExId()))
            {
                // Messages with codes 8000 and 350B are printed unchanged.
                msg = exception.getMessage();
                out.println(msg);
            }
            // If we get an (350B), it is an ACA Permission exception. We know this means
            // the user does not have permission to the HSC WUI Action.
            else if ("350B".equals(exception.getHscExId()))
            {
              msg = exception.getMessage();
              out.println(msg);
            }
            //
            // Otherwise, print out a generic error
            //
            else
            {

                msg = exception.getMessage();

                // A null or empty message with any other code is replaced by the generic message
                // 8016.
                if (msg == null || msg.length() == 0)
                {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                }

                out.println(msg);
            }
            rc = 1;
        }
        catch (Exception e)
        {
            if (writeStatus)
            {
                out.print((char) 1);
                writeStatus = false;
            }

            //
            // Print a generic error instead of the exception message
            //
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            // Any other exception prints only the generic message 8016, never its own text.
            out.println(msg);
            rc = 1;
        }

        //Log Exit
        logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");

        // 0 on success, 1 after any caught exception. On failure the printed text describes the
        // error.
        return rc;
    }
}
