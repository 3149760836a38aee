package com.ibm.p2v.csdml.metadata;

import java.util.ArrayList;

/**
 * The rule of one Property of a SystemObject, as a structure document states it.
 * Lengths and maxValues of -1 are unbounded.
 */
public class PropertyRule {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private String _name = null;
	private String _type = "xsd:string";
	private int _minOccurs = 1;
	private int _minValues = 1;
	private int _maxValues = 1;
	private int _minLength = 0;
	private int _maxLength = -1;
	private Object _minValue = null;
	private Object _maxValue = null;
	private ArrayList _valueEnum = null;
	private float _svdCompatibility = -1;

	public String get_name() { return _name; }
	public void set_name(String value) { _name = value; }

	public String get_type() { return _type; }
	public void set_type(String value) { _type = value; }

	public void set_minOccurs(int value) { _minOccurs = value; }

	public int get_minValues() { return _minValues; }
	public void set_minValues(int value) { _minValues = value; }

	public int get_maxValues() { return _maxValues; }
	public void set_maxValues(int value) { _maxValues = value; }

	public int get_minLength() { return _minLength; }
	public void set_minLength(int value) { _minLength = value; }

	public int get_maxLength() { return _maxLength; }
	public void set_maxLength(int value) { _maxLength = value; }

	public Object get_minValue() { return _minValue; }
	public void set_minValue(Object value) { _minValue = value; }

	public Object get_maxValue() { return _maxValue; }
	public void set_maxValue(Object value) { _maxValue = value; }

	public void set_valueEnum(ArrayList values) { _valueEnum = values; }

	public void setSVDCompatibility(float version) { _svdCompatibility = version; }
}
