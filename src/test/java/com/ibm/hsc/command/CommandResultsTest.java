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
 * Commands whose result shows when listed again, through the command-line server of a console
 * process (ManagedSystemConsole) on two systems of the hardware-server stand-in: A ready with the
 * partitions dbserver (1) and webserver (2), B in standby; each one's fields differ.
 */
public class CommandResultsTest {
    private static final String A = "9119-FHB*02RESLTA";
    private static final String B = "9119-FHB*02RESLTB";
    private static final File DUMPS = new File("target/test-dump-results");
    private static Process console;
    private static int port;
    /** What the console process printed: the hardware-server stand-in prints each command it gets. */
    private static final StringBuffer output = new StringBuffer();

    /** The console's id, as the systems know it: its host name. */
    private static String consoleId;

    /** A system; its dump (FSP file 8) holds its 39-character name at byte 24, then the data. */
    private static String system(String address, String name, int runState, String dumpName) {
        String dump = "00".repeat(24) + hex(dumpName + " of " + name);
        return "system " + address + " abc123 " + name + "\nfield GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 " + runState + "\nfield GET_LMB_SIZE LMB_SIZE u16 256\n"
                + "field GET_ALL_VSP_DATA OFFSET u32 0\nfield GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
                + "file 7 1 1048576\nfile 7 2 524288\nfield OPEN_FILE FILE_SIZE u32 524288\nfield OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
                + "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
                // this console (vm) among the system's consoles; a system dump (file 8) whose name is at byte 24
                + "field GET_HMC_INFORMATION HMC_INFO_LIST.0.CONNECTION_STATUS u8 1\nfield GET_HMC_INFORMATION HMC_INFO_LIST.0.TOOL_TYPE u32 1\n"
                + "field GET_HMC_INFORMATION HMC_INFO_LIST.0.HMC_ID bytes " + hex(consoleId) + "\n"
                + "file 8 1 " + dump.length() / 2 + " " + dump + "\nfield GET_FILE_INSTANCE_LIST@8 FILE_INST_LIST.0.FILE_ID u16 8\n"
                + "field GET_FILE_INSTANCE_LIST@8 FILE_INST_LIST.0.SUB_FILE_ID u32 1\n"
                + "field GET_FILE_INSTANCE_LIST@8 FILE_INST_LIST.0.FILE_SIZE u32 " + dump.length() / 2 + "\n"
                + "field OPEN_FILE@8 FILE_SIZE u32 " + dump.length() / 2 + "\nfield OPEN_FILE@8 WRITE_SIZE_LIMIT u32 " + dump.length() / 2 + "\n";
    }

    private static String hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A running dedicated partition: its processors and memory (logical memory blocks), as a change sets them. */
    private static String lpar(int entry, int id, String name, int procs, int newProcs, int lmbs, int newLmbs) {
        String p = "field GET_CURRENT_LPAR_PROCESSING@" + id + " ";
        String m = "field GET_CURRENT_AND_PENDING_LPAR_MEMORY@" + id + " ";
        return "field GET_ALL_VSP_DATA LPAR_VSP_LIST." + entry + ".LPAR_ID u16 " + id + "\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST."
                + entry + ".POWER_STATE u8 2\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST." + entry + ".SRC_DATA string 0\n"
                + "field GET_LPAR_USER_DEFINED_NAME@" + id + " USER_DEFINED_NAME string " + name + "\n"
                + p + "IS_SHARED u8 255\n" + p + "MIN_DEDICATED_PROCS u16 1\n" + p + "DEDICATED_PROCS u16 " + procs + "\n"
                + p + "MAX_DEDICATED_PROCS u16 4\n" + m + "CURRENT_MIN_MEMORY u32 1\n" + m + "CURRENT_MEMORY u32 " + lmbs + "\n"
                + m + "CURRENT_MAX_MEMORY u32 8\nfield GET_RUNTIME_LPAR_MEMORY@" + id + " MEMORY u32 " + lmbs + "\n"
                + "does SET_LPAR_PENDING_DEDICATED_PROCESSORS@" + id + " GET_CURRENT_LPAR_PROCESSING@" + id + " DEDICATED_PROCS u16 " + newProcs + "\n"
                + "does SET_LPAR_PENDING_MEMORY@" + id + " GET_CURRENT_AND_PENDING_LPAR_MEMORY@" + id + " CURRENT_MEMORY u32 " + newLmbs + "\n"
                + "does SET_LPAR_PENDING_MEMORY@" + id + " GET_RUNTIME_LPAR_MEMORY@" + id + " MEMORY u32 " + newLmbs + "\n";
    }

