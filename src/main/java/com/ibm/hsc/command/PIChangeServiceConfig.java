package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The chsvc command will be used for changing the configuration
 * of services, such as SNMP, that are
 * providing data to the HSC,
	to control the start/stop of SNMP service .
 * to add/remove NMS address.
 * to add/remove Traps user selected.
 * 
 */


public class PIChangeServiceConfig extends CommandImpl
{
    protected static final String TRACE_MASKT = "CHSRCFGT";
    protected static final String TRACE_MASKF = "CHSRCFGF";
    protected static final String TRACE_MASKD = "CHSRCFGD";

    static protected final boolean SHOW_STACK_TRACE = false;

    private static final int NUM_VALID_PARMS = 5;

    private String        m_serviceType;
    private String		  m_managedSystem;
    private String        m_operation;
    private String        m_nmsAddress;
    private String        m_trapList;
    private HashMap       m_inputParameters;

    private static HashMap  c_validParms = new HashMap(11, .5f);

    private static final String m_commandName = "chsvc";

    private static PIHSCClientObjectFactory s_factory = null;
    private static String s_hostName = null;

    //
    //    Data members used by the command instance
    //
    private PrintStream  m_outStream;
    private boolean _writeStatus;
    private PIHSCCECClient m_CECClient = null;
	private    Vector           cecList;
   
    // SNMP Minimum password length
	private static final String SNMP_MIN_PASSWORD_LENGTH = "8";
	static final String SNMP_TRAPS_FILE = "snmpTraps.conf";
	static final String SNMP_TRAPS_FILE_PATH = "/opt/hsc/data/";
	
    /* Set up static data members */
    static {
        c_validParms.put("-s", null);//snmp service
        c_validParms.put("-o", null);//Operation i.e. add/remove/start/stop
        c_validParms.put("-m", null);//Managed System name
        c_validParms.put("--ip", null);//NMS ip address
        c_validParms.put("--traps", null);//Traps from CECs
        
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
    private PIChangeServiceConfig(PrintStream out, boolean status )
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

        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHSVC_HELP"));

    }

    /**
     * Maps the parameters from the HashMap into data members.  This allows
     * access to and parsing of information passed from the server.
     *
     * @param commandParameters HashMap of command parameters.
     */
    private void mapParameters(HashMap commandParameters)
    {
        m_inputParameters = commandParameters;
        m_managedSystem   = (String)m_inputParameters.get("-m");
        m_operation  = (String)m_inputParameters.get("-o");
        m_serviceType  = (String)m_inputParameters.get("-s");
        m_nmsAddress     = (String)m_inputParameters.get("--ip");
        m_trapList    = (String)m_inputParameters.get("--traps");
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

        if ( m_managedSystem != null && m_managedSystem.length() > 1 )
        {
        	
        	PIHSCClientObjectFactory factory = PIHSCClientObjectFactory.getInstance();
            m_CECClient = factory.createCECClient(m_managedSystem,false);
            
            if(null == m_CECClient) 
			{
                String[] msgArgs = {m_managedSystem};
                throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "8018", msgArgs , null);
			}
		
        }
         
        if ( m_serviceType.equals("snmp")  )
        {
        	if ( m_managedSystem != null && m_managedSystem.length() > 1 )
        	{
                /*
                 * Check the state of the CEC. If the CEC is not connected, needs
                 * authorization, is in recovery or is incomplete, report its state.
                 * If the CEC is not virtual server network capable, report that too.
                 */
        		PICECDataBean cecBean = m_CECClient.getCECDataBean(new String[] {"custom_mac_addr_capable","state"});
        		
        		
        		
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
        		
              	doSNMPService();
        	}
        	else
        	{	//For NMS address configuration we don't need a managed system
        		doSNMPService();
        	}
        }
         
