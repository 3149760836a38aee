package com.ibm.hsc.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.io.File;
import java.io.FileWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The commands on systems, partitions, profiles, frames and connections, through the command-line
 * server of a console process (ManagedSystemConsole) on the systems of the hardware-server stand-in.
 */
public class SystemCommandsTest {
    private static Process console;
    private static int port;
    private static final String SYS = "9119-FHB*02SYSTS";
    private static final String FRAME = "9458-100*99FRMTST";
    private static final String CONN = "8233-E8B*06CONTST";
    private static final String AUTH = "8233-E8B*06AUTHTS";
    private static final StringBuffer output = new StringBuffer();

    @BeforeClass
    public static void start() throws Exception {
        File data = File.createTempFile("systems", ".txt", new File("target"));
        try (FileWriter w = new FileWriter(data)) {
            w.write("system 127.0.0.23 abc123 " + SYS + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                    + ChildRun.partitions(1, 2, 2, 0)
                    + "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string db01\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string web01\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 129\n"
                    + "field GET_PHYP_NODE_CAPABILITIES LPAR_CAPABLE u8 1\n"
                    + "field GET_ALL_IO_UNIT_IDS REMAINING u16 0\nfield GET_ALL_IO_UNIT_IDS IO_UNIT_ID_LIST.0.IO_LOCATION_CODE string U78A0.001.X\n"
                    + "field GET_IO_INFO NUM_BRIDGETS u16 1\nfield GET_IO_INFO IO_BRIDGET_LIST.0.IO_BUS_ID_LIST.0.IO_BUS_ID u16 2\n"
                    + "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.0.DRC_NDX u32 553713680\n"
                    + "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.0.PAR_ID u16 1\n"
                    + "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.1.DRC_NDX u32 553713681\n"
                    + "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.1.PAR_ID u16 2\n"
                    + "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.1.POOL_ID u16 3\nfield GET_LPAR_IO_POOL_CONFIGURATION@1 IO_POOL_LIST list\n"
                    + "field GET_LPAR_IO_POOL_CONFIGURATION@2 IO_POOL_LIST.0.IO_POOL_ID u16 3\n"
                    + "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.DRC_INDEX u32 553713680\nfield GET_IO_SLOT_INFO IO_SLOT_LIST.0.LOC_CODE string C1\n"
                    + "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.DRC_NAME string C1\nfield GET_IO_SLOT_INFO IO_SLOT_LIST.1.DRC_INDEX u32 553713681\n"
                    + "field GET_IO_SLOT_INFO IO_SLOT_LIST.1.LOC_CODE string C2\nfield GET_IO_SLOT_INFO IO_SLOT_LIST.1.DRC_NAME string C2\n"
                    + "field GET_IO_SLOT_LOCK_INFO@553713680 LOCK_OWNER_CLS u8 1\nfield GET_IO_SLOT_LOCK_INFO@553713680 LOCK_OWNER_ID u16 1\n"
                    + "field GET_IO_SLOT_LOCK_INFO@553713680 PEND_LOCK_OWNER_ID u16 2\n"
                    + "field GET_ALL_PHYSICAL_HEA_INFO TOTAL_NUM_ADAPTERS u16 1\nfield GET_ALL_PHYSICAL_HEA_INFO NEXT_OFFSET_TOKEN u16 0\n"
                    + "field GET_ALL_PHYSICAL_HEA_INFO HEA_LIST.0.DRC_INDEX u32 587202560\n"
                    + "field GET_PHYSICAL_HEA_CAPABILITIES_INFO_V2 PORT_GROUP_LIST.0.PORT_GROUP_ID u8 1\n"
                    + "field GET_PHYSICAL_HEA_CAPABILITIES_INFO_V2 PORT_GROUP_LIST.0.NUM_PHYSICAL_PORT u8 1\n"
                    + "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP TOTAL_LOGICAL_PORTS u16 2\n"
                    + "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP NEXT_OFFSET_TOKEN u16 0\n"
                    + heaLogicalPort(0, 587268097, 1, 2) + heaLogicalPort(1, 587268098, 2, 2)
                    + "field GET_HEA_LOGICAL_PORT_SLOT_LOCK_INFO LOGICAL_PORT_LOCK_LIST.0.LOGICAL_PORT_DRC_INDEX u32 587268097\n"
                    + "field GET_HEA_LOGICAL_PORT_SLOT_LOCK_INFO LOGICAL_PORT_LOCK_LIST.0.CURR_OWNER_CLASS u8 1\n"
                    + "field GET_HEA_LOGICAL_PORT_SLOT_LOCK_INFO LOGICAL_PORT_LOCK_LIST.0.CURR_OWNER_ID u16 1\n"
                    + "field GET_CURRENT_LPAR_PROCESSING@1 IS_SHARED u8 255\nfield GET_CURRENT_LPAR_PROCESSING IS_SHARED u8 0\n"
                    + "field GET_PENDING_LPAR_PROCESSING@1 IS_SHARED u8 255\nfield GET_PENDING_LPAR_PROCESSING@1 DEDICATED_PROCS u16 2\n"
                    + "field GET_PENDING_LPAR_PROCESSING@1 IS_UNCAPPED u8 0\nfield GET_PENDING_LPAR_PROCESSING IS_UNCAPPED u8 1\n"
                    + "field GET_PENDING_LPAR_PROCESSING IS_SHARED u8 0\nfield GET_PENDING_LPAR_PROCESSING SHARED_PROCS u32 80\n"
                    + "field GET_LPAR_MSP_ATTRIBUTE@1 MSP_ATTRIBUTE u8 1\nfield GET_LPAR_MSP_ATTRIBUTE@2 MSP_ATTRIBUTE u8 0\n"
                    + "field GET_PHYP_NODE_CAPABILITIES SHARED_PROC_CAPABLE u8 1\nfield GET_CURRENT_LPAR_PROCESSING VIRTUAL_PROCS u16 1\n"
                    + "field GET_CURRENT_LPAR_PROCESSING MIN_VIRTUAL_PROCS u16 1\nfield GET_CURRENT_LPAR_PROCESSING MAX_VIRTUAL_PROCS u16 4\n"
                    + "field GET_CURRENT_LPAR_PROCESSING SHARED_PROCS u32 50\nfield GET_CURRENT_LPAR_PROCESSING MIN_SHARED_PROCS u32 10\n"
                    + "field GET_CURRENT_LPAR_PROCESSING MAX_SHARED_PROCS u32 400\nfield GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY PROC_UNITS u32 1600\n"
                    + "field GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V3 MAX_SUPPORTED_VIRT_PROCS u16 64\nfield GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_PROCESSOR_CAPACITY u16 1600\n"
                    + "field GET_CURRENT_AND_PENDING_SHARED_PROCESSING_RESOURCES PENDING_PROC_UNITS u32 300\n"
                    + "field GET_LMB_SIZE LMB_SIZE u16 256\nfield GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MEMORY u32 16\n"
                    + "field GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MIN_MEMORY u32 4\nfield GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MAX_MEMORY u32 64\n"
                    + "field GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY MEMORY u32 256\nfield GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY PENDING_MEMORY u32 64\n"
                    + "field GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_MEMORY_CAPACITY u32 256\n"
                    + "field GET_PHYP_NODE_CAPABILITIES COD_PERMANENT_PROC_CAPABLE u8 1\n"
                    + "field GET_PHYP_NODE_CAPABILITIES LPAR_POWER_MGMT_CAPABLE u8 1\nfield GET_PHYP_NODE_CAPABILITIES SRIOV_CAPABLE u8 1\n"
                    + "field GET_INTERFACE_CAPABILITIES GET_REDUNDANT_FSP_INFO_V5_SUPPORTED u8 1\n"
                    + "field GET_INTERFACE_CAPABILITIES PCIE_TOPOLOGY_SUPPORTED u8 1\nfield MM_GET_IO_HUBS RETURN_CODE u16 0\n"
                    + "field MM_GET_IO_HUBS MM_IO_HUB_LIST.0.HUB_TYPE u8 4\nfield MM_GET_IO_HUBS MM_IO_HUB_LIST.0.HUB_DRC_INDEX u32 536870913\n"
                    + "field GET_PCIE_LINK_TOPOLOGY RETURN_CODE u16 0\nfield GET_PCIE_LINK_TOPOLOGY PCIE_LINK_STRUCT_LIST.0.LINK_ID u32 7\n"
                    + "field GET_REDUNDANT_FSP_INFO_V5 PRIMARY_FRU_LOCATION_CODE string U78A0.001-P1-C1\n"
                    + "field GET_REDUNDANT_FSP_INFO_V5 SEC_FSP_STATUS u8 0\n"
                    + "field GET_HMC_INFORMATION HMC_INFO_LIST.0.CONNECTION_STATUS u8 1\n"
                    + "field GET_HMC_INFORMATION HMC_INFO_LIST.0.HMC_ID bytes " + ChildRun.hex(java.net.InetAddress.getLocalHost().getHostName()) + "\n"
                    + "field QUERY_POWER_SAVING_MODE PLATFORM_SUPPORT_FLAG u8 1\n"
                    + "field QUERY_POWER_SAVING_MODE CUR_POWER_SAVING_MODE u8 1\n"
                    + "field QUERY_POWER_SAVING_MODE REQ_POWER_SAVING_MODE u8 0\n"
                    + "field GET_PHYSICAL_PROC_POOL_ATTRIBS POWER_MGMT_MODE u8 0\nfield GET_LPAR_POWER_MANAGEMENT_MODE@2 POWER_MGMT_MODE u8 1\n"
                    + "field MM_GET_SPCN_LOOP_STATUS LOOP_STATUS u32 1\nfield GET_POWER_FAULT_STATUS_REQUEST RETURN_CODE u16 0\n"
                    + "field GET_POWER_FAULT_STATUS_REQUEST FAULT_STATUS u8 2\nfield GET_POWER_FAULT_STATUS_REQUEST TOTAL_LENGTH u32 0\n"
                    + "field GET_POWER_FAULT_STATUS_REQUEST ENTRY_NUM u16 0\n"
                    + "field GET_SYSATTN_LED@1 LED u8 2\nfield GET_LPAR_SYSATTN_LED@1 LED u8 1\nfield GET_LPAR_SYSATTN_LED@2 LED u8 0\n"
                    + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.0.SLOT_DEFINITION_STATE u8 129\n"
                    + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.1.SLOT_DEFINITION_STATE u8 129\n"
                    + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.2.SLOT_DEFINITION_STATE u8 0\n"
                    + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.3.SLOT_DEFINITION_STATE u8 0\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@3 SLOT_DEFINITION_STATE u8 0\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@4 SLOT_DEFINITION_STATE u8 0\n"
                    + "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
                    + "file 7 1 524288\nfile 7 2 524288\nfield OPEN_FILE FILE_SIZE u32 524288\nfield OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
                    + "system 127.0.0.25 abc123 " + CONN + "\nfield GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                    + "system 127.0.0.26 abc123 " + AUTH + "\nremoved\n"
                    + "system 127.0.0.24 abc123 " + FRAME + "\nframe\nfield GET_BPC_STATE STATE u8 1\n"
                    + "field GET_FRAME_NUMBER FRAME_NUMBER u16 7\nfield GET_BPC_NAME NAME string rack07\n"
                    + "does SET_BPC_NAME@rack08 GET_BPC_NAME NAME string rack08\n"
                    + "field BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_ID u8 0\nfield BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_ID u8 1\nfield BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_TYPE u8 0\nfield BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_STATUS u16 256\n"
                    + "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_TYPE u8 4\nfield BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_STATUS u16 1\n"
                    + "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_LOC_CODE string U78A9.001.FRM07-C1\n"
                    + "field BPA_GET_FRAME_INFO CAGE_LIST.2.CAGE_ID u8 2\nfield BPA_GET_FRAME_INFO CAGE_LIST.2.CAGE_TYPE u8 16\n"
                    + "field BPA_GET_FRAME_INFO CAGE_LIST.2.CAGE_STATUS u16 1\nfield BPA_GET_FRAME_INFO CAGE_LIST.2.CAGE_LOC_CODE string U9119.FHB.02SYSTS-P1\n"
                    + "field GET_CEC_ENVIRONMENTAL_INFO ENV_INFO_LIST.0.VALUE u8 27\n"
                    + "field GET_ENVIRONMENTAL_INFO ENV_INFO_LIST.0.VALUE u16 208\nfield GET_ENVIRONMENTAL_INFO ENV_INFO_LIST.1.VALUE u16 209\n"
                    + "field GET_ENVIRONMENTAL_INFO ENV_INFO_LIST.2.VALUE u16 207\nfield GET_ENVIRONMENTAL_INFO ENV_INFO_LIST.3.VALUE u16 12\n"
                    + "field GET_ENVIRONMENTAL_INFO ENV_INFO_LIST.4.VALUE u16 11\nfield GET_ENVIRONMENTAL_INFO ENV_INFO_LIST.5.VALUE u16 13\n");
        }
        // the connection commands take an address (mksysconn --ip) and remove a system (rmsysconn -o remove)
        try (FileWriter w = new FileWriter("target/test-hmc.properties")) {
            w.write("BypassDirDiscovery=true\n");
        }
        port = ManagedSystemConsole.freePort();
        // a manufacturing console: its mmhmccmd (here the test file) is there
        console = ManagedSystemConsole.start(data, port, output, "-Dhsc.hmc.properties=target/test-hmc.properties",
                "-Dhsc.mmhmccmd=target/test-hmc.properties", "-Dhsc.mmsetfsp=stubs/bin/mmsetfsp");
    }

