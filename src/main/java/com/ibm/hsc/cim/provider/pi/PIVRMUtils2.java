package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50MemPool;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The shared memory (VRM) helpers of the ...2 providers: the pending entitled memory, usage and
 * weight of the shared memory partitions as PIVRMUtils sets them, for the commands that name the
 * partition by id, and the paging service partitions of a pool.
 */
public class PIVRMUtils2 extends PIVRMUtils {

    /** keys of getPSPNames */
    public static final String PRIMARY_PSP = "PrimaryPSP";
    public static final String SECONDARY_PSP = "SecondaryPSP";

    /** PSPUsage bits: the partition pages through the pool's primary, its secondary paging service partition */
    private static final int USES_PRIMARY = 1;
    private static final int USES_SECONDARY = 2;

    private OmCecMgr mCecMgr;

    public PIVRMUtils2(OmCecMgr cecMgr) {
        super(cecMgr);
        mCecMgr = cecMgr;
    }

    /**
     * The Names of the pool's paging service partitions (Psp1ID primary, Psp2ID secondary) that
     * a partition of that PSPUsage pages through, under PRIMARY_PSP and SECONDARY_PSP.
     */
    public HashMap getPSPNames(RObject poolObject, UnsignedInt8 pspUsage) throws RException {
        HashMap names = new HashMap();
        if (poolObject == null || pspUsage == null) {
            return names;
        }
        if ((pspUsage.intValue() & USES_PRIMARY) != 0) {
            putName(names, PRIMARY_PSP, (UnsignedInt16) poolObject.getProperty(R50MemPool.Index_Psp1ID));
        }
        if ((pspUsage.intValue() & USES_SECONDARY) != 0) {
            putName(names, SECONDARY_PSP, (UnsignedInt16) poolObject.getProperty(R50MemPool.Index_Psp2ID));
        }
        return names;
    }

    private void putName(HashMap names, String key, UnsignedInt16 lparId) {
        if (lparId != null) {
            names.put(key, lparId + "*" + mCecMgr.getCecName());
        }
    }
}
