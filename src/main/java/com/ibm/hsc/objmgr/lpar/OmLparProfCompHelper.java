package com.ibm.hsc.objmgr.lpar;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50LparProfile;
import com.ibm.hsc.rep.v50.R50Partition;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The helper class to manage the profile compare operation
 */
public class OmLparProfCompHelper {

    /**
     * mLparObj is read once at construction, and every compare reads the partition values from it.
     */
    private OmLparMgr mLparMgr;
    private RObject mLparObj;

    /**
     * These are the top-level bits returned by compareProfile, one per section. NO_DIFF means
     * every section matched.
     */
    private long NO_DIFF = 0;
    private long PROC_DIFF = 1; // bit 0
    private long MEM_DIFF = 1 << 1;
    private long IO_DIFF = 1 << 2;
    private long VSCSI_DIFF = 1 << 3;
    private long VFC_DIFF = 1 << 4;
    private long VETHERNET_DIFF = 1 << 5;

    /**
     * These are the detail bits returned by compareProc and compareMem. Bit 4 is used by neither.
     */
    private int MAX_DIFF = 1; // bit 0
    private int CUR_DIFF = 1 << 1;
    private int MIN_DIFF = 1 << 2;
    private int MODE_DIFF = 1 << 3;
    private int SHARING_MODE_DIFF = 1 << 5;
    private int DONOR_MODE_DIFF = 1 << 6;
    private int UNCAPPED_WEIGHT_DIFF = 1 << 7;

    /**
     * These share bits 5 to 7 with SHARING_MODE_DIFF, DONOR_MODE_DIFF and UNCAPPED_WEIGHT_DIFF.
     * Only compareMem uses them, so a detail value must be read according to the method that
     * produced it.
     */
    private int ENT_MODE_DIFF = 1 << 5;
    private int ENT_MEM_DIFF = 1 << 6;
    private int VRM_WEIGHT_DIFF = 1 << 7;

    /**
     * Constructor
     * 
     * @param lparMgr OmLparMgr
     */
    public OmLparProfCompHelper(OmLparMgr lparMgr) {
        mLparMgr = lparMgr;
        mLparObj = mLparMgr.getObject();
    }

    /**
     * compare active partition to the active profile instance
     * 
     * @param activeProfileObject RObject
     * @return: a long with its bits indicating of the items changed, 0 for no diff,
     *          -1 if no profile is given
     *          bit 0: processor
     *          bit 1: memory
     *          bit 2: io devices and slots
     *          bit 3: virtual io scsi
     *          bit 4: virtual io fc
     *          bit 5: virtual io ether
     * @throw RException
     */
    public long compareProfile(RObject activeProfileObject) throws RException {
        // -1 has every bit set, so a caller testing any single bit sees a difference. Check for -1
        // before testing bits.
        if (activeProfileObject == null) {
            return -1;
        }

        long rtn = NO_DIFF;

        // Only whether a section's detail value is nonzero counts here, and the detail bits are
        // dropped. Example: processor and memory both differing gives 1 | 2 = 3.
        if (compareProc(activeProfileObject) != 0)
            rtn |= PROC_DIFF;
        if (compareMem(activeProfileObject) != 0)
            rtn |= MEM_DIFF;
        if (compareIo(activeProfileObject) != 0)
            rtn |= IO_DIFF;
        if (compareVscsi(activeProfileObject) != 0)
            rtn |= VSCSI_DIFF;
        if (compareVfc(activeProfileObject) != 0)
            rtn |= VFC_DIFF;
        if (compareVethernet(activeProfileObject) != 0)
            rtn |= VETHERNET_DIFF;
        HMCLogger.log("prof compare result: " + rtn);

        return rtn;
    }

    /**
     * compare the processor sections of the active partition to the active profile rep
     * 
     * @param profObj RObject
     * @return detailed processor diff status
     * @throw RException
     */
    public int compareProc(RObject profObj) throws RException {
        int rtn = 0;

        if (!uint8Compare(mLparObj.getProperty(R50Partition.Index_CurProcMode),
                profObj.getProperty(R50LparProfile.Index_ProcMode))) {
            rtn |= MODE_DIFF;
        }
        if (!uint8Compare(mLparObj.getProperty(R50Partition.Index_CurSharingMode),
                profObj.getProperty(R50LparProfile.Index_SharingMode))) {
            rtn |= SHARING_MODE_DIFF;
        }
        if (!uint8Compare(mLparObj.getProperty(R50Partition.Index_CurDonorMode),
                profObj.getProperty(R50LparProfile.Index_DonorMode))) {
            rtn |= DONOR_MODE_DIFF;
        }
        if (!uint8Compare(mLparObj.getProperty(R50Partition.Index_CurUncappedWeight),
                profObj.getProperty(R50LparProfile.Index_UncappedWeight))) {
            rtn |= UNCAPPED_WEIGHT_DIFF;
        }
        // Processing units and processor counts set the same MIN, MAX and CUR bits, so a set bit
        // does not say which of the pair differs. Example: only the desired processor count
        // differs gives 0x02. Max units and min count differing gives 0x01 | 0x04 = 0x05.
        if (!uint32Compare(mLparObj.getProperty(R50Partition.Index_CurMinProcUnits),
                profObj.getProperty(R50LparProfile.Index_MinProcUnit))) {
            rtn |= MIN_DIFF;
        }
        if (!uint32Compare(mLparObj.getProperty(R50Partition.Index_CurMaxProcUnits),
                profObj.getProperty(R50LparProfile.Index_MaxProcUnit))) {
            rtn |= MAX_DIFF;
        }
        if (!uint32Compare(mLparObj.getProperty(R50Partition.Index_CurAllocProcUnits),
                profObj.getProperty(R50LparProfile.Index_DesiredProcUnit))) {
            rtn |= CUR_DIFF;
        }

        if (!uint16Compare(mLparObj.getProperty(R50Partition.Index_CurMinProcs),
                profObj.getProperty(R50LparProfile.Index_MinimumCPUCount))) {
            rtn |= MIN_DIFF;
        }
        if (!uint16Compare(mLparObj.getProperty(R50Partition.Index_CurMaxProcs),
                profObj.getProperty(R50LparProfile.Index_MaximumCPUCount))) {
            rtn |= MAX_DIFF;
        }
        if (!uint16Compare(mLparObj.getProperty(R50Partition.Index_CurAllocProcs),
                profObj.getProperty(R50LparProfile.Index_DesiredCPUCount))) {
            rtn |= CUR_DIFF;
        }
        HMCLogger.log("cpu compare result: " + rtn);

        return rtn;
    }

