package com.ibm.hsc.snmp;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;

/**
 * The thread starts when the handler is first requested through getSNMPAgentHandler. runCmd only sets the flags
 * that decide whether runScript starts the snmp agent script; the script is never stopped from here.
 * stopService clears the handler so a new one can be created.
 **/

public class SNMPAgentThreadHandler extends Thread {
	public static SNMPAgentThreadHandler snmpHandler = null;
	private static volatile boolean keepRunning = false;
	private static volatile boolean startAgent = false;

	/**
	 * The first call creates the handler, which starts its thread at once.
	 */
	public static synchronized SNMPAgentThreadHandler getSNMPAgentHandler() {
		HMCLogger.log("Inside getSNMPAgentHandler");
		if (snmpHandler == null)
			snmpHandler = new SNMPAgentThreadHandler();
		return snmpHandler;
	}

	private SNMPAgentThreadHandler() {
		keepRunning = true;
		start();
	}

	public void run() {
		runScript();
		HMCLogger.log("Inside runCmd Calling start");
		HMCLogger.log("Inside run after runScript");
	}

	/**
	 * Runs once per thread. rc.snmpd starts only if runCmd("start") was called before this point.
	 * startAgent is cleared first, so a repeated call does not start it again.
	 */
	public void runScript() {
		if (keepRunning && startAgent) {
			startAgent = false;
			String cmd = "rc.snmpd";
			HMCLogger.log("Marlo running cmd for " + cmd);
			try {
				HMCLogger.log(cmd + " start: " + Command.execAsRoot(new String[] { cmd, "start" }).getStdOut());
			} catch (CommandException e) {
				e.printStackTrace();
			}
		}
	}

	public void runCmd(String cmd) {
		if (cmd.equals("start")) {
			keepRunning = true;
			SNMPAgentThreadHandler.startAgent = true;
		}
		if (cmd.equals("stop")) {
			keepRunning = false;
			SNMPAgentThreadHandler.startAgent = false;
			
		}
		
	}

	/**
	 * Neither the thread nor the agent script is stopped. The next getSNMPAgentHandler call
	 * creates and starts a new thread.
	 */
	public void stopService() {
		// clear the flag and drop snmpHandler so a new one can be started again
		keepRunning = false;
		snmpHandler = null;
		HMCLogger.log("isAlive " + isAlive());
	}
}
