/*
 * Provides the simplified Chinese text for the task switcher, such as its column headings, action
 * labels, status text and area names. It is a ListResourceBundle found by ResourceBundle.getBundle
 * when BUNDLENAME is requested for a zh_CN locale, and its strings are read with the key constants
 * declared below. Keys absent from contents_ are looked up in the parent bundles.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * The zh_CN suffix carries both language and country, so getBundle picks this class for that exact
 * locale and falls back past it for other Chinese locales.
 */
public class WccTaskbarResources_zh_CN
extends ListResourceBundle {
    /**
     * Not part of contents_, so getString cannot return it.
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
   * Constant values repeat their own names and match the key strings in each locale class shown,
   * which keeps lookups consistent across languages.
   */
  public static final String IMG_ALL_TASKS      = "IMG_ALL_TASKS";
  public static final String COL_LABEL_NAME     = "COL_LABEL_NAME";
  public static final String COL_LABEL_ICON     = "COL_LABEL_ICON";
  public static final String ENDTASK            = "ENDTASK";
  public static final String SWITCHTASK         = "SWITCHTASK";
  public static final String ALLTASKS           = "ALLTASKS";
  /**
   * Returned with a space before and after the dash, so the spacing travels with the value.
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
   { COL_LABEL_NAME,       "任务名" },
   { COL_LABEL_ICON,       "任务图标" },
   { ENDTASK,              "结束任务" },
   { SWITCHTASK,           "切换任务" },
   { ALLTASKS,             "全部任务" },
   { STATUS_SEPARATOR,     " - " },
   { STATUS_NO,            "无状态" },
   { LEFT_TB_AREA,         "左任务切换器区域" },
   { RIGHT_TB_AREA,        "右任务切换器区域" },
   { TASK_SEL_AREA,        "任务选择区域" },
   { TOP_BORDER,           "顶部边界" },
   { BOTTOM_BORDER,        "底部边界" },
   { EMPTY_AREA,           "空区域" },
   { TASK_BAR,             "任务切换器" },
   { TASK_BAR_AREAS,       "任务切换器区域" },
   { ALT_SHOW_ALLTASKS,    "显示全部任务" },
   { ALT_HIDE_ALLTASKS,    "隐藏全部任务" },

   { "",          "" }
  }; //contents_

  /**
   * ListResourceBundle builds its key map from this array on first use. A repeated key keeps the
   * later value, and a null entry fails with NullPointerException there. The final row puts an
   * empty key in the key set, and the same array is returned each time.
   */
  public Object[][] getContents() { return contents_; }


}
