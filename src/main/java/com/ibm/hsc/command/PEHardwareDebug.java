package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

public class PEHardwareDebug extends CommandImpl {

 
  public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean status) {
        
    int rc = 0;          
    
    try {
      PEHardwareDebug myself = new PEHardwareDebug(theClient, out, status);    
      myself.getHelper().setCommandName(theArgs[0]);     
      processParameters(myself.getHelper(), theArgs);        
      myself.getHelper().performCommand();     
      
      if(status) {
        status = false;                        
        out.print('\u0000');
      }
    } catch(PIHscClientException exception) {
      rc = 1;      
      exception.printStackTrace(System.out);
      String msg = exception.getMessage();
      if("8000".equals(exception.getHscExId()) ||
          "350B".equals(exception.getHscExId())) {
        // These messages are printed as they are
      } else if (msg == null || msg.length() == 0) {
        msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
      }
      if(status) {
        out.print('\u0001');
      }
      out.println(msg);
    } catch(Exception e) {
      rc = 1;
      e.printStackTrace(System.out);
      if(status) {
        out.print('\u0001');
      }
      String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");    
      out.println(msg);
    } 
    return rc;
  }
                                                    
  public static void printHelp(PrintStream out, boolean status) {
    
    if(status) {
      out.print('\u0000');
    }
    
    out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "HWDBG_HELP"));
               
    return;
  }
  
  public static void processParameters(PEHardwareDebugHelper helper, String[] theArgs) throws PIHscClientException {
                        
    ArrayList<String> parmList = new ArrayList<String>(theArgs.length);
        
    for(int i = 1; i < theArgs.length; i++) {
       parmList.add(theArgs[i]);
    }
    
    HashMap<String, String> parms = PIHMCCommandUtils.parseParameters(parmList, helper.getValidParms());
    
    helper.mapParameters(parms);
    
    return;
  }
          		  	
  private PEHardwareDebugHelper helper = null;
      
  private PEHardwareDebug(PIHSCCECClient theCECClient, PrintStream out, boolean status) {    
    
    helper = new PEHardwareDebugHelper();
    
    helper.setCecClient(theCECClient);
    helper.setOut(out);
    helper.setWriteStatus(status);
    
  }
  
  private PEHardwareDebugHelper getHelper() {
    
    return helper;
  }

  private void setHelper(PEHardwareDebugHelper helper) {
  
    this.helper = helper;
  }     		  	
}
