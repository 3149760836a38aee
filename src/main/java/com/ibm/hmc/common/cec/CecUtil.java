package com.ibm.hmc.common.cec;

/**
 * Utility class to work with CEC Internal Name
 */
public final class CecUtil {
    
    /**
     * Empty String.
     */
    private static final String EMPTY_STRING = "";
    
    /**
     * Obtain the Model Name from the input CEC Internal Name.
     * @param cecIntName CEC Internal Name ("model*serialnumber")
     * @return Model Name in form of {@link java.lang.String}.
     *   If <tt>cecIntName</tt> format is not a valid format, an empty string will be returned.
     */
    public static String getModelName(String cecIntName) {
        // Only the first '*' splits the name, so "A*B*C" yields model "A" and serial "B*C". A null
        // name throws NullPointerException.
        int index = cecIntName.indexOf('*');
        // With no '*' the name is not in "model*serialnumber" form, so the empty string is
        // returned rather than the whole input.
        if (-1 == index) {
            return EMPTY_STRING;
        } else {
            return cecIntName.substring(0, index);
        }
    }
    
    /**
     * Obtain the Serial Number from the input CEC Internal Name.
     * @param cecIntName CEC Internal Name ("model*serialnumber")
     * @return Serial Number in form of {@link java.lang.String}.
     *   If <tt>cecIntName</tt> format is not a valid format, an empty string will be returned.
     */
    public static String getSerialNumber(String cecIntName) {
        // The split matches getModelName: for "1111*2222" the serial is "2222", and a trailing '*'
        // gives an empty serial.
        int index = cecIntName.indexOf('*');
        if (-1 == index) {
            return EMPTY_STRING;
        } else {
            return cecIntName.substring(index + 1);
        }
    }
}
