package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Thin command entry point. Option parsing, validation and the listing itself are delegated to
 * PIHardwareResourcesListHelper.
 */
public class PIHardwareResourcesList extends CommandImpl {

	// Declare a PIHardwareResourcesListHelper object to be used to perform the
	// work for this command.
	private PIHardwareResourcesListHelper helper = null;

	// Create getter and setter for the PIHardwareResourcesListHelper object that does the work.
	private PIHardwareResourcesListHelper getHelper() {
		return helper;
	}

	private void setHelper(PIHardwareResourcesListHelper helper) {
		this.helper = helper;
	}

	/**
	 * Constructor
	 */
	private PIHardwareResourcesList(PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus) {

		// The helper must exist before the router calls getHelper. It receives the client, the
		// stream and the status flag here.
		helper = new PIHardwareResourcesListHelper();

		// Set data items needed in the Helper from this class.
		helper.setM_CECClient(theCECClient);
		helper.setM_out(out);
		helper.setM_writeStatus(writeStatus);

	}

	/**
	 * printHelp simply prints the appropriate help message to <code>out</code>.
	 * If <code>status</code> is true, then the first output byte put out is
	 * 0 (which indicates to the HMC that the command execution was a
	 * success.) If <code>status</code> is false, then the byte is omitted.
	 * 
	 * 
	 * @param out
	 *            output stream to write to.
	 * @param status
	 *            If true, a success status byte is output.
	 *            Otherwise, it is omitted.
	 */
	public static void printHelp(PrintStream out, boolean status) {
		if (status) {
			out.print((char) 0);
		}
		out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSHWRES_HELP"));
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
	public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out,
			boolean status) {
		int rc = 0;

		// Create a List to hold the arguments. Set the initial capacity to the number of the original arguments.
		List parmList = new ArrayList(theArgs.length);

		// Create an object of this class
		PIHardwareResourcesList theResourceList = new PIHardwareResourcesList(theClient, out, status);

		// theArgs must hold at least the command name. Index 0 is read outside the try, so an
		// empty array is not turned into rc 1.
		theResourceList.getHelper().setM_commandName(theArgs[0]);

		try {

			// Add the incoming arguments to the List.
			for (int i = 1; i < theArgs.length; i++) {
				parmList.add(theArgs[i]);
			}

			// Parse the incoming arguments list and get the parameters in key/value
			// pairs (a HashMap).
			HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theResourceList.getHelper().getS_validParms());

			// Map the parameters to the Helper variables.
			theResourceList.getHelper().mapParameters(parms);

			// Perform the requested command.
			theResourceList.getHelper().performCommand();
		} catch (PIHscClientException exception) {
			// A leading 1 char marks failure, written only when the caller asked for status
			// output.
			if (status) {
				out.print((char) 1);
			}
			exception.printStackTrace(System.out);

			// Determine how to handle the exception
			if ("8000".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else if ("350B".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else { // Generic unknown error
				String msg = exception.getMessage();
				if ((msg == null) || (msg.length() == 0)) {
					msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
							"8016");
				}
				out.println(msg);
			}
			rc = 1;
		} // end catch()

		catch (Exception e)
		{
			// Any other exception, including runtime ones, gets the generic 8016 message and rc 1.
			if (status) {
				out.print((char) 1);
			}
			e.printStackTrace(System.out);
			String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
			out.println(msg);

			rc = 1;
		} // end catch()

		// Return what ever has been assigned to rc.
		return rc;
	}

}
