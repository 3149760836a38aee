package com.ibm.hsc.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.hsc.cim.exceptions.HSCCIMException;

/** The programs of the common utilities, run as their users run them. */
public class CommonJobsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private int run(String main, String... args) throws Exception
    {
        List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-DCONSOLE_PATH=" + tmp.getRoot() + "/",
                "-DHMC_LOG_DIR=" + tmp.getRoot(), "-Dhsc.lsconfig=" + new File(tmp.getRoot(), "lsconfig"), main));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "out")).start();
        return p.waitFor();
    }

    private String read(String name) throws Exception
    {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()));
    }

    @Test
    public void logShellEventLogsTheEventOfTheReturnCode() throws Exception
    {
        assertEquals(0, run("com.ibm.hsc.common.util.LogShellEvent", "0", "backup"));
        assertEquals(0, run("com.ibm.hsc.common.util.LogShellEvent", "5", "backup"));
        String log = read("HMCLogger.log");
        assertTrue(log, log.contains("SchedOpBOK 2065: The scheduled backup of the console completed successfully."));
        assertTrue(log, log.contains("SchedOpBFail 2066: The scheduled backup of the console failed with return code 5."));
        assertEquals(LogShellEvent.RETURN_INTERNAL_ERROR, run("com.ibm.hsc.common.util.LogShellEvent", "x", "backup"));
        assertEquals(0, run("com.ibm.hsc.common.util.LogShellEvent", "0"));
        assertTrue(read("out").contains("Usage : The LogShellEvent command"));
    }

    @Test
    public void peShellRefusesAWrongPasswordOrSerial() throws Exception
    {
        File lsconfig = new File(tmp.getRoot(), "lsconfig");
        Files.write(lsconfig.toPath(), "#!/bin/sh\necho '7042-CR9*10ABCDE'\n".getBytes());
        lsconfig.setExecutable(true);
        assertEquals(1, run("com.ibm.hsc.common.util.PEShell", "notthepassword", "10ABCDE"));
        assertEquals(1, run("com.ibm.hsc.common.util.PEShell", "notthepassword", "9999999"));
    }

    @Test
    public void cipherListAndVersionTable() throws Exception
    {
        assertTrue(GetCipherList.getCipherList().startsWith("TLS_"));
        assertTrue(VersionComparator.isCompatible("V4R1.0", "V1.0"));
        assertTrue(VersionComparator.isCompatible("V4R1.0", "V4.0"));
        assertTrue(!VersionComparator.isCompatible("V4R1.0", "V5.0"));
        try
        {
            VersionComparator.isCompatible("R1V1.2", "V1.0");
            fail();
        }
        catch (HSCCIMException e)
        {
            assertEquals("1398", e.getMsgId());
        }
    }

    @Test
    public void paranoidNameFormatRefusesTheReservedNameNone() throws Exception
    {
        try {
            new ParanoidNameFormat().parse("None");
            fail("None is reserved");
        } catch (com.ibm.hwmca.base.network.IllegalUserDataException e) {
            assertEquals("The name None is reserved", e.getMessage());
        }
    }

    @Test
    public void textWrapperKeepsAnEmptyLineAndTheWidth() throws Exception
    {
        // one pixel a character
        java.awt.FontMetrics fm = new java.awt.FontMetrics(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10))
        {
            public int charsWidth(char[] data, int off, int len)
            {
                return len;
            }
        };
        TextWrapper wrapper = new TextWrapper("aaa bbb\n\nccc", 5, fm, java.util.Locale.ENGLISH);
        wrapper.reset();
        List<String> lines = new ArrayList<String>();
        while (wrapper.hasMoreLines())
            lines.add(wrapper.nextLine());
        assertEquals(Arrays.asList("aaa", "bbb", "", "ccc"), lines);
    }

    @Test
    public void backgroundCommandHandsItsResultToTheListener() throws Exception
    {
        final List<String> calls = new ArrayList<String>();
        ExecuteBackgroundCmd cmd = new ExecuteBackgroundCmd("sh " + new File(tmp.getRoot(), "rc3.sh"));
        Files.write(new File(tmp.getRoot(), "rc3.sh").toPath(), "exit 3\n".getBytes());
        cmd.addListener(new ExecuteBackgroundCmdListener()
        {
            public void callInitiated(ExecuteBackgroundCmd c, Object token)
            {
                calls.add("initiated " + token);
            }

            public void callCompleted(ExecuteBackgroundCmd c, Object token, int rc)
            {
                calls.add("completed " + token + " " + rc);
            }

            public void callThrowable(ExecuteBackgroundCmd c, Object token, Throwable t)
            {
                calls.add("throwable " + t);
            }
        }, "T");
        cmd.start();
        cmd.join(10000);
        assertEquals(Arrays.asList("initiated T", "completed T 3"), calls);
    }
}
