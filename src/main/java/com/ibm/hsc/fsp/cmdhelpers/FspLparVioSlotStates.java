/*
 * Reads the virtual I/O slot states of one partition through repeated GET_VIRTUAL_IO_SLOT_STATE
 * phyp commands and keeps them for the getters. getFspLparVioSlotStatesCmd pages through the
 * replies: each page's slot tables become VioSlotState objects gathered in one Vector, the next
 * request starts after the last slot number seen, and the loop ends on the reply's remaining
 * count. The two maximum slot counts are overwritten by every page, while the slot array is
 * replaced only once the loop completes.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FspLparVioSlotStates {

    // Parameter list for the get command.
    //
    private final static String GET_VIRTUAL_IO_SLOT_STATE = "GET_VIRTUAL_IO_SLOT_STATE";

    /**
     * CURRENT_MAX_SLOTS, PENDING_MAX_SLOTS, VSLOT_LIST_ID and REMAIN_SLOT are read from the top
     * level of each reply; the other keys come from each slot's own table in the list.
     */
    private final static String CURRENT_MAX_SLOTS = "CURRENT_MAX_SLOTS";

    private final static String PENDING_MAX_SLOTS = "PENDING_MAX_SLOTS";

    private final static String VSLOT_LIST_ID = "VSLOT_LIST_ID";

    private final static String SLOT_NUMBER = "SLOT_NUMBER";

    private final static String CONFIG_STATE = "CONFIG_STATE";

    private final static String CUR_OWNER_CLS = "CUR_OWNER_CLS";

    private final static String CUR_LOCK_OWNER = "CUR_LOCK_OWNER";

    private final static String PEND_OWNER_CLS = "PEND_OWNER_CLS";

    private final static String PEND_LOCK_OWNER = "PEND_LOCK_OWNER";

    private final static String REMAIN_SLOT = "REMAIN_SLOT";

    private final static String TRUNK_PRIORITY = "TRUNK_PRIORITY";

    private UnsignedInt16 mCurMaxVSlots;

    private UnsignedInt16 mPendMaxVSlots;

    /**
     * Replaced as a whole at the end of each successful fetch, never appended to across calls.
     */
    private VioSlotState mSlotStates[];

    public String toString() {
        String curMaxVSlotsStr = "curMaxVSlots=";
        String pendMaxVSlotsStr = "pendMaxVSlots=";
        String slotStatesStr = "slotStates=";

        if (mCurMaxVSlots != null) { curMaxVSlotsStr += mCurMaxVSlots.toString(); }
        if (mPendMaxVSlots != null) { pendMaxVSlotsStr += mPendMaxVSlots.toString(); }
        if (mSlotStates != null) {
            for ( int index = 0; index < mSlotStates.length; index++ ) {
                // A space follows each slot, so the string ends in one whenever any slot is
                // present.
                slotStatesStr += mSlotStates[index].toString() + " ";
            }
        }

        return curMaxVSlotsStr + "; " + pendMaxVSlotsStr + "; " + slotStatesStr;
    }

    /**
     * lp, startingSlot and maxSlots are sent as strings in that order. A null maxSlots is replaced
     * by startingSlot, so a start of 0 with no max takes the zero-count path below. lp and
     * startingSlot must not be null, since toString is called on them.
     */
    public void getFspLparVioSlotStatesCmd(FSPCmdMgr theCmdMgr,
            org.snia.wbem.cim.UnsignedInt16 lp,
            org.snia.wbem.cim.UnsignedInt16 startingSlot,
            org.snia.wbem.cim.UnsignedInt16 maxSlots) throws PIHscServerException, PIHscCmdMgrException {
        Vector<FspLparVioSlotStates.VioSlotState> slotStateTemp = new Vector<FspLparVioSlotStates.VioSlotState>();
        Hashtable<String,Object> response;
        Object[] slotStateList;

        if(maxSlots == null) {
            maxSlots = startingSlot;
        }
        while (true) {
            response = theCmdMgr.doPhypCommand(GET_VIRTUAL_IO_SLOT_STATE, new String[] { lp.toString(), startingSlot.toString(), maxSlots.toString() }, 0, null, null, null, null, startingSlot);

            mCurMaxVSlots = (org.snia.wbem.cim.UnsignedInt16) response.get(CURRENT_MAX_SLOTS);
            mPendMaxVSlots = (org.snia.wbem.cim.UnsignedInt16) response.get(PENDING_MAX_SLOTS);
            // The list is an array of per-slot tables; a reply without it makes the loop below
            // throw NullPointerException.
            slotStateList = (Object[]) response.get(VSLOT_LIST_ID);
            // For end of slots detection at the end of each cmd response
            UnsignedInt16 lastSlotNum = null;

            for( int index = 0; index < slotStateList.length; index++ ) {
                VioSlotState slotState = new VioSlotState();

                Hashtable<String,Object> ht = (Hashtable<String,Object>) slotStateList[index];
                slotState.slotNumber = (UnsignedInt16) ht.get(SLOT_NUMBER);
                // The next page starts after the last entry's number, so the paging relies on the
                // list being in ascending slot order.
                if(index == (slotStateList.length - 1)) {
                    lastSlotNum = slotState.slotNumber;
                }
                slotState.slotState = (org.snia.wbem.cim.UnsignedInt8) ht.get(CONFIG_STATE);
                slotState.curLockOwnerClass = (org.snia.wbem.cim.UnsignedInt8) ht.get(CUR_OWNER_CLS);
                slotState.currentSlotLockOwner = (org.snia.wbem.cim.UnsignedInt16) ht.get(CUR_LOCK_OWNER);
                slotState.pendLockOwnerClass = (org.snia.wbem.cim.UnsignedInt8) ht.get(PEND_OWNER_CLS);
                slotState.pendingSlotLockOwner = (org.snia.wbem.cim.UnsignedInt16) ht.get(PEND_LOCK_OWNER);
                // An absent TRUNK_PRIORITY is stored as 0, so slots read here never have a null
                // trunk priority.
                if (ht.get(TRUNK_PRIORITY) != null) {
                    slotState.trunkPriority = (org.snia.wbem.cim.UnsignedInt8) ht.get(TRUNK_PRIORITY);
                } else {
                    slotState.trunkPriority = new UnsignedInt8("0");
                }

                slotStateTemp.addElement(slotState);
            }

            // Stops when nothing remains, or when a page came back empty with a non-zero count.
            // An empty page with a zero count keeps looping; this is how the zero-count first
            // request gets past its empty reply.
            if(
                    ((UnsignedInt16)response.get(REMAIN_SLOT)).intValue() <= 0
                    || (
                            (null == lastSlotNum)
                            && (maxSlots.intValue() != 0)
                    )
            ){
                break;
            }
            // Worked example with start 0 and max 0: the first reply has an empty list and
            // REMAIN_SLOT 12, so neither test breaks, startingSlot stays 0 and maxSlots becomes 12
            // below. The second asks for 12 from slot 0, gets slots 0 to 9 with 2 remaining, and
            // the start moves to 10. The third gets 10 and 11 with 0 remaining and breaks.
            if(null != lastSlotNum) {
                startingSlot = new UnsignedInt16(lastSlotNum.intValue() + 1);
            }
            // Once set from REMAIN_SLOT, maxSlots is non-zero, because a zero count would already
            // have ended the loop, so this runs at most once.
            if(maxSlots.intValue() == 0) {
                maxSlots = (UnsignedInt16)response.get(REMAIN_SLOT);
            }
        }

        // toArray fills the presized array and returns it. The field is assigned only here, so an
        // exception on any page leaves the previous slot array in place while the two max counts
        // may already hold the new reply's values.
        mSlotStates = new VioSlotState[slotStateTemp.size()];
        mSlotStates = slotStateTemp.toArray(mSlotStates);
    }

    /** The slot states that the last getFspLparVioSlotStatesCmd read, null before. */
    public VioSlotState[] getSlotStates() {
        return mSlotStates;
    }

    /**
     * Inner, not static: each instance keeps a link to the FspLparVioSlotStates that made it. The
     * fetch loop fills its public fields directly, and the getters return them as set.
     */
    public class VioSlotState {

        public UnsignedInt16 slotNumber;

        public UnsignedInt8 slotState; // CONFIG_STATE

        public UnsignedInt8 curLockOwnerClass; // CUR_OWNER_CLS

        public UnsignedInt16 currentSlotLockOwner; // CUR_LOCK_OWNER

        public UnsignedInt8 pendLockOwnerClass; // PEND_OWNER_CLS

        public UnsignedInt16 pendingSlotLockOwner; // PEND_LOCK_OWNER

        public UnsignedInt8 trunkPriority; // TRUNK_PRIORITY

        public UnsignedInt16 getSlotNumber() {
            return slotNumber;
        }

        /**
         *
         * @return true = config state is trunked false == config state is
         *         untrunked
         */
        public Boolean isTrunked() {
            // Compares the raw CONFIG_STATE with 1 only, so 0, 2 or any other value gives false; a
            // slot with no state throws NullPointerException.
            return (slotState.intValue() == 1) ? true : false;
        }

        public UnsignedInt8 getSlotState() {
            return slotState;
        }

        public UnsignedInt8 getCurrentSlotLockOwnerClassByte() {
            return curLockOwnerClass;
        }

        public UnsignedInt16 getCurrentSlotLockOwner() {
            return currentSlotLockOwner;
        }

        public UnsignedInt8 getPendingSlotLockOwnerClassByte() {
            return pendLockOwnerClass;
        }

        public UnsignedInt16 getPendingSlotLockOwner() {
            return pendingSlotLockOwner;
        }

        public UnsignedInt8 getTrunkPriority() {
            return trunkPriority;
        }

        /**
         * String that represents the Lock Owner Class
         *
         * @param lockOwnerValue
         * @return String
         */
        public String getSlotLockOwnerClassStringValue(UnsignedInt8 lockOwnerValue) {
            // The starting value is overwritten by whichever case below matches.
            String lockOwnerClassString = "Undefined"; //$NON-NLS-1$
            // Works on its argument alone, not on this slot's fields, so callers pass the current
            // or pending class byte. For example, 3 maps to "Cluster Server Agent" and 7 to
            // "Unknown Lock Class", and a null argument throws NullPointerException.
            switch (lockOwnerValue.intValue()) {
            case 0:
                lockOwnerClassString = "Undefined"; //$NON-NLS-1$
                break;
            case 1:
                lockOwnerClassString = "Partition Manager"; //$NON-NLS-1$
                break;
            case 2:
                lockOwnerClassString = "Hyp Dual Io"; //$NON-NLS-1$
                break;
            case 3:
                lockOwnerClassString = "Cluster Server Agent"; //$NON-NLS-1$
                break;
            case 4:
                lockOwnerClassString = "Interactive User"; //$NON-NLS-1$
                break;
            default:
                lockOwnerClassString = "Unknown Lock Class"; //$NON-NLS-1$
                break;
            }
            return lockOwnerClassString;
        }

        public String toString() {
            String slotNumPrefix = "slot#";
            String slotStatePrefix = "state=";
            String curSlotLockOwnerClassPrefix = "curOwnerCls=";
            String curSlotLockOwnerPrefix = "curOwner=";
            String pendSlotLockOwnerClassPrefix = "pendOwnerCls=";
            String pendSlotLockOwnerPrefix = "pendOwner=";
            String trunkPriorityPrefix = "trunkPriority=";

            if (slotNumber != null) { slotNumPrefix += slotNumber.toString(); }
            if (slotState != null) { slotStatePrefix += slotState.toString(); }
            if (curLockOwnerClass != null) { curSlotLockOwnerClassPrefix += curLockOwnerClass.toString(); }
            if (currentSlotLockOwner != null) { curSlotLockOwnerPrefix += currentSlotLockOwner.toString(); }
            if (pendLockOwnerClass != null) { pendSlotLockOwnerClassPrefix += pendLockOwnerClass.toString(); }
            if (pendingSlotLockOwner != null) { pendSlotLockOwnerPrefix += pendingSlotLockOwner.toString(); }
            if (trunkPriority != null) { trunkPriorityPrefix += trunkPriority.toString(); }

            // Parts are joined with commas and no spaces, e.g. "slot#5,state=1,..."; a null field
            // leaves just its prefix.
            return slotNumPrefix + "," + slotStatePrefix + "," + curSlotLockOwnerClassPrefix
            + "," + curSlotLockOwnerPrefix + "," + pendSlotLockOwnerClassPrefix + ","
            + pendSlotLockOwnerPrefix + "," + trunkPriorityPrefix;
        }

    }

    public UnsignedInt16 getCurMaxVirtualIOSlots() {
        return mCurMaxVSlots;
    }

    public UnsignedInt16 getPendMaxVirtualIOSlots() {
        return mPendMaxVSlots;
    }

    /**
     * Returns the field itself, the same array as getSlotStates, so a change made through one
     * caller is seen by all others.
     */
    public FspLparVioSlotStates.VioSlotState[] getVioSlotStates() {
        return mSlotStates;
    }
}
