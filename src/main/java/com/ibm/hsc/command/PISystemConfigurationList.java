package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists system configuration. Each router call uses a new instance, and its helper holds all state
 * for that one call.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PISystemConfigurationList extends CommandImpl {
	
	// local helper object for this command, used to perform common helper and common data
	private PISystemConfigurationListHelper helper = null;
	
	//-------------------------------------------------
	// Get the helper object for this command.
	//-------------------------------------------------
	private PISystemConfigurationListHelper getHelper() {
		return helper;
	}

	//-------------------------------------------------
	// Set the helper object for this command.
	//-------------------------------------------------
	private void setHelper(PISystemConfigurationListHelper helper) {
		this.helper = helper;
	}
	
	//-------------------------------------------------
	// Constructor
	//-------------------------------------------------
	private PISystemConfigurationList(PIHSCFrameClient theFrameClient, PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus) {
	    // create the helper object for this command
	    this.setHelper(new PISystemConfigurationListHelper());
	    // initialize the common helper data for this command
	    this.getHelper().setM_CECClient(theCECClient);
	    this.getHelper().setM_FrameClient(theFrameClient);
	    this.getHelper().setM_outStream(out);
	    // Unlike the change and create commands, no internal system name is set on this helper.
	    this.getHelper().setM_writeStatus(writeStatus);
	}
	
	//-------------------------------------------------
	// Print out the command syntax
	//-------------------------------------------------
	public static void printHelp( PrintStream out, boolean status ) {
		// when status is requested, the status character goes first in the output
		if(status == true) out.print((char)0);
		out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSSYSCFG_HELP")); 
	}
	
	//-------------------------------------------------
	// Route to the appropriate command from the router.
	//-------------------------------------------------
	public static int callCommandFromRouter(PIHSCFrameClient frameClient, PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean writeStatus) {
		getArgCount(theArgs);

		int rc = 0;    	 
		List parmList = new ArrayList(theArgs.length);
		PISystemConfigurationList theSystemList = new PISystemConfigurationList(frameClient, theClient, out, writeStatus);
		theSystemList.getHelper().setM_commandName(theArgs[0]);									// save the command passed in

		try { 
			for (int i = 1; i < theArgs.length; i++) {
				parmList.add(theArgs[i]);
			}
			HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theSystemList.getHelper().getS_validParms());
			theSystemList.getHelper().mapParameters(parms);
			theSystemList.getHelper().performCommand();
		}catch (PIHscClientException exception) {
			// Character 1 marks failure. This method never writes a success character, so clearing
			// writeStatus has no later effect here.
			if (writeStatus) {
				out.print((char)1);
				writeStatus = false;
			}
			exception.printStackTrace(System.out);
			// For ids 8000 and 350B the exception message is printed unchanged. Other ids fall
			// back to message 8016 when the message is null or empty.
			if ("8000".equals(exception.getHscExId())) {
				out.println( exception.getMessage() );
			} else if ("350B".equals(exception.getHscExId())) {
				out.println( exception.getMessage() );
			} else {
				String msg = exception.getMessage();
				// print message for exception
				if(msg == null || msg.length() == 0) {
					msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");    				
				}
				out.println(msg);
			}
			rc = 1;
		} catch( Exception e ) {
			if (writeStatus) {
				out.print((char) 1);
				writeStatus = false;
			}
			e.printStackTrace(System.out);
			String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
			out.println(msg);
			rc = 1;
		}
		// The result is 0 on success and 1 after any caught failure.
		return rc;
	}
}
