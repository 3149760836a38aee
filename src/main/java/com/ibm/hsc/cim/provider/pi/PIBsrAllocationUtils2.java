/*
 * Works out how a partition can be given a requested number of BSR arrays on a managed system, and
 * which other partitions must give some up when the free pool falls short. checkBsrForAlloc reads
 * the system's total and free counts and the partition's own allocation from CIM instances. When
 * free plus own suffices, it sets the assignment through the system's command helper (for a
 * partition in state 0) and updates the repository; otherwise it collects candidate donors with
 * getLparBsrInfo and passes them to checkBsrForSteal. checkBsrForSteal trims donors to their
 * minimum first, and to zero only when allowed, returning the donors and their new values in an
 * AllocBsrAndLparInfo; a second, cluster-level pass is appended with mergeLparBsrInfo. The donor
 * list is returned to the caller rather than applied here, while freeBsrs and setLparBsrAssignment
 * write an assignment directly.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.cim.provider.util.Access2;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecInstUpdater;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparActResourceUpdater;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PIBsrAllocationUtils2
{
	public static final int RPA_LPAR_BIT = 1;
	public static final int RPA_MEGAMOUTH_LPAR_BIT = 2;
	public static final int OS400_LPAR_BIT = 4;
	public static final int RPA_IOSERVER_LPAR_BIT =0x8;
	/**
	 * Passed as the clusterId argument of getLparBsrInfo for the first, wide donor pass in
	 * checkBsrForAlloc; the second pass passes the partition's own cluster value instead.
	 */
	public static final int ALL_LPAR_TYPES = 0xFFFF; 
	
	/**
	 * Writes to the HMC log with a "| BSR." prefix so these lines can be told apart from other log
	 * output.
	 */
	public static void debug(String s) {
		HMCLogger.log("| BSR." + s);
	}
	
    /**
     * Result of a BSR check: allocatedBsr is the amount obtained, and lparIDs[i] is a donor
     * partition whose assignment should become lparBsr[i]. The two arrays are parallel, and
     * toString indexes lparBsr by the positions of lparIDs, so they must have equal length.
     */
    public static class AllocBsrAndLparInfo
    {
        UnsignedInt32 allocatedBsr;
        UnsignedInt16 lparIDs[];
        UnsignedInt32 lparBsr[];

        public String toString() {
            String ret = "allocatedBsr = ";
            String lparInfo = "lparIDs = ";
            
            if (null != allocatedBsr) {
                ret += allocatedBsr;
            }
            
            if (null != lparIDs) {
                for(int i = 0; i < lparIDs.length; i++) {
                    lparInfo += lparIDs[i] + ", " + lparBsr[i] + "; ";
                }
            }
            
            return ret + "; " + lparInfo + "\n";
        }
        
        /**
         * Folds mlInfo into this object: allocatedBsr values are summed when both are set, and
         * each array becomes this object's entries followed by mlInfo's. Example: allocatedBsr 3
         * with lparIDs [5], merged with 2 and [7, 8], gives 5 and [5, 7, 8], with lparBsr extended
         * in the same order so the pairs stay aligned.
         */
        int mergeLparBsrInfo(AllocBsrAndLparInfo mlInfo) {
			if (allocatedBsr != null) {
				if (mlInfo.allocatedBsr != null) {
					int mergedValue = allocatedBsr.intValue();
					mergedValue  += mlInfo.allocatedBsr.intValue();
					allocatedBsr = new UnsignedInt32(mergedValue);
				}
			}
			else {
				// When this side is null the other value is taken as is, possibly null too; when
				// only mlInfo's value is null, this side is kept unchanged.
				allocatedBsr = mlInfo.allocatedBsr;
			}

			if (lparIDs != null) {
				if (mlInfo.lparIDs != null) {
					int lengthA = lparIDs.length;
					int lengthB = mlInfo.lparIDs.length;
					UnsignedInt16 mergedIDs[] = new UnsignedInt16[lengthA + lengthB];
					System.arraycopy(lparIDs, 0, mergedIDs, 0, lengthA);
					System.arraycopy(mlInfo.lparIDs, 0, mergedIDs, lengthA, lengthB);
					lparIDs = mergedIDs;
				}
			} 
			else {
				lparIDs = mlInfo.lparIDs;
			}

			if (lparBsr != null) {
				if (mlInfo.lparBsr != null) {
					int lengthA = lparBsr.length;
					int lengthB = mlInfo.lparBsr.length;
					UnsignedInt32 mergedBsr[] = new UnsignedInt32[lengthA + lengthB];
					System.arraycopy(lparBsr, 0, mergedBsr, 0, lengthA);
					System.arraycopy(mlInfo.lparBsr, 0, mergedBsr, lengthA, lengthB);
					lparBsr = mergedBsr;
				}
			} 
			else {
				lparBsr = mlInfo.lparBsr;
			}
			// The return value is always 0.
			return 0;
		}
    }
    
    /**
     * Donor candidates produced by getLparBsrInfo, which fills every field with a non-null value
     * and leaves arrays empty rather than null when nothing qualifies.
     */
    public static class BsrTable
    {
		public UnsignedInt32 bsrForNotBootableLpar = null;
		public UnsignedInt16 notBootableLpars[] = null;
		public LparBsrValuePair lparBsrValPairs[] = null;

        public String toString() {
            String ret1 = "bsrForNotBootableLpar = ";
            String ret2 = "notBootableLpars = ";
            String ret3 = "lparBsrValPairs = ";
            
            if (null != bsrForNotBootableLpar) {
                ret1 += bsrForNotBootableLpar;
            }
            
            if (null != notBootableLpars) {
                for(int i = 0; i < notBootableLpars.length; i++) {
                    ret2 += notBootableLpars[i] + ", ";
                }
            }
            
            if (null != lparBsrValPairs) {
                for(int i = 0; i < lparBsrValPairs.length; i++) {
                    ret3 += lparBsrValPairs[i] + ", ";
                }
            }
            
            return ret1 + "; " + ret2 + "; " + ret3 + "\n";
        }
    }
    
    /**
     * Lists the partitions of the named system that can give up BSR arrays. It reads each
     * partition object, keeps those the cluster checks accept, drops actLparID and any partition
     * in lparsActivated, keeps only PartitionState 0, and records each one's current
     * CurAllocBSRArrays. A missing Name on any partition, or a missing DefinitionState or
     * PartitionState on one that passed the cluster check, is logged and aborts with server error
     * 2523.
     */
    public static BsrTable getLparBsrInfo(int actLparID, String cecName, String namespace, int clusterId, Vector lparsActivated)
        throws PIHscServerException
    {
        Trace.trace("appahscT", "-> PIResourcesAllocationUtils.getLparBsrInfo");
        Trace.trace("appahscF", "actLparID = " + actLparID);
        Trace.trace("appahscF", "cecName = " + cecName);
        Trace.trace("appahscF", "namespace = " + namespace);

        BsrTable retVal = new BsrTable();
        int 	bsrForNotBootableLpars = 0;
        Vector 	notBootableLpars = new Vector();
        Vector 	lparBsrValPairs = new Vector();
        UnsignedInt8[] defStates = null;

        // Key of the system object, built from cecName and namespace; the partition list is read
        // through it.
        RClientObjectId cecRid = constructCecRid(cecName, namespace);
        Vector lpars = null;
		try {
			// Any failure fetching the partitions is treated as having none, so the method then
			// returns a table with empty arrays instead of throwing.
			lpars = Access2.getLparObjWithAuthFromCec(cecRid, "ActivateLparProfile", false);
		} catch (Throwable t) {
			lpars = null;
		}
        if (null != lpars && lpars.size() > 0) {
            if (3 <= Trace.LEVEL) Trace.trace("appahscD", "lpars =" + lpars);
            
            // only lpars in the same cluster as clusterId are considered
            for(Enumeration lparEnum = lpars.elements(); lparEnum.hasMoreElements();) {
                RClientObject lparInst = (RClientObject)lparEnum.nextElement();
                String lparName = "";
                String instVal = null;
                instVal = (String)lparInst.getProperty("Name");
                if (null == instVal) {  
                    PIHscServerException se = new PIHscServerException("2523", new String[] {"R50Partition.Name"}, null); 
                    HSCLogUtils.serverLog(se, HSCLogUtils._LPARClassLogInfo);
                    throw se;
                }
                lparName = instVal;
                
                // get lpar's WLM information
                int wlmInfo[] = null;
                try{
                  // Cluster data is read per partition; an exception is only printed and leaves
                  // wlmInfo null, which makes the filter below skip that partition.
                  RClientObjectId lparRid = lparInst.getObjectId();
                  if (lparRid != null)
                  	wlmInfo = PIClusterModifier2.getLparClusterInfo(lparRid);
                }
                catch (Exception se)
                {
                	se.printStackTrace();
                }
                
                // The partition counts only if its cluster data was read, clusterId is not a
                // user-defined cluster, and PIClusterModifier2 reports wlmInfo[0] as being in the
                // same cluster as clusterId.
                if (wlmInfo != null && !PIClusterModifier2.isUserDefinedCluster(clusterId) && PIClusterModifier2.inSameCluster(wlmInfo[0], clusterId)) {
					// The partition id is the number before the first '*' in Name, the same
					// "<id>*<cecName>" form that freeBsrs builds; for example "5*sysA" yields 5. A
					// Name without '*' makes substring throw.
					int lparID = Integer.parseInt(lparName.substring(0, lparName.indexOf('*')));
					if (lparID == actLparID) // don't consider current lpar
						continue;
					int lparDef = 0;
					// Read before the lparsActivated check, so a partition lacking DefinitionState
					// fails the whole call even when it would have been skipped.
					UnsignedInt8 stateVal = (UnsignedInt8)lparInst.getProperty("DefinitionState");
					if (null == stateVal) { 
						PIHscServerException se = new PIHscServerException("2523", new String[] {"R50Partition.DefinitionState"}, null); 
						HSCLogUtils.serverLog(se, HSCLogUtils._LPARClassLogInfo);
						throw se;
					}
					lparDef = stateVal.intValue();

					// skip lpars in the "lparsActivated" list
					if (lparsActivated != null && lparsActivated.size() > 0) {
						// Vector.contains compares with equals against a new UnsignedInt16, so
						// matching goes through UnsignedInt16.equals with the partition id.
						if (lparsActivated.contains(new UnsignedInt16(lparID))) // don't consider lpar in activated
							continue;
					}

					int lparState = 0;
					stateVal = (UnsignedInt8)lparInst.getProperty("PartitionState");
					if (null == stateVal) { 
						PIHscServerException se = new PIHscServerException("2523",new String[] {"R50Partition.PartitionState"}, null); 
						HSCLogUtils.serverLog(se, HSCLogUtils._LPARClassLogInfo);
						throw se;
					}
					lparState = stateVal.intValue();

					// only lpars in state 0 are used for getting the BSRs
					if (0 != lparState)
						continue;
					
					// minBsrAmount is left at 0 here, so checkBsrForSteal may take these
					// partitions all the way to zero even in its first phase.
					LparBsrValuePair valPair = new LparBsrValuePair();
					valPair.lparID = lparID;
					UnsignedInt32 allocBsrVal = (UnsignedInt32)lparInst.getProperty("CurAllocBSRArrays");
					// A missing CurAllocBSRArrays leaves bsrAmount at 0 rather than failing, so
					// such a partition offers nothing.
					if (allocBsrVal != null) {
						int allocBsr = 0;
						allocBsr = allocBsrVal.intValue();
						valPair.bsrAmount = allocBsr;
					}

					if (3 <= Trace.LEVEL) Trace.trace("appahscD", "valPair =" + valPair);
					lparBsrValPairs.add(valPair);
                }
            }
        }
	    
	    retVal.bsrForNotBootableLpar = new UnsignedInt32(bsrForNotBootableLpars);
        if (notBootableLpars != null) {
            if (3 <= Trace.LEVEL) Trace.trace("appahscD", "notBootableLpars =" + notBootableLpars);
	        retVal.notBootableLpars = (UnsignedInt16[])notBootableLpars.toArray(new UnsignedInt16[0]);
	    }
		if (lparBsrValPairs != null) {
	    	// toArray with a typed empty array gives an LparBsrValuePair[] of the right length,
	    	// which is empty when no partition qualified.
	    	retVal.lparBsrValPairs = (LparBsrValuePair[])lparBsrValPairs.toArray(new LparBsrValuePair[0]);
		}

        Trace.trace("appahscT", "PIResourcesAllocationUtils.getBsrInfo <-");
        debug("BsrTable=" + retVal);
        return retVal;
    }
	
	
	/**
	 * Decides how requiredAmount BSR arrays can be given to the partition at lparRid. If the
	 * system's free arrays plus those the partition already holds suffice, it sets the partition's
	 * assignment (state 0 only) and returns requiredBsr with no donors. Otherwise it asks
	 * checkBsrForSteal for donors, first system-wide and then within the partition's cluster, and
	 * returns the total with the donors and the values to set them to; a shortfall raises 07C9.
	 */
	public static AllocBsrAndLparInfo checkBsrForAlloc(UnsignedInt32 requiredAmount, RClientObjectId lparRid, String cecName, Vector lparsActivated)
		throws PIHscServerException
	{
		debug("entering checkBsrMemForAlloc()");

		RClientObjectId cecRid = null;
		RClientObject cecInstance = null;
		RClientObject lparInstance = null;
		
		int lparID = -1;
		int totalNumberBsr  	= 0;
		int availableBsr 		= 0;
		int requiredBsr 		= 0;
		int accumBsr 			= 0;
		int ownBsr 				= 0;
		int needBsr 			= 0;
	
		// A null requiredAmount is treated as a request for 0 arrays.
		if (requiredAmount != null) 
	        requiredBsr = requiredAmount.intValue();
		
		debug("requiredBsr=" + requiredBsr);

		FspCmdHelper cmdHelper = null;
		// The system and its partitions are read from the same CIM namespace as the partition's
		// own path.
		String namespace = lparRid.getNameSpace();
		
		AllocBsrAndLparInfo retVal = new AllocBsrAndLparInfo();

		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
		try {		
			// get BSRArrayNum and CurrAvailBSRArrays from system
		    cecRid = constructCecRid(cecName, namespace);
		    try {
				// A CIMException is logged and mapped to a null instance, so both kinds of failure
				// end in server error 0228.
				cecInstance = CimomWrapper2.getInstance(cecRid);
		    }
		    catch (CIMException cimEx) {
		        try {
		            HSCLogUtils.serverLog(cimEx, HSCLogUtils._LPARClassLogInfo);
		        } catch (Throwable t) {} // eat it
		        cecInstance = null;
		    }
		    if (cecInstance == null) {  
		    	throw new PIHscServerException("0228", null);
		    }
		    if (3 <= Trace.LEVEL) Trace.trace("appahscD", "cecInstance =" + cecInstance);
			      
			// get the lpar instance
			try {
				// Same pattern for the partition, ending in 2916.
				lparInstance = CimomWrapper2.getInstance(lparRid);
			}			
			catch (CIMException cimEx) {
				try {
					HSCLogUtils.serverLog(cimEx, HSCLogUtils._LPARClassLogInfo);
				} catch (Throwable t) {} // eat it
				lparInstance = null;
			}
			if (lparInstance == null) {  
			   	throw new PIHscServerException("2916", null);
			}
			if (3 <= Trace.LEVEL) Trace.trace("appahscD", "lparInstance =" + lparInstance);
				
			String lparIDString = "";
			try{					
				lparIDString = (String)lparInstance.getProperty("Name");
			} catch (Throwable t) {
				throw new PIHscServerException("2523", new String[] {"R50Partition.Name"}, t);
			}
			// Parsed as in getLparBsrInfo, so "5*sysA" gives 5; this id is sent to the command
			// helper and excluded from the donor lists.
			lparID = Integer.parseInt(lparIDString.substring(0, lparIDString.indexOf('*')));
			OmLparMgr lparMgr = null;
			try
			{
				// A failure here only prints a trace and leaves lparMgr null. Its later use sits
				// inside a catch that swallows the error, so the repository update is then skipped
				// while the hypervisor assignment still happens.
				lparMgr = cecMgr.getLparMgr(lparIDString);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}

			try {
				lparInstance = CimomWrapper2.getInstance(lparRid);
			}			
			catch (CIMException cimEx) {
				try {
					HSCLogUtils.serverLog(cimEx, HSCLogUtils._LPARClassLogInfo);
				} catch (Throwable t) {} // eat it
				lparInstance = null;
			}
			if (lparInstance == null) {  
			   	throw new PIHscServerException("2916", null);
			}
			if (3 <= Trace.LEVEL) Trace.trace("appahscD", "lparInstance =" + lparInstance);
	
			// get total BSR on system
			try {
				// A missing or mistyped BSRArrayNum lands in the catch and becomes 2523.
				totalNumberBsr = ((UnsignedInt32)cecInstance.getProperty("BSRArrayNum")).intValue();
				debug("totalNumberBsr=" + totalNumberBsr);
			} catch (Throwable t) {
				try {
					HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
				} catch (Throwable ti) {}
				throw new PIHscServerException("2523", new String[] {"R50ComputerSystem.BSRArrayNum"}, t);
			}
			
			// A request larger than the system total can never be met, even by stealing, so it
			// fails early with 0408; for example, total 8 with required 10.
			if (totalNumberBsr < requiredBsr) {
				debug("ERROR: BSR Array want is greater than total number of BSR available, totalNumberBsr=" + totalNumberBsr + ",requiredBsr=" + requiredBsr);
				throw new PIHscServerException("0408", null);
			}
			
			// get BSR available on system
			try {
				// Free count, used together with ownBsr in the sufficiency test below.
				availableBsr = ((UnsignedInt32)cecInstance.getProperty("CurrAvailBSRArrays")).intValue();
				debug("availableBsr=" + availableBsr);
			}
			catch (Throwable t) {
				try {
					HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
				} catch (Throwable ti) {}
				throw new PIHscServerException("2523", new String[] {"R50ComputerSystem.CurrAvailBSRArrays"}, t);
			}
			
			// check lpar to determine it's type
			int defState = 0;
			try {
				defState = ((UnsignedInt8)lparInstance.getProperty("DefinitionState")).intValue();
			} catch (Throwable t) {
				try {
					HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
				} catch (Throwable ti) {}
				throw new PIHscServerException("2523", new String[] {"R50Partition.DefinitionState"}, t);
			}
			
			// get the partition state
			int lparState = 0;
			try {
				// PartitionState 0 is the same state getLparBsrInfo requires of donors; only in
				// that state is the partition's own allocation counted and its assignment changed.
				lparState = ((UnsignedInt8)lparInstance.getProperty("PartitionState")).intValue();
			} catch (Throwable t) {
				try {
					HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
				} catch (Throwable ti) {}
				throw new PIHscServerException("2523", new String[] {"R50Partition.PartitionState"}, t);
			}
			if (0 == lparState) {
				// get AllocBSRArrays of actual LPAR in Lpar instance
				UnsignedInt32 ownBsrVal = (UnsignedInt32)lparInstance.getProperty("CurAllocBSRArrays");
				// A missing CurAllocBSRArrays leaves ownBsr at 0, so only free arrays count toward
				// the request.
				if (ownBsrVal != null)
					ownBsr = ownBsrVal.intValue();
	
				// get lpar type for FspCmdHelper
				cmdHelper = cecMgr.getCmdHelper();
				UnsignedInt8 parType = null;
				
				if (defState == 0x02 || defState == 0x01 || defState == 0x04 || defState == 0x03) {
					parType = new UnsignedInt8((short)PIBsrAllocationUtils2.RPA_LPAR_BIT); 
				} 
				else if (defState == 0x42 || defState == 0x41) {
					parType = new UnsignedInt8((short)PIBsrAllocationUtils2.RPA_MEGAMOUTH_LPAR_BIT); 
				} 
				else if (defState == 0x82 || defState == 0x81) {
					parType = new UnsignedInt8((short)3); 
				}
			}
	
			// if can fill with available BSR on system.. 
			// or this lpar already own BSR, we can reuse their BSR
			int lessAmount = 0;
			
			// lessAmount is never changed from 0, so this reduces to ownBsr + availableBsr <
			// requiredBsr. With ownBsr 2, availableBsr 3 and requiredBsr 4 the else branch runs,
			// while requiredBsr 6 goes on to stealing.
			if (lessAmount > 0 || ownBsr + availableBsr < requiredBsr) {
				// not enough BSR
			}
			else {
				if (lparState == 0) {
					// check if need to reassign BSR..
					try {
						// A PIHscCmdMgrException from the get or the set is passed on to the
						// outer handler, so nothing is reported as allocated.
						int currentBsr = cmdHelper.getLparBsrAssignment(new UnsignedInt16(lparID)).intValue();
						// The hypervisor is written only when its current assignment differs, so
						// repeating the same request sends no set command.
						debug("currentBsr: " + currentBsr);
						// need to do bsr assignment
						if (currentBsr != requiredBsr) {
							debug("set bsr assignment on lparID=" + lparID + " with requiredBsr " + requiredBsr);
							cmdHelper.setLparBsrAssignment(new UnsignedInt16(lparID), new UnsignedInt32(requiredBsr));
						}
						
						try{
							// Repository updates run after the hypervisor assignment, and any
							// error in them is only printed, so a failure here leaves the
							// hypervisor changed without the repository being updated and without
							// failing the call.
							UnsignedInt32 curBsr = (UnsignedInt32)lparMgr.getObject().getProperty("CurAllocBSRArrays");
							debug("updating BSR in repository");
							OmLparActResourceUpdater resUpdater = new OmLparActResourceUpdater(lparMgr);
							// Records requiredBsr as the partition's allocation, then asks the
							// system updater to refresh its BSR data.
							resUpdater.updateLparBsr(new UnsignedInt32(requiredBsr));

							debug("updating cec BSR property in repository");
							OmCecInstUpdater cecUpdater = new OmCecInstUpdater(cecMgr);
							cecUpdater.updateBsrData();

						} catch (Throwable t) { t.printStackTrace();}
					}
					catch (PIHscCmdMgrException cmd) {
						throw cmd;
					}
				}

				// after assignment, we don't need to steal and allocate
				if (lessAmount <= 0 && ownBsr + availableBsr >= requiredBsr) {
					// Reached for any partition state once the test above passes; it reports
					// exactly requiredBsr, not the larger ownBsr + availableBsr, and lists no
					// donors.
					accumBsr = ownBsr + availableBsr;
					retVal.allocatedBsr = new UnsignedInt32(requiredBsr);
					return retVal;
				}
			}

		
			// Starting point for stealing is what the partition holds plus the free pool; for
			// example, own 1 and free 2 against required 6 leaves 3 to find.
			accumBsr = ownBsr + availableBsr - lessAmount;
			BsrTable bsrTable  = getLparBsrInfo(lparID, cecName, namespace, PIBsrAllocationUtils2.ALL_LPAR_TYPES, lparsActivated); // check all partitions
			if (3 <= Trace.LEVEL) Trace.trace("appahscD", "bsrTable =" + bsrTable);

			// try to steal the missing BSRs from other lpars
			AllocBsrAndLparInfo invalidateLparBsr = null;
 			if (bsrTable != null) { 
			    long bsrForNotBootableLpars = 0;
				// First donor pass, with keepMinimum false, so checkBsrForSteal may push donors to
				// zero if trimming to their minimum is not enough. Because getLparBsrInfo never
				// leaves lparBsrValPairs null, invalidateLparBsr is set here even when there are
				// no donors.
				if (bsrTable.lparBsrValPairs != null) {
					// do BSR calculation
					invalidateLparBsr = checkBsrForSteal(lparID, requiredBsr - accumBsr, bsrTable.lparBsrValPairs, false);
					if (3 <= Trace.LEVEL) Trace.trace("appahscD", "invalidateLparBsr =" + invalidateLparBsr);
					
					// Adds what the donors give; after a full steal this is exactly requiredBsr -
					// accumBsr.
					if (invalidateLparBsr != null && invalidateLparBsr.allocatedBsr	!= null) {
						accumBsr += invalidateLparBsr.allocatedBsr.longValue();
					}
				}
			}

			debug("accumBsr=" + accumBsr);
			// Remaining need after the first pass; it is 0 after a full steal.
			int lackedBsr = requiredBsr - accumBsr;
			debug("lackedBsr = " + lackedBsr);

			AllocBsrAndLparInfo inWlmLparBsr = null;
			int bsrGotInWlmLpars = 0;
			
			// check within the cluster for steal BSR if necessay
			int wlmData[] = PIClusterModifier2.getLparClusterInfo(lparRid);
			// The cluster pass also runs when lackedBsr is 0. checkBsrForSteal then asks for
			// nothing, and a donor whose bsrAmount is at least its minimum is recorded with its
			// unchanged amount.
			if (lackedBsr >= 0 && wlmData[0] <= 0x7fff)	{
				debug("wlmData[0] = " + wlmData[0]);
				// Second table, built with the partition's own cluster value in place of
				// ALL_LPAR_TYPES.
				BsrTable inWlmTable = getLparBsrInfo(lparID, cecName, namespace, wlmData[0], lparsActivated);				
				debug("inWlmTable = " + inWlmTable);
				if (3 <= Trace.LEVEL) Trace.trace("appahscD", "inWlmTable =" + inWlmTable);
				// keepMinimum true makes checkBsrForSteal stop after trimming donors to their
				// minimums, returning whatever partial amount that yields instead of zeroing
				// partitions.
				if (inWlmTable != null && inWlmTable.lparBsrValPairs != null) {	
					// do BSR calculation
					inWlmLparBsr = checkBsrForSteal(lparID, lackedBsr, inWlmTable.lparBsrValPairs, true);
					if (3 <= Trace.LEVEL) Trace.trace("appahscD", "inWlmLparBsr =" + inWlmLparBsr);
					if (inWlmLparBsr != null && inWlmLparBsr.allocatedBsr != null) {
						accumBsr += inWlmLparBsr.allocatedBsr.intValue();
						
						// Cluster donors are appended after the first pass's donors, so the
						// returned arrays list both passes in that order.
						invalidateLparBsr.mergeLparBsrInfo(inWlmLparBsr);
					}
				}
			}
			debug("accumBsr=" + accumBsr + ",requiredBsr=" + requiredBsr);
			// Fails with 07C9, passing the amount found and the amount requested as message
			// inserts.
			if (accumBsr < requiredBsr) {
				debug("ERROR: not enough BSR Arrays to satisfy minimum configuration");
				throw new PIHscServerException("07C9", new String[] {Long.toString(accumBsr), Long.toString(requiredBsr)}, null);
			} 
			else {
				// returned by reference the number of calculated BSR and the array of lpar and their negotiated BSR amount
				retVal.allocatedBsr = new UnsignedInt32(accumBsr);
	
		 		int	invalidLparsLen = 0;
	    		int stolenLparsLen = 0;
				// Donor ids and target values come from the merged first-pass result.
				retVal.lparIDs = invalidateLparBsr.lparIDs;
				retVal.lparBsr = invalidateLparBsr.lparBsr;
				debug("accumBsr > requiredBsr, values are=" + retVal);
				return retVal;
			}
		}
		catch (Throwable t)
		{		
			// Every failure, including the error codes thrown above, is printed and logged here.
			// Server exceptions pass through unchanged, and anything else, such as a parse or
			// null-pointer error, becomes 07CA.
			t.printStackTrace();
			
	        try {
	            HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
	        } catch (Throwable tt) {/*eat error message*/}
	        
	        if (!(t instanceof PIHscServerException))
				throw new PIHscServerException("07CA", null);
			else 
				throw (PIHscServerException)t;
		}
		finally 
		{ 
			if (1 <= Trace.LEVEL)
				Trace.trace("appahscT", "<- checkBsrForAlloc");							
		}
	}
	
	
	/**
	 * Chooses donors to cover amountNeeded from lparBsrPairList, in two phases. Phase 1 takes only
	 * each donor's surplus above minBsrAmount; if that falls short and keepMinimum is false, phase
	 * 2 takes the minimum amounts and sets donors to 0. The result lists each affected partition
	 * with its new value, and allocatedBsr is the amount gained: amountNeeded on success, smaller
	 * when the list runs out.
	 */
	public static AllocBsrAndLparInfo checkBsrForSteal(int lparID, int amountNeeded, LparBsrValuePair lparBsrPairList[], boolean keepMinimum)
		throws CIMException
	{
		debug("entering checkBsrForSteal()");
		Trace.trace("appahscT", "->PIResourcesAllocationUtils.checkBsrForSteal");
		Trace.trace("appahscF", "lparID = " + String.valueOf(lparID));
		Trace.trace("appahscF", "amountNeeded = " + String.valueOf(amountNeeded));
		Trace.trace("appahscF", "lparBsrPairList = " + lparBsrPairList);
		// A null list yields null rather than an empty result.
		if (lparBsrPairList == null) 
			return null;
		// bsrToSetTo runs parallel to invalidLpars: entry k is the new assignment for partition k.
		Vector bsrToSetTo = new Vector();

		// the clone is used to hold the min bsr(minBsrAmount) pair..
		LparBsrValuePair lparMinBsrPairList[] = new LparBsrValuePair[lparBsrPairList.length];
		
		try {
			// Sorts the caller's array in place with PIBsrComparator2; the scan order below, and
			// so which donor is hit first, follows from that order.
			Arrays.sort(lparBsrPairList, new PIBsrComparator2());

	    	// vars for loop
	    	int i = 0;
	    	int numOfBsrEntries = lparBsrPairList.length;
	    	int lparSlotIndex = 0;
	    	int lparBsrIndex = 1; 
	    	int accumulatedBsr = 0; 
	    	long lostBsrCtr = 0;
	    	Vector invalidLpars = new Vector();
	    	
	    	AllocBsrAndLparInfo retVal = new AllocBsrAndLparInfo();
	    	
			// phase 1 - take all/some LPARs and build array of LPARs and BSRs (to be used in real allocation) - use actual BSR values
			boolean doneSteal = false;
			// Worked example with minimums 0, amountNeeded 5 and sorted amounts 1, 2, 4: the first
			// round finds no single hit, so the last partition (4) is taken and accumulatedBsr
			// becomes 4; the second round hits on the first partition (4 + 1 = 5), which is set to
			// 0. With amountNeeded 3 instead, the first round hits on the third partition and sets
			// it to 1, leaving it the surplus.
			boolean firstRound = true;
			// loop until all "LPARs" are stolen or we have stolen enough to satisfy our wants
	    		while (0 != numOfBsrEntries && !doneSteal) {
				// these holds the temporary value of adding a new BSR entry to our current BSR sum
				int tmpBsrAdder = 0;
	
				for(i = 0; i < numOfBsrEntries; i++) { 
					// clone the buffer here
					if (firstRound) {
						// The minimum copy is made only in the first round, which scans every
						// entry unless it hits; phase 2 runs only after a round without a hit, so
						// by then every slot is filled.
						lparMinBsrPairList[i] = new LparBsrValuePair();
						lparMinBsrPairList[i].bsrAmount = lparBsrPairList[i].minBsrAmount;
						lparMinBsrPairList[i].lparID = lparBsrPairList[i].lparID;
					}
	
					// Each candidate is tested alone on top of the running total; its surplus is
					// bsrAmount - minBsrAmount.
					tmpBsrAdder = accumulatedBsr + (lparBsrPairList[i].bsrAmount - lparBsrPairList[i].minBsrAmount);
					Trace.trace("appahscF", "tmpBsrAdder = " + String.valueOf(tmpBsrAdder));
					if (tmpBsrAdder < amountNeeded) {
						continue;
					}
					else {
						// target amount reached: record the affected LPAR
						invalidLpars.add(new UnsignedInt16(lparBsrPairList[i].lparID));
						// it keeps its minimum plus what exceeds the needed amount
						bsrToSetTo.add(new UnsignedInt32(lparBsrPairList[i].minBsrAmount + (tmpBsrAdder - amountNeeded)));
						
						// The total is capped at amountNeeded; the excess stays with the donor
						// through the value recorded above.
						accumulatedBsr = amountNeeded;
						doneSteal = true;
						break;
					}
				}
	
				// When a round finds no hit, i ends at numOfBsrEntries, so the i-1 entries below
				// are the last of the remaining sorted ones. That partition is taken down to its
				// minimum, its surplus becomes accumulatedBsr, and numOfBsrEntries shrinks so the
				// next scan ignores it.
				firstRound = false;
				
				// check if we have not covered
				if (!doneSteal) {
					// accumulate the BSR for comparison between successive iterations
					accumulatedBsr = tmpBsrAdder;
					if (2 <= Trace.LEVEL)
						Trace.trace("appahscF", "accumulatedBsr = " + String.valueOf(accumulatedBsr));
					// add the affected LPAR to the list of invalid ones
					invalidLpars.add(new UnsignedInt16(lparBsrPairList[i-1].lparID));
					// then we add the min correspondant BSR amount
					bsrToSetTo.add(new UnsignedInt32(lparBsrPairList[i-1].minBsrAmount));
					
					// update loop counter
					numOfBsrEntries--;
				}
			}
			if (3 <= Trace.LEVEL) Trace.trace("appahscD", "accumulatedBsr =" + accumulatedBsr);

			// With keepMinimum, the partial phase-1 total is returned even when short, so donors
			// are never set below their minimum.
			if (doneSteal || keepMinimum) {
				retVal.allocatedBsr = new UnsignedInt32(accumulatedBsr);
				retVal.lparIDs = new UnsignedInt16[invalidLpars.size()];
				retVal.lparIDs = (UnsignedInt16[])invalidLpars.toArray(new UnsignedInt16[0]);
				retVal.lparBsr = new UnsignedInt32[invalidLpars.size()];
				retVal.lparBsr = (UnsignedInt32[])bsrToSetTo.toArray(new UnsignedInt32[0]);
				debug("retVal=" + retVal);
				return retVal;
			}

	    	// phase 2 - fail to reach target using actual values? use minimum values and reiterate
			Arrays.sort(lparMinBsrPairList, new PIBsrComparator2());
				
	    	// vars for loop
	    	i = 0;
	    	// Phase 2 keeps accumulatedBsr from phase 1, so the minimums are stacked on top of the
	    	// surpluses already taken.
	    	numOfBsrEntries = lparMinBsrPairList.length;
	    	lparSlotIndex = 0;
	    	lparBsrIndex = 1; 
	    	lostBsrCtr = 0;
		   	
	    	while (0 != numOfBsrEntries && !doneSteal) {
				int tmpBsrAdder = 0;
	
				for(i = 0; i < numOfBsrEntries; i++) { 
					// Each donor now offers its whole minimum; a hit sets it to 0, the excess is
					// not handed back, and the total is still reported as amountNeeded.
					tmpBsrAdder = accumulatedBsr + lparMinBsrPairList[i].bsrAmount;
					Trace.trace("appahscF", "tmpBsrAdder = " + String.valueOf(tmpBsrAdder));
					if (tmpBsrAdder < amountNeeded) {
						continue;
					}
					else {
						// target reached: the affected LPAR gets zero BSRs
						int index = invalidLpars.indexOf(new UnsignedInt16(lparMinBsrPairList[i].lparID));
						
						// After an unsuccessful phase 1 every partition is already listed, so its
						// entry is updated in place through indexOf, which matches with
						// UnsignedInt16.equals; an unlisted partition is appended.
						if (index != -1) {
							bsrToSetTo.setElementAt(new UnsignedInt32(0), index);
						}
						else {
							invalidLpars.add(new UnsignedInt16(lparMinBsrPairList[i].lparID));
							bsrToSetTo.add(new UnsignedInt32(0));
						}						
						
						accumulatedBsr = amountNeeded;
						doneSteal = true;
						break;
	
					}
				}
				
				// check if we have not covered
				if (!doneSteal) {
					// accumulate the BSR for comparison between successive iterations
					accumulatedBsr = tmpBsrAdder;
					if (2 <= Trace.LEVEL)
						Trace.trace("appahscF", "accumulatedBsr = " + String.valueOf(accumulatedBsr));

					// As in phase 1, i - 1 is the last remaining sorted entry; it is zeroed and
					// dropped from the next scan.
					int index = invalidLpars.indexOf(new UnsignedInt16(lparMinBsrPairList[i-1].lparID));
					
					if (index != -1) {
						bsrToSetTo.setElementAt(new UnsignedInt32(0), index);
					}
					else {
						invalidLpars.add(new UnsignedInt16(lparMinBsrPairList[i-1].lparID));
						bsrToSetTo.add(new UnsignedInt32(0));
					}						
					
					// update the loop counter
					numOfBsrEntries--;
				}
			}

			// If both phases run out, accumulatedBsr is below amountNeeded and every partition is
			// listed with 0.
			retVal.allocatedBsr = new UnsignedInt32(accumulatedBsr);
			retVal.lparIDs = new UnsignedInt16[invalidLpars.size()];
			retVal.lparIDs = (UnsignedInt16[])invalidLpars.toArray(new UnsignedInt16[0]);
			retVal.lparBsr = new UnsignedInt32[invalidLpars.size()];
			retVal.lparBsr = (UnsignedInt32[])bsrToSetTo.toArray(new UnsignedInt32[0]);
			debug("retVal=" + retVal);
			return retVal;
        } 
		finally {
            Trace.trace("appahscT", "PIResourcesAllocationUtils.checkBsrForSteal <-");
		}
	}
	
	/**
	 * Releases all BSR arrays of a partition. The hypervisor assignment is set to 0 first, and its
	 * errors propagate; the repository is updated afterwards, and failures there are only logged
	 * and printed.
	 */
	public static void  freeBsrs( UnsignedInt16 lparID, OmCecMgr cecMgr )
		throws PIHscServerException
	{	
		setLparBsrAssignment(lparID, new UnsignedInt32(0), cecMgr);
		String cecName = cecMgr.getCecName();
		// Builds the "<id>*<cecName>" name by which the partition manager is looked up, the same
		// form that the other methods parse.
		String lparName = String.valueOf(lparID) + "*" + cecName;
		HMCLogger.log("freeBsr: lparName=" + lparName);
		try
		{
			OmLparMgr lparMgr = cecMgr.getLparMgr(lparName);
			OmLparActResourceUpdater resUpdater = new OmLparActResourceUpdater(lparMgr);
			resUpdater.freeBsrs();
		}
		catch (Throwable t)
		{
			HMCLogger.log("Error in freeBsrs");
			t.printStackTrace();
		}
	
	}
												
	/**
	 * Passes the id and amount straight to the system's command helper; nothing in the repository
	 * is changed.
	 */
	public static void setLparBsrAssignment(UnsignedInt16 lparID, UnsignedInt32 bsr, OmCecMgr cecMgr)
		throws PIHscServerException
	{
		cecMgr.getCmdHelper().setLparBsrAssignment(lparID, bsr);
	}

	/**
	 * Builds a CIM path to the system object in nameSpace, keyed by CreationClassName and Name;
	 * constructCecRid builds the matching repository id.
	 */
	public static CIMObjectPath constructCecPath(String cecName, String nameSpace) {
		CIMObjectPath ret = new CIMObjectPath("IBMHSC_ComputerSystem", nameSpace);
		
	    ret.addKey("CreationClassName", new CIMValue("IBMHSC_ComputerSystem"));
	    ret.addKey("Name", new CIMValue(cecName));
	    
	    return ret;
	}
	
	/**
	 * Repository counterpart of constructCecPath, with the same two keys; getLparBsrInfo and
	 * checkBsrForAlloc use it to read the system.
	 */
	public static RClientObjectId constructCecRid(String cecName, String nameSpace) {
        RClientObjectId ret = new RClientObjectId(nameSpace, "IBMHSC_ComputerSystem");
        ret.setKey("CreationClassName", "IBMHSC_ComputerSystem");
        ret.setKey("Name", new String(cecName));
        return ret;
	}
	
	/**
	 * One donor candidate: bsrAmount is what the partition holds now, and minBsrAmount is the
	 * floor that phase 1 of checkBsrForSteal leaves it; both default to 0.
	 */
	public static class LparBsrValuePair
	{
		int lparID = 0;
		int bsrAmount = 0; 
		int minBsrAmount = 0;
		
	    public String toString() {
	        String lparIDStr = "lparID = ";
	        String bsrAmountStr = "bsrAmount = ";
	        String minBsrAmountStr = "minBsrAmount = ";
	        
	        return lparIDStr + lparID  + "; " + bsrAmountStr + bsrAmount + "; " + minBsrAmountStr + minBsrAmount + "\n";
	    }
	}
}
