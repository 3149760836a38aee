package com.ibm.hsc.common.util;

import com.ibm.websm.etc.EExec;
import com.ibm.websm.etc.EExecResult;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 <code>ExecuteBackgroundCmd</code> issues a command running as a thread.
 It allows listeners to register to be notified of when the result
 of an asynchronous command has completed.
 */

public class ExecuteBackgroundCmd extends Thread {

	private  final static String TRACE_MASKD = "JISCCMDD";
	private  final static String TRACE_MASKF = "JISCCMDF";
	private  final static String TRACE_MASKT = "JISCCMDT";

	private String cmd = null;
	private Hashtable listeners = null;

	/**
	  Constructor.
	 */
	public ExecuteBackgroundCmd(String cmd) {
		this.cmd = cmd;
		listeners = new Hashtable();
	}

	/**
	 This method is the thread's run loop and executes the thread.
	 */
	@Override
	public void run() {
		EExecResult execResult = null;

		if (Trace.LEVEL >= 3) 
		{
			Trace.trace(TRACE_MASKD, "Issuing command: " + cmd);
		}
		
		notifyListeners();

		execResult = EExec.Exec(cmd);

     	if ((execResult.rc != 0) && (Trace.LEVEL >= 2)) 
     	{
     		Trace.trace(TRACE_MASKF, "Command " + cmd + " failed with a rc of " + execResult.rc + ".");
     	}
     		 
		notifyListeners(execResult.rc);
	}

	/**
	  Register a listener.
	  
	  @param   listener Implementation of ExecuteBackgroundCmdListener.
	  @param   token An identifier associated with the listener.
	 */
	public void addListener(ExecuteBackgroundCmdListener listener, Object token) {
		listeners.put(listener, token);
	}

	/**
	  De-register a listener.
	  @param   listener Implementation of ExecuteBackgroundCmdListener.
	 */
	public void removeListener(ExecuteBackgroundCmdListener listener) {
		listeners.remove(listener);
	}

	/*
	  Notify all listeners when:
	  
	  1. Command is initiated
	 */
	private void notifyListeners() {
		ExecuteBackgroundCmdListener listener = null;
		Object token = null;
		
		for (Enumeration e = listeners.keys(); e.hasMoreElements();) {
			listener = (ExecuteBackgroundCmdListener)(e.nextElement());
			token = listeners.get(listener);
			listener.callInitiated(this, token);
		}
	}

	/*
	  Notify all listeners when:
	 2. Command completes, with its return code.
	 */
	private void notifyListeners(int result) {
		ExecuteBackgroundCmdListener listener = null;
		Object token = null;
		
		for (Enumeration e = listeners.keys(); e.hasMoreElements();) {
			listener = (ExecuteBackgroundCmdListener)(e.nextElement());
			token = listeners.get(listener);
			listener.callCompleted(this, token, result);
		}
	}

	/*
	  Notify all listeners when:
	 3.  Command throws an exception.
	 */
	private void notifyListeners(Throwable throwable) {
		ExecuteBackgroundCmdListener listener = null;
		Object token = null;
		
		for (Enumeration e = listeners.keys(); e.hasMoreElements();) {
			listener = (ExecuteBackgroundCmdListener)(e.nextElement());
			token = listeners.get(listener);
			listener.callThrowable(this, token, throwable);
		}
	}

}
