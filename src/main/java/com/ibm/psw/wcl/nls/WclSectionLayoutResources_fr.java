/*
 * French alt texts for opening and closing a section. ResourceBundle.getBundle selects this class
 * for a fr locale, and missing keys are looked up in the parent bundle.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_fr extends ListResourceBundle
{
	/**
	 * Base name shared by every locale class of this family; getBundle adds the locale suffix.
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
		{ ALT_TAG_OPEN_SECTION, "D\u00E9velopper la section" },
		{ ALT_TAG_CLOSE_SECTION, "Condenser la section" },
		{ "",""}
	};
}
