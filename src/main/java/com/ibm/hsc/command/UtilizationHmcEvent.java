/*
 * Passes a utilization event to the console client and reports the outcome as one status
 * character, 0 for success and 1 for failure, followed by the exception message if one was raised.
 * Arguments are the event type, then an optional new time and old time, each defaulting to 0.
 * Started from main, it writes to System.out and exits with the code; started from entryMethod, it
 * writes to the controller thread's stream.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;

import java.io.PrintStream;

/**
 * This Command passes an HMC event that modifies the utilization records
 * to the console client.
 * 
 */
public class UtilizationHmcEvent {

	private static final char GOOD_STATUS = (char) 0;

	private static final char ERROR_STATUS = (char) 1;

	private boolean writeStatus;

	private PrintStream output;

	public UtilizationHmcEvent(boolean startFromMain) {

		if (startFromMain) {
			writeStatus = false;
			output = System.out;
		} else {
			writeStatus = true;
			// Requires the calling thread to be a ControllerThread, otherwise the cast fails.
			output = ((ControllerThread) Thread.currentThread())
					.getOutputStream();
		}
	}

	public static void main(String[] args) {
		UtilizationHmcEvent coll = new UtilizationHmcEvent(true);
		int rc = coll.process(args);
		System.exit(rc);
	}

	public static int entryMethod(String[] args) {
		UtilizationHmcEvent coll = new UtilizationHmcEvent(false);
		return coll.process(args);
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

			// No arguments gives status 1 with no message.
			if(args != null && args.length >= 1 )
			{
				// A non-numeric argument throws here and is caught below, so it gives status 1
				// with the parse error's message.
				short eventType = Short.parseShort(args[0]);
				long newTime=0;
				long oldTime=0;
				if( args.length >= 2)
					newTime = Long.parseLong(args[1]);
				
				if( args.length >= 3)
					oldTime = Long.parseLong(args[2]);

				console.UtilizationHmcEvent(eventType,newTime,oldTime);	
			} else {
				rc = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			error = e.getMessage();
			rc = 1;
		}

		if (rc == 0)
			output.print(GOOD_STATUS);
		else
			output.print(ERROR_STATUS);
		// the error's text after the status
		if (error != null)
			output.println(error);

		return rc;
	}

}
