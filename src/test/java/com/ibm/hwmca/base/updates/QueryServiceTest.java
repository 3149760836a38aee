package com.ibm.hwmca.base.updates;

import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.connmgr.ConnectionManager;
import com.ibm.hwmca.fw.fcs.FcsConnection;
import com.ibm.hwmca.fw.fcs.FcsServiceId;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.system.Manager;

import java.io.ObjectInputStream;

import org.junit.Test;

/** A partner console asks this one for its staged update levels through the FCS query service. */
public class QueryServiceTest {

    @Test(timeout = 30000)
    public void queryServiceAnswersTheStagedLevels() throws Exception {
        Manager.setDomainName("hmcdomain");
        Manager.setDomainPassword("domainsecret".getBytes());
        if (ConnectionManager.getManager() == null) {
            new ConnectionManager.Init().run();
        }
        MachineId console = new MachineId("localhost", "127.0.0.1", ConnectionManager.HMC_PORT);
        FcsConnection conn = FcsConnection.connect(console,
            new FcsServiceId(QueryService.QUERY_SERVICE_NAME, QueryService.QUERY_SERVICE_VERSION));
        try (ObjectInputStream in = new ObjectInputStream(conn.getSocket().getInputStream())) {
            assertTrue(in.readObject() instanceof java.util.List);
        }
    }
}
