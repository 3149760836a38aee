package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PILEDDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CSVRecord;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This command object is responsible for retrieving
 * the full list of system attention led states for the
 * managed system.
 */
public class PILEDList extends CommandImpl
{
  protected static final String TRACE_MASKT = "LISTLEDT";
  
  /** The trace masks is used similar to log levels. If the trace mask is
   * specified at runtime then all constructs with the mask would be traced.
   * Example: If user specifies the trace mask as CLASS then all the traces
   * at the CLASS level would be enabled. 
   */
  protected static final String TRACE_MASKF = "LISTLEDF";
  protected static final String TRACE_MASKD = "LISTLEDD";
  
  /** In the trace entered exited messages the actual signatures
   * of the input parameter can be logged if this flag is set to true.
   */
  protected static final boolean SHOW_STACK_TRACE = false;
   
  /** Number of command 'groups'.  All of the command's parameters must
      fall within these groups.  */
  private final static int NUM_VALID_PARMS = 6;

  // Instance data members
  private boolean m_header;
  private String  m_format;
  private String  m_filter;
  private String  m_resourceType;
  private String  m_managedSystem;
  private String  m_type;
  
  /** Holds a map of valid parameters that are allowed for this command */
  private HashMap m_validParms = new HashMap(13, 0.5F);

  /** Holds the instance specific CEC Client */
  private PIHSCCECClient m_cecClient  = null;
  
  /** Holds the delimiter for the columns */
  private String m_delimiter = ",";

  /** Variable holds name of the filter names specified for filtering */
  private String[] m_filterPartNames = null;

  /** Variable holds ids of the filter names specified for filtering */
  private String[] m_filterPartIDs = null;
  
  /** Holds the output stream */
  private PrintStream m_outStream;
  
  private boolean m_writeStatus;  // Whether a status byte is to be written to the output
      
  private String  m_commandName = null; // Saves the command name
  
  /** 
   * private class constructor
   * Called only from callCommandFromRouter.
   *
   * @param theCECClient client for the managed system.
   */
  private PILEDList(PIHSCCECClient theCECClient, 
                    PrintStream    out,
                    boolean        writeStatus)
  {  
    // Save a reference to the instance specific CEC client
	  m_cecClient = theCECClient;
    m_outStream = out;
    m_writeStatus = writeStatus;
    
    // Build the valid parameters list.
    m_validParms.put("-F",null);
    m_validParms.put("--filter",null);
    m_validParms.put("--header",null);
    m_validParms.put("-m",null);
    m_validParms.put("-r",null);
    m_validParms.put("-t",null);
  }


  /**
   * Retrieves the system attention LED information and prints it.
   *
   * @throws PIHscClientException 
   * 
   */
  private void doSystemAttentionList() throws PIHscClientException 
  {
    //Call the Sys attn system led function
    PILEDDataBean dataBean = null;
    String[] actualKeys = null;
    String[] lparParam = null;
    
    Vector theDBVector = new Vector();
    
    // First, get the current state of the CEC.  It is unknown which type
    // of managed system (phys, virtualorph, virtualsys) we are talking to
    // at the moment.
    PICECDataBean cecBean = m_cecClient.getCECDataBean(new String[] {
                                                                     "state"});
    int cecState = cecBean.getCecState().intValue();
    if( !m_type.equals("phys") && !m_type.equals("virtualsys") ) 
    {
      // Case: Need to list VLED of a partition : allowed only while the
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
    if (m_type.equals("phys"))
    {
      dataBean = m_cecClient.getSALEDInfo("phys");      
      theDBVector.add(dataBean);
    } else if (m_type.equals("virtualsys")) {
      dataBean = m_cecClient.getSALEDInfo("virtualsys");
      theDBVector.add(dataBean);
    } else if (m_type.equals("virtuallpar")) {
      /* Check if the LPAR filter names specified in the filter exist. */
      if (null != m_filterPartNames || null != m_filterPartIDs)
      {
        String exId;
        if (m_filterPartIDs != null)
        {
          lparParam = m_filterPartIDs;
          exId = "8011";
        }
        else
        {
          lparParam = m_filterPartNames;
          exId = "8012";
        }
        
        Vector DBVector = 
          m_cecClient.getLPARDataBeans(lparParam,
                                       actualKeys, 
                                       m_filterPartIDs != null);
        // Checking if the DBVector is empty.
        if( 0 >= DBVector.size() ) 
        {
          // throw an exception saying the partname is not valid.
          String[] msgArgs = new String[1];
          msgArgs[0] = lparParam[0];
          throw new PIHscClientException( "8000",
                                          "HSCExceptionBundle",//$NON-NLS-1$
                                          exId,
                                          msgArgs, 
                                          null );
        }
        // Checking if the LPAR filter name specified is present in the DBVector
        ArrayList filters = new ArrayList();
        for ( int b=0; b < DBVector.size(); b++ ) 
        {
          PILPARDataBean bean = (PILPARDataBean)DBVector.get(b);
          if (null != m_filterPartNames)
          {
            filters.add(bean.getUserDefinedName());
          }
          else
          {
            filters.add(bean.getLparID().toString());
          }
        }
        for (int f = 0; f < lparParam.length; f++)
        {
          if (!filters.contains(lparParam[f]))
          {
            // throw an exception saying the partname is not valid.
            String[] msgArgs = new String[1];
            msgArgs[0] = lparParam[f];
            throw new PIHscClientException( "8000",
                                            "HSCExceptionBundle",//$NON-NLS-1$
                                            exId,
                                            msgArgs, 
                                            null );
          }
        }
      }
      
      dataBean = m_cecClient.getVirtualPartitionSALEDInfo(lparParam, m_filterPartIDs != null);
      theDBVector.add(dataBean);
    }

    String[] validKeys;
    if (m_type.equals("virtuallpar"))
    {
      validKeys = PILEDDataBean.LPAR_KEYS;
    }
    else
    {
      validKeys = PILEDDataBean.SYS_KEYS;
    }
    
    if (m_format != null && m_format.length() > 0)
    {
      m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, 
                                                   validKeys, 
                                                   validKeys.length );
      if (m_delimiter.length() == 0)
      {
        m_delimiter = ","; 
      }
      actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter);
    }
    else
    {
      actualKeys = validKeys;
    }

