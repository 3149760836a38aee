package com.ibm.hwmca.base.constask;

import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Objects of this class contain the data for each console task.
 */
public class ConsoleTaskData implements Serializable, ConsoleTaskConstants {
	/**
	 * Fixed so that instances serialized earlier still deserialize; changing it makes those stored
	 * instances unreadable.
	 */
	static final long serialVersionUID = -7075308675420020490L;
	/**
	 * The date and time of the task, formatted as "MM/dd/yy HH:mm:ss".
	 */
	private String dateTime;

	/**
	 * The count of the number of times the task was executed.
	 */
	private String count;

	private boolean next;

	/**
	 * The name of the first target, followed by "+" if there are more targets.
	 */
	private String targetName;

	/**
	 * The name of the task, including the user, UI style and targets.
	 */
	private String taskName;

	/**
	 * The ids of the target objects of the task.
	 */
	private ObjectId[] taskTargetIds;

	/**
	 * The names of the target objects of the task.
	 */
	private ArrayList targetStrings = new ArrayList();

	/**
	 * The task parameters.
	 */
	private PresentationTaskParms parms;

	/**
	 * Captured at construction; buildTargetString uses its locale, while setDateTime reads the
	 * current context afresh.
	 */
	private UserContext userContext;

	private ObjectId taskId;

	private static final String TRACE_MASKT = "XDRYDATT";
	private static final String TRACE_MASKF = "XDRYDATF";
	private static final String TRACE_MASKD = "XDRYDATD";

	/**
	 * Records the current user context and time stamp; count, names and targets stay null until
	 * set.
	 */
	public ConsoleTaskData() {
		Trace.trace(TRACE_MASKT, "<> ConsoleTaskData");
		userContext = UserContext.getCurrentUserContext();
		setDateTime();
	}

	/**
	 * parms must not be null. Order matters: buildTargetStringArray fills targetStrings, which the
	 * two builders after it read.
	 */
	public ConsoleTaskData(PresentationTaskParms parms) {
		this();
		Trace.trace(TRACE_MASKT, "<> ConsoleTaskData (PresentationTaskParms) 05/10/02");
		this.parms = parms;
		taskTargetIds = parms.getTargetIds();
		taskId = parms.getTaskId();
		targetName = null;
		taskName = null;
		setCount(1);
		buildTargetStringArray();
		buildTaskTargetsString();
		buildTaskNameString();
	}

	/**
	 * Get the date and time for the task.
	 */
	public String getDateTime() {
		Trace.trace(TRACE_MASKT, "<> getDateTime(): " + dateTime);
		return (dateTime);
	}

	/**
	 * Two-digit year and 24-hour clock, in the current user's time zone and locale.
	 */
	public void setDateTime() {

		// **************************************************************************
		// setDateTime - Stores the current date and time, formatted for the
		// locale and time zone of the current user context.
		// **************************************************************************
		Trace.trace(TRACE_MASKT,"setDateTime()");
		dateTime = "";
		UserContext userContext = UserContext.getCurrentUserContext();
		Calendar time = new GregorianCalendar(userContext.getTimeZone(), userContext.getLocale());
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy' 'HH:mm:ss", userContext.getLocale());
		sdf.setTimeZone(userContext.getTimeZone());
		dateTime = sdf.format(time.getTime());
		Trace.trace(TRACE_MASKD,"dateTime="+dateTime);
		return;
	}

	public void setNext(boolean booleanValue) {
		Trace.trace(TRACE_MASKT, "<> setNext(" + booleanValue + ")");
		next = booleanValue;
	}

	public boolean isNext() {
		Trace.trace(TRACE_MASKT, "<> isNext(): " + next);
		return (next);
	}

	/**
	 * Stored as a string; incrementCount parses it back.
	 */
	public void setCount(int intCount) {
		Trace.trace(TRACE_MASKT, "<> setCount(" + intCount + ")");
		count = Integer.toString(intCount);
		return;
	}

