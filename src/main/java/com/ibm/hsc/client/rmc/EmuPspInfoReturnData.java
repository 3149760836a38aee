package com.ibm.hsc.client.rmc;

/**
 * The PspInfoReturnData of an emulated partition's reply.
 */
public class EmuPspInfoReturnData extends PspInfoReturnData {

    public EmuPspInfoReturnData(String cmd, EmuRmcResponse response) {
        super(cmd, response.getStdOut(), response.getStdErr(), response.getReturnCode(), response.getCommandReturnCode());
        mXmlData.append(response.getXmlData());
    }
}
