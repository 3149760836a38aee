/*
 * Runs listing commands on a virtual I/O server partition over RMC and returns its virtual
 * Ethernet and/or virtual SCSI client data as one semicolon-delimited string.
 * getVIOClientBackingInfo reads a VIO type and LPAR id from inParams, checks the partition's
 * system-command capability, then runs ls-veth, ls-vscsi and ls-vdev (or a subset) in that order
 * through a VIOS client. Output lines are reduced to slash-joined tokens by getDeviceTokens, and
 * ls-vscsi output is held until ls-vdev runs so mergeAdapDevStrs can attach devices to their
 * adapters. Failures are turned into PIHscServerException message codes by throwClientException,
 * and the result goes into outParams as a Hashtable under "CmdRetMsg".
 */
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

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PIIOClient2 {
    /**
     * Status codes matched by throwClientException to pick a message code; RMC return codes are
     * passed in directly, so an Rc or CmdRc equal to one of these values gets its specific
     * message.
     */
    private static final int S_INVALID_LPAR = 1021;// Invalid LPAR
    private static final int S_ERR_RMCSESSION = 1022;// No
                                                     // Session

    private static final int S_ILLEGAL_INPUT = 1042;// Illegal
                                                    // inputs.
    private static final int S_MISSING_PARAM = 2001;//"missing parameters".
    private static final int S_IOCMD_FAILURE = 2002;//"lparcmd failure"

    private static final byte VIO_ALL = (byte) 2;//Specify to get both VIO's
    /**
     * Compared with the caller's VIO type; any value other than VETH or VSCSI runs all three
     * listing commands.
     */
    private static final byte VETH = (byte) 1;//Specify to get the VETH data
    private static final byte VSCSI = (byte) 0;//Specify to get the VSCSI data
    private static final String LS_VETH = "ls-veth";//Use this to do a ls_veth
                                                    // command on VIOS
    private static final String LS_VSCSI = "ls-vscsi";//Use this to do a
                                                      // ls_vscsi command on VIOS
    private static final String LS_VDEV = "ls-vdev";//Use this to do a ls_vdev
                                                    // command on VIOS

    private static void throwClientException(int err, String stdOut, String stdErr,
            String lpar) throws PIHscServerException {

        // The message is stdout followed by stderr, and a leading newline is added only when
        // stderr is present; it is logged on every path but used as a message insert only by the
        // default case.
        String errMsg = "";
        String[] errData = new String[1];

        if (stdOut != null) {
            errMsg += stdOut;
        }

        if (stdErr != null) {
            errMsg = "\n" + errMsg + stdErr;
        }

        // Every branch throws, so a call to this method never returns normally, which callers rely
        // on to stop processing.
        switch (err) {
            case S_INVALID_LPAR:// Invalid LPAR
                HMCLogger.log("throw S_INVALID_LPAR msg=" + errMsg);
                errData[0] = lpar;
                throw new PIHscServerException("2976", errData,
                        new Throwable());

            case S_ERR_RMCSESSION:// No
                // Session
                HMCLogger.log("throw S_ERR_RMCSESSION msg=" + errMsg);
                throw new PIHscServerException("2957", new String[] {
                        lpar
                }, null);

            case S_ILLEGAL_INPUT:// Illegal
                // inputs.
                HMCLogger.log("throw S_ILLEGAL_INPUT msg=" + errMsg);
                errData[0] = lpar;
                throw new PIHscServerException("2977", errData, null);
            case S_MISSING_PARAM://"missing parameters"
                HMCLogger.log("throw S_MISSING_PARAM msg=" + errMsg);
                throw new PIHscServerException("01FB", null);
            // Covers S_IOCMD_FAILURE and any unlisted code, so an arbitrary nonzero command return
            // code ends up here with the combined output as its insert.
            default:
                HMCLogger.log("throw S_IOCMD_FAILURE msg=" + errMsg);
                errData[0] = errMsg;
                throw new PIHscServerException("2975", errData, null);
        }
    }//throwClientException end 
    

    /**
     * Retreive a IO Client and/or its backing device information.
     *
     * @param cecMgr The CEC object
     * @param inParams Parameters: VIO type and LPAR id
     * @param outParams Receives a Hashtable with the "CmdRetMsg" result
     * @exception PIHscServerException the PIHscServerException
     */
    public static void getVIOClientBackingInfo(OmCecMgr cecMgr,
            Vector inParams, Vector outParams) throws PIHscServerException {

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

        // Element 0 is the VIO type and element 1 the LPAR id; both casts happen before the try
        // block, so a wrong type escapes unwrapped.
        UnsignedInt8 vioType = (UnsignedInt8)inParams.elementAt(0);
        
        UnsignedInt16 lparId = (UnsignedInt16) inParams.elementAt(1);
        String cecNameStr = cecMgr.getCecName();

        // The partition key is "<id>*<cecName>", e.g. id 5 on CEC "sys1" gives "5*sys1"; it is
        // used for the LPAR lookup, the RMC command and error inserts.
        String lparNameStr = lparId.toString() + "*" + cecMgr.getCecName();
        LparMTMS = lparNameStr;
        HMCLogger.log("lparNameStr=" + lparNameStr);
        HMCLogger.log("cecName=" + cecNameStr);

        // Stays 0 when the lookup throws RException or hits a null manager or property, so the
        // capability check below then rejects the request with 05DB.
        long sysCmdCaps = 0L;
        try {
        	OmLparMgr lparMgr = cecMgr.getLparMgr(lparNameStr);
            sysCmdCaps = ((UnsignedInt32) lparMgr.getProperty("SysCmdCapabilities")).longValue();
        } catch (RException re) {
            // no SCS
        } catch (NullPointerException npe) {
            // no SCS
        }

        HMCLogger.log("\ngetVIOClientBackingInfo - sysCmdCaps = " + sysCmdCaps);
        // the partition must report system command capability bit 0x08
        if ((sysCmdCaps & 0x08L) == 0) {
        	throw new PIHscServerException("05DB", null);
        }

        try {

            if (outParams == null || outParams.size() != 1) {
                if (outParams == null) {
                    outParams = new Vector();
                }
            }

        	//	ls-veth
        	//	ls-vscsi
        	//	ls-vdev
        	Vector vioCmds = new Vector();
        	// Order matters: ls-vscsi must run before ls-vdev so adapterStr is set when the device
        	// output arrives; e.g. type 0 runs ls-vscsi then ls-vdev only.
        	if(vioType.intValue() == VETH){
        		vioCmds.add(LS_VETH);
        	} else if(vioType.intValue() == VSCSI){
        		vioCmds.add(LS_VSCSI);
        		vioCmds.add(LS_VDEV);	
        	} else {
        		vioCmds.add(LS_VETH);
        		vioCmds.add(LS_VSCSI);
        		vioCmds.add(LS_VDEV);	
        	}
        	PIRMCVios rmcCl = PIHSCRMCClientFactory.getInstance(cecMgr.getCecName()).createViosClient();
        	String stdOut=null,stdErr=null;
            Integer rc_int=null,cmdRc_int=null;
        	String retStr = "";
        	String adapterStr = null;
        	String deviceStr = null;

        	for(int i=0; i < vioCmds.size(); i++){
        		String IOCmd = (String)vioCmds.elementAt(i);
        		// The reply holds "Stdout", "Stderr", "Rc" (RMC result) and "CmdRc" (the command's
        		// own exit code).
        		Hashtable rhash = rmcCl.rmcIOClientCmd(lparNameStr, IOCmd);
                HMCLogger.log("rhash=" + rhash);

                if (rhash != null) {
                    stdOut = (String) rhash.get("Stdout");
                    stdErr = (String) rhash.get("Stderr");
                    rc_int = (Integer) rhash.get("Rc");
                    cmdRc_int = (Integer) rhash.get("CmdRc");
                } else {
                    throwClientException(S_IOCMD_FAILURE, null, null, LparMTMS);
                }
    
                if (3 <= Trace.LEVEL) {
                    Trace.trace("appahscT", "CmdRetMsg =" + stdOut);
                }
                // The RMC return code is checked before the command's, and only the first nonzero
                // one decides the error.
                if (rc_int.intValue() != 0) {
                    throwClientException(rc_int, stdOut, stdErr, LparMTMS);
                } else if (cmdRc_int.intValue() != 0){
                    throwClientException(cmdRc_int, stdOut, stdErr, LparMTMS);
                }
                // Each command with blank output adds "none;", except a blank ls-vdev after a
                // non-blank ls-vscsi, which reports every adapter with "/none". An empty ls-vscsi therefore yields
                // "none;none;" once ls-vdev runs.
                if (stdOut != null && stdOut.trim().length() != 0) {
                	
                	if(LS_VETH.equals(IOCmd)){
                		HMCLogger.log("only looking for VETH info");
                		// Each ls-veth output line becomes one ";"-terminated entry in the result.
                		String pStr = parseStdOut(stdOut);
                		retStr += pStr;
                		
                	} else if(LS_VSCSI.equals(IOCmd)){
                		// Stored rather than appended, because adapter lines are only emitted once
                		// merged with the ls-vdev output.
                		adapterStr = stdOut;
                	} else if(LS_VDEV.equals(IOCmd)){
                		deviceStr = stdOut;
                		// adapterStr is null when ls-vscsi printed nothing, in which case "none;"
                		// was already added for it.
                		if(adapterStr != null){                		
                			String pStr = mergeAdapDevStrs(adapterStr, deviceStr);
                			retStr += pStr;
                		} else {
                			retStr += "none;";
                		}

                	}
                } else if(LS_VDEV.equals(IOCmd) && adapterStr != null){
                	retStr += mergeAdapDevStrs(adapterStr, "");
                } else {
                	retStr += "none;";
                }
        	}
        	// Example: ls-veth output "ent0 1 2\nent1 3" gives a CmdRetMsg of "ent0/1/2;ent1/3;".
        	Hashtable outHash = new Hashtable();
        	outHash.put("CmdRetMsg", retStr);
        	outParams.add(outHash);
        	
        } catch (Throwable t) {
        	t.printStackTrace();
            HSCLogUtils.serverLog(t,
                    HSCLogUtils._LparCmdRMSessionMgrClassLogInfo);
            if (t instanceof PIHscServerException) {
                HMCLogger.log("Get PIHscServerException from rmcIOClientCmd!\n");
                HMCLogger.log("Exception MSG=" + t);
                t.printStackTrace();
                throw (PIHscServerException) t;
            }
            HMCLogger.log("Get Exception from rmcIOClientCmd!\n");
            HMCLogger.log("Exception msg=" + t);
            throwClientException(S_IOCMD_FAILURE, "", t.getMessage(), LparMTMS);
            
        }

        Trace.trace("appahscT", "<- getVIOClientBackingInfo");
        
        HMCLogger.log("********************************");
        HMCLogger.log("Exit getVIOClientBackingInfo");
    }
    
    /**
     * Converts each line of the command output into its whitespace-separated
     * tokens joined by "/", each line terminated by ";".
     *
     * @param stdOut The command output, lines separated by newlines
     * @return the converted string
     */
    
    private static String parseStdOut(String stdOut){
    	HMCLogger.log("enter parseStdOut");
    	HMCLogger.log("parsing string " + stdOut);
    	String outStr = "";
    	
    	// CR and LF are separate delimiters, so a CRLF line end yields an extra empty item that
    	// adds a bare ";"; trailing empty items are dropped by String.split.
    	String[] splitItems = stdOut.split("[\r\n]");
    	for(int i=0; i < splitItems.length; i++){
    		String tStr = splitItems[i];
    		HMCLogger.log("split item = " + tStr);
    		outStr += getDeviceTokens(tStr) + ";";
    	}   
    	HMCLogger.log("outStr = " + outStr);
    	return outStr;
    }
    
    /**
     * Each adapter line's first token is its name; every device line whose first token equals that
     * name has its remaining tokens appended, in device-line order. Example: adapter "vhost0 U1
     * C2" with device "vhost0 hdisk1" gives "vhost0/U1/C2/hdisk1;", and an adapter with no
     * matching device line gets "/none".
     */
    private static String mergeAdapDevStrs(String adapterStr, String deviceStr){
    	HMCLogger.log("enter mergeAdapDevStrs");
    	HMCLogger.log(" adapter string " + adapterStr);
    	HMCLogger.log(" device string " + deviceStr);
    	String[] adapItems = adapterStr.split("[\r\n]");
    	// An empty device string splits into one empty item, which has no "/" and is skipped, so
    	// every adapter line then ends in "/none".
    	String[] devItems = deviceStr.split("[\r\n]");
    	String outStr = "";

    	//loop through the adapter items
    	for(int i=0; i < adapItems.length; i++){
    		 String aStr = adapItems[i];
    		 aStr = getDeviceTokens(aStr);
    		 // A blank adapter line is kept empty, and a single-token adapter line is its own name.
    		 // Blank or single-token device lines are skipped.
    		 if(aStr.length() == 0){
    			 // A blank adapter line stays empty, producing a bare ";" in the output at its
    			 // position.
    			 adapItems[i] = aStr;
    			 continue;
    		 }
    		 int aNdx = aStr.indexOf("/");
    		 String adapterName = aNdx < 0 ? aStr : aStr.substring(0, aNdx);
    		 HMCLogger.log("adapter name = " + adapterName);
    		 boolean found = false;
    		 for(int j=0; j < devItems.length; j++) {
    			 String dStr = devItems[j];
    			 // Device lines are re-tokenized for each adapter, so the work grows with adapters
    			 // times device lines.
    			 dStr = getDeviceTokens(dStr);
    			 int ndx = dStr.indexOf("/");
    			 if(ndx < 0) continue;
    			 String dAdptName = dStr.substring(0,ndx);
    			 HMCLogger.log("dAdptName = " + dAdptName);
    			 if(dAdptName.equals(adapterName)){
    				 String deviceName = dStr.substring(ndx+1);
    				 HMCLogger.log("deviceName = " + deviceName);
    				 aStr = aStr + "/" + deviceName;
    				 found = true;
    			 }   			 
    		 }
    		 if(!found){
    			 aStr = aStr +  "/none"; 
    		 }
    		 adapItems[i] = aStr;
    	}
    	
    	// Rebuilds the output from adapItems, which now holds each merged adapter line in its
    	// original order.
    	for(int i=0; i < adapItems.length; i++){
    		String tStr = adapItems[i];
    		HMCLogger.log(" tStr = " + tStr);
    		outStr += tStr + ";";
    	}
    	HMCLogger.log("exit mergeAdapDevStrs");
    	HMCLogger.log("outStr = " + outStr);
    	return outStr;
    }
 
    
    
    /**
     * StringTokenizer splits on its default whitespace set (space, tab, newline, CR, form feed),
     * so "  vhost0\tU1  " becomes "vhost0/U1" and a blank line becomes "".
     */
    private static String getDeviceTokens(String devString) {
        StringTokenizer tokens = new StringTokenizer(devString);
        StringBuffer buffer = new StringBuffer();

        for (; tokens.hasMoreTokens();) {
            buffer.append(tokens.nextToken());
            if (tokens.hasMoreTokens())
            buffer.append("/");
        }

        
        return buffer.toString();
    }


}
