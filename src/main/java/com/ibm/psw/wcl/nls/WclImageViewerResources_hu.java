/*
 * Holds the Hungarian strings for an image viewer's overview title, go button and control alt
 * texts in a ListResourceBundle. A fixed set of string keys indexes a static table of
 * translations, and ListResourceBundle turns what getContents returns into a lookup map the first
 * time any key is asked for.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * getBundle chooses this class for a Hungarian locale; keys it lacks are searched in the parent
 * bundles that getBundle links behind it.
 */
public class WclImageViewerResources_hu extends ListResourceBundle
{
   /**
    * The value is the base bundle's class name, the name getBundle expects; the "_hu" suffix is
    * added by the lookup, not stored here.
    */
   public static final String BUNDLENAME = WclImageViewerResources.class.getName();

   // Keys
   public static final String TEXT_OVERVIEW_TITLE = "TEXT_OVERVIEW_TITLE";
   public static final String BTN_GO = "BTN_GO";

   /**
    * Alt-text keys; each value is the constant's own name, shared with the other locale bundles so
    * one key works in every language.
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



   private static final Object[][] contents_ = {
      {TEXT_OVERVIEW_TITLE, "\u00c1ttekint\u00e9s"}
     ,{BTN_GO, "Ugr\u00e1s"}

     ,{ALT_TAG_BTN_GO, "Kijel\u00f6lt m\u0171velet v\u00e9grehajt\u00e1sa"}
     ,{ALT_TAG_PAN_NORTH, "P\u00e1szt\u00e1z\u00e1s \u00e9szak fel\u00e9"}
     ,{ALT_TAG_PAN_SOUTH, "P\u00e1szt\u00e1z\u00e1s d\u00e9l fel\u00e9"}
     ,{ALT_TAG_PAN_EAST, "P\u00e1szt\u00e1z\u00e1s kelet fel\u00e9"}
     ,{ALT_TAG_PAN_WEST, "P\u00e1szt\u00e1z\u00e1s nyugat fel\u00e9"}
     ,{ALT_TAG_PAN_NORTH_EAST, "P\u00e1szt\u00e1z\u00e1s \u00e9szak-kelet fel\u00e9"}
     ,{ALT_TAG_PAN_NORTH_WEST, "P\u00e1szt\u00e1z\u00e1s \u00e9szak-nyugat fel\u00e9"}
     ,{ALT_TAG_PAN_SOUTH_EAST, "P\u00e1szt\u00e1z\u00e1s d\u00e9l-kelet fel\u00e9"}
     ,{ALT_TAG_PAN_SOUTH_WEST, "P\u00e1szt\u00e1z\u00e1s d\u00e9l-nyugat fel\u00e9"}
     ,{ALT_TAG_RESIZE_GRAPPLE, "Kijelz\u0151 \u00e1tm\u00e9retez\u00e9se"}
     ,{ALT_TAG_ZOOM_IN, "Nagy\u00edt\u00e1s"}
     ,{ALT_TAG_ZOOM_OUT, "Kicsiny\u00edt\u00e9s"}
     ,{ALT_TAG_FIT_TO_VIEWPORT, "Tartalom megjelen\u00edt\u0151eszk\u00f6zh\u00f6z illeszt\u00e9se"}
     ,{ALT_TAG_PAN_MOUSE_MODE, "P\u00e1szt\u00e1z\u00e1s eg\u00e9rm\u00f3d"}
     ,{ALT_TAG_ZOOM_MOUSE_MODE, "Nagy\u00edt\u00e1s eg\u00e9rm\u00f3d"}
     ,{ALT_TAG_SELECT_MOUSE_MODE, "Kijel\u00f6l\u00e9s eg\u00e9rm\u00f3d"}
     ,{ALT_TAG_INFO_AREA_TOGGLE, "T\u00e1mogat\u00e1si ter\u00fclet l\u00e1that\u00f3s\u00e1g\u00e1nak \u00e1tkapcsol\u00e1sa"}
     ,{ALT_TAG_MOVE_UP, "Felfel\u00e9 mozgat\u00e1s"}
     ,{ALT_TAG_MOVE_DOWN, "Lefel\u00e9 mozgat\u00e1s"}
     ,{ALT_TAG_MINIMIZE , "Kis m\u00e9ret"}
     ,{ALT_TAG_RESTORE , "Vissza\u00e1ll\u00edt\u00e1s"}
   };

  /**
   * ListResourceBundle calls this once to fill its lookup; since the static array itself is
   * returned, the table is the single place to change a string.
   */
  public Object[][] getContents()
  {
    return contents_;
  }

}
