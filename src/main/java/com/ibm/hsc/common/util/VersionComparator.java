package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.exceptions.HSCCIMException;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbemcfg.GlobalConfig;

/**
 * This class computes and returns compatibility information using
 * the hashtable matrix of HMC to CSP compatibility.
 *
 */
public class VersionComparator {
	/**
	 * Maps an HMC version string to an array of CSPVersionRange; isCompatible reads it by exact
	 * key.
	 */
	public static Hashtable HMC_CSP_VersionTable = new Hashtable();
	/**
	 * Set to false by the static block if building the tables throws; isCompatible then throws
	 * "1396" on every call.
	 */
	private static boolean isInitialized = true;

	private static final int VERSION_COMPARATOR_DEBUG = 7;

	/****************************************************************************
	static initializers: CSPVersions and HMC/CSP compatibility table
	*****************************************************************************/
	public static Vector cspVersion = new Vector();
	/**
	 * Runs parallel to cspVersion: the entry at index i of cspVersion maps to cspVersionArr[i],
	 * e.g. "V3.0" gives 3000. The two lists must stay the same length and order.
	 */
	public static final int[] cspVersionArr = new int [] {1000, 2000, 3000, 4000};

	static {	
		if (GlobalConfig.debugLevel(VERSION_COMPARATOR_DEBUG ) > 0) {
			System.out.print("********************************");
			System.out.println("********************************");
			System.out.println("VersionComparator - static block");
		}

		if (Trace.LEVEL >= 1) Trace.trace("averhscT", "-> static block");

		try {
			cspVersion.addElement("V1.0");
			cspVersion.addElement("V2.0");
			cspVersion.addElement("V3.0");
			// These must be added before the table is built, because the CSPVersionRange
			// constructor converts its strings by searching cspVersion.
			cspVersion.addElement("V4.0");
			
			//each HMC version maps to the CSP version ranges it supports.
			HMC_CSP_VersionTable.put("V4R1.0",new CSPVersionRange[] {
					new CSPVersionRange("V1.0","V4.0")
			});

			isInitialized = true;
		} catch (Throwable hscex) {
			HMCLogger.info("acomutlL", "Exception: ", hscex);
			isInitialized = false;
		}
		
		if (Trace.LEVEL >= 1) Trace.trace("averhscF","isInitialized = "+isInitialized);
		if (Trace.LEVEL >= 1) Trace.trace("averhscT", "<- static block");

		if (GlobalConfig.debugLevel(VERSION_COMPARATOR_DEBUG ) > 0) {
			System.out.println("static block - isInitialized = " + isInitialized);
			System.out.print("********************************");
			System.out.println("********************************");
		}
	}

	/****************************************************************************
	public static int CSPVersionValue(String version)
	version = valid CSP release 
	returns:
	the numeric value of the version or -1 if it is unknown
	******************************************************************************/
	static public int CSPVersionValue(String version) throws HSCCIMException {
		int returnVal = -1;
		if (GlobalConfig.debugLevel(VERSION_COMPARATOR_DEBUG ) > 0) {
			System.out.print("********************************");
			System.out.println("********************************");
			System.out.println("VersionComparator - CSPVersionValue");
			System.out.println("CSPVersionValue - input version = " + version);
		}

		if (Trace.LEVEL >= 1) Trace.trace("averhscT", "-> CSPVersionValue");
		if (Trace.LEVEL >= 1) Trace.trace("averhscF","version = "+version);		

		// Exact, case-sensitive match. Any string not in cspVersion, null included, gives -1.
		int loc = cspVersion.indexOf(version);
		if (loc >= 0) {
			return(cspVersionArr[loc]);
		}

		if (Trace.LEVEL >= 1) Trace.trace("averhscF", "returnVal = " + returnVal);
		if (Trace.LEVEL >= 1) Trace.trace("averhscT", "<- CSPVersionValue");

		if (GlobalConfig.debugLevel(VERSION_COMPARATOR_DEBUG ) > 0) {
			System.out.println("CSPVersionValue - returned returnVal = " + returnVal);
			System.out.print("********************************");
			System.out.println("********************************");
		}
		return -1;
	}

