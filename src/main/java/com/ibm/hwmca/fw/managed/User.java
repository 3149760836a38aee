package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.base.authtypes.AuthenticationConstants;
import com.ibm.hwmca.base.authtypes.AuthenticationData;
import com.ibm.hwmca.base.authtypes.ldapauth.LdapAuthenticationData;
import com.ibm.hwmca.base.authtypes.localauth.LocalAuthenticationData;
import com.ibm.hwmca.base.network.NetworkSettings;
import com.ibm.hwmca.base.saverest.DataRepApp;
import com.ibm.hwmca.base.userprof.UserProfSaveRestore;
import com.ibm.hwmca.fw.deployment.Deployment;
import com.ibm.hwmca.fw.log.E4EventLog;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkEventText;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.log.SystemEventLog;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.settings.user.BonsaiUserData;
import com.ibm.hwmca.fw.settings.user.BonsaiUserSettings;
import com.ibm.hwmca.fw.settings.user.ConfirmationData;
import com.ibm.hwmca.fw.settings.user.ConfirmationSettings;
import com.ibm.hwmca.fw.settings.user.DefaultUserSettings;
import com.ibm.hwmca.fw.settings.user.ObjectBackgroundData;
import com.ibm.hwmca.fw.settings.user.ObjectBackgroundSettings;
import com.ibm.hwmca.fw.settings.user.ObjectControlsData;
import com.ibm.hwmca.fw.settings.user.ObjectControlsSettings;
import com.ibm.hwmca.fw.settings.user.UIStyleData;
import com.ibm.hwmca.fw.settings.user.UIStyleSettings;
import com.ibm.hwmca.fw.settings.user.UserSettings;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.system.InvalidPasswordException;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.ui.UIStyle;
import com.ibm.hwmca.fw.ui.UIStyleManager;
import com.ibm.hwmca.fw.util.CommonResourceBundle;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;
import com.ibm.hwmca.fw.util.cmd.CommandSettings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The <code>User</code> class represents a user that is known to Hardware
 * Management Console firmware.
 */

