/*
 * Moves SMA adapters, identified by DRC index, between partitions of one CEC through the CEC
 * command helper, with the current LPAR as the target. checkSNIForAlloc only reads assignments: it
 * returns a table mapping requested IDs to their assignment info and collects the other partitions
 * that would lose an adapter. allocateSNI and allocateAllSNI then write assignments and update the
 * repository through OmSniLparAssignment. All three return at once when the CEC does not support
 * federation commands, and an adapter owned by another partition is taken only when that
 * partition's state property reads 0; otherwise error 064A is thrown.
 */
package com.ibm.hsc.objmgr.lpar;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspSmaAssignInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspSmaInfo;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.cec.OmSniLparAssignment;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Utilities supporting the allocation of SNI adapters for a given lpar
 */

public class OmLparSniAllocationUtils {

    OmLparMgr mLparMgr;
    OmCecMgr mCecMgr;

    public OmLparSniAllocationUtils(OmLparMgr lparMgr) {
        mLparMgr = lparMgr;
        mCecMgr = lparMgr.getCecMgr();
    }

    /**
     * Checks if the requested Switch Network Interfaces (SNI) is monopolized by another lpar
     * and return an hash table to be used later for assigning the sniDeviceIDs
     * stolenLparHash - OUT: ids of the lpars that will be stolen from
     */

