package com.ibm.hmc.common.cec;

/**
 * The groups of a managed system's state, the IBMHSC_ComputerSystem State value (the codes that
 * PIHscProviderUtils.mapStateStr names).
 */
public class CecState {

    public static final int READY = 1;
    public static final int NO_POWER = 3;
    public static final int INITIALIZING = 6;
    public static final int ERROR = 12;
    public static final int ERROR_DUMP_IN_PROCESS = 13;
    public static final int ERROR_TERMINATED = 14;
    public static final int CUOD_CTA = 15;
    public static final int STANDBY = 17;
    public static final int AUTH_FAILED = 240;
    public static final int AUTH_FAILED_2 = 241;
    public static final int AUTH_PENDING = 242;
    public static final int AUTH_PENDING_2 = 243;
    public static final int RECOVERY = 251;
    public static final int INCOMPLETE = 253;
    public static final int NO_CONNECTION = 254;

    /** The system runs its partitions' firmware: ready (operating). */
    public static boolean isOperating(int state) {
        return state == READY;
    }

    /** The platform is powered on and its firmware runs: ready, standby or waiting for the CoD acceptance. */
    public static boolean isRunning(int state) {
        return state == READY || state == STANDBY || state == CUOD_CTA;
    }

    public static boolean isPowerOff(int state) {
        return state == NO_POWER;
    }

    public static boolean isError(int state) {
        return state == ERROR || state == ERROR_DUMP_IN_PROCESS || state == ERROR_TERMINATED;
    }

    public static boolean isRecovery(int state) {
        return state == RECOVERY;
    }

    public static boolean isIncomplete(int state) {
        return state == INCOMPLETE;
    }

    /** The console reaches the system's service processor. */
    public static boolean isConnected(int state) {
        return state != NO_CONNECTION;
    }

    /** The service processor waits for the console's password: authentication failed or pending. */
    public static boolean isAuthorizationRequired(int state) {
        return state >= AUTH_FAILED && state <= AUTH_PENDING_2;
    }
}
