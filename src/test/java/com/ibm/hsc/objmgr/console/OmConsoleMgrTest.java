package com.ibm.hsc.objmgr.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.indication.client.HSCCltEventQueue;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCSubscriptionMgr;
import com.ibm.hsc.indication.client.HSCSubscriptionMgrFactory;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.dir.be.DirectoryFspFile;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.impl.Registry;
import com.ibm.hsc.dir.impl.VSwitchDataV0;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.mem.OmLparBSRModifier;
import com.ibm.hsc.objmgr.lpar.procs.OmLparDedicatedProcModifier;
import com.ibm.hsc.objmgr.lpar.procs.PendingProcessorInfo;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RUtils;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RQueryConstants;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

import hwserver.HardwareServer;

/**
 * The console manager started as the start starts it, against the hardware-server stand-in: the
 * systems, their partitions and the frame of the stand-in appear in the repository with their state, a power event changes the
 * state and reaches a subscribed client, a removed system leaves the repository, is added
 * with a wrong password (authentication failed) and again by address and password.
 */
public class OmConsoleMgrTest
{
    private static final String NS = "root/ibmhscS1_0";

    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }

    /** The IBMHSC_ComputerSystem objects of the repository with that Name. */
    private static Vector cecs(String name) throws Exception
    {
        Hashtable props = new Hashtable();
        props.put("Name", name);
        return RUtils.queryMatched(RQueryConstants.REQUEST_TYPE_MATCHED_OBJS, NS,
            RNameSpace.getInstance(NS).getClassId("IBMHSC_ComputerSystem"), props);
    }

    /** Waits until the system's State in the repository is state, or it is gone (-1). */
    private static void waitState(String name, int state) throws Exception
    {
        int now = -2;
        for (int i = 0; i < 100; i++)
        {
            Vector found = cecs(name);
            now = found.isEmpty() ? -1 : ((UnsignedInt8) ((RObject) found.elementAt(0)).getProperty("State")).intValue();
            if (now == state)
                return;
            Thread.sleep(100);
        }
        fail(name + " state " + now + ", not " + state);
    }

    private static HardwareServer hws;
    private static HSCEventIndicationMgr indications;
    private static HSCSubscriptionMgr sm;
    private static HSCCltEventQueue queue;
    private static java.util.Properties settings;
    private static java.io.PrintStream out;
    private static java.io.PrintStream err;

    /** The stand-in with two systems and a frame, an indication client, and the console started as the start starts it. */
    @BeforeClass
    public static void startConsole() throws Exception
    {
        File data = File.createTempFile("systems", ".txt");
        data.deleteOnExit();
        try (FileWriter w = new FileWriter(data))
        {
            w.write("system 127.0.0.12 abc123 9119-FHB*0OMTEST\n"
                + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                + "file 7 1 524288\n"
                + "field OPEN_FILE FILE_SIZE u32 524288\n"
                + "field OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
                + "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
                + "event 0x01 00 GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
                + "field GET_PHYP_NODE_CAPABILITIES SHARED_PROC_POOL_CAPABLE u8 1\n"
                + "field GET_PHYP_NODE_CAPABILITIES MAX_SHARED_PROC_POOLS u8 3\n"
                + "field GET_PHYP_NODE_CAPABILITIES VIRTUAL_ETHERNET_SWITCH_CAPABLE u8 1\n"
                + "field GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_PROCESSOR_CAPACITY u16 1600\n"
                + "field GET_SHARED_PROC_POOL_INFO SHARED_PROC_POOL_LIST.0.SHARED_PROC_POOL_ID u8 1\n"
                + "field GET_SHARED_PROC_POOL_INFO SHARED_PROC_POOL_LIST.0.MAX_CAPACITY u32 400\n"
                + "field GET_SHARED_PROC_POOL_INFO SHARED_PROC_POOL_LIST.0.CURR_RESERVED_CAPACITY u32 50\n"
                + "field GET_SHARED_PROC_POOL_INFO SHARED_PROC_POOL_LIST.0.PEND_RESERVED_CAPACITY u32 60\n"
                + "field GET_DEFINED_VSWITCH_INFO VIRTUAL_ETHERNET_SWITCH_LIST.0.VSWITCH_ID u8 0\n"
                + "field GET_DEFINED_VSWITCH_INFO VIRTUAL_ETHERNET_SWITCH_LIST.0.VSWITCH_NAME string ETHERNET0\n"
                + "field GET_DEFINED_VSWITCH_INFO VIRTUAL_ETHERNET_SWITCH_LIST.1.VSWITCH_ID u8 2\n"
                + "field GET_DEFINED_VSWITCH_INFO VIRTUAL_ETHERNET_SWITCH_LIST.1.VSWITCH_NAME string backbone\n"
                + "field GET_ALL_VSP_DATA OFFSET u32 0\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 2\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
                + "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
                + "field GET_CURRENT_LPAR_PROCESSING IS_SHARED u8 255\n"
                + "field GET_CURRENT_LPAR_PROCESSING IS_UNCAPPED u8 0\n"
                + "field GET_CURRENT_LPAR_PROCESSING MIN_DEDICATED_PROCS u16 1\n"
                + "field GET_CURRENT_LPAR_PROCESSING DEDICATED_PROCS u16 2\n"
                + "field GET_CURRENT_LPAR_PROCESSING MAX_DEDICATED_PROCS u16 4\n"
                + "field GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY PROC_UNITS u32 1600\n"
                + "field GET_CURRENT_AND_PENDING_SHARED_PROCESSING_RESOURCES PENDING_PROC_UNITS u32 300\n"
                + "field GET_PHYP_NODE_CAPABILITIES BSR_CAPABLE u8 1\n"
                + "field GET_BSR_CAPABILITIES TOTAL_NUMBER_OF_BSR_ARRAYS u32 8\n"
                + "field GET_BSR_CAPABILITIES NUMBER_OF_BSR_REGISTERS_CURR_AVAILABLE u32 2\n"
                + "system 127.0.0.13 xyz789 8233-E8B*0OMTEST\n"
                + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
                + "field GET_ALL_VSP_DATA OFFSET u32 0\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 3\n"
                + "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
                + "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string vios1\n"
                + "system 127.0.0.14 bpa123 9458-100*0OMTEST\n"
                + "frame\n"
                + "field GET_BPC_STATE STATE u8 1\n"
                + "field BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_TYPE u8 4\n"
                + "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_TYPE u8 1\n"
                + "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_ID u8 3\n");
        }
        hws = new HardwareServer(0, data.getPath());
        hws.start();
        System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
        System.setProperty("hsc.rep.port", "" + freePort());
        int indicationPort = freePort();
        indications = new HSCEventIndicationMgr(indicationPort);
        HSCEventIndicationMgr.mInstance = indications;
        sm = null;
        for (int i = 0; sm == null; i++)
        {
            try
            {
                sm = HSCSubscriptionMgrFactory.createSubscriptionMgr("localhost", NS, indicationPort, true, -1, null, null);
            } catch (Exception e)
            {
                // the server is not listening yet
                if (i > 50)
                    throw e;
                Thread.sleep(100);
            }
        }
        queue = new HSCCltEventQueue(null);
        sm.subscribe(4, "IBMHSC_ComputerSystem", null, null, queue);
        // the start sets the console's SSL and log settings and output streams; later tests get theirs back
        settings = (java.util.Properties) System.getProperties().clone();
        out = System.out;
        err = System.err;
        new File("target/test-console").mkdirs();
        System.setProperty("cim.server.log", "target/test-console/cimserver.log");
        CimSvrLoader.main(new String[] { "CIMOM" });
        OmConsoleMgr.getConsoleMgr().waitConsoleMgrReady();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        System.setProperties(settings);
        System.setOut(out);
        System.setErr(err);
        sm.close();
        indications.close();
        hws.close();
    }

    @Test(timeout = 60000)
    public void consoleManagesTheSystemsOfTheHardwareServer() throws Exception
    {
        waitState("8233-E8B*0OMTEST", OmCecMgr.STATE_NO_POWER);
        // powered on, then its power event: no power
        waitState("9119-FHB*0OMTEST", OmCecMgr.STATE_NO_POWER);
        HSCEvent event;
        do
        {
            event = queue.getEvent();
        } while (!"9119-FHB*0OMTEST".equals(((RClientObject) event.getNewRObject()).getProperty("Name")));
        assertEquals(OmCecMgr.STATE_READY, ((UnsignedInt8) ((RClientObject) event.getOldRObject()).getProperty("State")).intValue());

        // the frame, its state from its BPC, and its cage
        OmFrameMgr frameMgr = null;
        for (int i = 0; i < 100 && (frameMgr == null || frameMgr.getObject().associators(120).isEmpty()); i++)
        {
            Thread.sleep(100);
            frameMgr = (OmFrameMgr) OmFrameMgr.getFrameMgrHash().get("9458-100*0OMTEST");
        }
        assertEquals(1, ((UnsignedInt8) frameMgr.getObject().getProperty("State")).intValue());
        assertEquals("3*9458-100*0OMTEST", ((RObject) frameMgr.getObject().associators(120).elementAt(0)).getProperty("Name"));

        // the partitions of the system, with their power state
        RObject cec = (RObject) cecs("8233-E8B*0OMTEST").elementAt(0);
        Vector lpars = cec.associators(109);
        assertEquals(2, lpars.size());
        assertEquals(2, ((UnsignedInt8) OmCecMgr.getCecMgr("8233-E8B*0OMTEST").getLparMgr(1).getProperty("PartitionState")).intValue());
        assertEquals("3*8233-E8B*0OMTEST", OmCecMgr.getCecMgr("8233-E8B*0OMTEST").getLparMgr(3).getObject().getProperty("Name"));
        assertEquals("vios1", OmCecMgr.getCecMgr("8233-E8B*0OMTEST").getLparMgr(3).getUserDefinedName());

        OmCecMgr.getCecMgr("8233-E8B*0OMTEST").deleteCecAll();
        assertEquals(0, cecs("8233-E8B*0OMTEST").size());
        Vector left = RUtils.queryMatched(RQueryConstants.REQUEST_TYPE_MATCHED_OBJS, NS,
            RNameSpace.getInstance(NS).getClassId("IBMHSC_Partition"), null);
        for (int i = 0; i < left.size(); i++)
            assertFalse(((String) ((RObject) left.elementAt(i)).getProperty("Name")).endsWith("*8233-E8B*0OMTEST"));
        assertNull(OmCecMgr.getCecMgr("8233-E8B*0OMTEST"));
        // a wrong password: the add is refused and the system is there, its authentication failed
        try
        {
            OmConsoleMgr.getConsoleMgr().addSys("127.0.0.13", "wrong", 0);
            fail("the wrong password was taken");
        } catch (PIHscCmdMgrException e)
        {
            assertEquals(5, e.getStatus());
        }
        waitState("8233-E8B*0OMTEST", OmCecMgr.STATE_AUTH_FAILED);
        OmConsoleMgr.getConsoleMgr().addSys("127.0.0.13", "xyz789", 0);
        waitState("8233-E8B*0OMTEST", OmCecMgr.STATE_NO_POWER);
    }

    /** The FSP directory (file 7/1) of a system, through the stand-in's file commands. */
    @Test(timeout = 60000)
    public void fspDirectoryKeepsTheRegistryAndTheVSwitches() throws Exception
    {
        waitState("9119-FHB*0OMTEST", OmCecMgr.STATE_NO_POWER);
        OmCecMgr cecMgr = OmCecMgr.getCecMgr("9119-FHB*0OMTEST");
        Directory dir = DirectoryManager.getInstance(cecMgr).getDirectory();
        dir.getFile().open((short) 2);
        dir.sync();
        assertNull(dir.getObject(Registry.OBJECT_NAME));
        Registry reg = new Registry();
        reg.put("test.key", Integer.valueOf(5));
        VSwitchDataV0 vSwitches = new VSwitchDataV0();
        HashMap map = new HashMap();
        map.put(new UnsignedInt8((short) 0), "ETHERNET0");
        vSwitches.setData((byte) 1, map);
        dir.setObject(reg);
        dir.setObject(vSwitches);
        dir.sync();
        dir.getFile().close((short) 1);

        // read back, changed and read back again through another directory on the same file
        Directory again = new Directory(new DirectoryFspFile(cecMgr));
        again.getFile().open((short) 2);
        again.sync();
        assertEquals("ETHERNET0", ((HashMap) again.getObject(VSwitchDataV0.OBJECT_NAME).getData((byte) 1)).get(new UnsignedInt8((short) 0)));
        reg = (Registry) again.getObject(Registry.OBJECT_NAME);
        assertEquals(Integer.valueOf(5), reg.get("test.key"));
        reg.put("test.key", Integer.valueOf(6));
        again.setObject(reg);
        again.sync();
        again.sync();
        assertEquals(Integer.valueOf(6), ((Registry) again.getObject(Registry.OBJECT_NAME)).get("test.key"));

        // a header whose checksum does not match is refused: the directory starts empty
        ByteBuffer header = again.getFile().read(0, 26);
        header.put(16, (byte) (header.get(16) + 1));
        again.getFile().write(0, header);
        again.sync();
        assertNull(again.getObject(Registry.OBJECT_NAME));
        again.getFile().close((short) 1);
    }

    /** A registry key and a string value longer than 127 characters, and one with a non-ASCII character, come back from its bytes; one past 255 is refused. */
    @Test
    public void registryReadsBackLongAndNonAsciiStrings() throws Exception
    {
        Registry reg = new Registry();
        reg.put("long", String.format("%200s", "x"));
        reg.put(String.format("%200s", "k"), Integer.valueOf(7));
        reg.put("name", "caf\u00e9");
        ByteBuffer bytes = reg.getBytes();
        bytes.flip();
        Registry back = new Registry();
        back.readBytes(bytes);
        assertEquals(reg.get("long"), back.get("long"));
        assertEquals("caf?", back.get("name"));
        assertEquals(Integer.valueOf(7), back.get(String.format("%200s", "k")));
        reg.put("long", String.format("%300s", "x"));
        try {
            reg.getBytes();
            fail("a value past 255 characters wraps its length byte");
        } catch (com.ibm.hsc.common.exceptions.DirectoryException expected) {
        }
    }

    /** A new system's shared processor pools and virtual switches, as its hypervisor reports them, fill the repository. */
    @Test(timeout = 60000)
    public void systemResourcesFillTheRepository() throws Exception
    {
        waitState("9119-FHB*0OMTEST", OmCecMgr.STATE_NO_POWER);
        RObject cec = OmCecMgr.getCecMgr("9119-FHB*0OMTEST").getObject();
        Vector pools = cec.associators(114);
        assertEquals(3, pools.size());
        HashMap byId = new HashMap();
        for (int i = 0; i < pools.size(); i++)
        {
            RObject pool = (RObject) pools.elementAt(i);
            byId.put(pool.getProperty("SharedProcPoolId").toString(), pool);
        }
        // pool 0 has the system's capacity, pool 1 the hypervisor's data, pool 2 none
        assertEquals("1600", ((RObject) byId.get("0")).getProperty("MaxPoolCapacity").toString());
        assertEquals("DefaultPool", ((RObject) byId.get("0")).getProperty("SharedProcPoolName"));
        assertEquals("400", ((RObject) byId.get("1")).getProperty("MaxPoolCapacity").toString());
        assertEquals("60", ((RObject) byId.get("1")).getProperty("PendReservedPoolCapacity").toString());
        assertEquals("SharedPool01", ((RObject) byId.get("1")).getProperty("SharedProcPoolName"));
        assertEquals("0", ((RObject) byId.get("2")).getProperty("MaxPoolCapacity").toString());

        Vector vSwitches = cec.associators(101);
        assertEquals(2, vSwitches.size());
        HashMap names = new HashMap();
        for (int i = 0; i < vSwitches.size(); i++)
        {
            RObject vSwitch = (RObject) vSwitches.elementAt(i);
            names.put(vSwitch.getProperty("vSwitchID").toString(), vSwitch.getProperty("vSwitchName"));
        }
        assertEquals("ETHERNET0", names.get("0"));
        assertEquals("backbone", names.get("2"));
    }

    /** A restore that gives the hypervisor priority sends it only the switches it lacks, and renames none. */
    @Test(timeout = 60000)
    public void prioritisedVSwitchRestoreSendsOnlyMissingSwitches() throws Exception
    {
        waitState("9119-FHB*0OMTEST", OmCecMgr.STATE_NO_POWER);
        final OmCecMgr cecMgr = OmCecMgr.getCecMgr("9119-FHB*0OMTEST");
        final VSwitchDataV0 vSwitches = new VSwitchDataV0();
        HashMap map = new HashMap();
        map.put(new UnsignedInt8((short) 0), "renamed");
        map.put(new UnsignedInt8((short) 5), "added");
        vSwitches.setData((byte) 1, map);
        String sent = standInOutput(() -> { vSwitches.restore(cecMgr, 2); return null; });
        assertTrue(sent, sent.contains("SET_VIRTUAL_SWITCH_INFO target 1 args 5 "));
        assertFalse(sent, sent.contains("SET_VIRTUAL_SWITCH_INFO target 1 args 0 "));
    }

    /** The standard output of the stand-in (the messages it receives) while the action runs. */
    private static String standInOutput(java.util.concurrent.Callable action) throws Exception
    {
        java.io.PrintStream before = System.out;
        java.io.ByteArrayOutputStream seen = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(seen, true));
        try
        {
            action.call();
        } finally
        {
            System.setOut(before);
        }
        return seen.toString();
    }

    /** A partition's dedicated processors changed through the hypervisor, within the system's limits. */
    @Test(timeout = 60000)
    public void dedicatedProcessorsOfAPartitionChange() throws Exception
    {
        waitState("9119-FHB*0OMTEST", OmCecMgr.STATE_NO_POWER);
        final OmLparMgr lparMgr = OmCecMgr.getCecMgr("9119-FHB*0OMTEST").getLparMgr(2);
        PendingProcessorInfo procs = new PendingProcessorInfo();
        procs.setPendProcessors(new UnsignedInt16(4));
        final OmLparDedicatedProcModifier modifier = new OmLparDedicatedProcModifier(lparMgr, procs);
        String sent = standInOutput(new java.util.concurrent.Callable()
        {
            public Object call() throws Exception
            {
                modifier.validateChanges();
                modifier.commitChanges();
                return null;
            }
        });
        assertTrue(sent, sent.contains("command SET_LPAR_PENDING_DEDICATED_PROCESSORS target 1 args 2 1 4 4"));
        // 4 more processors than the 3 available
        procs.setPendMaxProcessors(new UnsignedInt16(6));
        procs.setPendProcessors(new UnsignedInt16(6));
        try
        {
            new OmLparDedicatedProcModifier(lparMgr, procs).validateChanges();
            fail("more processors than available were taken");
        } catch (PIHscServerException e)
        {
            assertEquals("1450", e.getHscExId());
        }
    }

    /** A partition's barrier synchronization register arrays changed through the hypervisor, within those available. */
    @Test(timeout = 60000)
    public void bsrArraysOfAPartitionChange() throws Exception
    {
        waitState("9119-FHB*0OMTEST", OmCecMgr.STATE_NO_POWER);
        OmLparMgr lparMgr = OmCecMgr.getCecMgr("9119-FHB*0OMTEST").getLparMgr(2);
        final OmLparBSRModifier modifier = new OmLparBSRModifier(lparMgr, new UnsignedInt32(2));
        String sent = standInOutput(new java.util.concurrent.Callable()
        {
            public Object call() throws Exception
            {
                modifier.validateChanges();
                modifier.commitChanges();
                return null;
            }
        });
        assertTrue(sent, sent.contains("command SET_LPAR_BSR_ASSIGNMENT"));
        try
        {
            new OmLparBSRModifier(lparMgr, new UnsignedInt32(3)).validateChanges();
            fail("more arrays than available were taken");
        } catch (PIHscServerException e)
        {
            assertEquals("0408", e.getHscExId());
        }
    }
}
