package com.ibm.p2v.csdml.metadata;

/**
 * How many references of one reference type to objects of one type a SystemObject may hold, as a
 * structure document states it. A maxOccur of -1 is unbounded.
 */
public class ReferenceRule {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private String _type = null;
	private String _refType = null;
	private int _minOccur = 0;
	private int _maxOccur = -1;
	private float _svdCompatibility = -1;

	public void setType(String value) { _type = value; }
	public void setRefType(String value) { _refType = value; }
	public void setMinOccur(int value) { _minOccur = value; }
	public void setMaxOccur(int value) { _maxOccur = value; }
	public void setSVDCompatibility(float version) { _svdCompatibility = version; }
}
