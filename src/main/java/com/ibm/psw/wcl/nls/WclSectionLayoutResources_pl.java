/*
 * Polish section alt texts for a pl locale. The key constants are compile-time constants, so
 * callers inline them and must be recompiled if a value changes.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_pl extends ListResourceBundle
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
		{ ALT_TAG_OPEN_SECTION, "Rozwi\u0144 sekcj\u0119" },
		{ ALT_TAG_CLOSE_SECTION, "Zwi\u0144 sekcj\u0119" },
		{ "",""}
	};
}
