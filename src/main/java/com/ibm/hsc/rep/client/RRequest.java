package com.ibm.hsc.rep.client;

import java.io.Serializable;

/**
 * A request sent to RxServer: its type, sequence number, namespace and class.
 */
public abstract class RRequest implements Serializable
{
	static final long serialVersionUID = 110L;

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
