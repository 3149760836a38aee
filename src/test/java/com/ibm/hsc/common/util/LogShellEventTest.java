package com.ibm.hsc.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.log.Log;
import com.ibm.hwmca.fw.log.LogBlockFilter;
import com.ibm.hwmca.fw.log.Logger;
import com.ibm.hwmca.fw.log.LoggerTasklet;
import com.ibm.hwmca.fw.log.SystemEventLog;

import java.io.File;
import java.util.Date;

import org.junit.Test;

/** LogShellEvent, a program of its own, logs without the start's hook; another process reads the entries back. */
public class LogShellEventTest {

    @Test
    public void entriesOfTwoRunsAreReadByAnotherProcess() throws Exception {
        String console = System.getProperty("CONSOLE_PATH");
        new File(console).mkdirs();
        Date start = new Date(System.currentTimeMillis() - 1000);
        for (String rc : new String[] { "0", "7" }) {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.library.path=target/native",
                    "-DCONSOLE_PATH=" + console, "-cp", "target/classes", LogShellEvent.class.getName(), rc, "backup")
                    .redirectErrorStream(true).redirectOutput(new File("target/logshellevent.out")).start();
            assertEquals(0, p.waitFor());
        }
        LoggerTasklet.setLoggerNativeHook(null);
        Log[] logs = Logger.getLogger().retrieve((Byte) null, null, null, start, null,
                new LogBlockFilter[] { new LogBlockFilter(SystemEventLog.EVENT_ID_BLOCK, "SchedOpB.*") }, null, null,
                SystemEventLog.LOG_ID);
        assertEquals(2, logs.length);
        assertEquals("SchedOpBOK", logs[0].getLogBlocks()[0].getData());
        assertTrue(String.valueOf(logs[1].getLogBlocks()[1].getData()).contains("7"));
    }
}