    @BeforeClass
    public static void start() throws Exception {
        consoleId = java.net.InetAddress.getLocalHost().getHostName();
        File data = File.createTempFile("systems", ".txt", new File("target"));
        try (FileWriter w = new FileWriter(data)) {
            w.write(system("127.0.0.51", A, 15, "SYSDUMP.02RESLTA.00000001.20261217.0001") + lpar(0, 1, "dbserver", 2, 3, 4, 6)
                    + lpar(1, 2, "webserver", 1, 2, 2, 1)
                    + "field GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY PROC_UNITS u32 1600\n"
                    + "field GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY MEMORY u32 1000\n"
                    + "field GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY PENDING_MEMORY u32 100\n"
                    + "field GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_PROCESSOR_CAPACITY u16 1600\n"
                    + "field GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_MEMORY_CAPACITY u32 64\n"
                    + "field GET_CURRENT_AND_PENDING_SHARED_PROCESSING_RESOURCES PENDING_PROC_UNITS u32 300\n"
                    + "field GET_PHYP_NODE_CAPABILITIES SRIOV_CAPABLE u8 1\n");
            w.write(system("127.0.0.52", B, 16, "SYSDUMP.02RESLTB.00000002.20261217.0002"));
        }
        DUMPS.mkdirs();
        port = ManagedSystemConsole.freePort();
        console = ManagedSystemConsole.start(data, port, output, "-Dhsc.dump.dir=" + DUMPS.getAbsolutePath(),
                "-Dhsc.execWithPrivilege=" + new File("stubs/bin/runAsRoot").getAbsolutePath(),
                "PATH=" + new File("stubs/bin").getAbsolutePath() + ":" + System.getenv("PATH"));
    }

    @AfterClass
    public static void stop() throws Exception {
        console.getOutputStream().close();
        console.destroy();
    }

    private static String run(String... words) throws Exception {
        return CommandControllerTest.run(port, "root", words);
    }

    /** Whether the console process printed the text, within 10 seconds. */
    private static boolean sent(String text) throws InterruptedException {
        for (int i = 0; i < 100 && output.indexOf(text) < 0; i++) {
            Thread.sleep(100);
        }
        return output.indexOf(text) >= 0;
    }

