package com.ibm.hsc.client.rmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hsc.common.util.LparCmdRMSessionMgr;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/** A partition's dynamic resource command through the partition client that the factory hands out. */
public class PIHSCRMCClientFactoryTest {

    @Test(timeout = 20000)
    public void partitionClientRunsDrmgr() throws Exception {
        File parts = new File("target/test-console/drmgr-partitions.txt");
        parts.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(parts)) {
            w.write("9117-MMA 1000DLP 3 lpar3\n"
                    + "fail drmgr -c mem -r -q 8 -w 5 -d 1 | 1 | 0518-002 not enough memory to remove\n");
        }
        RmcDaemon daemon = new RmcDaemon(0, parts.getPath());
        daemon.start();
        System.setProperty("rsct.rmc.port", String.valueOf(daemon.getPort()));
        LparCmdRMSessionMgr.invalidateLparCmdRMSession();
        PIHSCRMCClient client = PIHSCRMCClientFactory.getInstance("9117-MMA*1000DLP").createRMCClient("3*9117-MMA*1000DLP");
        assertTrue(client instanceof PIHSCRMCClientImpl);
        // memory added to the partition, as the DLPAR providers call it
        assertEquals(0, client.rmcDLPAROp(2, 5, (short) 1, PIHSCRMCClient.RMC_RES_MEM, null, PIHSCRMCClient.RMC_OP_ADD));
        try {
            client.rmcDLPAROp(8, 5, (short) 1, PIHSCRMCClient.RMC_RES_MEM, null, PIHSCRMCClient.RMC_OP_REMOVE);
            fail("the partition refuses");
        } catch (HSCRMCException e) {
            assertTrue(e.isAIXError());
            assertTrue(e.getMessage(), e.getMessage().contains("not enough memory"));
        }
        daemon.close();
    }
}
