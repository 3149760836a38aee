package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.client.rmc.HSCRMCException;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class host methods, which synchronize the current and pending of
 * different resources for partition
 */
public class PIDlparResourceSync2 {

	private static final String MOF_NAME = "Name";

	private static final UnsignedInt32 MIN_MAX_CONSTANT = new UnsignedInt32(-1L);

	private static final String MOF_LPAR_SLOT_ID = "LPARSlotID";
        private static final String MOF_MEM_REGION = "memRegion";
	/**
	 * This method would sync pending and current value of a perticular resource
	 * (mem/io/proc) of a partion with minimum effert even possible
	 */
	public static void syncPendingToCurrent(OmCecMgr cecMgr, Vector lparInstVec, String hostName, String resType) 
			throws PIHscServerException,CIMException
    {
		if (Trace.LEVEL >= 1)
			Trace.trace("appahscT",
					"-> PIDlparResourceSync.syncPendingToCurrent");
		Enumeration lparEnum = lparInstVec.elements();
		// The slot states come straight from the CEC manager and are keyed by UnsignedInt16 slot
		// ID. A partition with no entry is skipped.
		Map lparMap = cecMgr.getDefinedSlotStates();

		while (lparEnum.hasMoreElements())
		{
			UnsignedInt16 lparID = null;
			RClientObject lparInst = null;

			RClientObject oldLparInst = (RClientObject) lparEnum.nextElement();
			// Properties are read from a clone of each element rather than from the element
			// itself.
			lparInst = (RClientObject) oldLparInst.clone();
			String partitionName = (String) lparInst.getProperty(MOF_NAME);
			debug("partitionName = " + partitionName);

			// The partition Name must begin with the numeric slot ID followed by "*", so "5*abc"
			// gives 5. Otherwise a parse or index exception ends the whole loop.
			int lparIndex = Integer.parseInt(partitionName.substring(0,
					partitionName.indexOf("*")));
			lparID = new UnsignedInt16(lparIndex);

			// Get the lparState for the corresponding lparID
			lparInst.getObjectId();
						
			UnsignedInt8 lparState=  (UnsignedInt8) lparMap.get(lparID);
			
			debug("lparState = " + lparState);
			if(lparState!=null && lparState.intValue() == 2) {
			//Iterate through each resources and set only required attribute
			//Mem 
			if(resType.equals("mem") ) {	
				UnsignedInt32 currMem = (UnsignedInt32) lparInst.getProperty(
					"CurAllocMem");
				debug("currMem = " + currMem.intValue());
				
				UnsignedInt32 pendMem = (UnsignedInt32) lparInst.getProperty(
					"PendAllocMem");
			
				// The partition's own CurHPTRatio is passed along with its current memory when
				// pending memory is reset.
				UnsignedInt8  currHptRatio =(UnsignedInt8) lparInst.getProperty("CurHPTRatio");
											
				debug("pendMem = " + pendMem.intValue());
				
				
				
				// Pending memory is written only when it differs from current memory.
				if (currMem.intValue() != pendMem.intValue()) {
					debug("Setting current memory " + currMem.intValue()
							+ " for partitionName " + partitionName);
					cecMgr.getCmdHelper().setLparPendingMemory(lparID,currHptRatio, MIN_MAX_CONSTANT,
						currMem, MIN_MAX_CONSTANT);
				}
			}	
			//Proc
			if(resType.equals("cpu") ) {	
		
			}
			//Io	
			if(resType.equals("io") ) {	
		
			}
			
		  }	
		}
		if (Trace.LEVEL >= 1)
			Trace.trace("appahscT",
					"<- PIDlparResourceSync.syncPendingToCurrent");
	}
	
	private static void debug(String message) {
		HMCLogger.log("PIDlparResourceSync."+message);
	}
	
