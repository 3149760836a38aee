/*
 * Gathers the pending memory settings for a partition: mode, minimum, requested and maximum
 * memory, entitlement, weight and entitlement mode, each null until a caller sets it. A null value
 * means no change is pending, so OmLparSharedMemModifier falls back to the current value for it;
 * for example a null pending weight leaves the commit weight at the current weight, while a
 * non-null pending entitlement marks an entitlement change to validate.
 */
package com.ibm.hsc.objmgr.lpar.mem;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PendingMemoryInfo
{
	private UnsignedInt8 pendingMode; 
	private UnsignedInt32 pendingMinMem;
	private UnsignedInt32 pendingMem; 
	private UnsignedInt32 pendingMaxMem;	
	private UnsignedInt32 pendingEntitlement;	
	private UnsignedInt8 pendingWeight;
	private UnsignedInt8 pendingEntMode;
	
	public PendingMemoryInfo()
	{
		pendingMode = null; pendingMem = null; pendingMinMem = null; pendingMaxMem = null;
		pendingEntitlement = null; pendingWeight = null; pendingEntMode = null;
	}
	
	/**
	 * The parameter order differs from the field order: entitlement mode comes before entitlement
	 * and weight, so callers must pass values in exactly this order. Any argument may be null to
	 * leave that setting unchanged.
	 */
	public PendingMemoryInfo(UnsignedInt8 pendMode, UnsignedInt32 pendMem, UnsignedInt32 pendMinMem, UnsignedInt32 pendMaxMem,
			UnsignedInt8 pendEntMode, UnsignedInt32 pendEntitlement, UnsignedInt8 pendWeight)
	{
		pendingMode = pendMode;
		pendingMem = pendMem;
		pendingMinMem = pendMinMem;
		pendingMaxMem = pendMaxMem;
		pendingEntitlement = pendEntitlement;
		pendingWeight = pendWeight;
		pendingEntMode = pendEntMode;
	}
	
	/**
	 * Returns false only when all seven values are null; a single non-null value, including the
	 * entitlement mode, makes it true.
	 */
	public boolean hasPendingChanges()
	{
		if (pendingMode == null && pendingMem == null && pendingMinMem == null && pendingMaxMem == null && pendingEntMode == null
				&& pendingEntitlement == null && pendingWeight == null)
			return false;
		else
			return true;
	}

	public UnsignedInt8 getPendingMode() {
		return pendingMode;
	}

	public void setPendingMode(UnsignedInt8 pendingMode) {
		this.pendingMode = pendingMode;
	}

	public UnsignedInt32 getPendingMinMem() {
		return pendingMinMem;
	}

	public void setPendingMinMem(UnsignedInt32 pendingMinMem) {
		this.pendingMinMem = pendingMinMem;
	}

	public UnsignedInt32 getPendingMem() {
		return pendingMem;
	}

	public void setPendingMem(UnsignedInt32 pendingMem) {
		this.pendingMem = pendingMem;
	}

	public UnsignedInt32 getPendingMaxMem() {
		return pendingMaxMem;
	}

	public void setPendingMaxMem(UnsignedInt32 pendingMaxMem) {
		this.pendingMaxMem = pendingMaxMem;
	}

	public UnsignedInt32 getPendingEntitlement() {
		return pendingEntitlement;
	}

	public void setPendingEntitlement(UnsignedInt32 pendingEntitlement) {
		this.pendingEntitlement = pendingEntitlement;
	}

	public UnsignedInt8 getPendingWeight() {
		return pendingWeight;
	}

	public void setPendingWeight(UnsignedInt8 pendingWeight) {
		this.pendingWeight = pendingWeight;
	}	

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Builds a multi-line dump for logging, one value per line, with unset values printed as
        // null by string concatenation.
        StringBuffer buffer = new StringBuffer();
        buffer.append("PendingMemoryInfo::");
        buffer.append("\npendingMode: " + pendingMode);
        buffer.append("\npendingMinMem: " + pendingMinMem);
        buffer.append("\npendingMem: " + pendingMem);
        buffer.append("\npendingMaxMem: " + pendingMaxMem);
        buffer.append("\npendingWeight: " + pendingWeight);
        buffer.append("\npendingEntitlement: " + pendingEntitlement);
        return buffer.toString();
    }

	public UnsignedInt8 getPendingEntMode() {
		return pendingEntMode;
	}

	public void setPendingEntMode(UnsignedInt8 pendingEntMode) {
		this.pendingEntMode = pendingEntMode;
	}
}
