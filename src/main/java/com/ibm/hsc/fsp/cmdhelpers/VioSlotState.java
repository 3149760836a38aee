/*
 * Public fields hold a slot's number, state, current and pending lock-owner class and owner, and
 * trunk priority, and callers set them directly; toString renders them as labelled pairs.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class VioSlotState {

	public  UnsignedInt16 slotNumber;

	public  UnsignedInt8 slotState;

	public  UnsignedInt8 curLockOwnerClass;

	public  UnsignedInt16 currentSlotLockOwner;

	public  UnsignedInt8 pendLockOwnerClass;

	public  UnsignedInt16 pendingSlotLockOwner;

	public  UnsignedInt8 trunkPriority;

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		String slotNumberStr = "slot=";
		String slotStateStr = "state=";
		String curLockOwnerClassStr = "curLockOwnerClass=";
		String pendLockOwnerClassStr = "pendLockOwnerClass=";
		String currentSlotLockOwnerStr = "currentSlotLockOwner=";
		String pendingSlotLockOwnerStr = "pendingSlotLockOwner=";
		String trunkPriorityStr = "trunkPriority=";
		
		// A null field leaves just its label. With only slotNumber set to 3, the result begins
		// "slot=3; state=; curLockOwnerClass=;currentSlotLockOwner=;". The first two pairs are
		// separated by "; " and the rest by ";".
		if(slotNumber != null){
			slotNumberStr += slotNumber.toString();
		} 
		if(slotState != null){
			slotStateStr += slotState.toString();
		}
		if(curLockOwnerClass != null){
			curLockOwnerClassStr += curLockOwnerClass;
		}
		if(currentSlotLockOwner != null){
			currentSlotLockOwnerStr += currentSlotLockOwner;
		}
		if(pendLockOwnerClass != null){
			pendLockOwnerClassStr += pendLockOwnerClass;
		}
		if(pendingSlotLockOwner != null){
			pendingSlotLockOwnerStr +=  pendingSlotLockOwner;
		}
		if(trunkPriority != null){
			trunkPriorityStr += trunkPriority;
		}
		return (slotNumberStr + "; " + slotStateStr + "; " + curLockOwnerClassStr + ";" + currentSlotLockOwnerStr +
				";" + pendLockOwnerClassStr + ";" + pendingSlotLockOwnerStr + ";" + trunkPriorityStr);
	}
	
}
