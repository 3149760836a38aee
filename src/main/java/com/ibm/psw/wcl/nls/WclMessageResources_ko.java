/*
 * Supplies the Korean texts of the same message bundle as a ListResourceBundle. When
 * ResourceBundle.getBundle is given the base name in BUNDLENAME and a Korean locale, it picks this
 * class by its _ko suffix and serves getString calls from the pairs that getContents returns. Keys
 * missing here go to the parent bundle in the chain, if there is one.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Instances keep no state of their own and all share the static table.
 */
public class WclMessageResources_ko extends ListResourceBundle
{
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
		 * Matches CLASS_NAME. Being the bare base name, it works for any locale, because getBundle
		 * adds the _ko suffix on its own.
		 */
		public static final String 	BUNDLENAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	



	/****************************************************************
	* Keys of the message resources - NLS
	*/

	public static final String ERROR_MSG		= "ERROR_MSG";
	/**
	 * Each value equals its constant's name and must stay identical to the matching key in the
	 * other locale bundles, since lookup is by exact string.
	 */
	public static final String WARNING_MSG		= "WARNING_MSG";
	public static final String INFO_MSG		= "INFO_MSG";
	public static final String UNKN_MSG		= "UNKN_MSG";
	/**
	 * The five validation texts keep their FWP0001E to FWP0005E prefixes unchanged and carry the
	 * MessageFormat placeholders {0}, and also {1} and {2} for range and size, or {1} for class. A
	 * translation that drops a placeholder leaves that argument out of the formatted text.
	 */
	public static final String VALIDATION_NULL	= "VALIDATION_NULL";
	public static final String VALIDATION_RANGE	= "VALIDATION_RANGE";
	public static final String VALIDATION_SIZE	= "VALIDATION_SIZE";
	public static final String VALIDATION_REQUIRED	= "VALIDATION_REQUIRED";
	public static final String VALIDATION_CLASS	= "VALIDATION_CLASS";
	/**
	 * Shares its escaped text with FDA_TITLE_CLOSE_MSG in this bundle.
	 */
	public static final String CLOSE_TEXT		= "CLOSE_TEXT";
	public static final String ERROR_ALT_TEXT	= "ERROR_ALT_TEXT";
	public static final String INFO_ALT_TEXT	= "INFO_ALT_TEXT";
	public static final String WARNING_ALT_TEXT	= "WARNING_ALT_TEXT";
	public static final String UNKNOWN_ALT_TEXT     = "UNKNOWN_ALT_TEXT";
	/**
	 * The CLASS_* texts have no placeholders and come back unchanged from getString.
	 */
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




		{ ERROR_MSG,		"\uC624\uB958" },
		{ WARNING_MSG,		"\uACBD\uACE0" },
		{ INFO_MSG,		"\uC815\uBCF4\uC6A9"},
		{ UNKN_MSG,		"\uC54C \uC218 \uC5C6\uC74C" },
		{ VALIDATION_NULL,	"FWP0001E {0} \uD544\uB4DC \uAC12\uC774 \uBE44\uC5B4 \uC788\uC9C0 \uC54A\uAC70\uB098 \uB110\uAC12\uC785\uB2C8\uB2E4." },
		{ VALIDATION_RANGE,	"FWP0002E {0} \uD544\uB4DC \uAC12\uC774 {1}\uACFC(\uC640) {2} \uC0AC\uC774\uC5D0 \uC788\uC5B4\uC57C \uD569\uB2C8\uB2E4." },
		{ VALIDATION_SIZE,	"FWP0003E {0} \uD544\uB4DC \uAC12\uC774 {1}\uACFC(\uC640) {2} \uC0AC\uC774\uC758 \uAE38\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." },
		{ VALIDATION_REQUIRED,	"FWP0004E \uD544\uC218 \uD544\uB4DC {0}\uC774(\uAC00) \uBE44\uC5B4 \uC788\uC9C0 \uC54A\uAC70\uB098 \uB110\uAC12\uC785\uB2C8\uB2E4." },
		{ VALIDATION_CLASS,	"FWP0005E {0} \uD544\uB4DC \uAC12\uC774 \uD074\uB798\uC2A4 \uC720\uD615 {1}\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." },
		{ FDA_TITLE_CLOSE_MSG,	"\uBA54\uC2DC\uC9C0 \uB2EB\uAE30" },
		{ FDA_TEXT_CLOSE_MSG,	"\uD45C\uC2DC\uB41C \uBA54\uC2DC\uC9C0\uB97C \uBCF4\uC9C0 \uC54A\uC73C\uB824\uBA74 \uC774 \uB9C1\uD06C\uB97C \uB204\uB974\uC2ED\uC2DC\uC624. \uD654\uBA74\uC744 \uC0C8\uB85C \uACE0\uCE58\uAE30\uD558\uC5EC \uD654\uBA74\uC758 \uB2E4\uB978 \uB0B4\uC6A9\uC73C\uB85C \uC774\uB3D9\uD558\uC2ED\uC2DC\uC624. \uC774 \uD654\uBA74\uC5D0 \uC785\uB825\uD55C \uB370\uC774\uD130\uB294 \uC190\uC2E4\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },
		{ CLOSE_TEXT,		"\uBA54\uC2DC\uC9C0 \uB2EB\uAE30" },
		{ ERROR_ALT_TEXT,	"\uC624\uB958 \uBA54\uC2DC\uC9C0 \uC774\uBBF8\uC9C0" },
		{ INFO_ALT_TEXT,	"\uC815\uBCF4\uC6A9 \uBA54\uC2DC\uC9C0 \uC774\uBBF8\uC9C0" },
		{ WARNING_ALT_TEXT,	"\uACBD\uACE0 \uBA54\uC2DC\uC9C0 \uC774\uBBF8\uC9C0" },
		{ UNKNOWN_ALT_TEXT,     "\uC54C \uC218 \uC5C6\uB294 \uBA54\uC2DC\uC9C0 \uC774\uBBF8\uC9C0" },
		{ CLASS_STRING,		"\uBB38\uC790\uC5F4" },
		{ CLASS_NUMBER,		"\uBC88\uD638" },
		{ CLASS_INT,		"\uC815\uC218" },
		{ CLASS_DOUBLE,		"\uB450 \uBC30" }

	// End of NLS message_string list
	};
	
}
