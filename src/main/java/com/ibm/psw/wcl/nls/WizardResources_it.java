/*
 * Supplies the same wizard keys as its sibling bundles, paired here with plain ASCII text, for the
 * locale named by the class suffix. ListResourceBundle reads getContents on first lookup and
 * serves later requests from the pairs it loaded; the class keeps no other state. Button entries
 * come in label, title and help triples, while the step list and the two image entries stand apart
 * from that pattern.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WizardResources_it extends ListResourceBundle {

	/**
	 * Must match the base name given to ResourceBundle.getBundle; that lookup adds the locale
	 * suffix, so the suffix is not stored here.
	 */
	public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WizardResources";
	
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
	 * OK's help text is the same sentence as Next's help text, but the two rows hold separate
	 * literals, so a change to one does not reach the other.
	 */
	public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
	public static final String TEXT_FDATITLE_OK_BUTTON = "TEXT_FDATITLE_OK_BUTTON";
	public static final String TEXT_FDATEXT_OK_BUTTON = "TEXT_FDATEXT_OK_BUTTON";
	
	/**
	 * Cancel's label equals Exit's, and its help text equals Back's; each is a separate literal.
	 */
	public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
	/**
	 * The key string here is not the constant's own name; it is the same in each bundle shown, and
	 * callers must use the constant to reach the entry.
	 */
	public static final String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_BCANCEL_BUTTON";
	public static final String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON";
	
	public static final String TEXT_STEP_BUTTON = "TEXT_STEP_BUTTON";
	public static final String TEXT_FDATITLE_STEP_BUTTON = "TEXT_FDATITLE_STEP_BUTTON";
	public static final String TEXT_FDATEXT_STEP_BUTTON = "TEXT_FDATEXT_STEP_BUTTON";

	public static final String TEXT_FDATITLE_STEP_LIST = "TEXT_FDATITLE_STEP_LIST";
	public static final String TEXT_FDATEXT_STEP_LIST = "TEXT_FDATEXT_STEP_LIST";

	public static final String ALT_TAG_IMAGE_COMPLETED_STEP = "ALT_TAG_IMAGE_COMPLETED_STEP";
	public static final String ALT_TAG_IMAGE_CURRENT_STEP = "ALT_TAG_IMAGE_CURRENT_STEP";

	/**
	 * Returns the static table itself; ListResourceBundle loads it into its own map on first use,
	 * and a null key or value in any row would throw NullPointerException at that point.
	 */
	public Object[][] getContents()  {
		return contents_;
	}

	/**
	 * No escapes are needed because every text here is ASCII, and the apostrophe in the
	 * step-button help text needs no escaping inside a Java string literal.
	 */
	private static final Object[][] contents_ = {
		{TEXT_BACK_BUTTON, "< Indietro"},
		{TEXT_FDATITLE_BACK_BUTTON, "Pulsante indietro"},
		{TEXT_FDATEXT_BACK_BUTTON, "Fare clic su questo pulsante per tornare al passo precedente. I dati immessi in questo passo verranno salvati."},
		
		{TEXT_NEXT_BUTTON, "Avanti >"},
		{TEXT_FDATITLE_NEXT_BUTTON, "Pulsante avanti"},
		{TEXT_FDATEXT_NEXT_BUTTON, "Fare clic su questo pulsante per andare al passo successivo. I dati immessi in questo passo verranno salvati."},
		
		{TEXT_FINISH_BUTTON, "Fine"},
		{TEXT_FDATITLE_FINISH_BUTTON, "Pulsante fine"},
		{TEXT_FDATEXT_FINISH_BUTTON, "Fare clic su questo pulsante per immettere e salvare i dati per la procedura guidata. Inoltre, facendo clic su questo pulsante si chiude la finestra della procedura guidata."},
		
		{TEXT_EXIT_BUTTON, "Annulla"},
		{TEXT_FDATITLE_EXIT_BUTTON, "Pulsante Annulla"},
		{TEXT_FDATEXT_EXIT_BUTTON, "Annulla la procedura guidata: fare clic su questo pulsante per uscire dalla procedura guidata senza immettere o salvare i dati."},
		
		{TEXT_OK_BUTTON, "OK"},
		{TEXT_FDATITLE_OK_BUTTON, "Pulsante OK"},
		{TEXT_FDATEXT_OK_BUTTON, "Fare clic su questo pulsante per andare al passo successivo. I dati immessi in questo passo verranno salvati."},
		
		{TEXT_CANCEL_BUTTON, "Annulla"},
		{TEXT_FDATITLE_CANCEL_BUTTON, "Pulsante Annulla"},
		{TEXT_FDATEXT_CANCEL_BUTTON, "Fare clic su questo pulsante per tornare al passo precedente. I dati immessi in questo passo verranno salvati."},
		
		{TEXT_STEP_BUTTON, "Vai"},
		{TEXT_FDATITLE_STEP_BUTTON, "Pulsante Vai"},
		{TEXT_FDATEXT_STEP_BUTTON, "Fare clic su questo pulsante per andare al passo selezionato nell'elenco a discesa."},

		{TEXT_FDATITLE_STEP_LIST, "Elenco dei passi"},
		{TEXT_FDATEXT_STEP_LIST, "Selezionare i passi dove andare e fare clic sul pulsante Vai."},
		
		{ALT_TAG_IMAGE_COMPLETED_STEP, "Passo completato"},
		{ALT_TAG_IMAGE_CURRENT_STEP, "Passo corrente"},
		{"",""},
	};

}
