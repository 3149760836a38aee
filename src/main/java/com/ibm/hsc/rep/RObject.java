package com.ibm.hsc.rep;

import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RQueryConstants;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An object of a repository class: one value per property of its class.
 * An object belongs to the repository once addInstance is called; its
 * associations are kept by the links of its class. An object leaves the
 * process as an RClientObject.
 */
public class RObject implements Serializable, Cloneable
{
	static final long serialVersionUID = 110L;

	private String   mNameSpaceId;
	private RClass   mClass;
	private Object[] mValues;

	public RObject(String nameSpaceId, RClass rcls)
	{
		mNameSpaceId = nameSpaceId;
		mClass = rcls;
		mValues = new Object[rcls.getNumOfProps()];
	}

	public RObject(String nameSpaceId, int classId) throws RException
	{
		this(nameSpaceId, RNameSpace.getInstance(nameSpaceId).getRClass(classId));
	}

	/** A new object with the key values of oid. */
	public RObject(RObjectId oid) throws RException
	{
		this(oid.getNameSpaceId(), oid.getClassId());
		for (int i = 0; i < oid.getNumOfKeys(); i++) {
			mValues[mClass.getKeyPos(i)] = oid.getKeyValue(i);
		}
	}

	public RClass getRClass()
	{
		return mClass;
	}

	public String getNameSpaceId()
	{
		return mNameSpaceId;
	}

	public RObjectId getObjectId()
	{
		RObjectId oid = new RObjectId(mNameSpaceId, mClass.getClassId());
		for (int i = 0; i < mClass.getNumOfKeys(); i++) {
			oid.setKeyValue(i, mValues[mClass.getKeyPos(i)]);
		}
		return oid;
	}

	public Object getProperty(String propName) throws RException
	{
		return mValues[mClass.getPropIndex(propName)];
	}

	public Object getProperty(int index) throws RException
	{
		return mValues[index];
	}

	/** Sets a property; true when its value changed. */
	public boolean setProperty(String propName, Object value) throws RException
	{
		return setProperty(mClass.getPropIndex(propName), value);
	}

	public boolean setProperty(int index, Object value)
	{
		boolean changed = (value == null) ? mValues[index] != null : !value.equals(mValues[index]);
		mValues[index] = value;
		return changed;
	}

	/** The property values by name; properties without a value are left out. */
	public Hashtable getProperties()
	{
		Hashtable props = new Hashtable();
		for (int i = 0; i < mValues.length; i++) {
			if (mValues[i] != null) {
				props.put(mClass.getPropName(i), mValues[i]);
			}
		}
		return props;
	}

	/** Stores this object in the repository; R_ERR_ALREADY_EXISTS if an object has its id. */
	public void addInstance() throws RException
	{
		mClass.addObject(this);
		// an association object links the two objects it names
		RObjectId[] ends = associationEnds();
		if (ends != null) {
			new RObject(ends[0]).addAssociation(mClass.getClassId(), ends[1]);
		}
	}

	// the two objects an association object names, null for other objects
	private RObjectId[] associationEnds()
	{
		Vector ends = new Vector();
		for (int i = 0; mClass.isAssociation() && i < mValues.length; i++) {
			if (mValues[i] instanceof RObjectId) {
				ends.addElement(mValues[i]);
			}
		}
		return (ends.size() == 2) ? new RObjectId[] {(RObjectId) ends.elementAt(0), (RObjectId) ends.elementAt(1)} : null;
	}

	// an association object whose two ends are linked
	boolean isLinked() throws RException
	{
		RObjectId[] ends = associationEnds();
		return ends != null && new RObject(ends[0]).hasAssociation(mClass.getClassId(), ends[1]);
	}

	/** Removes this object and its associations from the repository. */
	public void deleteInstance() throws RException
	{
		RObjectId oid = getObjectId();
		if (!mClass.removeObject(oid) && !isLinked()) {
			throw new RException("R_ERR_NOT_FOUND");
		}
		Vector links = mClass.getLinks();
		for (int i = 0; i < links.size(); i++) {
			((RLink) links.elementAt(i)).remove(oid, null);
		}
		RObjectId[] ends = associationEnds();
		if (ends != null) {
			new RObject(ends[0]).linkTo(mClass.getClassId(), ends[1]).remove(ends[0], ends[1]);
		}
	}

	// the link of this object's class through association assoClassId to the class of oid
	private RLink linkTo(int assoClassId, RObjectId oid) throws RException
	{
		Vector ids = mClass.getAllLinkIds(assoClassId);
		for (int i = 0; i < ids.size(); i++) {
			RLink link = mClass.getLink(((Integer) ids.elementAt(i)).intValue());
			if (link.getOtherClassId(mClass.getClassId()) == oid.getClassId()) {
				return link;
			}
		}
		throw new RException("R_ERR_NOT_FOUND");
	}

	public void addAssociation(int assoClassId, RObjectId oid) throws RException
	{
		linkTo(assoClassId, oid).add(getObjectId(), oid);
	}

	/** The short name of addAssociation that the object managers use. */
	public void addAsso(int assoClassId, RObjectId oid) throws RException
	{
		addAssociation(assoClassId, oid);
	}

	public void deleteAssociation(int assoClassId, RObjectId oid) throws RException
	{
		linkTo(assoClassId, oid).remove(getObjectId(), oid);
	}

