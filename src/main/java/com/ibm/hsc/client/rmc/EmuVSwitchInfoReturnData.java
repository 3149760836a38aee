/*
 * Fills a VSwitchInfoReturnData from an emulator reply. The superclass is built with no response,
 * then the command string, both return codes, stdout, stderr and the XML are copied in.
 */
package com.ibm.hsc.client.rmc;

/**
 * EmuVSwitchInfoReturnData constructs a VSwitchInfoReturnData from an EmuRmcResponse.
 *
 */
public class EmuVSwitchInfoReturnData extends VSwitchInfoReturnData {

    public EmuVSwitchInfoReturnData(String cmd, EmuRmcResponse response) throws Exception {
        super(cmd, null);
        mCmdString = cmd;
        // A null response throws NullPointerException here, before any response value is copied.
        mRmcReturnCode = response.getReturnCode();
        mCmdReturnCode = response.getCommandReturnCode();
        mAixStdOut = response.getStdOut();
        mAixStdErr = response.getStdErr();
        System.out.println("mXmlData : " + mXmlData);
        System.out.println("response.getXmlData() : " + response.getXmlData());
        // Appends to the existing buffer rather than replacing it.
        mXmlData.append(response.getXmlData());
    }
}
