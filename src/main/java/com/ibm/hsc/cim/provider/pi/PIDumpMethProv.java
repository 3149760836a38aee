/*
 * Serves CIM dump methods for a managed system or frame: starting system, service-processor and
 * node-controller dumps, listing the dumps held on the service processor, copying them into the
 * /dump partition, querying dump ownership, and reading or changing dump policy parameters.
 * invokeMethodImpl reads the side from the input parameters, loads the matching computer-system or
 * frame instance, gets its OmSysMgr by name and rejects sides that are not connected. It then
 * routes by method name to a handler, and each handler talks to the manager's command helper.
 * ReadDump uses a static table, shared by all provider instances, so that only one offload of a
 * given dump runs at a time, and it reads the caller's object path and user id from thread-locals
 * that invokeMethodImpl sets and clears. Several handlers append an entry to /dump/dump.log.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.cec.PIDumpInfoPropertyBean;
import com.ibm.hmc.propertybean.cec.PIDumpOwnershipInfoPropertyBean;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.PIHmcAccessUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspFileInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspFileOpenResponse;
import com.ibm.hsc.lock.Lockable;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbemcfg.GlobalConfig;

/**
 * Every CIM call enters through invokeMethodImpl, which fills the per-thread caller fields before
 * it hands work to one of the public handlers below.
 */
public class PIDumpMethProv extends PIHscMProviderBase {

    // static variables for failure and success
    public static final int SUCCESSFUL = 0;
    public static final int FAIL = -1;		
    /**
     * Replaced on every call. ReadDump falls back to it when called outside invokeMethodImpl.
     */
    private CIMObjectPath cimObjPath = null;
    // The calling thread's object path and user id, used by ReadDump.
    private final ThreadLocal<CIMObjectPath> callerObjPath = new ThreadLocal<CIMObjectPath>();
    /**
     * invokeMethodImpl clears both in its finally block, so a pooled thread does not carry one
     * caller's path or user into a later call.
     */
    private final ThreadLocal<String> callerUserId = new ThreadLocal<String>();
    // constant for mount partition
    private static final String MOUNT_PARTITION = "/dump";
    
    /**
     * The suffix is appended to a 39-character dump file name to find the partial copy of that
     * dump kept beside it in the dump partition.
     */
    private static final String PARTIAL = ".PARTIAL";

    // method names
    private static final String INITIALIZE_DUMP = "InitializeDump";
    private static final String INITIALIZE_SP_DUMP = "InitializeSPDump";
    private static final String READ_DUMP = "ReadDump";
    private static final String QUERY_DUMP = "QueryDump";
    private static final String QUERY_DUMP_NEW = "QueryDumpNew";
    /**
     * A node-controller location code longer than this is rejected with 082C before the capability
     * check or any command is sent.
     */
    private static final int NODE_CONTROLLER_LOC_CODE_MAX_LEN = 79;
    private static final String SET_DUMP_PARAMETERS = "SetDumpParameters";
    private static final String GET_DUMP_PARAMETERS = "GetDumpParameters";
    private static final String GET_DUMP = "GetDump";
    private static final String QUERY_DUMP_OWNERSHIP = "QueryDumpOwnership";
    private static final String QUERY_PENDING_DUMP_OWNERSHIP = "QueryPendingDumpOwnership";
    private static final String GET_DUMP_INFO = "GetDumpInfo";

    /**
     * Holds the user name of the most recent call on any thread; ReadDump uses it only when
     * callerUserId is unset.
     */
    private String m_userId = "";
    /**
     * Joins MOUNT_PARTITION to file names when the dump file path and the event log path are
     * built.
     */
    private static final String DUMP_FILE_SEPERATOR = "/";

    // output parameter names
    private static final String 
    		MOF_NO_OF_DUMPS = "noOfDumps",
    		MOF_DUMP_NO_TYPES = "noTypes",
    		MOF_DUMP_FILE_NAME = "dumpFileName";
    
    private static final String
    		DUMP_SIZES = "dumpSizes",
    		FILE_NAMES = "fileNames";

    /**
     * No lock is needed for dump operations.
     */
    @Override
    protected Lockable getLockable(String taskname, CIMObjectPath cop, Vector objs) throws PIHscServerException, CIMException
    {
        return null;
    }
    
