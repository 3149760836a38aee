package com.ibm.hsc.fsp;

import com.ibm.hsc.common.util.HardwareServerMessage;

/**
 * Receives the hardware server messages of the vport it is registered for with
 * HWSvrSocket.addVport.
 */
public interface FspInDataHandler {

    void handleInData(HardwareServerMessage hsMessage);

    /**
     * The connection is gone.
     * @param hs true when the hardware server connection itself dropped
     * @param time the connection change count at the drop
     */
    void disconnect(boolean hs, long time);
}
