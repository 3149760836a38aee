package com.ibm.hsc.command;

import static org.junit.Assert.assertEquals;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.io.File;
import java.io.FileWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * lslparmigr and migrlpar -o v through the command-line server of a console process, on three
 * systems of the hardware-server stand-in: the source with partition mig1 (3), a destination at
 * its limit of active migrations and one with room.
 */
public class LparMigrationCommandsTest {
    private static Process console;
    private static int port;
    private static final String SRC = "9119-FHB*02MIGSRC";
    private static final String FULL = "9119-FHB*02MIGFUL";
    private static final String DEST = "9119-FHB*02MIGDST";

    private static String system(String address, String name, String lparName, int supported, int inProgress) {
        return "system " + address + " abc123 " + name + "\n"
                + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                + "field GET_ALL_VSP_DATA OFFSET u32 0\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 3\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
                + "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string " + lparName + "\n"
                + "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
                + "field GET_PHYP_MIG_CAPABILITIES SUP_INACT_MIG u32 4\n"
                + "field GET_PHYP_MIG_CAPABILITIES CUR_INACT_MIG u32 1\n"
                + "field GET_PHYP_MIG_CAPABILITIES SUP_ACT_MIG u32 " + supported + "\n"
                + "field GET_PHYP_MIG_CAPABILITIES CUR_ACT_MIG u32 " + inProgress + "\n";
    }

    @BeforeClass
    public static void start() throws Exception {
        File data = File.createTempFile("systems", ".txt", new File("target"));
        try (FileWriter w = new FileWriter(data)) {
            // mig1 can be restarted remotely; the hypervisor gives it no migration state (0)
            w.write(system("127.0.0.31", SRC, "mig1", 4, 0) + "field GET_LPAR_REMOTE_RESTART_STATUS REMOTE_RESTART_CAPABLE u8 1\n"
                    + "field GET_PAR_MIG_STATE STATE u8 0\n"
                    + system("127.0.0.32", FULL, "other", 2, 2)
                    + system("127.0.0.33", DEST, "other", 2, 1));
        }
        port = ManagedSystemConsole.freePort();
        console = ManagedSystemConsole.start(data, port, null);
    }

    @AfterClass
    public static void stop() throws Exception {
        console.getOutputStream().close();
        console.destroy();
    }

    @Test(timeout = 60000)
    public void listsTheMigrationDataOfTheSystemAndItsPartitions() throws Exception {
        assertEquals("\u0000inactive_lpar_mobility_capable=1,num_inactive_migrations_supported=4,"
                + "num_inactive_migrations_in_progress=1,active_lpar_mobility_capable=1,num_active_migrations_supported=4,"
                + "num_active_migrations_in_progress=0\n", CommandControllerTest.run(port, "root", "lslparmigr", "-r", "sys", "-m", SRC));
        assertEquals("\u0000name,lpar_id,migration_state\nmig1,3,Not Migrating\n", CommandControllerTest.run(port, "root",
                "lslparmigr", "-r", "lpar", "-m", SRC, "-F", "name,lpar_id,migration_state", "--header", "--filter", "lpar_ids=3"));
    }

    @Test(timeout = 60000)
    public void validatesTheMigrationAgainstTheDestination() throws Exception {
        assertEquals("\u0000", CommandControllerTest.run(port, "root", "migrlpar", "-o", "v", "-m", SRC, "-t", DEST, "-p", "mig1"));
        assertEquals("\u0001" + msg("LPAR_MIG_SYS_LIMIT", FULL, "active", "2") + "\n",
                CommandControllerTest.run(port, "root", "migrlpar", "-o", "v", "-m", SRC, "-t", FULL, "--id", "3"));
        assertEquals("\u0001" + msg("LPAR_MIG_ID_IN_USE", "3", DEST) + "\n",
                CommandControllerTest.run(port, "root", "migrlpar", "-o", "v", "-m", SRC, "-t", DEST, "-p", "mig1", "-i", "dest_lpar_id=3"));
    }

    @Test(timeout = 60000)
    public void refreshesThePagingDeviceOfARemoteRestartPartition() throws Exception {
        assertEquals("\u0000", CommandControllerTest.run(port, "root", "refdev", "-m", SRC, "-p", "mig1"));
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "REMOTE_RESTART_REFRESH_FAILED")
                + "\npartition other cannot be restarted remotely\n", CommandControllerTest.run(port, "root", "refdev", "-m", DEST, "--id", "3"));
    }

    private static String msg(String key, String... args) {
        return HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", key, null, args);
    }
}