	public String getCount() {
		Trace.trace(TRACE_MASKT, "<> getCount(): " + count);
		return (count);
	}

	/**
	 * Used to increment the task count.
	 */
	public void incrementCount() {
		Trace.trace(TRACE_MASKT, "<> incrementCount()");
		// A null count (default constructor without setCount) or "?" fails to parse, so once "?"
		// the count stays "?". At Integer.MAX_VALUE the addition wraps to a negative number.
		try {
			int intCount = Integer.parseInt(count);
			intCount = intCount + 1;
			count = Integer.toString(intCount);
		} catch (NumberFormatException nfe) {
			count = "?";
		}
		return;
	}

	public void setTargetName(String targetName) {
		Trace.trace(TRACE_MASKT, "<> setTargetName(" + targetName + ")");
		this.targetName = targetName;
		return;
	}

	public String getTargetName() {
		Trace.trace(TRACE_MASKT, "<> getTargetName(): " + targetName);
		return (targetName);
	}

	/**
	 * Set the name of the task.
	 */
	public void setTaskName(String taskName) {
		Trace.trace(TRACE_MASKT, "<> setTaskName(" + taskName + ")");
		this.taskName = taskName;
		return;
	}

	public String getTaskName() {
		Trace.trace(TRACE_MASKT, "<> getTaskName(): " + taskName);
		return (taskName);
	}

	/**
	 * Builds the list of names of the target objects of the task.
	 */
	public void buildTargetStringArray() {
		Trace.trace(TRACE_MASKT, "-> buildTargetStringArray()");
		// Adds exactly one entry per id, an empty string when lookup fails, so indexes match
		// taskTargetIds. Entries are appended, never cleared, so a second call adds them again.
		// Null ids leave the list unchanged.
		if (taskTargetIds != null) {
			Trace.trace(TRACE_MASKT, "taskTargetIds size: " + taskTargetIds.length);
			for (int i = 0; i < taskTargetIds.length; i++) {
				Trace.trace(TRACE_MASKF, "taskTargetIds[" + i + "]: " + taskTargetIds[i]);
				ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
				HwmcaObject targetObject = mom.get(taskTargetIds[i]);
				if (targetObject == null) {
					Trace.trace(TRACE_MASKF, "Unable to look up target");
					targetStrings.add("");
				} else {
					String aTargetString = buildTargetString(targetObject);
					targetStrings.add(aTargetString);
					Trace.trace(TRACE_MASKF, "targetString[" + i + "]:" + aTargetString);
				}
			}
		} else {
			Trace.trace(TRACE_MASKF, "Task has no targets");
		}
		Trace.trace(TRACE_MASKT, "<- buildTargetStringArray()");
	}

	private String buildTargetString(HwmcaObject targetObject) {
		Trace.trace(TRACE_MASKT, "-> buildTargetString(HwmcaObject)");

		String targetNameString = targetObject.getUIInfo()
				.getFullyQualifiedName(userContext.getLocale());
		Trace.trace(TRACE_MASKF, "targetNameString after getLocale(): " + targetNameString);

		// watch for the embedded line feeds or carriage returns, replace
		// them with blanks
		targetNameString = targetNameString.replace('\n', ' ');
		// Both line-break characters become blanks so each name stays on one line; trim then drops
		// blanks left at the ends.
		targetNameString = targetNameString.replace('\r', ' ');
		Trace.trace(TRACE_MASKD, "targetNameString after replace = " + targetNameString);
		targetNameString = targetNameString.trim();
		Trace.trace(TRACE_MASKT, "<- buildTargetString(): " + targetNameString);
		return (targetNameString);
	}

