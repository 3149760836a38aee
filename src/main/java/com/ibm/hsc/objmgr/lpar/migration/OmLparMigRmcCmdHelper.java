package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.client.rmc.RmcCmdReturnData;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

/**
 * The RMC commands of a migration or hibernation controller to the partitions that take part in
 * it, through the RMC clients of their system.
 */
public class OmLparMigRmcCmdHelper {

    /**
     * Exchanges the capabilities of the console (hexadecimal) and the partition through RMC
     * (exchange_capabilities): the partition answers its own, in hexadecimal, on standard out.
     * The console's version and type are not known to the console manager and go as null.
     */
    public int getExchangeViosCapability(OmLparMgr lparMgr, String hmcCapability) throws PIHscServerException {
        RmcCmdReturnData rd;
        try {
            rd = PIHSCRMCClientFactory.getInstance(lparMgr.getCecMgr().getCecName())
                    .createRMCClient(lparMgr.getLparName())
                    .rmcExchangeCapabilities(Integer.parseInt(hmcCapability, 16), null, null);
        } catch (HSCException e) {
            throw new PIHscServerException("2972", e);
        }
        HMCLogger.log("exchange capabilities with " + lparMgr.getLparName() + ": " + rd);
        if (rd.getRmcRc() != 0 || rd.getCmdRc() != 0 || rd.getStdOut() == null || rd.getStdOut().trim().length() == 0)
            return 0;
        try {
            return Integer.parseInt(rd.getStdOut().trim(), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
