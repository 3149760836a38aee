package com.ibm.hsc.objmgr.vrm;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.RmcViosMgrClient;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * The shared memory pools of a CEC and their paging devices, which its paging service partitions
 * (virtual I/O servers) keep: their commands go to the partition's virtual I/O server manager over RMC.
 */
public class OmSharedMemPoolMgr {

    private final OmCecMgr mCecMgr;

    public OmSharedMemPoolMgr(OmCecMgr cecMgr) {
        mCecMgr = cecMgr;
    }

    /**
     * Deactivates the paging device of the stream on the paging service partition of that name
     * (its Name or user defined name); a partition the CEC does not have is refused (2916).
     */
    public void deactivatePagingDevice(String pspName, UnsignedInt64 streamId) throws PIHscServerException, RException {
        OmLparMgr psp = mCecMgr.getLparMgr(pspName);
        if (psp == null) {
            throw new PIHscServerException("2916", new String[] { pspName }, null);
        }
        HMCLogger.log("CEC " + mCecMgr.getCecName() + ": deactivating paging device of stream " + streamId + " on "
                + psp.getLparName());
        RmcViosMgrClient.createInstance().deactivatePagingDevice(psp.getLparName(), streamId);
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
