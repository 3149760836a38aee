package com.ibm.hmc.common.util;

import com.ibm.hsc.rep.RException;

import java.util.ArrayList;

/**
 * Runs a list of commands in order and rolls back those that ran when one fails.
 */
public interface PIHSCCommandHandler {

	void addCommand(PIHSCCommand cmd);

	boolean execute() throws CommandException, RException;

	boolean rollback() throws CommandException, RException;

	boolean isExecutionFailed();

	boolean isRollbackFailed();

	ArrayList<PIHSCCommand> getListOfCommandsFailed();

	ArrayList<PIHSCCommand> getListOfCommandsFailedToRollback();
}