	/*******************************************************************
	CSPVersionRange
	Holds two CSP version strings and converts them to values for 
	range processing
	
	min
	max = the low and high values for CSP version check
	Both assumed to be valid CSPVersions.
	
	*******************************************************************/
	public static class CSPVersionRange {
		/**
		 * A bound string that is not a known version becomes -1.
		 */
		public CSPVersionRange(String min, String max) throws HSCCIMException
		{ 
			minVersion = CSPVersionValue(min);
			maxVersion = CSPVersionValue(max);
		}

		/**
		 * Inclusive at both ends: for V1.0 to V4.0, both 1000 and 4000 pass. An unknown CSP
		 * version (-1) is below any range whose minimum is known.
		 */
		public boolean isBetween(int f) {
			return (minVersion <= f && f <= maxVersion);
		}
		private int minVersion = -1;
		private int maxVersion = -1;
	}

	/****************************************************************************
	public static boolean isCompatible(String HMCVersion,String CSPVersion);
	HMCversion = a supported HMC version value
	CSPversion = supported CSP version value
	returns:
	true = they are compatible
	false = they are NOT compatible
	******************************************************************************/
	static public boolean isCompatible(String HMCVersion, String CSPVersion) throws HSCCIMException {
		boolean compatibleVersions = false;
		if (GlobalConfig.debugLevel(VERSION_COMPARATOR_DEBUG ) > 0) {
			System.out.print("********************************");
			System.out.println("********************************");
			System.out.println("VersionComparator - isCompatible");
			System.out.println("isCompatible - input HMCVersion = " + HMCVersion);
			System.out.println("isCompatible - input CSPVersion = " + CSPVersion);
		}

		if (Trace.LEVEL >= 1) Trace.trace("averhscT", "-> isCompatible");
		if (Trace.LEVEL >= 1) Trace.trace("averhscF", "HMCVersion = "+HMCVersion);
		if (Trace.LEVEL >= 1) Trace.trace("averhscF", "CSPVersion = "+CSPVersion);

		// Throws "1396" when static setup failed and "1398" when the HMC version has no table
		// entry. An unknown CSP version does not throw; it only yields false.
		if (!isInitialized) {
			if (Trace.LEVEL >= 1) Trace.trace("averhscT", "<- isCompatible");
			throw new HSCCIMException("1396");
		}

		/* Get the range. */
		CSPVersionRange[] rangeArray = (CSPVersionRange[]) HMC_CSP_VersionTable.get(HMCVersion);

		if (rangeArray == null) {
			if (Trace.LEVEL >= 1) Trace.trace("averhscT", "<- isCompatible");
			throw new HSCCIMException("1398");
		}

		/* See if even one range contains the target version. */
		for (int index = 0; index < rangeArray.length && !compatibleVersions; index++)
			compatibleVersions = rangeArray[index].isBetween(CSPVersionValue(CSPVersion));

		if (Trace.LEVEL >= 1) Trace.trace("averhscF","compatibleVersions = "+compatibleVersions);		
		if (Trace.LEVEL >= 1) Trace.trace("averhscT", "<- isCompatible");

		if (GlobalConfig.debugLevel(VERSION_COMPARATOR_DEBUG ) > 0) {
			System.out.println("isCompatible - returned compatibleVersions = " + compatibleVersions);
			System.out.print("********************************");
			System.out.println("********************************");
		}

		return compatibleVersions;
	}

	/**
	 * "R1V1.2" is not a key in the table, so isCompatible throws "1398", which is logged here.
	 */
	public static void main(String args[]) {
		String HMCVersion = "R1V1.2";
		String CSPVersion = "V1.0";
		try {
			if (isCompatible(HMCVersion,CSPVersion)) {
				System.out.println("This HMC is compatible with this CSP");
			} else {
				System.out.println("This HMC is NOT compatible with this CSP");
			}
		} catch (HSCCIMException hscex) {
			HMCLogger.info("acomutlL", "Exception: ", hscex);
		}
	}
}
