/*
 * Gives Italian wording for the message keys as a ListResourceBundle. getBundle picks it for an
 * Italian locale by the "_it" suffix, and the base class answers getString calls from the table
 * that getContents returns. Every key constant has one row, and row order has no effect because
 * lookup is by key.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Localization NLS resources for Italian language. 
 * 
 */
public class WclMessageResources_it extends ListResourceBundle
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
	 * CLASS_NAME and BUNDLENAME carry the base name only. With Locale.ITALY the loader tries
	 * "_it_IT" first and then falls back to this "_it" class.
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
	 * Returns the static table, which is fully built at class initialisation, before any instance
	 * can call this method.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Each row pairs a key with its Italian String, and Unicode escapes for the accented vowels
	 * keep the source ASCII. FDA_TEXT_CLOSE_MSG is two literals joined at compile time, with the
	 * separating space at the end of the first one. The five validation texts share the FWP000nE
	 * prefixes of the other languages. {0} names the field, {1} and {2} are the bounds in the
	 * range and size texts, and {1} is the type in the class text.
	 */
	private static final Object[][] contents_ = {
		{ERROR_MSG, "Errore"},
		{WARNING_MSG, "Avvertenza"},
		{INFO_MSG, "Informativo"},
		{UNKN_MSG, "Sconosciuto"},
		{VALIDATION_NULL, "FWP0001E Il valore nel campo {0} non pu\u00F2 essere vuoto o contenere un valore null."},
		{VALIDATION_RANGE, "FWP0002E Il valore nel campo {0} deve essere compreso tra {1} e {2}."},
		{VALIDATION_SIZE, "FWP0003E Il valore nel campo {0} deve essere di lunghezza compresa tra {1} e {2}."},
		{VALIDATION_REQUIRED, "FWP0004E Il campo obbligatorio {0} non pu\u00F2 essere vuoto o contenere un valore null."},
		{VALIDATION_CLASS, "FWP0005E Il valore nel campo {0} deve essere di tipo di classe {1}."},	
		{FDA_TITLE_CLOSE_MSG, "Chiudi messaggio"},
		{FDA_TEXT_CLOSE_MSG,  "Fare clic su questo collegamento per dismettere i messaggi visualizzati. " + 
		                      "La schermata si aggiorna per spostare l'altro contenuto sullo schermo. Non viene perso alcun dato immesso su questa schermata."},
		{CLOSE_TEXT, "Chiudi messaggio"},
		{ERROR_ALT_TEXT, "Errore di immagine di messaggio"},	
		{INFO_ALT_TEXT, "Immagine di messaggio informativo"},	
		{WARNING_ALT_TEXT, "Immagine di messaggio di avvertenza"},	
		{UNKNOWN_ALT_TEXT, "Immagine di messaggio sconosciuta"},
		{CLASS_STRING, "Stringa"},
		{CLASS_NUMBER, "Numero"},
		{CLASS_INT, "Intero"},
		{CLASS_DOUBLE, "Doppio"}
	};
}
