/*
 * Supplies the Japanese-language text for an image viewer's labels and alternate-text tags as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle, given the base name held in BUNDLENAME
 * and a Japanese locale, picks this class by its "_ja" suffix. The key constants name the entries,
 * and contents_ pairs each key with its translation. For example, getString(BTN_GO) on this bundle
 * returns "移動".
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_ja extends ListResourceBundle {
    /**
     * Holds the fully qualified name of WclImageViewerResources, not of this class, because
     * getBundle takes the base name and adds the locale suffix itself.
     */
    public static final String BUNDLENAME = WclImageViewerResources.class.getName();

    /**
     * ListResourceBundle calls this on first lookup and copies the pairs into its own map. A null
     * key or value in the array then throws NullPointerException, and if a key appears twice, the
     * later pair wins.
     */
    public Object[][] getContents() { return contents_; }

    /**
     * Each key constant's value is its own name, and each one appears exactly once in contents_
     * below, so all 23 keys resolve in this bundle without falling back to a parent bundle.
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
     * Rows are {key, translated text}. The key goes in column 0 and the String value in column 1,
     * which is the layout ListResourceBundle expects. The $NON-NLS-1$ markers tell the Eclipse
     * externalization check not to flag these literals.
     */
    private static final Object[][] contents_ = {
      {TEXT_OVERVIEW_TITLE, "概説"}, // $NON-NLS-1$ //$NON-NLS-1$
      {BTN_GO, "移動" }, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_BTN_GO, "選択したアクションの実行"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_PAN_NORTH, "北へ水平移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_PAN_SOUTH, "南へ水平移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_PAN_EAST, "東へ水平移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_PAN_WEST, "西へ水平移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_PAN_NORTH_EAST, "北東へ水平移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_PAN_NORTH_WEST, "北西へ水平移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_PAN_SOUTH_EAST, "南東へ水平移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_PAN_SOUTH_WEST, "南西へ水平移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_RESIZE_GRAPPLE, "ビューポートのサイズ変更"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_ZOOM_IN, "ズームイン"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_ZOOM_OUT, "ズームアウト"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_FIT_TO_VIEWPORT, "コンテンツをビューポートに合わせる"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_PAN_MOUSE_MODE, "水平移動マウス・モード"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_ZOOM_MOUSE_MODE, "ズーム・マウス・モード"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_SELECT_MOUSE_MODE, "マウス・モードの選択"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_INFO_AREA_TOGGLE, "サポート領域の可視性の切り替え"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_MOVE_UP, "上へ移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_MOVE_DOWN, "下へ移動"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_MINIMIZE, "最小化"}, // $NON-NLS-1$ //$NON-NLS-1$
      {ALT_TAG_RESTORE, "復元"} // $NON-NLS-1$ //$NON-NLS-1$
    };

}
