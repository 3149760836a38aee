/*
 * Keeps three parallel vectors that share one index per entry: the config string, the primary VIOS
 * partition id, and an optional vector of additional partition ids. addConfStr and removeConfStr
 * change all three together, so index i in each vector always refers to the same entry. Callers
 * can find an entry with getIndex and then read or change it through the index-based methods.
 */
package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * Class for handling VIOS VSCSI configurations.
 */
public class VscsiAssign {

	/**
	 * The three vectors must stay the same length and order. The element at a given index in
	 * mAddAssignVec is null until its first additional id is added.
	 */
	private Vector mConfStrVec = new Vector();
	private Vector mViosVec = new Vector();  
	private Vector mAddAssignVec = new Vector();

	public VscsiAssign() {

	}

	/**
	 * Vector.clone is shallow, so each inner additional-assignment vector is cloned too. Adding or
	 * removing ids on the copy then leaves the source unchanged, although the id objects
	 * themselves are shared.
	 */
	public VscsiAssign(VscsiAssign va) {
		mConfStrVec = (Vector)va.mConfStrVec.clone();
		mViosVec = (Vector)va.mViosVec.clone();
		mAddAssignVec = new Vector();
		for (int i = 0; i < va.mAddAssignVec.size(); i++) {
			Vector addAssign = (Vector)va.mAddAssignVec.get(i);
			mAddAssignVec.add(addAssign == null ? null : (Vector)addAssign.clone());
		}
	}	

	public void addConfStr(String confStr, UnsignedInt16 lparId) 
	{
		// A duplicate confStr is only logged, so each string appears at most once.
		if (!mConfStrVec.contains(confStr)) {
			mConfStrVec.add(confStr);
			mViosVec.add(lparId);
			// The null placeholder keeps the indices aligned; the list is created lazily on the
			// first add.
			mAddAssignVec.add(null);
		}
		else HMCLogger.log("addConfStr: already exist confStr=" + confStr);
	}

	// Add multiple assignments
	public void addAddAssign(int index, UnsignedInt16 lparId) {
		// An out-of-range index is only logged and execution continues, so the get below throws
		// ArrayIndexOutOfBoundsException for it.
		if ((index >= mAddAssignVec.size()) ||
				(index < 0)) HMCLogger.log("addAddAssign: not exist index=" + index);
		Vector addAssign = (Vector)mAddAssignVec.get(index);
		if (addAssign == null) {
			addAssign = new Vector();
			mAddAssignVec.setElementAt(addAssign, index);
		}
		addAssign.add(lparId);
	}

	// Remove the specified assignment
	public void removeAddAssign(int index, UnsignedInt16 lparId) {
		if ((index >= mAddAssignVec.size()) ||
				(index < 0)) {
			HMCLogger.log("removeAddAssign: not exist index=" + index);
			return;
		}
		Vector addAssign = (Vector)mAddAssignVec.get(index);
		// An entry with no list yet has nothing to remove; matching uses equals.
		if (addAssign != null) addAssign.remove(lparId);
	}

	// Add Multiple Assignments.
	public void addAddAssign(String confStr, UnsignedInt16 lparId) {

		// Check if exist
		int i = mConfStrVec.indexOf(confStr);
		// An unknown confStr is logged and ignored.
		if (i < 0) {
			HMCLogger.log("addAddAssign: does not exist confStr=" + confStr);
			return;
		}

		// If pri vios and assign adapter are not same
		if (!lparId.equals(mViosVec.get(i))) {
			// Create add. assignment vector if not exist yet
			Vector addAssign = (Vector)mAddAssignVec.get(i);
			if (addAssign == null) {
				addAssign = new Vector();
				mAddAssignVec.setElementAt(addAssign, i);
			}

			// Add id
			addAssign.add(lparId);
		}                    
	}

	/**
	 * Returns null when no additional id has been added for that index.
	 */
	public Vector getAddAssign(int index) {
		return (Vector)mAddAssignVec.get(index);
	}

	public void removeConfStr(String confStr) {
		int i = mConfStrVec.indexOf(confStr);
		if (i >= 0) {
			mConfStrVec.remove(i); 
			mViosVec.remove(i);    
			mAddAssignVec.remove(i);
		}
		else HMCLogger.log("removeConfStr: not exist confStr=" + confStr);
	}

	public int size() {
		return mConfStrVec.size();
	}

	/**
	 * Scans every entry and returns a new vector of the config strings whose primary id equals
	 * lparId. The vector is empty when there is no match.
	 */
	public Vector getConfStrs(UnsignedInt16 lparId) {
		Vector confStrVec = new Vector();
		for (int i=0; i<mViosVec.size(); i++) {
			UnsignedInt16 tmpViosId = (UnsignedInt16)mViosVec.get(i);
			if (tmpViosId.equals(lparId)) {
				String tmpStr = (String)mConfStrVec.get(i);
				confStrVec.add(tmpStr);
			}

		}
		return confStrVec; 
	}

	/**
	 * Returns a new three-element vector of the form [confStr, primary id, additional-id vector or
	 * null].
	 */
	public Vector getAssignment(int index) {

		Vector assVec = new Vector();
		assVec.add(mConfStrVec.get(index));              // confStr
		assVec.add(mViosVec.get(index));                 // Primary vios id
		assVec.add(mAddAssignVec.get(index));            // Add. Assignment
		return assVec;
	}

	/**
	 * Only the primary id changes; the additional list is kept as it is.
	 */
	public void setAssignment(int index, UnsignedInt16 lparId) {
		mViosVec.setElementAt(lparId, index);
	}

	public int getIndex(String confStr) {
		return mConfStrVec.indexOf(confStr);
	}

	public UnsignedInt16 getViosId(int index) {
		return (UnsignedInt16)mViosVec.get(index);
	}

}
