package com.ibm.hwmca.fw.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.TraceNativeHookImpl;

import java.util.Date;

import org.junit.Test;

public class LoggerTest {

    @Test
    public void logsAreReadBackByRetrieveAndRetrieveSpan() throws Exception {
        // the native log keeps its file in data/log of the console folder, which a clean build lacks
        new java.io.File(System.getProperty("CONSOLE_PATH", "/console/")).mkdirs();
        LoggerTasklet.setLoggerNativeHook(LoggerNativeHookImpl.getInstance());
        Logger logger = Logger.getLogger();
        String logId = "TEST" + System.nanoTime();
        Date start = new Date(System.currentTimeMillis() - 1000);
        for (int ix = 0; ix < 3; ix++) {
            Log log = new Log((byte) 7, Log.EVENT_TYPE, (short) 0, logId);
            log.add("entry " + ix);
            log.add(new LogBlock((byte) 9, new byte[] { (byte) ix }));
            assertNotNull(log.log(LogAttributes.INFO_LOG));
        }

        Log[] logs = logger.retrieve((Byte) null, null, null, start, null,
            new LogBlockFilter[] { new LogBlockFilter(Log.TEXT_BLOCK, "entry [12]") }, new byte[] { Log.TEXT_BLOCK }, null, logId);
        assertEquals(2, logs.length);
        assertEquals("entry 1", logs[0].getLogBlocks()[0].getData());
        assertEquals(1, logs[0].getLogBlocks().length);
        assertEquals(logId, logs[1].getLogId());

        logs = logger.retrieve((Byte[]) null, Log.EVENT_TYPE, null, null, null, logId, 1L, 1L, 0L);
        assertEquals(1, logs.length);
        assertEquals("entry 1", logs[0].getLogBlocks()[0].getData());
        assertEquals(1, ((byte[]) logs[0].getLogBlocks()[1].getData())[0]);

        LoggerTasklet.purge(logId);
        assertEquals(0, logger.retrieve((Byte[]) null, null, null, null, logId).length);
    }

    @Test
    public void tracesAreReadBackByGetTraces() throws Exception {
        new java.io.File(System.getProperty("CONSOLE_PATH", "/console/")).mkdirs();
        LoggerTasklet.setLoggerNativeHook(LoggerNativeHookImpl.getInstance());
        int buffer = 100 + (int) (System.nanoTime() % 100000);
        String text = "trace " + System.nanoTime();
        byte[] dump = new byte[18];
        dump[17] = (byte) 0xab;
        Trace.setTraceNativeHook(TraceNativeHookImpl.getInstance());
        try {
            Trace.trace(buffer, "TESTTRC", text);
            Trace.trace(buffer, "TESTTRC", "dump ", dump, null);
        } finally {
            Trace.setTraceNativeHook(null);
        }
        String[] traces = Logger.getLogger().getTraces(new int[] { buffer, -1 });
        assertTrue(traces[0], traces[0].contains(" TESTTRC " + text + "\n"));
        assertTrue(traces[0], traces[0].contains(" TESTTRC dump 00000000: 00000000 00000000 00000000 00000000\n00000010: 00AB\n"));
        assertEquals("", traces[1]);
    }
}
