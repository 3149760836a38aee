/*
 * Holds the Korean values for the same widget keys as a ListResourceBundle subclass. The public
 * constants name the keys, and contents_ pairs each key with its Unicode-escaped value.
 * getContents exposes that table so the base class can build its lookup map when a key is first
 * requested, and it only gives a result for keys spelled exactly as the constants are.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * This class is picked when getBundle is given the base name below and a Korean locale, because
 * the standard lookup tries the base name with a _ko suffix.
 */
public class WclInternalResources_ko extends ListResourceBundle {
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
	 * This base name is shared by every locale class, so callers request this name and the locale
	 * decides which class answers.
	 */
	static public final String BUNDLENAME  = "com.ibm.psw.wcl.nls.WclInternalResources";
	static public final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";
		
	// FDA Data Types
	public static final String FDA_TITLE_OK_BUTTON = "FDA_TITLE_OK_BUTTON";
	/**
	 * These values are compared character for character at lookup, so the constants, not
	 * hand-typed names, are the safe way to ask for an entry.
	 */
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
	 * The trailing space here, the three after ALT_TEXT_SEPARATOR, and the EDITABLE_COMBOBOX value
	 * of the combobox title key are all part of the key strings.
	 */
	public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
	// Notebook text
	public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON"; 
	
	// Popup menu separators
	public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   "; 

	// Balloon Help
	public static final String TEXT_BH_CONTENTFRAME_TITLE   = "TEXT_BH_CONTENTFRAME_TITLE";
	
	/**
	 * Hands out the shared static array itself, so altering a row would change the text for every
	 * user of this bundle. A null in any row makes the base class throw NullPointerException while
	 * it builds its map.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Each row is a key followed by its value, and the trailing comma after the last row is legal.
	 * Keys missing here fall through to the parent bundle, and getString throws
	 * MissingResourceException if none holds them. The view-menu title and the popup-menu alt text
	 * share one value.
	 */
	private static final Object[][] contents_ = {

		// FDA Data Types
		{FDA_TITLE_OK_BUTTON, "\uD655\uC778 \uB2E8\uCD94"},
		{FDA_TEXT_OK_BUTTON, "\uB370\uC774\uD130\uB97C \uC785\uB825 \uBC0F \uC800\uC7A5\uD558\uACE0 \uCC3D\uC744 \uB2EB\uC73C\uB824\uBA74 \uC774 \uB2E8\uCD94\uB97C \uB20C\uB974\uC2ED\uC2DC\uC624."},
		{FDA_TITLE_APPLY_BUTTON, "\uC801\uC6A9 \uB2E8\uCD94"},
		{FDA_TEXT_APPLY_BUTTON, "\uCC3D\uC744 \uB2EB\uC9C0 \uC54A\uACE0 \uB370\uC774\uD130\uB97C \uC800\uC7A5\uD558\uB824\uBA74 \uC774 \uB2E8\uCD94\uB97C \uD074\uB9AD\uD558\uC2ED\uC2DC\uC624. \uC774 \uB2E8\uCD94\uB97C \uD074\uB9AD\uD558\uBA74 \uD544\uB4DC\uAC00 \uC9C0\uC6CC\uC9C0\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},
		{FDA_TITLE_CANCEL_BUTTON, "\uCDE8\uC18C \uB2E8\uCD94"},
		{FDA_TEXT_CANCEL_BUTTON, "\uB370\uC774\uD130\uB97C \uC785\uB825 \uB610\uB294 \uC800\uC7A5\uD558\uC9C0 \uC54A\uACE0 \uCC3D\uC744 \uB2EB\uC73C\uB824\uBA74 \uC774 \uB2E8\uCD94\uB97C \uB20C\uB974\uC2ED\uC2DC\uC624."},

		{FDA_TITLE_VIEW_MENU, "\uD31D\uC5C5 \uBA54\uB274 \uBCF4\uAE30"},
		{FDA_TEXT_VIEW_MENU, "\uD56D\uBAA9\uC5D0 \uB300\uD55C \uC870\uCE58\uB97C \uBCF4\uACE0 \uC2DC\uC791\uD558\uB824\uBA74 \uC774 \uC544\uC774\uCF58\uC744 \uB20C\uB974\uC2ED\uC2DC\uC624."},

		// ALT Tag Data Types
		{ALT_TAG_POPUP_MENU, "\uD31D\uC5C5 \uBA54\uB274 \uBCF4\uAE30"},
		{ALT_TAG_POPUP_MENU_SUBMENU, "\uC11C\uBE0C\uBA54\uB274"},
		{ALT_TAG_POPUP_MENU_NO_ACTIONS, "\uC870\uCE58 \uC0AC\uC6A9 \uBD88\uAC00\uB2A5"},
		{ALT_TAG_ERROR_STATUS, "\uC624\uB958"},
		{ALT_TAG_REQUIRED_STATUS, "\uD544\uC218"},
		
		// fda strings for editable combobox
		{FDA_TITLE_EDITABLE_COMBOBOX, "\uD56D\uBAA9 \uBAA9\uB85D"},
		{FDA_TEXT_EDITABLE_COMBOBOX, "\uBAA9\uB85D\uC5D0\uC11C \uD56D\uBAA9\uC744 \uC120\uD0DD\uD558\uC2ED\uC2DC\uC624. \uB4DC\uB86D \uB2E4\uC6B4 \uBAA9\uB85D\uC5D0\uC11C \uB9C8\uC9C0\uB9C9 \uC635\uC158\uC744 \uC120\uD0DD\uD558\uC5EC \uC774 \uBAA9\uB85D\uC5D0 \uD56D\uBAA9\uC744 \uCD94\uAC00\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4."},
		// fda strings for an editable popup menu
		{FDA_TITLE_EDITABLE_TEXTENTRY, "\uC785\uB825 \uD544\uB4DC"},
		{FDA_TEXT_EDITABLE_TEXTENTRY, "\uB4DC\uB86D \uB2E4\uC6B4 \uBAA9\uB85D\uC5D0 \uCD94\uAC00\uD560 \uC0C8 \uD56D\uBAA9\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624."},
		// Notebook text
		{TEXT_NOTEBOOK_GO_BUTTON, "\uC774\uB3D9"},
		// Popup menu separators
		{ALT_TEXT_SEPARATOR, "\uBD84\uB9AC \uBB38\uC790"},

		// Balloon Help 
		{TEXT_BH_CONTENTFRAME_TITLE, "\uD48D\uC120 \uB3C4\uC6C0\uB9D0 \uBAA9\uCC28"}, 
	};

 }
