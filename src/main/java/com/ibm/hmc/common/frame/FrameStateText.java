package com.ibm.hmc.common.frame;

/**
 * The kinds of a frame's State code (IBMHSC_Frame State: the BPC state of GET_BPC_STATE, 1 ready
 * as the frame's method providers read it, 0x10 while its frame number is being changed, and the
 * codes frames share with systems: 17 standby, 240/241 failed authentication, 242/243 pending
 * authentication, 250 incompatible, 253 incomplete, 254 no connection). The frame's object keeps
 * no code of the standby sub-states not available and starting: their predicates take none.
 */
public class FrameStateText {

    public static boolean standbyNotAvailableState(int state) {
        return false;
    }

    /** A ready frame (1) is in standby: a frame runs no partitions of its own. */
    public static boolean standbyStandbyState(int state) {
        return state == 1 || state == 17;
    }

    public static boolean standbyStartingState(int state) {
        return false;
    }

    public static boolean pendingFrameNumberState(int state) {
        return state == 0x10;
    }

    public static boolean authFailedState(int state) {
        return state == 240 || state == 241;
    }

    public static boolean authPendingState(int state) {
        return state == 242 || state == 243;
    }

    public static boolean incompatibleState(int state) {
        return state == 250;
    }

    public static boolean incompleteState(int state) {
        return state == 253;
    }

    public static boolean noConnectionState(int state) {
        return state == 254;
    }

    /** Any code that is none of the others. */
    public static boolean startingUnknownState(int state) {
        return !standbyStandbyState(state) && !pendingFrameNumberState(state) && !authFailedState(state)
                && !authPendingState(state) && !incompatibleState(state) && !incompleteState(state)
                && !noConnectionState(state);
    }
}
