package com.ibm.hsc.rep.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;

/**
 * The id of a repository object as clients see it: namespace, class name
 * and the key property values by name. Ids are equal by these values.
 */
public class RClientObjectId implements Serializable
{
	static final long serialVersionUID = 110L;

	private String    mNameSpace;
	private String    mClassName;
	private Hashtable mKeys = new Hashtable();

	public RClientObjectId(String nameSpace, String className)
	{
		mNameSpace = nameSpace;
		mClassName = className;
	}

	public String getNameSpace()
	{
		return mNameSpace;
	}

	public String getClassName()
	{
		return mClassName;
	}

	/** A key without a value is not kept. */
	public void setKey(String keyName, Object value)
	{
		if (value == null) {
			mKeys.remove(keyName);
		} else {
			mKeys.put(keyName, value);
		}
	}

	public Object getKey(String keyName)
	{
		return mKeys.get(keyName);
	}

	/** The names of the keys. */
	public Enumeration getKeys()
	{
		return mKeys.keys();
	}

	public CIMObjectPath getCIMObjectPath()
	{
		CIMObjectPath cop = new CIMObjectPath(mClassName, mNameSpace);
		Enumeration en = mKeys.keys();
		while (en.hasMoreElements()) {
			String keyName = (String) en.nextElement();
			Object value = mKeys.get(keyName);
			if (value instanceof RClientObjectId) {
				value = ((RClientObjectId) value).getCIMObjectPath();
			}
			cop.addKey(keyName, new CIMValue(value));
		}
		return cop;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof RClientObjectId)) {
			return false;
		}
		RClientObjectId rid = (RClientObjectId) o;
		return mClassName.equalsIgnoreCase(rid.mClassName) && mKeys.equals(rid.mKeys)
			&& (mNameSpace == null ? rid.mNameSpace == null : mNameSpace.equals(rid.mNameSpace));
	}

	public int hashCode()
	{
		return mClassName.toLowerCase().hashCode() + mKeys.hashCode();
	}

	public String toString()
	{
		return mNameSpace + ":" + mClassName + mKeys;
	}
}
