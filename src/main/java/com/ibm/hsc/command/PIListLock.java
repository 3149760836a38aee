/*
 * Shows which entry, if any, holds the lock on a frame, using the frame client's bpaLockAction
 * result and printing rows through PICmdOutputUtils. callCommandFromRouter parses -e, -F and
 * --header, mapParameters stores them, and performCommand checks option consistency and the user's
 * permit before doLockList runs. At most one row is printed: none when the client returns null or
 * the owner is "none". On failure a status character 1 and a message are printed and 1 is
 * returned.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hsc.client.PIListLockDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
*   PIListLock provides the command for displaying the current lock owner.
*  <p>
*/


public class PIListLock extends CommandImpl{

    protected static final String TRACE_MASKT = "LISLOCKT";
    protected static final String TRACE_MASKF = "LISLOCKF";
    protected static final String TRACE_MASKD = "LISLOCKD";
    protected static final boolean SHOW_STACK_TRACE = false;
    // hashmap of command parameters
    // keys are parms -e, -F, --header
    private static final int NUM_VALID_PARMS = 3;

    private String m_frame;
    private String m_format;		   // optional
    private boolean m_header;		   // optional, defaults to false
    private HashMap m_validParms = new HashMap(7, 0.5f);

    private PIHSCFrameClient m_FrameClient = null;
    /**
     * Comma is the default; doLockList replaces it only when -F supplies a format.
     */
    private String m_delimiter = ",";
    private PrintStream m_out;
    private boolean m_writeStatus;

    private String m_commandName = null;
    private HashMap m_inputParameters;

    /*
       *Private constructor so command operations go through here
	   */
    private PIListLock(PIHSCFrameClient theFrameClient, PrintStream out, boolean status){
        m_FrameClient = theFrameClient;
        m_out = out;
        m_writeStatus = status;

        // add the valid command args
        m_validParms.put("-e", null);
        m_validParms.put("-F", null);
        m_validParms.put("--header", null);

    }
    /*
* Run the command
*/
    private void doLockList() throws PIHscClientException
    {
        // Starts empty so a null lock result still prints through printResults with no rows.
        Vector theDBvector = new Vector();
        String[] actualKeys;
        // With -F, the delimiter and the chosen subset of extended keys come from the format
        // string; an empty delimiter falls back to comma. Without -F, all extended keys are
        // printed.
        if (m_format != null && m_format.length() > 0) {
            m_delimiter = PICmdOutputUtils.getFormatDelimiter (m_format,
                    PIListLockDataBean.getExtendedKeys(),
                    PIListLockDataBean.getExtendedKeys().length);
            if (m_delimiter.length() == 0) {
                m_delimiter = ",";
            }
            actualKeys = PICmdOutputUtils.checkKeys(PIListLockDataBean.getExtendedKeys(),
                    m_format,  m_delimiter);
        } else {
            // No format specified.
            actualKeys = PIListLockDataBean.getExtendedKeys();
        }

        // The argument 2 is passed as given; the returned table is read only for its
        // OwningEntryMtms entry.
        Hashtable lockActionInfo = m_FrameClient.bpaLockAction(2);
        if( lockActionInfo != null )
        {
            theDBvector = buildBeanVector(lockActionInfo);
        }

        // The last argument is true only when no -F was given, so printResults can tell default
        // output from formatted output.
        PICmdOutputUtils.printResults(m_out, m_writeStatus,
                theDBvector.elements(),
                actualKeys, m_delimiter,
                m_header, (m_format==null) );
    }

