package com.ibm.hsc.command;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Entry point for lspsm: lists the console's RMC communication interfaces with the partitions. The
 * helper holds the state and does the parsing, validation and listing.
 */
public class LSPsm extends CommandImpl
{
	private LSPsmHelper helper = null;

	private LSPsmHelper getHelper()
	{
		return helper;
	}

	private void setHelper(LSPsmHelper helper)
	{
		this.helper = helper;
	}

	private LSPsm(PrintStream out, boolean writeStatus)
	{
		this.setHelper(new LSPsmHelper());
		this.getHelper().setM_out(out);
		this.getHelper().setM_writeStatus(writeStatus);
	}
	
	public static void printHelp(PrintStream out, boolean status)
	{
		if (true == status)
		{
			// When status output is on, a 0 char comes before the help text. The error paths below
			// write 1 instead.
			out.print((char) 0);
		}
		out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSPSM_HELP"));
	}

	
    /**
     * theArgs[0] is the command name and the rest are flags. Returns 0 on success and 1 on any
     * failure that is caught.
     */
    public static int callCommandFromRouter(String[] theArgs, PrintStream out, boolean writeStatus)
    {
    	int rc = 0;
        List<String> parmList = new ArrayList<String>(theArgs.length);

        LSPsm theLSPsm = new LSPsm(out, writeStatus);
        // An empty theArgs throws here, outside the try, so the caller sees the exception instead
        // of rc 1.
        theLSPsm.getHelper().setM_commandName(theArgs[0]);

        try {
	        // Starts at 1 so the command name is not parsed as a flag.
	        for (int i = 1; i < theArgs.length; i++)
	        {
	        	parmList.add(theArgs[i]);
	        }
	
	        
 	        HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theLSPsm.getHelper().getS_validParms());
	
	        theLSPsm.getHelper().mapParameters(parms);
	        theLSPsm.getHelper().performCommand();
        }
        catch (PIHscClientException exception)
        {
			if (writeStatus == true)
			{
				// Status marker 1 is written at most once and always before the message text.
				out.print((char) 1);
				writeStatus = false;
			}
            exception.printStackTrace(System.out);
            // Validation (8000) and permission (350B) errors print their own message. Other ids
            // fall back to the generic 8016 text when the message is null or empty.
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
