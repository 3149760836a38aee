/*
 * Holds the Polish texts for the image viewer's buttons, pan arrows, zoom and mouse-mode controls
 * as a ListResourceBundle. ResourceBundle.getBundle selects it for a Polish locale by appending
 * "_pl" to the base name in BUNDLENAME. Lookups pass one of the key constants and read the
 * matching value from contents_. For example, getString(BTN_GO) returns "Wykonaj".
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_pl extends ListResourceBundle {
    /**
     * Refers to the base class name rather than this class, because getBundle builds the
     * locale-specific class name from it.
     */
    public static final String BUNDLENAME = WclImageViewerResources.class.getName();

    /**
     * Hands ListResourceBundle the key/value rows it loads into a map on first use. Null rows or
     * entries surface as NullPointerException at that load, and repeated keys keep the later
     * value.
     */
    public Object[][] getContents() { return contents_; }

    /**
     * Every key string is identical to its constant's name, and each is listed once in contents_,
     * so all of them are answered here rather than by a parent bundle.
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
     * Each row is {key, Polish text}. Looking up a key not listed here, or in any parent bundle,
     * makes getString throw MissingResourceException.
     */
    private static final Object[][] contents_ = {
      {TEXT_OVERVIEW_TITLE, "Przegląd"}, // $NON-NLS-1$
      {BTN_GO, "Wykonaj" }, // $NON-NLS-1$
      {ALT_TAG_BTN_GO, "Wykonaj wybrane działanie"}, // $NON-NLS-1$
      {ALT_TAG_PAN_NORTH, "Przesuń na północ"}, // $NON-NLS-1$
      {ALT_TAG_PAN_SOUTH, "Przesuń na południe"}, // $NON-NLS-1$
      {ALT_TAG_PAN_EAST, "Przesuń na wschód"}, // $NON-NLS-1$
      {ALT_TAG_PAN_WEST, "Przesuń na zachód"}, // $NON-NLS-1$
      {ALT_TAG_PAN_NORTH_EAST, "Przesuń na północny wschód"}, // $NON-NLS-1$
      {ALT_TAG_PAN_NORTH_WEST, "Przesuń na północny zachód"}, // $NON-NLS-1$
      {ALT_TAG_PAN_SOUTH_EAST, "Przesuń na południowy wschód"}, // $NON-NLS-1$
      {ALT_TAG_PAN_SOUTH_WEST, "Przesuń na południowy zachód"}, // $NON-NLS-1$
      {ALT_TAG_RESIZE_GRAPPLE, "Zmień wielkość ekranu graficznego"}, // $NON-NLS-1$
      {ALT_TAG_ZOOM_IN, "Powiększ"}, // $NON-NLS-1$
      {ALT_TAG_ZOOM_OUT, "Pomniejsz"}, // $NON-NLS-1$
      {ALT_TAG_FIT_TO_VIEWPORT, "Dopasuj zawartość do ekranu graficznego"}, // $NON-NLS-1$
      {ALT_TAG_PAN_MOUSE_MODE, "Tryb przesuwania myszą"}, // $NON-NLS-1$
      {ALT_TAG_ZOOM_MOUSE_MODE, "Tryb powiększania myszą"}, // $NON-NLS-1$
      {ALT_TAG_SELECT_MOUSE_MODE, "Wybierz tryb myszy"}, // $NON-NLS-1$
      {ALT_TAG_INFO_AREA_TOGGLE, "Przełącz widoczność obszaru obsługi"}, // $NON-NLS-1$
      {ALT_TAG_MOVE_UP, "Przenieś w górę"}, // $NON-NLS-1$
      {ALT_TAG_MOVE_DOWN, "Przenieś w dół"}, // $NON-NLS-1$
      {ALT_TAG_MINIMIZE, "Minimalizuj"}, // $NON-NLS-1$
      {ALT_TAG_RESTORE, "Odtwórz"} // $NON-NLS-1$
    };

}
