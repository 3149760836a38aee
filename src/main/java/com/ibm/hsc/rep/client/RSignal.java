/*
 * Builds and carries a signal request: a numeric signal id, a namespace, a class name and an
 * argument list, stored on top of the inherited request fields. The main method sends one such
 * signal to a server on localhost, taking the signal number and string arguments from the command
 * line.
 */
package com.ibm.hsc.rep.client;

import java.util.Vector;

public class RSignal extends RRequest
{
	static final long serialVersionUID = 110L;

	protected int    mSignalId;
    protected Vector mArguments;
    
    /**
     * The argument vector is stored as the same reference, not copied, so later changes by the
     * caller show in the signal.
     */
    public static RSignal createSignal(int sid, String nameSpace,
									   String className, Vector args)
    {
    	RSignal signal = new RSignal();
    	signal.mSignalId = sid;
		signal.mNameSpace = nameSpace;
		signal.mClassName = className;
		signal.mArguments = args;
		signal.mType = 100;
		return signal;
    }
      
    public int getSignalId()
    {
    	return mSignalId;
    }
    
    public Vector getArguments()
    {
    	return mArguments;
    }
    
    public String toString()
    {
    	String str = "RSignal: seq=" + mSeq + " type=" + mType + " nameSpace=" + mNameSpace +
             		 " className=" + mClassName + " signal=" + mSignalId + " args=" + mArguments;
		return str;
    }

    public static void main(String args[]) throws Exception     
    {
		if (args.length < 1) {
	     	System.err.println("Usage: RSignal sig_num [argument]...");           
			return;
		} 

		RConnection conn = new RConnection("localhost");
		conn.open();

		// A non-numeric first argument throws NumberFormatException out of main, after the
		// connection was opened.
		int sigNum = new Integer(args[0]).intValue();
        Vector sigArgs = new Vector();

		for (int i=1; i<args.length; i++) {
			sigArgs.add(args[i]);
		}
		
		// Every argument after the first is sent as a String, and the class name is left null.
		RSignal sigObj = RSignal.createSignal(sigNum, "root/ibmhscS1_0", null, sigArgs);
		conn.send(sigObj);
		conn.close();
	}
}
