/*
 * Supplies the default canvas bundle: image paths and alternative text for the close, UA and FDA
 * title bar buttons, plus display labels for the canvas and title bar areas. Each key constant
 * holds its own name as its value and is used as the key in the table, so callers can look up by
 * constant. When ResourceBundle.getBundle finds a locale-suffixed class with the same base name,
 * it uses that class and falls back to this one for keys it lacks.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * Web Component Container administrative area strings
 */
public class
WccCanvasResources
	extends ListResourceBundle
{
	private static final String COPYRIGHT =
		"Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example Corporation. All rights reserved.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";	
	
	/**
	 * Base name for ResourceBundle.getBundle; the locale variants declare this same value, so each
	 * leads back to this bundle family.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccCanvasResources";
	
	/**
	 * Each IMG key is paired with an ALT_TEXT key: one gives the image path, the other the
	 * alternative text for that image.
	 */
	public static final String IMG_CLOSE_BUTTON = "IMG_CLOSE_BUTTON";
	public static final String ALT_TEXT_CLOSE_BUTTON = "ALT_TEXT_CLOSE_BUTTON";
	
	public static final String IMG_UA_BUTTON = "IMG_UA_BUTTON";
	public static final String ALT_TEXT_UA_BUTTON = "ALT_TEXT_UA_BUTTON";

	public static final String IMG_FDA_BUTTON = "IMG_FDA_BUTTON";
	public static final String ALT_TEXT_FDA_BUTTON = "ALT_TEXT_FDA_BUTTON";

	/**
	 * Area label keys; their text is translated per locale while the image paths stay the same.
	 */
	public static final String TASK_AREA = "TASK_AREA";
	public static final String TOP_AREA = "TOP_AREA";
	public static final String BOTTOM_AREA = "BOTTOM_AREA";
	public static final String TITLEBAR_AREA = "TITLEBAR_AREA";
	public static final String CANVAS_AREAS = "CANVAS_AREAS";
	public static final String TITLEBAR_AREAS = "TITLEBAR_AREAS";
	public static final String LEFT_TITLE_AREA = "LEFT_TITLE_AREA";

	/**
	 * ListResourceBundle reads these pairs to build its lookup, so each row must be a String key
	 * and a non-null value.
	 */
	public Object[][] getContents()
	{
		return contents_;
	}

	private static final Object[][] contents_ =
	{
		{IMG_CLOSE_BUTTON,"/wcc/images/tlt4.gif"},
		{ALT_TEXT_CLOSE_BUTTON,"Close Task"},
		{IMG_UA_BUTTON,"/wcc/images/tlt5.gif"},
		{ALT_TEXT_UA_BUTTON,"Show or Hide Task Assistant"},
		{IMG_FDA_BUTTON,"/wcc/images/tlt6.gif"},
		{ALT_TEXT_FDA_BUTTON,"Show or Hide Field Descriptions"},
		{TASK_AREA, "Work Area"},
		{TOP_AREA,"Top canvas area"},
		{BOTTOM_AREA, "Bottom canvas area"},
		{TITLEBAR_AREA, "Titlebar area"},
		{CANVAS_AREAS, "Canvas areas"},
		{TITLEBAR_AREAS, "Titlebar areas"},
		{LEFT_TITLE_AREA, "Extra titlebar area"},
		{ "", "" }
	};
}
