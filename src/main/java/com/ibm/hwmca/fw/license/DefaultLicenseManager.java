package com.ibm.hwmca.fw.license;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The license manager used where no other is configured. The licenses are the files of the
 * folder data/licenses/ of the console folder (one license a file, named by the file). A user
 * who was shown the licenses is recorded, with the licenses he was shown, by the persistence
 * manager; the licenses are shown again at logon when a license was added since.
 */
public class DefaultLicenseManager extends LicenseManager {
    private static final String TRACE_MASKT = "XLCSDEFT";
    private static final String PERSIST_KEY = DefaultLicenseManager.class.getName() + ".Viewed";

    /** The licenses each user was shown: user id to the sorted list of license names. */
    private static class Viewed implements Persistable, PersistentData {
        private static final long serialVersionUID = 1L;
        HashMap users = new HashMap();

        public PersistentData getPersistentData() {
            return this;
        }

        public boolean isUpgradeData() {
            return true;
        }
    }

    private File[] licenseFiles() {
        File dir = new File(BaseFileControl.getConsolePath(), "data/licenses");
        File[] files = dir.listFiles(File::isFile);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private List licenseNames() {
        List names = new ArrayList();
        File[] files = licenseFiles();
        for (int ix = 0; ix < files.length; ix++) {
            names.add(files[ix].getName());
        }
        return names;
    }

    private Viewed readViewed() {
        PersistenceManager pm = PersistenceManager.getPersistenceManager();
        try {
            if (pm.contains(PERSIST_KEY)) {
                return (Viewed) pm.read(PERSIST_KEY);
            }
        } catch (PersistenceException exc) {
            Trace.trace(TRACE_MASKT, "Viewed licenses not read: " + exc);
        }
        return new Viewed();
    }

    public LicenseDefinition[] getLicenses() {
        File[] files = licenseFiles();
        LicenseDefinition[] result = new LicenseDefinition[files.length];
        for (int ix = 0; ix < files.length; ix++) {
            result[ix] = new LicenseDefinition(files[ix].toURI().toString(), null, files[ix].getName());
        }
        return result;
    }

    public synchronized boolean shouldLicensesBeShownAtLogon(String userid) {
        List names = licenseNames();
        List shown = (List) readViewed().users.get(userid);
        return !names.isEmpty() && (shown == null || !shown.containsAll(names));
    }

    public synchronized void licenseShownToUser(String userid) {
        Viewed viewed = readViewed();
        viewed.users.put(userid, licenseNames());
        try {
            PersistenceManager.getPersistenceManager().write(PERSIST_KEY, viewed);
        } catch (PersistenceException exc) {
            Trace.trace(TRACE_MASKT, "Viewed licenses not written: " + exc);
        }
    }
}
