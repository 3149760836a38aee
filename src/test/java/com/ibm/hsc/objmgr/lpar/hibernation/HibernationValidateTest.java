package com.ibm.hsc.objmgr.lpar.hibernation;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.cv.mom.CvPartitionProvider;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

import hwserver.HardwareServer;

/**
 * The validation of a partition's hibernation through the partition client (hibernationValidate)
 * on a system of the hardware-server stand-in: the IBM i partition ibmi1 (3) with its primary
 * paging virtual I/O server vios1 (2), which RMC connects with the capabilities the operation needs,
 * or vios2 (4), whose exchanged capabilities lack them, or ibmi1 itself, no virtual I/O server. The
 * console runs in a process of its own (main), as the program's start runs it.
 */
public class HibernationValidateTest {
    private static final String CEC = "9119-FHB*02HIBSYS";

    public static void main(String[] args) throws Exception {
        PrintStream out = System.out;
        File data = File.createTempFile("systems", ".txt");
        data.deleteOnExit();
        try (FileWriter w = new FileWriter(data)) {
            w.write("system 127.0.0.34 abc123 " + CEC + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                    + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                    + "field GET_ALL_VSP_DATA OFFSET u32 0\n");
            String[] names = { null, null, "vios1", "ibmi1", "vios2" };
            for (int id = 2; id <= 4; id++) {
                w.write("field GET_ALL_VSP_DATA LPAR_VSP_LIST." + (id - 2) + ".LPAR_ID u16 " + id + "\n"
                        + "field GET_ALL_VSP_DATA LPAR_VSP_LIST." + (id - 2) + ".POWER_STATE u8 2\n"
                        + "field GET_ALL_VSP_DATA LPAR_VSP_LIST." + (id - 2) + ".SRC_DATA string 0\n"
                        + "field GET_LPAR_USER_DEFINED_NAME@" + id + " USER_DEFINED_NAME string " + names[id] + "\n"
                        + "field GET_LPAR_SLOT_DEFINITION_STATE@" + id + " SLOT_DEFINITION_STATE u8 " + (id == 3 ? 130 : 4) + "\n");
            }
            w.write("field EXCHANGE_CAPABILITIES_OS400 CAPABILITIES u64 2305843009213693952\n"
                    + "field READY_TO_HIBERNATE_OS400 RETURN_CODE u16 0\n");
        }
        File parts = File.createTempFile("partitions", ".txt");
        parts.deleteOnExit();
        try (FileWriter w = new FileWriter(parts)) {
            w.write("9119-FHB 02HIBSYS 2 vios1\nout exchange_capabilities 12 null null | c\n"
                    + "9119-FHB 02HIBSYS 4 vios2\nout exchange_capabilities 12 null null | 4\n");
        }
        HardwareServer hws = new HardwareServer(0, data.getPath());
        hws.start();
        System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
        RmcDaemon rmc = new RmcDaemon(0, parts.getPath());
        rmc.start();
        System.setProperty("rsct.rmc.port", "" + rmc.getPort());
        try (ServerSocket s = new ServerSocket(0); ServerSocket t = new ServerSocket(0)) {
            System.setProperty("hsc.rep.port", "" + s.getLocalPort());
            System.setProperty("hsc.indication.port", "" + t.getLocalPort());
        }
        CimSvrLoader.main(new String[] { "CIMOM" });
        for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(CEC) == null || OmCecMgr.getCecMgr(CEC).getLparMgr(4) == null
                || OmCecMgr.getCecMgr(CEC).getLparMgr(4).getObject() == null); i++) {
            Thread.sleep(100);
        }
        for (int i = 0; i < 300 && CvObjectAdapter.getInstance().getCECObjectId(CEC) == null; i++) {
            Thread.sleep(100);
        }
        // the RMC side gives the virtual I/O servers' DLPAR capabilities (operation commands 0x80)
        for (int id = 2; id <= 4; id += 2) {
            OmCecMgr.getCecMgr(CEC).getLparMgr(id).getObject().setProperty("DLPARCapabilities", new UnsignedInt32(0xC0));
        }
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        mom.addProvider(CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
        mom.addProvider(CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
        PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
        for (String vios : new String[] { "2", "4", "3" }) {
            PIMigPropBean bean = PIHSCClientObjectFactory.getInstance().createLPARClient(sys, "ibmi1", false)
                    .hibernationValidate("3*" + CEC, "3", null, vios, new UnsignedInt16(1), new UnsignedInt16(3));
            out.println("= " + vios + " " + bean.getErrorList());
        }
        out.flush();
        System.exit(0);
    }

    @Test(timeout = 60000)
    public void validatesThePartitionAndItsPagingVirtualIOServer() throws Exception {
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), HibernationValidateTest.class.getName()).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        StringBuffer lines = new StringBuffer();
        String line;
        while ((line = in.readLine()) != null) {
            if (line.startsWith("= "))
                lines.append(line).append('\n');
        }
        p.waitFor();
        assertEquals("= 2 []\n= 4 [" + msg("A247", "vios2") + "]\n= 3 [" + msg("A928", "ibmi1") + "]\n", lines.toString());
    }

    private static String msg(String key, String arg) {
        return HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", key, null, new String[] { arg });
    }
}
