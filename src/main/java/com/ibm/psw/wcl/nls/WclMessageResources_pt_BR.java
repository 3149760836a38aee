/*
 * Supplies the Brazilian Portuguese texts for the WclMessageResources bundle, which getBundle
 * selects for a pt_BR locale. Its parent chain runs through the "_pt" bundle and then the base
 * name. A key missing from this table is therefore answered by WclMessageResources_pt before the
 * base bundle. Keys, placeholders and row layout match the other locale classes, so each key here
 * overrides the same key there.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclMessageResources_pt_BR extends ListResourceBundle
{

	private final static String COPYRIGHT = "Acme Widgets Licensed Internal Code (See Note)\n"
		+ "(C) Copyright Acme Widgets 1990-2008\n"
		+ "Property of Acme Widgets. All rights reserved.\n"
		+ "US Government Users Restricted Rights -\n"
		+ "Use, duplication or disclosure restricted by\n"
		+ "General Services Administration Automatic Data\n"
		+ "Processing Schedule Contract with Acme Widgets.\n"
		+ "Note: The designation 'Internal Code' is used on\n"
		+ "panels to refer to 'Licensed Internal Code'.";
		
	/**
	 * Base name shared by every locale variant; getBundle adds "_pt_BR" for this class, and
	 * BUNDLENAME repeats it under another name.
	 */
	public final static String CLASS_NAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	public final static String BUNDLENAME = CLASS_NAME;	
	
	/**
	 * Key strings must stay identical to those in the parent "_pt" bundle, or lookups would
	 * silently fall back to the parent's text.
	 */
	public static final String ERROR_MSG = "ERROR_MSG";
	public static final String WARNING_MSG = "WARNING_MSG";
	public static final String INFO_MSG = "INFO_MSG";	
	public static final String UNKN_MSG = "UNKN_MSG";	
	public static final String VALIDATION_NULL = "VALIDATION_NULL";	
	public static final String VALIDATION_RANGE = "VALIDATION_RANGE";	
	public static final String VALIDATION_SIZE = "VALIDATION_SIZE";		
	public static final String VALIDATION_REQUIRED = "VALIDATION_REQUIRED";
	public static final String VALIDATION_CLASS = "VALIDATION_CLASS";
	public static final String CLOSE_TEXT = "CLOSE_TEXT";
	public static final String ERROR_ALT_TEXT = "ERROR_ALT_TEXT";
	public static final String INFO_ALT_TEXT = "INFO_ALT_TEXT";
	public static final String WARNING_ALT_TEXT = "WARNING_ALT_TEXT";
	public static final String UNKNOWN_ALT_TEXT = "UNKNOWN_ALT_TEXT";
	public static final String CLASS_STRING = "CLASS_STRING";
	public static final String CLASS_NUMBER = "CLASS_NUMBER";
	public static final String CLASS_INT = "CLASS_INT";
	public static final String CLASS_DOUBLE = "CLASS_DOUBLE";
	public static final String FDA_TITLE_CLOSE_MSG = "FDA_TITLE_CLOSE_MSG";
	public static final String FDA_TEXT_CLOSE_MSG = "FDA_TEXT_CLOSE_MSG";

	/**
	 * Rows are {key, text} pairs, and a null key or value makes ListResourceBundle throw
	 * NullPointerException. Texts such as VALIDATION_RANGE use {0} for the field and {1} and {2}
	 * for the bounds. A translation must keep those placeholders and the same FWP000nE prefix used
	 * by the other locales.
	 */
	private final static Object[][] contents_ = 
	{
		{ERROR_MSG, "Erro"},	
		{WARNING_MSG, "Aviso"},			
		{INFO_MSG, "Informativa"},
		{UNKN_MSG, "Desconhecido"},
		{VALIDATION_NULL, "FWP0001E O valor no campo {0} n\u00e3o pode ser vazio ou ter um valor nulo."},
		{VALIDATION_RANGE, "FWP0002E O valor no campo {0} deve estar entre o intervalo de {1} e {2}."},
		{VALIDATION_SIZE, "FWP0003E O valor no campo {0} deve ter um comprimento entre {1} e {2}."},
		{VALIDATION_REQUIRED, "FWP0004E O campo obrigat\u00f3rio {0} n\u00e3o pode estar vazio ou ter um valor nulo."},
		{VALIDATION_CLASS, "FWP0005E O valor no campo {0} deve ter o tipo de classe {1}."},
		{FDA_TITLE_CLOSE_MSG, "Fechar Mensagem"},
		{FDA_TEXT_CLOSE_MSG, "Clique nesse link para recusar as mensagens exibidas. A tela \u00e9 atualizada para mover para cima o outro conte\u00fado da tela. Voc\u00ea n\u00e3o perder\u00e1 nenhum dado digitado nessa tela."},
		{CLOSE_TEXT,"Fechar Mensagem"},
		{ERROR_ALT_TEXT,"Imagem da Mensagem de Erro"},
		{INFO_ALT_TEXT,"Imagem da Mensagem Informativa"},
		{WARNING_ALT_TEXT,"Imagem da Mensagem de Aviso"},
		{UNKNOWN_ALT_TEXT,"Imagem da Mensagem Desconhecida"},
		{CLASS_STRING,"Cadeia"},	
		{CLASS_NUMBER,"N\u00famero"},
		{CLASS_INT,"Inteiro"},
		{CLASS_DOUBLE,"Duplo"}		
	};
	
	/**
	 * Hands back the shared static table itself; ListResourceBundle loads it once into its lookup
	 * map on first use.
	 */
	public Object[][] getContents()
	{
	    return contents_;
	}
	
}
