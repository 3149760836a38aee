/*
 * Supplies Spanish text for an image viewer's labels and control alt texts as a
 * ListResourceBundle. Each key constant is paired with its translation in one static table, and
 * getContents hands that table to ListResourceBundle, which builds its key lookup from it on first
 * use.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_es extends ListResourceBundle
{
   /**
    * Holds the base class's name, not this class's: getBundle takes the base name and appends the
    * locale suffix, so a Spanish locale resolves to this class in the same package.
    */
   public static final String BUNDLENAME = WclImageViewerResources.class.getName();

   // Keys
   public static final String TEXT_OVERVIEW_TITLE = "TEXT_OVERVIEW_TITLE";
   /**
    * Key values equal their constant names and must match the other locale bundles' keys exactly;
    * an unmatched key falls back to a parent bundle or throws MissingResourceException.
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
      {TEXT_OVERVIEW_TITLE, "Visi\u00f3n general"}
     ,{BTN_GO, "Ir"}

     ,{ALT_TAG_BTN_GO, "Realizar la acci\u00f3n seleccionada"}
     ,{ALT_TAG_PAN_NORTH, "Panor\u00e1mica norte"}
     ,{ALT_TAG_PAN_SOUTH, "Panor\u00e1mica sur"}
     ,{ALT_TAG_PAN_EAST, "Panor\u00e1mica este"}
     ,{ALT_TAG_PAN_WEST, "Panor\u00e1mica oeste"}
     ,{ALT_TAG_PAN_NORTH_EAST, "Panor\u00e1mica noreste"}
     ,{ALT_TAG_PAN_NORTH_WEST, "Panor\u00e1mica noroeste"}
     ,{ALT_TAG_PAN_SOUTH_EAST, "Panor\u00e1mica sureste"}
     ,{ALT_TAG_PAN_SOUTH_WEST, "Panor\u00e1mica suroeste"}
     ,{ALT_TAG_RESIZE_GRAPPLE, "Cambiar tama\u00f1o de Viewport"}
     ,{ALT_TAG_ZOOM_IN, "Aumentar"}
     ,{ALT_TAG_ZOOM_OUT, "Disminuir"}
     ,{ALT_TAG_FIT_TO_VIEWPORT, "Ajustar contenido a Viewport"}
     ,{ALT_TAG_PAN_MOUSE_MODE, "Modalidad de rat\u00f3n de panor\u00e1mica"}
     ,{ALT_TAG_ZOOM_MOUSE_MODE, "Modalidad de rat\u00f3n de aumentar/disminuir"}
     ,{ALT_TAG_SELECT_MOUSE_MODE, "Seleccionar modalidad de rat\u00f3n"}
     ,{ALT_TAG_INFO_AREA_TOGGLE, "Conmutar visibilidad de \u00e1rea de soporte"}
     ,{ALT_TAG_MOVE_UP, "Subir"}
     ,{ALT_TAG_MOVE_DOWN, "Bajar"}
     ,{ALT_TAG_MINIMIZE , "Minimizar"}
     ,{ALT_TAG_RESTORE , "Restaurar"}
   };

  /**
   * ListResourceBundle calls this once when it loads its lookup; the shared static array is
   * returned as is.
   */
  public Object[][] getContents()
  {
    return contents_;
  }

}
