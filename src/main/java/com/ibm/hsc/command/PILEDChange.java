package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CSVRecord;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
  * This class processes the command to manage the system 
  * attention LED in the managed system.
  *  
  */

public class PILEDChange extends CommandImpl
{
  protected static final String TRACE_MASKT = "CHANLEDT";
  
  /** The trace masks is used similar to log levels. If the trace mask is
   * specified at runtime then all constructs with the mask would be traced.
   * Example: If user specifies the trace mask as CLASS then all the traces
   * at the CLASS level would be enabled. 
   */
  protected static final String TRACE_MASKF = "CHANLEDF";
  protected static final String TRACE_MASKD = "CHANLEDD";
  
  /** In the trace entered exited messages the actual signatures
   * of the input parameter can be logged if this flag is set to true.
   */
  protected static final boolean SHOW_STACK_TRACE = false;
   
  /** Number of command 'groups'.  All of the command's parameters must
      fall within these groups.  */
  private final static int NUM_VALID_PARMS = 6;

  // Instance data members
  
  private String m_resourceType;
  private String m_managedSystem;
  private String m_operation;
  private String m_saType;
  private String m_partitionId;
  private String m_partitionName;

  private Integer[] m_stateArry;
  private String[] m_lparArry;
  private short m_state;
  
  /** Holds a map of valid parameters that are allowed for this command */
  private HashMap m_validParms = new HashMap(13, 0.5F);

  /** Holds the instance specific CEC Client */
  private PIHSCCECClient m_cecClient  = null;
  
  // Allowable on & off operations for a system led
  private static final String ON_OPERATION = "on";
  private static final String OFF_OPERATION = "off";

  /** Holds the output stream */
  private PrintStream m_out;
  
  private boolean m_writeStatus;
  private String  m_commandName = null; // Saves the command name
  
  /** 
   * private class constructor
   * Called only from callCommandFromRouter.
  */
  private PILEDChange(PIHSCCECClient theCECClient, PrintStream out, boolean status)
  {  
    // Save a reference to the instance specific CEC client
    m_cecClient = theCECClient;
    m_out = out;
    m_writeStatus = status;
    // Build the valid parameters list.
    m_validParms.put("-r",null);
    m_validParms.put("-m",null);
    m_validParms.put("-o",null);
    m_validParms.put("-t",null);
    m_validParms.put("--id",null);
    m_validParms.put("-p",null);
  }


  /** Holds the input parameters for ACA Call. */
  private HashMap m_inputParameters;
  
  /**
   * Checks the state of the managed system and sets the system
   * attention LED according to m_saType.
   *  
   * @throws PIHscClientException 
   */
  private void doSystemOperations() throws PIHscClientException
  {
    //Call the Sys attn system led function
    // First, get the current state of the CEC.  It is unknown which type
    // of managed system (phys, virtualorph, virtualsys) we are talking to
    // at the moment.
    PICECDataBean cecBean = m_cecClient.getCECDataBean(new String[] {
                                                                     "state"});
    int cecState = cecBean.getCecState().intValue();
    if( !m_saType.equals("phys") && !m_saType.equals("virtualsys") ) 
    {
      // Case: Need to set/reset VLED of a partition : allowed only while the
      // cec state is 17 or a running state.
      if (cecState != 17 && CecState.isRunning(cecState) != true)
      {
        throw new PIHscClientException("8000",
                                       "HSCCIMExceptionBundle", //$NON-NLS-1$
                                       "9010",
                                       null, 
                                       null);
      }
      
    } 
    else
    { 
      // Throw an exception if the server is not connected
      // or authorization is required.
      if (!CecState.isConnected(cecState) ||
          (CecState.isAuthorizationRequired(cecState) == true))
      {
        String[] msgArgs = new String[1];
        msgArgs[0] = cecBean.getCECStateString();
        throw new PIHscClientException("8000",
                                       "HSCCIMExceptionBundle", //$NON-NLS-1$
                                       "0237",
                                       msgArgs, 
                                       null);
      }
    }
  
    // Now, do the operation.  If it's on a particular partition, it is an 
    // individual attention LED.

    if( m_saType.equals("phys") )
    {
    System.out.println("CALL Client set on");
    	m_cecClient.setSALEDState((short)1,m_state);
    }
    else if( m_saType.equals("virtualsys") )
    {
    	System.out.println("CALL client set off Virtual SYS");
    	m_cecClient.setSALEDState((short)2,m_state);
    }
    else if( m_saType.equals("virtuallpar"))
    {
    	System.out.println("CALL client set on Virtual LPAR");
    	m_cecClient.setVirtualPartitionSALEDStates(m_lparArry,m_stateArry,(m_partitionId!=null));
    }
    
  }

