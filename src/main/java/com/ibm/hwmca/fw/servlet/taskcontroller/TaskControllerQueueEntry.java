package com.ibm.hwmca.fw.servlet.taskcontroller;

import com.ibm.hwmca.fw.util.Trace;

import java.util.Date;

/**
 * This contains a JavaScript that is sent to the browser.
 * It also has a unique ID and a mode of operation which is specified on the constructor:
 * APPEND, REPLACEFIRST or REPLACEALL.
 * 
 *
 */
public class TaskControllerQueueEntry {
	// Modes of operation.
	public static final int APPEND = 0;
	/**
	 * The mode values must stay distinct. howToProcess is stored as given and is not checked
	 * against them.
	 */
	public static final int REPLACEFIRST = 1;
	public static final int REPLACEALL = 2;
	private String script;
	private Object uniqueID;
	private int howToProcess;
	/**
	 * Set once at construction and used as the entry's creation time.
	 */
	private Date created = new Date();
	
	/**
	 * Creates an entry whose script is wrapped in a SCRIPT tag.
	 * 
	 * @param uniqueID identifies the entry
	 * @param howToProcess is APPEND, REPLACEFIRST or REPLACEALL
	 * @param script the JavaScript to run in the browser
	 */
	public TaskControllerQueueEntry(Object uniqueID, int howToProcess, String script) {
		// wrap the output in HTML syntax so that it
		// plays nice with any existing Script or text output (although it is only script)
		Trace.trace(TaskControllerFilter.TRACE_MASKF, "--> TaskControllerQueueEntry(" + uniqueID + "," + howToProcess + "," + script + ")");
		// In debug mode, the script is echoed to alertIfDebug. Double quotes become single quotes
		// and newlines become spaces so the copy fits inside a JavaScript double-quoted string.
		// The echo is placed inside its own try, so it cannot stop the script.
		if (Trace.isMaskEnabled("HTSKCTL", 3)) {
			// Surround the JS with a line to print itself if in debug mode
			script += ";try {alertIfDebug(\"" + script.replaceAll("\"", "'").replace('\n', ' ') + "\")} catch(e) {};";
		}
		// connectedToServer is set before the script runs. Anything the script throws goes to
		// logTCException, together with the construction time in milliseconds, but only when that
		// function exists on window.
		this.script = "<SCRIPT language='JavaScript'> try {connectedToServer=true;" + script + "} catch (tcqe) { if (\"logTCException\" in window) logTCException(tcqe,\"" + Long.toString(new Date().getTime()) + "\");} </SCRIPT>";
		this.uniqueID = uniqueID;
		this.howToProcess = howToProcess;
		Trace.trace(TaskControllerFilter.TRACE_MASKF, "<-- TaskControllerQueueEntry()");
	}
	
	public TaskControllerQueueEntry(Object uniqueID, int howToProcess, String script, boolean addTags) {
		Trace.trace(TaskControllerFilter.TRACE_MASKF, "--> TaskControllerQueueEntry(" + uniqueID + "," + howToProcess + "," + script + "," + addTags + ")");
		// With addTags false, the script is stored exactly as given, with no wrapper and no debug
		// echo.
		if (addTags) {
			// wrap the output in HTML syntax so that it
			// plays nice with any existing Script or text output (although it is only script)
			if (Trace.isMaskEnabled("HTSKCTL", 3)) {
				// Surround the JS with a line to print itself if in debug mode
				script += ";try {alertIfDebug(\"" + script.replaceAll("\"", "'").replace('\n', ' ') + "\")} catch(e) {};";
			}
			this.script = "<SCRIPT language='JavaScript'> try {connectedToServer=true;" + script + "} catch (tcqe) { if (\"logTCException\" in window) logTCException(tcqe,\"" + Long.toString(new Date().getTime()) + "\");} </SCRIPT>";
		} else {
			this.script = script;
		}
		this.uniqueID = uniqueID;
		this.howToProcess = howToProcess;
		Trace.trace(TaskControllerFilter.TRACE_MASKF, "<-- TaskControllerQueueEntry()");
	}
	
	/**
	 * The creation time of this entry.
	 */
	public Date getCreated() {
		// Returns a copy because Date is mutable, so callers cannot alter the stored creation
		// time.
		return new Date(this.created.getTime());
	}

	/**
	 * In what manner this is to be processed.
	 * @return one of APPEND, REPLACEFIRST  or REPLACEALL
	 */
	public int getHowToProcess() {
		return this.howToProcess;
	}
	
	/** The actual script taking action. */
	public String getScript() {
		return this.script;
	}
	
	/** The number of chars in the script. */
	public int getScriptLength() {
		// A null script, possible only when addTags is false, reports length 0.
		if (this.script == null) return 0;
		return this.script.length();
	}

	/** The unique ID of this entry. */
	public Object getUniqueID() {
		return this.uniqueID;
	}

}