public class User extends HwmcaObject implements UserProperties,
		AuthenticationConstants {

	private byte[] password;
	private String passwordRule;

	/**
	 * Stores data to be persisted for the User class.
	 */
	private static class Persistent implements PersistentData {

		int version = 6;

		PersistentData parentData;

		byte[] password;

		String passwordRule;

		boolean caseSensitive;

		boolean disabled;

		boolean displayable;

		boolean editable;

		boolean passwordEditable;

		boolean rulesEnforced;

		int expireDays;

		int sessionTimeOut;

		int verifyTimeOut;

		int idleTimeOut;

		int maxBadLoginAttempts = 3;

		int disableTime = 1;

		int minPasswordChangeTime = 0;

		boolean forceExpiredPassword = false;

		long lastPasswordChangeDate;

		byte[] caseSensitivePassword;

		long expireStartDate;

		ObjectId[] userRoles;

		Object[] userSettings;

		static private final long serialVersionUID = 4103056583246736043L;

		boolean remoteAccess;

		int historyCount;

		ArrayList passwordList;

		/**
		 * Indicates the authentication type for passwords.
		 */
		private int pwAuthenticationType;

		/**
		 * Stores the selected ldap server
		 */
		private String ldapServer;

		/**
		 * Stores the userid for the selected ldap server
		 */
		private String ldapServerUserid;

		/**
		 * Indicates whether or not the user should be disabled for inactivity.
		 */
		boolean disableForInactivity;

		/**
		 * Indicates the number of days that the User may be inactive before
		 * being disabled.
		 */
		int disableForInactivityDays;

		/**
		 * Contains the most recent date/time that the user has logged on.
		 */
		Date lastLogonDateTime;

		/**
		 * Indicates whether or not the user should be deleteable.
		 **/
		boolean deleteable;

		/**
		 * tracks usage information for the tasks
		 */
		HashMap taskCountData;
	}

	private boolean caseSensitive = false;

	private boolean disabled = false;

	private HashSet userRoles;

	// A map of settings class names to UserSettings objects
	HashMap userSettings;

	private Object userRoleMonitor = new Object();

	private boolean displayable = true;

	private boolean editable = true;

	private boolean passwordEditable = true;

	private boolean rulesEnforced = false;

	private int expireDays = 0;

	private int sessionTimeOut = 0;

	private int verifyTimeOut = 15;

	private int idleTimeOut = 0;

	private int maxBadLoginAttempts = 3;

	private int disableTime = 1;

	private int minPasswordChangeTime = 0;

	private boolean forceExpiredPassword = false;

	private long lastPasswordChangeDate = 0L;

	private byte[] caseSensitivePassword;

	private long expireStartDate = 0L;

	private int historyCount = 0;

	private ArrayList passwordList;

	/**
	 * Indicates the authentication type for passwords (0 local, 1 ldap).
	 */
	private int pwAuthenticationType = 0;

	/**
	 * Stores the selected ldap server
	 */
	private String ldapServer = null;

	/**
	 * Stores the userid for the selected ldap server
	 */
	private String ldapServerUserid = null;

	public final static int TYPE_HMC = 0;

	public final static int TYPE_SERVER = 1;

	/**
	 * Indicates whether or not the user should be disabled for inactivity.
	 */
	private boolean disableForInactivity = false;

	/**
	 * Indicates the number of days that the User may be inactive before being
	 * disabled.
	 */
	private int disableForInactivityDays = 0;

	/**
	 * Contains the most recent date/time that the user has logged on.
	 */
	private Date lastLogonDateTime = null;

	/**
	 * Indicates whether or not the user should be deleteable.
	 **/
	private boolean deleteable = true;

	/**
	 * map that will track usage information for the tasks
	 */
	private HashMap taskCountData;

	/**
	 * The monitor to grant exclusive access to the UserSetting object during
	 * modification.
	 */
	private Object settingsMonitor = new Object();

	/**
	 * An array that contains the <code>ClassId</code> for the
	 * <code>User</code> class.
	 */
	private final static ClassId[] USER_CLASSID_ARRAY = { new ClassId(User.class) };

	/**
	 * An array that contains the <code>ClassId</code> for the
	 * <code>HwmcaObject</code> class.
	 */
	private final static ClassId[] HWMCA_OBJECT_CLASSID_ARRAY = { new ClassId(
			HwmcaObject.class) };

	/**
	 * Indicates whether this user is allowed remote access.
	 */
	private boolean remoteAccess = false;

	/**
	 * Used for converting days to Milliseconds.
	 */
	protected static final long DAYS_TO_MILLIS = 86400000L;

	/**
	 * Access to DataRepApp
	 */
	private static DataRepApp dataRepApp = DataRepApp.getDataRepApp();

	/**
	 * custom data registered with data replication.
	 */
	private static String customDataKey = (new UserProfSaveRestore())
			.getCustomDataKey();

	/**
	 * Logging info for this class.
	 */
	private final static FrameworkClassLogInfo logInfo = new FrameworkClassLogInfo(
			(byte) 'U', "User");

	/**
	 * Indicates the trace mask to trace getUser and createRemoteUser.
	 */
	private static final String TRACE_MASKT = "XFRMUSRT";

	/**
	 * Indicates the trace mask for the failures of getUser and createRemoteUser.
	 */
	private static final String TRACE_MASKF = "XFRMUSRF";

	/**
	 * Indicates the trace mask for data associated with tracing.
	 */
	private static final String TRACE_MASKD = "XFRMUSRD";

	/**
	 * Request the name of the user only.
	 */
	public final static int USER_ONLY_USER_INFO = 1;

	/**
	 * Request the name of the user and the name of the console that the user is
	 * currently logged on to.
	 */
	public final static int USER_CONSOLE_USER_INFO = 2;

	/**
	 * Request the name of the user, the name of the console that the user is
	 * currently logged on to, and for remote users the host name that the user
	 * is currently using to connect to the console.
	 */
	public final static int FULL_USER_INFO = 3;

	/**
	 * Creates a new <code>User</code> with the specified name and password. The
	 * password is stored as hashed bytes.<br>
	 * <br>
	 * A <code>User</code> key is added whose value is the parameter
	 * <code>userName</code>. For more information, consult the </i>Hardware
	 * Management Console Application Programming Interface </i> and the
	 * <code>getObjectId()</code> method of the <code>HwmcaObject</code> class.
	 * 
	 * @param userName
	 *            the name of the user
	 * @param password
	 *            the initial password
	 * @param uiInfo
	 *            the user-interface characteristics of the user
	 * @see HwmcaObject#getObjectId() HwmcaObject.getObjectId()
	 */
	public User(String userName, String password, UIInfo uiInfo) {

		if (getClass().equals(User.class)) {

			Trace.trace(TRACE_MASKT, "<> User(userName=" + userName + ")");

		}

		userRoles = new HashSet();
		passwordList = new ArrayList();
		// tracks the password rules that have been set
		passwordRule = "Basic";

		ObjectId objectId = new ObjectId(this);
		objectId.setKeyProperty("UserName", userName);
		setObjectId(objectId);

		setInitialPassword(password);

		this.uiInfo = uiInfo;

		this.pwAuthenticationType = 0;
		this.ldapServer = null;
		this.ldapServerUserid = null;
		taskCountData = new HashMap();

		persistent = true;

	}

	/**
	 * Creates a new <code>User</code> with the specified name. The password is
	 * initially <code>null</code>.<br>
	 * <br>
	 * A <code>User</code> key is added whose value is the parameter
	 * <code>userName</code>. For more information, consult the </i>Hardware
	 * Management Console Application Programming Interface </i> and the
	 * <code>getObjectId()</code> method of the <code>HwmcaObject</code> class.
	 * 
	 * @param userName
	 *            the name of the user
	 * @param uiInfo
	 *            the user-interface characteristics of the user
	 * @see HwmcaObject#getObjectId() HwmcaObject.getObjectId()
	 */
	public User(String userName, UIInfo uiInfo) {

		if (getClass().equals(User.class)) {

			Trace.trace(TRACE_MASKT, "<> User(userName=" + userName + ")");

		}

		userRoles = new HashSet();
		passwordList = new ArrayList();

		// we start by assuming the default rules, no notable custom rules set
		// yet
		passwordRule = "Basic";

		ObjectId objectId = new ObjectId(this);
		objectId.setKeyProperty("UserName", userName);
		setObjectId(objectId);

		this.uiInfo = uiInfo;

		this.pwAuthenticationType = 1;
		this.ldapServer = null;
		this.ldapServerUserid = null;
		taskCountData = new HashMap();

		persistent = true;

	}

	/**
	 * Creates a <code>User</code> from persistent data.
	 * 
	 * @param data
	 *            the persistent data of the user
	 * @param persistKey
	 *            the persistence key to assign to this object
	 */
	public User(PersistentData data, String persistKey) {

		super(((Persistent) data).parentData, persistKey);

		if (getClass().equals(User.class)) {

			Trace.trace(TRACE_MASKT, "<> User(data=" + data + ", persistKey="
					+ persistKey + ")");

		}

		this.password = ((Persistent) data).password;
		this.passwordRule = ((Persistent) data).passwordRule;
		this.caseSensitive = ((Persistent) data).caseSensitive;
		this.disabled = ((Persistent) data).disabled;
		this.displayable = ((Persistent) data).displayable;
		this.editable = ((Persistent) data).editable;

		if (((Persistent) data).version < 1) {

			this.passwordEditable = true;

		} else {

			this.passwordEditable = ((Persistent) data).passwordEditable;

		}

		this.rulesEnforced = ((Persistent) data).rulesEnforced;
		this.expireDays = ((Persistent) data).expireDays;
		this.sessionTimeOut = ((Persistent) data).sessionTimeOut;
		this.verifyTimeOut = ((Persistent) data).verifyTimeOut;
		this.idleTimeOut = ((Persistent) data).idleTimeOut;
		this.expireStartDate = ((Persistent) data).expireStartDate;
		this.userRoles = new HashSet();
		this.historyCount = ((Persistent) data).historyCount;
		this.passwordList = ((Persistent) data).passwordList;

		if (passwordList == null) {

			passwordList = new ArrayList();

		}

		this.userSettings = new HashMap();
		this.remoteAccess = ((Persistent) data).remoteAccess;

		if (((Persistent) data).version >= 2) {

			this.maxBadLoginAttempts = ((Persistent) data).maxBadLoginAttempts;
			this.disableTime = ((Persistent) data).disableTime;
			this.minPasswordChangeTime = ((Persistent) data).minPasswordChangeTime;
			this.forceExpiredPassword = ((Persistent) data).forceExpiredPassword;
			this.lastPasswordChangeDate = ((Persistent) data).lastPasswordChangeDate;
			this.caseSensitivePassword = ((Persistent) data).caseSensitivePassword;

		} else {

			this.maxBadLoginAttempts = 3;
			this.disableTime = 1;
			this.minPasswordChangeTime = 0;
			this.forceExpiredPassword = false;
			this.lastPasswordChangeDate = 0L;
			this.caseSensitivePassword = null;

		}

		if (((Persistent) data).version >= 3) {

			this.pwAuthenticationType = ((Persistent) data).pwAuthenticationType;
			this.ldapServer = ((Persistent) data).ldapServer;
			this.ldapServerUserid = ((Persistent) data).ldapServerUserid;

		} else {

			this.pwAuthenticationType = 0;
			this.ldapServer = null;
			this.ldapServerUserid = null;

		}

		// password rule support
		this.passwordRule = ((Persistent) data).passwordRule;

		// if it is null, check if the user had enabled the strict password
		// rules, else assume we should start with no rules
		if (passwordRule == null || passwordRule.length() < 1) {

			if (rulesEnforced) {

				passwordRule = "Strict";

			} else {

				passwordRule = "Basic";

			}

		}

		if (((Persistent) data).version >= 4) {

			this.disableForInactivity = ((Persistent) data).disableForInactivity;
			this.disableForInactivityDays = ((Persistent) data).disableForInactivityDays;
			this.lastLogonDateTime = ((Persistent) data).lastLogonDateTime;

		} else {

			this.disableForInactivity = false;
			this.disableForInactivityDays = 0;
			this.lastLogonDateTime = null;

		}

		if (((Persistent) data).version >= 5) {

			this.deleteable = ((Persistent) data).deleteable;

		} else {

			this.deleteable = true;

		}

		if (((Persistent) data).version >= 6) {

			this.taskCountData = ((Persistent) data).taskCountData;

		} else {

			// start with a new map
			this.taskCountData = new HashMap();

		}

		for (int i = 0; i < ((Persistent) data).userRoles.length; i++) {

			// need to make sure we capture and ignore this
			try {

				UserRole role = (UserRole) mom
						.get(((Persistent) data).userRoles[i]);

				if (role != null) {

					userRoles.add(role);

				}

			} catch (Exception e) {

				Trace.trace(TRACE_MASKF,
						"Exception getting UserRole object from MOM: " + e);
				Trace.trace(TRACE_MASKF, e);

			}

		}

		if (((Persistent) data).userSettings != null) {

			Persistent p = (Persistent) data;

			if (getClass().equals(User.class)) {

				Trace.trace(TRACE_MASKF, " User.userSettings is "
						+ p.userSettings.length);

			}

			for (int i = 0; i < p.userSettings.length; i++) {

				UserSettings s = null;

				if (p.userSettings[i] != null) {

					String className = p.userSettings[i].getClass().getName();

					if (getClass().equals(User.class)) {

						Trace.trace(TRACE_MASKF, "  User(persistData)classname is " + className);

					}

					if (className.equals("com.ibm.hwmca.fw.settings.user.UIStyleData")) {

						s = new UIStyleSettings((UIStyleData) p.userSettings[i]);
						className = s.getClass().getName();

					} else if (className.equals("com.ibm.hwmca.fw.settings.user.ConfirmationData")) {

						s = new ConfirmationSettings((ConfirmationData) p.userSettings[i]);
						className = s.getClass().getName();

					} else if (className.equals("com.ibm.hwmca.fw.settings.user.ObjectControlsData")) {

						s = new ObjectControlsSettings((ObjectControlsData) p.userSettings[i]);
						className = s.getClass().getName();

					} else if (className.equals("com.ibm.hwmca.fw.settings.user.ObjectBackgroundData")) {

						s = new ObjectBackgroundSettings((ObjectBackgroundData) p.userSettings[i]);
						className = s.getClass().getName();

					} else if (className.equals("com.ibm.hwmca.fw.settings.user.BonsaiUserData")) {

						s = new BonsaiUserSettings((BonsaiUserData) p.userSettings[i]);
						className = s.getClass().getName();

					}

					if (s != null) {

						if (getClass().equals(User.class)) {

							Trace.trace(TRACE_MASKF, "  UserSettings is " + s);

						}

						userSettings.put(className, s);

					}

				}

			}

		} else {

			if (getClass().equals(User.class)) {

				Trace.trace(TRACE_MASKF,
						"  User persistent constructor userSettings is null");

			}

		}

	}

	/**
	 * Used to update a persited user. Copies all properties from the passed in
	 * PersitentData into the given User.
	 * 
	 * @param data
	 *            persisted user data used to update the passed in
	 *            <code>User</code> with <code>Persistent</code> data.
	 * @param user
	 *            a persisted user that needs to be updated.
	 */
	public void updatePersistedUser(PersistentData data, String persistKey,
			User user) {

		if (getClass().equals(User.class)) {

			Trace.trace(TRACE_MASKT, "--> User.updatePersistedUser() "
					+ user.getUIInfo().getName());

		}

		user.password = ((Persistent) data).password;
		user.passwordRule = ((Persistent) data).passwordRule;
		user.caseSensitive = ((Persistent) data).caseSensitive;
		user.disabled = ((Persistent) data).disabled;
		user.displayable = ((Persistent) data).displayable;
		user.editable = ((Persistent) data).editable;
		user.passwordEditable = ((Persistent) data).passwordEditable;
		user.rulesEnforced = ((Persistent) data).rulesEnforced;
		user.expireDays = ((Persistent) data).expireDays;
		user.sessionTimeOut = ((Persistent) data).sessionTimeOut;
		user.verifyTimeOut = ((Persistent) data).verifyTimeOut;
		user.idleTimeOut = ((Persistent) data).idleTimeOut;
		user.historyCount = ((Persistent) data).historyCount;
		user.passwordList = ((Persistent) data).passwordList;
		user.expireStartDate = ((Persistent) data).expireStartDate;
		user.remoteAccess = ((Persistent) data).remoteAccess;

		if (((Persistent) data).version >= 2) {

			user.maxBadLoginAttempts = ((Persistent) data).maxBadLoginAttempts;
			user.disableTime = ((Persistent) data).disableTime;
			user.minPasswordChangeTime = ((Persistent) data).minPasswordChangeTime;
			user.forceExpiredPassword = ((Persistent) data).forceExpiredPassword;
			user.lastPasswordChangeDate = ((Persistent) data).lastPasswordChangeDate;
			user.caseSensitivePassword = ((Persistent) data).caseSensitivePassword;

		} else {

			user.maxBadLoginAttempts = 3;
			user.disableTime = 1;
			user.minPasswordChangeTime = 0;
			user.forceExpiredPassword = false;
			user.lastPasswordChangeDate = 0L;
			user.caseSensitivePassword = null;

		}

		if (((Persistent) data).version >= 3) {

			user.pwAuthenticationType = ((Persistent) data).pwAuthenticationType;
			user.ldapServer = ((Persistent) data).ldapServer;
			user.ldapServerUserid = ((Persistent) data).ldapServerUserid;

		} else {

			user.pwAuthenticationType = 0;
			user.ldapServer = null;
			user.ldapServerUserid = null;

		}

		if (((Persistent) data).version >= 4) {

			user.disableForInactivity = ((Persistent) data).disableForInactivity;
			user.disableForInactivityDays = ((Persistent) data).disableForInactivityDays;
			user.lastLogonDateTime = ((Persistent) data).lastLogonDateTime;

		} else {

			user.disableForInactivity = false;
			user.disableForInactivityDays = 0;
			user.lastLogonDateTime = null;

		}

		if (((Persistent) data).version >= 5) {

			user.deleteable = ((Persistent) data).deleteable;

		} else {

			// set some defaults
			user.deleteable = true;

		}
		
		if (((Persistent) data).version >= 6) {

			user.taskCountData = ((Persistent) data).taskCountData;

		} else {

			// start with a new map
			user.taskCountData = new HashMap();

		}

		user.userRoles = getPermittedRoles(((Persistent) data).userRoles);

		user.addUserRoles(user.userRoles);

		if (((Persistent) data).userSettings != null) {

			user.userSettings = new HashMap();
			Persistent p = (Persistent) data;

			if (getClass().equals(User.class)) {

				Trace.trace(TRACE_MASKF,
						"  updatepersisteduser.number of userSettings is "
								+ p.userSettings.length);

			}

			for (int i = 0; i < p.userSettings.length; i++) {

				UserSettings s = null;
				String className = p.userSettings[i].getClass().getName();

				if (getClass().equals(User.class)) {

					Trace.trace(TRACE_MASKF,
							"  UpdatePersistedUser.classname is " + className);

				}

				if (className
						.equals("com.ibm.hwmca.fw.settings.user.UIStyleSettings")) {

					s = new UIStyleSettings((UIStyleSettings) p.userSettings[i]);

				} else if (className
						.equals("com.ibm.hwmca.fw.settings.user.UIStyleData")) {

					s = new UIStyleSettings((UIStyleData) p.userSettings[i]);
					className = "com.ibm.hwmca.fw.settings.user.UIStyleSettings";

				} else if (className
						.equals("com.ibm.hwmca.fw.settings.user.ConfirmationSettings")) {

					s = new ConfirmationSettings(
							(ConfirmationSettings) p.userSettings[i]);

				} else if (className
						.equals("com.ibm.hwmca.fw.settings.user.ConfirmationData")) {

					s = new ConfirmationSettings(
							(ConfirmationData) p.userSettings[i]);
					className = "com.ibm.hwmca.fw.settings.user.ConfirmationSettings";

				} else if (className
						.equals("com.ibm.hwmca.fw.settings.user.ObjectControlsSettings")) {

					s = new ObjectControlsSettings(
							(ObjectControlsSettings) p.userSettings[i]);

				} else if (className
						.equals("com.ibm.hwmca.fw.settings.user.ObjectControlsData")) {

					s = new ObjectControlsSettings(
							(ObjectControlsData) p.userSettings[i]);
					className = "com.ibm.hwmca.fw.settings.user.ObjectControlsSettings";

				} else if (className
						.equals("com.ibm.hwmca.fw.settings.user.ObjectBackgroundSettings")) {

					s = new ObjectBackgroundSettings(
							(ObjectBackgroundSettings) p.userSettings[i]);

				} else if (className
						.equals("com.ibm.hwmca.fw.settings.user.ObjectBackgroundData")) {

					s = new ObjectBackgroundSettings(
							(ObjectBackgroundData) p.userSettings[i]);
					className = "com.ibm.hwmca.fw.settings.user.ObjectBackgroundSettings";

				} else if (className
						.equals("com.ibm.hwmca.fw.settings.user.BonsaiUserSettings")) {

					s = new BonsaiUserSettings(
							(BonsaiUserSettings) p.userSettings[i]);

				} else if (className
						.equals("com.ibm.hwmca.fw.settings.user.BonsaiUserData")) {

					s = new BonsaiUserSettings((BonsaiUserData) p.userSettings[i]);
					className = "com.ibm.hwmca.fw.settings.user.BonsaiUserSettings";
				}

				if (s != null) {

					Trace.trace(TRACE_MASKF, "updated settings: " + s);
					user.userSettings.put(className, s);

				}

			}

		} else {

			if (getClass().equals(User.class)) {

				Trace.trace(TRACE_MASKF,
						"  User.updatePersistedUser settings is null");

			}
		}

		if (getClass().equals(User.class)) {

			Trace.trace(TRACE_MASKT, "<-- User.updatePersistedUser()");

		}

	}

	/**
	 * Returns the name of this <code>User</code>.
	 * 
	 * @return the user name
	 */
	public String getUserName() {

		return (String) getObjectId().getKeyProperty("UserName");

	}

	/**
	 * Returns the <code>User</code> associated with this thread for tasks and
	 * API requests.
	 * 
	 * @return the user
	 */
	public static User getUser() {

		User result = null;
		UserContext userContext = UserContext.getCurrentUserContext();

		if (userContext != null && userContext.isAuthenticated()) {

			result = getUser(userContext.getUserid());

		}

		return result;

	}

	/**
	 * Used to create remote users.
	 * 
	 * @param userid
	 *            remote user id being logged in.
	 * 
	 * @return user the remote user logged in.
	 */
	public static User createRemoteUser(String userid) {

		Trace.trace(TRACE_MASKT, "-> createRemoteUser(userid=" + userid + ")");
		User result = null;
		Integer exitValue = null;

		try {

			ProcessBuilder builder = new ProcessBuilder(
					"/opt/hsc/bin/mkhmcusr_ldap", "-u", userid);
			builder.redirectErrorStream(true);
			Process process = builder.start();
			InputStream output = process.getInputStream();
			byte[] buffer = new byte[1024];

			try {

				while (output.read(buffer) != -1) {
				}

			} finally {

				output.close();

			}

			exitValue = Integer.valueOf(process.waitFor());

		} catch (Exception ce) {

			Trace.trace(TRACE_MASKT, "Failed to create LDAP remote user");

		}

		if (exitValue != null) {

			if (exitValue.intValue() == 9) {

				try {

					Thread.currentThread();
					Thread.sleep(10000);

				} catch (Exception ie) {
				}

				// check inventory to see if this user was successfully created,
				// we only care on exit code 9
				Set inventory = mom.getInventoryObjects(USER_CLASSID_ARRAY);
				Iterator iterator = null;

				iterator = inventory.iterator();

				// try to find the user that just got created.
				while (iterator.hasNext() && result == null) {

					User user = (User) iterator.next();
					String userName = user.getUserName();
					boolean caseSensitive = user.isCaseSensitive();

					if (userName != null) {

						if ((caseSensitive && userName.equals(userid))
								|| (!caseSensitive && userName
										.equalsIgnoreCase(userid))) {

							result = user;

						}

					}

				}

				if (result == null) {

					Trace.trace(TRACE_MASKT, "getUser is looking for userid "
							+ userid);

					iterator = inventory.iterator();

					while (iterator.hasNext()) {

						User user = (User) iterator.next();
						String userName = user.getUserName();
						boolean caseSensitive = user.isCaseSensitive();

						if (userName != null) {

							Trace.trace(TRACE_MASKT, "userName is " + userName);

						}

						Trace.trace(TRACE_MASKT, "users caseSensitive flag is "
								+ caseSensitive);

					}

				}

				Trace.trace(TRACE_MASKT, "<- createRemoteUser(returns "
						+ result + ")");

				return result;

			}

		}

		Trace.trace(TRACE_MASKT, " cmd failed");

		return null;

	}

	/**
	 * Returns the <code>User</code> corresponding to the specified user
	 * identifier. If no local <code>User</code> corresponds to that user
	 * identifier, an LDAP remote user is created for it; <code>null</code> is
	 * returned if that fails.
	 * 
	 * @param userid
	 *            the user identifier
	 * @return the user or <code>null</code>
	 */
	public static User getUser(String userid) {

		Trace.trace(TRACE_MASKT, "-> getUser(userid=" + userid + ")");
		User result = null;
		Set inventory = mom.getInventoryObjects(USER_CLASSID_ARRAY);
		Iterator iterator = inventory.iterator();

		while (iterator.hasNext() && result == null) {

			User user = (User) iterator.next();
			String userName = user.getUserName();
			boolean caseSensitive = user.isCaseSensitive();

			if (userName != null) {

				if ((caseSensitive && userName.equals(userid))
						|| (!caseSensitive && userName.equalsIgnoreCase(userid))) {

					result = user;

				}

			}

		}

		if (result == null) {

			return createRemoteUser(userid);

		}

		if (result == null) {

			Trace.trace(TRACE_MASKT, "getUser is looking for userid " + userid);

			iterator = inventory.iterator();

			while (iterator.hasNext()) {

				User user = (User) iterator.next();
				String userName = user.getUserName();
				boolean caseSensitive = user.isCaseSensitive();

				if (userName != null) {

					Trace.trace(TRACE_MASKT, "userName is " + userName);

				}

				Trace.trace(TRACE_MASKT, "users caseSensitive flag is "
						+ caseSensitive);

			}

		}

		Trace.trace(TRACE_MASKT, "<- getUser(returns " + result + ")");

		return result;

	}

	/**
	 * Returns the <code>User</code> corresponding to the specified user
	 * identifier. The context is currently not used.
	 * 
	 * @param userid
	 *            the user identifier
	 * @param context
	 *            the user context
	 * @return the user or <code>null</code>
	 */
	public static User getUser(String userid, UserContext context) {

		return getUser(userid);

	}

	/**
	 * Adds the specified <code>UserRole</code> to this <code>User</code>.
	 * 
	 * @param userRole
	 *            the user role
	 */
	public void addUserRole(UserRole userRole) {

		Trace.trace(TRACE_MASKT, "-> addUserRole(userRole=" + userRole + ")");

		synchronized (getPropertyChangeMonitor()) {

			synchronized (userRoleMonitor) {

				userRoles.add(userRole);

			}

			fireContainerPropertyAdd("UserRoles", userRole.getObjectId());

		}

		autoPersist();

		Trace.trace(TRACE_MASKT, "<- addUserRole()");

	}

	/**
	 * Adds the specified <code>UserRole</code> objects to this <code>User</code>.
	 * 
	 * @param userRoles
	 *            the user roles
	 */
	public void addUserRoles(Collection userRoles) {

		Trace.trace(TRACE_MASKT, "-> addUserRoles(userRoles=" + userRoles + ")");

		synchronized (getPropertyChangeMonitor()) {

			synchronized (userRoleMonitor) {

				this.userRoles.addAll(userRoles);

			}

			UserRole[] userRoleArray = new UserRole[userRoles.size()];
			userRoles.toArray(userRoleArray);
			ObjectId[] idArray = new ObjectId[userRoleArray.length];

			for (int ix = 0; ix < userRoleArray.length; ix++) {

				idArray[ix] = userRoleArray[ix].getObjectId();

			}

			fireContainerPropertyAdd("UserRoles", idArray);

		}

		autoPersist();

		Trace.trace(TRACE_MASKT, "<- addUserRole()");

	}

	/**
	 * Removes the specified <code>UserRole</code> from this
	 * <code>User</code>.
	 * 
	 * @param userRole
	 *            the user role
	 * @return <code>true</code> if the user role is removed or
	 *         <code>false</code> if this user does not contain the specified
	 *         user role
	 */
	public boolean removeUserRole(UserRole userRole) {

		Trace.trace(TRACE_MASKT, "-> removeUserRole(userRole=" + userRole + ")");
		boolean removed;

		synchronized (getPropertyChangeMonitor()) {

			synchronized (userRoleMonitor) {

				removed = userRoles.remove(userRole);

			}

			if (removed) {

				fireContainerPropertyRemove("UserRoles", userRole
						.getObjectId());

			}

		}

		if (removed) {

			autoPersist();

		}

		Trace.trace(TRACE_MASKT, "<- removeUserRole(returns " + removed + ")");

		return removed;

	}

	/**
	 * Removes the specified set of <code>UserRole</code> from this
	 * <code>User</code>.
	 * 
	 * @param userRoles
	 *            the collection of user roles to be removed.
	 * @return <code>true</code> if the user role is removed or
	 *         <code>false</code> if this user does not contain the specified
	 *         user role
	 */
	public boolean removeUserRoles(Collection userRoles) {

		Trace.trace(TRACE_MASKT, "-> removeUserRoles(userRoles=" + userRoles
				+ ")");
		boolean removed;

		synchronized (getPropertyChangeMonitor()) {

			// Make a shallow copy.
			HashSet oldSet = (HashSet) this.userRoles.clone();

			synchronized (userRoleMonitor) {

				removed = this.userRoles.removeAll(userRoles);

				if (removed) {

					oldSet.removeAll(this.userRoles);

				}

			}

			// See if we need to fire any changes.
			if (removed) {

				UserRole[] userRoleArray = new UserRole[oldSet.size()];
				oldSet.toArray(userRoleArray);
				ObjectId[] idArray = new ObjectId[userRoleArray.length];

				for (int ix = 0; ix < userRoleArray.length; ix++) {

					idArray[ix] = userRoleArray[ix].getObjectId();

				}

				fireContainerPropertyRemove("UserRoles", idArray);

			}

		}

		if (removed) {

			autoPersist();

		}

		Trace.trace(TRACE_MASKT, "<- removeUserRoles(returns " + removed + ")");

		return removed;

	}

	/**
	 * Removes all <code>UserRole</code> objects for this <code>User</code>.
	 */
	public void removeAllUserRoles() {

		Trace.trace(TRACE_MASKT, "-> removeAllUserRoles()");

		synchronized (getPropertyChangeMonitor()) {

			UserRole[] userRoleArray;

			synchronized (userRoleMonitor) {

				userRoleArray = new UserRole[userRoles.size()];
				userRoles.toArray(userRoleArray);
				userRoles.clear();

			}

			ObjectId[] idArray = new ObjectId[userRoleArray.length];

			for (int ix = 0; ix < userRoleArray.length; ix++) {

				idArray[ix] = userRoleArray[ix].getObjectId();

			}

			fireContainerPropertyRemove("UserRoles", idArray);

		}

		autoPersist();

		Trace.trace(TRACE_MASKT, "<- removeAllUserRoles()");

	}

	/**
	 * Returns a <code>Set</code> containing the <code>UserRole</code> objects
	 * that are associated with this <code>User</code>.
	 * 
	 * @return the set
	 */
	public Set getUserRoles() {

		Set set;

		synchronized (userRoleMonitor) {

			set = (Set) userRoles.clone();

		}

		return set;

	}

	/**
	 * Determines whether this <code>User</code> is allowed access to the
	 * <code>HwmcaObject</code> or <code>Container</code> with the specified
	 * object id.
	 * 
	 * @param objectId
	 *            the object id
	 * @return <code>true</code> if any of the user's roles permits the object
	 */
	public boolean isObjectPermitted(ObjectId objectId) {

		Trace.trace(TRACE_MASKT, "-> isObjectPermitted(objectid " + objectId + ")");
		boolean result = false;
		Iterator iterator = getUserRoles().iterator();

		while (iterator.hasNext() && !result) {

			UserRole userRole = (UserRole) iterator.next();

			if (userRole.isObjectPermitted(objectId)) {

				result = true;

			}

		}

		Trace.trace(TRACE_MASKT, "<- isObjectPermitted(returns " + result + ")");

		return result;

	}

	/**
	 * Returns true if password is valid; otherwise returns false.
	 * 
	 * @param password
	 *            the user password
	 */
	public boolean isPasswordValid(String password) {

		if (password.length() > 0) {

			return getAuthenticationData().isPasswordValid(this, password);

		}

		return false;

	}

	/**
	 * Changes the user's password. The current password must match in order for
	 * the new password to be set, else an exception is thrown.
	 * 
	 * @param oldPassword
	 *            the current password
	 * @param newPassword
	 *            the new password
	 * 
	 * @throws InvalidPasswordException
	 *             if <code>oldPassword</code> is not the current password
	 */
	public void changePassword(String oldPassword, String newPassword)
			throws InvalidPasswordException {

		Trace.trace(TRACE_MASKT, "<> changePassword()");

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new InvalidPasswordException("invalid authentication type");

		}

		if (!isPasswordValid(oldPassword)) {

			throw new InvalidPasswordException(
					"Password not set because supplied current password is invalid");

		} else {

			setPassword(newPassword);

		}

	}

	/**
	 * Sets the password (for the user) of this <code>User</code> to the
	 * specified password.
	 * 
	 * @param password
	 *            the new password
	 */
	public void setPassword(String password) {

		Trace.trace(TRACE_MASKT, "<> setPassword()");

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}

		setPassword(password, true);

	}

	/**
	 * Sets the password (for the user) of this <code>User</code> to the
	 * specified password.
	 * 
	 * @param password
	 *            the new password
	 * 
	 * @param replicate
	 *            true if password should be replicated
	 */
	public void setPassword(String password, boolean replicate) {

		Trace.trace(TRACE_MASKT, "<> setPassword(password, replicate)");

		if (password == null) {

			throw new IllegalArgumentException("Password cannot be null");

		}

		synchronized (getPropertyChangeMonitor()) {

			String originalPassword = password;
			password = password.toUpperCase(Locale.US);
			lastPasswordChangeDate = (new Date()).getTime();
			updatePasswordList(password);

			if (isForcePasswordChange()) {

				setForcePasswordChange(false);

			}

			this.password = CommonSystem.getCommonSystem().hashPassword(
					password);
			this.caseSensitivePassword = CommonSystem.getCommonSystem()
					.hashPassword(originalPassword);
			firePropertyChange("Password", "", null);

			String[] subst = new String[2];
			subst[0] = getUserName();
			FrameworkEventText fet = new FrameworkEventText((short) 1278, subst);
			SystemEventLog logEvent = new SystemEventLog(fet, "USRPWCGN");
			logEvent.log();
			E4EventLog e4EventLog = new E4EventLog(fet, "USRPWCGN");
			e4EventLog.log();

			if (replicate)
				replicate();

		}

		autoPersist();

	}

	/**
	 * Sets the initial password (for the user) of this <code>User</code> to the
	 * specified password.
	 * 
	 * @param password
	 *            the new password
	 */
	public void setInitialPassword(String password) {

		Trace.trace(TRACE_MASKT, "<> setInitialPassword()");

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}

		if (password == null) {

			throw new IllegalArgumentException("Password cannot be null");

		}

		synchronized (getPropertyChangeMonitor()) {

			String originalPassword = password;
			password = password.toUpperCase(Locale.US);
			lastPasswordChangeDate = (new Date()).getTime();
			updatePasswordList(password);
			this.password = CommonSystem.getCommonSystem().hashPassword(
					password);
			this.caseSensitivePassword = CommonSystem.getCommonSystem()
					.hashPassword(originalPassword);
			firePropertyChange("Password", null, null);

		}

		autoPersist();

	}

	/**
	 * Returns the password of this <code>User</code> in hashed bytes.
	 * 
	 * @return the hashed password
	 */
	public byte[] getPassword() {

		Trace.trace(TRACE_MASKF, "-> getPassword()");

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}

		byte[] thePassword;

		if ((isCaseSensitive() || isPasswordCaseSensitive())
				&& caseSensitivePassword != null) {

			thePassword = caseSensitivePassword;
			Trace.trace(TRACE_MASKF, "getPassword: respecting case");

		} else {

			thePassword = password;
			Trace.trace(TRACE_MASKF, "getPassword: ignoring case");

		}

		Trace.trace(TRACE_MASKF, "<- getPassword()");

		return thePassword;

	}

	/**
	 * Sets the case-sensitive attribute for the user ID.
	 * 
	 * @param caseSensitive
	 *            <code>true</code> if this <code>User</code> is case-sensitive
	 */
	public void setCaseSensitive(boolean caseSensitive) {

		Trace.trace(TRACE_MASKT, "<> setCaseSensitive()");

		this.caseSensitive = caseSensitive;

		autoPersist();

	}

	/**
	 * Determines whether the user ID is case-sensitive.
	 * 
	 * @return <code>true</code> if this <code>User</code> is case-sensitive
	 */
	public boolean isCaseSensitive() {

		Trace.trace(TRACE_MASKT, "<> isCaseSensitive()");

		return caseSensitive;

	}

	/**
	 * Sets the disabled status of this <code>User</code>.
	 * 
	 * @param disabled
	 *            <code>true</code> if this <code>User</code> is disabled
	 */
	public void setDisabled(boolean disabled) {

		Trace.trace(TRACE_MASKT, "<> setDisabled()");

		synchronized (getPropertyChangeMonitor()) {

			this.disabled = disabled;
			firePropertyChange("Disabled", null, null);

		}

		autoPersist();

	}

	/**
	 * Determines whether this <code>User</code> is disabled.
	 * 
	 * @return <code>true</code> if this <code>User</code> is disabled
	 */
	public boolean isDisabled() {

		Trace.trace(TRACE_MASKT, "<> isDisabled()");

		return disabled;

	}

	@Override
	public PersistentData getPersistentData() {

		Persistent result = new Persistent();

		result.parentData = super.getPersistentData();
		result.password = this.password;
		result.passwordRule = this.passwordRule;
		result.caseSensitive = this.caseSensitive;
		result.disabled = this.disabled;
		result.displayable = this.displayable;
		result.editable = this.editable;
		result.passwordEditable = this.passwordEditable;
		result.rulesEnforced = this.rulesEnforced;
		result.expireDays = this.expireDays;
		result.sessionTimeOut = this.sessionTimeOut;
		result.verifyTimeOut = this.verifyTimeOut;
		result.idleTimeOut = this.idleTimeOut;
		result.historyCount = this.historyCount;
		result.passwordList = this.passwordList;
		result.expireStartDate = this.expireStartDate;
		result.remoteAccess = this.remoteAccess;
		result.maxBadLoginAttempts = this.maxBadLoginAttempts;
		result.disableTime = this.disableTime;
		result.minPasswordChangeTime = this.minPasswordChangeTime;
		result.forceExpiredPassword = this.forceExpiredPassword;
		result.lastPasswordChangeDate = this.lastPasswordChangeDate;
		result.caseSensitivePassword = this.caseSensitivePassword;
		result.pwAuthenticationType = this.pwAuthenticationType;
		result.ldapServer = this.ldapServer;
		result.ldapServerUserid = this.ldapServerUserid;
		result.disableForInactivity = this.disableForInactivity;
		result.disableForInactivityDays = this.disableForInactivityDays;
		result.lastLogonDateTime = this.lastLogonDateTime;
		result.deleteable = this.deleteable;
		result.taskCountData = this.taskCountData;

		synchronized (userRoleMonitor) {

			ArrayList ids = new ArrayList();

			UserRole[] userRoleArray = new UserRole[userRoles.size()];
			userRoles.toArray(userRoleArray);

			for (int i1 = 0; i1 < userRoleArray.length; i1++) {

				try {

					if (userRoleArray[i1] != null) {

						ids.add(userRoleArray[i1].getObjectId());

					}

				} catch (Exception e) {

					Trace.trace(TRACE_MASKF,
							"Exception getting UserRole object ID: " + e);
					Trace.trace(TRACE_MASKF, e);

				}

			}

			result.userRoles = new ObjectId[ids.size()];

			for (int i1 = 0; i1 < result.userRoles.length; i1++) {

				result.userRoles[i1] = (ObjectId) ids.get(i1);

			}

			if (this.userSettings != null) {

				Object[] userSettingsArray = new Object[this.userSettings
						.size()];
				Iterator iterator = this.userSettings.values().iterator();
				int i1 = 0;

				while (iterator.hasNext()) {

					Object next = iterator.next();

					if (next instanceof UIStyleSettings) {

						userSettingsArray[i1] = ((UIStyleSettings) next)
								.getUIStyleData();

					} else if (next instanceof ConfirmationSettings) {

						userSettingsArray[i1] = ((ConfirmationSettings) next)
								.getConfirmationData();

					} else if (next instanceof ObjectControlsSettings) {

						userSettingsArray[i1] = ((ObjectControlsSettings) next)
								.getObjectControlsData();

					} else if (next instanceof ObjectBackgroundSettings) {

						userSettingsArray[i1] = ((ObjectBackgroundSettings) next)
								.getObjectBackgroundData();

					} else if (next instanceof BonsaiUserSettings) {

						userSettingsArray[i1] = ((BonsaiUserSettings) next)
								.getBonsaiUserData();

					} else {

						userSettingsArray[i1] = next;

					}

					i1++;

				}

				result.userSettings = userSettingsArray;

			} else {

				if (getClass().equals(User.class)) {

					Trace.trace(TRACE_MASKF,
							"  User.getPersistentData settings is null");

				}

			}

		}

		return result;

	}

	/**
	 * Returns <code>true</code> as upgrading from previous data formats is
	 * supported by this class.
	 * 
	 * @return <code>true</code> (Upgrading from earlier data formats is
	 *         supported).
	 */
	public boolean isUpgradeData() {

		return true;

	}

	/**
	 * The the <code>UIStyle</code> associated with the User.
	 * 
	 * @return the User's <code>UIStyle</code>.
	 */
	public UIStyle getUIStyle() {

		UIStyle result = null;

		Trace.trace(TRACE_MASKT, "-> User.getUIStyle()");

		String uiStyleKey = (UIStyleSettings.class).getName();
		String uiStyleId = null;
		boolean uiStyleChanged = false;

		// gets the defaults from the DefaultUserSettings and
		// the User settings for the UIStyle
		UIStyleManager uiStyleManager = UIStyleManager.getUIStyleManager();
		UIStyleSettings defaultUIStyleSettings = (UIStyleSettings) DefaultUserSettings
				.getDefaultUserSettings().getUserSettings(uiStyleKey);
		uiStyleId = defaultUIStyleSettings.getIdentifier();
		uiStyleChanged = hasUserSettingsChanged(uiStyleKey);
		Trace.trace(TRACE_MASKF, "   default UI style identifier is "
				+ uiStyleId);

		// trace diagnostic information about user's changed status
		Trace
				.trace(TRACE_MASKF, "   number of UI styles is "
						+ uiStyleManager.getUIStylesSize());
		if (defaultUIStyleSettings.isAllowed()) {

			Trace.trace(TRACE_MASKF, "   user is allowed to change the UI style");
		} else {

			Trace.trace(TRACE_MASKF, "   user is not allowed to change the UI style");
		}
		if (uiStyleChanged) {

			Trace.trace(TRACE_MASKF, "   user has changed the UI style");
		} else {

			Trace.trace(TRACE_MASKF, "   user has not changed the UI style");
		}

		// determine which UIStyle to use
		if (uiStyleManager.getUIStylesSize() == 1) {

			// there is only one UIStyle loaded
			// we will use the style returned from the default unless the
			// user has changed their style and is allowed to do so
			if (uiStyleChanged && defaultUIStyleSettings.isAllowed()) {

				uiStyleId = ((UIStyleSettings) getUserSettings(uiStyleKey))
						.getIdentifier();
			}
		} else {

			// we support both Bonsai and Divide and Conquer styles
			// dnd will be the default for Service

			// first - check if the user is a service or PE
			if (hasAuth("base.rolegroup.service") || hasAuth("base.rolegroup.pedebug")) {

				// now check if they have changed their style.
				if (uiStyleChanged) {

					uiStyleId = ((UIStyleSettings) getUserSettings(uiStyleKey))
							.getIdentifier();
				} else {

					if (hasAuth("base.rolegroup.service")) {

						uiStyleId = "dnd";
					} else {

						uiStyleId = "bonsai";
					}
				}
			} else {

				// for all others, use the user's style if they changed it
				// and are allowed to change the style
				if (uiStyleChanged && defaultUIStyleSettings.isAllowed()) {
					uiStyleId = ((UIStyleSettings) getUserSettings(uiStyleKey))
							.getIdentifier();
				}
			}
		}

		result = uiStyleManager.getUIStyle(uiStyleId);
		if (null == result) {

			// uiStyleId was invalid, just return the default style
			result = UIStyleManager.getUIStyleManager().getDefaultUIStyle();
			Trace.trace(TRACE_MASKF, "   could not determine the style, will use styleId "
							+ result.getIdentifier());
		}

		Trace.trace(TRACE_MASKF, "   returned UI style identifier is "
				+ uiStyleId);
		Trace.trace(TRACE_MASKT, "<- User.getUIStyle()");

		return result;

	}

	/**
	 * Get a map of all the UserSettings.
	 * 
	 * @return a map of settings class names to UserSettings objects.
	 */
	public Map getAllUserSettings() {

		Trace.trace(TRACE_MASKT, "-> getAllUserSettings()");
		Map settings = new HashMap();

		synchronized (settingsMonitor) {

			Map defaultSettings = DefaultUserSettings.getDefaultUserSettings()
					.getUserSettings();

			Set classNames = defaultSettings.entrySet();
			Iterator iterator = classNames.iterator();

			while (iterator.hasNext()) {

				Map.Entry mapEntry = (Map.Entry) iterator.next();
				String className = (String) mapEntry.getKey();
				UserSettings next = null;

				if (userSettings != null) {

					next = (UserSettings) userSettings.get(className);

				}

				if (next == null) {

					next = (UserSettings) ((UserSettings) mapEntry.getValue())
							.clone();

					// Service and PE users that have not set a style get the
					// dnd style.
					if (className.equals(UIStyleSettings.class.getName())
							&& (hasAuth("base.rolegroup.service") || hasAuth("base.rolegroup.pedebug"))) {

						((UIStyleSettings) next)
								.setIdentifier("dnd");

					}

				} else {

					next = (UserSettings) next.clone();

				}

				settings.put(className, next);

			}

		}

		Trace.trace(TRACE_MASKT, "<- getAllUserSettings()");

		return settings;

	}

	public Map getUserSettings() {

		return this.getAllUserSettings();

	}

	/**
	 * Returns a copy of the <code>UserSettings</code> from the settings class.
	 * The settings may be cast from the <code>UserSettings </code> back to
	 * their concrete type.
	 * 
	 * @param settingsClassName
	 *            the settings class name
	 * @return a copy of the settings if found or <code>null</code> if the
	 *         settings was not found
	 */
	public UserSettings getUserSettings(String settingsClassName) {

		Trace.trace(TRACE_MASKT, "<> getUserSettings(settingsClassName="
				+ settingsClassName + ")");
		UserSettings result = (UserSettings) getAllUserSettings().get(
				settingsClassName);

		if (result != null) {

			result = (UserSettings) result.clone();

		}

		return result;

	}

	/**
	 * Sets the provided <code>userSettings</code> into this <code>User</code>.
	 * The user settings are retrieved by the class from where it was defined.
	 * 
	 * @param setting
	 *            the user settings
	 * @return <code>true</code> if the setting is set or <code>false</code> if
	 *         the the existing setting was not changed
	 */
	public boolean setUserSettings(UserSettings setting) {

		return setUserSettings(setting, true);

	}

	/**
	 * Sets the provided <code>userSettings</code> into this <code>User</code>.
	 * The user settings are retrieved by the class from where it was defined.
	 * 
	 * @param setting
	 *            the user settings
	 * @param writeEvent
	 *            whether or not this event should be logged. See
	 *            <code>logUserSettings<code>.
	 * @return <code>true</code> if the setting is set or <code>false</code> if
	 *         the the existing setting was not changed
	 */
	public boolean setUserSettings(UserSettings setting, boolean writeEvent) {

		Trace.trace(TRACE_MASKT, "-> setUserSettings(setting=" + setting + ")");
		boolean persist = false;
		final UserSettings newSetting = (UserSettings) setting.clone();

		synchronized (getPropertyChangeMonitor()) {

			UserSettings oldValue = null;

			synchronized (settingsMonitor) {

				String key = newSetting.getClass().getName();

				if (userSettings == null) {

					userSettings = new HashMap();

				}

				oldValue = (UserSettings) getAllUserSettings().get(key);

				if (!userSettings.containsKey(key)
						|| !newSetting.equals(oldValue)) {

					userSettings.put(key, newSetting);
					persist = true;

					if (writeEvent)
						logUserSettings();

				}

			}

			if (persist) {

				firePropertyChange("UserSettings", oldValue, newSetting);

			}

		}

		autoPersist();

		Trace.trace(TRACE_MASKT, "<- setUserSettings()");

		return persist;

	}

	/**
	 * Stores a set of user settings as defined by the incoming Map. Each
	 * setting will be stored into this user object. See
	 * <code>setUserSettings<code> for more details.
	 * 
	 * Only the last setting in the map is stored with logging enabled.
	 * 
	 * @param settings
	 *            a map of new settings to apply to a this User.
	 * @return <code>true</code> if at least one setting was changed, or
	 *         <code>false</code> otherwise.
	 */
	public boolean setUserSettings(Map settings) {

		boolean changed = false;
		int size = settings.size();
		Iterator iterator = settings.entrySet().iterator();

		for (int i = 1; iterator.hasNext(); i++) {

			UserSettings next = (UserSettings) ((Map.Entry) iterator.next())
					.getValue();

			if (i == size)
				changed |= setUserSettings(next, true);
			else
				changed |= setUserSettings(next, false);

		}

		return changed;

	}

	/**
	 * Removes all user settings from this <code>User</code> for the settings
	 * that was defined by the settings class.
	 * 
	 * @param key
	 *            the settings class name for which the settings should be
	 *            removed.
	 * @param writeEvent
	 *            whether or not this event should be logged. See
	 *            <code>logUserSettings<code>.
	 * @return <code>true</code> if the settings were removed or
	 *         <code>false</code> otherwise.
	 */
	public boolean removeUserSettings(String key, boolean writeEvent) {

		Trace.trace(TRACE_MASKT, "-> removeUserSettings(setting=" + key + ")");
		boolean persist = false;

		synchronized (getPropertyChangeMonitor()) {

			UserSettings newValue = DefaultUserSettings.getDefaultUserSettings().getUserSettings(key);
			UserSettings oldValue = null;

			synchronized (settingsMonitor) {

				if (userSettings != null) {

					oldValue = (UserSettings) userSettings.remove(key);

				}

				if (oldValue != null) {

					persist = true;

					if (writeEvent)
						logUserSettings();

				}

			}

			if (persist) {

				firePropertyChange("UserSettings", oldValue, newValue);

			}

		}

		autoPersist();

		Trace.trace(TRACE_MASKT, "<- removeUserSettings()");

		return persist;

	}

	/**
	 * Removes all settings from this <code>User</code> for the settings that was
	 * defined by the settings class.
	 * 
	 * @param key
	 *            the settings class name for which the settings should be
	 *            removed
	 */
	public void removeUserSettings(String key) {

		removeUserSettings(key, true);

	}

	/**
	 * Determines whether the <code>UserSettings</code> from the settings class
	 * is set.
	 * 
	 * @param key
	 *            the settings class name
	 * @return <code>true</code> if one or more settings exist that are defined
	 *         by the settings class
	 */
	protected boolean hasUserSettingsChanged(String key) {

		Trace.trace(TRACE_MASKT, "-> hasUserSettingsChanged(setting=" + key
				+ ")");
		boolean result = false;

		synchronized (settingsMonitor) {

			if (userSettings != null) {

				result = userSettings.containsKey(key);

			} else {

				Trace.trace(TRACE_MASKT, "   userSettings is null");

			}

		}

		Trace.trace(TRACE_MASKT, "<- hasUserSettingsChanged()" + result);

		return result;

	}

	/**
	 * Logs the current user settings.
	 */
	private void logUserSettings() {

		FrameworkLog log = new FrameworkLog(logInfo, (short) 2468);
		Map settings = getAllUserSettings();
		Iterator iterator = settings.keySet().iterator();

		while (iterator.hasNext()) {

			final Object key = iterator.next();
			UserSettings setting = (UserSettings) settings.get(key);
			log.add(setting.asLogData());

		}

		log.log(MicrocodeLogAttributes.INFO_LOG);

	}

	/**
	 * Returns the inventory this user may access: all inventory objects for
	 * ACS administrators and PE debug users, otherwise the
	 * <code>HwmcaObject</code> inventory.
	 * 
	 * @return the set of objects, or <code>null</code> if there is no
	 *         authenticated user context.
	 */
	public Set getPermittedInventory() {

		Set inventory = null;
		UserContext userContext = UserContext.getCurrentUserContext();

		if ((userContext != null) && (userContext.isAuthenticated())) {

			if ((hasAuth("base.rolegroup.acsadmin")) || (hasAuth("base.rolegroup.pedebug"))) {

				inventory = mom.getInventoryObjects();

			} else {

				inventory = mom.getInventory(HWMCA_OBJECT_CLASSID_ARRAY);

			}

		}

		return inventory;

	}

	/**
	 * Determines if the user ID is displayable.
	 * 
	 * @return <code>true</code> if this <code>User</code> is displayable
	 */
	public boolean isDisplayable() {

		return this.displayable;

	}

	/**
	 * Sets the displayable attribute for the user ID.
	 * 
	 * @param displayFlag
	 *            <code>true</code> if this <code>User</code> is displayable
	 */
	public void setDisplayable(boolean displayFlag) {

		this.displayable = displayFlag;
		autoPersist();

	}

	/**
	 * Determines whether the user ID is editable.
	 * 
	 * @return <code>true</code> if this <code>User</code> is editable
	 */
	public boolean isEditable() {

		return editable;

	}

	/**
	 * Sets the editable attribute for the user ID.
	 * 
	 * @param editFlag
	 *            <code>true</code> if this <code>User</code> is editable
	 */
	public void setEditable(boolean editFlag) {

		editable = editFlag;
		autoPersist();

	}

	/**
	 * Checks if the user is authorized to allow specific access for the
	 * authorization string they send in.
	 * 
	 * @param validString
	 *            the string you would like to check if this user has
	 *            authorized.
	 * 
	 * @return <code>true</code> if the user at least right to a role on the
	 *         list.
	 */
	public boolean hasAuth(String validString) {

		Set myRoles = getUserRoles();

		// keep track of the roles we've already checked
		HashMap checkedRoles = new HashMap();
		boolean found = false;
		UserRole curRole;
		Iterator iteratorx = myRoles.iterator();
		boolean authorized = false;

		// cycle through the roles
		while (found == false && iteratorx.hasNext()) {

			curRole = (UserRole) iteratorx.next();

			// Save (as checked) the role provided to us from the iterator
			checkedRoles.put(curRole.getObjectId(), curRole);

			// Check if that role has authorization
			if (curRole.getName().equals(validString)) {

				authorized = true;
				found = true;

			} else {

				// the provided role did not directly have authorization, see if
				// it's
				// a customized role and its base role has authorization
				if (curRole instanceof CustomizedUserRole) {

					while (found == false) {

						ObjectId basedId = curRole.getBasedOnRole();

						// a basedId of NULL means the role is not based on
						// another object

						if (basedId != null
								&& checkedRoles.containsKey(basedId) == false) {

							// get the base role and check it.
							curRole = (UserRole) mom.get(basedId);

							if (curRole == null) {

								break;

							}

							checkedRoles.put(curRole.getObjectId(), curRole);

							if (curRole.getName().equals(validString)) {

								found = true;
								authorized = true;

							}

						} else {

							// no more base roles to check
							break;

						}

					}

				}

			}

		}

		return authorized;

	}

	/**
	 * Determines whether the user account setting for password rules
	 * enforcement is enabled.
	 * 
	 * @return <code>true</code> if password rules are enforced
	 */
	public boolean isPasswordRulesEnforced() {

		// Always return false for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			return false;

		}

		return rulesEnforced;

	}

	/**
	 * Sets the password rules enforcement flag for the user ID to enable or
	 * disable password rules enforcement.
	 * 
	 * @param enforceFlag
	 *            <code>true</code> if password rules are to be enforced
	 */
	public void setPasswordRulesEnforced(boolean enforceFlag) {

		rulesEnforced = enforceFlag;

		autoPersist();

	}

	/**
	 * Sets the user profile password expiration setting (days).
	 * 
	 * @param expireDays
	 *            value of password expiration setting
	 */
	public void setPasswordExpiration(int expireDays) {

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}

		this.expireDays = expireDays;
		autoPersist();

	}

	/**
	 * Returns the user profile password expiration setting (days).
	 * 
	 * @return password expiration setting
	 */
	public int getPasswordExpiration() {

		// Always return zero for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			return 0;

		}

		return expireDays;

	}

	/**
	 * Sets the user profile session timeout setting (minutes). This value
	 * indicates the maximum amount of time that a logged on user can stay
	 * logged on.
	 * 
	 * @param sessionTimeOut
	 *            value of session timeout setting
	 */
	public void setSessionTimeOut(int sessionTimeOut) {

		this.sessionTimeOut = sessionTimeOut;

		autoPersist();

	}

	/**
	 * Returns the user profile session timeout setting (minutes). This value
	 * indicates the maximum amount of time that a logged on user can stay
	 * logged on.
	 * 
	 * @return session timeout setting
	 */
	public int getSessionTimeOut() {

		return sessionTimeOut;

	}

	/**
	 * Sets the user profile verify timeout setting (minutes). This value
	 * indicates the length of time that a logoff request should be held.
	 * 
	 * @param verifyTimeOut
	 *            value of verify timeout setting
	 */
	public void setVerifyTimeOut(int verifyTimeOut) {

		this.verifyTimeOut = verifyTimeOut;

		autoPersist();

	}

	/**
	 * Returns the user profile verify timeout setting (minutes). This value
	 * indicates the length of time that a logoff request should be held.
	 * 
	 * @return verify timeout setting
	 */
	public int getVerifyTimeOut() {

		return verifyTimeOut;

	}

	/**
	 * Sets the user profile idle timeout setting (minutes). This value
	 * indicates the length of time that a user may be idle before the current
	 * session is automatically logged off (0 means never timeout).
	 * 
	 * @param idleTimeOut
	 *            value of idle timeout setting
	 */
	public void setIdleTimeOut(int idleTimeOut) {

		this.idleTimeOut = idleTimeOut;

		autoPersist();

	}

	/**
	 * Returns the user profile idle timeout setting (minutes). This value
	 * indicates the length of time that a user may be idle before the current
	 * session is automatically logged off (0 means never timeout).
	 * 
	 * @return idle timeout setting
	 */
	public int getIdleTimeOut() {

		return idleTimeOut;

	}

	/**
	 * Sets the user profile history count setting. This value indicates the
	 * number of previous passwords that a password is compared against
	 * (prohibiting passwords from being re-used too frequently).
	 * 
	 * @param historyCount
	 *            allowable password history
	 */
	public void setHistoryCount(int historyCount) {

		this.historyCount = historyCount;
		autoPersist();

	}

	/**
	 * Returns the user profile history count setting. This value indicates the
	 * number of previous passwords that a password is compared against
	 * (prohibiting passwords from being re-used too frequently).
	 * 
	 * @return allowable password history
	 */
	public int getHistoryCount() {

		return historyCount;

	}

	/**
	 * Update the list of saved passwords for the password history feature.
	 * 
	 * @param password
	 *            current password
	 */
	private void updatePasswordList(String password) {

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}

		if (passwordList == null) {

			passwordList = new ArrayList();
			passwordList.add(CommonSystem.getCommonSystem().hashPassword(password));

		} else {

			if (historyCount == 0) {

				// if history is now 0 then remove all passwords
				passwordList.clear();

			} else {

				if (passwordList.size() >= historyCount
						&& passwordList.size() > 0) {

					// more saved passwords than the history count requires, so
					// remove the oldest ones, assuming the list is not empty
					int over = passwordList.size() - historyCount;

					for (int x = 0; x < over; x++) {

						passwordList.remove(0);

					}

				}

			}

			passwordList.add(CommonSystem.getCommonSystem().hashPassword(password));

		}

		autoPersist();

		Trace.trace(TRACE_MASKF, "<-- updatePasswordList size "
						+ passwordList.size());
		Trace.trace(TRACE_MASKF, "<-- updatePasswordList historyCount "
						+ historyCount);

	}

	/**
	 * Returns the saved password list
	 * 
	 * @return user saved password history, the hashes of the passwords
	 */
	public ArrayList getPasswordList() {

		// Not allowed for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			return null;

		}

		if (passwordList != null && passwordList.size() > 0) {

			return passwordList;

		} else {

			return null;

		}

	}

	/**
	 * Sets the user profile expiration start date setting (date in millisec).
	 * This value is used to mark the beginning date for password expiration.
	 * 
	 * @param expireStartDate
	 *            expiration start date
	 */
	public void setExpirationStartDate(long expireStartDate) {

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}

		this.expireStartDate = expireStartDate;
		autoPersist();

	}

	/**
	 * Returns the user profile expiration start date setting (date in millisec)
	 * This value is used to mark the beginning date for password expiration. If
	 * password expiration is in effect, the value is returned, else zero value
	 * is returned.
	 * 
	 * @return expiration start date
	 */
	public long getExpirationStartDate() {

		// Always return zero for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			return 0L;

		}

		if (expireDays > 0) {

			return expireStartDate;

		} else {

			return 0L;

		}

	}

	/**
	 * Returns the user profile remote access setting. This value indicates
	 * whether or not this User is allowed remote access.
	 * 
	 * @return remote access setting
	 */
	public boolean isRemoteAccessPermitted() {

		return this.remoteAccess;

	}

	/**
	 * Sets the user profile remote access setting. This value indicates whether
	 * or not this User is allowed remote access.
	 * 
	 * @param access
	 *            access setting
	 */
	public void setRemoteAccess(boolean access) {

		this.remoteAccess = access;
		autoPersist();

	}

	/**
	 * Method to check if the id is PE debugging.
	 * 
	 * @return true if the user has PE debugging authority, or false otherwise.
	 */
	public static boolean isUserPedebug(String userid) {

		boolean result = false;

		User user = getUser(userid);

		if (user != null) {

			if (user.hasAuth("base.rolegroup.pedebug")) {

				result = true;

			}

		}

		return result;

	}

	/**
	 * @param data
	 *            Array of object ids
	 * @return HashSet containing the user roles whose object ids were set in
	 *         the data
	 */
	private HashSet getPermittedRoles(ObjectId[] data) {

		Trace.trace(TRACE_MASKT, "-> getPermittedRoles data length is  "
				+ data.length);
		HashSet currentRoles = new HashSet();

		for (int i = 0; i < data.length; i++) {

			// keep only the roles that are still available from the MOM
			try {

				UserRole role = (UserRole) mom.get(data[i]);

				if (role != null) {

					currentRoles.add(role);

				}

			} catch (Exception e) {

				Trace.trace(TRACE_MASKF,
						"Exception getting UserRole object from MOM: " + e);
				Trace.trace(TRACE_MASKF, e);

			}

		}

		Trace.trace(TRACE_MASKT, "<- getPermittedRoles ");

		return currentRoles;

	}

	/**
	 * Sets the password rule value for the user ID.
	 * 
	 * @param rule
	 *            the password rule name to set
	 */
	public void setPasswordRule(String rule) {

		Trace.trace(TRACE_MASKT, "<> setPasswordRule()");

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}

		if (rule == null) {

			throw new IllegalArgumentException("PasswordRule cannot be null");

		}

		passwordRule = rule;

		autoPersist();

	}

	/**
	 * Gets the name of the password rule that is currently in use by the
	 * particular user ID.
	 * 
	 * @return a string containing the password rule name
	 */
	public String getPasswordRule() {

		Trace.trace(TRACE_MASKT, "<> getPasswordRule()");

		// Return null for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			return null;

		}

		return passwordRule;

	}

	/**
	 * Determines whether the user ID password is editable.
	 * 
	 * @return <code>true</code> if this <code>User</code> password is editable
	 */
	public boolean isPasswordEditable() {

		// Return false for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			return false;

		}

		return passwordEditable;

	}

	/**
	 * Sets the password editable attribute for the user ID.
	 * 
	 * @param editFlag
	 *            <code>true</code> if this <code>User</code> password is
	 *            editable
	 */
	public void setPasswordEditable(boolean editFlag) {

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}
		passwordEditable = editFlag;

		autoPersist();

	}

	/**
	 * Gets the User log data in String format.
	 * 
	 * @return the log data
	 * */
	public String asLogData() {

		StringBuffer buffer = new StringBuffer("<br>User Name="
				+ uiInfo.getName() + "<br>");
		buffer.append(asRoleLogData());

		return buffer.toString();

	}

	/**
	 * Get the last password change date
	 * 
	 * @return the last password change date
	 */
	public long getLastPasswordChangeDate() {

		// Return zero for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			return 0L;

		}

		return lastPasswordChangeDate;

	}

	/**
	 * Get the maximum number of invalid login attempts allowed (i.e. the
	 * maximum badLoginAttemps count allowed)
	 * 
	 * @return the maximum number of invalid login attempts.
	 */
	public int getMaximumInvalidLoginAttempts() {

		Trace.trace(TRACE_MASKT, "<> getMaximumInvalidLoginAttempts("
				+ maxBadLoginAttempts + ")");

		return this.maxBadLoginAttempts;

	}

	/**
	 * Set the maximum number of invalid login attempts allowed before
	 * temporarily disabling a user (i.e. user is disabled if they exceed the
	 * maximum badLoginAttemps count allowed)
	 * 
	 * @param attempts
	 *            maximum number of bad login attempts.
	 */
	public void setMaximumInvalidLoginAttempts(int attempts) {

		Trace.trace(TRACE_MASKT, "<> setMaximumInvalidLoginAttempts("
				+ attempts + ")");
		maxBadLoginAttempts = attempts;
		autoPersist();

	}

	/**
	 * Get the temporary disable time.
	 * 
	 * @return the length of time that a user is disabled if they exceed the
	 *         allowable number of invalid login attempts.
	 */
	public int getTemporaryDisableTime() {

		Trace.trace(TRACE_MASKT, "<> getTemporaryDisableTime(" + disableTime
				+ ")");

		return this.disableTime;

	}

	/**
	 * Set the number minutes that a user will be disabled for if they exceed
	 * the allowable number of invalid login attempts.
	 * 
	 * @param time
	 *            length of time that a user is disabled if a bad login attempt
	 *            occurs.
	 */
	public void setTemporaryDisableTime(int time) {

		Trace.trace(TRACE_MASKT, "<> setTemporaryDisableTime(" + time + ")");
		disableTime = time;
		autoPersist();

	}

	/**
	 * Get minimum password change time.
	 * 
	 * @return the number days that must pass before a user is allowed to change
	 *         their password.
	 */
	public int getMinimumPasswordChangeTime() {

		Trace.trace(TRACE_MASKT, "<> getMinimumPasswordChangeTime("
				+ minPasswordChangeTime + ")");

		// Return zero for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			return 0;

		}

		return this.minPasswordChangeTime;

	}

	/**
	 * Set minimum number days a user must wait before changing their password.
	 * 
	 * @param time
	 *            the number days that must pass before a user is allowed to
	 *            change their password.
	 */
	public void setMinimumPasswordChangeTime(int time) {

		Trace.trace(TRACE_MASKT, "<> setMinimumPasswordChangeTime(" + time
				+ ")");
		minPasswordChangeTime = time;
		autoPersist();

	}

	/**
	 * Returns true if the case-sensitive attribute for the user ID password is
	 * set.
	 * 
	 * @return true if case-sensitive attribute for the user ID password is set.
	 */
	public boolean isPasswordCaseSensitive() {

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}

		boolean result;

		if (caseSensitivePassword != null) {

			// initially get the case sensitive flag from the user, the
			// password rule could modify this
			result = isCaseSensitive();

			// if we have a passwordRule name saved, test using it, otherwise we
			// just return the flag straight from the user
			if (passwordRule != null) {

				PasswordRule rule = PasswordRule
						.getPasswordRuleObject(passwordRule);

				if (rule != null) {

					// toggle the result from the user by the rule's response
					result = rule.isCaseSensitive();

				}

			}

		} else {

			result = false;

		}

		Trace.trace(TRACE_MASKT, "<> isPasswordCaseSensitive(" + result + ")");

		return result;

	}

	/**
	 * Gets the flag indicating if users should set a new password on first use.
	 * 
	 * @return true if forced password change is set.
	 */
	public boolean isForcePasswordChange() {

		Trace.trace(TRACE_MASKT, "<> isForcePasswordChange("
				+ forceExpiredPassword + ")");

		// Always return false for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			return false;

		}

		return this.forceExpiredPassword;

	}

	/**
	 * Sets the flag indicating if users should set a new password on first use.
	 * 
	 * @param force
	 *            to set the flag true for forced password change.
	 */
	public void setForcePasswordChange(boolean force) {

		Trace.trace(TRACE_MASKT, "<> setForcePasswordChange(" + force + ")");

		// Check for an invalid authentication type.
		if (pwAuthenticationType != 0) {

			throw new IllegalStateException("invalid authentication type");

		}

		this.forceExpiredPassword = force;

		autoPersist();

	}

	/**
	 * Gets the Role data for the user ID. Displays all managed resource roles
	 * and all task roles that are on the user ID.
	 * 
	 * @return a string listing all the roles for the user ID
	 */
	public String asRoleLogData() {

		StringBuffer buffer = new StringBuffer("<br>Managed Resource Roles");
		Iterator iterator = userRoles.iterator();
		UserRole curRole;

		// put the Managed Resource Roles in first
		while (iterator.hasNext()) {

			curRole = (UserRole) iterator.next();

			if (curRole.isManagedObjectRole()) {

				buffer.append("<br> --" + curRole.getUIInfo().getTitle());

			}

		}

		buffer.append("<br><br>Task Roles");

		iterator = userRoles.iterator();

		while (iterator.hasNext()) {

			curRole = (UserRole) iterator.next();

			if (curRole.isTaskRole()) {

				buffer.append("<br> --" + curRole.getUIInfo().getTitle());

			}

		}

		return buffer.toString();

	}

	/**
	 * Gets the user settings data for this user ID
	 * 
	 * @return a string listing all the settings for the user ID
	 */
	public String asSettingsLogData() {

		StringBuffer buffer = new StringBuffer("<br>User Settings Data...<br>");
		Map settings = getAllUserSettings();
		Iterator iterator = settings.keySet().iterator();

		while (iterator.hasNext()) {

			UserSettings setting = (UserSettings) settings.get(iterator.next());
			buffer.append(setting.asLogData());

		}

		return buffer.toString();

	}

	/**
	 * Set the type to use for password authentication.
	 * 
	 * @param type
	 *            int representing the password authentication type to use.
	 */
	public void setPwAuthenticationType(int type) {

		this.pwAuthenticationType = type;

	}

	/**
	 * Get the current password authentication type in use.
	 * 
	 * @return int representing the password authentication type in use.
	 */
	public int getPwAuthenticationType() {

		return this.pwAuthenticationType;

	}

	/**
	 * Set the selected ldap server to use for password authentication.
	 * 
	 * @param server
	 *            string representing the selected ldap server to use.
	 */
	public void setSelectedLdapServer(String server) {

		this.ldapServer = server;

	}

	/**
	 * Gets the selected ldap server to use for password authentication.
	 * 
	 * @return string representing the selected ldap server to use.
	 */
	public String getSelectedLdapServer() {

		return this.ldapServer;

	}

	/**
	 * Set the selected ldap server userid to use for password authentication.
	 * 
	 * @param id
	 *            string representing the selected ldap server userid to use.
	 */
	public void setLdapServerUserid(String id) {

		this.ldapServerUserid = id;

	}

	/**
	 * Gets the selected ldap server userid to use for password authentication.
	 * 
	 * @return string representing the selected ldap server userid to use.
	 */
	public String getLdapServerUserid() {

		return this.ldapServerUserid;

	}

	/**
	 * Get the case sensitive saved password data.
	 * 
	 * @return the case sensitive password
	 */
	public byte[] getCaseSensitivePassword() {

		return this.caseSensitivePassword;

	}

	// in order of precedence in case the system allows user to have
	// multiple roles (most significant to least significant)
	private static final String[] ROLES_TO_REPORT = {

	"base.rolegroup.pedebug",
			"base.rolegroup.acsadmin",
			"base.rolegroup.service",
			"base.rolegroup.sysprog",
			"base.rolegroup.advanced",
			"base.rolegroup.operator" };

	/**
	 * Gets the most important role name that the user has. This will look at the
	 * roles the user has, looking for the highest order role taken from
	 * this list:
	 * <ol>
	 * <li>PE - Development</li>
	 * <li>ACS Administrator</li>
	 * <li>Service Representative
	 * <li>System Programmer
	 * <li>Advanced
	 * <li>Operator
	 * </ol>
	 * The list may be replaced by the "maximumroles" deployment option.
	 * 
	 * @return the unlocalized role name, or <code>null</code>.
	 */
	public LocalizableText getUsersMaximalRoleName() {

		Trace.trace(TRACE_MASKT, "-> getUsersMaximalRoleName");

		String[] roleNames = ROLES_TO_REPORT;

		// A deployment option may substitute its own ordered role list.
		String maximumRoles = Deployment.getPreferencesForPackage(User.class).get("maximumroles", null);
		if (maximumRoles != null) {

			// list should be in highest priorty to lowest priority
			Trace.trace(TRACE_MASKT,
					"using roles defined via deployment options");
			roleNames = maximumRoles.split(",");

		}

		// Trace all the roles we'll check against.
		for (int i = 0; roleNames != null && i < roleNames.length; i++) {

			Trace.trace(TRACE_MASKT, "roleNames[" + i + "]=" + roleNames[i]);

		}

		LocalizableText roleName = null;

		// the roles assigned to this user
		Object[] roles = this.getUserRoles().toArray();

		// Loop through all the Roles re Role group, in order
		for (int i = 0; roleNames != null && i < roleNames.length
				&& roleName == null && roles != null; i++) {

			// Loop through all of the User's roles and
			// see if we have an exact match on each
			for (int j = 0; roleName == null && j < roles.length; j++) {

				UserRole userRole = (UserRole) (roles[j]);

				if (userRole != null && roleNames[i].equals(userRole.getName())) {

					roleName = userRole.getUIInfo().getUnlocalizedName();

				}

			}

		}

		Trace.trace(TRACE_MASKT, "<- getUsersMaximalRoleName(" + roleName + ")");

		return roleName;

	}

	public void persistUserSettings(UserSettings settings) {

		Trace.trace(TRACE_MASKT, "-> persistUserSettings()");

		String key = settings.getClass().getName();
		if (userSettings == null) {
			userSettings = new HashMap();
		}
		userSettings.put(key, settings);

		autoPersist();

		Trace.trace(TRACE_MASKT, "<-persistUserSettings()");

	}

	/**
	 * Method to set the flag indicating whether or not the user should be
	 * disabled for inactivity.
	 * 
	 * @param value
	 *            <code>true</code> to allow the user to be disabled for
	 *            inactivity.
	 */
	public void setDisableForInactivity(boolean value) {

		this.disableForInactivity = value;

	}

	/**
	 * Method that indicates whether or not the user may be disabled for
	 * inactivity.
	 * 
	 * @return <code>true</code> if the user may be disabled for inactivity.
	 */
	public boolean getDisableForInactivity() {

		return this.disableForInactivity;

	}

	/**
	 * Method to set the number of days that the user may be inactive before
	 * being disabled.
	 * 
	 * @param value
	 *            the number of days that the user may be inactive.
	 */
	public void setDisableForInactivityDays(int value) {

		this.disableForInactivityDays = value;

	}

	/**
	 * Method to get the number of days that the user may be inactive before
	 * being disabled.
	 * 
	 * @return the number of days that the user may be inactive before being
	 *         disabled.
	 */
	public int getDisableForInactivityDays() {

		return this.disableForInactivityDays;

	}

	/**
	 * Sets the last stored logon date/time
	 * 
	 * @param value
	 *            Date representing the last known logon date/time.
	 */
	public void setLastLogonDateTime(Date value) {

		this.lastLogonDateTime = value;
		autoPersist();

	}

	/**
	 * Gets the last stored logon date/time
	 * 
	 * @return Date representing the last known logon date/time.
	 */
	public Date getLastLogonDateTime() {

		return this.lastLogonDateTime;

	}

	/**
	 * Method that returns whether or not the User should be deleteable. Returns
	 * true if the User is deleteable and false otherwise.
	 * 
	 * @return <code>true</code> if the user is deleteable or <code>false</code>
	 *         otherwise.
	 */
	public boolean isDeleteable() {

		return this.deleteable;

	}

	/**
	 * Sets the deleteable status of this <code>User</code>.
	 * 
	 * @param delFlag
	 *            <code>true</code> if this <code>User</code> is deleteable.
	 */
	public void setDeleteable(boolean delFlag) {

		this.deleteable = delFlag;
		autoPersist();

	}

	/**
	 * @return Get the built out structure with all the count information for
	 *         the tasks
	 */
	public HashMap getTaskCountData() {

		return this.taskCountData;

	}

	public void updateTaskCountData(Object key) {
		HashMap oldValue = (HashMap) taskCountData.clone();
		synchronized (getPropertyChangeMonitor()) {
			Integer total = (Integer) taskCountData.get(key);
			if (total == null) {
				taskCountData.put(key, 1);
			} else {
				// use primitive to increment and re-box
				int count = total.intValue();
				count++;
				taskCountData.put(key, count);
			}
			firePropertyChange("TaskCount", oldValue, (HashMap) taskCountData
					.clone());
		}
		autoPersist();
	}

	public void resetTaskCountData() {
		HashMap oldValue = (HashMap) taskCountData.clone();
		synchronized (getPropertyChangeMonitor()) {
			taskCountData.clear();
			firePropertyChange("TaskCount", oldValue, (HashMap) taskCountData
					.clone());
		}
		autoPersist();

	}

	/**
	 * Determines whether the user has been inactive for longer than the
	 * configured number of days. Returns false when the disable-for-inactivity
	 * flag is not set, when the number of days is zero, or when no logon has been
	 * recorded.
	 * 
	 * @return boolean true if the inactivity period has been exceeded.
	 */
	public boolean isDisabledForInactivity() {

		Trace.trace(TRACE_MASKT, "<> isDisabledForInactivity()");
		boolean result = false;

		if (!getDisableForInactivity()) {

			return false;

		}

		long numOfDaysForInactivity = this.disableForInactivityDays;

		if (numOfDaysForInactivity == 0) {

			// zero days means the user is never disabled for inactivity
			return false;

		}

		if (this.lastLogonDateTime != null) {

			long lastLogonDay = this.lastLogonDateTime.getTime();
			long now = (new Date()).getTime();
			long expires = lastLogonDay
					+ (numOfDaysForInactivity * DAYS_TO_MILLIS);

			return now > expires;

		}

		return result;

	}

	public void setAuthenticationData(AuthenticationData data) {

		Map authMap = data.getAuthenticationValues();
		String returnedString = data.getKey();

		if (returnedString.equalsIgnoreCase("local")) {

			updateLocalAuthenticationData(authMap);

		} else if (returnedString.equalsIgnoreCase("ldap")) {

			updateLdapServerAuthenticationData(authMap);

		}

	}

	public AuthenticationData getAuthenticationData() {

		AuthenticationData data = null;

		switch (pwAuthenticationType) {

		case 0:
			data = createLocalAuthenticationData();
			break;

		case 1:
			data = createLdapAuthenticationData();
			break;

		}

		return data;

	}

	/**
	 * Handle data replication operations for user profile modifications.
	 */
	public void replicate() {

		if (dataRepApp.isDataRepEnabled()) {

			dataRepApp.updateCustomDataLevel(customDataKey);

		}

	}

	private AuthenticationData createLocalAuthenticationData() {

		LocalAuthenticationData data = new LocalAuthenticationData();

		data.setKey("local");
		data.setAuthenticationValues(buildLocalMapValues());

		return data;

	}

	private Map buildLocalMapValues() {

		Map data = new HashMap();

		data.put("forcepasswordchange", String
				.valueOf(isForcePasswordChange()));
		data.put("passwordexpiration", String
				.valueOf(getPasswordExpiration()));
		data.put("strictpasswordrulesenforced", String
				.valueOf(isPasswordRulesEnforced()));
		data.put("pwauthenticationtype", String
				.valueOf(getPwAuthenticationType()));
		data.put("passwordrule", getPasswordRule());

		return data;

	}

	private AuthenticationData createLdapAuthenticationData() {

		LdapAuthenticationData data = new LdapAuthenticationData();

		data.setKey("ldap");
		data.setAuthenticationValues(buildLdapMapValues());

		return data;

	}

	private Map buildLdapMapValues() {

		Map data = new HashMap();

		data.put("pwauthenticationtype", String
				.valueOf(getPwAuthenticationType()));
		data.put("selectedserver", getSelectedLdapServer());
		data.put("selectedserveruserid", getLdapServerUserid());

		return data;

	}

	private void updateLocalAuthenticationData(Map dataMap) {

		boolean rulesEnforced;
		int expirationValue;
		PasswordRule curRule = null;
		String returnedString = null;
		Date today = new Date();

		if (getClass().equals(User.class)) {

			Trace.trace(TRACE_MASKT,
					"--> User.updateLocalAuthenticationData(dataMap) ");

		}

		setPwAuthenticationType(0);

		// update the password (if it was changed by the user).
		returnedString = (String) dataMap
				.get("passwordchanged");
		if (returnedString != null) {

			if (returnedString.equals("true")) {

				byte[] bytePW = (byte[]) dataMap
						.get("passwordbytes");

				if (bytePW != null) {

					returnedString = new String(bytePW);
					setPassword(returnedString.trim(), false);

				}

			}

		}

		// Get any of the local password specific characteristics.
		returnedString = (String) dataMap
				.get("forcepasswordchange");
		if (returnedString != null && returnedString.equals("true")) {

			setForcePasswordChange(true);

		} else {

			setForcePasswordChange(false);

		}

		// update the user's password rule
		returnedString = (String) dataMap
				.get("passwordrule");
		if (returnedString != null) {

			curRule = PasswordRule.getPasswordRuleObject(returnedString);
			if (curRule != null) {

				// each password rule has the following attributes of the user
				// parameters, set the user to those values
				this.setPasswordExpiration(curRule.getExpirationCountData()); // expire
																			// interval
				this.setHistoryCount(curRule.getHistoryCountData()); // history
																	// count
				this.setPasswordRule(returnedString); // which password rule
														// this user belongs to
				this.setExpirationStartDate(today.getTime()); // any updates
																// should start
																// the password
																// aging
																// process from
																// today

			} else {

				returnedString = (String) dataMap
						.get("passwordexpiration");

				if (returnedString != null) {

					expirationValue = Integer.valueOf(returnedString)
							.intValue();

					setPasswordExpiration(expirationValue);

				}

			}

		}

		returnedString = (String) dataMap
				.get("strictpasswordrulesenforced");

		if (returnedString != null) {

			rulesEnforced = Boolean.valueOf(returnedString).booleanValue();
			setPasswordRulesEnforced(rulesEnforced);

		}

		autoPersist();

		if (getClass().equals(User.class)) {

			Trace.trace(TRACE_MASKT,
					"<-- User.updateLocalAuthenticationData(dataMap) ");

		}

	}

	private void updateLdapServerAuthenticationData(Map dataMap) {

		String returnedString = null;

		Trace.trace(TRACE_MASKF, " -> User.updateLdapServerAuthenticationData");

		setPwAuthenticationType(1);

		returnedString = (String) dataMap
				.get("selectedserver");
		if (returnedString != null) {

			setSelectedLdapServer(returnedString);

		}

		returnedString = (String) dataMap.get("selectedserveruserid");
		if (returnedString != null) {

			setLdapServerUserid(returnedString);

		}

		autoPersist();

	}

	/**
	 * Provides information on the User identified by this <code>User</code>.
	 * One of the three defined values must be specified.
	 * <ul>
	 * <li><code>USER_ONLY_USER_INFO</code>: Only provides information on the
	 * user.
	 * <li><code>USER_CONSOLE_USER_INFO</code>: Only provides information on
	 * the user and the name of the console for which the request is from.
	 * <li><code>FULL_USER_INFO</code>: Provides information on the user, the
	 * name of the console for which the request is from, and the request
	 * server name.
	 * </ul>
	 * 
	 * @param format
	 *            Indicates the format of the user info to be returned
	 * @param clientUserContext
	 *            Provides access to information related to the user request.
	 *            This must be non-null.
	 * 
	 * @return the information requested
	 */
	public String getUserInfo(int format,
			ClientUserContext clientUserContext) {

		String info = null;

		if (format != User.USER_ONLY_USER_INFO
				&& format != User.USER_CONSOLE_USER_INFO
				&& format != User.FULL_USER_INFO) {

			throw new IllegalArgumentException(
					"Invalid format value specified: " + format);

		}

		if (format == User.USER_ONLY_USER_INFO) {
			info = getUIInfo().getName(clientUserContext.getLocale());

		} else {
			Object[] subst = new Object[3];

			subst[0] = getUIInfo().getName(clientUserContext.getLocale());
			subst[1] = NetworkSettings.getNetworkSettings().getNetworkInfo()
					.getComputerName();
			subst[2] = clientUserContext.getRequestServerName();

			LocalizableText msg;

			if (format == User.USER_CONSOLE_USER_INFO) {
				msg = new LocalizableText(
						CommonResourceBundle.getBundleName(), "userinfo.at.msg",
						subst);

			} else {

				// Must be User.FULL_USER_INFO.
				msg = new LocalizableText(
						CommonResourceBundle.getBundleName(), "userinfo.from.msg",
						subst);

			}

			info = msg.toString(clientUserContext.getLocale());

		}

		return info;

	}

}
