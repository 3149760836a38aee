/*
 * Supplies Japanese text for button titles, help descriptions, alt text and a few labels through
 * the standard ListResourceBundle mechanism. Each public constant is a lookup key, and the private
 * contents_ table pairs those same keys with Unicode-escaped values. getContents hands that table
 * to ListResourceBundle, which builds its key-to-value map from it when a key is first requested.
 * The Korean and Dutch classes declare the same key constants with identical values, so one key
 * finds its text in whichever locale is chosen.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class for a Japanese locale because the standard lookup
 * forms candidate class names by appending a suffix such as _ja to the base name.
 */
public class WclInternalResources_ja extends ListResourceBundle {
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
	 * This is the base name without a locale suffix, so the platform can choose between this class
	 * and its sibling locale classes.
	 */
	static public final String BUNDLENAME  = "com.ibm.psw.wcl.nls.WclInternalResources";
	static public final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";
		
	// FDA Data Types
	public static final String FDA_TITLE_OK_BUTTON = "FDA_TITLE_OK_BUTTON";
	/**
	 * Lookup compares each constant's value with exact String equality, not the field name, so
	 * callers should pass these constants rather than retype the names.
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
	 * This key's value ends in a space, and ALT_TEXT_SEPARATOR's ends in three.
	 * FDA_TITLE_EDITABLE_COMBOBOX's value is EDITABLE_COMBOBOX plus a space rather than its field
	 * name. Those spaces are part of the keys, so a trimmed or retyped string misses these
	 * entries.
	 */
	public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
	// Notebook text
	public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON"; 
	
	// Popup menu separators
	public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   "; 

	// Balloon Help
	public static final String TEXT_BH_CONTENTFRAME_TITLE   = "TEXT_BH_CONTENTFRAME_TITLE";
	
	/**
	 * Returns the static table itself, not a copy, so every instance shares it and callers must
	 * leave its rows unchanged. ListResourceBundle walks the rows to build its map, and a null key
	 * or value in any row makes that build throw NullPointerException.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Each row is a key and its value. If a key is absent here, the parent bundle chain is
	 * searched, and ResourceBundle.getString throws MissingResourceException when no bundle has
	 * it. FDA_TITLE_VIEW_MENU and ALT_TAG_POPUP_MENU map to the same value.
	 */
	private static final Object[][] contents_ = {

		// FDA Data Types
		{FDA_TITLE_OK_BUTTON, "\u300C\u4E86\u89E3\u300D\u30DC\u30BF\u30F3"},
		{FDA_TEXT_OK_BUTTON, "\u30C7\u30FC\u30BF\u3092\u5165\u529B\u304A\u3088\u3073\u4FDD\u7BA1\u3057\u3001\u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u9589\u3058\u308B\u306B\u306F\u3001\u3053\u306E\u30DC\u30BF\u30F3\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002"},
		{FDA_TITLE_APPLY_BUTTON, "\u300C\u9069\u7528\u300D\u30DC\u30BF\u30F3"},
		{FDA_TEXT_APPLY_BUTTON, "\u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u9589\u3058\u305A\u306B\u30C7\u30FC\u30BF\u3092\u4FDD\u7BA1\u3059\u308B\u306B\u306F\u3001\u3053\u306E\u30DC\u30BF\u30F3\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002  \u3053\u306E\u30DC\u30BF\u30F3\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u3082\u30D5\u30A3\u30FC\u30EB\u30C9\u306F\u30AF\u30EA\u30A2\u3055\u308C\u307E\u305B\u3093\u3002"},
		{FDA_TITLE_CANCEL_BUTTON, "\u300C\u53D6\u6D88\u300D\u30DC\u30BF\u30F3"},
		{FDA_TEXT_CANCEL_BUTTON, "\u30C7\u30FC\u30BF\u3092\u5165\u529B\u307E\u305F\u306F\u4FDD\u7BA1\u305B\u305A\u306B\u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u7D42\u4E86\u3059\u308B\u306B\u306F\u3001\u3053\u306E\u30DC\u30BF\u30F3\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002"},

		{FDA_TITLE_VIEW_MENU, "\u30DD\u30C3\u30D7\u30A2\u30C3\u30D7\u30FB\u30E1\u30CB\u30E5\u30FC\u306E\u8868\u793A"},
		{FDA_TEXT_VIEW_MENU, "\u9805\u76EE\u3067\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u8868\u793A\u304A\u3088\u3073\u958B\u59CB\u3059\u308B\u306B\u306F\u3001\u3053\u306E\u30A2\u30A4\u30B3\u30F3\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002"},

		// ALT Tag Data Types
		{ALT_TAG_POPUP_MENU, "\u30DD\u30C3\u30D7\u30A2\u30C3\u30D7\u30FB\u30E1\u30CB\u30E5\u30FC\u306E\u8868\u793A"},
		{ALT_TAG_POPUP_MENU_SUBMENU, "\u30B5\u30D6\u30E1\u30CB\u30E5\u30FC"},
		{ALT_TAG_POPUP_MENU_NO_ACTIONS, "\u4F7F\u7528\u53EF\u80FD\u306A\u30A2\u30AF\u30B7\u30E7\u30F3\u306F\u3042\u308A\u307E\u305B\u3093"},
		{ALT_TAG_ERROR_STATUS, "\u30A8\u30E9\u30FC"},
		{ALT_TAG_REQUIRED_STATUS, "\u5FC5\u9808"},
		
		// fda strings for editable combobox
		{FDA_TITLE_EDITABLE_COMBOBOX, "\u9805\u76EE\u306E\u30EA\u30B9\u30C8"},
		{FDA_TEXT_EDITABLE_COMBOBOX, "\u30EA\u30B9\u30C8\u304B\u3089\u9805\u76EE\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002 \u30C9\u30ED\u30C3\u30D7\u30C0\u30A6\u30F3\u30FB\u30EA\u30B9\u30C8\u306E\u6700\u5F8C\u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u3092\u9078\u629E\u3057\u3066\u3001\u3053\u306E\u30EA\u30B9\u30C8\u306B\u9805\u76EE\u3092\u8FFD\u52A0\u3067\u304D\u307E\u3059\u3002"},
		// fda strings for an editable popup menu
		{FDA_TITLE_EDITABLE_TEXTENTRY, "\u5165\u529B\u30D5\u30A3\u30FC\u30EB\u30C9"},
		{FDA_TEXT_EDITABLE_TEXTENTRY, "\u30C9\u30ED\u30C3\u30D7\u30C0\u30A6\u30F3\u30FB\u30EA\u30B9\u30C8\u306B\u8FFD\u52A0\u3059\u308B\u65B0\u898F\u9805\u76EE\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002"},
		// Notebook text
		{TEXT_NOTEBOOK_GO_BUTTON, "\u5B9F\u884C"},
		// Popup menu separators
		{ALT_TEXT_SEPARATOR, "\u533A\u5207\u308A\u6587\u5B57"},

		// Balloon Help 
		{TEXT_BH_CONTENTFRAME_TITLE, "\u5439\u304D\u51FA\u3057\u30D8\u30EB\u30D7\u306E\u5185\u5BB9"}, 
	};

 }
