package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.client.rmc.PIRMCVios;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

public class PIIOClient {

	private static final int S_INVALID_LPAR = 1021;
	private static final int S_ERR_RMCSESSION = 1022;
	private static final int S_ILLEGAL_INPUT = 1042;
	private static final int S_MISSING_PARAM = 2001;
	private static final int S_IOCMD_FAILURE = 2002;

    /**
     * Always throws. With stderr present the message is a newline, then stdout, then stderr. Codes
     * that are not listed fall through to 2975 and carry that message.
     */
    private static void throwClientException (int err, String stdOut, String stdErr, String lpar) throws PIHscServerException{
    	String errMsg = "";
    	String[] errData = new String[1];
    	if (stdOut != null)
    		errMsg += stdOut;
    	
    	if (stdErr != null)
    		errMsg = "\n" + errMsg + stdErr;
    	
        switch (err) {
        
            case S_INVALID_LPAR:
            	HMCLogger.log("throw S_INVALID_LPAR msg=" + errMsg);
            	errData[0] = lpar;
                throw new PIHscServerException("2976", errData, new Throwable());
                
            case S_ERR_RMCSESSION:
            	HMCLogger.log("throw S_ERR_RMCSESSION msg=" + errMsg);
                throw new PIHscServerException("2957", new String[]{lpar}, null);
                
            case S_ILLEGAL_INPUT:
            	HMCLogger.log("throw S_ILLEGAL_INPUT msg=" + errMsg);
            	errData[0] = lpar;
                throw new PIHscServerException("2977", errData, null);
                
            case S_MISSING_PARAM:
            	HMCLogger.log("throw S_MISSING_PARAM msg=" + errMsg);
                throw new PIHscServerException("01FB", null);
                
            default:
            	HMCLogger.log("throw S_IOCMD_FAILURE msg=" + errMsg);
            	errData[0] = errMsg;
                throw new PIHscServerException("2975", errData, null);
        }
            	
    }
    
	private static final byte VIO_ALL = 0x2;
	private static final byte VETH = 0x1;
	private static final byte VSCSI = 0x0;
	private static final String LS_VETH = "ls-veth";
	private static final String LS_VSCSI = "ls-vscsi";
	private static final String LS_VDEV = "ls-vdev";

