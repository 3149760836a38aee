package com.ibm.hmc.logger;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HMCLoggerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void infoWritesCategoryMessageAndExceptionToTheLog() throws Exception
    {
        String old = System.getProperty("HMC_LOG_DIR");
        System.setProperty("HMC_LOG_DIR", tmp.getRoot().getPath());
        try
        {
            HMCLogger.info("CMD_CONTROLLER", "lost the session", new IllegalStateException("gone"));
            new LoggingContext("EVT_PROCESSOR").attachToThread();
            HMCLogger.log("plain line");
            String log = new String(Files.readAllBytes(new File(tmp.getRoot(), HMCLogger.LOG_FILE).toPath()));
            assertTrue(log, log.contains("CMD_CONTROLLER lost the session java.lang.IllegalStateException: gone"));
            assertTrue(log, log.contains("at com.ibm.hmc.logger.HMCLoggerTest"));
            assertTrue(log, log.contains("EVT_PROCESSOR plain line"));
        }
        finally
        {
            LoggingContext.getCurrent().detachFromThread();
            if (old == null)
                System.clearProperty("HMC_LOG_DIR");
            else
                System.setProperty("HMC_LOG_DIR", old);
        }
    }
}
