package com.ibm.p2v.csdml.metadata;

/**
 * How many children of one type a SystemObject may have, as a structure document states it.
 * A maxOccur of -1 is unbounded.
 */
public class ChildRule {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private String _type = null;
	private int _minOccur = 0;
	private int _maxOccur = -1;

	public void setType(String value) { _type = value; }
	public void setMinOccur(int value) { _minOccur = value; }
	public void setMaxOccur(int value) { _maxOccur = value; }
}