    /*
       *build Vector from SMC client DataBeans
	   * @param lockActionInfo
	   */
    private Vector buildBeanVector(Hashtable lockActionInfo)
    {
        // Copies the owner into a single bean and adds it only when the owner is not "none", so
        // "none" yields an empty vector and no output row.
        Vector beanVec = new Vector();
        PIListLockDataBean listLockBean = null;
        listLockBean = new PIListLockDataBean();
        listLockBean.setOwningMTMS((String)lockActionInfo.get("OwningEntryMtms"));
        if( !(listLockBean.getOwningMTMS()).equals("none")) {
            beanVec.add(listLockBean);
        }
        return beanVec;
    }
    /**
       *Perform the list lock command
	   * @throws PIHscClientException
	   */
    private void performCommand() throws PIHscClientException {

        // Option consistency is checked before the permission check, so --header without -F is
        // reported first.
        checkParameters();
        // Check command execute permissions
        boolean accessPermission =  ciCheckPermit(getCurrentUser(), this.WUISUBSYS,
                m_commandName, m_inputParameters);
		  if (!accessPermission){
			  throw new PIHscClientException("350B", "AcaMessages",
			  		"350B");
		  }
        // execute the command
        doLockList();
    }
    /**
       * Check the parameters given to the command. If there are any
   	   * conflicting parameters then throw an exception
   	   *
   	   * @throws PIHscClientException If --header is given without -F.
	   */
    private void checkParameters() throws PIHscClientException{
        // For example, --header alone fails here, while -F together with --header passes.
        if (m_header && (m_format == null)) {
            throw new PIHscClientException("8000",
                    "PIHscCmdLineBundle", "INVALID_HEADER_PARM",
                    null, null);
        }
    }
    /**
       * Maps the parsed Command line Parameters to local variables for use during command
   	 * execution
   	 *
   	 * @param  commandParameters The parsed Parameters
 	 */
    private void mapParameters(HashMap commandParameters){

        // map the common parms
        m_inputParameters = commandParameters;

        m_frame = (String) commandParameters.get("-e");
        m_format = (String) commandParameters.get("-F");
        String header = (String) commandParameters.get("--header");
        // --header is treated as a flag: any entry for it in the parsed map, whatever its value,
        // turns the header on.
        m_header = header != null;
    }
    /*
	  * Prints the help for this command
	  */
    public static void printHelp(PrintStream out, boolean status) {
        String methodName = "printHelp";
        logInfo(TRACE_MASKT, null, methodName, "-> out = "
                + out + ", status = " + status);

        // With status output requested, a success character precedes the help text.
        if (status) out.print((char) 0);

        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                "LSLOCK_HELP"));
        logInfo(TRACE_MASKT, null, methodName, "<-");
    }

    public static int callCommandFromRouter (PIHSCFrameClient  frameClient,
                                             String[] theArgs,
                                             PrintStream out,
                                             boolean status){
        String methodName = "callCommandFromRouter";
        int argc = getArgCount(theArgs);
        logInfo(TRACE_MASKT, null, methodName, "-> frameClient = "
                + frameClient + ", argc = " + argc + ", out = "
                + out + ", status = " + status);
        int rc = 0;

        List parmList = new ArrayList (theArgs.length);

        PIListLock listLock =  new PIListLock(frameClient, out, status);
        // Element 0 is the command name, used in the permission check and skipped when collecting
        // options; theArgs must therefore hold at least one element.
        listLock.m_commandName = theArgs[0];
        try{
            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, listLock.m_validParms);
            listLock.mapParameters(parms);
            // Check permission for command
            // execute the command
            listLock.performCommand();
        }catch (PIHscClientException exception) {
            // Writes the failure character when status output was requested, then prints the stack
            // trace to standard output before the user message.
            if (status) {
                out.print((char) 1);
                status = false;
            }
			exception.printStackTrace(System.out);
            // Exceptions with id 8000 or 350B print their own message. Other ids fall back to the
            // generic 8016 text when their message is empty.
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
        }catch(Exception e) {
            if (status) {
                out.print((char) 1);
                status = false;
            }
			// Handle any unexpected exceptions.
            e.printStackTrace(System.out);
            // Unexpected exceptions always print the generic 8016 text and return 1.
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            out.println(msg);
            rc = 1;
        }
        logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
        return rc;
    }

}
