package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;

/**
 * The RMC client of a partition of an emulated system: its commands go through EmuRmcUtil.
 */
public class EmuPIHSCRMCClientImpl extends PIHSCRMCClientImpl {

    protected EmuPIHSCRMCClientImpl(String cecName, String lmb) {
        super(cecName, lmb);
    }

    public static PIHSCRMCClient createInstance(String cecName, String lmb) throws HSCException {
        return new EmuPIHSCRMCClientImpl(cecName, lmb);
    }

    protected CtStructuredData run(String lpar, String command) throws HSCException {
        return toData(EmuRmcUtil.emuSendRmcCommand(lpar, command));
    }

    /** The reply in the layout of an RMC reply: return codes, standard out and error. */
    static CtStructuredData toData(EmuRmcResponse r) {
        return new CtStructuredData(new CtDataType[] { new CtInt32(r.getReturnCode()),
                new CtInt32(r.getCommandReturnCode()), new CtString(r.getStdOut()), new CtString(r.getStdErr()) });
    }
}
