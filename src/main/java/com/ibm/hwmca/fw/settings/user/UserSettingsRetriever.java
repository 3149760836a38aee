package com.ibm.hwmca.fw.settings.user;

import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.servlet.util.HMCSession;

/**
 * Gives the settings that apply to a user in a session: the user's own, else the defaults.
 */
public class UserSettingsRetriever {

	private static UserSettingsRetriever instance;

	public static synchronized UserSettingsRetriever getUserSettingsRetriever() {
		if (instance == null) {
			instance = new UserSettingsRetriever();
		}
		return instance;
	}

	/**
	 * @return a copy of the settings of the class that apply to the user; the defaults where
	 *         there is no user
	 */
	public UserSettings getUserSettings(String settingsClassName, User user, HMCSession session) {
		if (user == null) {
			UserSettings defaults = DefaultUserSettings.getDefaultUserSettings().getUserSettings(settingsClassName);
			return defaults == null ? null : (UserSettings) defaults.clone();
		}
		return user.getUserSettings(settingsClassName);
	}
}
