/*
 * Validates and applies a pending change to a partition's huge page regions: the allocated,
 * minimum and maximum counts. The constructor reads the current counts from the partition, with
 * null read as 0, and takes the pending counts from PendingHugePageInfo. Each commit count is the
 * pending value when set, else the current one. Whether anything changed comes from
 * PendingHugePageInfo itself rather than from comparing values. validateChanges checks server
 * capability, partition type and limits, then sets a flag that commitChanges requires before it
 * sends min, pages and max through the command helper.
 */
package com.ibm.hsc.objmgr.lpar.mem;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50Partition;

import org.snia.wbem.cim.UnsignedInt16;

public class OmLparHugePageModifier implements IOmLparResourceModifier {
    UnsignedInt16 pendPages = null;
    UnsignedInt16 pendMinPages = null;
    UnsignedInt16 pendMaxPages = null;

    UnsignedInt16 currPages = null;
    UnsignedInt16 currMin = null;
    UnsignedInt16 currMax = null;

    UnsignedInt16 commitPages = null;
    UnsignedInt16 commitMin = null;
    UnsignedInt16 commitMax = null;

    OmLparMgr lparMgr = null;
    OmCecMgr cecMgr = null;

    PendingHugePageInfo pendPageInfo = null;

    /**
     * Copied from PendingHugePageInfo; when false, commitChanges sends nothing, though
     * validateChanges still checks the values.
     */
    boolean hasChanges = false;
    boolean isValidated = false;

    public OmLparHugePageModifier(OmLparMgr lparMgr, PendingHugePageInfo pendPageInfo) {
        this.lparMgr = lparMgr;
        cecMgr = lparMgr.getCecMgr();
        this.pendPageInfo = pendPageInfo;
        initValues();
    }

    private void initValues() {
        log("initValues()->::" + pendPageInfo);

        try {
            // If a read throws, the trace is printed and construction continues. Fields not yet
            // read stay null, which validateSystemSettings allows for when it tests currPages.
            currPages = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurAllocHugePageRegions);
            currMin  = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurMinHugePageRegions);
            currMax  = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurMaxHugePageRegions);

            currPages = (currPages == null) ? new UnsignedInt16(0) : currPages;
            currMin = (currMin == null) ? new UnsignedInt16(0) : currMin;
            currMax = (currMax == null) ? new UnsignedInt16(0) : currMax;

        } catch (RException e) {
           e.printStackTrace();
        }

        // pendPageInfo is dereferenced without a null test, so the caller must supply it.
        pendPages = pendPageInfo.getPendAllocHugePages();
        pendMinPages = pendPageInfo.getPendMinHugePages();
        pendMaxPages = pendPageInfo.getPendMaxHugePages();

        commitPages = (pendPages != null) ? pendPages : currPages;
        commitMin = (pendMinPages != null) ? pendMinPages : currMin;
        commitMax = (pendMaxPages != null) ? pendMaxPages : currMax;

        setHasChanges();
        log("<-initValues()::");
    }

    private void setHasChanges() {
        // A change counts whenever the pending info reports one, even if the pending counts equal
        // the current ones.
        hasChanges = pendPageInfo.hasPendingChanges();
    }

    public void commitChanges() throws PIHscServerException {
        log("commitChanges()->::hasChanges=" + hasChanges);

        if (!isValidated) {
            throw new IllegalStateException("OmLparHugePageModifier: Pending changes haven't been validated");
        }

        if (hasChanges) {
             // The counts are passed in the order min, allocated, max.
             cecMgr.getCmdHelper().setLparPendingHugePageMemory(
                 lparMgr.getLparIndexUint16(), commitMin, commitPages, commitMax);
        }

        log("<-commitChanges()::");
    }

    public void validateChanges() throws PIHscServerException {
        log("validateChanges()->::");
        log(this);

        /* the server must be huge page capable. */
        if (!cecMgr.isHugePageCapable()) {
            throw new PIHscServerException("0405");
        }

        /* huge page changes are not allowed on VRM partitions. */
        try {
        	if (lparMgr.isVrmPartition()) {
                throw new PIHscServerException("11C7");
        	}
        } catch (RException e) {
            throw new PIHscServerException("7004", null, e);
        }

        /* ensure the new values for the partition are valid. */
        validatedPartitionSettings();

        /* ensure new values are valid within system limits. */
        validateSystemSettings();

        this.isValidated = true;
        log("<-validateChanges()::");
    }

    /**
     * Validates changes to the max, min and pages values, ensuring that the server has sufficient
     * capability to lock in the new value.
     */
    private void validateSystemSettings() throws PIHscServerException {
        /* ensure that the allocation value is within capabilities. */
        int pages = commitPages.intValue();
        // All three system checks throw the same 0407, so the error does not say which limit was
        // exceeded.
        if (pages > cecMgr.getConfigurableHugePages()) {
            throw new PIHscServerException("0407");
        }

        /* ensure that the max value is within capabilities. */
        int maxPages = commitMax.intValue();
        if (maxPages > cecMgr.getHugePageCapacity()) {
            throw new PIHscServerException("0407");
        }

        int currPagesInt = (currPages != null) ? currPages.intValue() : 0;

        /* if the changed value is greater than the current value ensure that value
         * is within the huge page pool.
         */
        if (pages > currPagesInt) {
            // Only growth draws on the free pool. Example: current 4, commit 10 and available 5
            // give an added 6, which is above 5, so 0407 is thrown; a commit of 3 skips this
            // check.
            int adding = pages - currPagesInt;
            /* if the pending value exceeds the currently available then we fail. */
            if (adding > cecMgr.getAvailableHugePages()) {
                throw new PIHscServerException("0407");
            }
        }
    }

    /**
     * Validates changes to a partitions minimum, maximum and allocated huge page values.
     */
    private void validatedPartitionSettings() throws PIHscServerException {
        int pages = commitPages.intValue();
        int minPages = commitMin.intValue();
        int maxPages = commitMax.intValue();

        // Example: min 2, pages 1 and max 8 fail with 2996; equal values such as 4, 4, 4 pass.
        if (minPages > pages || pages > maxPages) {
            throw new PIHscServerException("2996");
        }
    }

    protected void log(Object o) {
        final StringBuffer buffer = new StringBuffer();
        buffer.append(this.getClass().getName() + ":: ");
        buffer.append(o.toString());
        HMCLogger.log(buffer.toString());
    }

    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("OmLparHugePageModifier contents:");
        buffer.append("\ncommitPages=" + commitPages);
        buffer.append("\ncommitMin=" + commitMin);
        buffer.append("\ncommitMax=" + commitMax);

        buffer.append("\ncurrPages=" + currPages);
        buffer.append("\ncurrMin=" + currMin);
        buffer.append("\ncurrMax=" + currMax);

        buffer.append("\npendPages=" + pendPages);
        buffer.append("\npendMinPages=" + pendMinPages);
        buffer.append("\npendMaxPages=" + pendMaxPages);
        return buffer.toString();
    }
}
