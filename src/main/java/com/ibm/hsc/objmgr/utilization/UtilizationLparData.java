/*
 * Holds one LPAR's utilization values as CIM unsigned integers, keyed by an LPAR id fixed at
 * construction, with a constant type of 0x200 and a length set separately. Callers create the
 * object with the id, fill whichever groups of values they have through the setters, then read
 * them back through matching getters. Nothing orders these calls, and a field whose setter was
 * never called reads as null. Many setters replace a null argument with a default: zero for most
 * counts and sizes, the all-ones maximum for shared cycles, and 255 for donor and memory modes.
 * Other setters store null unchanged. toString renders most fields as a multi-line text block.
 */
package com.ibm.hsc.objmgr.utilization;

import java.math.BigInteger;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;


public class UtilizationLparData
{
    /**
     * Returned by getType for every instance through m_type; UtilizationMemPoolData uses 0x100 in
     * the same role.
     */
    public static final int STRUCT_TYPE = 0x200;
    /**
     * LENGTH_LEN, TYPE_LEN and LPARID_LEN are each 2, the byte width of the UnsignedInt16 values
     * kept in m_length, m_type and m_lparId.
     */
    public static final int LENGTH_LEN = 2;
    public static final int TYPE_LEN = 2;
    public static final int LPARID_LEN = 2;
    // zero constants
    private static final UnsignedInt8 UINT8_ZERO = new UnsignedInt8((short)0);
    /**
     * These are static, so every instance that gets a null for a field defaulting through them
     * points at the same shared object, not a fresh one.
     */
    private static final UnsignedInt32 UINT32_ZERO = new UnsignedInt32(0L);
    private static final UnsignedInt64 UINT64_ZERO = new UnsignedInt64("0");
    // must-have data
    private UnsignedInt16 m_length;
    /**
     * Fixed at 0x200 by this initializer and never reassigned; there is no setter for it.
     */
    private UnsignedInt16 m_type = new UnsignedInt16(STRUCT_TYPE);
    /**
     * Assigned only by the constructor, with no null check, so it holds whatever the caller
     * passed.
     */
    private UnsignedInt16 m_lparId;
    // optional data
    private String m_lparName;
    /**
     * Every optional field from here on starts as null and keeps that value until its setter runs,
     * so each matching getter can return null.
     */
    private UnsignedInt8 m_state;
    private UnsignedInt8 m_mig_state;
    private UnsignedInt8 m_hib_state;
    private UnsignedInt64 m_entitled_cycles;
    private UnsignedInt64 m_capped_cycles;
    private UnsignedInt64 m_uncapped_cycles;
    private UnsignedInt64 m_shared_cycles_while_active;
    private UnsignedInt64 m_idle_cycles;
    private UnsignedInt64 m_run_latch_instructions;
    private UnsignedInt64 m_run_latch_cycles;
    private UnsignedInt8 m_curr_proc_mode;
    private UnsignedInt32 m_curr_proc_units;
    private UnsignedInt16 m_curr_procs;
    private UnsignedInt8 m_curr_sharing_mode;
    private UnsignedInt8 m_curr_donor_mode;
    private UnsignedInt8 m_curr_uncap_weight;
    private UnsignedInt16 m_curr_5250_cpw_percent;
    private UnsignedInt32 m_curr_memory;
    private UnsignedInt8 m_procPoolId;
    private String m_procPoolName;
    private UnsignedInt8 m_partitionMemoryMode;
    private UnsignedInt64 m_entitledPartitionMemorySize;
    private UnsignedInt64 m_mappedPartitionMemorySize;
    /**
     * A BigInteger rather than a CIM unsigned type, so unlike the fields around it this one can
     * carry a negative value.
     */
    private java.math.BigInteger m_overageAllotmentDiffSize;
    private UnsignedInt64 m_actualPartitionSpaceMemory;
    private UnsignedInt64 m_coalescedMemoryOfPartition;
    private UnsignedInt8 m_variableMemoryWeight;

    /**
     * Sets only the id; m_length and every optional field stay null until their setters run, while
     * m_type already holds 0x200 from its initializer.
     */
    public UtilizationLparData(UnsignedInt16 lparId)
    {
        // lparId is required - others can be filled in as available
        m_lparId = lparId;
    }

