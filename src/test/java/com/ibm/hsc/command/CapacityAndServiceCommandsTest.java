package com.ibm.hsc.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tn5250.SessionServer;

/**
 * Capacity, partition, dump, utilization and service commands through the command-line server of
 * a console process (ManagedSystemConsole) on the hardware-server stand-in: system A with an AIX
 * partition aix1 (1) and an IBM i partition ibmi2 (2), system B with lin3 (3) and the IBM i partition ibmi4 (4).
 */
public class CapacityAndServiceCommandsTest {
    private static Process console;
    private static int port;
    private static final String SYS = "9119-FHB*02CAPA";
    private static final String SYS_B = "9119-FHB*02CAPB";
    private static final StringBuffer output = new StringBuffer();
    /** The folder of the console's settings files (cim.properties ...). */
    private static File dir;

    private static String history(int i, int id, String key, int day) {
        String e = "field GET_FOD_HISTORY_LOG LOG_ENTRY_LIST." + i + ".";
        return e + "FOD_MSG_ID u16 " + id + "\n" + e + "PARM1 string " + key + "\n" + e + "TIMESTAMP_YEAR u16 2026\n"
                + e + "TIMESTAMP_MONTH u8 12\n" + e + "TIMESTAMP_DAY u8 " + day + "\n" + e + "TIMESTAMP_HOUR u8 9\n"
                + e + "TIMESTAMP_MINUTE u8 5\n" + e + "TIMESTAMP_SECOND u8 7\n";
    }

    @BeforeClass
    public static void start() throws Exception {
        File data = File.createTempFile("systems", ".txt", new File("target"));
        try (FileWriter w = new FileWriter(data)) {
            w.write("system 127.0.0.51 abc123 " + SYS + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                    + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                    + "field GET_ALL_VSP_DATA OFFSET u32 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 2\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 2\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string aix1\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string ibmi2\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@1 SLOT_DEFINITION_STATE u8 2\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@2 SLOT_DEFINITION_STATE u8 130\n"
                    + "field GET_PHYP_NODE_CAPABILITIES FOD_CAPABLE u8 1\n"
                    + "field GET_FOD_HISTORY_LOG NUM_ENTRIES_THIS_REQ u16 2\n"
                    + "field GET_FOD_HISTORY_LOG NUM_ENTRIES_LEFT u16 0\n"
                    + "field GET_FOD_HISTORY_LOG HIST_LOG_ID u64 7\n"
                    + history(0, 17, "KEYA", 3) + history(1, 18, "KEYB", 4)
                    + "system 127.0.0.52 abc123 " + SYS_B + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                    + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                    + "field GET_ALL_VSP_DATA OFFSET u32 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 3\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 4\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 2\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string lin3\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string ibmi4\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@3 SLOT_DEFINITION_STATE u8 2\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@4 SLOT_DEFINITION_STATE u8 130\n");
        }
        dir = Files.createTempDirectory(new File("target").toPath(), "console").toFile();
        Files.copy(new File("src/main/resources/com/ibm/hsc/cim/provider/cim.properties").toPath(),
                new File(dir, "cim.properties").toPath());
        // the 5250 session server knows root on ibmi2 (the password of root's line in the shadow file)
        Files.write(new File(dir, "shadow").toPath(), "root:s3cret:19000:0:99999:7:::\n".getBytes());
        Files.write(new File(dir, "sessions.txt").toPath(), (SYS + " 2 root s3cret\n").getBytes());
        SessionServer sessions = new SessionServer(0, dir + "/sessions.txt");
        sessions.start();
        port = ManagedSystemConsole.freePort();
        console = ManagedSystemConsole.start(data, port, output, "-Dorg.snia.wbem.cimom.properties=" + dir + "/cim.properties",
                "-Dhsc.omsec.next=" + dir + "/cimomcfg.properties.reboot", "-Dhsc.5250.port=" + sessions.getPort(),
                "-Dhsc.execWithPrivilege=stubs/bin/runAsRoot", "HSC_SHADOW=" + dir + "/shadow");
    }

    @AfterClass
    public static void stop() throws Exception {
        console.getOutputStream().close();
        console.destroy();
    }

    private static String run(String... words) throws Exception {
        return CommandControllerTest.run(port, "root", words);
    }

    private static String msg(String bundle, String key, String... args) {
        return HSCResourceBundleUtil.getMessage(bundle, key, null, args);
    }

    @Test(timeout = 60000)
    public void listsTheFeatureHistoryLog() throws Exception {
        assertEquals("\u0000time_stamp=12/03/2026 09:05:07,entry=17 KEYA\ntime_stamp=12/04/2026 09:05:07,entry=18 KEYB\n",
                run("lsvet", "-t", "hist", "-m", SYS));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "INVALID_ATTRIBUTE", "bogus") + "\n",
                run("lsvet", "-t", "hist", "-m", SYS, "-F", "entry:bogus"));
    }

    @Test(timeout = 60000)
    public void reachesAPartitionByItsId() throws Exception {
        String opened = run("mkvterm", "-m", SYS, "--id", "1");
        assertTrue(opened, opened.startsWith("\u0000") && opened.contains(" 1*" + SYS + " "));
        assertTrue(run("rmvterm", "-m", SYS, "--id", "1").startsWith("\u0000"));
        assertEquals("\u0001" + msg("HSCExceptionBundle", "8012", "7") + "\n", run("rmvterm", "-m", SYS, "--id", "7"));
    }

    @Test(timeout = 60000)
    public void changesTheObjectManagerSecurityForTheNextStart() throws Exception {
        assertEquals("\u0000", run("chomsec", "-s", "ssl"));
        assertEquals("\u0000CurrentSecurity=plain,NextSecurity=ssl\n", run("lsomsec"));
        assertEquals("\u0000", run("chomsec", "-s", "plain"));
        assertEquals("\u0000plain\n", run("lsomsec", "-F", "NextSecurity"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", "-s") + "\n", run("chomsec", "-s", "bogus"));
    }

    @Test(timeout = 60000)
    public void setsTheDumpParametersWhereTheSystemTakesThem() throws Exception {
        // system B's service processor does not take the dump commands
        assertEquals("\u0001" + msg("HSCCIMExceptionBundle", "0814", "SetDumpParameters") + "\n",
                run("dump", "-o", "set", "-t", "sys", "-m", SYS_B, "-a", "sys_hardware=max"));
    }

    @Test(timeout = 60000)
    public void opensThe5250ConsoleOfAnIbmIPartition() throws Exception {
        String opened = run("mk5250", "-m", SYS, "-p", "ibmi2");
        assertTrue(opened, opened.matches("\u0000launchibm5250 localhost -port 2300 -title " + SYS.replace("*", "\\*")
                + " -SESSION_ID 2 -fastpath SESTOK=[0-9a-f]+\n+"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "PARTITION_ID_NOT_IBM_I", "1") + "\n", run("mk5250", "-m", SYS, "--id", "1"));
        // the session server has no session for ibmi4
        assertEquals("\u0001" + msg("HSCExceptionBundle", "8016") + "\n", run("mk5250", "-m", SYS_B, "-p", "ibmi4"));
    }
}
