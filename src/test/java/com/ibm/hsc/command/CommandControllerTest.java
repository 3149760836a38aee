package com.ibm.hsc.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

/** The command-line server: framed requests through CommandController, ControllerThread and CmdLineRouter. */
public class CommandControllerTest {
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty(CommandController.PORT_PROPERTY, String.valueOf(port));
        CommandController controller = CommandController.getCommandController(null);
        controller.start();
        controller.waitCmdControllerReady();
    }

    /** Sends the request as the command-line client frames it; returns the reply. */
    private static String run(String user, String... words) throws Exception {
        return run(port, user, words);
    }

    static String run(int port, String user, String... words) throws Exception {
        return run(port, 10000, user, words);
    }

    /** The reply of the command, which may take up to timeout milliseconds. */
    static String run(int port, int timeout, String user, String... words) throws Exception {
        StringBuilder req = new StringBuilder(user + "\u001fen_US\u001ftty1\u001fnone");
        for (String w : words) {
            req.append('\u001f').append(w);
        }
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.setSoTimeout(timeout);
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            byte[] body = req.toString().getBytes("UTF-8");
            out.writeShort(body.length);
            out.write(body);
            out.flush();
            return new String(s.getInputStream().readAllBytes(), "UTF-8");
        }
    }

    private static String msg(String bundle, String key, String... args) {
        return HSCResourceBundleUtil.getMessage(bundle, key, null, args);
    }

    @Test(timeout = 30000)
    public void routesByHelpKeyAndReportsErrors() throws Exception {
        assertEquals("\u0000" + msg("PIHscCmdLineBundle", "LSLOCK_HELP") + "\n", run("nobody", "lslock", "--help"));
        // unknown option
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "INVALID_PARM", "-x") + "\n", run("nobody", "lslock", "-x", "1"));
        // missing required parameter
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", "-m, -t") + "\n", run("nobody", "lsvet"));
        // a user without the right
        assertEquals("\u0001" + msg("AcaMessages", "350B") + "\n", run("nobody", "lslock"));
        assertEquals("\u0001" + msg("PIHscCmdLineBundle", "COMMAND_LINE_ERROR") + "\n", run("nobody", "nosuchcmd"));
        // the client of the managed system that -m names, through the client factory
        assertEquals("\u0001" + msg("HSCExceptionBundle", "8018", "nosuch") + "\n", run("nobody", "lsfru", "-m", "nosuch", "-t", "sp"));
    }

    @Test(timeout = 10000)
    public void requestArrivingInTwoPartsRunsWhole() throws Exception {
        byte[] body = "nobody\u001fen_US\u001ftty1\u001fnone\u001flslock\u001f--help".getBytes("UTF-8");
        try (Socket s = new Socket("127.0.0.1", port)) {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            out.writeShort(body.length);
            out.write(body, 0, 20);
            out.flush();
            Thread.sleep(500);
            out.write(body, 20, body.length - 20);
            out.flush();
            assertEquals("\u0000" + msg("PIHscCmdLineBundle", "LSLOCK_HELP") + "\n", new String(s.getInputStream().readAllBytes(), "UTF-8"));
        }
    }

    @Test(timeout = 10000)
    public void interactiveAnswerAndCancel() throws Exception {
        ByteArrayOutputStream prompt = new ByteArrayOutputStream();
        InputStream yes = new ByteArrayInputStream(new byte[] {0, 1, '1'});
        assertTrue(InteractiveCmdImpl.doConfirmation("Go?", yes, new PrintStream(prompt)));
        assertEquals(PICmdOutputUtils.getMessageIndicator(5) + "Go? ", prompt.toString());
        // a negative length cancels
        InputStream cancel = new ByteArrayInputStream(new byte[] {(byte) 0xff, (byte) 0xff});
        assertFalse(InteractiveCmdImpl.doConfirmation("Go?", cancel, new PrintStream(new ByteArrayOutputStream())));
    }

    @Test(timeout = 10000)
    public void commandsTaskGivesTheCommandsFailureToTheWebTask() throws Exception {
        HMCCommandsTask ok = new HMCCommandsTask();
        assertEquals(0, ok.invokeViaTasklet());
        HMCCommandsTask denied = new HMCCommandsTask() {
            public void performCommand() throws Exception {
                throw new com.ibm.hsc.common.exceptions.PIHscClientException("350B", "AcaMessages", "350B");
            }
        };
        try {
            denied.invokeViaTasklet();
            fail();
        } catch (com.ibm.hsc.common.exceptions.PIHscClientException e) {
            assertEquals("350B", e.getHscExId());
            assertEquals(msg("AcaMessages", "350B"), e.getMessage());
        }
        HMCCommandsTask broken = new HMCCommandsTask() {
            public void performCommand() throws Exception {
                throw new IllegalStateException("broken");
            }
        };
        try {
            broken.invokeViaTasklet();
            fail();
        } catch (com.ibm.hsc.common.exceptions.HSCException e) {
            assertEquals("broken", e.getMessage());
        }
    }

    @Test(timeout = 10000)
    public void commandLineShellRunsTypedCommands() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream("lsvet -m\n".getBytes()));
            System.setOut(new PrintStream(buf, true));
            PICommandLineShell.main(new String[] {"-cl"});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        assertTrue(buf.toString(), buf.toString().contains(msg("PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", "-m, -t")));
    }
}
