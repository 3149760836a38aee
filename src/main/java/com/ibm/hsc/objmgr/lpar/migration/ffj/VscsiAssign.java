/*
 * Keeps a table of configuration strings, each paired with a VIOS partition id and a list of
 * candidate ids. The three index-aligned vectors are always added to and removed from together, so
 * one index names the same entry in each. Entries come from addConfStr; candidates are appended by
 * index or by configuration string, and getTargetAssign in the migration selector reads and
 * rewrites a copy.
 */
package com.ibm.hsc.objmgr.lpar.migration.ffj;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

public class VscsiAssign
{
	private Vector mConfStrVec = new Vector();
	private Vector mViosVec = new Vector();
	/**
	 * An entry's candidate slot stays null until its first candidate is added.
	 */
	private Vector mAddAssignVec = new Vector();
	
	public VscsiAssign()
	{
	}
	
	/**
	 * Clones the outer vectors and each candidate list, so candidates can be changed on the copy
	 * without touching va's lists. Vector.clone is shallow, so the stored ids themselves are
	 * shared.
	 */
	public VscsiAssign(VscsiAssign va)
	{
		mConfStrVec = (Vector)va.mConfStrVec.clone();
		mViosVec = (Vector)va.mViosVec.clone();
		mAddAssignVec = new Vector();
		for (int i = 0; i < va.mAddAssignVec.size(); i++)
		{
			Vector addAssign = (Vector)va.mAddAssignVec.get(i);
			mAddAssignVec.add(addAssign == null ? null : (Vector)addAssign.clone());
		}
	}
	
	public void addConfStr(String confStr, UnsignedInt16 lparId)
	{
		// A repeated configuration string is logged and ignored, which keeps the strings unique.
		if (mConfStrVec.contains(confStr))
		{
			HMCLogger.log("addConfStr: already exist confStr=" + confStr);
		}
		else
		{
			mConfStrVec.add(confStr);
			mViosVec.add(lparId);
			mAddAssignVec.add(null);
		}
	}
	
	public void addAddAssign(int index, UnsignedInt16 lparId)
	{
		if (index >= mAddAssignVec.size() || index < 0)
		{
			HMCLogger.log("addAddAssign: not exist index=" + index);
		}
		
		Vector addAssign = (Vector)mAddAssignVec.get(index);
		
		if (addAssign == null)
		{
			addAssign = new Vector();
			mAddAssignVec.setElementAt(addAssign, index);
		}
		
		// No duplicate check, so the same id can appear twice in one list.
		addAssign.add(lparId);
	}
	
	public void removeAddAssign(int index, UnsignedInt16 lparId)
	{
		if (index >= mAddAssignVec.size() || index < 0)
		{
			HMCLogger.log("removeAddAssign: not exist index=" + index);
			return;
		}
		
		Vector addAssign = (Vector)mAddAssignVec.get(index);
		if (addAssign != null)
			addAssign.remove(lparId);		
	}
	
	public void addAddAssign(String confStr, UnsignedInt16 lparId)
	{
		int i = mConfStrVec.indexOf(confStr);
		
		if (i < 0)
		{
			HMCLogger.log("addAddAssign: does not exist confStr=" + confStr);
			return;
		}
		
		// The id already assigned to the entry is not added as a candidate.
		if (!lparId.equals(mViosVec.get(i)))
		{		
			Vector addAssign = (Vector)mAddAssignVec.get(i);
		
			if (addAssign == null)
			{
				addAssign = new Vector();
				mAddAssignVec.setElementAt(addAssign, i);
			}
		
			addAssign.add(lparId);
		}
	}
	
	public Vector getAddAssign(int index)
	{
		return (Vector)mAddAssignVec.get(index);
	}
	
	public void removeConfStr(String confStr)
	{
		int i = mConfStrVec.indexOf(confStr);
		
		if (i >= 0)
		{
			mConfStrVec.remove(i);
			mViosVec.remove(i);
			mAddAssignVec.remove(i);			
		}
		else
		{
			HMCLogger.log("removeConfStr: not exist confStr=" + confStr);
		}		
	}
	
	public int size()
	{
		return mConfStrVec.size();
	}
	
	/**
	 * Reverse lookup that returns the strings assigned to lparId in table order; a new Vector is
	 * built each call.
	 */
	public Vector getConfStrs(UnsignedInt16 lparId)
	{
		Vector confStrVec = new Vector();
		
		for (int i = 0; i < mViosVec.size(); i++)
		{
			UnsignedInt16 tmpViosId = (UnsignedInt16)mViosVec.get(i);
			
			if (tmpViosId.equals(lparId))
			{
				String tmpStr = (String)mConfStrVec.get(i);
				confStrVec.add(tmpStr);
			}
		}
		
		return confStrVec;	
	}
	
	/**
	 * Returns [configuration string, VIOS id, candidate list]; the list is the stored one, not a
	 * copy.
	 */
	public Vector getAssignment(int index)
	{
		Vector assVec = new Vector();
		
		assVec.add(mConfStrVec.get(index));
		assVec.add(mViosVec.get(index));
		assVec.add(mAddAssignVec.get(index));
		
		return assVec;
	}
	
	/**
	 * Accepts null, which getTargetAssign stores when candidates tie.
	 */
	public void setAssignment(int index, UnsignedInt16 lparId)
	{
		mViosVec.setElementAt(lparId, index);
	}
	
	public int getIndex(String confStr)
	{
		return mConfStrVec.indexOf(confStr);
	}
	
	public UnsignedInt16 getViosId(int index)
	{
		return (UnsignedInt16)mViosVec.get(index);
	}
}
