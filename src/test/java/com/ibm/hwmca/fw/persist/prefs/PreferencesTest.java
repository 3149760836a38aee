package com.ibm.hwmca.fw.persist.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.task.UserContext;

import java.io.File;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import org.junit.Test;

public class PreferencesTest {

    /**
     * One run of the console: "put" stores a system and a user preference and flushes them,
     * "get" prints them.
     */
    public static void main(String[] args) throws Exception {
        new UserContext("alice", InetAddress.getLoopbackAddress(), UserContext.TYPE_USER, null).attachToThread();
        Preferences system = Preferences.systemRoot().node("console");
        Preferences user = Preferences.userRoot().node("ui");
        if (args[0].equals("put")) {
            system.put("timeout", "30");
            user.put("style", "classic");
            system.flush();
            user.flush();
        } else {
            System.out.println("RESULT " + system.get("timeout", null) + " " + user.get("style", null));
        }
        System.exit(0);
    }

    private static String run(File console, String action) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-DCONSOLE_PATH=" + console);
        cmd.add("-cp");
        cmd.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
        cmd.add(PreferencesTest.class.getName());
        cmd.add(action);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void valuesFlushedInOneProcessAreReadByTheNext() throws Exception {
        File console = Files.createTempDirectory("console").toFile();
        try {
            run(console, "put");
            String out = run(console, "get");
            assertEquals("RESULT 30 classic", out.substring(out.indexOf("RESULT")).trim());
        } finally {
            Files.walk(console.toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile)
                    .forEach(File::delete);
        }
    }

    /** A read of a node's record that fails once is tried again, so a put then keeps the stored pairs. */
    @Test
    public void aPutAfterAFailedReadKeepsTheStoredPairs() throws Exception {
        PreferencesImpl first = new PreferencesImpl("display");
        first.put("timeout", "30");
        first.flush();
        File file = new File(BaseFileControl.getFilePath("persist"), URLEncoder.encode("prefs.display.#prefs", "UTF-8") + ".obj");
        byte[] stored = Files.readAllBytes(file.toPath());
        Files.write(file.toPath(), "unreadable".getBytes());
        PreferencesImpl node = new PreferencesImpl("display");
        assertNull(node.get("timeout", null));
        Files.write(file.toPath(), stored);
        node.put("style", "classic");
        node.flush();
        assertEquals("30", new PreferencesImpl("display").get("timeout", null));
    }
}
