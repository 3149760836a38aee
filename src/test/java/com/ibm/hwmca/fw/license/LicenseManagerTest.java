package com.ibm.hwmca.fw.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.base.util.BaseFileControl;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LicenseManagerTest {

    @Test
    public void licensesOfTheDataFolderAreListedAndTheirViewingRecorded() throws Exception {
        File dir = new File(BaseFileControl.getConsolePath(), "data/licenses");
        dir.mkdirs();
        Files.write(new File(dir, "a-license.txt").toPath(), "terms A".getBytes());
        new File(dir, "b-license.txt").delete();
        LicenseManager manager = LicenseManager.getLicenseManager();
        String user = "user" + System.nanoTime();

        LicenseManager.LicenseDefinition[] licenses = manager.getLicenses();
        assertEquals(1, licenses.length);
        assertEquals("a-license.txt", licenses[0].getLocalizedDescription());
        assertEquals("terms A", new String(Files.readAllBytes(new File(new java.net.URI(licenses[0].getURL())).toPath())));
        assertTrue(manager.shouldLicensesBeShownAtLogon(user));

        manager.licenseShownToUser(user);
        assertFalse(manager.shouldLicensesBeShown(user));

        Files.write(new File(dir, "b-license.txt").toPath(), "terms B".getBytes());
        assertTrue(manager.shouldLicensesBeShownAtLogon(user));
    }
}
