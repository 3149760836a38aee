package com.ibm.hmc.common.util;

import com.ibm.hsc.rep.RException;

/**
 * Base command. execute and rollback both report failure unless a subclass overrides them.
 */
public class CommandDefaultImpl implements PIHSCCommand {

	
	/**
	 * Every command starts pending. CommandHandler sets the later states.
	 */
	CmdStatus executionStatus = CmdStatus.pending;

	public CommandDefaultImpl() {
	}

	public boolean execute() throws CommandException, RException {
		return false;
	}

	public CmdStatus getExecutionStatus() {
		return executionStatus;
	}

	public boolean rollback() throws CommandException, RException {
		return false;
	}

	public void setExecutionStatus(CmdStatus cmdStatus) {
		executionStatus = cmdStatus;
	}
	/**
	 * get programmed error msg in case of command execution failure
	 * @return the error message code, or null if none
	 */
	public String getErrorMsg(){
		return null;
	}
	
	/**
	 * get stdError message obtained
	 * @return the stdError message, or null if none
	 */
	public String getStdErr(){
		return null;
	}
}
