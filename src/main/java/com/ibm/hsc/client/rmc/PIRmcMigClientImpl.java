package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;

/**
 * The RMC client of the migration operations: the partition of each command (the mover service
 * partition, the virtual I/O server) is named by the operation's arguments.
 */
public class PIRmcMigClientImpl extends PIHSCRMCClientImpl {

    protected PIRmcMigClientImpl() {
        super(null, null);
    }

    public static PIHSCRMCClient createInstance() throws HSCException {
        return new PIRmcMigClientImpl();
    }
}
