/*
 * Runs the activate_firmware command for one LPAR as the DLParCommand action on the shared RMC
 * session from LparCmdRMSessionMgr. The return codes and any output are stored in the fields
 * inherited from RmcClassAction, which callers read afterwards through its getters.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.util.LparCmdRMSessionMgr;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;

/** 
 * PIRmcPFWClient
 *  
 * This class provides the methods that utilize the HMC RMC Session Obtained
 * to access DLPar resource
 */
public class PIRmcPFWClient  extends RmcClassAction {
    
  public void activateFirmware(String LparMTMS) 
	throws HSCException {
      
      TRC("->> activateFirmware");
      
      // LparMTMS has the form lparId*type*model. Example: "12*8286*XYZ" gives mLparID "12", mMT
      // "8286" and mMS "XYZ".
      String MTMS = LparMTMS.substring(LparMTMS.indexOf('*')+1);
      mLparID = LparMTMS.substring(0, LparMTMS.indexOf('*'));
      mMT = MTMS.substring(0, MTMS.indexOf('*'));
      mMS = MTMS.substring(MTMS.indexOf('*')+1);
      
      TRC("MT="+mMT+" MS="+mMS+" LparID="+mLparID);
      
      /* Input parameters:
       1) machine_type
       2) machine_model
       3) lpar_id
       4) command
       5) detail_level
       6) output_type */
      
      CtStructuredData inParams = null;

      // Create the input vector
      inParams = new CtStructuredData(new CtDataType[6]);      
      
      // The slot indexes must follow the parameter order listed above, because the action reads
      // the six values by position.
      inParams.setData(0, new CtString(mMT));
      inParams.setData(1, new CtString(mMS));
      inParams.setData(2, new CtString(mLparID));
      inParams.setData(3, new CtString("activate_firmware"));    
      inParams.setData(4, new CtInt32(0));        
      inParams.setData(5, new CtString("C"));
      

      // Call the DLParCommand and return the result structure
      try{
          // Only the first response in the returned array is examined.
          McClassActionRsp[] clsActResp = 
              LparCmdRMSessionMgr.getLparCmdRMSession().invokeAction( 
                      "DLParCommand",
                      null,
                      inParams); 
          
          if (clsActResp == null) {
          	TRC("WARN: clsActResp is null!");
        	throw new Exception("Null class action response!");
          }
          
          if (clsActResp[0].hasError())
          	throw new Exception(clsActResp[0].getErrorMessage()); 
          
          CtStructuredData[] cmdResp = clsActResp[0].getData();
          
          // With no data, mRc and mCmdRc keep their previous values, which start at -1 in
          // RmcClassAction.
          if (cmdResp != null) {
        	  CtStructuredData outParams = cmdResp[0];
          
	          TRC("return outParams="+outParams);
	          
	          //at least 2 value
	          if ( outParams != null &&
	               outParams.getElementCount() >= 2) {
	              
	              // Elements 0 and 1 must be CtInt32 and elements 2 and 3 CtString; a different
	              // type raises ClassCastException, which the catch below wraps.
	              mRc    = new Integer(((CtInt32)outParams.getData(0)).getData());
	              mCmdRc = new Integer(((CtInt32)outParams.getData(1)).getData());
	              
	              if (outParams.getElementCount() > 2)
	                  mStdOut = ((CtString)outParams.getData(2)).getData();
	              
	              if (outParams.getElementCount() > 3)
	            	  mStdErr = ((CtString)outParams.getData(3)).getData();
	          }
          }
      }catch (Throwable th) {
    	  // Any failure, including an error response or a null response, drops the shared session
    	  // before it is wrapped in HSCException.
    	  LparCmdRMSessionMgr.invalidateLparCmdRMSession();
          throw new HSCException(th);
      }

      TRC("<<- activateFirmware");
  }
  
  
  private static void TRC(String Str) {  
      System.out.println("RMC PFW: "+Str);
  }

}
