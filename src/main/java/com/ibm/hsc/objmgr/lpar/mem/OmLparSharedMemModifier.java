package com.ibm.hsc.objmgr.lpar.mem;

import com.ibm.hmc.common.lpar.LparMem;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50Partition;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Modifier for a shared-memory partition. It adds entitlement, weight and entitlement mode to the
 * dedicated-memory values. For each of them it keeps the current value, the pending value (null
 * when not requested) and the commit value.
 */
public class OmLparSharedMemModifier extends OmLparDedicatedMemModifier
{
	private UnsignedInt32 pendEntMem  	    = null;
	private UnsignedInt8  pendWeight 	    = null;
	private UnsignedInt8  pendEntMode 	    = null;
	private UnsignedInt32 currEntMem	    = null;
	private UnsignedInt8  currWeight 	    = null;
	private UnsignedInt8  currEntMode 	    = null;
	private UnsignedInt8  commitEntMode		= null;
	private UnsignedInt32 commitEntMem  	= null;
	private UnsignedInt8  commitWeight		= null;
	private boolean       hasEntModeChanges = false;
	private boolean       hasEntChanges     = false;
	private boolean       hasWeightChanges  = false;
	MemPoolDataBean		  memPoolBean       = null;

	
	/**
	 * All-ones values passed for the arguments this modifier does not set, such as paging device,
	 * virtual CPUs, huge pages and slots.
	 */
	private UnsignedInt32 noChange32 = new UnsignedInt32(-1L);  // -1  = 0xFFFFFFFF
	private UnsignedInt8 noChange8     = new UnsignedInt8((short)255);  // 0xFF
	private UnsignedInt16 noChange16 = new UnsignedInt16(-1);  // -1  = 0xFFFF
	private UnsignedInt64 noChange64 = new UnsignedInt64(UnsignedInt64.MAX_VALUE);

	/**
	 * OmLparSharedMemModifier constructor.
	 * @param omLparMgr The lparMgr instance.
	 * @param pendMemInfo The pending memory values.
	 */
	public OmLparSharedMemModifier(OmLparMgr omLparMgr, PendingMemoryInfo pendMemInfo)
	{		
		super(omLparMgr, pendMemInfo);
		
		// Initialize all the fields
		initValues();
	}
	
	protected void initValues() {
		
		super.initValues();
				
		// These values will always exist and default to "0"
		try {
			// Missing properties become 0, so later intValue() calls on the current and commit
			// values do not meet null.
			currEntMem 		= (UnsignedInt32)lparMgr.getProperty(R50Partition.Index_CurrEntMem);
			currWeight 		= (UnsignedInt8)lparMgr.getProperty(R50Partition.Index_CurrVRMWeight);
			currEntMode    	= (UnsignedInt8)lparMgr.getProperty(R50Partition.Index_EntUsage);
			currEntMem 		= currEntMem != null ? currEntMem : new UnsignedInt32(0L); 
			currWeight 		= currWeight != null ? currWeight : new UnsignedInt8((short)0); 
			currEntMode 	= currEntMode != null ? currEntMode : new UnsignedInt8((short)0); 
		} catch ( RException e)  {
			throw new IllegalStateException("OmLparSharedMemModifier: Unable to read current memory properties.", e);
		}

		// Commit values are either the pending values or, when none are pending, the current values
		pendEntMem    = pendMemInfo.getPendingEntitlement();  
		pendWeight    = pendMemInfo.getPendingWeight(); 
		pendEntMode   = pendMemInfo.getPendingEntMode();
		
		// A pending value wins over the current one. Fields the caller left null are committed
		// unchanged.
		commitEntMode	= pendEntMode  != null ?  pendEntMode  : currEntMode;
		commitEntMem 	= pendEntMem   != null ?  pendEntMem   : currEntMem;
		commitWeight 	= pendWeight   != null ?  pendWeight   : currWeight;
	
		// The flags record only that a pending value was supplied. A pending value equal to the
		// current one still counts as a change.
		setHasEntModeChanges();
		setHasEntChanges();
		setHasWeightChanges();		
	}
	
	private void setHasWeightChanges() {
		hasWeightChanges = (pendWeight != null);	
	}

	private void setHasEntChanges() {
		hasEntChanges = (pendEntMem != null);
	}		
	
