/*
 * Czech alt texts for expanding and collapsing a section. ResourceBundle.getBundle picks this
 * class for a cs locale, and any key missing here is resolved through the parent bundle.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_cs extends ListResourceBundle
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
	 * The final row adds an empty-string key, so getKeys reports three keys.
	 */
	private static final Object[][] contents_ = 
	{
		{ ALT_TAG_OPEN_SECTION, "Rozbalit sekci" },
		{ ALT_TAG_CLOSE_SECTION, "Sbalit sekci" },
		{ "",""}
	};
}
