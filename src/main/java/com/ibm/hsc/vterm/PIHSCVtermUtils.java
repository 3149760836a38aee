/*
 * Holds the fixed texts written to a partition's terminal session for open, close, connection and
 * failure events, and maps a single-byte signal to stopping, starting or restarting a logger's
 * output.
 */
package com.ibm.hsc.vterm;

/**
 * PIHSCVtermUtils: Utilities and constants for Virtual Term running as a plugin.
 *
 */
public class PIHSCVtermUtils {
	// description of constants
	/** VTY_INVALID_CONN: invalid connection */
	public static final String VTY_INVALID_CONN = "\r\n Received invalid connection information, operation cancelled. \r\n";
	/** VTY_ALREADY_OPEN: session already open ...*/
	public static final String VTY_ALREADY_OPEN = "\r\n A terminal session is already open for this partition. \r\n Only one open session is allowed for a partition. \r\n Exiting.... ";	
	/** VTY_OPEN_PENDING: open in progress */
	public static final String VTY_OPEN_PENDING = "\r\n Open in progress  \r\n ";	
	/**
	 * Sent by the retry thread, together with VTY_CONNECTION_FAILED_MORE, when its wait between
	 * state checks is interrupted.
	 */
	public static final String VTY_OPEN_FAIL = "\r\n Attempts to open the session failed. Please close the terminal " +
        "and retry the open at a later time. \r\n  If the problem persists, Please contact IBM support. \r\n ";    
	public static final String VTY_OPEN_COMPLETE = "\r\n Open Completed. \r\n  ";	
	public static final String VTY_NO_CONN = "\r\n The connection to the server is not available. \r\n";
	public static final String VTY_NO_LONGER_OPEN = "\r\n\r\n This session is no longer connected. Please close this window.\n\n\n ";
	/**
	 * Each open failure text gives one reason under its opening line, so the user can tell which
	 * case was hit.
	 */
	public static final String VTY_FAIL_NOT_AVAIL = "\r\n The open failed. \r\n   " +
        "-The state of the partition or managed server is not valid.\r\n";	
	public static final String VTY_FAIL_NO_ACCESS = "\r\n The open failed. \r\n   -Unauthorized access. \r\n ";
	public static final String VTY_FAIL_RESERVE = "\r\n The open failed. \r\n   " +
        "-The session is reserved for physical serial port communication. \r\n";
	public static final String VTY_FAIL_INTERNAL = "\r\n The open command failed. \r\n   " +
        "-Internal error, unable to send command to the managed system.\r\n";
	/**
	 * The only open failure text that lists several possible reasons rather than one.
	 */
	public static final String VTY_FAIL_UNKNOWN = "\r\n The open failed. \r\n   -The session may already be " +
        "open on another management console \r\n   -Disable Serial Over Lan (SOL) if the server is a blade or ITE  " +
        "\r\n   -The server may not be ready to accept connections. \r\n";	
	/**
	 * The close failure texts follow the same layout as the open ones, with one reason per text.
	 */
	public static final String VTY_CLOSE_FAIL_PHYP = "\r\n The close command failed. \r\n   " +
        "-The managed system rejected the close command. The system may be in an invalid state\r\n ";	
	public static final String VTY_CLOSE_RESERVE = "\r\n The close command failed. \r\n   -The session is " +
        "reserved for physical serial port communication. \r\n";
	public static final String VTY_CLOSE_INTERNAL = "\r\n The close command failed. \r\n   -Internal error, " +
        "unable to send command to the managed system.\r\n";
	/** VTY_ERR_COMMO: communication path error */
	public static final String VTY_ERR_COMMO = "\r\n Error in communication path to the partition \r\n";	
	/** VTY_SESSION_RETRY: lost connection, reconnecting */
	public static final String VTY_SESSION_RETRY = "\r\n Lost connection to the Managed System... \r\n Attempting to reconnect \r\n ";	
	/** VTY_FORCED_CLOSE: session forced closed */
	public static final String VTY_FORCED_CLOSE	= "\r\n\r\n\r\n This session was forced close by another user or HMC \r\n\n ";		
	/** VTY_NOT_CONNECTED: session no longer connected */
	public static final String VTY_NOT_CONNECTED  = "\r\n\r\n This session is no longer connected. Please close this window.\n\n\n ";		
	/** VTY_CONNECTION_CLOSED: connection closed */
	public static final String VTY_CONNECTION_CLOSED  = "\r\n Connection has closed \r\n";
	/**
	 * Sent by the retry thread when its open call returns zero.
	 */
	public static final String VTY_CONNECTION_MADE  = "\r\n The connection has been established \r\n Press enter key. \r\n";
	/**
	 * Same text as VTY_OPEN_FAIL; the retry thread sends it when the open call returns a negative
	 * value.
	 */
	public static final String VTY_CONNECTION_FAILED = "\r\n Attempts to open the session failed. Please close the terminal " +   
	"and retry the open at a later time. \r\n  If the problem persists, Please contact IBM support. \r\n ";
	/**
	 * States the rule the retry thread applies: it sends the open only once the managed system
	 * reports Standby or Operating.
	 */
	public static final String VTY_CONNECTION_FAILED_MORE = "\r\n The managed system must be in the Standby or Operating state " +
		"before the connection can be opened. \r\n ";    
	
  
	/** VTY_STOP_LOGGING: signal to stop logging output */
    private static final int VTY_STOP_LOGGING = 0x31;      // 1
	/** VTY_START_LOGGING: signal to start logging output */
    private static final int VTY_START_LOGGING = 0x32;     // 2
	/**VTY_RESTART_LOGGING: signal to restart logging output */
    private static final int VTY_RESTART_LOGGING = 0x33;  // 3
	
	/**
	 * Processing Signals 
	 */
	public int processVtySig(byte sig, VSerialPrintStream loggerFile)
	{
		// The logger is used before the switch, so it must not be null; a null logger throws
		// NullPointerException here.
		loggerFile.println("sig ="+sig);
		
		// The byte is widened to int for the switch, so a signal of 0x32 selects
		// VTY_START_LOGGING, while a byte such as 0x34 falls to default.
		switch(sig)
		{
			case VTY_STOP_LOGGING:
				loggerFile.println("VTY_STOP_LOGGING");
				// call the static method to stop logging
				loggerFile.stopLogging();
		    	break;
			case VTY_START_LOGGING:
				loggerFile.println("VTY_START_LOGGING");
				// call the static method to start logging
				loggerFile.startLogging();
		    	break;
			case VTY_RESTART_LOGGING:
				loggerFile.println("VTY_RESTART_LOGGING");
				// call the static method to restart the logger
				loggerFile.restartLogger();
		    	break;
			default:
				loggerFile.println("processVtySig : NOT FOUND!!");
			    // Unrecognised signals return 1; the three known ones break out and return 0 after
			    // their logger call.
			    return 0x01;   
		}   

		return 0x00;    
	}
}
