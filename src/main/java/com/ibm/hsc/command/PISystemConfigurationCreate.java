/*
 * Runs a system-configuration create command through a helper that holds the CEC client, output
 * stream, status flag, command name, accepted options and parsed parameters. The constructor
 * registers the accepted options in the helper. callCommandFromRouter parses the arguments after
 * the command name, maps them into the helper and then performs the command. Failures print status
 * byte 1 when requested, a resource-specific line and a detail message, and return 1.
 * decodeStrValue turns an optional numeric string into a long, treating null as 0.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PISystemConfigurationCreate extends CommandImpl {
    
    // local helper object for this command, used to perform common helper and common data
    private PISystemConfigurationCreateHelper helper = null;
    
    //-------------------------------------------------
    // Get the helper object for this command.
    //-------------------------------------------------
    private PISystemConfigurationCreateHelper getHelper() {
    	return helper;
    }
    
    //-------------------------------------------------
    // Set the helper object for this command.
    //-------------------------------------------------
    private void setHelper(PISystemConfigurationCreateHelper helper) {
    	this.helper = helper;
    }

    //-------------------------------------------------
    // Constructor
    //-------------------------------------------------
    private PISystemConfigurationCreate(PIHSCCECClient theCECClient, PrintStream out, boolean status) {
    	// create the helper object for this command
    	this.setHelper(new PISystemConfigurationCreateHelper());
    	// initialize the common helper data for this command
    	this.getHelper().setM_CECClient(theCECClient);
    	this.getHelper().setM_out(out);
    	this.getHelper().setM_writeStatus(status);
    	// The CEC client is dereferenced unconditionally, so a null client throws
    	// NullPointerException here, outside the router's try block.
    	this.getHelper().setM_intSysName(this.getHelper().getM_CECClient().getIntName());
    	// register the valid parms for this command
    	HashMap validParms = this.getHelper().getM_validParms();
        validParms.put("-m", null);
        validParms.put("-r", null);
        validParms.put("-f", null);
        validParms.put("-i", null);
        validParms.put("-o", null);
        validParms.put("-n", null);
        validParms.put("-p", null);
        validParms.put("--id", null);
        validParms.put("--force", null);
    	this.getHelper().setM_validParms(validParms);
    }
    
    //-------------------------------------------------
    // Print out the command syntax
    //-------------------------------------------------
    public static void printHelp(PrintStream out, boolean status) {
        // when status is requested, the status character goes first in the output
        if(status == true) out.print((char)0);
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle","MKSYSCFG_HELP"));
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle","MKSYSCFG_ATTR_HELP"));
    }

    //-------------------------------------------------
    // Route to the appropriate command from the router.
    //-------------------------------------------------
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean status) {
    	int rc = 0;    	 
    	List parmList = new ArrayList(theArgs.length);
        // No argument-count call is made before construction here, and an empty theArgs fails at
        // index 0 outside the try block.
        PISystemConfigurationCreate theSystemCreate = new PISystemConfigurationCreate(theClient, out, status);
        theSystemCreate.getHelper().setM_commandName(theArgs[0]);
        try { 
            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }
        	HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theSystemCreate.getHelper().getM_validParms());
        	theSystemCreate.getHelper().mapParameters(parms);
	        theSystemCreate.getHelper().performCommand();
        } catch ( PIHscClientException exception ) {
            // Status is not cleared here, and this method never prints a success byte, so with
            // status requested only failures emit a status character.
            if(status == true) {
                out.print((char)1);
            }
            exception.printStackTrace(System.out);
			// IDs 8000 and 350B print only the exception's message.
			if ("8000".equals(exception.getHscExId())) {
				out.println( exception.getMessage() );
			}
			else if ("350B".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			}
			else {
			    String[] msgArgs; 
			    String msg;
                // Only three resource types are distinguished: "lpar" names the partition by name,
                // with no ID fallback; "prof" uses the partition profile; and anything else,
                // including null, uses the system profile.
                if ("lpar".equals(theSystemCreate.getHelper().getM_resourceType())) {
                    msgArgs = new String[] {theSystemCreate.getHelper().getM_partName()};
                    msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CREATE_PARTITION_NAME_ERROR", "", msgArgs);
                }
                else if ("prof".equals(theSystemCreate.getHelper().getM_resourceType())) {
                    msgArgs = new String[] {theSystemCreate.getHelper().getM_partProfName()};
                    msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CREATE_PROF_ERROR", "", msgArgs);
                }
                else {
                    msgArgs = new String[] {theSystemCreate.getHelper().getM_sysProfName()};
                    msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CREATE_SYS_PROF_ERROR", "", msgArgs);
                }
                // The resource line is skipped when the chosen identifier is null.
                if(null != msgArgs[0]) out.println(msg);
                msg = exception.getMessage();
                // A null or empty exception message is replaced by the generic 8016 text.
                if(msg == null || msg.length() == 0) {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                }
                out.println(msg);                
			}
			rc = 1;
        }catch (RuntimeException  e) {
            if (status) {
                out.print((char) 1);
            }
            e.printStackTrace(System.out);
            String[] msgArgs; 
            String msg = "";
            if ("lpar".equals(theSystemCreate.getHelper().getM_resourceType())) {
                msgArgs = new String[] {theSystemCreate.getHelper().getM_partName()};
                msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CREATE_PARTITION_NAME_ERROR", "", msgArgs);
            }
            else if ("prof".equals(theSystemCreate.getHelper().getM_resourceType())) {
                msgArgs = new String[] {theSystemCreate.getHelper().getM_partProfName()};
                msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CREATE_PROF_ERROR", "", msgArgs);
            }
            else {
                msgArgs = new String[] {theSystemCreate.getHelper().getM_sysProfName()};
                msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CREATE_SYS_PROF_ERROR", "", msgArgs);
            }
            if(null != msgArgs[0]) out.println(msg);
            msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            out.println(msg);
            rc = 1;
        }
        // rc is 0 unless one of the catch blocks set it to 1.
        return rc;
    }

    // Long.decode accepts a sign and decimal, hex ("0x10" or "#10" gives 16) or octal with a
    // leading zero ("010" gives 8); null yields 0, and unparsable text throws
    // NumberFormatException, which is unchecked.
    public static long decodeStrValue(String val){
        if(val == null){
            return 0L;
        }
        return Long.decode(val).longValue();
    } 
}
