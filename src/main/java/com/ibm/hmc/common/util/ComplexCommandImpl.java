package com.ibm.hmc.common.util;

import com.ibm.hsc.rep.RException;

import java.util.ArrayList;

/**
 * This is the basic class for a complex command. It has in-build Command Handler. It just uses all the methods of 
 * <code>CommandHandler</code>. This is something like facade around the handler. It is preferable to use this class as it does not give all the methods of a 
 * command Handler
 *
 */
public class ComplexCommandImpl  extends CommandDefaultImpl implements
		PIHSCCommandHandler {
	/**
	 * Always built atomic, so a failure inside rolls back its own sub-commands before execute
	 * returns false.
	 */
	CommandHandler cmdHandler=null;
	
	/**
	 * convinience constructor. initialises the cmdHandler with the array of commands.
	 * @param cmds
	 */
	public ComplexCommandImpl(PIHSCCommand[] cmds){
		cmdHandler = new CommandHandler(true,cmds);
		
	}
	
	/**
	 * When this returns false, an outer handler marks the whole step failed and does not roll it
	 * back again.
	 */
	public boolean execute() throws CommandException, RException {
		return cmdHandler.execute();
	}

	public boolean rollback() throws CommandException, RException{
		 return cmdHandler.rollback();
	}
	
	public void addCommand(PIHSCCommand cmd) {
		cmdHandler.addCommand(cmd);
	}

	public ArrayList<PIHSCCommand> getListOfCommandsFailed() {
		return cmdHandler.getListOfCommandsFailed();
	}

	public ArrayList<PIHSCCommand> getListOfCommandsFailedToRollback() {
		return cmdHandler.getListOfCommandsFailedToRollback();
	}
	
	public boolean isExecutionFailed() {
		return cmdHandler.isExecutionFailed();
	}
	
	public boolean isRollbackFailed(){
		return cmdHandler.isRollbackFailed();
	}

	public String toString(){
		return cmdHandler.listOfCommands.toString();
	}
}
