package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class handles getting the processing information for the logical partition.
 * This is done either using the get_current_lpar_processing command or the
 * get_pending_lpar_processing command. If neither is used, then the constuctors
 * can be used to pass in the processing info (ideally used during swtiching partition
 * processing mode).
 */
public class FspLparProcessingInfo {

    /**
     * Holds the IS_SHARED value from the response, compared against DEDICATED to choose which keys
     * are read. The same field also backs getSharedProcessorPoolId and getRuntimeProcMode, so any
     * of their setters changes what all of these getters return.
     */
    private UnsignedInt8 mProcType;
    private UnsignedInt8 mSharingMode;
    /**
     * Stays null unless a dedicated command reads DONOR_MODE or a caller sets it. Every
     * shared-branch read resets it to null.
     */
    private UnsignedInt8 mDonorMode = null;
    private UnsignedInt8 mUncappedWeight;
    private UnsignedInt16 mMinProcs;
    private UnsignedInt16 mAllocProcs;
    private UnsignedInt16 mMaxProcs;
    /**
     * The three proc-unit fields are filled only by shared-branch reads or by the constructors
     * that take them. Dedicated reads never touch them.
     */
    private UnsignedInt32 mMinProcUnits;
    private UnsignedInt32 mAllocProcUnits;
    private UnsignedInt32 mMaxProcUnits;

    /* Set to this value for a dedicated processing mode. */
    static final int DEDICATED = 0x00FF;

    /**
     * Command names passed to FSPCmdMgr.doPhypCommand. The helpers compare against these exact
     * strings to decide whether DONOR_MODE is read, so renaming one changes parsing.
     */
    private static final String GET_CURRENT_LPAR_PROCESSING = "GET_CURRENT_LPAR_PROCESSING";
    private static final String GET_PENDING_LPAR_PROCESSING = "GET_PENDING_LPAR_PROCESSING";
    private static final String GET_RUNTIME_LPAR_PROCESSING = "GET_RUNTIME_LPAR_PROCESSING";
    private static final String GET_CURRENT_DEDICATED_LPAR_PROCESSING = "GET_CURRENT_DEDICATED_LPAR_PROCESSING";
    private static final String GET_PENDING_DEDICATED_LPAR_PROCESSING = "GET_PENDING_DEDICATED_LPAR_PROCESSING";
    private static final String GET_RUNTIME_DEDICATED_LPAR_PROCESSING = "GET_RUNTIME_DEDICATED_LPAR_PROCESSING";
    /**
     * Keys looked up in the response Hashtable. A missing key yields null, and the cast still
     * succeeds on null.
     */
    private static final String IS_SHARED               = "IS_SHARED";
    private static final String IS_UNCAPPED             = "IS_UNCAPPED";
    private static final String MIN_DEDICATED_PROCS     = "MIN_DEDICATED_PROCS";
    private static final String DEDICATED_PROCS         = "DEDICATED_PROCS";
    private static final String MAX_DEDICATED_PROCS     = "MAX_DEDICATED_PROCS";
    private static final String MIN_VIRTUAL_PROCS       = "MIN_VIRTUAL_PROCS";
    private static final String VIRTUAL_PROCS           = "VIRTUAL_PROCS";
    private static final String MAX_VIRTUAL_PROCS       = "MAX_VIRTUAL_PROCS";
    private static final String MIN_SHARED_PROCS        = "MIN_SHARED_PROCS";
    private static final String PROC_UNITS              = "PROC_UNITS";
    private static final String SHARED_PROCS            = "SHARED_PROCS";
    private static final String MAX_SHARED_PROCS        = "MAX_SHARED_PROCS";
    private static final String UNCAPPED_WEIGHT         = "UNCAPPED_WEIGHT";
    private static final String DONOR_MODE              = "DONOR_MODE";

