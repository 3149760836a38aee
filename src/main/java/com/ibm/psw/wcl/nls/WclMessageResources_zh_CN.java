/*
 * Supplies the Simplified Chinese texts for the message bundle named by BUNDLENAME.
 * ResourceBundle.getBundle picks this class for a zh_CN locale, and ListResourceBundle turns the
 * key/value rows of contents_ into a lookup map on first use. The public String constants double
 * as the keys, so callers name an entry without spelling its string. A key absent here is sought
 * in the parent bundle that getBundle links in.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclMessageResources_zh_CN extends ListResourceBundle
{
	private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme Ltd 1990-2008\nProperty of Acme. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	/**
	 * Base name without the locale suffix; passing it with a zh_CN locale to
	 * ResourceBundle.getBundle resolves to this class.
	 */
	public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	public static final String BUNDLENAME = CLASS_NAME;
	
	/**
	 * Each key constant holds its own name as its value. They are compile-time constants, so
	 * callers get the string inlined and must be recompiled if a value changes.
	 */
	public static final String ERROR_MSG = "ERROR_MSG";
	public static final String WARNING_MSG = "WARNING_MSG";
	public static final String INFO_MSG = "INFO_MSG";
	public static final String UNKN_MSG = "UNKN_MSG";
	public static final String VALIDATION_NULL = "VALIDATION_NULL";
	public static final String VALIDATION_RANGE = "VALIDATION_RANGE";
	public static final String VALIDATION_SIZE = "VALIDATION_SIZE";
	public static final String VALIDATION_REQUIRED = "VALIDATION_REQUIRED";
	public static final String VALIDATION_CLASS = "VALIDATION_CLASS";
	public static final String CLOSE_TEXT = "CLOSE_TEXT";
	public static final String ERROR_ALT_TEXT = "ERROR_ALT_TEXT";
	public static final String INFO_ALT_TEXT = "INFO_ALT_TEXT";
	public static final String WARNING_ALT_TEXT = "WARNING_ALT_TEXT";
	public static final String UNKNOWN_ALT_TEXT = "UNKNOWN_ALT_TEXT";
	public static final String CLASS_STRING = "CLASS_STRING";
	public static final String CLASS_NUMBER = "CLASS_NUMBER";
	public static final String CLASS_INT = "CLASS_INT";
	public static final String CLASS_DOUBLE = "CLASS_DOUBLE";
	
	public static final String FDA_TITLE_CLOSE_MSG="FDA_TITLE_CLOSE_MSG";
	public static final String FDA_TEXT_CLOSE_MSG="FDA_TEXT_CLOSE_MSG";
	
	
	@Override
	public Object[][] getContents()
	{
		// Returns the same static array on every call. ListResourceBundle reads it once to build
		// its map, and a null key or value in any row makes that load throw NullPointerException.
		return contents_;
	}

	/**
	 * One row per key constant, each used once; a repeated key would let the later row replace the
	 * earlier one in the map. In the VALIDATION_ rows, {0}, {1} and {2} are
	 * java.text.MessageFormat placeholders that come back unfilled, since this bundle does no
	 * formatting.
	 */
	private static final Object[][] contents_ = { { ERROR_MSG, "\u9519\u8BEF"}, { WARNING_MSG, "\u8B66\u544A"}, { INFO_MSG, "\u53C2\u8003"}, { UNKN_MSG, "\u672A\u77E5"}, { VALIDATION_NULL, "FWP0001E {0} \u5B57\u6BB5\u7684\u503C\u4E0D\u80FD\u4E3A\u7A7A\u6216\u5305\u542B\u7A7A\u503C\u3002"}, { VALIDATION_RANGE, "FWP0002E {0} \u5B57\u6BB5\u7684\u503C\u5FC5\u987B\u5728 {1} \u5230 {2} \u8303\u56F4\u5185\u3002"}, { VALIDATION_SIZE, "FWP0003E {0} \u5B57\u6BB5\u7684\u503C\u7684\u957F\u5EA6\u5FC5\u987B\u5728 {1} \u5230 {2} \u4E4B\u95F4\u3002"}, { VALIDATION_REQUIRED, "FWP0004E \u5FC5\u586B\u5B57\u6BB5 {0} \u4E0D\u80FD\u4E3A\u7A7A\u6216\u5305\u542B\u7A7A\u503C\u3002"}, { VALIDATION_CLASS, "FWP0005E {0} \u5B57\u6BB5\u7684\u503C\u5FC5\u987B\u5177\u6709\u7C7B\u7C7B\u578B {1}\u3002"},
					  { FDA_TITLE_CLOSE_MSG, "\u5173\u95ED\u6D88\u606F" },
					  { FDA_TEXT_CLOSE_MSG,
						"\u5355\u51FB\u6B64\u94FE\u63A5\u4EE5\u5173\u95ED\u6240\u663E\u793A\u7684\u6D88\u606F\u3002\u5C06\u5237\u65B0\u5C4F\u5E55\uFF0C\u4EE5\u663E\u793A\u5176\u4ED6\u5185\u5BB9\u3002\u5728\u6B64\u5C4F\u5E55\u4E0A\u8F93\u5165\u7684\u6570\u636E\u4E0D\u4F1A\u4E22\u5931\u3002"
					  },
					{ CLOSE_TEXT, "\u5173\u95ED\u6D88\u606F" }, 
					{ ERROR_ALT_TEXT, "\u9519\u8BEF\u6D88\u606F\u56FE\u50CF" }, 
					{ INFO_ALT_TEXT, "\u53C2\u8003\u6D88\u606F\u56FE\u50CF" }, 
					{ WARNING_ALT_TEXT, "\u8B66\u544A\u6D88\u606F\u56FE\u50CF" }, 
					{ UNKNOWN_ALT_TEXT, "\u672A\u77E5\u6D88\u606F\u56FE\u50CF" },
					{CLASS_STRING,"\u5B57\u7B26\u4E32"},
					{CLASS_NUMBER,"\u6570\u5B57"},
					{CLASS_INT,"\u6574\u578B"},
					{CLASS_DOUBLE,"\u53CC\u7CBE\u5EA6\u578B"},
	};
}
