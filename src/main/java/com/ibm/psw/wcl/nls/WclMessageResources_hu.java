/*
 * Holds the Hungarian texts for the message keys in a ListResourceBundle, which getBundle selects
 * for a Hungarian locale through the "_hu" class-name suffix. The base class loads the rows
 * returned by getContents into its lookup, and each key constant declared here has one matching
 * row. Callers pass arguments by index, so {0} is the field name here just as in the other
 * languages, whatever the Hungarian word order around it.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Localization NLS resources for Hungarian language. 
 * 
 */
public class WclMessageResources_hu extends ListResourceBundle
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
	 * Holds the same base name as in the other language classes, so getBundle(BUNDLENAME, new
	 * Locale("hu")) resolves to this class.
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
	 * The base class calls this when it first needs the table. A row with a null key or value
	 * would make that load throw NullPointerException.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Values are {key, Hungarian String} pairs written with Unicode escapes. Some of these
	 * letters, such as the double-acute o, lie outside ISO-8859-1, so the text can only be shown
	 * through an output encoding like UTF-8 that covers them. The FDA_TEXT_CLOSE_MSG value is
	 * joined from two literals at compile time, and the space before the closing quote of the
	 * first one keeps the words apart.
	 */
	private static final Object[][] contents_ = {
		{ERROR_MSG, "Hiba"},
		{WARNING_MSG, "Figyelmeztet\u00E9s"},
		{INFO_MSG, "Inform\u00E1ci\u00F3s"},
		{UNKN_MSG, "Ismeretlen"},
		{VALIDATION_NULL, "FWP0001E A(z) {0} mez\u0151 \u00E9rt\u00E9ke nem lehet \u00FCres vagy null\u00E9rt\u00E9k."},
		{VALIDATION_RANGE, "FWP0002E A(z) {0} mez\u0151 \u00E9rt\u00E9k\u00E9nek {1} \u00E9s {2} k\u00F6z\u00E9 kell esnie."},
		{VALIDATION_SIZE, "FWP0003E A(z) {0} mez\u0151ben tal\u00E1lhat\u00F3 \u00E9rt\u00E9k hossz\u00E1nak {1} \u00E9s {2} k\u00F6z\u00E9 kell esnie."},
		{VALIDATION_REQUIRED, "FWP0004E A(z) {0} k\u00F6telez\u0151 mez\u0151 nem lehet \u00FCres, illetve \u00E9rt\u00E9ke nem lehet null."},
		{VALIDATION_CLASS, "FWP0005E A(z) {0} mez\u0151ben tal\u00E1lhat\u00F3 \u00E9rt\u00E9k oszt\u00E1ly\u00E1nak {1} t\u00EDpus\u00FAnak kell lennie."},	
		{FDA_TITLE_CLOSE_MSG, "\u00DCzenet bez\u00E1r\u00E1sa"},
		{FDA_TEXT_CLOSE_MSG,  "Kattintson erre a hivatkoz\u00E1sra a megjelen\u00EDtett \u00FCzenetek elvet\u00E9s\u00E9hez. A k\u00E9perny\u0151 " + 
		                      "friss\u00EDt\u00E9sre ker\u00FCl, \u00E9s az egy\u00E9b tartalom feljebb ker\u00FCl a k\u00E9perny\u0151n. A k\u00E9perny\u0151n megadott adatok nem vesznek el."},
		{CLOSE_TEXT, "\u00DCzenet bez\u00E1r\u00E1sa"},
		{ERROR_ALT_TEXT, "Hiba\u00FCzenet k\u00E9p"},
		{INFO_ALT_TEXT, "Inform\u00E1ci\u00F3s \u00FCzenet k\u00E9p"},
		{WARNING_ALT_TEXT, "Figyelmeztet\u0151 \u00FCzenet k\u00E9p"},	
		{UNKNOWN_ALT_TEXT, "Ismeretlen \u00FCzenet k\u00E9p"},	
		{CLASS_STRING, "Karaktersorozat"},	
		{CLASS_NUMBER, "Sz\u00E1m"},	
		{CLASS_INT, "Eg\u00E9szsz\u00E1m"},	
		{CLASS_DOUBLE, "Dupla pontoss\u00E1g\u00FA"}
	};
}
