package com.ibm.hsc.objmgr.utilization;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;

/**
 * This class contains all of the important fields that comprise one particular
 * performance sample for a shared proc pool.
 */
public class UtilizationPoolData {
    /**
     * Type code stored in every instance's type field; getType always returns this value.
     */
    public static final int STRUCT_TYPE = 0x0100;
    
    /**
     * Byte sizes of the length and type header fields, which setLength's value is expected to
     * count.
     */
    public static final int LENGTH_LEN = 2;     /* # bytes in "length" field */
    public static final int TYPE_LEN = 2;       /* # bytes in "type" field */
    
    /**
     * Stays null until setLength is called, because the constructor never sets it.
     */
    private UnsignedInt16 m_length;
    private UnsignedInt16 m_type = new UnsignedInt16(STRUCT_TYPE);
    private UnsignedInt16 m_poolId;
    private UnsignedInt32 m_configured_pool_proc_units;
    private UnsignedInt32 m_borrowed_pool_proc_units;
    private UnsignedInt64 m_total_pool_cycles;
    private UnsignedInt64 m_utilized_pool_cycles;
    private UnsignedInt32 m_curr_avail_pool_proc_units;
    
    /**
     * The only constructor requires that we pass in the important
     * field values except for the total length, which is set later
     * through setLength.
     * @param poolId
     * @param configured_pool_proc_units
     * @param borrowed_pool_proc_units
     * @param total_pool_cycles
     * @param utilized_pool_cycles
     * @param curr_avail_pool_proc_units
     */
    public UtilizationPoolData(UnsignedInt16 poolId, 
            UnsignedInt32 configured_pool_proc_units,
            UnsignedInt32 borrowed_pool_proc_units,
            UnsignedInt64 total_pool_cycles,
            UnsignedInt64 utilized_pool_cycles,
            UnsignedInt32 curr_avail_pool_proc_units) {
        // Arguments are stored as passed with no null or range checks, so a null comes back from
        // its getter and prints as "null" in toString.
        m_poolId = poolId;
        m_configured_pool_proc_units = configured_pool_proc_units;
        m_borrowed_pool_proc_units = borrowed_pool_proc_units;
        m_total_pool_cycles = total_pool_cycles;
        m_utilized_pool_cycles = utilized_pool_cycles;
        m_curr_avail_pool_proc_units = curr_avail_pool_proc_units;
    }
    
    /**
     * Just creates and returns a string that displays all of the important
     * data of this class object.
     */
    public String toString() {
        
        // Lists only the sample fields; length and type are left out.
        StringBuffer sb = new StringBuffer();
        
        sb.append("UtilizationPoolData {");
        sb.append("\n            PoolId="); sb.append(m_poolId);
        sb.append("\n            ConfiguredProcUnits="); sb.append(m_configured_pool_proc_units);
        sb.append("\n            BorrowedProcUnits="); sb.append(m_borrowed_pool_proc_units);
        sb.append("\n            TotalCycles="); sb.append(m_total_pool_cycles);
        sb.append("\n            UtilizedCycles="); sb.append(m_utilized_pool_cycles);
        sb.append("\n            CurrAvailProcUnits="); sb.append(m_curr_avail_pool_proc_units);
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * Sets the length of this class object.
     * @param length Entire length of this object (including the length and
     * type fields).
     */
    public void setLength(UnsignedInt16 length) {
        // The value is stored without checking that it covers at least the length and type header
        // bytes.
        m_length = length;
    }
    
    /**
     * @return the length of this object.
     */
    public UnsignedInt16 getLength() {
        return m_length;
    }
    
    /**
     * @return the type of this object.
     */
    public UnsignedInt16 getType() {
        return m_type;
    }
    
    /**
     * @return the PoolId that this object represents.
     */
    public UnsignedInt16 getPoolId() {
        return m_poolId;
    }
    
    /**
     * @return the number of proc units configured for this pool
     */
    public UnsignedInt32 getConfiguredProcUnits() {
        return m_configured_pool_proc_units;
    }
    
    /**
     * @return the number of proc units borrowed from the shared proc pool
     *   for this pool
     */
    public UnsignedInt32 getBorrowedProcUnits() {
        return m_borrowed_pool_proc_units;
    }
    
    /**
     * @return the accumulated total number of available pool cycles
     */
    public UnsignedInt64 getTotalCycles() {
        return m_total_pool_cycles;
    }
    
    /**
     * @return the accumulated total number of utilized pool cycles
     */
    public UnsignedInt64 getUtilizedCycles() {
        return m_utilized_pool_cycles;
    }
    
    /**
     * @return the current number of available processing units for this pool
     */
    public UnsignedInt32 getAvailableProcUnits() {
        return m_curr_avail_pool_proc_units;
    }
    
}
