/*
 * Provides the Brazilian Portuguese texts for the bundle family named by BUNDLENAME, located by
 * getBundle through the "_pt_BR" suffix. getContents exposes a single static key/text table that
 * ListResourceBundle indexes on first use. In the standard lookup chain, getBundle makes the "_pt"
 * bundle this bundle's parent. Any key absent here would therefore resolve to the European
 * Portuguese text before reaching the base bundle.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Stateless apart from the shared static table, so all instances serve identical texts.
 */
public class WclInternalResources_pt_BR extends ListResourceBundle {
	private static final String COPYRIGHT = 
		"ExampleVendor Licensed Internal Code (See Note)\n" +
		"(C) Copyright ExampleVendor 1990-2008\n" +
		"Property of ExampleVendor. All rights reserved.\n" +
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"General Services Administration Automatic Data\n" +
		"Processing Schedule Contract with ExampleVendor.\n" +
		"Note: The designation 'Internal Code' is used on\n" +
		"panels to refer to 'Licensed Internal Code'.";

	/**
	 * Must stay equal to the class name minus "_pt_BR", or getBundle cannot derive this class for
	 * Brazilian Portuguese locales.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclInternalResources";
	public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";
	/**
	 * Keys are compared by value, and the same values appear in the "_pl" and "_pt" classes, so a
	 * key changed in one class alone stops matching in the others.
	 */
	public static final String FDA_TITLE_OK_BUTTON = "FDA_TITLE_OK_BUTTON";
	public static final String FDA_TEXT_OK_BUTTON = "FDA_TEXT_OK_BUTTON";
	public static final String FDA_TITLE_APPLY_BUTTON = "FDA_TITLE_APPLY_BUTTON";
	public static final String FDA_TEXT_APPLY_BUTTON = "FDA_TEXT_APPLY_BUTTON";
	public static final String FDA_TITLE_CANCEL_BUTTON = "FDA_TITLE_CANCEL_BUTTON";
	public static final String FDA_TEXT_CANCEL_BUTTON = "FDA_TEXT_CANCEL_BUTTON";
	public static final String FDA_TITLE_VIEW_MENU = "FDA_TITLE_VIEW_MENU";
	public static final String FDA_TEXT_VIEW_MENU = "FDA_TEXT_VIEW_MENU";
	public static final String ALT_TAG_POPUP_MENU = "ALT_TAG_POPUP_MENU";
	public static final String ALT_TAG_POPUP_MENU_SUBMENU = "ALT_TAG_POPUP_MENU_SUBMENU";
	public static final String ALT_TAG_POPUP_MENU_NO_ACTIONS = "ALT_TAG_POPUP_MENU_NO_ACTIONS";
	public static final String ALT_TAG_ERROR_STATUS = "ALT_TAG_ERROR_STATUS";
	public static final String ALT_TAG_REQUIRED_STATUS = "ALT_TAG_REQUIRED_STATUS";
	/**
	 * The exact key is "EDITABLE_COMBOBOX" plus one trailing space, not the field name. Only a
	 * lookup through this constant reaches the row "Lista de Itens".
	 */
	public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
	public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
	public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
	public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
	public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON";
	/**
	 * The three trailing spaces are significant: "ALT_TEXT_SEPARATOR" without them is a different
	 * key, found neither here nor, through the same key, in the parent.
	 */
	public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   ";
	public static final String TEXT_BH_CONTENTFRAME_TITLE = "TEXT_BH_CONTENTFRAME_TITLE";

	/**
	 * Returns the static array directly. ListResourceBundle copies its rows into a map on the
	 * first lookup, and null keys or texts cause a NullPointerException then.
	 */
	@Override
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Holds one {key, text} row per key constant. Order among rows is irrelevant, and a second row
	 * with the same key would silently override the first.
	 */
	private static final Object[][] contents_ = {
                //LOCALIZE THE TEXT IN THE FOLLOWING STRINGS

                { FDA_TITLE_OK_BUTTON, "Botão OK" },
                { FDA_TEXT_OK_BUTTON, "Clique nesse botão para digitar, salvar os dados e fechar a janela." },
                { FDA_TITLE_APPLY_BUTTON, "Botão Aplicar" },
                { FDA_TEXT_APPLY_BUTTON, "Clique nesse botão para salvar os dados sem fechar a janela.  Clicar nesse botão não limpa os campos." },
                { FDA_TITLE_CANCEL_BUTTON, "Botão Cancelar" },
                { FDA_TEXT_CANCEL_BUTTON, "Clique nesse botão para sair da janela sem digitar ou salvar os dados." },
                { FDA_TITLE_VIEW_MENU, "Menu Pop-up Visualizar" },
                { FDA_TEXT_VIEW_MENU, "Clique nesse ícone para visualizar e iniciar ações em um item." },

                { ALT_TAG_POPUP_MENU, "Menu pop-up Visualizar" },
                { ALT_TAG_POPUP_MENU_SUBMENU, "submenu" },
                { ALT_TAG_POPUP_MENU_NO_ACTIONS, "Nenhuma ação disponível" },
                { ALT_TAG_ERROR_STATUS, "erro" },
                { ALT_TAG_REQUIRED_STATUS, "necessário" },

                { FDA_TITLE_EDITABLE_COMBOBOX, "Lista de Itens" },      
		{ FDA_TEXT_EDITABLE_COMBOBOX, "Selecione um item na lista. Você pode incluir um item nessa lista selecionando a última opção da lista drop-down." },
                { FDA_TITLE_EDITABLE_TEXTENTRY, "Campo de Entrada" },
                { FDA_TEXT_EDITABLE_TEXTENTRY, "Digite o novo item que deseja incluir na lista drop-down." },
               
                { TEXT_NOTEBOOK_GO_BUTTON, "Ir para" },
               { ALT_TEXT_SEPARATOR, "separador" },
               
                { TEXT_BH_CONTENTFRAME_TITLE, "conteúdo da ajuda da bolha" }
		
		//END OF LOCALIZABLE STRINGS
	};
}
