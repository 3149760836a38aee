package com.ibm.hsc.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.io.File;
import java.io.FileWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import hwserver.HardwareServer;

/**
 * migrlpar -o m through the command-line server of a console process: partition mig1 (3, running)
 * moves from the source to the destination of the hardware-server stand-in, whose hypervisors
 * answer the migration's commands by changing their partition lists; the source's virtual I/O
 * server stays refused. With --ip, mig2 (4) moves to the destination through a second console process
 * that manages both systems too (one stand-in), reached through the ssh stand-in; a name or id that the
 * destination has is refused there; both consoles then show the partition on the destination only.
 */
public class LparMigrationStepsTest {
    private static final String SRC = "9119-FHB*02STPSRC";
    private static final String DEST = "9119-FHB*02STPDST";

    private static Process console;
    private static Process remote;
    private static int port;
    private static int remotePort;

    private static String system(String address, String name, int lparId, int state, String lparName) {
        return "system " + address + " abc123 " + name + "\n"
                + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                + "field GET_ALL_VSP_DATA OFFSET u32 0\n" + lpar(0, lparId, state)
                + "field GET_LPAR_USER_DEFINED_NAME@" + lparId + " USER_DEFINED_NAME string " + lparName + "\n"
                + "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
                + "field GET_PHYP_MIG_CAPABILITIES SUP_ACT_MIG u32 4\nfield GET_PHYP_MIG_CAPABILITIES CUR_ACT_MIG u32 0\n";
    }

    private static String lpar(int entry, int lparId, int state) {
        return "field GET_ALL_VSP_DATA LPAR_VSP_LIST." + entry + ".LPAR_ID u16 " + lparId + "\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST." + entry + ".POWER_STATE u8 " + state + "\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST." + entry + ".SRC_DATA string 0\n";
    }

    @BeforeClass
    public static void start() throws Exception {
        File data = File.createTempFile("systems", ".txt", new File("target"));
        try (FileWriter w = new FileWriter(data)) {
            // the source: mig1 and the virtual I/O server vios1 (1); the sent partition leaves its list
            // (entry 0 becomes partition 1 again, which the later entry gives)
            w.write(system("127.0.0.41", SRC, 3, 2, "mig1") + lpar(1, 1, 2)
                    + "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string vios1\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@1 SLOT_DEFINITION_STATE u8 4\n"
                    + "does MIGRATE_PARTITION GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
                    // mig2 (4), which goes to the destination through the remote console, and other (2), whose name the destination has
                    + lpar(2, 4, 2) + lpar(3, 2, 2) + "field GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string mig2\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string other\n"
                    + "does MIGRATE_PARTITION@4 GET_ALL_VSP_DATA LPAR_VSP_LIST.2.LPAR_ID u16 1\n");
            // the destination: other (1) and its save area; each completed migration lists its partition running
            // (entries 1 and 2 are partition 1 again until then)
            w.write(system("127.0.0.42", DEST, 1, 2, "other") + lpar(1, 1, 2) + lpar(2, 1, 2)
                    + "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string mig1\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string mig2\n"
                    + "file 7 2 524288\nfield OPEN_FILE FILE_SIZE u32 524288\nfield OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
                    + "does COMPLETE_PARTITION_MIGRATION@3 GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 3\n"
                    + "does COMPLETE_PARTITION_MIGRATION@4 GET_ALL_VSP_DATA LPAR_VSP_LIST.2.LPAR_ID u16 4\n");
        }
        // both consoles manage both systems, through one hardware server
        HardwareServer hws = new HardwareServer(0, data.getPath());
        hws.start();
        String hwsPort = "-Dhsc.hardwareServer.port=" + hws.getPort();
        remotePort = ManagedSystemConsole.freePort();
        remote = ManagedSystemConsole.start(data, remotePort, null, hwsPort, "-DCONSOLE_PATH=target/test-console-remote/");
        port = ManagedSystemConsole.freePort();
        console = ManagedSystemConsole.start(data, port, null, hwsPort, "PATH=" + new File("stubs/bin").getAbsolutePath() + ":" + System.getenv("PATH"),
                "HSC_REMOTE_COMMAND_PORT=" + remotePort);
    }

    @AfterClass
    public static void stop() throws Exception {
        for (Process p : new Process[] { console, remote }) {
            p.getOutputStream().close();
            p.destroy();
        }
    }

    @Test(timeout = 60000)
    public void movesThePartitionToTheDestination() throws Exception {
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "LPAR_MIG_VIOS", null, new String[] { "vios1" })
                + "\n", CommandControllerTest.run(port, "root", "migrlpar", "-o", "m", "-m", SRC, "-t", DEST, "-p", "vios1"));
        assertEquals("\u0000", CommandControllerTest.run(port, "root", "migrlpar", "-o", "m", "-m", SRC, "-t", DEST, "-p", "mig1"));
        assertTrue(!lpars(port, SRC).contains("mig1"));
        assertTrue(lpars(port, DEST).contains("\nmig1,2\n"));
    }

    @Test(timeout = 90000)
    public void movesThePartitionToTheRemoteConsolesDestination() throws Exception {
        String[] remote = { "--ip", "127.0.0.1", "-u", "root" };
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "LPAR_MIG_NAME_IN_USE", null, new String[] { "other", DEST })
                + "\n", migrlpar("v", "other", remote));
        // as the source's own check, the destination's refuses an id it has
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "LPAR_MIG_ID_IN_USE", null, new String[] { "1", DEST })
                + "\n", migrlpar("v", "mig2", "--ip", "127.0.0.1", "-u", "root", "-i", "dest_lpar_id=1"));
        assertEquals("\u0000", migrlpar("m", "mig2", remote));
        assertTrue(lpars(remotePort, DEST).contains("\nmig2,2\n"));
        assertTrue(!lpars(port, SRC).contains("mig2"));
        // each console reads the other's side again too
        assertTrue(lpars(port, DEST).contains("\nmig2,2\n"));
        assertTrue(!lpars(remotePort, SRC).contains("mig2"));
    }

    private static String migrlpar(String op, String lpar, String... more) throws Exception {
        String[] words = { "migrlpar", "-o", op, "-m", SRC, "-t", DEST, "-p", lpar };
        String[] all = java.util.Arrays.copyOf(words, words.length + more.length);
        System.arraycopy(more, 0, all, words.length, more.length);
        // each command of the remote console (its query, checks, steps and end) comes 5 seconds after the last
        return CommandControllerTest.run(port, 60000, "root", all);
    }

    private static String lpars(int port, String system) throws Exception {
        return CommandControllerTest.run(port, "root", "lssyscfg", "-r", "lpar", "-m", system, "-F", "UserDefinedName,State");
    }
}
