package com.ibm.hwmca.base.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Field;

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
}
