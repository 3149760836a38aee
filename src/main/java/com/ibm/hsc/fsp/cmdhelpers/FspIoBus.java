package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * One I/O bus of an I/O unit: its id and how many slots it has, the input of the slot queries.
 */
public class FspIoBus {

    private UnsignedInt16 mBusId;
    private UnsignedInt16 mNumberOfSlots;

    public FspIoBus(UnsignedInt16 busId, UnsignedInt16 numberOfSlots) {
        mBusId = busId;
        mNumberOfSlots = numberOfSlots;
    }

    public UnsignedInt16 getBusId() {
        return mBusId;
    }

    public UnsignedInt16 getNumberOfSlots() {
        return mNumberOfSlots;
    }
}
