package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This command class removes the specified managed system resource utilization data.
 */

public class PILparUtilRemove extends CommandImpl {
	
	// Constants for trace
	protected static final String TRACE_MASKT = "RMLPUTLT";
	protected static final String TRACE_MASKF = "RMLPUTLF";
	protected static final String TRACE_MASKD = "RMLPUTLD";
	
	protected static final boolean SHOW_STACK_TRACE = false;
	// Number of valid input parameters.
	private static final int NUM_VALID_PARMS = 1;
	private String m_managedSystem;
	private String m_commandName = null;
	private HashMap m_inputParameters; // used to holds the names of the input parameters that the caller is providing

	
	/**
	* Valid Command parameters...
	*/		
	private static HashMap s_validParms = new HashMap(3, (float) 0.5);
	
	static {
		// Only the -m key is filled in; its value is null.
		s_validParms.put("-m", null);		

	}

	/*
	 * HSC communication classes
	 */
	private static PIHSCClientObjectFactory s_factory = null;
	private static String s_hostName = null;
	
	static {
		// Resolve the local host name and create the client factory for it
		try {
			// If the host lookup or the factory creation fails, only the message is printed and
			// s_factory stays null. performCommand then throws a NullPointerException, which
			// callCommandFromRouter reports as the 8016 text with rc 1.
			s_hostName = InetAddress.getLocalHost().getHostName();
			s_factory = PIHSCClientObjectFactory.getInstance(s_hostName, null);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	private PrintStream m_outStream;
	private boolean m_writeStatus;

	/**
	 * Constructor to create the command.
	 * @param out PrintStream for command results.
	 * @param writeStatus boolean value indicating to write return status.
	 */
	private PILparUtilRemove(PrintStream out, boolean writeStatus) {

		m_outStream = out;
		m_writeStatus = writeStatus;

	}

	/**
	 * Perform the command action.
	 * @throws PIHscClientException
	 */
	private void performCommand() throws PIHscClientException {

		// Input parameters checking
		checkParameters();
		
        // authority check
        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);
        // checkParameters runs before this permission test, so a missing or blank -m fails with
        // 8000 even for a user who lacks permission.
        if (!accessPermission) 
        {
                throw new PIHscClientException("350B", "AcaMessages", "350B");
        }


		PIHSCConsoleClient consoleClient = s_factory.createConsoleClient();
		
		try {
			// m_managedSystem is non-null and non-empty here, because checkParameters rejects
			// anything else.
			consoleClient.UtilizationRemove(m_managedSystem);
		} catch (PIHscClientException exception) {
			// Message 0228 is rethrown with id 8000 so the router prints it as a command error.
			// Any other failure is rethrown unchanged.
			if ("0228".equals(exception.getMsgId())) {
				// report message 0228 as a command error
				throw new PIHscClientException("8000", "HSCExceptionBundle", "8002", null, null);
			} else {
				throw exception;
			}
		}

	}

	/**
	 * Checks the mapped parameters and throws an exception if the managed system is blank or missing.
	 * @throws PIHscClientException A PIHscClientException object is thrown to the application
	 * one or more parameter(s) are <b>not</b> specified or are blank.
	 */
	private void checkParameters() throws PIHscClientException {

		// managed system is required
        if ((m_managedSystem == null) || (m_managedSystem.length() == 0)) 
        {
                // Only -m is checked, so the message always names just "-m".
                String argsString = "-m";
                String msgArgs[] = { argsString };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
        }
	}

	/**
	 * Map the specified HashMap containing name/value pairs to the valid command-line
	 * parameters (-m)
	 * @param commandParameters -- HashMap containing parameter names and values.
	 */
	private void mapParameters(HashMap commandParameters) {

		// save this information if we want to use it for Authorization checking...
		m_inputParameters = commandParameters;
		
		// Check for "-m" parm
		m_managedSystem = (String) commandParameters.get("-m");
		
	}
		
	/**
	 * Print the command help to the specified stream.
	 * @param out PrintStream
	 * @param status boolean value indicating to write return status.
	 */
	public static void printHelp(PrintStream out, boolean status) {
		String methodName="printHelp";
		logInfo(TRACE_MASKT, null, methodName, "-> out = " + out + ", status = " + status);
		if (status) {
			out.print((char)0);
		}
		
		// print parsable help message
		out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "RMLPARUTIL_HELP"));
		logInfo(TRACE_MASKT, null, methodName, "<-");
	}
	
	/**
	 * Execute the command from the command router.
	 * @param theArgs -- All command line arguments used by command.
	 * @param out -- PrintStream for command output
	 * @param writeStatus -- Set to true to write a return code byte.
	 */
	public static int callCommandFromRouter(String[] theArgs, PrintStream out,	boolean writeStatus)	{
		String methodName="callCommandFromRouter";
	    int argc = getArgCount(theArgs);
		logInfo(TRACE_MASKT, null, methodName, "-> argc = " + argc + ", out = " + out + ", writeStatus = " + writeStatus);		
		
		// Initialize return code...0==success
		int rc = 0;

		// This list is used to store the command's input arguments
		List parmList = new ArrayList(theArgs.length); // Not all args will go into parm list...
		
		// Construct new Command
		PILparUtilRemove theCmd = new PILparUtilRemove(out, writeStatus);
		try {
			// This read is inside the try, so an empty argument array that gets this far becomes
			// the 8016 text with rc 1.
			theCmd.m_commandName = theArgs[0];
			// Assume the command-line arguments follow the commandName argument
			for (int i = 1; i < theArgs.length; i++) {
				parmList.add(theArgs[i]);
			}
			
			// Validate(parse) and convert the command-line argument array to a HashMap that
			// contains the actual command-line arguments for this command.
			HashMap parms = PIHMCCommandUtils.parseParameters(parmList,	s_validParms);
			theCmd.mapParameters(parms);
			
			// Perform the 'heart' of the command.
			theCmd.performCommand();
			// The success byte 0 is written only after performCommand returns. A failure writes 1
			// instead, and clearing the flag keeps it to one byte.
			if (writeStatus) {
				out.print((char)0);
				writeStatus = false;
			}
		} catch (PIHscClientException exception) {
			if (writeStatus) {
				out.print((char)1);
				writeStatus = false;
			}
			exception.printStackTrace(System.out);
			// Ids 8000 and 350B print their own message unchanged. Any other id prints its
			// message, or the 8016 text when that message is null or empty.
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
		} catch (Throwable e) {
			if (writeStatus) {
				out.print((char)1);
				writeStatus = false;
			}
			e.printStackTrace(System.out);
			String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
			out.println(msg);
			rc = 1;
		}
		
		logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
		return rc;
	}

}
