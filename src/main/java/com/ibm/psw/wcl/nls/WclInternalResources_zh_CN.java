/*
 * Provides the Simplified Chinese strings for the bundle family named by BUNDLENAME. Key constants
 * are paired with translated text in a static table that getContents passes to ListResourceBundle,
 * which indexes it by key when first queried. For a zh_CN locale, getBundle tries this class, then
 * a zh variant, then the base name, and a key missing from this table is looked up along that
 * parent chain.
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
 * Simplified Chinese resources
 */
public class WclInternalResources_zh_CN extends ListResourceBundle {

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
   * Base name without the locale suffix; getBundle appends _zh_CN for a Simplified Chinese locale
   * with country CN. CLASS_NAME has the same value.
   */
  public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclInternalResources";
  public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";

  /**
   * The bundle matches keys by string equality, so lookups must use these exact values, not the
   * field names.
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
   * Stored as "EDITABLE_COMBOBOX " with a trailing space; FDA_TEXT_EDITABLE_TEXTENTRY and
   * ALT_TEXT_SEPARATOR likewise end in spaces, so only the constants match these rows.
   */
  public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
  public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
  public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
  public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
  public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON";
  public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   ";
  public static final String TEXT_BH_CONTENTFRAME_TITLE = "TEXT_BH_CONTENTFRAME_TITLE";

  /**
   * Returns the static table itself; the base class reads it once to build its map, after which
   * edits to the array have no effect on lookups.
   */
  public Object[][] getContents() {
    return contents_;
  }
  /**
   * Twenty rows of key and text, one row per key constant above. The popup-menu title and its alt
   * tag hold identical text under separate keys, so changing one row does not change the other.
   */
  private static final Object[][] contents_ = {
      {FDA_TITLE_OK_BUTTON, "“确定”按钮"},
      {FDA_TEXT_OK_BUTTON, "单击此按钮以输入并保存数据，然后关闭窗口。"},
      {FDA_TITLE_APPLY_BUTTON, "“应用”按钮"},
      {FDA_TEXT_APPLY_BUTTON, "单击此按钮以保存数据，但不关闭窗口。单击此按钮并不会清除字段。"},
      {FDA_TITLE_CANCEL_BUTTON, "“取消”按钮"},
      {FDA_TEXT_CANCEL_BUTTON, "单击此按钮以退出窗口，而不输入或保存数据。"},
      {FDA_TITLE_VIEW_MENU, "查看弹出菜单"},
      {FDA_TEXT_VIEW_MENU, "单击此图标以查看项的操作以及对该项启动操作。"},
      {ALT_TAG_POPUP_MENU, "查看弹出菜单"},
      {ALT_TAG_POPUP_MENU_SUBMENU, "子菜单"},
      {ALT_TAG_POPUP_MENU_NO_ACTIONS, "没有可用的操作"},
      { ALT_TAG_ERROR_STATUS, "错误"},
      { ALT_TAG_REQUIRED_STATUS, "必需"},
      {FDA_TITLE_EDITABLE_COMBOBOX, "项列表"},
      {FDA_TEXT_EDITABLE_COMBOBOX, "从列表中选择项。通过选择下拉列表中的最后一个选项，可以对此列表添加项。"},
      {FDA_TITLE_EDITABLE_TEXTENTRY, "输入字段"},
      {FDA_TEXT_EDITABLE_TEXTENTRY, "输入要添加到下拉列表中的新项。"},
      {TEXT_NOTEBOOK_GO_BUTTON, "执行"},
      {ALT_TEXT_SEPARATOR, "分隔线"},
      {TEXT_BH_CONTENTFRAME_TITLE, "冒泡帮助内容"},
  };
}
