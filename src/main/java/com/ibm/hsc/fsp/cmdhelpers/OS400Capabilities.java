package com.ibm.hsc.fsp.cmdhelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * Friendly interface to construct and parse OS400 Agent capabilities.
 * This class provides a way to convert between the set of OS Agent capabilities and the bitmask that represents
 * those capabilities.
 */
public final class OS400Capabilities {

	/**
	 * Reference capability enums
	 */
	public enum Capabilities {
		VIRTUAL_REAL_MEMORY,
		VIRTUAL_DEVICE_INFORMATION,
		MOBILITY_COMMANDS
	}

	/**
	 * All three bits lie within the four-bit nibble that parseBitMask decodes. Bit value 1 is not
	 * assigned.
	 */
	private static final int VIRTUAL_REAL_MEMORY = 8;
	private static final int VIRTUAL_DEVICE_INFORMATION = 4;
	private static final int MOBILITY_COMMANDS = 2;

	/**
	 * parseBitMask only reports capabilities listed here, so each new enum constant needs an entry
	 * with its bit.
	 */
	private static final HashMap<Capabilities, Integer> capabilitiesMap = new HashMap<Capabilities, Integer>();

	static {
		capabilitiesMap.put(Capabilities.VIRTUAL_REAL_MEMORY, VIRTUAL_REAL_MEMORY);
		capabilitiesMap.put(Capabilities.VIRTUAL_DEVICE_INFORMATION, VIRTUAL_DEVICE_INFORMATION);
		capabilitiesMap.put(Capabilities.MOBILITY_COMMANDS, MOBILITY_COMMANDS);
	}

	/**
	 * Build a short representing integer bitmask based on the flags/capabilities contained in the
	 * <code>capabilities</code> parameter.
	 * @param capabilities
	 * @return Short integer containing bitmask of flags
	 */
	public static short buildBitMask(Set<Capabilities> capabilities) {
		// Bits are set in the low four bits of the short. parseBitMask reads the top four bits of
		// a 64-bit value instead. An empty set yields 0.
		short returnMask = 0;
		for (Capabilities ability : capabilities) {
			switch (ability) {
			case VIRTUAL_REAL_MEMORY:
				returnMask |= VIRTUAL_REAL_MEMORY;
				break;
			case VIRTUAL_DEVICE_INFORMATION:
				returnMask |= VIRTUAL_DEVICE_INFORMATION;
				break;
			case MOBILITY_COMMANDS:
				returnMask |= MOBILITY_COMMANDS;
				break;
			default:
				break;
			}
		}
		return returnMask;
	}

	/**
	 * Parse <code>returnedBitMap</code> parameter and return set of capabilities
	 * @param returnedBitMap
	 * @return Set of capabilities represented in <code>returnedBitMap</code>
	 */
	public static Set<Capabilities> parseBitMask(UnsignedInt64 returnedBitMap) {
		// Never returns null. The result is empty when none of the top four bits match a
		// capability.
		Set<Capabilities> returnedCapabilities = new HashSet<Capabilities>();
		// Binary string so we can get at the the bitmask
		StringBuilder completeBinaryString = new StringBuilder(Long.toBinaryString(returnedBitMap.longValue()));
		// Insert zeros as needed to create a 64 char string to represent data
		while (completeBinaryString.length() != 64) {
			// Left-padding to 64 characters makes substring(0, 4) always take bits 63 to 60.
			// Negative values are already 64 characters long.
			completeBinaryString.insert(0, "0");
		}
		// Now parse just the upper 4 bits
		String leadingBits = completeBinaryString.substring(0, 4);
		// Get an int to compare to constants
		int capability = Integer.parseInt(leadingBits, 2);
		// Each entry is a single bit, so the AND test checks that one bit. Example:
		// 0xA000000000000000 gives leading "1010", which is 10. That yields VIRTUAL_REAL_MEMORY
		// (10&8) and MOBILITY_COMMANDS (10&2), but not VIRTUAL_DEVICE_INFORMATION (10&4 is 0).
		for (Map.Entry<OS400Capabilities.Capabilities, Integer> capabilityEntry : capabilitiesMap.entrySet()) {
			int currentValue  = capabilityEntry.getValue();
			// Use bitmasking to check if flag is set
			if ((currentValue & capability) == currentValue) {
				// If it's set, add to our set
				returnedCapabilities.add(capabilityEntry.getKey());
			}
		}
		return returnedCapabilities;
	}

}
