/*
 * Czech variant of the canvas bundle, chosen by ResourceBundle.getBundle through the _cs suffix on
 * the shared base name. It lists the same keys and image paths as the default bundle and
 * translates only the button alternative text and the area labels. Any key left out here is served
 * from the default bundle through the parent chain.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * Web Component Container administrative area strings (cs)
 */
public class
WccCanvasResources_cs
	extends ListResourceBundle
{
	private static final String COPYRIGHT =
		"Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example Corporation. All rights reserved.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";	
	
	/**
	 * Base name of the family rather than this class's name, so reading it from this variant still
	 * loads the whole family.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccCanvasResources";
	
	/**
	 * Key names and values match the default bundle exactly; a changed value here would no longer
	 * override the default entry.
	 */
	public static final String IMG_CLOSE_BUTTON = "IMG_CLOSE_BUTTON";
	public static final String ALT_TEXT_CLOSE_BUTTON = "ALT_TEXT_CLOSE_BUTTON";
	
	public static final String IMG_UA_BUTTON = "IMG_UA_BUTTON";
	public static final String ALT_TEXT_UA_BUTTON = "ALT_TEXT_UA_BUTTON";

	public static final String IMG_FDA_BUTTON = "IMG_FDA_BUTTON";
	public static final String ALT_TEXT_FDA_BUTTON = "ALT_TEXT_FDA_BUTTON";

	public static final String TASK_AREA = "TASK_AREA";
	public static final String TOP_AREA = "TOP_AREA";
	public static final String BOTTOM_AREA = "BOTTOM_AREA";
	public static final String TITLEBAR_AREA = "TITLEBAR_AREA";
	public static final String CANVAS_AREAS = "CANVAS_AREAS";
	public static final String TITLEBAR_AREAS = "TITLEBAR_AREAS";
	public static final String LEFT_TITLE_AREA = "LEFT_TITLE_AREA";

	/**
	 * Supplies the pairs from which ListResourceBundle builds its lookup for the Czech locale.
	 */
	public Object[][] getContents()
	{
		return contents_;
	}

	/**
	 * The non-ASCII characters are held in the Java source as Unicode, so the file must be
	 * compiled with the encoding it was saved in or the labels will be garbled.
	 */
	private static final Object[][] contents_ =
	{
		{IMG_CLOSE_BUTTON,"/wcc/images/tlt4.gif"},
		{ALT_TEXT_CLOSE_BUTTON,"Zavřít úlohu"},
		{IMG_UA_BUTTON,"/wcc/images/tlt5.gif"},
		{ALT_TEXT_UA_BUTTON,"Zobrazit nebo skrýt pomocníka s úlohou"},
		{IMG_FDA_BUTTON,"/wcc/images/tlt6.gif"},
		{ALT_TEXT_FDA_BUTTON,"Zobrazit nebo skrýt popisy polí"},
		{TASK_AREA, "Pracovní oblast"},
		{TOP_AREA,"Oblast vrchního plátna"},
		{BOTTOM_AREA, "Oblast spodního plátna"},
		{TITLEBAR_AREA, "Oblast pruhu titulku"},
		{CANVAS_AREAS, "Oblasti plátna"},
		{TITLEBAR_AREAS, "Oblasti pruhu titulku"},
		{LEFT_TITLE_AREA, "Rozšířená oblast pruhu titulku"},
		{ "", "" }
	};
}
