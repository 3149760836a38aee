package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCSysClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIFSPControllerInfoBean;
import com.ibm.hsc.client.PINodeControllerDumpInfoBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class implements the IHMC list FRU(s) command.
 * 
 */
public class ListFRU extends CommandImpl
{
   private String m_type = null;
   private String m_managedSystem = null;
   private PrintStream m_out;
   private static HashMap s_validParms = new HashMap();
   private String m_format = null;
   private boolean m_header = false;
   private boolean m_writeStatus;
   private String m_commandName = null;
   private HashMap m_inputParameters;
   private PIHSCCECClient m_CECClient = null;
   private String m_delimiter = ",";
   private static PIHSCClientObjectFactory s_factory = null;

   static
   {
      s_validParms.put("-F", null);
      s_validParms.put("--header", null);
      s_validParms.put("-t", null);
      s_validParms.put("-m", null);
      s_factory = PIHSCClientObjectFactory.getInstance();
   }

   private ListFRU(PIHSCCECClient theCECClient, PrintStream out, boolean status)
   {
      m_CECClient = theCECClient;
      m_out = out;
      m_writeStatus = status;
   }

   private void performCommand() throws PIHscClientException
   {
      // Check user access rights
      boolean accessPermission = ciCheckPermit(getCurrentUser(),
                                               CommandImpl.WUISUBSYS,
                                               m_commandName,
                                               m_inputParameters);
      if (!accessPermission)
      {
         throw new PIHscClientException("350B", "AcaMessages", "350B");
      }

      // Now check the parameters.
      checkParameters();

      // Check the cec state
      PICECDataBean cecBean = m_CECClient.getCECDataBean(new String[]
      { "state" });
      int cecState = cecBean.getCecState().intValue();
      if (CecState.isConnected(cecState) && !CecState.isAuthorizationRequired(cecState))
      {
         PIHSCSysClient sysClient = s_factory.createSysClient(m_CECClient);
         if ("nsp".equals(m_type))
         {
            displayNodeControllerInfo(sysClient);
         }
         else if ("sp".equals(m_type))
         {
            displayFSPInfo(m_CECClient);
         }
      }
      else
      {
         String[] msgArgs =
         { cecBean.getCECStateString() };
         throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "0237", msgArgs, null);
      }
   }

   /**
    * Get the node controller information
    * 
    * @param sysClient
    * @throws PIHscClientException
    */
   private void displayNodeControllerInfo(PIHSCSysClient sysClient) throws PIHscClientException
   {
     String[] validKeys = PINodeControllerDumpInfoBean.getValidKeys();
     ArrayList nodeControllerList = new ArrayList();
     nodeControllerList = sysClient.queryNodeControllerDump();
     printResults(nodeControllerList, validKeys);
   }

   /**
    * Get the FSP information
    * 
    * @param m_CECClient
    * @throws PIHscClientException
    */
   private void displayFSPInfo(PIHSCCECClient m_CECClient) throws PIHscClientException
   {

      String[] validKeys = PIFSPControllerInfoBean.getValidKeys();
      ArrayList FSPInfoList = new ArrayList();
      FSPInfoList = m_CECClient.queryFSPInfo();
      printResults(FSPInfoList, validKeys);

      if (m_writeStatus)
      {
         m_writeStatus = false;

         // Write the OK status code
         m_out.print('\0');
      }
   }

   /**
    * @param fruInfoList
    * @param validKeys
    * @throws PIHscClientException
    */
   private void printResults(ArrayList fruInfoList, String[] validKeys) throws PIHscClientException
   {
      String[] actualKeys;

      if (m_format != null && m_format.length() > 0)
      {
         m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format,
                                                           validKeys,
                                                           validKeys.length);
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
      PICmdOutputUtils.printResults(m_out,
                                    m_writeStatus,
                                    fruInfoList,
                                    actualKeys,
                                    m_delimiter,
                                    m_header,
                                    (m_format == null));
      // printResults wrote the status
      m_writeStatus = false;
   }

   /**
    * Validate parameters.
    */
   private void checkParameters() throws PIHscClientException
   {
      String argsString = null;

      if (m_type == null)
      {
         argsString = "-t";
      }
      else
      {
         if (!"nsp".equals(m_type) && !"sp".equals(m_type))
         {
            argsString = "-t";
         }
      }
      if (argsString != null)
      {
         String[] msgArgs =
         { argsString };
         throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
      }
      
      if (m_header)
      {
         if (m_format == null)
         {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM", null, null);
         }
      }
   }

   /**
    * Map the command parameters. Note that m_type (-t) is a required parameter.
    * 
    * @param commandParameters
    */
   private void mapParameters(HashMap commandParameters)
   {
      m_inputParameters = commandParameters;
      String header = (String) commandParameters.get("--header");
      m_header = (header != null);
      m_format = (String) commandParameters.get("-F");
      m_type = (String) commandParameters.get("-t");
      m_managedSystem = (String) commandParameters.get("-m");
   }

   /**
    * Print the IHMC list FRU usage
    * 
    * @param out - Output PrintStream
    * @param status - Boolean indicating to print the status char or not
    */
   public static void printHelp(PrintStream out, boolean status)
   {
      if (status)
      {
         out.print('\0');
      }
      out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSFRU_HELP"));
   }

   /**
    * Call IHMC list FRU
    * 
    * @param theCECClient - CEC Client
    * @param theArgs - command parameters
    * @param out - output print stream
    * @param status - Boolean indicating to return STATUS char to status request.
    * @return int Return code
    */
   public static int callCommandFromRouter(PIHSCCECClient theCECClient, String[] theArgs, PrintStream out, boolean status)
   {
      int rc = 0;
      List parmList = new ArrayList(theArgs.length);
      ListFRU theFRUList = new ListFRU(theCECClient, out, status);

      theFRUList.m_commandName = theArgs[0];
      try
      {

         for (int i = 1; i < theArgs.length; i++)
         {
            parmList.add(theArgs[i]);
         }

         HashMap parms = PIHMCCommandUtils.parseParameters(parmList, s_validParms);
         theFRUList.mapParameters(parms);
         theFRUList.performCommand();
      }

      catch (PIHscClientException exception)
      {
         if (status)
         {
            out.print('\u0001');
         }

         if ("8000".equals(exception.getHscExId()))
         {
            out.println(exception.getMessage());
         }
         else if ("350B".equals(exception.getHscExId()))
         {
            out.println(exception.getMessage());
         }
         else
         {
            exception.printStackTrace();
            String msg = exception.getMessage();
            if (msg == null || msg.length() == 0)
            {
               msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "8016");
            }
            out.println(msg);
         }
         rc = 1;
      }
      return rc;
   }
}
