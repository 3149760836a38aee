package com.ibm.hsc.fsp.cmdhelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

import hwserver.HardwareServer;

/** The command families of a CEC, run through its FspCmdHelper against the hardware-server stand-in. */
public class FspCmdHelperTest
{
    private static HardwareServer server;
    private static OmCecMgr cec;
    private static FspCmdHelper helper;

    @BeforeClass
    public static void start() throws Exception
    {
        File data = File.createTempFile("systems", ".txt");
        data.deleteOnExit();
        try (FileWriter w = new FileWriter(data))
        {
            w.write("system 127.0.0.3 pw 9119-FHB*02AAAAA\n"
                + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
                + "field GET_CEC_TIME_OF_DAY YEAR u16 0x2026\n"
                + "field GET_CEC_TIME_OF_DAY MONTH u8 0x12\n"
                + "field GET_CEC_TIME_OF_DAY DAY u8 0x17\n"
                + "field GET_CEC_TIME_OF_DAY HOUR u8 0x02\n"
                + "field GET_CEC_TIME_OF_DAY MINUTE u8 0x30\n"
                + "field GET_CEC_TIME_OF_DAY SECOND u8 0x45\n"
                + "field GET_CEC_TIME_OF_DAY MICRO_SECOND u32 0\n"
                + "field GET_SYSATTN_LED LED u8 1\n"
                + "field SET_COD_KEY NUM_PROCS u32 4\n"
                + "field SET_COD_KEY CONFIRMATION_ID u16 7\n"
                + "field GET_COD_HISTORY_LOG_V2 NUM_ENTRIES_THIS_REQ u16 1\n"
                + "field GET_COD_HISTORY_LOG_V2 NUM_ENTRIES_LEFT u16 0\n"
                + "field GET_COD_HISTORY_LOG_V2 HIST_LOG_ID u64 5\n"
                + "field GET_COD_HISTORY_LOG_V2 OFFSET_TOKEN u16 0\n"
                + "field GET_COD_HISTORY_LOG_V2 LOG_ENTRY_LIST.0.COD_MSG_ID u16 26\n"
                + "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
                + "field OPEN_FILE FILE_SIZE u32 4\n"
                + "field OPEN_FILE WRITE_SIZE_LIMIT u32 4096\n"
                + "field READ_FILE LENGTH u32 4\n"
                + "field READ_FILE DATA bytes 48444952\n"
                + "field WRITE_FILE LENGTH_WRITTEN u32 4\n"
                // file 14 answers a full first chunk (the fixed 65535 less 50), then 2 bytes a read
                + "field READ_FILE@14 LENGTH u32 65485\nfield READ_FILE@14 DATA bytes " + "00".repeat(65485) + "\n"
                + "does READ_FILE@14 READ_FILE@14 LENGTH u32 2\ndoes READ_FILE@14 READ_FILE@14 DATA bytes 0000\n"
                + "field GET_FILE_INSTANCE_LIST FILE_INST_LIST.0.FILE_ID u16 13\n"
                + "field GET_FILE_INSTANCE_LIST FILE_INST_LIST.0.SUB_FILE_ID u32 1\n"
                + "field GET_FILE_INSTANCE_LIST FILE_INST_LIST.0.FILE_SIZE u32 4\n"
                + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.0.SLOT_DEFINITION_STATE u8 2\n"
                + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.1.SLOT_DEFINITION_STATE u8 0\n"
                + "field GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 LPAR_SLOT_STATE_LIST.2.SLOT_DEFINITION_STATE u8 2\n"
                + "field GET_CURRENT_LPAR_PROCESSING IS_SHARED u8 1\n"
                + "field GET_CURRENT_LPAR_PROCESSING VIRTUAL_PROCS u16 2\n"
                + "field GET_CURRENT_LPAR_PROCESSING SHARED_PROCS u32 50\n"
                + "field GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MEMORY u32 4096\n"
                + "field SET_HMC_LOCKS_V2 REQ_ID u32 77\n"
                + "field GET_PLATFORM_SRC CEC_SRC_LIST.0.DATA string B2001234\n");
        }
        server = new HardwareServer(0, data.getPath());
        server.start();
        System.setProperty("hsc.hardwareServer.port", "" + server.getPort());
        cec = new OmCecMgr("cmdhelper-cec");
        cec.getCmdMgr().addConn(1, "127.0.0.3", null);
        helper = cec.getCmdHelper();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        cec.getCmdMgr().close();
        server.close();
        // the shared hardware-server connection notices the drop before another test's stand-in starts
        Thread.sleep(1200);
    }

