/*
 * Holds the power management mode of the physical processor pool, taken from a PHYP response
 * table, given directly, or set to zero by initZero, and read back when the attributes are set.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is the information holder of the PHYP 
 * physical processor pool attributes (power management mode).
 */
public class FspPhysicalProcPool {
    private static String POWER_MGMT_MODE = "POWER_MGMT_MODE";
    private UnsignedInt8 m_powerMgmtMode;
    
    public FspPhysicalProcPool() {
    }
    
    public FspPhysicalProcPool(Hashtable poolHash) {
        // A table without the key leaves the mode null; a value of another type throws
        // ClassCastException.
        m_powerMgmtMode = (UnsignedInt8)poolHash.get(POWER_MGMT_MODE);
    }
    
    public FspPhysicalProcPool(UnsignedInt8 powerMgmtMode) {
        m_powerMgmtMode = powerMgmtMode;
    }
    
    public UnsignedInt8 getPowerMgmtMode() {
    	return m_powerMgmtMode;
    }
    
    public FspPhysicalProcPool initZero() {
        m_powerMgmtMode = new UnsignedInt8((short)0);
        return this;
    }
    
    public void setPowerMgmtMode(UnsignedInt8 powerMgmtMode) {
        m_powerMgmtMode = powerMgmtMode;
    }
}
