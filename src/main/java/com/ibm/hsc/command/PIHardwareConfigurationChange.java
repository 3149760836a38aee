/*
 * Runs a hardware configuration change command from the command router, with the parsing,
 * validation and work held in a PIHardwareConfigurationChangeHelper that this class only wires up.
 * callCommandFromRouter copies the client and output settings into a fresh helper and parses the
 * arguments against the helper's static flag map. It then has the helper map them and run
 * performCommand. Afterward it writes char 0 if the helper's status flag is still set, or char 1
 * before an error message, and returns 0 or 1.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PIHardwareConfigurationChange extends CommandImpl
{
	/**
	 * Holds all command state; each router call builds a new instance and so a new helper.
	 */
	private PIHardwareConfigurationChangeHelper helper =  null;
	private PIHardwareConfigurationChangeHelper getHelper() { return this.helper; }

    private PIHardwareConfigurationChange(PIHSCCECClient theCECClient, PrintStream out, boolean status)
    {
        this.helper = new PIHardwareConfigurationChangeHelper();
        this.helper.setM_CECClient(theCECClient);
        this.helper.setM_writeStatus(status);
        this.helper.setM_out(out);
    }
    
    /**
     * Prints char 0 when status is set, then the command help followed by its attribute help.
     */
    public static void printHelp(PrintStream out, boolean status)
    {
        if(status == true)
        {
            out.print((char)0);
        }
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHHWRES_HELP_77"));
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHHWRES_ATTR_HELP_77"));
    }
    
    // Handles the router callback from the command router.
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean status)
    {
    	int rc = 0;
        List<String> parmList = new ArrayList<String>(theArgs.length);
        PIHardwareConfigurationChange theHardwareChanger = new PIHardwareConfigurationChange(theClient, out, status);
        // theArgs[0] is kept as the command name and must exist, since it is read outside the try;
        // the remaining entries become the flag list.
        theHardwareChanger.getHelper().setM_commandName(theArgs[0]);
        try
        {
            for (int i = 1; i < theArgs.length; i++)
            {
                parmList.add(theArgs[i]); 
            }
            
            theHardwareChanger.getHelper().setM_parms(PIHMCCommandUtils.parseParameters(parmList, (HashMap) PIHardwareConfigurationChangeHelper.getS_validParms()));
            theHardwareChanger.getHelper().mapParameters(theHardwareChanger.getHelper().getM_parms());
            theHardwareChanger.getHelper().performCommand();
            // Writes the success marker only if the helper's status flag is still set after the
            // command, clearing the flag first.
            if(theHardwareChanger.getHelper().isM_writeStatus())
            {
            	theHardwareChanger.getHelper().setM_writeStatus(false);
            	theHardwareChanger.getHelper().getM_out().print((char)0);
            }
        } catch (PIHscClientException exception )
        {
            // char 1 is written only while the helper's flag is still set; this catch prints the
            // stack trace for every client exception.
            if(theHardwareChanger.getHelper().isM_writeStatus())
            {
                out.print((char)1);
            }
            // some exception occurred during processing
            exception.printStackTrace(System.out);
            if("8000".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            
            // aca user permission insufficient
            else if("350B".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            
            else{
                String msg = exception.getMessage();
                if( (msg == null) || (msg.length() == 0)){
                    msg = HSCResourceBundleUtil.getMessage(
                            "HSCExceptionBundle", "8016");
                }            
                out.println(msg);
            }
            
            // Any caught exception makes the router call return 1.
            rc = 1;
        } 
        catch (Exception e)
        {
            if(theHardwareChanger.getHelper().isM_writeStatus())
            {
                out.print((char)1);
            }
            
            e.printStackTrace(System.out);
            String msg = HSCResourceBundleUtil.getMessage(
                    "HSCExceptionBundle", "8016");
            out.println(msg);           
            rc = 1;
        }
        return rc;
    }
}
