/*
 * Supplies the European Portuguese texts for the message bundle whose base name is
 * com.ibm.psw.wcl.nls.WclMessageResources. java.util.ResourceBundle.getBundle picks this class for
 * a "pt" locale by appending "_pt" to that base name, then reads its rows through getContents.
 * Keys are string constants equal to their own names. The values are severity labels, validation
 * messages with numbered placeholders, close-link texts, image alt texts and type names.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclMessageResources_pt extends ListResourceBundle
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
	 * CLASS_NAME is the base name without the "_pt" suffix. Passing it to getBundle with a
	 * Portuguese locale resolves to this class, and to other locale classes for other locales.
	 * BUNDLENAME is the same string under a second name.
	 */
	public final static String CLASS_NAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	public final static String BUNDLENAME = CLASS_NAME;	
	
	/**
	 * Each key's value equals its constant name, so a lookup with the literal string finds the
	 * same row as one made with the constant.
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

	private final static Object[][] contents_ = 
	{
		{ERROR_MSG, "Erro"},	
		{WARNING_MSG, "Aviso"},			
		{INFO_MSG, "Informativa"},
		{UNKN_MSG, "Desconhecido"},
		{VALIDATION_NULL, "FWP0001E O valor no campo {0} n\u00e3o pode estar em branco ou apresentar um valor nulo."},
		{VALIDATION_RANGE, "FWP0002E O valor no campo {0} tem de se situar no intervalo entre {1} e {2}."},
		{VALIDATION_SIZE, "FWP0003E O valor no campo {0} tem de ter um comprimento entre {1} e {2}."},
		{VALIDATION_REQUIRED, "FWP0004E O campo obrigat\u00f3rio {0} n\u00e3o pode estar em branco ou apresentar um valor nulo."},
		{VALIDATION_CLASS, "FWP0005E O valor no campo {0} tem de pertencer ao tipo de classe {1}."},
		{FDA_TITLE_CLOSE_MSG, "Fechar Mensagem"},
		{FDA_TEXT_CLOSE_MSG, "Fa\u00e7a clique nesta liga\u00e7\u00e3o para rejeitar as mensagens apresentadas. O ecr\u00e3 \u00e9 renovada para mover para cima o restante conte\u00fado do ecr\u00e3. N\u00e3o perder\u00e1 os dados introduzidos neste ecr\u00e3."},
		{CLOSE_TEXT,"Fechar Mensagem"},
		{ERROR_ALT_TEXT,"Imagem da Mensagem de Erro"},
		{INFO_ALT_TEXT,"Imagem da Mensagem Informativa"},
		{WARNING_ALT_TEXT,"Imagem da Mensagem de Aviso"},
		{UNKNOWN_ALT_TEXT,"Imagem da Mensagem Desconhecida"},
		{CLASS_STRING,"Cadeia"},	
		{CLASS_NUMBER,"N\u00famero"},
		{CLASS_INT,"N\u00famero Inteiro"},
		{CLASS_DOUBLE,"Duplo"}
		
	};
	
	/**
	 * Returns the same static array on every call; ListResourceBundle copies its rows into a
	 * lookup table the first time the bundle is queried.
	 */
	public Object[][] getContents()
	{
	    return contents_;
	}
	
}
