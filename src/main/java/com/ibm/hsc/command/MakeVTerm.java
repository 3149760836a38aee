package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MakeVTerm extends CommandImpl
{
  protected final static String TRACE_MASKT   = ("MKVTERMT");
  protected final static String TRACE_MASKF   = ("MKVTERMF");
  protected final static String TRACE_MASKD   = ("MKVTERMD");

  protected final static boolean SHOW_STACK_TRACE = false;
  
  private static final int NUM_VALID_PARMS = 3;
  private String              m_managedSystem;
  private String              m_partitionName;
  private String              m_partitionID;
  
  // Vterm server port
  private static final String vts_port = Integer.getInteger("hsc.vterm.port", 9735).toString();
  // Vterm session id
  private static final String session_id = "0";

  private PrintStream	      m_outStream;
  private boolean		      m_writeStatus;
  private HashMap             m_validParms = new HashMap(7, (float) 0.5);

  private PIHSCClientObjectFactory m_factory = null;

  private PIHSCCECClient m_CECClient = null;
  private PIHSCLPARClient m_LPARClient = null;

  private static String s_hostName = null;  // name of the local host
  
  private String	m_commandName  = null;
  private HashMap	m_inputParameters;

  static {
    try {
      s_hostName = InetAddress.getLocalHost().getHostName();
    } catch (Exception e) {
      logInfo(TRACE_MASKT,null,"<clinit>","local host name not resolved: "+e);
     
    }
   }

  private MakeVTerm(PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus)
  {
    m_CECClient = theCECClient;
    m_outStream = out;
    m_writeStatus = writeStatus;
    m_validParms.put("-m",  null);
    m_validParms.put("-p",  null);	
    m_validParms.put("--id",  null);
  }
  
  private void checkParameters() throws PIHscClientException
  {
	    if (m_managedSystem == null  || m_managedSystem.length() == 0)
	    {
	      String[] msgArgs = new String[] { "-m" };
	      throw new PIHscClientException("8000", "PIHscCmdLineBundle", 
	            "REQUIRED_PARMS_ERROR", msgArgs, null);
	    }
	    
	    if ((m_partitionName == null || m_partitionName.length() == 0) &&	 
	     	(m_partitionID == null || m_partitionID.length() == 0))
	    {
	       String[] msgArgs = new String[] { "-p | --id"};
	       throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
	    }
	    
	    if (m_partitionID != null && m_partitionName != null)
	    {
	       String[] msgArgs = new String[] {"[-p | --id]"};
	       throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
	    }
  
	    PICECDataBean cecBean = m_CECClient.getCECDataBean(new String[] {"state"});
	    int cecState = cecBean.getCecState().intValue();
	    if (!(cecState == 17) && !CecState.isRunning(cecState))
	    {
	    	throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "9010", null, null);
	    }	    

	    // get an instance of the LPAR client for the requested partition
		
	    if (m_partitionName != null){
	    	m_LPARClient = m_factory.createLPARClient(m_managedSystem,m_partitionName, false);
	    }
	    else {
	    	m_LPARClient = m_factory.createLPARClient(m_managedSystem, m_partitionID, true);
	    }      	 
	    if (m_LPARClient == null){
	    	if (m_partitionName != null){
	    		String[] args = { m_partitionName };
		        throw new PIHscClientException("8000", "HSCExceptionBundle", "8012", args, null);
	    	} else {
	    		String[] args = { m_partitionID };
		        throw new PIHscClientException("8000", "HSCExceptionBundle", "8011", args, null);
	    	}
	    }
	    return;
	  }
  
  private void performCommand(PrintStream out) throws PIHscClientException
  {
    boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName,
    																																																																																					 m_inputParameters);

    if (!accessPermission) {
      throw new PIHscClientException("350B", "AcaMessages", "350B" );
    }

    m_factory = PIHSCClientObjectFactory.getInstance();	  

    // Checks the input parms and, if they are good, sets up the
    // partition client object

    checkParameters();

    String cecIntName = m_CECClient.getIntName();

    String lparIntName = m_LPARClient.getIntName();
    String lparUserDefName = m_LPARClient.getUserDefinedName();

    // Vterm expects the partition name followed by '*' and the
    // managed system name

    if (lparIntName.indexOf('*')==-1)
      lparIntName += "*"+cecIntName;
        
    if (s_hostName == null) {
      throw new PIHscClientException("8000", "HSCExceptionBundle", "8016", null, null);
    }

    String vtString = s_hostName + " " + vts_port + " "+ 
    lparIntName + " " + session_id + " " + lparUserDefName;
    
    if (m_writeStatus)
      out.print('\0');
    out.println(vtString);
  }

  private void mapParameters(HashMap commandParameters, 
				             PrintStream out) throws PIHscClientException
  {
    m_inputParameters = commandParameters;
    
    m_managedSystem = (String)commandParameters.get("-m");    
    m_partitionName = (String)commandParameters.get("-p");
    m_partitionID = (String)commandParameters.get("--id");
  }

  public static void printHelp(PrintStream out, boolean status)
  {
    final String methodName = "printHelp";
    logInfo(TRACE_MASKT,null,methodName,"-> out = "+out+
    				", status = "+status);
 
    if (status) {
      out.print('\0');
    }
    out.println(
    HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "MKVTERM_HELP"));
    logInfo(TRACE_MASKT,null,methodName,"<-");  
  }
  
  public static int callCommandFromRouter(PIHSCCECClient theClient,
                                           String[] theArgs, 
                                           PrintStream out, 
                                           boolean writeStatus)
  {
    final String methodName = "callCommandFromRouter";
    int argc = getArgCount(theArgs);
    logInfo(TRACE_MASKT,null,methodName,
            "-> cecClient = "+theClient+
            ", argc = "+argc+
            ", out = "+out+				
            ", writeStatus = "+writeStatus);
    int rc = 0;
    List parmList = new ArrayList(theArgs.length);
    MakeVTerm mkVterm = new MakeVTerm(theClient, out, writeStatus);
    mkVterm.m_commandName = theArgs[0];
    try
    {
      for (int i = 1; i < theArgs.length; i++)
      {
        parmList.add(theArgs[i]);
      }
      
      HashMap parms = PIHMCCommandUtils.parseParameters(parmList, mkVterm.m_validParms);
      
      mkVterm.mapParameters(parms, out);
      mkVterm.performCommand(out);
      
    }
    catch (PIHscClientException exception)
    {
      if (writeStatus){
    	out.print('\u0001');
    	writeStatus = false;
      }
      if(("8000").equals(exception.getHscExId()))
      {
        out.println(exception.getMessage());
      }
      else if(("350B").equals(exception.getHscExId()))
      {
        out.println(exception.getMessage());
      }
      else
      {
        String msg = exception.getMessage();
        if ((msg==null) || (msg.length()==0)){
          msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
        }
        out.println(msg);
      }
	  rc = 1;
    }
    catch (Exception e)
    {
      if (writeStatus){
    	out.print('\u0001');
    	writeStatus = false;
      }
      String msg = HSCResourceBundleUtil.getMessage(
                    "HSCExceptionBundle",
                    "8016");
      out.println(msg);
	  rc = 1;
    }
    logInfo(TRACE_MASKT,null,methodName,"<- (rc="+rc+")");
    return rc;
  }
}
