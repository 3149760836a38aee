/*
 * Holds the Traditional Chinese texts for the message bundle whose base name is in BUNDLENAME.
 * ResourceBundle.getBundle selects this class for a zh_TW locale, and ListResourceBundle builds
 * its key-to-text map from contents_ the first time a key or the key set is requested. The public
 * constants serve as the lookup keys and match those of the zh_CN sibling one for one. Keys not
 * listed fall through to the parent bundle in the getBundle chain.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclMessageResources_zh_TW extends ListResourceBundle
{
	private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme Ltd 1990-2008\nProperty of Acme. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	/**
	 * Names the family rather than this class, so getBundle can append the locale suffix itself.
	 */
	public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	public static final String BUNDLENAME = CLASS_NAME;
	
	/**
	 * Every key constant's value equals its name. Being compile-time constants, they are copied
	 * into calling classes, so renaming a value needs those classes rebuilt.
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
		// Hands back the shared static array, not a fresh one; ListResourceBundle only reads it
		// when it first loads its lookup table.
		return contents_;
	}

	/**
	 * Twenty rows, one for each key constant. The VALIDATION_ texts keep their {0}, {1} and {2}
	 * MessageFormat placeholders as literal text for the caller to fill, and the
	 * FDA_TEXT_CLOSE_MSG value spans several source lines but is a single string.
	 */
	private static final Object[][] contents_ = { { ERROR_MSG, "\u932F\u8AA4"}, { WARNING_MSG, "\u8B66\u544A"}, { INFO_MSG, "\u8CC7\u8A0A"}, { UNKN_MSG, "\u4E0D\u660E"}, { VALIDATION_NULL, "FWP0001E \u6B04\u4F4D {0} \u4E2D\u7684\u503C\u4E0D\u53EF\u7A7A\u767D\u6216\u5177\u6709\u7A7A\u503C\u3002"}, { VALIDATION_RANGE, "FWP0002E \u6B04\u4F4D {0} \u4E2D\u7684\u503C\u7BC4\u570D\u5FC5\u9808\u4ECB\u65BC {1} \u8207 {2} \u4E4B\u9593\u3002"}, { VALIDATION_SIZE, "FWP0003E \u6B04\u4F4D {0} \u4E2D\u7684\u503C\u9577\u5EA6\u5FC5\u9808\u4ECB\u65BC {1} \u8207 {2} \u4E4B\u9593\u3002"}, { VALIDATION_REQUIRED, "FWP0004E \u5FC5\u8981\u6B04\u4F4D {0} \u4E0D\u53EF\u7A7A\u767D\u6216\u5177\u6709\u7A7A\u503C\u3002"}, { VALIDATION_CLASS, "FWP0005E \u6B04\u4F4D {0} \u4E2D\u7684\u503C\u985E\u5225\u985E\u578B\u5FC5\u9808\u70BA {1}\u3002"},
					  { FDA_TITLE_CLOSE_MSG, "\u95DC\u9589\u8A0A\u606F" },
					  { FDA_TEXT_CLOSE_MSG,
						"\u6309\u4E00\u4E0B\u9019\u500B\u93C8\u7D50\uFF0C\u53EF\u4EE5\u8DF3\u51FA\u6240\u986F\u793A\u7684\u8A0A\u606F\u3002\u756B\u9762\u6703\u91CD\u65B0\u6574\u7406\uFF0C\u5C07\u756B\u9762\u4E0A\u7684\u5176\u4ED6\u5167\u5BB9\u4E0A\u79FB\u3002\u60A8\u4E0D\u6703\u907A\u5931\u5728\u6B64\u756B\u9762\u4E0A\u8F38\u5165\u7684\u4EFB\u4F55\u8CC7\u6599\u3002"
					  },
					 { CLOSE_TEXT, "\u95DC\u9589\u8A0A\u606F" }, 
					 { ERROR_ALT_TEXT, "\u932F\u8AA4\u8A0A\u606F\u5F71\u50CF" }, 
					 { INFO_ALT_TEXT, "\u53C3\u8003\u8A0A\u606F\u5F71\u50CF" }, 
					 { WARNING_ALT_TEXT, "\u8B66\u544A\u8A0A\u606F\u5F71\u50CF" }, 
					 { UNKNOWN_ALT_TEXT, "\u4E0D\u660E\u8A0A\u606F\u5F71\u50CF" },
					{CLASS_STRING,"\u5B57\u4E32"},
					{CLASS_NUMBER,"\u865F\u78bc"},
					{CLASS_INT,"\u6574\u6578"},
					{CLASS_DOUBLE,"\u500D\u6578"},
	};
}