    /**
     * Every field is always listed, in a fixed order. A null field prints as its label with
     * nothing after it, such as "minProcs=".
     */
    public String toString()
    {
        String procTypeStr = "procType=";
        String sharingModeStr = "sharingMode=";
        String donorModeStr = "donorMode=";
        String uncappedWeightStr = "uncappedWeight=";
        String minProcsStr = "minProcs=";
        String allocProcsStr = "allocProcs=";
        String maxProcsStr = "maxProcs=";
        String minProcUnitsStr = "minProcUnits=";
        String allocProcUnitsStr = "allocProcUnits=";
        String maxProcUnitsStr = "maxProcUnits=";


        if (mProcType != null)
            procTypeStr += mProcType.toString();
        if (mSharingMode != null)
            sharingModeStr += mSharingMode.toString();
        if (mUncappedWeight != null)
            uncappedWeightStr += mUncappedWeight.toString();
        if (mMinProcs != null)
            minProcsStr += mMinProcs.toString();
        if (mAllocProcs != null)
            allocProcsStr += mAllocProcs.toString();
        if (mMaxProcs != null)
            maxProcsStr += mMaxProcs.toString();
        if (mMinProcUnits != null)
            minProcUnitsStr += mMinProcUnits.toString();
        if (mAllocProcUnits != null)
            allocProcUnitsStr += mAllocProcUnits.toString();
        if (mMaxProcUnits != null)
            maxProcUnitsStr += mMaxProcUnits.toString();

        if (mDonorMode != null)
            donorModeStr += mDonorMode.toString();

        // The separator after donorMode is ";" with no space, while the others are "; ". Anything
        // parsing this text has to allow for both.
        String retString = procTypeStr + "; " + sharingModeStr + "; " + donorModeStr
                +";"+ uncappedWeightStr + "; " + minProcsStr + "; " + allocProcsStr + "; "
                + maxProcsStr + "; " + minProcUnitsStr + "; " + allocProcUnitsStr + "; "
                + maxProcUnitsStr;
        return retString;
    }

    /**
     * All fields start null. Use one of the get...Cmd methods or the setters before reading
     * values.
     */
    public FspLparProcessingInfo() {}

    /**
     * This constructor allows you to set the processing information for
     * the logical partition. This is used for changing the processing mode.
     *
     * @param poolId    The shared processor pool id for this partition.
     * @param sharedMode The shared mode for this partition.
     * @param minProcs  The minimum processors for this partition.
     * @param procs     The allocated processors for this partition.
     * @param maxProcs  The maximum allocated processors for this partition.
     * @param donorMode The donor mode for this partition.
     */
    FspLparProcessingInfo(UnsignedInt8 poolId, UnsignedInt8 sharedMode,
                          UnsignedInt16 minProcs, UnsignedInt16 procs, UnsignedInt16 maxProcs, UnsignedInt8 donorMode)
    {
        // The references are stored as given, with no null check. Proc units and uncapped weight
        // stay null with this constructor.
        mProcType = poolId;
        mSharingMode = sharedMode;
        mMinProcs = minProcs;
        mAllocProcs = procs;
        mMaxProcs = maxProcs;
        mDonorMode = donorMode;
    }

    /**
     * This constructor allows you to set the processing information for the logical partition.
     *
     * @param poolId         The shared processor pool id for this partition.
     * @param sharedMode     The shared mode for this partition.
     * @param minProcs       The minimum processors for this partition.
     * @param procs          The allocated processors for this partition.
     * @param maxProcs       The maximum allocated processors for this partition.
     * @param minProcUnits   The minimium processing units.
     * @param procUnits      The allocated procesing units.
     * @param maxProcUnits   The maximum processing units.
     * @param uncappedWeight The uncapped weight.
     */
    FspLparProcessingInfo(UnsignedInt8 poolId, UnsignedInt8 sharedMode,
                          UnsignedInt16 minProcs, UnsignedInt16 procs, UnsignedInt16 maxProcs,
                          UnsignedInt32 minProcUnits, UnsignedInt32 procUnits,
                          UnsignedInt32 maxProcUnits, UnsignedInt8 uncappedWeight)
    {
        // Donor mode stays null with this constructor.
        mProcType = poolId;
        mSharingMode = sharedMode;
        mMinProcs = minProcs;
        mAllocProcs = procs;
        mMaxProcs = maxProcs;
        mMinProcUnits = minProcUnits;
        mAllocProcUnits = procUnits;
        mMaxProcUnits = maxProcUnits;
        mUncappedWeight = uncappedWeight;
    }

