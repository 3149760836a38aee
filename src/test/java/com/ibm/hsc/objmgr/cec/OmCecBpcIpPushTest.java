package com.ibm.hsc.objmgr.cec;

import static org.junit.Assert.assertEquals;

import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.common.util.CimSvrLoader;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;

import org.junit.Test;

import hwserver.HardwareServer;

/**
 * A new CEC of a console that serves DHCP (its lease file exists) gets the console's BPC IP table,
 * the addresses of the BPC lines of the network configuration, in its service processor's file
 * 0x14. The console runs in a process of its own (main), as the program's start runs it.
 */
public class OmCecBpcIpPushTest {
    private static final String CEC = "9119-FHB*02BPCSYS";

    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        dir.mkdirs();
        File data = new File(dir, "systems.txt");
        try (FileWriter w = new FileWriter(data)) {
            w.write("system 127.0.0.35 abc123 " + CEC + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
                    + "file 20 0 4096\n"
                    + "field OPEN_FILE FILE_SIZE u32 4096\n"
                    + "field OPEN_FILE WRITE_SIZE_LIMIT u32 4096\n");
        }
        File netConfig = new File(dir, "HmcNetConfig");
        try (FileWriter w = new FileWriter(netConfig)) {
            w.write("FSP 127.0.0.35 -\nBPC 127.0.0.40 127.0.0.41\nBPC 127.0.0.42 -\n");
        }
        File leases = new File(dir, "dhcpd.leases");
        leases.createNewFile();
        System.setProperty("hsc.dhcp.leases", leases.getPath());
        System.setProperty("hsc.hmcNetConfig", netConfig.getPath());
        System.setProperty("cim.server.log", new File(dir, "cimserver.log").getPath());
        HardwareServer hws = new HardwareServer(0, data.getPath());
        hws.start();
        System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
        try (ServerSocket s = new ServerSocket(0); ServerSocket t = new ServerSocket(0)) {
            System.setProperty("hsc.rep.port", "" + s.getLocalPort());
            System.setProperty("hsc.indication.port", "" + t.getLocalPort());
        }
        java.io.PrintStream out = System.out;
        CimSvrLoader.main(new String[] { "CIMOM" });
        for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(CEC) == null || OmCecMgr.getCecMgr(CEC).getObject() == null); i++) {
            Thread.sleep(100);
        }
        OmCecMgr cecMgr = OmCecMgr.getCecMgr(CEC);
        // the CEC's object comes before the push
        String table = "";
        for (int i = 0; i < 100 && table.trim().length() == 0; i++) {
            Thread.sleep(100);
            table = new String(cecMgr.getCmdHelper().readFile(0x14, 0, 0, 36));
        }
        out.println("= " + table.replace('\n', ' ').trim());
        // the same table again is not written
        out.println("= " + cecMgr.pushDownBpcIpInfo("x".getBytes(), netConfig.lastModified()));
        out.flush();
        System.exit(0);
    }

    @Test(timeout = 60000)
    public void aNewCecGetsTheBpcIpTable() throws Exception {
        String lines = ChildRun.lines(OmCecBpcIpPushTest.class, null, "target/test-bpcip");
        assertEquals("= 127.0.0.40 127.0.0.41 127.0.0.42\n= " + OmCecBpcIpPush.BPA_IP_TIMESATMP_UP_TO_DATE + "\n", lines);
    }
}
