/*
 * Spanish alt texts for the open and close section controls, loaded by ResourceBundle.getBundle
 * for an es locale. The key constants hold their own names as values.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclSectionLayoutResources_es extends ListResourceBundle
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
	 * A null key or value in any row would throw NullPointerException when the map loads.
	 */
	private static final Object[][] contents_ = 
	{
		{ ALT_TAG_OPEN_SECTION, "Expandir secci\u00F3n" },
		{ ALT_TAG_CLOSE_SECTION, "Contraer secci\u00F3n" },
		{ "",""}
	};
}
