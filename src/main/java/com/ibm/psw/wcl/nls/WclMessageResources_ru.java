package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclMessageResources_ru extends ListResourceBundle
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
	 * Base name without locale suffix; with a Russian locale getBundle resolves it to this class.
	 * BUNDLENAME is an alias for the same string.
	 */
	public final static String CLASS_NAME = "com.ibm.psw.wcl.nls.WclMessageResources";
	public final static String BUNDLENAME = CLASS_NAME;	
	
	/**
	 * Key constants repeat those of the other locale classes with the same values, so a key taken
	 * from any of them finds the row here.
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
	 * Each row is {key, text}; a null in either position makes ListResourceBundle throw
	 * NullPointerException. The comma after the last row is legal Java and adds no empty row, so
	 * the table still holds twenty rows. Placeholders {0}, {1} and {2} mean the same as in the
	 * other locales and must be kept.
	 */
	private final static Object[][] contents_ = 
	{
		{ERROR_MSG, "Ошибка"},	
		{WARNING_MSG, "Предупреждение"},			
		{INFO_MSG, "Информационное"},
		{UNKN_MSG, "Нет данных"},
		{VALIDATION_NULL, "FWP0001E Значение в поле {0} не может быть пустым или содержать пустое значение."},
		{VALIDATION_RANGE, "FWP0002E Значение в поле {0} должно лежать в пределах от {1} до {2}."},
		{VALIDATION_SIZE, "FWP0003E Значение в поле {0} должно быть длиной от {1} до {2}."},
		{VALIDATION_REQUIRED, "FWP0004E Обязательное поле {0} не может быть пустым или содержать пустое значение."},
		{VALIDATION_CLASS, "FWP0005E Значение в поле {0} должно относиться к типу класса {1}."},
		{FDA_TITLE_CLOSE_MSG, "Закрыть сообщение"},
		{FDA_TEXT_CLOSE_MSG, "Щелкните на этой ссылке, чтобы убрать показанные сообщения. На экране появится другая часть информации. Это не приведет к потере введенных данных."},
		{CLOSE_TEXT, "Закрыть сообщение"},
		{ERROR_ALT_TEXT, "Образ сообщения об ошибке"},
		{INFO_ALT_TEXT, "Образ информационного сообщения"},
		{WARNING_ALT_TEXT, "Образ предупреждающего сообщения"},
		{UNKNOWN_ALT_TEXT, "Образ неизвестного сообщения"},
		{CLASS_STRING, "Строка"},
		{CLASS_NUMBER, "Число"},
		{CLASS_INT, "Целое"},
		{CLASS_DOUBLE, "Двойной точности"},		
	};
	
	/**
	 * Returns the static table without copying; ListResourceBundle reads it into its lookup map
	 * when the bundle is first queried.
	 */
	public Object[][] getContents()
	{
	    return contents_;
	}
	
}