	/**
	 * Commit the changes (on success a refresh will be all that is required).
	 */
	public void commitChanges() throws PIHscServerException
	{	
		log("commitChanges()->" +
				"::hasMemChanges="      + hasMemChanges +
				" hasWeightChanges="    + hasWeightChanges +
				" hasEntChanges="       + hasEntChanges);
		
		/* 
		 * Ensure the changes were validated. We can not allow for the 
		 * solicitation of commit-changes without a prior validation. 
		 */
		if (!isValidated) {
			throw new IllegalStateException("OmLparResourceModifier: Pending changes have not been validated.");
		}
		
		// Make sure we even have changes
		if (hasMemChanges || hasWeightChanges || hasEntChanges || hasEntModeChanges) {		
			
			int sysLMB = 0;
			
			// Get the current memory region size.
			try {
				sysLMB = cecMgr.getLMBSize();
			} catch( RException e)  {
				throw new PIHscServerException("7004", null, e);
			}		
			
			// Sizes are sent as counts of LMB-sized blocks. For example, 4096 with a block size of
			// 256 gives 16. Integer division drops any remainder.
			long commitLMB    = commitMem.longValue() / sysLMB;
			long commitMaxLMB = commitMax.longValue() / sysLMB;
			long commitMinLMB = commitMin.longValue() / sysLMB;		
			
			/*
			 * The Validate method has already ensured we have all legal entitled values here
			 */
			try {
				
				// The entitlement is passed as is, not divided into blocks. The 8-bit weight is
				// widened to the 16-bit argument.
				lparMgr.setPendingLparSharedMem(lparMgr.getLparIndexUint16(), 		/* lparId */
												memPoolBean.getMemPoolID(), 		/* memPoolID */
												noChange8, 						  	/* curPagingDevForPool */
												commitMinLMB,                       /* minMem */    
												commitLMB, 					        /* reqMem */    
												commitMaxLMB, 					    /* maxMem */    
												commitEntMem, 						/* entitlement */    
												noChange8, 						  	/* virtualCPUs */
												new UnsignedInt16(commitWeight.intValue()), 						/* weight */    												     
												commitEntMode, 						/* mode  */   
												noChange64, 	      				/* pendingHP */
												noChange64); 					    /* maxVirtualSlots */
				
				
			} catch (RException e) {
				
				e.printStackTrace();
				throw new PIHscServerException("7004", null, e);
			}
		}

		log("<-commitChanges()::");
	}

	/**
	 * Validate pending changes.
	 * 
	 * Only the resources the user has modified are checked; the current
	 * values are what we will use for those entries that were not updated. 
	 * @exception PIHscServerException If validation fails.
	 */
	public void validateChanges() throws PIHscServerException
	{
		log("validateChanges()->::");		
		
		// Rejecting a dedicated partition is treated as a caller error, not a server error.
		if (LparMem.isMemModeDedicated(currMode.intValue())) {
			throw new IllegalStateException("OmLparSharedMemModifier: Attempting to modify dedicated memory partition.");
		}
		
		/*
		 *  VRM Check
		 */
		if (!cecMgr.isVRMCapable() ) {		
			throw new PIHscServerException("11C5");
		}
		
		/*
		 * Check pool config  
		 */		
		try {
			
            // Retrieve the pool data
			memPoolBean = cecMgr.getMemPoolData(new String[]{currMode.toString()}, new Boolean(true));
			
		} catch(RException e) {
			throw new PIHscServerException("7004", null, e);
		}
		
		
		if ( memPoolBean == null || memPoolBean.size() == 0) {		
			throw new PIHscServerException("11C6");
		}
		
		// A change of memory mode is refused outright. Only values within the shared mode can
		// change.
		if (hasModeChanges) {
			throw new PIHscServerException("2991");			
		}
		
		/*
		 * Make sure the new memory values are set correctly.
		 */
		if (hasMemChanges) {
			validateMemChanges();
		}
		
		/*
		 *  Validate Entitlement
		 */
		if (hasEntChanges) {
			validateEntChanges();
		}	
		
		/*
		 *  Validate Weight
		 */
		if ( hasWeightChanges ) {
			validateWeightChanges();
		}
		
		// This is reached only when every check above passed. It is the sole place that enables
		// commitChanges().
		isValidated = true;
		
		log("<-validateChanges()::");
	}
		
