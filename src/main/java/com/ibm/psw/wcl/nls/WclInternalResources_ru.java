/*
 * Supplies the Russian strings for a ListResourceBundle family whose base name is BUNDLENAME.
 * Public string constants act as lookup keys, and getContents hands the standard ResourceBundle
 * machinery a static table pairing each key with its text, which that machinery turns into a
 * key-to-text map. A key absent from the table falls through to the parent bundle, if one is set,
 * and otherwise raises MissingResourceException.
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
 * Russian resources
 */
public class WclInternalResources_ru extends ListResourceBundle {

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
   * Base name without the _ru suffix; ResourceBundle.getBundle with this name and a Russian locale
   * resolves to this class by appending the locale suffix. CLASS_NAME holds the same value.
   */
  public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclInternalResources";
  public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";

  /**
   * Each key's value is the exact string stored in the table, so a caller passing a literal
   * instead of the constant must match it character for character.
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
   * The stored key is "EDITABLE_COMBOBOX " with a trailing space, not the constant's name;
   * FDA_TEXT_EDITABLE_TEXTENTRY and ALT_TEXT_SEPARATOR also end in blanks, so a lookup by the bare
   * name text finds nothing here.
   */
  public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
  public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
  public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
  public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
  public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON";
  public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   ";
  public static final String TEXT_BH_CONTENTFRAME_TITLE = "TEXT_BH_CONTENTFRAME_TITLE";

  /**
   * Returns the shared static array itself, not a copy; ListResourceBundle reads it once when it
   * first builds its map, so later changes to the array do not reach lookups.
   */
  public Object[][] getContents() {
    return contents_;
  }
  /**
   * Twenty rows, each a two-element array with the key first, filled by static initialization
   * before any instance exists. FDA_TITLE_VIEW_MENU and ALT_TAG_POPUP_MENU share one text under
   * separate keys, so editing one row leaves the other unchanged.
   */
  private static final Object[][] contents_ = {
      {FDA_TITLE_OK_BUTTON, "Кнопка OK"},
      {FDA_TEXT_OK_BUTTON, "Нажмите эту кнопку, чтобы ввести и сохранить данные и закрыть окно."},
      {FDA_TITLE_APPLY_BUTTON, "Кнопка Применить"},
      {FDA_TEXT_APPLY_BUTTON, "Нажмите эту кнопку, чтобы сохранить данные, не закрывая окно.  При нажатии этой кнопки содержимое поле не удаляется."},
      {FDA_TITLE_CANCEL_BUTTON, "Кнопка Отмена"},
      {FDA_TEXT_CANCEL_BUTTON, "Нажмите эту кнопку, чтобы закрыть окно без ввода и сохранения данных."},
      {FDA_TITLE_VIEW_MENU, "Просмотреть всплывающее меню"},
      {FDA_TEXT_VIEW_MENU, "Щелкните на этом значке, чтобы просмотреть и выполнить действия над элементом."},
      {ALT_TAG_POPUP_MENU, "Просмотреть всплывающее меню"},
      {ALT_TAG_POPUP_MENU_SUBMENU, "субменю"},
      {ALT_TAG_POPUP_MENU_NO_ACTIONS, "Нет действий"},
      { ALT_TAG_ERROR_STATUS, "ошибка"},
      { ALT_TAG_REQUIRED_STATUS, "обязательное поле"},
      {FDA_TITLE_EDITABLE_COMBOBOX, "Список элементов"},
      {FDA_TEXT_EDITABLE_COMBOBOX, "Выберите элемент из списка. Для добавления элемента в список выберите последнюю опцию в выпадающем списке."},
      {FDA_TITLE_EDITABLE_TEXTENTRY, "Поле ввода"},
      {FDA_TEXT_EDITABLE_TEXTENTRY, "Введите новый элемент, который вы хотите добавить в выпадающий список."},
      {TEXT_NOTEBOOK_GO_BUTTON, "Выполнить"},
      {ALT_TEXT_SEPARATOR, "разделитель"},
      {TEXT_BH_CONTENTFRAME_TITLE, "содержимое всплывающей справки"},
  };
}
