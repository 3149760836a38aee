package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscProviderConstants;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * Discards the remaining data associated with an unknown HypPipe response
 * of a concurrent maintenance task.
 */

public class PIConcMaintDiscardHandler {

    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    private static final String DISCARD_REMAINING_RESP_DATA = "DISCARD_REMAINING_RESP_DATA";

    private String m_cecName;

    public PIConcMaintDiscardHandler(String cecName) {
        m_cecName = cecName;
    }

    /**
     * Attempts to find and discard resp. data.
     *
     * @param requestID the request id of the response
     * @param response the unknown response
     * @return <code>SUCCESS</code> if nothing had to be discarded or the discard succeeded,
     *         <code>FAIL</code> otherwise
     */
    public int handleUnknownHypPipeResponse(int requestID, Hashtable response) {
        HMCLogger.info("acomutlD","handling/discarding data from unknown response!");

        FSPCmdMgr cm = null;
        Hashtable cmdMgrResponse = null;

        UnsignedInt32 keyID = findKeyID(response);

        if(keyID != null) {
            cm = OmCecMgr.getCecMgr(m_cecName).getCmdMgr();

            try {
                cmdMgrResponse = cm.doFSPCommand(DISCARD_REMAINING_RESP_DATA,
                                                 new String[] {keyID.toString()});
            } catch(Throwable ce) {
                HMCLogger.info("acomutlL","Could not discard remaining response data!",ce);
                return FAIL;
            }

            UnsignedInt16 retcode = (UnsignedInt16)cmdMgrResponse.get("RETURN_CODE");

            if(PIHscProviderConstants.IO_CON_MAIN_SUCCESS.equals(retcode))
                return SUCCESS;
            else {
                HMCLogger.info("acomutlD","Discard remaining resp. data call failed!");
                return FAIL;
            }
        }

        return SUCCESS;
    }

    private UnsignedInt32 findKeyID(Hashtable resp) {
        UnsignedInt32 keyID = null;
        if(resp != null) {
            UnsignedInt16 retCode = (UnsignedInt16) resp.get("RETURN_CODE");
            HMCLogger.info("acomutlD","HypPipeResponse return code: "+retCode);

            if(PIHscProviderConstants.IO_CON_MAIN_SUCCESS.equals(retCode)) {
                long length = ((UnsignedInt32) resp.get("LENGTH3")).longValue();
                HMCLogger.info("acomutlD","Lenth of remaining data: "+length);

                if(length > 0L)  {
                    keyID = (UnsignedInt32) resp.get("KEY_ID");
                    HMCLogger.info("acomutlD","Key ID: "+keyID);
                }
            }
        }

        return keyID;
    }
}