    /**
     * This constructor allows you to set the runtime processing information for the logical partition.
     *
     * @param poolId     The shared processor pool id for this partition.
     * @param sharedMode The shared mode for this partition.
     * @param procs      The allocated processors for this partition.
     * @param donorMode      The donor mode for this partition.
     */
    FspLparProcessingInfo(UnsignedInt8 poolId, UnsignedInt8 sharedMode,
                          UnsignedInt16 procs, UnsignedInt8 donorMode)
    {
        // Only the allocated count is set. Minimum, maximum, proc units and uncapped weight stay
        // null.
        mProcType = poolId;
        mSharingMode = sharedMode;
        mAllocProcs = procs;
        mDonorMode = donorMode;
    }

    /**
     * This constructor allows you to set the runtime processing information for the logical partition.
     *
     * @param poolId         The shared processor pool id for this partition.
     * @param sharedMode     The shared mode for this partition.
     * @param procs          The allocated processors for this partition.
     * @param procUnits      The allocated procesing units.
     * @param uncappedWeight The uncapped weight.
     */
    FspLparProcessingInfo(UnsignedInt8 poolId, UnsignedInt8 sharedMode,
                          UnsignedInt16 procs, UnsignedInt32 procUnits, UnsignedInt8 uncappedWeight)
    {
        // Only allocated values are set. Minimum and maximum fields and donor mode stay null.
        mProcType = poolId;
        mSharingMode = sharedMode;
        mAllocProcs = procs;
        mAllocProcUnits = procUnits;
        mUncappedWeight = uncappedWeight;
    }

    /**
     * This method is used to get the current LPAR processing information.
     * The FspLparProcessingInfo is filled with the information from
     * phyp by this call so getters on the class can be called following
     * this call. If the LPAR is a dedicated processing mode LPAR, then
     * the MIN_DEDICATED_PROCS, DEDICATED_PROCS, and MAX_DEDICATED_PROCS
     * values from the response are passed to minProcs, procs, and maxProcs
     * respectively. If the LPAR is a uncapped or capped mode LPAR, then
     * the MIN_VIRTUAL_PROCS, VIRTUAL_PROCS, and MAX_VIRTUAL_PROCS
     * values from the response are passed to minProcs, procs, and maxProcs
     * respectively in addition to minProcUnits, allocatedProcUnits, and
     * maxProcUnits.
     *
     * @param cmdMgr The FSPCmdMgr interface used for the io.
     * @param lparId The LPAR id in question.
     */
    FspLparProcessingInfo getCurrentLparProcessingCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
            throws PIHscServerException, PIHscCmdMgrException {
        // Returns this object so the call can be chained. The dedicated branch leaves proc units
        // and uncapped weight from any earlier read on the same object in place.
        getCurrentPendingLparProcessingCmd(GET_CURRENT_LPAR_PROCESSING, cmdMgr, lparId);
        return this;
    }

    /**
     * Uses the dedicated command, the only current variant that also reads DONOR_MODE.
     */
    FspLparProcessingInfo getCurrentDedLparProcessingCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
    throws PIHscServerException, PIHscCmdMgrException {
        getCurrentPendingLparProcessingCmd(GET_CURRENT_DEDICATED_LPAR_PROCESSING, cmdMgr, lparId);
        return this;
    }

    /**
     * This method is used to get the pending LPAR processing information.
     * The FspLparProcessingInfo is filled with the information from
     * phyp by this call so getters on the class can be called following
     * this call. If the LPAR is a dedicated processing mode LPAR, then
     * the MIN_DEDICATED_PROCS, DEDICATED_PROCS, and MAX_DEDICATED_PROCS
     * values from the response are passed to minProcs, procs, and maxProcs
     * respectively. If the LPAR is a uncapped or capped mode LPAR, then
     * the MIN_VIRTUAL_PROCS, VIRTUAL_PROCS, and MAX_VIRTUAL_PROCS
     * values from the response are passed to minProcs, procs, and maxProcs
     * respectively in addition to minProcUnits, allocatedProcUnits, and
     * maxProcUnits.
     *
     * @param cmdMgr The FSPCmdMgr interface used for the io.
     * @param lparId The LPAR id in question.
     */
    FspLparProcessingInfo getPendingLparProcessingCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
            throws PIHscServerException, PIHscCmdMgrException {
        // Same parsing as the current read; only the command sent differs.
        getCurrentPendingLparProcessingCmd(GET_PENDING_LPAR_PROCESSING, cmdMgr, lparId);
        return this;
    }

