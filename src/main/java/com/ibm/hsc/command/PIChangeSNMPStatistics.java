package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The chstat command changes the sampling rate of the virtual network statistics.
 */

public class PIChangeSNMPStatistics extends CommandImpl
{
    protected static final String TRACE_MASKT = "LSLPUTLT";
    protected static final String TRACE_MASKF = "LSLPUTLF";
    protected static final String TRACE_MASKD = "LSLPUTLD";

    static protected final boolean SHOW_STACK_TRACE = false;

    private static final int NUM_VALID_PARMS = 3;

    private String        m_serviceType;
    private HashMap       m_inputParameters;

    private static HashMap  c_validParms = new HashMap(7, .5f);

    private static final String m_commandName = "chstat";

    private static PIHSCClientObjectFactory s_factory = null;
    private static String s_hostName = null;

    //
    //    Data members used by the command instance
    //
    private PrintStream  m_outStream;
    private boolean _writeStatus;
    private PIHSCCECClient m_CECClient = null;
	private    Vector           cecList;
    private  String           m_samplingRate;
    private  String           m_managedSystem;
    private  String           m_resource;
    
    // Valid sampling rates in seconds
    private static final String ZERO_SEC 	= "0";
    private static final String SIXTY_SEC	= "60";
    private static final String TWO_MIN 	= "120";
    
    /* Set up static data members */
    static {
        c_validParms.put("-s", null);//New Sampling Rate in seconds
        c_validParms.put("-m", null);//Name of the Managed System
        c_validParms.put("-r", null);//Resource Name
        
        try {
    		
            s_hostName = InetAddress.getLocalHost().getHostName();
            s_factory = PIHSCClientObjectFactory.getInstance(s_hostName, null);

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Instantiates this command for the given input and output streams.
     *
     *  @param out PrintStream for output.
     *  @param status Write status at the end.
     */
    private PIChangeSNMPStatistics(PrintStream out, boolean status )
    {

        m_outStream = out;
        _writeStatus = status;
    }

    /**
     * Writes the command usage text to a print stream.
     *
     * @param out PrintStream to write command usage text to.
     * @param status Whether the invoker specified -status on the command line
     */
    public static void printHelp(PrintStream out, boolean status )
    {
        if ( status )
    		out.print( '\0' );
        HMCLogger.log("PIChangeSNMPStatistics - printHelp") ;
        
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHSTAT_HELP"));

    }

    /**
     * Maps the parameters from the HashMap into data members.  This allows
     * access to and parsing of information passed from the server.
     *
     * @param commandParameters HashMap of command parameters.
     */
    private void mapParameters(HashMap commandParameters)
    {
        HMCLogger.log("Inside mapParameters");
        m_inputParameters = commandParameters;
        m_samplingRate  = (String)m_inputParameters.get("-s");
        m_resource  = (String)m_inputParameters.get("-r");
        m_managedSystem     = (String)m_inputParameters.get("-m");
    }

    /**
     * Performs error checking to verify that only valid combinations of
     * parameters are entered.  Then, calls the method to performs the service
     * specified by the command line.
     *
     * @exception PIHscClientException if authorization fails.
     */
    private void performCommand()  throws PIHscClientException
    {
        boolean accessPermission = this.ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);
                
        if (!accessPermission)
        {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        checkParameters();

        if ( m_resource.equals("vlan")  )
        {
        	changeSNMPSamplingRate();
        }
        
      if (_writeStatus)
      {
         m_outStream.print('\0');
      }
    }


    
    /**
     * Performs error checking to verify that only valid combinations of
     * parameters are entered.
     *
     * @exception PIHscClientException if the check fails.
     */
    private void checkParameters() throws PIHscClientException
    {
       // 0, 60 or 120 seconds
        if (m_samplingRate == null || (m_samplingRate != null && m_samplingRate.length() < 1) || 
        		!(m_samplingRate.equals(ZERO_SEC) || m_samplingRate.equals(SIXTY_SEC) || m_samplingRate.equals(TWO_MIN)) )
        {
            String [] msgArgs = {"-s"};
            throw new PIHscClientException ("8000",
                "PIHscCmdLineBundle",
                "REQUIRED_PARMS_ERROR", msgArgs, null);
        }
        
        if (m_resource == null || (m_resource != null && m_resource.length() < 1)  || !m_resource.equals("vlan") )
        {
            String [] msgArgs = {"-r"};
            throw new PIHscClientException ("8000",
                "PIHscCmdLineBundle",
                "REQUIRED_PARMS_ERROR", msgArgs, null);
        }else
        {
        	if(m_managedSystem != null && m_managedSystem.length() < 1)
        	{
        		String [] msgArgs = {"-m"};
                throw new PIHscClientException ("8000",
                    "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        	}
        }
    }

    
    void changeSNMPSamplingRate() throws PIHscClientException
    {
    	HMCLogger.log("SNMP inside changeSNMPSamplingRate") ;
    	PIHSCConsoleClient  conClient       = null;
    	
    	Integer frequency = new Integer(m_samplingRate) ;
    	
        /* set up console and managed system clients */
        if (s_factory != null) {
            conClient = s_factory.createConsoleClient();
        } else {
            conClient = PIHSCClientObjectFactory.getInstance().createConsoleClient();
        }
        
        if (m_managedSystem != null) {
            PIHSCClientObjectFactory factory = PIHSCClientObjectFactory.getInstance();
            m_CECClient = factory.createCECClient(m_managedSystem,false);
            
            if(null == m_CECClient) 
			{
                String[] msgArgs = {m_managedSystem};
                throw new PIHscClientException("8000", "HSCExceptionBundle", "8018", msgArgs , null);
			}
			
			/*
			 * Check the state of the CEC. If the CEC is not connected, needs
			 * authorization, is in recovery or is incomplete, report its state.
			 * If the CEC is not virtual server network capable, report that too.
			 */
			PICECDataBean cecBean = m_CECClient.getCECDataBean(new String[] {"custom_mac_addr_capable", "state"});
			
			
			
			int cecState = cecBean.getCecState().intValue();
			
			if(!CecState.isConnected(cecState) || CecState.isAuthorizationRequired(cecState))
			{
				String[] msgArgs = {cecBean.getCECStateString()};
				throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "0237", msgArgs, null);
			}
			else if (CecState.isRecovery(cecState) || CecState.isIncomplete(cecState))
			{
				String[] msgArgs = {cecBean.getCECStateString()};
				throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "0239", msgArgs, null);
			}
			
			if (!cecBean.isVirtualServerNetworkCapable()) {
				String[] msgArgs = {m_managedSystem};
				throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "A370", msgArgs, null);
			}
			
			
        }
    	
        /**-----------------------------------------------------------------
         * Set the new Sampling Rate
         *---------------------------------------------------------------*/
        try
        {
        	conClient.SetVlanStatPollingFrequency(frequency,m_managedSystem);   
        }
        catch(PIHscClientException ex)
        {
        	if(ex.getMsgId().equals("A370"))
        	{
        		String[] msgArgs = {m_managedSystem};
        		throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "A370", msgArgs , null);
        	}
        	throw ex;
        }
        
    }

