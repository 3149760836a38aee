/*
 * Supplies the Dutch texts of the message bundle as a ListResourceBundle. For a Dutch locale,
 * ResourceBundle.getBundle with the base name in BUNDLENAME resolves to this class through its _nl
 * suffix and answers lookups from the pairs returned by getContents. Keys not found here are
 * passed to the parent bundle in the chain.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * No instance fields; every instance reads the same static table.
 */
public class WclMessageResources_nl extends ListResourceBundle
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
		 * Same base name as CLASS_NAME; getBundle appends the locale suffix itself.
		 */
		public static final String 	BUNDLENAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	



	/****************************************************************
	* Keys of the message resources - NLS
	*/

	public static final String ERROR_MSG		= "ERROR_MSG";
	/**
	 * Lookups match these values exactly, so each must stay equal to the key of the same name in
	 * every other locale bundle.
	 */
	public static final String WARNING_MSG		= "WARNING_MSG";
	public static final String INFO_MSG		= "INFO_MSG";
	public static final String UNKN_MSG		= "UNKN_MSG";
	/**
	 * Formatted with java.text.MessageFormat, the arguments "Age", 1 and 10 turn the range text
	 * into "FWP0002E Waarde in veld Age moet binnen het bereik van 1 en 10 liggen." The null and
	 * required texts use only {0}.
	 */
	public static final String VALIDATION_NULL	= "VALIDATION_NULL";
	public static final String VALIDATION_RANGE	= "VALIDATION_RANGE";
	public static final String VALIDATION_SIZE	= "VALIDATION_SIZE";
	public static final String VALIDATION_REQUIRED	= "VALIDATION_REQUIRED";
	public static final String VALIDATION_CLASS	= "VALIDATION_CLASS";
	/**
	 * Identical in text to FDA_TITLE_CLOSE_MSG in this bundle.
	 */
	public static final String CLOSE_TEXT		= "CLOSE_TEXT";
	public static final String ERROR_ALT_TEXT	= "ERROR_ALT_TEXT";
	public static final String INFO_ALT_TEXT	= "INFO_ALT_TEXT";
	public static final String WARNING_ALT_TEXT	= "WARNING_ALT_TEXT";
	public static final String UNKNOWN_ALT_TEXT     = "UNKNOWN_ALT_TEXT";
	/**
	 * These type labels carry no placeholders.
	 */
	public static final String CLASS_STRING		= "CLASS_STRING";
	public static final String CLASS_NUMBER		= "CLASS_NUMBER";
	public static final String CLASS_INT		= "CLASS_INT";
	public static final String CLASS_DOUBLE		= "CLASS_DOUBLE";
	/**
	 * The FDA texts are plain sentences. If one is ever given an apostrophe and formatted through
	 * MessageFormat, that quote has to be doubled, or it starts a quoted section and swallows the
	 * placeholders after it.
	 */
	public static final String FDA_TITLE_CLOSE_MSG	= "FDA_TITLE_CLOSE_MSG";
	public static final String FDA_TEXT_CLOSE_MSG	= "FDA_TEXT_CLOSE_MSG";
	



	/**
	* Overriding getContents() method in ListResourceBundle
	*/
	@Override
	public Object[][] getContents() {
		// Returns the static table. ListResourceBundle copies its rows into a map on first use, so
		// row order is free, and a null key or value there throws NullPointerException. All Dutch
		// texts are plain ASCII and need no escapes.
		return contents_;
	}

	/**
	* Array of message resources for the ListBundle
	*/
	private static final Object[][] contents_ = {




		{ ERROR_MSG,		"Fout" },
		{ WARNING_MSG,		"Waarschuwing" },
		{ INFO_MSG,		"Informatief"},
		{ UNKN_MSG,		"Onbekend" },
		{ VALIDATION_NULL,	"FWP0001E Waarde in veld {0} kan niet leeg zijn of een nullwaarde hebben." },
		{ VALIDATION_RANGE,	"FWP0002E Waarde in veld {0} moet binnen het bereik van {1} en {2} liggen." },
		{ VALIDATION_SIZE,	"FWP0003E Waarde in veld {0} moet een lengte hebben tussen {1} en {2}." },
		{ VALIDATION_REQUIRED,	"FWP0004E Vereiste waarde {0} kan niet leeg zijn of een nullwaarde hebben." },
		{ VALIDATION_CLASS,	"FWP0005E Waarde in veld {0} moet van het klassentype {1} zijn." },
		{ FDA_TITLE_CLOSE_MSG,	"Bericht sluiten" },
		{ FDA_TEXT_CLOSE_MSG,	"Klik op deze link om de afgebeelde berichten te sluiten. Het venster wordt vernieuwd en verplaatst de andere inhoud op het scherm omhoog. U verliest geen gegevens die op dit venster zijn ingevoerd." },
		{ CLOSE_TEXT,		"Bericht sluiten" },
		{ ERROR_ALT_TEXT,	"Foutbericht image" },
		{ INFO_ALT_TEXT,	"Informatief bericht image" },
		{ WARNING_ALT_TEXT,	"Waarschuwingsbericht image" },
		{ UNKNOWN_ALT_TEXT,     "Onbekend bericht image" },
		{ CLASS_STRING,		"Tekenreeks" },
		{ CLASS_NUMBER,		"Nummer" },
		{ CLASS_INT,		"Geheel getal" },
		{ CLASS_DOUBLE,		"Dubbel" }

	// End of NLS message_string list
	};
	
}
