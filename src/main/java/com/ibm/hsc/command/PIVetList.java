package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.FodObject;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.client.PIFoDCodeInfoDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * The class implements lsvet command
 */
public class PIVetList extends CommandImpl
{
    // the trace options
    protected static final String TRACE_MASKT = "LISTVETT"; //$NON-NLS-1$
    protected static final String TRACE_MASKF = "LISTVETF"; //$NON-NLS-1$
    protected static final String TRACE_MASKD = "LISTVETD"; //$NON-NLS-1$
    // show stack trace
    protected static final boolean SHOW_STACK_TRACE = false;
    private  static final int     NUM_VALID_PARMS       = 5;
    private  static final String  LIST_CODE             = "code";       // list code info //$NON-NLS-1$
    private  static final String  LIST_HISTORY          = "hist";		 // list history //$NON-NLS-1$
    private  static final String  ADVANCED_VIRTUALIZATION_FUNCTION   = "advirt"; //$NON-NLS-1$
    private  String  m_commandName = null;

    // the parameters
    private              String  m_function             = null;
    private              String  m_managedSystem        = null;
    private              String  m_listType             = null;
    private              String  m_format               = null;
    private              boolean m_header;

    // the valid input parameters 
    private HashMap<String, String> m_validParms           = new HashMap<String, String>(NUM_VALID_PARMS+6,(float) 0.5);

    private HashMap<String, String> m_inputParameters = null;

    // HMCCecClient instance
    private PIHSCCECClient m_CECClient = null;
    private FodObject    m_fodClient       = null;
    private String       m_delimiter       = ",";
    // used to write the results
    private PrintStream  m_out = null;
    private boolean      m_writeStatus = false;


    private PIVetList (PIHSCCECClient theCECClient, PrintStream out, boolean status)
    {
        m_CECClient      = theCECClient;
        m_out            = out;
        m_writeStatus    = status;
        
        //  initialize the valid parameters
        m_validParms.put("-m", null); //$NON-NLS-1$
        m_validParms.put("-f", null); //$NON-NLS-1$
        m_validParms.put("-t", null); //$NON-NLS-1$
        m_validParms.put("-F", null); //$NON-NLS-1$
        m_validParms.put("--header", null); //$NON-NLS-1$
    }

    /**
     * The method performs list code info command
     * 1) Get code info from PI
     * 2) Parse the data by the output format
     * 3) print the list.
     *  
     */
    private void doCodeInfoList() throws PIHscClientException
    {
        String[] actualKeys;
        actualKeys = PIFoDCodeInfoDataBean.getDefaultKeys();
        
        if (m_format != null && m_format.length() > 0)
        {
            //extract the delimiter from format string
            m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, actualKeys, actualKeys.length);
            if (m_delimiter.length() == 0)
                m_delimiter = ",";

            // Check the keys and return the list of valid keys
            actualKeys = PICmdOutputUtils.checkKeys(actualKeys, m_format, m_delimiter);
        }
        