    /**
     * Pending variant that also reads DONOR_MODE for a dedicated LPAR.
     */
    FspLparProcessingInfo getPendingDedLparProcessingCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
    throws PIHscServerException, PIHscCmdMgrException {
        getCurrentPendingLparProcessingCmd(GET_PENDING_DEDICATED_LPAR_PROCESSING, cmdMgr, lparId);
        return this;
    }

    /**
     * This method is used to get the dynamic LPAR processing information.
     *
     * @param cmdMgr   The FSPCmdMgr interface used for the io (not null).
     * @param lparId   The LPAR id in question.
     */
    FspLparProcessingInfo getRuntimeLparProcessingCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
            throws PIHscServerException, PIHscCmdMgrException {
        // Non-dedicated runtime command: a dedicated LPAR read with it keeps whatever mDonorMode
        // held before.
        return getRuntimeLparProcessingCmd(GET_RUNTIME_LPAR_PROCESSING, cmdMgr, lparId);
    }

    /** This method is used to get the dynamic LPAR processing information
     * using the given PHYP command.
     */
    private FspLparProcessingInfo
    getRuntimeLparProcessingCmd(String cmdStr, FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
            throws PIHscServerException, PIHscCmdMgrException
    {
        // Fills only allocated values. Minimum and maximum fields are left as they were on this
        // object.
        Hashtable response = null;
        HMCLogger.log("before calling GET_RUNTIME_LPAR_PROCESSING lparId: " + lparId);
        // Exceptions from doPhypCommand propagate unchanged, and the fields are then left as
        // before the call.
        response = cmdMgr.doPhypCommand(cmdStr, new String[]{lparId.toString()});
        HMCLogger.log("after calling GET_RUNTIME_LPAR_PROCESSING resp: " + response);
        // If IS_SHARED is absent, mProcType is null and the intValue call below throws
        // NullPointerException.
        mProcType = (UnsignedInt8) response.get(IS_SHARED);
        mSharingMode = (UnsignedInt8) response.get(IS_UNCAPPED);

        if(mProcType.intValue() == DEDICATED) {  // Dedicated LPAR
            mAllocProcs = (UnsignedInt16) response.get(DEDICATED_PROCS);
            // Donor mode is read only when the dedicated runtime command was sent.
            if (cmdStr.equals(GET_RUNTIME_DEDICATED_LPAR_PROCESSING) ) {
                mDonorMode = (UnsignedInt8) response.get(DONOR_MODE);
            }
        }
        else { // Shared LPAR
            mAllocProcs = (UnsignedInt16) response.get(VIRTUAL_PROCS);
            mAllocProcUnits = (UnsignedInt32) response.get(PROC_UNITS);
            mUncappedWeight = (UnsignedInt8) response.get(UNCAPPED_WEIGHT);
            // Cleared so a donor mode from an earlier dedicated read is not reported for a shared
            // LPAR.
            mDonorMode = null;
        }
        return this;
    }

    FspLparProcessingInfo getRuntimeDedLparProcessingCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
    throws PIHscServerException, PIHscCmdMgrException {

        return getRuntimeLparProcessingCmd(GET_RUNTIME_DEDICATED_LPAR_PROCESSING, cmdMgr, lparId);
    }

    /**
     * This method is a helper function that is invoked to get the processing
     * information for the input lparId. This is used for both getCurrent as well
     * as getPending calls. Its functionality is the same but by parameterizing
     * the PHYP command, we don't have the code duplication.
     *
     * @param currentOrPendingProcessing The command to run at PHYP (a current or pending, shared or dedicated, processing command)
     * @param cmdMgr The command manager used to communicate with the FSP.
     * @param lparId The lparId to get the processing information of.
     */
    private void getCurrentPendingLparProcessingCmd(String currentOrPendingProcessing, FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
            throws PIHscServerException, PIHscCmdMgrException {
        Hashtable response = null;
        // The lparId is sent as its decimal string form.
        response = cmdMgr.doPhypCommand(currentOrPendingProcessing, new String[]{lparId.toString()});
        mProcType = (UnsignedInt8) response.get(IS_SHARED);
        mSharingMode = (UnsignedInt8) response.get(IS_UNCAPPED);
        // A value of 0x00FF (255) means dedicated. Any other value is treated as shared.
        if(mProcType.intValue() == DEDICATED) {
            mMinProcs = (UnsignedInt16) response.get(MIN_DEDICATED_PROCS);
            mAllocProcs = (UnsignedInt16) response.get(DEDICATED_PROCS);
            mMaxProcs = (UnsignedInt16) response.get(MAX_DEDICATED_PROCS);
            // Only the dedicated command variants return DONOR_MODE, so the plain current and
            // pending commands leave mDonorMode unchanged here.
            if( currentOrPendingProcessing.equals(GET_CURRENT_DEDICATED_LPAR_PROCESSING) ||
                currentOrPendingProcessing.equals(GET_PENDING_DEDICATED_LPAR_PROCESSING) )
            {
                mDonorMode = (UnsignedInt8) response.get(DONOR_MODE);
            }
        }
        else { // Shared Lpar
            // For a shared LPAR the processor counts come from the VIRTUAL_PROCS keys.
            mMinProcs = (UnsignedInt16) response.get(MIN_VIRTUAL_PROCS);
            mAllocProcs = (UnsignedInt16) response.get(VIRTUAL_PROCS);
            mMaxProcs = (UnsignedInt16) response.get(MAX_VIRTUAL_PROCS);
            // Proc units are read from the MIN_SHARED_PROCS, SHARED_PROCS and MAX_SHARED_PROCS
            // keys, not from PROC_UNITS as in the runtime read.
            mMinProcUnits = (UnsignedInt32) response.get(MIN_SHARED_PROCS);
            mAllocProcUnits = (UnsignedInt32) response.get(SHARED_PROCS);
            mMaxProcUnits = (UnsignedInt32) response.get(MAX_SHARED_PROCS);
            mUncappedWeight = (UnsignedInt8) response.get(UNCAPPED_WEIGHT);
            mDonorMode = null;
        }
    }

    /**
     * This method retrieves the processing mode for the partition.
     *
     */
    public UnsignedInt8 getProcType() {
        // Returns the same field as getSharedProcessorPoolId and getRuntimeProcMode.
        return mProcType;
    }

    /**
     * This method retrieves the shared processor pool id associated with this partition.
     */
    public UnsignedInt8 getSharedProcessorPoolId() {
        return mProcType;
    }

    /**
     * This method sets the shared processor pool id associated with this partition.
     */
    public void setProcType(UnsignedInt8 newVal) {
        // Also changes what getProcType, getSharedProcessorPoolId and getRuntimeProcMode return.
        mProcType = newVal;
    }

    /**
     * This method retrieves the sharing mode for the partition.
     */
    public UnsignedInt8 getSharingMode() {
        // getCappedMode and getRuntimeSharingMode return this same field.
        return mSharingMode;
    }

    /**
     * This method retrieves the capped mode for the partition.
     */
    public UnsignedInt8 getCappedMode() {
        return mSharingMode;
    }

    /**
     * This method sets the sharing mode for the partition.
     */
    public void setSharingMode(UnsignedInt8 newVal) {
        mSharingMode = newVal;
    }

    /**
     * This method retrieves the donor mode for the partition.
     */
    public UnsignedInt8 getDonorMode() {
        return mDonorMode;
    }

    /**
     * This method sets the donor mode for the partition.
     */
    public void setDonorMode(UnsignedInt8 newVal) {
        mDonorMode = newVal;
    }

    /**
     * This method retrieves the uncapped weight for the partition.
     */
    public UnsignedInt8 getUncappedWeight() {
        return mUncappedWeight;
    }

    /**
     * This method sets the uncapped weight for the partition.
     */
    public void setUncappedWeight(UnsignedInt8 newVal) {
        mUncappedWeight = newVal;
    }

    /**
     * This method retrieves the minimum number of procs for the partition.
     */
    public UnsignedInt16 getMinProcs() {
        return mMinProcs;
    }

    /**
     * This method sets the minimum number of procs for the partition.
     */
    public void setMinProcs(UnsignedInt16 newVal) {
        mMinProcs = newVal;
    }

    /**
     * This method retrieves the number of allocated procs for the partition.
     */
    public UnsignedInt16 getAllocProcs() {
        return mAllocProcs;
    }

    /**
     * This method sets the number of allocated procs for the partition.
     */
    public void setAllocProcs(UnsignedInt16 newVal) {
        mAllocProcs = newVal;
    }

    /**
     * This method retrieves the maximum number of procs for the partition.
     */
    public UnsignedInt16 getMaxProcs() {
        return mMaxProcs;
    }

    /**
     * This method sets the maximum number of procs for the partition.
     */
    public void setMaxProcs(UnsignedInt16 newVal) {
        mMaxProcs = newVal;
    }

    /**
     * This method retrieves the minimum number of processing units for the partition.
     */
    public UnsignedInt32 getMinProcUnits() {
        return mMinProcUnits;
    }

    /**
     * This method sets the minimum number of processing units for the partition.
     */
    public void setMinProcUnits(UnsignedInt32 newVal) {
        mMinProcUnits = newVal;
    }

    /**
     * This method retrieves the number of allocated processing units for the partition.
     */
    public UnsignedInt32 getAllocProcUnits() {
        return mAllocProcUnits;
    }

    /**
     * This method sets the number of allocated processing units for the partition.
     */
    public void setAllocProcUnits(UnsignedInt32 newVal) {
        mAllocProcUnits = newVal;
    }

    /**
     * This method retrieves the maximum number of processing units for the partition.
     */
    public UnsignedInt32 getMaxProcUnits() {
        return mMaxProcUnits;
    }

    /**
     * This method sets the maximum number of processing units for the partition.
     */
    public void setMaxProcUnits(UnsignedInt32 newVal) {
        mMaxProcUnits = newVal;
    }

    /**
     * This method retrieves the dynamic processing mode for the partition.
     */
    public UnsignedInt8 getRuntimeProcMode() {
        return mProcType;
    }

    /**
     * This method sets the dynamic processing mode for the partition.
     */
    public void setRuntimeProcMode(UnsignedInt8 newVal) {
        // Writes the same field as setProcType.
        mProcType = newVal;
    }

    /**
     * This method retrieves the runtime sharing mode for the partition.
     */
    public UnsignedInt8 getRuntimeSharingMode() {
        return mSharingMode;
    }

    /**
     * This method sets the runtime sharing mode for the partition.
     */
    public void setRuntimeSharingMode(UnsignedInt8 newVal) {
        mSharingMode = newVal;
    }

    /**
     * This method retrieves the runtime donor mode for the partition.
     */
    public UnsignedInt8 getRuntimeDonorMode() {
        return mDonorMode;
    }

    /**
     * This method sets the runtime donor mode for the partition.
     */
    public void setRuntimeDonorMode(UnsignedInt8 newVal) {
        mDonorMode = newVal;
    }

    /**
     * This method retrieves the runtime uncapped weight for the partition.
     */
    public UnsignedInt8 getRuntimeUncappedWeight() {
        return mUncappedWeight;
    }

    /**
     * This method sets the runtime uncapped weight for the partition.
     */
    public void setRuntimeUncappedWeight(UnsignedInt8 newVal) {
        mUncappedWeight = newVal;
    }

    /**
     * This method retrieves the runtime procs for the partition.
     */
    public UnsignedInt16 getRuntimeProcs() {
        // Returns mAllocProcs, the same value as getAllocProcs.
        return mAllocProcs;
    }

    /**
     * This method sets the runtime procs for the partition.
     */
    public void setRuntimeProcs(UnsignedInt16 newVal) {
        mAllocProcs = newVal;
    }

    /**
     * This method retrieves the runtime processing units for the partition.
     */
    public UnsignedInt32 getRuntimeProcUnits() {
        // Returns mAllocProcUnits, the same value as getAllocProcUnits.
        return mAllocProcUnits;
    }

    /**
     * This method sets the runtime processing units for the partition.
     */
    public void setRuntimeProcUnits(UnsignedInt32 newVal) {
        mAllocProcUnits = newVal;
    }
}
