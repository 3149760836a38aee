package com.ibm.hwmca.fw.util;

/**
 * Provides a Java class encapsulation for converting null byte terminated byte arrays
 * to Java Strings.  The String created will not include any trailing null bytes.
 *
 */
public final class NativeString {
	
	String s;
	
	public NativeString(byte []bytes) {
		if (bytes == null) {
			s = "";
		}
		else {
			s = new String(bytes, 0, strlen(bytes, 0, bytes.length));
		}
	}

	public NativeString(byte []bytes, int offset) {
		if (bytes == null) {
			s = "";
		}
		else {
			s = new String(bytes, offset, strlen(bytes, offset, bytes.length-offset));
		}
	}

	public NativeString(byte []bytes, int offset, int length) {
		if (bytes == null) {
			s = "";
		}
		else {
			s = new String(bytes, offset, strlen(bytes, offset, length));
		}
	}

	private int strlen(byte[] bytes, int offset, int length) {
		int i = offset;
		int maxLength = offset+length > bytes.length ? bytes.length : offset+length;
		while (i < maxLength && bytes[i] != '\u0000') {		
			i++;				
		}
		return i - offset;
		
	} 
	
	public String toString() {
		return s;
	}
}
