package com.ibm.hsc.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** The system plan commands on plan files of a folder (hsc.sysplan.dir), run through the router. */
public class SystemPlanCommandsTest {
    private static File dir;

    @BeforeClass
    public static void plans() throws Exception {
        dir = Files.createTempDirectory(new File("target").toPath(), "sysplan").toFile();
        System.setProperty("hsc.sysplan.dir", dir.getPath());
        String plan = "<CSDML><Description>Two partitions</Description>"
                + "<AuditLog applicationName=\"SPT\" applicationVersion=\"2.0\"/>"
                + "<SystemObject id=\"1\" type=\"ManagedSystem\"><Property name=\"name\"><Value>sys1</Value></Property></SystemObject>"
                + "<SystemObject id=\"2\" type=\"Partition\"><Property name=\"procs\"><Value>2</Value></Property></SystemObject></CSDML>";
        Files.write(new File(dir, "a.sysplan").toPath(), plan.getBytes());
        Files.write(new File(dir, "b.sysplan").toPath(), plan.replace("<Value>2<", "<Value>4<").getBytes());
        Files.write(new File(dir, "same.sysplan").toPath(), plan.getBytes());
        Files.write(new File(dir, "indented.sysplan").toPath(), plan.replace("<Property", "\n    <Property").getBytes());
    }

    static String run(String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CmdLineRouter.entryMethod(null, args, new ByteArrayInputStream(new byte[0]), new PrintStream(out, true));
        return out.toString();
    }

    @Test(timeout = 20000)
    public void planResourcesDefineListRemove() {
        assertEquals("\u0000", run("defsysplanres", "-r", "osinstall", "-n", "aix", "-v", "/export/aix", "-d", "AIX"));
        assertEquals("\u0000", run("defsysplanres", "-r", "osinstall", "-n", "aix", "-v", "/export/aix71"));
        assertEquals("\u0000aix:AIX\n", run("lssysplanres", "-r", "osinstall", "-F", "name:description"));
        assertEquals("\u0000name:value\naix:/export/aix71\n", run("lssysplanres", "-r", "osinstall", "-F", "name:value", "--header"));
        // a field it does not list fails with the failure status alone
        assertEquals("\u0001The attribute bogus is not valid.\n", run("lssysplanres", "-r", "osinstall", "-F", "bogus"));
        assertEquals("\u0000", run("rmsysplanres", "-r", "osinstall", "-n", "aix"));
        assertEquals("\u0000", run("lssysplanres", "-r", "osinstall"));
        assertTrue(run("lssysplanres", "-r", "bogus").startsWith("\u0001Rsc type error"));
    }

    @Test(timeout = 20000)
    public void listAndComparePlans() {
        String list = run("lssysplan", "-F", "name:description:source");
        assertTrue(list, list.startsWith("\u0000") && list.contains("a.sysplan:Two partitions:SPT\n") && list.contains("b.sysplan:"));
        // an attribute in other case names the same key
        String names = run("lssysplan", "-F", "NAME");
        assertTrue(names, names.contains("a.sysplan\n"));
        assertEquals("\u0000", run("diffsysplan", "-f", "a.sysplan,same.sysplan"));
        assertEquals("\u0000", run("diffsysplan", "-f", "a.sysplan,indented.sysplan"));
        assertTrue(run("diffsysplan", "-f", "a.sysplan,b.sysplan", "-v", "-d").contains("SystemObject Partition 2 property procs: 2 / 4"));
        assertTrue(run("diffsysplan", "-f", "a.sysplan,../b.sysplan").startsWith("\u0001Command line error csdml bad label"));
        String removed = run("rmsysplan", "-f", "same.sysplan");
        assertTrue(removed, removed.startsWith("\u0000") && !run("lssysplan").contains("same.sysplan"));
    }
}