	/**
	* This method would recover the memory to client partitions on the cec
	* whose allocated memory exceeds their runtime memory
	*/
	public static void memoryRecoveryForDump(OmCecMgr cecMgr,RClientObjectId cecRid)
					throws Exception, CIMException,
					HSCRMCException,PIHscServerException 
	{
	    if (Trace.LEVEL >= 1)
			Trace.trace("appahscT","-> PIDlparResourceSync.memoryRecoveryForDump");
	    
	    	debug("Starting doMemRecovery() : " + cecRid);
	    
	    //Get the host name on which this method is running on
	    String hostName=getHostName();
	    debug("getting host name : "+hostName);
	    
	    // Get the CEC Int Name
	    RClientObject cecInst = CimomWrapper2.getInstance(cecRid);
	    
	    // An unknown CEC ends the method with error "1586", with the object ID as its argument.
	    if (cecInst == null) {
				String[] args = { cecRid.toString() };
				throw new PIHscServerException("1586", args, null);
			}
	    
			String cecIntName = (String) cecInst.getProperty("Name");
			
			// LMBSize divides every LMB count below, so 0 throws ArithmeticException.
			int lmbSize = ((UnsignedInt16)(cecInst.getProperty("LMBSize"))).intValue();
			
			debug("CEC name = " + cecIntName);

			//Get the RMC client factory for the CEC
			PIHSCRMCClientFactory rcf=PIHSCRMCClientFactory.getInstance(cecIntName);
			PIHSCRMCClient mRMCClient=null;	
							
			//Get the Partition's Instances
			Vector lparInstVec = getPartitions(cecRid);
			debug("LPAR Instances : \n"+lparInstVec.toString());
			
			//Inputs are in minutes
			int timeout = 5;
			short detail = 0;
			int currMem=0; 
			int runtimeMem=0; 
			int num = 0; 
			int val = 0;
			UnsignedInt16 lparID = null;
			RClientObject lparInst = null;
		
			
			//Iterate thrugh each partition
                        if(lparInstVec != null && !lparInstVec.isEmpty())
                        {
			   debug("lparInstVec  size= " +lparInstVec.size());
			   Enumeration lparEnum = lparInstVec.elements();
			   while (lparEnum.hasMoreElements())
			   {
			   RClientObject oldLparInst = (RClientObject) lparEnum.nextElement();
			   lparInst = (RClientObject) oldLparInst.clone();
			   String partitionName = (String) lparInst.getProperty(MOF_NAME);
			   debug("partitionName = " + partitionName);

			   int lparIndex = Integer.parseInt(partitionName.substring(0,partitionName.indexOf("*")));
			   lparID = new UnsignedInt16(lparIndex);
                           debug("lparID = "+lparID);
                 
				
			   // Get the lparState for the corresponding lparID
			   lparInst.getObjectId();
				
			   UnsignedInt8 lparState = new UnsignedInt8((short)0);
			   // A missing PartitionState leaves the state at 0, so the partition is treated as
			   // not running.
			   UnsignedInt8 psProperty  = (UnsignedInt8) lparInst.getProperty("PartitionState");
			   if(psProperty!=null)
			   {
			  	lparState = psProperty;
			  	
			   }
			debug("lparState = " + lparState.intValue());
			
			/**
			 * lparState = 2 --> Partition is in a RUNNING state 
			 * currMem > runtimeMem --> Memory Alloted to the partition is more than runtime Memory, ie., all the required pages of current partition is not present in the Physical Memory
			 */
			   if (2 <= Trace.LEVEL)
				{
					Trace.trace("appahscF", "lparID = " + lparID);
					Trace.trace("appahscF", "lparState = " + lparState.intValue());
				}
			   if(lparState!=null && lparState.intValue() == 2) 
			   {
				String lparIntName = (String) lparInst.getProperty(MOF_NAME);
				
				currMem = ((UnsignedInt32) lparInst.getProperty("CurAllocMem")).intValue();
				debug("currMem = " + currMem);
				runtimeMem = ((UnsignedInt32) lparInst.getProperty("RuntimeMem")).intValue();
				debug("runtimeMem = " + runtimeMem);
				if (2 <= Trace.LEVEL)
				{
					Trace.trace("appahscF", "currMem = " + currMem);
					Trace.trace("appahscF", "runtimeMem = " + runtimeMem);
				}
					if(currMem>runtimeMem)
					{
						// Example: 4096 - 3072 = 1024, and 1024 / 256 = 4 LMBs. The remainder is
						// dropped.
						num = currMem - runtimeMem;
						debug("num to vary on : "+num);
						debug("lmb size : "+lmbSize);
						num = num/lmbSize;
						
						
						//check the def state of the partition, if its in IPL-ed state, then vary on as os400
						short defState = ((UnsignedInt8) lparInst.getProperty(
						"DefinitionState")).shortValue();
						debug("defState = " + defState);
						if (2 <= Trace.LEVEL)
						{
							Trace.trace("appahscF", "defState = " + defState);
						}
						
						if(130 == defState || 129 == defState) 
						{
								debug("Varying ON on OS400 partition with "+num+" lmbs");
								/**
								 * varyOnOffMemory takes the timeout in seconds.
								 */
								try {
									// 5 minutes becomes 300 seconds.
									UnsignedInt16 timeOut = new UnsignedInt16(timeout*60);
									// This passes the whole current allocation in LMBs, 4096 / 256
									// = 16, not num.
									cecMgr.getCmdHelper().varyOnOffMemory(lparID, timeOut, ((currMem/lmbSize)));
									debug("Vary Off over");
								} catch (PIHscServerException e) {
									HSCLogUtils.serverLog(e,HSCLogUtils._PartActClassLogInfo);
									e.printStackTrace();
								}
									
						} else {
							try {
								
								//Vary On the memory
								debug("Varying ON on RPA partition with "+num+" lmbs");
								mRMCClient = rcf.createRMCClient(lparIntName);
								// The timeout is passed in minutes, unconverted.
								val = mRMCClient.rmcDLPAROp(num,timeout,detail,"mem",null,"a");
								debug("RMC Vary ON Over for lparID : "+lparID);
								
							} catch (HSCRMCException r) {
								HSCLogUtils.serverLog(r,HSCLogUtils._PartActClassLogInfo);
								r.printStackTrace();
								continue;
							}
							
						}	
					  }	
					}
                	}
			   }
                        if (Trace.LEVEL >= 1)
			   Trace.trace("appahscT","<- PIDlparResourceSync.memoryRecoveryForDump");
  	}
	
