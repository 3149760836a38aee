/*
 * Supplies the Russian text for the task switcher's column labels, actions, status text and area
 * names, as a standard Java ListResourceBundle. Callers ask ResourceBundle.getBundle for the base
 * name held in BUNDLENAME with a Russian locale, which resolves to this class, and then fetch
 * strings with the key constants declared here. The lookup map is built from contents_ on the
 * first key request, and a key missing from it is searched for in the parent bundle chain.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * getBundle finds locale variants by appending the locale suffix to the base name, so this class
 * name must stay BUNDLENAME plus _ru or the Russian text is never picked up.
 */
public class WccTaskbarResources_ru
extends ListResourceBundle {
    /**
     * Not listed in contents_, so it is a plain static field and cannot be fetched through
     * getString.
     */
    public static final String COPYRIGHT =
      "IBM Licensed Internal Code (See Note)\n" +
      "(C) Copyright IBM Corporation 1990-2008\n" +
      "Property of IBM. All rights reserved.\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "General Services Administration Automatic Data\n" +
      "Processing Schedule Contract with IBM Corporation.\n"+
      "Note: The designation 'Internal Code' is used on\n" +
      "panels to refer to 'Licensed Internal Code'.";


  //-----------------------------------------------------------------------------
  //    Constants
  //-----------------------------------------------------------------------------

  public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccTaskbarResources";

  /**
   * Each key constant holds its own name as its value, and each locale class shown declares the
   * same key strings, so changing one value here would stop it matching the others.
   */
  public static final String IMG_ALL_TASKS      = "IMG_ALL_TASKS";
  public static final String COL_LABEL_NAME     = "COL_LABEL_NAME";
  public static final String COL_LABEL_ICON     = "COL_LABEL_ICON";
  public static final String ENDTASK            = "ENDTASK";
  public static final String SWITCHTASK         = "SWITCHTASK";
  public static final String ALLTASKS           = "ALLTASKS";
  /**
   * The value keeps one space on each side of the dash, so the spacing comes from the bundle and
   * not from the caller.
   */
  public static final String STATUS_SEPARATOR   = "STATUS_SEPARATOR";
  public static final String STATUS_NO          = "STATUS_NO";
  public static final String LEFT_TB_AREA       = "LEFT_TB_AREA";
  public static final String RIGHT_TB_AREA      = "RIGHT_TB_AREA";
  public static final String TASK_SEL_AREA      = "TASK_SEL_AREA";
  public static final String TOP_BORDER         = "TOP_BORDER";
  public static final String BOTTOM_BORDER      = "BOTTOM_BORDER";
  public static final String EMPTY_AREA         = "EMPTY_AREA";
  public static final String TASK_BAR           = "TASK_BAR";
  public static final String TASK_BAR_AREAS     = "TASK_BAR_AREAS";
  public static final String ALT_SHOW_ALLTASKS  = "ALT_SHOW_ALLTASKS";
  public static final String ALT_HIDE_ALLTASKS  = "ALT_HIDE_ALLTASKS";


  //-----------------------------------------------------------------------------
  //    Contents (Object array with key-value pairs)
  //-----------------------------------------------------------------------------

  private static final Object[][] contents_ = {
   { IMG_ALL_TASKS,        "/wcc/images/atb1.gif" },  //!!! Ensure locale specific graphics are used here !!!
   { COL_LABEL_NAME,       "Имя задачи" },
   { COL_LABEL_ICON,       "Значок задачи" },
   { ENDTASK,              "Завершить задачу" },
   { SWITCHTASK,           "Переключиться на задачу" },
   { ALLTASKS,             "Все задачи" },
   { STATUS_SEPARATOR,     " - " },
   { STATUS_NO,            "нет состояния" },
   { LEFT_TB_AREA,         "Левая область переключения на задачи" },
   { RIGHT_TB_AREA,        "Правая область переключения на задачи" },
   { TASK_SEL_AREA,        "Область выбора задачи" },
   { TOP_BORDER,           "Верхняя граница" },
   { BOTTOM_BORDER,        "Нижняя граница" },
   { EMPTY_AREA,           "Пустая область" },
   { TASK_BAR,             "Переключатель на задачи" },
   { TASK_BAR_AREAS,       "Области переключения на задачи" },
   { ALT_SHOW_ALLTASKS,    "Показать все задачи" },
   { ALT_HIDE_ALLTASKS,    "Скрыть все задачи" },

   { "",          "" }
  }; //contents_

  /**
   * ListResourceBundle calls this on first lookup and copies the pairs into its own map, where a
   * repeated key keeps the later row and a null key or value raises NullPointerException. The
   * closing row adds an empty key, which then shows up in the bundle's key set, and the same
   * static array is returned on every call.
   */
  public Object[][] getContents() { return contents_; }


}
