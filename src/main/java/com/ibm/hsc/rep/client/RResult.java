/*
 * Reply the server sends for one request: a sequence number, the request type and an untyped
 * return value that callers cast, for example to Vector or RClientObject.
 */
package com.ibm.hsc.rep.client;

import java.io.Serializable;

public class RResult implements Serializable 
{

	static final long serialVersionUID = 110L;

	private int mSeq;

	/**
	 * Stays 0 until setRetVal is called.
	 */
	private int mType = 0;

	private Object mRetVal = null;

	public void setSeqNum(int seq) 
	{
		mSeq = seq;
	}

	public void setRetVal(int query_type, Object retVal) 
	{
		mRetVal = retVal;
		mType = query_type;
	}

	public Object getRetVal() 
	{
		return mRetVal;
	}

	public String toString() 
	{
		StringBuffer s = new StringBuffer();
		s.append("RResult: seq="); 
		s.append(mSeq); 
		s.append(" type="); 
		s.append(mType); 
		s.append(" retVal="); 
		s.append(mRetVal);

		return s.toString();
	}
}
