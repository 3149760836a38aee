/*
 * Holds one memory pool's utilization values as CIM unsigned integers, keyed by a pool id and
 * tagged with the constant type 0x100. Four constructors fill different subsets of the fields. The
 * two short ones take 32-bit pool and maximum sizes and widen them to 64 bits, one of them also
 * taking a deduplication status. The two long ones take the page, size and memory figures
 * directly, and the longest also takes the coalescing and deduplication values. Length is set
 * afterwards through setLength, and every field a constructor skips reads as null through its
 * getter.
 */
package com.ibm.hsc.objmgr.utilization;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class UtilizationMemPoolData
{
    /**
     * Returned by getType for every instance; UtilizationLparData uses 0x200 in the same role.
     */
    public static final int STRUCT_TYPE = 0x100;
    /**
     * Both are 2, the byte width of the UnsignedInt16 length and type fields.
     */
    public static final int LENGTH_LEN = 2;
    public static final int TYPE_LEN = 2;
    
    // must-have data
    private UnsignedInt16 m_length;
    private UnsignedInt16 m_type = new UnsignedInt16(STRUCT_TYPE);
    private UnsignedInt8 m_memPoolId;

    // optional data
    private UnsignedInt64 m_memPoolPageFaults;
    private UnsignedInt64 m_memPoolPageInDelay;
    private UnsignedInt64 m_memPoolSize;
    private UnsignedInt64 m_memPoolPartitionEntitledMemory;
    private UnsignedInt64 m_memPoolPartitionMappedMemory;
    private UnsignedInt64 m_memPoolPartitionPhysicalMemory;
    private UnsignedInt64 m_maxPoolSize;                // maximum pool size
    private UnsignedInt32 m_firwarePoolMemory;

    // memory deduplication data
    private UnsignedInt64 m_memPoolCoalesedMemory;
    private UnsignedInt64 m_memPoolCoalescingCycles;
    /**
     * Set only by the second and fourth constructors; null otherwise.
     */
    private UnsignedInt8  m_deduplicationStatus;
    private UnsignedInt64 m_lparCoalescedMemory;

    /**
     * Widens each 32-bit size by formatting its long value as decimal text and parsing that into
     * an UnsignedInt64. For example, 4096 becomes "4096" and then a 64-bit 4096. A null size
     * throws NullPointerException at longValue. The page, partition and firmware fields and all
     * deduplication fields stay null.
     */
    public UtilizationMemPoolData(UnsignedInt8 memPoolId, UnsignedInt32 memoryPoolSize, UnsignedInt32 maxPoolSize)
    {
        m_memPoolId = memPoolId;
        m_memPoolSize = new UnsignedInt64(""+memoryPoolSize.longValue());
        m_maxPoolSize = new UnsignedInt64(""+maxPoolSize.longValue());
    }

    /**
     * Uses the same widening as the three-argument form and stores the deduplication status as
     * given; the coalesced-memory and coalescing-cycle fields stay null.
     */
    public UtilizationMemPoolData(UnsignedInt8 memPoolId, UnsignedInt32 memoryPoolSize, UnsignedInt32 maxPoolSize, UnsignedInt8 deduplicationStatus)
    {
        m_memPoolId = memPoolId;
        m_memPoolSize = new UnsignedInt64(""+memoryPoolSize.longValue());
        m_maxPoolSize = new UnsignedInt64(""+maxPoolSize.longValue());
        m_deduplicationStatus = deduplicationStatus;
    }

    /**
     * Stores each argument as given with no null checks. m_maxPoolSize is not among them, so it
     * stays null, as do all four deduplication fields.
     */
    public UtilizationMemPoolData(UnsignedInt8 memPoolId,
                                  UnsignedInt64 memPoolPageFaults,
                                  UnsignedInt64 memPoolPageInDelay,
                                  UnsignedInt64 memPoolSize,
                                  UnsignedInt64 memPoolPartitionEntitledMemory,
                                  UnsignedInt64 memPoolPartitionMappedMemory,
                                  UnsignedInt64 memPoolPartitionPhysicalMemory,
                                  UnsignedInt32 firwarePoolMemory)
    {
        // all but length and type are set here - passing in zeros is okay if you
        // don't have meaningful values for these fields
        m_memPoolId = memPoolId;
        m_memPoolPageFaults = memPoolPageFaults;
        m_memPoolPageInDelay = memPoolPageInDelay;
        m_memPoolSize = memPoolSize;
        m_memPoolPartitionEntitledMemory = memPoolPartitionEntitledMemory;
        m_memPoolPartitionMappedMemory = memPoolPartitionMappedMemory;
        m_memPoolPartitionPhysicalMemory = memPoolPartitionPhysicalMemory;
        m_firwarePoolMemory = firwarePoolMemory;
    }

    /**
     * Takes the eight-argument set plus the coalescing and deduplication values; m_maxPoolSize
     * again stays null. lparCoalescedMem comes before coalescingCycles in the parameter list,
     * while the fields are assigned in the order coalesced memory, LPAR coalesced memory, cycles.
     */
    public UtilizationMemPoolData(UnsignedInt8 memPoolId,
                                  UnsignedInt64 memPoolPageFaults,
                                  UnsignedInt64 memPoolPageInDelay,
                                  UnsignedInt64 memPoolSize,
                                  UnsignedInt64 memPoolPartitionEntitledMemory,
                                  UnsignedInt64 memPoolPartitionMappedMemory,
                                  UnsignedInt64 memPoolPartitionPhysicalMemory,
                                  UnsignedInt32 firwarePoolMemory,
                                  UnsignedInt64 coalescedMemory,
                                  UnsignedInt64 lparCoalescedMem,
                                  UnsignedInt64 coalescingCycles,
                                  UnsignedInt8 deduplicationStatus)
    {
        // all but length and type are set here - passing in zeros is okay if you
        // don't have meaningful values for these fields
        m_memPoolId = memPoolId;
        m_memPoolPageFaults = memPoolPageFaults;
        m_memPoolPageInDelay = memPoolPageInDelay;
        m_memPoolSize = memPoolSize;
        m_memPoolPartitionEntitledMemory = memPoolPartitionEntitledMemory;
        m_memPoolPartitionMappedMemory = memPoolPartitionMappedMemory;
        m_memPoolPartitionPhysicalMemory = memPoolPartitionPhysicalMemory;
        m_firwarePoolMemory = firwarePoolMemory;
        // Every construction through this form writes the coalesced memory, coalescing cycles and
        // deduplication status to standard output; lparCoalescedMem is not printed.
        System.out.println("Building the data object for mem pool util data::\n"
            + "coalesced memory: " + coalescedMemory + "\n"
            + "coalescing cycles: " + coalescingCycles + "\n"
            + "deduplication status: " + deduplicationStatus + "\n");
        m_memPoolCoalesedMemory = coalescedMemory;
        m_lparCoalescedMemory = lparCoalescedMem;
        m_memPoolCoalescingCycles = coalescingCycles;
        m_deduplicationStatus = deduplicationStatus;
    }

	/**
	 * Lists the pool id, page, size, partition and firmware fields and the maximum size, each on
	 * its own line; the coalescing and deduplication fields appear only through their getters.
	 * Unset fields print as null.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("UtilizationMemPoolData {");
		sb.append("\n            MemPoolId="+m_memPoolId);
		sb.append("\n            MemPoolPageFaults="+m_memPoolPageFaults);
		sb.append("\n            MemPoolPageInDelay="+m_memPoolPageInDelay);
		sb.append("\n            MemPoolSize="+m_memPoolSize);
		sb.append("\n            MemPoolPartitionEntitledMemory="+m_memPoolPartitionEntitledMemory);
		sb.append("\n            MemPoolPartitionMappedMemory="+m_memPoolPartitionMappedMemory);
		sb.append("\n            MemPoolPartitionPhysicalMemory="+m_memPoolPartitionPhysicalMemory);
		sb.append("\n            FirwarePoolMemory="+m_firwarePoolMemory);
		sb.append("\n            MaxPoolSize=" + m_maxPoolSize);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * The length is not derived from the other fields; it stays null until a caller sets it.
	 */
	public void setLength(UnsignedInt16 length)
    {
        m_length = length;
    }

    public UnsignedInt16 getLength()
    {
        return m_length;
    }

    public UnsignedInt16 getType()
    {
        return m_type;
    }

    public UnsignedInt8 getMemPoolId()
    {
        return m_memPoolId;
    }

    public UnsignedInt64 getMemPoolPageFaults()
    {
        return m_memPoolPageFaults;
    }

    public UnsignedInt64 getMemPoolPageInDelay()
    {
        return m_memPoolPageInDelay;
    }

    public UnsignedInt64 getMemPoolSize()
    {
        return m_memPoolSize;
    }

    public UnsignedInt64 getMemPoolPartitionEntitledMemory()
    {
        return m_memPoolPartitionEntitledMemory;
    }

    public UnsignedInt64 getMemPoolPartitionMappedMemory()
    {
        return m_memPoolPartitionMappedMemory;
    }

    public UnsignedInt64 getMemPoolPartitionPhysicalMemory()
    {
        return m_memPoolPartitionPhysicalMemory;
    }

    /**
     * Non-null only for objects built through the two short constructors.
     */
    public UnsignedInt64 getMaxPoolSize() {
        return m_maxPoolSize;
    }

    public UnsignedInt32 getFirwarePoolMemory()
    {
        return m_firwarePoolMemory;
    }

    public UnsignedInt64 getMemPoolCoalesedMemory()
    {
        return m_memPoolCoalesedMemory;
    }

    public UnsignedInt64 getMemPoolCoalescingCycles()
    {
        return m_memPoolCoalescingCycles;
    }

    public UnsignedInt8 getDeduplicationStatus()
    {
        return m_deduplicationStatus;
    }

    public UnsignedInt64 getMemPoolLparCoalescedMemory()
    {
        return m_lparCoalescedMemory;
    }
}
