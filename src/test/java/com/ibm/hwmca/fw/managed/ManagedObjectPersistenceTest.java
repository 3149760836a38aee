package com.ibm.hwmca.fw.managed;

import static org.junit.Assert.assertEquals;

import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.ManagePersistedObjects;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class ManagedObjectPersistenceTest {

    /**
     * One run of the console: "add" adds a user-defined group with two children and a group it
     * removes again, "restore" restores the persisted objects and prints the groups and the
     * first group's name and children.
     */
    public static void main(String[] args) throws Exception {
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        ObjectId groupId = new ObjectId(new ClassId(UserDefinedManagedObjectGroup.class));
        groupId.setKeyProperty("Name", "lab");
        if (args[0].equals("add")) {
            UserDefinedManagedObjectGroup group = new UserDefinedManagedObjectGroup("lab",
                    new UIInfo(new LocalizableText("lab"), new LocalizableText("Lab systems")));
            mom.add(group);
            group.addChild(new ObjectId("com.ibm.hwmca.fw.managed.ManagedObject[Name=f1]"));
            group.addChild(new ObjectId("com.ibm.hwmca.fw.managed.ManagedObject[Name=f2]"));
            UserDefinedManagedObjectGroup old = new UserDefinedManagedObjectGroup("old",
                    new UIInfo(new LocalizableText("old"), new LocalizableText("Old systems")));
            mom.add(old);
            mom.remove(old.getObjectId());
        } else {
            ManagePersistedObjects.waitForRestore();
            Group group = (Group) mom.get(groupId);
            System.out.println("RESULT " + mom.getInventoryObjectIds(new ClassId(Group.class)).size() + " "
                    + group.getUIInfo().getName() + " " + group.getChildren());
        }
        System.exit(0);
    }

    private static String run(File console, String action) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-DCONSOLE_PATH=" + console + "/");
        cmd.add("-cp");
        cmd.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
        cmd.add(ManagedObjectPersistenceTest.class.getName());
        cmd.add(action);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void persistentGroupIsRestoredWithItsChildrenByTheNextProcess() throws Exception {
        File console = Files.createTempDirectory("console").toFile();
        try {
            run(console, "add");
            String out = run(console, "restore");
            assertEquals("RESULT 1 lab [com.ibm.hwmca.fw.managed.ManagedObject[Name=f1], "
                    + "com.ibm.hwmca.fw.managed.ManagedObject[Name=f2]]", out.substring(out.indexOf("RESULT")).trim());
        } finally {
            Files.walk(console.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile)
                    .forEach(File::delete);
        }
    }
}
