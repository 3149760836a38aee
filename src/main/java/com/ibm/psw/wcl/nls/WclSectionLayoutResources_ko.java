/*
 * Korean section alt texts served for a ko locale. ListResourceBundle builds its map from
 * contents_ when first asked for a key, with the parent bundle as fallback.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_ko extends ListResourceBundle
{
	/**
	 * The family base name, passed to getBundle together with the locale.
	 */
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
		{ ALT_TAG_OPEN_SECTION, "\uc139\uc158 \ud3bc\uce58\uae30" },
		{ ALT_TAG_CLOSE_SECTION, "\uc139\uc158 \uc811\uae30" },
		{ "",""}
	};
}