    public static void getVIOClientBackingInfo(OmCecMgr omCec,Vector inParams, Vector outParams) throws PIHscServerException {
        HMCLogger.log("********************************");
        HMCLogger.log("enter getVIOClientBackingInfo");
        HMCLogger.log("inParams  = " + inParams);
        HMCLogger.log("outParams = " + outParams);
        Trace.trace("aplphscT", "-> getVIOClientBackingInfo");
        Trace.trace("aplphscT", "inParams = " + inParams);
        Trace.trace("aplphscT", "outParams" + outParams);
        
        String LparMTMS = "";
        String VIOCmd1 = null;
        String VIOCmd2 = null;
        String VIOCmd3 = null;
        int numCmds = 0;
        // inParams holds the VIO type at index 0 and the LPAR id at index 1.
        CIMProperty lparIdProp = (CIMProperty)inParams.elementAt(1);
        CIMProperty vioProp = (CIMProperty)inParams.elementAt(0);
        UnsignedInt8 vioType = (UnsignedInt8)vioProp.getValue().getValue();
        UnsignedInt16 lparId = (UnsignedInt16)lparIdProp.getValue().getValue();
        String cecNameStr = omCec.getCecName();

        // LPAR id and CEC name, joined by '*'
        String lparNameStr = lparId.toString()+"*"+omCec.getCecName();
        LparMTMS = lparNameStr;
        HMCLogger.log("lparNameStr=" + lparNameStr);
        HMCLogger.log("cecName=" + cecNameStr);
        // check to see if LPAR has the required command capability
	long sysCmdCaps = 0;
        try {
            OmLparMgr lparMgr = omCec.getLparMgr(lparNameStr);
            sysCmdCaps = ((UnsignedInt32)lparMgr.getProperty("SysCmdCapabilities")).longValue();
        } catch (RException ree){} catch (NullPointerException npe){}
        HMCLogger.log("\ngetVIOClientBackingInfo - sysCmdCaps = " + sysCmdCaps);
        if( ( sysCmdCaps & 8L ) == 0){
            throw new PIHscServerException("05DB", null);            
        }
	    
        try {
            // The result is written to index 0, so outParams is sized to exactly one slot.
            if ((outParams == null) || (outParams.size() != 1)) {
                if (outParams == null) { 
                    outParams = new Vector();
                }
                outParams.setSize(1);
            } 
            
            
            // build vector of commands needed
            // ...assume that we'll request all info, 
            // ...but will only request info on veths or vscsi as needed
            Vector vioCmds = new Vector();
            // Type 1 asks for VETH info only and type 0 for VSCSI only. Any other value, including
            // VIO_ALL, asks for all three. ls-vscsi must come before ls-vdev because the ls-vdev
            // branch merges with the saved adapter output.
            if (vioType.intValue() == VETH) {
                vioCmds.add(LS_VETH);
            }else if (vioType.intValue() == VSCSI) { 
                vioCmds.add(LS_VSCSI);
                vioCmds.add(LS_VDEV);
            }else{ // add all 3
                vioCmds.add(LS_VETH);
                vioCmds.add(LS_VSCSI);
                vioCmds.add(LS_VDEV);                
            }
            PIRMCVios rmcCl = PIHSCRMCClientFactory.getInstance().createViosClient();
            String stdOut = null;
            String stdErr = null;
            Integer  rc = null;
            Integer  cmdRc = null;
            // return string
            String retStr = "";
            
            // intermediate strings for stdout from veth and vscsi/vdev commands
            String adapterStr = null;
            String deviceStr = null;
            
            
            for (int i=0; i< vioCmds.size(); i++) {
            	String IOCmd = (String)vioCmds.elementAt(i);
		Hashtable rhash = rmcCl.rmcIOClientCmd(lparNameStr, IOCmd);
		HMCLogger.log("rhash=" + rhash);
		if (rhash != null) {
	                stdOut = (String)rhash.get("Stdout");
	                stdErr = (String)rhash.get("Stderr");
	                rc = (Integer)rhash.get("Rc");
	                cmdRc = (Integer)rhash.get("CmdRc");
		} else {
			throwClientException(S_IOCMD_FAILURE, null, null, LparMTMS);
		}
		
		if (3 <= Trace.LEVEL) {
			Trace.trace("appahscT", "CmdRetMsg ="+stdOut);
		}
		// A nonzero transport rc is reported first. The command's own rc is checked only when the
		// transport succeeded.
		if(rc != 0){
        		throwClientException(rc.intValue(), stdOut, stdErr, LparMTMS);
        	}else{
        		if(cmdRc != 0){
        			throwClientException(cmdRc.intValue(), stdOut, stdErr, LparMTMS);
        		}
        	}
        	
		// Empty or blank output adds "none;", except a blank ls-vdev after ls-vscsi output, which
		// reports every adapter with "/none". A blank ls-vscsi leaves adapterStr null, so the later
		// ls-vdev adds another "none;".
		if (stdOut != null && stdOut.trim().length() !=0){  // short-circuit eval
			if (LS_VETH.equals(IOCmd)) {
				HMCLogger.log("only looking for VETH info");
				String pStr = parseStdOut(stdOut);
				retStr += pStr;
			}else if (LS_VSCSI.equals(IOCmd)) { // save vscsi for processing
				adapterStr = stdOut;
			}else if (LS_VDEV.equals(IOCmd)){  // now, also have device info
				deviceStr = stdOut;
				
				// if we actually have an adapterStr
				if (adapterStr != null) {
					String pStr = mergeAdapDevStrs(adapterStr,deviceStr);
					retStr += pStr;
				}else{
					// no valid vscsi
					retStr += "none" + ";";
				}
			}
		}else if (LS_VDEV.equals(IOCmd) && adapterStr != null){
			retStr += mergeAdapDevStrs(adapterStr, "");
		}else{
			// no data
			retStr += "none" + ";";
		}           	
            }
            // data type 9 is a string
            if(GlobalConfig.callMethodsWithValues) {
        		outParams.setElementAt(new CIMValue(retStr, 
        				new CIMDataType(9)),0);
            }else {
            	outParams.setElementAt(new CIMProperty("CmdRetMsg",new CIMValue(retStr, 
        				new CIMDataType(9))),0);
            }
            
           
        } catch(Throwable t) {
            t.printStackTrace();
            HSCLogUtils.serverLog(t, HSCLogUtils._LparCmdRMSessionMgrClassLogInfo);
            if(t instanceof PIHscServerException) {
                HMCLogger.log("Get PIHscServerException from rmcIOClientCmd!\n");
                HMCLogger.log("Exception MSG="+t);
				t.printStackTrace();
                throw (PIHscServerException)t;
            }
                HMCLogger.log("Get Exception from rmcIOClientCmd!\n");
                HMCLogger.log("Exception msg=" + t);
                throwClientException (S_IOCMD_FAILURE, "", t.getMessage(), LparMTMS);
        }        
        Trace.trace("appahscT", "<- getVIOClientBackingInfo");
        HMCLogger.log("********************************");
        HMCLogger.log("Exit getVIOClientBackingInfo");
    }
    
