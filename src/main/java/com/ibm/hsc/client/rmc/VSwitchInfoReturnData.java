package com.ibm.hsc.client.rmc;

import com.ibm.rsct.rmcjni.McClassActionRsp;

/**
 * The reply of a virtual I/O server to a virtual switch command: return codes, standard out and
 * error, and the XML data that VSwitchResponseParser reads.
 */
public class VSwitchInfoReturnData extends PspInfoReturnData {

    public VSwitchInfoReturnData(String cmd, McClassActionRsp[] clsActResp) throws Exception {
        super(cmd, clsActResp);
    }
}
