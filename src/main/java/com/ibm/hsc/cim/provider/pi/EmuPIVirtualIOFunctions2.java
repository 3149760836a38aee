/*
 * Runs a virtual I/O command against a partition through the RMC emulator, and returns its reply
 * in the same result map the parent uses, with the same server exceptions. sendVIOCommand builds
 * the partition key and hands it to executeEmuRMCCmd, which packs the reply into a Hashtable. It
 * then checks the two return codes, and any other failure is logged and reported as code 2002.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.EmuRmcResponse;
import com.ibm.hsc.client.rmc.EmuRmcUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;

public class EmuPIVirtualIOFunctions2 extends PIVirtualIOFunctions2 {
	protected EmuPIVirtualIOFunctions2(OmCecMgr cecMgr, RClientObjectId rid,
			String retClass) {
		super(cecMgr, rid, retClass);
	}

	public static EmuPIVirtualIOFunctions2 createInstance(OmCecMgr cecMgr,
			RClientObjectId rid, String retClass) {
		return new EmuPIVirtualIOFunctions2(cecMgr, rid, retClass);
	}

	@Override
	public Hashtable sendVIOCommand(String lparId, String cmd)
			throws PIHscServerException {
		Trace
				.trace("aplphscT",
						"|*| PIVirtualIOFunctions2 :  getVIOCommand() <----");
		Trace.trace("aplphscT", "|*| PIVirtualIOFunctions2 :  lparID = "
				+ lparId + "cmd = " + cmd);
		/*
		 * The Lpar mtms string is built in the format lparId*cecName
		 */

		String lparName = lparId + "*" + m_cecName;
		Integer rc = null;
		Integer cmdRc = null;
		String stdOut = null;
		String stdErr = null;
		Hashtable rHash = null;

		// m_cecName comes from the parent, so with lparId "3" and a CEC named cecA the key is
		// "3*cecA".
		Trace.trace("aplphscT", "|*| PIVirtualIOFunctions2 :  cecName = " + m_cecName);
		Trace.trace("aplphscT", "|*| PIVirtualIOFunctions2 :  lparName = " + lparName);

		try {
			System.out.println("emulator supported? : " + EmuRmcUtil.IS_EMULATOR_SUPPORTED);
			// Waits two seconds before sending the emulator command, so each call takes at least
			// that long.
			Thread.sleep(2000);
			rHash = executeEmuRMCCmd(lparName, cmd);

			Trace.trace("aplphscT", "|*| PIVirtualIOFunctions2 :  RMC rhash : " + rHash);
			HMCLogger.log("RMC rhash == " + rHash);
			
			rc = (Integer) rHash.get("Rc");
			cmdRc = (Integer) rHash.get("CmdRc");
			stdOut = (String) rHash.get("Stdout");
			stdErr = (String) rHash.get("Stderr");

			// The transport code Rc is checked before the command's own CmdRc, so when both are
			// nonzero the reported code is Rc.
			if (rc.intValue() != 0) {
				PIIOServer.throwServerException(rc, stdOut, stdErr, lparName);
			} else if (cmdRc.intValue() != 0) {
				PIIOServer.throwServerException(cmdRc, stdOut, stdErr, lparName);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			HSCLogUtils.serverLog(t,
					HSCLogUtils._LparCmdRMSessionMgrClassLogInfo);
			// A PIHscServerException raised inside the try, including one from the return-code
			// checks, is rethrown unchanged. Anything else, such as a failed unboxing of a missing
			// code, becomes error 2002 with the exception message as stderr.
			if (t instanceof PIHscServerException) {
				HMCLogger.log("Get PIHscServerException from rmcIOServerCmd!\n");
				HMCLogger.log("Exception MSG=" + t);
				throw (PIHscServerException) t;
			} else {
				HMCLogger.log("Get Exception from rmcIOServerCmd!\n");
				HMCLogger.log("Exception msg=" + t);
				PIIOServer.throwServerException(2002,
						"", t.getMessage(), lparName);
			}
		}
		// On success the map holds the keys Rc, CmdRc, Stdout and Stderr as filled by
		// executeEmuRMCCmd.
		return rHash;
	}
	
	/**
	 * Rethrows a failure of the emulator call unchecked, with its message and cause, so the
	 * caller's 2002 path reports it.
	 */
	private Hashtable executeEmuRMCCmd(String lpMtMs, String command) {
    	Hashtable ht = null;
    	try {
			EmuRmcResponse response = EmuRmcUtil.emuSendRmcCommand(lpMtMs, command);
		
			// Hashtable rejects null values, so a null field in the reply makes put throw, which
			// ends in the RuntimeException below.
			ht = new Hashtable();
			ht.put("Rc", response.getReturnCode());
			ht.put("CmdRc", response.getCommandReturnCode());
			ht.put("Stdout", response.getStdOut());
			ht.put("Stderr", response.getStdErr());
		} catch (Exception ex) {
			System.out.println("Exception while sending RMC Command");
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage(), ex);
		}
		return ht;
    }

}
