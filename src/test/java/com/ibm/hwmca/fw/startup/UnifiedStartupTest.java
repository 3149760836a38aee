package com.ibm.hwmca.fw.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program the way the README does, in its own JVM, and reads its trace.
 */
public class UnifiedStartupTest {

    @Rule
    public TemporaryFolder console = new TemporaryFolder();

    private int exitCode;

    private String start(String... properties) throws Exception {
        // The start files that the Manager runs, as the README copies them into the console folder.
        File data = new File(console.getRoot(), "data");
        data.mkdirs();
        for (String ini : new String[] { "mgrstart.ini", "basestart.ini" }) {
            Files.copy(Paths.get("src/main/resources/console/data", ini), new File(data, ini).toPath());
        }
        List<String> command = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java",
                "-Djava.library.path=target/native",
                "-DCONSOLE_PATH=" + console.getRoot() + "/"));
        // The started servers listen on free ports, not on those of another run of the program.
        for (String port : new String[] { "HMC_USER_PORT", "HMC_FCS_PORT", "NATIVE_BRIDGE_TO_JAVA_PORT", "NATIVE_BRIDGE_FROM_JAVA_PORT", "hsc.vterm.port" }) {
            try (ServerSocket free = new ServerSocket(0)) {
                command.add("-D" + port + "=" + free.getLocalPort());
            }
        }
        command.addAll(Arrays.asList(properties));
        command.addAll(Arrays.asList("-cp", "target/classes", UnifiedStartup.class.getName()));
        // Standard error (stack traces other threads print) would cut into the lines of the trace.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // The started services keep the program running: read its trace up to "Manager ready".
        StringBuilder out = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            long end = System.currentTimeMillis() + 30000;
            for (String line = in.readLine(); line != null && System.currentTimeMillis() < end; line = in.readLine()) {
                out.append(line).append('\n');
                if (line.contains("Manager ready")) {
                    break;
                }
            }
        } finally {
            process.destroy();
        }
        assertTrue("start did not end", process.waitFor(30, TimeUnit.SECONDS));
        exitCode = process.exitValue();
        return out.toString();
    }

    @Test
    public void unknownRunUserHaltsStartup() throws Exception {
        String trace = start("-DHMC_RUN_USER=no-such-user-here");
        assertTrue(trace, trace.contains("Failure switching to user no-such-user-here"));
        assertTrue(trace, !trace.contains("Manager ready"));
        assertEquals(trace, 104, exitCode);
    }
}
