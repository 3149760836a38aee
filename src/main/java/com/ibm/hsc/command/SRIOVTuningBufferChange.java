package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class implements the SR-IOV tuning buffer change command interface.
 *
 */
public class SRIOVTuningBufferChange extends CommandImpl
{
  /**
   * Builds a command object, parses the arguments after theArgs[0] against the helper's valid
   * parameters, and runs the helper. Returns 0 on success and 1 after any caught exception.
   */
  public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean status)
  {
    // Store return code
    int rc = 0;

    try
    {
      SRIOVTuningBufferChange myself = new SRIOVTuningBufferChange(theClient, out, status);
      // theArgs[0] is the command name used for the permission check. It is read inside the try,
      // so an empty array ends in the generic error.
      myself.getHelper().setM_commandName(theArgs[0]);
      ArrayList<String> parmList = new ArrayList<>(theArgs.length);

      for (int i = 1; i < theArgs.length; i++)
      {
        // Store parameters
        parmList.add(theArgs[i]);
      }

      // Parse parameters
      HashMap<String, String> parms = PIHMCCommandUtils.parseParameters(parmList,
          myself.getHelper().getS_validParms());

      // Store parameters in member variables
      myself.getHelper().mapParameters(parms);

      // Run command
      myself.getHelper().performCommand();

      // Status is updated upon writing the first piece of output. The command writes back
      // nothing upon success.
      if (status)
      {
        // The success byte is written only after performCommand returns, so a failed command never
        // sends 0 first. Nothing else is printed on success.
        status = false;
        // Send the return code of success.
        out.print((char) 0);
      }
    }
    catch (PIHscClientException exception)
    {
      exception.printStackTrace(System.out); //statement for debugging

    
      rc = 1;

      // Handle any known errors
      String msg = exception.getMessage();


      // Messages with codes 8000 and 350B are printed as they are. Only other codes get the
      // generic 8016 text, and only when the message is empty.
      if (!"8000".equals(exception.getHscExId()))
      {
        if (!"350B".equals(exception.getHscExId()))
        {
          // Unknown error - just send generic error message.
          if ((msg == null) || (msg.length() == 0))
          {
            msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
          }
        }
      }

      // If status has yet to be sent, send the return code of failure
      if (status)
      {
        // The failure byte 1 precedes the message text.
        out.print((char) 1);
      }

      out.println(msg);
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out); //statement for debugging

      rc = 1;

      // If status has yet to be sent, send the return code of failure
      if (status)
      {
        out.print((char) 1);
      }

      // Unknown error - just send generic error message.
      String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
      out.println(msg);
    }

    return rc;
  }

  /**
   * Print the command's usage
   *
   * @param out : stream where to print the data
   * @param status : If true, a status byte followed by the usage information
   *                 is printed to the out stream, otherwise only the usage
   *                 information is printed.
   *
   * @return void
   */
  public static void printHelp(PrintStream out, boolean status)
  {
    if (status)
    {
      out.print((char) 0);
    }

    String message = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHTUNECFG_HELP");

    out.println(message);
  }

  /**
   * The HELP object associated to the class <code>SRIOVTuningBufferChange</code>.
   */
  private SRIOVTuningBufferChangeHelper helper = null;

  /**
   * Private constructor
   *
   * @param theCECClient: the HSC Client
   * @param out: the PrintStream to which to print output, if any
   * @param status: indicates whether to send the status byte upon first
   *                write operation.
   *
   * @return void
   */
  private SRIOVTuningBufferChange(PIHSCCECClient theCECClient, PrintStream out, boolean status)
  {
    this.helper = new SRIOVTuningBufferChangeHelper();
    this.helper.setM_cecClient(theCECClient);
    this.helper.setM_out(out);
    this.helper.setM_writeStatus(status);
  }

  /**
   * Gets the value of the helper.
   *
   * @return the helper.
   *
   * @throws none.
   */
  private SRIOVTuningBufferChangeHelper getHelper()
  {
    return this.helper;
  }

  /**
   * Sets the helper object.
   *
   * @param helper: The HELP object to be set.
   *
   * @return void.
   *
   * @throws none.
   */
  private void setHelper(SRIOVTuningBufferChangeHelper helper)
  {
    this.helper = helper;
  }

}//end class SRIOVTuningBufferChange
