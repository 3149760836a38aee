/*
 * Provides the Slovak strings for the same resource bundle family, named by BUNDLENAME. Key
 * constants declared here are paired with translated text in a static table, and getContents gives
 * that table to ListResourceBundle, which indexes it by key on first lookup. Callers read values
 * through getString or getObject with a key constant; a key missing from the table is sought in
 * the parent bundle, if any, and otherwise ends in MissingResourceException.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * The class holds internal resources for WCL package
 * <p>
 * <p>
 * Internal only
 * <p>
 * <p>
 * Slovakian resources
 */
public class WclInternalResources_sk extends ListResourceBundle {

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
   * Holds the base name shared by every locale variant; getBundle with this name and a Slovak
   * locale adds the _sk suffix and loads this class. CLASS_NAME repeats the value.
   */
  public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclInternalResources";
  public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";

  /**
   * Keys are plain strings compared by equality in the bundle's map, so the text on the right
   * side, not the Java field name, is what must match at lookup time.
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
   * This key's stored value is "EDITABLE_COMBOBOX " including a trailing space, and the keys for
   * FDA_TEXT_EDITABLE_TEXTENTRY and ALT_TEXT_SEPARATOR also carry trailing blanks; a lookup has to
   * pass the constant to hit these rows.
   */
  public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
  public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
  public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
  public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
  public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON";
  public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   ";
  public static final String TEXT_BH_CONTENTFRAME_TITLE = "TEXT_BH_CONTENTFRAME_TITLE";

  /**
   * Hands back the static table directly with no copy; the base class builds its lookup map from
   * it a single time, so the array must be fully populated before the first lookup.
   */
  public Object[][] getContents() {
    return contents_;
  }
  /**
   * Each of the twenty rows is a key followed by its text, in the same order as the key constants
   * above. Duplicate keys would collapse into one map entry with the later row winning, so each
   * key here appears once.
   */
  private static final Object[][] contents_ = {
      {FDA_TITLE_OK_BUTTON, "Tlačidlo OK"},
      {FDA_TEXT_OK_BUTTON, "Kliknite na toto tlačidlo, ak chcete zadať a uložiť údaje a zatvoriť okno."},
      {FDA_TITLE_APPLY_BUTTON, "Tlačidlo Použiť"},
      {FDA_TEXT_APPLY_BUTTON, "Kliknite na toto tlačidlo, ak chcete údaje uložiť bez zatvorenia okna.  Kliknutie na toto tlačidlo nevyčistí polia."},
      {FDA_TITLE_CANCEL_BUTTON, "Tlačidlo Zrušiť"},
      {FDA_TEXT_CANCEL_BUTTON, "Kliknite na toto tlačidlo, ak chcete ukončiť okno bez zadania alebo uloženia údajov."},
      {FDA_TITLE_VIEW_MENU, "Zobraziť roletovú ponuku"},
      {FDA_TEXT_VIEW_MENU, "Kliknite na túto ikonu, ak chcete zobraziť a spustiť akcie pre túto položku."},
      {ALT_TAG_POPUP_MENU, "Zobraziť roletovú ponuku"},
      {ALT_TAG_POPUP_MENU_SUBMENU, "podponuka"},
      {ALT_TAG_POPUP_MENU_NO_ACTIONS, "Žiadne akcie nie sú k dispozícii"},
      { ALT_TAG_ERROR_STATUS, "chyba"},
      { ALT_TAG_REQUIRED_STATUS, "povinné"},
      {FDA_TITLE_EDITABLE_COMBOBOX, "Zoznam položiek"},
      {FDA_TEXT_EDITABLE_COMBOBOX, "Vyberte položku zo zoznamu. Položku do tohto zoznamu môžete pridať tak, že z roletového zoznamu vyberiete poslednú voľbu."},
      {FDA_TITLE_EDITABLE_TEXTENTRY, "Vstupné pole"},
      {FDA_TEXT_EDITABLE_TEXTENTRY, "Zadajte novú položku, ktorú chcete pridať do roletového zoznamu."},
      {TEXT_NOTEBOOK_GO_BUTTON, "Vykonať"},
      {ALT_TEXT_SEPARATOR, "oddeľovač"},
      {TEXT_BH_CONTENTFRAME_TITLE, "obsah pomoci v bublinách"},
  };
}
