package com.ibm.hsc.rep.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMClient;

/**
 * A repository object as clients see it: namespace, class name, the property
 * values by name (properties without a value are not kept) and the names of
 * the key properties.
 */
public class RClientObject implements Serializable, Cloneable
{
	static final long serialVersionUID = 110L;

	private String    mNameSpace;
	private String    mClassName;
	private Hashtable mProps = new Hashtable();
	private Vector    mKeyNames = new Vector();

	public RClientObject()
	{
	}

	public RClientObject(String nameSpace, String className)
	{
		mNameSpace = nameSpace;
		mClassName = className;
	}

	public String getClassName()
	{
		return mClassName;
	}

	public void addKeyName(String keyName)
	{
		if (!mKeyNames.contains(keyName)) {
			mKeyNames.addElement(keyName);
		}
	}

	/** The id made of the values of the key properties. */
	public RClientObjectId getObjectId()
	{
		RClientObjectId rid = new RClientObjectId(mNameSpace, mClassName);
		for (int i = 0; i < mKeyNames.size(); i++) {
			String keyName = (String) mKeyNames.elementAt(i);
			rid.setKey(keyName, mProps.get(keyName));
		}
		return rid;
	}

	public Object getProperty(String propName)
	{
		return mProps.get(propName);
	}

	public void setProperty(String propName, Object value)
	{
		if (value == null) {
			mProps.remove(propName);
		} else {
			mProps.put(propName, value);
		}
	}

	public Enumeration getAllPropertyNames()
	{
		return mProps.keys();
	}

	public Hashtable getAllProperties()
	{
		return mProps;
	}

	/** The values of this object's properties that differ in other (see RClientHelper). */
	public Hashtable getChangedProperties(RClientObject other, boolean convert)
	{
		return RClientHelper.getInstance().getChangedProperties(this, other, convert);
	}

	/** This object as an instance of its class on the CIM server of cc. */
	public CIMInstance getCIMInstance(CIMClient cc) throws CIMException
	{
		CIMClass cimClass = cc.getClass(new CIMObjectPath(mClassName, mNameSpace), false);
		CIMInstance cimInst = cimClass.newInstance();
		Vector propVec = cimInst.getProperties();
		for (int i = 0; i < propVec.size(); i++) {
			CIMProperty prop = (CIMProperty) propVec.elementAt(i);
			Object value = mProps.get(prop.getName());
			if (value instanceof RClientObjectId) {
				value = ((RClientObjectId) value).getCIMObjectPath();
			}
			prop.setValue((value == null) ? null : new CIMValue(value, prop.getType()));
		}
		return cimInst;
	}

	/** A copy with its own property table. */
	public Object clone()
	{
		RClientObject copy = new RClientObject(mNameSpace, mClassName);
		copy.mProps.putAll(mProps);
		copy.mKeyNames.addAll(mKeyNames);
		return copy;
	}

	public String toString()
	{
		return "RClientObject: " + mNameSpace + ":" + mClassName + mProps;
	}
}
