package com.ibm.dpsm.idp.client;

import java.io.Serializable;
import java.util.Collection;

/**
 * The filters of a remote I/O client (drawers, buses, slots, partition names and ids, pools),
 * carried as the nested state of the managed system's IdpRemoteClientState.
 */
public class IdpRemoteIOClientState implements Serializable {

	private static final long serialVersionUID = 1L;

	private String[] drawerIDs = null;

	private String[] busIDs = null;

	private String[] slotIDs = null;

	private String[] lparNames = null;

	private String[] lparIDs = null;

	private String[] poolIDs = null;

	/**
	 * Gives the collection's elements as strings, or null for a null collection.
	 */
	public static String[] getStrArray(Collection c) {
		if (c == null) {
			return null;
		}
		String[] result = new String[c.size()];
		int i = 0;
		for (Object o : c) {
			result[i++] = (o == null) ? null : o.toString();
		}
		return result;
	}

	public String[] getDrawerIDs() {
		return drawerIDs;
	}

	public void setDrawerIDs(String[] drawerIDs) {
		this.drawerIDs = drawerIDs;
	}

	public String[] getBusIDs() {
		return busIDs;
	}

	public void setBusIDs(String[] busIDs) {
		this.busIDs = busIDs;
	}

	public String[] getSlotIDs() {
		return slotIDs;
	}

	public void setSlotIDs(String[] slotIDs) {
		this.slotIDs = slotIDs;
	}

	public String[] getLparNames() {
		return lparNames;
	}

	public void setLparNames(String[] lparNames) {
		this.lparNames = lparNames;
	}

	public String[] getLparIDs() {
		return lparIDs;
	}

	public void setLparIDs(String[] lparIDs) {
		this.lparIDs = lparIDs;
	}

	public String[] getPoolIDs() {
		return poolIDs;
	}

	public void setPoolIDs(String[] poolIDs) {
		this.poolIDs = poolIDs;
	}
}
