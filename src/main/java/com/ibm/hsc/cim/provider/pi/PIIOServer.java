package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Hashtable;

/**
 * Commands to a virtual I/O server partition through RMC, for the providers of the CIM server's
 * generation (PIIOServer2 is the method router's).
 */
public class PIIOServer {

	public static final int S_INVALID_LPAR = 1021;
	public static final int S_ERR_RMCSESSION = 1022;
	public static final int S_IOCMD_FAILURE = 2002;

	/**
	 * Always throws: 2971 for a partition name that is not valid, 2972 where the RMC session
	 * fails, else 2970 with the partition's output and the return code.
	 */
	public static void throwServerException(int err, String stdOut, String stdErr, String lpar)
	throws PIHscServerException {
		HMCLogger.log("PIIOServer: " + lpar + " error " + err + " " + stdOut + " " + stdErr);
		if (err == S_INVALID_LPAR)
			throw new PIHscServerException("2971", new String[] { lpar }, null);
		if (err == S_ERR_RMCSESSION)
			throw new PIHscServerException("2972", null);
		String msg = (stdOut == null ? "" : stdOut) + (stdErr == null ? "" : stdErr);
		throw new PIHscServerException("2970", new String[] { msg + "rc=" + err }, null);
	}

	/**
	 * Runs the command on the partition ("<lpar id>*<type-model>*<serial>"): its standard out
	 * ("stdOut", ":" where blank), standard error ("stdErr") and the command's return code as
	 * text ("cmdRc"); an RMC failure is thrown.
	 */
	public static Hashtable sendIOServerCommand_HT(String lparName, String command)
	throws PIHscServerException {
		if (lparName == null || lparName.indexOf('*') <= 0 || command == null || command.length() == 0)
			throwServerException(S_INVALID_LPAR, "", "", lparName);
		Hashtable rhash = null;
		try {
			rhash = PIHSCRMCClientFactory.getInstance(lparName.substring(lparName.indexOf('*') + 1))
					.createViosClient().rmcIOServerCmd(lparName, command);
		} catch (HSCException e) {
			throwServerException(S_IOCMD_FAILURE, "", e.getMessage(), lparName);
		}
		String stdOut = (String) rhash.get("Stdout");
		Integer rc = (Integer) rhash.get("Rc");
		if (rc.intValue() != 0)
			throwServerException(rc.intValue(), stdOut, (String) rhash.get("Stderr"), lparName);
		Hashtable output = new Hashtable();
		output.put("stdOut", (stdOut == null || stdOut.trim().length() == 0) ? ":" : stdOut);
		output.put("stdErr", rhash.get("Stderr"));
		output.put("cmdRc", "" + rhash.get("CmdRc"));
		return output;
	}
}
