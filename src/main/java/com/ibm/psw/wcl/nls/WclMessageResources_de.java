/*
 * Supplies German text for a fixed set of message keys through the standard ListResourceBundle
 * mechanism. ResourceBundle.getBundle, given the base name and a German locale, resolves to this
 * class by its "_de" suffix, and the base class reads the key/value table from getContents. Each
 * public key constant has exactly one row in that table, so a lookup by any of them is answered
 * here.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Localization NLS resources for German language. 
 * 
 */
public class WclMessageResources_de extends ListResourceBundle
{
	private static final String COPYRIGHT =
		"Exampleco Licensed Internal Code (See Note)\n" +
		"(C) Copyright Exampleco 1990-2008\n" +
		"Property of Exampleco. All rights reserved.\n" +
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"General Services Administration Automatic Data\n" +
		"Processing Schedule Contract with Exampleco.\n" +
		"Note: The designation 'Internal Code' is used on\n" +
		"panels to refer to 'Licensed Internal Code'.";
	
	/**
	 * CLASS_NAME and BUNDLENAME both hold the base name without a locale suffix. For example,
	 * getBundle(BUNDLENAME, Locale.GERMAN) tries that name plus "_de" and so loads this class, so
	 * the string must match the package and base class name exactly.
	 */
	public static final String CLASS_NAME		 = "com.ibm.psw.wcl.nls.WclMessageResources";	
	public static final String BUNDLENAME		 = "com.ibm.psw.wcl.nls.WclMessageResources";
	//keys for messages
	public static final String ERROR_MSG = "ERROR_MSG";
	public static final String WARNING_MSG = "WARNING_MSG";
	public static final String INFO_MSG = "INFO_MSG";
	public static final String UNKN_MSG = "UNKN_MSG";
	//validation messages
	public static final String VALIDATION_NULL = "VALIDATION_NULL";
	/**
	 * The VALIDATION_RANGE and VALIDATION_SIZE texts expect three arguments: {0} is the field, and
	 * {1} and {2} are the lower and upper bounds. VALIDATION_CLASS expects two, while
	 * VALIDATION_NULL and VALIDATION_REQUIRED expect only {0}.
	 */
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
	// Close link message
	public static final String FDA_TITLE_CLOSE_MSG  = "FDA_TITLE_CLOSE_MSG";                                    
	public static final String FDA_TEXT_CLOSE_MSG  = "FDA_TEXT_CLOSE_MSG";                                    
	
	/**
	 * The base class calls this when it first builds its lookup map, so the order of the rows does
	 * not matter. A null key or value in the table would fail with a NullPointerException at that
	 * point.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Each row holds the key at index 0 and its German String at index 1, and umlauts are written
	 * as Unicode escapes that the compiler turns into characters. The static table is set during
	 * class initialisation, before getContents can run, even though it is declared after the
	 * method.
	 */
	private static final Object[][] contents_ = {
		{ERROR_MSG, "Fehler"},
		{WARNING_MSG, "Warnung"},
		{INFO_MSG, "Informationsnachricht"},
		{UNKN_MSG, "Unbekannt"},
		{VALIDATION_NULL, "FWP0001E Wert im Feld {0} darf nicht leer oder null sein."},
		{VALIDATION_RANGE, "FWP0002E Wert im Feld {0} muss zwischen {1} und {2} liegen."},
		{VALIDATION_SIZE, "FWP0003E Wert im Feld {0} muss eine L\u00E4nge zwischen {1} und {2} aufweisen."},
		{VALIDATION_REQUIRED, "FWP0004E Erforderliches Feld {0} darf nicht leer oder null sein."},
		{VALIDATION_CLASS, "FWP0005E Wert im Feld {0} muss Klassentyp {1} sein."},	
		{FDA_TITLE_CLOSE_MSG,  "Nachricht schlie\u00DFen"},
   		{FDA_TEXT_CLOSE_MSG,   "Klicken Sie auf diesen Link, um die angezeigten Nachrichten zu entfernen. Die Anzeige wird aktualisiert, und der nachfolgende Inhalt wird nach oben verschoben. In diese Anzeige eingegebene Daten gehen nicht verloren."},
		{CLOSE_TEXT, "Nachricht schlie\u00DFen"},
		{ERROR_ALT_TEXT, "Fehlernachrichtenbild"},
		{INFO_ALT_TEXT, "Informationsnachrichtenbild"},
		{WARNING_ALT_TEXT, "Warnungsnachrichtenbild"},	
		{UNKNOWN_ALT_TEXT, "Bild f\u00FCr unbekannte Nachricht"},	
		{CLASS_STRING, "Zeichenfolge"},	
		{CLASS_NUMBER, "Nummer"},	
		{CLASS_INT, "Ganze Zahl"},	
		{CLASS_DOUBLE, "Doppelzeichen"}
	};
}
