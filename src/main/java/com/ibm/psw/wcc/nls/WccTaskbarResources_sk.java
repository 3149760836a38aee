/*
 * Holds the Slovak strings for the task switcher: column headings, end and switch task actions,
 * the status separator, area and border names, and the show/hide all tasks texts.
 * ResourceBundle.getBundle, given BUNDLENAME and a Slovak locale, loads this class, and callers
 * then read each string by passing one of the key constants below. Keys not found in contents_
 * fall through to the parent bundle in the chain.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * The _sk suffix on the base name from BUNDLENAME is what getBundle matches against the requested
 * locale, so the class name and that constant must agree.
 */
public class WccTaskbarResources_sk
extends ListResourceBundle {
    /**
     * Kept out of contents_, so it is not a bundle entry and is reachable only as a field.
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
   * Key values equal their constant names and match the keys declared in each locale class shown.
   * A lookup with IMG_ALL_TASKS therefore hits the row whose first column is this same string.
   */
  public static final String IMG_ALL_TASKS      = "IMG_ALL_TASKS";
  public static final String COL_LABEL_NAME     = "COL_LABEL_NAME";
  public static final String COL_LABEL_ICON     = "COL_LABEL_ICON";
  public static final String ENDTASK            = "ENDTASK";
  public static final String SWITCHTASK         = "SWITCHTASK";
  public static final String ALLTASKS           = "ALLTASKS";
  /**
   * The separator is returned as " - " with its spaces, so callers get the padding with the value.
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
   { COL_LABEL_NAME,       "Názov úlohy" },
   { COL_LABEL_ICON,       "Ikona úlohy" },
   { ENDTASK,              "Ukončiť úlohu" },
   { SWITCHTASK,           "Prepnúť úlohu" },
   { ALLTASKS,             "Všetky úlohy" },
   { STATUS_SEPARATOR,     " - " },
   { STATUS_NO,            "nemá stav" },
   { LEFT_TB_AREA,         "Ľavá oblasť prepínača úloh" },
   { RIGHT_TB_AREA,        "Pravá oblasť prepínača úloh" },
   { TASK_SEL_AREA,        "Oblasť výberu úloh" },
   { TOP_BORDER,           "Ohraničenie zhora" },
   { BOTTOM_BORDER,        "Ohraničenie zdola" },
   { EMPTY_AREA,           "Prázdna oblasť" },
   { TASK_BAR,             "Prepínač úloh" },
   { TASK_BAR_AREAS,       "Oblasti prepínača úloh" },
   { ALT_SHOW_ALLTASKS,    "Zobraziť všetky úlohy" },
   { ALT_HIDE_ALLTASKS,    "Skryť všetky úlohy" },

   { "",          "" }
  }; //contents_

  /**
   * The bundle reads this array once, on the first key request, into an internal map. A duplicated
   * key would keep the later row's value, and a null in any row would raise NullPointerException
   * at that point. The last row registers an empty key with an empty value, and every call returns
   * the same static array.
   */
  public Object[][] getContents() { return contents_; }


}
