package com.ibm.hmc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.rep.RException;

import java.util.ArrayList;

public class CommandHandler implements PIHSCCommandHandler {

	/**
	 * The order of this list is execution order, and rollback runs in reverse.
	 */
	ArrayList<PIHSCCommand> listOfCommands = null;
	ArrayList<PIHSCCommand> listOfCommandsFailed = new ArrayList<PIHSCCommand>();
	ArrayList<PIHSCCommand> listOfCommandsFailedToRollback = new ArrayList<PIHSCCommand>();
	boolean atomic = true;
	boolean executionFailed=false;
	boolean rollbackFailed=false;
	/**
	 * Index of the command being executed. rollback undoes only the commands before it. It stays
	 * -1 until execute runs, so an early rollback does nothing.
	 */
	int lastCommand=-1;
	/**
	 * 
	 * @return true if a failed execution is rolled back
	 */
	public boolean isAtomic() {
		return atomic;
	}

	/**
	 * User can add the commands to be executed by CommandHandler to the
	 * arraylist. If isAtomic is set to true, it will need to be rolled back if
	 * the execution fails.
	 * 
	 * @param atomic
	 *            set this to true if you need to rollback on execution failure
	 */
	public CommandHandler(boolean atomic) {
		this.atomic = atomic;
		listOfCommands = new ArrayList();
	}

	/**
	 * User can specify the arraylist of Commands to be executed
	 * CommandHandler. If isAtomic is set to true, it will need to be rolled
	 * back if the execution fails.
	 * 
	 * @param atomic
	 *            set this to true if you need to rollback on execution failure.
	 */
	public CommandHandler(boolean atomic, ArrayList<PIHSCCommand> listOfCommands) {
		this.atomic = atomic;
		// The list is stored as given, so later changes by the caller alter what runs.
		this.listOfCommands = listOfCommands;
	}

	/**
	 * Convinience Constructor where user can specify a array of commands to be
	 * executed by this.
	 * 
	 * @param atomic
	 * @param cmds
	 */
	public CommandHandler(boolean atomic, PIHSCCommand[] cmds) {
		this.atomic = atomic;
		listOfCommands = new ArrayList<PIHSCCommand>();
		for (int i = 0; i < cmds.length; i++)
			listOfCommands.add(cmds[i]);
	}

	
	/**
	 * adds the command to the list of commands  which need to be executed
	 * 
	 * @param cmd
	 */
	public void addCommand(PIHSCCommand cmd) {
		listOfCommands.add(cmd);
	}

	/**
	 * Executes the commands in the arraylist in order. If the atomic flag is
	 * set, execution stops at the first failure and the commands executed so
	 * far are rolled back.
	 */
	public boolean execute() throws CommandException, RException {
		boolean rC = true;

		if (listOfCommands == null)
			throw new CommandException("No Command to Execute");
		int commandCount = listOfCommands.size();
		// Reset on every run. The failed lists below are not cleared between runs.
		lastCommand=0;
		while (lastCommand < commandCount) {
			PIHSCCommand cmd = listOfCommands.get(lastCommand);
			// Null entries are skipped and never get a status.
			if (cmd != null) {
				// An exception thrown by a command propagates at once, with no rollback and no
				// status change.
				boolean rV = cmd.execute();
				if (!rV) {
					rC = false;
					executionFailed=true;
					cmd.setExecutionStatus(PIHSCCommand.CmdStatus.executionFailed);
					listOfCommandsFailed.add(cmd);
					// In non-atomic mode a failure is recorded and the remaining commands still
					// run.
					if (atomic) {
						HMCLogger.log("entering rollback");
						rollback();
						// lastCommand still points at the failed command, so rollback leaves it
						// out.
						return rC;
					}
				}else{
					cmd.setExecutionStatus(PIHSCCommand.CmdStatus.executionSuccess);
				}
			}
			lastCommand++;
		}
		return rC;

	}

	/**
	 * This needs to be done only in case where atomic is set to true. rollback
	 * each of the Successfull Commands only. rC is a flag which says whether the
	 * rollback was successfull or not. Each command has the method to return
	 * the status of the command whether it has been successfully executed or
	 * not. Rollback of commands should be only those which have been executed
	 * successfully
	 */
	public boolean rollback() throws CommandException, RException {
		boolean rC = true;
		if (listOfCommands == null)
			throw new CommandException("No Command to Rollback");
		// now call the rollback of these commands
		int rollbackCount = lastCommand;
		boolean rV=true;
		HMCLogger.log("number last command " +rollbackCount);
		// Walks backwards from the command before lastCommand. After a full run that is the last
		// command, so everything executed is undone.
		while (--rollbackCount >= 0) {
			PIHSCCommand cmd = listOfCommands.get(rollbackCount);
			if (cmd == null)
				continue;
			HMCLogger.log("rollbackcount " + rollbackCount + " before calling roll back " + cmd.getErrorMsg() );
			HMCLogger.log(" cmd.getExecutionStatus() " + cmd.getExecutionStatus());
			// Only successfully executed commands are undone. A failed rollback does not stop the
			// rest.
			if (cmd != null
					&& cmd.getExecutionStatus() == PIHSCCommand.CmdStatus.executionSuccess) {
				rV = cmd.rollback();
				HMCLogger.log("roll back called and status " + rV);
				if (!rV) {
					HMCLogger.log("roll back failed");
					rC = false;
					rollbackFailed=true;
					cmd.setExecutionStatus(PIHSCCommand.CmdStatus.rollbackFailed);
					listOfCommandsFailedToRollback.add(cmd);
				}else{
					cmd.setExecutionStatus(PIHSCCommand.CmdStatus.rollbackSuccess);
				}
			}
		}
		return rC;
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.hmc.common.util.PIHSCCommandHandler#isExecutionFailed()
	 */
	public boolean isExecutionFailed() {
		return executionFailed;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.hmc.common.util.PIHSCCommandHandler#isRollbackFailed()
	 */
	public boolean isRollbackFailed() {
		return rollbackFailed;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.hmc.common.util.PIHSCCommandHandler#getListOfCommandsFailed()
	 */
	public ArrayList<PIHSCCommand> getListOfCommandsFailed() {
		return listOfCommandsFailed;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.hmc.common.util.PIHSCCommandHandler#getListOfCommandsFailedToRollback()
	 */
	public ArrayList<PIHSCCommand> getListOfCommandsFailedToRollback() {
		return listOfCommandsFailedToRollback;
	}

}
