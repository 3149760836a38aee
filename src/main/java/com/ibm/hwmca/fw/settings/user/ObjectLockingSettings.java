package com.ibm.hwmca.fw.settings.user;

import com.ibm.hwmca.base.saverest.CustomizableData;
import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.base.util.BaseTextBundle;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.NoSuchObjectIdException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Persisted settings specific to local locking of objects.
 * <p>The settings are a cached singleton. They are read from the
 * PersistenceManager, or from the default properties file when
 * nothing has been persisted yet.
 * <ul>
 * <li>call getObjectLockingSettings to get the properties</li>
 * <li>call {set/get} * to read/modify the properties; the setters
 * persist a changed value themselves</li>
 * </ul>
 * @see com.ibm.hwmca.fw.persist.PersistenceManager
 * @see com.ibm.hwmca.fw.persist.PersistentData
 */
public class ObjectLockingSettings implements UserSettingsErrorIds, Persistable {

	/**
	 * the lock setting
	 */
	private boolean lock;

	/**
	 * the relock setting
	 */
	private boolean relock;

	/**
	 * the singleton instance
	 */
    private transient static ObjectLockingSettings instance;

    /**
	 * the default settings from the file
	 */
	private transient static ObjectLockingSettings defaultSettings;
    
    /**
     * prevent loading multiple times after failed attempt
     */
    private transient static boolean attempted = false;
    
	/**
	 * logging information for this class object
	 */
	private final static FrameworkClassLogInfo classLogInfo = 
		new FrameworkClassLogInfo((byte) 85, "ObjectLocking");

	/**
	 * the fully-qualified name of this class
	 */
	private static final String CLASS_NAME =
		ObjectLockingSettings.class.getName();

	/**
	 * the trace symptoms for this class
	 */
	private static final String TRACE_MASKT = "HUIUSOLT";
	private static final String TRACE_MASKF = "HUIUSOLF";
	private static final String TRACE_MASKD = "HUIUSOLD";

	/**
	 * constructor from persisted object
	 */
	public ObjectLockingSettings(PersistentData persistedObject) {
		Trace.trace(TRACE_MASKT, 
				"<> ObjectLockingSettings(PersistentData)");

		// The argument must be this class's Persistent data, otherwise the cast throws
		// ClassCastException.
		lock = 
			 ((Persistent)persistedObject).lock;

		relock = 
			 ((Persistent)persistedObject).relock;
	}

	private ObjectLockingSettings(Properties props) {
		Trace.trace(TRACE_MASKT, 
				"<> ObjectLockingSettings(Properties)");

		// A missing key gives null, and Boolean.valueOf(null) is false; only "true" in any case
		// gives true, so "TRUE" is true and "yes" is false.
		lock = Boolean.valueOf(
				(String)props.get("lock.objects")).booleanValue();
		
		relock = Boolean.valueOf(
				(String)props.get("lock.relock")).booleanValue();
	}

	/**
	 * get the persisted object or default properties object
	 * @return ObjectLockingSettings - or null in case of error
	 */
	public static synchronized ObjectLockingSettings getObjectLockingSettings() {
		final String METHOD_NAME = "getObjectLockingSettings()";
		Trace.trace(TRACE_MASKT, "-> ObjectLockingSettings." + METHOD_NAME);

		// Once a load fails, attempted stays true and instance stays null, so every later call
		// returns null without trying again, until a restore sets the settings.
		if (instance == null) {
            // only one load attempt is made
            if (attempted) return null;
            // Set before the load starts, so a failure anywhere below still counts as the single
            // attempt.
            attempted = true;
			Trace.trace(TRACE_MASKF, 
						" instance is null, instantiate the singleton.");
			
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				PersistenceManager pm = 
					PersistenceManager.getPersistenceManager();

				// A persisted value takes precedence; the properties file is read only when
				// nothing is stored under this class name.
				if (pm.containsChild(CLASS_NAME)) {
					Object obj = pm.read(CLASS_NAME);
					// The read may return either the settings object itself or its Persistent
					// data; anything else fails the cast and ends in the catch, leaving instance
					// null.
					if (obj instanceof ObjectLockingSettings){
						instance = (ObjectLockingSettings)obj;
					} else {
						instance = new ObjectLockingSettings((Persistent)obj);
					}
				} else {
					// get the default properties file
					String propFile = BaseFileControl.getFilePath("defaultuserpref.properties");
					// Joins the directory from getFilePath with the file name, e.g. "<dir>" +
					// File.separator + "defaultuserpref.properties".
					String fileString = propFile 
						+ File.separator + "defaultuserpref.properties";
					File file = new File(fileString);
					fis = new FileInputStream(file);
					Properties props = new Properties();
					props.load(fis);
					instance = new ObjectLockingSettings(props);
				}
				
			} catch (Exception e) {
				// Failure is only traced and logged; instance stays null and this call returns
				// null.
				Trace.trace(TRACE_MASKF,
							" caught exception " + e);
                e.printStackTrace();
				new FrameworkLog(classLogInfo,
						(short) 1984,
						e).log();
			} finally {
				try {
					// Closed in finally so a failed parse does not leave the file open; close
					// failures are ignored so they cannot hide the result.
					if (fis != null) fis.close();
					if (fos != null) fos.close();
				} catch (IOException e) {
					// failures on close are ignored
				}
			}
		}

