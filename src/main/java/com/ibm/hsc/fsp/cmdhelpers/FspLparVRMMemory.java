/*
 * Holds one partition's shared memory settings as a value object with no setters: pool id,
 * runtime, current and pending entitled memory, weights, usage schemes, two stream ids and states,
 * the serving partition and two PSP ids. fromReply builds it from a reply table keyed by the
 * string constants, through the fifteen-argument constructor, and the getters hand those values
 * back unchanged. An instance made by the public no-argument constructor keeps every field null,
 * and toString prints each null field as its bare label.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class FspLparVRMMemory {

    // Input parameter names for phyp commands.
    //
    private final static String VRM_POOL_ID = "VRM_POOL_ID"; //$NON-NLS-1$
    /**
     * These keys, with VRM_POOL_ID above, are what fromReply looks up in the reply; the value
     * under each must already be the CIM unsigned type of the field it fills.
     */
    private final static String RUN_ENTITLED_MEMORY = "RUN_ENTITLED_MEMORY"; //$NON-NLS-1$
    private final static String RUN_VRM_WEIGHT = "RUN_VRM_WEIGHT"; //$NON-NLS-1$
    private final static String ENT_USAGE_SCHEME = "ENT_USAGE_SCHEME"; //$NON-NLS-1$
    private final static String CURR_ENTITLED_MEMORY = "CURR_ENTITLED_MEMORY"; //$NON-NLS-1$
    private final static String PEND_ENTITLED_MEMORY = "PEND_ENTITLED_MEMORY"; //$NON-NLS-1$
    private final static String PRIMARY_STREAM_ID = "PRIMARY_STREAM_ID"; //$NON-NLS-1$
    private final static String SECONDARY_STREAM_ID = "SECONDARY_STREAM_ID"; //$NON-NLS-1$
    private final static String PSP_USAGE_SCHEME = "PSP_USAGE_SCHEME"; //$NON-NLS-1$
    private final static String CURR_VRM_WEIGHT = "CURR_VRM_WEIGHT"; //$NON-NLS-1$
    private final static String PEND_VRM_WEIGHT = "PEND_VRM_WEIGHT"; //$NON-NLS-1$
    private final static String CURR_PSP_SERVING_PARTITION = "CURR_PSP_SERVING_PARTITION"; //$NON-NLS-1$
    private final static String PRIMARY_STREAM_STATE = "PRIMARY_STREAM_STATE"; //$NON-NLS-1$
    private final static String SECONDARY_STREAM_STATE = "SECONDARY_STREAM_STATE"; //$NON-NLS-1$
    private final static String PRIMARY_PSP = "PRIMARY_PSP"; //$NON-NLS-1$
    private final static String SECONDARY_PSP = "SECONDARY_PSP"; //$NON-NLS-1$

    /**
     * Any field may be null: the no-argument constructor sets none, each package constructor
     * leaves some out, and fromReply stores null for any key the reply lacks.
     */
    private UnsignedInt8 mVRMPoolId;

    private UnsignedInt32 mRuntimeEntitledMem;

    private UnsignedInt8 mRuntimeVRMWeight;

    private UnsignedInt8 mEntUsageScheme;

    private UnsignedInt32 mCurrentEntitledMem;

    private UnsignedInt32 mPendEntitledMem;

    private UnsignedInt64 mPrimaryStreamId;

    private UnsignedInt64 mSecondaryStreamId;

    private UnsignedInt8 mPSPUsageScheme;

    private UnsignedInt8 mCurrentVRMWeight;

    private UnsignedInt8 mPendVRMWeight;

    private UnsignedInt8 mCurrentServingPartition;

    private UnsignedInt8 mPrimaryStreamState;

    private UnsignedInt8 mSecondaryStreamState;

    private UnsignedInt16 mPrimaryPSPId;

    private UnsignedInt16 mSecondaryPSPId;

    public String toString() {
        // Each label starts as a bare name and a non-null value is appended with no separator, so
        // a pool id of 3 gives "memPoolId3" and a null one gives just "memPoolId".
        String vrmPoolIdStr = "memPoolId"; //$NON-NLS-1$
        String runtimeEntitledMemStr = "runtimeEntitledMem"; //$NON-NLS-1$
        String runtimeVRMWeightStr = "runtimeVRMWeight"; //$NON-NLS-1$
        String entUsageSchemeStr = "entUsageScheme"; //$NON-NLS-1$
        String currentEntitledMemStr = "currentEntitledMem"; //$NON-NLS-1$
        String pendEntitledMemStr = "pendEntitledMem"; //$NON-NLS-1$
        String primaryStreamIdStr = "primaryStreamId"; //$NON-NLS-1$
        String secondaryStreamIdStr = "secondaryStreamId"; //$NON-NLS-1$
        String pSPUsageSchemeStr = "pSPUsageScheme"; //$NON-NLS-1$
        String currentVRMWeightStr = "currentVRMWeight"; //$NON-NLS-1$
        String pendVRMWeightStr = "pendVRMWeight"; //$NON-NLS-1$
        String currentServingPartitionStr = "currentServingPartition"; //$NON-NLS-1$
        String primaryStreamStateStr = "primaryStreamState"; //$NON-NLS-1$
        String secondaryStreamStateStr = "secondaryStreamState"; //$NON-NLS-1$
        String primaryPspStr = "primaryPsp"; //$NON-NLS-1$
        String secondaryPspStr = "secondaryPsp"; //$NON-NLS-1$
        // Each field is checked on its own, so toString does not throw on a partly filled object,
        // such as one from the no-argument constructor.
        if (mVRMPoolId != null) { vrmPoolIdStr += mVRMPoolId.toString(); }
        if (mRuntimeEntitledMem != null) { runtimeEntitledMemStr += mRuntimeEntitledMem.toString(); }
        if (mRuntimeVRMWeight != null) { runtimeVRMWeightStr += mRuntimeVRMWeight.toString(); }
        if (mEntUsageScheme != null) { entUsageSchemeStr += mEntUsageScheme.toString(); }
        if (mCurrentEntitledMem != null) { currentEntitledMemStr += mCurrentEntitledMem.toString(); }
        if (mPendEntitledMem != null) { pendEntitledMemStr += mPendEntitledMem.toString(); }
        if (mPrimaryStreamId != null) { primaryStreamIdStr += mPrimaryStreamId.toString(); }
        if (mSecondaryStreamId != null) { secondaryStreamIdStr += mSecondaryStreamId.toString(); }
        if (mPSPUsageScheme != null) { pSPUsageSchemeStr += mPSPUsageScheme.toString(); }
        if (mCurrentVRMWeight != null) { currentVRMWeightStr += mCurrentVRMWeight.toString(); }
        if (mPendVRMWeight != null) { pendVRMWeightStr += mPendVRMWeight.toString(); }
        if (mCurrentServingPartition != null) { currentServingPartitionStr += mCurrentServingPartition.toString(); }
        if (mPrimaryStreamState != null) { primaryStreamStateStr += mPrimaryStreamState.toString(); }
        if (mSecondaryStreamState != null) { secondaryStreamStateStr += mSecondaryStreamState.toString(); }
        if (mPrimaryPSPId != null) { primaryPspStr += mPrimaryPSPId.toString(); }
        if (mSecondaryPSPId != null) { secondaryPspStr += mSecondaryPSPId.toString(); }

        // The sixteen parts are joined with "; " in field order, so the result always has fifteen
        // separators however many fields are null.
        return vrmPoolIdStr + "; " + runtimeEntitledMemStr + "; " + runtimeVRMWeightStr + "; " + entUsageSchemeStr + "; " + currentEntitledMemStr + "; " + pendEntitledMemStr + "; " + primaryStreamIdStr + "; " + secondaryStreamIdStr + "; " + pSPUsageSchemeStr + "; " + currentVRMWeightStr + "; " + pendVRMWeightStr + "; " + currentServingPartitionStr + "; " + primaryStreamStateStr + "; " + secondaryStreamStateStr + "; " + primaryPspStr + "; " + secondaryPspStr;
    }

    /**
     * Leaves every field null; since this class has no setters, such an instance reports null from
     * every getter.
     */
    public FspLparVRMMemory() {

    }

    /**
     * Fills every field except the two PSP ids, which stay null; unlike the other constructor it
     * takes the PSP usage scheme, placed between the secondary stream id and the current weight.
     */
    FspLparVRMMemory(UnsignedInt8 memPoolId, UnsignedInt32 runtimeEntitledMem, UnsignedInt8 runtimeVRMWeight,
            UnsignedInt8 entUsageScheme, UnsignedInt32 currentEntitledMem, UnsignedInt32 pendEntitledMem,
            UnsignedInt64 primaryStreamId, UnsignedInt64 secondaryStreamId, UnsignedInt8 pSPUsageScheme,
            UnsignedInt8 currentVRMWeight, UnsignedInt8 pendVRMWeight, UnsignedInt8 currentServingPartition,
            UnsignedInt8 primaryStreamState, UnsignedInt8 secondaryStreamState) {
        this.mVRMPoolId = memPoolId;
        this.mRuntimeEntitledMem = runtimeEntitledMem;
        this.mRuntimeVRMWeight = runtimeVRMWeight;
        this.mEntUsageScheme = entUsageScheme;
        this.mCurrentEntitledMem = currentEntitledMem;
        this.mPendEntitledMem = pendEntitledMem;
        this.mPrimaryStreamId = primaryStreamId;
        this.mSecondaryStreamId = secondaryStreamId;
        this.mPSPUsageScheme = pSPUsageScheme;
        this.mCurrentVRMWeight = currentVRMWeight;
        this.mPendVRMWeight = pendVRMWeight;
        this.mCurrentServingPartition = currentServingPartition;
        this.mPrimaryStreamState = primaryStreamState;
        this.mSecondaryStreamState = secondaryStreamState;
    }

    /**
     * Fills every field except the PSP usage scheme, which stays null. fromReply passes its
     * lookups in exactly this argument order, so the two must change together; with many
     * neighbouring UnsignedInt8 parameters, a swapped pair still compiles.
     */
    FspLparVRMMemory(UnsignedInt8 memPoolId, UnsignedInt32 runtimeEntitledMem, UnsignedInt8 runtimeVRMWeight,
            UnsignedInt8 entUsageScheme, UnsignedInt32 currentEntitledMem, UnsignedInt32 pendEntitledMem,
            UnsignedInt64 primaryStreamId, UnsignedInt64 secondaryStreamId, UnsignedInt8 currentVRMWeight,
            UnsignedInt8 pendVRMWeight, UnsignedInt8 currentServingPartition, UnsignedInt8 primaryStreamState,
            UnsignedInt8 secondaryStreamState, UnsignedInt16 primaryPSP, UnsignedInt16 secondaryPSP) {
        this.mVRMPoolId = memPoolId;
        this.mRuntimeEntitledMem = runtimeEntitledMem;
        this.mRuntimeVRMWeight = runtimeVRMWeight;
        this.mEntUsageScheme = entUsageScheme;
        this.mCurrentEntitledMem = currentEntitledMem;
        this.mPendEntitledMem = pendEntitledMem;
        this.mPrimaryStreamId = primaryStreamId;
        this.mSecondaryStreamId = secondaryStreamId;
        this.mCurrentVRMWeight = currentVRMWeight;
        this.mPendVRMWeight = pendVRMWeight;
        this.mCurrentServingPartition = currentServingPartition;
        this.mPrimaryStreamState = primaryStreamState;
        this.mSecondaryStreamState = secondaryStreamState;
        this.mPrimaryPSPId = primaryPSP;
        this.mSecondaryPSPId = secondaryPSP;
    }

    /**
     * The getters return the stored references as they are, including null for any field the
     * creating path did not fill.
     */
    public UnsignedInt8 getVRMPoolId() {
        return mVRMPoolId;
    }
    public UnsignedInt32 getRuntimeEntitledMem() {
        return mRuntimeEntitledMem;
    }
    public UnsignedInt8 getRuntimeVRMWeight() {
        return mRuntimeVRMWeight;
    }
    public UnsignedInt8 getEntitledUsageScheme() {
        return mEntUsageScheme;
    }
    public UnsignedInt32 getCurrentEntitledMem() {
        return mCurrentEntitledMem;
    }
    public UnsignedInt32 getPendEntitledMem() {
        return mPendEntitledMem;
    }
    public UnsignedInt64 getPrimaryStreamId() {
        return mPrimaryStreamId;
    }
    public UnsignedInt64 getSecondaryStreamId() {
        return mSecondaryStreamId;
    }
    public UnsignedInt8 getPSPUsageScheme() {
        return mPSPUsageScheme;
    }
    public UnsignedInt8 getCurrentVRMWeight() {
        return mCurrentVRMWeight;
    }
    public UnsignedInt8 getPendVRMWeight() {
        return mPendVRMWeight;
    }
    public UnsignedInt8 getCurrentServingPartition() {
        return mCurrentServingPartition;
    }
    public UnsignedInt8 getPrimaryStreamState() {
        return mPrimaryStreamState;
    }
    public UnsignedInt8 getSecondaryStreamState() {
        return mSecondaryStreamState;
    }
    /**
     * Null when the object came from the fourteen-argument or the no-argument constructor.
     */
    public UnsignedInt16 getPrimaryPsp() {
        return mPrimaryPSPId;
    }
    public UnsignedInt16 getSecondaryPsp() {
        return mSecondaryPSPId;
    }

    /** The shared memory settings of a partition's reply (GET_PARTITION_INFO), by the field names above. */
    static FspLparVRMMemory fromReply(java.util.Hashtable reply) {
        // Each value is looked up by key and cast straight to the field's type: a missing key
        // gives a null field, a value of another type throws ClassCastException, and a null reply
        // throws NullPointerException. The PSP usage scheme is not read here, so getPSPUsageScheme
        // on the result returns null.
        return new FspLparVRMMemory((UnsignedInt8) reply.get(VRM_POOL_ID), (UnsignedInt32) reply.get(RUN_ENTITLED_MEMORY),
                (UnsignedInt8) reply.get(RUN_VRM_WEIGHT), (UnsignedInt8) reply.get(ENT_USAGE_SCHEME),
                (UnsignedInt32) reply.get(CURR_ENTITLED_MEMORY), (UnsignedInt32) reply.get(PEND_ENTITLED_MEMORY),
                (UnsignedInt64) reply.get(PRIMARY_STREAM_ID), (UnsignedInt64) reply.get(SECONDARY_STREAM_ID),
                (UnsignedInt8) reply.get(CURR_VRM_WEIGHT), (UnsignedInt8) reply.get(PEND_VRM_WEIGHT),
                (UnsignedInt8) reply.get(CURR_PSP_SERVING_PARTITION), (UnsignedInt8) reply.get(PRIMARY_STREAM_STATE),
                (UnsignedInt8) reply.get(SECONDARY_STREAM_STATE), (UnsignedInt16) reply.get(PRIMARY_PSP),
                (UnsignedInt16) reply.get(SECONDARY_PSP));
    }
}
