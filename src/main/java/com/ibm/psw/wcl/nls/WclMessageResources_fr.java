/*
 * Provides the French strings for the shared message keys as a ListResourceBundle, which getBundle
 * chooses when the requested locale's language is French. The base class pulls the key/value rows
 * from getContents and serves getString and getObject from them, so every key constant below needs
 * a row to be found in this bundle.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Localization NLS resources for French language. 
 * 
 */
public class WclMessageResources_fr extends ListResourceBundle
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
	 * BUNDLENAME is the suffix-free base name. Locale.FRENCH and Locale.FRANCE both lead the
	 * loader to this name plus "_fr", the latter only after first trying "_fr_FR".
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
	 * Does no computation and hands the whole static array to the base class, which builds its map
	 * from it once per bundle instance.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Rows are {key, French String}, with accented letters written as Unicode escapes so the file
	 * stays ASCII. The FDA_TEXT_CLOSE_MSG value is two literals joined with + at compile time, and
	 * the space at the end of the first part is what separates the two words, so it must be kept
	 * if the text is re-split. The validation values contain no apostrophes, only the {0}, {1} and
	 * {2} placeholders.
	 */
	private static final Object[][] contents_ = {
		{ERROR_MSG, "Erreur"},
		{WARNING_MSG, "Avertissement"},
		{INFO_MSG, "Information"},
		{UNKN_MSG, "Inconnu"},
		{VALIDATION_NULL, "FWP0001E La valeur de la zone {0} ne peut pas \u00EAtre vide ou nulle."},
		{VALIDATION_RANGE, "FWP0002E La valeur de la zone {0} doit \u00EAtre comprise entre {1} et {2}."},
		{VALIDATION_SIZE, "FWP0003E La longueur de la valeur de la zone {0} doit \u00EAtre comprise entre {1} et {2}."},
		{VALIDATION_REQUIRED, "FWP0004E La zone {0} est obligatoire et ne peut \u00EAtre vide ou avoir une valeur nulle."},
		{VALIDATION_CLASS, "FWP0005E La valeur de la zone {0} doit \u00EAtre de type de classe {1}."},	
		{FDA_TITLE_CLOSE_MSG, "Fermer le message"},		             		 
		{FDA_TEXT_CLOSE_MSG,  "Ce lien permet d'ignorer les messages affich\u00E9s. L'\u00E9cran est actualis\u00E9 pour d\u00E9placer " + 
		                      "l'autre contenu vers le haut de l'\u00E9cran. Aucune donn\u00E9e entr\u00E9e sur cet \u00E9cran n'est perdue."},
		{CLOSE_TEXT, "Fermer le message"},
		{ERROR_ALT_TEXT, "Image de message d'erreur"},
		{INFO_ALT_TEXT, "Image de message d'information"},
		{WARNING_ALT_TEXT, "Image de message d'avertissement"},	
		{UNKNOWN_ALT_TEXT, "Image de message inconnu"},
		{CLASS_STRING, "Cha\u00EEne"},
		{CLASS_NUMBER, "Num\u00E9ro"},
		{CLASS_INT, "Entier"},
		{CLASS_DOUBLE, "Double"}
	};
}
