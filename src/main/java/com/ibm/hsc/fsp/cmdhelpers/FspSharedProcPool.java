package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * One shared processor pool of GET_SHARED_PROC_POOL_INFO: its id, maximum capacity and current
 * and pending reserved capacity (processing units).
 */
public class FspSharedProcPool {

    private static final String SHARED_PROC_POOL_ID = "SHARED_PROC_POOL_ID";
    private static final String MAX_CAPACITY = "MAX_CAPACITY";
    private static final String CURR_RESERVED_CAPACITY = "CURR_RESERVED_CAPACITY";
    private static final String PEND_RESERVED_CAPACITY = "PEND_RESERVED_CAPACITY";

    private UnsignedInt8 mSharedProcPoolId;
    private UnsignedInt32 mMaxCapacity;
    private UnsignedInt32 mCurrReservedCapacity;
    private UnsignedInt32 mPendReservedCapacity;

    public FspSharedProcPool() {
    }

    /** @param poolHash one entry of the reply's SHARED_PROC_POOL_LIST */
    public FspSharedProcPool(Hashtable poolHash) {
        mSharedProcPoolId = (UnsignedInt8) poolHash.get(SHARED_PROC_POOL_ID);
        mMaxCapacity = (UnsignedInt32) poolHash.get(MAX_CAPACITY);
        mCurrReservedCapacity = (UnsignedInt32) poolHash.get(CURR_RESERVED_CAPACITY);
        mPendReservedCapacity = (UnsignedInt32) poolHash.get(PEND_RESERVED_CAPACITY);
    }

    /** A pool the system does not report: the id with every capacity 0. */
    public FspSharedProcPool initZero(UnsignedInt8 poolId) {
        mSharedProcPoolId = poolId;
        mMaxCapacity = new UnsignedInt32(0);
        mCurrReservedCapacity = new UnsignedInt32(0);
        mPendReservedCapacity = new UnsignedInt32(0);
        return this;
    }

    public UnsignedInt8 getSharedProcPoolId() {
        return mSharedProcPoolId;
    }

    public UnsignedInt32 getMaxCapacity() {
        return mMaxCapacity;
    }

    public UnsignedInt32 getCurrReservedCapacity() {
        return mCurrReservedCapacity;
    }

    public UnsignedInt32 getPendReservedCapacity() {
        return mPendReservedCapacity;
    }

    public String toString() {
        return "poolId: " + mSharedProcPoolId + ", max: " + mMaxCapacity + ", currReserved: "
                + mCurrReservedCapacity + ", pendReserved: " + mPendReservedCapacity;
    }
}