    PICmdOutputUtils.printResults(m_outStream, 
                             m_writeStatus, 
                             theDBVector, 
                             actualKeys, 
                             m_delimiter, 
                             m_header,
                             m_format == null);
  }

  /**
   * Checks the parameters and the user's permission, then lists
   * the requested LED information.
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
      doSystemAttentionList();
    } 
  }
  
  /**
   * Parse the filter string. 
   * 
   * @throws PIHscClientException if any parameters are invalid.
   * @return void
   */
  private void parseFilter(String filter) throws PIHscClientException
  {
    CSVRecord record = new CSVRecord(filter, true, ",");
    
    for (Iterator itr = record.iterator(); itr.hasNext();)
    {
      String filterPair = (String)itr.next();
      
      int index = filterPair.indexOf("=");         
      if (index == -1)
      {
        throw new PIHscClientException("8000",
            "PIHscCmdLineBundle",
            "INVALID_FILTER",
            null, null); 
      }
      
      String filterName = filterPair.substring(0, index);
      String filterValue = filterPair.substring(index+1);
      
      if (filterName.length() == 0 || filterValue.length() == 0)
      {
        throw new PIHscClientException("8000",
            "PIHscCmdLineBundle",
            "INVALID_FILTER",
            null, null); 
      }
      
      if ("lpar_names".equals(filterName))
      {
         m_filterPartNames = PIHMCCommandUtils.parseList(filterValue, ","); 
      }
      else if ("lpar_ids".equals(filterName))
      {
         m_filterPartIDs = PIHMCCommandUtils.parseList(filterValue, ","); 
      } 
      else 
      {
        String[] msgArgs = new String[1];
        msgArgs[0] = filterName;
        
        throw new PIHscClientException("8000",
                                                "PIHscCmdLineBundle",
                                                "INVALID_FILTER_NAME",
                                                msgArgs, null);
      }
    }
    
    if (m_filterPartNames != null && m_filterPartIDs != null)
    {
      String[] msgArgs = new String[1];
      msgArgs[0] = "lpar_names, lpar_ids";
        throw new PIHscClientException("8000",
            "PIHscCmdLineBundle",
            "MUTUALLY_EXCLUSIVE_FILTER_NAMES",
            msgArgs, null);
    }
    
  }
  
  private void validateParameterValues() throws PIHscClientException
  {
    if (m_resourceType != null &&
        !m_resourceType.equals("sa"))
    {
      String[] msgArgs = new String[1];
      msgArgs[0] = "sa";
      throw new PIHscClientException("8000",
                                     "PIHscCmdLineBundle",
                                     "INVALID_LED_RESOURCE_TYPE",
                                     msgArgs, null);
    }
      
    if (m_type != null &&
        !m_type.equals("phys") &&
        !m_type.equals("virtuallpar") && 
        !m_type.equals("virtualsys"))
    {
      String[] msgArgs = new String[1];
      msgArgs[0] = "phys, virtuallpar, virtualsys";    
      throw new PIHscClientException("8000",
                                     "PIHscCmdLineBundle",
                                     "INVALID_LED_TYPE",
                                     msgArgs, null);
    }
        
    if (m_filter != null)
    {
      if (m_type.equals("phys") ||
          m_type.equals("virtualsys"))
      {
        String[] msgArgs = new String[1];
        msgArgs[0] = "--filter";    
        throw new PIHscClientException("8000",
                                       "PIHscCmdLineBundle",
                                       "INVALID_PARM_COMBINATION",
                                       msgArgs, null);
      }
      parseFilter(m_filter);
    }
  }
  
  /**
   * This method is used to sanity check user input values.  This
   * operation does NOT relieve the calling routine from checking
   * for correct number of parameters on the command.
   * @throws PIHscClientException 
   */
  private void checkParameters() throws PIHscClientException
  {
    String[] msgArgs = null;
    String argsString = new String();
    
    if ((m_resourceType == null) ||
        (m_resourceType.length() == 0))
    {  
      argsString += ( ", -r" );
    }  
    
    if ((m_managedSystem == null) ||
        (m_managedSystem.length() == 0))
    {
      argsString += ( ", -m" );
    }
    
    if ((m_type == null) ||
        (m_type.length() == 0))
    {
      argsString += ( ", -t" );
    }      

    // If parms are missing, throw an exception.
    if ( argsString.length() > 0 )
    {
      if ( argsString.startsWith(", ") ) argsString = argsString.substring(2,argsString.length());
      msgArgs = new String[1];
      msgArgs[0] = argsString;

      throw new PIHscClientException( "8000",
                                      "PIHscCmdLineBundle",
                                      "REQUIRED_PARMS_ERROR",
                                      msgArgs,
                                      null);
    }
    
    validateParameterValues();
    
    // If header was specified and there is no format, throw an exception.
    if (m_header == true && m_format == null )
    {
      throw new PIHscClientException( "8000",
                                      "PIHscCmdLineBundle",
                                      "INVALID_HEADER_PARM",
                                      null,
                                      null);
    } 
  }

  /**
   * Similar to the other <cmd_name>Builder class, this routine
   * will take the User provided parameter names/values and
   * place them into member variables which are easily accessible.
   * 
   * -m required.
   * -r required.
   * -t required
   * -F optional.
   * --header optional.
   * --filter optional.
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
    
    m_inputParameters = commandParameters;
    
    m_managedSystem = (String) commandParameters.get("-m"); 
    m_resourceType  = (String) commandParameters.get("-r"); 
    m_type = (String) commandParameters.get("-t");

    m_format = (String) commandParameters.get("-F");
    String header = (String) commandParameters.get("--header");
    m_header = header != null;
    m_filter = (String) commandParameters.get("--filter");
  }

  /**
   * Prints out the contextually sensitive Help text for
   * the lsled CLI (command line interface) command. 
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
    out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSLED_HELP")); //$NON-NLS-1$
    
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
   * @param writeStatus
   * @return 0 on success, 1 on failure
   */

  public static int callCommandFromRouter(PIHSCCECClient theClient, 
                                          String[]       theArgs,
                                          PrintStream    out,
                                          boolean        writeStatus)
  {
    final String methodName = "callCommandFromRouter";
    // Save the number of entries prior to adding any from the cmd line.
    int argc = getArgCount(theArgs);

    logInfo(TRACE_MASKT, null, methodName, 
                                           "-> cecClient = " + theClient +
                                           ", argc = " + argc +
                                           ", out = " + out +
                                           ", writeStatus = " + writeStatus);

    int rc = 0;
    List parmList = new ArrayList(theArgs.length);
    PILEDList theSystemList = new PILEDList(theClient, 
                                            out, 
                                            writeStatus);
        
    theSystemList.m_commandName = theArgs[0]; // Save command name    
    try 
    {
        // Place parms in a list to parse
        for ( int i=1; i < theArgs.length; i++ ) 
        {
            parmList.add( theArgs[i] );
        }
        
        // Parse those parms
        HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theSystemList.m_validParms);
        
        // Move the parms to locations where they can be processed.
        theSystemList.mapParameters(parms);
        
        // Process the input and print the command output.
        theSystemList.performCommand();
        
    } 
    catch(PIHscClientException exception) 
    {
      // If it is possible to write over status then do so
      // since it is still uninitialized.
      if (writeStatus == true)
      {
        out.print('\u0001');
        writeStatus = false;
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
      
    } catch (Exception e) {
    	
      // If it is possible to write over status then do so
      // since it is still uninitialized.
      if (writeStatus == true)
      {
        out.print('\u0001');
        writeStatus = false;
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
