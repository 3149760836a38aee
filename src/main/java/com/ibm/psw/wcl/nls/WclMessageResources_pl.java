/*
 * Supplies the Polish texts of the message bundle as a ListResourceBundle.
 * ResourceBundle.getBundle, asked for the base name in BUNDLENAME with a Polish locale, resolves
 * to this class by its _pl suffix and answers getString calls from the pairs that getContents
 * returns. A key not found here is looked up in the parent bundle of the chain.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Holds no per-instance state; all instances share one static table.
 */
public class WclMessageResources_pl extends ListResourceBundle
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
		 * Equals CLASS_NAME. It is the bare base name, and getBundle adds _pl itself.
		 */
		public static final String 	BUNDLENAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	



	/****************************************************************
	* Keys of the message resources - NLS
	*/

	public static final String ERROR_MSG		= "ERROR_MSG";
	/**
	 * Each key's value is its own name, and lookups need it to match the same key in the other
	 * locale bundles exactly, case included.
	 */
	public static final String WARNING_MSG		= "WARNING_MSG";
	public static final String INFO_MSG		= "INFO_MSG";
	public static final String UNKN_MSG		= "UNKN_MSG";
	/**
	 * The validation texts keep the FWP0001E to FWP0005E prefixes. Formatting the size text with
	 * MessageFormat and the arguments "Name", 3 and 8 puts Name at {0}, 3 at {1} and 8 at {2}. The
	 * class text uses {0} and {1}.
	 */
	public static final String VALIDATION_NULL	= "VALIDATION_NULL";
	public static final String VALIDATION_RANGE	= "VALIDATION_RANGE";
	public static final String VALIDATION_SIZE	= "VALIDATION_SIZE";
	public static final String VALIDATION_REQUIRED	= "VALIDATION_REQUIRED";
	public static final String VALIDATION_CLASS	= "VALIDATION_CLASS";
	/**
	 * Same text as FDA_TITLE_CLOSE_MSG.
	 */
	public static final String CLOSE_TEXT		= "CLOSE_TEXT";
	public static final String ERROR_ALT_TEXT	= "ERROR_ALT_TEXT";
	public static final String INFO_ALT_TEXT	= "INFO_ALT_TEXT";
	public static final String WARNING_ALT_TEXT	= "WARNING_ALT_TEXT";
	public static final String UNKNOWN_ALT_TEXT     = "UNKNOWN_ALT_TEXT";
	/**
	 * Plain type labels with no placeholders.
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
		// Returns the static array. It is loaded into a lookup map on the first query, so rows
		// need no particular order, but a null key or value in it throws NullPointerException
		// during that load.
		return contents_;
	}

	/**
	* Array of message resources for the ListBundle
	*/
	private static final Object[][] contents_ = {




		{ ERROR_MSG,		"B\u0142\u0105d" },
		{ WARNING_MSG,		"Ostrze\u017Cenie" },
		{ INFO_MSG,		"Informacyjny"},
		{ UNKN_MSG,		"Nieznany" },
		{ VALIDATION_NULL,	"FWP0001E Warto\u015B\u0107 w polu {0} nie mo\u017Ce by\u0107 pusta ani r\u00F3wna NULL." },
		{ VALIDATION_RANGE,	"FWP0002E Warto\u015B\u0107 w polu {0} musi by\u0107 z zakresu od {1} do {2}." },
		{ VALIDATION_SIZE,	"FWP0003E Warto\u015B\u0107 w polu {0} musi mie\u0107 d\u0142ugo\u015B\u0107 od {1} do {2}." },
		{ VALIDATION_REQUIRED,	"FWP0004E Pole wymagane {0} nie mo\u017Ce by\u0107 puste ani mie\u0107 warto\u015Bci NULL." },
		{ VALIDATION_CLASS,	"FWP0005E Pole {0} musi mie\u0107 warto\u015B\u0107 typu klasy {1}." },
		{ FDA_TITLE_CLOSE_MSG,	"Zamknij komunikat" },
		{ FDA_TEXT_CLOSE_MSG,	"Kliknij ten odsy\u0142acz, aby zamkn\u0105\u0107 wy\u015Bwietlane komunikaty. Ekran zostanie od\u015Bwie\u017Cony w celu przeniesienia w g\u00F3r\u0119 jego pozosta\u0142ej zawarto\u015Bci. \u017Badne dane wprowadzone na tym ekranie nie zostan\u0105 utracone." },
		{ CLOSE_TEXT,		"Zamknij komunikat" },
		{ ERROR_ALT_TEXT,	"Obraz komunikatu o b\u0142\u0119dzie" },
		{ INFO_ALT_TEXT,	"Obraz komunikatu informacyjnego" },
		{ WARNING_ALT_TEXT,	"Obraz komunikatu ostrzegawczego" },
		{ UNKNOWN_ALT_TEXT,     "Obraz komunikatu nieznanego" },
		{ CLASS_STRING,		"\u0141a\u0144cuch" },
		{ CLASS_NUMBER,		"Liczba" },
		{ CLASS_INT,		"Liczba ca\u0142kowita" },
		{ CLASS_DOUBLE,		"Liczba typu double" }

	// End of NLS message_string list
	};
	
}
