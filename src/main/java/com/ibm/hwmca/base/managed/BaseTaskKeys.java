package com.ibm.hwmca.base.managed;

import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;

/**
 * Task type keys specifically for the base console.
 * If there is no mapping, getObjectIdFromKey falls back
 * to a base Task id with just the key.
 */
public class BaseTaskKeys {	
	
	/** Activate 
	 * @see com.ibm.hwmca.base.activate.ActivationCT
	 */
	public static final String ACTIVATE = "base.task.activate";
	
	/** Activation Profiles */
	public static final String ACTIVATION_PROFILES = "base.task.actprof";
	
	/** Analyze Internal Code */
	public static final String ANALYZE_INTERNAL_CODE = "base.task.anlintcode";
	
	/** Archive Security Logs */
	public static final String ARCHIVE_SECURITY_LOGS = "base.task.archseclogs";
	
	/** Authorize Internal Code Changes */
	public static final String AUTHORIZE_INTERNAL_CODE = "base.task.authintcode";
	
	/** Backup Console Data */
	public static final String BACKUP_CONSOLE_DATA = "base.task.backup";
	
	/** Backup Critical Console Data */
	public static final String BACKUP_CRITICAL_DATA = "base.task.backupcrit";
	
	/** Domain Security */
	public static final String BASE_DOMAIN_SECURITY = "base.task.domsec";
	
	/** Change Internal Code */
	public static final String CHANGE_INTERNAL_CODE = "base.task.chgintcode";
	
	/** Change Internal Code and restart */
	public static final String CHANGE_INTERNAL_CODE_RESTART = "base.task.chgintcoderestart";
	
	/** Configuration data replication tasklet */
	public static final String CONFIG_DATA_REPLICATION = "com.ibm.hwmca.base.saverest.ConfigDataRepTasklet";
	
	/** Date/Time */
	public static final String CONSOLE_DATE_TIME = "base.task.datetime";
	
	/** Console Events */
	public static final String CONSOLE_EVENTS = "base.task.consevents";
	
	/** Console Information */
	public static final String CONSOLE_INFORMATION = "base.task.consinfo";
	
	/** Console Servlet Logs */
	public static final String CONSOLE_SERVLET_LOGS = "base.task.xlds";
	
	/** Console Servlet Component Logs */
	public static final String CONSOLE_SERVLET_COMPONENT_LOGS = "base.task.xldc";
	
	/** Console Repair */
	public static final String CONSOLE_REPAIR = "base.task.repair";
	
	/** Load XML Problems */
	public static final String LOAD_XML_PROBLEMS = "base.task.loadXML";
	
	/** Console Settings */
	public static final String CONSOLE_SETTINGS = "base.task.conssettings";
	
	/** Console Tasks Performed */
	public static final String CONSOLE_TASKS_PERFORMED = "base.task.tasksperformed";
	
	/** Copy Logs to Diskette */
	public static final String COPY_LOGS_DISKETTE = "base.task.copylogsdiskette";
	
	/** Copy Logs from Diskette */
	public static final String COPY_LOGS_FM_DISKETTE = "base.task.copylogsfmdiskette";
	
	/** Deactivate */
	public static final String DEACTIVATE = "base.task.deactivate";
	
	/** Edit VPD */
	public static final String EDIT_VPD = "base.task.vpdedit";
	
	/** Format DVD-RAM */
	public static final String FORMAT_DVD = "base.task.formatdvd";
	
	/** Format Security Logs on DVD-RAM */
	public static final String FORMAT_SECURITY_LOGS_DVD = "base.task.formatseclogdvd";
	
	/** Grouping */
	public static final String GROUPING = "base.task.grouping";
	
	/** Hardware Messages */
	public static final String HARDWARE_MESSAGES = "base.task.hwmsg";
	
	/** IBM Service Support System */
	public static final String IBM_SERVICE_SUPPORT_SYSTEM = "base.task.servsys";
	
	/** Logoff */
	public static final String LOGOFF = "base.task.logoff";
	
	/** MOM Debug */
	public static final String MOM_DEBUG = "base.task.momdebug";
	
	/** Messenger */
	public static final String MESSENGER = "base.task.messenger";
	
	/** Network Diagnostics */
	public static final String NETWORK_DIAGNOSTICS = "base.task.netdiag";
	
	/** Notification */
	public static final String NOTIFICATION_TASK = "base.task.notify";
	
	/** Operating System Messages Task */
	public static final String OS_MESSAGES = "base.task.osmsg";	
	
	/** Rebuild VPD */
	public static final String REBUILD_VPD = "base.task.rebuildvpd";
	