    /** Entry i of the port group's logical ports: its DRC index, partition (its current owner) and pending owner. */
    private static String heaLogicalPort(int i, int drcIndex, int lpar, int pending) {
        String p = "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_." + i + ".";
        return p + "DRC_INDEX u32 " + drcIndex + "\n" + p + "LPAR_ID u16 " + lpar + "\n" + p + "CURR_OWNER_CLASS u8 1\n" + p + "CURR_OWNER_ID u16 " + lpar + "\n"
                + p + "PENDING_OWNER_CLASS u8 1\n" + p + "PENDING_OWNER_ID u16 " + pending + "\n" + p + "DRC_NAME string HEA-lp" + i + "\n";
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

    /** Whether the console process printed the text, within 10 seconds. */
    private static boolean sent(String text) throws InterruptedException {
        for (int i = 0; i < 100 && output.indexOf(text) < 0; i++) {
            Thread.sleep(100);
        }
        return output.indexOf(text) >= 0;
    }

    /** The rows of the command, once the partitions (read in the background) are there. */
    private static String partitions(String... words) throws Exception {
        String list = null;
        for (int i = 0; i < 50 && (list == null || !list.contains("web01")); i++) {
            Thread.sleep(i == 0 ? 0 : 100);
            list = run(words);
        }
        return list;
    }

    @Test(timeout = 60000)
    public void systemDataAndPowerManagement() throws Exception {
        // the service processor's capabilities name GET_REDUNDANT_FSP_INFO_V5
        assertEquals("\u0000LocCode=U78A0.001-P1-C1,Role=primary,State=4\n", run("lsfru", "-t", "sp", "-m", SYS));
        // GetCecListData: the power saver modes of QUERY_POWER_SAVING_MODE
        assertEquals("\u0000serial_num,curr_power_saver_mode,desired_power_saver_mode\n02SYSTS,enabled,disabled\n",
                run("lspwrmgmt", "-r", "sys", "-m", SYS, "-F", "serial_num,curr_power_saver_mode,desired_power_saver_mode", "--header"));
        assertEquals("\u0000", run("chpwrmgmt", "-m", SYS, "-r", "sys", "-o", "enable"));
        // chcomgmt: its status on success, as its neighbours
        assertEquals("\u0000", run("chcomgmt", "-m", SYS, "-f", "veth_vsi", "-w", "1"));
        assertTrue(output.toString(), sent("command SET_POWER_SAVING_MODE target 0 args 01"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "INVALID_PARM_VALUE", "-o") + "\n",
                run("chpwrmgmt", "-m", SYS, "-r", "sys", "-o", "on"));
        // the physical processor pool's and a partition's power saver modes
        assertEquals("\u0000power_saver_mode=disabled\n", run("lspwrmgmt", "-r", "pool", "-m", SYS));
        assertTrue(partitions("lspwrmgmt", "-r", "lpar", "-m", SYS, "-F", "name,lpar_id").startsWith("\u0000db01,1\nweb01,2\n"));
        // the hypervisor's capacity on demand capabilities
        assertEquals("\u0000true,false\n", run("lssyscfg", "-r", "sys", "-m", SYS, "-F", "cod_permanent_proc_capable,cod_on_off_proc_capable"));
        assertEquals("\u0000", run("chpwrmgmt", "-m", SYS, "-r", "pool", "-o", "set", "-a", "power_saver_mode=enabled"));
        assertTrue(output.toString(), sent("command SET_PHYSICAL_PROC_POOL_ATTRIBS target 1 args 1"));
        partitions("lssyscfg", "-r", "lpar", "-m", SYS, "-F", "user_defined_name");
        assertEquals("\u0000", run("chpwrmgmt", "-m", SYS, "-r", "lpar", "-o", "set", "-p", "db01", "-a", "power_saver_mode=enabled"));
        assertTrue(output.toString(), sent("command SET_LPAR_POWER_MANAGEMENT_MODE target 1 args 1 1"));
        // the partitions' modes: db01's as just set, web01's as the hypervisor gives it
        assertTrue(run("lspwrmgmt", "-r", "lpar", "-m", SYS, "-F", "name,power_saver_mode").startsWith("\u0000db01,enabled\nweb01,enabled\n"));
        // the extended functions of the system that this console supports
        assertEquals("\u0000function_name,supported\nveth_vsi,1\nvswitch_vepa,1\n",
                run("lscomgmt", "-m", SYS, "-t", "local", "-F", "function_name,supported", "--header"));
        // the PCIe topology: the service processor's capability, its hubs' links
        assertEquals("\u0000=== CEC State : 1 ===\n=== PCIE TOPOLOGY ON MANAGED SYSTEM " + SYS + " ===\nPCIEDataBean[LinkId=7]\n",
                run("pcietopology", "-m", SYS));
        // the SR-IOV adapter of a slot set unassigned (the hypervisor is SR-IOV capable); a slot id that is none
        assertEquals("\u0000", run("hwdbg", "-m", SYS, "-r", "sriov", "-o", "r", "-a", "slot_id=21010010"));
        assertTrue(output.toString(), sent("command SET_SRIOV_ADAPTER target 1 args 21010010 3 65535 0"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", "slot_id") + "\n",
                run("hwdbg", "-m", SYS, "-r", "sriov", "-o", "r", "-a", "slot_id=xyz"));
        // the partitions' state (2 running, 0 not activated), mover service partition attribute and pending sharing mode
        String list = partitions("lssyscfg", "-r", "lpar", "-m", SYS, "-F", "lpar_id,user_defined_name,state,msp,pend_sharing_mode");
        assertTrue(list, list.startsWith("\u00001,db01,2,1,0\n2,web01,0,0,1\n"));
    }

    @Test(timeout = 60000)
    public void partitionsProfilesAndFrames() throws Exception {
        partitions("lssyscfg", "-r", "lpar", "-m", SYS, "-F", "user_defined_name");
        // a partition with its first profile, in the free slot 3; a profile of partition db01; a system profile
        assertEquals("\u0000", run("mksyscfg", "-r", "lpar", "-m", SYS, "-i", "name=new1,lpar_id=3,lpar_env=aixlinux,profile_name=p1,min_mem=256"));
        assertEquals("\u0000", run("mksyscfg", "-r", "prof", "-m", SYS, "-i", "name=prof1,lpar_name=db01,min_mem=512,desired_mem=1024"));
        assertEquals("\u0000", run("mksyscfg", "-r", "sysprof", "-m", SYS, "-i", "name=sp1,lpar_names=new1,profile_names=p1"));
        String profiles = run("lssyscfg", "-r", "prof", "-m", SYS, "-F", "name,lpar_name,min_mem");
        assertTrue(profiles, profiles.contains("p1,new1,256\n") && profiles.contains("prof1,db01,512\n"));
        // a profile renamed and changed
        assertEquals("\u0000", run("chsyscfg", "-r", "prof", "-m", SYS, "-i", "name=prof1,lpar_name=db01,new_name=prof2,desired_mem=768"));
        assertTrue(run("lssyscfg", "-r", "prof", "-m", SYS, "-F", "name,lpar_name,desired_mem").contains("prof2,db01,768\n"));
        // partition web01's current memory (16 blocks of 256 MB) and processor mode (shared pool 0) saved as its profile
        assertEquals("\u0000", run("mksyscfg", "-r", "prof", "-o", "save", "-m", SYS, "-p", "web01", "-n", "now"));
        assertTrue(run("lssyscfg", "-r", "prof", "-m", SYS, "-F", "name,lpar_name,desired_mem,proc_type").contains("now,web01,4096,0\n"));
        // a name that a partition of the system has, with an explicit id
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "CREATE_PARTITION_NAME_ERROR", "web01") + "\n"
                + msg("HSCCIMExceptionBundle", "05DE", "web01") + "\n",
                run("mksyscfg", "-r", "lpar", "-m", SYS, "-i", "name=web01,lpar_id=4,lpar_env=aixlinux,profile_name=p1"));
        // the frame's bean: the keys of the mask bits its provider reads, and its cages
        String frame = run("lssyscfg", "-r", "frame", "-F", "internal_name,frame_number,user_defined_name");
        assertEquals("\u0000" + FRAME + ",7,rack07\n", frame);
        for (int i = 0; i < 50 && !frame.contains("LocCode=U78A9.001.FRM07-C1"); i++) {
            Thread.sleep(100);
            frame = run("lssyscfg", "-r", "frame", "-e", FRAME);
        }
        assertTrue(frame, frame.contains("LocCode=U78A9.001.FRM07-C1"));
        // its environment: the BPA's readings, the temperature of the CEC's cage
        assertEquals("\u0000208,12\n", run("lshwinfo", "-r", "frame", "-e", FRAME, "-F", "input_voltage_phases_a_b,input_current_phase_a"));
        assertEquals("\u0000" + SYS + ",U9119.FHB.02SYSTS-P1,27\n", run("lshwinfo", "-r", "sys", "-e", FRAME, "-F", "type_model_serial_num,loc_code,temperature"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "INVALID_PARM_VALUE", "-s") + "\n", run("lshwinfo", "-r", "frame", "-e", FRAME, "-s", "c"));
        // the frame renamed: its object reads the BPA's name again
        assertEquals("\u0000", run("chsyscfg", "-r", "frame", "-e", FRAME, "-i", "new_name=rack08"));
        assertEquals("\u0000rack08\n", run("lssyscfg", "-r", "frame", "-F", "user_defined_name"));
    }