		Trace.trace(TRACE_MASKT, "<- ObjectLockingSettings." + METHOD_NAME);
		return instance;
	}

	/**
	 * get the default ObjectLockingSettings from the file
	 * @return ObjectLockingSettings
	 */
	public static synchronized ObjectLockingSettings getDefault() {
		final String METHOD_NAME = "getDefault()";
		Trace.trace(TRACE_MASKT, "-> ObjectLockingSettings." + METHOD_NAME);
		FileInputStream fis = null;
		ObjectLockingSettings settings = null;

		try {
			// Cached after the first successful read; after a failure it stays null, so unlike
			// getObjectLockingSettings every later call reads the file again.
			if (defaultSettings == null) {
				Trace.trace(TRACE_MASKF, 
								" default instance is null, instantiate the" +
						" singleton.");
				
				// get the default properties file for original factory settings,
				// falling back to the current default properties file
				String dirPath = null;
				String fileString = null;
				File file = null;
				dirPath = BaseFileControl.getFilePath("defaultuserpref.original.properties");
				fileString = dirPath + File.separator +
					"defaultuserpref.original.properties";
				file = new File(fileString);
                // Prefers the factory file and falls back to the same defaults file that
                // getObjectLockingSettings reads when nothing has been persisted.
                if (!file.exists()) {
					dirPath = BaseFileControl.getFilePath("defaultuserpref.properties");
					fileString = dirPath + File.separator + 
						"defaultuserpref.properties";
					file = new File(fileString);
                }
				
				Properties props = new Properties();
				fis = new FileInputStream(file);
				props.load(fis);
				defaultSettings = new ObjectLockingSettings(props);
			}

			// Stays null if the read failed, so callers must handle a null result.
			settings = defaultSettings;
		} catch (Exception e) {
			Trace.trace(TRACE_MASKF,
					" caught exception " + e);
			
			new FrameworkLog(classLogInfo,
					(short) 1985,
					e).log();
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
				// failures on close are ignored
			}
		}
		
		Trace.trace(TRACE_MASKT, "<- ObjectLockingSettings." + METHOD_NAME);
		return settings;
	}

    /**
	 * lock all the objects in the inventory that are of the generic
	 * "ManagedObject" class
	 */
	public static void lockAll() {
		final String METHOD_NAME = "lockAll()";
		Trace.trace(TRACE_MASKT, "-> ObjectLockingSettings." + METHOD_NAME);

		// get all objects in the inventory that are of class ManagedObject root
		// (which is every object) and set them all locked
		ManagedObjectManager mom =
			ManagedObjectManager.getManagedObjectManager();

		// ManagedObject is the root class, so this set holds every object in the inventory.
		Set objectIdSet = mom.getInventoryObjectIds(
				new ClassId("com.ibm.hwmca.fw.managed", "ManagedObject"));

		for (Iterator memberSetIter = objectIdSet.iterator();
			 memberSetIter.hasNext(); ) {
			// Each object has its own try, so one that rejects the property or has gone away does
			// not stop the rest; other exceptions leave the loop and reach the caller.
			try {
				mom.setProperty((ObjectId)memberSetIter.next(),
								"Locked",
								Boolean.TRUE);
			} catch (UnsupportedOperationException e) {
				Trace.trace(TRACE_MASKF,
							"object not locked, ignoring exception " + e);
			} catch (NoSuchObjectIdException e) {
				Trace.trace(TRACE_MASKF,
							"object not locked, ignoring exception " + e);
			}
		}

		Trace.trace(TRACE_MASKT, "<- ObjectLockingSettings." + METHOD_NAME);
		return;
	}

	/**
	 * @return boolean - the lock property
	 */
	public boolean getLock() {
		return this.lock;
	}

	/**
	 * sets the object locking to yes or no and persists it
	 * @param doLock - boolean true to lock, false to unlock
	 */
	public void setLock(boolean doLock) {
		// only persist if changed
		if (lock != doLock) {
			// Persists only on a real change; setting the current value writes nothing.
			lock = doLock;
			persist();
		}
	}

	/**
	 * @return boolean - the relock property
	 */
	public boolean getRelock() {
		return this.relock;
	}

	/**
	 * set the relock property and persist it
	 * @param doRelock - boolean true for re-lock; false for just lock
	 */
	public void setRelock(boolean doRelock) {
		// only persist if changed
		if (relock != doRelock) {
			relock = doRelock;
			persist();
		}
	}

	/**
	 * persist current settings
	 */
	private void persist() {
		final String METHOD_NAME = "persist()";
		Trace.trace(TRACE_MASKT, "-> ObjectLockingSettings." + METHOD_NAME);

		try {
			PersistenceManager pm = PersistenceManager.getPersistenceManager();

			// Writes the whole object, so a change to one flag also stores the current value of
			// the other. On failure the in-memory value stays changed while the stored one does
			// not.
			pm.write(CLASS_NAME, this);
		} catch (PersistenceException e) {
			Trace.trace(TRACE_MASKF,
					" Error, caught exception " + e);
			
			new FrameworkLog(classLogInfo,
						(short) 1986, e)
				.log();
		}

		Trace.trace(TRACE_MASKT, "<- ObjectLockingSettings." + METHOD_NAME);
		return;
	}

	/**
	 * overridden to fill string with context
	 * @return String - the string to show
	 */
	public String toString() {
		return super.toString() +
			",lock=" + getLock() +
			",relock=" + getRelock();
	}

	/** 
	 * return the persisted data for this object
	 */
	public PersistentData getPersistentData() {
		// A Persistent snapshot of both flags, taken at this call.
		return new Persistent(this);
	}

	/**
	 * @see com.ibm.hwmca.fw.persist.Persistable#isUpgradeData()
	 */
	public boolean isUpgradeData() { return true; }

	/**
	 * SaveRestore class to implement CustomizableData.
	 * This allows framework to have this class considered
	 * as a pluggable "savable" component.
	 */
	public static class SaveRestore implements CustomizableData {

		/**
		 * constructor
		 */
		public SaveRestore() {
			Trace.trace(TRACE_MASKT, 
					"<> ObjectLockingSettings.SaveRestore");
		}
		
		/**
		 * @see com.ibm.hwmca.base.saverest.CustomizableData
		 */
		public UIInfo getUIInfo() {
			Trace.trace(TRACE_MASKT,
					"<> ObjectLockingSettings.getUIInfo()");

			return new UIInfo(
				new LocalizableText(
					BaseTextBundle.getBundleName(), "objectlocking.name"),
				new LocalizableText(
					BaseTextBundle.getBundleName(), "objectlocking.caption"));
		}

		/**
		 * @see com.ibm.hwmca.base.saverest.CustomizableData
		 */
		public Serializable getSaveableData() {
			Trace.trace(TRACE_MASKT,
					"<> ObjectLockingSettings.getSaveableData()");

			// Saves a snapshot of the singleton's current values; nothing (null) where the
			// settings could not be loaded.
			ObjectLockingSettings ols = getObjectLockingSettings();
			return (ols == null) ? null : new Persistent(ols);
		}

		/**
		 * @see com.ibm.hwmca.base.saverest.CustomizableData
		 */
		public void restoreData(Serializable serializable) {
			Trace.trace(TRACE_MASKT,
					"-> ObjectLockingSettings.restoreData()");

			// Nothing was saved where the settings could not be loaded: they stay as they are.
			if (serializable == null) {
				return;
			}
			ObjectLockingSettings ols = getObjectLockingSettings();
			if (ols == null) {
				// The first load failed: the restored data becomes the settings, and is persisted.
				synchronized (ObjectLockingSettings.class) {
					ols = instance = new ObjectLockingSettings((Persistent)serializable);
				}
				ols.persist();
			}

			// restore the data from the serialized data and LOCK objects if
			// needed
			ols.setLock(((Persistent)serializable).lock);
			// Each setter persists on its own, so restoring two changed flags writes twice.
			ols.setRelock(((Persistent)serializable).relock);
			// Objects are locked only when the restored lock flag is true; restoring false does
			// not unlock anything.
			if (ols.getLock()) {
				lockAll();
			}
			
			Trace.trace(TRACE_MASKT, "<- ObjectLockingSettings.restoreData()");
		}

		/**
		 * @see com.ibm.hwmca.base.saverest.CustomizableData
		 */
		public String getCustomDataKey() {
			return SaveRestore.class.getName();
		}
	}


	/**
	 * this class defines the persisted data for the object
	 */
	private static class Persistent implements PersistentData {

		/**
		 * serialization control
		 */
		private static final long serialVersionUID = 3063651023266936826L;
		
		/**
		 * version of current class format
		 */
		private static final int CURRENT_VERSION = 0;
		/**
		 * Stored with every instance; the constructor always leaves it at CURRENT_VERSION.
		 */
		int version = CURRENT_VERSION;

		/**
		 * the persisted lock setting.
		 */
		boolean lock;
		
		/**
		 * the persisted relock setting.
		 */
		boolean relock;
		
		/**
		 * constructor
		 * @param settings - the service object from which to access fields
		 * that make up the persisted data
		 */
		Persistent(ObjectLockingSettings settings) {
			// Copies the primitive values, so later changes to the settings do not affect this
			// snapshot.
			lock = settings.getLock();
			relock = settings.getRelock();
		}

	}
}
