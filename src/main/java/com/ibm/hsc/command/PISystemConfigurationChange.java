/*
 * Runs a system-configuration change command by handing all work to a helper object that holds the
 * clients, output stream, status flag, command name and parsed parameters. callCommandFromRouter
 * builds the command, collects every argument after the first, parses them against the helper's
 * accepted options, maps the result into the helper and only then calls performCommand, which
 * relies on the fields that mapping sets. On failure it prints status byte 1 when status output is
 * requested, then a line naming the affected resource and a detail message, and returns 1. On
 * success it returns 0, preceded by status byte 0 when requested.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PISystemConfigurationChange extends CommandImpl {    
    
    // local helper object for this command, used to perform common helper and common data
    private PISystemConfigurationChangeHelper helper = null;
    
    //-------------------------------------------------
    // Get the helper object for this command.
    //-------------------------------------------------
    private PISystemConfigurationChangeHelper getHelper() {
    	return helper;
    }
    
    //-------------------------------------------------
    // Set the helper object for this command.
    //-------------------------------------------------
    private void setHelper(PISystemConfigurationChangeHelper helper) {
    	this.helper = helper;
    }

    //-------------------------------------------------
    // Constructor
    //-------------------------------------------------
    private PISystemConfigurationChange(PIHSCFrameClient theFrameClient, PIHSCCECClient theCECClient, 
    									PrintStream out, boolean status) {
    	// create the helper object for this command
    	this.setHelper(new PISystemConfigurationChangeHelper());
    	// initialize the common helper data for this command
    	this.getHelper().setM_CECClient(theCECClient);
    	this.getHelper().setM_FrameClient(theFrameClient);
    	this.getHelper().setM_out(out);
    	this.getHelper().setM_writeStatus(status);
    	// The internal system name is copied only when a CEC client was supplied, so a null CEC
    	// client is accepted here, unlike the create command's constructor.
    	if (this.getHelper().getM_CECClient() != null) this.getHelper().setM_intSysName (this.getHelper().getM_CECClient().getIntName());
    }
    
    //-------------------------------------------------
    // Print out the command syntax
    //-------------------------------------------------
    public static void printHelp(PrintStream out, boolean status) {
        // when status is requested, the status character goes first in the output
        if(status == true) out.print((char)0);
        // The general syntax text is printed first, then the attribute help text.
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle","CHSYSCFG_HELP"));
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle","CHSYSCFG_ATTR_HELP"));
    }
    
    //-------------------------------------------------
    // Route to the appropriate command from the router.
    //-------------------------------------------------
	public static int callCommandFromRouter(PIHSCFrameClient frameClient, PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean status) {
		getArgCount(theArgs);
		int rc = 0;
		List parmList = new ArrayList(theArgs.length);
		// The command object is built outside the try block, so a failure while building it, or an
		// empty theArgs reaching index 0 below, propagates to the caller instead of producing rc
		// 1.
		PISystemConfigurationChange theSystemChanger = new PISystemConfigurationChange(frameClient, theClient, out, status);
		// Index 0 holds the command name, so parameters are collected from index 1 onward.
		theSystemChanger.getHelper().setM_commandName(theArgs[0]);
		try {
			for (int i = 1; i < theArgs.length; i++) {
				parmList.add(theArgs[i]);
			}

			// The options are parsed against the helper's accepted-option set before mapParameters
			// copies them into helper fields.
			HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theSystemChanger.getHelper().getS_validParms());
			theSystemChanger.getHelper().mapParameters(parms);
			theSystemChanger.getHelper().performCommand();
		} catch (PIHscClientException exception) {
            // Status byte 1 is written once, and status is cleared so the success byte at the end
            // of the method is not written as well.
            if(status) {
                out.print((char)1);
                status = false; // so that we do not print status down below
            }
            exception.printStackTrace(System.out);
			// For exception IDs 8000 and 350B only the exception's own message is printed, with no
			// resource-specific line.
			if ("8000".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			}
			else if ("350B".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			}
			else {
			    String[] msgArgs; 
			    String msg;
    			// The resource type selects which identifier names the failed object: "sys" uses
    			// the managed system, "lpar" the partition name or else its ID, "prof" the
    			// partition profile, and "frame" the frame. Any other value, including null when
    			// mapping never ran, falls back to the system profile. For example, "lpar" with no
    			// name and ID "3" prints CHANGE_PARTITION_ID_ERROR filled with "3".
    			if ("sys".equals(theSystemChanger.getHelper().getM_resourceType())) {
    				msgArgs = new String[] {theSystemChanger.getHelper().getM_managedSystem()};
    				msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_SYSTEM_ERROR", "", msgArgs);
    			}
    			else if ("lpar".equals(theSystemChanger.getHelper().getM_resourceType())) {
    				if (theSystemChanger.getHelper().getM_partName() != null) {
    					msgArgs = new String[] {theSystemChanger.getHelper().getM_partName()};
    					msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_PARTITION_NAME_ERROR", "", msgArgs);
    				}
    				else {
    					msgArgs = new String[] {theSystemChanger.getHelper().getM_partID()};
    					msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_PARTITION_ID_ERROR", "", msgArgs);
    				}
    			}
    			else if ("prof".equals(theSystemChanger.getHelper().getM_resourceType())) {
    				msgArgs = new String[] {theSystemChanger.getHelper().getM_partProfName()};
    				msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_PROF_ERROR", "", msgArgs);
    			}
    			else if ("frame".equals(theSystemChanger.getHelper().getM_resourceType())) {
    				msgArgs = new String[] {theSystemChanger.getHelper().getM_frame()};
    				msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_FRAME_ERROR", "", msgArgs);
    			}
    			else {
    				msgArgs = new String[] {theSystemChanger.getHelper().getM_sysProfName()};
    				msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_SYS_PROF_ERROR", "", msgArgs);
    			}
    			// The resource line is printed only when the chosen identifier is set, for
    			// instance not when parsing failed before mapping.
    			if(msgArgs[0] != null) out.println(msg);
    			// print message for exception
    			msg = exception.getMessage();
    			// An exception with a null or empty message is reported with the generic 8016 text
    			// instead.
    			if(msg == null || msg.length() == 0) {
    				msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");    				
    			}
    			out.println(msg);
			}
			rc = 1;
		} catch (RuntimeException  e) {
			if (status) {
				out.print((char) 1);
				status = false; // so that we do not print status down below
			}
			e.printStackTrace(System.out);
			String[] msgArgs; 
			String msg = "";
			if ("sys".equals(theSystemChanger.getHelper().getM_resourceType())) {
				msgArgs = new String[] {theSystemChanger.getHelper().getM_managedSystem()};
				msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_SYSTEM_ERROR", "", msgArgs);
			}
			else if ("lpar".equals(theSystemChanger.getHelper().getM_resourceType())) {
				if (theSystemChanger.getHelper().getM_partName() != null) {
					msgArgs = new String[] {theSystemChanger.getHelper().getM_partName()};
					msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_PARTITION_NAME_ERROR", "", msgArgs);
				}
				else {
					msgArgs = new String[] {theSystemChanger.getHelper().getM_partID()};
					msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_PARTITION_ID_ERROR", "", msgArgs);
				}
			}
			else if ("prof".equals(theSystemChanger.getHelper().getM_resourceType())) {
				msgArgs = new String[] {theSystemChanger.getHelper().getM_partProfName()};
				msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_PROF_ERROR", "", msgArgs);
			}
			else if ("frame".equals(theSystemChanger.getHelper().getM_resourceType())) {
				msgArgs = new String[] {theSystemChanger.getHelper().getM_frame()};
				msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_FRAME_ERROR", "", msgArgs);
			}
			else {
				msgArgs = new String[] {theSystemChanger.getHelper().getM_sysProfName()};
				msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHANGE_SYS_PROF_ERROR", "", msgArgs);
			}
			if(msgArgs[0] != null) out.println(msg);
			// print message for exception
			msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
			out.println(msg);
			rc = 1;
		}
        // success status character when status is requested
		if (status) out.print((char) 0);
		return rc;
	}
}