	/** Remote Service */
	public static final String REMOTE_CONNECT_SERVICE = "base.task.remconsq";
	
	/** Report a Problem */
	public static final String REPORT_PROBLEM = "base.task.manualpa";
	
	/** RSF Requests Status */
	public static final String RSF_REQUESTS_STATUS = "base.task.rsfrequests";
	
	/** Save/Restore Customizable Data */
	public static final String SAVE_RESTORE_CUSTOMIZABLE_DATA = "base.task.saverest";
	
	/** Save Upgrade Data */
	public static final String SAVE_UPGRADE_DATA = "base.task.saveupgrade";
	
	/** Scheduled Op */
	public static final String SCHEDULED_OPERATIONS = "base.task.schedops";
	
	/** Scheduled Op - Create */
	public static final String SCHEDULED_OPERATIONSC = "base.task.schedopsc";
	
	/** Security Logs */
	public static final String SECURITY_LOGS = "base.task.viewseclogs";
	
	/** Service History */
	public static final String SERVICE_HISTORY = "base.task.servhist";
	
	/** Simulation Debug */
	public static final String SIM_DEBUG = "base.task.simdebug";
	
	/** Single Step Internal Code */
	public static final String SINGLE_STEP_INTERNAL_CODE = "base.task.ssintcode";
	
	/** Single Step Internal Code and restart */
	public static final String SINGLE_STEP_INTERNAL_CODE_RESTART = "base.task.ssintcoderestart";
	
	/** Support */
	public static final String SUPPORT = "base.task.support";
	
	/** Test Logger Display */
	public static final String TEST_TASK_LOGDISP = "test.task.logdisp";
	
	/** Test TraceEdit */
	public static final String TEST_TASK_TRACE = "test.task.trace";
	
	/** Remote Connect */
	public static final String TIP_TASK = "base.task.tip";
	
	/** Toggle Lock Unlock */
	public static final String TOGGLE_LOCK = "base.task.togglelock";
	
	/** Tower Services */
	public static final String TOWER_SERVICES = "base.task.twrsrvcode";

	/** Trace */
	public static final String TRACE = "base.task.trace";
	
	/** Transmit Console Service Data */
	public static final String TRANSMIT_CSD = "base.task.transmitcsd";
	
	/** Transmit VPD */
	public static final String TRANSMIT_VPD = "base.task.transmitvpd";
	
	/** User Profiles */
	public static final String USER_PROFILES = "base.task.userprof";
	
	/** User Roles */
	public static final String USER_ROLES = "base.task.userrole";
	
	/** User Settings */
	public static final String USER_SETTINGS = "base.task.usersettings";
	
	/** View Activation Profiles */
	public static final String VIEW_ACTIVATION_PROFILES = "base.task.vactprof";
	
	/** View Console Events */
	public static final String VIEW_CONSOLE_EVENTS = "base.task.evtlog";
	
	/** Class map */
	private static HashMap classMap = null;
	
	/**
	 * Creates an ObjectId from a key.
	 * @param key a valid base task key
	 * @return the identification info (Extent and Group)
	 */
	public static ObjectId getObjectIdFromKey(String key) {
		// Create map for class names if not already created
		if (classMap == null) {
			// The map is built only on the first call and reused afterwards. Only the keys put
			// here get an extent and group other than the generic Task default.
			classMap = new HashMap();
			// Each entry is {extent, group}, and they are passed to ObjectId in that order.
			// ACTIVATE and DEACTIVATE share the same ActivationCT entry.
			classMap.put(BaseTaskKeys.ACTIVATE, new String[]{"com.ibm.hwmca.base.activate", "ActivationCT"});			
			classMap.put(BaseTaskKeys.DEACTIVATE, new String[]{"com.ibm.hwmca.base.activate", "ActivationCT"});
		}
		
		// Retrieve the class name from the map
		String [] classInfo = (String[])classMap.get(key);
		
		// If not found use the default
		if (classInfo == null) {
			// Any key not in the map falls back to the generic Task, including unknown strings and
			// null, because HashMap.get returns null for them. For example, "base.task.logoff"
			// gives extent "com.ibm.hwmca.fw.managed" and group "Task". A new array is created on
			// every miss.
			classInfo = new String[]{"com.ibm.hwmca.fw.managed", "Task"}; 
		}
		
		// Create the new ObjectId with the extent/group info
		ObjectId objectId = new ObjectId(classInfo[0], classInfo[1]);
		// Set the key (Name information) for the new ObjectId
		objectId.setKeyProperty("Name", key);
		
		// The key is stored unchanged as the "Name" property. Two unmapped keys therefore give
		// ObjectIds with the same extent and group that differ only by Name.
		return objectId;
	}
}
