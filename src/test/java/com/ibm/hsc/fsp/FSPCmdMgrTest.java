package com.ibm.hsc.fsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.HardwareServerMessage;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.snia.wbem.cim.UnsignedInt16;

import hwserver.HardwareServer;

/** Command errors, async events and a dropped connection through the hardware-server stand-in (the typed fields of named commands: FspCmdHelperTest). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FSPCmdMgrTest
{
    private static HardwareServer server;
    private static FSPCmdMgr cmdMgr;

    @BeforeClass
    public static void startHardwareServer() throws Exception
    {
        File data = File.createTempFile("systems", ".txt");
        data.deleteOnExit();
        try (FileWriter w = new FileWriter(data))
        {
            w.write("system 127.0.0.2 abc123 9119-FHB*02ABCDE\n"
                + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                + "field GET_CEC_STATE_V3 CEC_STATE_SUMMARY u16 0x0102\n"
                + "status FLASH_START 6\n"
                + "noreply GET_SLOW\n"
                + "drop DROP_ME\n"
                + "event 0x01 0000002a\n");
        }
        server = new HardwareServer(0, data.getPath());
        server.start();
        System.setProperty("hsc.hardwareServer.port", "" + server.getPort());
        cmdMgr = new FSPCmdMgr(null, "cec1", true);
        cmdMgr.addConn(1, "127.0.0.2", "query data");
    }

    @AfterClass
    public static void stop() throws Exception
    {
        cmdMgr.close();
        server.close();
    }

    @Test
    public void b_statusAndNoResponseAreErrors() throws Exception
    {
        try
        {
            cmdMgr.doBPACommand("FLASH_START", null, 10000);
            fail();
        }
        catch (PIHscCmdMgrException e)
        {
            assertEquals(6, e.getStatus());
        }
        try
        {
            cmdMgr.doFSPCommand("GET_SLOW", null, 300);
            fail();
        }
        catch (PIHscCmdMgrException e)
        {
            assertEquals("0254", e.getHscExId());
        }
    }

    @Test
    public void c_anInterruptDoesNotEndTheWaitForTheReply() throws Exception
    {
        // the thread's interrupt is kept for its later waits
        Thread.currentThread().interrupt();
        try
        {
            assertEquals(0x102, ((UnsignedInt16) cmdMgr.doFSPCommand("GET_CEC_STATE_V3", null, 10000).get("CEC_STATE_SUMMARY")).intValue());
            assertTrue(Thread.currentThread().isInterrupted());
        }
        finally
        {
            Thread.interrupted();
        }
    }

    @Test
    public void c_asyncEventReachesHandler() throws Exception
    {
        final BlockingQueue<HardwareServerMessage> events = new ArrayBlockingQueue<HardwareServerMessage>(4);
        cmdMgr.registerAsyncHandler(new AsyncEventHandler()
        {
            public boolean handleSpecialEvent(HardwareServerMessage msg) { return false; }
            public void handleEvent(HardwareServerMessage msg) { events.add(msg); }
            public void handleError(Throwable t) { }
        });
        HardwareServerMessage event = events.poll(10, TimeUnit.SECONDS);
        assertEquals(0xA0, event.getMajorOpCode());
        assertEquals(42, HardwareServerMessage.bytesToUInt(event.getPayload(), 0));
    }

    /** The add payload: short length and address, short length and password. */
    private static byte[] addPayload(String address, String password)
    {
        byte[] payload = new byte[4 + address.length() + password.length()];
        HardwareServerMessage.shortToBytes((short) address.length(), payload, 0);
        System.arraycopy(address.getBytes(), 0, payload, 2, address.length());
        HardwareServerMessage.shortToBytes((short) password.length(), payload, 2 + address.length());
        System.arraycopy(password.getBytes(), 0, payload, 4 + address.length(), password.length());
        return payload;
    }

    @Test
    public void c_consoleAddsSystemAndHearsOfItsVport() throws Exception
    {
        final BlockingQueue<HardwareServerMessage> vports = new ArrayBlockingQueue<HardwareServerMessage>(4);
        HWSvrSocket.getInstance().setConnListener(new FspConnListener()
        {
            public void foundNewVport(HardwareServerMessage msg) { vports.add(msg); }
            public void hardwareServerDisconnected() { }
            public void hardwareServerConnected() { }
        });
        ConsoleCmdMgr console = new ConsoleCmdMgr(new com.ibm.hsc.objmgr.console.OmConsoleMgr());
        console.reinitialize();
        FSPCMCustomHWSMessage add = new FSPCMCustomHWSMessage(0x50, 0x63);
        assertEquals(0x64, console.doHardwareServerCmd("ADD_CEC", add, addPayload("127.0.0.2", "abc123"), 10000).getMinorOpCode());
        HardwareServerMessage vport = vports.poll(10, TimeUnit.SECONDS);
        assertEquals(1, vport.getVirtualPort());
        byte[] data = vport.getPayload();
        assertEquals("9119-FHB*02ABCDE", new String(data, HardwareServerMessage.bytesToUShort(data, 0), 16));
        try
        {
            console.doHardwareServerCmd("ADD_CEC", add, addPayload("127.0.0.2", "wrong"), 300);
            fail();
        }
        catch (PIHscCmdMgrException e)
        {
            // the hardware server's refusal, with its error code
            assertEquals(5, e.getStatus());
        }
    }

    @Test
    public void d_droppedConnectionWakesWaitingCommand() throws Exception
    {
        long start = System.currentTimeMillis();
        try
        {
            cmdMgr.doFSPCommand("DROP_ME", null, 60000);
            fail();
        }
        catch (PIHscCmdMgrException e)
        {
            assertEquals("0255", e.getHscExId());
        }
        assertTrue(System.currentTimeMillis() - start < 10000);
    }
}