    /*	(non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscMProviderBase#invokeMethodImpl(org.snia.wbem.cim.CIMObjectPath, java.lang.String, java.util.Vector, java.util.Vector)
     */
    @Override
    public CIMValue invokeMethodImpl(CIMObjectPath op, String methodName, Vector inParams, Vector outParams)
             throws PIHscServerException 
    {
        // Inputs are traced at level 1 and above, and they are also logged to HMCLogger on every
        // call regardless of level.
        if (1 <= Trace.LEVEL)
        {
            Trace.trace("apcshscF", "cop = " + op);
            Trace.trace("apcshscF", "methodName = " + methodName);
            Trace.trace("apcshscF", "inParams = " + inParams);

        }

        HMCLogger.log("PIDumpMethProv.cop = " + op);
        HMCLogger.log("PIDumpMethProv.methodName = " + methodName);
        HMCLogger.log("PIDumpMethProv.inParams = " + inParams);

        // The path goes both into the shared field and into this thread's slot; ReadDump prefers
        // the thread slot, which stays correct when calls overlap.
        cimObjPath = op;
        callerObjPath.set(op);

        boolean dumpCmdsSupport = false;

        // The user comes from the security principal of the current call and is passed on to the
        // dump commands that accept a user id.
        m_userId = PIHmcAccessUtils.getUserNameFromPrincipal();
        callerUserId.set(m_userId);
        debug("userID ="+m_userId);

        // The default of 1 is what the caller gets back for GetDump, because that branch only logs
        // and never assigns response.
        CIMValue response = new CIMValue(new UnsignedInt8((short) 1));

        try
        {
        	String side = null;
        	CIMProperty sideProp = null;
        	String nodeControllerLocCode = null;
            CIMProperty nodeControllerLocCodeProp = null;
            
            // The position of the side in inParams depends on the method. ReadDump and
            // QueryDumpOwnership have the dump type at index 0 and the side at index 1. The
            // node-controller dump has its location code at index 0 and always uses PRIMARY. The
            // parameter and info methods imply PRIMARY, and every other method reads the side from
            // index 0.
            if(READ_DUMP.equals(methodName)||QUERY_DUMP_OWNERSHIP.equals(methodName))
            {	
                sideProp = (CIMProperty) inParams.elementAt(1);
                side = (String) sideProp.getValue().getValue();
            }
            else if ("InitiateNodeControllerDump".equals(methodName)){
            	HMCLogger.log("Node --> Inside if block when methodName is InitializeNodeControllerDump");
            	nodeControllerLocCodeProp = (CIMProperty) inParams.elementAt(0);
                nodeControllerLocCode = (String) nodeControllerLocCodeProp.getValue().getValue();
                // The node-controller dump always runs against the system's primary side, so the
                // connection check below looks up PRIMARY.
                side = "PRIMARY";
            }
            else if(GET_DUMP_PARAMETERS.equals(methodName)||SET_DUMP_PARAMETERS.equals(methodName)
            		||GET_DUMP_INFO.equals(methodName))	    
            {
               side = "PRIMARY";
            }
            else
            {
                sideProp = (CIMProperty) inParams.elementAt(0);
                side = (String) sideProp.getValue().getValue();
            }
            
        	HMCLogger.log("side=" + side);

            CIMInstance cecInst = null;
            // The side string picks the CIM class: PRIMARY and SECONDARY look up
            // IBMHSC_ComputerSystem, and SIDE_A and SIDE_B look up IBMHSC_Frame. Any other value
            // leaves cecInst null.
            if(("PRIMARY".equals(side))||("SECONDARY".equals(side)))
            {
	            
	            cecInst = CimomWrapper.getInstance(m_CimomHandle, op, new CIMClass("IBMHSC_ComputerSystem"),false);
	            if (2 <= Trace.LEVEL)
	            {
	                Trace.trace("aphihscF", "cecInst = " + cecInst);
	            }
	            // err check for valid invocation
	            if (cecInst == null)
	            {
	                String[] args = { op.toString() };
	                // A system side with no matching computer-system instance fails here with
	                // 1586, and the object path is the message argument.
	                throw (new PIHscServerException("1586", args,null));
	            }
            }
            else if(("SIDE_A".equals(side))||("SIDE_B".equals(side)))
            {
            	cecInst = CimomWrapper.getInstance(m_CimomHandle, op, new CIMClass("IBMHSC_Frame"),false);
            	 if (2 <= Trace.LEVEL)
                 {
                     Trace.trace("aphihscF", "frameInst = " + cecInst);
                 }
            	 // TODO - add exception for invalid frame reference
            }
            

            // When no instance was found, cecName stays empty and that empty name is what
            // getSysMgr receives.
            String cecName = "";
            if (cecInst!=null)
                cecName = (String) cecInst.getProperty("Name").getValue().getValue();
            if (2 <= Trace.LEVEL)
           {
        	   Trace.trace("aphihscF", "Name = " + cecName);
           }

            debug("cecName="+cecName);

            OmSysMgr sysMgr = OmSysMgr.getSysMgr(cecName);
            debug("sysMgr="+sysMgr);

            // The map starts empty, so if getConnectionStates fails, every side's state below
            // comes back null and the side counts as not connected.
            HashMap connStates = new HashMap();
            try {
            	connStates = sysMgr.getConnectionStates();
            }
            catch (Exception e) {
            	// connection states unavailable; the side is then treated as not connected
            }
            
            UnsignedInt16 state = null;
            // States are keyed by side name, and only a state of 0 passes. For example, SIDE_B
            // with state 1 throws 307A with argument "B", and PRIMARY with no entry throws 07C5. A
            // side outside these four names is not rejected here.
            state = (UnsignedInt16)connStates.get(side);
            if ((null == state)
                || (0 != state.intValue()))
            {
       	           if(("SIDE_A".equals(side)) || ("SIDE_B".equals(side)))
                   {
                	   String sideArg = "A";
            		   if("SIDE_B".equals(side))
                		   sideArg = "B";
            		   
                	    throw new PIHscServerException("307A", new String[] { sideArg }, null);
                   }
                   else if(("PRIMARY".equals(side)) || ("SECONDARY".equals(side)))
                   {
                	   throw new PIHscServerException("07C5", null, null);
                   }
  
            }
            
            // This flag decides whether the ownership and parameter methods may run (each throws
            // 0814 naming the method otherwise). The initialize and acknowledge helpers read it
            // again to choose the command form that takes a user id.
            dumpCmdsSupport = sysMgr.isDumpCommandsSupported();
            debug(" checking dump support capability "+dumpCmdsSupport);
            if(INITIALIZE_DUMP.equals(methodName))
            {
            	debug("calling InitializeDump for side = " + side + " with userId= " + m_userId);	
            	response = InitializeDump(sysMgr, side, m_userId);
            }
            else if(INITIALIZE_SP_DUMP.equals(methodName))
            {
            	debug("calling InitializeSPDump for side " + side);
            	response = InitializeSPDump(sysMgr, side, m_userId);
            }
            else if("InitiateNodeControllerDump".equals(methodName)){
            	debug("Node --> calling InitializeNodeControllerDump for Location Code " + nodeControllerLocCode);
            	 response = initiateNodeControllerDump(sysMgr,  nodeControllerLocCode,  m_userId,cecName);
            }
            else if(READ_DUMP.equals(methodName))
            {        	    
            	    // The ReadDump inputs are the dump type at index 0, the file id at index 2 and
            	    // the sub id at index 3, all strings. An empty file id or sub id makes
            	    // ReadDump derive the value instead.
            	    String dumpType = (String)((CIMProperty) inParams.elementAt(0)).getValue().getValue();
            	    String fileId = (String)((CIMProperty) inParams.elementAt(2)).getValue().getValue();
                    String subId = (String)((CIMProperty) inParams.elementAt(3)).getValue().getValue();
            	 	debug("calling ReadDump with type as " + dumpType + " and side as " + side);
            	 	response = ReadDump(sysMgr, dumpType, outParams, side, fileId, subId);
            }
            else if(QUERY_DUMP_NEW.equals(methodName))
            {
                debug("calling QueryDumpNew for side " + side);
                response = QueryDumpNew(sysMgr, outParams, side);
            }
            else if(QUERY_DUMP.equals(methodName))
            {
            	 debug("calling QueryDump for side " + side);            	 
            	 response = QueryDump(sysMgr,  outParams, side);
            }
            else if(QUERY_DUMP_OWNERSHIP.equals(methodName))
            {
		// Ownership queries need the newer dump command set; without it the call fails with 0814
		// and the method name as argument.
		if(!dumpCmdsSupport)
				{
					String[] args = { methodName };
					throw new PIHscServerException("0814", args,null);
				}
                debug(" calling QueryDumpOwnership for ");
		           
		            // The dump type at index 0 is turned into a file id inside QueryDumpOwnership,
		            // and the side read earlier from index 1 is passed along with it.
		            CIMProperty dumpProp = (CIMProperty) inParams.elementAt(0);
		            
		            String dumpType = (String) dumpProp.getValue().getValue();
		            
		            response = QueryDumpOwnership(sysMgr, inParams, outParams, dumpType, side);
            }
	    else if(QUERY_PENDING_DUMP_OWNERSHIP.equals(methodName))
            {
	    	if(!dumpCmdsSupport)
			{
				String[] args = { methodName };
				throw new PIHscServerException("0814", args,null);
	                	}
                	debug(" calling QueryPendingDumpOwnership");
		            response = QueryPendingDumpOwnership(sysMgr, inParams, outParams);
            }
            else if(GET_DUMP_PARAMETERS.equals(methodName))
            {
            	if(!dumpCmdsSupport)
    			{
    				String[] args = { methodName };
    				throw new PIHscServerException("0814", args,null);
    	                	}
                	debug(" calling GetDumpParamters");
		            response = GetDumpParameters(sysMgr, outParams);
            }
            else if(SET_DUMP_PARAMETERS.equals(methodName))
            {
            	if(!dumpCmdsSupport)
    			{
    				String[] args = { methodName };
    				throw new PIHscServerException("0814", args,null);
    	           	}
                	debug(" calling SetDumpParameters");
		            response = SetDumpParameters(sysMgr, inParams);
            }
            else if(GET_DUMP_INFO.equals(methodName))
            {	
            	    debug(" calling GetDumpInfo");
            	    // GetDumpInfo takes a file name at index 0, relative to the console's dump
            	    // folder, and no side.
            	    CIMProperty dumpProp = (CIMProperty) inParams.elementAt(0);
                    String fileName = (String)dumpProp.getValue().getValue();
                    response = GetDumpInfo(sysMgr, outParams, fileName);            	
            }
            else  if(GET_DUMP.equals(methodName))
            {
		        // The GetDump handler is not called from here, so the method returns the default
		        // response of 1 set above.
		        debug(" calling GetDump");
            }
            else
            {
            	// A method name that matches no branch fails with 1581, and the name is the
            	// message argument.
            	String[] args = { methodName };
            	throw new PIHscServerException("1581", args,null);
            }

        }
        catch (Throwable t)
        {
            // A PIHscServerException from the dispatch or a handler passes through unchanged. Any
            // other throwable, such as a ClassCastException from a wrong-typed input, is logged
            // and wrapped as 1773.
            t.printStackTrace();
            // TODO update exception to dump exception id.
            if (t instanceof PIHscServerException)
                throw (PIHscServerException) t;
            else
            {
                HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);
                throw new PIHscServerException("1773", t);
            }
        }
        finally
        {
            // Removing the thread values here, on every path, ensures a later ReadDump on this
            // thread falls back to the shared fields rather than to stale values.
            callerObjPath.remove();
            callerUserId.remove();
            if (1 <= Trace.LEVEL)
            {
                Trace.trace("aphihscT", "<- invokeMethod." + methodName);
            }
             HMCLogger.log( "<- invokeMethod."+methodName); 
        }

