package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Thin command entry point. Parsing, validation and the restore itself are delegated to
 * PIHardwareResourcesRestoreHelper.
 */
public class PIHardwareResourcesRestore extends CommandImpl {
	
	// Declare a PIHardwareResourcesRestoreHelper object to be used to perform the
	// work for this command.
	private PIHardwareResourcesRestoreHelper helper = null;
	
	// Create getter and setter for the PIHardwareResourcesRestoreHelper object that does the work.
	private PIHardwareResourcesRestoreHelper getHelper() {
		return helper;
	}

	private void setHelper(PIHardwareResourcesRestoreHelper helper) {
		this.helper = helper;
	}

	/**
	 * Constructor.
	 * 
	 * Sets up the data needed by the Helper object.
	 * 
	 * @param theCECClient
	 * @param out
	 * @param status
	 */
	private PIHardwareResourcesRestore(PIHSCCECClient theCECClient,
							 PrintStream out,
							 boolean status) {
		super();
		
		// Created before its setters and before any getHelper call from the router. The client,
		// stream and status flag all live in the helper.
		helper = new PIHardwareResourcesRestoreHelper();
		// Set up data for the helper.
		helper.setM_cecClient(theCECClient);
		helper.setM_out(out);
		helper.setM_writeStatus(status);

	}
	

	
	/**
	 * printHelp simply prints the appropriate help message to <code>out</code>.
	 * If <code>status</code> is true, then the first output byte put out is
	 * 0 (which indicates to the HMC that the command execution was a
	 * success.) If <code>status</code> is false, then the byte is omitted.
	 * 
	 * @param out
	 *            output stream to write to.
	 * @param status
	 *            If true, a success status byte is output.
	 *            Otherwise, it is omitted.
	 */
	public static void printHelp(PrintStream out, boolean status) {
		if (status == true) {
			out.print((char) 0);
		}
		out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
				"RSTHWRES_HELP"));
		return;
	}

	/**
	 * callCommandFromRouter is the main routine for calling a Hardware Command
	 * routine for I/O and TTY.
	 * 
	 * @param theClient
	 *            the CEC client handle
	 * @param theArgs
	 *            command line string arguments
	 * @param out
	 *            output stream
	 * @param status
	 *            if true, a failure status byte is output on error
	 * @return 0 on success, 1 on failure
	 */
	public static int callCommandFromRouter(PIHSCCECClient theClient,
			String[] theArgs, PrintStream out, boolean status) {

		getArgCount(theArgs);

		// Create a List to hold the arguments. Set the initial capacity to the number of the original arguments.
		List parmList = new ArrayList(theArgs.length);

		// Create an object of this class
		PIHardwareResourcesRestore phrr = new PIHardwareResourcesRestore(theClient, out, status);

		// Indicate successful execution
		int rc = 0;

		// theArgs must hold at least the command name. Index 0 is read outside the try, so an
		// empty array is not turned into rc 1.
		phrr.getHelper().setM_commandName(theArgs[0]);

		try {

			// Add the incoming arguments to the List.
			for (int i = 1; i < theArgs.length; i++) {
				parmList.add(theArgs[i]);
			}

			// Parse the incoming arguments list and get the parameters in key/value
			// pairs (a HashMap).
			HashMap parms = PIHMCCommandUtils.parseParameters(parmList, phrr.getHelper().getS_validParms());

			// Map the parameters to the Helper variables.
			phrr.getHelper().mapParameters(parms);

			// Perform the requested command.
			phrr.getHelper().performCommand();	
			
		} // end try()

		catch (PIHscClientException exception) {
			// If status is true then put out the first byte showing failure
			if (status == true) {
				// set status to failure
				status = false;
				// A leading 1 char marks failure, written only when the caller asked for status
				// output.
				out.print((char) 1);
			}

			exception.printStackTrace(System.out);

			// Determine how to handle the exception
			if ("8000".equals(exception.getHscExId())) { // Expected invalid parameter exception
				// Parameter (8000) and permission (350B) errors print their own message. Other
				// errors use message 8016 when theirs is null or empty.
				out.println(exception.getMessage());
			} 
			else if ("350B".equals(exception.getHscExId())) { // Deal with protection error
				out.println(exception.getMessage());
			} 
			else { // Generic unknown error
				String msg = exception.getMessage();
				if ((msg == null) || (msg.length() == 0)) {
					msg = HSCResourceBundleUtil.getMessage(
							"HSCExceptionBundle",
							"8016");
				}
				out.println(msg);
			}
			
			rc = 1;
		} // end catch()
		
		catch (Exception e)
		{

			// If status is true then put out the first byte showing failure
			if (status == true) {
				// set status to failure
				status = false;
				// Any other exception, including runtime ones, gets the generic 8016 message and
				// rc 1.
				out.print((char) 1);
			}
			e.printStackTrace(System.out);
			String msg = HSCResourceBundleUtil.getMessage(
					"HSCExceptionBundle",
					"8016");
			out.println(msg);

			rc = 1;
		} // end catch()

		// Return what ever has been assigned to rc.
		return rc;
	}
}
