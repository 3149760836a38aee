package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.rsct.util.CtStructuredData;

/**
 * The virtual I/O server client of an emulated system: its commands go through EmuRmcUtil.
 */
public class EmuPIRmcViosClient extends PIRmcViosClient {

    protected EmuPIRmcViosClient() {
    }

    public static EmuPIRmcViosClient createInstance() throws HSCException {
        return new EmuPIRmcViosClient();
    }

    protected CtStructuredData runCommand(String lpar, String command) throws HSCException {
        return EmuPIHSCRMCClientImpl.toData(EmuRmcUtil.emuSendRmcCommand(lpar, command));
    }
}
