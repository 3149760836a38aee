package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.client.rmc.HSCRMCException;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * This class host methods, which synchronize the current and pending of
 * different resources for partition
 */
public class PIDlparResourceSync {

	private static final String MOF_NAME = "Name";

	/**
	 * This value goes in both the min and max positions of setLparPendingMemory. The current
	 * memory is the only real value in that call.
	 */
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
		Map lparMap = cecMgr.getCmdHelper().getDefinedSlotStates();

		while (lparEnum.hasMoreElements())
		{
			UnsignedInt16 lparID = null;
			CIMInstance lparInst = null;

			CIMInstance oldLparInst = (CIMInstance) lparEnum.nextElement();
			lparInst = oldLparInst.filterProperties(null, true,
					true);
			String partitionName = (String) lparInst.getProperty(MOF_NAME)
					.getValue().getValue();
			debug("partitionName = " + partitionName);

			// The partition Name must begin with the numeric slot ID followed by "*", so "5*abc"
			// gives 5. A name with no "*" throws StringIndexOutOfBoundsException, and a
			// non-numeric prefix throws NumberFormatException; either one ends the whole loop.
			int lparIndex = Integer.parseInt(partitionName.substring(0,
					partitionName.indexOf("*")));
			lparID = new UnsignedInt16(lparIndex);

			// Get the lparState for the corresponding lparID
			CIMObjectPath lparObjPath = new CIMObjectPath(lparInst.getClassName(),
					lparInst.getKeyValuePairs());
			lparObjPath.setNameSpace("root/ibmhscS1_0");
			
			UnsignedInt8 lparState=  (UnsignedInt8) lparMap.get(lparID);
			
			debug("lparState = " + lparState);
			if(lparState!=null && lparState.intValue() == 2) {
			//Iterate through each resources and set only required attribute
			//Mem 
			if(resType.equals("mem") ) {	
				UnsignedInt32 currMem = (UnsignedInt32) lparInst.getProperty(
					"CurAllocMem").getValue().getValue();
				debug("currMem = " + currMem.intValue());
				
				UnsignedInt32 pendMem = (UnsignedInt32) lparInst.getProperty(
					"PendAllocMem").getValue().getValue();
				debug("pendMem = " + pendMem.intValue());
				
				// Pending memory is written only when it differs from current memory, so
				// partitions already in sync cause no command.
				if (currMem.intValue() != pendMem.intValue()) {
					debug("Setting current memory " + currMem.intValue()
							+ " for partitionName " + partitionName);
					// The HPT ratio here comes from the CEC's recommended ratio, not from the
					// partition.
					cecMgr.getCmdHelper().setLparPendingMemory(lparID,cecMgr.getRecommandedHptRatio(), MIN_MAX_CONSTANT,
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
	public static void memoryRecoveryForDump(OmCecMgr cecMgr,
		CIMObjectPath cecObjPath,ProviderCIMOMHandle cimHandle)
					throws Exception, CIMException,
					HSCRMCException,PIHscServerException 
	{
	    if (Trace.LEVEL >= 1)
			Trace.trace("appahscT","-> PIDlparResourceSync.memoryRecoveryForDump");
	    
	    debug("Starting doMemRecovery() : " + cecObjPath);
	    
	    //Get the host name on which this method is running on
	    String hostName=getHostName();
	    debug("getting host name : "+hostName);
	    
	    // Get the CEC Int Name
	    CIMInstance cecInst = CimomWrapper.getInstance(cimHandle, cecObjPath,
				new CIMClass("IBMHSC_ComputerSystem"), false);
	    
	    // A missing CEC instance ends the method with error "1586", with the object path as its
	    // argument.
	    if (cecInst == null) {
				String[] args = { cecObjPath.toString() };
				throw new PIHscServerException("1586", args, null);
			}
	    
			String cecIntName = (String) cecInst.getProperty("Name").getValue()
					.getValue();
			
			// LMBSize is the divisor for every LMB count below, so a value of 0 throws
			// ArithmeticException for the first partition that needs recovery.
			int lmbSize = ((UnsignedInt16)(cecInst.getProperty("LMBSize").getValue().getValue())).intValue();
			
			debug("CEC name = " + cecIntName);

			//Get the RMC client factory for the CEC
			PIHSCRMCClientFactory rcf=PIHSCRMCClientFactory.getInstance(cecIntName);
			PIHSCRMCClient mRMCClient=null;	
							
			//Get the Partition's Instances
			Vector lparInstVec = getPartitions(cecObjPath, cimHandle);
			debug("LPAR Instances : \n"+lparInstVec.toString());
			
			//Inputs are in minutes
			int timeout = 5;
			short detail = 0;
			int currMem=0; 
			int runtimeMem=0; 
			int num = 0; 
			int val = 0;
			UnsignedInt16 lparID = null;
			CIMInstance lparInst = null;
		
			
			//Iterate thrugh each partition
                        if(lparInstVec != null && !lparInstVec.isEmpty())
                        {
			   debug("lparInstVec  size= " +lparInstVec.size());
			   Enumeration lparEnum = lparInstVec.elements();
			   while (lparEnum.hasMoreElements())
			   {
			   CIMInstance oldLparInst = (CIMInstance) lparEnum.nextElement();
			   lparInst = oldLparInst.filterProperties(null, true,true);
                           String partitionName = (String) lparInst.getProperty(MOF_NAME).getValue().getValue();
			   debug("partitionName = " + partitionName);

			   int lparIndex = Integer.parseInt(partitionName.substring(0,partitionName.indexOf("*")));
			   lparID = new UnsignedInt16(lparIndex);
                           debug("lparID = "+lparID);
                 
				
			   // Get the lparState for the corresponding lparID
			   CIMObjectPath lparObjPath = new CIMObjectPath(lparInst.getClassName(),
					lparInst.getKeyValuePairs());
			   lparObjPath.setNameSpace("root/ibmhscS1_0");
				
			   // This defaults to 0, so a missing PartitionState property or value is treated as
			   // not running and the partition is skipped.
			   UnsignedInt8 lparState = new UnsignedInt8((short)0);
			   CIMProperty psProperty = lparInst.getProperty("PartitionState");
			   if(psProperty!=null)
			   {
			  	CIMValue psValue = psProperty.getValue();
			  	if(psValue!=null)
			  	{
			  		lparState = (UnsignedInt8)psValue.getValue();
			  	}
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
				String lparIntName = (String) lparInst.getProperty(MOF_NAME).getValue().getValue();
				
				currMem = ((UnsignedInt32) lparInst.getProperty("CurAllocMem").getValue().getValue()).intValue();
				debug("currMem = " + currMem);
				runtimeMem = ((UnsignedInt32) lparInst.getProperty("RuntimeMem").getValue().getValue()).intValue();
				debug("runtimeMem = " + runtimeMem);
				if (2 <= Trace.LEVEL)
				{
					Trace.trace("appahscF", "currMem = " + currMem);
					Trace.trace("appahscF", "runtimeMem = " + runtimeMem);
				}
					if(currMem>runtimeMem)
					{
						// Example: CurAllocMem 4096, RuntimeMem 3072 and LMBSize 256 give 1024 /
						// 256 = 4 LMBs. Integer division drops any remainder, so a gap of 1100
						// also gives 4.
						num = currMem - runtimeMem;
						debug("num to vary on : "+num);
						debug("lmb size : "+lmbSize);
						num = num/lmbSize;
						
						
						//check the def state of the partition, if its in IPL-ed state, then vary on as os400
						short defState = ((UnsignedInt8) lparInst.getProperty(
						"DefinitionState").getValue().getValue()).shortValue();
						debug("defState = " + defState);
						if (2 <= Trace.LEVEL)
						{
							Trace.trace("appahscF", "defState = " + defState);
						}
										
							
						if (130 == defState || 129 == defState) 
						{
								Vector inParams = new Vector();
								inParams.addElement(new CIMProperty(MOF_LPAR_SLOT_ID, new CIMValue(lparID)));
								inParams.addElement(new CIMProperty(MOF_MEM_REGION, new CIMValue(new UnsignedInt32(num))));
								debug("Varying ON on OS400 partition with "+num+" lmbs");
								/**
								 * varyOnOffMemory takes the timeout in seconds.
								 */
								try {
									// The timeout is converted from minutes to seconds here: 5 *
									// 60 = 300.
									UnsignedInt16 timeOut = new UnsignedInt16(timeout*60);
									// The count passed here is the whole current allocation in
									// LMBs, 4096 / 256 = 16 in the example, not num.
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
								// The timeout goes to RMC unconverted, in minutes.
								val = mRMCClient.rmcDLPAROp(num,timeout,detail,"mem",null,"a");
								debug("RMC Vary ON Over for lparID : "+lparID);
								
							} catch (HSCRMCException r) {
								HSCLogUtils.serverLog(r,HSCLogUtils._PartActClassLogInfo);
								r.printStackTrace();
								// An RMC failure is logged and the next partition is tried.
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
		
		// The exception is printed and rethrown, so callers stop before doing any work.
		hostName =InetAddress.getLocalHost().getHostName();
		return hostName;
	    } catch (Exception e) {
			e.printStackTrace();
			throw e;
	    }
		
	}
	
	/**
	 * This method returns the partition instances of the CEC
	 * @param cecObjPath
	 * @param cimHandle 
	 * @return Vector of the CIMInstances of partitions
	 * @throws CIMException
	 * @throws Exception
	 */
	private static Vector getPartitions(CIMObjectPath cecObjPath,ProviderCIMOMHandle cimHandle) throws CIMException, Exception
	{
		debug("Entering getPartitions()");
		CIMObjectPath tmpObjPath = new CIMObjectPath("IBMHSC_CompSysPartition");
		tmpObjPath.setNameSpace("root/ibmhscS1_0");
		debug("tmpObjPath = "+tmpObjPath);

		// This finds the partitions tied to the CEC through IBMHSC_CompSysPartition, with the CEC
		// in the GroupComponent role. The result is used at once, so a null return throws
		// NullPointerException on the next line.
		Vector lparInstVec = CimomWrapper.associators(cimHandle, tmpObjPath,
					cecObjPath, null, "GroupComponent",
					"PartComponent", true, true, null);
    		debug("getPartitions() -> lparInstVec size = "+lparInstVec.size());
    		debug("getPartitions() -> "+lparInstVec.toString());
      		if (2 <= Trace.LEVEL)
			Trace.trace("appahscF", "getPartitions() -> "+lparInstVec.toString());
		
		return lparInstVec;
		
	}
}
