/*
 * Queries the hypervisor for configurable processing and memory through FSPCmdMgr.doPhypCommand in
 * one of three command variants, copying named entries of the returned Hashtable into fields that
 * the getters expose. The first variant reads only memory and processing units, V2 adds the
 * mirroring state and LMB counts, and V3 adds the virtual processor counts on top of that. A field
 * that a variant does not read keeps whatever an earlier call or setter stored, and is null on a
 * fresh object. Which getters hold results therefore depends on the variant last called.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class represents an HMC GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY
 * command
 *
 */
public class FspCecHvConfigurableProcsAndMemory {
    // GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY
    private static final String GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY = "GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY";
    /**
     * Selects the response that carries the mirroring and LMB keys read by the V2 and V3 methods.
     */
    private static final String GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V2 =
            "GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V2";
    private static final String GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V3 =
            "GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V3";

    // Parameters
    private static final String PROC_UNITS = "PROC_UNITS";
    /**
     * Keys read by all three variants.
     */
    private static final String MEMORY = "MEMORY";
    /**
     * Keys from here through MAX_LMBS_FOR_DEFRAG are read only by the V2 and V3 methods.
     */
    private static final String MIRRORING_STATE = "MIRRORING_STATE";
    private static final String NUM_OF_LMBS_RSVD_FOR_PHYP = "NUM_OF_LMBS_RSVD_FOR_PHYP";
    private static final String NUM_OF_LMBS_IN_USE_BY_PHYP = "NUM_OF_LMBS_IN_USE_BY_PHYP";
    private static final String MIRRORABLE_LMBS_WITH_DEFRAG = "MIRRORABLE_LMBS_WITH_DEFRAG";
    private static final String MIRRORABLE_LMBS_WITHOUT_DEFRAG = "MIRRORABLE_LMBS_WITHOUT_DEFRAG";
    private static final String MAX_LMBS_FOR_DEFRAG = "MAX_LMBS_FOR_DEFRAG";

    /**
     * Keys read only by the V3 method.
     */
    private static final String CURRENT_NUM_VIRT_PROCS = "CURRENT_NUM_VIRT_PROCS";
    private static final String MAX_SUPPORTED_VIRT_PROCS = "MAX_SUPPORTED_VIRT_PROCS";

    // Instance vars for command: GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY
    private UnsignedInt32 mMemoryRegions;
    private UnsignedInt32 mProcUnits;
    /**
     * Each field's unsigned type must match the object the response stores under its key, because
     * the casts in the query methods throw ClassCastException on a mismatch.
     */
    private UnsignedInt8 mMirrorState;
    private UnsignedInt32 mLmbsRsvdForPhyp;
    private UnsignedInt32 mLmbsUsedByPhyp;
    private UnsignedInt32 mMirrorableLMBsWithDefrag;
    private UnsignedInt32 mMirrorableLMBsWithoutDefrag;
    private UnsignedInt32 mMaxLMBsForDefrag;
    /**
     * Set only by the V3 method or its setter.
     */
    private UnsignedInt16 mMaxSupportedVirt;
    private UnsignedInt16 mCurrentNumVirtProcs;

    /**
     * Writes contents of class attributes into string for output
     *
     * @return String value of the class attributes
     */
    @Override
    public String toString() {
        // Only memory and processing units are printed; the mirroring, LMB and virtual processor
        // fields never appear here.
        String memRegStr = "memoryRegion=";
        String procsStr = "procUnits=";

        // A null field prints as the bare label, for example "memoryRegion=", either before any
        // query or when the response lacked the key.
        if (mMemoryRegions != null) {
            memRegStr += mMemoryRegions.toString();
        }
        if (mProcUnits != null) {
            procsStr += mProcUnits.toString();
        }

        // With memory 64 and processing units 200 this yields "memoryRegion=64; procUnits=200".
        return (memRegStr + "; " + procsStr);
    }

    /**
     * Constructor for the FspCecHvConfigurableProcsAndMemory class
     */
    FspCecHvConfigurableProcsAndMemory() {
    }

    /**
     * Executes the command, and sets instance vars.
     *
     * @param cmdMgr
     * @return this object
     * @throws PIHscServerException
     * @throws PIHscCmdMgrException
     */
    FspCecHvConfigurableProcsAndMemory getHvConfigurableProcsAndMemoryCmd(
            FSPCmdMgr cmdMgr) throws PIHscServerException,
            PIHscCmdMgrException {
        // GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY

        Hashtable response = cmdMgr.doPhypCommand(
                GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY, null);
        // Memory
        mMemoryRegions = (UnsignedInt32) response.get(MEMORY);
        // Processing units
        mProcUnits = (UnsignedInt32) response.get(PROC_UNITS);

        // Returns this so that creating the object and running the query can be chained in one
        // expression.
        return this;
    }

    /**
     * Runs the V2 command and reads the two base keys plus the mirroring state and LMB data; the
     * virtual processor fields are left unchanged.
     */
    FspCecHvConfigurableProcsAndMemory getHvConfigurableProcsAndMemoryCmdV2(
            FSPCmdMgr cmdMgr) throws PIHscServerException,
            PIHscCmdMgrException {
        // GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V2

        Hashtable response = cmdMgr.doPhypCommand(
                GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V2, null);
        // Memory
        mMemoryRegions = (UnsignedInt32) response.get(MEMORY);
        // Processing units
        mProcUnits = (UnsignedInt32) response.get(PROC_UNITS);

        /* Memory mirroring and LMB data */
        mMirrorState = (UnsignedInt8) response.get(MIRRORING_STATE);
        // Hashtable.get returns null for an absent key, and casting null succeeds, so a missing
        // entry leaves the field null instead of failing.
        mLmbsRsvdForPhyp = (UnsignedInt32) response.get(NUM_OF_LMBS_RSVD_FOR_PHYP);
        mLmbsUsedByPhyp = (UnsignedInt32) response.get(NUM_OF_LMBS_IN_USE_BY_PHYP);
        mMirrorableLMBsWithDefrag = (UnsignedInt32) response.get(MIRRORABLE_LMBS_WITH_DEFRAG);
        mMirrorableLMBsWithoutDefrag = (UnsignedInt32) response.get(MIRRORABLE_LMBS_WITHOUT_DEFRAG);
        mMaxLMBsForDefrag = (UnsignedInt32) response.get(MAX_LMBS_FOR_DEFRAG);

        return this;
    }

