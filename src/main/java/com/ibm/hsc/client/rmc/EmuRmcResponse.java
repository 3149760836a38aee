package com.ibm.hsc.client.rmc;

/**
 * The reply of an emulated partition to a command: return codes, standard out and error, and
 * the XML data.
 */
public class EmuRmcResponse {

    private int mReturnCode;
    private int mCommandReturnCode;
    private String mStdOut;
    private String mStdErr;
    private String mXmlData;

    EmuRmcResponse(PspInfoReturnData reply) {
        mReturnCode = reply.getRmcReturnCode();
        mCommandReturnCode = reply.getCmdReturnCode();
        mStdOut = reply.getAixStandardOut();
        mStdErr = reply.getAixStandardErr();
        mXmlData = reply.getPSPXmlData();
    }

    public int getReturnCode() {
        return mReturnCode;
    }

    public int getCommandReturnCode() {
        return mCommandReturnCode;
    }

    public String getStdOut() {
        return mStdOut;
    }

    public String getStdErr() {
        return mStdErr;
    }

    public String getXmlData() {
        return mXmlData;
    }
}
