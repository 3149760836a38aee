package com.ibm.hsc.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hsc.cim.provider.pi.ChildRun;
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
                    + ChildRun.partitions(1, 2, 2, 2)
                    + "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string aix1\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string ibmi2\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@1 SLOT_DEFINITION_STATE u8 2\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@2 SLOT_DEFINITION_STATE u8 130\n"
                    + "field GET_PHYP_NODE_CAPABILITIES FOD_CAPABLE u8 1\n"
                    + "field GET_FOD_HISTORY_LOG NUM_ENTRIES_THIS_REQ u16 2\n"
                    + "field GET_FOD_HISTORY_LOG NUM_ENTRIES_LEFT u16 0\n"
                    + "field GET_FOD_HISTORY_LOG HIST_LOG_ID u64 7\n"
                    + history(0, 17, "KEYA", 3) + history(1, 18, "KEYB", 4)
                    // capacity on demand: memory in steps of 2048 MB; a key that converts the trial (0x201)
                    + "field GET_ACTIVATION_INCREMENTS ONOFF_MEMORY_INCREMENT u16 2048\n"
                    + "field SET_COD_KEY@0 CONFIRMATION_REQ u8 1\n"
                    + "field SET_COD_KEY@0 CONFIRMATION_ID u16 0x201\n"
                    + "field SET_COD_KEY@1 CONFIRMATION_REQ u8 0\n"
                    // the dump commands, the virtual server network and aix1's VLAN adapter
                    + "field GET_INTERFACE_CAPABILITIES DUMP_EFW31_CAPABLE u8 1\n"
                    + "field GET_PHYP_NODE_CAPABILITIES VSI_ID_ON_VETH_CAPABLE u8 1\n"
                    + "field GET_PHYP_NODE_CAPABILITIES LPAR_POWER_MGMT_CAPABLE u8 1\n"
                    + "field GET_VLAN_TRAFFIC_STATISTICS VLAN_STAT_LIST.0.LPAR_ID u16 1\n"
                    + "field GET_VLAN_TRAFFIC_STATISTICS VLAN_STAT_LIST.0.VLAN_ID u16 100\n"
                    + "field GET_VLAN_TRAFFIC_STATISTICS VLAN_STAT_LIST.0.FRAMES_RECEIVED u64 1234\n"
                    + "field GET_HYPERVISOR_VIRTUAL_TPM_STATUS KEY_STATUS u16 1\n"
                    + "field GET_PHYP_NODE_CAPABILITIES VTPM_CAPABLE u8 1\n"
                    // aix1 migrates
                    + "field GET_PAR_MIG_STATE@1 STATE u8 10\n"
                    + "system 127.0.0.52 abc123 " + SYS_B + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                    + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                    + ChildRun.partitions(3, 2, 4, 2)
                    + "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string lin3\n"
                    + "field GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string ibmi4\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@3 SLOT_DEFINITION_STATE u8 2\n"
                    + "field GET_LPAR_SLOT_DEFINITION_STATE@4 SLOT_DEFINITION_STATE u8 130\n"
                    + "field GET_PHYP_MIG_CAPABILITIES SUP_ACT_MIG u32 4\n"
                    + "field GET_PHYP_MIG_CAPABILITIES CUR_ACT_MIG u32 0\n"
                    + "field GET_PHYP_MIG_CAPABILITIES SUP_INACT_MIG u32 4\n"
                    + "field GET_PHYP_MIG_CAPABILITIES CUR_INACT_MIG u32 0\n");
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
                "-Dhsc.execWithPrivilege=stubs/bin/runAsRoot", "HSC_SHADOW=" + dir + "/shadow", "-Dhsc.snmp.conf=" + dir + "/snmpConf.conf");
    }

    @AfterClass
    public static void stop() throws Exception {
        console.getOutputStream().close();
        console.destroy();
    }

    private static String run(String... words) throws Exception {
        return CommandControllerTest.run(port, "root", words);
    }

    /** Runs an interactive command, answering its prompt. */
    static String answer(int port, String prompt, String reply, String... words) throws Exception {
        StringBuilder req = new StringBuilder("root\u001fen_US\u001ftty1\u001fnone");
        for (String w : words) {
            req.append('\u001f').append(w);
        }
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", port)) {
            s.setSoTimeout(10000);
            java.io.DataOutputStream out = new java.io.DataOutputStream(s.getOutputStream());
            out.writeShort(req.length());
            out.write(req.toString().getBytes("UTF-8"));
            java.io.InputStream in = s.getInputStream();
            StringBuilder got = new StringBuilder();
            while (!got.toString().endsWith(prompt)) {
                got.append((char) in.read());
            }
            out.writeShort(reply.length());
            out.write(reply.getBytes("UTF-8"));
            return got + new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Waits (10 seconds at most) until the console process printed the text. */
    private static boolean printed(String text) throws Exception {
        for (int i = 0; i < 100 && output.indexOf(text) < 0; i++) {
            Thread.sleep(100);
        }
        return output.indexOf(text) >= 0;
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
        assertEquals("\u0000", run("dump", "-o", "set", "-t", "sys", "-m", SYS, "-a", "sys_hardware=max"));
        assertTrue(printed("command SET_DUMP_PARAMETERS target 0"));
        // system B's service processor does not take the dump commands
        assertEquals("\u0001" + msg("HSCCIMExceptionBundle", "0814", "SetDumpParameters") + "\n",
                run("dump", "-o", "set", "-t", "sys", "-m", SYS_B, "-a", "sys_hardware=max"));
    }

    @Test(timeout = 60000)
    public void startsResourceAndFireHoseDumps() throws Exception {
        assertEquals("\u0000", run("startdump", "-m", SYS, "-t", "resource", "-r", "hvlpconfig"));
        assertTrue(printed("command INITIALIZE_RESOURCE_DUMP target 0 args hvlpconfig root"));
        assertEquals("\u0000", run("startdump", "-m", SYS, "-t", "fhd", "-p", "aix1"));
        assertTrue(printed("command INITIATE_FIRE_HOSE_DUMP target 1 args 1"));
        assertEquals("\u0001" + msg("HSCCIMExceptionBundle", "8011", "7") + "\n", run("startdump", "-m", SYS, "-t", "fhd", "--id", "7"));
    }

    @Test(timeout = 60000)
    public void opensThe5250ConsoleOfAnIbmIPartition() throws Exception {
        String opened = run("mk5250", "-m", SYS, "-p", "ibmi2");
        assertTrue(opened, opened.matches("\u0000launchibm5250 localhost -port 2300 -title " + SYS.replace("*", "\\*")
                + " -SESSION_ID 2 -fastpath SESTOK=[0-9a-f]+\nDISPLAY=localhost:0\n+"));
        // the console opens on the display that --env names
        opened = run("mk5250", "-m", SYS, "-p", "ibmi2", "--env", "DISPLAY=host9:1");
        assertTrue(opened, opened.endsWith("\nDISPLAY=host9:1\n\n"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "PARTITION_ID_NOT_IBM_I", "1") + "\n", run("mk5250", "-m", SYS, "--id", "1"));
        // the session server has no session for ibmi4
        assertEquals("\u0001" + msg("HSCExceptionBundle", "8016") + "\n", run("mk5250", "-m", SYS_B, "-p", "ibmi4"));
    }

    @Test(timeout = 60000)
    public void changesTheCapacityOnDemand() throws Exception {
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "COD_MEM_QUANTITY_NOT_MULTIPLE", "-q", "2048") + "\n",
                run("chcod", "-m", SYS, "-o", "a", "-c", "onoff", "-r", "mem", "-q", "1024", "-d", "3"));
        assertEquals("\u0000", run("chcod", "-m", SYS, "-o", "a", "-c", "onoff", "-r", "mem", "-q", "4096", "-d", "3"));
        assertTrue(printed("command MANAGE_ONOFF_COD_MEMORY target 1 args 4096 3"));
        assertEquals("\u0000", run("chcod", "-m", SYS, "-o", "d", "-c", "trial", "-r", "proc"));
        assertTrue(printed("command DISABLE_TRIAL_COD_RESOURCES target 1 args 1"));
        // the key converts the trial: accepted, the key goes again with the confirmation
        String prompt = "\u00025" + msg("PIHscCmdLineBundle", "COD_CONVERT_TRIAL_CONFIRMATION") + " ";
        assertEquals(prompt + "\u0000", answer(port, prompt, "1", "chcod", "-m", SYS, "-o", "e", "-k", "ABC123"));
        assertTrue(printed("command SET_COD_KEY target 1 args 1 513 41424331323300"));
    }

    @Test(timeout = 60000)
    public void changesAndRemovesTheUtilizationDataCollection() throws Exception {
        assertEquals("\u0000", run("chlparutil", "-r", "config", "-m", SYS, "-s", "60"));
        assertEquals("\u0000", run("chlparutil", "-r", "config", "-s", "300"));
        assertEquals("\u0001" + msg("HSCExceptionBundle", "8002") + "\n", run("chlparutil", "-r", "config", "-m", "nosuch", "-s", "60"));
        assertEquals("\u0000", run("UtilizationHmcEvent", "2", "1700000000", "1600000000"));
        assertEquals("\u0000", run("UtilizationPurge", SYS));
        assertEquals("\u0001" + msg("HSCCIMExceptionBundle", "0228") + "\n", run("UtilizationPurge", "nosuch"));
        assertEquals("\u0000", run("rmlparutil", "-m", SYS));
        assertEquals("\u0001" + msg("HSCExceptionBundle", "8002") + "\n", run("rmlparutil", "-m", "nosuch"));
    }

    @Test(timeout = 60000)
    public void startsAndStopsTheSnmpAgentAndSetsTheVlanSampleRate() throws Exception {
        assertEquals("\u0000", run("chsvc", "-s", "snmp", "-o", "start"));
        String status = run("lssvc", "-s", "snmp");
        assertTrue(status, status.startsWith("\u0000status=started,sys_names=") && status.contains(SYS) && status.contains(SYS_B));
        // without -m, the message names the system where the agent runs already
        String again = run("chsvc", "-s", "snmp", "-o", "start");
        assertTrue(again, again.equals("\u0001" + msg("HSCCIMExceptionBundle", "A371", SYS) + "\n")
                || again.equals("\u0001" + msg("HSCCIMExceptionBundle", "A371", SYS_B) + "\n"));
        assertEquals("\u0000", run("chsvc", "-s", "snmp", "-o", "stop"));
        assertEquals("\u0000stopped\n", run("lssvc", "-s", "snmp", "-F", "status"));
        assertEquals("\u0000", run("chstat", "-r", "vlan", "-s", "120"));
        String rates = run("lsstat", "-r", "samplerate", "-F", "type_model_serial_num:vlan_sample_rate");
        assertTrue(rates, rates.contains(SYS + ":120\n") && rates.contains(SYS_B + ":120\n"));
        assertTrue(Files.readAllLines(new File(dir, "snmpConf.conf").toPath()).containsAll(
                java.util.Arrays.asList("AgentStatus=0", SYS + "=120")));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", "-s") + "\n", run("chstat", "-r", "vlan", "-s", "45"));
        // each system's poll reads its statistics as it starts and at a new rate; lsstat lists what the poll read
        for (int i = 0; i < 100 && output.toString().split("command GET_VLAN_TRAFFIC_STATISTICS ").length < 5; i++) {
            Thread.sleep(100);
        }
        assertEquals("\u0000aix1,1,100,1234\n", run("lsstat", "-r", "vlan", "-m", SYS, "-F", "lpar_name,lpar_id,vlan_id,frames_received"));
        assertEquals(output.toString(), 5, output.toString().split("command GET_VLAN_TRAFFIC_STATISTICS ").length);
        assertEquals("\u0001" + msg("HSCCIMExceptionBundle", "A370", SYS_B) + "\n", run("lsstat", "-r", "vlan", "-m", SYS_B));
    }

    @Test(timeout = 60000)
    public void stopsAndRecoversMigrationsAndChecksARemoteOne() throws Exception {
        assertEquals("\u0000", run("migrlpar", "-o", "s", "-m", SYS, "-p", "aix1"));
        assertTrue(printed("command ABORT_PARTITION_MIGRATION target 1 args 1"));
        assertEquals("\u0001" + msg("HSCCIMExceptionBundle", "LPAR_MIG_NOT_MIGRATING", "ibmi2") + "\n",
                run("migrlpar", "-o", "r", "-m", SYS, "-p", "ibmi2"));
        assertEquals("\u0000", run("migrlpar", "-o", "r", "-m", SYS, "-p", "ibmi2", "--force"));
        assertTrue(printed("command CLEAR_MIG_CORRELATION_DATA target 1 args 2"));
        // the remote console's request: its partition lin3 to system B, which has a partition of the name
        com.ibm.hsc.client.migration.PIMigPropBean bean = new com.ibm.hsc.client.migration.PIMigPropBean();
        bean.setSrcCecMtms("9119-FHB*02REMOTE");
        bean.setDestCecMtms(SYS_B);
        bean.setMigratingLparName("lin3");
        bean.setRmtMigSessionMigrationType("active");
        String file = dir + "/migration.xml";
        com.ibm.hsc.objmgr.lpar.migration.OmLparMigXmlPropBeanConverter.migPropBeanToXmlFile(bean, file);
        assertEquals("\u0000" + msg("HSCCIMExceptionBundle", "LPAR_MIG_NAME_IN_USE", "lin3", SYS_B) + "\n\n",
                run("PIRemoteLparMigration", "-o", "v", "-m", SYS_B, "-f", file));
        assertEquals("\u0000", run("PIRemoteLparMigration", "-o", "q", "-m", SYS_B, "-f", file));
        assertEquals(Integer.valueOf(4), ((com.ibm.hsc.client.migration.PIMigPropBean)
                com.ibm.hsc.objmgr.lpar.migration.OmLparMigXmlPropBeanConverter.xmlFileToMigPropBean(file)).getProperty("PhypMaxConcurMigLimitDest"));
        // a file with a DTD is refused: the program's files have none, and the DTD it names is not read
        Files.write(new File(dir, "migration.dtd").toPath(), "<!ELEMENT Migration ANY>".getBytes("UTF-8"));
        String written = new String(Files.readAllBytes(new File(file).toPath()), "UTF-8");
        Files.write(new File(file).toPath(), written.replace("<Migration>", "<!DOCTYPE Migration SYSTEM \"migration.dtd\"><Migration>").getBytes("UTF-8"));
        try {
            com.ibm.hsc.objmgr.lpar.migration.OmLparMigXmlPropBeanConverter.xmlFileToMigPropBean(file);
            fail();
        } catch (com.ibm.hsc.common.exceptions.PIHscServerException e) {
            assertEquals("A200", e.getHscExId());
        }
        Files.write(new File(file).toPath(), written.getBytes("UTF-8"));
        // a file whose value names another type than the bean's strings, numbers and flags is refused
        Files.write(new File(file).toPath(), new String(Files.readAllBytes(new File(file).toPath()), "UTF-8")
                .replace("java.lang.Integer", "java.lang.StringBuilder").getBytes("UTF-8"));
        try {
            com.ibm.hsc.objmgr.lpar.migration.OmLparMigXmlPropBeanConverter.xmlFileToMigPropBean(file);
            fail();
        } catch (com.ibm.hsc.common.exceptions.PIHscServerException e) {
            assertEquals("A200", e.getHscExId());
        }
    }

    @Test(timeout = 60000)
    public void listsTheTrustedSystemKeyStatus() throws Exception {
        assertEquals("\u0000key_status=1\n", run("lstrustsyskey", "-m", SYS));
        assertEquals("\u0000key_status\n1\n", run("lstrustsyskey", "-m", SYS, "-F", "key_status", "--header"));
        assertEquals("\u0001" + msg("HSCExceptionBundle", "8018", "nosuch") + "\n", run("lstrustsyskey", "-m", "nosuch"));
    }

    @Test(timeout = 60000)
    public void changesTheTrustedSystemKey() throws Exception {
        String key = new File(dir, "new.key").getAbsolutePath();
        Files.write(new File(key).toPath(), "KEY1".getBytes());
        assertEquals("\u0000", run("chtrustsyskey", "-m", SYS, "-o", "change", "--newkey", key));
        assertTrue(printed("command SET_HYPERVISOR_VIRTUAL_TPM_KEY target 1 args 0 0 4B455931 "));
        // a key file whose path holds a blank is read whole
        File spaced = new File(dir, "key dir");
        spaced.mkdir();
        Files.write(new File(spaced, "new.key").toPath(), "KEY2".getBytes());
        assertEquals("\u0000", run("chtrustsyskey", "-m", SYS, "-o", "change", "--newkey", spaced + "/new.key"));
        assertTrue(printed("command SET_HYPERVISOR_VIRTUAL_TPM_KEY target 1 args 0 0 4B455932 "));
        // the old key goes only where the key status is 3 (it is 1)
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "TRUSTED_SYSTEM_KEY_STATUS_PARAM_ONLY_NEEDED", "--oldkey", "user_key") + "\n",
                run("chtrustsyskey", "-m", SYS, "-o", "change", "--newkey", key, "--oldkey", key));
    }

    @Test(timeout = 60000)
    public void changesTheRmcInterfacesOfTheConsole() throws Exception {
        assertEquals("\u0000", run("chpsm", "-o", "s", "-a", "rmc_comm_ifs=\"eth0,eth1\""));
        assertEquals("\u0000eth0,eth1\n", run("lspsm", "-F", "lpar_rmc_comm_ifs"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", "rmc_comm_ifs=eth0;x") + "\n",
                run("chpsm", "-o", "s", "-a", "rmc_comm_ifs=eth0;x"));
    }

    @Test(timeout = 60000)
    public void anEmptyListOfPartitionsAsksForAll() throws Exception {
        // lspwrmgmt -r lpar, like GetCimStatus, asks the system's partitions with new String[0]
        assertEquals("\u00001\n2\n", run("lspwrmgmt", "-r", "lpar", "-m", SYS, "-F", "lpar_id"));
    }
}
