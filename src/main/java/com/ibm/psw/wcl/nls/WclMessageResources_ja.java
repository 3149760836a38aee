/*
 * Supplies the Japanese texts of a message bundle as a java.util.ListResourceBundle. Given the
 * base name in BUNDLENAME and a Japanese locale, ResourceBundle.getBundle finds this class by its
 * _ja suffix, calls getContents and answers each lookup from the key/value pairs it returns.
 * Callers pass the public key constants to getString. A key not found here is looked up in the
 * parent of the chain getBundle builds, and MissingResourceException is thrown when no bundle in
 * that chain has it.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Has no instance fields, so every instance answers from the one static table.
 */
public class WclMessageResources_ja extends ListResourceBundle
{
  /**
   * Not one of the key/value pairs, so no bundle lookup ever returns this text.
   */
  static final private String COPYRIGHT =
  "Acme Licensed Internal Code (See Note)\n"
  + "(C) Copyright Acme Ltd 1990-2008\n"
  + "Property of Acme. All rights reserved.\n"
  + "US Government Users Restricted Rights -\n"
  + "Use, duplication or disclosure restricted by\n"
  + "General Services Administration Automatic Data\n"
  + "Processing Schedule Contract with Acme Ltd.\n"
  + "Note: The designation 'Internal Code' is used on\n"
  + "panels to refer to 'Licensed Internal Code'.";

    		/**
    		* Base name of this resource bundle.
    		*/
		public static final String 	CLASS_NAME = "com.ibm.psw.wcl.nls.WclMessageResources";
		/**
		 * Same value as CLASS_NAME, with no locale suffix: getBundle appends _ja itself when it is
		 * asked for a Japanese locale.
		 */
		public static final String 	BUNDLENAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	



	/****************************************************************
	* Keys of the message resources - NLS
	*/

	public static final String ERROR_MSG		= "ERROR_MSG";
	/**
	 * Every key constant holds its own name as its value. Lookups compare these strings exactly,
	 * case included, so a key changed here but not in the other locale bundles makes those locales
	 * take the text from another bundle.
	 */
	public static final String WARNING_MSG		= "WARNING_MSG";
	public static final String INFO_MSG		= "INFO_MSG";
	public static final String UNKN_MSG		= "UNKN_MSG";
	/**
	 * The VALIDATION_* texts open with a fixed identifier, FWP0001E to FWP0005E in key order, that
	 * is the same in every language. They hold java.text.MessageFormat placeholders: {0} in all
	 * five, {1} and {2} also for range and size, and {1} also for class.
	 */
	public static final String VALIDATION_NULL	= "VALIDATION_NULL";
	public static final String VALIDATION_RANGE	= "VALIDATION_RANGE";
	public static final String VALIDATION_SIZE	= "VALIDATION_SIZE";
	public static final String VALIDATION_REQUIRED	= "VALIDATION_REQUIRED";
	public static final String VALIDATION_CLASS	= "VALIDATION_CLASS";
	/**
	 * CLOSE_TEXT and FDA_TITLE_CLOSE_MSG map to the same escaped text here.
	 */
	public static final String CLOSE_TEXT		= "CLOSE_TEXT";
	public static final String ERROR_ALT_TEXT	= "ERROR_ALT_TEXT";
	public static final String INFO_ALT_TEXT	= "INFO_ALT_TEXT";
	public static final String WARNING_ALT_TEXT	= "WARNING_ALT_TEXT";
	public static final String UNKNOWN_ALT_TEXT     = "UNKNOWN_ALT_TEXT";
	public static final String CLASS_STRING		= "CLASS_STRING";
	public static final String CLASS_NUMBER		= "CLASS_NUMBER";
	public static final String CLASS_INT		= "CLASS_INT";
	public static final String CLASS_DOUBLE		= "CLASS_DOUBLE";
	public static final String FDA_TITLE_CLOSE_MSG	= "FDA_TITLE_CLOSE_MSG";
	public static final String FDA_TEXT_CLOSE_MSG	= "FDA_TEXT_CLOSE_MSG";
	



	/**
	* Overriding getContents() method in ListResourceBundle
	*/
	@Override
	public Object[][] getContents() {
		return contents_;
	}

