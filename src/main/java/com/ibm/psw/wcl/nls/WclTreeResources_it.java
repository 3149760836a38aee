/*
 * Carries the Italian texts for a tree's labels, help titles, help paragraphs and image alt texts,
 * stored as key and value rows. With BUNDLENAME and an Italian locale, ResourceBundle.getBundle
 * selects this class by its "_it" suffix, and ListResourceBundle turns the rows from getContents
 * into a lookup map on first use. Keys absent here resolve through the parent bundle, and
 * getString throws MissingResourceException when none of the chain defines them.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclTreeResources_it extends ListResourceBundle {
	/**
	 * Base name without locale suffix, repeated unchanged in each translated class of the bundle.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclTreeResources";

	/**
	 * Key values mirror the constant names and must match the keys of the other locale bundles,
	 * since a mismatch sends the lookup to the parent bundle.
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
	 * Alt texts give the action a click performs, so the collapsed image reads "Espandi" and the
	 * expanded one reads "Comprimi".
	 */
	public static final String ALT_TAG_IMAGE_COLLAPSED = "ALT_TAG_IMAGE_COLLAPSED";
	public static final String ALT_TAG_IMAGE_EXPANDED = "ALT_TAG_IMAGE_EXPANDED";
	public static final String ALT_TAG_IMAGE_COLLAPSE_ALL_TREE = "ALT_TAG_IMAGE_COLLAPSE_ALL_TREE";
	public static final String ALT_TAG_IMAGE_EXPAND_ALL_TREE = "ALT_TAG_IMAGE_EXPAND_ALL_TREE";
	public static final String ALT_TAG_IMAGE_NODE_SELECTED = "ALT_TAG_IMAGE_NODE_SELECTED";
	public static final String ALT_TAG_IMAGE_NODE_UNSELECTED = "ALT_TAG_IMAGE_NODE_UNSELECTED";

	/**
	 * Rows are key and value, and neither may be null or building the map throws
	 * NullPointerException; should a key appear twice, its last row is kept. The label "Vai" from
	 * TEXT_ACTIONS_GO_BUTTON also appears in FDA_TEXT_ACTIONS and FDA_TITLE_ACTIONS_GO_BUTTON, so
	 * changing the button name means updating all three rows.
	 */
	private static final Object[][] contents_ =
		{
		{TEXT_ACTIONS_GO_BUTTON, "Vai"},
		{FDA_TITLE_EXPAND_BRANCH, "Espandi ramo"},
		{FDA_TEXT_EXPAND_BRANCH, "Quando la casella è completata o solida, indica che un ramo della struttura ad albero è compresso. Fare clic sulla casella per espandere il ramo e mostrare tutte le voci di un particolare gruppo."},
		{FDA_TITLE_COLLAPSE_BRANCH, "Comprimi ramo"},
		{FDA_TEXT_COLLAPSE_BRANCH, "Quando la casella è vuota o cava, indica che un ramo della struttura ad albero è espanso. Fare clic sulla casella per comprimere il ramo e nascondere tutte le voci di un particolare gruppo."},
		{FDA_TITLE_EXPAND_ALL, "Espandi tutto"},
		{FDA_TEXT_EXPAND_ALL, "Fare clic per espandere tutti i percorsi della struttura."},
		{FDA_TITLE_COLLAPSE_ALL, "Comprimi tutto"},
		{FDA_TEXT_COLLAPSE_ALL, "Fare clic per comprimere tutti i percorsi della struttura."},
		{FDA_TITLE_ACTIONS, "Elenco delle azioni"},
		{FDA_TEXT_ACTIONS, "Questo è un elenco di azioni. Dopo aver selezionato un'azione fare clic sul pulsante Vai."},
		{FDA_TITLE_ACTIONS_GO_BUTTON, "Pulsante Vai"},
		{FDA_TEXT_ACTIONS_GO_BUTTON, "Fare clic su questo pulsante per eseguire l'azione selezionata nell'elenco a discesa."},
		{TREE_ACTIONS_SELECT_HIDDEN_LABEL, "Azioni della struttura"},
		{ALT_TAG_IMAGE_COLLAPSED, "Espandi"},
		{ALT_TAG_IMAGE_EXPANDED, "Comprimi"},
		{ALT_TAG_IMAGE_COLLAPSE_ALL_TREE, "Comprimi tutti i percorsi"},
		{ALT_TAG_IMAGE_EXPAND_ALL_TREE, "Espandi tutti i percorsi"},
		{ALT_TAG_IMAGE_NODE_SELECTED, "Selezionato"},
		{ALT_TAG_IMAGE_NODE_UNSELECTED, "Non selezionato"},
		// trailing empty entry
		{"", ""},

	};

	/**
	 * Gives back the one static table on each call, with no copy made.
	 */
	@Override
	public Object[][] getContents() {
		return contents_;
	}
}
