/*
 * German section alt texts returned for ALT_TAG_OPEN_SECTION and ALT_TAG_CLOSE_SECTION. getBundle
 * chooses this class for a de locale using the base name in BUNDLENAME.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_de extends ListResourceBundle
{
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclSectionLayoutResources";
	public static final String ALT_TAG_OPEN_SECTION = "ALT_TAG_OPEN_SECTION";
	public static final String ALT_TAG_CLOSE_SECTION = "ALT_TAG_CLOSE_SECTION";

	@Override
	protected Object[][] getContents() 
	{	
		// Only ListResourceBundle reads this, once, when it first builds its lookup map.
		return contents_;
	}

	private static final Object[][] contents_ = 
	{
		{ ALT_TAG_OPEN_SECTION, "Abschnitt einblenden" },
		{ ALT_TAG_CLOSE_SECTION, "Abschnitt ausblenden" },
		{ "",""}
	};
}
