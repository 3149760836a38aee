/*
 * Runs the lscomgmt command for the router. The client, output stream and status flag go into a
 * helper, and the arguments after the command name are parsed against the helper's accepted
 * options (-m, -t, -F, --header), then mapped and run. The return code is 0 on success and 1 after
 * any exception, whose message is printed once to out. When status writing is on, a one character
 * comes before that message.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PICoMgmtList extends CommandImpl
{
	private PICoMgmtListHelper helper = null;

	private PICoMgmtListHelper getHelper()
	{
		return helper;
	}

	private void setHelper(PICoMgmtListHelper helper)
	{
		this.helper = helper;
	}

	/**
	 * Built only by callCommandFromRouter; the helper carries all command state.
	 */
	private PICoMgmtList(PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus)
	{
		this.setHelper(new PICoMgmtListHelper());
		this.getHelper().setM_CECClient(theCECClient);
		this.getHelper().setM_outStream(out);
		this.getHelper().setM_writeStatus(writeStatus);
	}
	
	/**
	 * Help comes from the LSCOMGMT_HELP key; with status on, a zero character comes before it, as
	 * on a successful run.
	 */
	public static void printHelp(PrintStream out, boolean status)
	{
		if (true == status)
		{
			out.print((char) 0);
		}
		out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSCOMGMT_HELP"));
	}

	
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean writeStatus)
    {
    	 getArgCount(theArgs);
    		     
    	 int rc = 0;
    	
        // Sized to theArgs.length, which is one more than the number of options it will hold,
        // since element 0 is the command name.
        List parmList = new ArrayList(theArgs.length);

        PICoMgmtList theCoMgmtList = new PICoMgmtList(theClient, out, writeStatus);
        // theArgs[0] must exist; it becomes the name given to the permission check.
        theCoMgmtList.getHelper().setM_commandName(theArgs[0]);

        try {
	        for (int i = 1; i < theArgs.length; i++)
	        {
	        	parmList.add(theArgs[i]);
	        }
	
	        
 	        HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theCoMgmtList.getHelper().getS_validParms());
	
	        theCoMgmtList.getHelper().mapParameters(parms);
	        theCoMgmtList.getHelper().performCommand();
        }
        catch (PIHscClientException exception)
        {
			// A one character marks the failure before any text is printed.
			if (writeStatus == true)
			{
				out.print((char) 1);
				writeStatus = false;
			}
            // Stack traces go to System.out regardless of which stream out is.
            exception.printStackTrace(System.out);
            // IDs "8000" and "350B" print their message directly; any other ID falls back to the
            // generic "8016" text only when its message is null or empty.
            if ("8000".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            else if ("350B".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            else
            {
           	 	String msg = exception.getMessage();
           	 	if (msg == null || msg.length() == 0)
            	{
           	 		msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            	}
           	 	out.println(msg);
            }
            rc=1;
        } catch (Exception e)
        {
			if (writeStatus == true)
			{
				out.print((char) 1);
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