    /**
     * This method is called by the static MessageRouter class to invoke this
     * command.  This is what instantiates the command and invokes it.
     *
     * @param theArgs Command input parameters.
     * @param out PrintStream used for output.
     * @param writeStatus Determines whether status is written at end of command
     *        output.
     *
     * @return Status returned at end of command.
     */
    public static int callCommandFromRouter(String[] theArgs,
                                            PrintStream out, boolean writeStatus)
    {
        getArgCount(theArgs);
        int rc = 0;

        List parmList = new ArrayList(theArgs.length);
          PIChangeSNMPStatistics theServiceconfig = new PIChangeSNMPStatistics(out, writeStatus);

        try
        {
            //
            //  Parse input list Assign all list items to property variables
            //
            for(int i=1;i<theArgs.length;i++)
            {
                parmList.add(theArgs[i]);
            }

            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, c_validParms);
            theServiceconfig.mapParameters(parms);
            theServiceconfig.performCommand();
        }
        catch ( PIHscClientException exception )
        {
            if ( writeStatus )
            {
                out.print('\u0001');
            }
            exception.printStackTrace(System.out);
            if ("8000".equals(exception.getHscExId()))
        	{
                out.println( exception.getMessage() );
        	}
            else
            if ("350B".equals(exception.getHscExId()))
        	{
                out.println( exception.getMessage() );
        	}
            else
            {
                String msg = exception.getMessage();
                if ( ( msg == null ) || ( msg.length() == 0 ) )
                {
                    msg = HSCResourceBundleUtil.getMessage( "HSCExceptionBundle", "8016" );
                }
                out.println( msg );
            }
            rc = 1;
        }
        catch ( Exception e )
        {
            if ( writeStatus )
            {
                out.print('\u0001');
            }
            e.printStackTrace(System.out);
            String msg = HSCResourceBundleUtil.getMessage( "HSCExceptionBundle", "8016" );
            out.println( msg );
            rc = 1;
        }
        return rc;
    }
}
