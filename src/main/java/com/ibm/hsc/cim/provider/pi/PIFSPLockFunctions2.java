/*
 * Reports which hardware management consoles a managed system lists and which of them hold
 * service-processor locks, forces a console's lock off, and reads console info stored per slot by
 * the hypervisor. getFSPHMCInfo fills the shared fields thisHmcMTMS, hmcMTMSVec and isSDMCVec, and
 * getHmcsWithLock reads them, so an instance must run the first before the second uses fresh data.
 * Each public method returns 0 on success and fills the caller's outParams with one-key
 * Hashtables. On a PIHscServerException they log it once, set its already-logged flag and rethrow
 * it.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspHmcInfoData;
import com.ibm.hsc.fsp.cmdhelpers.FspHmcInformation;
import com.ibm.hsc.fsp.cmdhelpers.FspLockRecord;
import com.ibm.hsc.fsp.lockmgr.FspLockMgr;
import com.ibm.hsc.objmgr.cec.OmCecHscInfoUpdater;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIFSPLockFunctions2
{
	/**
	 * Trace mask passed with every trace message written by this class.
	 */
	private static final String TRACE_MASK = "apcshscT";
	/**
	 * Manager of the managed system that every command helper and lock manager here is taken from.
	 */
	OmCecMgr            cecMgr = null ;
	FspCmdHelper cmdHelper = null ;
	/**
	 * Console id of the console running this code, as read by getFSPHMCInfo; used to leave this
	 * console out of the lock owners reported.
	 */
	String thisHmcMTMS = "";
	/**
	 * Console ids from the last getFSPHMCInfo call, index-aligned with isSDMCVec so that entry i
	 * of both describes the same console.
	 */
	Vector hmcMTMSVec = new Vector();
	Vector isSDMCVec = new Vector();
	public PIFSPLockFunctions2(OmCecMgr cec)
	{
	    cecMgr = cec ;
	}

	/**
	 * Returns, under the key "HmcIds", the ids of other consoles that hold a lock on this system.
	 * For each listed console it asks the lock manager for FSP lock records. If there are none, it
	 * falls back to the system-wide CM service lock owner.
	 */
	public UnsignedInt8 getHmcsWithLock(Vector outParams)
	throws PIHscServerException
	{
		if (tracing(Trace.LEVEL)) 
		    trace(TRACE_MASK,"-> PIFSPLockFunctions.getHmcsWithLock");
		
		Vector tempVec = new Vector();
		Vector returnVec = new Vector();
		try
		{
			// Called for its side effect of refreshing thisHmcMTMS, hmcMTMSVec and isSDMCVec; the
			// tables it writes into tempVec are dropped.
			getFSPHMCInfo(tempVec);
			FspLockMgr lockMgr = new FspLockMgr(cecMgr);

			if(hmcMTMSVec != null && hmcMTMSVec.size() > 0)
			{
				int count = hmcMTMSVec.size();
				for (int i = 0; i < count; i++)
				{
					String hmcId = (String)hmcMTMSVec.get(i);
					// Index i works here only because getFSPHMCInfo builds both vectors in the
					// same loop.
					boolean isSDMCConsole = ((Boolean)isSDMCVec.get(i)).booleanValue();
					FspLockRecord[] lockRecords = lockMgr.getHmcLockStatus(hmcId, isSDMCConsole);
					HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: retrieving lockStatus for:" + hmcId);
					if (lockRecords != null && lockRecords.length > 0)
					{
						if (!hmcId.equals(thisHmcMTMS))
							returnVec.add(hmcId);
						else
							HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: this is curentHMC, should not be returned!");
						HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: total locks records: " + lockRecords.length);
					}
					else
					{
						Hashtable queryCMLockHash = null;
						String hmcCMId = null;
						HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: No FSP locks found - checking for CM locks...");

						cmdHelper = cecMgr.getCmdHelper();
						try
						{
						
							// The CM lock query takes no console id, so every console without FSP
							// locks gets the same answer. The contains check below keeps that
							// owner from being added more than once.
							queryCMLockHash =  cmdHelper.queryFspCmServiceLock();
						}
						catch(PIHscServerException se)
						{
							// Error id "3437" moves on to the next HMC and adds nothing. Any other
							// PIHscServerException here is rethrown.
							if(se.getHscExId().equals("3437"))
							{
								HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: FSP not does not support CM Commands");
								continue;
							}
							throw se;
						}
	
						if(queryCMLockHash != null)
						{
							HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: CM lock found! Checking whether it is this HMC...");
							// The owner id arrives as bytes and is trimmed, then a leading "PSM:"
							// is removed, e.g. "PSM:ABC " becomes "ABC", so it can be compared
							// with console ids.
							hmcCMId = new String((byte[])queryCMLockHash.get("FSP_LOCK_OWNER_ID")).trim();
							//We need to chop "PSM:" from the hmcCMId
							if(hmcCMId.startsWith("PSM:"))
								hmcCMId = hmcCMId.substring(4);

							if (!hmcCMId.equals(thisHmcMTMS) && !returnVec.contains(hmcCMId))
							{
								HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: Not this HMC, so returning lock...");
								returnVec.add(hmcCMId);
							}
							else
								HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: lock is with curentHMC, should not be returned!");	
						}
						else
						{
							HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: no CM locks records found. ");
						}
					}
				}
			}
			HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: return vector: "+returnVec);
			Hashtable outHash = new Hashtable();
			outHash.put("HmcIds",returnVec);
			outParams.add(outHash);
		}
		catch(PIHscServerException exp)
		{
			if(tracing())
			{
				trace(TRACE_MASK,
					"-> PIFSPLockFunctions.getHmcsWithLock: *ERROR*");
				exp.printStackTrace();
			}
			//Log into HMC logs
			if(exp.alreadyLogged() == false)
			{
				HSCLogUtils.serverLog(exp,HSCLogUtils._CECClassLogInfo);
				exp.setAlreadyLogged(true);
			}


			throw exp;
		}
		if (tracing(Trace.LEVEL)) 
		    trace(TRACE_MASK,"<- PIFSPLockFunctions.GetHmcsWithLock");           
		return new UnsignedInt8((short) 0);
	}


	/**
	 * Builds parallel lists describing every console the service processor knows, then adds six
	 * tables in a fixed order: HmcCount, HmcIds, ToolTypes, ConnectionStatusVals, CurrHmcBooleans,
	 * isSDMCConsoleVals.
	 */
	public UnsignedInt8 getFSPHMCInfo(Vector outParams)
	throws PIHscServerException
	{
		if (tracing(Trace.LEVEL)) 
		    trace(TRACE_MASK,"-> PIFSPLockFunctions.getFSPHMCInfo");
		String thisHMCVPD = "";

		RClientObjectId consoleRid = new RClientObjectId (
	    	"root/ibmhscS1_0", "IBMHSC_Console");
		
	    try
	    {
	    	// Takes the Name property of the first IBMHSC_Console instance as this console's id. A
	    	// CIMException is only logged, and the method carries on with the initial value.
	    	Vector instVec = CimomWrapper2.enumInstances ( consoleRid, false, true ); 
	    	RClientObject cslInst = (RClientObject) instVec.get(0);
	    	thisHMCVPD = (String)cslInst.getProperty("Name");
	    } 
	    catch ( CIMException ce ) 
	    {
	    	HMCLogger.log("PIFSPLockFunctions->getFSPHMCInfo(): didn't get hmc VPD info.");
	    	trace(TRACE_MASK,"-> PIFSPLockFunctions.GetFSPHMCInfo *ERROR getting HMC VPD info.");
	    	ce.printStackTrace() ;
		}
	    thisHmcMTMS = thisHMCVPD;
				
		try
		{
			cmdHelper = cecMgr.getCmdHelper();
			FspHmcInfoData fhid = new FspHmcInfoData();
			fhid = cmdHelper.getHmcInformation();
			FspHmcInformation[] HMCs = fhid.getFspHmcInfoList();
			Vector hmcIds = new Vector();
			Vector toolTypes = new Vector();
			Vector connectionStatusVals = new Vector();
			Vector currentHmcBooleans = new Vector();
			Vector isSDMCConsoleVals = new Vector();

			for(int index =0; index < HMCs.length; index++)
			   {
				   String hmcIdString = HMCs[index].getHmcId();
				   // Marks each entry true or false in CurrHmcBooleans. For example, three
				   // consoles with the second equal to this console's id give [false, true,
				   // false].
				   if(hmcIdString.equals(thisHMCVPD))
					{
						currentHmcBooleans.addElement(new Boolean(true));
						HMCLogger.log("\n\nFound Match HMCVPD:"+hmcIdString);
					}
				   else
						currentHmcBooleans.addElement(new Boolean(false));

				   hmcIds.addElement(hmcIdString);
				   toolTypes.addElement(HMCs[index].getToolType());
				   connectionStatusVals.addElement(HMCs[index].getHmcConnectionStatus());
				   isSDMCConsoleVals.addElement(new Boolean(HMCs[index].isSDMCConsole()));
			   }
			// Replaces the shared vectors that getHmcsWithLock iterates over.
			hmcMTMSVec = hmcIds;
			isSDMCVec = isSDMCConsoleVals;
			      
			Hashtable outHash1 = new Hashtable();
			Hashtable outHash2 = new Hashtable();
			Hashtable outHash3 = new Hashtable();
			Hashtable outHash4 = new Hashtable();
			Hashtable outHash5 = new Hashtable();
			Hashtable outHash6 = new Hashtable();

			// The count is narrowed to a short for UnsignedInt8.
			outHash1.put("HmcCount",new UnsignedInt8((short) HMCs.length));
			outHash2.put("HmcIds",hmcIds);
			outHash3.put("ToolTypes",toolTypes);
			outHash4.put("ConnectionStatusVals",connectionStatusVals);
			outHash5.put("CurrHmcBooleans",currentHmcBooleans);
			outHash6.put("isSDMCConsoleVals",isSDMCConsoleVals);

			outParams.add(outHash1);
			outParams.add(outHash2);
			outParams.add(outHash3);
			outParams.add(outHash4);
			outParams.add(outHash5);
			outParams.add(outHash6);



		}
		catch(PIHscServerException exp)
		{
			if(tracing())
			{
				trace(TRACE_MASK,
					"-> PIFSPLockFunctions.GetFSPHMCInfo: *ERROR*");
				exp.printStackTrace();
			}
			//Log into HMC logs
			if(exp.alreadyLogged() == false)
			{
				HSCLogUtils.serverLog(exp,HSCLogUtils._CECClassLogInfo);
				exp.setAlreadyLogged(true);
			}


			throw exp;
		}
		if (tracing(Trace.LEVEL)) 
		    trace(TRACE_MASK,"<- PIFSPLockFunctions.GetFSPHMCInfo");           
		return new UnsignedInt8((short) 0);
	}

	/**
	 * Forces off the locks of the console whose id is the first input parameter. An empty inParams
	 * throws before the lock manager is used.
	 */
	public UnsignedInt8 disconnectHMC(Vector inParams)
	throws PIHscServerException
	{
		if (tracing(Trace.LEVEL)) 
		    trace(TRACE_MASK,"-> PIFSPLockFunctions.disconnectHMC");
		String hmcID;

		hmcID = (String)inParams.elementAt(0);
		FspLockMgr lockMgr = new FspLockMgr(cecMgr);
		try
		{
			lockMgr.forceUnlock(hmcID);
		}
		catch(PIHscServerException pe)
		{
			if(tracing())
			{
				trace(TRACE_MASK,
					"-> PIFSPLockFunctions.disconnectHMC: *ERROR*");
				pe.printStackTrace();
			}
			//Log into HMC logs
			if(pe.alreadyLogged() == false)
			{
				HSCLogUtils.serverLog(pe,HSCLogUtils._CECClassLogInfo);
				pe.setAlreadyLogged(true);
			}


			throw pe;
		}
		if (tracing(Trace.LEVEL)) 
		    trace(TRACE_MASK,"<- PIFSPLockFunctions.disconnectHMC");           
		return new UnsignedInt8((short) 0);
	}

	/**
	 * Reads the hypervisor's console info string for one slot through the command helper, logging
	 * and rethrowing any PIHscServerException.
	 */
	public String getPHYPHmcInfo(UnsignedInt16 slotNum) 
	throws PIHscServerException
	{
		if (tracing(Trace.LEVEL)) 
		    trace(TRACE_MASK,"-> PIFSPLockFunctions.getPHYPHmcInfo");
		
		String hmcInfo = "";
		try
		{
			cmdHelper = cecMgr.getCmdHelper();
			FspHmcInfoData fhid = new FspHmcInfoData();
			fhid = cmdHelper.getHmcInfo(slotNum);
			hmcInfo = fhid.getHmcInfo();
		}
		catch(PIHscServerException pe)
		{
			if(tracing())
			{
				trace(TRACE_MASK,
					"-> PIFSPLockFunctions.getPHYPHmcInfo: *ERROR*");
				pe.printStackTrace();
			}
			//Log into HMC logs
			if(pe.alreadyLogged() == false)
			{
				HSCLogUtils.serverLog(pe,HSCLogUtils._CECClassLogInfo);
				pe.setAlreadyLogged(true);
			}


			throw pe;
		}
		if (tracing(Trace.LEVEL)) 
		    trace(TRACE_MASK,"<- PIFSPLockFunctions.getPHYPHmcInfo");
		
		return hmcInfo;
	}
	/**
	 * Collects the console info of every hypervisor slot that holds real data. Results go out as
	 * two index-aligned lists: "slots" with slot numbers and "HmcInfo" with the strings.
	 */
	public UnsignedInt8 getAllPHYPHmcInfo(Vector outParams)
			throws PIHscServerException {
		int slots = 0;
		HMCLogger.log("getAllPHYPHmcInfo");
		// Pushes this console's info before reading the slots.
		OmCecMgr.pushHscInfo();
		FSPCmdMgr cmdMgr = cecMgr.getCmdMgr();
		UnsignedInt16[] rtn = FspHmcInfoData.getNumOfHMCInfoSlots(cmdMgr);
		HMCLogger.log("Get rtn: " + rtn[0] + ": " + rtn[1]);
		// A null first element leaves slots at 0, so nothing is added to outParams.
		if (rtn[0] != null)
			slots = rtn[0].intValue();
		if (slots > 0) {
			Vector slotVec = new Vector();
			Vector hmcInfoVec = new Vector();
			HMCLogger.log("getAllPHYPHmcInfo slots=" + slots);
			for (int i = 0; i < slots; ++i) {
				String hmcInfo = getPHYPHmcInfo(new UnsignedInt16(i));
				HMCLogger.log("getAllPHYPHmcInfo i=" + hmcInfo);
				// A slot is kept only if its text contains both HscIPAddr and HscName. For
				// example, with 3 slots where slot 1 lacks HscName, the result is slots [0, 2] and
				// two info strings.
				if (hmcInfo.length() > 0 && hmcInfo.indexOf("HscIPAddr") >= 0 && hmcInfo.indexOf("HscName") >= 0) {
					slotVec.add(new UnsignedInt8((short) i));
					hmcInfoVec.add(hmcInfo);
				} else {
					HMCLogger.log("getAllPHYPHmcInfo skipping=" + hmcInfo);
				}
			}
			// Both tables are added only when at least one slot passed, so outParams stays
			// unchanged when none did.
			if (slotVec.size() > 0) {
				Hashtable outHash1 = new Hashtable();
				Hashtable outHash2 = new Hashtable();
				outHash1.put("slots", slotVec);
				outHash2.put("HmcInfo", hmcInfoVec);
				outParams.add(outHash1);
				outParams.add(outHash2);
			}
		}
		return new UnsignedInt8((short) 0);
	}
	

	
	/**
	 * Get the phyp HMC Info for one slot.
	 * 
	 * @param inParams - first element is the slot id; if it is missing,
	 * the current HMC slot (65535) is used. If phyp returns no info for the
	 * current HMC slot, the locally constructed HMC info is returned.
	 * @return String - contains a list of HscName=,HscIPAddr=...
	 * @throws PIHscServerException
	 */
	public Object getPHYPHmcInfo(Vector inParams)
	throws PIHscServerException
	{
		UnsignedInt16 slotId = null;
		// Any failure reading the slot id, such as an empty vector or an element of another type,
		// is printed and leaves slotId null. The current-slot default below then applies.
		try {
			slotId = (UnsignedInt16) inParams.elementAt(0);
		} catch (Throwable thrw) {
			thrw.printStackTrace();
		}

		if (slotId == null)
			slotId = new UnsignedInt16(65535);

		// Starts as a single space, which the trimmed check below treats as empty when the
		// hypervisor is not running.
		String hmcInfoStr = " ";
		if (cecMgr.isHypervisorRunning()) {
			FspHmcInfoData fhid = cecMgr.getCmdHelper()
					.getHmcInfo(slotId);
			hmcInfoStr = fhid.getHmcInfo();
		} else {
			HMCLogger.log("GetOnePHYPHmcInfo: phyp not available");
		}

		// Falls back to locally built info only for the current console slot. For any other slot
		// the blank or hypervisor value is returned as is.
		if ((hmcInfoStr.trim().equals(""))
				&& (slotId.intValue() == 65535)) {
			HMCLogger.log("GetOnePHYPHmcInfo: return cached hmc info for current HMC slot");
			try {
				hmcInfoStr = new OmCecHscInfoUpdater(cecMgr)
						.constructHscInfo();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		HMCLogger.log("GetOnePHYPHmcInfo: hmcInfoStr=" + hmcInfoStr);

		return hmcInfoStr;
	}

	// private methods
	

    private static void trace(String mask, String output){
    	com.ibm.hsc.common.util.Trace.trace(mask, output);
    }
    
    private static boolean tracing(){
    	// Same as tracing(3).
    	return 3 <= com.ibm.hsc.common.util.Trace.LEVEL;
    }
    
    private static boolean tracing(int level){
    	return level <= com.ibm.hsc.common.util.Trace.LEVEL;
    }

}