	/**
	 * validate if a MemModifier object's memory sizes are OK.
	 */	
	protected void validatedMemChanges() throws PIHscServerException {		
		
		// First validate for LPAR limits
		validatePartitionLimits();
		
		// Then validate for System limits
		validateSystemLimits();	
	}

	/**
	 * validate if a MemModifier object's Weight value is OK.
	 */	
	private void validateWeightChanges() throws PIHscServerException {
			
		int commitWeightInt = commitWeight.intValue();
		
		// The commit weight is checked, which here equals the pending weight because
		// hasWeightChanges is set.
		if (!LparMem.isWeightValid(commitWeightInt)) {
			throw new PIHscServerException("A43F");
		}
	}

	/**
	 * Validate entitled memory values are OK.
	 */	
	private void validateEntChanges() throws PIHscServerException {
			
		/*
		 *  Validate Entitled memory values
		 */
		if (!LparMem.isEntitledModeManual(currEntMode.intValue()) ) {			
			// When the current entitlement mode is not manual, an entitlement change is accepted
			// only if an entitlement-mode change comes with it. That pending mode must be manual.
			if (!hasEntModeChanges || !LparMem.isEntitledModeManual(pendEntMode.intValue())) {							
				throw new PIHscServerException("2992");		  
			}
		}
		
		long commitEntLong = commitEntMem.intValue();
		long currEntLong  = currEntMem.intValue();

		// The entitlement must be positive and no larger than the memory being committed.
		if (commitEntLong <= 0 || commitEntLong  > commitMem.longValue() ) {
			throw new PIHscServerException("11C4");
		}
		
		int sysLmb = 0;

		try {
			// get the current sys memory region size
			sysLmb = cecMgr.getLMBSize();    
		} catch( RException e)  {
			throw new PIHscServerException("7004", null, e);
		}	
		// make sure the entitlement value is divisible by sysLmb
		if (commitEntMem.doubleValue() % sysLmb != 0) {			
			throw new PIHscServerException("2993",new String[]{Integer.toString(sysLmb)}, null);
		}
		
		// Is the new entitlement greater than the current.   If so we need to ensure we have enough 
		// room in the free pool memory
		if (commitEntLong > currEntLong) {
			
			// Only increases are checked against the pool. The test requires free memory of at
			// least diff. For example, current 1024 and new 1536 give diff 512 and need 512
			// free. The error reports diff.
			long freePoolMem = memPoolBean.getCurrAvailPoolMem().longValue();		
			long diff        = commitEntLong - currEntLong;
			
			if (freePoolMem < diff ) {
				throw new PIHscServerException("2994", new String[]{Long.toString(diff)},null);
			}
		}			
	}	
	/**
	 * The toString() Value of this instance.
	 */
	public String toString(){
		
    	StringBuffer buffer = new StringBuffer();
        buffer.append("OmLparSharedMemModifier contents:");
        buffer.append("\ncommitMem=" + commitMem);
        buffer.append("\ncommitMin=" + commitMin);
        buffer.append("\ncommitMax=" + commitMax);
        buffer.append("\ncommitMode=" + commitMode);
        buffer.append("\ncommitEntMem=" + commitEntMem);
        buffer.append("\ncommitWeight=" + commitWeight);
        buffer.append("\npendMem=" + pendMem);
        buffer.append("\npendMin=" + pendMin);
        buffer.append("\npendMax=" + pendMax);
        buffer.append("\npendMode=" + pendMode);
        buffer.append("\npendEntMem=" + pendEntMem);
        buffer.append("\npendWeight=" + pendWeight);
        buffer.append("\ncurrMem=" + currMem);
        buffer.append("\ncurrMin=" + currMin);
        buffer.append("\ncurrMax=" + currMax);
        buffer.append("\ncurrMode=" + currMode);
        buffer.append("\ncurrEntMem=" + currEntMem);
        buffer.append("\ncurrWeight=" + currWeight);
		return buffer.toString();    
	}
	
	/**
	 * This must run after pendEntMode is read in initValues(), because the flag is fixed from its
	 * value at call time.
	 */
	public void setHasEntModeChanges() {
		hasEntModeChanges = (pendEntMode != null);
	}
}
