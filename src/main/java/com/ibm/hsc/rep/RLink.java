package com.ibm.hsc.rep;

import java.util.Vector;

/**
 * A link between two classes through an association class: the objects of
 * class A (in role A) that are associated with objects of class B (in role
 * B). Each association is held as a pair of object ids {a, b}.
 */
class RLink
{
	private int    mLinkId;
	private int    mAssoClassId;
	private String mRoleA;
	private int    mClassA;
	private String mRoleB;
	private int    mClassB;
	private Vector mPairs = new Vector();

	RLink(int linkId, int assoClassId, String roleA, int classA, String roleB, int classB)
	{
		mLinkId = linkId;
		mAssoClassId = assoClassId;
		mRoleA = roleA;
		mClassA = classA;
		mRoleB = roleB;
		mClassB = classB;
	}

	int getLinkId()
	{
		return mLinkId;
	}

	int getAssoClassId()
	{
		return mAssoClassId;
	}

	/** The role of an object of the class, or of the other end. */
	String getRole(int classId, boolean otherEnd)
	{
		return ((classId == mClassA) != otherEnd) ? mRoleA : mRoleB;
	}

	int getOtherClassId(int classId)
	{
		return (classId == mClassA) ? mClassB : mClassA;
	}

	/** The pair {a, b} for an object and the object at the other end. */
	RObjectId[] pairOf(RObjectId oid, RObjectId other)
	{
		return (oid.getClassId() == mClassA) ? new RObjectId[] {oid, other} : new RObjectId[] {other, oid};
	}

	/** The ids at the other end of the pairs that hold oid. */
	synchronized Vector getOtherEnds(RObjectId oid)
	{
		Vector ends = new Vector();
		for (int i = 0; i < mPairs.size(); i++) {
			RObjectId[] pair = (RObjectId[]) mPairs.elementAt(i);
			if (oid.getClassId() == mClassA && pair[0].equals(oid)) {
				ends.addElement(pair[1]);
			} else if (oid.getClassId() == mClassB && pair[1].equals(oid)) {
				ends.addElement(pair[0]);
			}
		}
		return ends;
	}

	synchronized void add(RObjectId oid, RObjectId other)
	{
		if (!getOtherEnds(oid).contains(other)) {
			mPairs.addElement(pairOf(oid, other));
		}
	}

	/** Removes the pairs of oid, with the other end given or any when other is null. */
	synchronized void remove(RObjectId oid, RObjectId other)
	{
		for (int i = mPairs.size() - 1; i >= 0; i--) {
			RObjectId[] pair = (RObjectId[]) mPairs.elementAt(i);
			int me = (oid.getClassId() == mClassA && pair[0].equals(oid)) ? 0
				: (oid.getClassId() == mClassB && pair[1].equals(oid)) ? 1 : -1;
			if (me >= 0 && (other == null || pair[1 - me].equals(other))) {
				mPairs.removeElementAt(i);
			}
		}
	}
}