    public Hashtable checkSNIForAlloc(Vector sniDeviceIDs, HashSet stolenLparHash) throws PIHscServerException {
        // Returning null here, as for a null or empty ID list, gives the caller no table and
        // leaves stolenLparHash untouched.
        if (!mCecMgr.isFederationCommandSupported()) {
            return null;
        }
        org.snia.wbem.cim.UnsignedInt8 lparState;
        HMCLogger.log("SMA: checkSNIForAlloc...");
        if (sniDeviceIDs == null) {
            return null;
        }
        if (sniDeviceIDs.size() == 0) {
            return null;
        }
        Hashtable sniAssignHash = new Hashtable();

        for (int i = 0; i < sniDeviceIDs.size(); i++) {
            String sniDeviceID = (String) sniDeviceIDs.elementAt(i);

            // Each ID must be a numeric string that UnsignedInt32 accepts; only the first
            // assignment entry is consulted, and IDs with no assignment info are left out of the
            // returned table.
            FspSmaAssignInfo[] smaAssignInfo = mCecMgr.getCmdHelper().getSmaAssignInfo(new UnsignedInt32(sniDeviceID));
            if (smaAssignInfo != null && smaAssignInfo.length != 0) {
                UnsignedInt16 lparID = smaAssignInfo[0].getLparId();
                if (lparID.intValue() != mLparMgr.getLparIndex()) {
                    //look for the lpar object
                    OmLparMgr lm = null;
                    lparState = null;
                    try {
                        // Partition managers are looked up by the partition ID, an asterisk and
                        // the CEC name; any failure in the lookup leaves lparState null, which the
                        // next check turns into error 064A.
                        lm = mCecMgr.getLparMgr(lparID + "*" + mCecMgr.getCecName());
                        lparState = (UnsignedInt8) lm.getObject().getProperty(R50Partition.Index_PartitionState);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    if (lparState == null || lparState.intValue() != 0) {
                        throw new PIHscServerException("064A", null);
                    }
                    HMCLogger.log("SMA: will steal from lpar " + lparID);
                    // The owning partition ID is added as an UnsignedInt16, so the set holds those
                    // objects rather than plain ints.
                    stolenLparHash.add(lparID);
                }
                HMCLogger.log("SMA: will assign " + sniDeviceID + " to " + mLparMgr.getLparIndex());

                sniAssignHash.put(sniDeviceID, smaAssignInfo);
            }
        }

        return sniAssignHash;
    }

    /**
     * Walks every adapter that getSmaInfo reports, not just the requested ones: requested adapters
     * end up assigned to this LPAR, and adapters this LPAR owns but did not request are released.
     * For example, with "5" requested and adapter 5 owned by partition 3 in state 0, it writes (5,
     * 3, 0), then (5, this LPAR, 1), then updates the repository for 5. An exception partway
     * through leaves earlier writes in place.
     */
    public void allocateSNI(Vector sniDeviceIDs, Hashtable sniAssignHash) throws PIHscServerException {

        if (!mCecMgr.isFederationCommandSupported()) {
            return;
        }

        HMCLogger.log("SMA: allocating " + sniDeviceIDs);

        FspSmaInfo[] allSmaInfo = mCecMgr.getCmdHelper().getSmaInfo();
        if (allSmaInfo == null) {
            HMCLogger.log("SMA: no adapters found");
            return;
        }

        OmSniLparAssignment sniAssignment = new OmSniLparAssignment(mCecMgr);

        for (int i = 0; i < allSmaInfo.length; i++) {
            boolean changed = false;
            UnsignedInt32 drcIndex = allSmaInfo[i].getDrcIndex();

            FspSmaAssignInfo[] smaAssignInfo = mCecMgr.getCmdHelper().getSmaAssignInfo(drcIndex);

            // Requested IDs are matched against drcIndex.toString(), so they must be in that same
            // string form.
            if (smaAssignInfo != null && smaAssignInfo.length != 0) {
                UnsignedInt16 lparID = smaAssignInfo[0].getLparId();

                //look for the SNI device in the available sniDeviceIDs list
                if (sniDeviceIDs != null && sniDeviceIDs.contains(drcIndex.toString())) {
                    //SNI already assigned to the desired lpar
                    if (lparID.intValue() == mLparMgr.getLparIndex()) {
                        continue;
                    }

                    //look for the lpar object
                    OmLparMgr lm = null;
                    UnsignedInt8 lparState;
                    lparState = null;
                    try {
                        lm = mCecMgr.getLparMgr(lparID + "*" + mCecMgr.getCecName());
                        lparState = (UnsignedInt8) lm.getObject().getProperty(R50Partition.Index_PartitionState);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    if (lparState == null || lparState.intValue() != 0) {
                        HMCLogger.log("SMA: "
                                + drcIndex
                                + " was allocated to a running lpar: "
                                + lparID
                                + ". It can't be stolen.");
                        throw new PIHscServerException("064A", null);
                    }
                    HMCLogger.log("stealing SMA: " + drcIndex + " lpar: " + lparID);
                    // The old owner is written with flag 0 first, then control falls through to
                    // the write below that gives the adapter to this LPAR with flag 1.
                    mCecMgr.getCmdHelper().setSmaAssignInfo(drcIndex, lparID, new UnsignedInt8((short)0));
                    changed = true;
                } else {
                    //unassign
                    if (lparID.intValue() == mLparMgr.getLparIndex()) {
                        // A released adapter is written to the repository right away, because the
                        // continue skips the shared update at the end of the loop.
                        HMCLogger.log("unassign SMA: " + drcIndex + " lpar: " + lparID);
                        mCecMgr.getCmdHelper().setSmaAssignInfo(drcIndex, lparID, new UnsignedInt8((short)0));
                        sniAssignment.updateWithoutException(drcIndex);
                        continue;
                    }
                    continue;
                }
            }
            // This is reached after a steal or when an adapter has no assignment info; in the
            // second case a requested adapter is assigned directly, with no ownership check.
            if (sniDeviceIDs != null && sniDeviceIDs.contains(drcIndex.toString())) {
                HMCLogger.log("assign SMA: " + drcIndex + " lpar: " + mLparMgr.getLparIndex());
                mCecMgr.getCmdHelper().setSmaAssignInfo(drcIndex, new UnsignedInt16(mLparMgr.getLparIndex()),
                        new UnsignedInt8((short)1));
                changed = true;
            }

            if (changed) {
                sniAssignment.updateWithoutException(drcIndex);
            }
        }

    }

    /**
     * Assigns every adapter to this LPAR regardless of any request list, taking each from its
     * owner when that partition's state reads 0. If one owner fails that check, adapters handled
     * earlier stay reassigned and the repository update at the end is skipped.
     */
    public void allocateAllSNI() throws PIHscServerException {

        if (!mCecMgr.isFederationCommandSupported()) {
            return;
        }

        HMCLogger.log("SMA: allocating all sma adapters to " + mLparMgr.getLparIndex() );

        FspSmaInfo[] allSmaInfo = mCecMgr.getCmdHelper().getSmaInfo();
        if (allSmaInfo == null) {
            HMCLogger.log("SMA: no adapters found");
            return;
        }
        int currLparId = mLparMgr.getLparIndex();

        for (int i = 0; i < allSmaInfo.length; i++) {
            UnsignedInt32 drcIndex = allSmaInfo[i].getDrcIndex();

            FspSmaAssignInfo[] smaAssignInfo = mCecMgr.getCmdHelper().getSmaAssignInfo(drcIndex);
            if (smaAssignInfo != null && smaAssignInfo.length != 0) {
                UnsignedInt16 lparID = smaAssignInfo[0].getLparId();
                if (lparID.intValue() == currLparId) {
                    HMCLogger.log("SMA already assigned: " + drcIndex + " lpar: " + currLparId);
                    continue;
                }

                //look for the lpar object
                OmLparMgr lm = null;
                UnsignedInt8 lparState = null;
                try {
                    lm = mCecMgr.getLparMgr(lparID + "*" + mCecMgr.getCecName());
                    lparState = (UnsignedInt8) lm.getObject().getProperty(R50Partition.Index_PartitionState);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (lparState == null || lparState.intValue() != 0) {
                    HMCLogger.log("SMA: "
                            + drcIndex
                            + " was allocated to a running lpar: "
                            + lparID
                            + ". It can't be stolen");
                    throw new PIHscServerException("064A", null);
                }
                HMCLogger.log("stealing SMA: " + drcIndex + " lpar: " + lparID);
                mCecMgr.getCmdHelper().setSmaAssignInfo(drcIndex, lparID, new UnsignedInt8((short)0));
            }
            HMCLogger.log("assign SMA: " + drcIndex + " lpar: " + currLparId);
            mCecMgr.getCmdHelper().setSmaAssignInfo(drcIndex, new UnsignedInt16(currLparId), new UnsignedInt8((short)1));
        }

        //Updates the repository with the SMA info...
        OmSniLparAssignment sniAssignment = new OmSniLparAssignment(mCecMgr);
        // The repository is refreshed once for all adapters after the writes; a failure here is
        // logged and not rethrown, and the assignments already written are not undone.
        try {
            sniAssignment.update();
        } catch (Throwable t) {
            HMCLogger.log("SMA: partition activation failed updating repository");
            t.printStackTrace();
        }

    }
}
