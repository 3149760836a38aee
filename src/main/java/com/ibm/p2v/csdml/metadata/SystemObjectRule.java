package com.ibm.p2v.csdml.metadata;

import java.util.ArrayList;

/**
 * The rules of one SystemObject type, as a structure document states them: its properties,
 * children and references.
 */
public class SystemObjectRule {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private String _type = null;
	private Boolean _isAbstract = Boolean.FALSE;
	private float _svdCompatibilityVersion = -1;
	private ArrayList _properties = new ArrayList();
	private ArrayList _children = new ArrayList();
	private ArrayList _refs = new ArrayList();

	public String getType() { return _type; }
	public void setType(String value) { _type = value; }

	public void setIsAbstract(Boolean value) { _isAbstract = value; }

	public void setSVDCompatibilityVersion(float version) { _svdCompatibilityVersion = version; }

	public void addProperty(PropertyRule rule) { _properties.add(rule); }
	public void addChild(ChildRule rule) { _children.add(rule); }
	public void addRef(ReferenceRule rule) { _refs.add(rule); }
}
