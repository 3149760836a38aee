/*
 * Supplies French text for the WclInternalResources keys. ListResourceBundle builds its lookup
 * table from the key/value pairs that getContents returns. ResourceBundle.getBundle selects this
 * class when the requested locale resolves to French. Callers pass one of the public key constants
 * to getString and get the matching French string back. A key with no row in contents_ is looked
 * up in the parent bundle that getBundle attaches, if there is one.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclInternalResources_fr extends ListResourceBundle {
    private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme Ltd 1990-2008\nProperty of Acme. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
    /**
     * This is the base name without the _fr suffix. Passing it with a French locale to
     * ResourceBundle.getBundle makes the loader try candidate names such as
     * WclInternalResources_fr_FR and then WclInternalResources_fr, which is how this class is
     * found.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclInternalResources";
    /**
     * Holds the same string as BUNDLENAME, so either constant can be used as the base name.
     */
    public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";
    /**
     * Each key constant below names one row of contents_. Lookup matches the constant's string
     * value, not its identifier. Every locale file declares the same values, so one key resolves
     * in each language.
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
     * The key string is "EDITABLE_COMBOBOX " with a trailing space, not the constant's name. A
     * lookup must therefore pass this constant, because the literal "FDA_TITLE_EDITABLE_COMBOBOX"
     * would not match this row.
     */
    public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
    public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
    public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
    /**
     * The value ends in one space, so only the constant itself, or a literal with that space,
     * matches the row in contents_.
     */
    public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
    public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON";
    /**
     * The value ends in three spaces, and a lookup must reproduce them exactly to reach the row.
     */
    public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   ";
    public static final String TEXT_BH_CONTENTFRAME_TITLE = "TEXT_BH_CONTENTFRAME_TITLE";
    
    /**
     * ListResourceBundle calls this when it first needs a value and copies every pair into its own
     * map. Each row must have a String key and a non-null value, or that load throws. If a key
     * repeats, the later row overwrites the earlier one.
     */
    @Override
    public Object[][] getContents() {
    	// Returns the single static array shared by every instance, not a copy, so callers must
    	// leave its rows unchanged.
    	return contents_;
    }

	/*
	 * <key>, <string> 
	 */  
	private static final Object[][] contents_ = {
        {FDA_TITLE_OK_BUTTON,      "Bouton OK"},
        {FDA_TEXT_OK_BUTTON,       "Ce bouton permet d'entrer et de sauvegarder les donn\u00E9es, et de fermer la fen\u00EAtre."},
        {FDA_TITLE_APPLY_BUTTON,   "Bouton Valider"},
        {FDA_TEXT_APPLY_BUTTON,    "Ce bouton permet de sauvegarder les donn\u00E9es sans fermer la fen\u00EAtre.  Cette op\u00E9ration n'efface pas les zones."},
        {FDA_TITLE_CANCEL_BUTTON,  "Bouton Annuler"},
        {FDA_TEXT_CANCEL_BUTTON,   "Cliquez sur ce bouton pour quitter la fen\u00EAtre sans entrer ni sauvegarder les donn\u00E9es."},   
        {FDA_TITLE_VIEW_MENU,      "Menu contextuel Affichage"},
        {FDA_TEXT_VIEW_MENU,       "Cette ic\u00F4ne permet d'afficher et de lancer des actions pour un \u00E9l\u00E9ment."},
        {ALT_TAG_POPUP_MENU,                "Menu contextuel Affichage"}, 
        {ALT_TAG_POPUP_MENU_SUBMENU,        "sous-menu"}, 
        {ALT_TAG_POPUP_MENU_NO_ACTIONS,     "Aucune action disponible"},
        {ALT_TAG_ERROR_STATUS,              "erreur"},
        {ALT_TAG_REQUIRED_STATUS,           "obligatoire"},
        {FDA_TITLE_EDITABLE_COMBOBOX,      "Liste d'\u00E9l\u00E9ments"},
        {FDA_TEXT_EDITABLE_COMBOBOX,       "S\u00E9lectionnez un \u00E9l\u00E9ment de la liste. Vous pouvez ajouter un \u00E9l\u00E9ment \u00E0 cette liste en s\u00E9lectionnant la derni\u00E8re option de la liste d\u00E9roulante."},
        {FDA_TITLE_EDITABLE_TEXTENTRY,      "Zone d'entr\u00E9e"},
        {FDA_TEXT_EDITABLE_TEXTENTRY,       "Entrez le nouvel \u00E9l\u00E9ment \u00E0 ajouter \u00E0 la liste d\u00E9roulante."},
        {TEXT_NOTEBOOK_GO_BUTTON,          "Aller"},
        {ALT_TEXT_SEPARATOR,                "s\u00E9parateur"},
        {TEXT_BH_CONTENTFRAME_TITLE,        "contenu de la bulle d'aide"}
        
	};	
}
