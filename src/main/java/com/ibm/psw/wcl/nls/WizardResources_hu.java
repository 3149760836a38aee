/*
 * Holds the wizard's display strings for one locale as a ListResourceBundle, which the standard
 * ResourceBundle lookup reads through getContents. The public constants are lookup keys, and the
 * private static table pairs each key with text written as Unicode escapes. Most controls get
 * three entries: a label under TEXT_, a title under TEXT_FDATITLE_ and help text under
 * TEXT_FDATEXT_.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WizardResources_hu extends ListResourceBundle {
	
	/**
	 * Base name with no locale suffix; ResourceBundle.getBundle appends the suffix itself, so this
	 * one name reaches this class or a sibling class by locale.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WizardResources";
	
	/**
	 * Lookups match on each constant's value, not its name, so a value changed here must change in
	 * every sibling bundle too.
	 */
	public static final String TEXT_BACK_BUTTON = "TEXT_BACK_BUTTON";
	public static final String TEXT_FDATITLE_BACK_BUTTON = "TEXT_FDATITLE_BACK_BUTTON";
	public static final String TEXT_FDATEXT_BACK_BUTTON = "TEXT_FDATEXT_BACK_BUTTON";
	
	public static final String TEXT_NEXT_BUTTON = "TEXT_NEXT_BUTTON";
	public static final String TEXT_FDATITLE_NEXT_BUTTON = "TEXT_FDATITLE_NEXT_BUTTON";
	public static final String TEXT_FDATEXT_NEXT_BUTTON = "TEXT_FDATEXT_NEXT_BUTTON";
	
	public static final String TEXT_FINISH_BUTTON = "TEXT_FINISH_BUTTON";
	public static final String TEXT_FDATITLE_FINISH_BUTTON = "TEXT_FDATITLE_FINISH_BUTTON";
	public static final String TEXT_FDATEXT_FINISH_BUTTON = "TEXT_FDATEXT_FINISH_BUTTON";
	
	public static final String TEXT_EXIT_BUTTON = "TEXT_EXIT_BUTTON";
	public static final String TEXT_FDATITLE_EXIT_BUTTON = "TEXT_FDATITLE_EXIT_BUTTON";
	public static final String TEXT_FDATEXT_EXIT_BUTTON = "TEXT_FDATEXT_EXIT_BUTTON";
	
	public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
	public static final String TEXT_FDATITLE_OK_BUTTON = "TEXT_FDATITLE_OK_BUTTON";
	public static final String TEXT_FDATEXT_OK_BUTTON = "TEXT_FDATEXT_OK_BUTTON";
	
	/**
	 * Its help text repeats the Back help text and its label repeats the Exit label, but they are
	 * separate rows that must each be edited on their own.
	 */
	public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
	/**
	 * This key's string is not the constant's own name, so callers must reach the entry through
	 * the constant and not by typing the name; the three bundles shown use the same string.
	 */
	public static final String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_BCANCEL_BUTTON";
	public static final String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON";
	
	public static final String TEXT_STEP_BUTTON = "TEXT_STEP_BUTTON";
	public static final String TEXT_FDATITLE_STEP_BUTTON = "TEXT_FDATITLE_STEP_BUTTON";
	public static final String TEXT_FDATEXT_STEP_BUTTON = "TEXT_FDATEXT_STEP_BUTTON";

	/**
	 * The step list has title and help entries but no plain TEXT_ label.
	 */
	public static final String TEXT_FDATITLE_STEP_LIST = "TEXT_FDATITLE_STEP_LIST";
	public static final String TEXT_FDATEXT_STEP_LIST = "TEXT_FDATEXT_STEP_LIST";

	public static final String ALT_TAG_IMAGE_COMPLETED_STEP = "ALT_TAG_IMAGE_COMPLETED_STEP";
	public static final String ALT_TAG_IMAGE_CURRENT_STEP = "ALT_TAG_IMAGE_CURRENT_STEP";

	public Object[][] getContents()  {
		return contents_;
	}

	/**
	 * Rows are key and text pairs. The compiler turns each Unicode escape into its character
	 * before parsing, so the source stays ASCII while lookups return the real characters. When
	 * ListResourceBundle loads the table, a repeated key keeps the text of its last row.
	 */
	private static final Object[][] contents_ = {
		{TEXT_BACK_BUTTON, "< Vissza"},
		{TEXT_FDATITLE_BACK_BUTTON, "Vissza gomb"},
		{TEXT_FDATEXT_BACK_BUTTON, "Az el\u0151z\u0151 l\u00e9p\u00e9sre visszat\u00e9r\u00e9shez kattintson erre a gombra. Az ebben a l\u00e9p\u00e9sben megadott adatok ment\u00e9sre ker\u00fclnek."},
		
		{TEXT_NEXT_BUTTON, "Tov\u00e1bb >"},
		{TEXT_FDATITLE_NEXT_BUTTON, "Tov\u00e1bb gomb"},
		{TEXT_FDATEXT_NEXT_BUTTON, "Az k\u00f6vetkez\u0151 l\u00e9p\u00e9sre ugr\u00e1shoz kattintson erre a gombra. Az ebben a l\u00e9p\u00e9sben megadott adatok ment\u00e9sre ker\u00fclnek."},
		
		{TEXT_FINISH_BUTTON, "Befejez\u00e9s"},
		{TEXT_FDATITLE_FINISH_BUTTON, "Befejez\u00e9s gomb"},
		{TEXT_FDATEXT_FINISH_BUTTON, "Kattintson erre a gombra az adatok bevitel\u00e9hez \u00e9s elment\u00e9s\u00e9hez a var\u00e1zsl\u00f3ba. A gombra kattint\u00e1s bez\u00e1rja a var\u00e1zsl\u00f3 ablak\u00e1t is."},
		
		{TEXT_EXIT_BUTTON, "M\u00e9gse"},
		{TEXT_FDATITLE_EXIT_BUTTON, "M\u00e9gse gomb"},
		{TEXT_FDATEXT_EXIT_BUTTON, "A var\u00e1zsl\u00f3 elhagy\u00e1sa - Kattintson erre a gombra, ha az adatok bevitele \u00e9s ment\u00e9se n\u00e9lk\u00fcl szeretn\u00e9 elhagyni a var\u00e1zsl\u00f3t."},
		
		{TEXT_OK_BUTTON, "OK"},
		{TEXT_FDATITLE_OK_BUTTON, "OK gomb"},
		{TEXT_FDATEXT_OK_BUTTON, "Az k\u00f6vetkez\u0151 l\u00e9p\u00e9sre ugr\u00e1shoz kattintson erre a gombra. Az ebben a l\u00e9p\u00e9sben megadott adatok ment\u00e9sre ker\u00fclnek."},
		
		{TEXT_CANCEL_BUTTON, "M\u00e9gse"},
		{TEXT_FDATITLE_CANCEL_BUTTON, "M\u00e9gse gomb"},
		{TEXT_FDATEXT_CANCEL_BUTTON, "Az el\u0151z\u0151 l\u00e9p\u00e9sre visszat\u00e9r\u00e9shez kattintson erre a gombra. Az ebben a l\u00e9p\u00e9sben megadott adatok ment\u00e9sre ker\u00fclnek."},

		{TEXT_STEP_BUTTON, "Ugr\u00e1s"},
		{TEXT_FDATITLE_STEP_BUTTON, "Ugr\u00e1s gomb"},
		{TEXT_FDATEXT_STEP_BUTTON, "Erre a gombra kattintva a leg\u00f6rd\u00fcl\u0151 list\u00e1b\u00f3l kiv\u00e1lasztott l\u00e9p\u00e9sre ugorhat."},

		{TEXT_FDATITLE_STEP_LIST, "L\u00e9p\u00e9sek list\u00e1ja"},
		{TEXT_FDATEXT_STEP_LIST, "V\u00e1lassza ki, hogy melyik l\u00e9p\u00e9sre szeretne ugrani, majd kattintson az Ugr\u00e1s gombra."},

		{ALT_TAG_IMAGE_COMPLETED_STEP, "V\u00e9grehajtott l\u00e9p\u00e9sek"},
		{ALT_TAG_IMAGE_CURRENT_STEP, "Jelenlegi l\u00e9p\u00e9s"},
		{"",""},
	};

}
