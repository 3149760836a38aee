/*
 * Hungarian section alt texts. ResourceBundle.getBundle picks this class for an hu locale, and
 * ListResourceBundle maps the keys to the texts in contents_ on first lookup.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_hu extends ListResourceBundle
{
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclSectionLayoutResources";
	public static final String ALT_TAG_OPEN_SECTION = "ALT_TAG_OPEN_SECTION";
	public static final String ALT_TAG_CLOSE_SECTION = "ALT_TAG_CLOSE_SECTION";

	@Override
	protected Object[][] getContents() 
	{	
		return contents_;
	}

	private static final Object[][] contents_ = 
	{
		{ ALT_TAG_OPEN_SECTION, "Kijel\u00F6l\u00E9s kibont\u00E1sa" },
		{ ALT_TAG_CLOSE_SECTION, "Kijel\u00F6l\u00E9s \u00F6sszeh\u00FAz\u00E1sa" },
		{ "",""}
	};
}
