/*
 * Describes one repository query. Each static factory sets a numeric query type and only the
 * selectors that type uses, leaving the rest null. The type codes match RHscSignal's REQUEST_TYPE
 * constants, for example 0 for matched ids and 9 for references. An optional property table can be
 * attached after creation with addProp and read back by name.
 */
package com.ibm.hsc.rep.client;

import java.util.Hashtable;

public class RQuery extends RRequest implements RQueryConstants
{
	static final long serialVersionUID = 110L;

	private String mAssoName;

	private Hashtable mPropHash = null;

	/**
	 * Stored as Object although every factory supplies an RClientObjectId; getObjectId returns it
	 * untyped.
	 */
	private Object mOid = null;

	private String mPropName = null;

	private String mRole = null;

	private String mResultRole = null;

	public static RQuery newQueryMatchedObjs(String nameSpace,
			String className)
	{
		RQuery req = new RQuery();
		req.mType = 1; // matched objects
		req.mNameSpace = nameSpace;
		req.mClassName = className;

		return req;

	}

	public static RQuery newQueryMatchedIds(String nameSpace,
			String className)
	{
		RQuery req = new RQuery();
		req.mType = 0; // matched ids
		req.mNameSpace = nameSpace;
		req.mClassName = className;

		return req;

	}

	/**
	 * Get-object queries name their target only by oid, so the class name stays null.
	 */
	public static RQuery newQueryGetObj(String nameSpace, RClientObjectId oid)
	{
		RQuery req = new RQuery();
		req.mType = 4; // get object
		req.mNameSpace = nameSpace;
		req.mOid = oid;

		return req;
	}

	public static RQuery newQueryGetProp(String nameSpace,
			RClientObjectId oid, String propName)
	{
		RQuery req = new RQuery();
		req.mType = 5; // get property
		req.mNameSpace = nameSpace;
		req.mOid = oid;
		req.mPropName = propName;

		return req;
	}

	/**
	 * This overload and the other shorter ones leave role and resultRole null.
	 */
	public static RQuery newQueryAssociatorNames(String nameSpace,
			String assoName, RClientObjectId oid)
	{
		RQuery req = new RQuery();
		req.mType = 6; // associator names
		req.mNameSpace = nameSpace;
		req.mAssoName = assoName;
		req.mOid = oid;

		return req;
	}

	public static RQuery newQueryAssociators(String nameSpace,
			String assoName, RClientObjectId oid)
	{
		RQuery req = new RQuery();
		req.mType = 7; // associators
		req.mNameSpace = nameSpace;
		req.mAssoName = assoName;
		req.mOid = oid;

		return req;
	}

	//with the role and resultRole parameters
	public static RQuery newQueryAssociatorNames(String nameSpace,
			String assoName, RClientObjectId oid, String role, String resultRole)
	{
		RQuery req = new RQuery();
		req.mType = 6; // associator names
		req.mNameSpace = nameSpace;
		req.mAssoName = assoName;
		req.mOid = oid;
		req.mRole = role;
		req.mResultRole = resultRole;

		return req;
	}

	public static RQuery newQueryAssociators(String nameSpace,
			String assoName, RClientObjectId oid, String role, String resultRole)
	{
		RQuery req = new RQuery();
		req.mType = 7; // associators
		req.mNameSpace = nameSpace;
		req.mAssoName = assoName;
		req.mOid = oid;
		req.mRole = role;
		req.mResultRole = resultRole;

		return req;
	}

	public static RQuery newQueryReferenceNames(String nameSpace,
			String assoName, RClientObjectId oid)
	{
		RQuery req = new RQuery();
		req.mType = 8; // reference names
		req.mNameSpace = nameSpace;
		req.mAssoName = assoName;
		req.mOid = oid;

		return req;
	}

	public static RQuery newQueryReferences(String nameSpace,
			String assoName, RClientObjectId oid)
	{
		RQuery req = new RQuery();
		req.mType = 9; // references
		req.mNameSpace = nameSpace;
		req.mAssoName = assoName;
		req.mOid = oid;

		return req;
	}

	//with the role parameter
	public static RQuery newQueryReferenceNames(String nameSpace,
			String assoName, RClientObjectId oid, String role)
	{
		RQuery req = new RQuery();
		req.mType = 8; // reference names
		req.mNameSpace = nameSpace;
		req.mAssoName = assoName;
		req.mOid = oid;
		req.mRole = role;

		return req;
	}

	public static RQuery newQueryReferences(String nameSpace,
			String assoName, RClientObjectId oid, String role)
	{
		RQuery req = new RQuery();
		req.mType = 9; // references
		req.mNameSpace = nameSpace;
		req.mAssoName = assoName;
		req.mOid = oid;
		req.mRole = role;

		return req;
	}

	/**
	 * The table is created on first use. Hashtable rejects null keys and values, so a null prop or
	 * obj throws NullPointerException.
	 */
	public void addProp(String prop, Object obj)
	{
		if (mPropHash == null)
			mPropHash = new Hashtable();

		mPropHash.put(prop, obj);
	}

	/**
	 * Does nothing when no property was ever added; the argument is used as the key to remove.
	 */
	public void removeProp(Object obj)
	{

		if (mPropHash != null)
			mPropHash.remove(obj);
	}

	public Object getProp(String propName)
	{
		Object prop = null;
		if (mPropHash != null) {
			prop = mPropHash.get(propName);
		}
		return prop;
	}

	/**
	 * Returns the live table, so changes made through it affect this query; it is null if addProp
	 * was never called.
	 */
	public Hashtable getPropHash()
	{
		return mPropHash;
	}

	public int getQueryType()
	{
		return mType;
	}

	public String getAssoName()
	{
		return mAssoName;
	}

	public Object getObjectId()
	{
		return mOid;
	}

	public String getPropName()
	{
		return mPropName;
	}

	public String getRole()
	{
		return mRole;
	}

	public String getResultRole()
	{
		return mResultRole;
	}

	/**
	 * Role, result role and the property table are left out of this text.
	 */
	public String toString()
	{
		String str = "RQuery: seq=" + mSeq + " type="
				+ mType + " nameSpace=" + mNameSpace
				+ " className=" + mClassName + " assoName=" + mAssoName
				+ " oid=" + mOid + " propName=" + mPropName;

		return str;
	}
}
