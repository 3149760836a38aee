package com.ibm.hsc.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.rep.client.RClientObject;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt8;

/** The SNMP agent start: what the configuration file asks for, done as the systems come up. */
public class CheckAndStartSNMPAgentTest {


    private static RClientObject cec(String name, int state) {
        RClientObject o = new RClientObject("root/ibmhscS1_0", "IBMHSC_ComputerSystem");
        o.setProperty("Name", name);
        o.setProperty("State", new UnsignedInt8((short) state));
        return o;
    }

    @Test(timeout = 30000)
    public void startsWhatTheConfigurationAsks() throws Exception {
        File conf = new File("target/test-console/snmpConf.conf");
        System.setProperty("hsc.snmp.conf", conf.getPath());
        conf.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(conf)) {
            w.write("AgentStatus=1\nEnabledCECs=cecA\ncecA=60\ncecB=120\n");
        }
        assertEquals(conf.getPath(), CheckAndStartSNMPAgent.SNMP_CONF_FILE);
        CheckAndStartSNMPAgent a = CheckAndStartSNMPAgent.getInstance();
        a.join(20000); // its subscription finds no indication server here
        assertEquals("[cecA]", a.prevEnabledCECs.toString());
        assertEquals("[cecB]", a.onlyVlanStatVec.toString());

        a.eventOccured(new HSCEvent(4, "IBMHSC_ComputerSystem", cec("cecB", 0), cec("cecB", 1), 0));
        VlanTrafficStatisticsThread vlan = VlanTrafficStatisticsThread.getInstance("cecB");
        assertNotNull(vlan);
        assertEquals(120, vlan.getPollingFrequency());
        assertTrue(a.onlyVlanStatVec.isEmpty());

        a.eventOccured(new HSCEvent(4, "IBMHSC_ComputerSystem", cec("cecA", 0), cec("cecA", 1), 0));
        assertTrue(a.prevEnabledCECs.isEmpty());
        assertTrue(VlanTrafficStatisticsThread.getInstance("cecA").isAgentRunning());

        // without a configuration file nothing is to be done
        conf.delete();
        assertEquals(0, a.checkAndStartAgent());
    }
}
