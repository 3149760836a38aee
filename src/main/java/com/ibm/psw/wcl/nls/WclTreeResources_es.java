/*
 * Supplies the Spanish label, help and image alt texts for a tree and its actions list as key and
 * value pairs. ResourceBundle.getBundle with BUNDLENAME and a Spanish locale picks this class by
 * its "_es" suffix, and ListResourceBundle then calls getContents and loads the pairs into a
 * lookup map on first use. A key missing here is sought in the parent bundle chain, and getString
 * throws MissingResourceException if no bundle holds it.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclTreeResources_es extends ListResourceBundle {
	/**
	 * Base name without a locale suffix, the same value in every translated variant of this
	 * bundle.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclTreeResources";

	/**
	 * Each key constant holds its own name as its value and must match the key used by the other
	 * locale bundles, or a lookup misses here and falls back to the parent.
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
	 * The alt texts name what a click does, so the collapsed image reads "Expandir" and the
	 * expanded one reads "Contraer".
	 */
	public static final String ALT_TAG_IMAGE_COLLAPSED = "ALT_TAG_IMAGE_COLLAPSED";
	public static final String ALT_TAG_IMAGE_EXPANDED = "ALT_TAG_IMAGE_EXPANDED";
	public static final String ALT_TAG_IMAGE_COLLAPSE_ALL_TREE = "ALT_TAG_IMAGE_COLLAPSE_ALL_TREE";
	public static final String ALT_TAG_IMAGE_EXPAND_ALL_TREE = "ALT_TAG_IMAGE_EXPAND_ALL_TREE";
	public static final String ALT_TAG_IMAGE_NODE_SELECTED = "ALT_TAG_IMAGE_NODE_SELECTED";
	public static final String ALT_TAG_IMAGE_NODE_UNSELECTED = "ALT_TAG_IMAGE_NODE_UNSELECTED";

	/**
	 * Rows are key then value; a null in either throws NullPointerException when the lookup map is
	 * built, and a repeated key keeps the later row. The button label "Ir" from
	 * TEXT_ACTIONS_GO_BUTTON is repeated inside FDA_TEXT_ACTIONS and FDA_TITLE_ACTIONS_GO_BUTTON,
	 * so renaming the button means editing all three.
	 */
	private static final Object[][] contents_ =
		{
		{TEXT_ACTIONS_GO_BUTTON, "Ir"},
		{FDA_TITLE_EXPAND_BRANCH, "Expandir ramificación"},
		{FDA_TEXT_EXPAND_BRANCH, "Cuando el recuadro está lleno, o sólido, indica que una ramificación está contraída. Pulse el recuadro para expandir la ramificación y mostrar todos los elementos de un grupo en particular."},
		{FDA_TITLE_COLLAPSE_BRANCH, "Contraer ramificación"},
		{FDA_TEXT_COLLAPSE_BRANCH, "Cuando el recuadro está vacío, o hueco, indica que una ramificación del árbol está expandida. Pulse el recuadro para contraer la ramificación y ocultar todos los elementos de un grupo en particular."},
		{FDA_TITLE_EXPAND_ALL, "Expandir todo"},
		{FDA_TEXT_EXPAND_ALL, "Se pulsa para expandir todas las vías de acceso del árbol."},
		{FDA_TITLE_COLLAPSE_ALL, "Contraer todo"},
		{FDA_TEXT_COLLAPSE_ALL, "Se pulsa para contraer todas las vías de acceso del árbol."},
		{FDA_TITLE_ACTIONS, "Lista de acciones"},
		{FDA_TEXT_ACTIONS, "Se trata de una lista de acciones. Tras seleccionar una acción, pulse el botón Ir."},
		{FDA_TITLE_ACTIONS_GO_BUTTON, "Botón Ir"},
		{FDA_TEXT_ACTIONS_GO_BUTTON, "Pulse este botón para ejecutar la acción seleccionada en la lista desplegable."},
		{TREE_ACTIONS_SELECT_HIDDEN_LABEL, "Acciones de árbol"},
		 {ALT_TAG_IMAGE_COLLAPSED, "Expandir"},
		 {ALT_TAG_IMAGE_EXPANDED, "Contraer"},
		 {ALT_TAG_IMAGE_COLLAPSE_ALL_TREE, "Contraer todas las vías de acceso"},
		 {ALT_TAG_IMAGE_EXPAND_ALL_TREE, "Expandir todas las vías de acceso"},
		 {ALT_TAG_IMAGE_NODE_SELECTED, "Seleccionado"},
		 {ALT_TAG_IMAGE_NODE_UNSELECTED, "No seleccionado"},
		// trailing empty entry
		{"", ""},
		
	};

	/**
	 * Hands back the same static array on each call, not a copy.
	 */
	@Override
	public Object[][] getContents() {
		return contents_;
	}
}
