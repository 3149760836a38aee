/*
 * Carries up to three pending huge-page counts (allocated, minimum, maximum) for a partition, each
 * an unsigned 16-bit value that stays null until set. A null field means no change is pending for
 * that count, and hasPendingChanges reports whether any one of the three has been supplied.
 */
package com.ibm.hsc.objmgr.lpar.mem;

import org.snia.wbem.cim.UnsignedInt16;

public class PendingHugePageInfo
{
	/**
	 * All three start null, from the no-argument constructor and from field defaults; null is the
	 * only marker of an unset count.
	 */
	private UnsignedInt16 pendPages, pendMinPages, pendMaxPages;
	
	public PendingHugePageInfo() {
		pendPages=null; pendMinPages=null; pendMaxPages=null;
	}
	
	public PendingHugePageInfo(UnsignedInt16 pendingPages, UnsignedInt16 pendingMinPages, UnsignedInt16 pendingMaxPages)
	{
		pendPages = pendingPages;
		pendMinPages = pendingMinPages;
		pendMaxPages = pendingMaxPages;
	}
	
	public void setPendingPages(UnsignedInt16 pendAllocHugePageMem) {
		pendPages = pendAllocHugePageMem;
	}
	
	public void setPendingMinPages(UnsignedInt16 pendMinHugePageMem) {
		pendMinPages = pendMinHugePageMem;
	}
	
	public void setPendingMaxPages(UnsignedInt16 pendMaxHugePageMem) {
		pendMaxPages = pendMaxHugePageMem;
	}
	
	public boolean hasPendingChanges() {
		return (pendPages != null || pendMinPages != null || pendMaxPages != null);
	}
	
	public UnsignedInt16 getPendAllocHugePages() {
		return pendPages;
	}
	
	public UnsignedInt16 getPendMinHugePages() {
		return pendMinPages;
	}
	
	public UnsignedInt16 getPendMaxHugePages() {
		return pendMaxPages;
	}
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("PendingHugePageInfo::");
        buffer.append("\npendMinPages: " + pendMinPages);
        buffer.append("\npendPages: " + pendPages);
        buffer.append("\npendMaxPages: " + pendMaxPages);
        return buffer.toString();
    }
}
