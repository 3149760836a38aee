/*
 * Gives the European Portuguese texts for the bundle family named by BUNDLENAME, which getBundle
 * resolves to this class through the "_pt" suffix. Its getContents returns one static table of
 * key/text pairs. ListResourceBundle turns that table into a map on the first lookup and serves
 * getString from it. The 20 key constants are shared word for word with the other locale classes,
 * so one key selects the matching text in whichever locale is chosen.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * No per-instance data: all instances return the same static array from getContents.
 */
public class WclInternalResources_pt extends ListResourceBundle {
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
	 * Matches this class name minus "_pt"; if the two ever differ, getBundle would not find this
	 * class for Portuguese locales.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclInternalResources";
	public static final String CLASS_NAME = "com.ibm.psw.wcl.nls.WclInternalResources";
	/**
	 * The string value is the real lookup key, so a rename of the field is harmless, but changing
	 * the value breaks every locale that still uses the old text.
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
	 * The value, with its trailing space and without the "FDA_TITLE_" prefix, is the exact key.
	 * Lookups with any other spelling skip this row and fall back to a parent bundle, or fail with
	 * MissingResourceException if none holds it.
	 */
	public static final String FDA_TITLE_EDITABLE_COMBOBOX = "EDITABLE_COMBOBOX ";
	public static final String FDA_TEXT_EDITABLE_COMBOBOX = "FDA_TEXT_EDITABLE_COMBOBOX";
	public static final String FDA_TITLE_EDITABLE_TEXTENTRY = "FDA_TITLE_EDITABLE_TEXTENTRY";
	/**
	 * The trailing space belongs to the key and must be kept in step with the other locale
	 * classes.
	 */
	public static final String FDA_TEXT_EDITABLE_TEXTENTRY = "FDA_TEXT_EDITABLE_TEXTENTRY ";
	public static final String TEXT_NOTEBOOK_GO_BUTTON = "TEXT_NOTEBOOK_GO_BUTTON";
	public static final String ALT_TEXT_SEPARATOR = "ALT_TEXT_SEPARATOR   ";
	public static final String TEXT_BH_CONTENTFRAME_TITLE = "TEXT_BH_CONTENTFRAME_TITLE";

	/**
	 * Hands the static table to ListResourceBundle without copying it, so the rows below are what
	 * every lookup ultimately reads.
	 */
	@Override
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * Pairs each key with its translation in {key, text} rows. Keys and texts must be non-null,
	 * and each key should occur only once, since a later duplicate replaces the earlier text.
	 */
	private static final Object[][] contents_ = {
                //LOCALIZE THE TEXT IN THE FOLLOWING STRINGS

                { FDA_TITLE_OK_BUTTON, "Botão OK" },
                { FDA_TEXT_OK_BUTTON, "Faça clique neste botão para introduzir e guardar os dados e fechar a janela." },
                { FDA_TITLE_APPLY_BUTTON, "Botão Aplicar" },
                { FDA_TEXT_APPLY_BUTTON, "Faça clique neste botão para guardar dados sem fechar a janela.  Ao fazer clique neste botão, os campos não são limpos." },
                { FDA_TITLE_CANCEL_BUTTON, "Botão Cancelar" },
                { FDA_TEXT_CANCEL_BUTTON, "Faça clique neste botão para sair da janela sem introduzir ou guardar os dados." },
                { FDA_TITLE_VIEW_MENU, "Ver Menu Emergente" },
                { FDA_TEXT_VIEW_MENU, "Faça clique neste ícone para ver e iniciar acções num item." },

                { ALT_TAG_POPUP_MENU, "Ver menu emergente" },
                { ALT_TAG_POPUP_MENU_SUBMENU, "submenu" },
                { ALT_TAG_POPUP_MENU_NO_ACTIONS, "Sem acções disponíveis" },
                { ALT_TAG_ERROR_STATUS, "erro" },
                { ALT_TAG_REQUIRED_STATUS, "obrigatório" },

                { FDA_TITLE_EDITABLE_COMBOBOX, "Lista de Itens" },      
		{ FDA_TEXT_EDITABLE_COMBOBOX, "Seleccione um item da lista. Pode adicionar um item a esta lista seleccionando a última opção da lista pendente." },
                { FDA_TITLE_EDITABLE_TEXTENTRY, "Campo de Entrada" },
                { FDA_TEXT_EDITABLE_TEXTENTRY, "Escreva o novo item que pretende adicionar à lista pendente." },

                { TEXT_NOTEBOOK_GO_BUTTON, "Ir" },
                { ALT_TEXT_SEPARATOR, "separador" },                
                
                { TEXT_BH_CONTENTFRAME_TITLE, "conteúdo de ajuda de bolha" }
		
		//END OF LOCALIZABLE STRINGS
	};
}
