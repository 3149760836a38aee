package com.ibm.hwmca.fw.util.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CommandTest {

    @Test
    public void runsProgramAndReturnsExitValueAndOutput() throws Exception {
        CommandResult result = Command.exec(new String[] { "sh", "-c", "echo out; echo err >&2; exit 3" });
        assertTrue(result.isExitValueValid());
        assertEquals(3, result.getExitValue());
        assertEquals("out\n", result.getStdOut());
        assertEquals("err\n", result.getStdErr());
        assertTrue(result.isStdOutComplete());
    }

    @Test
    public void missingProgramThrows() {
        try {
            Command.exec("/nonexistent/program -x");
            fail("no CommandException");
        } catch (CommandException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("/nonexistent/program"));
        }
    }

    @Test
    public void timeoutEndsTheProgram() throws Exception {
        long start = System.currentTimeMillis();
        CommandResult result = Command.exec("sleep 20", 300);
        assertFalse(result.isExitValueValid());
        assertTrue(System.currentTimeMillis() - start < 10000);
    }
}
