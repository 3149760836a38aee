/*
 * Supplies the Italian strings for an image viewer's labels and alt texts through
 * ListResourceBundle. The key constants pair with translations in a static table, which
 * getContents passes to ListResourceBundle to build its lookup map when a string is first
 * requested.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_it extends ListResourceBundle
{
   /**
    * Names the base bundle class rather than this one, because getBundle expects the base name and
    * derives this class's name from an Italian locale by appending "_it".
    */
   public static final String BUNDLENAME = WclImageViewerResources.class.getName();

   // Keys
   public static final String TEXT_OVERVIEW_TITLE = "TEXT_OVERVIEW_TITLE";
   /**
    * Keys are plain strings equal to their constant names; the same names appear in each locale
    * bundle, so a typo here makes the Italian text unreachable and the lookup fall back to a
    * parent bundle.
    */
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
      {TEXT_OVERVIEW_TITLE, "Panoramica"}
     ,{BTN_GO, "Vai"}

     ,{ALT_TAG_BTN_GO, "Esegui l'azione selezionata"}
     ,{ALT_TAG_PAN_NORTH, "Panoramica nord"}
     ,{ALT_TAG_PAN_SOUTH, "Panoramica sud"}
     ,{ALT_TAG_PAN_EAST, "Panoramica est"}
     ,{ALT_TAG_PAN_WEST, "Panoramica ovest"}
     ,{ALT_TAG_PAN_NORTH_EAST, "Panoramica nord est"}
     ,{ALT_TAG_PAN_NORTH_WEST, "Panoramica nord ovest"}
     ,{ALT_TAG_PAN_SOUTH_EAST, "Panoramica sud est"}
     ,{ALT_TAG_PAN_SOUTH_WEST, "Panoramica sud ovest"}
     ,{ALT_TAG_RESIZE_GRAPPLE, "Ridimensiona Viewport"}
     ,{ALT_TAG_ZOOM_IN, "Ingrandisci"}
     ,{ALT_TAG_ZOOM_OUT, "Riduci"}
     ,{ALT_TAG_FIT_TO_VIEWPORT, "Adatta contenuto a Viewport"}
     ,{ALT_TAG_PAN_MOUSE_MODE, "Modalit\u00e0 mouse panoramica" }
     ,{ALT_TAG_ZOOM_MOUSE_MODE, "Modalit\u00e0 mouse ingrandimento"}
     ,{ALT_TAG_SELECT_MOUSE_MODE, "Modalit\u00e0 mouse selezione"}
     ,{ALT_TAG_INFO_AREA_TOGGLE, "Attiva/disattiva visibilit\u00e0 area di supporto" }
     ,{ALT_TAG_MOVE_UP, "Sposta su"}
     ,{ALT_TAG_MOVE_DOWN, "Sposta gi\u00f9"}
     ,{ALT_TAG_MINIMIZE , "Minimizza"}
     ,{ALT_TAG_RESTORE , "Ripristina"}
   };

  /**
   * Gives ListResourceBundle the static table on its first load; the array is returned directly
   * rather than rebuilt.
   */
  public Object[][] getContents()
  {
    return contents_;
  }

}