	public void buildTaskTargetsString() {
		Trace.trace(TRACE_MASKT,"-> buildTaskTargetsString()");
		// Just use first target in the array.
		if (targetStrings != null && targetStrings.size()>0 && taskTargetIds!=null) {
			StringBuffer targetBuff = new StringBuffer(TARGET_NAME_LENGTH);
			String targetString = (String)targetStrings.get(0);
			targetBuff.append(targetString);
			if (targetStrings.size() > 1) {
				targetBuff.append("+");
			}
			targetName = targetBuff.toString();
		} else {
			targetName = "";
		}
		Trace.trace(TRACE_MASKT,"<- buildTaskTargetsString(): " + targetName);
		return;
	}

	/**
	 * Builds the task name in the form
	 * "<task UI title> (<task key name>) (<user name>,<UI style id>) [<target>,...]".
	 */
	private void buildTaskNameString() {
		Trace.trace(TRACE_MASKT, "-> buildTaskNameString()");
		// TASK_NAME_LENGTH is only the initial capacity; the name can grow past it.
		StringBuffer stringBuff = new StringBuffer(TASK_NAME_LENGTH);

		// Get the task first
		ObjectId taskId = parms.getTaskId();
		String taskKeyNameString = (String) taskId.getKeyProperty("Name");

		// Get the English task name from the HwmcaObject
		ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
		HwmcaObject taskObject = mom.get(taskId);
		if (taskObject != null) {
			UIInfo uiInfo = taskObject.getUIInfo();
			// The title is always English, unlike target names, which use the user's locale.
			String uneditedTaskUINameString = uiInfo.getTitle(Locale.ENGLISH) + " ("
					+ taskKeyNameString + ")";

			// add the username and ui style identifier in
			User user = User.getUser();
			String uiStyleIdentifier;
			try {
				// Any exception reading the session's UI style falls back to the style stored for
				// the user.
				uiStyleIdentifier = ((HMCSession) ClientUserContext.getUserContext()
						.getHMCSession()).getUserInterfaceStyle().getIdentifier();
			} catch (Exception e) {
				Trace.trace(TRACE_MASKF, "Exception getting UI style identifier from HMC session");
				Trace.trace(TRACE_MASKF, e);
				uiStyleIdentifier = user.getUIStyle().getIdentifier();
			}

			uneditedTaskUINameString = uneditedTaskUINameString + " (" + user.getUserName() + ","
					+ uiStyleIdentifier + ")";
			Trace.trace(TRACE_MASKF, "uneditedTaskUINameString: " + uneditedTaskUINameString);

			// Watch for the embedded line feeds
			String taskUINameString = uneditedTaskUINameString.replace('\n', ' ');
			Trace.trace(TRACE_MASKD, "Edited taskUINameString = " + taskUINameString);
			stringBuff.append(taskUINameString);

			if (!targetStrings.isEmpty()) {
				Trace.trace(TRACE_MASKD, "Add targets to stringBuff ");
				stringBuff.append(" [");
				Trace.trace(TRACE_MASKD, "Loop to add targets to stringBuff ");
				for (int i = 0; i < targetStrings.size(); i++) {
					Trace.trace(TRACE_MASKD, "index = " + i);
					String targetWorkString = (String) targetStrings.get(i);
					Trace.trace(TRACE_MASKD, "targetStrings array index[" + i + "]= "
							+ targetWorkString);
					stringBuff.append(targetWorkString);
					Trace.trace(TRACE_MASKD, "Buffer looks like - " + stringBuff);
					Trace.trace(TRACE_MASKD, "targetStrings size = " + targetStrings.size()
							+ " i = " + i);
					// Commas go between names and "]" after the last, e.g. " [A,B]"; a target that
					// failed lookup adds an empty slot, e.g. " [A,]".
					if (i == targetStrings.size() - 1) {
						stringBuff.append("]");
					} else {
						stringBuff.append(",");
					}
					Trace.trace(TRACE_MASKD, "after adding target stringBuff = " + stringBuff);
				}
			}
			taskName = stringBuff.toString();
		} else {
			// An unknown task yields an empty name, with no targets listed.
			taskName = "";
		}
		Trace.trace(TRACE_MASKT, "<- buildTaskNameString(): " + taskName);
		return;
	}

}
