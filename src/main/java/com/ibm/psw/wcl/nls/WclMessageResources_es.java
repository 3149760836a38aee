/*
 * Maps the same message keys to Spanish strings as a ListResourceBundle. getBundle, given the base
 * name and a Spanish locale, appends "_es", finds this class and then answers every getString call
 * on it from the two-column table returned by getContents. Keys missing from the table are looked
 * up in the parent bundles, and if none has them getString throws MissingResourceException.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Localization NLS resources for Spanish language. 
 * 
 */
public class WclMessageResources_es extends ListResourceBundle
{
	private static final String COPYRIGHT =
		"Exampleco Licensed Internal Code (See Note)\n" +
		"(C) Copyright Exampleco 1990-2008\n" +
		"Property of Exampleco. All rights reserved.\n" +
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"General Services Administration Automatic Data\n" +
		"Processing Schedule Contract with Exampleco.\n" +
		"Note: The designation 'Internal Code' is used on\n" +
		"panels to refer to 'Licensed Internal Code'.";
	
	/**
	 * Holds the base name without a suffix, so passing it to getBundle with new Locale("es") makes
	 * the loader try this name plus "_es".
	 */
	public static final String CLASS_NAME		 = "com.ibm.psw.wcl.nls.WclMessageResources";	
	public static final String BUNDLENAME		 = "com.ibm.psw.wcl.nls.WclMessageResources";
	//keys for messages
	public static final String ERROR_MSG = "ERROR_MSG";
	public static final String WARNING_MSG = "WARNING_MSG";
	public static final String INFO_MSG = "INFO_MSG";
	public static final String UNKN_MSG = "UNKN_MSG";
	//validation messages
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
	// Close link message
	public static final String FDA_TITLE_CLOSE_MSG  = "FDA_TITLE_CLOSE_MSG";                                    
	public static final String FDA_TEXT_CLOSE_MSG  = "FDA_TEXT_CLOSE_MSG";                                    
	
	/**
	 * Returns the static table itself. ListResourceBundle reads it once, when it first needs its
	 * lookup, and stores the rows in a map keyed by column 0.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * The five validation texts keep the same FWP000nE code prefixes as the other languages, so
	 * one message can be matched across locales by that code. {0} is the field name in each of
	 * them. {1} and {2} appear in the range and size texts, and only {1} appears in the class
	 * text.
	 */
	private static final Object[][] contents_ = {
		{ERROR_MSG, "Error"},
		{WARNING_MSG, "Aviso"},
		{INFO_MSG, "Informativo"},
		{UNKN_MSG, "Desconocido"},
		{VALIDATION_NULL, "FWP0001E El campo {0} no puede estar vac\u00edo ni contener un valor nulo."},
		{VALIDATION_RANGE, "FWP0002E El valor del campo {0} debe estar en el rango de {1} a {2}."},
		{VALIDATION_SIZE, "FWP0003E El valor del campo {0} debe tener una longitud entre {1} y {2}."},
		{VALIDATION_REQUIRED, "FWP0004E El campo necesario {0} no puede estar vac\u00edo ni tener un valor nulo."},
		{VALIDATION_CLASS, "FWP0005E El valor del campo {0} debe ser de tipo de clase {1}."},	
		{FDA_TITLE_CLOSE_MSG, "Cerrar mensaje"},
		{FDA_TEXT_CLOSE_MSG,  "Pulse este enlace para descartar los mensajes visualizados. La pantalla se renueva para subir el resto de contenido de la pantalla. No se pierde ning\u00FAn dato especificado en la pantalla."},
		{CLOSE_TEXT, "Cerrar mensaje"},
		{ERROR_ALT_TEXT, "Imagen de mensaje de error"},
		{INFO_ALT_TEXT, "Imagen de mensaje informativo"},
		{WARNING_ALT_TEXT, "Imagen de mensaje de aviso"},	
		{UNKNOWN_ALT_TEXT, "Imagen de mensaje desconocido"},	
		{CLASS_STRING, "Serie"},	
		{CLASS_NUMBER, "N\u00FAmero"},	
		{CLASS_INT, "Entero"},	
		{CLASS_DOUBLE, "Doble"}
	};
}