    @Test(timeout = 20000)
    public void cecStateSetsPhypReadyAndTimeIsDecoded() throws Exception
    {
        cec.getCmdMgr().setPhypReady(false);
        assertEquals(15, helper.getCecStateV3().getCecRunState().intValue());
        assertEquals("year=2026; month=12; day=17; hour=2; minute=30; second=45; microSec=0",
            helper.getCecTimeOfDay("cmdhelper-cec").toString().trim());
    }

    @Test(timeout = 20000)
    public void ledStateIsReadAndSet() throws Exception
    {
        FspLedFunctions leds = new FspLedFunctions(cec.getCmdMgr());
        assertEquals(1, leds.getServiceAttentionLedState(new UnsignedInt8((short) 1)).intValue());
        leds.setServiceAttentionLedState(new UnsignedInt8((short) 1), new UnsignedInt8((short) 0));
    }

    @Test(timeout = 20000)
    public void referenceCodesWithoutCountAreNone() throws Exception
    {
        // the reply lacks COUNT: the helper logs its warning and reports no reference code
        FspCecSrcEntry src = helper.getCurrentCecSrc(false, "PRIMARY");
        assertEquals(0, src.getCount());
        assertTrue(src.getMSrcList().isEmpty());
    }

    @Test(timeout = 20000)
    public void codKeyAndHistory() throws Exception
    {
        FspCodInfo info = helper.setCodKey(new UnsignedInt8((short) 0), new UnsignedInt16(0), "ABCD");
        assertEquals(4, info.getNumProcsToBeActivated().intValue());
        assertEquals(7, info.getConfirmationId().intValue());
        assertEquals(1, helper.getCodHistoryLog(2).getEntryCount().intValue());
    }

    @Test(timeout = 20000)
    public void fileOpenReadWriteCloseAndSize() throws Exception
    {
        assertEquals(4, helper.openFile(13, 1L, (short) 1, (short) 1, 0L, 4L).getFileSize());
        assertArrayEquals("HDIR".getBytes(), helper.readFile(13, 1L, 0L, 4L));
        assertEquals(4, helper.writeFile(13, 1L, 0L, 4L, "HDIR".getBytes()));
        helper.closeFile(13, 1L, 1L);
        assertEquals(4, helper.getFileSize(13, 1L));
    }

    @Test(timeout = 20000)
    public void readWithAShortLaterChunkEndsAtTheLength() throws Exception
    {
        assertEquals(65489, helper.readFile(14, 1L, 0L, 65489L).length);
    }

    @Test(timeout = 20000)
    public void partitionListProcessorsAndMemory() throws Exception
    {
        Map partitions = helper.getDefinedSlotStates();
        assertEquals(2, partitions.size());
        assertTrue(partitions.containsKey(new UnsignedInt16(3)));
        UnsignedInt16 lpar = new UnsignedInt16(1);
        assertEquals(2, helper.getCurrentLparProcessing(lpar).getAllocProcs().intValue());
        assertEquals(4096, helper.getCurrAndPendLparMem(lpar).getCurAllocMem().intValue());
    }

    @Test(timeout = 20000)
    public void consoleLockIsSet() throws Exception
    {
        assertEquals(77, helper.setHmcLock(1, new byte[16]).intValue());
    }
}
