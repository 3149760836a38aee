package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrustSysKeyChange extends CommandImpl {

	/*
	 * The TrustSysKeyChangeHelper class does most of the work. Most of the
	 * methods of this class route to the helper class.
	 */
	private TrustSysKeyChangeHelper helper = null;

	TrustSysKeyChangeHelper getHelper() {
		return helper;
	}

	void setHelper(TrustSysKeyChangeHelper helper) {
		this.helper = helper;
	}

	/**
	 * Constructor
	 * @param theCECClient
	 * @param out
	 * @param writeStatus
	 */
	private TrustSysKeyChange(PIHSCCECClient theCECClient, PrintStream out,
			boolean writeStatus) {

		helper = new TrustSysKeyChangeHelper();
		helper.setM_CECClient(theCECClient);
		helper.setM_outStream(out);
		helper.setM_writeStatus(writeStatus);
	}

	/**
	 * Common help for command
	 * @param out
	 * @param status
	 */
	public static void printHelp(PrintStream out, boolean status) {
		if (status) {
			out.print('\0');
		}
		out
				.println(HSCResourceBundleUtil
						.getMessage(
								"PIHscCmdLineBundle",
								"CHTRUSTSYSKEY_HELP"));
	}

	/**
	 * Entry point from the command router. This method routes the call to
	 * the helper class.
	 * 
	 * @param theClient
	 *            (connected CEC client)
	 * @param theArgs
	 *            (command name & arguments)
	 * @param out
	 *            (output stream)
	 * @param writeStatus
	 * 
	 */
	public static int callCommandFromRouter(PIHSCCECClient theClient,
			String[] theArgs, PrintStream out, boolean writeStatus) {
		int rc = 0;

		List parmList = new ArrayList(theArgs.length);
		TrustSysKeyChange vtsKeyChange = new TrustSysKeyChange(theClient, out,
				writeStatus);

		vtsKeyChange.getHelper().setM_commandName(theArgs[0]);

		try {
			// Parse Parameters.
			// Leave original for WUI permission invocation if necessary.

			for (int i = 1; i < theArgs.length; i++)
				parmList.add(theArgs[i]);

			HashMap parms = com.ibm.hsc.command.PIHMCCommandUtils
					.parseParameters(parmList, vtsKeyChange.getHelper()
							.getS_validParms());

			// Map parameters into the helper's fields.
			vtsKeyChange.getHelper().mapParameters(parms);

			vtsKeyChange.getHelper().performCommand();

			if (writeStatus) {
				out.print('\u0000');
				writeStatus = false;
			}

		} // end try
		catch (PIHscClientException exception) {
			if (writeStatus) {
				out.print('\u0001');
				writeStatus = false;
			}
			exception.printStackTrace(System.out);

			if ("8000".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else if ("350B".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else {
				String msg = exception.getMessage();
				if (null == msg || 0 == msg.length()) {
					msg = HSCResourceBundleUtil
							.getMessage("HSCExceptionBundle", "8016");
				}
				out.println(msg);
			}
			rc = 1;
		} // end catch PIHscClientException
		catch (Exception e) {
			if (writeStatus) {
				out.print('\u0001');
				writeStatus = false;
			}
			e.printStackTrace(System.out);
			String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
					"8016");
			out.println(msg);

			rc = 1;
		} // end catch exception

		return rc;
	}
}
