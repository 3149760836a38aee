package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;

/**
 * The migration RMC client of an emulated system: its commands go through EmuRmcUtil.
 */
public class EmuPIRmcMigClientImpl extends EmuPIHSCRMCClientImpl {

    protected EmuPIRmcMigClientImpl() {
        super(null, null);
    }

    public static PIHSCRMCClient createInstance() throws HSCException {
        return new EmuPIRmcMigClientImpl();
    }
}