	/**
	 * This method returns the host name on which this method is running
	 * @return String - host name
	 * @throws Exception
	 */
	private static String getHostName() throws Exception
	{
	    String hostName="";
	    try {
		
		hostName =InetAddress.getLocalHost().getHostName();
		return hostName;
	    } catch (Exception e) {
			e.printStackTrace();
			throw e;
	    }
		
	}
	
	/**
	 * This method returns the partition objects of the CEC
	 * @param cecRid
	 * @return Vector of the RClientObjects of partitions
	 * @throws CIMException
	 * @throws Exception
	 */
	private static Vector getPartitions(RClientObjectId cecRid) throws CIMException, Exception
	{
		debug("Entering getPartitions()");
		// This is the association class used to reach partitions from the CEC, in namespace
		// root/ibmhscS1_0.
		RClientObjectId tmpRid = new RClientObjectId("root/ibmhscS1_0", "IBMHSC_CompSysPartition");
		
		debug("tmpRid = "+tmpRid);

		
		// The CEC fills the GroupComponent role and the partitions fill PartComponent. A null
		// result throws NullPointerException on the next line.
		Vector lparInstVec = CimomWrapper2.associators(tmpRid,
					cecRid, null, "GroupComponent",
					"PartComponent", true, true, null);
    		debug("getPartitions() -> lparInstVec size = "+lparInstVec.size());
    		debug("getPartitions() -> "+lparInstVec.toString());
      		if (2 <= Trace.LEVEL)
			Trace.trace("appahscF", "getPartitions() -> "+lparInstVec.toString());
		
		return lparInstVec;
		
	}
}
