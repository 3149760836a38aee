/*
 * Maps the wizard's keys to text for the locale named by the class suffix, with non-ASCII
 * characters written as Unicode escapes. The key constants and BUNDLENAME repeat those of the
 * sibling bundles, so ResourceBundle.getBundle can swap this class in by locale and find the same
 * keys. getContents hands the static table to ListResourceBundle, which loads it on first lookup;
 * nothing in this class writes the table afterwards. Entries are grouped as label, title and help
 * text for the Back, Next, Finish, Exit, OK, Cancel and step buttons, followed by the step list
 * and two image texts.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class from the base name plus this class's suffix; a key
 * missing here falls through to the parent bundle found for the less specific name.
 */
public class WizardResources_ja extends ListResourceBundle {

	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WizardResources";
	
	/**
	 * Key values equal their constant names except for the Cancel title; lookups compare these
	 * strings, so the table must use the same constants.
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
	
	/**
	 * OK's help text is character for character the Next help text, held as a separate literal.
	 */
	public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
	public static final String TEXT_FDATITLE_OK_BUTTON = "TEXT_FDATITLE_OK_BUTTON";
	public static final String TEXT_FDATEXT_OK_BUTTON = "TEXT_FDATEXT_OK_BUTTON";
	
	/**
	 * Cancel's label matches Exit's, and its help text matches Back's; each is its own literal, so
	 * an edit to one must be repeated in the other.
	 */
	public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
	/**
	 * The string here differs from the constant's name; it is the same in every bundle shown, so
	 * keep it in step with them when editing.
	 */
	public static final String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_BCANCEL_BUTTON";
	public static final String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON";
	
	public static final String TEXT_STEP_BUTTON = "TEXT_STEP_BUTTON";
	public static final String TEXT_FDATITLE_STEP_BUTTON = "TEXT_FDATITLE_STEP_BUTTON";
	public static final String TEXT_FDATEXT_STEP_BUTTON = "TEXT_FDATEXT_STEP_BUTTON";

	/**
	 * The step list has a title and help text but no TEXT_ label of its own.
	 */
	public static final String TEXT_FDATITLE_STEP_LIST = "TEXT_FDATITLE_STEP_LIST";
	public static final String TEXT_FDATEXT_STEP_LIST = "TEXT_FDATEXT_STEP_LIST";

	/**
	 * These are single entries with no title or help text, unlike the button keys above.
	 */
	public static final String ALT_TAG_IMAGE_COMPLETED_STEP = "ALT_TAG_IMAGE_COMPLETED_STEP";
	public static final String ALT_TAG_IMAGE_CURRENT_STEP = "ALT_TAG_IMAGE_CURRENT_STEP";

	/**
	 * Returns the shared static array itself; ListResourceBundle reads it once into its own map
	 * and throws NullPointerException if a row holds a null key or value.
	 */
	public Object[][] getContents()  {
		return contents_;
	}