        if (_writeStatus)
        {
            m_outStream.print('\0');
            _writeStatus = false;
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
        if (m_serviceType == null || (m_serviceType != null && m_serviceType.length() < 1)
        		|| !"snmp".equals(m_serviceType) )
        {
        	String [] msgArgs = {"-s"};
           throw new PIHscClientException ("8000",
                "PIHscCmdLineBundle",
                "REQUIRED_PARMS_ERROR", msgArgs, null);
        }
        
        if (m_serviceType.equals("snmp")  )
        {
        	if ( m_operation == null || (m_operation != null && m_operation.length() < 1)
            		|| ( !("start".equals(m_operation) || "stop".equals(m_operation) 
            				|| "add".equals(m_operation) || "remove".equals(m_operation) ) ))
            {
    			String [] msgArgs = {"-o"};
    			throw new PIHscClientException ("8000",
    				"PIHscCmdLineBundle",
    				"REQUIRED_PARMS_ERROR", msgArgs, null);
                
            }
        	
        	
            if ( ("start".equals(m_operation) || "stop".equals(m_operation)) )
            {
                	String argsString = "";
                	
                	if ( m_nmsAddress != null )
                		argsString += ", --ip";
                	
                	if ( m_trapList != null )
                		argsString += ", --traps";
                	
               	
                	if( argsString.length() > 0 )
                	{
                    	if (argsString.startsWith(", "))
                    	{
                    		argsString = argsString.substring(2,argsString.length());
                    	}
                    	String [] msgArgs = {argsString};
                        throw new PIHscClientException ("8000",
                            "PIHscCmdLineBundle",
                            "INVALID_PARM_COMBINATION", msgArgs, null);
                	}	
                	
                	//managed system validation
                if (m_managedSystem != null && m_managedSystem.length() < 1)
    	        {
        	            String [] msgArgs = {"-m"};
        	            throw new PIHscClientException ("8000",
        	                "PIHscCmdLineBundle",
        	                "REQUIRED_PARMS_ERROR", msgArgs, null);
    	        }
            }
            if ( "add".equals(m_operation) )
            {
            	StringTokenizer tokenizer;
            	
            	String argsString = "";
            	
            	if ( m_managedSystem != null )
            	{
            		argsString = "-m";
            		String [] msgArgs = {argsString};
                    throw new PIHscClientException ("8000",
                        "PIHscCmdLineBundle",
                        "INVALID_PARM_COMBINATION", msgArgs, null);
            	}
            	
            	if ( m_nmsAddress == null || (m_nmsAddress != null && m_nmsAddress.length() < 1)  )
            	{
            		argsString += "--ip";
            	}
            	
            	/* Check for all trap options given is valid or not.*/
            	
            	if ( m_trapList != null && (m_trapList != null && m_trapList.length() >= 1) )
            	{
            		tokenizer = new StringTokenizer( m_trapList,  " ," );
            		while(tokenizer.hasMoreTokens())
            		{
    		            String trap = tokenizer.nextToken();
    		            trap = trap.trim();
    		            if( !(trap.equalsIgnoreCase("linkup") || trap.equalsIgnoreCase ("linkdown") || 
    		            		trap.equalsIgnoreCase ("coldstart")))
    		            {
    	                        	String [] msgArgs1 = {"--traps"};
    	                            throw new PIHscClientException ("8000",
    	                                "PIHscCmdLineBundle",
    	                                "REQUIRED_PARMS_ERROR", msgArgs1, null);
    		            }
            		}
            	}
            	else
            		argsString += ", --traps";
            
            	if( argsString.length() > 0 )
            	{
                	if (argsString.startsWith(", "))
                	{
                		argsString = argsString.substring(2,argsString.length());
                	}
                	String [] msgArgs = {argsString};
                    throw new PIHscClientException ("8000",
                        "PIHscCmdLineBundle",
                        "REQUIRED_PARMS_ERROR", msgArgs, null);
            	}
            }
            else
            if ( "remove".equals(m_operation) )
            {
            	String argsString = "";
            	
            	if ( m_trapList != null )
            		argsString += ", --traps";
            	
            	if ( m_managedSystem != null )
            	{	
            		argsString += ", -m";
	                String [] msgArgs = {argsString};
	                throw new PIHscClientException ("8000",
	                    "PIHscCmdLineBundle",
	                    "INVALID_PARM", msgArgs, null);
            	}
            	
            	if( argsString.length() > 0 )
            	{
                	if (argsString.startsWith(", "))
                	{
                		argsString = argsString.substring(2,argsString.length());
                	}
                	String [] msgArgs = {argsString};
                    throw new PIHscClientException ("8000",
                        "PIHscCmdLineBundle",
                        "INVALID_PARM", msgArgs, null);
            	}
            	
            	if ( m_nmsAddress == null || (m_nmsAddress != null && m_nmsAddress.length() < 1) )
            	{	
			        String [] msgArgs = {"--ip"};
			        throw new PIHscClientException ("8000",
			            "PIHscCmdLineBundle",
			            "REQUIRED_PARMS_ERROR", msgArgs, null);
            	}
            }
        	
        }
    }
    
    
    void doSNMPService() throws PIHscClientException
    {
    	HMCLogger.log("Morwen Inside doSNMPService") ;
    	PIHSCConsoleClient  conClient       = null;
    	
        /* set up console and managed system clients */
        if (s_factory != null) {
            conClient = s_factory.createConsoleClient();
        } else {
            conClient = PIHSCClientObjectFactory.getInstance().createConsoleClient();
        }
        
        
        if ( m_operation.equals("start") )
		{
        	startSNMPService();
		}
		else if ( m_operation.equals("stop") )
		{
			stopSNMPService();
		}
		else if("add".equals(m_operation) || "remove".equals(m_operation))
		{
			doTrapConfiguration();
		}
		
    }
    