    /**
     * compare the memory sections of the active partition to the active profile rep
     * 
     * @param profObj RObject
     * @return detailed memory diff status
     * @throw RException
     */
    public int compareMem(RObject profObj) throws RException {
        int rtn = 0;

        if (!uint8Compare(mLparObj.getProperty(R50Partition.Index_CurrMemMode),
                profObj.getProperty(R50LparProfile.Index_MemMode))) {
            rtn |= MODE_DIFF;
        }
        if (!uint8Compare(mLparObj.getProperty(R50Partition.Index_EntUsage),
                profObj.getProperty(R50LparProfile.Index_EntitledMode))) {
            rtn |= ENT_MODE_DIFF;
        }
        if (!uint8Compare(mLparObj.getProperty(R50Partition.Index_CurrVRMWeight),
                profObj.getProperty(R50LparProfile.Index_VRMWeight))) {
            rtn |= VRM_WEIGHT_DIFF;
        }
        if (!uint32Compare(mLparObj.getProperty(R50Partition.Index_CurrEntMem),
                profObj.getProperty(R50LparProfile.Index_EntMem))) {
            rtn |= ENT_MEM_DIFF;
        }

        // These use the same MIN, MAX and CUR bits as compareProc, and MODE_DIFF also appears in
        // both methods.
        if (!uint16Compare(mLparObj.getProperty(R50Partition.Index_CurMinMem),
                profObj.getProperty(R50LparProfile.Index_MinimumMemory))) {
            rtn |= MIN_DIFF;
        }
        if (!uint16Compare(mLparObj.getProperty(R50Partition.Index_CurMaxMem),
                profObj.getProperty(R50LparProfile.Index_MaximumMemory))) {
            rtn |= MAX_DIFF;
        }
        if (!uint16Compare(mLparObj.getProperty(R50Partition.Index_CurAllocMem),
                profObj.getProperty(R50LparProfile.Index_DesiredMemory))) {
            rtn |= CUR_DIFF;
        }
        return rtn;
    }

    /**
     * compare the physical io slot/device sections of the active partition to the active profile rep
     * 
     * @param profObj RObject
     * @return detailed diff status
     * @throw RException
     */
    public int compareIo(RObject profObj) throws RException {
        return 0;
    }

    /**
     * compare the virtual scsi sections of the active partition to the active profile rep
     * 
     * @param profObj RObject
     * @return detailed diff status
     * @throw RException
     */
    public int compareVscsi(RObject profObj) throws RException {
        return 0;
    }

    /**
     * compare the virtual fc sections of the active partition to the active profile rep
     * 
     * @param profObj RObject
     * @return detailed diff status
     * @throw RException
     */
    public int compareVfc(RObject profObj) throws RException {
        return 0;
    }

    /**
     * compare the virtual ethernet sections of the active partition to the active profile rep
     * 
     * @param profObj RObject
     * @return detailed diff status
     * @throw RException
     */
    public int compareVethernet(RObject profObj) throws RException {
        return 0;
    }

    /**
     * A missing value counts as zero, so null on one side equals an explicit 0 on the other. Null
     * against 5 is a difference, and both null is equal.
     */
    private boolean uint8Compare(Object v1, Object v2) {
        if (v1 == null && v2 == null) {
            return true;
        }
        if (v1 == null) {
            v1 = new UnsignedInt8((short) 0);
        }
        if (v2 == null) {
            v2 = new UnsignedInt8((short) 0);
        }
        return v1.equals(v2);
    }

    /**
     * This applies the same null-as-zero rule to 16-bit values.
     */
    private boolean uint16Compare(Object v1, Object v2) {
        if (v1 == null && v2 == null) {
            return true;
        }
        if (v1 == null) {
            v1 = new UnsignedInt16(0);
        }
        if (v2 == null) {
            v2 = new UnsignedInt16(0);
        }
        return v1.equals(v2);
    }

    /**
     * This applies the same null-as-zero rule to 32-bit values.
     */
    private boolean uint32Compare(Object v1, Object v2) {
        if (v1 == null && v2 == null) {
            return true;
        }
        if (v1 == null) {
            v1 = new UnsignedInt32(0L);
        }
        if (v2 == null) {
            v2 = new UnsignedInt32(0L);
        }
        return v1.equals(v2);
    }
}
