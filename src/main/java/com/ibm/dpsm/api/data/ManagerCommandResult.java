package com.ibm.dpsm.api.data;

import java.io.Serializable;

/**
 * <pre>
 * The result of a command that the manager ran: its exit value, output and error, and whether
 * each is valid or complete.
 * </pre>
 */
public class ManagerCommandResult implements Serializable
{
	/** The serialization ID. */
	private static final long serialVersionUID = -1L;

	private int exitValue;
	private boolean exitValueValid;
	private String stdOut;
	private boolean stdOutComplete;
	private String stdErr;
	private boolean stdErrComplete;

	public ManagerCommandResult(int exitValue, boolean exitValueValid, String stdOut, boolean stdOutComplete,
			String stdErr, boolean stdErrComplete) {
		this.exitValue = exitValue;
		this.exitValueValid = exitValueValid;
		this.stdOut = stdOut;
		this.stdOutComplete = stdOutComplete;
		this.stdErr = stdErr;
		this.stdErrComplete = stdErrComplete;
	}

	public int getExitValue() { return exitValue; }
	public boolean isExitValueValid() { return exitValueValid; }
	public String getStdOut() { return stdOut; }
	public boolean isStdOutComplete() { return stdOutComplete; }
	public String getStdErr() { return stdErr; }
	public boolean isStdErrComplete() { return stdErrComplete; }
}