    void startSNMPService() throws PIHscClientException
    {
    	PIHSCConsoleClient conClient = null;
    	conClient = s_factory.createConsoleClient();
  	
		HMCLogger.log("Morwen received start option, starting CIMEventHandler") ;
		try
		{
			conClient.StartSNMPService(m_managedSystem);
		}
		catch (PIHscClientException ex)
		{
			if(ex.getMsgId().equals("A371"))
			{
				// without -m, the system that the provider names
				Object[] msgArgs = m_managedSystem != null ? new String[] {m_managedSystem} : ex.getArgs();
				throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "A371", msgArgs, null);
			}
			else
			{
				throw ex;
			}
			
		}
		
    }
    
    void stopSNMPService() throws PIHscClientException
    {
    	PIHSCConsoleClient conClient = null;
    	if(conClient == null)
        {
                conClient = s_factory.createConsoleClient();
        }
    
       	try
		{
			conClient.StopSNMPService(m_managedSystem);
		}
		catch (PIHscClientException ex)
		{
			if(ex.getMsgId().equals("A374"))
			{
				// without -m, the system that the provider names
				Object[] msgArgs = m_managedSystem != null ? new String[] {m_managedSystem} : ex.getArgs();
				throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "A374", msgArgs, null);
			}
			else
			{
				throw ex;
			}
		}
		
    }
    
    /**
     * Adds the NMS address and trap list to, or removes the NMS address from,
     * the traps properties file
     */
    private void doTrapConfiguration() throws PIHscClientException
    {
   	 
   	 File confFile = new File( SNMP_TRAPS_FILE_PATH+SNMP_TRAPS_FILE );
   	 
   	 if ("add".equals(m_operation))
   	 {
   		 // The name - value pair we will add in property file
   		 String nmsAddress = m_nmsAddress;
   		 String value = m_nmsAddress + "/" + m_trapList;
   		 
   		 Properties propertyFile;
   		 
   		 if (confFile.exists() && confFile.canRead())
   		 {
   			 propertyFile = readTrapConfFile(confFile); 
   			 
   			 if (propertyFile.containsKey(nmsAddress))
   				 throw new PIHscClientException( "8000",
   						  "PIHscCmdLineBundle",
                           "SNMP_TRAP_ADDRESS_ALREADY_EXISTS", new String[0], null);
   		 }
   		 else
   		 {
   			 propertyFile = new Properties();
   		 }
   		 	
   		 // Add new address/trap combination to the property file
   		 propertyFile.put(nmsAddress, value);
   		 // Write the updated property file
   		 writeTrapConfFile(propertyFile, confFile);
   	 }
   	 
   	 if ("remove".equals(m_operation))
   	 {	 
   		 if (confFile.exists() && confFile.canRead() && confFile.canWrite())
   		 {
   			Properties propertyFile = readTrapConfFile(confFile); 
   			if (propertyFile.containsKey(m_nmsAddress))
   			{
   				// Remove the address/trap combination from property file
   				propertyFile.remove(m_nmsAddress);
   				// Write the updated property file
   				writeTrapConfFile(propertyFile, confFile);
   			}
   			else
   			{
   				throw new PIHscClientException( "8000",
						  "PIHscCmdLineBundle",
                        "SNMP_TRAP_ADDRESS_NOT_FOUND", new String[0], null);
   			}
   		 }
   		 else
   		 {
   			throw new PIHscClientException( "8000",
   					  "PIHscCmdLineBundle",
                      "SNMP_ADDRESS_NOT_FOUND", new String[0], null);
   		 }
   		 
   	 }	 
    }
    
    private void writeTrapConfFile(Properties propertyFile, File confFile)
	{
		FileOutputStream fileOutputStream = null;
		try 
		{
			fileOutputStream = new FileOutputStream(confFile);		
			propertyFile.store(fileOutputStream, null);
			fileOutputStream.close();
		}
		catch (FileNotFoundException e) {			
			HMCLogger.log("File : "+SNMP_TRAPS_FILE_PATH+SNMP_TRAPS_FILE+" not found ");
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			HMCLogger.log("IO Exception "+e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		finally
		{
			if (fileOutputStream != null)
			{
				try
				{
					fileOutputStream.close();
				}
				catch (IOException e)
				{
					HMCLogger.log("IO Exception "+e.getMessage());
				}
			}
		}
		
	}
	
	private Properties readTrapConfFile(File confFile)
	{
		Properties propertyFile = new Properties();
		FileInputStream fileInputStream = null;
		try 
		{
			fileInputStream = new FileInputStream(confFile);
	        propertyFile.load(fileInputStream);
		} catch (FileNotFoundException e) 
		{				
			HMCLogger.log("File : "+SNMP_TRAPS_FILE_PATH+SNMP_TRAPS_FILE+" not found ");
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			HMCLogger.log("IO Exception "+e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		finally
		{
			if (fileInputStream != null)
			{
				try
				{
					fileInputStream.close();
				}
				catch (IOException e)
				{
					HMCLogger.log("IO Exception "+e.getMessage());
				}
			}
		}
		return propertyFile;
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
          PIChangeServiceConfig theServiceconfig = new PIChangeServiceConfig(out, writeStatus);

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
                writeStatus = false;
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
                    msg = HSCResourceBundleUtil.getMessage( "HSCCIMExceptionBundle", "8016" );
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
                writeStatus = false;
            }
            e.printStackTrace(System.out);
            String msg = HSCResourceBundleUtil.getMessage( "HSCExceptionBundle", "8016" );
            out.println( msg );
            rc = 1;
        }
        return rc;
    }
}
