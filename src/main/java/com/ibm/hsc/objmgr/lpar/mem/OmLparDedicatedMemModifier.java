/*
 * Validates and applies a pending change to a partition's dedicated memory: the allocated, minimum
 * and maximum amounts and the memory mode. The constructor reads the current values from the
 * partition manager and the pending values from PendingMemoryInfo. It then builds commit values
 * that take each pending value when set and the current one otherwise, and flags whether the
 * memory or the mode differs. Callers must run validateChanges before commitChanges, because
 * commitChanges refuses to run until the validated flag is set. Validation checks partition, LMB,
 * system and availability limits. The commit converts amounts into LMB counts for the command
 * helper and invalidates paging streams before and after the memory command when the mode changes.
 */
package com.ibm.hsc.objmgr.lpar.mem;

import com.ibm.hmc.common.lpar.LparMem;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIResourcesAllocationUtils2;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.CmdExtendedError;
import com.ibm.hsc.common.util.CmdExtendedErrorList;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecE002ErrorHandler;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.vrm.OmSharedMemPoolUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50ComputerSystem;
import com.ibm.hsc.rep.v50.R50Partition;

import java.math.BigInteger;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class OmLparDedicatedMemModifier implements IOmLparResourceModifier {

    protected final OmLparMgr lparMgr;
    protected final OmCecMgr cecMgr;
    protected final PendingMemoryInfo pendMemInfo;

    /**
     * Set at construction only when a pending mode is given and differs from the current mode; it
     * drives the paging-device and stream steps in commitChanges.
     */
    protected boolean hasModeChanges = false;
    /**
     * True when any commit amount differs from the current one; only then are memory limits
     * validated and the memory command sent.
     */
    protected boolean hasMemChanges = false;

    /**
     * Set only at the end of a validateChanges call that threw nothing; commitChanges checks it
     * before doing anything.
     */
    protected boolean isValidated = false;

	/**
	 * Pending values; null means no pending change for that item.
	 */
	protected UnsignedInt8 pendMode = null;
	protected UnsignedInt32 pendMem = null;
    protected UnsignedInt32 pendMin = null;
    protected UnsignedInt32 pendMax = null;

    /**
     * Current values read from the partition once, at construction.
     */
    protected UnsignedInt8  currMode = null;
    protected UnsignedInt32 currMem = null;
    protected UnsignedInt32 currMin = null;
    protected UnsignedInt32 currMax = null;

    /**
     * Commit values: the pending value where one is set, else the current value.
     */
    protected UnsignedInt8  commitMode = null;
    protected UnsignedInt32 commitMem = null;
    protected UnsignedInt32 commitMin = null;
    protected UnsignedInt32 commitMax = null;

    private static final UnsignedInt8 NO_HPT_RATIO_CHANGE = new UnsignedInt8((short) 0xFF);

    public OmLparDedicatedMemModifier(OmLparMgr lparMgr, PendingMemoryInfo pendInfo) {
        this.lparMgr = lparMgr;
        this.cecMgr = lparMgr.getCecMgr();
        this.pendMemInfo = pendInfo;
        // initValues runs from the constructor, so this instance works from a single snapshot of
        // the partition's current values.
        initValues();
    }

    protected void initValues() {
        log("initValues()->::" + pendMemInfo);
        try {
            currMode = lparMgr.getMemMode();
            currMem = (UnsignedInt32) lparMgr.getProperty(R50Partition.Index_CurAllocMem);
            currMin = (UnsignedInt32) lparMgr.getProperty(R50Partition.Index_CurMinMem);
            currMax = (UnsignedInt32) lparMgr.getProperty(R50Partition.Index_CurMaxMem);
            // A null mode read from the partition is replaced by a fixed value, so the later
            // intValue calls in setHasModeChanges and validateChanges have a value to work on.
            currMode = (currMode != null) ? currMode : new UnsignedInt8((short) 255);
        } catch (RException e) {
    	   // A property read failure aborts construction with an unchecked exception rather than
    	   // leaving the current values unset.
    	   throw new IllegalStateException("OmLparDedicatedMemModifier: Unable to read current memory properties.", e);
        }
    	
    	// With no PendingMemoryInfo every pending field stays null, so the commit values equal the
    	// current ones and no change is flagged.
    	if(pendMemInfo != null)
    	{
    		pendMode = pendMemInfo.getPendingMode();
    		pendMem = pendMemInfo.getPendingMem();
    		pendMin = pendMemInfo.getPendingMinMem();
    		pendMax = pendMemInfo.getPendingMaxMem();
    	}
    	

        // For each amount either a pending or a current value must exist, since setHasMemChanges
        // calls equals on the commit values. Example: a pending mem of 8192 with no pending min or
        // max gives commitMem 8192, and commitMin and commitMax equal to the current values.
        commitMem = (pendMem != null) ? pendMem : currMem;
        commitMin = (pendMin != null) ? pendMin : currMin;
        commitMax = (pendMax != null) ? pendMax : currMax;

        setHasMemChanges();
        setHasModeChanges();
        log("<-initValues()::");
    }

    protected void setHasModeChanges() {
        if(pendMode != null)
        {
        	// A pending mode equal to the current one does not count as a change.
        	if (pendMode.intValue() != currMode.intValue())
        			hasModeChanges = true;
        }
    }

    protected void setHasMemChanges() {
        if (!(commitMem.equals(currMem)) || !(commitMin.equals(currMin)) ||
            !(commitMax.equals(currMax))) {
            hasMemChanges = true;
        }
    }

    /**
     * {@inheritDoc IOmLparResourceModifier#commitChanges()}
     */
    public void commitChanges() throws PIHscServerException {

        log("commitChanges()->::hasModeChanges=" + hasModeChanges + "  hasMemChanges=" + hasMemChanges);

        if (!isValidated) {
            throw new IllegalStateException("OmLparResourceModifier: Pending changes have not been validated.");
        }

        if (this.hasModeChanges) {
        	System.out.println(" RAGHU hasModeChanges ************** ");

            /* deactivate paging devices; failures other than RException are only logged. */
            boolean rc = false;
            // A false result is only logged and the commit goes on; an RException stops it with
            // 7004.
            try {
                rc = this.lparMgr.deactivePagingDevices();
            } catch (RException pse) {            	
                throw new PIHscServerException("7004", null, pse);
            } catch (PIHscServerException pse) {
            	HMCLogger.log("OmLparDedicatedMemModifier: Error deactivating paging devices.");
            	HMCLogger.log(pse);
            }

            if (!rc) {
            	HMCLogger.log("OmLparDedicatedMemModifier: Error lparMgr.deactivePagingDevices() returned false.");
            }

            boolean hibernationCap = false;
            boolean rrCap = false;
            try {
            	// Bit 0x02 sets hibernationCap and bit 0x04 sets rrCap; a null property leaves
            	// both false.
            	UnsignedInt8 hiber = (UnsignedInt8)this.lparMgr.getProperty("HbrCapabilities");
                    		
            	if (hiber != null)
            	{
            		if ((hiber.shortValue() & 0x02) == 0x02)
					{
            			hibernationCap = true;
					}
					
            		if ((hiber.shortValue() & 0x04) == 0x04)
					{
            			rrCap = true;
					}
            		
            	}
            } catch(RException ex) {
                throw new PIHscServerException("7004", null, ex);
            }

            /*
             * If the server doesn't support remote restart or hibernation code, invalidate
             * streams to existing devices first, else invalidate streams just before memory activation.
            */
            if ((!this.cecMgr.isRemoteRestartSupported() || !rrCap ) || (!this.cecMgr.isHibernationCodeSupported()) )
            {
            	System.out.println("RAGHU invalidating stream first *************");
            	MemPoolDataBean memPoolBean = null;
                try {
                     // Pool data is requested for the current mode; a null or empty result aborts
                     // the commit with 11C6 before anything is invalidated.
                     memPoolBean = cecMgr.getMemPoolData(new String [] { currMode.toString() }, new Boolean (true));
                } catch (RException pse) {
                    throw new PIHscServerException("7004", null, pse);
                }

                if(memPoolBean == null || memPoolBean.size() == 0) {
                    throw new PIHscServerException("11C6");
                }

                /* invalidate streams first */
            	try {
                    // Any exception from invalidation is printed and ignored, so the memory change
                    // still proceeds.
                    OmSharedMemPoolUtils.invalidateStream(cecMgr, 
                            lparMgr.getLparIndexUint16(), memPoolBean.getMemPoolID());
            	} catch (Exception e) {
            		e.printStackTrace();
            		System.out.println("ignore all the exceptions here and continue further");
            	}
            	System.out.println("RAGHU done invalidating stream first *************");
           }
        }

        if(this.hasMemChanges)
        {
        	System.out.println("RAGHU doing memory changes **************");

    		// Runs after the early stream invalidation and before the late one, which keeps the
    		// order described by the comments around it.
    		commitMemoryChanges();


        }

        /* 
         * If the server supports hibernation code, invalidate the paging device stream
         * just before activating memory.
        */
        if (this.hasModeChanges && this.cecMgr.isHibernationCodeSupported())
        {
        	System.out.println("RAGHU invalidating stream second *************");
        	lparMgr.setPagingSpaceInfo(new UnsignedInt16(65535), new UnsignedInt16(65535), 
                                   new UnsignedInt64(UnsignedInt64.MIN_VALUE), new UnsignedInt64(UnsignedInt64.MIN_VALUE));
        }
        
        log("<-commitChanges()::");
    }
    
    /**
     * Commits changes to the current memory to the server.
     */
    private void commitMemoryChanges() throws PIHscServerException {
    	long sysLMB = 0;
    	UnsignedInt32 adjustedMem = commitMem;
        {
            try {
            	sysLMB = cecMgr.getLMBSize();	            	
            } catch (RException pse) {
                throw new PIHscServerException("7004", null, pse);
            }
            // The command takes amounts in logical memory blocks, so each value is divided by the
            // LMB size. Example: commitMem 4096, commitMin 1024 and commitMax 8192 with an LMB
            // size of 256 give 16, 4 and 32. checkLBMBoundary has already required whole
            // multiples, so this division drops nothing.
            long commitLMB = commitMem.longValue() / sysLMB;
            long commitMaxLMB = commitMax.longValue() / sysLMB;
            long commitMinLMB = commitMin.longValue() / sysLMB;

            lparMgr.getLparIndexUint16();

            FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
            try {
				// The arguments go in the order min, allocated, max, all in LMBs.
				cecMgr.getCmdHelper().setLparPendingMemory(lparMgr.getLparIndexUint16(), new UnsignedInt8((short) 255), 
						new UnsignedInt32(commitMinLMB), new UnsignedInt32(commitLMB), new UnsignedInt32(commitMaxLMB));				
			} catch (PIHscCmdMgrException e) {				
				log("In commitMemoryChanges: Exception is PIHscCmdMgrException ");
				// An extended error whose first entry carries this specific code is reported with
				// the extra memory needed. Any other command failure is logged here and raised as
				// a server exception.
				if ( e.isExtendedError() )			{
					log("In commitMemoryChanges: ExtendedError");
					CmdExtendedErrorList extErrs = e.getExtendedError();
					CmdExtendedError[] extErrArray = extErrs.getErrorArray();
					if ((extErrArray != null ) && extErrArray.length > 0){
						CmdExtendedError err = extErrArray[0];
						long errCode = err.extractErrorCode();
						log("In commitMemoryChanges: error code is " + errCode);
						if (errCode == 1073799170L) {
							new OmCecE002ErrorHandler(this.cecMgr, e); 
							byte[] errParm = err.getErrorParms();
							if ((errParm != null ) && (errParm.length > 0)) {
								// The parameter bytes give a target value in LMBs. Multiplied by
								// the LMB size, it is passed to the utility, whose result becomes
								// the only parameter of error 0402.
								BigInteger memVal = OmCecE002ErrorHandler.getPhypTargetMemValue(errParm);
								log("In commitMemoryChanges: memVal = " + memVal);
								long lessAmount =  PIResourcesAllocationUtils2.getAdditionPhypMemNeeded(memVal.longValue()*sysLMB, sysLMB, cmdHelper);
								log("In commitMemoryChanges: lessAmount = " + lessAmount);
								throw new PIHscServerException("0402", new String[]{
										Long.toString(lessAmount)}, null);
							}
							else
							{
								throw new PIHscServerException("061C", e);		
							}
						}	
					}
				}	
				throw new PIHscServerException("061C", e);
			}           
        }
    }

    /**
     * {@inheritDoc IOmLparResourceModifier#validateChanges()}
     */
    public void validateChanges() throws PIHscServerException {

        log("validateChagnes()->::");
        // The mode tested is the pending one if given, else the current one; shared mode is
        // refused with an unchecked exception.
        if ((this.pendMode != null && LparMem.isMemModeShared(this.pendMode.intValue())) ||
            (this.pendMode == null && LparMem.isMemModeShared(this.currMode.intValue()))) {
            throw new IllegalStateException("OmLparResourceModifier: Attempting to modify shared memory resources.");
        }

        /* validate memory changes, then flip the isValidated flag to true */
        if (this.hasMemChanges) {
            // When no amount changed, the limit checks are skipped, but the instance is still
            // marked validated.
            validateMemChanges();
        }
        this.isValidated = true;
        log("<-validateChanges()::");
    }

    protected void validateMemChanges() throws PIHscServerException {

        // The checks run in this order, and the first failure stops the rest: partition range, LMB
        // multiples and system size, free memory, and finally the minimum needed for the maximum.
        validatePartitionLimits();

        validateSystemLimits();

        validateSystemAvailability();

        validateMinForMax();
    }

    private void validateMinForMax() throws PIHscServerException {
        /* only check minimum for maximum if min or max has actually changed */
        if (commitMin.intValue() != currMin.intValue() ||
            commitMax.intValue() != currMax.intValue()) {
            checkMinimumForMaximum();
        }
    }

    private void validateSystemAvailability() throws PIHscServerException {
        /* if the current memory has gone up, see if memory is available for the added amount */
        if (commitMem.intValue() > currMem.intValue()) {
            int availMem = 0;
            try {
                availMem = this.cecMgr.getAvailableMemory();
            } catch (RException e) {
                throw new PIHscServerException("7004", null, e);
            }

            int addedMem = 0;
            addedMem = commitMem.intValue() - currMem.intValue();
            if (availMem < addedMem) {
                throw new PIHscServerException("298E");
            }
        }
    }

    protected void validateSystemLimits() throws PIHscServerException {
        checkLBMBoundary();

        /* now ensure the new value(s) are within system capability. */
        int configMem = this.cecMgr.getConfigurableMemory();
        if (configMem < commitMem.intValue()) {
            throw new PIHscServerException("298C",
                        new String [] {Integer.toString(configMem)}, null);
        }

        long sysCapacity = 0;
        try {
            /* ensure that the max value is within system memory capacity. */
            sysCapacity = ((UnsignedInt32) this.cecMgr.getProperty(R50ComputerSystem.Index_MaxSysMemCapacity)).longValue();
        } catch (RException e) {
            throw new PIHscServerException("7004", null, e);
        }
        if (sysCapacity < commitMax.longValue()) {
            throw new PIHscServerException("298D",
                        new String [] {Long.toString(sysCapacity)}, null);
        }
    }

    private void checkMinimumForMaximum() throws PIHscServerException {
        // the minimum value must be at least the minimum required for the new maximum value.
        long reqMinMemMb = 0;
        // The partition manager computes the required minimum from the new maximum; a smaller
        // commit minimum fails with 298F carrying that requirement.
        reqMinMemMb = lparMgr.getRequiredMinForMaxMem(commitMax.longValue());
        if (commitMin.longValue() < reqMinMemMb) {
            throw new PIHscServerException("298F",
                        new String [] {Long.toString(reqMinMemMb)}, null);
        }
    }

    protected void checkLBMBoundary() throws PIHscServerException {
        int sysLMB = 0;
        try {
    		sysLMB = this.cecMgr.getLMBSize();
        } catch (RException pse ) {
    		throw new PIHscServerException("7004", null, pse);
		}

        // Each amount must be a whole multiple of the LMB size. Example: an LMB size of 256 and
        // commitMem 1000 leave a remainder of 232, so 298B is thrown with 256 as its parameter. An
        // LMB size of 0 gives NaN here, which also fails.
        if ((commitMem.doubleValue()%sysLMB != 0 ) ||
            (commitMin.doubleValue()%sysLMB != 0) ||
            (commitMax.doubleValue()%sysLMB != 0)) {
            throw new PIHscServerException("298B", new String [] {Integer.toString(sysLMB)}, null);
        }
    }

    protected void validatePartitionLimits() throws PIHscServerException {
        long mem = commitMem.longValue();
        long minMem = commitMin.longValue();
        long maxMem = commitMax.longValue();

        /* ensure that the memory value lies between the min and max values. */
        if (minMem > mem || mem > maxMem) {
            throw new PIHscServerException("2984");
        }

        /* now ensure that a "zero" minimum value has a "zero" memory and max value */
        if (minMem == 0 && (mem != 0 || maxMem != 0)) {
            throw new PIHscServerException("298A");
        }
    }

    protected void log(Object o) {
        final StringBuffer buffer = new StringBuffer();
        // Each entry is prefixed with the runtime class name, so a subclass logs under its own
        // name.
        buffer.append(this.getClass().getName() + ":: ");
        buffer.append(o.toString());
        HMCLogger.log(buffer.toString());
    }

    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("OmLparDedicatedMemModifier contents:");
        buffer.append("\ncommitMem="+commitMem);
        buffer.append("\ncommitMin="+commitMin);
        buffer.append("\ncommitMax="+commitMax);
        buffer.append("\ncommitMode="+commitMode);
        buffer.append("\npendMem="+pendMem);
        buffer.append("\npendMin="+pendMin);
        buffer.append("\npendMax="+pendMax);
        buffer.append("\npendMode="+pendMode);
        buffer.append("\ncurrMem="+currMem);
        buffer.append("\ncurrMin="+currMin);
        buffer.append("\ncurrMax="+currMax);
        buffer.append("\ncurrMode="+currMode);
        return buffer.toString();
    }
}
