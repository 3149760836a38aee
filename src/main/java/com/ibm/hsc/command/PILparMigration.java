package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Thin router entry for this command. The valid parameters, their mapping and the work itself all
 * live in PILparMigrationHelper, which also holds the client, the output stream and the status
 * flag.
 */
public class PILparMigration extends CommandImpl {
	private PILparMigrationHelper helper=null;


	private PILparMigrationHelper getHelper() {
		return helper;
	}


	private void setHelper(PILparMigrationHelper helper) {
		this.helper = helper;
	}

	/**
	 * Constructor to create the command.
	 * @param theCECClient -- Initialized PIHSCCECClient
	 * @param out PrintStream for command results.
	 * @param writeStatus boolean value indicating to write return status.
	 */
	private PILparMigration(PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus) {
		helper = new PILparMigrationHelper();
		helper.setM_CECClient(theCECClient);
		helper.setM_outStream(out);
		helper.setM_writeStatus(writeStatus);
		
	}
	
	/**
	 * Print the command help to the specified stream.
	 * @param out PrintStream
	 * @param status boolean value indicating to write return status.
	 */
	public static void printHelp(PrintStream out, boolean status) {
		if (status) {
			out.print((char)0);
		}
		out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "MIGRLPAR_HELP"));
	}
	
	/**
	 * Execute the command from the command router.
	 * @param theClient - PIHSCCECClient client communication object
	 * @param theArgs - All command line arguments used by command.
	 * @param out - PrintStream for command output
	 * @param writeStatus - Set to true to write a return code byte.
	 */
	public static int callCommandFromRouter(PIHSCCECClient theClient,	String[] theArgs, PrintStream out, boolean writeStatus)	{
	
		// Throws an exception if there is a problem with the command args.
		getArgCount(theArgs);
		
		int rc = 0;
		List parmList = new ArrayList(theArgs.length); // Not all args will go into parm list...
		PILparMigration theCommand = new PILparMigration(theClient,	out, writeStatus);

		// This runs before the try, so anything it throws is not turned into rc 1 or a status byte
		// here.
		theCommand.getHelper().checkVSIOverrideChickenSwitch();
		
		try {
			// If an empty argument array gets this far, the read fails inside the try and ends as
			// the generic 8016 text with rc 1.
			theCommand.getHelper().setM_commandName(theArgs[0]);
			
			// Assume the command-line arguments follow the commandName argument
			for (int i = 1; i < theArgs.length; i++) {
				parmList.add(theArgs[i]);
			}
			
			// Validate(parse) and convert the command-line argument array to a HashMap that
			// contains the actual command-line arguments for this command.
			HashMap parms = PIHMCCommandUtils.parseParameters(parmList,	theCommand.getHelper().getS_validParms());
			theCommand.getHelper().mapParameters(parms);
			
			// Perform the 'heart' of the command.
			rc = theCommand.getHelper().performCommand();
		} catch (PIHscClientException exception) {
			// On failure the status byte is 1 and comes before the message text. Clearing the flag
			// means the byte is written only once.
			if (writeStatus) {
				out.print((char)1);
				writeStatus = false;
			}
			exception.printStackTrace(System.out);
			// Ids 8000 and 350B print their own message unchanged. Any other id prints its
			// message, or the 8016 bundle text when that message is null or empty.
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
			if (writeStatus) {
				out.print((char)1);
				writeStatus = false;
			}
			e.printStackTrace(System.out);
			String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
			out.println(msg);
			rc = 1;
		}
		return rc;
	}
}
