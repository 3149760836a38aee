package com.ibm.hsc.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.io.File;
import java.io.FileWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Commands on the systems of the hardware-server stand-in, through the command-line server of a
 * console process (ManagedSystemConsole): the client of the system -m names, its state.
 */
public class ManagedSystemCommandsTest {
    private static Process console;
    private static int port;
    private static final String SYS = "9119-FHB*02CMDTST";
    /** What the console process printed: the hardware-server stand-in prints each command it gets. */
    private static final StringBuffer output = new StringBuffer();

    @BeforeClass
    public static void start() throws Exception {
        File data = File.createTempFile("systems", ".txt", new File("target"));
        try (FileWriter w = new FileWriter(data)) {
            w.write("system 127.0.0.22 abc123 " + SYS + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                    + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                    + "field GET_ALL_VSP_DATA OFFSET u32 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 2\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 2\n"
                    + "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lp\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 129\n"
                    + "field GET_PLATFORM_INFO BRAND u16 0x4F30\n"
                    + "file 7 2 524288\n"
                    + "field OPEN_FILE FILE_SIZE u32 524288\n"
                    + "field OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
                    + "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
                    + "field GET_CURRENT_LPAR_PROCESSING IS_SHARED u8 255\n"
                    + "field GET_CURRENT_LPAR_PROCESSING MIN_DEDICATED_PROCS u16 1\n"
                    + "field GET_CURRENT_LPAR_PROCESSING DEDICATED_PROCS u16 2\n"
                    + "field GET_CURRENT_LPAR_PROCESSING MAX_DEDICATED_PROCS u16 4\n"
                    + "field GET_PENDING_LPAR_PROCESSING@1 IS_SHARED u8 255\n"
                    + "field GET_PENDING_LPAR_PROCESSING@1 MIN_DEDICATED_PROCS u16 1\n"
                    + "field GET_PENDING_LPAR_PROCESSING@1 DEDICATED_PROCS u16 4\n"
                    + "field GET_PENDING_LPAR_PROCESSING@1 MAX_DEDICATED_PROCS u16 8\n"
                    + "field GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY PROC_UNITS u32 1600\n"
                    + "field GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_PROCESSOR_CAPACITY u16 1600\n"
                    + "field GET_CURRENT_AND_PENDING_SHARED_PROCESSING_RESOURCES PENDING_PROC_UNITS u32 300\n"
                    // four partition slots, 3 free; the save area's file
                    + "field GET_PHYP_NODE_CAPABILITIES LPAR_CAPABLE u8 1\n"
                    + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.0.SLOT_DEFINITION_STATE u8 129\n"
                    + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.1.SLOT_DEFINITION_STATE u8 129\n"
                    + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.2.SLOT_DEFINITION_STATE u8 0\n"
                    + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.3.SLOT_DEFINITION_STATE u8 0\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@3 SLOT_DEFINITION_STATE u8 0\n"
                    + "file 7 2 524288\nfield OPEN_FILE FILE_SIZE u32 524288\nfield OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n");
        }
        port = ManagedSystemConsole.freePort();
        console = ManagedSystemConsole.start(data, port, output);
    }

    @AfterClass
    public static void stop() throws Exception {
        console.getOutputStream().close();
        console.destroy();
    }

