/*
 * Provides the Dutch texts for the image viewer controls and their alternate-text tags as a
 * ListResourceBundle. When ResourceBundle.getBundle is given the base name in BUNDLENAME and a
 * Dutch locale, it looks up this class through the "_nl" suffix, then resolves keys through the
 * contents_ pairs. The public key constants let callers name entries without spelling the strings.
 * For example, getString(BTN_GO) returns "Go", and getString(ALT_TAG_PAN_NORTH) returns "Pannen
 * naar noorden".
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_nl extends ListResourceBundle {
    /**
     * Base bundle name taken from WclImageViewerResources, so any locale variant can be loaded
     * from the same constant.
     */
    public static final String BUNDLENAME = WclImageViewerResources.class.getName();

    /**
     * ListResourceBundle derives its key-to-value map from this array on the first lookup and
     * caches it. A null element throws NullPointerException then, and a duplicated key keeps its
     * last value.
     */
    public Object[][] getContents() { return contents_; }

    /**
     * Each constant's value matches its identifier. All 23 keys are paired in contents_, so none
     * of them falls through to a parent bundle.
     */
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

    /**
     * Column 0 holds the key and column 1 holds the Dutch string. Row order does not affect
     * lookup, because the values are read into a map keyed by column 0.
     */
    private static final Object[][] contents_ = {
      {TEXT_OVERVIEW_TITLE, "Overzicht"}, // $NON-NLS-1$
      {BTN_GO, "Go"}, // $NON-NLS-1$
      {ALT_TAG_BTN_GO, "Voer de geselecteerde actie uit"}, // $NON-NLS-1$
      {ALT_TAG_PAN_NORTH, "Pannen naar noorden"}, // $NON-NLS-1$
      {ALT_TAG_PAN_SOUTH, "Pannen naar zuiden"}, // $NON-NLS-1$
      {ALT_TAG_PAN_EAST, "Pannen naar oosten"}, // $NON-NLS-1$
      {ALT_TAG_PAN_WEST, "Pannen naar westen"}, // $NON-NLS-1$
      {ALT_TAG_PAN_NORTH_EAST, "Pannen naar noordoosten"}, // $NON-NLS-1$
      {ALT_TAG_PAN_NORTH_WEST, "Pannen naar noordwesten"}, // $NON-NLS-1$
      {ALT_TAG_PAN_SOUTH_EAST, "Pannen naar zuidoosten"}, // $NON-NLS-1$
      {ALT_TAG_PAN_SOUTH_WEST, "Pannen naar zuidwesten"}, // $NON-NLS-1$
      {ALT_TAG_RESIZE_GRAPPLE, "Formaat van venster wijzigen"}, // $NON-NLS-1$
      {ALT_TAG_ZOOM_IN, "Inzoomen"}, // $NON-NLS-1$
      {ALT_TAG_ZOOM_OUT, "Uitzoomen"}, // $NON-NLS-1$
      {ALT_TAG_FIT_TO_VIEWPORT, "Inhoud binnen venster passend maken"}, // $NON-NLS-1$
      {ALT_TAG_PAN_MOUSE_MODE, "Muiswerkstand Pannen"}, // $NON-NLS-1$
      {ALT_TAG_ZOOM_MOUSE_MODE, "Muiswerkstand In-/uitzoomen"}, // $NON-NLS-1$
      {ALT_TAG_SELECT_MOUSE_MODE, "Muiswerkstand Selecteren"}, // $NON-NLS-1$
      {ALT_TAG_INFO_AREA_TOGGLE, "Zichtbaarheid ondersteuningsgebied in-/uitschakelen"}, // $NON-NLS-1$
      {ALT_TAG_MOVE_UP, "Omhoog verplaatsen"}, // $NON-NLS-1$
      {ALT_TAG_MOVE_DOWN, "Omlaag verplaatsen"}, // $NON-NLS-1$
      {ALT_TAG_MINIMIZE, "Minimaliseren"}, // $NON-NLS-1$
      {ALT_TAG_RESTORE, "Herstellen"} // $NON-NLS-1$
    };

}
