package com.ibm.hmc.common.util;

import com.ibm.hsc.rep.RException;

/**
 * A step that runs and can be undone: a CommandHandler runs a list of them and rolls back those
 * that ran when one fails.
 */
public interface PIHSCCommand {

	/** Where a command stands: not run yet, run, or rolled back. */
	enum CmdStatus {
		pending, executionSuccess, executionFailed, rollbackSuccess, rollbackFailed
	}

	boolean execute() throws CommandException, RException;

	boolean rollback() throws CommandException, RException;

	CmdStatus getExecutionStatus();

	void setExecutionStatus(CmdStatus cmdStatus);

	String getErrorMsg();

	String getStdErr();
}