    /**
     * Runs the V3 command and reads everything V2 reads, plus the maximum and current virtual
     * processor counts.
     */
    FspCecHvConfigurableProcsAndMemory getHvConfigurableProcsAndMemoryCmdV3(
            FSPCmdMgr cmdMgr) throws PIHscServerException,
            PIHscCmdMgrException {
        // GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V3

        Hashtable response = cmdMgr.doPhypCommand(
                GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V3, null);
        // Memory
        mMemoryRegions = (UnsignedInt32) response.get(MEMORY);
        // Processing units
        mProcUnits = (UnsignedInt32) response.get(PROC_UNITS);

        /* Memory mirroring and LMB data */
        mMirrorState = (UnsignedInt8) response.get(MIRRORING_STATE);
        mLmbsRsvdForPhyp = (UnsignedInt32) response.get(NUM_OF_LMBS_RSVD_FOR_PHYP);
        mLmbsUsedByPhyp = (UnsignedInt32) response.get(NUM_OF_LMBS_IN_USE_BY_PHYP);
        mMirrorableLMBsWithDefrag = (UnsignedInt32) response.get(MIRRORABLE_LMBS_WITH_DEFRAG);
        mMirrorableLMBsWithoutDefrag = (UnsignedInt32) response.get(MIRRORABLE_LMBS_WITHOUT_DEFRAG);
        mMaxLMBsForDefrag = (UnsignedInt32) response.get(MAX_LMBS_FOR_DEFRAG);

        /* Virtual processor counts */
        mMaxSupportedVirt = (UnsignedInt16) response.get(MAX_SUPPORTED_VIRT_PROCS);
        // Stored from CURRENT_NUM_VIRT_PROCS, the counterpart of the maximum read just above.
        mCurrentNumVirtProcs = (UnsignedInt16) response.get(CURRENT_NUM_VIRT_PROCS);

        return this;
    }

    /**
     * @return the mMemoryRegions
     */
    public UnsignedInt32 getConfigurableMem() {
        // Null until one of the query methods has run with a response containing MEMORY.
        return mMemoryRegions;
    }

    /**
     * @return the mProcUnits
     */
    public UnsignedInt32 getConfigurableProcUnits() {
        return mProcUnits;
    }

    /**
     * Each getter and setter pair from here down works on the same field a query fills, so a
     * setter's value lasts only until the next query that reads that key.
     */
    public UnsignedInt8 getMMirrorState() {
        return mMirrorState;
    }

    public void setMMirrorState(UnsignedInt8 mMirrorState) {
        this.mMirrorState = mMirrorState;
    }

    public UnsignedInt32 getMLmbsRsvdForPhyp() {
        return mLmbsRsvdForPhyp;
    }

    public void setMLmbsRsvdForPhyp(UnsignedInt32 mLmbsRsvdForPhyp) {
        this.mLmbsRsvdForPhyp = mLmbsRsvdForPhyp;
    }

    public UnsignedInt32 getMLmbsUsedByPhyp() {
        return mLmbsUsedByPhyp;
    }

    public void setMLmbsUsedByPhyp(UnsignedInt32 mLmbsUsedByPhyp) {
        this.mLmbsUsedByPhyp = mLmbsUsedByPhyp;
    }

    public UnsignedInt32 getMMirrorableLMBsWithDefrag() {
        return mMirrorableLMBsWithDefrag;
    }

    public void setMMirrorableLMBsWithDefrag(UnsignedInt32 mMirrorableLMBsWithDefrag) {
        this.mMirrorableLMBsWithDefrag = mMirrorableLMBsWithDefrag;
    }

    public UnsignedInt32 getMMirrorableLMBsWithoutDefrag() {
        return mMirrorableLMBsWithoutDefrag;
    }

    public void setMMirrorableLMBsWithoutDefrag(UnsignedInt32 mMirrorableLMBsWithoutDefrag) {
        this.mMirrorableLMBsWithoutDefrag = mMirrorableLMBsWithoutDefrag;
    }

    public UnsignedInt32 getMaxLMBsForDefrag() {
        return mMaxLMBsForDefrag;
    }

    /**
     * Overwrites the value read from MAX_LMBS_FOR_DEFRAG by V2 or V3.
     */
    public void setMaxLMBsForDefrag(UnsignedInt32 s) {
        this.mMaxLMBsForDefrag = s;
    }

    /**
     * Null unless V3 has run or the setter below was called.
     */
    public UnsignedInt16 getMaxSupportedVirt() {
        return mMaxSupportedVirt;
    }

    public void setMaxSupportedVirt(UnsignedInt16 s) {
        this.mMaxSupportedVirt = s;
    }

    /**
     * Null unless V3 has run or the setter below was called.
     */
    public UnsignedInt16 getCurrentNumVirtProcs() {
        return mCurrentNumVirtProcs;
    }

    public void setCurrentNumVirtProcs(UnsignedInt16 s) {
        this.mCurrentNumVirtProcs = s;
    }
}
