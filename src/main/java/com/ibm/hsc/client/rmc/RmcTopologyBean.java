package com.ibm.hsc.client.rmc;

import com.ibm.rsct.util.CtStructuredData;

/**
 * Answer of a topology query that a virtual I/O server ran through RMC: the return codes and the
 * standard out and error of the command.
 */
public class RmcTopologyBean extends RmcCmdReturnData {

    RmcTopologyBean(String cmd, CtStructuredData outParams) throws Exception {
        super(cmd, outParams);
    }
}
