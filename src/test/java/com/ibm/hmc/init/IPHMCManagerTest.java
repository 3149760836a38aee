package com.ibm.hmc.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.CodType;
import com.ibm.dpsm.api.data.FodType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.ResourceType;
import com.ibm.dpsm.api.data.UtilizationReportType;
import com.ibm.dpsm.api.data.UtilizationResourceType;
import com.ibm.dpsm.api.keys.BpaPowerStatusResultProperty;
import com.ibm.dpsm.api.keys.BpaPrivateServiceNetworkProperty;
import com.ibm.dpsm.api.keys.CECEnvironmentalProperty;
import com.ibm.dpsm.api.keys.CodBillingInfoProperty;
import com.ibm.dpsm.api.keys.CodHistoryLogEntryProperty;
import com.ibm.dpsm.api.keys.CodMemInfoProperty;
import com.ibm.dpsm.api.keys.CodOrderInfoProperty;
import com.ibm.dpsm.api.keys.CodSharedProcPoolUtilizationProperty;
import com.ibm.dpsm.api.keys.FillDrainToolResult;
import com.ibm.dpsm.api.keys.FodCodeInfoProperty;
import com.ibm.dpsm.api.keys.FodHistoryLogEntryProperty;
import com.ibm.dpsm.api.keys.FrameCageProperty;
import com.ibm.dpsm.api.keys.FrameEnvironmentalProperty;
import com.ibm.dpsm.api.keys.LEDProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.LogFlagsProperty;
import com.ibm.dpsm.api.keys.PlatformEventLogProperty;
import com.ibm.dpsm.api.keys.VlanTrafficStatisticsProperty;
import com.ibm.dpsm.api.keys.RioNodeProperty;
import com.ibm.dpsm.api.keys.SysUtilEventProperty;
import com.ibm.dpsm.api.ops.FrameManagement;
import com.ibm.dpsm.api.ops.FunctionOnDemandManagement;
import com.ibm.dpsm.api.ops.RioTopologyManagement;
import com.ibm.dpsm.api.ops.VlanTrafficStatisticsManagement;
import com.ibm.dpsm.api.data.LEDType;
import com.ibm.dpsm.api.data.LogListType;
import com.ibm.dpsm.api.data.LockAction;
import com.ibm.dpsm.api.runtime.FFDCManager;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.FspLockType;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.data.NotificationEventType;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.PrimaryState;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.data.SystemManagementType;
import com.ibm.dpsm.api.data.WBNotificationEventType;
import com.ibm.dpsm.api.ops.CapacityOnDemandManagement;
import com.ibm.dpsm.api.ops.ConsoleEventNotificationManagement;
import com.ibm.dpsm.api.ops.EventNotificationListener;
import com.ibm.dpsm.api.ops.EventNotificationManagement;
import com.ibm.dpsm.api.ops.FSPSupplimentalLocks;
import com.ibm.dpsm.api.ops.ManagerManagement;
import com.ibm.dpsm.api.ops.SystemManagement;
import com.ibm.dpsm.api.ops.UtilizationDataManagement;
import com.ibm.dpsm.api.rest.RESTRPCClient;
import com.ibm.dpsm.api.keys.CodActivationIncrementProperty;
import com.ibm.dpsm.api.keys.CodProcInfoProperty;
import com.ibm.dpsm.api.keys.ConnectionStatus;
import com.ibm.dpsm.api.keys.ManagedSystemCapability;
import com.ibm.dpsm.api.keys.ManagedSystemProperty;
import com.ibm.dpsm.api.keys.UtilizationConfigProperty;
import com.ibm.dpsm.api.runtime.CRNotificationEventType;
import com.ibm.dpsm.api.runtime.DiscoveryManagement;
import com.ibm.dpsm.api.runtime.PlatformEventLogManagement;
import com.ibm.dpsm.api.runtime.impl.CoreRuntimeDiagnostics;
import com.ibm.dpsm.idp.client.IdpRemoteClientState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.indication.client.HSCCltAuthenticatorKey;
import com.ibm.hwmca.fw.log.LoggerNativeHook;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.IntStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The README start, once, against the hardware-server stand-in with two systems: the Manager
 * starts IPHMCManager (console manager, command controller, model, remote-call server) and is
 * ready; the remote-call services answer through RESTRPCClient.lookup.
 */
