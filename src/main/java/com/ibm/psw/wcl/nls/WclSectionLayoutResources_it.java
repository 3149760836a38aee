/*
 * Italian alt texts for expanding and collapsing a section, chosen for an it locale under the base
 * name in BUNDLENAME; absent keys go to the parent bundle.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_it extends ListResourceBundle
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
	 * If a key were repeated, the later row would replace the earlier one in the lookup map.
	 */
	private static final Object[][] contents_ = 
	{
		{ ALT_TAG_OPEN_SECTION, "Espandi sezione" },
		{ ALT_TAG_CLOSE_SECTION, "Comprimi sezione" },
		{ "",""}
	};
}
