package com.ibm.hsc.objmgr.lid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.ByteBuffer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Marker LIDs that require a console level (POLV additional data field) against the level of this
 * console, and the override files of the version check.
 */
public class CommonMarkerLIDTest
{
    private static File sDir;

    @BeforeClass
    public static void setUp()
    {
        sDir = new File("target/test-console/ccfw");
        sDir.mkdirs();
        System.setProperty("hsc.ccfw.data.dir", sDir.getPath());
    }

    /** A marker LID of level 123 requiring console level V7R3.5, maintenance maint. */
    static File markerLID(String name, String maint) throws Exception
    {
        byte[] version = "V7R3.5".getBytes();
        ByteBuffer body = ByteBuffer.allocate(0x100);
        body.putInt(0x4, 0x20);                  // MI section at 0x20, its fields at 0x24
        body.position(0x24);
        body.put("EM310 123".getBytes());        // platform, service pack, level
        body.putInt(0x24 + 40 + 24, 0x80);       // additional data fields at 0x80
        body.position(0x80);
        body.putInt(1);                          // one field
        int polv = body.position();
        body.putInt(16 + 4 + 12 + version.length + maint.length()); // its length
        body.putInt(0x504F4C56);                 // POLV
        body.putInt(16);                         // console levels, from the field's start
        body.putInt(0);                          // no firmware levels
        body.putInt(1);                          // one console level, format 1
        body.putInt(1);
        body.putInt(version.length);
        body.putInt(maint.length());
        body.put(version);
        body.put(maint.getBytes());
        assertEquals(polv + 16 + 4 + 12 + version.length + maint.length(), body.position());

        ByteBuffer header = ByteBuffer.allocate(108);
        header.putShort(0, (short) 0x0222);
        header.putShort(2, (short) 3);           // header version
        header.putInt(20, body.capacity());
        header.putInt(24, 108);                  // header length
        header.putShort(102, (short) 4);         // phylum length
        header.position(104);
        header.put("MRKR".getBytes());
        File lid = new File(sDir, name);
        try (FileOutputStream out = new FileOutputStream(lid))
        {
            out.write(header.array());
            out.write(body.array());
        }
        return lid;
    }

    private static void write(String name, String text) throws Exception
    {
        try (FileWriter w = new FileWriter(new File(sDir, name)))
        {
            w.write(text);
        }
    }

    @Test
    public void markerLIDLevelsAreCheckedAgainstTheConsole() throws Exception
    {
        write("HMCVersionCheckHMCLevel", "Version: 7\nRelease: 3.5.0\nService Pack: 5\n"
            + "HMC Build level 20090101\nDPSM Build Level 2\nSDMC_LEVEL none\n");
        new File(sDir, "DisableHMCVersionChecks").delete();
        new File(sDir, "HMCVersionCheckMarkerLID").delete();

        CommonMarkerLID same = new CommonMarkerLID(markerLID("same", "2"));
        assertEquals(123, same.getLevel());
        assertEquals("EM", same.getPlatformID());
        assertTrue(same.isCompatibleWithHMC());

        // maintenance 3 is above this console's 2: the LID recommends its level
        CommonMarkerLID newer = new CommonMarkerLID(markerLID("newer", "3"));
        assertFalse(newer.isCompatibleWithHMC());
        assertTrue(newer.getRecommendedHMCLevel(), newer.getRecommendedHMCLevel().contains("V7R3.5.3"));

        // an override marker LID decides in place of the LID
        markerLID("HMCVersionCheckMarkerLID", "1");
        assertTrue(new CommonMarkerLID(markerLID("newer2", "3")).isCompatibleWithHMC());
        new File(sDir, "HMCVersionCheckMarkerLID").delete();

        // the checks switched off
        write("DisableHMCVersionChecks", "");
        assertTrue(new CommonMarkerLID(markerLID("newer3", "3")).isCompatibleWithHMC());
        new File(sDir, "DisableHMCVersionChecks").delete();
    }

    @Test
    public void aConsoleVersionOfMoreDigitsIsNewer() throws Exception
    {
        // version 10 against the LID's version 7
        write("HMCVersionCheckHMCLevel", "Version: 10\nRelease: 1.0\nService Pack: 0\n"
            + "HMC Build level 20200101\nDPSM Build Level 1\nSDMC_LEVEL none\n");
        assertTrue(new CommonMarkerLID(markerLID("older", "2")).isCompatibleWithHMC());
    }

    @Test
    public void aConsoleWithoutItsLevelSkipsTheCheck() throws Exception
    {
        // no override file, and no version command on this machine: the level stays unknown
        new File(sDir, "HMCVersionCheckHMCLevel").delete();
        assertTrue(new CommonMarkerLID(markerLID("nolevel", "3")).isCompatibleWithHMC());
    }
}