    @Test(timeout = 60000)
    public void systemConnections() throws Exception {
        String conns = run("lssysconn", "-r", "all", "-F", "mtms,ip_address,resource_type");
        assertTrue(conns, conns.contains(CONN + ",127.0.0.25,0\n") && conns.contains(FRAME + ",127.0.0.24,1\n"));
        // removed: its connection and object go; added again by its address
        assertEquals("\u0000", run("rmsysconn", "-m", CONN, "-o", "remove"));
        assertTrue(!run("lssysconn", "-r", "all", "-F", "mtms").contains(CONN) && !run("lssyscfg", "-r", "sys", "-F", "name").contains(CONN));
        assertEquals("\u0000", run("mksysconn", "--ip", "127.0.0.25", "-r", "sys", "--passwd", "abc123"));
        String systems = "";
        for (int i = 0; i < 50 && !systems.contains(CONN); i++) {
            Thread.sleep(100);
            systems = run("lssyscfg", "-r", "sys", "-F", "name");
        }
        assertTrue(systems, systems.contains(CONN) && run("lssysconn", "-r", "all", "-F", "mtms").contains(CONN));
        assertEquals("\u0001" + msg("HSCExceptionBundle", "8018", "nosuch") + "\n", run("rmsysconn", "-m", "nosuch", "-o", "reset"));
    }