	public void deleteAssociations(int assoClassId) throws RException
	{
		Vector ids = mClass.getAllLinkIds(assoClassId);
		for (int i = 0; i < ids.size(); i++) {
			mClass.getLink(((Integer) ids.elementAt(i)).intValue()).remove(getObjectId(), null);
		}
	}

	public boolean hasAssociation(int assoClassId) throws RException
	{
		return associatorNames(assoClassId).size() > 0;
	}

	public boolean hasAssociation(int assoClassId, RObjectId oid) throws RException
	{
		return associatorNames(assoClassId).contains(oid);
	}

	public Vector associatorNamesByLink(int linkId) throws RException
	{
		return mClass.getLink(linkId).getOtherEnds(getObjectId());
	}

	/** The stored objects at the other end of the link; ids without a stored object are skipped. */
	public Vector associatorsByLink(int linkId) throws RException
	{
		Vector objs = new Vector();
		Enumeration en = associatorNamesByLink(linkId).elements();
		while (en.hasMoreElements()) {
			RObject obj = ((RObjectId) en.nextElement()).getObject();
			if (obj != null) {
				objs.addElement(obj);
			}
		}
		return objs;
	}

	/** The association objects of the link: the association class with both ends set. */
	public Vector referencesByLink(int linkId) throws RException
	{
		RLink link = mClass.getLink(linkId);
		RObjectId oid = getObjectId();
		Vector refs = new Vector();
		Enumeration en = link.getOtherEnds(oid).elements();
		while (en.hasMoreElements()) {
			RObject ref = new RObject(mNameSpaceId, link.getAssoClassId());
			ref.setProperty(link.getRole(mClass.getClassId(), false), oid);
			ref.setProperty(link.getRole(mClass.getClassId(), true), en.nextElement());
			refs.addElement(ref);
		}
		return refs;
	}

	public Vector referenceNamesByLink(int linkId) throws RException
	{
		Vector names = new Vector();
		Enumeration en = referencesByLink(linkId).elements();
		while (en.hasMoreElements()) {
			names.addElement(((RObject) en.nextElement()).getObjectId());
		}
		return names;
	}

	// the results over every link of this object's class through the association class
	private Vector byAssociation(int assoClassId, int queryType) throws RException
	{
		Vector ids = mClass.getAllLinkIds(assoClassId);
		if (ids.isEmpty()) {
			throw new RException("R_ERR_NOT_FOUND");
		}
		Vector result = new Vector();
		for (int i = 0; i < ids.size(); i++) {
			int linkId = ((Integer) ids.elementAt(i)).intValue();
			switch (queryType) {
			case RQueryConstants.REQUEST_TYPE_ASSOCIATOR_NAMES:
				result.addAll(associatorNamesByLink(linkId));
				break;
			case RQueryConstants.REQUEST_TYPE_ASSOCIATORS:
				result.addAll(associatorsByLink(linkId));
				break;
			case RQueryConstants.REQUEST_TYPE_REFERENCE_NAMES:
				result.addAll(referenceNamesByLink(linkId));
				break;
			default:
				result.addAll(referencesByLink(linkId));
				break;
			}
		}
		return result;
	}

	public Vector associatorNames(int assoClassId) throws RException
	{
		return byAssociation(assoClassId, RQueryConstants.REQUEST_TYPE_ASSOCIATOR_NAMES);
	}

	public Vector associators(int assoClassId) throws RException
	{
		return byAssociation(assoClassId, RQueryConstants.REQUEST_TYPE_ASSOCIATORS);
	}

	public Vector referenceNames(int assoClassId) throws RException
	{
		return byAssociation(assoClassId, RQueryConstants.REQUEST_TYPE_REFERENCE_NAMES);
	}

	public Vector references(int assoClassId) throws RException
	{
		return byAssociation(assoClassId, RQueryConstants.REQUEST_TYPE_REFERENCES);
	}

	/** A copy with its own values, not stored in the repository. */
	public Object clone()
	{
		RObject copy = new RObject(mNameSpaceId, mClass);
		System.arraycopy(mValues, 0, copy.mValues, 0, mValues.length);
		return copy;
	}

	public RClientObject toRClientObject() throws RException
	{
		RClientObject obj = new RClientObject(mNameSpaceId, mClass.getClassName());
		for (int i = 0; i < mValues.length; i++) {
			Object value = mValues[i];
			if (value instanceof RObjectId) {
				value = ((RObjectId) value).toRClientObjectId();
			}
			obj.setProperty(mClass.getPropName(i), value);
		}
		for (int i = 0; i < mClass.getNumOfKeys(); i++) {
			obj.addKeyName(mClass.getPropName(mClass.getKeyPos(i)));
		}
		return obj;
	}

	// an object is sent to another process in its client form
	protected Object writeReplace() throws RException
	{
		return toRClientObject();
	}

	/** The object as text: its class, then name=value for each property with a value. */
	public String serialize()
	{
		StringBuffer buf = new StringBuffer(mClass.getClassName());
		for (int i = 0; i < mValues.length; i++) {
			if (mValues[i] != null) {
				buf.append(';').append(mClass.getPropName(i)).append('=').append(mValues[i]);
			}
		}
		return buf.toString();
	}

	public String toString()
	{
		return "RObject: " + serialize();
	}
}
