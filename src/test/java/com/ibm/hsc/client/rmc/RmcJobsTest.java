package com.ibm.hsc.client.rmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hmc.parsers.vios.VSwitchResponseParser;
import com.ibm.hsc.client.PIVirtualFCDataBean;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.util.LparCmdRMSessionMgr;
import com.ibm.hsc.common.util.SendMsgThruRMC;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Commands to partitions through RMC, RMC events from partitions, virtual I/O server replies. */
public class RmcJobsTest {

    @Test(timeout = 20000)
    public void messageReachesThePartition() throws Exception {
        File parts = new File("target/test-console/partitions.txt");
        parts.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(parts)) {
            w.write("9117-MMA 1000ABC 3 lpar3\n");
        }
        RmcDaemon daemon = new RmcDaemon(0, parts.getPath());
        daemon.start();
        System.setProperty("rsct.rmc.port", String.valueOf(daemon.getPort()));
        PrintStream stdout = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            new SendMsgThruRMC("9117-MMA*1000ABC", "3*9117-MMA*1000ABC", 12, new String[] { "ab" }, 0, 60).run();
        } finally {
            System.setOut(stdout);
        }
        assertTrue(seen.toString(), seen.toString().contains("partition 3 of 9117-MMA*1000ABC ran \"CUoDmsg 12ab\""));

        // a partition RMC does not reach
        try {
            new PIRmcPFWClient().activateFirmware("9*9117-MMA*1000ABC");
            fail("no partition 9");
        } catch (HSCException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("not known"));
        }
        PIRmcPFWClient pfw = new PIRmcPFWClient();
        pfw.activateFirmware("3*9117-MMA*1000ABC");
        assertEquals(0, pfw.getRc());
        // a named resource class after the default one is cached
        assertEquals(0, HSCRMCUtil.runRMCCommand("en_US").get("Rc"));
        daemon.close();
    }

    @Test(timeout = 20000)
    public void viosClientRunsACommand() throws Exception {
        File parts = new File("target/test-console/vios-partitions.txt");
        parts.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(parts)) {
            w.write("9117-MMA 1000ABC 2 vios1\n"
                    + "out getVFCTopology2 9117-MMA*1000ABC fcs0 | SlotNumber=3\\nRemotePartitionId=5\\nRemotePartitionName=lpar5\\nWWPN1=c050760000000010\\nRequiredSlot=true\n");
        }
        RmcDaemon daemon = new RmcDaemon(0, parts.getPath());
        daemon.start();
        System.setProperty("rsct.rmc.port", String.valueOf(daemon.getPort()));
        LparCmdRMSessionMgr.invalidateLparCmdRMSession();
        PIRMCVios vios = PIRmcViosClient.createInstance();
        Hashtable rhash = vios.rmcIOServerCmd("2*9117-MMA*1000ABC", "ioscli lsmap -all");
        assertEquals(0, rhash.get(PIHSCRMCClient.RMC_RETURN_CODE));
        assertEquals(0, rhash.get(PIHSCRMCClient.RMC_CMD_RETURN_CODE));
        assertEquals("", rhash.get(PIHSCRMCClient.RMC_CMD_STD_OUT));
        // a virtual fibre channel adapter's topology fills the caller's bean
        PIVirtualFCDataBean fc = vios.getVFCTopology2("9117-MMA*1000ABC", "2*9117-MMA*1000ABC", "fcs0", new PIVirtualFCDataBean());
        assertEquals("3 5 lpar5 c050760000000010 true", fc.getSlotNumber() + " " + fc.getRemotePartitionId() + " "
                + fc.getRemotePartitionName() + " " + (fc.getWWPN1() == null ? null : fc.getWWPN1().toString(16)) + " " + fc.isRequiredSlot());
        try {
            vios.rmcIOServerCmd("4*9117-MMA*1000ABC", "ioscli lsmap -all");
            fail("no partition 4");
        } catch (HSCException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("not known"));
        }
        daemon.close();
    }

    @Test(timeout = 20000)
    public void migrationStatusEventReachesItsHandler() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("hsc.rmc.event.port", String.valueOf(port));
        final BlockingQueue<PIRmcData> got = new ArrayBlockingQueue<PIRmcData>(4);
        PIRmcEventMgr mgr = PIRmcEventMgr.getInstance();
        mgr.subscribeEvent("77", "3*9117-MMA*1000ABC", got::add);
        try (Socket s = new Socket("127.0.0.1", port)) {
            PrintWriter w = new PrintWriter(s.getOutputStream(), true);
            w.println("#;=Opcode==610 #;=CecMT==9117-MMA #;=CecMS==1000ABC #;=LparID==3 #;=CmdRc==0 ");
            w.println("#;=RemainBytes==100 #;=BytesSent==900 #;=BytesReceived==0 #;=TotalBytes==1000 ");
            w.println("#;=ActiveMigs==1 #;=MaxMigs==4 #;=MaxRecvPools==2 #;=MigState==active #;=StreamID==77 #_ENDPKG_#");
            PIRmcMigStatEvent ev = (PIRmcMigStatEvent) got.poll(10, TimeUnit.SECONDS);
            assertEquals(610, ev.getEventType());
            assertEquals(100, ev.getMspRemainBytes());
            assertEquals(1000, ev.getMspTotalBytes());
            assertEquals("active", ev.getMspMigState());
            // the partition's goodbye closes the connection
            w.println("###_GOODBYE_###");
            s.setSoTimeout(10000);
            assertEquals(-1, s.getInputStream().read());
        }
        // a partition that connects while another connection is read takes its place
        String pkg = "#;=Opcode==610 #;=CecMT==9117-MMA #;=CecMS==1000ABC #;=LparID==3 #;=CmdRc==0 #;=RemainBytes==50 "
                + "#;=BytesSent==950 #;=BytesReceived==0 #;=TotalBytes==1000 #;=ActiveMigs==1 #;=MaxMigs==4 "
                + "#;=MaxRecvPools==2 #;=MigState==active #;=StreamID==77 #_ENDPKG_#";
        try (Socket first = new Socket("127.0.0.1", port)) {
            new PrintWriter(first.getOutputStream(), true).println(pkg);
            assertEquals(50, ((PIRmcMigStatEvent) got.poll(10, TimeUnit.SECONDS)).getMspRemainBytes());
            try (Socket second = new Socket("127.0.0.1", port)) {
                new PrintWriter(second.getOutputStream(), true).println(pkg.replace("==50 ", "==20 "));
                PIRmcMigStatEvent ev = (PIRmcMigStatEvent) got.poll(10, TimeUnit.SECONDS);
                assertEquals(20, ev == null ? -1 : ev.getMspRemainBytes());
            }
        }
    }

    @Test
    public void virtualSwitchReplyIsRead() {
        VSwitchResponseParser p = new VSwitchResponseParser();
        p.parse("<XML_LIST><PrimaryBridge><VLANSuccessList><VLAN>10</VLAN><VLAN>20</VLAN></VLANSuccessList>"
                + "<VLANFailureList><VLAN>30</VLAN></VLANFailureList></PrimaryBridge>"
                + "<BackupBridge><VLANSuccessList><VLAN>10</VLAN></VLANSuccessList></BackupBridge></XML_LIST>");
        assertEquals("[10, 20]", p.getPrimaryVlanSuccessList().toString());
        assertEquals("[30]", p.getPrimaryVlanFailureList().toString());
        assertEquals("[10]", p.getBackupVlanSuccessList().toString());
        assertTrue(p.getBackupVlanFailureList().isEmpty());
        // every VLAN id of a bridge: a long reply, whose values the parser may hand over in pieces; none is lost
        StringBuilder all = new StringBuilder("<XML_LIST><PrimaryBridge><VLANSuccessList>");
        List<String> ids = new ArrayList<String>();
        for (int vlan = 1; vlan <= 4094; vlan++) {
            all.append("<VLAN>").append(vlan).append("</VLAN>");
            ids.add(String.valueOf(vlan));
        }
        VSwitchResponseParser whole = new VSwitchResponseParser();
        whole.parse(all.append("</VLANSuccessList></PrimaryBridge></XML_LIST>").toString());
        ids.removeAll(whole.getPrimaryVlanSuccessList());
        assertEquals("[]", ids.toString());
        String xml = p.getXMLVSIProfileData(new RmcVSwitchCommand[] {
            new RmcVSwitchCommand("uuid-1", 0x12, (byte) 1, (byte) 2, "0a0b0c0d0e0f", new int[] { 10 }) });
        assertTrue(xml, xml.contains("<ProfileID>000012</ProfileID>") && xml.contains("<MAC>0A0B0C0D0E0F</MAC>")
                && xml.contains("<VLAN>000A</VLAN>"));
    }
}
