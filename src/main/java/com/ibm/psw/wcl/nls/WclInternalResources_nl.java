/*
 * Holds the Dutch values for the shared widget keys as a ListResourceBundle subclass. The public
 * constants are the keys, and contents_ pairs them with plain-text values. getContents passes that
 * table to the base class, which turns it into a lookup map when a key is first requested.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * getBundle resolves to this class when the base name is requested with a Dutch locale, because it
 * tries the base name with an _nl suffix.
 */
public class WclInternalResources_nl extends ListResourceBundle {
	private static final String COPYRIGHT =
		"IBM Licensed Internal Code (See Note)\n" +
		"(C) Copyright IBM Corporation 1990-2008\n" +
		"Property of IBM. All rights reserved.\n" +
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" + 
		"General Services Administration Automatic Data\n" + 
		"Processing Schedule Contract with IBM Corporation.\n" + 
		"Note: The designation 'Internal Code' is used on\n" + 
		"panels to refer to 'Licensed Internal Code'.";

	/**
	 * This is the common base name, so callers let the locale choose this class.
	 */
	static public final String BUNDLENAME  = "com.ibm.psw.wcl.nls.WclInternalResources";
	static public final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";
		
	// FDA Data Types
	public static final String FDA_TITLE_OK_BUTTON = "FDA_TITLE_OK_BUTTON";
	public static final String FDA_TEXT_OK_BUTTON = "FDA_TEXT_OK_BUTTON";
	public static final String FDA_TITLE_APPLY_BUTTON = "FDA_TITLE_APPLY_BUTTON";
	public static final String FDA_TEXT_APPLY_BUTTON = "FDA_TEXT_APPLY_BUTTON";
	public static final String FDA_TITLE_CANCEL_BUTTON = "FDA_TITLE_CANCEL_BUTTON";
	public static final String FDA_TEXT_CANCEL_BUTTON = "FDA_TEXT_CANCEL_BUTTON";
	
	public static final String FDA_TITLE_VIEW_MENU = "FDA_TITLE_VIEW_MENU";
	public static final String FDA_TEXT_VIEW_MENU = "FDA_TEXT_VIEW_MENU";

	// Alt tags
	public static final String ALT_TAG_POPUP_MENU = "ALT_TAG_POPUP_MENU";
	public static final String ALT_TAG_POPUP_MENU_SUBMENU = "ALT_TAG_POPUP_MENU_SUBMENU";
	public static final String ALT_TAG_POPUP_MENU_NO_ACTIONS = "ALT_TAG_POPUP_MENU_NO_ACTIONS";
	public static final String ALT_TAG_ERROR_STATUS = "ALT_TAG_ERROR_STATUS";
	public static final String ALT_TAG_REQUIRED_STATUS = "ALT_TAG_REQUIRED_STATUS";
	
	// fda strings for editableComboBox
	public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
	public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
	// fda strings for editablePopupMenu
	public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
	/**
	 * Key values keep their trailing spaces, such as one here and three on ALT_TEXT_SEPARATOR, so
	 * an entry is found only with the exact constant.
	 */
	public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
	// Notebook text
	public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON"; 
	
	// Popup menu separators
	public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   "; 

	// Balloon Help
	public static final String TEXT_BH_CONTENTFRAME_TITLE   = "TEXT_BH_CONTENTFRAME_TITLE";
	
	/**
	 * Returns the static table uncopied, so it is shared by every instance and must not be
	 * modified. A null key or value in any row makes the base class throw NullPointerException
	 * during map building.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Rows pair each key with its Dutch text, and the view-menu title and the popup-menu alt text
	 * hold the same string. A key absent here is sought in the parent bundle, and getString throws
	 * MissingResourceException when no bundle has it.
	 */
	private static final Object[][] contents_ = {

		// FDA Data Types
		{FDA_TITLE_OK_BUTTON, "De knop OK"},
		{FDA_TEXT_OK_BUTTON, "Klik op deze knop om de gegevens in te voeren en op te slaan en sluit het venster."},
		{FDA_TITLE_APPLY_BUTTON, "De knop Toepassen"},
		{FDA_TEXT_APPLY_BUTTON, "Klik op deze knop om gegevens op te slaan zonder het venster te sluiten.  Als u op deze knop klikt, worden de velden niet leeggemaakt."},
		{FDA_TITLE_CANCEL_BUTTON, "Annuleren"},
		{FDA_TEXT_CANCEL_BUTTON, "Klik op deze knop om het venster af te sluiten zonder de gegevens in te voeren of op te slaan."},

		{FDA_TITLE_VIEW_MENU, "Voorgrondmenu bekijken"},
		{FDA_TEXT_VIEW_MENU, "Klik op dit pictogram om acties voor een item te bekijken en te starten."},

		// ALT Tag Data Types
		{ALT_TAG_POPUP_MENU, "Voorgrondmenu bekijken"},
		{ALT_TAG_POPUP_MENU_SUBMENU, "submenu"},
		{ALT_TAG_POPUP_MENU_NO_ACTIONS, "Geen acties beschikbaar"},
		{ALT_TAG_ERROR_STATUS, "fout"},
		{ALT_TAG_REQUIRED_STATUS, "vereist"},
		
		// fda strings for editable combobox
		{FDA_TITLE_EDITABLE_COMBOBOX, "Lijst van items"},
		{FDA_TEXT_EDITABLE_COMBOBOX, "Selecteer een item in de lijst. U kunt een item aan deze lijst toevoegen door de laatste optie in de vervolgkeuzelijst te selecteren."},
		// fda strings for an editable popup menu
		{FDA_TITLE_EDITABLE_TEXTENTRY, "Invoerveld"},
		{FDA_TEXT_EDITABLE_TEXTENTRY, "Typ het nieuwe item dat u aan de vervolgkeuzelijst wilt toevoegen."},
		// Notebook text
		{TEXT_NOTEBOOK_GO_BUTTON, "Go"},
		// Popup menu separators
		{ALT_TEXT_SEPARATOR, "scheidingsteken"},

		// Balloon Help 
		{TEXT_BH_CONTENTFRAME_TITLE, "Inhoud Help in tekstballon"}, 
	};

 }
