package com.ibm.hsc.objmgr.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.indication.client.HSCCltEventQueue;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCSubscriptionMgr;
import com.ibm.hsc.indication.client.HSCSubscriptionMgrFactory;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RUtils;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RQueryConstants;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt8;

import hwserver.HardwareServer;

/**
 * The console manager started as the start starts it, against the hardware-server stand-in: the
 * systems of the stand-in appear in the repository with their state, a power event changes the
 * state and reaches a subscribed client, a removed system leaves the repository and is added
 * again by address and password.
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

    @Test(timeout = 60000)
    public void consoleManagesTheSystemsOfTheHardwareServer() throws Exception
    {
        File data = File.createTempFile("systems", ".txt");
        data.deleteOnExit();
        try (FileWriter w = new FileWriter(data))
        {
            w.write("system 127.0.0.12 abc123 9119-FHB*0OMTEST\n"
                + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                + "event 0x01 00 GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
                + "system 127.0.0.13 xyz789 8233-E8B*0OMTEST\n"
                + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n");
        }
        HardwareServer hws = new HardwareServer(0, data.getPath());
        hws.start();
        System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
        System.setProperty("hsc.rep.port", "" + freePort());
        int indicationPort = freePort();
        HSCEventIndicationMgr indications = new HSCEventIndicationMgr(indicationPort);
        HSCEventIndicationMgr.mInstance = indications;
        HSCSubscriptionMgr sm = null;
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
        HSCCltEventQueue queue = new HSCCltEventQueue(null);
        sm.subscribe(4, "IBMHSC_ComputerSystem", null, null, queue);
        try
        {
            CimSvrLoader.main(new String[] { "CIMOM" });
            OmConsoleMgr consoleMgr = OmConsoleMgr.getConsoleMgr();
            consoleMgr.waitConsoleMgrReady();
            waitState("8233-E8B*0OMTEST", OmCecMgr.STATE_NO_POWER);
            // powered on, then its power event: no power
            waitState("9119-FHB*0OMTEST", OmCecMgr.STATE_NO_POWER);
            HSCEvent event;
            do
            {
                event = queue.getEvent();
            } while (!"9119-FHB*0OMTEST".equals(((RClientObject) event.getNewRObject()).getProperty("Name")));
            assertEquals(OmCecMgr.STATE_READY, ((UnsignedInt8) ((RClientObject) event.getOldRObject()).getProperty("State")).intValue());

            OmCecMgr.getCecMgr("8233-E8B*0OMTEST").deleteCecAll();
            assertEquals(0, cecs("8233-E8B*0OMTEST").size());
            assertNull(OmCecMgr.getCecMgr("8233-E8B*0OMTEST"));
            consoleMgr.addSys("127.0.0.13", "xyz789", 0);
            waitState("8233-E8B*0OMTEST", OmCecMgr.STATE_NO_POWER);
        } finally
        {
            sm.close();
            indications.close();
            hws.close();
        }
    }
}
