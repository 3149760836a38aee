/*
 * Provides Hungarian strings for the WclInternalResources keys as a ListResourceBundle. When
 * ResourceBundle.getBundle is asked for the base name with a Hungarian locale, it loads this
 * class, calls getContents once to fill its lookup map, and then answers getString calls from that
 * map. The public constants are the keys that callers pass. Any key missing here falls through to
 * the parent bundle in the chain that getBundle builds.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclInternalResources_hu extends ListResourceBundle {
    private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme Ltd 1990-2008\nProperty of Acme. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
    /**
     * Base name shared by every locale variant. The _hu suffix on this class is what lets
     * getBundle match it for a Hungarian locale, such as hu_HU, which first tries
     * WclInternalResources_hu_HU and then WclInternalResources_hu.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclInternalResources";
    /**
     * Same string as BUNDLENAME, so code may use either constant to name the bundle.
     */
    public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";
    /**
     * The constants from here on are lookup keys. Their string values, not their identifiers, are
     * matched, and they must stay identical to the values in the other locale files, or a key
     * found in one language would miss in another.
     */
    public static final String FDA_TITLE_OK_BUTTON = "FDA_TITLE_OK_BUTTON";
    public static final String FDA_TEXT_OK_BUTTON = "FDA_TEXT_OK_BUTTON";
    public static final String FDA_TITLE_APPLY_BUTTON = "FDA_TITLE_APPLY_BUTTON";
    public static final String FDA_TEXT_APPLY_BUTTON = "FDA_TEXT_APPLY_BUTTON";
    public static final String FDA_TITLE_CANCEL_BUTTON = "FDA_TITLE_CANCEL_BUTTON";
    public static final String FDA_TEXT_CANCEL_BUTTON = "FDA_TEXT_CANCEL_BUTTON";
    public static final String FDA_TITLE_VIEW_MENU = "FDA_TITLE_VIEW_MENU";
    public static final String FDA_TEXT_VIEW_MENU = "FDA_TEXT_VIEW_MENU";
    public static final String ALT_TAG_POPUP_MENU = "ALT_TAG_POPUP_MENU";
    public static final String ALT_TAG_POPUP_MENU_SUBMENU = "ALT_TAG_POPUP_MENU_SUBMENU";
    public static final String ALT_TAG_POPUP_MENU_NO_ACTIONS = "ALT_TAG_POPUP_MENU_NO_ACTIONS";
    public static final String ALT_TAG_ERROR_STATUS = "ALT_TAG_ERROR_STATUS";
    public static final String ALT_TAG_REQUIRED_STATUS = "ALT_TAG_REQUIRED_STATUS";
    /**
     * The key value differs from the identifier and ends in a space: "EDITABLE_COMBOBOX ". The row
     * for the combo box title is reached only through this constant or that exact string.
     */
    public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
    public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
    public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
    /**
     * Note the trailing space in the value. A lookup that trims or retypes the key without it will
     * not find this row.
     */
    public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
    public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON";
    /**
     * The value carries three trailing spaces, which are part of the key that getString compares.
     */
    public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   ";
    public static final String TEXT_BH_CONTENTFRAME_TITLE = "TEXT_BH_CONTENTFRAME_TITLE";
    
    /**
     * ListResourceBundle calls this while loading, then stores each row's first element as the key
     * and its second element as the value in a map. A null in either position makes the load
     * throw, and a duplicated key keeps only the value of the last such row.
     */
    @Override
    public Object[][] getContents() {
    	// The same static array is returned on each call, with no copy, so every instance and any
    	// caller hold one shared table that must not be altered.
    	return contents_;
    }

	/*
	 * <key>, <string> 
	 */  
	private static final Object[][] contents_ = {
        {FDA_TITLE_OK_BUTTON,      "OK gomb"},
        {FDA_TEXT_OK_BUTTON,       "Kattintson erre a gombra, ha az adatokat megadni \u00E9s menteni k\u00EDv\u00E1nja, majd az ablakot be k\u00EDv\u00E1nja z\u00E1rni."},
        {FDA_TITLE_APPLY_BUTTON,   "Alkalmaz"},
        {FDA_TEXT_APPLY_BUTTON,    "Kattintson erre a gombra, ha az adatok az ablak bez\u00E1r\u00E1sa n\u00E9lk\u00FCl k\u00EDv\u00E1nja menteni.  A gombra kattintva a mez\u0151k tartalma nem t\u00F6rl\u0151dik."},
        {FDA_TITLE_CANCEL_BUTTON,  "M\u00e9gse gomb"},
        {FDA_TEXT_CANCEL_BUTTON,   "Kattintson erre a gombra, ha az adatok megad\u00E1sa \u00E9s ment\u00E9se n\u00E9lk\u00FCl k\u00EDv\u00E1nja elhagyni az ablakot."},   
        {FDA_TITLE_VIEW_MENU,      "El\u0151ugr\u00F3 men\u00FC megjelen\u00EDt\u00E9se"},
        {FDA_TEXT_VIEW_MENU,       "Kattintson erre az ikonra az elemre vonatkoz\u00F3 tev\u00E9kenys\u00E9gek megjelen\u00EDt\u00E9s\u00E9hez \u00E9s ind\u00EDt\u00E1s\u00E1hoz."},
        {ALT_TAG_POPUP_MENU,                "El\u0151ugr\u00F3 men\u00FC megjelen\u00EDt\u00E9se"}, 
        {ALT_TAG_POPUP_MENU_SUBMENU,        "almen\u00FC"}, 
        {ALT_TAG_POPUP_MENU_NO_ACTIONS,     "Nem \u00E1ll m\u0171velet rendelkez\u00E9sre"},
        {ALT_TAG_ERROR_STATUS,              "hiba"},
        {ALT_TAG_REQUIRED_STATUS,           "k\u00F6telez\u0151"},
        {FDA_TITLE_EDITABLE_COMBOBOX,      "Elemlista"},
        {FDA_TEXT_EDITABLE_COMBOBOX,       "Jel\u00F6lj\u00F6n ki egy elemet a list\u00E1b\u00F3l. A list\u00E1hoz a leg\u00F6rd\u00FCl\u0151 lista utols\u00F3 lehet\u0151s\u00E9g\u00E9vel adhat hozz\u00E1 elemet."},
        {FDA_TITLE_EDITABLE_TEXTENTRY,      "Beviteli mez\u0151"},
        {FDA_TEXT_EDITABLE_TEXTENTRY,       "Adja meg a leg\u00F6rd\u00FCl\u0151 list\u00E1hoz hozz\u00E1adni k\u00EDv\u00E1nt \u00FAj elemet."},
        {TEXT_NOTEBOOK_GO_BUTTON,          "Ugr\u00E1s"},
        {ALT_TEXT_SEPARATOR,                "elv\u00E1laszt\u00F3"},
        {TEXT_BH_CONTENTFRAME_TITLE,        "el\u0151ugr\u00F3 le\u00EDr\u00E1s"}
        
	};	
}
