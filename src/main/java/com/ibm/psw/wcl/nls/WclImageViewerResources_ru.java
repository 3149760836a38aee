/*
 * Supplies the Russian text for the image viewer's labels and alternate texts as a
 * ListResourceBundle. A static table of key/text pairs is returned by getContents, and the base
 * class turns that table into a map the first time any key is looked up. The key constants name
 * the table's rows. BUNDLENAME gives callers the base name for ResourceBundle.getBundle, which
 * selects this class when the locale's language is ru.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_ru extends ListResourceBundle {

  /**
   * Kept public and argument-free because getBundle creates the bundle object by reflection.
   */
  public WclImageViewerResources_ru() {
    super();
  }

  /**
   * Returns the static table itself on every call. ListResourceBundle reads it only while building
   * its lookup, so any later change to the array would not reach bundles that are already loaded.
   */
  public Object[][] getContents() {
    return contents_;
  }

  /**
   * Resolves to the base bundle's class name, so getBundle(BUNDLENAME, locale) adds the _ru suffix
   * itself and uses the base bundle as parent for any key that this table lacks.
   */
  public static final String BUNDLENAME = WclImageViewerResources.class.getName();

  /**
   * Every key's value is its own name, so a lookup by constant or by literal string gives the same
   * result.
   */
  public static final String TEXT_OVERVIEW_TITLE = "TEXT_OVERVIEW_TITLE";
  public static final String BTN_GO = "BTN_GO";
  /**
   * The value is the literal key string, so it matches the corresponding row in the base bundle
   * and in the other locale bundles.
   */
  public static final String ALT_TAG_BTN_GO = "ALT_TAG_BTN_GO";
  public static final String ALT_TAG_PAN_NORTH = "ALT_TAG_PAN_NORTH";
  public static final String ALT_TAG_PAN_SOUTH = "ALT_TAG_PAN_SOUTH";
  public static final String ALT_TAG_PAN_EAST = "ALT_TAG_PAN_EAST";
  public static final String ALT_TAG_PAN_WEST = "ALT_TAG_PAN_WEST";
  public static final String ALT_TAG_PAN_NORTH_EAST = "ALT_TAG_PAN_NORTH_EAST";
  public static final String ALT_TAG_PAN_NORTH_WEST = "ALT_TAG_PAN_NORTH_WEST";
  public static final String ALT_TAG_PAN_SOUTH_EAST = "ALT_TAG_PAN_SOUTH_EAST";
  public static final String ALT_TAG_PAN_SOUTH_WEST = "ALT_TAG_PAN_SOUTH_WEST";
  public static final String ALT_TAG_RESIZE_GRAPPLE = "ALT_TAG_RESIZE_GRAPPLE";
  public static final String ALT_TAG_ZOOM_IN = "ALT_TAG_ZOOM_IN";
  public static final String ALT_TAG_ZOOM_OUT = "ALT_TAG_ZOOM_OUT";
  public static final String ALT_TAG_FIT_TO_VIEWPORT = "ALT_TAG_FIT_TO_VIEWPORT";
  public static final String ALT_TAG_PAN_MOUSE_MODE = "ALT_TAG_PAN_MOUSE_MODE";
  public static final String ALT_TAG_ZOOM_MOUSE_MODE = "ALT_TAG_ZOOM_MOUSE_MODE";
  public static final String ALT_TAG_SELECT_MOUSE_MODE = "ALT_TAG_SELECT_MOUSE_MODE";
  public static final String ALT_TAG_INFO_AREA_TOGGLE = "ALT_TAG_INFO_AREA_TOGGLE";
  public static final String ALT_TAG_MOVE_UP = "ALT_TAG_MOVE_UP";
  public static final String ALT_TAG_MOVE_DOWN = "ALT_TAG_MOVE_DOWN";
  public static final String ALT_TAG_MINIMIZE = "ALT_TAG_MINIMIZE";
  public static final String ALT_TAG_RESTORE = "ALT_TAG_RESTORE";
  

  /**
   * Holds {key, text} rows. A null key or text makes ListResourceBundle throw NullPointerException
   * while it builds its map, and for a repeated key only the last row's text is kept.
   */
  private static final Object[][] contents_ = {
    {TEXT_OVERVIEW_TITLE, "Обзор "},
    {BTN_GO, "Выполнить "},
    {ALT_TAG_BTN_GO, "Выполнить выбранное действие "},	
    {ALT_TAG_PAN_NORTH, "Сместить фокус к северу "},	
    {ALT_TAG_PAN_SOUTH, "Сместить фокус к югу "},	
    {ALT_TAG_PAN_EAST, "Сместить фокус к востоку "},	
    {ALT_TAG_PAN_WEST, "Сместить фокус к западу "},	
    {ALT_TAG_PAN_NORTH_EAST, "Сместить фокус к северо-востоку "},	
    {ALT_TAG_PAN_NORTH_WEST, "Сместить фокус к северо-западу "},	
    {ALT_TAG_PAN_SOUTH_EAST, "Сместить фокус к юго-востоку "},	
    {ALT_TAG_PAN_SOUTH_WEST, "Сместить фокус к юго-западу "},	
    {ALT_TAG_RESIZE_GRAPPLE, "Изменить размер области вывода "},	
    {ALT_TAG_ZOOM_IN, "Приблизить "},	
    {ALT_TAG_ZOOM_OUT, "Отодвинуть "},	
    {ALT_TAG_FIT_TO_VIEWPORT, "Оптимальное размещение в области вывода "},	
    {ALT_TAG_PAN_MOUSE_MODE, "Сместить фокус режима мыши "},	
    {ALT_TAG_ZOOM_MOUSE_MODE, "Масштабировать режим мыши "},	
    {ALT_TAG_SELECT_MOUSE_MODE, "Выбрать режим мыши "},	
    {ALT_TAG_INFO_AREA_TOGGLE, "Переключить режим видимости области поддержки "},	
    {ALT_TAG_MOVE_UP, "Переместить вверх "},	
    {ALT_TAG_MOVE_DOWN, "Переместить вниз "},	
    {ALT_TAG_MINIMIZE, "Минимизировать "},	
    {ALT_TAG_RESTORE, "Восстановить "}	
};	

}
