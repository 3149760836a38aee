package com.ibm.hsc.rep;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * A class of a repository namespace: its properties (name and data type
 * code, a code above 1000 being a reference to class code - 1000), the
 * positions of its key properties, its links to other classes through
 * association classes, and the objects stored under it.
 */
public class RClass
{
	private String    mNameSpaceId;
	private int       mClassId;
	private String    mClassName;
	private int       mSuperClassId = -1;
	private int[]     mSubClassIds = null;
	private boolean   mAssociation;
	private Vector    mPropNames = new Vector();
	private Vector    mPropTypes = new Vector();
	private Vector    mKeyPos = new Vector();
	private Hashtable mPropIndex = new Hashtable();
	private Vector    mLinks = new Vector();
	private LinkedHashMap mObjects = new LinkedHashMap();

	RClass(String nameSpaceId, int classId, String className, boolean association)
	{
		mNameSpaceId = nameSpaceId;
		mClassId = classId;
		mClassName = className;
		mAssociation = association;
	}

	void addProperty(String name, int type, boolean key)
	{
		if (key) {
			mKeyPos.addElement(Integer.valueOf(mPropNames.size()));
		}
		mPropIndex.put(name.toLowerCase(), Integer.valueOf(mPropNames.size()));
		mPropNames.addElement(name);
		mPropTypes.addElement(Integer.valueOf(type));
	}

	void setSuperClassId(int superClassId)
	{
		mSuperClassId = superClassId;
	}

	void addSubClassId(int subClassId)
	{
		int n = (mSubClassIds == null) ? 0 : mSubClassIds.length;
		int[] ids = new int[n + 1];
		for (int i = 0; i < n; i++) {
			ids[i] = mSubClassIds[i];
		}
		ids[n] = subClassId;
		mSubClassIds = ids;
	}

	void addLink(RLink link)
	{
		mLinks.addElement(link);
	}

	public String getNameSpaceId()
	{
		return mNameSpaceId;
	}

	public int getClassId()
	{
		return mClassId;
	}

	public String getClassName()
	{
		return mClassName;
	}

	/** The id of the super class, -1 when there is none. */
	public int getSuperClassId()
	{
		return mSuperClassId;
	}

	/** The ids of the direct subclasses, null when there are none. */
	public int[] getSubClassIds()
	{
		return mSubClassIds;
	}

	public boolean isAssociation()
	{
		return mAssociation;
	}

	public int getNumOfProps()
	{
		return mPropNames.size();
	}

	public String getPropName(int index)
	{
		return (String) mPropNames.elementAt(index);
	}

	public int getPropType(int index)
	{
		return ((Integer) mPropTypes.elementAt(index)).intValue();
	}

	/** The position of a property, whatever the case of its name. */
	public int getPropIndex(String propName) throws RException
	{
		Integer index = (propName == null) ? null : (Integer) mPropIndex.get(propName.toLowerCase());
		if (index == null) {
			throw new RException("R_ERR_INVALID_PARAMETER");
		}
		return index.intValue();
	}

	public int getNumOfKeys()
	{
		return mKeyPos.size();
	}

	/** The property position of the i-th key. */
	public int getKeyPos(int keyIndex)
	{
		return ((Integer) mKeyPos.elementAt(keyIndex)).intValue();
	}

	/** The ids (Integer) of the links of this class through the association class assoClassId. */
	public Vector getAllLinkIds(int assoClassId)
	{
		Vector ids = new Vector();
		for (int i = 0; i < mLinks.size(); i++) {
			RLink link = (RLink) mLinks.elementAt(i);
			if (link.getAssoClassId() == assoClassId) {
				ids.addElement(Integer.valueOf(link.getLinkId()));
			}
		}
		return ids;
	}

	RLink getLink(int linkId) throws RException
	{
		for (int i = 0; i < mLinks.size(); i++) {
			RLink link = (RLink) mLinks.elementAt(i);
			if (link.getLinkId() == linkId) {
				return link;
			}
		}
		throw new RException("R_ERR_NOT_FOUND");
	}

	Vector getLinks()
	{
		return mLinks;
	}

	public synchronized Enumeration enumObjects()
	{
		return new Vector(mObjects.values()).elements();
	}

	public synchronized Enumeration enumObjectIds()
	{
		return new Vector(mObjects.keySet()).elements();
	}

	synchronized RObject getObject(RObjectId oid)
	{
		RObject obj = (RObject) mObjects.get(oid);
		// an association that the object managers made stands as the link of its two ends only
		if (obj == null && isAssociation()) {
			try {
				obj = new RObject(oid);
				obj = obj.isLinked() ? obj : null;
			} catch (RException e) {
				obj = null;
			}
		}
		return obj;
	}

	synchronized void addObject(RObject obj) throws RException
	{
		RObjectId oid = obj.getObjectId();
		if (mObjects.containsKey(oid)) {
			throw new RException("R_ERR_ALREADY_EXISTS");
		}
		mObjects.put(oid, obj);
	}

	synchronized boolean removeObject(RObjectId oid)
	{
		return mObjects.remove(oid) != null;
	}

	public String toString()
	{
		return mClassName + "(" + mClassId + ")";
	}
}
