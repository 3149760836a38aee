/*
 * Brazilian Portuguese section alt texts. For a pt_BR locale getBundle loads this class first, so
 * a key missing here is then looked up in the pt bundle.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_pt_BR extends ListResourceBundle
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
	 * Both keys are defined here, so for pt_BR these texts take precedence over the pt ones.
	 */
	private static final Object[][] contents_ = 
	{
		{ ALT_TAG_OPEN_SECTION, "Expandir se\u00E7\u00E3o" },
		{ ALT_TAG_CLOSE_SECTION, "Reduzir se\u00E7\u00E3o" },
		{ "",""}
	};
}
