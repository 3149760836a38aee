/*
 * Serializable record of one drawer: its id, physical location and class code, plus two lists of
 * SlotInfo entries, plain slots and group slots. getSlots returns a new Vector with the slots
 * followed by the group entries, so changing it does not change the stored lists.
 */
package com.ibm.hsc.common.util;

import java.io.Serializable;
import java.util.Vector;

public class DrawerInfo implements Serializable {

	private String _id 				= null;
	private String _phyloc 			= null;
	private String _classcode		= null;
	private Vector _slots 			= null;
	private Vector _group 			= null;

	public DrawerInfo ( String id, String phyloc, String classcode ) {
        _id = id;
        _phyloc = phyloc;
        _classcode = classcode;
        _slots = new Vector(0);
        _group = new Vector(0);
    }

	public String getId () {
		return _id;
	}

	public String getPhyLoc () {
		return _phyloc;
	}

	public Vector getSlots () {
		// For example, two slots and one group entry give a three-element Vector with the group
		// entry last.
		Vector temp = new Vector(_slots);
		if ( _group.size() > 0 ) {
			temp.addAll(_group);
		}
        return temp;
    }

	public void putSlots ( SlotInfo id ) {
        _slots.add(id);
	}

	public void putGroup ( SlotInfo id ) {
        _group.add(id);
	}

	public void dbprintInfo() {
		System.out.println("\nDrawerInfo dbprint:"+this);
		System.out.println("ID: "+ _id + " Physical Location: "+_phyloc);
		System.out.println("Class Code: "+_classcode+"\n");
		System.out.println("Slots:\n");

		SlotInfo temp;
		for (int i=0; i < _slots.size(); i++) {
			// Each element is cast to SlotInfo, so only SlotInfo objects may be added through
			// putSlots and putGroup.
			temp = (SlotInfo)_slots.elementAt(i);
			System.out.println(temp.getSlotId());
		}
		System.out.println("\n\nGroup:\n");
		for (int i=0; i < _group.size(); i++) {
			temp = (SlotInfo)_group.elementAt(i);
			System.out.println(temp.getSlotId());
		}
		System.out.println("\n\n");
	}
}
