package com.ibm.hsc.fsp;

/**
 * Hands out the request ids (correlators) of the commands sent to the hardware server.
 */
public class FSPCMIdGenerator {

    private static FSPCMIdGenerator sInstance = new FSPCMIdGenerator();

    private int mNextId = 1;

    private FSPCMIdGenerator() {
    }

    public static FSPCMIdGenerator getInstance() {
        return sInstance;
    }

    public synchronized int genReqId() {
        int id = mNextId++;
        if (mNextId == Integer.MAX_VALUE) {
            mNextId = 1;
        }
        return id;
    }
}
