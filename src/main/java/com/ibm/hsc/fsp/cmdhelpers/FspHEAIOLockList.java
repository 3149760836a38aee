/*
 * Indexes a logical port lock list response by logical port DRC index, keeping each port's current
 * and pending owner class and id. The constructor builds the table once. isLogPortChanged tells
 * whether a port appears in it, and the four getters each read one field of a port's entry.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import java.util.ArrayList;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspHEAIOLockList
{

	/**
	 * Slots in each port's four-element list; the constructor fills them in this order.
	 */
	private static final int INDEX_CURR_OWNER_CLASS = 0;
	private static final int INDEX_CURR_OWNER_ID = 1;
	private static final int INDEX_PENDING_OWNER_CLASS = 2;
	private static final int INDEX_PENDING_OWNER_ID = 3;

	/**
	 * Keyed by the LOGICAL_PORT_DRC_INDEX value; lookups rely on the key type's equals and
	 * hashCode.
	 */
	private Hashtable/*<UnsignedInt32 logicalPort,ArrayList<UnsignedInt8 currOwnerClass,UnsignedInt16 currOwnerID,
	UnsignedInt8 pendingOwnerClass,UnsignedInt16 pendingOwnerID>>*/ mLogPortChanges; 
	/**
	 * Requires LOGICAL_PORT_LOCK_LIST in hash, because its length is read.
	 */
	public FspHEAIOLockList(Hashtable hash)
	{
		super();
		mLogPortChanges = new Hashtable();
		
		Object[] logPortLockStruct = (Object[]) (hash.get("LOGICAL_PORT_LOCK_LIST"));
		
		for(int i =0; i<logPortLockStruct.length ;i++)
		{	
			Hashtable logPortChange = (Hashtable)logPortLockStruct[i];
			ArrayList logPortChangeContants = new ArrayList();
			
			// Indexed add accepts an index up to the current size only, so these four calls must
			// stay in slot order 0 to 3.
			logPortChangeContants.add(INDEX_CURR_OWNER_CLASS,logPortChange.get("CURR_OWNER_CLASS"));
			logPortChangeContants.add(INDEX_CURR_OWNER_ID,logPortChange.get("CURR_OWNER_ID"));
			logPortChangeContants.add(INDEX_PENDING_OWNER_CLASS,logPortChange.get("PENDING_OWNER_CLASS"));
			logPortChangeContants.add(INDEX_PENDING_OWNER_ID,logPortChange.get("PENDING_OWNER_ID"));
			
			// A later entry with the same DRC index replaces the earlier one; a missing index
			// throws, since Hashtable rejects null keys.
			mLogPortChanges.put(logPortChange.get("LOGICAL_PORT_DRC_INDEX"), logPortChangeContants);
		}
	}
	
	public boolean isLogPortChanged(UnsignedInt32 logicalPortDRCIndex)
	{
		return mLogPortChanges.containsKey(logicalPortDRCIndex);
	}
	/**
	 * Each getter needs a port for which isLogPortChanged is true; otherwise get returns null and
	 * the following list access throws.
	 */
	public UnsignedInt8 getCurrOwnerClass(UnsignedInt32 logicalPortDRCIndex)
	{
		return (UnsignedInt8)((ArrayList)mLogPortChanges.get(logicalPortDRCIndex)).get(INDEX_CURR_OWNER_CLASS);
	}
	
	public UnsignedInt16 getCurrOwnerID(UnsignedInt32 logicalPortDRCIndex)
	{
		return (UnsignedInt16)((ArrayList)mLogPortChanges.get(logicalPortDRCIndex)).get(INDEX_CURR_OWNER_ID);
	}
	public UnsignedInt8 getPendingOwnerClass(UnsignedInt32 logicalPortDRCIndex)
	{
		return (UnsignedInt8)((ArrayList)mLogPortChanges.get(logicalPortDRCIndex)).get(INDEX_PENDING_OWNER_CLASS);
	}

	public UnsignedInt16 getPendingOwnerID(UnsignedInt32 logicalPortDRCIndex)
	{
		return (UnsignedInt16)((ArrayList)mLogPortChanges.get(logicalPortDRCIndex)).get(INDEX_PENDING_OWNER_ID);
	}


}
