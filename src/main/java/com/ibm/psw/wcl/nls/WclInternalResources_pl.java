/*
 * Supplies the Polish texts for the resource bundle family whose base name is held in BUNDLENAME.
 * ResourceBundle.getBundle finds this class by adding the "_pl" suffix to that base name.
 * ListResourceBundle then reads the pairs returned by getContents on the first lookup and answers
 * getString calls from them. Each of the 20 public key constants appears exactly once in
 * contents_. Keys missing here fall through to whatever parent bundle getBundle links.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Holds no instance state; every instance hands out the same static table, so the texts are fixed
 * once the class loads.
 */
public class WclInternalResources_pl extends ListResourceBundle {
	private static final String COPYRIGHT = 
		"ExampleVendor Licensed Internal Code (See Note)\n" +
		"(C) Copyright ExampleVendor 1990-2008\n" +
		"Property of ExampleVendor. All rights reserved.\n" +
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"General Services Administration Automatic Data\n" +
		"Processing Schedule Contract with ExampleVendor.\n" +
		"Note: The designation 'Internal Code' is used on\n" +
		"panels to refer to 'Licensed Internal Code'.";

	/**
	 * Must equal this class's name without the "_pl" suffix, because getBundle builds the class
	 * name to load from the base name plus the locale; CLASS_NAME carries the same text.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclInternalResources";
	public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";
	/**
	 * Lookups match the constant's value, not its field name, so each value must be spelled
	 * identically in every locale variant for a key to map across locales.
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
	 * This key's text differs from its field name and ends in a space. A typed "EDITABLE_COMBOBOX"
	 * without the space would miss this entry and, unless a parent bundle has it, throw
	 * MissingResourceException, so callers must pass the constant.
	 */
	public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
	public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
	public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
	public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
	public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON";
	/**
	 * All three trailing spaces are part of the key; trimming them here but not at the call sites,
	 * or the reverse, breaks the match.
	 */
	public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   ";
	public static final String TEXT_BH_CONTENTFRAME_TITLE = "TEXT_BH_CONTENTFRAME_TITLE";

	/**
	 * Returns the shared static array itself. ListResourceBundle loads it into its lookup map
	 * once, and a null key or value there makes loading throw NullPointerException.
	 */
	@Override
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Each row is {key, Polish text}. Row order does not affect lookups, and a repeated key would
	 * silently overwrite the earlier row's text when the map is built.
	 */
	private static final Object[][] contents_ = {
                //LOCALIZE THE TEXT IN THE FOLLOWING STRINGS

                { FDA_TITLE_OK_BUTTON, "Przycisk OK" },
                { FDA_TEXT_OK_BUTTON, "Kliknij ten przycisk, aby wprowadzić i zapisać dane oraz zamknąć okno." },
                { FDA_TITLE_APPLY_BUTTON, "Przycisk Zastosuj" },
                { FDA_TEXT_APPLY_BUTTON, "Kliknij ten przycisk, aby zapisać dane bez zamykania okna.  Kliknięcie tego przycisku nie powoduje wyzerowania zawartości pól." },
                { FDA_TITLE_CANCEL_BUTTON, "Przycisk Anuluj" },
                { FDA_TEXT_CANCEL_BUTTON, "Kliknij ten przycisk, aby zamknąć okno bez wprowadzania ani zapisywania danych." },
                { FDA_TITLE_VIEW_MENU, "Wyświetl menu podręczne" },
                { FDA_TEXT_VIEW_MENU, "Kliknij tę ikonę, aby wyświetlić i uruchomić działania dla elementu." },

                { ALT_TAG_POPUP_MENU, "Wyświetl menu podręczne" },
                { ALT_TAG_POPUP_MENU_SUBMENU, "podmenu" },
                { ALT_TAG_POPUP_MENU_NO_ACTIONS, "Brak dostępnych działań" },
                { ALT_TAG_ERROR_STATUS, "błąd" },
                { ALT_TAG_REQUIRED_STATUS, "wymagane" },

                { FDA_TITLE_EDITABLE_COMBOBOX, "Lista elementów" },      
		{ FDA_TEXT_EDITABLE_COMBOBOX, "Wybierz element z listy. Do tej listy można dodać element, wybierając ostatnią opcję z listy rozwijanej." },
                { FDA_TITLE_EDITABLE_TEXTENTRY, "Pole wprowadzania" },
                { FDA_TEXT_EDITABLE_TEXTENTRY, "Wpisz nowy element, który ma zostać dodany do listy rozwijanej." },
                
                { TEXT_NOTEBOOK_GO_BUTTON, "Wykonaj" },
                { ALT_TEXT_SEPARATOR, "separator" },
                
                { TEXT_BH_CONTENTFRAME_TITLE, "Treść pomocy" }
		
		//END OF LOCALIZABLE STRINGS
	};
}
