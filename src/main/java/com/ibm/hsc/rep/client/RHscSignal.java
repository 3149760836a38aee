/*
 * Message that carries a numeric signal id and an argument list to the server, plus a command-line
 * entry point that sends one. It holds its own type, sequence, namespace and class name fields
 * instead of inheriting them. createSignal is the only code here that fills them.
 */
package com.ibm.hsc.rep.client;

import java.io.Serializable;
import java.util.Vector;

public class RHscSignal implements Serializable
{
    
    static final long serialVersionUID = 110L;
    
    protected int mSignalId;

    protected Vector mArguments;

	/**
	 * Values 0, 1 and 4 to 9 match the mType codes that RQuery's factories set, and 90 matches
	 * RCommand's service-event type.
	 */
	public final static int REQUEST_TYPE_MATCHED_IDS     = 0;

    public final static int REQUEST_TYPE_MATCHED_OBJS    = 1;

    public final static int REQUEST_TYPE_ENUM_IDS        = 2;

    public final static int REQUEST_TYPE_ENUM_OBJS       = 3;

    public final static int REQUEST_TYPE_GET_OBJ         = 4;

    public final static int REQUEST_TYPE_GET_PROP        = 5;

    public final static int REQUEST_TYPE_ASSOCIATOR_NAMES= 6;

    public final static int REQUEST_TYPE_ASSOCIATORS     = 7;

    public final static int REQUEST_TYPE_REFERENCE_NAMES = 8;

    public final static int REQUEST_TYPE_REFERENCES      = 9;

    public final static int REQUEST_TYPE_PEGASUS_API     = 90;

    public final static int REQUEST_TYPE_SIGNAL          = 100;

    /**
     * Always sets type 100, REQUEST_TYPE_SIGNAL; args is stored as given, not copied.
     */
    public static RHscSignal createSignal(int sid, String nameSpace, String className, Vector args)
    {

        RHscSignal signal = new RHscSignal();
        signal.mSignalId    = sid;
        signal.mNameSpace  = nameSpace;
        signal.mClassName  = className;
        signal.mArguments  = args;
        signal.mType       = 100;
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
        return "RHscSignal: seq="+mSeq+" type="+mType+" nameSpace="+mNameSpace+" className="+mClassName+" signal="+mSignalId+" args="+mArguments;
    }

	/**
	 * The connection is opened before the arguments are parsed. Running with "7 on off" connects
	 * to localhost, sends signal 7 with arguments ["on", "off"], and waits in send for the
	 * server's RResult before closing.
	 */
	public static void main(String[] args) throws Exception
	{
        RHscSignal sigObj = null;
	
		if (args.length < 1)
        {
			System.err.println("Usage: RHscSignal sig_num [argument]...");
			return;
		}

        RConnection conn = new RConnection("localhost");
        conn.open();
		int i;
		int sigNum = new Integer(args[0]).intValue();
		Vector sigArgs = new Vector();
		for (i=1; i<args.length; i++) sigArgs.add(args[i]);

        sigObj = RHscSignal.createSignal(sigNum, "root/ibmhscS1_0", null, sigArgs);

        conn.send(sigObj);

        conn.close();
		
	}//main

    public static int ReqSeqNum = 0;

    protected int mType;

    protected int mSeq;

    protected String mNameSpace;

    protected String mClassName;

    public String getNameSpace()
    {
        return mNameSpace;
    }

    public String getClassName()
    {
        return mClassName;
    }

    public int getSeqNum()
    {
        return mSeq;
    }

    public int getRequestType()
    {
        return mType;
    }
    
}
