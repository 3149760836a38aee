package com.ibm.p2v.csdml.util;

/**
 * The value of an xsd:hexBinary property: a sequence of octets written as two hex digits each.
 */
public class HexString {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private byte[] _octets;

	/**
	 * @param hex the hex digits, two per octet, in either case
	 * @throws NumberFormatException if the text is not an even number of hex digits
	 */
	public HexString(String hex) {
		String text = hex.trim();
		if (text.length() % 2 != 0) {
			throw new NumberFormatException("Odd number of hex digits: " + hex);
		}
		_octets = new byte[text.length() / 2];
		for (int i = 0; i < _octets.length; i++) {
			_octets[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
	}

	/**
	 * @return the number of octets
	 */
	public int length() {
		return _octets.length;
	}

	/**
	 * @return the octets read as a big-endian number; only the last four count
	 */
	public int toInt() {
		int value = 0;
		for (int i = 0; i < _octets.length; i++) {
			value = (value << 8) | (_octets[i] & 0xFF);
		}
		return value;
	}

	/**
	 * @return the last octet
	 */
	public byte toByte() {
		return (byte) toInt();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < _octets.length; i++) {
			buf.append(Character.toUpperCase(Character.forDigit((_octets[i] >> 4) & 0xF, 16)));
			buf.append(Character.toUpperCase(Character.forDigit(_octets[i] & 0xF, 16)));
		}
		return buf.toString();
	}

	public boolean equals(Object other) {
		return other instanceof HexString && toString().equals(other.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
