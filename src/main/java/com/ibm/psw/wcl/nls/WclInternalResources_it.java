/*
 * Holds the Italian text for the WclInternalResources keys. ResourceBundle.getBundle loads this
 * class for an Italian locale, and ListResourceBundle turns the rows returned by getContents into
 * a key-to-string map that getString then reads. The key constants are the strings callers look up
 * with. Keys that have no row here fall back to the parent bundle that getBundle sets.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclInternalResources_it extends ListResourceBundle {
    private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme Ltd 1990-2008\nProperty of Acme. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
    /**
     * Base name without the _it suffix. getBundle appends locale suffixes to it, for it_IT first
     * WclInternalResources_it_IT and then WclInternalResources_it, which is this class.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclInternalResources";
    /**
     * Carries the same value as BUNDLENAME.
     */
    public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";
    /**
     * Each constant below is a key in contents_, compared by its string value. The same values
     * appear in every locale file, so a single constant retrieves the matching text in whichever
     * language was loaded.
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
     * The key is "EDITABLE_COMBOBOX " including the trailing space, not the identifier's text, so
     * only this constant or that exact string reaches the combo box title row.
     */
    public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
    public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
    public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
    /**
     * The key ends with a space, which is part of the match.
     */
    public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
    public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON";
    /**
     * Three trailing spaces belong to this key, so a lookup string must contain all three.
     */
    public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   ";
    public static final String TEXT_BH_CONTENTFRAME_TITLE = "TEXT_BH_CONTENTFRAME_TITLE";
    
    /**
     * Called by ListResourceBundle while it builds its map. Every row needs a String key and a
     * non-null value, or the load throws, and when a key appears twice the later row replaces the
     * earlier one.
     */
    @Override
    public Object[][] getContents() {
    	// Hands back the shared static array itself rather than a copy, so callers must not change
    	// its rows, because every instance reads the same array.
    	return contents_;
    }

	/*
	 * <key>, <string> 
	 */  
	private static final Object[][] contents_ = {
        {FDA_TITLE_OK_BUTTON,      "Pulsante OK"},
        {FDA_TEXT_OK_BUTTON,       "Fare clic su questo pulsante per immettere e salvare i dati, quindi chiudere la finestra."},
        {FDA_TITLE_APPLY_BUTTON,   "Pulsante Applica"},
        {FDA_TEXT_APPLY_BUTTON,    "Fare clic su questo pulsante per salvare i dati senza chiudere la finestra.  Facendo clic su questo pulsante, non si cancellano i campi."},
        {FDA_TITLE_CANCEL_BUTTON,  "Pulsante Annulla"},
        {FDA_TEXT_CANCEL_BUTTON,   "Fare clic su questo pulsante per uscire dalla finestra senza immettere o salvare i dati."},   
        {FDA_TITLE_VIEW_MENU,      "Visualizza menu a comparsa"},
        {FDA_TEXT_VIEW_MENU,       "Fare clic su questa icona per visualizzare e avviare le azioni su un elemento."},
        {ALT_TAG_POPUP_MENU,                "Visualizza menu a comparsa"}, 
        {ALT_TAG_POPUP_MENU_SUBMENU,        "sottomenu"}, 
        {ALT_TAG_POPUP_MENU_NO_ACTIONS,     "Non sono disponibili azioni"},
        {ALT_TAG_ERROR_STATUS,              "errore"},
        {ALT_TAG_REQUIRED_STATUS,           "obbligatorio"},
        {FDA_TITLE_EDITABLE_COMBOBOX,      "Elenco di voci"},
        {FDA_TEXT_EDITABLE_COMBOBOX,       "Selezionare una voce dall'elenco. \u00C8 possibile aggiungere una voce a questo elenco selezionando l'ultima opzione dell'elenco a discesa."},
        {FDA_TITLE_EDITABLE_TEXTENTRY,      "Campo di immissione"},
        {FDA_TEXT_EDITABLE_TEXTENTRY,       "Immettere la nuova voce da aggiungere all'elenco a discesa."},
        {TEXT_NOTEBOOK_GO_BUTTON,          "Vai"},
        {ALT_TEXT_SEPARATOR,                "separatore"},
        {TEXT_BH_CONTENTFRAME_TITLE,        "contenuto guida a fumetto"}
        
	};	
}
