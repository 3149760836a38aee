/*
 * Holds the result of an RMC command whose standard output carries comma-separated name=hex-value
 * pairs, and turns those pairs into unsigned 64-bit entitlement values. After construction,
 * extractEntitledValues must be called to parse mAixStdOut into m_valueMap. Each getter then reads
 * one fixed key from that map, returning null before the parse has run or when its key was absent
 * or unparsable.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.rsct.util.CtStructuredData;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt64;

public class VrmeCmdReturnData extends RmcCmdReturnData {

	 public static String VRME_HIGH_WATER_ENT = "VRME_HIGH_WATER_ENT";
	 public static String VRME_MIN_ENT = "VRME_MIN_ENT";
	 public static String VRME_DES_ENT = "VRME_DES_ENT";
	 public static String VRME_AVG_MIN_ENT = "VRME_AVG_MIN_ENT";	
	 public static String VRME_AVG_DES_ENT = "VRME_AVG_DES_ENT";
	 public static String VRME_FREE_ENT = "VRME_FREE_ENT";
	
	private static String DELIMITER = ",";
	
	/**
	 * Built only by extractEntitledValues and replaced on each call; the getters treat null as
	 * "not parsed yet".
	 */
	private HashMap<String,UnsignedInt64> m_valueMap;

	VrmeCmdReturnData(String cmd, CtStructuredData outParams) throws Exception {
		super(cmd, outParams);
	}
	
	public void extractEntitledValues() {
		
		System.out.println("inside extractEntitledValues()");
		// With no standard output the map is left as it was, so after a first call the getters
		// still return null.
		if (mAixStdOut != null) {
			// get the values
			// comma as the delimited token 
			m_valueMap = new HashMap<String,UnsignedInt64>();
			java.util.StringTokenizer strTokens = new java.util.StringTokenizer(mAixStdOut, DELIMITER);

			String nvPair = null;
			String value = null;
			String key = null;

			while (strTokens.hasMoreTokens()) {
				nvPair  = strTokens.nextToken();
				java.util.StringTokenizer tokens = 
					new java.util.StringTokenizer(nvPair, "=");
				System.out.println("nameValue = " + nvPair);
				// A token such as "A=1=2" gives key A with value 1, then key 2 with no value,
				// which is only reported. Keys are not trimmed, so a getter matches only an exact
				// name.
				while (tokens.hasMoreTokens()) {
					key = tokens.nextToken();
					if (tokens.hasMoreTokens()) {
						try {
							value = tokens.nextToken();
							// The hex text is first rewritten as decimal, e.g. "1f" becomes "31",
							// and that decimal text is what UnsignedInt64 receives.
							UnsignedInt64 v = new UnsignedInt64(convertStringToLongStr(value));
							System.out.println("value = " + v);
							// A repeated key keeps its last value.
							m_valueMap.put(key, v); 
						} catch (NumberFormatException ne) {
							System.out.println("Incorrect query vrme entitled value for key" + key);
						}
					} else {
						System.out.println("Missing query vrme entitled value for key " + key);
					}
				}
			}
		} 
	}
	
	/**
	 * Each character shifts the total left four bits and ORs in its hex digit; a character outside
	 * 0-9, a-f and A-F still shifts but adds nothing. Trace "1f": 1, then 0x10 | 15 = 31. Beyond
	 * 16 digits the high bits are shifted out of the long.
	 */
	private String convertStringToLongStr(String hexStr) {
		long val = 0;
		StringBuffer sb = new StringBuffer(hexStr);
		for (int i=0; i<sb.length(); i++) {
			char c = sb.charAt(i);
			val = val << 4; // offset the bit position 
			if (((byte)c >= 0x30) && ((byte)c <= 0x39)) {
				val = val | (((byte)c - 0x30)); 
	/* digits 0-9 */
			} else if (((byte)c >= 0x61) && ((byte)c <= 0x66)) { /* lower case a-f */
				val = val | (((byte)c - 0x61 + 10)); 
			} else if (((byte)c >= 0x41) && ((byte)c <= 0x46)) {
			/* upper case A-F */
				val = val | (((byte)c - 0x41 + 10)); 
		}
		} // end for
		return new Long(val).toString();
	}

	public UnsignedInt64 getHighWaterMark() {
		if (m_valueMap != null) {
			return m_valueMap.get(VRME_HIGH_WATER_ENT);
		} else {
			return null;
		}
	}
	
	public UnsignedInt64 getMinEntitlement() {
		if (m_valueMap != null) {
			return m_valueMap.get(VRME_MIN_ENT);
		} else {
			return null;
		}
	}
	
	public UnsignedInt64 getDesiredEntitlement() {
		if (m_valueMap != null) {
			return m_valueMap.get(VRME_DES_ENT);
		} else {
			return null;
		}
	}

	public UnsignedInt64 getAvgMinEntitlement() {
		if (m_valueMap != null) {
			return m_valueMap.get(VRME_AVG_MIN_ENT);
		} else {
			return null;
		}
	}

	public UnsignedInt64 getAvgDesEntitlement() {
		if (m_valueMap != null) {
			return m_valueMap.get(VRME_AVG_DES_ENT);
		} else {
			return null;
		}
	}

	public UnsignedInt64 getFreeEntitlement() {
		if (m_valueMap != null) {
			return m_valueMap.get(VRME_FREE_ENT);
		} else {
			return null;
		}
	}

	/**
	 * Shows the raw command fields only, not the parsed map.
	 */
	@Override
	public String toString() {
		StringBuffer rtn = new StringBuffer("");

		rtn.append("Cmd: " + mCmdString + "\n");
		rtn.append("Rc=" + mRmcReturnCode + "\n");
		rtn.append("CmdRc=" + mCmdReturnCode + "\n");
		rtn.append("Stdout=" + mAixStdOut + "\n");
		rtn.append("Stderr=" + mAixStdErr + "\n");
		return rtn.toString();
	}
}
