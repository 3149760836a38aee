package com.ibm.dpsm.api.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientToolsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 120000)
    public void preCompiledClientAndItsDependencies() throws Exception
    {
        File out = tmp.newFolder("out");
        File deps = new File(tmp.getRoot(), "deps.txt");
        PreCompileClient.main(new String[] { "com.ibm.hmc.idp.client.PIHSCFrameClient", out.getPath(), "app.jar", deps.getPath() });
        File cls = new File(out, "restclients/buildtime/PIHSCFrameClient_Client.class");
        assertTrue(cls.isFile());
        assertEquals("app.jar : restclients/buildtime/PIHSCFrameClient_Client.class\n", new String(Files.readAllBytes(deps.toPath())));

        File exclude = tmp.newFile("exclude.txt");
        Files.write(exclude.toPath(), "java.lang\n".getBytes());
        File found = new File(tmp.getRoot(), "found.txt");
        FindDependencies.main(new String[] { "none", "false", exclude.getPath(), "true", found.getPath(), out.getPath() });
        String names = new String(Files.readAllBytes(found.toPath()));
        assertTrue(names, names.contains("com.ibm.hmc.idp.client.PIHSCFrameClient\n"));
        assertTrue(names, names.contains("com.ibm.hsc.client.PIFrameDataBean\n"));
        assertTrue(names, !names.contains("java.lang.String\n"));
        // an exclude written with slashes also drops the normalized, dotted names
        Files.write(exclude.toPath(), "com/ibm/hsc/client\n".getBytes());
        FindDependencies.main(new String[] { "none", "false", exclude.getPath(), "true", found.getPath(), out.getPath() });
        names = new String(Files.readAllBytes(found.toPath()));
        assertTrue(names, names.contains("com.ibm.hmc.idp.client.PIHSCFrameClient\n") && !names.contains("com.ibm.hsc.client."));

        // a class that is not an interface gets no client, and the tool says no success and fails (it exits, so it runs apart)
        Process tool = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            PreCompileClient.class.getName(), "java.lang.String", out.getPath(), "app.jar", found.getPath() + ".none").redirectErrorStream(true).start();
        String printed = new String(tool.getInputStream().readAllBytes());
        assertEquals(printed, 1, tool.waitFor());
        assertTrue(printed, !printed.contains("SUCCESS") && !new File(found.getPath() + ".none").exists());
    }
}
