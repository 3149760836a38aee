package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;

import java.io.PrintStream;

/**
 * This Command purges the Utilization history records.
 */
public class UtilizationPurge {

	private PrintStream output;

	public UtilizationPurge(boolean startFromMain) {

		if (startFromMain) {
			output = System.out;
		} else {
			output = ((ControllerThread) Thread.currentThread())
					.getOutputStream();
		}
	}

	public static void main(String[] args) {
		UtilizationPurge purge = new UtilizationPurge(true);
		int rc = purge.process(args);
		System.exit(rc);
	}

	public static int entryMethod(String[] args) {
		UtilizationPurge purge = new UtilizationPurge(false);
		return purge.process(args);
	}

	private int process(String[] args) {

		String hostName = "localhost";
		int rc = 0;
		String error = null;
		try {

			PIHSCClientObjectFactory clientObjectFactory = PIHSCClientObjectFactory
					.getInstance();

			PIHSCConsoleClient console = clientObjectFactory
					.createConsoleClient();

			if (args != null && args.length >= 1)
				console.UtilizationPurge(args[0]);
			else
				console.UtilizationPurge("");

		} catch (Exception e) {
			e.printStackTrace();
			error = e.getMessage();
			rc = 1;
		}

		if (rc == 0)
			output.print('\0');
		else
			output.print('\u0001');
		// the error's text after the status
		if (error != null)
			output.println(error);

		return rc;
	}

}
