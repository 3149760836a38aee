/*
 * Lays out rows of strings as fixed-width text: addEntry stores each row and widens the per-column
 * maximum lengths, and getTable pads every cell except the last to that width and adds two spaces
 * after it.
 */
package com.ibm.hsc.command;

import java.util.ArrayList;
import java.util.List;

public class HMCFormatTable {
	
	private int columns;
	private int[] widths;
	private List table;
	
	public HMCFormatTable(int _columns) {
		columns = _columns;
		widths = new int[columns];
		table = new ArrayList();
	}
	
	/**
	 * _values must have at least as many entries as the table has columns; any extra entries are
	 * ignored.
	 */
	public void addEntry(String[] _values) {
		String[] values = new String[columns];
		for (int j = 0; j < columns; j++) {
			values[j] = _values[j];
		    if ((values[j] != null) && (values[j].length() > widths[j]))
		    	widths[j] = values[j].length();
		}
		table.add(values);
	}
	
	/**
	 * Example with 2 columns and rows {"ab","x"} and {"abcd","y"}: the first column is 4 wide, so
	 * the rows become "ab    x" and "abcd  y". A null cell is printed as padding only.
	 */
	public String[] getTable() {

		int size = table.size();
		String[] retArray = new String[size];

		for (int i = 0; i < size; i++) {
			String[] values = (String[]) table.get(i);
			retArray[i] = "";
			for (int j = 0; j < columns; j++) {
				int strlen = 0;
				if (values[j] != null) {
					strlen = values[j].length();
				    retArray[i] += values[j];
				}
				if (j < columns - 1) {
					for (int k = 0; k < widths[j] - strlen; k++)
						retArray[i] += " ";
					retArray[i] += "  ";
				}
			}
		}
		return retArray;
	}
}
