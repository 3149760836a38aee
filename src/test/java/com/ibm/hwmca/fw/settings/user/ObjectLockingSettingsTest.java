package com.ibm.hwmca.fw.settings.user;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.persist.PersistenceManager;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;

/** The object locking settings are saved and restored with the console's customizable data. */
public class ObjectLockingSettingsTest {

    @Test
    public void restoreAfterAFailedLoadSetsAndKeepsTheSettings() throws Exception {
        PersistenceManager.getPersistenceManager().delete(ObjectLockingSettings.class.getName());
        // the console has no defaults file and nothing persisted: the first load fails
        assertNull(ObjectLockingSettings.getObjectLockingSettings());

        // the settings saved on a console that relocks its objects
        Properties saved = new Properties();
        saved.setProperty("lock.relock", "true");
        Constructor<ObjectLockingSettings> fromFile = ObjectLockingSettings.class.getDeclaredConstructor(Properties.class);
        fromFile.setAccessible(true);
        new ObjectLockingSettings.SaveRestore().restoreData(fromFile.newInstance(saved).getPersistentData());

        assertTrue(ObjectLockingSettings.getObjectLockingSettings().getRelock());
        assertTrue(PersistenceManager.getPersistenceManager().containsChild(ObjectLockingSettings.class.getName()));
    }

    @Test
    public void saveAfterAFailedLoadSavesNothingAndItsRestoreKeepsTheSettings() throws Exception {
        // the single load attempt has failed
        for (String name : new String[] { "instance", "attempted" }) {
            Field field = ObjectLockingSettings.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("attempted") ? Boolean.TRUE : null);
        }
        ObjectLockingSettings.SaveRestore saveRestore = new ObjectLockingSettings.SaveRestore();
        Serializable saved = saveRestore.getSaveableData();
        assertNull(saved);
        saveRestore.restoreData(saved);
        assertNull(ObjectLockingSettings.getObjectLockingSettings());
    }
}
