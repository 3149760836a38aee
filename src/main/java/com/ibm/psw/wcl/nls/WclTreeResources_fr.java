/*
 * Holds the French texts for a tree's labels, help titles, help paragraphs and image alt texts,
 * kept as rows of key and value. A lookup through ResourceBundle.getBundle with BUNDLENAME and a
 * French locale resolves to this class by its "_fr" suffix, after which ListResourceBundle reads
 * getContents once and builds its key map from the rows. Keys not present here are looked up in
 * the parent bundle, and getString throws MissingResourceException when no bundle in the chain has
 * them.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclTreeResources_fr extends ListResourceBundle {
	/**
	 * Shared base name for all locale variants; the "_fr" part comes from the class name, not from
	 * this value.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclTreeResources";

	/**
	 * Keys equal their constant names, and the same strings must appear in every locale bundle so
	 * that callers find the French text instead of the parent's.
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
	 * Alt texts describe the action a click triggers, so the collapsed image reads "Développer"
	 * and the expanded one reads "Réduire".
	 */
	public static final String ALT_TAG_IMAGE_COLLAPSED = "ALT_TAG_IMAGE_COLLAPSED";
	public static final String ALT_TAG_IMAGE_EXPANDED = "ALT_TAG_IMAGE_EXPANDED";
	public static final String ALT_TAG_IMAGE_COLLAPSE_ALL_TREE = "ALT_TAG_IMAGE_COLLAPSE_ALL_TREE";
	public static final String ALT_TAG_IMAGE_EXPAND_ALL_TREE = "ALT_TAG_IMAGE_EXPAND_ALL_TREE";
	public static final String ALT_TAG_IMAGE_NODE_SELECTED = "ALT_TAG_IMAGE_NODE_SELECTED";
	public static final String ALT_TAG_IMAGE_NODE_UNSELECTED = "ALT_TAG_IMAGE_NODE_UNSELECTED";

	/**
	 * Every row must be a key and a value, neither null, or building the map throws
	 * NullPointerException; a duplicated key ends up with its last value. The button text "OK"
	 * from TEXT_ACTIONS_GO_BUTTON is also written into FDA_TEXT_ACTIONS and
	 * FDA_TITLE_ACTIONS_GO_BUTTON, so all three change together.
	 */
	private static final Object[][] contents_ =
		{
		{TEXT_ACTIONS_GO_BUTTON, "OK"},
		{FDA_TITLE_EXPAND_BRANCH, "Développer la branche"},
		{FDA_TEXT_EXPAND_BRANCH, "Une case pleine indique une branche de l'arborescence réduite. Cliquez sur la case pour développer la branche et afficher tous les éléments d'un groupe particulier."},
		{FDA_TITLE_COLLAPSE_BRANCH, "Réduire une branche"},
		{FDA_TEXT_COLLAPSE_BRANCH, "Une case vide indique une branche de l'arborescence développée. Cliquez sur la case pour réduire cette branche et masquer tous les éléments d'un groupe particulier."},
		{FDA_TITLE_EXPAND_ALL, "Tout développer"},
		{FDA_TEXT_EXPAND_ALL, "Permet de développer tous les chemins d'accès de l'arborescence."},
		{FDA_TITLE_COLLAPSE_ALL, "Tout réduire"},
		{FDA_TEXT_COLLAPSE_ALL, "Permet de réduire tous les chemin d'accès de l'arborescence."},
		{FDA_TITLE_ACTIONS, "Liste d'actions"},
		{FDA_TEXT_ACTIONS, "Il s'agit de la liste d'actions. Après sélection d'une action, cliquez sur OK."},
		{FDA_TITLE_ACTIONS_GO_BUTTON, "Bouton OK"},
		{FDA_TEXT_ACTIONS_GO_BUTTON, "Ce bouton permet d'exécuter l'action sélectionnée dans la liste déroulante."},
		{TREE_ACTIONS_SELECT_HIDDEN_LABEL, "Arborescence des actions"},
		 {ALT_TAG_IMAGE_COLLAPSED, "Développer"},
		 {ALT_TAG_IMAGE_EXPANDED, "Réduire"},
		 {ALT_TAG_IMAGE_COLLAPSE_ALL_TREE, "Réduire tous les chemins d'accès"},
		 {ALT_TAG_IMAGE_EXPAND_ALL_TREE, "Développer tous les chemins d'accès"},
		 {ALT_TAG_IMAGE_NODE_SELECTED, "Sélectionné"},
		 {ALT_TAG_IMAGE_NODE_UNSELECTED, "Non sélectionné"},
		// trailing empty entry
		{"", ""},
		
	};

	/**
	 * Returns the shared static table itself on every call.
	 */
	@Override
	public Object[][] getContents() {
		return contents_;
	}
}
