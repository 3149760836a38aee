package com.ibm.hsc.rep;

import com.ibm.hsc.rep.client.RClientObjectId;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The id of a repository object: its namespace, its class id and the values
 * of the class's key properties in key order. Ids are equal by these values.
 * An id leaves the process as an RClientObjectId.
 */
public class RObjectId implements Serializable
{
	static final long serialVersionUID = 110L;

	private String   mNameSpaceId;
	private int      mClassId;
	private Object[] mKeyValues;

	public RObjectId(String nameSpaceId, int classId)
	{
		mNameSpaceId = nameSpaceId;
		mClassId = classId;
		RClass rcls = RNameSpace.getInstance(nameSpaceId).findRClass(classId);
		mKeyValues = new Object[(rcls == null) ? 0 : rcls.getNumOfKeys()];
	}

	public String getNameSpaceId()
	{
		return mNameSpaceId;
	}

	public int getClassId()
	{
		return mClassId;
	}

	public int getNumOfKeys()
	{
		return mKeyValues.length;
	}

	public Object getKeyValue(int keyIndex)
	{
		return mKeyValues[keyIndex];
	}

	public void setKeyValue(int keyIndex, Object value)
	{
		mKeyValues[keyIndex] = value;
	}

	/** The stored object with this id, or null. */
	public RObject getObject()
	{
		RClass rcls = RNameSpace.getInstance(mNameSpaceId).findRClass(mClassId);
		return (rcls == null) ? null : rcls.getObject(this);
	}

	public RClientObjectId toRClientObjectId() throws RException
	{
		RClass rcls = RNameSpace.getInstance(mNameSpaceId).getRClass(mClassId);
		RClientObjectId rid = new RClientObjectId(mNameSpaceId, rcls.getClassName());
		for (int i = 0; i < mKeyValues.length; i++) {
			Object value = mKeyValues[i];
			if (value instanceof RObjectId) {
				value = ((RObjectId) value).toRClientObjectId();
			}
			rid.setKey(rcls.getPropName(rcls.getKeyPos(i)), value);
		}
		return rid;
	}

	// an id is sent to another process in its client form
	protected Object writeReplace() throws RException
	{
		return toRClientObjectId();
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof RObjectId)) {
			return false;
		}
		RObjectId oid = (RObjectId) o;
		return mClassId == oid.mClassId && mNameSpaceId.equals(oid.mNameSpaceId)
			&& Arrays.equals(mKeyValues, oid.mKeyValues);
	}

	public int hashCode()
	{
		return mClassId * 31 + Arrays.hashCode(mKeyValues);
	}

	public String toString()
	{
		return "RObjectId: " + mNameSpaceId + ":" + mClassId + Arrays.toString(mKeyValues);
	}
}
