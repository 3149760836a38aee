package com.ibm.hwmca.base.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.ibm.hwmca.base.util.BaseFileControl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;

public class PersistentTimeZoneTest {

    @Test
    public void timeZoneIsPersistedAndReadBackByANewInstance() throws Exception {
        PersistentTimeZone tz = PersistentTimeZone.getPersistentTimeZone();
        tz.setTimeZone("Europe/Berlin");

        Field instance = PersistentTimeZone.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PersistentTimeZone reread = PersistentTimeZone.getPersistentTimeZone();
        assertNotSame(tz, reread);
        assertEquals("Europe/Berlin", reread.getTimeZone());
    }

    @Test
    public void aFailedReadIsTriedAgainByTheNextCall() throws Exception {
        PersistentTimeZone.getPersistentTimeZone().setTimeZone("Asia/Tokyo");
        Field instance = PersistentTimeZone.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        File stored = new File(BaseFileControl.getFilePath("persist"), PersistentTimeZone.class.getName() + "Data.obj");
        byte[] saved = Files.readAllBytes(stored.toPath());
        Files.write(stored.toPath(), new byte[] { 1, 2, 3 });
        assertEquals(PersistentTimeZone.PERSISTED_DATA_NOT_FOUND, PersistentTimeZone.getPersistentTimeZone().getTimeZone());
        Files.write(stored.toPath(), saved);
        assertEquals("Asia/Tokyo", PersistentTimeZone.getPersistentTimeZone().getTimeZone());
    }
}