        // The value is the handler's own result; on any failure the method has thrown instead of
        // reaching this line.
        return response;

    }

    /**
     * Returns the maximum number of dump files kept for the given dump type.
     * 
     * @param dumpType
     */
    private int getMaximumAllowableDumps(String dumpType)
    {
        // Any type other than an exact "sp" gets the default. For example, "sys" gives 4 and "sp"
        // gives 2. A null type throws a NullPointerException.
        int maximumDumps = 4; // sys
        if ((dumpType.equals("sp")))
        {
            maximumDumps = 2;
        }

        return maximumDumps;
    }

    /**
     * Initialize the FSP Dump Method.
     * 
     * @return CIMVLUE indicates success/failure of operation
     */
    public CIMValue InitializeSPDump(OmSysMgr sysMgr, String side, String userId) throws PIHscServerException
    {
        debug("in InitializeSPDump() for side "+ side);
        CIMValue ret = null;
        
        // With the newer command set the user id is passed to the service processor; otherwise the
        // side-only form of the command is used.
        boolean dumpCmdsSupport = sysMgr.isDumpCommandsSupported(); 
        
        try
        {
        	if(dumpCmdsSupport)
        		sysMgr.getCmdHelper().initializeSPDump(side, userId);
        	else
        		sysMgr.getCmdHelper().initializeSPDump(side); 
            // A return of 0 means the start command was accepted; this method does not wait for
            // the dump itself.
            ret = new CIMValue(new UnsignedInt8((short) 0));
        }
        catch (Throwable t)
        {
            // Server exceptions from the helper keep their own id; anything else is logged and
            // reported as 0605.
            if (t instanceof PIHscServerException)
                throw (PIHscServerException) t;
            else
            {
                debug("Dump Service Processor - Initialize FSP Dump");
                t.printStackTrace();
                HMCLogger.log( " error = "+t.toString());
                HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);
                throw new PIHscServerException("0605", t);
            }
        }
        finally
        {
            if (1 <= Trace.LEVEL)
            {
                Trace.trace("aphihscT", "<- InitializeFSPDump");
            }
        }
        return ret;
    }

    /**
     * Checks the location-code length first, then the service processor's capability, and only
     * then sends the command. Unlike the other start methods it catches nothing, so helper
     * failures reach invokeMethodImpl, which wraps non-server ones as 1773.
     */
    private CIMValue initiateNodeControllerDump(OmSysMgr sysMgr,  String nodeControllerLocCode, String userId,String cecName)
    		throws PIHscServerException{
    	debug("Node --> inside InitializeNodeControllerDump() for Location Code " + nodeControllerLocCode);
        CIMValue ret = null;
        debug("Node --> nodeControllerLocCode.length " + nodeControllerLocCode.length());
        // For example, an 80-character location code throws 082C with the code itself as argument,
        // and a 79-character code passes.
        if(nodeControllerLocCode.length()>NODE_CONTROLLER_LOC_CODE_MAX_LEN)
        {			
        		throw new PIHscServerException("082C", new String[]{nodeControllerLocCode} , null);
        }
        // If the service processor reports no node-controller dump support, the call fails with
        // 0825 and the system name as argument.
        if(!sysMgr.getFspCapabilities(false,null).isNodeControllerDumpSupported()){
        	
        	debug("Node --> dumpNodeControllerCmdsSupport Not supported");
            throw new PIHscServerException("0825", new String[] {cecName} , null);
        }
        debug("Node --> Before calling FSP Commandhelper initializeNodeControllerDump method");
        ((OmCecMgr) sysMgr).getCmdHelper().initiateNodeControllerDump(nodeControllerLocCode, userId);            	 
        // The cast above assumes a CEC manager; a frame manager would fail with a
        // ClassCastException before this line.
        ret = new CIMValue(new UnsignedInt8((short) 0));
        return ret;
    }
    
    /**
     * Initiates a dump on the given side.
     * 
     * @return CIMVLUE indicates success/failure of operation
     */
    public CIMValue InitializeDump(OmSysMgr sysMgr, String side, String userId) throws PIHscServerException
    {
        // Starts a platform dump on the given side and returns 0 once the command is accepted.
        // Command-manager errors are turned into dump-specific message ids.
        debug("in InitializeDump() for side "+ side);
        CIMValue ret = null;
        
        boolean dumpCmdsSupport = sysMgr.isDumpCommandsSupported(); 
        
        try
        {	
        	// The flag chooses between the command form that records the requesting user and the
        	// older side-only form.
        	if(dumpCmdsSupport)  
        		sysMgr.getCmdHelper().initializeDump(side, userId);
        	else
        		sysMgr.getCmdHelper().initializeDump(side); 
            ret = new CIMValue(new UnsignedInt8((short) 0));
        }
        catch (PIHscCmdMgrException e)
        {
            HSCLogUtils.serverLog(e,HSCLogUtils._PartActClassLogInfo);
            // The command manager's status picks the message: 210 gives 07CE, and any other status
            // gives 0605. This catch comes before the Throwable catch, so that status can still be
            // read.
            int status = e.getStatus();
            if (status == 210) {
                debug("Dump initiation deactivated...");
                throw new PIHscServerException("07CE", e);	
            }
            else
            {
                throw new PIHscServerException("0605", e);
            }
        }
        catch (Throwable t)
        {
            // Server exceptions pass through with their id; any other failure is logged and
            // reported as 0605.
            if (t instanceof PIHscServerException)
                throw (PIHscServerException) t;
            else
            {
                HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);
                throw new PIHscServerException("0605", t);
            }
        }
        finally
        {
            if (1 <= Trace.LEVEL)
            {
                Trace.trace("aphihscT", "<- InitializeDump");
            }
        }
        return ret;
    }

    /**
     * Method used to open dump file.
     * 
     * @param fileID
     * @param side
     * @throws PIHscServerException
     */
    private FspFileOpenResponse openFile(OmSysMgr sysMgr, 
    		int fileID, long subID, String side) throws PIHscServerException {
    	
    	// CEC managers open through openFile and frame managers through openBpcFile, both with the
    	// same fixed arguments. For any other manager type, null is returned.
    	FspFileOpenResponse _openFile = null;
    	
    	if(sysMgr instanceof OmCecMgr) {
    		_openFile = ((OmCecMgr)sysMgr).getCmdHelper().openFile(fileID, subID, 
        			(short) 1, (short) 0,
        			0L, 0L, side);    			
    	} else if (sysMgr instanceof OmFrameMgr){
    		_openFile = 
    			((OmFrameMgr)sysMgr).getCmdHelper().openBpcFile(fileID, subID, 
        			(short) 1, (short) 0,
        			0L, 0L, side);
    	}
    	return _openFile;
    }

    /**
     * Method used to close the dump file
     * 
     * @param fileID
     * @param side
     * @throws PIHscServerException
     */
    private void closeFile(OmSysMgr sysMgr, int fileID, long subID, String side) 
    		throws PIHscServerException {
    	
    	// The same dispatch as openFile applies; for a manager that is neither CEC nor frame,
    	// nothing is closed.
    	if(sysMgr instanceof OmCecMgr) {
    		((OmCecMgr)sysMgr).getCmdHelper().closeFile(fileID, subID,
    				    128L, side);
    	} else if (sysMgr instanceof OmFrameMgr) {
    		((OmFrameMgr)sysMgr).getCmdHelper().closeBpcFile(fileID, subID,
				    128L, side);
    	}
    	
    }

    /**
     * Method used to acknowledge dump
     * 
     * @param fileID
     * @param side
     * @throws PIHscServerException
     */
    private void acknowledgeDump(OmSysMgr sysMgr,
    		int fileID, long subID, String side, String userId) 
    			throws PIHscServerException {
      // The user-id form is used only with the newer command set, and each manager type calls its
      // own helper. For any other type, nothing is acknowledged.
      boolean dumpCmdsSupport = sysMgr.isDumpCommandsSupported(); 
      debug("in acknowledgeDump() for side " + side);
      
      debug("in acknowledgeDump() for side " + userId);
      if(sysMgr instanceof OmCecMgr) {
    	  if(dumpCmdsSupport)
    		  ((OmCecMgr)sysMgr).getCmdHelper().acknowledgeDump(fileID, subID, side,userId);
    	  else
    		  ((OmCecMgr)sysMgr).getCmdHelper().acknowledgeDump(fileID, subID, side);
      } else if (sysMgr instanceof OmFrameMgr) {
    	  if(dumpCmdsSupport)
    		  ((OmFrameMgr)sysMgr).getCmdHelper().acknowledgeDump(fileID, subID, side, userId);
    	  else
    		  ((OmFrameMgr)sysMgr).getCmdHelper().acknowledgeDump(fileID, subID, side);
      }
    }

    /**
     * @param _dumpType
     * @return
     */
    private int getFileID(String _dumpType)
    {

        // The match is on the trimmed type: sp→1, sys→8, sma→17, eventlog→3, pss→21, and both any
        // and dump_all→19. Any other string gives 0, and a null type throws.
        int fileID = 0;
        if ("sp".equals(_dumpType.trim()))
            fileID = 1;
        else if ("sys".equals(_dumpType.trim()))
            fileID = 8;
        else if ("sma".equals(_dumpType.trim()))
            fileID = 17;
        else if ("eventlog".equals(_dumpType.trim()))
            fileID = 3;
        else if ("pss".equals(_dumpType.trim()))
            fileID = 21;
	else if ("any".equals(_dumpType.trim()))
	    fileID = 19;
	else if ("dump_all".equals(_dumpType.trim()))
            	fileID = 19;
        
        return fileID;
    }

    private String getDumpType(int fileID)
    {
        // This is the reverse of getFileID, and an unknown id gives an empty string.
        String dumpType = "";

        if (fileID == 1)
            dumpType = "sp";
        else if (fileID == 8)
            dumpType = "sys";
        else if (fileID == 17)
            dumpType = "sma";
        else if (fileID == 3)
            dumpType = "eventlog";
        else if (fileID == 21)
            dumpType  = "pss";

	// Both checks match 19 and the second runs last, so 19 always maps to "dump_all".
	if (fileID == 19)
	    dumpType = "any";
	if (fileID == 19)
            dumpType = "dump_all";

        return dumpType;
    }

    /**
     * Used to update all dumps available information in all available dump types.
     * 
     * @param outParams
     * @return
     */
    public CIMValue QueryDump(OmSysMgr sysMgr, Vector outParams, String side)
            throws PIHscServerException
    {
      // Lists every dump instance on the side and returns the total count. It also fills noOfDumps
      // and a three-element noTypes array of per-type counts.
      debug("in QueryDump() for side " + side);
        CIMValue response = new CIMValue(new UnsignedInt8((short) 0));
        long subID = 0;
        CIMValue val = null;

        try
        {
            // To store file instance info elements
            Vector subIdList = null; 
            
            if(("PRIMARY".equals(side))||("SECONDARY".equals(side)))
            {
               // File id 19 is the id getFileID gives for "any" and "dump_all", so the list covers
               // all dump types. The cast throws if a system side is paired with a manager that is
               // not a CEC, and the catch below reports that as 0613.
               subIdList = ((OmCecMgr)sysMgr).getCmdHelper().getBpcFileInstanceList(19, subID, side);            	
            }
            else if(("SIDE_A".equals(side))||("SIDE_B".equals(side)))
            {
            	subIdList = ((OmFrameMgr)sysMgr).getCmdHelper().getBpcFileInstanceList(19, subID, side);            	
            }      
            
            // An unrecognised side leaves the list null, and that is reported as 0613.
            if(null == subIdList)
            	throw new PIHscServerException("0613");

            int platform = 0;
            int fsp = 0;

            int pss = 0;
            debug("getFileInstanceList() returns : "+subIdList.size());
	    
            // Null entries are skipped, and ids other than 8, 1 and 21 count only toward the
            // total. For example, ids [8, 8, 1, 17] give platform 2, fsp 1, pss 0 and a total of
            // 4.
            for (int k = 0; k < subIdList.size(); k++)
            {
                FspFileInfo fInfo = (FspFileInfo) subIdList.get(k);
                if (fInfo != null && fInfo.getFileId() == 8)
                    platform++;
                if (fInfo != null && fInfo.getFileId() == 1)
                    fsp++;

                if (fInfo != null && fInfo.getFileId() == 21)
                    pss++;

            }

            debug("Available dumps : platform = "+platform+", fsp = "+fsp+", pss="+pss);
            int subId_count = subIdList.size();
            // The return value is the number of dumps when there is at least one, and 0 otherwise.
            if (subId_count > 0)
               response = new CIMValue(new UnsignedInt8((short) subId_count));
            
            val = new CIMValue(new UnsignedInt32( (short) subId_count), new CIMDataType(5));
            outParams.addElement(new CIMProperty(MOF_NO_OF_DUMPS, val));
            
            // The counts are returned as strings in the fixed order platform, FSP, PSS.
            String[] dumpTypes = new String[3];
            dumpTypes[0] = "" + platform;
            dumpTypes[1] ="" + fsp;
            dumpTypes[2] = "" + pss;
            
            val = new CIMValue(dumpTypes, new CIMDataType(29));
            outParams.addElement(new CIMProperty(MOF_DUMP_NO_TYPES, val));
        }
        catch (Throwable t)
        {
            // Even on failure both output parameters are filled with zeros before 0613 is thrown,
            // so the caller still receives them.
            val = new CIMValue(new UnsignedInt32(0L), 
                    new CIMDataType(5));
            outParams.addElement(new CIMProperty(MOF_NO_OF_DUMPS, val));
            
            String[] dumpTypes = new String[3];
            dumpTypes[0] = "0" ;
            dumpTypes[1] ="0";
            dumpTypes[2] = "0";
            
            val = new CIMValue(dumpTypes, new CIMDataType(29));
            outParams.addElement(new CIMProperty(MOF_DUMP_NO_TYPES, val));
            throw new PIHscServerException("0613", t);
        }
        return response;
    }

    /**
     * Lists each available dump as an encoded PIDumpInfoPropertyBean.
     */
    public CIMValue QueryDumpNew(OmSysMgr sysMgr, Vector outParams, String side)
            throws PIHscServerException
    {
      // Returns one encoded PIDumpInfoPropertyBean per dump instance on the side in the "dumps"
      // output, and returns the count (0 when empty). It uses the same instance list as QueryDump.
      debug("in QueryDumpNew() for side " + side);
        CIMValue response = new CIMValue(new UnsignedInt8((short) 0));
        long subID = 0;
        CIMValue val = null;

        try
        {
            // To store file instance info elements
            Vector subIdList = null; 
            
            if(("PRIMARY".equals(side))||("SECONDARY".equals(side)))
            {
               subIdList = ((OmCecMgr)sysMgr).getCmdHelper().getBpcFileInstanceList(19, subID, side);            	
            }
            else if(("SIDE_A".equals(side))||("SIDE_B".equals(side)))
            {
            	subIdList = ((OmFrameMgr)sysMgr).getCmdHelper().getBpcFileInstanceList(19, subID, side);            	
            }      
            
            if(null == subIdList)
            	throw new PIHscServerException("0613");

            debug("getFileInstanceList() returns : " + subIdList.size());

            int subId_count = subIdList.size();
            // The array holds one entry per instance, in the order the helper listed them.
            String[] dumps = new String[subId_count];
            
            for (int k = 0; k < subId_count; k++)
            {
                FspFileInfo fInfo = (FspFileInfo) subIdList.get(k);
                
                // Each bean holds the type name, the file id and the sub id as strings. For
                // example, file id 8 with sub id 3 gives ("sys", "8", "3"), and file id 19 gives
                // type "dump_all".
                PIDumpInfoPropertyBean dumpBean = new PIDumpInfoPropertyBean(
                		getDumpType(fInfo.getFileId()),Integer.toString(fInfo.getFileId()),Long.toString(fInfo.getSubId()));
                debug("Available dump[" + k + "]=" + dumpBean);
                dumps[k] = dumpBean.encode();     
            }

            if (subId_count > 0)
               response = new CIMValue(new UnsignedInt8((short) subId_count));
            
            val = new CIMValue(dumps, new CIMDataType(29));
            outParams.addElement(new CIMProperty("dumps", val));
        }
        catch (Throwable t)
        {
            // On failure the output is a single empty string, and the error is reported as 0613.
            val = new CIMValue(new String[] {""} , new CIMDataType(29));
            outParams.addElement(new CIMProperty("dumps", val));            
            throw new PIHscServerException("0613", t);
        }
        return response;
    }
    
    /**
     * Runs clearDumpDir for the dump type's directory, keeping at most the
     * allowed number of dumps of that type.
     */
    private void freedUpDumpDir(String dumpType, String serialNumber)
            throws PIHscServerException
    {
      debug("in freedUpDumpDir()");
        String cmd = "/opt/hsc/bin/clearDumpDir ";
        int allowableDump = 0;

        if (("sp").equals(dumpType.trim()))
        {
            cmd = cmd + "  FSPDUMP." + serialNumber;
            debug ("cmd is " + cmd);
        }
        else if (("sys").equals(dumpType.trim()))
        {
            cmd = cmd + "  SYSDUMP." + serialNumber;
            debug ("cmd is " + cmd);
        }

        try
        {
            allowableDump = getMaximumAllowableDumps(dumpType);
            debug ("allowableDump = " + allowableDump);

            cmd = cmd + " " + allowableDump;
            try
            {
                debug ("clearDumpDir  cmd is : " + cmd);
                Process proc = Runtime.getRuntime().exec(cmd);
                proc.waitFor();
            }
            catch (Throwable t)
            {
                debug ("error while running clearDumpDir cmd : " + t.toString());
                t.printStackTrace();
                HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);
                throw new PIHscServerException("0608", t);
            }

        }
        catch (PIHscServerException m)
        {
            debug ("Error in freedUpDumpDir() : " + m.toString());
            throw m;
        }

    }

    /**
     * The table is static, so it is shared by every provider instance in the JVM. Its keys are the
     * names of dumps whose offload is in progress, and each value is the same string as its key.
     */
    private static Hashtable dumpTable = new Hashtable();

    /**
     * Offloads the available dumps of the given type into the dump partition.
     * 
     * @param _dumpType
     * @return
     */
    public CIMValue  ReadDump(OmSysMgr sysMgr, String _dumpType, Vector outParam, String side, String fileId, String subId)
            throws PIHscServerException
    {
    	// Copies every matching dump instance with data into the dump partition. Each copy is
    	// claimed in dumpTable, then opened, read, acknowledged if fully read, and closed. The
    	// method returns the path of the last file written in the dumpFileName output.
    	debug("Dump Extraction Starts for "+side);
        // The calling thread's values come first; the shared fields are used only when ReadDump is
        // called outside invokeMethodImpl.
        CIMObjectPath readObjPath = callerObjPath.get() != null ? callerObjPath.get() : cimObjPath;
        String readUserId = callerUserId.get() != null ? callerUserId.get() : m_userId;
        CIMValue response = new CIMValue(new UnsignedInt8((short) 0));
        
        boolean offloadAlreadyProgress = false;
        File dumpFile = null;
        try
        {
            if (1 <= Trace.LEVEL)
            {
                Trace.trace("aphihscT", "-> _readDump");
            }
            int fileID = 0;
            
            // An empty file id is derived from the type, so "sys" gives 8. Otherwise the string is
            // parsed, and a non-number ends up as 0604 from the outer catch.
            if (fileId.trim().length() == 0)
            	fileID = getFileID(_dumpType.trim());            
            else
            	fileID = Integer.parseInt(fileId); 
    		
            String sysName = "";
            
            long subID = 0;
            
            // An empty sub id stays 0 and is passed to the instance-list query as is.
            if(subId.trim().length() > 0)
				subID = Long.parseLong(subId);
            
            FspFileInfo fInfo = null;

            Vector subIdList = new Vector();            

            // Only CEC and frame managers are queried. Any other type leaves the list empty, which
            // leads to the no-dump case below.
            if(sysMgr instanceof OmCecMgr) {
            	subIdList = ((OmCecMgr)sysMgr).getCmdHelper()
            		.getBpcFileInstanceList(fileID, subID, side);
            	sysName = ((OmCecMgr)sysMgr).getSysName();            	
            } else if (sysMgr instanceof OmFrameMgr) {
            	subIdList = ((OmFrameMgr)sysMgr).getCmdHelper()
            		.getBpcFileInstanceList(fileID, subID, side);
            	sysName = ((OmFrameMgr)sysMgr).getSysName();
            }

            int subId_count = subIdList.size();
            debug("Available subId for "+_dumpType+" is : "+subId_count);
            if (subId_count > 0)
            {
            	// Each instance is handled in turn, and an error on one stops the loop for the
            	// rest.
            	for (int k = 0; k < subId_count; k++)
                {
                	fInfo = (FspFileInfo)subIdList.elementAt(k);
                    // files reported with 0 bytes are skipped
                	if(fInfo.getFileSize() > 0){
                	// This name only serves as the in-progress key. For system "S", side PRIMARY,
                	// file id 8, sub id 3 and size 1024, the key is "S.PRIMARY.8301024". dumpFile
                	// is replaced later by the file the read returns.
                	dumpFile = new File(MOUNT_PARTITION + DUMP_FILE_SEPERATOR +
                			sysName + "." + side + "." + Long.toString(fInfo.getFileId()) + Long.toString(fInfo.getSubId())
                			+ "0" + Long.toString(fInfo.getFileSize()));
                	
                	String dumpFileName = dumpFile.getName().trim(); 
                	
                	// Set only after the open succeeds, so the finally below closes only a file
                	// this call opened.
                	boolean wasOpened = false;
                	
                	// Thread safety: an entry in dumpTable marks a dump offload in progress
                    synchronized (dumpTable)
                    {
                      // This check and the put run under the same lock, so no two calls, on any
                      // instance, can both claim the same name.
                      if (dumpTable.containsKey(dumpFileName))
                      {
                        // means offload is already initiated
                        debug("SYNC:there is an entry in " + dumpTable + ", meaning dump offload is already in progress...");
                        // The flag makes the outer catch rethrow 07CF as is instead of reporting
                        // 0604.
                        offloadAlreadyProgress = true;
                        // This throw is outside the inner try, so the inner finally does not run
                        // and the other call's table entry is left in place.
                        throw new PIHscServerException ("07CF");
                      }
                      else
                      {
                        dumpTable.put(dumpFileName, dumpFileName);
                        debug("SYNC:entry in dumpTable is " + dumpTable);
                      }
                    }
        	        
                	try
                	{
                    debug("Opening dump file for " + side);
                  
                	// The size reported by the open, not the listed size, is used as the read
                	// length below.
                	FspFileOpenResponse _openFile = openFile(sysMgr, fInfo.getFileId(), 
        	        		fInfo.getSubId(), side);
                    
                    wasOpened = true;
                    
                    // The maximum file count is 2 for "sp" and 4 for every other type, and it is
                    // passed to the read command.
                    int filesSupport =  getMaximumAllowableDumps(_dumpType.trim());
                    
                    debug("Reading dump file for " + side);
                    // The whole file is read from offset 0 up to the opened size, and the local
                    // file written is returned; a null result skips acknowledgement.
                    dumpFile = sysMgr.getCmdHelper().readDumpFile(
        	        		fInfo.getFileId(), fInfo.getSubId(), 0L, _openFile.getFileSize(), side, filesSupport);
                    
                    if (dumpFile != null){
        	          debug("Dump file is stored on " + dumpFile.getName());        	            
        	          debug("Dump file size is : " + dumpFile.length());
        	        }
                	
                	// Acknowledged only where the read set the dump's invalidate flag: the file read to its
                	// end, or to the end the service processor has of it (the name of the file is the
                	// dump's 39-character name and its suffix).
                	boolean canInvalidate = dumpFile != null
                			&& sysMgr.isInvalidateDumpFlag(dumpFile.getName().substring(0, 39));
                	debug("sys.getCmdHelper().canInvalidateDump():" + canInvalidate);

                    // Acknowledging a fully read dump is left to the service processor's handling
                    // of that dump; dumps not flagged as invalidatable are never acknowledged.
                    if(canInvalidate)  
                    {
                    	debug("validating a dump after a read for " + side);
                    	
                    	// The acknowledgement carries the caller's user id when the newer command
                    	// set is in use.
                    	acknowledgeDump(sysMgr, fInfo.getFileId(), 
        	        		fInfo.getSubId(), side, readUserId);
                    	
                    	// When a partial file is also present, keep only the larger of the two
                    	debug("dumpFile.getName().trim().length()="+dumpFile.getName().trim().length());
                    	// Only a name of exactly 39 characters, meaning the bare dump name with no
                    	// suffix, is checked for a companion "name.PARTIAL" file.
                    	if(dumpFile.getName().trim().length() == 39)                      	
                    	{                    		                    		
                    		File partialFile = new File(MOUNT_PARTITION+"/"+dumpFile.getName().trim()+PARTIAL);
                    		
                    		if(partialFile != null && partialFile.exists()) 
                        	{
                        		debug("partial file " + partialFile.getName()+" exists");
                        		
                        		// The larger of the two files is kept, and equal sizes keep both.
                        		// For example, actual 500 bytes and partial 800 bytes deletes the
                        		// actual file, logs it and returns the partial path.
                        		long actualFileLength = dumpFile.length();
                        		long partialFileLength = partialFile.length();
                        		
                        		debug("actualFileLength="+actualFileLength+", partialFileLength="
                        				+partialFileLength);
                        		
                        		if(actualFileLength > partialFileLength) {
                        			debug("about to delete partial file");
                            		// if the actual file is more than the partialfile
                            		// you need to delete the partial file
                        			partialFile.delete();
                        		}
                        		else if(actualFileLength < partialFileLength) {
                        			debug("about to delete actual file");
                        			// if partial file is more than actual file
                        			// you need to delete actual file
                        			dumpFile.delete();
                        			// The entry records the deleted file's length and name with
                        			// status 0.
                        			logDumpEvent("ReadDump", new Long(actualFileLength), new Integer(0),
                        					dumpFile.getName().trim(), sysMgr.getSysName());
                        			dumpFile = partialFile;
                        		}
                        		                   		
                        	}
                    	}
                    }
                	}
                    catch (PIHscServerException t)
                    {
                    	// A read, acknowledge or open failure for one instance is logged here
                    	// before the instance's finally releases it.
                    	debug("error in read dump filr or acknowledge ");
                        t.printStackTrace();
                        HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);
	                	// TODO: Need to decode exception and take suitable action
                        String exceptionIdStr = t.getHscExId();
                        
                	    // Ids 0671 and 0672 are rethrown unchanged so that the caller sees the
                	    // specific cause; all others become 0604.
                	    if (exceptionIdStr.equals("0671") || exceptionIdStr.equals("0672")) {
                    	    throw t; // do not overshadow this error with generic file error
                        }

                        boolean dumpSizeZero = false;
                        
                        if (dumpSizeZero)
                            throw new PIHscServerException("07C2", t);
                        else
                            throw new PIHscServerException("0604", t);
                    }
                    finally
                    {
                	    // Thread safety: remove the in-progress entry from dumpTable
                        if (dumpTable.containsKey(dumpFileName))
                        {
                          // Releasing the key lets a later ReadDump offload the same dump again,
                          // even after a failure.
                          debug("SYNC:removing "+ dumpFileName + " from dumpTable");
                          dumpTable.remove(dumpFileName);
                        }
                        // the dump file is closed here so it is closed on every path
                        if(wasOpened) {
                        	// The close uses the same file id, sub id and side as the open.
                        	debug("Closing dump file for " + side);
                            closeFile(sysMgr, fInfo.getFileId(), 
            	        		fInfo.getSubId(), side);
                        }

		            	  // The text after the first '*' in the name is used, or the whole name
		            	  // when there is no '*'; for example, "A*B" gives "B". The value is only
		            	  // logged.
		            	  String serialNumber = null;
		            	  if(sysMgr instanceof OmCecMgr) {
		            		  serialNumber = ((OmCecMgr)sysMgr).getCecName();
		            	  } else if (sysMgr instanceof OmFrameMgr) {
		            		  serialNumber = ((OmFrameMgr) sysMgr).getSysName();
		            	  }
		            	  if(serialNumber!=null){
		            	  // get data after *
		            	  serialNumber = serialNumber.substring((serialNumber.indexOf("*")+1), serialNumber.length());
		            	  debug ("serial number is " + serialNumber.trim());
		            	  }
                    }

            	}
                
                
                }

                // After the loop, a "sys" offload on a CEC manager also runs the memory recovery
                // routine with the caller's object path.
                if ((sysMgr instanceof OmCecMgr) &&
                    ("sys").equals(_dumpType.trim()))
                {
                    debug("Calling Memory Recovery routine");

                    PIDlparResourceSync.memoryRecoveryForDump 
                    ((OmCecMgr)sysMgr, readObjPath, m_CimomHandle);
                }

            }
            else
            {
                // No instances were listed, so dumpFile stays null and the check at the end throws
                // 0604.
                response = new CIMValue(new UnsignedInt8((short) 1));
            }

        }
        catch (Throwable t)
        {
            // Every failure from the listing, the claim or the loop ends here and is logged before
            // the message id is chosen.
            HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);
            debug("stack trace in last throwable");
            t.printStackTrace();
            boolean dumpSizeZero = false;
            if (dumpSizeZero)
            {
                throw new PIHscServerException("07C2", t);
            }
            
            // When no offload was found in progress, 0671 and 0672 keep their id and everything
            // else becomes 0604. The in-progress case rethrows its 07CF unchanged.
            if(!offloadAlreadyProgress) {
              if (t instanceof PIHscServerException)
                  {
            	  // keep the original exception id for these errors
                  String exceptionIdStr = ((PIHscServerException) t).getHscExId();
                  if (exceptionIdStr.equals("0671") || exceptionIdStr.equals("0672") ) {
                	  throw (PIHscServerException) t;
                  }
                  }
              
              throw new PIHscServerException("0604", t);
            }
            else
            {
            	// reset the flag
            	offloadAlreadyProgress = false;
            	if(t instanceof PIHscServerException) {
            		// throw the exception from here as is
        		throw (PIHscServerException)t;
            	}
            }
        }
        finally
        {
            if (1 <= Trace.LEVEL)
            {
                Trace.trace("aphihscT", "<- ReadDump");
            }
        }

        
        
        
      // TODO: File name to be added to MOF. 
        if (null != dumpFile)
        {
        	
        	// dumpFile is the last file produced in the loop, so with several instances only that
        	// path is returned.
        	String dumpName = dumpFile.toString();
            outParam.addElement(new CIMProperty(MOF_DUMP_FILE_NAME, 
            		new CIMValue(dumpName, new CIMDataType(9))));
        }
        else
        {
       	  // TODO:Update exception id for 0 files to Dump.
           throw new PIHscServerException("0604" ,null) ;
        }
        
        // A return of 0 means at least one dump file was written and named in outParam.
        return response;
    }

    public CIMValue QueryDumpOwnership(OmSysMgr sysMgr, Vector inParams, Vector outParams, String dumpType,String side)
            throws PIHscServerException
    {
    	// Fetches ownership records for the dump type's file id with sub id 0 and returns them
    	// encoded in "dumps". The result is their count, or 0 when there are none.
    	HMCLogger.log("-> QueryDumpOwnership");
        CIMValue ret = new CIMValue(new UnsignedInt8((short) 0));
        CIMValue val = null;
        try
        {
            // The type string goes through getFileID, so an unknown type such as "0" queries file
            // id 0.
            int fileID = getFileID(dumpType.trim());
            int subID = 0;

            UnsignedInt32 fID = new UnsignedInt32(fileID);
            UnsignedInt32 sID = new UnsignedInt32(subID);

            debug(" in QueryDumpOwnership(),calling fsp query dump ownership command");

            ArrayList ownershipInfoList = null;
            if(sysMgr instanceof OmCecMgr) {
            	ownershipInfoList = ((OmCecMgr)sysMgr).getCmdHelper().queryDumpOwnershipInfoCmd(fID,sID,side);
            }
            else if (sysMgr instanceof OmFrameMgr) {
            	ownershipInfoList = ((OmFrameMgr)sysMgr).getCmdHelper().queryDumpOwnershipInfoCmd(fID,sID,side);             
            }
            
           // For a manager that is neither CEC nor frame, the list stays null and this call fails;
           // that failure is reported as 0812.
           int owners_list_count = ownershipInfoList.size();
           String[] dumps = new String[owners_list_count];
           
           for (int k = 0; k < owners_list_count; k++)
           {
        	   PIDumpOwnershipInfoPropertyBean dumpOwnerBean = (PIDumpOwnershipInfoPropertyBean)ownershipInfoList.get(k);    		                   
               debug("Available dump[" + k + "]=" + dumpOwnerBean);
               // Each record is already a PIDumpOwnershipInfoPropertyBean from the helper and is
               // encoded unchanged in list order.
               dumps[k] = dumpOwnerBean.encode();    			 
           }

           if (owners_list_count > 0)
              ret = new CIMValue(new UnsignedInt8((short) owners_list_count));
           
           val = new CIMValue(dumps, new CIMDataType(29));
           outParams.addElement(new CIMProperty("dumps", val));

           // A successful query is logged with length 0, status 0 and no file name.
           logDumpEvent("QueryDumpOwnership", null, new Integer(0),
        		   null, sysMgr.getSysName());

        }
        catch (Throwable t)
        {
            // Server exceptions keep their id; other failures are logged and become 0812.
            if (t instanceof PIHscServerException)
                throw (PIHscServerException) t;
            t.printStackTrace();
            HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);            
            val = new CIMValue(new String[] {""} , new CIMDataType(29));            
            throw new PIHscServerException("0812", t);
        }
        finally
        {
            if (1 <= Trace.LEVEL)
            {
                Trace.trace("aphihscT", "<- QueryDumpOwnership overloaded method");
            }
        }

        return ret;
    }    

    public CIMValue QueryPendingDumpOwnership(OmSysMgr sysMgr, Vector inParams, Vector outParams) 
		throws PIHscServerException {
		
		// Runs the ownership query with type "0", which gives file id 0, and an empty side. The
		// delegate fills outParams, and its count is dropped in favour of a fixed 0.
		CIMValue ret = null;

	        // delegates to QueryDumpOwnership
	        int queryType = 1;
	        String dumpType = "0";
	        String side = "";
	        QueryDumpOwnership(sysMgr, inParams, outParams,
	        		dumpType, side);
	        ret = new CIMValue(new UnsignedInt8((short) 0));
	        
	        return ret;
	}    
    
    /**
     * Reports the file size of the dump; the size returned is always "0".
     * @param sysMgr
     * @param outParams
     * @param fileName
     * @return
     * @throws PIHscServerException
     */
    public CIMValue GetDumpInfo(OmSysMgr sysMgr, Vector outParams,  String fileName) 
    throws PIHscServerException{
    	
    	// The sizes come from local files, not from the service processor. File.length gives 0 for
    	// a missing file, so a dump that is absent or already complete reports an in-progress size
    	// of 0.
    	debug("in getDumpInfo()");
		
		// the sizes of the dump file of the console's dump folder and of its part still being offloaded
		java.io.File dump = new java.io.File(com.ibm.hsc.fsp.cmdhelpers.FspFileOpCmds.MOUNT_PARTITION, fileName);
		String fileSize = String.valueOf(dump.length());
		String inProgSize = String.valueOf(new java.io.File(dump.getPath() + ".IN_PROGRESS").length());
		
		// Setting the size first allows both slots to be written by index.
		// GlobalConfig.callMethodsWithValues decides whether bare values or named properties are
		// returned.
		outParams.setSize(2);
		
		if(GlobalConfig.callMethodsWithValues) {
			outParams.setElementAt(new CIMValue(fileSize),0);
			outParams.setElementAt(new CIMValue(inProgSize),1);
		} else {
			outParams.setElementAt(new CIMProperty("fileSize", new CIMValue(fileSize)),0);
			outParams.setElementAt(new CIMProperty("inProgSize", new CIMValue(inProgSize)),1);
		}
		
		return new CIMValue(new UnsignedInt8((short)0));		
    }
    
   
   /**
     * 
     * @param sysMgr
     * @param inParams
     * @param outParams
     * @param dumpType
     * @param side
     * @return
     * @throws PIHscServerException
     */
    public CIMValue GetDump(OmSysMgr sysMgr, Vector inParams, Vector outParams, String dumpType,String side)
    throws PIHscServerException
    {
    	
        // No argument is read and no command is sent; the method always returns 0.
        CIMValue ret = null;
        
        // TODO: API not available
        
        ret = new CIMValue(new UnsignedInt8((short) 0));

        return ret;
    }    
    
    public CIMValue GetDumpParameters(OmSysMgr sysMgr, Vector outParams)
    throws PIHscServerException
    {
    	 	// The cast to OmCecMgr means that a frame manager fails here, and that failure is
    	 	// reported as 0810.
    	 	debug("in GetDumpParameters()");
        CIMValue ret = null;
        
        Vector policySettings = null;

        boolean succeeded = false;
        try
        {
             try
             {
            	 	debug("calling getDumpParametersCmd()");
            	 	
            	 	debug("sysMgr="+sysMgr+", getCmdHelper()="+((OmCecMgr)sysMgr).getCmdHelper());
            	 	policySettings = ((OmCecMgr)sysMgr).getCmdHelper().getDumpParametersCmd();
            	 	
            	 	debug("policySettings="+policySettings);
            	 	
            	 	ret = new CIMValue(new UnsignedInt8((short) 0));
                
                // The helper's vector holds Integer values in the order collection policy,
                // hardware content policy, then firmware content policy; a shorter vector throws
                // and is reported as 0810.
                int dumpCollectionPolicy = (int)((Integer) policySettings.elementAt(0));
                int hardwareContentPolicy = (int)((Integer) policySettings.elementAt(1));
                int phypContentPolicy = (int) ((Integer) policySettings.elementAt(2));
                
                HMCLogger.log("GetDumpParameters, dumpCollectionPolicy= " + dumpCollectionPolicy);
                
                HMCLogger.log("GetDumpParameters, hardwareContentPolicy=" + hardwareContentPolicy);
                
                HMCLogger.log("GetDumpParameters, phypContentPolicy= " + phypContentPolicy);
                
                // The output holds exactly three slots in the same order; each value is narrowed
                // to an unsigned byte.
                outParams.setSize(3);
                
                if(GlobalConfig.callMethodsWithValues) {
                	
                	outParams.setElementAt(new CIMValue(new UnsignedInt8((short) dumpCollectionPolicy)),0);
                	outParams.setElementAt(new CIMValue(new UnsignedInt8((short) hardwareContentPolicy)),1);
                	outParams.setElementAt(new CIMValue(new UnsignedInt8((short) phypContentPolicy)),2);
                }
                else {
                	
                	outParams.setElementAt(new CIMProperty("dumpCollectionPolicy", 
                			new CIMValue(new UnsignedInt8((short) dumpCollectionPolicy))),0);
                	
                	outParams.setElementAt(new CIMProperty("hardwareContentPolicy", 
                			new CIMValue(new UnsignedInt8((short) hardwareContentPolicy))),1);
                	
                	outParams.setElementAt(new CIMProperty("phypContentPolicy", 
                			new CIMValue(new UnsignedInt8((short) phypContentPolicy))),2);
                	
                }

                // This flag only decides whether the finally block logs status 0 or 1; the
                // exception itself is rethrown by the catch.
                succeeded = true;
            }
            catch (Throwable t)
            {
            	succeeded = false;
            	
                if (t instanceof PIHscServerException)
                    throw  (PIHscServerException) t;
                t.printStackTrace();
                HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);
                throw new PIHscServerException("0810", t);                
            }
        }
        finally
        {        	
            if (1 <= Trace.LEVEL)
            {
                Trace.trace("aphihscT", "<- GetPlatformSystemDumpParameters");
            }
            
            if (succeeded)
            {
                // The event is logged even when the call failed, and a failure in writing the log
                // does not replace the exception being thrown.
                logDumpEvent("GetDumpParameters", new Long(0), new Integer(0),
                		null, sysMgr.getSysName());
            }
            else
            {
                logDumpEvent("GetDumpParameters", new Long(0), new Integer(1),
                		null, sysMgr.getSysName());
            }
        }

        return ret;    	
    }  
    
    public CIMValue SetDumpParameters(OmSysMgr sysMgr, Vector inParams)
    throws PIHscServerException
    {
    	// Sends the change mask and three policy values from inParams to the service processor,
    	// then logs the event. CEC managers only: a frame manager fails the cast and is reported
    	// as 0811.
    	debug("PIDumpMethProv.java, in SetDumpParameters()");
            
        CIMValue ret = null;
        short mask = 0x0000;
        
        short MASK_COLLECTION_POLICY = (short) 0x8000;
        short MASK_HARDWARE_CONTENT = 0x4000;
        short MASK_FIRMWARE_CONTENT = 0x2000;                	
        
        try
        {
        	UnsignedInt16 policyChangeMask = 
            		(UnsignedInt16)((CIMProperty) inParams.elementAt(0)).getValue().getValue();
            
            short pChangeMask = policyChangeMask.shortValue();
            
            // The mask is turned into bytes and then into a bit set. Only bits 15, 14 and 13 of
            // that set are carried into the mask sent, and all other bits of the input are
            // dropped.
            byte[] barray = ByteUtilities.shortToByteArray(pChangeMask);
            
            BitSet changeMaskBitSet = ByteUtilities.byteArrayToBitSet(barray);
            
            if(changeMaskBitSet.get(15)) {
            	 mask |= 0xffff8000  ;
            }
            
            if(changeMaskBitSet.get(14)) {
            	 mask |= 0x4000   ;                		
            }
            
            if(changeMaskBitSet.get(13)){
           	 	mask |= 0x2000  ;
            }
            
            System.out.println("\n set dump parameters, mask = " + mask);
            
            // The rebuilt mask is what the command receives, not the caller's original value.
            UnsignedInt16 changeMask = new UnsignedInt16(mask);        
            
            // The policy values are read from inputs 1 to 3 as unsigned bytes; a different CIM
            // type there fails the cast and is reported as 0811.
            UnsignedInt8 collectionPolicy = 
            	(UnsignedInt8) ((CIMProperty) inParams.elementAt(1)).getValue().getValue();
            
            UnsignedInt8 hardwarePolicy = 
            	(UnsignedInt8)((CIMProperty) inParams.elementAt(2)).getValue().getValue();
            
            UnsignedInt8 hypContentPolicy = 
            	(UnsignedInt8) ((CIMProperty) inParams.elementAt(3)).getValue().getValue();
            
            debug("\n #set dump parameters, changeMask = " + changeMask);
            
            debug("\n #set dump parameters, collectionPolicy = " + collectionPolicy);
                        
            debug("\n #set dump parameters, hardwarePolicy = " + hardwarePolicy);
            
            debug("\n #set dump parameters, hypContentPolicy = " + hypContentPolicy);
            
            ((OmCecMgr)sysMgr).getCmdHelper().setDumpParametersCmd(changeMask, collectionPolicy,
            		hardwarePolicy, hypContentPolicy);
            
            ret = new CIMValue(new UnsignedInt8((short) 0));                                    
            											
            // The event is logged only after the command succeeds, unlike GetDumpParameters, which
            // logs on both paths.
            logDumpEvent("SetDumpParameters", null, new Integer(0),
            		null, sysMgr.getSysName());                       
              
        }
        catch (Throwable t)
        {
        	 // Server exceptions keep their id; other failures are logged and become 0811.
        	 if (t instanceof PIHscServerException)
                throw (PIHscServerException) t;
            t.printStackTrace();
            HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);
            throw new PIHscServerException("0811", t);                    
        }
        finally
        {
        	if (1 <= Trace.LEVEL)
    	    {
                Trace.trace("aphihscT", "<- SetDumpParameters");
            }    	
        } 
       
        return ret;    	
    } 
    
    /**
	 * Writes the dump event in the log file.     
	 * 
	 */
	private void logDumpEvent(String eventName, 
			Long length, Integer status, String actualFile, String fspName){
		
		// Appends a text block to /dump/dump.log, creating the file first if it is missing. Null
		// length or status is written as 0, and the file name line appears only when one is given.
		try {
			debug("in logDumpEvent");
			String logName = "dump.log";

			File dumpEventFile = new File(MOUNT_PARTITION + DUMP_FILE_SEPERATOR + logName);
			
			if (!dumpEventFile.exists()) {
				dumpEventFile.createNewFile();
			}
			
			if (status == null) {
				status = new Integer(0);
			}
			if (length == null) {
				length = new Long(0);
			}
			
			// The writer opens in append mode, so earlier entries are kept.
			PrintWriter dumpEvtLog = new PrintWriter(
		             new BufferedWriter(new FileWriter(dumpEventFile, true))); 
                      
		    debug("dump event log is " + dumpEventFile.getName());
			
			String text = null;
			// Each entry starts with the current date and time in the JVM locale's short format.
			text = "Date & Time        : " + DateFormat.getDateTimeInstance(
					DateFormat.SHORT, DateFormat.SHORT).format(new Date());
			text += "\nEvent Name         : " + eventName;
			if (actualFile != null) {
			 text += "\nFile name          : " + actualFile;
			}
			text += "\nFSP name           : " + fspName;
			text += "\nExpected file size : " + length.longValue() + " bytes";
			text += "\nStatus\t : " + status.intValue();
			text = text
					+ "\n--------------------------------------------------------------------------------------";
			debug(" dump event log  entry is " + text);
			
			debug("logging an dump event...");
			// The writer is closed right after one entry is written. An IOException is only
			// logged, so a logging failure never fails the dump operation that asked for it.
			if(dumpEvtLog!=null) {
			  dumpEvtLog.println(text);
			  dumpEvtLog.flush();
			  dumpEvtLog.close();
			  debug("dump event log is done.");
			}
		} catch (IOException e) {
			debug("IOException in logDumpEvent : "+e.toString());
			e.printStackTrace();
		}
	}	
	
	private void debug(String str)
	{
        // The prefix marks every message from this provider in the shared HMC log.
        HMCLogger.log("DUMP." + str);
	}
	
}
