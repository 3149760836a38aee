package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * English texts of the image viewer; the translations fall back here.
 */
public class WclImageViewerResources extends ListResourceBundle
{
   /** Base name for ResourceBundle.getBundle. */
   public static final String BUNDLENAME = WclImageViewerResources.class.getName();

   // Keys
   public static final String TEXT_OVERVIEW_TITLE = "TEXT_OVERVIEW_TITLE";
   public static final String BTN_GO = "BTN_GO";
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

   private static final Object[][] contents_ = {
      {TEXT_OVERVIEW_TITLE, "Overview"}
     ,{BTN_GO, "Go"}
     ,{ALT_TAG_BTN_GO, "Run the selected action"}
     ,{ALT_TAG_PAN_NORTH, "Pan north"}
     ,{ALT_TAG_PAN_SOUTH, "Pan south"}
     ,{ALT_TAG_PAN_EAST, "Pan east"}
     ,{ALT_TAG_PAN_WEST, "Pan west"}
     ,{ALT_TAG_PAN_NORTH_EAST, "Pan north-east"}
     ,{ALT_TAG_PAN_NORTH_WEST, "Pan north-west"}
     ,{ALT_TAG_PAN_SOUTH_EAST, "Pan south-east"}
     ,{ALT_TAG_PAN_SOUTH_WEST, "Pan south-west"}
     ,{ALT_TAG_RESIZE_GRAPPLE, "Resize the viewport"}
     ,{ALT_TAG_ZOOM_IN, "Zoom in"}
     ,{ALT_TAG_ZOOM_OUT, "Zoom out"}
     ,{ALT_TAG_FIT_TO_VIEWPORT, "Fit the content to the viewport"}
     ,{ALT_TAG_PAN_MOUSE_MODE, "Pan mouse mode"}
     ,{ALT_TAG_ZOOM_MOUSE_MODE, "Zoom mouse mode"}
     ,{ALT_TAG_SELECT_MOUSE_MODE, "Select mouse mode"}
     ,{ALT_TAG_INFO_AREA_TOGGLE, "Toggle the visibility of the support area"}
     ,{ALT_TAG_MOVE_UP, "Move up"}
     ,{ALT_TAG_MOVE_DOWN, "Move down"}
     ,{ALT_TAG_MINIMIZE, "Minimize"}
     ,{ALT_TAG_RESTORE, "Restore"}
   };

  public Object[][] getContents()
  {
    return contents_;
  }
}
