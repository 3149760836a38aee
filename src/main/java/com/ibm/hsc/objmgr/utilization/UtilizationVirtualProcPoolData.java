package com.ibm.hsc.objmgr.utilization;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * One performance sample for a virtual proc pool, tagged with type 0x0300. Cycle and proc unit
 * fields start at zero, so the getters and toString have values before any setter runs; name and
 * length stay null until set.
 */
public class UtilizationVirtualProcPoolData {
    public static final int STRUCT_TYPE = 0x0300;
    private UnsignedInt16 m_type;
    
    public static final int TYPE_LEN = 2;     /* # bytes in "type" field */
    public static final int LENGTH_LEN = 2;       /* # bytes in "length" field */
    
    /**
     * Held as an 8-bit id, while UtilizationPoolData uses a 16-bit pool id.
     */
    private UnsignedInt8 m_poolId;
    private String m_name;
    private UnsignedInt64 m_total_cycles = new UnsignedInt64("0");
    private UnsignedInt64 m_utilized_cycles = new UnsignedInt64("0");
    private UnsignedInt16 m_length;
    private UnsignedInt32 m_maxPoolProcUnits = new UnsignedInt32("0");
    private UnsignedInt32 m_currReservedPoolProcUnits = new UnsignedInt32("0");
    
    public UtilizationVirtualProcPoolData(UnsignedInt8 procPoolId) {
        m_type = new UnsignedInt16(STRUCT_TYPE);
        m_poolId = procPoolId;
    }
    
    
    /**
     * Just creates and returns a string that displays all of the important
     * data of this class object.
     */
    public String toString() {
        
        StringBuffer sb = new StringBuffer();
        
        sb.append("UtilizationVirtualProcPoolData {");
        sb.append("\n        pool Id="); sb.append(m_poolId);
        sb.append("\n        pool Name="); sb.append(m_name);
        
        // Proc units are divided by 100 for display, so a stored 150 prints as 1.5. A value of
        // zero prints as "0" instead of "0.0".
        if (m_maxPoolProcUnits.doubleValue() > 0) {
            sb.append("\n        Max Proc Units="); sb.append(m_maxPoolProcUnits.doubleValue()/100.0);
        } else {
            sb.append("\n        Max Proc Units=0");
        }
        
        if (m_currReservedPoolProcUnits.doubleValue() > 0) {
            sb.append("\n        Reserved Proc Units="); sb.append(m_currReservedPoolProcUnits.doubleValue()/100.0);
        } else {
            sb.append("\n        Reserved Proc Units=0");
        }
        
        sb.append("\n        Total Cycles="); sb.append(m_total_cycles);
        sb.append("\n        Utilized Cycles="); sb.append(m_utilized_cycles);
        
        sb.append("}");
        
        return sb.toString();
    }
    
    
    /**
     * Convenience method that allows us to set the total and utilized cycles
     * on a single method call.
     * @param total_cycles total number of accumulated cycles
     * @param utilized_cycles total number of accumulated utilized cycles
     */
    public void setCycles(UnsignedInt64 total_cycles, UnsignedInt64 utilized_cycles) {
        // Both counters are replaced in the same call, so they are kept as a pair.
        m_total_cycles = total_cycles;
        m_utilized_cycles = utilized_cycles;
    }
    
    
    /**
     * Sets the length of this class object.
     * @param length Entire length of this object (including the length and
     * type fields).
     */
    public void setLength(UnsignedInt16 length) {
        // Expected to include the length and type header bytes, as in UtilizationPoolData.
        m_length = length;
    }
    
    public void setPoolName(String name) {
        m_name = name;
    }
    
    public void setMaxPoolProcUnits(UnsignedInt32 maxProcUnits) {
        m_maxPoolProcUnits = maxProcUnits;
    }
    
    public void setCurrReservedPoolProcUnits(UnsignedInt32 currReservedProcUnits) {
        m_currReservedPoolProcUnits = currReservedProcUnits;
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
    public UnsignedInt8 getPoolId() {
        return m_poolId;
    }
    
    public String getPoolName() {
        return m_name;
    }
    
    /**
     * @return the accumulated total number of available pool cycles
     */
    public UnsignedInt64 getTotalCycles() {
        return m_total_cycles;
    }
    
    /**
     * @return the accumulated total number of utilized pool cycles
     */
    public UnsignedInt64 getUtilizedCycles() {
        return m_utilized_cycles;
    }
    
    public UnsignedInt32 getMaxPoolProcUnits() {
        return m_maxPoolProcUnits;
    }
    public UnsignedInt32 getCurrReservedPoolProcUnits() {
        return m_currReservedPoolProcUnits;
    }
    
}
