package com.ibm.hwmca.base.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.xfw.updates.UpdateableComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateFilesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String[] list(File dir, java.io.FilenameFilter filter) {
        String[] names = dir.list(filter);
        Arrays.sort(names);
        return names;
    }

    @Test
    public void filtersSelectTheUpdateFilesOfAnEcStream() throws Exception {
        File dir = tmp.getRoot();
        for (String name : new String[] { "MN12345.001", "mN12345abc.xml", "MN12345abc.txt", "MN12345abc.zip",
            "XN99999abc.zip", "D N12345.001.zip", "DN12345.001.zip", "DN12345.002.ZIP", "dN99999.003.zip" }) {
            new File(dir, name).createNewFile();
        }
        ECStream ec = new ECStream("n12345");
        assertEquals("[MN12345.001, mN12345abc.xml]", Arrays.toString(list(dir, new AllMCFControlFileFilter(ec))));
        assertEquals("[MN12345.001, mN12345abc.xml]", Arrays.toString(list(dir, new AllMCFFilter(ec))));
        assertEquals("[MN12345abc.zip]", Arrays.toString(list(dir, new AllMCFFileFilter(ec))));
        assertEquals("[DN12345.001.zip, dN99999.003.zip]", Arrays.toString(list(dir, new NewMCLDataFileFilter())));
        assertFalse(new ReleaseLevelChecker().isSystemFamilyPreEclipz(null));
    }

    @Test
    public void acceptedMcfsAreLoggedInColumns() throws Exception {
        MCL mcl = new MCL(new UpdateableComponent("console", "N12345", 3), 3);
        AcceptedMcfLogging.logAcceptedMcf(new MCF(mcl, "a01", "M", "framework", new LocalizableText("Fixes the start")));
        String data = AcceptedMcfLogging.getAllData();
        assertTrue(data, data.contains("   N12345.a01   003   framework                  Fixes the start"));
    }

    @Test
    public void patchLockIsHeldUntilItIsReleased() {
        Object lock = PatchLock.getLock(PatchLock.NAMED_REBOOT, "test");
        assertNotNull(lock);
        assertEquals("test", PatchLock.getLockOwner(PatchLock.NAMED_REBOOT));
        assertNull(PatchLock.getLock(PatchLock.NAMED_REBOOT, "other"));
        assertTrue(PatchLock.releaseLock(lock, PatchLock.NAMED_REBOOT));
        assertNotNull(PatchLock.getLock(PatchLock.NAMED_REBOOT, "other"));
    }
}
