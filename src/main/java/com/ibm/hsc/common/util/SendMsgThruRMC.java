package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CuException;

import java.io.File;
import java.util.Hashtable;

/**
 * This class sends messageids to a node in the specified server.
 */
public class SendMsgThruRMC extends java.lang.Thread
{
	/** Name of the CEC to send the message to. */
	String _cecName;
	
	/** Name of the lpar to send the message to. */
	String _lparName;
	
	/** Message Id to send to the node. */
	int _messageID;
	
	/** Message parameters. */
	String[] _params;
	
	/** Debug level of the program running in the node */
	int _debugLevel;
	
	/** Timeout value. */
	int _timeout;
	
	/**
	* Creates a new SendMsgThruRMC object.
	*
	* @param cecName
	* @param lparName
	* @param messageID
	* @param params
	* @param debugLevel
	* @param timeout
	*/
	public SendMsgThruRMC( String cecName, String lparName, int messageID, String[] params, int debugLevel,
		int timeout )
	{
		_cecName   = cecName;
		_lparName  = lparName;
		_messageID = messageID;
		_params    = params;
		_debugLevel = debugLevel;
		_timeout   = timeout;
	} //SendMsgThruRMC
	
	/*
	 *    Invoke Action on the RMC system type object, via the invokeAction()
	 *    method.
	 */
        public void run ()
 	{
                String cmd=null;
		// Behavior for invokeAction()
		final String actionName = "DLParCommand";
		//
		final CtStructuredData msgInParams = new CtStructuredData( new CtDataType[ 6 ] );

		McClassActionRsp [] classActionResponses = null;

		/*
		 *    Holding array for the data returned by class actions
		 */
		CtStructuredData  [] msgCommandResponses         = null;
		CtStructuredData         msgCommandOutParams     = null;
		Hashtable returnHash = null;
		String fileName = "/tmp/"+_lparName;
		File rmcLparIdFile = new File(fileName);
		// _lparName must contain '*'. Only the text before it is the partition name; without '*',
		// substring(0, -1) throws before the try block is reached.
		String lparName = new String( _lparName.substring(0, _lparName.indexOf('*')));
		String padString = "000";
		// When /tmp/<_lparName> exists, names of up to 3 characters are left-padded with zeros to
		// 3, so "7" becomes "007".
		if (rmcLparIdFile.exists() && lparName.length() <= 3) {
			lparName = padString.substring(0,padString.length() - lparName.length())+ lparName;
		}

		try
		{
			// _cecName holds two fields split at the first '*': the text before it goes to slot 0
			// and the text after it to slot 1.
			msgInParams.setData(0, new CtString (_cecName.substring(0,_cecName.indexOf('*'))) );
			msgInParams.setData(1, new CtString (_cecName.substring(_cecName.indexOf('*')+1)) );
			msgInParams.setData(2, new CtString (lparName) );
			// Only the first parameter is used, appended directly after the id with no separator:
			// id 12 with "ab" gives "CUoDmsg 12ab".
			if ((_params == null) || (_params.length == 0))
				cmd = "CUoDmsg "+_messageID;
			else
				cmd = "CUoDmsg "+_messageID+_params[0];
                        msgInParams.setData(3, new CtString (cmd));
                        msgInParams.setData(4, new CtInt32 (_debugLevel));
                        msgInParams.setData(5, new CtString ("C"));


			/*
			 * Perform the class action
			 */
			classActionResponses =
				LparCmdRMSessionMgr.getLparCmdRMSession( ).invokeAction( actionName, null, msgInParams );

			if ( classActionResponses != null )
			{
				msgCommandResponses = classActionResponses[0].getData();
				if ( msgCommandResponses != null )
					msgCommandOutParams = msgCommandResponses[0];
			}
		}
		catch ( CuException cue )
		{
			HMCLogger.info("acomutlL", "Exception: ", cue );
		}
		catch ( Throwable t )
		{
			HMCLogger.info("acomutlL", "Exception: ", t );
		}
		finally
		{
			// The session is invalidated after every run, whether the action succeeded or threw.
			LparCmdRMSessionMgr.invalidateLparCmdRMSession( );
		}

	} //run
	/**
	* main.
	*
	* @param args
	*/
	public static void main( String[] args )
	{
		try
		{
			// Argument layout: cec, lpar, message id, parameter count n, the n parameters, debug
			// level, timeout. A missing or non-numeric entry is logged and no thread is started.
			int numParams = Integer.parseInt( args[ 3 ] );
			String[] params = new String[ numParams ];
			for( int i = 0; i < numParams; i++ )
			{
				params[ i ] = args[ 4 + i ];
			}
			SendMsgThruRMC t =
				new SendMsgThruRMC( args[ 0 ], args[ 1 ], Integer.parseInt( args[ 2 ] ), params,
					Integer.parseInt( args[ ( 4 + numParams ) ] ),
					Integer.parseInt( args[ ( 4 + numParams + 1 ) ] ) );
			t.start( );
		}
		catch( Throwable t )
		{
			HMCLogger.info("acomutlL", "Exception: ", t );
		}
	} //main
} //end-of-class.SendMsgThruRMC
