package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

	/**
	 * vioserver command 
	 */
	public class PIVirtualIOServerCommand extends CommandImpl
	{
	    // the trace options
	    protected static final String TRACE_MASKT = "VIOSVRCT";
	    protected static final String TRACE_MASKF = "VIOSVRCF";
	    protected static final String TRACE_MASKD = "VIOSVRCD";
	    // show stack trace
	    protected static final boolean SHOW_STACK_TRACE = false;
	
	    private  static final int    NUM_VALID_PARMS = 3;
	
	    // the parameters
	    private              String       m_command           = null;
	    private              String       m_managedSystem     = null;
	    private 			 String 	  m_partitionId = null;
	    private 			 String       m_partitionName = null;
	    private				 String 	  mtms;
	
	    // the valid input parameters 
	    private HashMap<String, String> m_validParms       = new HashMap<String, String>(NUM_VALID_PARMS + 4,(float) 0.5);
	    private PIHSCClientObjectFactory m_factory = null;
	    
	    // HMCCecClient instance
	    private PIHSCCECClient m_cecClient  = null;
	    private PIHSCLPARClient m_lparClient = null;
	
	    //used to write the results
	    private PrintStream  m_out = null;
	    private boolean      m_writeStatus = false;
	    private String  m_commandName = null;
	    private HashMap<String, String> m_inputParameters = null;
	
	    private PIVirtualIOServerCommand (PIHSCCECClient theCECClient, PrintStream out, boolean status)
	    {
	        m_cecClient = theCECClient;
	        m_out              = out;
	        m_writeStatus      = status;
	        
	        // initialize the valid parameters
	        m_validParms.put("-c", null);  //$NON-NLS-1$
	        m_validParms.put("-m", null);  //$NON-NLS-1$
	        m_validParms.put("--id", null);  //$NON-NLS-1$
	        m_validParms.put("-p", null);  //$NON-NLS-1$
	        mtms = m_cecClient.getIntName();
	    }
	    
	    /**
	     * The method implements the vioserver command.
	     * The method may result in an exception
	     * @throws PIHscClientException
	     */
	    private void performCommand() throws PIHscClientException
	    {
	    	String hostName = null;
	    	String [] msgArgs = null;
	    	Vector<String> outputStrV = new Vector<String>();
	    	checkParameters();
	        boolean accessPermission = ciCheckPermit( getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters );
	        if ( !accessPermission )
	        {
	            throw new PIHscClientException( "350B", "AcaMessages", "350B" ); //$NON-NLS-1$ //$NON-NLS-2$
	        }
	    	try {
				 hostName = InetAddress.getLocalHost().getHostName();
			} catch (Exception e) {
				// the host name stays null if it cannot be resolved
			}
			m_factory = PIHSCClientObjectFactory.getInstance(hostName, null);
			if(m_partitionId != null){
				 m_lparClient = m_factory.createLPARClient(m_managedSystem, m_partitionId, true);
			}else{
				m_lparClient = m_factory.createLPARClient(m_managedSystem, m_partitionName, false);
			}
			if(m_lparClient == null){
				if(m_partitionName != null){
					  msgArgs = new String [] {m_partitionName};
					  throw new PIHscClientException("8000",
			                    "HSCExceptionBundle", "8012", msgArgs, null);
				}else{
					msgArgs = new String [] {m_partitionId};
					  throw new PIHscClientException("8000",
			                    "HSCExceptionBundle", "8011", msgArgs, null);
				}
			}
			String outputStr = m_lparClient.runVirtualServerCommand(m_command);
	        if (m_writeStatus)
	        {
	            m_writeStatus = false;
	            m_out.print('\u0000');
	        }
	        m_out.print(outputStr);
	    }
	    
	    /**
	     * Check the input parameters.
	     * The method may result in an exception
	     * @throws PIHscClientException
	     */
	    private void checkParameters()
	     throws PIHscClientException
	     {
	        String argsString = ""; //$NON-NLS-1$
	        if (null == m_managedSystem || m_managedSystem.length()==0)
	        	argsString += "-m"; //$NON-NLS-1$
	        if (null == m_command || m_command.length()==0)
	        {
	            if (argsString.length() != 0)
	                argsString += ", "; //$NON-NLS-1$
	            argsString += "-c"; //$NON-NLS-1$
	        }
	        if((m_partitionName == null)&&(m_partitionId == null)){
	        	if(argsString.length()>0) argsString += ", "; //$NON-NLS-1$
	            argsString += "-p "+HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "OR")+" "+"--id";
	        }
	        if (argsString.length() > 0)
	        {
	            String[] msgArgs = { argsString };
	            throw new PIHscClientException( "8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null );	//$NON-NLS-1$ //$NON-NLS-2$
	        }
	    }//end of checkParameters()
	    
	    
	    private void mapParameters(HashMap<String, String> commandParameters)
	    {
	    	m_inputParameters = commandParameters;
	    	m_command   = commandParameters.get("-c");       //$NON-NLS-1$
	    	m_managedSystem = commandParameters.get("-m");  //$NON-NLS-1$
	    	m_partitionId       = commandParameters.get("--id");  //$NON-NLS-1$
	    	m_partitionName = commandParameters.get("-p");
	    }
	    
	    /**
	     * Prints the help message
	     * 
	     * @param out the stream to use for the output
	     * @param status
	     */
	    public static void printHelp(PrintStream out, boolean status)
	    {
	        final String methodName = "printHelp";
	        logInfo(TRACE_MASKT, null, methodName,  "-> out = " + out + ", status = " + status);
	
	        if (status)
	        { 
	            out.print('\u0000');
	        }
	        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "VIOSVRCMD_HELP"));
	        logInfo(TRACE_MASKT, null, methodName,  "<-");
	    }
	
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
	        logInfo(TRACE_MASKT, null, methodName,  "-> cecClient = " + theClient + ", argc = " + argc + ", out = " + out + ", status = " + status);
	        
	        int rc = 0;
	        List<String> parmList = new ArrayList<String>(theArgs.length);
	//        parse the command line off the router
	        PIVirtualIOServerCommand pvioc = new PIVirtualIOServerCommand(theClient, out, status);    
	        pvioc.m_commandName = theArgs[0];	
	        try
	        {
	            
	            for (int i = 1; i < theArgs.length; i++)
	            {
	                parmList.add(theArgs[i]);
	            }
	            HashMap<String, String> parms = PIHMCCommandUtils.parseParameters(parmList, pvioc.m_validParms);
	            pvioc.mapParameters(parms);
	
	            pvioc.performCommand();
	        }
	        catch (PIHscClientException exception)
	        {
	            if (status)
	            {
	                status = false;
	                out.print('\u0001');
	            }
	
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
	                status = false;
	                out.print('\u0001');
	            }
	
	            e.printStackTrace(System.out);
	            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "COMMAND_LINE_ERROR");
	            out.println(msg);
	            rc = 1;
	        }
	        
	        logInfo(TRACE_MASKT, null, methodName,  "<- (rc=" + rc + ")");//$NON-NLS-1$ //$NON-NLS-2$
	        return rc;
	    }//end of callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out,  boolean status)
	}//end of viosvrcmd
