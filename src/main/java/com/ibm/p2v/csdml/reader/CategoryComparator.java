package com.ibm.p2v.csdml.reader;

import com.ibm.p2v.csdml.data.SystemObject;

import java.util.Comparator;

/**
 * Orders SystemObjects by category (see ElementTypes), then by id: numerically where both ids
 * are numbers, numeric ids before other ids, else as text.
 */
public class CategoryComparator implements Comparator {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	public int compare(Object o1, Object o2) {
		SystemObject so1 = (SystemObject) o1;
		SystemObject so2 = (SystemObject) o2;
		if (so1.getCategory() != so2.getCategory()) {
			return so1.getCategory() < so2.getCategory() ? -1 : 1;
		}
		String id1 = so1.getID();
		String id2 = so2.getID();
		boolean num1 = isNumber(id1);
		boolean num2 = isNumber(id2);
		if (num1 && num2) {
			return Long.compare(Long.parseLong(id1), Long.parseLong(id2));
		}
		if (num1 != num2) {
			return num1 ? -1 : 1;
		}
		return id1.compareTo(id2);
	}

	private static boolean isNumber(String id) {
		try {
			Long.parseLong(id);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
