package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclMessageResources_sk extends ListResourceBundle
{

	private final static String COPYRIGHT = "Acme Widgets Licensed Internal Code (See Note)\n"
		+ "(C) Copyright Acme Widgets 1990-2008\n"
		+ "Property of Acme Widgets. All rights reserved.\n"
		+ "US Government Users Restricted Rights -\n"
		+ "Use, duplication or disclosure restricted by\n"
		+ "General Services Administration Automatic Data\n"
		+ "Processing Schedule Contract with Acme Widgets.\n"
		+ "Note: The designation 'Internal Code' is used on\n"
		+ "panels to refer to 'Licensed Internal Code'.";
		
	/**
	 * Base name shared with the other locale classes; getBundle appends "_sk" to reach this class.
	 * BUNDLENAME is the same string.
	 */
	public final static String CLASS_NAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	public final static String BUNDLENAME = CLASS_NAME;	
	
	/**
	 * Each key equals its constant name, matching the other locale classes, so a key from any of
	 * them selects the same row here.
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
	public static final String FDA_TITLE_CLOSE_MSG = "FDA_TITLE_CLOSE_MSG";
	public static final String FDA_TEXT_CLOSE_MSG = "FDA_TEXT_CLOSE_MSG";

	/**
	 * Twenty {key, text} rows whose order does not affect lookup. A null key or value makes
	 * ListResourceBundle throw NullPointerException, and a duplicated key would leave only the
	 * later text. The validation texts keep the FWP000nE prefix and the {0}, {1} and {2}
	 * placeholders of the other locales.
	 */
	private final static Object[][] contents_ = 
	{
		{ERROR_MSG, "Chyba"},	
		{WARNING_MSG, "Varovanie"},			
		{INFO_MSG, "Informácie"},
		{UNKN_MSG, "Neznáme"},
		{VALIDATION_NULL, "FWP0001E Hodnota v poli {0} nemôže byť prázdna ani to nemôže byť hodnota null."},
		{VALIDATION_RANGE, "FWP0002E Hodnota v poli {0} musí byť v rozmedzí {1} až {2}."},
		{VALIDATION_SIZE, "FWP0003E Hodnota v poli {0} musí mať dĺžku {1} až {2}."},
		{VALIDATION_REQUIRED, "FWP0004E Povinné pole {0} nemôže byť prázdne ani nemôže mať hodnotu null."},
		{VALIDATION_CLASS, "FWP0005E Hodnota v poli {0} musí mať triedu typu {1}."},
		{FDA_TITLE_CLOSE_MSG, "Zatvoriť správu"},
		{FDA_TEXT_CLOSE_MSG, "Kliknite na tento odkaz, ak chcete ukončiť zobrazované správy. Obrazovka sa obnoví, aby sa mohol ostatný obsah obrazovky posunúť nahor. Nestratíte žiadne údaje."},
		{CLOSE_TEXT,"Zatvoriť správu"},
		{ERROR_ALT_TEXT,"Obraz chybového hlásenia"},
		{INFO_ALT_TEXT,"Obraz informačnej správy"},
		{WARNING_ALT_TEXT,"Obraz varovania"},
		{UNKNOWN_ALT_TEXT,"Obraz neznámej správy"},
		{CLASS_STRING,"String"},
	    {CLASS_NUMBER,"Číslo"},
	    {CLASS_INT,"Integer"},
	    {CLASS_DOUBLE,"Double"}		
	};
		
	/**
	 * Returns the same static array on each call; ListResourceBundle loads it into its lookup map
	 * the first time the bundle is queried.
	 */
	public Object[][] getContents()
	{
	    return contents_;
	}
	
}