	/**
	* Array of message resources for the ListBundle
	*/
	private static final Object[][] contents_ = {




		{ ERROR_MSG,		"\u30A8\u30E9\u30FC" },
		{ WARNING_MSG,		"\u8B66\u544A" },
		{ INFO_MSG,		"\u60C5\u5831"},
		{ UNKN_MSG,		"\u4E0D\u660E" },
		{ VALIDATION_NULL,	"FWP0001E \u30D5\u30A3\u30FC\u30EB\u30C9 {0} \u306E\u5024\u306F\u3001\u7A7A\u3084\u30CC\u30EB\u5024\u306B\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002" },
		{ VALIDATION_RANGE,	"FWP0002E \u30D5\u30A3\u30FC\u30EB\u30C9 {0} \u306E\u5024\u306F\u3001{1} \u304B\u3089 {2} \u306E\u7BC4\u56F2\u5185\u3067\u306A\u3051\u308C\u3070\u306A\u308A\u307E\u305B\u3093\u3002" },
		{ VALIDATION_SIZE,	"FWP0003E \u30D5\u30A3\u30FC\u30EB\u30C9 {0} \u306E\u5024\u306E\u9577\u3055\u306F\u3001{1} \u304B\u3089 {2} \u306E\u9593\u3067\u306A\u3051\u308C\u3070\u306A\u308A\u307E\u305B\u3093\u3002" },
		{ VALIDATION_REQUIRED,	"FWP0004E \u5FC5\u9808\u30D5\u30A3\u30FC\u30EB\u30C9 {0} \u306F\u3001\u7A7A\u3084\u30CC\u30EB\u5024\u306B\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002" },
		{ VALIDATION_CLASS,	"FWP0005E \u30D5\u30A3\u30FC\u30EB\u30C9 {0} \u306E\u5024\u306F\u3001\u30AF\u30E9\u30B9\u30FB\u30BF\u30a4\u30d7 {1} \u3067\u306A\u3051\u308c\u3070\u306A\u308A\u307E\u305B\u3093\u3002" },
		{ FDA_TITLE_CLOSE_MSG,	"\u30E1\u30C3\u30BB\u30FC\u30B8\u3092\u9589\u3058\u308B" },
		{ FDA_TEXT_CLOSE_MSG,	"\u8868\u793A\u3055\u308C\u3066\u3044\u308B\u30E1\u30C3\u30BB\u30FC\u30B8\u3092\u6D88\u3059\u306B\u306F\u3001\u3053\u306E\u30EA\u30F3\u30AF\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002 \u753B\u9762\u304C\u6700\u65B0\u8868\u793A\u306B\u306A\u308A\u3001\u753B\u9762\u4E0A\u306B\u4ED6\u306E\u30B3\u30F3\u30C6\u30F3\u30C4\u304C\u8868\u793A\u3055\u308C\u307E\u3059\u3002 \u3053\u306E\u753B\u9762\u306B\u5165\u529B\u3057\u305F\u30C7\u30FC\u30BF\u306F\u5931\u308F\u308C\u307E\u305B\u3093\u3002" },
		{ CLOSE_TEXT,		"\u30E1\u30C3\u30BB\u30FC\u30B8\u3092\u9589\u3058\u308B" },
		{ ERROR_ALT_TEXT,	"\u30A8\u30E9\u30FC\u30FB\u30E1\u30C3\u30BB\u30FC\u30B8\u306E\u30A4\u30E1\u30FC\u30B8" },
		{ INFO_ALT_TEXT,	"\u901A\u77E5\u30E1\u30C3\u30BB\u30FC\u30B8\u306E\u30A4\u30E1\u30FC\u30B8" },
		{ WARNING_ALT_TEXT,	"\u8B66\u544A\u30E1\u30C3\u30BB\u30FC\u30B8\u306E\u30A4\u30E1\u30FC\u30B8" },
		{ UNKNOWN_ALT_TEXT,     "\u4E0D\u660E\u30E1\u30C3\u30BB\u30FC\u30B8\u306E\u30A4\u30E1\u30FC\u30B8" },
		{ CLASS_STRING,		"\u6587\u5B57\u5217" },
		{ CLASS_NUMBER,		"\u756A\u53F7" },
		{ CLASS_INT,		"\u6574\u6570" },
		{ CLASS_DOUBLE,		"2 \u500D" }

	// End of NLS message_string list
	};
	
}
