/*
 * Maps skin image keys to image file paths for the tungsten look of the task bar, canvas title
 * bars, portfolio tree and All tasks button. It is a ListResourceBundle loaded by the base name in
 * BUNDLENAME, and it takes its key constants from IWccSkinResourceConstants rather than declaring
 * them. The paths are relative, and most sit under wcc/images/tungsten, while the portfolio spacer
 * and lock button rows point to wcc/images instead. The class has no locale suffix, so getBundle
 * returns it for any locale that has no more specific variant of this base name.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * The implemented interface lets contents_ use keys such as IMG_ITEM_ICON without a prefix. A key
 * added to that interface without a row here makes getString throw MissingResourceException for
 * it.
 */
public class  WccTungstenSkinResources 
extends ListResourceBundle 
implements IWccSkinResourceConstants {
  /**
   * Left out of contents_, so it is not a bundle entry.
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

  public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccTungstenSkinResources";


  //-----------------------------------------------------------------------------
  //    Contents (Object array with key-value pairs)
  //-----------------------------------------------------------------------------

  private static final Object[][] contents_ = {

    // Taskbar
    { IMG_ITEM_ICON,                            "wcc/images/tungsten/tsk1.gif" },
    { IMG_TITLEBAR_FOREGROUND_LEFT,             "wcc/images/tungsten/tlt1.gif" },
    { IMG_TITLEBAR_FOREGROUND_RIGHT,            "wcc/images/tungsten/tlt2.gif" },
    { IMG_TITLEBAR_BACKGROUND,                  "wcc/images/tungsten/tlt3.gif" },
  	{ IMG_CANVAS_CLOSE_BUTTON,                  "wcc/images/tungsten/tlt4.gif" },
    { IMG_CANVAS_TA_BUTTON,                     "wcc/images/tungsten/tlt5.gif" },
    { IMG_CANVAS_FDA_BUTTON,                    "wcc/images/tungsten/tlt6.gif" },
  	{ IMG_SUBTITLEBAR_FOREGROUND_LEFT,          "wcc/images/tungsten/tlt1.gif" },
    { IMG_SUBTITLEBAR_FOREGROUND_RIGHT,         "wcc/images/tungsten/tlt2.gif" },
    { IMG_TASKBAR_BACKGROUND,                   "wcc/images/tungsten/tsk2.gif" },
    { IMG_ITEM_SELECTED_BACKGROUND,             "wcc/images/tungsten/tsk3.gif" },
    { IMG_ITEM_SELECTED_LEFT,                   "wcc/images/tungsten/tsk4.gif" },
    { IMG_ITEM_SELECTED_RIGHT,                  "wcc/images/tungsten/tsk5.gif" },
    { IMG_ITEM_UNSELECTED_BACKGROUND,           "wcc/images/tungsten/tsk6.gif" },
    { IMG_ITEM_UNSELECTED_LEFT,                 "wcc/images/tungsten/tsk7.gif" },
    { IMG_ITEM_UNSELECTED_RIGHT,                "wcc/images/tungsten/tsk8.gif" },

    // Portfolio
    { IMG_PORTFOLIO_NODE_EXPANDED,              "wcc/images/tungsten/por7.gif" },
    { IMG_PORTFOLIO_NODE_COLLAPSED_LEFT_TO_RIGHT,"wcc/images/tungsten/por8.gif" },
    { IMG_PORTFOLIO_NODE_COLLAPSED_RIGHT_TO_LEFT,"wcc/images/tungsten/por9.gif" },
    { IMG_PORTFOLIO_NODE_SPACER,                "wcc/images/por10.gif" },
    { IMG_PORTFOLIO_OPEN_BUTTON_LTR,            "wcc/images/tungsten/por11.gif" },
    { IMG_PORTFOLIO_CLOSE_BUTTON_LTR,           "wcc/images/tungsten/por12.gif" },
    { IMG_PORTFOLIO_LOCK_BUTTON,                "wcc/images/por13.gif" },
    
    // Taskbar "All tasks" button
    { IMG_ALL_TASKS_UNSELECTED_BUTTON,          "wcc/images/tungsten/atb1.gif" },
    { IMG_ALL_TASKS_SELECTED_BUTTON,            "wcc/images/tungsten/atb2.gif" },

   { "",                                        "" }
  }; //contents_


  /**
   * ListResourceBundle copies these pairs into its map on the first lookup. Values may repeat, as
   * the title bar and subtitle bar foregrounds both use tlt1.gif and tlt2.gif, but a repeated key
   * would keep only the later row. The closing row adds an empty key with an empty value, and each
   * call returns the same static array.
   */
  public Object[][] getContents() { return contents_; }


}
