package com.ibm.hsc.client.rmc;

/**
 * A command of the virtual I/O server's paging service partition manager: its command line and
 * the XML data sent with it (null where there is none).
 */
public class RmcPspCommand extends RmcClassAction {

    private String mViosMgrCmd;
    private String mXml;

    public RmcPspCommand(String viosMgrCmd, String xml) {
        mViosMgrCmd = viosMgrCmd;
        mXml = xml;
    }

    public String getViosMgrCmd() {
        return mViosMgrCmd;
    }

    public String getXml() {
        return mXml;
    }
}
