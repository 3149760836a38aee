package com.ibm.hwmca.fw.managed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class HMCTest {

    @Test
    public void consoleObjectIsInTheInventoryWithItsProperties() throws Exception {
        HMC hmc = HMC.getHMC();
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        assertSame(hmc, mom.get(hmc.getObjectId()));
        assertTrue(mom.getInventoryObjectIds().contains(hmc.getObjectId()));
        assertEquals(Status.OPERATING, mom.getProperty(hmc.getObjectId(), ManagedObjectProperties.STATUS));
        assertEquals(Boolean.TRUE, mom.getProperty(hmc.getObjectId(), ManagedObjectProperties.STATUS_ACCEPTABLE));
        assertEquals("HMC", ((UIInfo) mom.getProperty(hmc.getObjectId(), HwmcaObjectProperties.UI_INFO)).getName());
    }

    /** One run of the console: "add" creates a user; "start" runs the start file's HMC$Init and prints whether the user is there. */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("add")) {
            ManagedObjectManager.getManagedObjectManager().add(new User("alice", "Secret1",
                    new UIInfo(new LocalizableText("alice"), new LocalizableText("alice"))));
        } else {
            new HMC.Init().run();
            System.out.println("RESULT " + (User.getUser("alice") != null));
        }
        System.exit(0);
    }

    private static String run(File console, String action) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-DCONSOLE_PATH=" + console + "/", "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), HMCTest.class.getName(), action)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void aPersistedUserIsThereAfterARestart() throws Exception {
        File console = Files.createTempDirectory("console").toFile();
        run(console, "add");
        String out = run(console, "start");
        assertTrue(out, out.contains("RESULT true"));
    }
}