    /**
     * Each field goes on its own indented line, and string concatenation renders an unset field as
     * the text null instead of throwing.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("UtilizationLparData {");
        sb.append("\n        lparId="+m_lparId);
        sb.append("\n        State="+m_state);
        sb.append("\n        State="+m_mig_state);
        sb.append("\n        State="+m_hib_state);
        sb.append("\n        EntitledCycles="+m_entitled_cycles);
        sb.append("\n        CappedCycles="+m_capped_cycles);
        sb.append("\n        UncappedCycles="+m_uncapped_cycles);
        sb.append("\n        Shared_Cycles_while_Active="+m_shared_cycles_while_active);
        sb.append("\n        Idle_Cycles="+m_idle_cycles);
        sb.append("\n        Run_Latch_Instructions="+m_run_latch_instructions);
        sb.append("\n        Run_Latch_Cycles="+m_run_latch_cycles);
        sb.append("\n        CurrentProcMode="+m_curr_proc_mode);
        sb.append("\n        CurrentProcUnits="+m_curr_proc_units);
        sb.append("\n        CurrentProcs="+m_curr_procs);
        sb.append("\n        CurrentSharingMode="+m_curr_sharing_mode);
        sb.append("\n        CurrentDonorMode="+m_curr_donor_mode);
        sb.append("\n        CurrentUncappedWeight="+m_curr_uncap_weight);
        sb.append("\n        Current5250CPWPercentage="+m_curr_5250_cpw_percent);
        sb.append("\n        CurrentMemory="+m_curr_memory);
        sb.append("\n        ProcPoolId="+m_procPoolId);
        sb.append("\n        ProcPoolName="+m_procPoolName);
        sb.append("\n        EntitledPartitionMemorySize="+m_entitledPartitionMemorySize);
        sb.append("\n        MappedPartitionMemorySize="+m_mappedPartitionMemorySize);
        sb.append("\n        OverageSllotmentDiffSize="+m_overageAllotmentDiffSize);
        sb.append("\n        ActualPartitionSpaceMemory="+m_actualPartitionSpaceMemory);
        sb.append("\n        VariableMemoryWeight="+m_variableMemoryWeight);
        sb.append("\n        MemoryMode="+m_partitionMemoryMode);
        sb.append("\n        coalescedMemOfPartition="+m_coalescedMemoryOfPartition);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Stores the argument as given, null included, unlike setMigState and setHibState, which
     * substitute zero.
     */
    public void setState(UnsignedInt8 state)
    {
        m_state = state;
    }
    
    public void setMigState(UnsignedInt8 migState)
    {
    	// A null migration state becomes the shared zero constant, so getMigState returns null
    	// only if this setter was never called.
    	if(migState == null){
    		m_mig_state = UINT8_ZERO;
    	} else{
    		m_mig_state = migState;
    	}
    }
    
    public void setHibState(UnsignedInt8 hibState)
    {
    	// Same null-to-zero rule as setMigState.
    	if(hibState == null){
    		m_hib_state = UINT8_ZERO;
    	} else{
    		m_hib_state = hibState;
    	}
    }

    public void setLparName(String lparUserDefName)
    {
        m_lparName = lparUserDefName;
    }

    /**
     * Sets all seven cycle counters in one call. The first three are stored as given, null
     * included; shared cycles default to the all-ones maximum, and the last three default to zero.
     * Run-latch cycles come before run-latch instructions in the parameter list, the reverse of
     * the field order.
     */
    public void setCycles(UnsignedInt64 entitled_cycles, 
                          UnsignedInt64 capped_cycles, 
                          UnsignedInt64 uncapped_cycles,
                          UnsignedInt64 shared_cycles_while_active,
                          UnsignedInt64 idle_cycles,
                          UnsignedInt64 run_latch_cycles,
                          UnsignedInt64 run_latch_instructions)
    {
        m_entitled_cycles = entitled_cycles;
        m_capped_cycles = capped_cycles;
        m_uncapped_cycles = uncapped_cycles;
        // A new object is built on each null call here rather than reusing a shared constant.
        if(shared_cycles_while_active == null){
        	// unknown value is marked with the maximum unsigned 64-bit value
	    	m_shared_cycles_while_active = new org.snia.wbem.cim.UnsignedInt64("18446744073709551615");
    	} else{
    		m_shared_cycles_while_active = shared_cycles_while_active;
    	}
        // Example: passing null for idle_cycles and 500 for run_latch_cycles leaves getIdleCycles
        // at 0 and getRunLatchCycles at 500.
        m_idle_cycles = ((idle_cycles == null) ? UINT64_ZERO : idle_cycles);
        m_run_latch_cycles = ((run_latch_cycles == null) ? UINT64_ZERO : run_latch_cycles);
        m_run_latch_instructions = ((run_latch_instructions == null) ? UINT64_ZERO : run_latch_instructions);
    }

