/*
 * Provides the Hungarian texts for a tree's labels, help titles, help paragraphs and image alt
 * texts as key and value rows. ResourceBundle.getBundle, given BUNDLENAME and a Hungarian locale,
 * finds this class through its "_hu" suffix, and ListResourceBundle loads the rows from
 * getContents into a map on the first lookup. A key without a row here falls through to the parent
 * bundle, and getString throws MissingResourceException if the whole chain lacks it.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclTreeResources_hu extends ListResourceBundle {
	/**
	 * Locale-free base name, identical across the translated classes of this bundle.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclTreeResources";

	/**
	 * Each constant's value is its own name, and it has to stay equal to the matching key in the
	 * other locale bundles, or lookups fall back to the parent text.
	 */
	public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
	public static final String FDA_TITLE_EXPAND_BRANCH = "FDA_TITLE_EXPAND_BRANCH";
	public static final String FDA_TEXT_EXPAND_BRANCH = "FDA_TEXT_EXPAND_BRANCH";
	public static final String FDA_TITLE_COLLAPSE_BRANCH = "FDA_TITLE_COLLAPSE_BRANCH";
	public static final String FDA_TEXT_COLLAPSE_BRANCH = "FDA_TEXT_COLLAPSE_BRANCH";
	public static final String FDA_TITLE_EXPAND_ALL = "FDA_TITLE_EXPAND_ALL";
	public static final String FDA_TEXT_EXPAND_ALL = "FDA_TEXT_EXPAND_ALL";
	public static final String FDA_TITLE_COLLAPSE_ALL = "FDA_TITLE_COLLAPSE_ALL";
	public static final String FDA_TEXT_COLLAPSE_ALL = "FDA_TEXT_COLLAPSE_ALL";
	public static final String FDA_TITLE_ACTIONS = "FDA_TITLE_ACTIONS";
	public static final String FDA_TEXT_ACTIONS = "FDA_TEXT_ACTIONS";
	public static final String FDA_TITLE_ACTIONS_GO_BUTTON = "FDA_TITLE_ACTIONS_GO_BUTTON";
	public static final String FDA_TEXT_ACTIONS_GO_BUTTON = "FDA_TEXT_ACTIONS_GO_BUTTON";

	public static final String TREE_ACTIONS_SELECT_HIDDEN_LABEL = "TREE_ACTIONS_SELECT_HIDDEN_LABEL";

	/**
	 * Alt texts state what clicking the image does, so the collapsed image reads "Kibontás" and
	 * the expanded one reads "Összehúzás".
	 */
	public static final String ALT_TAG_IMAGE_COLLAPSED = "ALT_TAG_IMAGE_COLLAPSED";
	public static final String ALT_TAG_IMAGE_EXPANDED = "ALT_TAG_IMAGE_EXPANDED";
	public static final String ALT_TAG_IMAGE_COLLAPSE_ALL_TREE = "ALT_TAG_IMAGE_COLLAPSE_ALL_TREE";
	public static final String ALT_TAG_IMAGE_EXPAND_ALL_TREE = "ALT_TAG_IMAGE_EXPAND_ALL_TREE";
	public static final String ALT_TAG_IMAGE_NODE_SELECTED = "ALT_TAG_IMAGE_NODE_SELECTED";
	public static final String ALT_TAG_IMAGE_NODE_UNSELECTED = "ALT_TAG_IMAGE_NODE_UNSELECTED";

	/**
	 * Each row pairs a key with its value; a null in either makes the map build throw
	 * NullPointerException, and with a repeated key the later row wins. The button word "Mehet"
	 * from TEXT_ACTIONS_GO_BUTTON recurs in FDA_TEXT_ACTIONS and FDA_TITLE_ACTIONS_GO_BUTTON, so a
	 * new button label has to be written into all three.
	 */
	private static final Object[][] contents_ =
		{
		{TEXT_ACTIONS_GO_BUTTON, "Mehet"},
		{FDA_TITLE_EXPAND_BRANCH, "Ág kibontása"},
		{FDA_TEXT_EXPAND_BRANCH, "Ha a keret kitöltött vagy teli, akkor azt jelöli, hogy a fa ága össze van húzva. Kattintson a keretre az ág kibontásához, illetve egy adott csoport minden elemének megjelenítéséhez."},
		{FDA_TITLE_COLLAPSE_BRANCH, "Ág összehúzása"},
		{FDA_TEXT_COLLAPSE_BRANCH, "Ha a keret üres vagy kitöltetlen, akkor azt jelöli, hogy a fa ága ki van bontva. Kattintson a keretre az ág összehúzásához, illetve egy adott csoport minden elemének elrejtéséhez."},
		{FDA_TITLE_EXPAND_ALL, "Mindent kibont"},
		{FDA_TEXT_EXPAND_ALL, "Kattintson ide az összes faútvonal kibontásához."},
		{FDA_TITLE_COLLAPSE_ALL, "Mindent összehúz"},
		{FDA_TEXT_COLLAPSE_ALL, "Kattintson ide az összes faútvonal összehúzásához."},
		{FDA_TITLE_ACTIONS, "Tevékenységlista"},
		{FDA_TEXT_ACTIONS, "A tevékenységek listája. Jelöljön ki egy tevékenységet, majd kattintson a Mehet gombra."},
		{FDA_TITLE_ACTIONS_GO_BUTTON, "Mehet gomb"},
		{FDA_TEXT_ACTIONS_GO_BUTTON, "A legördülő listában kijelölt tevékenység végrehajtásához kattintson erre a gombra."},
		{TREE_ACTIONS_SELECT_HIDDEN_LABEL, "Fatevékenységek"},
		 {ALT_TAG_IMAGE_COLLAPSED, "Kibontás"},
		 {ALT_TAG_IMAGE_EXPANDED, "Összehúzás"},
		 {ALT_TAG_IMAGE_COLLAPSE_ALL_TREE, "Minden útvonal összehúzása"},
		 {ALT_TAG_IMAGE_EXPAND_ALL_TREE, "Minden útvonal kibontása"},
		 {ALT_TAG_IMAGE_NODE_SELECTED, "Kiválasztva"},
		 {ALT_TAG_IMAGE_NODE_UNSELECTED, "Nincs kiválasztva"},
		// trailing empty entry
		{"", ""},
		
	};

	/**
	 * Returns the same static array every time rather than a fresh one.
	 */
	@Override
	public Object[][] getContents() {
		return contents_;
	}
}