        PIFoDCodeInfoDataBean theDB = m_fodClient.GetFoDOrderInfo(3);
        LinkedList<PIFoDCodeInfoDataBean> theDBVector = new LinkedList<PIFoDCodeInfoDataBean>();
        theDBVector.add(theDB);
        PICmdOutputUtils.printResults(m_out, m_writeStatus, theDBVector, actualKeys, m_delimiter, m_header, m_format==null);
    }//end of doCodeInfoList()
    
    
    /**
     * Perform list history
     * 1) Get FoD history from PI
     * 2) Parse the data by the output format
     * 3) print the list.
     */
    private void doHistoryList() throws PIHscClientException
    {
        final String[] validKeys = {"time_stamp","entry"}; //$NON-NLS-1$ //$NON-NLS-2$
        String[] actualKeys;
        if (m_format != null && m_format.length() > 0)
        {
            //extract the delimiter from format string
            m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
            if (m_delimiter.length() == 0)
                m_delimiter = ",";
            
            // Check the keys and return the list of valid keys
            actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter);
        }
        else
            actualKeys = validKeys;
        
        Vector theDBVector  = m_fodClient.getFoDHistoryLog();
        PICmdOutputUtils.printResults(m_out, m_writeStatus, theDBVector, actualKeys, m_delimiter, m_header, m_format==null);
    }//end of doHistoryList()
    
    
    
    /**
     * The method performs list code info/history command
     * The method may result in an exception
     * @throws PIHscClientException
      *
     */
    private void performCommand() throws PIHscClientException
    {
        checkParameters();
        boolean accessPermission = ciCheckPermit( getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters );
        if ( !accessPermission )
        {
            throw new PIHscClientException( "350B", "AcaMessages", "350B" ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        m_fodClient = m_CECClient.getFodObject();
        if (LIST_CODE.equals(m_listType))
        {
            doCodeInfoList();
        }
        else
        {
            doHistoryList();
        }
    }//end of performCommand()
    

    
    /**
     * Check the input parameters.
     * The method may result in an exception
     * @throws PIHscClientException
     */
    private void checkParameters()
    throws PIHscClientException
    {
        String argsString         = ""; //$NON-NLS-1$
        if (null == m_managedSystem || m_managedSystem.length()==0)
        	argsString += ", -m"; //$NON-NLS-1$
        // either code or hist
        if (null == m_listType || (!LIST_CODE.equals(m_listType) && !LIST_HISTORY.equals(m_listType)))
            argsString += ", -t"; //$NON-NLS-1$

        if (argsString.length() > 0)
        { 
            if (argsString.startsWith(", ")) //$NON-NLS-1$
                argsString = argsString.substring(2,argsString.length());
            String[] msgArgs = { argsString };
            throw new PIHscClientException( "8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null ); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ( m_header && m_format==null )
        {
            throw new PIHscClientException( "8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM", null, null ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (m_function != null && (!ADVANCED_VIRTUALIZATION_FUNCTION.equals(m_function)))
        {
            String[] msgArgs = {"-f"}; //$NON-NLS-1$
            throw new PIHscClientException( "8000", "PIHscCmdLineBundle", "INVALID_PARM", msgArgs, null ); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }//end of checkParameters()
    

    
    private void mapParameters(HashMap commandParameters)
    {
        m_inputParameters = commandParameters;
        m_managedSystem        = (String) commandParameters.get("-m"); //$NON-NLS-1$
        m_function             = (String) commandParameters.get("-f"); //$NON-NLS-1$
        m_listType             = (String) commandParameters.get("-t"); //$NON-NLS-1$
        m_format               = (String) commandParameters.get("-F"); //$NON-NLS-1$
        String header = (String) commandParameters.get("--header"); //$NON-NLS-1$
        m_header               = (header != null);
    }//end of mapParameters
    

    /**
     * Prints the help message
     * 
     * @param out the stream to use for the output
     * @param status
     */
    public static void printHelp(PrintStream out, boolean status)
    {
        final String methodName = "printHelp"; //$NON-NLS-1$
        logInfo(TRACE_MASKT, null, methodName,  "-> out = " + out + ", status = " + status); //$NON-NLS-1$ //$NON-NLS-2$

        if (status)
        { 
            out.print('\u0000');
        }

        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSVET_HELP")); //$NON-NLS-1$ //$NON-NLS-2$

        logInfo(TRACE_MASKT, null, methodName,  "<-"); //$NON-NLS-1$
    }//end of printHelp

    /**
     * called from the command router
     * @param theArgs String[]
     * @param out PrintStream
     * @param status boolean
     */
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out,  boolean status)
    {
        final String methodName = "callCommandFromRouter"; //$NON-NLS-1$
        int argc = getArgCount(theArgs);    
        logInfo(TRACE_MASKT, null, methodName,  "-> cecClient = " + theClient + ", argc = " + argc + ", out = " + out + ", status = " + status); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 

        int rc = 0;

        List<String> parmList = new ArrayList<String>(theArgs.length);
        PIVetList theVetLister = new PIVetList(theClient, out, status);

        //        parse the command line off the router
        theVetLister.m_commandName = theArgs[0];

        try
        {
            //put the args from theArgs to parmlist
            for (int i = 1; i < theArgs.length; i++)
                parmList.add(theArgs[i]);
            HashMap<String, String> parms = PIHMCCommandUtils.parseParameters(parmList, theVetLister.m_validParms);
            theVetLister.mapParameters(parms);
            theVetLister.performCommand();
        }
        catch (PIHscClientException exception)
        {
            if (status)
            {
                out.print('\u0001');
                status = false;
            }

            if (SHOW_STACK_TRACE)
                exception.printStackTrace(System.out);
            if ("8000".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            else if ("350B".equals(exception.getHscExId())) {
            	out.println(exception.getMessage());
			} 
            else
            {
                String msg = exception.getMessage();
                if(msg == null || msg.length() == 0)
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                out.println(msg);
            }   
            rc = 1;
        }
        catch (Exception e)
        {
            if (status)
            { 
                out.print('\u0001');
                status = false;
            }

            e.printStackTrace(System.out);
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            out.println(msg);
            rc = 1;
        }

        logInfo(TRACE_MASKT, null, methodName,  "<- (rc=" + rc + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        return rc;
    }//end of callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out,  boolean status)


}//end of class PIVetList