public class IPHMCManagerTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static Process hardwareServer;
    private static Process program;
    private static final StringBuffer trace = new StringBuffer();
    private static String rest;
    private static Thread reader;
    private static int commandPort;

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static String java() {
        return System.getProperty("java.home") + "/bin/java";
    }

    @BeforeClass
    public static void start() throws Exception {
        File systems = folder.newFile("systems.txt");
        try (FileWriter w = new FileWriter(systems)) {
            w.write("system 127.0.0.2 abc123 9119-FHB*02ABCDE\n"
                    + "field GET_PROCESSOR_FEATURE_CODE FEATURE_CODE string EPAD\nfield GET_LMB_SIZE LMB_SIZE u16 256\n"
                    + "field GET_RECOMMENDED_HPT_RATIO HPT_RATIO u8 6\n"
                    + "field GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM MIN_MEMORY u32 16\n"
                    + "field SET_HMC_LOCKS_V2 REQ_ID u32 7\nfield GET_INTERFACE_CAPABILITIES MESSAGE_PASSING_CAPABLE u8 1\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                    + "field GET_CURRENT_FSP_LOG_ENTRY_ID LOG_ENTRY_ID u32 42\nfield GET_CURRENT_FSP_LOG_ENTRY_ID PLID u32 7\n"
                    + "field GET_LIST_OFPLATFORM_EVENTS_LOG_EVENTS ENTRY_COUNT u16 1\nfield GET_LIST_OFPLATFORM_EVENTS_LOG_EVENTS EVT_LOG_ID_LIST.0.LOG_ENTRY_ID u32 41\n"
                    + "field GET_LIST_OFPLATFORM_EVENTS_LOG_EVENTS EVT_LOG_ID_LIST.0.PLID u32 6\n"
                    + "field GET_COD_PROCESSOR_INFO PERM_LICENSED_PROCS u32 8\n"
                    + "field GET_ONOFF_COD_PROCESSOR_INFO CURR_ONOFF_PROCS_IN_USE u32 2\n"
                    + "field GET_PHYP_NODE_CAPABILITIES COD_PERMANENT_PROC_CAPABLE u8 1\nfield GET_PHYP_NODE_CAPABILITIES COD_ON_OFF_PROC_CAPABLE u8 1\n"
                    + "field GET_ACTIVATION_INCREMENTS ONOFF_MEMORY_INCREMENT u16 4\n"
                    + "field GET_COD_MEMORY_INFO TOT_INSTALLED_MEM u32 64\nstatus GET_ONOFF_COD_MEMORY_INFO 6\nstatus GET_TRIAL_COD_MEMORY_INFO 6\n"
                    + "field GET_ONOFF_COD_PROC_BILLING_INFO FORMAT u8 1\nfield GET_ONOFF_COD_PROC_BILLING_INFO REQUESTED_DAYS string 30\n"
                    + "field GET_COD_ORDER_INFO FORMAT u8 1\nfield GET_COD_ORDER_INFO RESOURCE_ID string 7951\n"
                    + "field GET_SHARED_PROCESSOR_POOL_UTILIZATION BASE_PROCS u32 4\n"
                    + "field GET_COD_HISTORY_LOG NUM_ENTRIES_THIS_REQ u16 1\nfield GET_COD_HISTORY_LOG NUM_ENTRIES_LEFT u16 0\n"
                    + "field GET_COD_HISTORY_LOG HIST_LOG_ID u64 1\nfield GET_COD_HISTORY_LOG LOG_ENTRY_LIST.0.COD_MSG_ID u16 4660\n"
                    + "field GET_COD_HISTORY_LOG LOG_ENTRY_LIST.0.PARM1 u16 3\nfield GET_COD_HISTORY_LOG LOG_ENTRY_LIST.0.PARM2 u16 10\n"
                    + "field GET_PHYP_NODE_CAPABILITIES FOD_CAPABLE u8 1\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                    + "field GET_FOD_ORDER_INFO FORMAT u8 1\nfield GET_FOD_ORDER_INFO RESOURCE_ID string 1234\n"
                    + "field GET_FOD_ORDER_INFO SYS_TYPE string 9119\nfield GET_FOD_ORDER_INFO SYS_SERIAL string 02ABCDE\n"
                    + "field GET_FOD_ORDER_INFO CAP_CARD_CCIN string 52D8\nfield GET_FOD_ORDER_INFO CAP_CARD_SERIAL string 0A1B2C\n"
                    + "field GET_FOD_ORDER_INFO CAP_CARD_ID string 00C1\nfield GET_FOD_ORDER_INFO RESOURCES_ACTIVATED string 1\n"
                    + "field GET_FOD_ORDER_INFO FOD_SEQUENCE_NUM string 0007\nfield GET_FOD_ORDER_INFO FOD_CHECKSUM string 5A\n"
                    + "field GET_FOD_HISTORY_LOG NUM_ENTRIES_THIS_REQ u16 1\nfield GET_FOD_HISTORY_LOG NUM_ENTRIES_LEFT u16 0\n"
                    + "field GET_FOD_HISTORY_LOG HIST_LOG_ID u64 1\nfield GET_FOD_HISTORY_LOG LOG_ENTRY_LIST.0.FOD_MSG_ID u16 1\n"
                    + "field GET_FOD_HISTORY_LOG LOG_ENTRY_LIST.0.TIMESTAMP_YEAR u16 2026\n"
                    + "field MM_GET_RIO_TOPOLOGY RETURN_CODE u16 0\nfield MM_GET_RIO_TOPOLOGY REMAINING_LENGTH u32 0\n"
                    + "field MM_GET_RIO_TOPOLOGY MM_RIO_NODE_LIST.0.DRC_INDEX u32 536870913\n"
                    + "field MM_GET_RIO_TOPOLOGY MM_RIO_NODE_LIST.0.ENCLOSURE_LOC_CODE string U5791.001.1234567\n"
                    + "field GET_ALL_VSP_DATA OFFSET u32 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
                    + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
                    + "does POWER_OFF_PARTITION@1 GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 0\n"
                    + "does POWER_ON_PARTITION@1 GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
                    + "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lp1\n"
                    + "field GET_CURRENT_LPAR_PROCESSING IS_SHARED u8 255\nfield GET_CURRENT_LPAR_PROCESSING DEDICATED_PROCS u16 2\n"
                    + "field GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MEMORY u32 16\n"
                    + "field GET_ALL_IO_UNIT_IDS REMAINING u16 0\nfield GET_ALL_IO_UNIT_IDS IO_UNIT_ID_LIST.0.IO_LOCATION_CODE string U78A0.001.X\n"
                    + "field GET_IO_INFO NUM_BRIDGETS u16 1\nfield GET_IO_INFO IO_BRIDGET_LIST.0.IO_BUS_ID_LIST.0.IO_BUS_ID u16 2\n"
                    + "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.0.DRC_NDX u32 80\nfield GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.0.PAR_ID u16 1\n"
                    + "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.DRC_INDEX u32 80\nfield GET_IO_SLOT_INFO IO_SLOT_LIST.0.LOC_CODE string C1\n"
                    + "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.DRC_NAME string C1\nfield GET_IO_SLOT_INFO IO_SLOT_LIST.0.PCI_CLS_CODE u16 512\n"
                    + "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.VENDOR_ID u16 4116\nfield GET_IO_SLOT_INFO IO_SLOT_LIST.0.DEVICE_ID u16 1\n"
                    + "field GET_VLAN_TRAFFIC_STATISTICS VLAN_STAT_LIST.0.LPAR_ID u16 1\nfield GET_VLAN_TRAFFIC_STATISTICS VLAN_STAT_LIST.0.VLAN_ID u16 100\n"
                    + "field GET_VLAN_TRAFFIC_STATISTICS VLAN_STAT_LIST.0.FRAMES_RECEIVED u64 4242\n"
                    + "file 7 2 524288\nfield OPEN_FILE FILE_SIZE u32 524288\nfield OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
                    + "system 127.0.0.3 xyz789 8233-E8B*06F1234\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                    + "does POWER_ON_CEC GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                    + "does POWER_OFF_CEC GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
                    + "system 127.0.0.5 off555 9080-MHE*0OFF555\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
                    + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 0\n"
                    + "system 127.0.0.4 new456 9179-MHB*0NEW123\nremoved\n"
                    + "system 127.0.0.6 bpa123 9458-100*BPCF001\nframe\nfield GET_BPC_STATE STATE u8 1\n"
                    + "field GET_BPA_LOCATION_CODE_LIST LOC_CODE_LIST.0.LOC_CODE string U78A9.001.BPCF001-P1\n"
                    + "field GET_BPA_LOCATION_CODE_LIST LOC_CODE_LIST.0.STATE u8 1\nfield GET_BPA_LOCATION_CODE_LIST LOC_CODE_LIST.0.RESOURCE_STATUS u8 1\n"
                    + "field READ_BPA_POWER_STATUS BPD2_DCVP u16 350\nfield MWU_CONTROL RETURN_CODE u8 3\nfield COLLECT_PSN_DATA VERSION u16 2\n"
                    // the frame's service processor of interface family 3: its concurrent code load's status
                    + Stream.of("FAMILY u8 3", "YEAR u16 2026", "MONTH u8 1", "DAY u8 1", "HOUR u8 0", "MINUTE u8 0", "SECOND u8 0", "MICRO_SECOND u32 0")
                            .map(f -> "field GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER " + f + "\n").collect(Collectors.joining())
                    + "field GET_ACDL_STATUS RETURN_CODE u8 0\nfield GET_ACDL_STATUS BPA_SIDE u8 1\nfield GET_ACDL_STATUS NO_OF_FRU_TO_LOAD u8 5\n"
                    + "field GET_ACDL_STATUS FRU_LIST.0.LOC_CODE string U78A9.001.BPA-P1\nfield GET_ACDL_STATUS FRU_LIST.0.ACT_CODE_LEVEL u16 258\n"
                    + "field GET_ACDL_STATUS FRU_LIST.0.ACT_CODE_LEVEL1 u16 8193\nfield START_ACDL RETURN_CODE u8 0\n"
                    // its lock (taken, released), drawers (one it does not have, one its licensed code fails), FRU redundancy
                    + "field SET_BPA_LOCK RETURN_CODE u8 0\nfield CLEAR_BPA_LOCK RETURN_CODE u8 0\nfield QUERY_BPA_LOCK RETURN_CODE u8 0\n"
                    + "field QUERY_BPA_LOCK LOCK_OWNER u8 0\ndoes SET_BPA_LOCK QUERY_BPA_LOCK LOCK_OWNER u8 1\ndoes CLEAR_BPA_LOCK QUERY_BPA_LOCK LOCK_OWNER u8 0\n"
                    + "field ADD_DRAWER RETURN_CODE u8 0\nfield REMOVE_DRAWER RETURN_CODE u8 0\nstatus REMOVE_DRAWER@U78A9.001.BAD 6\n"
                    + "field REMOVE_DRAWER@U78A9.001.BAD RETURN_CODE u8 34\nfield REMOVE_DRAWER@U78A9.001.BAD ERROR_DATA u8 3\nfield QUERY_REDUNDANCY RETURN_CODE u8 1\n"
                    + "status ADD_DRAWER@U78A9.001.LIC 6\nfield ADD_DRAWER@U78A9.001.LIC RETURN_CODE u8 149\nfield ADD_DRAWER@U78A9.001.LIC ERROR_DATA u8 0\n"
                    + "field BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_TYPE u8 4\nfield BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_TYPE u8 16\n"
                    + "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_ID u8 3\nfield BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_STATUS u16 0x100\n"
                    + "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_LOC_CODE string U9119.FHB.02ABCDE\n"
                    + "field GET_CEC_ENVIRONMENTAL_INFO ENV_INFO_LIST.0.VALUE u8 27\n"
                    + IntStream.range(0, 6).mapToObj(i -> "field GET_ENVIRONMENTAL_INFO ENV_INFO_LIST." + i + ".VALUE u16 " + (208 + i) + "\n")
                            .collect(Collectors.joining()));
        }
        File users = folder.newFile("usm.properties");
        try (FileWriter w = new FileWriter(users)) {
            w.write("user.root=hmcsuperadmin\nrole.hmcsuperadmin=*\nresources.root=ALL:\nsuperusers=root\npassword.root=rootpw\n");
        }
        File snmp = folder.newFile("snmpConf.conf");
        Files.write(snmp.toPath(), "AgentStatus=1\nEnabledCECs=8233-E8B*06F1234\n".getBytes());
        File vpd = folder.newFile("vpd.txt");
        Files.write(vpd.toPath(), "*RM V9R1\n*DS 7042-CR9\n*UVMID 7042-CR9*1234ABC\n".getBytes());
        File level = folder.newFile("version.txt");
        Files.write(level.toPath(), "version= Version: 9\n Release: 1.0\n".getBytes());
        File console = folder.newFolder("console");
        File data = new File(console, "data");
        data.mkdirs();
        for (String ini : new String[] { "mgrstart.ini", "basestart.ini" }) {
            Files.copy(Paths.get("src/main/resources/console/data", ini), new File(data, ini).toPath());
        }
        int hwPort = freePort();
        hardwareServer = new ProcessBuilder(java(), "-Dhsc.hardwareServer.port=" + hwPort, "-cp", "target/classes",
                "hwserver.HardwareServer", systems.getPath()).redirectErrorStream(true)
                .redirectOutput(new File(folder.getRoot(), "hwserver.log")).start();
        int restPort = freePort();
        rest = "http://localhost:" + restPort;
        List<String> command = new ArrayList<>(Arrays.asList(java(), "-Djava.library.path=target/native",
                "-DCONSOLE_PATH=" + console + "/", "-Dcim.server.log=", "-DHMC_LOG_DIR=" + folder.getRoot(),
                "-Ddpsm.userRegistry.file=" + users, "-Dhsc.hardwareServer.port=" + hwPort,
                "-Dhsc.rest.port=" + restPort, "-Dhsc.lsconfig=sh stubs/bin/lsconfig " + vpd, "-Dhsc.lshmc=sh stubs/bin/lshmc " + level, "-Dhsc.snmp.conf=" + snmp, "-Dhsc.execWithPrivilege=stubs/bin/runAsRoot",
                "-Dhsc.ccfw.data.dir=" + folder.getRoot()));
        commandPort = freePort();
        command.add("-Dhsc.command.port=" + commandPort);
        for (String port : new String[] { "HMC_USER_PORT", "HMC_FCS_PORT", "NATIVE_BRIDGE_TO_JAVA_PORT",
                "NATIVE_BRIDGE_FROM_JAVA_PORT", "hsc.rep.port", "hsc.vterm.port", "hsc.indication.port", "hsc.perf.port", "hsc.rmc.event.port" }) {
            command.add("-D" + port + "=" + freePort());
        }
        command.addAll(Arrays.asList("-cp", "target/classes", "com.ibm.hwmca.fw.startup.UnifiedStartup"));
        program = new ProcessBuilder(command).redirectErrorStream(true).start();
        final BufferedReader in = new BufferedReader(new InputStreamReader(program.getInputStream()));
        reader = new Thread(() -> {
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    trace.append(line).append('\n');
                }
            } catch (Exception e) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        // the start waits 30 seconds before it starts the console manager
        long end = System.currentTimeMillis() + 150000;
        while (trace.indexOf("XMGRMGRF Manager ready") < 0 && program.isAlive() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        if (hardwareServer != null) {
            hardwareServer.destroy();
        }
        if (program != null) {
            // the stop signal shuts the Manager down, which runs IPHMCManager.terminate
            program.toHandle().destroy();
            assertTrue(program.waitFor(30, TimeUnit.SECONDS));
            reader.join(10000);
            String t = trace.toString();
            assertTrue(t, t.contains("<- Manager.shutdown()"));
            // IPHMCManager.stop tells the core runtime that the service goes
            assertTrue(t, t.contains("CoreRuntime: available=false"));
        }
    }

    @Test
    public void startBringsUpTheConsole() throws Exception {
        String t = trace.toString();
        assertTrue(t, t.contains("XMGRMGRF Manager ready"));
        assertTrue(t, t.contains("XMGRMGRF managerStartupSucceeded"));
        assertTrue(t, !t.contains("EMERGENCY"));
        assertTrue(new File(folder.getRoot(), "console/data/domainsocket").isDirectory());
        // console manager, command controller, the model's systems from the stand-in, the remote-call services
        // the trace library (its stand-in) keeps the trace before the hook in data/log of the console folder
        String kept = new String(Files.readAllBytes(new File(folder.getRoot(), "console/data/log/jnitrace.dat").toPath()));
        assertTrue(kept, kept.contains("IPHMCINT QQWW (-3) ConsoleMgr and cmdctroller are Ready."));
        assertTrue(t, t.contains("Name=9119-FHB*02ABCDE") && t.contains("Name=8233-E8B*06F1234"));
        assertTrue(t, t.contains("RESTSERVER: STARTED, ADDED Diagnostics IMPL..."));
        // the trace hook of the remote-call API (FFDCManagementImpl) still writes the trace
        assertTrue(t, t.contains("IPHMCINT <- IPHMCManager.start() complete"));
        // the console's state for the programs beside it
        assertEquals("STARTED", new String(Files.readAllBytes(new File(folder.getRoot(), "ccfwstate.dat").toPath())));
        assertTrue(program.isAlive());
    }

    @Test
    public void remoteCallServicesAnswer() throws Exception {
        // the monitor's ping of the console reads the server's root
        try (java.io.InputStream in = new java.net.URL(rest).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("/SystemManagement"));
        }
        CoreRuntimeDiagnostics diag = (CoreRuntimeDiagnostics) RESTRPCClient.lookup(rest + "/Diag", CoreRuntimeDiagnostics.class);
        diag.reloadMatchingKeys();

        LoggerNativeHook logger = (LoggerNativeHook) RESTRPCClient.lookup(rest + "/LoggerNativeHook", LoggerNativeHook.class);
        logger.isLibraryLoaded();

        HSCCltAuthenticatorKey keys = (HSCCltAuthenticatorKey) RESTRPCClient.lookup(rest + "/HSCCltAuthenticatorKey", HSCCltAuthenticatorKey.class);
        assertNotNull(keys.getAuthenticationKey("localhost", "1", "client", "root"));

        SystemManagement systems = (SystemManagement) RESTRPCClient.lookup(rest + "/SystemManagement", SystemManagement.class);
        ElementID cec = systems.makeElementID("9119-FHB*02ABCDE", null, null, ElementType.TYPE_PHYSICAL_SERVER);
        assertEquals("9119-FHB*02ABCDE", systems.getElementName(cec));

        // first-failure data goes to the mail daemon, where one is set
        FFDCManager ffdc = (FFDCManager) RESTRPCClient.lookup(rest + "/FFDCManagement", FFDCManager.class);
        ffdc.processException("a.B", "m", "boom", "at a.B.m", "x");
        for (long end = System.currentTimeMillis() + 5000; trace.indexOf("FFDC Disabled") < 0 && System.currentTimeMillis() < end; Thread.sleep(100)) {
        }
        assertTrue(trace.toString(), trace.toString().contains("FFDC Disabled...ignoring exception"));
    }

    @Test
    public void vlanTrafficStatisticsAnswerFromTheSystem() throws Exception {
        SystemManagement systems = (SystemManagement) RESTRPCClient.lookup(rest + "/SystemManagement", SystemManagement.class);
        ElementID cec = systems.makeElementID("9119-FHB*02ABCDE", null, null, ElementType.TYPE_PHYSICAL_SERVER);
        VlanTrafficStatisticsManagement vlan = (VlanTrafficStatisticsManagement) RESTRPCClient.lookup(rest + "/VlanTrafficStatisticsManagement",
                VlanTrafficStatisticsManagement.class);
        PropertySet<VlanTrafficStatisticsProperty> stat = vlan.getVlanTrafficStatistics(cec)[0];
        assertEquals(100, ((Number) stat.get(VlanTrafficStatisticsProperty.VLAN_ID).getValue()).intValue());
        assertEquals(4242, ((Number) stat.get(VlanTrafficStatisticsProperty.FRAMES_RECEIVED).getValue()).intValue());
        try {
            vlan.setVlanStatPollingFrequency(60, null);
            fail("no id is refused");
        } catch (InvalidParameterException e) {
        }
    }

    @Test
    public void commandLineListsTheSystems() throws Exception {
        // a request of the command line to the program's command controller, as its client frames it
        byte[] body = "root\u001fen_US\u001ftty1\u001fnone\u001flssyscfg\u001f-r\u001fsys".getBytes("UTF-8");
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", commandPort)) {
            s.setSoTimeout(20000);
            java.io.DataOutputStream out = new java.io.DataOutputStream(s.getOutputStream());
            out.writeShort(body.length);
            out.write(body);
            out.flush();
            String reply = new String(s.getInputStream().readAllBytes(), "UTF-8");
            assertTrue(reply, reply.startsWith("\u0000") && reply.contains("InternalName=9119-FHB*02ABCDE")
                    && reply.contains("InternalName=8233-E8B*06F1234"));
        }
    }

    @Test
    public void discoveryAddsASystemOfTheHardwareServer() throws Exception {
        DiscoveryManagement discovery = (DiscoveryManagement) RESTRPCClient.lookup(rest + "/DiscoveryManagement", DiscoveryManagement.class);
        discovery.addManagedSystem("127.0.0.2", "abc123");
        try {
            discovery.addManagedSystem("127.0.0.3", "wrong");
            fail("a wrong password is refused");
        } catch (SystemException e) {
        }
        ElementID[] cecs = discovery.getCECs();
        String listed = Arrays.toString(cecs);
        // the removed system of the stand-in is there once its test added it
        assertEquals(listed, listed.contains("9179-MHB*0NEW123") ? 4 : 3, cecs.length);
        assertTrue(listed, listed.contains("9119-FHB*02ABCDE") && listed.contains("8233-E8B*06F1234"));
        // a connection of each system, named by its system
        String connections = Arrays.toString(discovery.getConnections());
        assertTrue(connections, connections.contains("9458-100*BPCF001") && connections.contains("9119-FHB*02ABCDE"));
    }

    @Test
    public void theRemoteSystemClientPowersOnAndReadsPartitions() throws Exception {
        // the system the remote client acts on is the state of the call
        IdpRemoteClientState state = new IdpRemoteClientState();
        state.setName("9119-FHB*02ABCDE");
        state.setInternal(true);
        RESTRPCClient client = RESTRPCClient.lookup(rest + "/idp/PIHSCCECClient", PIHSCCECClient.class);
        client.setStateful(state);
        List<?> lpars = ((PIHSCCECClient) client).getLPARDataBeans(null, false);
        assertEquals(lpars.toString(), 1, lpars.size());
        assertEquals("lp1", ((PILPARDataBean) lpars.get(0)).getUserDefinedName());
        assertEquals(1, ((PILPARDataBean) lpars.get(0)).getLparID().intValue());
        // the system without power (state 3) is powered on through the system's method provider
        state.setName("9080-MHE*0OFF555");
        ((PIHSCCECClient) client).powerOn();
        String sent = new String(Files.readAllBytes(new File(folder.getRoot(), "hwserver.log").toPath()));
        assertTrue(sent, sent.matches("(?s).*vport=3 [^\n]*\n  command POWER_ON_CEC .*"));
    }

    /** The state of the system as the remote client reads it, once it is the expected one (the model follows the indication). */
    private static int stateOf(PIHSCCECClient cec, int expected) throws Exception {
        int state = -1;
        for (long end = System.currentTimeMillis() + 15000; (state = cec.getCECDataBean().getCecState().intValue()) != expected
                && System.currentTimeMillis() < end; Thread.sleep(200)) {
        }
        return state;
    }

    @Test
    public void theRemoteSystemClientPowersTheSystemOnAndOff() throws Exception {
        IdpRemoteClientState state = new IdpRemoteClientState();
        state.setName("8233-E8B*06F1234");
        state.setInternal(true);
        RESTRPCClient client = RESTRPCClient.lookup(rest + "/idp/PIHSCCECClient", PIHSCCECClient.class);
        client.setStateful(state);
        PIHSCCECClient cec = (PIHSCCECClient) client;
        // connected with its password (another test adds it with a wrong one)
        ((DiscoveryManagement) RESTRPCClient.lookup(rest + "/DiscoveryManagement", DiscoveryManagement.class)).addManagedSystem("127.0.0.3", "xyz789");
        // 3 no power, 1 ready (PIMasterMethProv, the object manager's State)
        assertEquals(3, stateOf(cec, 3));
        cec.powerOn();
        assertEquals(1, stateOf(cec, 1));
        // the SNMP agent of the start file starts the agent (rc.snmpd of stubs/bin) once the system is ready
        File log = new File(folder.getRoot(), "HMCLogger.log");
        String logged = "";
        for (long end = System.currentTimeMillis() + 15000; !logged.contains("rc.snmpd start: snmpd: agent started")
                && System.currentTimeMillis() < end; Thread.sleep(200)) {
            logged = new String(Files.readAllBytes(log.toPath()));
        }
        assertTrue(logged.contains("rc.snmpd start: snmpd: agent started"));
        try {
            cec.powerOn();
            fail("a system that is on is not powered on again");
        } catch (PIHscClientException e) {
        }
        cec.powerOff();
        assertEquals(3, stateOf(cec, 3));
    }

    @Test
    public void theRemoteSystemClientReadsTheSystemsProperties() throws Exception {
        IdpRemoteClientState state = new IdpRemoteClientState();
        state.setName("9119-FHB*02ABCDE");
        state.setInternal(true);
        RESTRPCClient client = RESTRPCClient.lookup(rest + "/idp/PIHSCCECClient", PIHSCCECClient.class);
        client.setStateful(state);
        PIHSCCECClient cec = (PIHSCCECClient) client;
        assertEquals("EPAD", cec.getProcessorFeatureCode());
        // 16 memory regions of the system's 256 MB logical memory blocks
        assertEquals(4096, cec.queryRequiredMinMemoryForMax(new UnsignedInt8((short) 1), new UnsignedInt32(8192)).intValue());
        // its partition's data bean through the remote partition client
        state.setLparName("lp1");
        RESTRPCClient lpar = RESTRPCClient.lookup(rest + "/idp/PIHSCLPARClient", PIHSCLPARClient.class);
        lpar.setStateful(state);
        assertEquals("1*9119-FHB*02ABCDE", ((PIHSCLPARClient) lpar).getLPARDataBean().getInternalName());
    }

    @Test
    public void theRemoteSystemClientListsItsSystemProfiles() throws Exception {
        IdpRemoteClientState state = new IdpRemoteClientState();
        state.setName("9119-FHB*02ABCDE");
        state.setInternal(true);
        RESTRPCClient client = RESTRPCClient.lookup(rest + "/idp/PIHSCCECClient", PIHSCCECClient.class);
        client.setStateful(state);
        PIHSCCECClient cec = (PIHSCCECClient) client;
        PISysProfDataBean bean = new PISysProfDataBean();
        bean.setProperty("Name", "all");
        bean.setProperty("PartIDs", new String[] { "1" });
        bean.setProperty("ProfNames", new String[] { "normal" });
        try {
            cec.createSysProf(bean);
            fail("a system profile of a partition profile that is not there is refused");
        } catch (PIHscClientException e) {
            assertEquals("800F", e.getMsgId());
        }
        assertEquals(0, cec.getSysProfNames().size());
    }

    /** The primary state of the first partition event whose state is the one given, once it came. */
    private static PrimaryState primaryState(List<NotificationEvent> events, PartitionState state) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            for (NotificationEvent e : events.toArray(new NotificationEvent[0])) {
                if (e.getNewElement().getProperties().getValue(LPARProperty.PARTITION_STATE) == state) {
                    return (PrimaryState) e.getNewElement().getProperties().getValue(LPARProperty.PARTITION_PRIMARY_STATE);
                }
            }
        }
        return null;
    }

    @Test
    public void theRemotePartitionClientKeepsItsProfilesAndActivatesOne() throws Exception {
        IdpRemoteClientState state = new IdpRemoteClientState();
        state.setName("9119-FHB*02ABCDE");
        state.setInternal(true);
        state.setLparName("lp1");
        RESTRPCClient client = RESTRPCClient.lookup(rest + "/idp/PIHSCLPARClient", PIHSCLPARClient.class);
        client.setStateful(state);
        PIHSCLPARClient lpar = (PIHSCLPARClient) client;
        // created, listed, changed and deleted through IdpProfileTasks and PILPARProfileInstProv; the first is the default one
        lpar.createProfile("first");
        lpar.createProfile("small");
        PILPARProfileDataBean bean = (PILPARProfileDataBean) lpar.getProfileDataBeans(null, new Vector(Arrays.asList("small"))).get(0);
        bean.setProperty("UserDefinedName", "large");
        bean.setProperty("DesiredMemory", new UnsignedInt32(8192));
        lpar.setLPARProfileDataBean(bean);
        assertEquals("[first, large]", new java.util.TreeSet(Arrays.asList(lpar.getProfileNames())).toString());
        bean = (PILPARProfileDataBean) lpar.getProfileDataBeans(null, new Vector(Arrays.asList("large"))).get(0);
        assertEquals(8192, ((UnsignedInt32) bean.getProperty("DesiredMemory")).intValue());
        // shut down, the hardware's event tells it; activated with it (IdpLparState, ActivateLparProfileWithOptions), the
        // partition runs (2): a listener of changed partitions gets each state with its primary state
        final List<NotificationEvent> events = new Vector<>();
        EventNotificationListener listener = events::add;
        EventNotificationManagement manager = (EventNotificationManagement) RESTRPCClient.lookup(rest + "/EventManagement", EventNotificationManagement.class);
        manager.addEventNotificationListener(listener, new ElementType[] { ElementType.TYPE_VIRTUAL_SERVER },
                new NotificationEventType[] { CRNotificationEventType.EVENT_OBJECT_CHANGED });
        lpar.emergencyPowerOff();
        assertEquals(PrimaryState.OFF, primaryState(events, PartitionState.NOT_ACTIVATED));
        lpar.powerOnWithProfID((String) bean.getProperty("SettingID"), new UnsignedInt8((short) 0), null, null);
        assertEquals(PrimaryState.ON, primaryState(events, PartitionState.RUNNING));
        manager.removeEventNotificationListener(listener);
        String running = null;
        // the model follows the partition's indication
        for (long end = System.currentTimeMillis() + 15000; !"2".equals(running = String.valueOf(lpar.getLPARDataBean()
                .getProperty("PartitionState"))) && System.currentTimeMillis() < end; Thread.sleep(200)) {
        }
        assertEquals("2", running);
        lpar.deleteProfile("large");
        assertEquals("[first]", Arrays.asList(lpar.getProfileNames()).toString());
        try {
            lpar.createProfile("a|b");
            fail("a name with a character a name cannot have is refused");
        } catch (PIHscClientException e) {
            assertEquals("0236", e.getMsgId());
        }
    }

    @Test
    public void aNewSystemGetsTheContactInformation() throws Exception {
        DiscoveryManagement discovery = (DiscoveryManagement) RESTRPCClient.lookup(rest + "/DiscoveryManagement", DiscoveryManagement.class);
        discovery.addManagedSystem("127.0.0.4", "new456");
        // its creation event runs UpdateContactInfoThread, which sends the saved contact information to the new system (vport 5, after the frame)
        File log = new File(folder.getRoot(), "hwserver.log");
        String sent = "";
        for (long end = System.currentTimeMillis() + 15000; !sent.matches("(?s).*vport=5 [^\n]*\n  command SET_HMC_INFO .*")
                && System.currentTimeMillis() < end; Thread.sleep(200)) {
            sent = new String(Files.readAllBytes(log.toPath()));
        }
        assertTrue(sent, sent.matches("(?s).*vport=5 [^\n]*\n  command SET_HMC_INFO .*"));
    }

    @Test
    public void listenersReceiveAStateChangeOfASystem() throws Exception {
        final List<NotificationEvent> events = new Vector<>();
        final List<NotificationEvent> consoleEvents = new Vector<>();
        EventNotificationListener listener = events::add;
        EventNotificationListener consoleListener = consoleEvents::add;
        EventNotificationManagement manager = (EventNotificationManagement) RESTRPCClient.lookup(rest + "/EventManagement", EventNotificationManagement.class);
        EventNotificationManagement console = (EventNotificationManagement) RESTRPCClient.lookup(rest + "/ConsoleEventManagement", ConsoleEventNotificationManagement.class);
        // the model's indications: 1 a new object, 4 a changed one; the listeners ask for changes only
        NotificationEventType[] types = { CRNotificationEventType.EVENT_OBJECT_CHANGED };
        manager.addEventNotificationListener(listener, new ElementType[] { ElementType.TYPE_PHYSICAL_SERVER }, types);
        console.addEventNotificationListener(consoleListener, new ElementType[] { ElementType.TYPE_PHYSICAL_SERVER }, types);
        // one asking for every console event type, the pruned-events notice among them, gets each change once
        final List<NotificationEvent> allTypesEvents = new Vector<>();
        EventNotificationListener allTypesListener = allTypesEvents::add;
        manager.addEventNotificationListener(allTypesListener, new ElementType[] { ElementType.TYPE_PHYSICAL_SERVER }, WBNotificationEventType.values());
        // the stand-in refuses the password, then takes it: the system's state changes at least once
        DiscoveryManagement discovery = (DiscoveryManagement) RESTRPCClient.lookup(rest + "/DiscoveryManagement", DiscoveryManagement.class);
        try {
            discovery.addManagedSystem("127.0.0.3", "wrong");
        } catch (SystemException e) {
        }
        discovery.addManagedSystem("127.0.0.3", "xyz789");
        long end = System.currentTimeMillis() + 15000;
        while ((events.isEmpty() || consoleEvents.isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        for (int seen = -1; seen != events.size() + allTypesEvents.size(); Thread.sleep(2000)) {
            seen = events.size() + allTypesEvents.size();
        }
        manager.removeEventNotificationListener(listener);
        manager.removeEventNotificationListener(allTypesListener);
        console.removeEventNotificationListener(consoleListener);
        assertEquals(events.size(), allTypesEvents.stream().filter(e -> e.getEventType() == CRNotificationEventType.EVENT_OBJECT_CHANGED).count());
        assertTrue(events + " " + consoleEvents, !events.isEmpty() && !consoleEvents.isEmpty());
        assertEquals(ElementType.TYPE_PHYSICAL_SERVER, events.get(0).getElementType());
        assertEquals(ElementType.TYPE_PHYSICAL_SERVER, consoleEvents.get(0).getElementType());
        assertEquals(4, events.get(0).getEventType().value());
    }

    @Test
    public void aConsoleRegisteringByIdAgainTakesTheEarlierRegistrationsPlace() throws Exception {
        EventNotificationManagement console = (EventNotificationManagement) RESTRPCClient.lookup(rest + "/ConsoleEventManagement", ConsoleEventNotificationManagement.class);
        NotificationEventType[] types = { CRNotificationEventType.EVENT_OBJECT_CHANGED };
        // each registration replaces the console's earlier one, so more than the limit of 6 follow each other
        for (int i = 0; i < 8; i++) {
            console.addEventNotification("console" + i, new ElementType[] { ElementType.TYPE_PHYSICAL_SERVER }, types);
        }
        assertTrue(console.isListenerRegistered("console7") && !console.isListenerRegistered("console6"));
        console.removeEventNotification("console7");
    }

    @Test
    public void systemManagementGivesThePartitionsAndTheCapabilities() throws Exception {
        SystemManagement systems = (SystemManagement) RESTRPCClient.lookup(rest + "/SystemManagement", SystemManagement.class);
        ElementID cec = systems.makeElementID("9119-FHB*02ABCDE", null, null, ElementType.TYPE_PHYSICAL_SERVER);
        ElementID[] children = systems.getElementChildren(cec);
        assertEquals("9119-FHB*02ABCDE:1", children[0].getObjectID());
        assertEquals(ElementType.TYPE_VIRTUAL_SERVER, children[0].getElementType());
        assertEquals(Boolean.TRUE, systems.getManagedSystemCapabilities(cec).get(ManagedSystemCapability.MESSAGE_PASSING_CAPABLE).getValue());
        assertEquals("127.0.0.2", systems.getManagedSystemProperties(cec, null).get(ManagedSystemProperty.IPADDRESS).getValue());
        // its connection and how it is reached, through discovery
        DiscoveryManagement discovery = (DiscoveryManagement) RESTRPCClient.lookup(rest + "/DiscoveryManagement", DiscoveryManagement.class);
        assertEquals("127.0.0.2", discovery.getConnectionState(cec)[0].get(ConnectionStatus.PROP_IP_ADDR).getValue());
        assertEquals(SystemManagementType.FSP, discovery.getElementManagementType(cec));
        discovery.saveSystemCredential(cec, "admin", "abc123");
        assertEquals("[admin, abc123]", Arrays.toString(discovery.getSystemCredential(cec)));
        // a partition has no platform password to set: no result, as setClientCredentials gives
        assertEquals(null, discovery.setClientPassword(children[0], "abc123"));
        try {
            systems.getManagedSystemCapabilities(new ElementID("1111-222*333", ElementType.TYPE_PHYSICAL_SERVER));
            fail("an unknown system is refused");
        } catch (InvalidIDException e) {
        }
        try {
            systems.getElementChildren(null);
            fail("no id is refused");
        } catch (InvalidParameterException e) {
        }
    }

    @Test
    public void capacityOnDemandAndTheUtilizationConfigurationAnswerFromTheSystem() throws Exception {
        SystemManagement systems = (SystemManagement) RESTRPCClient.lookup(rest + "/SystemManagement", SystemManagement.class);
        ElementID cec = systems.makeElementID("9119-FHB*02ABCDE", null, null, ElementType.TYPE_PHYSICAL_SERVER);
        CapacityOnDemandManagement cod = (CapacityOnDemandManagement) RESTRPCClient.lookup(rest + "/CODManagement", CapacityOnDemandManagement.class);
        // the permanent and the On/Off processors (GET_COD_PROCESSOR_INFO, GET_ONOFF_COD_PROCESSOR_INFO)
        assertEquals(8, cod.getCodProcInfoProperties(cec).get(CodProcInfoProperty.PERM_LICENSED_PROCS).getValue());
        assertEquals(2, cod.getCodProcInfoProperties(cec).get(CodProcInfoProperty.CURR_ONOFF_PROCS_IN_USE).getValue());
        assertEquals(4, cod.getActivationIncrements(cec).get(CodActivationIncrementProperty.ON_OFF_MEMORY_INCREMENT).getValue());
        // the memory, the On/Off billing, the order, the shared pool and the history log (their commands' fields)
        assertEquals(64, cod.getCodMemInfoProperties(cec).get(CodMemInfoProperty.TOT_INSTALLED_MEM).getValue());
        assertEquals("30", cod.getOnoffCodProcBillingInfoProperty(cec).get(CodBillingInfoProperty.REQUESTED_DAYS).getValue());
        assertEquals("7951", cod.getCodOrderInfoDataBean(cec, CodType.COD_TYPE_ONOFF, ResourceType.CPU).get(CodOrderInfoProperty.RESOURCE_ID).getValue());
        assertEquals(4, cod.getSharedProcPoolUtilizationDataBean(cec).get(CodSharedProcPoolUtilizationProperty.BASE_PROCS).getValue());
        PropertySet<CodHistoryLogEntryProperty>[] log = cod.getCodHistoryLog(cec);
        assertEquals(4660, log[0].get(CodHistoryLogEntryProperty.COD_MSG_ID).getValue());
        assertEquals(10L, log[0].get(CodHistoryLogEntryProperty.MSG_PARM2).getValue());
        UtilizationDataManagement utilization = (UtilizationDataManagement) RESTRPCClient.lookup(rest + "/UtilizationDataManagement",
                UtilizationDataManagement.class);
        utilization.changeUtilizationData(cec, 300);
        assertEquals(300, utilization.getUtilizationConfigProperties(cec).get(UtilizationConfigProperty.SAMPLE_RATE).getValue());
        // a change of the console's time is an event of each sampled system
        utilization.logUtilizationData((short) 2, 1800000000000L, 1700000000000L);
        PropertySet[] events = utilization.getUtilizationData(cec, UtilizationResourceType.SYSTEM, UtilizationReportType.SAMPLES, 0,
                System.currentTimeMillis() + 60000, 0, null);
        assertEquals(1800000000000L, events[events.length - 1].get(SysUtilEventProperty.NEW_HMC_TIME).getValue());
    }

    @Test
    public void functionOnDemandAndTheRioTopologyAnswerFromTheSystem() throws Exception {
        SystemManagement systems = (SystemManagement) RESTRPCClient.lookup(rest + "/SystemManagement", SystemManagement.class);
        ElementID cec = systems.makeElementID("9119-FHB*02ABCDE", null, null, ElementType.TYPE_PHYSICAL_SERVER);
        FunctionOnDemandManagement fod = (FunctionOnDemandManagement) RESTRPCClient.lookup(rest + "/FODManagement", FunctionOnDemandManagement.class);
        assertEquals("1234", fod.GetFoDOrderInfoProperties(cec, FodType.FOD_APV_ENTERPRISE).get(FodCodeInfoProperty.RESOURCE_ID).getValue());
        assertEquals(2026, fod.getFoDHistoryLog(cec)[0].get(FodHistoryLogEntryProperty.TIME_STAMP_YEAR).getValue());
        assertEquals("00/00/2026 00:00:00", fod.getFoDHistoryLog(cec)[0].get(FodHistoryLogEntryProperty.TIME_STAMP).getValue());
        RioTopologyManagement rio = (RioTopologyManagement) RESTRPCClient.lookup(rest + "/RIOManagement", RioTopologyManagement.class);
        PropertySet<RioNodeProperty>[] nodes = rio.getRioNodes(cec, 3);
        assertEquals("U5791.001.1234567", nodes[0].get(RioNodeProperty.ENCLOSURE_LOC_CODE).getValue());
        assertEquals(536870913L, nodes[0].get(RioNodeProperty.DRC_INDEX).getValue());
    }

    @Test
    public void thePlatformEventLogGivesEachEventsEntryAndPlatformLogIds() throws Exception {
        SystemManagement systems = (SystemManagement) RESTRPCClient.lookup(rest + "/SystemManagement", SystemManagement.class);
        ElementID cec = systems.makeElementID("9119-FHB*02ABCDE", null, null, ElementType.TYPE_PHYSICAL_SERVER);
        PlatformEventLogManagement pel = (PlatformEventLogManagement) RESTRPCClient.lookup(rest + "/PlatformEventLogManagement", PlatformEventLogManagement.class);
        PropertySet<PlatformEventLogProperty> current = pel.getCurrentPlatformEventLog(cec, new LogFlagsProperty[0], null)[0];
        assertEquals("42 7", current.getValue(PlatformEventLogProperty.ENTRY_LOG_ID) + " " + current.getValue(PlatformEventLogProperty.PLATFORM_EVENT_LOG_ID));
        PropertySet<PlatformEventLogProperty> listed = pel.getPlatformEventLogList(cec, LogListType.LIST_MOST_RECENT, "0", null, new LogFlagsProperty[0], 5)[0];
        assertEquals("41 6", listed.getValue(PlatformEventLogProperty.ENTRY_LOG_ID) + " " + listed.getValue(PlatformEventLogProperty.PLATFORM_EVENT_LOG_ID));
    }

    @Test
    public void frameManagementAnswersFromTheFrame() throws Exception {
        SystemManagement systems = (SystemManagement) RESTRPCClient.lookup(rest + "/SystemManagement", SystemManagement.class);
        ElementID frame = systems.makeElementID("9458-100*BPCF001", null, null, ElementType.TYPE_PHYSICAL_FRAME);
        FrameManagement frames = (FrameManagement) RESTRPCClient.lookup(rest.replace("//", "//root:rootpw@") + "/FrameManagement", FrameManagement.class);
        assertEquals(350, frames.getBpaPowerStatus(frame).get(BpaPowerStatusResultProperty.BPD2_DCVP).getValue());
        assertEquals(3, frames.controlMWUInFDTool(frame, 1, "U1", 40).get(FillDrainToolResult.RETURN_CODE).getValue());
        assertEquals(2, frames.collectPSNData(frame).get(BpaPrivateServiceNetworkProperty.VERSION).getValue());
        String[] volts = (String[]) frames.getEnvironmentalProperties(frame).get(FrameEnvironmentalProperty.INPUT_VOLTAGE_PHASES_AB).getValue();
        assertEquals("208", volts[0]);
        // the system's cage of the frame and its temperature
        PropertySet<FrameCageProperty>[] cages = frames.getFrameCageProperties(frame);
        assertEquals("9119-FHB*02ABCDE", cages[0].get(FrameCageProperty.CAGE_MTMS).getValue());
        assertEquals("27", frames.getCecEnvironmentalProperties(frame)[0].get(CECEnvironmentalProperty.TEMPERATURE).getValue());
        // the identify indicators of the frame's enclosures, with their states
        PropertySet<LEDProperty> led = frames.getIdentifyLEDUnderEnclosure(frame, LEDType.LED_TYPE_IDENTIFY)[0];
        assertEquals("[U78A9.001.BPCF001-P1]", Arrays.toString((String[]) led.get(LEDProperty.LOCATION_CODES).getValue()));
        assertEquals("[1]", Arrays.toString((Integer[]) led.get(LEDProperty.LED_STATES).getValue()));
        // the status of side A's code load in the types FrameManagementImpl reads (one FRU), and its start
        PropertySet acdl = frames.getACDLStatus(frame, com.ibm.dpsm.api.data.FrameSide.A);
        assertEquals("RETURN_CODE_SUCCESS", String.valueOf(acdl.getValue("RETURN_CODE")));
        assertEquals(Byte.valueOf((byte) 5), acdl.getValue("FRU_TO_LOAD"));
        PropertySet fru = (PropertySet) acdl.getValue("FRU_LIST");
        assertEquals("U78A9.001.BPA-P1 258 8193", fru.getValue("LOC_CODE") + " " + fru.getValue("ACT_CODE_LEVEL1") + " " + fru.getValue("ACT_CODE_LEVEL_V2"));
        assertEquals("RETURN_CODE_SUCCESS", String.valueOf(frames.startACDL(frame, com.ibm.dpsm.api.data.FrameSide.A).getValue("RETURN_CODE")));
        // the frame's lock taken and released, a drawer added and removed, one it does not have refused, the FRU redundancy
        assertEquals("RETURN_CODE_SUCCESS", String.valueOf(frames.bpaLockAction(frame, LockAction.BPC_LOCK_GET).getValue("RETURN_CODE")));
        assertEquals("BPC LOCK OWNED", frames.bpaLockAction(frame, LockAction.BPC_LOCK_QUERY).getValue("LOCK_OWNER"));
        frames.bpaLockAction(frame, LockAction.BPC_LOCK_CLEAR);
        assertEquals("BPC LOCK NOT OWNED", frames.bpaLockAction(frame, LockAction.BPC_LOCK_QUERY).getValue("LOCK_OWNER"));
        assertEquals("RETURN_CODE_SUCCESS", String.valueOf(frames.addDrawer(frame, "U78A9.001.NEW").getValue("RETURN_CODE")));
        assertEquals("RETURN_CODE_SUCCESS", String.valueOf(frames.removeDrawer(frame, "U78A9.001.NEW").getValue("RETURN_CODE")));
        assertEquals("RETURN_CODE_FRU_NOT_FOUND", String.valueOf(frames.removeDrawer(frame, "U78A9.001.BAD").getValue("RETURN_CODE")));
        assertEquals("RETURN_CODE_BPC_LIC_DETECTED_ERROR", String.valueOf(frames.addDrawer(frame, "U78A9.001.LIC").getValue("RETURN_CODE")));
        assertEquals("RETURN_FRU_REDUNDANCY_INVALID", String.valueOf(frames.getBpaServiceEffect(frame, "U1").getValue("RETURN_CODE")));
    }

    @Test
    public void aSupplementalLockIsRefusedToAUserWithoutTheLockTask() throws Exception {
        SystemManagement systems = (SystemManagement) RESTRPCClient.lookup(rest + "/SystemManagement", SystemManagement.class);
        ElementID cec = systems.makeElementID("9119-FHB*02ABCDE", null, null, ElementType.TYPE_PHYSICAL_SERVER);
        RESTRPCClient client = RESTRPCClient.lookup(rest + "/FSPSupplimentalLocks", FSPSupplimentalLocks.class);
        client.setUser("root");
        assertTrue(((FSPSupplimentalLocks) client).setLock(cec, FspLockType.CODE_UPDATE_LOCK, false));
        client.setUser("viewer");
        try {
            ((FSPSupplimentalLocks) client).setLock(cec, FspLockType.CODE_UPDATE_LOCK, false);
            fail("refused to another user");
        } catch (SystemException e) {
            assertEquals("0262", ((PIHscClientException) e.getCause()).getMsgId());
        }
    }

    @Test
    public void aCallerSignsInWithTheRegistrysPasswordAndOneWithoutCredentialsHasNoRights() throws Exception {
        String manager = rest.replace("//", "//root:%s@") + "/ManagerManagement";
        assertEquals("V9R1", ((ManagerManagement) RESTRPCClient.lookup(String.format(manager, "rootpw"), ManagerManagement.class)).getManagerVersion());
        try {
            ((ManagerManagement) RESTRPCClient.lookup(String.format(manager, "wrong"), ManagerManagement.class)).getManagerVersion();
            fail("signed in with a wrong password");
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("HTTP 401"));
        }
        SystemManagement systems = (SystemManagement) RESTRPCClient.lookup(rest + "/SystemManagement", SystemManagement.class);
        ElementID cec = systems.makeElementID("9119-FHB*02ABCDE", null, null, ElementType.TYPE_PHYSICAL_SERVER);
        try {
            ((FSPSupplimentalLocks) RESTRPCClient.lookup(rest + "/FSPSupplimentalLocks", FSPSupplimentalLocks.class)).setLock(cec, FspLockType.CODE_UPDATE_LOCK, false);
            fail("a caller without credentials took the lock");
        } catch (SystemException e) {
            assertEquals("0262", ((PIHscClientException) e.getCause()).getMsgId());
        }
    }

    @Test
    public void theManagerGivesTheConsolesVersion() throws Exception {
        ManagerManagement manager = (ManagerManagement) RESTRPCClient.lookup(rest + "/ManagerManagement", ManagerManagement.class);
        assertEquals("V9R1", manager.getManagerVersion());
        assertEquals("7042-CR9", manager.getManagerType());
        assertEquals("7042-CR9*1234ABC", manager.getUVMID());
        // the console's model and serial (HSCVPD, lsconfig -m)
        assertEquals("7042-CR9*1234ABC", manager.getVpd());
        assertEquals("9.1.0", manager.getManagerPSMVersion());
    }

    @Test
    public void programsOfTheirOwnAreClientsOfTheRunningConsole() throws Exception {
        String port = "-Dhsc.rest.port=" + rest.substring(rest.lastIndexOf(':') + 1);
        Process set = new ProcessBuilder(java(), port, "-cp", "target/classes", "com.ibm.hsc.common.util.SetLPARCapabilityProperty",
                "-m", "9119-FHB*02ABCDE", "-p", "1*9119-FHB*02ABCDE", "-d", "192", "cmds=5", "os=AIX", "ip=10.0.0.3", "stat=1")
                .redirectErrorStream(true).redirectOutput(new File(folder.getRoot(), "setlparcap.log")).start();
        assertTrue(set.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, set.exitValue());
        IdpRemoteClientState state = new IdpRemoteClientState();
        state.setName("9119-FHB*02ABCDE");
        state.setInternal(true);
        state.setLparName("1*9119-FHB*02ABCDE");
        RESTRPCClient client = RESTRPCClient.lookup(rest + "/idp/PIHSCLPARClient", PIHSCLPARClient.class);
        client.setStateful(state);
        assertEquals("192", String.valueOf(((PIHSCLPARClient) client).getLPARDataBean().getProperty("DLPARCapabilities")));
        File parts = new File(folder.getRoot(), "parts.txt");
        Process query = new ProcessBuilder(java(), port, "-cp", "target/classes", "com.ibm.hsc.common.util.QueryParts",
                "9119-FHB*02ABCDE", parts.getPath()).redirectErrorStream(true).redirectOutput(new File(folder.getRoot(), "queryparts.log")).start();
        assertTrue(query.waitFor(30, TimeUnit.SECONDS));
        String log = new String(Files.readAllBytes(new File(folder.getRoot(), "queryparts.log").toPath()));
        assertTrue(log, parts.isFile());
        // its running partition with its processors, memory (16 blocks of 256 MB) and the class of its slot's card
        assertEquals(log, Arrays.asList("Partition 1 named lp1 is running ", "Processors ded Allocated Processors 2", "Memory Usage is 4.096 Gbytes",
                "I/O Drawer U78A0.001.X", "Slot C1 Class Code: Network controller", ""), Files.readAllLines(parts.toPath()));
        // without a file, the same lines on standard output
        Process toOut = new ProcessBuilder(java(), port, "-cp", "target/classes", "com.ibm.hsc.common.util.QueryParts", "9119-FHB*02ABCDE")
                .redirectError(new File(folder.getRoot(), "queryparts.err")).start();
        String out = new String(toOut.getInputStream().readAllBytes());
        assertTrue(toOut.waitFor(30, TimeUnit.SECONDS));
        assertTrue(out, out.contains(String.join("\n", Files.readAllLines(parts.toPath())) + "\n"));
    }

    @Test
    public void cimStatusWritesTheSystemsOfTheRunningProgram() throws Exception {
        Process status = new ProcessBuilder(java(), "-Dhsc.rest.port=" + rest.substring(rest.lastIndexOf(':') + 1), "-cp",
                "target/classes", "com.ibm.hsc.client.rmc.support.HSCCIMStatus").redirectErrorStream(true)
                .redirectOutput(new File(folder.getRoot(), "cimstatus.log")).start();
        assertTrue(status.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, status.exitValue());
        List<String> cecs = Files.readAllLines(Paths.get("/tmp/ceclist.txt"));
        assertTrue(cecs.toString(), cecs.contains("9119-FHB*02ABCDE") && cecs.contains("8233-E8B*06F1234"));
        // the partitions by their internal names (PIHSCCECClient.getPartitionNames)
        assertTrue(Files.readAllLines(Paths.get("/tmp/ptnlist.txt")).contains("1*9119-FHB*02ABCDE"));
        assertTrue(new File("/tmp/actptnlist.txt").isFile());
    }
}
