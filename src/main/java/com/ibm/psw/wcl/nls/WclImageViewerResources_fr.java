/*
 * Provides the French strings for an image viewer: a title, a go button, and alt texts for pan,
 * zoom, resize, mouse-mode and window controls. The keys and translations live in one static
 * two-column table that getContents exposes to ListResourceBundle, which indexes it by key the
 * first time a string is requested.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_fr extends ListResourceBundle
{
   /**
    * Set to the base class's name so it can be passed to ResourceBundle.getBundle; with a French
    * locale that lookup appends "_fr" and reaches this class.
    */
   public static final String BUNDLENAME = WclImageViewerResources.class.getName();

   // Keys
   public static final String TEXT_OVERVIEW_TITLE = "TEXT_OVERVIEW_TITLE";
   /**
    * These constants only name keys; changing a value here without changing the other locale
    * bundles makes French lookups miss and fall through to a parent bundle.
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



   /**
    * Row order does not affect lookup; a repeated key keeps only the later row's text, and the
    * escapes encode French accents in ASCII source.
    */
   private static final Object[][] contents_ = {
      {TEXT_OVERVIEW_TITLE, "G\u00e9n\u00e9ralit\u00e9s"}
     ,{BTN_GO, "Aller"}

     ,{ALT_TAG_BTN_GO, "Ex\u00e9cutez l'action s\u00e9lectionn\u00e9e"}
     ,{ALT_TAG_PAN_NORTH, "Panoramique Nord"}
     ,{ALT_TAG_PAN_SOUTH, "Panoramique Sud"}
     ,{ALT_TAG_PAN_EAST, "Panoramique Est"}
     ,{ALT_TAG_PAN_WEST, "Panoramique Ouest"}
     ,{ALT_TAG_PAN_NORTH_EAST, "Panoramique Nord-Est"}
     ,{ALT_TAG_PAN_NORTH_WEST, "Panoramique Nord-Ouest"}
     ,{ALT_TAG_PAN_SOUTH_EAST, "Panoramique Sud-Est"}
     ,{ALT_TAG_PAN_SOUTH_WEST, "Panoramique Sud-Ouest"}
     ,{ALT_TAG_RESIZE_GRAPPLE, "Redimensionner la lucarne"}
     ,{ALT_TAG_ZOOM_IN, "Zoom avant"}
     ,{ALT_TAG_ZOOM_OUT, "Zoom arri\u00e8re"}
     ,{ALT_TAG_FIT_TO_VIEWPORT, "Adapter la table des mati\u00e8res \u00e0 la lucarne"}
     ,{ALT_TAG_PAN_MOUSE_MODE, "Panoramique du mode souris"}
     ,{ALT_TAG_ZOOM_MOUSE_MODE, "Zoom du mode souris"}
     ,{ALT_TAG_SELECT_MOUSE_MODE, "S\u00e9lection du mode souris"}
     ,{ALT_TAG_INFO_AREA_TOGGLE, "Basculer vers la visibilit\u00e9 de la zone de prise en charge"}
     ,{ALT_TAG_MOVE_UP, "D\u00e9placer vers le haut"}
     ,{ALT_TAG_MOVE_DOWN, "D\u00e9placer vers le bas"}
     ,{ALT_TAG_MINIMIZE , "R\u00e9duire"}
     ,{ALT_TAG_RESTORE , "Restaurer"}
   };

  /**
   * Returns the same static array on every call; ListResourceBundle reads it when first loading,
   * so edits belong in the table above.
   */
  public Object[][] getContents()
  {
    return contents_;
  }

}
