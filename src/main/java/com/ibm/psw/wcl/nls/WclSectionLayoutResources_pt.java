/*
 * Portuguese alt texts for expanding and collapsing a section. ResourceBundle.getBundle uses this
 * class for a pt locale and as the parent of the pt_BR bundle.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_pt extends ListResourceBundle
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
	 * Read by ListResourceBundle once, on the first lookup or key listing.
	 */
	private static final Object[][] contents_ = 
	{
		{ ALT_TAG_OPEN_SECTION, "Expandir sec\u00E7\u00E3o" },
		{ ALT_TAG_CLOSE_SECTION, "Contrair sec\u00E7\u00E3o" },
		{ "",""}
	};
}