    /**
     * Five-argument form for callers without a donor mode. It forwards null in that slot, so the
     * six-argument form stores 255 as the donor mode while the other five values pass through
     * unchanged.
     */
    public void setCurrentProc(UnsignedInt8 curr_proc_mode, 
                               UnsignedInt32 curr_proc_units,
                               UnsignedInt16 curr_procs,
                               UnsignedInt8 curr_sharing_mode,
                               UnsignedInt8 curr_uncap_weight)
    {
        setCurrentProc(curr_proc_mode, curr_proc_units, curr_procs, curr_sharing_mode, null, curr_uncap_weight);
    }

    /**
     * Processor units and uncapped weight default to zero on null and donor mode defaults to 255.
     * Mode, processor count and sharing mode are stored as given, null included.
     */
    public void setCurrentProc(UnsignedInt8 curr_proc_mode, 
                               UnsignedInt32 curr_proc_units,
                                UnsignedInt16 curr_procs,
                                UnsignedInt8 curr_sharing_mode,
                                UnsignedInt8 curr_donor_mode,
                                UnsignedInt8 curr_uncap_weight)
    {
        m_curr_proc_mode = curr_proc_mode;
        m_curr_proc_units = curr_proc_units;
        // The check reads the field just assigned rather than the parameter, so the field ends up
        // non-null either way.
        if (m_curr_proc_units == null)
            m_curr_proc_units = UINT32_ZERO;
        m_curr_procs = curr_procs;
        m_curr_sharing_mode = curr_sharing_mode;
        m_curr_uncap_weight = curr_uncap_weight;
        if (m_curr_uncap_weight == null)
            m_curr_uncap_weight = UINT8_ZERO;

        // 255 is the largest value an UnsignedInt8 holds, so a missing donor mode stays distinct
        // from a reported 0.
        if (curr_donor_mode == null)
        	m_curr_donor_mode = new UnsignedInt8("255");
        else 
        	m_curr_donor_mode = curr_donor_mode;
    }

    public void setCPWpercent(UnsignedInt16 curr_5250_cpw_percent)
    {
        m_curr_5250_cpw_percent = curr_5250_cpw_percent;
    }

    public void setCurrMemory(UnsignedInt32 currMem)
    {
        m_curr_memory = currMem;
    }

    /**
     * The length is not computed from the other fields; the caller must supply it, and getLength
     * returns null until then.
     */
    public void setLength(UnsignedInt16 length)
    {
        m_length = length;
    }

    /**
     * Null becomes a newly built zero pool id rather than the shared UINT8_ZERO constant; the
     * value is the same but the object differs.
     */
    public void setSharedProcPoolId(UnsignedInt8 procPoolId)
    {
    	if (procPoolId == null){
    		m_procPoolId = new UnsignedInt8("0");
    	} else{
    		m_procPoolId = procPoolId;
    	}
    }
    
    /**
     * Null becomes an empty name, so getSharedProcPoolName no longer returns null once this has
     * run.
     */
    public void setSharedProcPoolName(String procPoolName)
    {
        if (procPoolName == null) {
            m_procPoolName = "";
        } else {
            m_procPoolName = procPoolName;
        }
    }

    /**
     * As with donor mode, a missing memory mode becomes 255, the UnsignedInt8 maximum, instead of
     * zero.
     */
    public void setPartitionMemoryMode(UnsignedInt8 partitionMemoryMode)
    {
        if(partitionMemoryMode == null){
            m_partitionMemoryMode = new UnsignedInt8("255");
        } else{
            m_partitionMemoryMode = partitionMemoryMode;
        }
    }

    /**
     * This setter and the memory-size setters after it turn null into a freshly built zero of the
     * field's type, so after they run their getters return 0 rather than null.
     */
    public void setEntitledPartitionMemorySize(UnsignedInt64 entitledPartitionMemorySize)
    {
        if(entitledPartitionMemorySize == null){
            m_entitledPartitionMemorySize = new UnsignedInt64("0");
        } else{
            m_entitledPartitionMemorySize = entitledPartitionMemorySize;
        }
    }

    public void setMappedPartitionMemorySize(UnsignedInt64 mappedPartitionMemorySize)
    {
        if(mappedPartitionMemorySize == null){
            m_mappedPartitionMemorySize = new UnsignedInt64("0");
        } else{
            m_mappedPartitionMemorySize = mappedPartitionMemorySize;
        }
    }

    /**
     * The zero default here is a BigInteger to match the field's type.
     */
    public void setOverageAllotmentDiffSize(java.math.BigInteger overageAllotmentDiffSize)
    {
        if(overageAllotmentDiffSize == null){
            m_overageAllotmentDiffSize = new java.math.BigInteger("0");
        } else{
            m_overageAllotmentDiffSize = overageAllotmentDiffSize;
        }
    }

