package com.ibm.p2v.csdml.util;

/**
 * Generates the ids of new SystemObjects in one DataStore: decimal numbers counting up, always
 * above every numeric id the store has been given.
 */
public class IdGen {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private int _count = 1;

	/**
	 * Makes sure that later ids are greater than the given one.
	 */
	public synchronized void setMinCountStart(int id) {
		if (id >= _count) {
			_count = id + 1;
		}
	}

	public synchronized String getNextId() {
		return Integer.toString(_count++);
	}
}