    /*---------------------------------------------------
     * Build one long string from the command output:
     * each line's tokens joined by '/', each line ended by ';'
     *---------------------------------------------------*/
    private static String parseStdOut(String stdOut) {
    	HMCLogger.log("enter parseStdOut");
	HMCLogger.log("parsing string " + stdOut);
    	String outStr = "";
    	// split into lines and then devices from there and so on
    	String[] splitItems = stdOut.split("[\r\n]");  // this split items string to be a line
    	for (int i=0; i < splitItems.length; i++) {
    		String tStr = splitItems[i];
    		HMCLogger.log("split item = " + tStr);
    		// there can be multiple tokens on each line;
    		// tokenize this line and rebuild since we want '/'
    		// instead of ' '
    		outStr = outStr + getDeviceTokens(tStr) + ";"; 
    	}    	
    	HMCLogger.log("outStr = " + outStr);
    	return outStr;
    }
    
	    
    /*---------------------------------------------------
     * Merge the two strings returned for vscsi info
     * into one. After this is done, each string will have a
     * format similar to what is done for VETHs
     * (adapter/device)
     *---------------------------------------------------*/
    private static String mergeAdapDevStrs(String adapterStr, String deviceStr) {
    	HMCLogger.log("enter mergeAdapDevStrs");
	HMCLogger.log(" adapter string " + adapterStr);
	HMCLogger.log(" device string " + deviceStr);
    	// Blank lines are dropped. A single-token adapter line is its own name, and a single-token
    	// device line is skipped.
    	String[] adapItems = adapterStr.trim().split("\\s*[\r\n]\\s*");
    	String[] devItems = deviceStr.trim().split("\\s*[\r\n]\\s*");
    	
    	String outStr = "";
    	
    	for (int i=0; i<adapItems.length; i++) {
    		String aStr = adapItems[i];
    		// tokenize this line and rebuild since we want '/'
    		// instead of ' '
    		aStr = getDeviceTokens(aStr);
    		// keep everything before the first /
    		String adapterName = (aStr.indexOf("/") < 0) ? aStr : aStr.substring(0,aStr. indexOf("/"));
    		HMCLogger.log("adapter name = " + adapterName);
    		boolean found = false;
    		for (int j=0; j<devItems.length; j++) {
    			String dStr = devItems[j];
    			dStr =  getDeviceTokens(dStr);
    			
    			int ndx = dStr.indexOf("/");
    			if (ndx < 0) continue;
    			// keep everything before the first /
    			String dAdptName = dStr.substring(0,ndx);
    			HMCLogger.log("dAdptName = " + dAdptName);
    			// compare with adapterName
    			if (dAdptName.equals(adapterName)) {
    				// chop off everything up to the '/'
    				String deviceName = dStr.substring(ndx+1);
    				HMCLogger.log("deviceName = " + deviceName);
    				aStr += "/" + deviceName;
    				found = true;
    			}
    		}
    		if (!found) {
    			aStr += "/none";
    		}
    		adapItems[i] = aStr;
    	}
    	
    	// with all the new strings in the adapter array
    	// build output string
    	for (int i = 0; i<adapItems.length; i++) {
    		String tStr = adapItems[i];
    		HMCLogger.log(" tStr = " + tStr);
    		outStr += tStr + ";";
    	}
    	HMCLogger.log("exit mergeAdapDevStrs");
	HMCLogger.log("outStr = " + outStr);
    	
    	return outStr;
    }
    
    // Joins the whitespace-separated tokens of a line with '/'
    private static String getDeviceTokens(String devString) {
    	// Splits on the default whitespace set. A blank line yields an empty string, and "a  b"
    	// yields "a/b".
    	StringTokenizer tokens =  new StringTokenizer(devString);
    	StringBuffer buffer = new StringBuffer();

    	while (tokens.hasMoreTokens()){
    		buffer.append(tokens.nextToken());
    		if (tokens.hasMoreTokens()) {
    			buffer.append("/");
    		}
    	}
    	
    	return buffer.toString();
    }

}
