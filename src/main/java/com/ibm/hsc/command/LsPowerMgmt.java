package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIProcessorPoolDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class LsPowerMgmt extends CommandImpl
{
  
  private String        m_resourceType;
  private String        m_managedSystem;
  private boolean       m_header;
  private String        m_format;
  private HashMap       m_inputParameters;
  
  private PIHSCConsoleClient m_consoleClient = null;
  private PIHSCCECClient m_cecClient = null;
  private PICECDataBean m_cecBean = null;
  private String        m_delimiter = ",";
  
  private static HashMap        s_validParms = new HashMap();
  private static final String[] CEC_VALID_KEYS =
  {
    "name",
    "type_model",
    "serial_num",
    "curr_power_saver_mode",
    "desired_power_saver_mode" ,
  };
  
  private static final String[] LPAR_POWER_MGMT_KEYS =
  {
    "name",
    "lpar_id",
    "power_saver_mode" ,
  };
  
  private static final String[] POOL_POWER_MGMT_KEYS =
  {
    "power_saver_mode" ,
  };
  
  static
  {
    s_validParms.put("-m",null);
    s_validParms.put("-r",null);
    s_validParms.put("-F",null);
    s_validParms.put("--header",null);
  }

  private PrintStream m_out;
  private boolean m_writeStatus;
  private String m_commandName = null;

  private LsPowerMgmt(PIHSCCECClient theCECClient, PrintStream out, boolean status) throws PIHscClientException
  {
    m_cecClient = theCECClient;
    m_consoleClient = PIHSCClientObjectFactory.getInstance().createConsoleClient();
    m_out = out;
    m_writeStatus = status;
  }
  
  private void doSysList() throws PIHscClientException
  {
    
      String[] actualKeys;
      if (m_format != null && m_format.length() > 0)
      {
        m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, CEC_VALID_KEYS, CEC_VALID_KEYS.length);
        if (m_delimiter.length() == 0) m_delimiter = ",";

        actualKeys = PICmdOutputUtils.checkKeys(CEC_VALID_KEYS, m_format, m_delimiter);
      }
      else
      {
        actualKeys = CEC_VALID_KEYS;
      }
      
      Vector cecList;
      if (m_managedSystem == null)
      {
        cecList = m_consoleClient.getCECs();
      }
      else
      {
        cecList = new Vector();
        cecList.add(m_cecClient);
      }
      
      Vector theDBVector = m_consoleClient.getCecDataBeans(cecList, CEC_VALID_KEYS);
      
      PICmdOutputUtils.printResults(m_out, m_writeStatus, theDBVector, actualKeys, m_delimiter, m_header, m_format == null);
      
  }
  

  private void doLparList() throws PIHscClientException
  {
      checkCECState();
      validateLparPowerMgmtCapable();
      String[] actualKeys;
      if (m_format != null && m_format.length() > 0)
      {
         m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, LPAR_POWER_MGMT_KEYS, LPAR_POWER_MGMT_KEYS.length);
         if (m_delimiter.length() == 0) m_delimiter = ",";
        
         actualKeys = PICmdOutputUtils.checkKeys(LPAR_POWER_MGMT_KEYS, m_format, m_delimiter);
      }
      else
      {
        actualKeys = LPAR_POWER_MGMT_KEYS;
      }

      String[] lparList = new String[0];
      boolean isId = false;
      Vector theDBVector = m_cecClient.getLPARDataBeans(lparList,actualKeys,isId);
      PICmdOutputUtils.printResults(m_out, m_writeStatus, theDBVector, actualKeys, m_delimiter, m_header, m_format == null);
      
  }
  

  private void doPoolList() throws PIHscClientException
  {
      checkCECState();
      validateLparPowerMgmtCapable();
      String[] actualKeys;
      if (m_format != null && m_format.length() > 0)
      {
         m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, POOL_POWER_MGMT_KEYS, POOL_POWER_MGMT_KEYS.length);
         if (m_delimiter.length() == 0) m_delimiter = ",";
        
         actualKeys = PICmdOutputUtils.checkKeys(POOL_POWER_MGMT_KEYS, m_format, m_delimiter);
      }
      else
      {
        actualKeys = POOL_POWER_MGMT_KEYS;
      }
      
      PIProcessorPoolDataBean poolBean = (PIProcessorPoolDataBean) m_cecClient.getCECDataBean().getProcessorPools().get(new Integer(0));
      Vector theDBVector = new Vector();
      theDBVector.add(poolBean);
      PICmdOutputUtils.printResults(m_out, m_writeStatus, theDBVector, actualKeys, m_delimiter, m_header, m_format == null);      
  }
  
  private void checkCECState() throws PIHscClientException
  {
    int cecState = m_cecBean.getCecState().intValue();
    if (("lpar".equals(m_resourceType) || "pool".equals(m_resourceType))&&
        !CecState.isOperating(cecState))
    {
      throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "9010", null, null);
    }
  }
  
  private void validateLparPowerMgmtCapable() throws PIHscClientException
  {
    if (!m_cecBean.isLparPowerMgmtCapable())
    {
      throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "02AC");
    }
  }

  private void performCommand() throws PIHscClientException
  {
    boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName,
        m_inputParameters);
    if (!accessPermission) {
      throw new PIHscClientException("350B", "AcaMessages", "350B");
    }
    if (null != m_cecClient) {
      m_cecBean = m_cecClient.getCECDataBean(new String[] {"lpar_power_mgmt_capable"});
    }
    if ("sys".equals(m_resourceType))
    {
      doSysList();
    }
    else if ("lpar".equals(m_resourceType))
    {
      doLparList();
    }
    else if ("pool".equals(m_resourceType))
    {
      doPoolList();
    }
  }

  private void checkParameters() throws PIHscClientException
  {
    if (m_resourceType == null ||
        !("sys".equals(m_resourceType)||
          "lpar".equals(m_resourceType)||
          "pool".equals(m_resourceType)))
    {
      String[] msgArgs = new String[] { "-r" };
      throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
    }
    
    if (m_managedSystem == null  && !"sys".equals(m_resourceType))
    {
      String[] msgArgs = new String[] { "-m" };
      throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
    }
    
    if (m_header && m_format==null)
    {
      throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM", null, null);
    }
  }

  private void mapParameters(HashMap commandParameters)
  {
    m_inputParameters = commandParameters;
     
    m_managedSystem = (String) commandParameters.get("-m");
    m_resourceType = (String) commandParameters.get("-r");
    m_format = (String) commandParameters.get("-F");
   
    String header = (String)commandParameters.get("--header");
    m_header = header != null;
     
  }

  public static void printHelp(PrintStream out, boolean writeStatus) 
  {
    if (writeStatus) {
      out.print('\0');
    }
    out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSPWRMGMT_HELP"));
  }

  public static int callCommandFromRouter(PIHSCCECClient theClient,
                                          String[] theArgs, 
                                          PrintStream out, 
                                          boolean status)
  {

    getArgCount(theArgs);
    int rc = 0;
    List parmList = new ArrayList(theArgs.length);
    
    try
    {
      LsPowerMgmt lspowermgmt = new LsPowerMgmt(theClient, out, status);
      lspowermgmt.m_commandName = theArgs[0];

      for (int i = 1; i < theArgs.length; i++)
      {
        parmList.add(theArgs[i]);
      }
      
      HashMap parms = PIHMCCommandUtils.parseParameters(parmList, s_validParms);
      
      lspowermgmt.mapParameters(parms);
      lspowermgmt.checkParameters();
      lspowermgmt.performCommand();
    }
    catch (PIHscClientException exception)
    {
      if (status){
        out.print('\u0001');
        status = false;
      }
      exception.printStackTrace(System.out);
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
      if (status){
        out.print('\u0001');
        status = false;
      }
      e.printStackTrace(System.out);
      String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
      out.println(msg);
      rc = 1;
    }

    return rc;
  }

}
