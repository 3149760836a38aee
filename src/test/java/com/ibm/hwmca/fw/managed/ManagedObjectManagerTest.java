package com.ibm.hwmca.fw.managed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ManagedObjectManagerTest {

    /** A managed system that a provider supplies. */
    public static class Frame extends ManagedObject {
        Frame(String name) {
            ObjectId id = new ObjectId(this);
            id.setKeyProperty("Name", name);
            setObjectId(id);
        }
    }

    /** Supplies two frames on demand. */
    static class FrameProvider extends HwmcaObjectProviderImpl {
        public HwmcaObject get(ObjectId id) {
            String name = (String) id.getKeyProperty("Name");
            return ("f1".equals(name) || "f2".equals(name)) ? new Frame(name) : null;
        }

        public Set getInventory(ClassId[] classIds) {
            return new HashSet(Arrays.asList(new Frame("f1"), new Frame("f2")));
        }

        public Set getInventoryObjectIds() {
            return new HashSet(Arrays.asList(new Frame("f1").getObjectId(), new Frame("f2").getObjectId()));
        }

        public Set getInventoryObjectIds(ClassId[] classIds) {
            return getInventoryObjectIds();
        }
    }

    /** A task that a provider supplies. */
    public static class ProvidedTask extends Task {
        ProvidedTask() {
            super("t1", null, null);
        }
    }

    private static String dump(ManagedObjectManager mom) {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            mom.dumpInventory();
        } finally {
            System.setOut(saved);
        }
        return out.toString();
    }

    @Test
    public void inventoryByClassListenersAndRemoval() {
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        mom.addProvider(new FrameProvider(), new ClassId(Frame.class));
        UserDefinedManagedObjectGroup group = new UserDefinedManagedObjectGroup("lab",
                new UIInfo(new LocalizableText("lab"), new LocalizableText("Lab systems")));
        mom.add(group);
        group.addChildren(mom.getInventoryObjectIds(new ClassId(Frame.class)));

        Set frames = mom.getInventoryObjectIds(new ClassId(Frame.class));
        assertEquals(2, frames.size());
        assertTrue(frames.contains(new Frame("f1").getObjectId()));
        assertEquals(new HashSet(Arrays.asList(group.getObjectId())),
                mom.getInventoryObjectIds(new ClassId(ManagedObjectGroup.class)));
        assertEquals(2, group.getChildren().size());
        assertEquals("Frame", mom.get(new Frame("f2").getObjectId()).getClass().getSimpleName());

        final List events = new ArrayList();
        mom.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                events.add(event);
            }
        }, false, new ClassId(Group.class));
        mom.setProperty(group.getObjectId(), "Busy", Boolean.TRUE);
        assertEquals(Boolean.TRUE, mom.getProperty(group.getObjectId(), "Busy"));
        PropertyChangeEvent busy = (PropertyChangeEvent) events.get(0);
        assertEquals("Busy", busy.getPropertyName());
        assertEquals(group.getObjectId(), busy.getSource());

        assertTrue(dump(mom).contains(group.getObjectId().toString()));
        mom.remove(group.getObjectId());
        assertNull(mom.get(group.getObjectId()));
        assertFalse(mom.getInventoryObjectIds().contains(group.getObjectId()));
        assertFalse(dump(mom).contains(group.getObjectId().toString()));
        PropertyChangeEvent removed = (PropertyChangeEvent) events.get(events.size() - 1);
        assertEquals(ManagedObjectManager.INVENTORY_PROPERTY, removed.getPropertyName());
        assertEquals(group.getObjectId(), ((ObjectId[]) removed.getOldValue())[0]);
    }

    @Test
    public void aRemovedTreeListenerIsToldNoMore() {
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        final List trees = new ArrayList();
        ManagedObjectTreeListener listener = new ManagedObjectTreeListener() {
            public void treeChanged(ManagedObjectTree tree) {
                trees.add(tree);
            }
        };
        mom.addManagedObjectTreeListener(new ClassId[] { new ClassId(Group.class) }, listener, false);
        UserDefinedManagedObjectGroup group = new UserDefinedManagedObjectGroup("shelf",
                new UIInfo(new LocalizableText("shelf"), new LocalizableText("Shelf systems")));
        mom.add(group);
        assertEquals(1, trees.size());
        mom.removeManagedObjectTreeListener(listener);
        mom.remove(group.getObjectId());
        assertEquals(1, trees.size());
    }

    @Test
    public void providedTaskIsHiddenFromAThreadOfNoUserUnlessItsClassSkipsTheCheck() {
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        final Task task = new ProvidedTask();
        mom.addProvider(new FrameProvider() {
            public HwmcaObject get(ObjectId id) {
                return task;
            }
        }, new ClassId(ProvidedTask.class));
        assertNull(mom.get(task.getObjectId()));
        mom.addSkipPermission(new ClassId(ProvidedTask.class));
        assertEquals(task, mom.get(task.getObjectId()));
    }

    @Test
    public void groupRejectsChildOfAnotherKind() {
        TaskGroup tasks = new TaskGroup("tasks", null);
        try {
            tasks.addChild(new Frame("f1").getObjectId());
            org.junit.Assert.fail("frame accepted in a task group");
        } catch (IllegalArgumentException e) {
            assertTrue(tasks.getChildren().isEmpty());
        }
    }
}
