/*
 * Wraps a raw return code from the OS400 Agent as a ReturnCode enum value. responseCodeMap maps
 * the number to the enum, and returnCodeName maps the enum to display text. Both constructors and
 * both valueOf methods go through mapValue, so any number not in the map throws
 * IllegalArgumentException. Shared instances such as SUCCESS and BUSY are built when the class
 * loads. Equality and hashing use only the stored enum, so new OS400Response(0x0306) equals BUSY.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import java.util.HashMap;
import java.util.Map;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This class represents a response received from the OS400 Agent.
 */
public final class OS400Response {

    /**
     * Reference return code enums.
     */
    public enum ReturnCode {
    	SUCCESS,
        FAILURE,
        INVALID_PARAMS,
        PARTITION_STATE_PROHIBITS,
        EXCHANGE_CAPABILITIES,
        BUSY
    }

    private static final int SUCCESS_VALUE = 0x0;
    private static final int FAILURE_VALUE = 0x0300;
    private static final int INVALID_PARAMS_VALUE = 0x0301;
    private static final int PARTITION_STATE_PROHIBITS_VALUE = 0x0302;
    private static final int EXCHANGE_CAPABILITIES_VALUE = 0x0305;
    private static final int BUSY_VALUE = 0x0306;

    /**
     * Filled once in the static block below, with one display string for each ReturnCode.
     */
    private static Map<ReturnCode, String> returnCodeName = new HashMap<ReturnCode, String>();
    /**
     * The values are all distinct, so each raw code maps back to exactly one enum.
     */
    private static Map<ReturnCode, Integer> responseCodeMap = new HashMap<ReturnCode, Integer>();

    private ReturnCode response;

    static {
	    responseCodeMap.put(ReturnCode.SUCCESS, SUCCESS_VALUE);
	    responseCodeMap.put(ReturnCode.FAILURE, FAILURE_VALUE);
	    responseCodeMap.put(ReturnCode.INVALID_PARAMS, INVALID_PARAMS_VALUE);
	    responseCodeMap.put(ReturnCode.PARTITION_STATE_PROHIBITS, PARTITION_STATE_PROHIBITS_VALUE);
	    responseCodeMap.put(ReturnCode.EXCHANGE_CAPABILITIES, EXCHANGE_CAPABILITIES_VALUE);
	    responseCodeMap.put(ReturnCode.BUSY, BUSY_VALUE);
        returnCodeName.put(ReturnCode.SUCCESS, "Success (0x0)");
        returnCodeName.put(ReturnCode.FAILURE, "Failure (0x0300)");
        returnCodeName.put(ReturnCode.INVALID_PARAMS, "Invalid Parameters (0x0301)");
        returnCodeName.put(ReturnCode.PARTITION_STATE_PROHIBITS, "Partition State Prohibits (0x0302)");
        returnCodeName.put(ReturnCode.EXCHANGE_CAPABILITIES, "Exchange Capabilities (0x0305)");
        returnCodeName.put(ReturnCode.BUSY, "Busy (0x0306)");
    }

    /**
     * These must come after the static block, because static initializers run in source order.
     * Each constructor calls mapValue, which reads responseCodeMap. If these were placed above the
     * block, the map would still be empty and every one would throw.
     */
    public static final OS400Response SUCCESS = new OS400Response(SUCCESS_VALUE);
	public static final OS400Response FAILURE = new OS400Response(FAILURE_VALUE);
	public static final OS400Response INVALID_PARAMS = new OS400Response(INVALID_PARAMS_VALUE);
	public static final OS400Response PARTITION_STATE_PROHIBITS = new OS400Response(PARTITION_STATE_PROHIBITS_VALUE);
	public static final OS400Response EXCHANGE_CAPABILITIES = new OS400Response(EXCHANGE_CAPABILITIES_VALUE);
	public static final OS400Response BUSY = new OS400Response(BUSY_VALUE);

    /**
     * Builds a response from a raw return code value
     * @param value
     */
    public OS400Response(int value){
        response = mapValue(value);
    }

    /**
     * Builds a response from a raw return code value
     * @param value
     */
    public OS400Response(UnsignedInt16 value){
        // A null value throws NullPointerException on intValue.
        response = mapValue(value.intValue());
    }

    /**
     * Maps a raw return code value to its return code enum
     * @param value
     */
    public static ReturnCode valueOf(int value)
    {
    	return mapValue(value);
    }

    /**
     * Maps a raw return code value to its return code enum
     * @param value
     */
    public static ReturnCode valueOf(UnsignedInt16 value)
    {
    	return mapValue(value.intValue());
    }

    /**
     * Retrieve the staged return code
     * @return the return code of this response
     */
    public ReturnCode getResponse() {
        return response;
    }

    /**
     * Returns the enum whose mapped value equals value. For example, 0x0302 gives
     * PARTITION_STATE_PROHIBITS, while 0x0303 fails the containsValue check and throws
     * IllegalArgumentException.
     */
    private static ReturnCode mapValue(int value) {
        ReturnCode foundValue = ReturnCode.FAILURE;
        // containsValue boxes value to an Integer and compares with equals, so the lookup is by
        // numeric value.
        if (responseCodeMap.containsValue(value)) {
            for (Map.Entry<ReturnCode, Integer> individualEntry : responseCodeMap.entrySet()) {
                // Unboxes the Integer for an int comparison. Because the values are distinct, only
                // one entry matches, and it replaces the FAILURE default.
                if (value == (individualEntry.getValue())) {
                    foundValue = individualEntry.getKey();
                }
            }
            return foundValue;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Utility method for pretty printing
     */
    @Override
    public String toString() {
        // Linear search over the name map for the stored enum.
        for (Map.Entry<ReturnCode, String> singleReturnCode : returnCodeName.entrySet()) {
            if (response.equals(singleReturnCode.getKey())) {
                return singleReturnCode.getValue();
            }
        }
        return "Unknown Error Code";
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only the enum, which keeps hashCode consistent with equals.
		result = prime * result
				+ ((response == null) ? 0 : response.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison; since the class is final, no subclass can be equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		OS400Response other = (OS400Response) obj;
		if (response == null) {
			if (other.response != null) {
				return false;
			}
		} else if (!response.equals(other.response)) {
			return false;
		}
		return true;
	}

}
