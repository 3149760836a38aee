/*
 * Japanese alt texts for ALT_TAG_OPEN_SECTION and ALT_TAG_CLOSE_SECTION. ResourceBundle.getBundle
 * loads this class for a ja locale, and unlisted keys resolve through the parent bundle.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_ja extends ListResourceBundle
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
		{ ALT_TAG_OPEN_SECTION, "\u30BB\u30AF\u30B7\u30E7\u30F3\u3092\u5C55\u958B" },
		{ ALT_TAG_CLOSE_SECTION, "\u30BB\u30AF\u30B7\u30E7\u30F3\u3092\u7701\u7565" },
		{ "",""}
	};
}
