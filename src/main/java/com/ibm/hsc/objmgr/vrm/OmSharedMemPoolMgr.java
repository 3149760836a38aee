package com.ibm.hsc.objmgr.vrm;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.RmcViosMgrClient;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * The paging devices of a CEC's shared memory pool at its paging service partitions (virtual
 * I/O servers, by their partition Name), through the virtual I/O server manager over RMC.
 */
public class OmSharedMemPoolMgr {

    private OmCecMgr mCecMgr;

    public OmSharedMemPoolMgr(OmCecMgr cecMgr) {
        mCecMgr = cecMgr;
    }

    /** Deactivates the paging device of the stream at the paging service partition. */
    public void deactivatePagingDevice(String pspName, UnsignedInt64 streamId) throws PIHscServerException {
        RmcViosMgrClient.createInstance().deactivatePagingDevice(pspName, streamId);
    }

    /**
     * The paging service partition could not deactivate the stream's paging device (it is not
     * reachable): the device stays active until the partition deactivates it itself.
     */
    public void lparNotAvailable(String pspName, UnsignedInt64 streamId) {
        HMCLogger.log("CEC " + mCecMgr.getCecName() + ": paging service partition " + pspName
                + " not available, paging device of stream " + streamId + " left active");
    }
}