    @Test(timeout = 60000)
    public void commandsReachTheSystemAndCheckItsState() throws Exception {
        // the system is ready (1): the clear of the partition configuration needs standby (17)
        String reply = CommandControllerTest.run(port, "root", "lpcfgop", "-m", SYS, "-o", "clear");
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "0227") + "\n", reply);
        assertEquals("\u0000internal_name,cec_state\n" + SYS + ",1\n",
                CommandControllerTest.run(port, "root", "lssyscfg", "-r", "sys", "-F", "internal_name,cec_state", "--header"));
        assertEquals("\u0000", CommandControllerTest.run(port, "root", "lssyscfg", "-r", "sys", "-F", "internal_name", "--filter", "names=other"));
        reply = CommandControllerTest.run(port, "root", "pcietopology", "-m", SYS);
        assertTrue(reply, reply.contains("CEC State : 1") && reply.contains("NOT SUPPORTED ON MANAGED SYSTEM " + SYS));
        // a method provider's failure names the method that failed (the image's size is not in the reply)
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "1585", null, new String[] { "DumpLPARConfiguration" }) + "\n",
                CommandControllerTest.run(port, "root", "lpcfgop", "-m", SYS, "-o", "dump"));
    }

    /** Whether the console process printed the text, within 10 seconds (its output reaches this process a moment later). */
    private static boolean sent(String text) throws InterruptedException {
        for (int i = 0; i < 100 && output.indexOf(text) < 0; i++) {
            Thread.sleep(100);
        }
        return output.indexOf(text) >= 0;
    }

    @Test(timeout = 60000)
    public void configurationAndResourceCommands() throws Exception {
        // chsyscfg renames the system through its instance provider, which sends the name to the system
        String reply = CommandControllerTest.run(port, "root", "chsyscfg", "-r", "sys", "-m", SYS, "-i", "new_name=sysA");
        assertEquals("\u0000", reply);
        assertTrue(output.toString(), sent("command SET_CEC_NAME target 0 args sysA"));
        // the system's partitions are read in the background after it is added
        String list = null;
        for (int i = 0; i < 50 && (list == null || !list.contains("2,lp")); i++) {
            Thread.sleep(i == 0 ? 0 : 100);
            list = CommandControllerTest.run(port, "root", "lshwres", "-r", "proc", "--level", "lpar", "-m", SYS, "-F", "lpar_id,user_defined_name", "--header", "--filter", "lpar_ids=2");
        }
        assertEquals("\u0000lpar_id,user_defined_name\n2,lp\n", list);
        // partition 2 renamed through its instance provider, which sends the name to the hypervisor
        assertEquals("\u0000", CommandControllerTest.run(port, "root", "chsyscfg", "-r", "lpar", "-m", SYS, "-i", "lpar_id=2,new_name=web01"));
        assertTrue(output.toString(), sent("command SET_LPAR_USER_DEFINED_NAME target 1 args 2 web01"));
        assertEquals("\u00001,lp\n2,web01\n", CommandControllerTest.run(port, "root", "lssyscfg", "-r", "lpar", "-m", SYS, "-F", "lpar_id,user_defined_name"));
        // a pSeries system (GET_PLATFORM_INFO BRAND 0x4F30) takes no OS/400 partition (definition state 129) as its service partition:
        // the provider's message names the partition
        reply = CommandControllerTest.run(port, "root", "chsyscfg", "-r", "sys", "-m", SYS, "-i", "service_lpar_id=2");
        assertEquals("\u0001Change system error: " + SYS + "\n" + HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "0242", null, new String[] { "web01" }) + "\n", reply);
        // one of partition 1's two processors moves to partition 2 (3 of at most 4)
        assertEquals("\u0000", CommandControllerTest.run(port, "root", "chhwres", "-r", "proc", "-m", SYS, "-o", "m", "--id", "1", "--tid", "2", "--procs", "1"));
        assertTrue(output.toString(), sent("command SET_LPAR_PENDING_DEDICATED_PROCESSORS target 1 args 1 1 1 4")
                && sent("command SET_LPAR_PENDING_DEDICATED_PROCESSORS target 1 args 2 1 3 4"));
        // partition 1's pending processors (4) set back to its current ones (2)
        assertEquals("\u0000", CommandControllerTest.run(port, "root", "rsthwres", "-r", "proc", "-m", SYS, "--id", "1"));
        assertTrue(output.toString(), sent("command SET_LPAR_PENDING_DEDICATED_PROCESSORS target 1 args 1 1 2 8"));
        // the partition of an id the system does not have; a move without its target
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8011", null, new String[] { "7" }) + "\n",
                CommandControllerTest.run(port, "root", "chsyscfg", "-r", "lpar", "-m", SYS, "-i", "lpar_id=7,new_name=web"));
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", null, new String[] { "-t | --tid" }) + "\n",
                CommandControllerTest.run(port, "root", "chhwres", "-r", "proc", "-m", SYS, "-o", "m", "-p", "lp", "--procs", "1"));
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "INVALID_ATTRIBUTE", null, new String[] { "bogus" }) + "\n",
                CommandControllerTest.run(port, "root", "mksyscfg", "-r", "lpar", "-m", SYS, "-i", "name=new1,lpar_env=aixlinux,profile_name=p1,bogus=1"));
    }

    @Test(timeout = 60000)
    public void mksyscfgCreatesAPartitionInAFreeSlot() throws Exception {
        // PIPartitionInstProv2.createPartition: the lowest free id (3) of the system's NumLPARSlots (4)
        assertEquals("\u0000", CommandControllerTest.run(port, "root", "mksyscfg", "-r", "lpar", "-m", SYS, "-i", "name=web,lpar_env=aixlinux,profile_name=p1"));
        assertTrue(output.toString(), output.indexOf("command SET_LPAR_SLOT_DEFINITION_STATE target 1 args 3 1 0") >= 0);
        assertTrue(CommandControllerTest.run(port, "root", "lssyscfg", "-r", "lpar", "-m", SYS, "-F", "lpar_id,user_defined_name").endsWith("3,web\n"));
        // its name is now taken
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CREATE_PARTITION_NAME_ERROR", null, new String[] { "web" }) + "\n"
                + HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "05DE", null, new String[] { "web" }) + "\n",
                CommandControllerTest.run(port, "root", "mksyscfg", "-r", "lpar", "-m", SYS, "-i", "name=web,lpar_env=aixlinux,profile_name=p1"));
    }
}
