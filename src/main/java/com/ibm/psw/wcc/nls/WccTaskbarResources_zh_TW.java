/*
 * Provides the traditional Chinese text for the task switcher's headings, task actions, status
 * text and area names, as a ListResourceBundle. ResourceBundle.getBundle returns this class when
 * BUNDLENAME is requested for a zh_TW locale, and callers read each string with one of the key
 * constants here. Any key not in contents_ is resolved through the parent bundle chain.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * getBundle matches this class by appending the zh_TW suffix to BUNDLENAME, so the class name and
 * that constant have to stay in step.
 */
public class WccTaskbarResources_zh_TW
extends ListResourceBundle {
    /**
     * Outside contents_, so it is a field only and never a bundle value.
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
   * Every constant's value equals its name and matches the keys used in each locale class shown,
   * so any lookup key works for all of them.
   */
  public static final String IMG_ALL_TASKS      = "IMG_ALL_TASKS";
  public static final String COL_LABEL_NAME     = "COL_LABEL_NAME";
  public static final String COL_LABEL_ICON     = "COL_LABEL_ICON";
  public static final String ENDTASK            = "ENDTASK";
  public static final String SWITCHTASK         = "SWITCHTASK";
  public static final String ALLTASKS           = "ALLTASKS";
  /**
   * Kept as " - " with surrounding spaces, so callers need not add their own.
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
   { COL_LABEL_NAME,       "作業名稱" },
   { COL_LABEL_ICON,       "作業圖示" },
   { ENDTASK,              "結束作業" },
   { SWITCHTASK,           "切換作業" },
   { ALLTASKS,             "所有作業" },
   { STATUS_SEPARATOR,     " - " },
   { STATUS_NO,            "無狀態" },
   { LEFT_TB_AREA,         "左作業切換器區域" },
   { RIGHT_TB_AREA,        "右作業切換器區域" },
   { TASK_SEL_AREA,        "作業選項區域" },
   { TOP_BORDER,           "頂端邊框" },
   { BOTTOM_BORDER,        "底端邊框" },
   { EMPTY_AREA,           "空白區域" },
   { TASK_BAR,             "作業切換器" },
   { TASK_BAR_AREAS,       "作業切換器區域" },
   { ALT_SHOW_ALLTASKS,    "顯示所有作業" },
   { ALT_HIDE_ALLTASKS,    "隱藏所有作業" },

   { "",          "" }
  }; //contents_

  /**
   * The base class loads these pairs into its map on the first lookup, keeping the later row for a
   * repeated key and throwing NullPointerException on a null key or value. The empty last row adds
   * an empty key to the key set, and the same static array is returned every time.
   */
  public Object[][] getContents() { return contents_; }


}
