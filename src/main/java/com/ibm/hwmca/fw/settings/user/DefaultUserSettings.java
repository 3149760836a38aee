package com.ibm.hwmca.fw.settings.user;

import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The settings a user has where he did not change them: one UserSettings of each kind, keyed by
 * the name of its class. They are kept by the persistence manager.
 */
public class DefaultUserSettings implements Persistable {

	private static final String TRACE_MASKF = "XSETDUSF";
	private static final String PERSIST_KEY = DefaultUserSettings.class.getName();

	private static DefaultUserSettings instance;

	/** The saved form: the settings keyed by class name. */
	private static class Persistent implements PersistentData {
		private static final long serialVersionUID = 1L;
		HashMap settings = new HashMap();
	}

	private HashMap settings = new HashMap();

	private DefaultUserSettings() {
		put(new UIStyleSettings());
		put(new ConfirmationSettings());
		put(new ObjectControlsSettings());
		put(new ObjectBackgroundSettings());
		put(new BonsaiUserSettings());
	}

	public DefaultUserSettings(PersistentData data) {
		this();
		settings.putAll(((Persistent) data).settings);
	}

	private void put(UserSettings setting) {
		settings.put(setting.getClass().getName(), setting);
	}

	public static synchronized DefaultUserSettings getDefaultUserSettings() {
		if (instance == null) {
			instance = new DefaultUserSettings();
			try {
				PersistenceManager pm = PersistenceManager.getPersistenceManager();
				if (pm.contains(PERSIST_KEY)) {
					instance = (DefaultUserSettings) pm.read(PERSIST_KEY);
				}
			} catch (Exception exc) {
				Trace.trace(TRACE_MASKF, "Default user settings not read: " + exc);
			}
		}
		return instance;
	}

	/**
	 * @return the default settings keyed by the names of their classes
	 */
	public synchronized Map getUserSettings() {
		return new HashMap(settings);
	}

	/**
	 * @return the default settings of the given class; null for an unknown one
	 */
	public synchronized UserSettings getUserSettings(String settingsClassName) {
		return (UserSettings) settings.get(settingsClassName);
	}

	/**
	 * @return whether the default UI style is the tree (Bonsai) style
	 */
	public boolean hasUIStyleChangedToTree() {
		return "bonsai".equals(((UIStyleSettings) getUserSettings(UIStyleSettings.class.getName())).getIdentifier());
	}

	/**
	 * Takes over the settings of the other defaults, and persists them where asked.
	 */
	public synchronized void setFromPersistent(DefaultUserSettings other, boolean persist) {
		for (Iterator it = other.getUserSettings().values().iterator(); it.hasNext();) {
			put((UserSettings) ((UserSettings) it.next()).clone());
		}
		if (persist) {
			try {
				PersistenceManager.getPersistenceManager().write(PERSIST_KEY, this);
			} catch (PersistenceException exc) {
				Trace.trace(TRACE_MASKF, "Default user settings not written: " + exc);
			}
		}
	}

	public synchronized PersistentData getPersistentData() {
		Persistent data = new Persistent();
		data.settings = new HashMap(settings);
		return data;
	}

	public boolean isUpgradeData() {
		return true;
	}
}