    @Test(timeout = 60000)
    public void changesShowWhenListedAgain() throws Exception {
        // the partitions' processors and memory as the hypervisor reports them after the change
        assertEquals("\u0000", run("chhwres", "-r", "proc", "-m", A, "-o", "a", "--id", "1", "--procs", "1"));
        assertEquals("\u00001,3\n2,1\n", run("lshwres", "-r", "proc", "--level", "lpar", "-m", A, "-F", "lpar_id,cur_alloc_procs"));
        assertEquals("\u0000", run("chhwres", "-r", "mem", "-m", A, "-o", "a", "--id", "1", "-q", "512"));
        assertEquals("\u0000", run("chhwres", "-r", "mem", "-m", A, "-o", "r", "--id", "2", "-q", "256"));
        assertEquals("\u00001,1536\n2,256\n", run("lshwres", "-r", "mem", "--level", "lpar", "-m", A, "-F", "lpar_id,cur_alloc_mem"));
        // system profiles with their partition profiles
        for (String[] prof : new String[][] { { "prof1", "dbserver" }, { "prof2", "webserver" } }) {
            assertEquals("\u0000", run("mksyscfg", "-r", "prof", "-m", A, "-i", "name=" + prof[0] + ",lpar_name=" + prof[1] + ",min_mem=256,desired_mem=512,max_mem=1024"));
        }
        assertEquals("\u0000", run("mksyscfg", "-r", "sysprof", "-m", A, "-i", "name=all,\"lpar_names=dbserver,webserver\",\"profile_names=prof1,prof2\""));
        assertEquals("\u0000", run("mksyscfg", "-r", "sysprof", "-m", A, "-i", "name=db,lpar_names=dbserver,profile_names=prof1"));
        String list = run("lssyscfg", "-r", "sysprof", "-m", A, "-F", "name,part_names,prof_names");
        assertTrue(list, list.contains("\nall,\"dbserver,webserver\",\"prof1,prof2\"\n") && list.contains("db,dbserver,prof1\n"));
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", null, new String[] { "-m" }) + "\n",
                run("lssyscfg", "-r", "sysprof"));
        // the extended functions' warning of a new save area, kept in its registry
        assertEquals("\u0000console_id=" + consoleId + ",extended_functions=\n", run("lscomgmt", "-m", A, "-t", "all"));
        assertEquals("\u0000", run("chcomgmt", "-m", A, "-f", "veth_vsi", "-w", "0"));
        assertEquals("\u0000veth_vsi,0\nvswitch_vepa,1\n", run("lscomgmt", "-m", A, "-t", "local", "-F", "function_name,warning_indicator"));
    }

    @Test(timeout = 60000)
    public void commandsSendAndListWhatTheySay() throws Exception {
        // SR-IOV: the tuning buffer and a logical port of the -a attributes
        assertEquals("\u0000", run("chtunecfg", "-m", A, "-r", "sriov", "-o", "s", "--id", "1", "-i", "data_type=0,buffer=0A0B0C"));
        assertTrue(output.toString(), sent("command SET_SRIOV_TUNING_BUFFER target 1 args 1 0 0A0B0C"));
        assertEquals("\u0000", run("hwdbg", "-m", A, "-r", "sriov", "-o", "s", "--force", "-p", "webserver", "-a", "logical_port_id=27004002,adapter_id=2"));
        assertTrue(output.toString(), sent("command SET_SRIOV_LOGICAL_PORT target 1 args 27004002 2 2 0"));
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "REQUIRED_ATTRIBUTE_ERROR", null, new String[] { "adapter_id" }) + "\n",
                run("hwdbg", "-m", A, "-r", "sriov", "-o", "s", "--force", "--id", "1", "-a", "logical_port_id=5"));
        // the partition's name in the terminal's request
        assertTrue(run("mkvterm", "-m", A, "--id", "2").endsWith(" 2*" + A + " 0 webserver\n"));
        // B is in standby: its partition configuration may be cleared
        String states = run("lssyscfg", "-r", "sys", "-F", "internal_name,cec_state,state");
        assertTrue(states, states.contains(A + ",1,Operating\n") && states.contains(B + ",17,Standby\n"));
        String prompt = "\u00025" + HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LPCFGOP_CLEAR_CONFIRMATION") + " ";
        assertEquals(prompt + "\u0000", CapacityAndServiceCommandsTest.answer(port, prompt, "1", "lpcfgop", "-m", B, "-o", "clear"));
        assertTrue(output.toString(), sent("command CLEAR_LPAR_CONFIGURATION")
                && output.toString().matches("(?s).*vport=2 [^\n]*\n  command CLEAR_LPAR_CONFIGURATION .*"));
        // the system's dump is written to the dump folder of the setting
        String name = "SYSDUMP.02RESLTA.00000001.20261217.0001";
        File dump = new File(DUMPS, name + ".raw" + (24 + name.length() + (" of " + A).length()) + ".gz");
        dump.delete();
        assertEquals("\u0000" + dump.getAbsolutePath() + "\n", run("getdump", "-m", A, "-t", "sys"));
        try (java.io.InputStream in = new java.util.zip.GZIPInputStream(new java.io.FileInputStream(dump))) {
            assertTrue(new String(in.readAllBytes()).endsWith(name + " of " + A));
        }
    }
}
