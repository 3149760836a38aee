package com.ibm.hsc.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.io.File;
import java.io.FileWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Commands on the systems of the hardware-server stand-in, through the command-line server of a
 * console process (ManagedSystemConsole): the client of the system -m names, its state.
 */
public class ManagedSystemCommandsTest {
    private static Process console;
    private static int port;
    private static final String SYS = "9119-FHB*02CMDTST";

    @BeforeClass
    public static void start() throws Exception {
        File data = File.createTempFile("systems", ".txt", new File("target"));
        try (FileWriter w = new FileWriter(data)) {
            w.write("system 127.0.0.22 abc123 " + SYS + "\n"
                    + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
                    + "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n");
        }
        port = ManagedSystemConsole.freePort();
        console = ManagedSystemConsole.start(data, port);
    }

    @AfterClass
    public static void stop() throws Exception {
        console.getOutputStream().close();
        console.destroy();
    }

    @Test(timeout = 60000)
    public void commandsReachTheSystemAndCheckItsState() throws Exception {
        // the system is ready (1): the clear of the partition configuration needs standby (17)
        String reply = CommandControllerTest.run(port, "root", "lpcfgop", "-m", SYS, "-o", "clear");
        assertEquals("\u0001" + HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "0227") + "\n", reply);
        assertEquals("\u0000internal_name,cec_state\n" + SYS + ",1\n",
                CommandControllerTest.run(port, "root", "lssyscfg", "-r", "sys", "-F", "internal_name,cec_state", "--header"));
        assertEquals("\u0000", CommandControllerTest.run(port, "root", "lssyscfg", "-r", "sys", "-F", "internal_name", "--filter", "names=other"));
        reply = CommandControllerTest.run(port, "root", "pcietopology", "-m", SYS);
        assertTrue(reply, reply.contains("CEC State : 1") && reply.contains("NOT SUPPORTED ON MANAGED SYSTEM " + SYS));
    }
}
