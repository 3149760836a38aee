/*
 * Catalan alt texts for opening and closing a section, chosen by ResourceBundle.getBundle for a ca
 * locale under the base name in BUNDLENAME; unlisted keys fall back to the parent bundle.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_ca extends ListResourceBundle
{
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclSectionLayoutResources";
	public static final String ALT_TAG_OPEN_SECTION = "ALT_TAG_OPEN_SECTION";
	public static final String ALT_TAG_CLOSE_SECTION = "ALT_TAG_CLOSE_SECTION";

	@Override
	protected Object[][] getContents() 
	{	
		return contents_;
	}

	/**
	 * Row order does not matter, as lookup goes through a map built from these rows.
	 */
	private static final Object[][] contents_ = 
	{
		{ ALT_TAG_OPEN_SECTION, "Amplia secci\u00F3" },
		{ ALT_TAG_CLOSE_SECTION, "Redueix secci\u00F3" },
		{ "",""}
	};
}