    @Test(timeout = 60000)
    public void setsThePasswordsOfASystemThatAsksForAuthentication() throws Exception {
        // the wrong password leaves the system in authentication failed (240): mmsetfsp runs for it (MMPwdEvtHandler, after its 15 seconds)
        assertTrue(run("mksysconn", "--ip", "127.0.0.26", "-r", "sys", "--passwd", "wrong").startsWith("\u0001"));
        for (int i = 0; i < 300 && output.indexOf("running cmd for stubs/bin/mmsetfsp 8233E8B06AUTHTS") < 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(output.toString(), output.indexOf("running cmd for stubs/bin/mmsetfsp 8233E8B06AUTHTS") >= 0);
        // a command it refuses names its state
        assertEquals("\u0001" + msg("HSCCIMExceptionBundle", "0237", "Authentication failed") + "\n", run("lsled", "-r", "sa", "-m", AUTH, "-t", "phys"));
    }

    @Test(timeout = 60000)
    public void attentionLeds() throws Exception {
        assertEquals("\u0000state=on\n", run("lsled", "-m", SYS, "-r", "sa", "-t", "phys"));
        assertEquals("\u0000", run("chled", "-m", SYS, "-r", "sa", "-t", "phys", "-o", "off"));
        assertTrue(output.toString(), sent("command SET_SYSATTN_LED target 0 args 1 0"));
        partitions("lssyscfg", "-r", "lpar", "-m", SYS, "-F", "user_defined_name");
        assertEquals("\u0000db01,1,on\n", run("lsled", "-m", SYS, "-r", "sa", "-t", "virtuallpar", "--filter", "lpar_names=db01", "-F", "lpar_name,lpar_id,state"));
        // a row a partition
        assertEquals("\u0000db01,on\nweb01,off\n", run("lsled", "-m", SYS, "-r", "sa", "-t", "virtuallpar", "-F", "lpar_name,state"));
        assertEquals("\u0000", run("chled", "-m", SYS, "-r", "sa", "-t", "virtuallpar", "-o", "on", "-p", "web01"));
        assertTrue(output.toString(), sent("command SET_LPAR_SYSATTN_LED target 1 args 2 1"));
        assertEquals("\u0001" + msg("HSCExceptionBundle", "8012", "nosuch") + "\n",
                run("lsled", "-m", SYS, "-r", "sa", "-t", "virtuallpar", "--filter", "lpar_names=nosuch"));
    }

    @Test(timeout = 60000)
    public void dynamicMemory() throws Exception {
        partitions("lssyscfg", "-r", "lpar", "-m", SYS, "-F", "user_defined_name");
        // partition db01 has 16 blocks of 256 MB: 512 MB more, then 1024 MB moved to web01
        assertEquals("\u0000", run("chhwres", "-r", "mem", "-m", SYS, "-o", "a", "-p", "db01", "-q", "512"));
        assertTrue(output.toString(), sent("command SET_LPAR_PENDING_MEMORY target 1 args 1 255 4 18 64"));
        assertEquals("\u0000", run("chhwres", "-r", "mem", "-m", SYS, "-o", "m", "-p", "db01", "-t", "web01", "-q", "1024"));
        assertTrue(output.toString(), sent("command SET_LPAR_PENDING_MEMORY target 1 args 1 255 4 12 64")
                && sent("command SET_LPAR_PENDING_MEMORY target 1 args 2 255 4 20 64"));
        // the slot 21010010 (hex) that partition 1 holds and 2 was to hold: its pending lock owner set back
        assertEquals("\u0000", run("rsthwres", "-r", "io", "-m", SYS, "-l", "21010010"));
        assertEquals("\u0000", run("rsthwres", "-r", "io", "-m", SYS, "-l", "0X21010010"));
        assertTrue(output.toString(), sent("command SET_IO_SLOT_PENDING_LOCK_OWNER target 1 args 553713680 1 1"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", "-l") + "\n", run("rsthwres", "-r", "io", "-m", SYS));
        // the I/O slots of the system's units and buses, with the partitions they are assigned to
        assertEquals("\u0000553713681,C2,web01\n", run("lshwres", "-r", "io", "--rsubtype", "slot", "-m", SYS,
                "-F", "drc_index,location,lpar_name", "--filter", "lpar_names=web01"));
        // the partitions' pending processor mode (255 dedicated, else the shared pool) and processing units
        assertEquals("\u0000db01,255,null\nweb01,0,80\n", partitions("lssyscfg", "-r", "lpar", "-m", SYS,
                "-F", "user_defined_name,pend_proc_type,pend_alloc_proc_units"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "INVALID_FILTER_NAME", "bogus") + "\n",
                run("lshwres", "-r", "io", "--rsubtype", "slot", "-m", SYS, "--filter", "bogus=1"));
        // its I/O units with their buses, and its I/O pools with their partitions and slots
        assertEquals("\u0000U78A0.001.X,2\n", run("lshwres", "-r", "io", "--rsubtype", "bus", "-m", SYS, "-F", "drawer_id,bus_id",
                "--filter", "units=U78A0.001.X"));
        assertEquals("\u0000LparIDs=2,LparNames=web01,PoolId=3,SlotIDs=553713681\n",
                run("lshwres", "-r", "io", "--rsubtype", "iopool", "-m", SYS));
        // a slot (DRC index in hex) taken from its partition without asking its operating system
        assertEquals("\u0000", run("chhwres", "-r", "io", "-m", SYS, "-o", "r", "-p", "web01", "-l", "21010011", "--force"));
        assertTrue(output.toString(), sent("command SET_IO_SLOT_OWNER_AND_POOL_ID target 1 args 553713681 65535"));
        // shared processor partition web01 (0.5 processing units): 0.1 more and a virtual processor, then 0.2 less
        assertEquals("\u0000", run("chhwres", "-r", "proc", "-m", SYS, "-o", "a", "-p", "web01", "--procs", "1", "--procunits", "0.1"));
        assertTrue(output.toString(), sent("command SET_LPAR_PENDING_SHARED_PROCESSORS target 1 args 2 0 1 2 4 10 60 400"));
        assertEquals("\u0000", run("chhwres", "-r", "proc", "-m", SYS, "-o", "r", "-p", "web01", "--procunits", "0.2"));
        assertTrue(output.toString(), sent("command SET_LPAR_PENDING_SHARED_PROCESSORS target 1 args 2 0 1 1 4 10 30 400"));
        // more than the hypervisor can give partitions (256 blocks)
        assertEquals("\u0001" + msg("HSCCIMExceptionBundle", "298C", "65536") + "\n",
                run("chhwres", "-r", "mem", "-m", SYS, "-o", "a", "-p", "db01", "-q", "65536"));
    }

    @Test(timeout = 60000)
    public void heaRecovery() throws Exception {
        partitions("lssyscfg", "-r", "lpar", "-m", SYS, "-F", "user_defined_name");
        // adapter 23000000 (hex): its logical port that partition 1 holds and 2 was to hold set back, the other one left
        assertEquals("\u0000", run("rsthwres", "-r", "hea", "-m", SYS, "-l", "23000000"));
        assertTrue(output.toString(), sent("command SET_HEA_LOGICAL_PORT_PENDING_LOCK_OWNER target 1 args 587268097 1 1"));
        assertEquals("\u0001" + msg("HSCCIMExceptionBundle", "2970", "no Host Ethernet Adapter 587202561") + "\n",
                run("rsthwres", "-r", "hea", "-m", SYS, "-l", "23000001"));
        assertTrue(output.toString(), output.indexOf("PENDING_LOCK_OWNER target 1 args 587268098") < 0);
    }

    /** The answer of the RIO server on the port to the request (system, command, argument). */
    private static Object rioRequest(int rioPort, String... request) throws Exception {
        for (int i = 0; i < 50; i++) {
            try (java.net.Socket s = new java.net.Socket("127.0.0.1", rioPort)) {
                java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(s.getOutputStream());
                out.writeObject(request);
                out.flush();
                return new java.io.ObjectInputStream(s.getInputStream()).readObject();
            } catch (java.net.ConnectException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("no RIO server");
    }

    @Test(timeout = 60000)
    public void rioServerGivesTheLoopAndPowerFaultStatus() throws Exception {
        int rioPort = ManagedSystemConsole.freePort();
        new Thread(() -> { try { run("rsMMRioServer", "-start", "" + rioPort); } catch (Exception e) { } }).start();
        assertEquals("[1]", String.valueOf(rioRequest(rioPort, SYS, "getSPCNLoopStatus")));
        assertEquals("[PIPowerFaultStatusRequestBean[ReturnCode=0,FaultStatus=2,CompLocCodes=null,CompStatuses=null]]",
                String.valueOf(rioRequest(rioPort, SYS, "getPowerFaultStatus", "U78A0.001-P1")));
    }
}
