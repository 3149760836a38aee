/*
 * Serves CIM method calls on one managed system. invokeMethodImpl takes the system name from the
 * object path's Name key and gets that system's OmCecMgr and FspCmdHelper. It then branches on the
 * method name to SRC, power, re-IPL, partition-configuration, broadcast, memory and time-of-day
 * operations, and passes any other name to the superclass. The further public methods share one
 * signature (op, cecMgr, inParams, outParams); they read inputs by position through in() and
 * return named outputs as one map added by out(). Several of those methods share filtering helpers
 * such as heaPorts, sriovAdapters, lparMgrs and wanted, so changing one helper changes several
 * outputs. Failures surface as PIHscServerException ids.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCecSrcEntry;
import com.ibm.hsc.fsp.cmdhelpers.FspCecTime;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspISeriesPerfRanges;
import com.ibm.hsc.fsp.cmdhelpers.FspRequiredMemoryInfo;
import com.ibm.hsc.fsp.cmdhelpers.SrcEntry;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

public class PIMasterMethProv extends PIHscMProviderBase
{
    private static final String CLASS_NAME = "PIMasterMethProv";
    //----- Method Names ----------------------------------------------------
    public static String METHOD_GETPROCPOOLS = "GetProcPools";   
    public static String METHOD_GETCURRENTCECSRC="GetCurrentCECSrc";
    public static String METHOD_GETPLATFORMSRC="GetPlatformSRCs";
    public static String METHOD_GETCURRENTCECLOCATIONSRC="GetCurrentCECLocationSrc";
    public static String METHOD_GETPLATFORMLOCATIONSRC="GetPlatformLocationSRCs";
    public static String METHOD_FASTPOWEROFF="FastPowerOff";
    public static String METHOD_FORCEDREIPL="ForcedReIPL";
    public static String METHOD_REIPLCEC="ReIPL";
    public static String METHOD_POWEROFFCEC="PowerOff";
    public static String METHOD_POWERONCEC="PowerOn";
    public static String METHOD_CPULPARTASK="CPULPARTask";
    public static String METHOD_MEMLPARTASK="MemLPARTask";
    public static String METHOD_IOLPARTASK="IOLPARTask";
    public static String METHOD_INITIALIZEFRAME = "InitializeFrame";
    public static String METHOD_POWEROFFCSP="PowerOffCSP";
    public static String METHOD_RESETCSP="ResetCSP";
    public static String METHOD_POWEROFFIODRAWER="PowerOffIODrawer";
    public static String METHOD_GETFRAMEINFO="GetFrameInfo";	
    public static String METHOD_REFRESHFRAME="RefreshFrame";
    public static String METHOD_DUMPLPARCONFIG="DumpLPARConfiguration";
    public static String METHOD_CLEARLPARCONFIG="ClearLPARConfiguration";
    public static String METHOD_SWITCHCSMODE="SwitchCompSysMode";
    // Broadcast messages for multiple HMC setup.
    public static String METHOD_BROADCAST_MESSAGE_TO_ONE_HMC = "BroadcastMessageToOneHMC";
    /**
     * The dispatch matches this abbreviated spelling, BroadcastMsgToAllOtherHMCs, and ignores only
     * case; the longer form BroadcastMessageToAllOtherHMCs would not reach
     * sendBroadcastMsgToAllOtherHmcs.
     */
    public static String METHOD_BROADCAST_MESSAGE_TO_ALL_OTHER_HMCS = "BroadcastMsgToAllOtherHMCs";
    public static String METHOD_BROADCAST_MESSAGE = "BroadcastMessage";
    /**
     * QueryRequiredMinMemoryForMax reports MinMemory as the helper's minimum region count times
     * the system's LMB size; its branch traces the numbers.
     */
    public static String METHOD_QUERYMINMEMFORMAX = "QueryRequiredMinMemoryForMax";
    public static String METHOD_QUERYINTERACTIVERANGE = "QueryOptimalInteractivePerformanceRange";
	/**
	 * Handled by setHmcConnectionStatus, which reads only the connection status at input 0.
	 */
	public static String METHOD_SET_HMC_CONNECTION_STATUS = "SetHmcConnectionStatus";

  
    /**
     * Returns {SRC text, optional data text} for the current SRC of the primary service processor.
     * It is identical to the three-argument form called with locCode PRIMARY.
     */
    protected static String[] getCurrentSRC(OmCecMgr cecMgr, boolean getOptionalData) throws PIHscServerException
    {
    	return getCurrentSRC(cecMgr, getOptionalData, "PRIMARY");
    }
    /**
     * Result [0] is the text of the first entry in the list the command helper reports, and [1] is
     * that entry's optional data as text. locCode is compared with equals, so it must not be null.
     * The match is case-sensitive: only the exact string SECONDARY triggers the secondary check.
     */
    protected static String[] getCurrentSRC(OmCecMgr cecMgr, boolean getOptionalData, String locCode) throws PIHscServerException
    {
        FspCmdHelper cmdHelper=cecMgr.getCmdHelper();
        // These EMPTY defaults never leave the method. Every path that completes assigns both from
        // the SRC entry, and every failure throws.
        String srcString="EMPTY";
        String addSection="EMPTY";
        
        // Only a readiness result of -1 blocks the call, with id 022C. The check runs before the
        // try, so this exception is neither printed nor logged here.
        if (cecMgr.isReadyForFSPCmd(1)==-1) 
            throw new PIHscServerException("022C");
        try
        {
        	/* 
        	 * @TODO Change NEW code logic to work when secondary is target
        	 */
        	if (locCode.equals("SECONDARY")) {
        		// A secondary target is refused with 3397, before any command goes out, when the
        		// system reports no secondary service processor. Otherwise checkFSPTarget returns
        		// normally.
        		checkFSPTarget(cecMgr, locCode);
        	}
        	
            // getOptionalData decides whether the helper asks for the optional data section;
            // optionalDataToString below formats whatever the entry holds.
            FspCecSrcEntry cecSrcEntry=cmdHelper.getCurrentCecSrc(getOptionalData, locCode);
            java.util.List srcList=cecSrcEntry.getMSrcList();
            // An empty list counts as a failure of GetCurrentCECSrc (id 1585). The catch below
            // then prints and logs it like a command error.
            if (srcList.size()<1) throw new PIHscServerException("1585",
                                                new String[] {METHOD_GETCURRENTCECSRC},null);
            // Only the first entry of the list is returned; GetPlatformSRCs is the path that
            // returns every entry.
            SrcEntry src=(SrcEntry)srcList.get(0);
            srcString=src.toString();
            addSection=src.optionalDataToString();
        }

        catch (PIHscServerException e)
        {
            // The stack trace is printed for every id except 2527, and also when the exception has
            // no id. Logging is skipped when the exception says it was already logged, and the
            // same exception is rethrown to the caller.
            if (e.getHscExId()==null || !e.getHscExId().equals("2527")) e.printStackTrace();
            if (!e.alreadyLogged())
            {
                HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
            }
            throw e;
        }
        
        // Two fixed slots, filled in the order callers read them: the SRC first, then its optional
        // data.
        String[] buf=new String[2];
        buf[0]=srcString;
        buf[1]=addSection;
        return buf;
    }    
    
    /**
     * Throws 3397 unless the system object's SlaveFSPExists property is true. A failure reading
     * that property is wrapped in the same id with the RException as cause, so callers see one id
     * for both cases.
     */
    protected static void checkFSPTarget(OmCecMgr cecMgr, String fspTarget) throws PIHscServerException {	
		boolean sflag=false;
		RObject cecInst = null;
		
		try {
			cecInst = cecMgr.getObject();
			// The property is cast to Boolean and unboxed; true is the only value that lets the
			// method return.
			sflag = ((Boolean)(cecInst.getProperty(R50ComputerSystem.Index_SlaveFSPExists))).booleanValue();
		}
		catch (RException rx) {
			throw new PIHscServerException("3397", rx);
		}
		if (sflag == false)
			throw new PIHscServerException("3397", null);
    }
    
    /**
     * Returns the SrcEntry list from getPlatformSRCsCmd: count entries of srcType starting at
     * srcNdx, with parseSub passed through. It applies getCurrentSRC's guards. It throws 022C
     * before the command when isReadyForFSPCmd(1) is -1, and 3397 for a SECONDARY target the
     * system lacks. An empty list gives 1585 naming GetPlatformSRCs.
     */
    protected static List getPlatformSRCList(OmCecMgr cecMgr, UnsignedInt16 srcNdx, UnsignedInt16 count, UnsignedInt8 srcType, boolean parseSub, String locCode) throws PIHscServerException
    {
        FspCmdHelper cmdHelper=cecMgr.getCmdHelper();
        String srcString="EMPTY";
        String addSection="EMPTY";

        if (cecMgr.isReadyForFSPCmd(1)==-1) 
            throw new PIHscServerException("022C");
        try
        {
        	/* 
        	 * @TODO Change NEW code logic to work when secondary is target
        	 */
        	if (locCode.equals("SECONDARY")) {
        		checkFSPTarget(cecMgr, locCode);
        	}
        	
            FspCecSrcEntry cecSrcEntry=cmdHelper.getPlatformSRCsCmd(srcNdx, count, srcType, parseSub, locCode);
            java.util.List srcList=cecSrcEntry.getMSrcList();
            if (srcList.size()<1) throw new PIHscServerException("1585",
                                                new String[] {METHOD_GETPLATFORMSRC},null);
            return srcList;
        }

        catch (PIHscServerException e)
        {
            // Same handling as getCurrentSRC: a trace for any id but 2527, at most one log entry,
            // then a rethrow.
            if (e.getHscExId()==null || !e.getHscExId().equals("2527")) e.printStackTrace();
            if (!e.alreadyLogged())
            {
                HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
            }
            
            throw e;
        }
        
    }        
    
    /**
     * Dispatches on methodName. The system name from the Name key selects the OmCecMgr, and
     * getCmdHelper runs before any branch, so both lookups happen even for names passed to the
     * superclass. Each branch reads inParams by position and writes outParams. SetCECTimeOfDay and
     * GetCECTimeOfDay are compared with equals, so their case must match exactly; the other names
     * ignore case.
     */
    @Override
    public CIMValue invokeMethodImpl(CIMObjectPath op, String methodName, Vector inParams, Vector outParams)
            throws PIHscServerException, CIMException
    {
        if (Trace.LEVEL>=3) Trace.trace("apcshscT",
                "-> PIMasterMethProv.invokeMethod "+methodName);
        // The result code starts at 1, and branches set it to 0 on success. Several branches never
        // reassign it: broadcast, memory query, interactive range, connection status, profile,
        // credential, feature code and GetCECTimeOfDay. These return this initial 1 even when they
        // complete.
        CIMValue response = new CIMValue(new UnsignedInt8((short)1));        
        // Null when the path has no key named exactly Name; the null name then goes to
        // OmCecMgr.getCecMgr as it is.
        String cecName=_getObjectName(op);
        Hashtable rhash=null;
        OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
        FspCmdHelper cmdHelper=cecMgr.getCmdHelper();
        if (Trace.LEVEL>=3) Trace.trace("apcshscD", "CEC name: "+cecName);

        if(METHOD_GETCURRENTCECSRC.equalsIgnoreCase(methodName) || METHOD_GETCURRENTCECLOCATIONSRC.equalsIgnoreCase(methodName)) {
             // Input 0 is a Boolean CIMValue asking for optional data. For
             // GetCurrentCECLocationSrc, input 1 is the service processor name, such as SECONDARY;
             // GetCurrentCECSrc always reads PRIMARY.
             CIMValue cv = ((CIMProperty)inParams.elementAt(0)).getValue();
             boolean parseSub = ((Boolean)cv.getValue()).booleanValue();
             String[] srcInfo;
             
             if (METHOD_GETCURRENTCECLOCATIONSRC.equalsIgnoreCase(methodName)) {
            	 cv = ((CIMProperty)inParams.elementAt(1)).getValue();
            	 String locCode = (String)cv.getValue();
            	 srcInfo = getCurrentSRC(cecMgr, parseSub, locCode);
             } else {
            	 srcInfo = getCurrentSRC(cecMgr, parseSub);
             }
             // With callMethodsWithValues the two results are bare CIMValues in order; otherwise
             // they are CIMProperties named srcInfo and optionalData. Either way the SRC comes
             // first, so a caller reading by position sees the same order.
             if(GlobalConfig.callMethodsWithValues) {
            	 outParams.add(new CIMValue(srcInfo[0], new CIMDataType(9)));
            	 outParams.add(new CIMValue(srcInfo[1], new CIMDataType(9)));
             }
             else {
            	 outParams.add(new CIMProperty("srcInfo", new CIMValue(srcInfo[0], new CIMDataType(9))));
            	 outParams.add(new CIMProperty("optionalData", new CIMValue(srcInfo[1], new CIMDataType(9))));
            }
            
            response = new CIMValue(new UnsignedInt8((short)0));
        } 
        else if(METHOD_GETPLATFORMSRC.equalsIgnoreCase(methodName) || METHOD_GETPLATFORMLOCATIONSRC.equalsIgnoreCase(methodName)) {
            // Inputs by position: 0 start index (UnsignedInt16), 1 count (UnsignedInt16), 2 SRC
            // type (UnsignedInt8), 3 parseSub (Boolean). For GetPlatformLocationSRCs, input 4 is
            // the service processor name.
            CIMValue cv = ((CIMProperty)inParams.elementAt(0)).getValue();
            UnsignedInt16 srcNdx=(UnsignedInt16)cv.getValue();
            cv = ((CIMProperty)inParams.elementAt(1)).getValue();
            UnsignedInt16 count=(UnsignedInt16)cv.getValue();
            cv = ((CIMProperty)inParams.elementAt(2)).getValue();
            UnsignedInt8 srcType=(UnsignedInt8)cv.getValue();
            // Type 1 is sent as 4 before the range check, so 1 and 4 ask for the same list. Worked
            // cases: 1 becomes 4 and passes; 2 and 3 pass as given; 0 or 5 fail with 1585 naming
            // the bad value.
            if (srcType.intValue()==1) srcType=new UnsignedInt8((short)4);
            if (srcType.intValue()<1||srcType.intValue()>4) throw new PIHscServerException("1585",new Exception("GetPlatformSRCs()->invalid SRC Type:"+srcType.intValue()));
            cv = ((CIMProperty)inParams.elementAt(3)).getValue();
            boolean parseSub = ((Boolean)cv.getValue()).booleanValue();
            
			java.util.List srcList;
            
            if (METHOD_GETPLATFORMLOCATIONSRC.equalsIgnoreCase(methodName)) {
           	 	cv = ((CIMProperty)inParams.elementAt(4)).getValue();
           	 	String locCode = (String)cv.getValue();		
           	 	srcList = getPlatformSRCList(cecMgr, srcNdx, count, srcType, parseSub, locCode);
            } else {
            	srcList = getPlatformSRCList(cecMgr, srcNdx, count, srcType, parseSub, "PRIMARY");
            }
            
			// v1 and v2 are filled in one pass, so element i of each belongs to the same SrcEntry.
			// The two output arrays therefore stay aligned by index.
			String srcString="";
            SrcEntry src;
			String addString = "";
            Vector v1,v2;
            v1=new Vector();
            v2=new Vector();
            Iterator i=srcList.iterator();
            while (i.hasNext()) {
               src=(SrcEntry) i.next();
                
               srcString=src.toString();
               v1.add(srcString);
			   addString = src.optionalDataToString();
			   v2.add(addString);
            }
            // Output order and naming follow the single-SRC branch: SRC texts first, optional data
            // second, with the same type code for both arrays.
            if(GlobalConfig.callMethodsWithValues) {
	        	outParams.add(new CIMValue(v1,new CIMDataType(29)));
	        	outParams.add(new CIMValue(v2,new CIMDataType(29)));
            }
            else {
	        	outParams.add(new CIMProperty("srcInfo", new CIMValue(v1,new CIMDataType(29))));
	        	outParams.add(new CIMProperty("optionalData", new CIMValue(v2,new CIMDataType(29))));
            }

            response = new CIMValue(new UnsignedInt8((short)0));
        }
        else if(METHOD_FASTPOWEROFF.equalsIgnoreCase(methodName)) {
            try
            {
                // FastPowerOff needs readiness level 3, as PowerOff does. The power-off goes
                // through cecMgr.setState with CEC_FAST_POWER_OFF rather than a command helper
                // call. A failure is logged once, unless it was already logged, and rethrown.
                if (cecMgr.isReadyForFSPCmd(3)==
                    -1) throw new PIHscServerException("022C");
                cecMgr.setState(PIHscProviderConstants.CEC_FAST_POWER_OFF);
                response=new CIMValue(new UnsignedInt8((short)0));
            }
            catch (PIHscServerException e)
            {
                if (!e.alreadyLogged())
                {
                    HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
                }
                
                throw e;
            }
        }
        else if(METHOD_REIPLCEC.equalsIgnoreCase(methodName)) {
            try
            {    
                // ReIPL needs readiness level 2 and issues reIplCec directly. Unlike the power
                // branches, it prints the stack trace of every failure before logging.
                if (cecMgr.isReadyForFSPCmd(2)==-1) throw new PIHscServerException("022C");
                cmdHelper.reIplCec();
                response=new CIMValue(new UnsignedInt8((short)0));
            }
            catch (PIHscServerException e)
            {
                e.printStackTrace();
                if (!e.alreadyLogged())
                {
                    HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
                }
                
                throw e;
            }                                    
        }
		else if(METHOD_POWEROFFCEC.equalsIgnoreCase(methodName)) {
            try
            {
                // Same level-3 guard as FastPowerOff; the state change requested is CEC_POWER_OFF.
                if (cecMgr.isReadyForFSPCmd(3)==
                    -1) throw new PIHscServerException("022C");
                cecMgr.setState(PIHscProviderConstants.CEC_POWER_OFF);
                response=new CIMValue(new UnsignedInt8((short)0));
            }
            catch (PIHscServerException e)
            {
                if (!e.alreadyLogged())
                {
                    HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
                }
                
                throw e;
            }
		}
		else if(METHOD_POWERONCEC.equalsIgnoreCase(methodName)) {
            try
            {
                // PowerOn uses the readiness value itself: the system must be in a state
                // CecState.isPowerOff accepts. A system that is already powered on is refused with
                // 022C.
                int state=cecMgr.isReadyForFSPCmd(2);
                if (!CecState.isPowerOff(state)) throw new PIHscServerException("022C");
                cecMgr.setState(PIHscProviderConstants.CEC_POWER_ON);
                response=new CIMValue(new UnsignedInt8((short)0));
            }
            catch (PIHscServerException e)
            {
                if (!e.alreadyLogged())
                {
                    HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
                }
                
                throw e;
            }
		}
		else if(METHOD_CLEARLPARCONFIG.equalsIgnoreCase(methodName)) {
			// A new PILPARConfigurationImage is built from the system name on each call. response
			// becomes 0 only after clearLPARConfiguration returns.
			PILPARConfigurationImage imageOp = new PILPARConfigurationImage(cecName);
            imageOp.clearLPARConfiguration();
            response=new CIMValue(new UnsignedInt8((short)0));
        }
        else if(METHOD_DUMPLPARCONFIG.equalsIgnoreCase(methodName)) {
			PILPARConfigurationImage imageOp = new PILPARConfigurationImage(cecName);			
            String dumpFileName = imageOp.dumpConfigImage();
            // setSize(1) truncates or pads outParams so the dump file name, named ImageFilename,
            // is the only output and setElementAt has a slot at index 0. This branch uses a named
            // property whatever callMethodsWithValues says.
            outParams.setSize(1);
            CIMValue val = new CIMValue(dumpFileName, new CIMDataType(9));
            outParams.setElementAt(new CIMProperty("ImageFilename", val), 0);
            response=new CIMValue(new UnsignedInt8((short)0));
        }
        else if(METHOD_BROADCAST_MESSAGE_TO_ONE_HMC.equalsIgnoreCase(methodName)) {
            // Neither broadcast branch reassigns response, so a broadcast that completes returns
            // the initial 1. Only a thrown exception tells the caller it failed.
            sendBroadcastMsgToOneHmc(cecMgr, inParams); // Exception will be thrown on failure
        }
        else if(METHOD_BROADCAST_MESSAGE_TO_ALL_OTHER_HMCS.equalsIgnoreCase(methodName)) {
            sendBroadcastMsgToAllOtherHmcs(cecMgr, inParams); // Exception will be thrown on failure
        }
        else if(METHOD_QUERYMINMEMFORMAX.equalsIgnoreCase(methodName)) {
            // Inputs: 0 the type as UnsignedInt8, 1 the maximum as UnsignedInt32. Input 2, the
            // shared flag, and input 3, the page table ratio, are optional.
            CIMProperty theProp = (CIMProperty) inParams.elementAt(0);
            UnsignedInt8 type = (UnsignedInt8) theProp.getValue().getValue();

            theProp = (CIMProperty) inParams.elementAt(1);
            UnsignedInt32 max = (UnsignedInt32) theProp.getValue().getValue();

            // the memory mode and page table ratio where the caller gives them, else dedicated
            // memory and the recommended ratio
            Object shared = (inParams.size() > 2) ? ((CIMProperty) inParams.elementAt(2)).getValue().getValue() : null;
            Object hptRatio = (inParams.size() > 3) ? ((CIMProperty) inParams.elementAt(3)).getValue().getValue() : null;
            // The shared argument is 1 only when input 2 is Boolean TRUE; FALSE, an absent input
            // or a non-Boolean value all give 0. A ratio that is absent, or sent as a null value,
            // is replaced by the system's recommended ratio.
            FspRequiredMemoryInfo reqMemInfo = cmdHelper.getRequiredMinimumMemoryForMaximum(type,
                (hptRatio == null) ? cecMgr.getRecommandedHptRatio() : (UnsignedInt8) hptRatio, max, Boolean.TRUE.equals(shared) ? 1 : 0);

            // min counts memory regions, not megabytes; multiplying by the system's LMB size turns
            // it into a size. Worked case: 8 regions with an LMBSize of 256 give totalMB 2048. A
            // null min or a null LMBSize leaves totalMB at 0, and 0 is what gets reported.
            UnsignedInt32 min = reqMemInfo.getReqMinMemRegionsAssignedToLpar();
            int totalMB = 0;
            if(min != null) {
                RObject cecObj = cecMgr.getObject();
                UnsignedInt16 lmbSize = null;
                try {
                    lmbSize = (UnsignedInt16) cecObj.getProperty(R50ComputerSystem.Index_LMBSize);
                }
                catch(RException rx) {
                    // A failure to read LMBSize is reported as 2523 naming the property, with the
                    // RException as cause.
                    throw new PIHscServerException("2523", new String[] {"R50ComputerSystem.LMBSize"},  rx);
                }
                if(lmbSize != null) {
                    totalMB = min.intValue() * lmbSize.intValue();
                }
            }
            // Exactly one output, MinMemory, whatever callMethodsWithValues says; response stays
            // at its initial 1.
            outParams.setSize(1);
            outParams.setElementAt(new CIMProperty("MinMemory", new CIMValue(new UnsignedInt32(totalMB), new CIMDataType(5))), 0);
        }
        else if(METHOD_QUERYINTERACTIVERANGE.equalsIgnoreCase(methodName)) {
            CIMProperty theProp = (CIMProperty) inParams.elementAt(0);
            // Input 0 is the processing units as UnsignedInt32. The two results are appended with
            // add, so anything already in outParams stays ahead of MinInteractive and
            // MaxInteractive.
            UnsignedInt32 procUnits = (UnsignedInt32) theProp.getValue().getValue();
            FspISeriesPerfRanges ranges = cmdHelper.getLparValidPerformanceRanges(procUnits);
            theProp = new CIMProperty("MinInteractive", new CIMValue(ranges.getMinIntPerf(), new CIMDataType(3)));
            outParams.add(theProp);
            theProp = new CIMProperty("MaxInteractive", new CIMValue(ranges.getMaxIntPerf(), new CIMDataType(3)));
            outParams.add(theProp);
        }
		else if (METHOD_SET_HMC_CONNECTION_STATUS.equalsIgnoreCase(methodName)) 
		{
			// Only the connection status at input 0 is read; see setHmcConnectionStatus.
			setHmcConnectionStatus(cmdHelper, inParams);
		 
		}
        else if("ProfileDataOps".equalsIgnoreCase(methodName)) {
              // ProfileDataOps, GetSystemCredential and SaveSystemCredential hand the whole call,
              // with the path's namespace and the CIMOM handle, to their helper classes. Those
              // helpers fill outParams themselves.
              ProfileDataMethUtils.profileDataOps(op, cecMgr, m_CimomHandle, (op.getNameSpace()), inParams, outParams);
              
        }
        else if("GetSystemCredential".equalsIgnoreCase(methodName)) {
              SysCredentialInfo.getSysCredential(op, cecMgr, m_CimomHandle, (op.getNameSpace()), inParams, outParams);
              
        }
        else if("SaveSystemCredential".equalsIgnoreCase(methodName)) {
              SysCredentialInfo.saveSysCredential(op, cecMgr, m_CimomHandle, (op.getNameSpace()), inParams, outParams);
              
        }
 	 else if("GetProcessorFeatureCode".equalsIgnoreCase(methodName))
       {
			// The feature code is logged and returned as the single output: a bare value, or a
			// property named featureCode, depending on callMethodsWithValues.
			String featureCode = cecMgr.getCmdHelper().getProcessorFeatureCode();
			HMCLogger.log("--->featureCode = " + featureCode);

                   if (outParams == null)
            {
                outParams = new Vector();
            }
            

            // Forcing the size to 1 gives setElementAt a slot at index 0. An empty outParams would
            // make that call throw, and a longer one would keep earlier entries after the code.
            if (outParams.size() != 1) 
            {
                outParams.setSize(1);
            }
            
            if (GlobalConfig.callMethodsWithValues)
            {
                outParams.setElementAt(new CIMValue(featureCode), 0);
            }
            else 
            {
                  outParams.setElementAt(new CIMProperty("featureCode", new CIMValue(featureCode)), 0);
            }          
              
        } 
        
        
	     else if(methodName.equals("SetCECTimeOfDay"))
	     {
	        try
	        {                      
	            // SetCECTimeOfDay runs only when getCecState returns exactly 3. Any other state is
	            // refused with 022C before the inputs are read.
	            int state=cecMgr.getCecState();
	            if (state!=3) throw new PIHscServerException("022C");
	            response = new CIMValue(new UnsignedInt8((short)0)); 
                 // response is already 0 at this point, but an empty or null input list still
                 // throws 01FC, so the caller never receives that 0.
                 if (inParams==null || inParams.size()==0) 
                     throw new PIHscServerException ("01FC");
	            CIMValue cv = ((CIMProperty)inParams.elementAt(0)).getValue();
	            // Input 0 is an UnsignedInt64 time value, boxed as a Long and sent together with
	            // the system's name.
	            Long cectime=new Long(((UnsignedInt64)cv.getValue()).longValue());
				jdebug(".setCecTime -> FspCmdHelper.setCecTimeOfDay " + cectime);
	            cecMgr.getCmdHelper().setCecTimeOfDay(cecMgr.getCecName(), cectime);
	        } catch(PIHscServerException e) {
	        	// Logs and prints the failure, then rethrows it unchanged; no HSCLogUtils logging
	        	// happens on this path.
	        	HMCLogger.log("setCecTimeOfDay failed");
	        	e.printStackTrace();
	        	throw e;
	        }
	     }
	     else if(methodName.equals("GetCECTimeOfDay"))
	     {
	        // The seven fields of the service processor's time are returned as decimal strings
	        // without padding, so month 3 is "3", not "03". The order is year, month, day, hour,
	        // minute, second, microsecond.
	        FspCecTime time=cecMgr.getCmdHelper().getCecTimeOfDay(cecMgr.getCecName()); 
	        if (response!=null)
	        {
				int year  = time.getYear();
				int month = time.getMonth();
				int day	  = time.getDay();
				int hour  = time.getHour();
				int minute= time.getMinute();
				int second= time.getSecond();
				int microSec = time.getMicroSec();			
				// Seven slots are needed so the indexed setElementAt calls below have targets.
				// With callMethodsWithValues they hold bare values; otherwise they hold properties
				// named Year through MicroSecond.
				if (outParams.size() != 7) 
				{
					outParams.setSize(7);
				}
				if (GlobalConfig.callMethodsWithValues)
				{ 
					outParams.setElementAt(new CIMValue(Integer.toString(year)), 0);
					outParams.setElementAt(new CIMValue(Integer.toString(month)), 1);
					outParams.setElementAt(new CIMValue(Integer.toString(day)), 2);
					outParams.setElementAt(new CIMValue(Integer.toString(hour)), 3);
					outParams.setElementAt(new CIMValue(Integer.toString(minute)), 4);
					outParams.setElementAt(new CIMValue(Integer.toString(second)), 5);
					outParams.setElementAt(new CIMValue(Integer.toString(microSec)), 6);
				}
				else 
				{
					outParams.setElementAt(new CIMProperty("Year", new CIMValue(Integer.toString(year))), 0);
					outParams.setElementAt(new CIMProperty("Month", new CIMValue(Integer.toString(month))), 1);
					outParams.setElementAt(new CIMProperty("Day", new CIMValue(Integer.toString(day))), 2);
					outParams.setElementAt(new CIMProperty("Hour", new CIMValue(Integer.toString(hour))), 3);
					outParams.setElementAt(new CIMProperty("Minute", new CIMValue(Integer.toString(minute))), 4);
					outParams.setElementAt(new CIMProperty("Second", new CIMValue(Integer.toString(second))), 5);
					outParams.setElementAt(new CIMProperty("MicroSecond", new CIMValue(Integer.toString(microSec))), 6);
				}   
			}
	        else
	        {
				if (outParams.size() != 7) 
				{
					outParams.setSize(1);
				}
				if (GlobalConfig.callMethodsWithValues)
				{
					outParams.setElementAt(new CIMValue(Integer.toString(0)), 0);
					outParams.setElementAt(new CIMValue(Integer.toString(0)), 1);
					outParams.setElementAt(new CIMValue(Integer.toString(0)), 2);
					outParams.setElementAt(new CIMValue(Integer.toString(0)), 3);
					outParams.setElementAt(new CIMValue(Integer.toString(0)), 4);
					outParams.setElementAt(new CIMValue(Integer.toString(0)), 5);					
					outParams.setElementAt(new CIMValue(Integer.toString(0)), 6);										
				}
				else 
				{
					outParams.setElementAt(new CIMProperty("Year", new CIMValue(Integer.toString(0))), 0);
					outParams.setElementAt(new CIMProperty("Month", new CIMValue(Integer.toString(0))), 1);
					outParams.setElementAt(new CIMProperty("Day", new CIMValue(Integer.toString(0))), 2);
					outParams.setElementAt(new CIMProperty("Hour", new CIMValue(Integer.toString(0))), 3);
					outParams.setElementAt(new CIMProperty("Minute", new CIMValue(Integer.toString(0))), 4);
					outParams.setElementAt(new CIMProperty("Second", new CIMValue(Integer.toString(0))), 5);
					outParams.setElementAt(new CIMProperty("MicroSecond", new CIMValue(Integer.toString(0))), 6);					
				}  
			}
	     }
         else
         { 
            // Any other name goes to this class's method of that name (PIHscMProviderBase), "1581" where there is none.
            return super.invokeMethodImpl(op, methodName, inParams, outParams);
         }

        // Reached by every branch except the superclass call, which returns directly without this
        // exit trace.
        if (Trace.LEVEL>=3) Trace.trace("apcshscT", "<- MasterMethProf.invokeMethod"+methodName);
        return response;
    }
   
    // ---- the system client's methods by their names (reached through PIHscMProviderBase's reflection)

    /** The value of the input at the position, as the router gives it (a CIMProperty); an array as a Vector. */
    private static Object in(Vector inParams, int i)
    {
        // An index past the end gives null instead of an exception, so callers can leave out
        // trailing optional inputs and read them as null.
        Object p = (i < inParams.size()) ? inParams.elementAt(i) : null;
        // An element that is not a CIMProperty, including a null element, also yields null.
        CIMValue v = (p instanceof CIMProperty) ? ((CIMProperty) p).getValue() : null;
        Object value = (v == null) ? null : v.getValue();
        // a list reaches the method as a Vector, whether it is given as one or as an array
        return (value instanceof Object[]) ? new Vector(java.util.Arrays.asList((Object[]) value)) : value;
    }

    /** Named outputs, as the router hands them to the caller. */
    private static CIMValue out(Vector outParams, Object... namesAndValues)
    {
        // Takes name, value, name, value, … in pairs and puts them in one HashMap. An odd count
        // throws ArrayIndexOutOfBoundsException on the last name, and a repeated name keeps its
        // later value. Worked case: out(v, "a", x, "b", y) adds {a=x, b=y} as one element.
        java.util.HashMap named = new java.util.HashMap();
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            named.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // The whole map is one element of outParams, so a caller finds each result by name, not by
        // position. The map's iteration order is not the argument order.
        outParams.add(named);
        // Always 0, so any failure must be thrown before out is reached.
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The power state of the platform as its service processor reports it (GET_CEC_STATE_V3). */
    public CIMValue getCecPowerState(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Readiness level 1 is required. An unready system and a command manager failure both come
        // back as 022C; the latter keeps the original exception as cause. The power state is the
        // method's return value itself, not an output.
        if (cecMgr.isReadyForFSPCmd(1) == -1) throw new PIHscServerException("022C");
        try
        {
            return new CIMValue(cecMgr.getCmdHelper().getCecStateV3().getCecPowerState());
        }
        catch (com.ibm.hsc.common.exceptions.PIHscCmdMgrException e)
        {
            throw new PIHscServerException("022C", e);
        }
    }

    /**
     * Powers a system without power on in the mode (Action: IdpCecPower.POWER_ON_STANDBY_MODE,
     * POWER_ON_AUTOSTART_MODE, POWER_ON_SYSTEM_PROFILE_MODE); the system profile mode powers on to
     * standby, then activates the system profile SysProfName (StopOnError, ValidateSysProfile).
     */
    public CIMValue PowerOnWithOptions(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // The readiness value must be a powered-off state, else 022C; this is checked before the
        // mode is read. The mode comes from input 0 as any Number.
        if (!CecState.isPowerOff(cecMgr.isReadyForFSPCmd(2))) throw new PIHscServerException("022C");
        int mode = ((Number) in(inParams, 0)).intValue();
        try
        {
            // Mode 3 is sent to powerOnCec as 1; any other mode is sent as given. Worked cases:
            // mode 3 sends 1 and then activates the system profile; mode 2 sends 2 and stops
            // there.
            cecMgr.getCmdHelper().powerOnCec(new UnsignedInt8((short) (mode == 3 ? 1 : mode)));
            // The manager's state is refreshed right after the power-on command and before any
            // profile activation.
            cecMgr.updateState();
        }
        catch (com.ibm.hsc.common.exceptions.PIHscCmdMgrException e)
        {
            throw new PIHscServerException("022C", e);
        }
        if (mode == 3)
        {
            Vector profIn = new Vector();
            profIn.add(in(inParams, 1));
            profIn.add(in(inParams, 2));
            profIn.add(in(inParams, 3));
            Vector profOut = new Vector();
            // Inputs 1 to 3 go, in order, to activateSysProf as its inputs, and its outputs are
            // appended to outParams. Because this runs after the power-on, a failure here comes
            // after the system is already powered on.
            PISysProfileUtils2.activateSysProf(null, profIn, profOut, cecMgr.getCecName(), null, true);
            outParams.addAll(profOut);
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Powers a system in recovery off, as PowerOff does; a system in another state is refused (022C). */
    public CIMValue PowerOffInRecovery(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Uses getCecState, not isReadyForFSPCmd, so no readiness level is checked. Any state that
        // CecState.isRecovery rejects gets 022C.
        if (!CecState.isRecovery(cecMgr.getCecState())) throw new PIHscServerException("022C");
        cecMgr.setState(PIHscProviderConstants.CEC_POWER_OFF);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Powers the partitions of lparVec (ids where isId, else user defined names) on at once
     * (PIFastActivate), each on its own thread; an unknown or running partition is refused first
     * (2916, 022C). FastActivateCheck only checks them.
     */
    public CIMValue FastActivate(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException, CIMException
    {
        // Input 0 lists the partitions. Input 1 is Boolean TRUE when they are ids; any other value
        // means user-defined names.
        Vector lpars = (Vector) in(inParams, 0);
        boolean isId = Boolean.TRUE.equals(in(inParams, 1));
        // All checks run before any thread starts, so one unknown or running partition refuses the
        // whole request. The check's own bean goes to a throwaway vector.
        FastActivateCheck(op, cecMgr, inParams, new Vector());
        // One PIFastActivate thread per partition. All are started before the first join, so the
        // activations run at the same time. Ids are parsed with Integer.parseInt.
        PIFastActivate[] threads = new PIFastActivate[lpars.size()];
        for (int i = 0; i < threads.length; i++)
        {
            Object lpar = lpars.elementAt(i);
            threads[i] = isId ? new PIFastActivate(cecMgr, Integer.parseInt(lpar.toString()))
                    : new PIFastActivate(cecMgr, lpar.toString());
            threads[i].start();
        }
        // Waits for every thread in start order. After an interrupt the flag is set again, so each
        // remaining join throws at once and the loop ends without waiting for those threads.
        for (int i = 0; i < threads.length; i++)
        {
            try
            {
                threads[i].join();
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
        // The bean is built after the joins, so PartitionStates shows each partition's state as
        // the manager reports it at that point.
        return out(outParams, "fastActivateBean", fastActivateBean(cecMgr, lpars, isId));
    }

    public CIMValue FastActivateCheck(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        Vector lpars = (Vector) in(inParams, 0);
        boolean isId = Boolean.TRUE.equals(in(inParams, 1));
        // Readiness level 3 is needed first. Then, in list order, each partition must resolve
        // (else 2916 naming it) and report itself powered off (else 022C), so the first partition
        // that fails decides the error.
        if (cecMgr.isReadyForFSPCmd(3) == -1) throw new PIHscServerException("022C");
        for (int i = 0; lpars != null && i < lpars.size(); i++)
        {
            Object lpar = lpars.elementAt(i);
            com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr = isId ? cecMgr.getLparMgr(Integer.parseInt(lpar.toString()))
                    : cecMgr.getLparMgrByUsrDefName(lpar.toString());
            if (lparMgr == null) throw new PIHscServerException("2916", new String[] { lpar.toString() }, null);
            if (!lparMgr.isThisLparPoweredOff()) throw new PIHscServerException("022C");
        }
        return out(outParams, "fastActivateBean", fastActivateBean(cecMgr, lpars, isId));
    }

    /** The partitions (as given) and the state of each. */
    private static com.ibm.hsc.client.PIFastActivateBean fastActivateBean(OmCecMgr cecMgr, Vector lpars, boolean isId)
            throws RException
    {
        com.ibm.hsc.client.PIFastActivateBean bean = new com.ibm.hsc.client.PIFastActivateBean();
        Vector states = new Vector();
        // States are looked up again for each entry and kept in input order, so PartitionStates[i]
        // belongs to Partitions[i].
        for (int i = 0; i < lpars.size(); i++)
        {
            Object lpar = lpars.elementAt(i);
            states.add((isId ? cecMgr.getLparMgr(Integer.parseInt(lpar.toString()))
                    : cecMgr.getLparMgrByUsrDefName(lpar.toString())).getLparState());
        }
        // Partitions is the caller's vector as given, whether ids or names.
        bean.setProperty("Partitions", lpars);
        bean.setProperty("PartitionStates", states);
        return bean;
    }

    /** The current reference code of the platform (at the service processor locCode, PRIMARY where none). */
    public CIMValue getCurrentSRCInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        String locCode = (String) in(inParams, 0);
        // Input 0 is the service processor name; a null or absent input means PRIMARY. Optional
        // data is always requested, and the SRCEntry's last two fields are left null.
        String[] src = getCurrentSRC(cecMgr, true, locCode == null ? "PRIMARY" : locCode);
        return out(outParams, "srcEntry", new com.ibm.hsc.client.SRCEntry(src[0], src[1], null, null));
    }

    /** count (or num) reference codes of the platform from the index seqNum on, as SRCEntry beans. */
    public CIMValue getMultipleSRCInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // The count comes from input 1, or from input 2 when input 1 is null. Input 0 is the start
        // index and input 3 the service processor. Worked case: inputs (5, null, 10) read ten
        // entries of type 4 from index 5 at PRIMARY.
        Number count = (Number) (in(inParams, 1) != null ? in(inParams, 1) : in(inParams, 2));
        String locCode = (String) in(inParams, 3);
        List srcList = getPlatformSRCList(cecMgr, new UnsignedInt16(((Number) in(inParams, 0)).intValue()),
                new UnsignedInt16(count.intValue()), new UnsignedInt8((short) 4), true, locCode == null ? "PRIMARY" : locCode);
        Vector entries = new Vector();
        for (Iterator i = srcList.iterator(); i.hasNext();)
        {
            SrcEntry src = (SrcEntry) i.next();
            // Each entry keeps its sequence number as well as its text and optional data, in the
            // order the service processor returned them.
            entries.add(new com.ibm.hsc.client.SRCEntry(src.toString(), src.optionalDataToString(), src.getSequence(), null, null));
        }
        return out(outParams, "srcEntries", entries);
    }

    /** The system's configuration id (CecConfigId), that which a cold repair keeps for GetCecConfigIdCR. */
    public CIMValue GetCecConfigId(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Passes false to getCecConfigId; GetCecConfigIdCR below makes the same call with true.
        return out(outParams, "CecConfigId", cecMgr.getCmdHelper().getCecConfigId(false));
    }

    /**
     * Same call as GetCecConfigId but with true passed to getCecConfigId; the output name
     * CecConfigId is the same.
     */
    public CIMValue GetCecConfigIdCR(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        return out(outParams, "CecConfigId", cecMgr.getCmdHelper().getCecConfigId(true));
    }

    /** Sets the system's configuration id (CecConfigId), the service processor resetting its configuration. */
    public CIMValue SetCecConfigId(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // true asks setCecConfigId for the reset; SetCecConfigIdWithoutReset below passes false.
        // Input 0 must be an UnsignedInt32.
        cecMgr.getCmdHelper().setCecConfigId((UnsignedInt32) in(inParams, 0), true);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Takes the same input as SetCecConfigId and sends it with false.
     */
    public CIMValue SetCecConfigIdWithoutReset(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        cecMgr.getCmdHelper().setCecConfigId((UnsignedInt32) in(inParams, 0), false);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The I/O drawers (GET_IO_DRAWER_CONFIG_ID, _2 but on a Squadrons system): Version, then a Vector a field. */
    public CIMValue GetIoDrawerConfigIdAndMtms(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Each field of the reply is an array that vector() turns into a Vector. A null array
        // becomes an empty Vector, so every output name is always present.
        com.ibm.hsc.fsp.cmdhelpers.FspIoDrawerConfigId drawers = cecMgr.getCmdHelper().getIODrawerConfigId();
        return out(outParams, "Version", drawers.getVersion(), "ConfigId", vector(drawers.getConfigIds()),
                "RackAddress", vector(drawers.getRackAddresses()), "RackUnit", vector(drawers.getRackUnits()),
                "Type", vector(drawers.getTypes()), "Model", vector(drawers.getModels()),
                "UnitStatus", vector(drawers.getUnitStatus()), "PlantId", vector(drawers.getPlantId()),
                "SerialNumber", vector(drawers.getSerialNumber()), "LocationCode", vector(drawers.getLocationCode()));
    }

    private static Vector vector(Object[] values)
    {
        // Null becomes an empty Vector; otherwise the elements keep their order.
        return (values == null) ? new Vector() : new Vector(java.util.Arrays.asList(values));
    }

    /** Sets the type, model and serial number (IoDrawerType, IoDrawerModel, IoDrawerSerialNumber) of the drawer at LocationCode. */
    public CIMValue SetIoDrawerMtms(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Positions are reordered here: input 3, the LocationCode, goes first to the helper.
        // Inputs 0, 1 and 2 follow as type, model and serial number.
        cecMgr.getCmdHelper().setIoDrawerMtms((String) in(inParams, 3), (String) in(inParams, 0), (String) in(inParams, 1),
                (String) in(inParams, 2));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Sets the configuration id (ConfigId) of the drawer at LocationCode. */
    public CIMValue SetIoDrawerConfigId(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 1 is the location code and goes first; input 0 is the configuration id as
        // UnsignedInt16.
        cecMgr.getCmdHelper().setIoDrawerConfigId((String) in(inParams, 1), (UnsignedInt16) in(inParams, 0));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Clears the system's SPCN I/O table; its ReturnCode. */
    public CIMValue clearIoTable(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // The helper's return code becomes the output ReturnCode; the method's own result is
        // always 0.
        return out(outParams, "ReturnCode", cecMgr.getCmdHelper().clearIoTable());
    }

    /** Clears the inactive entries of the system's SPCN tables. */
    public CIMValue clearInactive(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        cecMgr.getCmdHelper().clearInactive();
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Removes the planar of each cage of CageNames; ReturnCode, one a cage. */
    public CIMValue removePlanar(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Sends one removePlanar command per cage, in list order, so ReturnCode[i] belongs to
        // CageNames[i]. A null list gives an empty result. A command that throws stops the loop,
        // with earlier cages already processed.
        Vector cages = (Vector) in(inParams, 0);
        Vector codes = new Vector();
        for (int i = 0; cages != null && i < cages.size(); i++)
        {
            codes.add(cecMgr.getCmdHelper().removePlanar((String) cages.get(i)));
        }
        return out(outParams, "ReturnCode", codes);
    }

    /** The location codes of the system's hardware (GET_LOCATION_CODE_LIST and the file it names). */
    private static List locationCodes(OmCecMgr cecMgr) throws PIHscServerException
    {
        // getLocationCodeInfo is called with null, and a null iterator yields an empty list. The
        // entries are copied into a list so locationCodeOutputs can walk them.
        Iterator infos = new com.ibm.hsc.fsp.cmdhelpers.FspLedFunctions(cecMgr.getCmdMgr()).getLocationCodeInfo(null);
        List list = new java.util.ArrayList();
        while (infos != null && infos.hasNext())
        {
            list.add(infos.next());
        }
        return list;
    }

    /**
     * The outputs of the location codes (an enclosure: the part before the first '-') of the list
     * that pass the filter: names[0] the location codes, names[1] their CCINs (FRU types), names[2]
     * their status, names[3] their identify indicators' states.
     */
    private static CIMValue locationCodeOutputs(List infos, String enclosure, boolean enclosures, Vector outParams,
            String[] names)
    {
        Vector[] lists = { new Vector(), new Vector(), new Vector(), new Vector() };
        for (Iterator i = infos.iterator(); i.hasNext();)
        {
            com.ibm.hsc.fsp.cmdhelpers.FspLocationCodeInfo info = (com.ibm.hsc.fsp.cmdhelpers.FspLocationCodeInfo) i.next();
            // Codes are trimmed before the filter and before they are returned.
            String locCode = info.getLocationCode().trim();
            // Enclosure mode keeps only codes with no '-'. Otherwise a null enclosure keeps every
            // code, and a given one keeps codes starting with it plus '-'. Worked case with
            // enclosure U1: U1-P1 is kept; U1 itself is not; U10-P1 is not either, because the
            // dash blocks a bare prefix match.
            if ((enclosures && locCode.indexOf('-') < 0) || (!enclosures && (enclosure == null || locCode.startsWith(enclosure + "-"))))
            {
                lists[0].add(locCode);
                lists[1].add(info.getCCIN());
                lists[2].add(info.getStatus());
                lists[3].add(info.getIndicatorState());
            }
        }
        // Four parallel lists: entry i of each describes the same location code.
        return out(outParams, names[0], lists[0], names[1], lists[1], names[2], lists[2], names[3], lists[3]);
    }

    /** The system's enclosures: EnclosureLocCodeList, FRUTypeList, ResourceStatusList, IndicatorStateList. */
    public CIMValue GetEnclosureList(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Enclosure mode: only codes without a dash are returned.
        return locationCodeOutputs(locationCodes(cecMgr), null, true, outParams,
                new String[] { "EnclosureLocCodeList", "FRUTypeList", "ResourceStatusList", "IndicatorStateList" });
    }

    /** The location codes under the enclosure (Enclosure): LocCodeList, FRUTypeList, ResourceStatusList, IndicatorStateList. */
    public CIMValue GetEnclosureLocationCodeInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 names the enclosure. When it is null, every location code is returned, not only
        // those under one enclosure.
        return locationCodeOutputs(locationCodes(cecMgr), (String) in(inParams, 0), false, outParams,
                new String[] { "LocCodeList", "FRUTypeList", "ResourceStatusList", "IndicatorStateList" });
    }

    /** All the system's hardware as a PILEDDataBean: location codes, CCINs, status, indicator states. */
    public CIMValue getAllHardwareInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        Vector named = new Vector();
        // Reuses locationCodeOutputs with no filter, writing into a scratch vector. The map that
        // out added is that vector's only element and is read back at index 0.
        locationCodeOutputs(locationCodes(cecMgr), null, false, named, new String[] { "codes", "ccins", "status", "states" });
        java.util.Map lists = (java.util.Map) named.get(0);
        com.ibm.hsc.client.PILEDDataBean bean = new com.ibm.hsc.client.PILEDDataBean();
        bean.setLocationCodes((String[]) ((Vector) lists.get("codes")).toArray(new String[0]));
        bean.setCCINs((String[]) ((Vector) lists.get("ccins")).toArray(new String[0]));
        // Status and indicator state values must be Numbers; integers() converts them.
        bean.setLEDStatus(integers((Vector) lists.get("status")));
        bean.setLEDStates(integers((Vector) lists.get("states")));
        return out(outParams, "hardwareInfo", bean);
    }

    private static Integer[] integers(Vector values)
    {
        // Each Number becomes an Integer through intValue; for example, a Short 2 becomes Integer
        // 2. A non-Number element throws ClassCastException.
        Integer[] result = new Integer[values.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = Integer.valueOf(((Number) values.get(i)).intValue());
        }
        return result;
    }

    /** The system's connections (sysConnStatusBean), as the frames' provider gives a frame's. */
    public CIMValue GetConnectionStatus(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, com.ibm.hsc.rep.RException
    {
        // The connection updater's status is decoded into a PISysConnStatusBean and returned under
        // sysConnStatusBean.
        return out(outParams, "sysConnStatusBean",
                com.ibm.hsc.client.PISysConnStatusBean.decode(cecMgr.getConnUpdater().getConnectionStatus()));
    }

    /** Runs the lamp test of the system's indicators (LAMP_TEST). */
    public CIMValue LampTest(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // The lamp test runs through FspLedFunctions on the system's command manager; the result
        // is 0 once startLampTest returns.
        new com.ibm.hsc.fsp.cmdhelpers.FspLedFunctions(cecMgr.getCmdMgr()).startLampTest();
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The system's processors' vital product data: a ProcessorVPDInformationBean each (ProcessorLocationCode, CCINNumber). */
    public CIMValue getProcessorVPDInformation(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        Vector beans = new Vector();
        // Builds one bean per entry the helper returns, in that order, copying only the location
        // code and CCIN.
        for (Iterator i = cecMgr.getCmdHelper().getProcessorVPDInformation().iterator(); i.hasNext();)
        {
            com.ibm.hsc.fsp.cmdhelpers.FspGetProcessorVPDInformation vpd = (com.ibm.hsc.fsp.cmdhelpers.FspGetProcessorVPDInformation) i.next();
            com.ibm.hsc.client.ProcessorVPDInformationBean bean = new com.ibm.hsc.client.ProcessorVPDInformationBean();
            bean.setProperty("ProcessorLocationCode", vpd.getProcessorLocationCode());
            bean.setProperty("CCINNumber", vpd.getProcessorCCINNumber());
            beans.add(bean);
        }
        return out(outParams, "processorVPDs", beans);
    }

    /** Starts mirroring targetMemQuantity logical memory blocks within timeout seconds; the defragmentation's id. */
    public CIMValue startMirroredMemDefrag(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the target quantity (UnsignedInt32) and input 1 the timeout (UnsignedInt16).
        // The id the helper returns becomes the output defragID.
        return out(outParams, "defragID", cecMgr.getCmdHelper().startMirroredMemDefrag((UnsignedInt32) in(inParams, 0),
                (UnsignedInt16) in(inParams, 1)));
    }

    public CIMValue stopMirroredMemDefrag(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the defragmentation id returned by startMirroredMemDefrag; it is passed to
        // stopMemDefrag.
        cecMgr.getCmdHelper().stopMemDefrag((UnsignedInt16) in(inParams, 0));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The state of the system's memory defragmentation (GET_MEMORY_DEFRAG_STATUS) as a MemDefragProgressBean. */
    public CIMValue queryMemDefragProgress(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.client.MemDefragProgressBean bean = new com.ibm.hsc.client.MemDefragProgressBean();
        // copyFrom fills the bean from the helper's status reply.
        bean.copyFrom(cecMgr.getCmdHelper().getMemDefragStatus());
        return out(outParams, "progress", bean);
    }

    /** Starts the platform optimizer on the partitions incLpars, leaving exLpars; its id. */
    public CIMValue startDynamicPlatformOptimizer(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Inputs 0 and 1 are the include and exclude lists; the flag from input 2 is true only for
        // Boolean TRUE. The id is returned as defragID, the same name startMirroredMemDefrag uses.
        return out(outParams, "defragID", cecMgr.getCmdHelper().startDynamicPlatformOptimizer((List) in(inParams, 0),
                (List) in(inParams, 1), Boolean.TRUE.equals(in(inParams, 2))));
    }

    /** The system's affinity score, current and predicted (GET_SYS_AFFINITY_SCORE), a SysAffinityScoreBean. */
    public CIMValue queryAffinityScore(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.client.SysAffinityScoreBean bean = new com.ibm.hsc.client.SysAffinityScoreBean();
        bean.copyFrom(cecMgr.getCmdHelper().getSysAffinityScore());
        Vector scores = new Vector();
        // The single score bean is wrapped in a Vector, so callers read scores as a list of one.
        scores.add(bean);
        return out(outParams, "scores", scores);
    }

    /** Fails the system's service processor over to its secondary. */
    public CIMValue AdministrativeFailover(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // false selects the administrative failover; CodeUpdateFailover below passes true.
        cecMgr.getCmdHelper().fspFailover(false);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The failover of a code update, as AdministrativeFailover. */
    public CIMValue CodeUpdateFailover(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        cecMgr.getCmdHelper().fspFailover(true);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Sets the redundant service processors' enablement (enable) and restriction (restriction) policies. */
    public CIMValue SetRedundantFspPolicy(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the enablement policy and input 1 the restriction policy, both UnsignedInt16.
        cecMgr.getCmdHelper().setRedundantFspPolicy((UnsignedInt16) in(inParams, 0), (UnsignedInt16) in(inParams, 1));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The system's host channel adapters, a line each: location code, DRC index, adapter state (hcaDeviceList). */
    public CIMValue GetHCADeviceInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.fsp.cmdhelpers.FspHCAInfo[] hcas = cecMgr.getCmdHelper().getHCAInfo();
        Vector devices = new Vector();
        for (int i = 0; hcas != null && i < hcas.length; i++)
        {
            // Each line joins the trimmed location code, the DRC index and the adapter state with
            // commas, in that order. A null array from the helper gives an empty list.
            devices.add(hcas[i].getLocCode().trim() + "," + hcas[i].getDrcIndex() + "," + hcas[i].getAdapterState());
        }
        return out(outParams, "hcaDeviceList", devices);
    }

    /** The system's SNI adapters, a line an adapter and partition it is assigned to: location code, partition name. */
    public CIMValue GetSNIDeviceInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // No partition filter: every assignment of every adapter is listed, by partition name.
        return out(outParams, "sniDeviceList", sniDevices(cecMgr, null, false));
    }

    /** The SNI adapters of the partitions of lparList (ids where isIds, else names), a line each: location code, the partition as given. */
    public CIMValue GetLparSNIDeviceInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // Input 0 is the partition filter. If input 1 is Boolean TRUE, the lines carry partition
        // ids and the filter matches ids; otherwise both use user-defined names.
        return out(outParams, "sniDeviceList", sniDevices(cecMgr, (Vector) in(inParams, 0), Boolean.TRUE.equals(in(inParams, 1))));
    }

    private static Vector sniDevices(OmCecMgr cecMgr, Vector lpars, boolean isIds) throws PIHscServerException, RException
    {
        // One adapter query, then one assignment query per adapter; each adapter yields one line
        // per partition it is assigned to.
        com.ibm.hsc.fsp.cmdhelpers.FspSmaInfo[] adapters = cecMgr.getCmdHelper().getSmaInfo();
        Vector devices = new Vector();
        for (int i = 0; adapters != null && i < adapters.length; i++)
        {
            com.ibm.hsc.fsp.cmdhelpers.FspSmaAssignInfo[] assigned = cecMgr.getCmdHelper().getSmaAssignInfo(adapters[i].getDrcIndex());
            for (int j = 0; assigned != null && j < assigned.length; j++)
            {
                com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr = cecMgr.getLparMgr(assigned[j].getLparId().intValue());
                // With isIds the owner string is the id's String.valueOf form; otherwise it is the
                // partition's user-defined name. If the system has no manager for that id, the
                // name is an empty string.
                String owner = isIds ? String.valueOf(assigned[j].getLparId()) : (lparMgr == null ? "" : lparMgr.getUserDefinedName());
                // Filtering uses Vector.contains, that is equals on the owner string, so ids must
                // be given as strings in the id's String.valueOf form; an Integer never equals a
                // String. A null filter keeps every line.
                if (lpars == null || lpars.contains(owner))
                {
                    devices.add(adapters[i].getLocCode().trim() + "," + owner);
                }
            }
        }
        return devices;
    }

    /** The system's partition of the Name or user defined name; 2916 where there is none. */
    private static com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr(OmCecMgr cecMgr, Object lpar) throws PIHscServerException, RException
    {
        // The partition is looked up by its string form. A null input or an unknown partition
        // throws 2916 naming it, with "null" for a null input.
        com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr = (lpar == null) ? null : cecMgr.getLparMgr(lpar.toString());
        if (lparMgr == null) throw new PIHscServerException("2916", new String[] { String.valueOf(lpar) }, null);
        return lparMgr;
    }

    /** The description of the reserved storage device of partitionNameLabel for the operation (deviceDescription); its return code. */
    public CIMValue queryRSDeviceDesc(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // Input 0 is the partition and input 1 the operation code as UnsignedInt8. The helper's
        // reply is a table read by key.
        Hashtable desc = cecMgr.getCmdHelper().queryRSDeviceDescription(lparMgr(cecMgr, in(inParams, 0)).getLparIndexUInt16(),
                (UnsignedInt8) in(inParams, 1));
        // The description goes out by name, but the method returns the reply's RETURN_CODE rather
        // than out()'s 0. If the reply has no RETURN_CODE, it returns 0.
        out(outParams, "deviceDescription", desc.get("DEVICE_DESCRIPTION"));
        Object rc = desc.get("RETURN_CODE");
        return new CIMValue(rc == null ? new UnsignedInt8((short) 0) : rc);
    }

    /** The size of the reserved storage device that partitionId needs with the maximums given (deviceSize). */
    public CIMValue getRequiredRSDeviceSize(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Inputs 1 to 6 go to the helper in order: the partition id, three UnsignedInt64 maximums
        // and two UnsignedInt8 values.
        return out(outParams, "deviceSize", cecMgr.getCmdHelper().getRequiredRSDeviceSize((UnsignedInt16) in(inParams, 1),
                (UnsignedInt64) in(inParams, 2), (UnsignedInt64) in(inParams, 3), (UnsignedInt64) in(inParams, 4),
                (UnsignedInt8) in(inParams, 5), (UnsignedInt8) in(inParams, 6)));
    }

    /** Sets the remote restart status (rrstatus) of partitionName. */
    public CIMValue setRRStatus(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // Input 1 is the partition (2916 when unknown) and input 2 the status string.
        cecMgr.getCmdHelper().setLparRemoteRestartStatus(lparMgr(cecMgr, in(inParams, 1)).getLparIndexUInt16(),
                (String) in(inParams, 2));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * The remote restart of partitionNameLabel of this system on destCECLabel (Name or user defined name;
     * 1586 where there is none): the bean given (propBean) with both systems and the partition, RRReturnCode 1
     * and the Error where the partition cannot be restarted remotely or the destination's hypervisor cannot
     * restart it, else 0.
     */
    private static com.ibm.hsc.client.migration.PIMigPropBean rrBean(OmCecMgr cecMgr, Vector inParams)
            throws PIHscServerException, RException
    {
        // Inputs: 0 the destination system, 1 the partition, 2 an optional PIMigPropBean to fill.
        // The partition is resolved first, so an unknown partition gives 2916 before an unknown
        // destination can give 1586.
        com.ibm.hsc.objmgr.lpar.OmLparMgr lpar = lparMgr(cecMgr, in(inParams, 1));
        // A bean given at input 2 is filled in place and returned; anything else at that position
        // gets a new bean.
        com.ibm.hsc.client.migration.PIMigPropBean bean = (in(inParams, 2) instanceof com.ibm.hsc.client.migration.PIMigPropBean)
                ? (com.ibm.hsc.client.migration.PIMigPropBean) in(inParams, 2) : new com.ibm.hsc.client.migration.PIMigPropBean();
        OmCecMgr dest = destCecMgr(in(inParams, 0));
        bean.setSrcCecMtms(cecMgr.getCecName());
        bean.setDestCecMtms(dest.getCecName());
        bean.setMigratingLparName(lpar.getUserDefinedName());
        // Only one error is recorded, and the partition's own capability is checked first. Worked
        // case: a partition that cannot be restarted remotely, on a destination that also cannot,
        // gives only the partition's error and RRReturnCode 1.
        String error = !lpar.isRemoteRestartPartition() ? "partition " + lpar.getUserDefinedName() + " cannot be restarted remotely"
                : !dest.isRemoteRestartSupported() ? "managed system " + dest.getCecName() + " cannot restart partitions remotely" : null;
        if (error != null)
        {
            bean.addError(error);
        }
        // RRReturnCode 0 is what lets doRemoteRestart send its command.
        bean.setProperty("RRReturnCode", Integer.valueOf(error == null ? 0 : 1));
        return bean;
    }

    private static OmCecMgr destCecMgr(Object name) throws PIHscServerException, RException
    {
        // Scans every known system manager; a null name skips the loop and falls through to 1586.
        // The first manager whose system name or UserDefinedName property equals the name wins.
        for (Iterator i = OmCecMgr.getCecMgrHash().values().iterator(); name != null && i.hasNext();)
        {
            OmCecMgr cec = (OmCecMgr) i.next();
            // Reading UserDefinedName can throw RException, which ends the scan.
            if (name.equals(cec.getCecName()) || name.equals(cec.getObject().getProperty("UserDefinedName")))
            {
                return cec;
            }
        }
        throw new PIHscServerException("1586", new String[] { String.valueOf(name) }, null);
    }

    /**
     * Only validates: no command goes to either system, and the filled bean goes back under
     * rrPropBeanStringToClient.
     */
    public CIMValue validateRemoteRestart(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        return out(outParams, "rrPropBeanStringToClient", rrBean(cecMgr, inParams));
    }

    /** Restarts the partition on the destination (REMOTE_RESTART_PARTITION) where it validates; DestLparId its id there. */
    public CIMValue doRemoteRestart(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        com.ibm.hsc.client.migration.PIMigPropBean bean = rrBean(cecMgr, inParams);
        // REMOTE_RESTART_PARTITION is sent only for a validated bean (RRReturnCode 0). Otherwise
        // the bean goes back with its error and no command is sent.
        if (bean.getRRReturnCode() == 0)
        {
            // The command runs on the destination's command helper and names this system and the
            // partition's index here.
            UnsignedInt16 destId = destCecMgr(in(inParams, 0)).getCmdHelper().remoteRestart("REMOTE_RESTART_PARTITION",
                    cecMgr.getCecName(), lparMgr(cecMgr, in(inParams, 1)).getLparIndexUInt16());
            // A null id from the destination is reported as partition id 0.
            bean.setDestLparId(destId == null ? 0 : destId.intValue());
        }
        return out(outParams, "rrPropBeanStringToClient", bean);
    }

    /** Stops the partition's remote restart on the destination (ABORT_REMOTE_RESTART). */
    public CIMValue abortRemoteRestart(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        com.ibm.hsc.client.migration.PIMigPropBean bean = rrBean(cecMgr, inParams);
        // ABORT_REMOTE_RESTART is sent whatever RRReturnCode rrBean set. Here rrBean only resolves
        // the systems and fills the returned bean.
        destCecMgr(in(inParams, 0)).getCmdHelper().remoteRestart("ABORT_REMOTE_RESTART", cecMgr.getCecName(),
                lparMgr(cecMgr, in(inParams, 1)).getLparIndexUInt16());
        return out(outParams, "rrPropBeanStringToClient", bean);
    }

    /** Recovers a remote restart that failed (RECOVER_REMOTE_RESTART with recoverMode and forceFlag). */
    public CIMValue recoverLparRemoteRestart(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // rrBean sees only inputs 0 and 1, so inputs 2 and 3 (recoverMode and forceFlag) are never
        // taken for a bean and a new bean is always returned. subList needs at least two inputs,
        // else it throws IndexOutOfBoundsException.
        Vector rrIn = new Vector(inParams.subList(0, 2));
        com.ibm.hsc.client.migration.PIMigPropBean bean = rrBean(cecMgr, rrIn);
        // Input 2 is passed as given; input 3 becomes "1" only for Boolean TRUE, else "0".
        destCecMgr(in(inParams, 0)).getCmdHelper().remoteRestart("RECOVER_REMOTE_RESTART", cecMgr.getCecName(),
                lparMgr(cecMgr, in(inParams, 1)).getLparIndexUInt16(), in(inParams, 2), Boolean.TRUE.equals(in(inParams, 3)) ? "1" : "0");
        return out(outParams, "rrPropBeanStringToClient", bean);
    }

    /** Removes the partition that the other system restarted from this one (CLEAN_REMOTE_RESTARTED_LPAR). */
    public CIMValue cleanRemoteRestartedLparAtSource(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // The partition is resolved here (2916 when unknown) and cleaned before the bean is
        // filled; no destination system is involved.
        com.ibm.hsc.objmgr.lpar.OmLparMgr lpar = lparMgr(cecMgr, in(inParams, 1));
        cecMgr.getCmdHelper().cleanRemoteRestartedLpar(lpar.getLparIndexUInt16());
        com.ibm.hsc.client.migration.PIMigPropBean bean = (in(inParams, 2) instanceof com.ibm.hsc.client.migration.PIMigPropBean)
                ? (com.ibm.hsc.client.migration.PIMigPropBean) in(inParams, 2) : new com.ibm.hsc.client.migration.PIMigPropBean();
        bean.setSrcCecMtms(cecMgr.getCecName());
        bean.setMigratingLparName(lpar.getUserDefinedName());
        return out(outParams, "rrPropBeanStringToClient", bean);
    }

    /**
     * The I/O slots of a dynamic change that did not complete (their pending lock owner is not the current
     * one) of the partitions lparNames (all where it holds none), PIIOSlotDataBeans (slots).
     */
    public CIMValue GetRecoverableIOSlots(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // Input 0 filters by user-defined name, and a null or empty filter keeps every recoverable
        // slot. With a filter, a slot without LparId is dropped, as is a slot whose id has no
        // manager on this system.
        Vector names = (Vector) in(inParams, 0);
        Vector slots = new Vector();
        for (Iterator i = cecMgr.getCmdHelper().getIoSlots().iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean slot = (com.ibm.hsc.client.PIDataBean) i.next();
            Object lparId = slot.getProperty("LparId");
            com.ibm.hsc.objmgr.lpar.OmLparMgr lpar = (lparId == null) ? null : cecMgr.getLparMgr(((Number) lparId).intValue());
            // Recoverable must be Boolean TRUE; a slot without that property counts as not
            // recoverable.
            if (Boolean.TRUE.equals(slot.getProperty("Recoverable"))
                    && (names == null || names.isEmpty() || (lpar != null && names.contains(lpar.getUserDefinedName()))))
            {
                slots.add(slot);
            }
        }
        return out(outParams, "slots", slots);
    }

    /** Sets the reserved attribute (RsrvdSlotAttr) of the I/O slot DRCIndex. */
    public CIMValue MMSetReservedSlot(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the slot's DRC index (UnsignedInt32) and input 1 the reserved attribute
        // (UnsignedInt8).
        cecMgr.getCmdHelper().setIoSlotReservedAttribute((UnsignedInt32) in(inParams, 0), (UnsignedInt8) in(inParams, 1));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The LDAP authentication status of the system's service processor (ldapAuthStatus). */
    public CIMValue getLdapAuthenticationStatus(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        return out(outParams, "ldapAuthStatus", cecMgr.getCmdHelper().getLdapAuthenticationStatus());
    }

    // ---- Host Ethernet Adapters (FspHEACmds): an adapter by its DRC index (AdapterId), its port groups and physical ports

    /** The system's Host Ethernet Adapters of the ids (all where there are none). */
    static List heaAdapters(OmCecMgr cecMgr, Vector ids) throws PIHscServerException
    {
        // Reads every adapter the HEA commands report, then filters. Null entries are skipped. Ids
        // are compared with contains against getDrcIndex().toString(), so they must be given in
        // that string form. A null or empty list keeps every adapter.
        com.ibm.hsc.fsp.cmdhelpers.FspHEAInfo[] heas = com.ibm.hsc.fsp.cmdhelpers.FspHEACmds.getInstance().getAllPhysicalHEAInfo(cecMgr.getCmdMgr());
        List adapters = new java.util.ArrayList();
        for (int i = 0; i < heas.length; i++)
        {
            if (heas[i] != null && (ids == null || ids.isEmpty() || ids.contains(heas[i].getDrcIndex().toString())))
            {
                adapters.add(heas[i]);
            }
        }
        return adapters;
    }

    /**
     * Each physical port (a port group's where onePerGroup) of the adapters and port groups (all where
     * none are given), as {DRC index, port group id, port id}.
     */
    private static List heaPorts(OmCecMgr cecMgr, Vector ids, Vector groups, boolean onePerGroup) throws PIHscServerException
    {
        List ports = new java.util.ArrayList();
        // One capability query per adapter, with the boolean option false.
        for (Iterator i = heaAdapters(cecMgr, ids).iterator(); i.hasNext();)
        {
            UnsignedInt32 drc = ((com.ibm.hsc.fsp.cmdhelpers.FspHEAInfo) i.next()).getDrcIndex();
            com.ibm.hsc.fsp.cmdhelpers.FspHEACapInfo caps = com.ibm.hsc.fsp.cmdhelpers.FspHEACmds.getInstance().getPhysicalHEACapInfo(cecMgr.getCmdMgr(), drc, false);
            // pgids and ppids are read as parallel arrays: index p names a port group and a
            // physical port in it.
            UnsignedInt8[] pgids = caps.getPortGroupIds();
            UnsignedInt8[] ppids = caps.getPhysicalPortIds();
            for (int p = 0; p < pgids.length; p++)
            {
                // A group filter entry matches either the UnsignedInt8 id itself or its string
                // form.
                boolean wanted = groups == null || groups.isEmpty() || groups.contains(pgids[p]) || groups.contains(pgids[p].toString());
                // With onePerGroup, only the entry whose physical port id is 0 is kept, giving one
                // entry per port group. Worked case: pgids [0,0,1,1] with ppids [0,1,0,1] give
                // (0,0) and (1,0); without onePerGroup, all four entries are returned.
                if (wanted && (!onePerGroup || ppids[p].intValue() == 0))
                {
                    // Each entry is {DRC index, port group id, physical port id}; heaBean and the
                    // port queries index it by position.
                    ports.add(new Object[] { drc, pgids[p], ppids[p] });
                }
            }
        }
        return ports;
    }

    private static com.ibm.hsc.client.PIDataBean heaBean(com.ibm.hsc.client.PIDataBean bean, Object[] port)
    {
        // AdapterId is stored as the string of the DRC index; the Set methods turn it back with
        // new UnsignedInt32(String).
        bean.setProperty("AdapterId", port[0].toString());
        bean.setProperty("PortGroupId", port[1]);
        // PhysicalPortId is copied only into physical-port beans. Port-group and logical-port
        // beans get only the adapter and group from the tuple.
        if (port.length > 2 && bean instanceof com.ibm.hsc.client.PIHEAPhyPortBean)
        {
            bean.setProperty("PhysicalPortId", port[2]);
        }
        return bean;
    }

    /** The adapters (heaAdapterId): a PIHEABean each with its AdapterId, LocationCode, AdapterState (heaInfoList). */
    public CIMValue GetHEAPhysicalDeviceInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        Vector beans = new Vector();
        // Input 0 is the adapter id filter, given as strings; see heaAdapters.
        for (Iterator i = heaAdapters(cecMgr, (Vector) in(inParams, 0)).iterator(); i.hasNext();)
        {
            com.ibm.hsc.fsp.cmdhelpers.FspHEAInfo hea = (com.ibm.hsc.fsp.cmdhelpers.FspHEAInfo) i.next();
            com.ibm.hsc.client.PIHEABean bean = new com.ibm.hsc.client.PIHEABean();
            bean.setProperty("AdapterId", hea.getDrcIndex().toString());
            // The location code is trimmed; a null one stays null.
            bean.setProperty("LocationCode", hea.getLocCode() == null ? null : hea.getLocCode().trim());
            bean.setProperty("AdapterState", hea.getAdapterState());
            beans.add(bean);
        }
        return out(outParams, "heaInfoList", beans);
    }

    /** The port groups (heaAdapterId, portGroupId): a PIHEAPortGroupBean each with its CurrMCSValue, PendMCSValue (portGroupInfoList). */
    public CIMValue GetHEAPortGroupInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        Vector beans = new Vector();
        // onePerGroup is true, so exactly one port group query goes out per group, not per
        // physical port.
        for (Iterator i = heaPorts(cecMgr, (Vector) in(inParams, 0), (Vector) in(inParams, 1), true).iterator(); i.hasNext();)
        {
            Object[] port = (Object[]) i.next();
            com.ibm.hsc.fsp.cmdhelpers.FspHEAPortGroupInfo group = com.ibm.hsc.fsp.cmdhelpers.FspHEACmds.getInstance()
                    .getFspHEAPortGroupInfo(cecMgr.getCmdMgr(), (UnsignedInt32) port[0], (UnsignedInt8) port[1]);
            com.ibm.hsc.client.PIDataBean bean = heaBean(new com.ibm.hsc.client.PIHEAPortGroupBean(), port);
            bean.setProperty("CurrMCSValue", group.getCurrMCSValue());
            bean.setProperty("PendMCSValue", group.getPendMCSValue());
            beans.add(bean);
        }
        return out(outParams, "portGroupInfoList", beans);
    }

    /** The physical ports' configuration (GET_HEA_PHYSICAL_PORT_CONFIG_INFO), a PIHEAPhyPortBean each (physicalPortInfoList). */
    public CIMValue GetHEAPhysicalPortInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        Vector beans = new Vector();
        // onePerGroup is false, so one configuration query goes out per physical port.
        for (Iterator i = heaPorts(cecMgr, (Vector) in(inParams, 0), (Vector) in(inParams, 1), false).iterator(); i.hasNext();)
        {
            Object[] port = (Object[]) i.next();
            com.ibm.hsc.fsp.cmdhelpers.FspHEAPhysicalPortConfig config = com.ibm.hsc.fsp.cmdhelpers.FspHEACmds.getInstance()
                    .getHEAPhysicalPortConfigInfo(cecMgr.getCmdMgr(), (UnsignedInt32) port[0], (UnsignedInt8) port[1], (UnsignedInt8) port[2]);
            com.ibm.hsc.client.PIDataBean bean = heaBean(new com.ibm.hsc.client.PIHEAPhyPortBean(), port);
            bean.setProperty("ConfigSpeed", config.getConfigSpeed());
            bean.setProperty("ConfigDuplex", config.getConfigDuplex());
            bean.setProperty("ConfigFlowControl", config.getConfigFlowControl());
            bean.setProperty("MaxRcvPktSize", config.getConfigMaxRcvPktSize());
            bean.setProperty("PromiscLparId", config.getConfigPromiscLparId());
            beans.add(bean);
        }
        return out(outParams, "physicalPortInfoList", beans);
    }

    /** The physical ports' counters (GET_HEA_PHYSICAL_PORT_COUNTERS), a PIHEAPhyPortBean each (phyPortCounterList). */
    public CIMValue GetPhysicalPortCounters(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        Vector beans = new Vector();
        for (Iterator i = heaPorts(cecMgr, (Vector) in(inParams, 0), (Vector) in(inParams, 1), false).iterator(); i.hasNext();)
        {
            Object[] port = (Object[]) i.next();
            Hashtable counters = com.ibm.hsc.fsp.cmdhelpers.FspHEACmds.getInstance().getHEAPhysicalPortCounters(cecMgr.getCmdMgr(),
                    (UnsignedInt32) port[0], (UnsignedInt8) port[1], (UnsignedInt8) port[2]);
            // Every counter of the reply becomes a bean property under its own name, except the
            // ERROR_ fields.
            beans.add(setFields(heaBean(new com.ibm.hsc.client.PIHEAPhyPortBean(), port), counters));
        }
        return out(outParams, "phyPortCounterList", beans);
    }

    /**
     * The logical ports of the port groups of the adapters (GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP) of the
     * partitions of the ids or names (all where none are given; of none where the port is not assigned),
     * a PIHEALogPortBean each (LogicalPortId its place in the port group's list, from 1); where recoverable,
     * only those whose pending owner is not their current one. The HEA recovery (PIHEADlparRecovery2) reads them too.
     */
    static Vector heaLogicalPorts(OmCecMgr cecMgr, Vector ids, Vector groups, Vector lparIds, Vector lparNames,
            boolean recoverable) throws PIHscServerException, RException
    {
        Vector beans = new Vector();
        // Port groups come from heaPorts with onePerGroup, so each group's logical port list is
        // fetched once.
        for (Iterator i = heaPorts(cecMgr, ids, groups, true).iterator(); i.hasNext();)
        {
            Object[] group = (Object[]) i.next();
            Hashtable list = com.ibm.hsc.fsp.cmdhelpers.FspHEACmds.getInstance().getLogicalPortInfoPerPortGroup(cecMgr.getCmdMgr(),
                    (UnsignedInt32) group[0], (UnsignedInt8) group[1]);
            // A null reply counts as no entries; otherwise LOGICAL_PORT_LIST_ holds one table per
            // logical port.
            Object[] entries = (list == null) ? new Object[0] : (Object[]) list.get("LOGICAL_PORT_LIST_");
            for (int e = 0; e < entries.length; e++)
            {
                com.ibm.hsc.fsp.cmdhelpers.FspHEALogicalPort port = new com.ibm.hsc.fsp.cmdhelpers.FspHEALogicalPort((Hashtable) entries[e]);
                com.ibm.hsc.objmgr.lpar.OmLparMgr lpar = cecMgr.getLparMgr(port.getLparId().intValue());
                String name = (lpar == null) ? null : lpar.getUserDefinedName();
                // With no id filter and no name filter, every port is kept. Otherwise a port is
                // kept when its LparId string is in lparIds or its partition's user-defined name
                // is in lparNames.
                boolean all = (lparIds == null || lparIds.isEmpty()) && (lparNames == null || lparNames.isEmpty());
                boolean wanted = all || (lparIds != null && lparIds.contains(port.getLparId().toString()))
                        || (lparNames != null && lparNames.contains(name));
                // A port is pending when either the lock owner id or the lock owner class differs
                // between current and pending.
                boolean pending = !port.getCurLockOwnerId().equals(port.getPendLockOwnerId())
                        || !port.getCurLockOwnerClass().equals(port.getPendLockOwnerClass());
                if (wanted && (!recoverable || pending))
                {
                    com.ibm.hsc.client.PIDataBean bean = heaBean(new com.ibm.hsc.client.PIHEALogPortBean(), group);
                    bean.setProperty("LogicalPortDrcIndex", port.getDrcIndex());
                    // LogicalPortId is the entry's position in the group's full list, counted from
                    // 1 before any filter applies. Worked case: if only the third entry passes the
                    // filters, its bean still has LogicalPortId 3.
                    bean.setProperty("LogicalPortId", new UnsignedInt16(e + 1));
                    bean.setProperty("LparId", port.getLparId());
                    bean.setProperty("LparName", name);
                    bean.setProperty("PhysicalPortId", port.getPhysicalPortId());
                    bean.setProperty("DrcName", port.getDrcName());
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /** The logical ports (heaAdapterId, portGroupId, lParID, lParName) as PIHEALogPortBeans (logicalPortInfoList). */
    public CIMValue GetHEALogicalPortInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // Inputs: 0 adapter ids, 1 port group ids, 2 partition ids, 3 partition names, each
        // compared as the helpers describe. Every port is returned, pending or not.
        return out(outParams, "logicalPortInfoList", heaLogicalPorts(cecMgr, (Vector) in(inParams, 0), (Vector) in(inParams, 1),
                (Vector) in(inParams, 2), (Vector) in(inParams, 3), false));
    }

    /**
     * The logical ports of a dynamic change that did not complete (their pending owner is not the current
     * one), each bean in its encoded form, as IdpHeaTasks reads them.
     */
    public CIMValue GetHEARecoverableLogicalPorts(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        Vector encoded = new Vector();
        for (Iterator i = heaLogicalPorts(cecMgr, (Vector) in(inParams, 0), (Vector) in(inParams, 1), (Vector) in(inParams, 2),
                (Vector) in(inParams, 3), true).iterator(); i.hasNext();)
        {
            // Each bean is sent in its encoded form rather than as the bean itself, unlike
            // GetHEALogicalPortInfo.
            encoded.add(((com.ibm.hsc.client.PIDataBean) i.next()).encode());
        }
        return out(outParams, "logicalPortInfoList", encoded);
    }

    /**
     * The logical Host Ethernet Adapters (an adapter and a partition with logical ports on it) of the adapters
     * and partitions given (heaAdapterId, lParId or lParID, lParName), a PILHEABean each with the partition's
     * assignment (GET_LOGICAL_HEA_ASSIGNMENT_INFO_V2); where recoverable, those with a recoverable logical port.
     */
    private static Vector logicalHeas(OmCecMgr cecMgr, Vector inParams, boolean recoverable) throws PIHscServerException, RException
    {
        Vector beans = new Vector();
        java.util.Set seen = new java.util.HashSet();
        // The port group filter is null, so every group of the selected adapters is read. Inputs
        // 0, 1 and 2 are adapter ids, partition ids and partition names.
        for (Iterator i = heaLogicalPorts(cecMgr, (Vector) in(inParams, 0), null, (Vector) in(inParams, 1), (Vector) in(inParams, 2),
                recoverable).iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean port = (com.ibm.hsc.client.PIDataBean) i.next();
            UnsignedInt16 lparId = (UnsignedInt16) port.getProperty("LparId");
            // Ports with LparId 0xffff are skipped, and the seen set keys on adapter and
            // partition, so one bean is made per pair. Worked case: two ports of partition 3 on
            // adapter 7, plus one with 0xffff, give one bean, for 7/3.
            if (lparId.intValue() == 0xffff || !seen.add(port.getProperty("AdapterId") + "/" + lparId))
            {
                continue;
            }
            // Every field of the logical HEA reply is copied first. AdapterId, LparId and LparName
            // are set afterwards, so they replace any reply field of the same name.
            com.ibm.hsc.client.PIDataBean bean = setFields(new com.ibm.hsc.client.PILHEABean(), com.ibm.hsc.fsp.cmdhelpers.FspHEACmds
                    .getInstance().getLogicalHEAInfo(cecMgr.getCmdMgr(), new UnsignedInt32(port.getProperty("AdapterId").toString()), lparId));
            bean.setProperty("AdapterId", port.getProperty("AdapterId"));
            bean.setProperty("LparId", lparId);
            bean.setProperty("LparName", port.getProperty("LparName"));
            beans.add(bean);
        }
        return beans;
    }

    public CIMValue GetLHEAInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // Output name lHEAInfoList, while GetRecoverableLHEA uses lheaInfoList; callers must read
        // the exact key.
        return out(outParams, "lHEAInfoList", logicalHeas(cecMgr, inParams, false));
    }

    public CIMValue GetRecoverableLHEA(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // Only pairs that have a port whose pending lock owner differs from its current one.
        return out(outParams, "lheaInfoList", logicalHeas(cecMgr, inParams, true));
    }

    /** Sets a physical port's configuration from its bean (phyPortEncodedBean, the keys GetHEAPhysicalPortInfo gives). */
    public CIMValue SetPhysicalPortConfiguration(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.common.util.PropertyBean bean = (com.ibm.hsc.common.util.PropertyBean) in(inParams, 0);
        // AdapterId is parsed back from the string form the Get methods store. The other
        // properties must already have the exact unsigned types cast here, in the order the helper
        // takes them.
        com.ibm.hsc.fsp.cmdhelpers.FspHEACmds.getInstance().setPhysicalPortConfiguration(cecMgr.getCmdMgr(),
                new UnsignedInt32(bean.getProperty("AdapterId").toString()), (UnsignedInt8) bean.getProperty("PortGroupId"),
                (UnsignedInt8) bean.getProperty("PhysicalPortId"), (UnsignedInt16) bean.getProperty("MaxRcvPktSize"),
                (UnsignedInt16) bean.getProperty("PromiscLparId"), (UnsignedInt8) bean.getProperty("ConfigSpeed"),
                (UnsignedInt8) bean.getProperty("ConfigDuplex"), (UnsignedInt8) bean.getProperty("ConfigFlowControl"));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Sets a port group's pending multi-core scaling value from its bean (portGroupEncodedBean: AdapterId, PortGroupId, PendMCSValue). */
    public CIMValue SetPendingMCSValue(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.common.util.PropertyBean bean = (com.ibm.hsc.common.util.PropertyBean) in(inParams, 0);
        // AdapterId is parsed from its string form; PendMCSValue must be an UnsignedInt16.
        com.ibm.hsc.fsp.cmdhelpers.FspHEACmds.getInstance().setPendMCSVal(cecMgr.getCmdMgr(),
                new UnsignedInt32(bean.getProperty("AdapterId").toString()), (UnsignedInt8) bean.getProperty("PortGroupId"),
                (UnsignedInt16) bean.getProperty("PendMCSValue"));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    // ---- SR-IOV adapters: an adapter by its id (AdapterId) and its slot's DRC index (SlotId)

    /** The system's SR-IOV adapters of the ids (all where there are none), as SRIOVAdapter2 beans. */
    static List sriovAdapters(OmCecMgr cecMgr, Vector ids) throws PIHscServerException
    {
        List adapters = new java.util.ArrayList();
        // Each list entry is a Hashtable. ADAPTER_ID is read directly as UnsignedInt16 for both
        // the filter and the bean.
        Object[] list = cecMgr.getCmdHelper().getSRIOVAdapterList();
        for (int i = 0; i < list.length; i++)
        {
            Hashtable entry = (Hashtable) list[i];
            com.ibm.hsc.fsp.cmdhelpers.FspSRIOVAdapterList adapter = new com.ibm.hsc.fsp.cmdhelpers.FspSRIOVAdapterList(entry);
            UnsignedInt16 id = (UnsignedInt16) entry.get("ADAPTER_ID");
            boolean wanted = ids == null || ids.isEmpty();
            // Unlike the HEA adapter ids, these ids are compared as numbers. Each must be a
            // Number: Integer 2 matches ADAPTER_ID 2, and a String throws ClassCastException. The
            // loop stops at the first match.
            for (int j = 0; !wanted && j < ids.size(); j++)
            {
                wanted = ((Number) ids.get(j)).intValue() == id.intValue();
            }
            if (wanted)
            {
                com.ibm.hsc.client.sriov.SRIOVAdapter2 bean = new com.ibm.hsc.client.sriov.SRIOVAdapter2();
                bean.setAdapterId(id);
                bean.setSlotId(adapter.getDRCIndex());
                bean.setConfigState(adapter.getSRIOVConfigState());
                bean.setProperty("Status", adapter.getSRIOVStatus());
                adapters.add(bean);
            }
        }
        return adapters;
    }

    /** The SR-IOV adapters of adapterIds (all where it holds none), SRIOVAdapter2 beans. */
    public CIMValue getSRIOVAdapters2(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        return out(outParams, "adapters", new Vector(sriovAdapters(cecMgr, (Vector) in(inParams, 0))));
    }

    /**
     * The physical ports of the configured adapters of adapterIds, of the port type (type, all where null) and
     * port ids (portNom, all where it holds none): SRIOVPhysicalPort2 beans (AdapterId, SlotId, PortId,
     * PortType, PortLabel, PortSubLabel, LocationCode, PortVFLimit, LogicalPorts).
     */
    public CIMValue getSRIOVPhysicalPorts(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        return out(outParams, "physicalPorts", sriovPhysicalPorts(cecMgr, (Vector) in(inParams, 0), (UnsignedInt8) in(inParams, 1),
                (Vector) in(inParams, 2)));
    }

    private static Vector sriovPhysicalPorts(OmCecMgr cecMgr, Vector ids, UnsignedInt8 type, Vector portIds) throws PIHscServerException
    {
        Vector ports = new Vector();
        for (Iterator i = sriovAdapters(cecMgr, ids).iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean adapter = (com.ibm.hsc.client.PIDataBean) i.next();
            // Adapters with ConfigState 0 are skipped, so no port query goes out for them.
            if (((Number) adapter.getProperty("ConfigState")).intValue() == 0)
            {
                continue;
            }
            Vector physical = cecMgr.getCmdHelper().getSRIOVAdapter((UnsignedInt32) adapter.getProperty("SlotId")).getPhysicalPorts();
            for (int p = 0; p < physical.size(); p++)
            {
                com.ibm.hsc.fsp.cmdhelpers.FspSRIOVPhysicalPort port = (com.ibm.hsc.fsp.cmdhelpers.FspSRIOVPhysicalPort) physical.get(p);
                // A null type keeps every port type; the port id filter uses contains, that is
                // equals against getPortID().
                if ((type == null || type.equals(port.getPortType())) && (portIds == null || portIds.isEmpty() || portIds.contains(port.getPortID())))
                {
                    com.ibm.hsc.client.sriov.SRIOVPhysicalPort2 bean = new com.ibm.hsc.client.sriov.SRIOVPhysicalPort2();
                    bean.setProperty("AdapterId", adapter.getProperty("AdapterId"));
                    bean.setProperty("SlotId", adapter.getProperty("SlotId"));
                    bean.setProperty("PortId", port.getPortID());
                    bean.setProperty("PortType", port.getPortType());
                    bean.setProperty("PortLabel", port.getPortLabel());
                    bean.setProperty("PortSubLabel", port.getPortSublabel());
                    bean.setProperty("LocationCode", port.getPortLocCode());
                    bean.setProperty("PortVFLimit", port.getPortVFLimit());
                    // LogicalPorts holds only the count of the port's logical ports, not the ports
                    // themselves.
                    bean.setProperty("LogicalPorts", Integer.valueOf(port.getLogicalPortsVec().size()));
                    ports.add(bean);
                }
            }
        }
        return ports;
    }

    /**
     * The logical ports (virtual functions) of the configured adapters of the ids, SRIOVLogicalPort2 beans
     * (AdapterId, SlotId, PortId: the logical port's DRC index, VfType, LparId, LparName, LocationCode,
     * DrcName, Recoverable: its pending lock owner is not the current one).
     */
    static List sriovLogicalPorts(OmCecMgr cecMgr, Vector ids) throws PIHscServerException, RException
    {
        List ports = new java.util.ArrayList();
        for (Iterator i = sriovAdapters(cecMgr, ids).iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean adapter = (com.ibm.hsc.client.PIDataBean) i.next();
            if (((Number) adapter.getProperty("ConfigState")).intValue() == 0)
            {
                continue;
            }
            // One adapter query per configured adapter. Logical ports that no physical port owns
            // come first, then each physical port's ports in port order.
            com.ibm.hsc.fsp.cmdhelpers.FspSRIOVAdapter sriov = cecMgr.getCmdHelper().getSRIOVAdapter((UnsignedInt32) adapter.getProperty("SlotId"));
            Vector vfs = new Vector(sriov.getUnownedLogicalPorts());
            for (int p = 0; p < sriov.getPhysicalPorts().size(); p++)
            {
                vfs.addAll(((com.ibm.hsc.fsp.cmdhelpers.FspSRIOVPhysicalPort) sriov.getPhysicalPorts().get(p)).getLogicalPortsVec());
            }
            for (int v = 0; v < vfs.size(); v++)
            {
                com.ibm.hsc.fsp.cmdhelpers.FspSRIOVLogicalPort vf = (com.ibm.hsc.fsp.cmdhelpers.FspSRIOVLogicalPort) vfs.get(v);
                com.ibm.hsc.objmgr.lpar.OmLparMgr lpar = cecMgr.getLparMgr(vf.getOwningLparID().intValue());
                com.ibm.hsc.client.sriov.SRIOVLogicalPort2 bean = new com.ibm.hsc.client.sriov.SRIOVLogicalPort2();
                bean.setProperty("AdapterId", adapter.getProperty("AdapterId"));
                bean.setProperty("SlotId", adapter.getProperty("SlotId"));
                bean.setProperty("PortId", vf.getDRCIndex());
                bean.setProperty("VfType", vf.getVfType());
                bean.setProperty("LparId", vf.getOwningLparID());
                // LparName is null when the system has no manager for the owning id; the
                // configured and unconfigured queries below split on exactly that.
                bean.setProperty("LparName", lpar == null ? null : lpar.getUserDefinedName());
                bean.setProperty("LocationCode", vf.getLocationCode());
                bean.setProperty("DrcName", vf.getDRCName());
                // A port is Recoverable when either the lock owner id or its class differs between
                // current and pending.
                bean.setProperty("Recoverable", Boolean.valueOf(!vf.getCurrentLockOwnerID().equals(vf.getPendingLockOwnerID())
                        || !vf.getCurrentLockOwnerCLS().equals(vf.getPendingLockOwnerCLS())));
                ports.add(bean);
            }
        }
        return ports;
    }

    /** Whether the list is empty or holds the value (by its number, else as given). */
    private static boolean wanted(Vector filter, Object value)
    {
        // A match is either equals or two Numbers with the same long value. Worked cases: filter
        // [Integer 3] and value Long 3 match; filter ["3"] and value Integer 3 do not. A null
        // value never matches a non-empty filter.
        for (int i = 0; filter != null && value != null && i < filter.size(); i++)
        {
            Object f = filter.get(i);
            if (f.equals(value) || (f instanceof Number && value instanceof Number && ((Number) f).longValue() == ((Number) value).longValue()))
            {
                return true;
            }
        }
        // No match was found: true only for a null or empty filter, which means no filtering.
        return filter == null || filter.isEmpty();
    }

    /** The logical ports assigned to partitions: of the adapters, VF type (type), logical ports (portNums), partitions (lparNames). */
    public CIMValue getSRIOVConfiguredLogicalPorts(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        Vector ports = new Vector();
        for (Iterator i = sriovLogicalPorts(cecMgr, (Vector) in(inParams, 0)).iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean port = (com.ibm.hsc.client.PIDataBean) i.next();
            // Inputs: 0 adapter ids, 1 VF type, 3 logical port ids, 5 partition names. A port
            // counts as configured when its LparName is not null.
            Object type = in(inParams, 1);
            if (port.getProperty("LparName") != null && (type == null || type.equals(port.getProperty("VfType")))
                    && wanted((Vector) in(inParams, 3), port.getProperty("PortId")) && wanted((Vector) in(inParams, 5), port.getProperty("LparName")))
            {
                ports.add(port);
            }
        }
        return out(outParams, "logicalPorts", ports);
    }

    /** The logical ports of the adapters that no partition has (of the logical ports logPortIds). */
    public CIMValue getSRIOVUnconfiguredLogicalPorts2(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        Vector ports = new Vector();
        for (Iterator i = sriovLogicalPorts(cecMgr, (Vector) in(inParams, 0)).iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean port = (com.ibm.hsc.client.PIDataBean) i.next();
            // Unconfigured means LparName is null; input 1 filters by the logical port's DRC
            // index.
            if (port.getProperty("LparName") == null && wanted((Vector) in(inParams, 1), port.getProperty("PortId")))
            {
                ports.add(port);
            }
        }
        return out(outParams, "logicalPorts", ports);
    }

    /** The logical ports of a dynamic change that did not complete, of the adapters, logical ports (portIds) and partitions (lparNames). */
    public CIMValue getRecoverableSRIOVLogicalPorts2(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        Vector ports = new Vector();
        for (Iterator i = sriovLogicalPorts(cecMgr, (Vector) in(inParams, 0)).iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean port = (com.ibm.hsc.client.PIDataBean) i.next();
            // Recoverable must be Boolean TRUE; input 1 filters port ids and input 3 partition
            // names.
            if (Boolean.TRUE.equals(port.getProperty("Recoverable")) && wanted((Vector) in(inParams, 1), port.getProperty("PortId"))
                    && wanted((Vector) in(inParams, 3), port.getProperty("LparName")))
            {
                ports.add(port);
            }
        }
        return out(outParams, "logicalPorts", ports);
    }

    /** Recovers each logical port of the list (logPorts) by clearing its configuration (CLEAR_SRIOV_VF_CONFIG of its DRC index). */
    public CIMValue recoverSRIOVResources2(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is a list of port beans. Each bean's PortId is a DRC index, as sriovLogicalPorts
        // sets it, and gets one clear command, in list order. A failing command stops the loop,
        // with earlier ports already cleared.
        List ports = (List) in(inParams, 0);
        for (int i = 0; ports != null && i < ports.size(); i++)
        {
            cecMgr.getCmdHelper().clearSRIOVVFConfig((UnsignedInt32) ((com.ibm.hsc.common.util.PropertyBean) ports.get(i)).getProperty("PortId"));
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The counters of the physical ports (physPortIds, all where it holds none) of the adapters: SRIOVPhysicalPortStatistics. */
    public CIMValue getSRIOVPhysicalPortStatistics(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        Vector beans = new Vector();
        // Type null means every port type, and input 1 filters physical port ids. Each port gets
        // its own statistics query, with true marking a physical port.
        for (Iterator i = sriovPhysicalPorts(cecMgr, (Vector) in(inParams, 0), null, (Vector) in(inParams, 1)).iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean port = (com.ibm.hsc.client.PIDataBean) i.next();
            beans.add(portStatistics(new com.ibm.hsc.client.sriov.SRIOVPhysicalPortStatistics(), port,
                    cecMgr.getCmdHelper().getSRIOVPortStatistics((UnsignedInt32) port.getProperty("SlotId"), port.getProperty("PortId"), true)));
        }
        return out(outParams, "statistics", beans);
    }

    /** The counters of the logical ports (logPortNums, all where it holds none) of the adapters: SRIOVLogicalPortStatistics. */
    public CIMValue getSRIOVLogicalPortStatistics(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        Vector beans = new Vector();
        for (Iterator i = sriovLogicalPorts(cecMgr, (Vector) in(inParams, 0)).iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean port = (com.ibm.hsc.client.PIDataBean) i.next();
            if (wanted((Vector) in(inParams, 1), port.getProperty("PortId")))
            {
                // false marks a logical port; the PortId passed is the logical port's DRC index.
                beans.add(portStatistics(new com.ibm.hsc.client.sriov.SRIOVLogicalPortStatistics(), port,
                        cecMgr.getCmdHelper().getSRIOVPortStatistics((UnsignedInt32) port.getProperty("SlotId"), port.getProperty("PortId"), false)));
            }
        }
        return out(outParams, "statistics", beans);
    }

    /** The bean with the port's adapter and id and each counter of the reply. */
    private static com.ibm.hsc.client.PIDataBean portStatistics(com.ibm.hsc.client.PIDataBean bean, com.ibm.hsc.client.PIDataBean port,
            Hashtable counters)
    {
        bean.setProperty("AdapterId", port.getProperty("AdapterId"));
        bean.setProperty("PortId", port.getProperty("PortId"));
        // setFields runs after AdapterId and PortId are set, so a reply field with either name
        // replaces it.
        return setFields(bean, counters);
    }

    /** The bean with each field of the reply under its name, but the reply's error fields (ERROR_...). */
    private static com.ibm.hsc.client.PIDataBean setFields(com.ibm.hsc.client.PIDataBean bean, Hashtable fields)
    {
        // Each key is turned into a string and skipped when it starts with ERROR_. Worked case:
        // {SPEED=1, ERROR_CODE=0} sets only SPEED.
        for (Iterator c = fields.keySet().iterator(); c.hasNext();)
        {
            String name = String.valueOf(c.next());
            if (!name.startsWith("ERROR_"))
            {
                bean.setProperty(name, fields.get(name));
            }
        }
        return bean;
    }

    /** Puts the adapter of the bean (adapter: SlotId, ConfigState, AdapterId, AlternateConfig) in its mode (SET_SRIOV_ADAPTER). */
    public CIMValue addSRIOVAdapter2(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.common.util.PropertyBean bean = (com.ibm.hsc.common.util.PropertyBean) in(inParams, 0);
        // AlternateConfig is optional and defaults to 0. SlotId, ConfigState and AdapterId must
        // already be UnsignedInt32, UnsignedInt8 and UnsignedInt16.
        Object directives = bean.getProperty("AlternateConfig");
        cecMgr.getCmdHelper().setSRIOVAdapter(new com.ibm.hsc.fsp.cmdhelpers.FspSRIOVAdapter((UnsignedInt32) bean.getProperty("SlotId"),
                (UnsignedInt8) bean.getProperty("ConfigState"), (UnsignedInt16) bean.getProperty("AdapterId"),
                directives == null ? new UnsignedInt8((short) 0) : (UnsignedInt8) directives));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    public CIMValue setSRIOVAdapter2(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // setSRIOVAdapter2 is the same operation under a second name.
        return addSRIOVAdapter2(op, cecMgr, inParams, outParams);
    }

    /** Moves the adapter's configuration from the slot srcDrc to the slot targetDrc. */
    public CIMValue relocateSRIOVAdapter(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the source slot's DRC index and input 1 the target's.
        cecMgr.getCmdHelper().relocateSRIOVAdapter((UnsignedInt32) in(inParams, 0), (UnsignedInt32) in(inParams, 1));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Clears the statistics of the physical port of the bean (portProperties: SlotId, PortId). */
    public CIMValue clearSRIOVPhysPortStats(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.common.util.PropertyBean port = (com.ibm.hsc.common.util.PropertyBean) in(inParams, 0);
        // true selects physical-port statistics; clearSRIOVLogPortStats below passes false for a
        // logical port.
        cecMgr.getCmdHelper().clearSRIOVPortStatistics((UnsignedInt32) port.getProperty("SlotId"), port.getProperty("PortId"), true);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Clears the statistics of the logical port of the bean (portProperties: SlotId, PortId). */
    public CIMValue clearSRIOVLogPortStats(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.common.util.PropertyBean port = (com.ibm.hsc.common.util.PropertyBean) in(inParams, 0);
        cecMgr.getCmdHelper().clearSRIOVPortStatistics((UnsignedInt32) port.getProperty("SlotId"), port.getProperty("PortId"), false);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Sets the label and sub label of the physical port of the bean (physPort: SlotId, PortId, PortLabel, PortSubLabel). */
    public CIMValue setSRIOVPhysicalPort(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.common.util.PropertyBean port = (com.ibm.hsc.common.util.PropertyBean) in(inParams, 0);
        // PortId is cast to UnsignedInt8 here, while the statistics calls pass it uncast.
        cecMgr.getCmdHelper().setSRIOVPhysicalPort((UnsignedInt32) port.getProperty("SlotId"), (UnsignedInt8) port.getProperty("PortId"),
                (String) port.getProperty("PortLabel"), (String) port.getProperty("PortSubLabel"));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Sets the SR-IOV tuning buffer of the bean (TuningBufferId, TuningBufferDataType, TuningBufferData; no data clears it). */
    public CIMValue setSRIOVTuningBuffer(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        com.ibm.hsc.common.util.PropertyBean bean = (com.ibm.hsc.common.util.PropertyBean) in(inParams, 0);
        Object[] data = (Object[]) bean.getProperty("TuningBufferData");
        // A null TuningBufferData gives a zero-length array rather than null.
        byte[] bytes = new byte[(data == null) ? 0 : data.length];
        for (int i = 0; i < bytes.length; i++) {
            // Each UnsignedInt8 keeps only its low eight bits, so 200 is sent as byte -56 and 255
            // as -1.
            bytes[i] = (byte) ((UnsignedInt8) data[i]).shortValue();
        }
        cecMgr.getCmdHelper().setSRIOVTuningBuffer((UnsignedInt8) bean.getProperty("TuningBufferId"),
                (UnsignedInt8) bean.getProperty("TuningBufferDataType"), bytes);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * This is a locking method. 
     * @return The ID to lock or null.
     * this is needed by the framework to invoke a method.
     * this is used by the lock manager while locking resources
    */    
    public String getLockingID(CIMObjectPath cop, String action, Vector objs)
    {
        // The lock ID is the system name from the path, whatever the action or objects; a path
        // without a Name key gives null.
        return _getObjectName(cop);
    }
    
    /////    Internal helper methods.
    /**
     * get the name out of the ObjectPath.
    */    
    private String _getObjectName(CIMObjectPath cop)
    {
        CIMProperty cp = null;
        String name = null;

        // The first key whose name is exactly Name (case-sensitive) wins, and its value must be a
        // String.
        Vector keys = cop.getKeys();
        int j = keys.size();
        for(int i = 0; i < j; i++)
        {
            cp = (CIMProperty) keys.elementAt(i);
            if (cp.getName().equals("Name"))
            {
                name = (String)cp.getValue().getValue();
                break;
            }
        }
        return (name);
    }    
    
    private void sendBroadcastMsgToOneHmc(OmCecMgr cecMgr, Vector inParams) throws PIHscServerException
    {
        // Inputs 0 to 6, in order: tool type, target id, sender type, sender id, message type,
        // sequence number, and the message bytes as a Vector of UnsignedInt8.
        UnsignedInt32 toolType = (UnsignedInt32) ((CIMProperty)inParams.elementAt(0)).getValue().getValue();
        String hmcId = (String) ((CIMProperty)inParams.elementAt(1)).getValue().getValue();
        UnsignedInt16 senderType = (UnsignedInt16) ((CIMProperty)inParams.elementAt(2)).getValue().getValue();
        String senderId = (String) ((CIMProperty)inParams.elementAt(3)).getValue().getValue();
        UnsignedInt16 msgType = (UnsignedInt16) ((CIMProperty)inParams.elementAt(4)).getValue().getValue();
        UnsignedInt32 msgSequence = (UnsignedInt32) ((CIMProperty)inParams.elementAt(5)).getValue().getValue();
        Vector cimMsgData = (Vector) ((CIMProperty)inParams.elementAt(6)).getValue().getValue();
        byte[] msgData = new byte[cimMsgData.size()];
        for(int i = 0; i < cimMsgData.size(); i++) {
            // byteValue keeps the low eight bits, so 255 becomes -1 in the byte array.
            msgData[i] = ((UnsignedInt8)cimMsgData.elementAt(i)).byteValue(); 
        }
        cecMgr.sendBroadcastMsg(toolType, hmcId, senderType, senderId, msgType, msgSequence, msgData);    
    }
    
    private void sendBroadcastMsgToAllOtherHmcs(OmCecMgr cecMgr, Vector inParams) throws PIHscServerException
    {
        // The sender fields and the message come from inputs 1 to 5. The tool type and target id
        // go to sendBroadcastMsg as null.
        UnsignedInt16 senderType = (UnsignedInt16) ((CIMProperty)inParams.elementAt(1)).getValue().getValue();
        String senderId = (String) ((CIMProperty)inParams.elementAt(2)).getValue().getValue();
        UnsignedInt16 msgType = (UnsignedInt16) ((CIMProperty)inParams.elementAt(3)).getValue().getValue();
        UnsignedInt32 msgSequence = (UnsignedInt32) ((CIMProperty)inParams.elementAt(4)).getValue().getValue();
        Vector cimMsgData = (Vector) ((CIMProperty)inParams.elementAt(5)).getValue().getValue();
        byte[] msgData = new byte[cimMsgData.size()];
        for(int i = 0; i < cimMsgData.size(); i++) {
            msgData[i] = ((UnsignedInt8)cimMsgData.elementAt(i)).byteValue(); 
        }
        cecMgr.sendBroadcastMsg(null, null, senderType, senderId, msgType, msgSequence, msgData);    
    }
	
    private void setHmcConnectionStatus(FspCmdHelper cmdHelper, Vector inParams) throws PIHscServerException
	{
		UnsignedInt16 pollingFrequency = null;
		UnsignedInt8 reportTimeOutsFlag = null;
		// The polling frequency and the timeout report flag are passed as null; only the
		// connection status from input 0 carries a value.
		UnsignedInt8 connectionStatus = (UnsignedInt8) ((CIMProperty)inParams.elementAt(0)).getValue().getValue();

        cmdHelper.setHmcPollingFrequency(pollingFrequency, reportTimeOutsFlag, connectionStatus);    
	}

	private void jdebug(String s)
	{
		// The text is appended directly to the class name, so callers begin it with a separator,
		// such as the leading dot in .setCecTime.
		HMCLogger.log("PIMasterMethProv"+s);
	}

    /**
     * These match the output names that the feature code and time-of-day branches write as
     * literals.
     */
    public static final String S_featureCode      = "featureCode";
 
    public static final String S_Year 			= "Year";
    public static final String S_Month   		= "Month";
    public static final String S_Day   			= "Day";
    public static final String S_Hour   		= "Hour";
    public static final String S_Minute			= "Minute";
    public static final String S_Second   		= "Second";
    public static final String S_MicroSecond	= "MicroSecond";
 
    // ---- service actions on a FRU of the system (the system client's, by their names); each gives the reply's fields as a PICmDataBean

    /** Moves the service action from the FRU at oldLocationCode to the one at newLocationCode. */
    public CIMValue updateService(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the old location code and input 1 the new one. As in each service action
        // below, the reply is wrapped in a PICmDataBean under cmData.
        return out(outParams, "cmData", new com.ibm.hsc.client.PICmDataBean(
                cecMgr.getCmdHelper().updateServiceAction((String) in(inParams, 0), (String) in(inParams, 1))));
    }

    /** Ends the service action on the FRU at locCode. */
    public CIMValue endService(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the location code.
        return out(outParams, "cmData", new com.ibm.hsc.client.PICmDataBean(
                cecMgr.getCmdHelper().endServiceAction((String) in(inParams, 0))));
    }

    /** Sets the status (servActionStatus) of the service action servAction, servActionType on the FRU of fruType at locCode. */
    public CIMValue updateServiceActionStatus(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Inputs pass through unsigned(): input 0 stays a long, inputs 1, 2 and 4 are narrowed to
        // int, and input 3 is the location code string.
        return out(outParams, "cmData", new com.ibm.hsc.client.PICmDataBean(cecMgr.getCmdHelper().updateServiceActionStatus(
                unsigned(in(inParams, 0)), (int) unsigned(in(inParams, 1)), (int) unsigned(in(inParams, 2)),
                (String) in(inParams, 3), (int) unsigned(in(inParams, 4)))));
    }

    /** Moves the service processors' backup PSI link off the FRU of fruType at locCode for the service action. */
    public CIMValue relocateBackupPSILink(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Inputs 0 to 2 get the same conversions as in updateServiceActionStatus; input 3 is the
        // location code.
        return out(outParams, "cmData", new com.ibm.hsc.client.PICmDataBean(cecMgr.getCmdHelper().relocateBackupPsiLink(
                unsigned(in(inParams, 0)), (int) unsigned(in(inParams, 1)), (int) unsigned(in(inParams, 2)), (String) in(inParams, 3))));
    }

    /** Activates the hot FRU of fruType again with the I/O buses busIds (a Vector of their ids). */
    public CIMValue activateHotFRU(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 1 must hold Strings: toArray into a String[] throws ArrayStoreException for any
        // other element. A null list is passed on as null.
        Vector busIds = (Vector) in(inParams, 1);
        return out(outParams, "cmData", new com.ibm.hsc.client.PICmDataBean(cecMgr.getCmdHelper().activateHotFru(
                unsigned(in(inParams, 0)), busIds == null ? null : (String[]) busIds.toArray(new String[busIds.size()]))));
    }

    // ---- the system's temporary partitions and workload groups

    /** The system's temporary partitions, a PILPARDataBean each (LparID, UserDefinedName). */
    public CIMValue getTempLPARDataBeans(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // One name query per temporary partition, in the order the helper lists their ids.
        UnsignedInt16[] ids = cecMgr.getCmdHelper().getTemporaryLparIds();
        Vector beans = new Vector();
        for (int i = 0; i < ids.length; i++)
        {
            com.ibm.hsc.client.PILPARDataBean bean = new com.ibm.hsc.client.PILPARDataBean();
            bean.setProperty("LparID", ids[i]);
            bean.setProperty("UserDefinedName", cecMgr.getCmdHelper().getLparUserDefName(ids[i]));
            beans.add(bean);
        }
        return out(outParams, "lparDataBeans", beans);
    }

    /** How many temporary partitions the system has. */
    public CIMValue getTempPartitionNumber(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // The count is the length of the id list, queried fresh on each call.
        return out(outParams, "count", Integer.valueOf(cecMgr.getCmdHelper().getTemporaryLparIds().length));
    }

    /** Undefines each temporary partition of the system (slot definition state 0, as for a deleted partition); how many. */
    public CIMValue clearTempPartitions(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Each id is set to definition state 0, in order; a failure stops the loop with earlier
        // partitions already undefined. The count returned is how many ids were found.
        UnsignedInt16[] ids = cecMgr.getCmdHelper().getTemporaryLparIds();
        for (int i = 0; i < ids.length; i++)
        {
            cecMgr.setLparSlotDefinitionState(ids[i], new UnsignedInt8((short) 0));
        }
        return out(outParams, "count", Integer.valueOf(ids.length));
    }

    // ---- the I/O resource data (IOR) of the system

    /** The I/O resource data kept in the system's IOR save area (FspIORSaveArea.getSlotBean; A407 where it has none). */
    public CIMValue getIODataBean(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // The save area is read through a new FspIORSaveArea for this system on each call.
        return out(outParams, "ioDataBean", new com.ibm.hsc.client.PIIODataBean(
                new com.ibm.hsc.objmgr.lpar.ior.FspIORSaveArea(cecMgr).getSlotBean()));
    }

    /**
     * The I/O resource data of the slots that no partition owns: they are given to a new temporary
     * partition (CREATE_TEMPORARY_LPAR, SET_IO_SLOT_OWNER_AND_POOL_ID), which is activated and whose
     * terminal gives their data (PIPartitionMethProv2.collectIOR); then they are unassigned again and the
     * temporary partition undefined. With no such slot, no slot.
     */
    public CIMValue IORCollectionForAllUnassignedIO(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        Vector unassigned = new Vector();
        for (Iterator i = cecMgr.getCmdHelper().getIoSlots().iterator(); i.hasNext();)
        {
            com.ibm.hsc.client.PIDataBean slot = (com.ibm.hsc.client.PIDataBean) i.next();
            // A slot with no LparId counts as unassigned; its DrcIndex is kept and later cast to
            // UnsignedInt32.
            if (slot.getProperty("LparId") == null)
            {
                unassigned.add(slot.getProperty("DrcIndex"));
            }
        }
        // If no slot is unassigned, an empty slot bean is returned and no temporary partition is
        // created.
        if (unassigned.isEmpty())
        {
            return out(outParams, "ioDataBean", new com.ibm.hsc.client.PIIODataBean(new com.ibm.hsc.client.PIIORSlotBean()));
        }
        // 0xFFFF is passed as the pool id when the slots are assigned, and as both owner and pool
        // when the finally block releases them.
        UnsignedInt16 none = new UnsignedInt16(0xFFFF);
        // The temporary partition exists from here on, so everything after runs inside try/finally
        // to release the slots and undefine the partition.
        UnsignedInt16 tempId = cecMgr.getCmdHelper().createTemporaryLpar();
        try
        {
            for (Iterator i = unassigned.iterator(); i.hasNext();)
            {
                cecMgr.getCmdHelper().setIoSlotOwnerAndPoolId((UnsignedInt32) i.next(), tempId, none, new UnsignedInt8((short) 1));
            }
            cecMgr.powerOnPartition(tempId, PIFastActivate.POWER_ON_MODE_NORMAL);
            // The returned bean is computed before the finally block runs, so the slots are
            // released and the partition undefined only after its data are collected.
            return out(outParams, "ioDataBean", PIPartitionMethProv2.collectIOR(cecMgr, tempId.intValue()));
        }
        finally
        {
            // Runs whether activation or collection succeeded or threw; a failure inside this
            // block replaces any earlier exception.
            for (Iterator i = unassigned.iterator(); i.hasNext();)
            {
                cecMgr.getCmdHelper().setIoSlotOwnerAndPoolId((UnsignedInt32) i.next(), none, none, new UnsignedInt8((short) 1));
            }
            cecMgr.setLparSlotDefinitionState(tempId, new UnsignedInt8((short) 0));
        }
    }

    /**
     * The partitions of the workload groups (clusters) of the ids in cluster, of every group where it
     * is empty: under each group's id the user defined names of its partitions (GET_LPAR_ATTRIBUTES).
     */
    public CIMValue getLparsInClusters(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // Input 0 lists group ids as strings, compared with the String.valueOf form of each
        // partition's group; null or empty means every group.
        Vector wanted = (Vector) in(inParams, 0);
        com.ibm.hmc.propertybean.cec.PIWlmClusterPropertyBean clusters = new com.ibm.hmc.propertybean.cec.PIWlmClusterPropertyBean();
        // The TreeMap sorts the partitions by their keys in the manager hash, so the names within
        // a group appear in that key order.
        java.util.TreeMap lparMgrs = new java.util.TreeMap(cecMgr.getLparMgrHash());
        for (Iterator i = lparMgrs.values().iterator(); i.hasNext();)
        {
            com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr = (com.ibm.hsc.objmgr.lpar.OmLparMgr) i.next();
            UnsignedInt16 group = lparMgr.getClusterGroup();
            String id = String.valueOf(group);
            // Partitions with no group, or with NO_CLUSTER, are left out. Worked case: A and B in
            // a group whose string form is 5, C in 7, and filter ["5"] give {"5": [A, B]}.
            if (group != null && group.intValue() != PIClusterModifier.NO_CLUSTER
                    && (wanted == null || wanted.isEmpty() || wanted.contains(id)))
            {
                Vector names = (Vector) clusters.getProperty(id);
                if (names == null)
                {
                    clusters.setProperty(id, names = new Vector());
                }
                names.add(lparMgr.getUserDefinedName());
            }
        }
        return out(outParams, "clusterBean", clusters);
    }

    /**
     * Reads the encapsulated state (reserved storage device) of the remote restart partition
     * partitionNameLabel (Name or user defined name; 2916 where there is none) again: the bean given
     * (propBean) with the system and the partition, RRReturnCode the reply's RETURN_CODE, or 1 and the
     * Error where the partition cannot be restarted remotely.
     */
    public CIMValue refreshESLparInfo(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        Object name = in(inParams, 1);
        // Input 1 is the partition; the lookup and the 2916 error match lparMgr above.
        com.ibm.hsc.objmgr.lpar.OmLparMgr lpar = (name == null) ? null : cecMgr.getLparMgr(name.toString());
        if (lpar == null) throw new PIHscServerException("2916", new String[] { String.valueOf(name) }, null);
        com.ibm.hsc.client.migration.PIMigPropBean bean = (in(inParams, 2) instanceof com.ibm.hsc.client.migration.PIMigPropBean)
                ? (com.ibm.hsc.client.migration.PIMigPropBean) in(inParams, 2) : new com.ibm.hsc.client.migration.PIMigPropBean();
        bean.setSrcCecMtms(cecMgr.getCecName());
        bean.setMigratingLparName(lpar.getUserDefinedName());
        // rc starts at 1, the value kept when the partition cannot be restarted remotely.
        // Otherwise the reply's RETURN_CODE replaces it, and a reply without one gives
        // RRReturnCode 0.
        Object rc = Integer.valueOf(1);
        if (!lpar.isRemoteRestartPartition())
        {
            bean.addError("partition " + lpar.getUserDefinedName() + " cannot be restarted remotely");
        }
        else
        {
            rc = cecMgr.getCmdHelper().refreshLparEsInfo(lpar.getLparIndexUInt16()).get("RETURN_CODE");
        }
        bean.setProperty("RRReturnCode", Integer.valueOf(rc == null ? 0 : ((Number) rc).intValue()));
        return out(outParams, "rrPropBeanStringToClient", bean);
    }

    // ---- the system's capabilities and settings

    /** Whether the service processor lists the nodes whose DCAs concurrent maintenance may replace (its capability). */
    public CIMValue isGetNodesWithCmEligibleDCAsSupported(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Capabilities are read with false and null, and the answer is output as a Boolean named
        // supported.
        return out(outParams, "supported", Boolean.valueOf(cecMgr.getFspCapabilities(false, null).isGetNodesWithEligibleDCAsSupported()));
    }

    /** The location codes of those nodes; a service processor without the capability refuses (2970). */
    public CIMValue getNodesWithCmEligibleDCAs(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // The same capability check; when the service processor lacks it, the call is refused with
        // 2970 naming the system.
        if (!cecMgr.getFspCapabilities(false, null).isGetNodesWithEligibleDCAsSupported())
            throw new PIHscServerException("2970", new String[] { "the service processor of " + cecMgr.getCecName()
                    + " lists no nodes with eligible DCAs" }, null);
        return out(outParams, "nodes", cecMgr.getCmdHelper().getNodesWithEligibleDcas());
    }

    /**
     * The system's service partition (its ServPartID), as a PILPARDataBean (LparID, UserDefinedName):
     * of the partitions' beans given (lpars), where there are any, else of the system's partitions.
     */
    public CIMValue getServicePartitions(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // ServPartID is the service partition's id. When it is null, no given bean matches and no
        // bean is built.
        Object service = cecMgr.getObject().getProperty("ServPartID");
        List given = (List) in(inParams, 0);
        Vector beans = new Vector();
        com.ibm.hsc.objmgr.lpar.OmLparMgr lpar = (service == null) ? null : cecMgr.getLparMgr(((Number) service).intValue());
        // Given beans are filtered by comparing their LparID, parsed from its string form, with
        // ServPartID; matching beans go back unchanged.
        for (int i = 0; given != null && i < given.size(); i++)
        {
            Object id = ((com.ibm.hsc.client.PILPARDataBean) given.get(i)).getProperty("LparID");
            if (service != null && id != null && Integer.parseInt(id.toString()) == ((Number) service).intValue())
                beans.add(given.get(i));
        }
        // The system's own bean is built only when no beans were given, so a given list without
        // the service partition returns an empty list.
        if ((given == null || given.isEmpty()) && lpar != null)
        {
            com.ibm.hsc.client.PILPARDataBean bean = new com.ibm.hsc.client.PILPARDataBean();
            bean.setProperty("LparID", lpar.getLparIndexUInt16());
            bean.setProperty("UserDefinedName", lpar.getUserDefinedName());
            beans.add(bean);
        }
        return out(outParams, "lpars", beans);
    }

    /** Keeps the prefix of the partitions' virtual Ethernet MAC addresses in the system's save area. */
    public CIMValue setVirtualEthernetMACAddressPrefix(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the prefix string, stored through the system's save area.
        cecMgr.getSaveArea().setVirtEthernetMacAddrPrefix((String) in(inParams, 0));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Gives the hypervisor the key of the partitions' RMC connections (SET_RMC_KEY key, keyLength). */
    public CIMValue setRmcKey(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the key and input 1 the key length, both as strings.
        cecMgr.getCmdHelper().setRmcKey((String) in(inParams, 0), (String) in(inParams, 1));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Sets the hypervisor's migration policy of inactive partitions' profiles (SET_INACTIVE_PROFILE_MIGRATION_POLICY). */
    public CIMValue setInactiveProfMigPolicy(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException
    {
        // Input 0 is the policy value as UnsignedInt8.
        cecMgr.getCmdHelper().setInactiveProfileMigrationPolicy((UnsignedInt8) in(inParams, 0));
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    // ---- the partitions' shared memory paging, OptiConnect and TCC adapters

    /** The system's partitions of the ids (isIds) or names given, every one (by id) where none are given; 2916 for an unknown one. */
    private static List lparMgrs(OmCecMgr cecMgr, Vector lpars, boolean isIds) throws PIHscServerException, RException
    {
        // With no filter, every partition of the system is returned, in the key order of the
        // manager hash.
        if (lpars == null || lpars.isEmpty())
            return new Vector(new java.util.TreeMap(cecMgr.getLparMgrHash()).values());
        Vector mgrs = new Vector();
        for (int i = 0; i < lpars.size(); i++)
        {
            Object lpar = lpars.get(i);
            // Ids are parsed with Integer.parseInt; names go through lparMgr, which throws 2916
            // itself.
            com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr = isIds ? cecMgr.getLparMgr(Integer.parseInt(lpar.toString())) : null;
            mgrs.add(isIds ? lparMgr : lparMgr(cecMgr, lpar));
            // An unknown id is added as null first and then refused with 2916, so the list is
            // never returned with a null in it.
            if (isIds && lparMgr == null) throw new PIHscServerException("2916", new String[] { lpar.toString() }, null);
        }
        return mgrs;
    }

    /** The names of the partitions whose shared memory the paging service partitions of the ids pspid (primary or secondary) serve. */
    public CIMValue getDependentSMPPartitions(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        // Input 0 lists paging partition ids, which wanted() matches against each partition's
        // primary and secondary. Unlike most filters here, an empty list yields no names rather
        // than all.
        Vector psps = (Vector) in(inParams, 0);
        Vector names = new Vector();
        // One VRM memory query per partition of the system.
        for (Iterator i = lparMgrs(cecMgr, null, true).iterator(); i.hasNext();)
        {
            com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr = (com.ibm.hsc.objmgr.lpar.OmLparMgr) i.next();
            com.ibm.hsc.fsp.cmdhelpers.FspLparVRMMemory vrm = cecMgr.getCmdHelper().getLparVRMMemory(lparMgr.getLparIndexUInt16());
            if (psps != null && !psps.isEmpty() && (wanted(psps, vrm.getPrimaryPsp()) || wanted(psps, vrm.getSecondaryPsp())))
                names.add(lparMgr.getUserDefinedName());
        }
        // Returned as a String[] rather than a Vector.
        return out(outParams, "lparNames", names.toArray(new String[names.size()]));
    }

    /** The partitions (lparNames, all where none) in the virtual OptiConnect pool or not, as poolFilter's values ("1", "0") say. */
    public CIMValue getVirtualOptiDataBean(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        return out(outParams, "lparBeans", optiConnect(cecMgr, inParams, false));
    }

    /** The partitions (lparNames, all where none) in the HSL OptiConnect pool or not, as poolFilter's values say. */
    public CIMValue getHSLOptiDataBean(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        return out(outParams, "lparBeans", optiConnect(cecMgr, inParams, true));
    }

    /** A PILPARDataBean a partition (LparID, UserDefinedName, VirtualOptiConnect or HSLOptiConnect of GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION). */
    private static Vector optiConnect(OmCecMgr cecMgr, Vector inParams, boolean hsl) throws PIHscServerException, RException
    {
        Vector beans = new Vector();
        // Input 1 lists partition names and input 0 is the pool filter.
        for (Iterator i = lparMgrs(cecMgr, (Vector) in(inParams, 1), false).iterator(); i.hasNext();)
        {
            com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr = (com.ibm.hsc.objmgr.lpar.OmLparMgr) i.next();
            com.ibm.hsc.fsp.cmdhelpers.FspLparVirtualOptiConnect opti = new com.ibm.hsc.fsp.cmdhelpers.FspLparVirtualOptiConnect();
            opti.getLparVirtualOptiConnectCmd(cecMgr.getCmdMgr(), lparMgr.getLparIndexUInt16());
            // hsl picks which of the two fields of the same command reply is used.
            UnsignedInt8 using = hsl ? opti.getHslOptiConnect() : opti.getVirtualOptiConnect();
            // The filter compares the String.valueOf form of the value, so entries must be strings
            // such as "1"; an Integer 1 does not match a String. A null or empty filter keeps
            // every partition.
            if (wanted((Vector) in(inParams, 0), String.valueOf(using)))
            {
                com.ibm.hsc.client.PILPARDataBean bean = new com.ibm.hsc.client.PILPARDataBean();
                bean.setProperty("LparID", lparMgr.getLparIndexUInt16());
                bean.setProperty("UserDefinedName", lparMgr.getUserDefinedName());
                bean.setProperty(hsl ? "HSLOptiConnect" : "VirtualOptiConnect", using);
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * The trusted computing (TCC) adapters of the partitions (ids where isLparIDs, else names; all where none) in the
     * virtual slots of slotFilter (all where none): a PIDataBean each (LparID, LparName, the reply's fields: VioSlot,
     * VioSlotRange, ConnectionStatus, VtpmStatus, DrcIndex, DrcName); a partition without one (slot 0xFFFF) has none.
     */
    public CIMValue getVirtualTCCDataBean(CIMObjectPath op, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException
    {
        Vector beans = new Vector();
        // Input 1 lists the partitions, and input 2 Boolean TRUE marks them as ids. Input 0
        // filters by slot number in its string form.
        for (Iterator i = lparMgrs(cecMgr, (Vector) in(inParams, 1), Boolean.TRUE.equals(in(inParams, 2))).iterator(); i.hasNext();)
        {
            com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr = (com.ibm.hsc.objmgr.lpar.OmLparMgr) i.next();
            com.ibm.hsc.fsp.cmdhelpers.GetTCCAdapterInfo tcc = cecMgr.getCmdHelper().getTCCAdapterInfo(lparMgr.getLparIndexUInt16());
            // A null slot or slot 0xFFFF leaves the partition out before the filter is consulted.
            if (tcc.getSlot() != null && tcc.getSlot().intValue() != 0xFFFF && wanted((Vector) in(inParams, 0), tcc.getSlot().toString()))
            {
                // The bean is created with its eight property names fixed, in the order they are
                // set below.
                com.ibm.hsc.client.PIDataBean bean = new com.ibm.hsc.client.PIDataBean(new String[] { "LparID", "LparName", "VioSlot",
                        "VioSlotRange", "ConnectionStatus", "VtpmStatus", "DrcIndex", "DrcName" });
                bean.setProperty("LparID", lparMgr.getLparIndexUInt16());
                bean.setProperty("LparName", lparMgr.getUserDefinedName());
                bean.setProperty("VioSlot", tcc.getSlot());
                bean.setProperty("VioSlotRange", tcc.getSlotRange());
                bean.setProperty("ConnectionStatus", tcc.getConnectionStatus());
                bean.setProperty("VtpmStatus", tcc.getVTPMStatus());
                bean.setProperty("DrcIndex", tcc.getDrcIndex());
                bean.setProperty("DrcName", tcc.getDrcName());
                beans.add(bean);
            }
        }
        return out(outParams, "tccBeans", beans);
    }

    /** A byte or int input as the unsigned number it stands for. */
    private static long unsigned(Object value)
    {
        // A Byte is masked to 0..255 and an Integer to 0..4294967295; any other Number keeps its
        // signed long value. Worked cases: Byte -2 gives 254, Integer -1 gives 4294967295, Short
        // -1 stays -1. A non-Number throws ClassCastException.
        return (value instanceof Byte) ? ((Byte) value).byteValue() & 0xFF
                : (value instanceof Integer) ? ((Integer) value).intValue() & 0xFFFFFFFFL : ((Number) value).longValue();
    }
}
