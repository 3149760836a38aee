/*
 * Supplies the Slovak texts for a wizard's buttons, step list and step images as a Java resource
 * bundle. Public string constants name the lookup keys, and a static two-column table pairs each
 * key with its Slovak text. The standard ResourceBundle lookup loads this class for a Slovak
 * locale and asks getContents for the table. Callers then fetch a text by passing one of the key
 * constants to the bundle's getString.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WizardResources_sk extends ListResourceBundle {
    /**
     * Base name to pass to ResourceBundle.getBundle; with a Slovak locale the lookup appends the
     * "_sk" suffix and so resolves to this class.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WizardResources";
    
    /**
     * Each button has three keys: its visible label, a FDATITLE text naming the button, and a
     * FDATEXT sentence describing what clicking it does. A key constant's value, not its name, is
     * what the table stores and what lookups match, so the value must stay the same across every
     * locale's bundle.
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
	public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
	public static final String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_BCANCEL_BUTTON";
	public static final String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON";
	public static final String TEXT_STEP_BUTTON = "TEXT_STEP_BUTTON";
	public static final String TEXT_FDATITLE_STEP_BUTTON = "TEXT_FDATITLE_STEP_BUTTON";
	public static final String TEXT_FDATEXT_STEP_BUTTON = "TEXT_FDATEXT_STEP_BUTTON";
	/**
	 * The step list has only the FDATITLE and FDATEXT keys and no visible-label key, unlike the
	 * buttons above.
	 */
	public static final String TEXT_FDATITLE_STEP_LIST = "TEXT_FDATITLE_STEP_LIST";
	public static final String TEXT_FDATEXT_STEP_LIST = "TEXT_FDATEXT_STEP_LIST";
	
    /**
     * Keys for the alternative texts of the images that mark a completed step and the current
     * step.
     */
    public static final String ALT_TAG_IMAGE_COMPLETED_STEP = "ALT_TAG_IMAGE_COMPLETED_STEP";
    public static final String ALT_TAG_IMAGE_CURRENT_STEP = "ALT_TAG_IMAGE_CURRENT_STEP";

    
	/**
	 * Called by ListResourceBundle when it builds its key-to-text lookup. Each row must be a key
	 * and its text in that order; a duplicate key would leave only one of its texts reachable.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so every instance and caller shares
		// the one table.
		return contents_;
	}


    //WARNING: Please do not translate the Property Names!!
	private static final Object[][] contents_ = {
		{ TEXT_BACK_BUTTON, "< Sp\u00E4\u0165" },
		{ TEXT_FDATITLE_BACK_BUTTON, "Tla\u010didlo Sp\u00E4\u0165" },
		{ TEXT_FDATEXT_BACK_BUTTON, "Kliknite na toto tla\u010didlo, ak sa  chcete vr\u00E1ti\u0165 na predch\u00E1dzaj\u00FAci krok. \u00DAdaje, ktor\u00E9 ste zadali v tomto kroku, sa ulo\u017Eia." },
		{ TEXT_NEXT_BUTTON, "\u010Ealej >" },
		{ TEXT_FDATITLE_NEXT_BUTTON, "Tla\u010didlo \u010Ealej" },
		{ TEXT_FDATEXT_NEXT_BUTTON, "Kliknite na toto tla\u010didlo, ak  chcete prejs\u0165 na nasleduj\u00FAci krok. \u00DAdaje, ktor\u00E9 ste zadali v tomto kroku, sa ulo\u017Eia." },
		{ TEXT_FINISH_BUTTON, "Dokon\u010Di\u0165" },
		{ TEXT_FDATITLE_FINISH_BUTTON, "Tla\u010didlo Dokon\u010Di\u0165" },
		{ TEXT_FDATEXT_FINISH_BUTTON, "Kliknite na toto tla\u010didlo, ak chcete zada\u0165 a ulo\u017Ei\u0165 \u00FAdaje pre sprievodcu. Okrem toho, kliknut\u00EDm na toto tla\u010didlo sa okno sprievodcu zatvor\u00ED." },
		{ TEXT_EXIT_BUTTON, "Zru\u0161i\u0165" },
		{ TEXT_FDATITLE_EXIT_BUTTON, "Tla\u010didlo Zru\u0161i\u0165" },
		{ TEXT_FDATEXT_EXIT_BUTTON, "Zru\u0161i\u0165 sprievodcu - Kliknite na  toto tla\u010didlo, a chcete sprievodcu ukon\u010Di\u0165 bez zadania alebo ulo\u017Eenia \u00FAdajov." },
		{ TEXT_OK_BUTTON, "OK" },
		{ TEXT_FDATITLE_OK_BUTTON, "Tla\u010didlo OK" },
		{ TEXT_FDATEXT_OK_BUTTON, "Kliknite na toto tla\u010didlo, ak  chcete prejs\u0165 na nasleduj\u00FAci krok. \u00DAdaje, ktor\u00E9 ste zadali v tomto kroku, sa ulo\u017Eia." },
		{ TEXT_CANCEL_BUTTON, "Zru\u0161i\u0165" },
		{ TEXT_FDATITLE_CANCEL_BUTTON, "Tla\u010didlo Zru\u0161i\u0165" },
		{ TEXT_FDATEXT_CANCEL_BUTTON, "Kliknite na toto tla\u010didlo, ak sa  chcete vr\u00E1ti\u0165 na predch\u00E1dzaj\u00FAci krok. \u00DAdaje, ktor\u00E9 ste zadali v tomto kroku, sa ulo\u017Eia." },
		{ TEXT_STEP_BUTTON, "Vykona\u0165" },
		{ TEXT_FDATITLE_STEP_BUTTON, "Tla\u010didlo Prejs\u0165" },
		{ TEXT_FDATEXT_STEP_BUTTON, "Kliknite na toto tla\u010didlo, ak  chcete prejs\u0165 na krok, ktor\u00FD ste vybrali v roletovom zozname." },
		{ TEXT_FDATITLE_STEP_LIST, "Zoznam krokov" },
		{ TEXT_FDATEXT_STEP_LIST, "Vyberte krok, na ktor\u00FD chcete prejs\u0165 a kliknite na tla\u010didlo Prejs\u0165." },
		{ ALT_TAG_IMAGE_COMPLETED_STEP, "Dokon\u010Den\u00FD krok" },
		{ ALT_TAG_IMAGE_CURRENT_STEP, "Aktu\u00E1lny krok" },
		{ "", "" } };
}