  /**
   * Checks the parameters and the user's permission, then performs
   * the requested operation and writes the status byte on success.
   *  
   * @throws PIHscClientException 
   */
  
  private void performCommand() throws PIHscClientException
  {
    // Perform sanity check on the user input values
    checkParameters();
    
    // Check to see if the user has access to all resources on the given command
    // if user does not have access to all, throw an exception.
    boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);
    if (accessPermission == false)
    {
      throw new PIHscClientException("350B",
          "AcaMessages",
          "350B");
    }
    
    if ("sa".equals(m_resourceType))
    {
      doSystemOperations();
    }
    
    //  If call was successful, set RC to indicate SUCCESS
    if (m_writeStatus == true)
    {
      m_writeStatus = false;
      m_out.print('\0');
    }    
  }
  
  /**
   * This method is used to sanity check user input values.  This
   * operation does NOT relieve the calling routine from checking
   * for correct number of parameters on the command.
   * 
   * @throws PIHscClientException 
   */
  private void checkParameters() throws PIHscClientException
  {
    String[] msgArgs = null;
    String errParams = new String();

    // Perform check that parms that have to be input, are input.  Note, we know that
    // at least one parm was passed in because the "parse" action found valid parms.

    if (null == m_resourceType) errParams += ( "-r" );
    if (null == m_managedSystem) errParams += ( ", -m" );
    if (null == m_operation) errParams += ( ", -o" );
    if (null == m_saType) errParams += ( ", -t" );

    if ( errParams.length() > 0 )
    {
      if ( errParams.startsWith(", ") ) errParams = errParams.substring(2,errParams.length());
      // It's up to the error generator to figure out whether to use a singular or plural
      // error message text.
      msgArgs = new String[1];
      msgArgs[0] = errParams;

      throw new PIHscClientException( "8000",
                                      "PIHscCmdLineBundle",
                                      "REQUIRED_PARMS_ERROR",
                                      msgArgs,
                                      null);
    }

    // Now, check for parm values that are incorrect.
    errParams = new String();

    if( null != m_resourceType &&
            !m_resourceType.equals( "sa" )) errParams += ( ", -r" );

    if( m_resourceType.equals( "sa" ) )
    {
      if ( null != m_saType && !m_saType.equals( "phys" ) &&
                               !m_saType.equals( "virtuallpar" ) &&
                               !m_saType.equals( "virtualsys" ))
      {
        errParams += ( ", -t" );
      }

    }

    if( !m_operation.equals( ON_OPERATION )
            && !m_operation.equals( OFF_OPERATION )) 
    {
    	errParams += ( ", -o" );
    }
    else if( m_saType.equals( "phys" ) && !m_operation.equals( OFF_OPERATION ) )
    {
      errParams += ( ", -o" );
    }
    

    if( m_saType.equals( "virtuallpar" ) &&
        null == m_partitionId && null == m_partitionName ) errParams += ( ", -p or --id" );//$NON-NLS-1$

    if ( errParams.length() > 0 )
    {
      if ( errParams.startsWith(", ") ) errParams = errParams.substring(2,errParams.length());

      msgArgs = new String[1];
      msgArgs[0] = errParams;

      throw new PIHscClientException( "8000",
                                      "PIHscCmdLineBundle",
                                      "REQUIRED_PARMS_ERROR",
                                      msgArgs,
                                      null );
    }

  }

  /**
   * Similar to the other <cmd_name>Builder class, this routine
   * will take the User provided parameter names/values and
   * place them into member variables which are easily accessible.
   * 
   * -m required.
   * -r required.
   * -o required.
   * -t required
   * --id optional.
   * -p optional.
   * 
   * Policy is that the builder only needs to move the data to
   * the correct arrays and perform minimal sanity.  The more
   * robust logic needs to be in the routine which performs
   * the actual operation.
   *
   * @param commandParameters
   */

  private void mapParameters(HashMap commandParameters)
  {
    // Parms were validated during the "parse" function of PIHMCCommandUtils, so
    // just need to pick them up.  The sanity check will look for those
    // values which are incorrect.
	CSVRecord csv = null;
	Object[] objArry = null;
	
    // Initialize variables for builder 
    m_inputParameters = commandParameters;
    
    m_resourceType  = (String) commandParameters.get("-r"); //$NON-NLS-1$
    m_managedSystem = (String) commandParameters.get("-m"); //$NON-NLS-1$
    m_operation     = (String) commandParameters.get("-o"); //$NON-NLS-1$
    m_saType        = (String) commandParameters.get("-t"); //$NON-NLS-1$
    m_partitionId   = (String) commandParameters.get("--id"); //$NON-NLS-1$
    m_partitionName = (String) commandParameters.get("-p"); //$NON-NLS-1$
    
    if(null != m_partitionId)
    {
    	csv = new CSVRecord(m_partitionId);
    	objArry = csv.toArray();
    	m_lparArry = new String[objArry.length];
    	
    	for(int i=0; i<objArry.length; i++)
    	{
    		m_lparArry[i] = (String)objArry[i];
    	}
    	
    	m_stateArry = new Integer[m_lparArry.length];
    }
    else if(null != m_partitionName)
    {
    	csv = new CSVRecord(m_partitionName);
    	objArry = csv.toArray();
    	m_lparArry = new String[objArry.length];
    	
    	for(int i=0; i<objArry.length; i++)
    	{
    		m_lparArry[i] = (String)objArry[i];
    	}
    	
    	m_stateArry = new Integer[m_lparArry.length];
    	
    }
    else
    {
    	m_stateArry = new Integer[1];
    }
    
    // Set state based upon operation specified.
    if(null != m_operation && m_operation.equals(ON_OPERATION))
    {
    	if("virtuallpar".equals(m_saType))
    	{
    		m_state = 1;
    	}
    	else
    		m_state = 2;
    }
    else
    {
    	m_state = 0;
    }
    
    for(int i = 0; i < m_stateArry.length; i++)
    {
    	m_stateArry[i] = new Integer(m_state);
    }

  }

  /**
   * Prints out the contextually sensitive Help text for
   * the chled CLI (command line interface) command. 
   * 
   */
  public static void printHelp(PrintStream out, boolean status)
  {
    final String methodName = "printHelp";
    logInfo(TRACE_MASKT, null, methodName, "-> out = " + out + ", status = " + status);
    
    if (status == true)
    {
    	out.print('\0');
    }
    out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHLED_HELP")); //$NON-NLS-1$
    
    logInfo(TRACE_MASKT, null, methodName, "<-");
  }

  /**
   * The front end command processor calls back to this method when
   * it locates which command the user wants to run.  This will be 
   * invoked from here and run.  The Output and Error streams are
   * passed in so this command can write directly to them (this is
   * needed when using a Remote VTERM connection)
   * 
   * @param theClient
   * @param theArgs
   * @param out
   * @param status
   * @return 0 on success, 1 on failure
   */

  public static int callCommandFromRouter(PIHSCCECClient theClient, 
                                          String[] theArgs,
                                          PrintStream out,
                                          boolean status)
  {
    final String methodName = "callCommandFromRouter";
    // Save the number of entries prior to adding any from the cmd line.
    int argc = getArgCount(theArgs);
    
    logInfo(TRACE_MASKT, null, methodName, "-> cecClient = " + theClient + 
                                           ", argc = " + argc + 
                                           ", out = " + out + 
                                           ", status = " + status);
    
    List parmList = null;
    int rc = 0;

    // Allocate a new Command Object and
    // initialize with input parameters.
    parmList = new ArrayList(theArgs.length);
    PILEDChange theLEDChange = new PILEDChange(theClient, out, status); 
    
    theLEDChange.m_commandName = theArgs[0]; // Save the cmd name

    try {
      // Place parms in a list to parse
      for ( int i=1; i < theArgs.length; i++ ) 
      {
        parmList.add( theArgs[i] );
      }
        
      // Parse those parms
      HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theLEDChange.m_validParms);
      
      // Move the parms to locations where they can be processed.
      theLEDChange.mapParameters(parms);
      
      // Process the input and print the command output.
      theLEDChange.performCommand();
      
    } catch(PIHscClientException exception) {
      
      // If it is possible to write over status then do so 
      // since it is still uninitialized.
      if (status == true)
      {
        status = false;
        out.print('\u0001');
      }
      exception.printStackTrace(System.out);
      
      if ("8000".equals(exception.getHscExId()))
      {
        out.println(exception.getMessage());        
      } else if( "350B".equals(exception.getHscExId()) ) {  	   
    	  out.println(exception.getMessage());
      }
      else
      {        
        String msg = exception.getMessage();
        if (msg == null || msg.length() == 0)
        {
          msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",  //$NON-NLS-1$
                                                "8016");
        }
        
        out.println(msg);
      } 
      rc = 1;
      
    } catch(Exception e) {

      // If it is possible to write over status then do so 
      // since it is still uninitialized.
      if (status == true)
      {
        status = false;
        out.print('\u0001');
      }
        
      e.printStackTrace(System.out);
      
      String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",  //$NON-NLS-1$
          "8016");
      out.println(msg);
      rc = 1;
      
    }
    
    logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
    return rc;
  }

}
