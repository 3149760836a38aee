package com.ibm.hsc.objmgr.cec;

import static org.junit.Assert.assertEquals;

import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.common.util.CimSvrLoader;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.Hashtable;

import org.junit.Test;

import hwserver.HardwareServer;

/**
 * New CECs of a console: one of a console that serves DHCP (its lease file exists) gets the
 * console's BPC IP table, the addresses of the BPC lines of the network configuration, in its
 * service processor's file 0x14; the management partition (1) of one whose slot 1 is an IBM i
 * partition gets its default profile in the save area, with the tagged I/O slots whose DRC index
 * has no location code. The console runs in a process of its own (main), as the program's start
 * runs it.
 */
public class OmCecBpcIpPushTest {
    private static final String CEC = "9119-FHB*02BPCSYS";
    private static final String MGM = "9119-FHB*02MGMSYS";

    private static String lines;

    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        dir.mkdirs();
        File data = new File(dir, "systems.txt");
        try (FileWriter w = new FileWriter(data)) {
            w.write("system 127.0.0.35 abc123 " + CEC + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
                    + "file 20 0 4096\n"
                    + "field OPEN_FILE FILE_SIZE u32 4096\n"
                    + "field OPEN_FILE WRITE_SIZE_LIMIT u32 4096\n"
                    + "system 127.0.0.36 abc123 " + MGM + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
                    + "file 7 2 524288\n"
                    + "field OPEN_FILE FILE_SIZE u32 524288\n"
                    + "field OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
                    + "field GET_ALL_VSP_DATA OFFSET u32 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.BOOT_MODE u8 1\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.AUTO_IPL u8 0\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@1 SLOT_DEFINITION_STATE u8 130\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string ibmi\n"
                    + "field GET_TAGGED_IO_FOR_OS400_LPAR LS_INDEX u32 100\n"
                    + "field GET_TAGGED_IO_FOR_OS400_LPAR ALT_LS_INDEX u32 0\n"
                    + "field GET_TAGGED_IO_FOR_OS400_LPAR CONSOLE_INDEX u32 200\n"
                    + "field GET_TAGGED_IO_FOR_OS400_LPAR ALT_CONSOLE_INDEX u32 0\n"
                    + "field GET_TAGGED_IO_FOR_OS400_LPAR ECS_INDEX u32 0\n"
                    + "field GET_TAGGED_IO_FOR_OS400_LPAR OLD_ALT_LS_INDEX u32 0\n"
                    + "field GET_IO_SLOT_LOCATION_CODE@100 LOCATION_CODE string U789D.001.DQD1234-P1-C1\n");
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
        for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(CEC) == null || OmCecMgr.getCecMgr(CEC).getObject() == null
                || OmCecMgr.getCecMgr(MGM) == null || OmCecMgr.getCecMgr(MGM).getObject() == null); i++) {
            Thread.sleep(100);
        }
        OmCecMgr cecMgr = OmCecMgr.getCecMgr(CEC);
        // the CEC's object comes before the push
        String table = "";
        for (int i = 0; i < 100 && table.trim().length() == 0; i++) {
            Thread.sleep(100);
            table = new String(cecMgr.getCmdHelper().readFile(0x14, 0, 0, 36));
        }
        out.println("= bpc " + table.replace('\n', ' ').trim());
        // the same table again is not written
        out.println("= bpc " + cecMgr.pushDownBpcIpInfo("x".getBytes(), netConfig.lastModified()));
        OmCecMgr mgmMgr = OmCecMgr.getCecMgr(MGM);
        out.println("= mgm " + new OmCecMgmUtils(mgmMgr).createMgmPartition());
        Hashtable profile = mgmMgr.getSaveArea().getDefaultLPARProfile(1);
        out.println("= mgm " + profile.get("TaggedIOInfo") + " " + profile.get("ConsoleDRCIndex"));
        out.flush();
        System.exit(0);
    }

    private static synchronized String lines(String purpose) throws Exception {
        if (lines == null) {
            lines = ChildRun.lines(OmCecBpcIpPushTest.class, null, "target/test-bpcip");
        }
        StringBuffer purposeLines = new StringBuffer();
        for (String line : lines.split("\n")) {
            if (line.startsWith("= " + purpose + " ")) purposeLines.append(line.substring(purpose.length() + 3)).append('\n');
        }
        return purposeLines.toString();
    }

    @Test(timeout = 60000)
    public void aNewCecGetsTheBpcIpTable() throws Exception {
        assertEquals("127.0.0.40 127.0.0.41 127.0.0.42\n" + OmCecBpcIpPush.BPA_IP_TIMESATMP_UP_TO_DATE + "\n", lines("bpc"));
    }

    @Test(timeout = 60000)
    public void createsTheManagementPartitionWithItsTaggedIO() throws Exception {
        assertEquals("ibmi\n[false, false, true, false, false, false] 200\n", lines("mgm"));
    }
}