    public void setActualPartitionSpaceMemory(UnsignedInt64 actualPartitionSpaceMemory)
    {
        if(actualPartitionSpaceMemory == null){
            m_actualPartitionSpaceMemory = new UnsignedInt64("0");
        } else{
            m_actualPartitionSpaceMemory = actualPartitionSpaceMemory;
        }
    }

    public void setCoalescedMemoryOfPartition(UnsignedInt64 coalescedMemoryOfPartition)
    {
        if(coalescedMemoryOfPartition == null){
            m_coalescedMemoryOfPartition = new UnsignedInt64("0");
        } else{
            m_coalescedMemoryOfPartition = coalescedMemoryOfPartition;
        }
    }

    /**
     * A null weight becomes zero, not the 255 used for the mode fields.
     */
    public void setVariableMemoryWeight(UnsignedInt8 variableMemoryWeight)
    {
        if(variableMemoryWeight == null){
            m_variableMemoryWeight = new UnsignedInt8("0");
        } else {
            m_variableMemoryWeight = variableMemoryWeight;
        }
    }
    
    /**
     * Getters return the stored reference directly; for a setter that stores null as given, or one
     * never called, the result is null.
     */
    public UnsignedInt16 getLength()
    {
        return m_length;
    }

    public UnsignedInt16 getType()
    {
        return m_type;
    }

    public UnsignedInt16 getLparId()
    {
        return m_lparId;
    }

    public String getLparName()
    {
        return m_lparName;
    }

    public UnsignedInt8 getState()
    {
        return m_state;
    }
    
    public UnsignedInt8 getMigState()
    {
        return m_mig_state;
    }
    
    public UnsignedInt8 getHibState()
    {
        return m_hib_state;
    }

    public UnsignedInt64 getEntitledCycles()
    {
        return m_entitled_cycles;
    }
   
    public UnsignedInt64 getCappedCycles()
    {
        return m_capped_cycles;
    }

    public UnsignedInt64 getUncappedCycles()
    {
        return m_uncapped_cycles;
    }

    /**
     * May be the all-ones value that setCycles stores for a null argument, not a measured count.
     */
    public UnsignedInt64 getSharedCyclesWhileActive()
    {
        return m_shared_cycles_while_active;
    }

    public UnsignedInt64 getIdleCycles()
    {
        return m_idle_cycles;
    }

    public UnsignedInt64 getRunLatchCycles() {
        return m_run_latch_cycles;
    }

    public UnsignedInt64 getRunLatchInstructions() {
        return m_run_latch_instructions;
    }

    public UnsignedInt8 getCurrProcMode()
    {
        return m_curr_proc_mode;
    }

    public UnsignedInt32 getCurrProcUnits()
    {
        return m_curr_proc_units;
    }

    public UnsignedInt16 getCurrProcs()
    {
        return m_curr_procs;
    }

    public UnsignedInt8 getCurrSharingMode()
    {
        return m_curr_sharing_mode;
    }

    public UnsignedInt8 getCurrDonorMode()
    {
        return m_curr_donor_mode;
    }

    public UnsignedInt8 getCurrUncapWeight()
    {
        return m_curr_uncap_weight;
    }

    public UnsignedInt16 getCurrCPWpercent()
    {
        return m_curr_5250_cpw_percent;
    }

    public UnsignedInt32 getCurrMemory()
    {
        return m_curr_memory;
    }

    public UnsignedInt8 getSharedProcPoolId(){
    	return m_procPoolId;
    }

    public String getSharedProcPoolName(){
        return m_procPoolName;
    }
    
    public UnsignedInt8 getPartitionMemoryMode(){
    	return m_partitionMemoryMode;
    }

    public UnsignedInt64 getEntitledPartitionMemorySize(){
    	return m_entitledPartitionMemorySize;
    }

    public UnsignedInt64 getMappedPartitionMemorySize(){
    	return m_mappedPartitionMemorySize;
    }

    public java.math.BigInteger getOverageAllotmentDiffSize(){
    	return m_overageAllotmentDiffSize;
    }

    public UnsignedInt64 getActualPartitionSpaceMemory(){
    	return m_actualPartitionSpaceMemory;
    }
    
    public UnsignedInt8 getVariableMemoryWeight(){
    	return m_variableMemoryWeight;
    }
    
    public UnsignedInt64 getCoalescedMemoryOfPartition(){
    	return m_coalescedMemoryOfPartition;
    }
}
