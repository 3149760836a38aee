/*
 * Supplies a resource bundle that maps fixed image keys to image paths under wcc/images for the
 * title bar, the work list tabs, the portfolio tree, the task item and the all-tasks buttons.
 * Callers get a path by asking the bundle for a key, and a key that is not in this table, or in a
 * parent bundle, makes getObject or getString throw MissingResourceException.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * Icons for core application behavior
 * 
 */
public class
WccBaseSkinResources
	extends ListResourceBundle
	implements IWccSkinResourceConstants
{
	public static final String COPYRIGHT =
		"Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example Corporation. All rights reserved.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
	
	/**
	 * Fully qualified class name, so it can be passed as the base name to ResourceBundle.getBundle
	 * to load this table.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccBaseSkinResources";

	/**
	 * ListResourceBundle calls this to build its key lookup, so each row must hold a String key
	 * followed by a non-null value.
	 */
	public Object[][] getContents()
	{
		return contents_;
	}

	/**
	 * These paths have no leading slash, unlike the paths in the canvas bundles; the three
	 * IMG_CANVAS button rows name the same files, tlt4 to tlt6, as the close, UA and FDA button
	 * keys there.
	 */
	private static final Object[][] contents_ =
	{
		{ "IMG_ITEM_ICON", "wcc/images/tsk1.gif" },

		{ "IMG_TITLEBAR_FOREGROUND_LEFT", "wcc/images/tlt1.gif" },
		{ "IMG_TITLEBAR_FOREGROUND_RIGHT", "wcc/images/tlt2.gif" },
		{ "IMG_TITLEBAR_BACKGROUND", "wcc/images/tlt3.gif" },

		{ "IMG_MYWORK_SELECTED_LEFT", "wcc/images/por1.gif" },
		{ "IMG_MYWORK_SELECTED_RIGHT", "wcc/images/por2.gif" },
		{ "IMG_MYWORK_UNSELECTED_LEFT", "wcc/images/por3.gif" },
		{ "IMG_MYWORK_UNSELECTED_RIGHT", "wcc/images/por4.gif" },
		{ "IMG_MYWORK_UNSELECTED_MIDDLE", "wcc/images/por5.gif" },
		{ "IMG_MYWORK_SELECTED_MIDDLE", "wcc/images/por6.gif" },


		{ "IMG_CANVAS_CLOSE_BUTTON", "wcc/images/tlt4.gif" },
		{ "IMG_CANVAS_TA_BUTTON", "wcc/images/tlt5.gif" },
		{ "IMG_CANVAS_FDA_BUTTON", "wcc/images/tlt6.gif" },
		
		// Non Canvas Nodes

		{ "IMG_PORTFOLIO_NODE_EXPANDED", "wcc/images/por7.gif" },
		{ "IMG_PORTFOLIO_NODE_COLLAPSED_LEFT_TO_RIGHT", "wcc/images/por8.gif" },
		{ "IMG_PORTFOLIO_NODE_COLLAPSED_RIGHT_TO_LEFT", "wcc/images/por9.gif" },
		{ "IMG_PORTFOLIO_NODE_SPACER", "wcc/images/por10.gif" },
		
		{ "IMG_PORTFOLIO_OPEN_BUTTON_LTR", "wcc/images/por11.gif" },
		{ "IMG_PORTFOLIO_CLOSE_BUTTON_LTR", "wcc/images/por12.gif" },
		{ "IMG_PORTFOLIO_LOCK_BUTTON", "wcc/images/por13.gif" },
		
        { "IMG_ALL_TASKS_UNSELECTED_BUTTON", "wcc/images/atb1.gif" },
        { "IMG_ALL_TASKS_SELECTED_BUTTON", "wcc/images/atb2.gif" },

		{ "", "" }
	};
}