	/**
	 * The compiler converts each Unicode escape to its character before parsing, so the file stays
	 * ASCII and lookups return the converted characters; ASCII parts, such as the angle brackets
	 * in the Back and Next labels, are written directly. A key repeated in two rows keeps its last
	 * row's text.
	 */
	private static final Object[][] contents_ = {
		{TEXT_BACK_BUTTON, "< \u623b\u308b"},
		{TEXT_FDATITLE_BACK_BUTTON, "\u300c\u623b\u308b\u300d\u30dc\u30bf\u30f3"},
		{TEXT_FDATEXT_BACK_BUTTON, "\u524d\u306e\u30b9\u30c6\u30c3\u30d7\u306b\u623b\u308b\u306b\u306f\u3001\u3053\u306e\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002 \u3053\u306e\u30b9\u30c6\u30c3\u30d7\u3067\u5165\u529b\u3057\u305f\u30c7\u30fc\u30bf\u306f\u4fdd\u7ba1\u3055\u308c\u307e\u3059\u3002"},
		
		{TEXT_NEXT_BUTTON, "\u6b21\u3078 >"},
		{TEXT_FDATITLE_NEXT_BUTTON, "\u300c\u6b21\u3078\u300d\u30dc\u30bf\u30f3"},
		{TEXT_FDATEXT_NEXT_BUTTON, "\u6b21\u306e\u30b9\u30c6\u30c3\u30d7\u306b\u9032\u3080\u306b\u306f\u3001\u3053\u306e\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002 \u3053\u306e\u30b9\u30c6\u30c3\u30d7\u3067\u5165\u529b\u3057\u305f\u30c7\u30fc\u30bf\u306f\u4fdd\u7ba1\u3055\u308c\u307e\u3059\u3002"},
		
		{TEXT_FINISH_BUTTON, "\u5b8c\u4e86"},
		{TEXT_FDATITLE_FINISH_BUTTON, "\u300c\u5b8c\u4e86\u300d\u30dc\u30bf\u30f3"},
		{TEXT_FDATEXT_FINISH_BUTTON, "\u30a6\u30a3\u30b6\u30fc\u30c9\u306b\u30c7\u30fc\u30bf\u3092\u5165\u529b\u304a\u3088\u3073\u4fdd\u7ba1\u3059\u308b\u306b\u306f\u3001\u3053\u306e\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002 \u307e\u305f\u3001\u3053\u306e\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3059\u308b\u3068\u3001\u30a6\u30a3\u30b6\u30fc\u30c9\u30fb\u30a6\u30a3\u30f3\u30c9\u30a6\u304c\u9589\u3058\u307e\u3059\u3002"},
		
		{TEXT_EXIT_BUTTON, "\u53d6\u6d88"},
		{TEXT_FDATITLE_EXIT_BUTTON, "\u300c\u53d6\u6d88\u300d\u30dc\u30bf\u30f3"},
		{TEXT_FDATEXT_EXIT_BUTTON, "\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u53d6\u308a\u6d88\u3057\u307e\u3059\u3002\u30c7\u30fc\u30bf\u3092\u5165\u529b\u307e\u305f\u306f\u4fdd\u7ba1\u305b\u305a\u306b\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u7d42\u4e86\u3059\u308b\u306b\u306f\u3001\u3053\u306e\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
		
		{TEXT_OK_BUTTON, "\u4e86\u89e3"},
		{TEXT_FDATITLE_OK_BUTTON, "\u300c\u4e86\u89e3\u300d\u30dc\u30bf\u30f3"},
		{TEXT_FDATEXT_OK_BUTTON, "\u6b21\u306e\u30b9\u30c6\u30c3\u30d7\u306b\u9032\u3080\u306b\u306f\u3001\u3053\u306e\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002 \u3053\u306e\u30b9\u30c6\u30c3\u30d7\u3067\u5165\u529b\u3057\u305f\u30c7\u30fc\u30bf\u306f\u4fdd\u7ba1\u3055\u308c\u307e\u3059\u3002"},
		
		{TEXT_CANCEL_BUTTON, "\u53d6\u6d88"},
		{TEXT_FDATITLE_CANCEL_BUTTON, "\u300c\u53d6\u6d88\u300d\u30dc\u30bf\u30f3"},
		{TEXT_FDATEXT_CANCEL_BUTTON, "\u524d\u306e\u30b9\u30c6\u30c3\u30d7\u306b\u623b\u308b\u306b\u306f\u3001\u3053\u306e\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002 \u3053\u306e\u30b9\u30c6\u30c3\u30d7\u3067\u5165\u529b\u3057\u305f\u30c7\u30fc\u30bf\u306f\u4fdd\u7ba1\u3055\u308c\u307e\u3059\u3002"},
		
		{TEXT_STEP_BUTTON, "\u5b9f\u884c"},
		{TEXT_FDATITLE_STEP_BUTTON, "\u300c\u79fb\u52d5\u300d\u30dc\u30bf\u30f3"},
		{TEXT_FDATEXT_STEP_BUTTON, "\u30c9\u30ed\u30c3\u30d7\u30c0\u30a6\u30f3\u30fb\u30ea\u30b9\u30c8\u3067\u9078\u629e\u3057\u305f\u30b9\u30c6\u30c3\u30d7\u306b\u79fb\u52d5\u3059\u308b\u306b\u306f\u3001\u3053\u306e\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},

		{TEXT_FDATITLE_STEP_LIST, "\u30b9\u30c6\u30c3\u30d7\u306e\u30ea\u30b9\u30c8"},
		{TEXT_FDATEXT_STEP_LIST, "\u79fb\u52d5\u5148\u306e\u30b9\u30c6\u30c3\u30d7\u3092\u9078\u629e\u3057\u3001\u300c\u79fb\u52d5\u300d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

		{ALT_TAG_IMAGE_COMPLETED_STEP, "\u5b8c\u4e86\u3057\u305f\u30b9\u30c6\u30c3\u30d7"},
		{ALT_TAG_IMAGE_CURRENT_STEP, "\u73fe\u5728\u306e\u30b9\u30c6\u30c3\u30d7"},
		{"",""},
	};

}
