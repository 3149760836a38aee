/*
 * Maps a key built by OR-ing a class constant, a version and an attribute to an integer; the
 * static table holds one entry, and getConstant throws INVALID_KEY, with the three parts in hex,
 * when no key matches.
 */
package com.ibm.hsc.dir;

import com.ibm.hsc.common.exceptions.DirectoryException;

import java.util.TreeMap;

public class DirectoryMetadata {
	
	private static TreeMap<Integer, Integer> map = new TreeMap<Integer,Integer>();
	public static final int HEADER_LENGTH = 1;
	public static final int PATH_ENTRY_SIZE = 2;

	static {
		// The constants declared below are compile-time constants, so this forward reference reads
		// their values: the key is 0x00100101 and it maps to 4.
		int headerLengthV1 = HEADER_LENGTH | DirectoryMetadata.VERSION_1 | DirectoryMetadata.CLASS_DIRECTORY_HEADER;
		map.put(headerLengthV1, 4);
	}
	
	public static final int CLASS_DIRECTORY_HEADER = 0x00100000;
	public static final int VERSION_1 = 0x100;
	
	public int getConstant(int classConstant, int attr, int version) throws DirectoryException {
		Integer constant = map.get(classConstant | version | attr);
		if (null == constant) {
			throw new DirectoryException("INVALID_KEY", new String [] {Integer.toString(classConstant, 16), Integer.toString(version, 16), Integer.toString(attr, 16) });
		}
		return constant;
	}

}
