/*
 * Checks and normalizes user-entered names. format only trims, while parse trims and then rejects
 * the name with an IllegalUserDataException whose text comes from a CECBundle message pattern. The
 * checks run in a fixed order: length, first character, every character, then the reserved word.
 * The first check that fails decides the message, so a 25-character name full of hyphens is
 * reported as too long, not as containing illegal characters.
 */
package com.ibm.hsc.common.util;

import com.ibm.hwmca.base.network.IllegalUserDataException;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.text.MessageFormat;

/**
 * Name formatter meant to be applied to names that must consist of at most 20 alphanumeric
 * characters plus underscore and must start with a letter. (The
 * name "None" may not be used either.)
 * 
 */
public class ParanoidNameFormat extends DataFormatter
{

    /**
     * @see com.ibm.hsc.common.util.DataFormatter#format(java.lang.String)
     */
    public Object format(String string)
    {
        return string.trim();
    }

    /**
     * @see com.ibm.hsc.common.util.DataFormatter#parse(java.lang.String)
     */
    public Object parse(String string) throws IllegalUserDataException
    {
        String stringToParse = string;
        // Trimming happens before every check, so leading and trailing spaces never count toward
        // the length or as illegal characters, but an inner space does; the trimmed string is what
        // parse returns.
        stringToParse = stringToParse.trim();
        char temp = ' ';
        char[] stringArray = new char[stringToParse.length()];
        stringToParse.getChars(0, stringToParse.length(), stringArray, 0);

        StringBuffer invalidChars = new StringBuffer();
        
	String validCharString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";
        char[] validChars = new char[validCharString.length()];
	validCharString.getChars(0, validCharString.length(), validChars, 0);
	String alphaCharsString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        char[] alphaChars = new char[alphaCharsString.length()];
        alphaCharsString.getChars(0, alphaCharsString.length(), alphaChars, 0);

        MessageFormat msg = null;
        String text = null;

    	// Check length first
    	if ((stringArray.length > 20)) 
    	{
	        try
	        {
	            // The limit applies after trimming, so a 21-character name fails here, and the
	            // message receives only the name's first character as its argument.
	            msg = new MessageFormat(HSCResourceBundleUtil.getMessage
	                                                ("CECBundle",
	                                                 "NAME_TOO_LONG"));
	        }
	        catch(Throwable ex)
	        {
	            System.err.println("Exception: " + ex.toString());
	        }
	        
	        text = msg.format(new String[] { stringArray[0] + "" });
	        IllegalUserDataException exp = new IllegalUserDataException(text);
	        throw exp;
    	}
    	
    	// Check first character
    	boolean isAlpha = false;
    	// The length guard keeps this loop from reading an empty array. An empty name then leaves
    	// isAlpha false and is reported as an illegal character with an empty argument.
    	for (int i = 0; i < alphaChars.length && stringArray.length > 0; i++)
    	{
    		if(alphaChars[i] == stringArray[0])
    		{
    			isAlpha = true;
    		}
    	}
    	
    	if (isAlpha == false)
    	{
	        try
	        {
	            msg = new MessageFormat(HSCResourceBundleUtil.getMessage
	                                                ("CECBundle",
	                                                 "ILLEGAL_CHARACTER"));
	        }
	        catch(Throwable ex)
	        {
	            System.err.println("Exception: " + ex.toString());
	        }
	        
	        text = msg.format(new String[] { stringArray.length > 0 ? stringArray[0] + "" : "" });
	        IllegalUserDataException exp = new IllegalUserDataException(text);
	        throw exp;
    	}
        
        // Check each character
        for (int i = 0; i < stringArray.length; i++)
        {
	        // Each character is compared against the full list of letters, digits and underscore,
	        // so the first character is checked a second time here.
	        temp = stringArray[i];
	        boolean charOk = false;
	        for (int j = 0; j < validChars.length; j++)
	        {
	        	if(validChars[j] == temp)
	        	{
	        		charOk = true;
	        	}
	        }
	        
	        if (!charOk)
	        {
	            // Each bad character is appended followed by a space, and repeats are kept, so
	            // "a-b-c" yields "- - " as the message argument.
	            invalidChars.append(temp);
	            invalidChars.append(" ");
	        }
        }

        if (invalidChars.length() > 0) 
        {
	        try
	        {
	            msg = new MessageFormat(HSCResourceBundleUtil.getMessage
	                                                ("CECBundle",
	                                                 "ILLEGAL_CHARACTER"));
	        }
	        catch(Throwable ex)
	        {
	            System.err.println("Exception: " + ex.toString());
	        }
	        
	        text = msg.format(new String[] { invalidChars.toString() });
	        IllegalUserDataException exp = new IllegalUserDataException(text);
	        throw exp;
        }
        
        // Check for "None"
        if ("None".equals(stringToParse))
        {
	        // The comparison is case-sensitive and runs after the character checks, so "none" or
	        // "NONE" are accepted, and the message gets "N" as its argument.
	        msg = new MessageFormat(HSCResourceBundleUtil.getMessage
	                                            ("CECBundle",
	                                             "NAME_RESERVED"));
	        text = msg.format(new String[] { stringArray[0] + "" });
	        IllegalUserDataException exp = new IllegalUserDataException(text);
	        throw exp;
        }

        return stringToParse;
    }
}
