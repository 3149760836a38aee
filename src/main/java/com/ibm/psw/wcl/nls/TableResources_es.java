/*
 * Supplies the Spanish text for a data table's status line, paging controls, filter and sort
 * dialogs, help pop-ups and image alternate text, as a java.util.ListResourceBundle. Public String
 * constants hold the lookup keys, and the static two-column contents_ array pairs each key with
 * its Spanish value. getContents hands that array to ListResourceBundle, which reads it on the
 * first lookup and then answers getString and getObject calls by key. Callers name a key through
 * one of the constants. For values with {0}-style slots, callers fill in the arguments themselves
 * before display.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the "_es" language suffix to the base
 * name when a Spanish locale is requested. getBundle creates the instance reflectively, so the
 * class must stay public and keep a public no-argument constructor, which the implicit default
 * constructor provides here. Every key constant is a static final String with a literal
 * initializer, so it is a compile-time constant: other classes that reference one copy the literal
 * into their own class files. Changing a key's value therefore takes effect there only after they
 * are recompiled.
 */
public class TableResources_es extends ListResourceBundle {

	/**
	 * Holds this class's fully qualified name without the "_es" suffix, which is the base name
	 * getBundle expects. With a Spanish locale, getBundle("com.ibm.psw.wcl.nls.TableResources",
	 * new Locale("es")) tries com.ibm.psw.wcl.nls.TableResources_es among its candidates. Passing
	 * the full name of this class instead would make getBundle append suffixes to the wrong base.
	 */
	final static public String BUNDLENAME = "com.ibm.psw.wcl.nls.TableResources";
	
	/**
	 * Status-line keys; each value has one {0} slot and begins with a space. The spaces are part
	 * of the stored value, so trimming them changes the rendered text. For example, formatting "
	 * Total: {0}" with the argument 42 in MessageFormat style yields " Total: 42".
	 */
	final public static String TEXT_STATUS_TOTAL = "TEXT_STATUS_TOTAL";
	final public static String TEXT_STATUS_FILTERED = "TEXT_STATUS_FILTERED";
	final public static String TEXT_STATUS_DISPLAYED = "TEXT_STATUS_DISPLAYED";
	final public static String TEXT_STATUS_SELECTED = "TEXT_STATUS_SELECTED";
	final public static String TEXT_PAGE_COUNT = "TEXT_PAGE_COUNT";
	/**
	 * Both this value and the TEXT_PAGE_ENTRY value end in a colon and a trailing space. The text
	 * that follows them is joined directly after that space.
	 */
	final public static String TEXT_MAX_PAGE_SIZE = "TEXT_MAX_PAGE_SIZE";
	final public static String TEXT_PAGE_ENTRY = "TEXT_PAGE_ENTRY";
	final public static String TEXT_GO_BUTTON = "TEXT_GO_BUTTON";
	final public static String TEXT_REFRESH_BUTTON = "TEXT_REFRESH_BUTTON";
	final public static String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
	final public static String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
	final public static String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
	final public static String TEXT_SELECTION_COLUMN_TITLE = "TEXT_SELECTION_COLUMN_TITLE";
	
	/**
	 * The value of this key is "Filtrar". The help texts under the SHOW_FILTER_ROW,
	 * HIDE_FILTER_ROW, EDIT_FILTER and CLEAR_FILTERS keys quote that same word as a filter's
	 * initial label. If this value changes, those quoted words keep the old text until they are
	 * edited as well.
	 */
	final public static String TEXT_NO_FILTER = "TEXT_NO_FILTER";
	/**
	 * String-filter labels and condition choices. In contents_ these pairs appear in a different
	 * order from these declarations. That is harmless, because ListResourceBundle looks each value
	 * up by key, not by position.
	 */
	final public static String TEXT_STRINGFILTER_TEXT = "TEXT_STRINGFILTER_TEXT";
	final public static String TEXT_STRINGFILTER_CONDITION = "TEXT_STRINGFILTER_CONDITION";
	final public static String TEXT_STRINGFILTER_CONTAINS = "TEXT_STRINGFILTER_CONTAINS";
	final public static String TEXT_STRINGFILTER_NOT_CONTAINED = "TEXT_STRINGFILTER_NOT_CONTAINED";
	final public static String TEXT_STRINGFILTER_STARTSWITH = "TEXT_STRINGFILTER_STARTSWITH";
	final public static String TEXT_STRINGFILTER_ENDSWITH = "TEXT_STRINGFILTER_ENDSWITH";
	final public static String TEXT_STRINGFILTER_MATCHCASE = "TEXT_STRINGFILTER_MATCHCASE";
	final public static String TEXT_STRINGFILTER_MATCHES = "TEXT_STRINGFILTER_MATCHES";
	final public static String TEXT_STRINGFILTER_IS_EMPTY = "TEXT_STRINGFILTER_IS_EMPTY";
	final public static String TEXT_STRINGFILTER_NOT_EMPTY = "TEXT_STRINGFILTER_NOT_EMPTY";
	
	/**
	 * Number-filter labels. STARTNUMBER and ENDNUMBER label the first and second number fields,
	 * "Número" and "Número 2". The remaining keys name the comparison choices, from all numbers
	 * through the inclusive range.
	 */
	final public static String TEXT_NUMBERFILTER_CONDITION = "TEXT_NUMBERFILTER_CONDITION";
	final public static String TEXT_NUMBERFILTER_STARTNUMBER = "TEXT_NUMBERFILTER_STARTNUMBER";
	final public static String TEXT_NUMBERFILTER_ENDNUMBER = "TEXT_NUMBERFILTER_ENDNUMBER";
	final public static String TEXT_NUMBERFILTER_ALL_NUMBERS = "TEXT_NUMBERFILTER_ALL_NUMBERS";
	final public static String TEXT_NUMBERFILTER_LESS_THAN = "TEXT_NUMBERFILTER_LESS_THAN";
	/**
	 * The field name ends in _EQUAL_TO, but its key string ends in _EQUAL. Lookups use the string,
	 * not the field name. A caller that spells out the literal
	 * "TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO" instead of using this constant finds no pair in this
	 * table.
	 */
	final public static String TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_LESS_THAN_EQUAL";
	final public static String TEXT_NUMBERFILTER_GREATER_THAN = "TEXT_NUMBERFILTER_GREATER_THAN";
	final public static String TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO";
	final public static String TEXT_NUMBERFILTER_EQUAL_TO = "TEXT_NUMBERFILTER_EQUAL_TO";
	final public static String TEXT_NUMBERFILTER_NOT_EQUAL_TO = "TEXT_NUMBERFILTER_NOT_EQUAL_TO";
	final public static String TEXT_NUMBERFILTER_BETWEEN = "TEXT_NUMBERFILTER_BETWEEN";
	final public static String TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE = "TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE";
	
	/**
	 * Date-filter labels. STARTDATE/ENDDATE and STARTTIME/ENDTIME label the first and second date
	 * and time fields. BEFORE, AFTER and BETWEEN are worded as "Fechas hasta", "Fechas desde" and
	 * "Fechas entre".
	 */
	final public static String TEXT_DATEFILTER_CONDITION = "TEXT_DATEFILTER_CONDITION";
	final public static String TEXT_DATEFILTER_STARTDATE = "TEXT_DATEFILTER_STARTDATE";
	final public static String TEXT_DATEFILTER_ENDDATE = "TEXT_DATEFILTER_ENDDATE";
	final public static String TEXT_DATEFILTER_STARTTIME = "TEXT_DATEFILTER_STARTTIME";
	final public static String TEXT_DATEFILTER_ENDTIME = "TEXT_DATEFILTER_ENDTIME";
	final public static String TEXT_DATEFILTER_ALL_DATES = "TEXT_DATEFILTER_ALL_DATES";
	final public static String TEXT_DATEFILTER_BEFORE = "TEXT_DATEFILTER_BEFORE";
	final public static String TEXT_DATEFILTER_AFTER = "TEXT_DATEFILTER_AFTER";
	final public static String TEXT_DATEFILTER_BETWEEN = "TEXT_DATEFILTER_BETWEEN";
	

	/**
	 * The five sort-level constants map to zero-based key strings rather than to their own names.
	 * FIRSTSORT is "TEXT_SORTDIALOG_SORT0" and FIFTHSORT is "TEXT_SORTDIALOG_SORT4", so the n-th
	 * level's key ends in the digit n - 1. Only SORT0 through SORT4 have pairs in contents_.
	 */
	final public static String TEXT_SORTDIALOG_FIRSTSORT = "TEXT_SORTDIALOG_SORT0";
	final public static String TEXT_SORTDIALOG_SECONDSORT = "TEXT_SORTDIALOG_SORT1";
	final public static String TEXT_SORTDIALOG_THIRDSORT = "TEXT_SORTDIALOG_SORT2";
	final public static String TEXT_SORTDIALOG_FOURTHSORT = "TEXT_SORTDIALOG_SORT3";
	final public static String TEXT_SORTDIALOG_FIFTHSORT = "TEXT_SORTDIALOG_SORT4";
	/**
	 * Direction labels for the sort dialog. The help text under TEXT_FDATEXT_SORTDIALOG_SORTORDER
	 * names these same words, "Ascendente" and "Descendente".
	 */
	final public static String TEXT_SORTDIALOG_ASCENDING = "TEXT_SORTDIALOG_ASCENDING";
	final public static String TEXT_SORTDIALOG_DESCENDING = "TEXT_SORTDIALOG_DESCENDING";
	final public static String TEXT_BOOLEANFILTER_ITEMS = "TEXT_BOOLEANFILTER_ITEMS";
	final public static String TEXT_BOOLEANFILTER_TRUE = "TEXT_BOOLEANFILTER_TRUE";
	final public static String TEXT_BOOLEANFILTER_FALSE = "TEXT_BOOLEANFILTER_FALSE";
	final public static String TEXT_BOOLEANFILTER_EITHER = "TEXT_BOOLEANFILTER_EITHER";
	final public static String TEXT_BOOLEANFILTER_TRUE_HEADER = "TEXT_BOOLEANFILTER_TRUE_HEADER";
	final public static String TEXT_BOOLEANFILTER_FALSE_HEADER = "TEXT_BOOLEANFILTER_FALSE_HEADER";
	final public static String TEXT_SELECTFILTER_ITEM = "TEXT_SELECTFILTER_ITEM";
	/**
	 * The value of this key is wrapped in "--- " and " ---" inside the string itself. The
	 * surrounding dashes are part of the translation.
	 */
	final public static String TEXT_TABLE_ACTIONS_LABEL = "TEXT_TABLE_ACTIONS_LABEL";
	final public static String TEXT_TABLE_ACTIONS_SELECT_LABEL = "TEXT_TABLE_ACTIONS_SELECT_LABEL";
	final public static String TEXT_STATUSINFOFILTER_ITEMS = "TEXT_STATUSINFOFILTER_ITEMS";
	/**
	 * The two _HIDDEN_LABEL keys hold plain wording without decoration, "Acciones de tabla" and
	 * "Número de página". TEXT_TABLE_ACTIONS_SELECT_LABEL, by contrast, carries the dashed form.
	 */
	final public static String TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL = "TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL";
	final public static String TEXT_PAGE_ENTRY_HIDDEN_LABEL = "TEXT_PAGE_ENTRY_HIDDEN_LABEL";
	final public static String TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED = "TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED";
	final public static String TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS = "TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS";
	final public static String TEXT_QUICKFILTER_ALL = "TEXT_QUICKFILTER_ALL";
	
	/**
	 * From here the keys come in FDATEXT/FDATITLE pairs for one topic each. In contents_, the
	 * FDATITLE key holds a short heading and the matching FDATEXT key holds a sentence-length help
	 * text. Adding a topic means declaring both constants and adding both pairs, so that a lookup
	 * of either key finds a value.
	 */
	final public static String TEXT_FDATEXT_ACTIONS = "TEXT_FDATEXT_ACTIONS";
	final public static String TEXT_FDATITLE_ACTIONS = "TEXT_FDATITLE_ACTIONS";
	final public static String TEXT_FDATEXT_ACTIONS_GO_BUTTON = "TEXT_FDATEXT_ACTIONS_GO_BUTTON";
	final public static String TEXT_FDATITLE_ACTIONS_GO_BUTTON = "TEXT_FDATITLE_ACTIONS_GO_BUTTON";
	final public static String TEXT_FDATEXT_OK_BUTTON = "TEXT_FDATEXT_OK_BUTTON";
	final public static String TEXT_FDATITLE_OK_BUTTON = "TEXT_FDATITLE_OK_BUTTON";
	final public static String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON";
	final public static String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_CANCEL_BUTTON";
	final public static String TEXT_FDATEXT_STRINGFILTER_MATCHCASE = "TEXT_FDATEXT_STRINGFILTER_MATCHCASE";
	final public static String TEXT_FDATITLE_STRINGFILTER_MATCHCASE = "TEXT_FDATITLE_STRINGFILTER_MATCHCASE";
	final public static String TEXT_FDATEXT_STRINGFILTER_TEXT = "TEXT_FDATEXT_STRINGFILTER_TEXT";
	final public static String TEXT_FDATITLE_STRINGFILTER_TEXT = "TEXT_FDATITLE_STRINGFILTER_TEXT";
	final public static String TEXT_FDATEXT_STRINGFILTER_CONDITION = "TEXT_FDATEXT_STRINGFILTER_CONDITION";
	final public static String TEXT_FDATITLE_STRINGFILTER_CONDITION = "TEXT_FDATITLE_STRINGFILTER_CONDITION";
	/**
	 * Help keys for the sort levels, also zero-based, from TEXT_FDATEXT_SORTDIALOG_SORT0 through
	 * ..._SORT4. In contents_, the second through fifth FDATEXT values are word-for-word
	 * identical. Each is still its own key, so one can be reworded without affecting the others.
	 */
	final public static String TEXT_FDATEXT_SORTDIALOG_FIRSTSORT = "TEXT_FDATEXT_SORTDIALOG_SORT0";
	final public static String TEXT_FDATITLE_SORTDIALOG_FIRSTSORT = "TEXT_FDATITLE_SORTDIALOG_SORT0";
	final public static String TEXT_FDATEXT_SORTDIALOG_SECONDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT1";
	final public static String TEXT_FDATITLE_SORTDIALOG_SECONDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT1";
	final public static String TEXT_FDATEXT_SORTDIALOG_THIRDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT2";
	final public static String TEXT_FDATITLE_SORTDIALOG_THIRDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT2";
	final public static String TEXT_FDATEXT_SORTDIALOG_FOURTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT3";
	final public static String TEXT_FDATITLE_SORTDIALOG_FOURTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT3";
	final public static String TEXT_FDATEXT_SORTDIALOG_FIFTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT4";
	final public static String TEXT_FDATITLE_SORTDIALOG_FIFTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT4";
	/**
	 * The help value for sort order names "Ascendente" and "Descendente". Those words match
	 * TEXT_SORTDIALOG_ASCENDING and TEXT_SORTDIALOG_DESCENDING, so a rename there should be
	 * mirrored here.
	 */
	final public static String TEXT_FDATEXT_SORTDIALOG_SORTORDER = "TEXT_FDATEXT_SORTDIALOG_SORTORDER";
	final public static String TEXT_FDATITLE_SORTDIALOG_SORTORDER = "TEXT_FDATITLE_SORTDIALOG_SORTORDER";
	final public static String TEXT_FDATEXT_BOOLEANFILTER_ITEMS = "TEXT_FDATEXT_BOOLEANFILTER_ITEMS";
	final public static String TEXT_FDATITLE_BOOLEANFILTER_ITEMS = "TEXT_FDATITLE_BOOLEANFILTER_ITEMS";
	final public static String TEXT_FDATEXT_SELECTFILTER_ITEM = "TEXT_FDATEXT_SELECTFILTER_ITEM";
	final public static String TEXT_FDATITLE_SELECTFILTER_ITEM = "TEXT_FDATITLE_SELECTFILTER_ITEM";
	/**
	 * In contents_, the end-number, end-date and end-time titles are "Número2", "Fecha2" and
	 * "Hora2", without a space. Their non-help counterparts, such as TEXT_NUMBERFILTER_ENDNUMBER,
	 * hold "Número 2" with a space. The start and end FDATEXT values within each pair are
	 * identical.
	 */
	final public static String TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER = "TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER";
	final public static String TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER = "TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER";
	final public static String TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER = "TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER";
	final public static String TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER = "TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER";
	final public static String TEXT_FDATEXT_NUMBERFILTER_CONDITION = "TEXT_FDATEXT_NUMBERFILTER_CONDITION";
	final public static String TEXT_FDATITLE_NUMBERFILTER_CONDITION = "TEXT_FDATITLE_NUMBERFILTER_CONDITION";
	final public static String TEXT_FDATEXT_DATEFILTER_STARTDATE = "TEXT_FDATEXT_DATEFILTER_STARTDATE";
	final public static String TEXT_FDATITLE_DATEFILTER_STARTDATE = "TEXT_FDATITLE_DATEFILTER_STARTDATE";
	final public static String TEXT_FDATEXT_DATEFILTER_ENDDATE = "TEXT_FDATEXT_DATEFILTER_ENDDATE";
	final public static String TEXT_FDATITLE_DATEFILTER_ENDDATE = "TEXT_FDATITLE_DATEFILTER_ENDDATE";
	final public static String TEXT_FDATEXT_DATEFILTER_STARTTIME = "TEXT_FDATEXT_DATEFILTER_STARTTIME";
	final public static String TEXT_FDATITLE_DATEFILTER_STARTTIME = "TEXT_FDATITLE_DATEFILTER_STARTTIME";
	final public static String TEXT_FDATEXT_DATEFILTER_ENDTIME = "TEXT_FDATEXT_DATEFILTER_ENDTIME";
	final public static String TEXT_FDATITLE_DATEFILTER_ENDTIME = "TEXT_FDATITLE_DATEFILTER_ENDTIME";
	final public static String TEXT_FDATEXT_DATEFILTER_CONDITION = "TEXT_FDATEXT_DATEFILTER_CONDITION";
	final public static String TEXT_FDATITLE_DATEFILTER_CONDITION = "TEXT_FDATITLE_DATEFILTER_CONDITION";
	/**
	 * Paging help. The PAGE_ENTRY help text tells the reader to press "Ir", which is also the
	 * value of TEXT_GO_BUTTON. The PAGE_GO_BUTTON title is "Botón Ir", the same as
	 * TEXT_FDATITLE_ACTIONS_GO_BUTTON.
	 */
	final public static String TEXT_FDATEXT_PREVIOUS = "TEXT_FDATEXT_PREVIOUS";
	final public static String TEXT_FDATITLE_PREVIOUS = "TEXT_FDATITLE_PREVIOUS";
	final public static String TEXT_FDATEXT_PAGE_ENTRY = "TEXT_FDATEXT_PAGE_ENTRY";
	final public static String TEXT_FDATITLE_PAGE_ENTRY = "TEXT_FDATITLE_PAGE_ENTRY";
	final public static String TEXT_FDATEXT_PAGE_GO_BUTTON = "TEXT_FDATEXT_PAGE_GO_BUTTON";
	final public static String TEXT_FDATITLE_PAGE_GO_BUTTON = "TEXT_FDATITLE_PAGE_GO_BUTTON";
	final public static String TEXT_FDATEXT_NEXT = "TEXT_FDATEXT_NEXT";
	final public static String TEXT_FDATITLE_NEXT = "TEXT_FDATITLE_NEXT";
	/**
	 * Help for the two selection styles. The single-selection text says only one item can be
	 * chosen, and the multiple-selection text says more than one box can be checked.
	 */
	final public static String TEXT_FDATEXT_SINGLE_SELECTION = "TEXT_FDATEXT_SINGLE_SELECTION";
	final public static String TEXT_FDATITLE_SINGLE_SELECTION = "TEXT_FDATITLE_SINGLE_SELECTION";
	final public static String TEXT_FDATEXT_MULTIPLE_SELECTION = "TEXT_FDATEXT_MULTIPLE_SELECTION";
	final public static String TEXT_FDATITLE_MULTIPLE_SELECTION = "TEXT_FDATITLE_MULTIPLE_SELECTION";
	final public static String TEXT_FDATEXT_SELECT_ALL = "TEXT_FDATEXT_SELECT_ALL";
	final public static String TEXT_FDATITLE_SELECT_ALL = "TEXT_FDATITLE_SELECT_ALL";
	final public static String TEXT_FDATEXT_DESELECT_ALL = "TEXT_FDATEXT_DESELECT_ALL";
	final public static String TEXT_FDATITLE_DESELECT_ALL = "TEXT_FDATITLE_DESELECT_ALL";
	/**
	 * The show and hide filter-row help values differ only in their first sentence, "añadir"
	 * versus "eliminar". Both end with the same sentence quoting "Filtrar", with escaped double
	 * quotes inside the Java literal.
	 */
	final public static String TEXT_FDATEXT_SHOW_FILTER_ROW = "TEXT_FDATEXT_SHOW_FILTER_ROW";
	final public static String TEXT_FDATITLE_SHOW_FILTER_ROW = "TEXT_FDATITLE_SHOW_FILTER_ROW";
	final public static String TEXT_FDATEXT_HIDE_FILTER_ROW = "TEXT_FDATEXT_HIDE_FILTER_ROW";
	final public static String TEXT_FDATITLE_HIDE_FILTER_ROW = "TEXT_FDATITLE_HIDE_FILTER_ROW";	
	/**
	 * In contents_, the APPLY_FILTER values describe an inactive filter that a click would
	 * activate. The UNAPPLY_FILTER values describe an active filter that a click would deactivate.
	 * ALT_TAG_IMAGE_APPLY_FILTER and ALT_TAG_IMAGE_UNAPPLY_FILTER follow the same pairing, so the
	 * help text and the alternate text for one icon stay consistent only if both are kept in step.
	 */
	final public static String TEXT_FDATEXT_EDIT_FILTER = "TEXT_FDATEXT_EDIT_FILTER";
	final public static String TEXT_FDATITLE_EDIT_FILTER = "TEXT_FDATITLE_EDIT_FILTER";
	final public static String TEXT_FDATEXT_APPLY_FILTER = "TEXT_FDATEXT_APPLY_FILTER";
	final public static String TEXT_FDATITLE_APPLY_FILTER = "TEXT_FDATITLE_APPLY_FILTER";
	final public static String TEXT_FDATEXT_UNAPPLY_FILTER = "TEXT_FDATEXT_UNAPPLY_FILTER";
	final public static String TEXT_FDATITLE_UNAPPLY_FILTER = "TEXT_FDATITLE_UNAPPLY_FILTER";
	/**
	 * The recycle-filter help says the column's data was updated and the filter must be applied
	 * again. The clear-filters help says every filter returns to its initial "Filtrar" state.
	 */
	final public static String TEXT_FDATEXT_RECYCLE_FILTER = "TEXT_FDATEXT_RECYCLE_FILTER";
	final public static String TEXT_FDATITLE_RECYCLE_FILTER = "TEXT_FDATITLE_RECYCLE_FILTER";
	final public static String TEXT_FDATEXT_CLEAR_FILTERS = "TEXT_FDATEXT_CLEAR_FILTERS";
	final public static String TEXT_FDATITLE_CLEAR_FILTERS = "TEXT_FDATITLE_CLEAR_FILTERS";	
	final public static String TEXT_FDATEXT_CLEAR_SORTS = "TEXT_FDATEXT_CLEAR_SORTS";
	final public static String TEXT_FDATITLE_CLEAR_SORTS = "TEXT_FDATITLE_CLEAR_SORTS";
	final public static String TEXT_FDATEXT_EDIT_SORT = "TEXT_FDATEXT_EDIT_SORT";
	final public static String TEXT_FDATITLE_EDIT_SORT = "TEXT_FDATITLE_EDIT_SORT";
	/**
	 * The collapse help states that the column headers and any sort or filter information rows
	 * stay visible. The expand help only says the contents are shown.
	 */
	final public static String TEXT_FDATEXT_COLLAPSE_TABLE = "TEXT_FDATEXT_COLLAPSE_TABLE";
	final public static String TEXT_FDATITLE_COLLAPSE_TABLE = "TEXT_FDATITLE_COLLAPSE_TABLE";
	final public static String TEXT_FDATEXT_EXPAND_TABLE = "TEXT_FDATEXT_EXPAND_TABLE";
	final public static String TEXT_FDATITLE_EXPAND_TABLE = "TEXT_FDATITLE_EXPAND_TABLE";	
	/**
	 * Within these declarations the FDATITLE constant comes before its FDATEXT twin, the reverse
	 * of the earlier groups. Declaration order has no effect on lookup.
	 */
	final public static String TEXT_FDATITLE_SHOW_ACTION_BAR = "TEXT_FDATITLE_SHOW_ACTION_BAR";	
	final public static String TEXT_FDATEXT_SHOW_ACTION_BAR = "TEXT_FDATEXT_SHOW_ACTION_BAR";	
	final public static String TEXT_FDATITLE_HIDE_ACTION_BAR = "TEXT_FDATITLE_HIDE_ACTION_BAR";	
	final public static String TEXT_FDATEXT_HIDE_ACTION_BAR = "TEXT_FDATEXT_HIDE_ACTION_BAR";	
	final public static String TEXT_FDATITLE_CLOSE_ACTION_BAR = "TEXT_FDATITLE_CLOSE_ACTION_BAR";	
	final public static String TEXT_FDATEXT_CLOSE_ACTION_BAR = "TEXT_FDATEXT_CLOSE_ACTION_BAR";	
	/**
	 * The help values for the three sort states describe a click cycle. A click on ascending sorts
	 * descending, a click on descending sorts ascending, and a click on not sorted sorts
	 * ascending. ALT_TAG_IMAGE_SORT_ASCENDING, _DESCENDING and _NOT_SORTED state the same
	 * transitions.
	 */
	final public static String TEXT_FDATITLE_ASCENDING_SORT = "TEXT_FDATITLE_ASCENDING_SORT";	
	final public static String TEXT_FDATEXT_ASCENDING_SORT = "TEXT_FDATEXT_ASCENDING_SORT";	
	final public static String TEXT_FDATITLE_DESCENDING_SORT = "TEXT_FDATITLE_DESCENDING_SORT";	
	final public static String TEXT_FDATEXT_DESCENDING_SORT = "TEXT_FDATEXT_DESCENDING_SORT";	
	final public static String TEXT_FDATITLE_NOT_SORTED = "TEXT_FDATITLE_NOT_SORTED";	
	final public static String TEXT_FDATEXT_NOT_SORTED  = "TEXT_FDATEXT_NOT_SORTED";	
	final public static String TEXT_FDATITLE_CONFIGURE_COLUMNS = "TEXT_FDATITLE_CONFIGURE_COLUMNS";	
	final public static String TEXT_FDATEXT_CONFIGURE_COLUMNS = "TEXT_FDATEXT_CONFIGURE_COLUMNS";	
	
	/**
	 * Alternate-text keys for images, each holding a short phrase. Several share their wording
	 * with an FDATITLE value; for example, both ALT_TAG_IMAGE_PREVIOUS and TEXT_FDATITLE_PREVIOUS
	 * hold "Página anterior". They remain separate keys, so one can change without the other.
	 */
	final public static String ALT_TAG_IMAGE_PREVIOUS = "ALT_TAG_IMAGE_PREVIOUS";
	final public static String ALT_TAG_IMAGE_NEXT = "ALT_TAG_IMAGE_NEXT";
	/**
	 * RADIO_ON and SELECT_ON both hold "Seleccionado", and RADIO_OFF and SELECT_OFF both hold "No
	 * seleccionado". These match the BOOLEANFILTER header values.
	 */
	final public static String ALT_TAG_IMAGE_RADIO_ON = "ALT_TAG_IMAGE_RADIO_ON";
	final public static String ALT_TAG_IMAGE_RADIO_OFF = "ALT_TAG_IMAGE_RADIO_OFF";
	final public static String ALT_TAG_IMAGE_SELECT_ON = "ALT_TAG_IMAGE_SELECT_ON";
	final public static String ALT_TAG_IMAGE_SELECT_OFF = "ALT_TAG_IMAGE_SELECT_OFF";
	/**
	 * The boolean image texts are the plain words "Falso" and "Verdadero". They do not reuse the
	 * selected or not-selected wording of the boolean filter.
	 */
	final public static String ALT_TAG_IMAGE_BOOLEAN_FALSE = "ALT_TAG_IMAGE_BOOLEAN_FALSE";
	final public static String ALT_TAG_IMAGE_BOOLEAN_TRUE = "ALT_TAG_IMAGE_BOOLEAN_TRUE";	
	final public static String ALT_TAG_IMAGE_SELECT_ALL = "ALT_TAG_IMAGE_SELECT_ALL";
	final public static String ALT_TAG_IMAGE_DESELECT_ALL = "ALT_TAG_IMAGE_DESELECT_ALL";
	final public static String ALT_TAG_IMAGE_SHOW_FILTER_ROW = "ALT_TAG_IMAGE_SHOW_FILTER_ROW";
	final public static String ALT_TAG_IMAGE_HIDE_FILTER_ROW = "ALT_TAG_IMAGE_HIDE_FILTER_ROW";	
	final public static String ALT_TAG_IMAGE_APPLY_FILTER = "ALT_TAG_IMAGE_APPLY_FILTER";
	final public static String ALT_TAG_IMAGE_UNAPPLY_FILTER = "ALT_TAG_IMAGE_UNAPPLY_FILTER";
	final public static String ALT_TAG_IMAGE_RECYCLE_FILTER = "ALT_TAG_IMAGE_RECYCLE_FILTER";
	final public static String ALT_TAG_IMAGE_CLEAR_FILTERS = "ALT_TAG_IMAGE_CLEAR_FILTERS";
	final public static String ALT_TAG_IMAGE_CLEAR_SORTS = "ALT_TAG_IMAGE_CLEAR_SORTS";		
	final public static String ALT_TAG_IMAGE_EDIT_SORT = "ALT_TAG_IMAGE_EDIT_SORT";
	/**
	 * These three values join a state and an instruction with " - ". For example, the ascending
	 * text reads as the current order followed by the click that switches to descending.
	 */
	final public static String ALT_TAG_IMAGE_SORT_ASCENDING = "ALT_TAG_IMAGE_SORT_ASCENDING";
	final public static String ALT_TAG_IMAGE_SORT_DESCENDING = "ALT_TAG_IMAGE_SORT_DESCENDING";
	final public static String ALT_TAG_IMAGE_NOT_SORTED = "ALT_TAG_IMAGE_NOT_SORTED";
	final public static String ALT_TAG_IMAGE_COLLAPSE_TABLE = "ALT_TAG_IMAGE_COLLAPSE_TABLE";	
	final public static String ALT_TAG_IMAGE_EXPAND_TABLE = "ALT_TAG_IMAGE_EXPAND_TABLE";
	final public static String ALT_TAG_IMAGE_SHOW_ACTIONBAR = "ALT_TAG_IMAGE_SHOW_ACTIONBAR";
	final public static String ALT_TAG_IMAGE_HIDE_ACTIONBAR = "ALT_TAG_IMAGE_HIDE_ACTIONBAR";	
	final public static String ALT_TAG_IMAGE_CLOSE_ACTIONBAR = "ALT_TAG_IMAGE_CLOSE_ACTIONBAR";
	final public static String ALT_TAG_IMAGE_CONFIGURE_COLUMNS = "ALT_TAG_IMAGE_CONFIGURE_COLUMNS";	
	/**
	 * Export and error image texts. The error value reads "Error al recopilar datos".
	 */
	final public static String ALT_TAG_IMAGE_EXPORT_DATA = "ALT_TAG_IMAGE_EXPORT_DATA";
	final public static String ALT_TAG_IMAGE_ERROR = "ALT_TAG_IMAGE_ERROR";
	
	/**
	 * Returns the shared static table itself rather than a copy. ListResourceBundle calls this
	 * method when it first needs a value and builds its key-to-value lookup from the rows. Later
	 * getString calls are answered from that lookup rather than by rescanning the array.
	 */
	public Object[][] getContents(){
		return contents_;
	}

	static private final Object[][] contents_ =
	{
		{TEXT_STATUS_TOTAL, " Total: {0}"},
		{TEXT_STATUS_FILTERED, " Filtrado: {0}"},
		{TEXT_STATUS_DISPLAYED, " Visualizado: {0}"},
		{TEXT_STATUS_SELECTED, " Seleccionado: {0}"},
		{TEXT_PAGE_COUNT, "P\u00e1gina {0} de {1}"},
		{TEXT_MAX_PAGE_SIZE, "Tama\u00f1o de p\u00e1gina m\u00e1ximo: "},
		{TEXT_PAGE_ENTRY, "Ir a la p\u00e1gina: "},
		{TEXT_GO_BUTTON, "Ir"},
		{TEXT_REFRESH_BUTTON, "Renovar"},	
		{TEXT_ACTIONS_GO_BUTTON, "Ir"},		
		{TEXT_OK_BUTTON, "OK"},		
	    {TEXT_CANCEL_BUTTON,    "Cancelar"},	
		{TEXT_SELECTION_COLUMN_TITLE, "Seleccionar"},

		{TEXT_NO_FILTER, "Filtrar"},
	    {TEXT_STRINGFILTER_CONTAINS, "Contiene"},
		{TEXT_STRINGFILTER_NOT_CONTAINED, "No contiene"},
		{TEXT_STRINGFILTER_STARTSWITH, "Empieza por"},
		{TEXT_STRINGFILTER_ENDSWITH, "Finaliza en"},
		{TEXT_STRINGFILTER_MATCHCASE, "Coincidir may\u00fasculas y min\u00fasculas"},
		{TEXT_STRINGFILTER_MATCHES, "Coincide"},
		{TEXT_STRINGFILTER_IS_EMPTY, "Est\u00e1 vac\u00edo"},
		{TEXT_STRINGFILTER_NOT_EMPTY, "No est\u00e1 vac\u00edo"},
		{TEXT_STRINGFILTER_TEXT, "Texto"},
		{TEXT_STRINGFILTER_CONDITION, "Condici\u00f3n"},
		{TEXT_SORTDIALOG_FIRSTSORT, "Primera clasificaci\u00f3n"},
		{TEXT_SORTDIALOG_SECONDSORT, "Segunda clasificaci\u00f3n"},
		{TEXT_SORTDIALOG_THIRDSORT, "Tercera clasificaci\u00f3n"},
		{TEXT_SORTDIALOG_FOURTHSORT, "Cuarta clasificaci\u00f3n"},
		{TEXT_SORTDIALOG_FIFTHSORT, "Quinta clasificaci\u00f3n"},
		{TEXT_SORTDIALOG_ASCENDING, "Ascendente"},
		{TEXT_SORTDIALOG_DESCENDING, "Descendente"},
		{TEXT_BOOLEANFILTER_ITEMS, "Elementos"},
		{TEXT_BOOLEANFILTER_TRUE, "Elementos seleccionados"},
		{TEXT_BOOLEANFILTER_FALSE, "Elementos no seleccionados"},
		{TEXT_BOOLEANFILTER_EITHER, "Todos los elementos"},
		{TEXT_BOOLEANFILTER_TRUE_HEADER, "Seleccionado"},
		{TEXT_BOOLEANFILTER_FALSE_HEADER, "No seleccionado"},
		
		{TEXT_NUMBERFILTER_CONDITION, "Condici\u00f3n"},
		{TEXT_NUMBERFILTER_STARTNUMBER, "N\u00famero"},
		{TEXT_NUMBERFILTER_ENDNUMBER, "N\u00famero 2"},
		{TEXT_NUMBERFILTER_ALL_NUMBERS, "Todos los n\u00fameros"},
		{TEXT_NUMBERFILTER_LESS_THAN, "N\u00fameros menores que"},
		{TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO, "N\u00fameros menores que o iguales a"},
		{TEXT_NUMBERFILTER_GREATER_THAN, "N\u00fameros mayores que"},
		{TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO, "N\u00fameros mayores que o iguales a"},
		{TEXT_NUMBERFILTER_EQUAL_TO, "N\u00fameros iguales a"},
		{TEXT_NUMBERFILTER_NOT_EQUAL_TO, "N\u00fameros diferentes de"},
		{TEXT_NUMBERFILTER_BETWEEN, "N\u00fameros entre"},
		{TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE, "N\u00fameros entre e incluyendo"},
		
		{TEXT_DATEFILTER_CONDITION, "Condici\u00f3n"},
		{TEXT_DATEFILTER_STARTDATE, "Fecha"},
		{TEXT_DATEFILTER_ENDDATE, "Fecha 2"},
		{TEXT_DATEFILTER_STARTTIME, "Hora"},
		{TEXT_DATEFILTER_ENDTIME, "Hora 2"},
		{TEXT_DATEFILTER_ALL_DATES, "Todas las fechas"},
		{TEXT_DATEFILTER_BEFORE, "Fechas hasta"},
		{TEXT_DATEFILTER_AFTER, "Fechas desde"},
		{TEXT_DATEFILTER_BETWEEN, "Fechas entre"},
		
		{TEXT_SELECTFILTER_ITEM, "Elemento"},
		
		{TEXT_TABLE_ACTIONS_LABEL, "--- Acciones de tabla ---"},
		{TEXT_TABLE_ACTIONS_SELECT_LABEL, "--- Seleccionar acci\u00f3n ---"},	
		{TEXT_STATUSINFOFILTER_ITEMS, "Elementos"},		
	    {TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL, "Acciones de tabla"},	
	    {TEXT_PAGE_ENTRY_HIDDEN_LABEL, "N\u00famero de p\u00e1gina"},
		{TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED, "Cambiar todo lo seleccionado"},
		{TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS, "Restaurar valores por omisi\u00f3n"},
		{TEXT_QUICKFILTER_ALL, "Todos"},
		    

		{TEXT_FDATITLE_ACTIONS, "Lista de acciones"},
		{TEXT_FDATEXT_ACTIONS, "Se trata de una lista de acciones. Tras seleccionar una acci\u00f3n, pulse el bot\u00f3n Ir."},

		{TEXT_FDATITLE_ACTIONS_GO_BUTTON, "Bot\u00f3n Ir"},
		{TEXT_FDATEXT_ACTIONS_GO_BUTTON, "Pulse este bot\u00f3n para ejecutar la acci\u00f3n seleccionada en la lista desplegable."},

		{TEXT_FDATITLE_OK_BUTTON, "Bot\u00f3n OK"},
		{TEXT_FDATEXT_OK_BUTTON, "Pulse este bot\u00f3n para entrar y guardar los datos y cerrar la ventana."},

		{TEXT_FDATITLE_CANCEL_BUTTON, "Bot\u00f3n Cancelar"},
		{TEXT_FDATEXT_CANCEL_BUTTON, "Pulse este bot\u00f3n para salir de la ventana sin entrar ni guardar datos."},

		{TEXT_FDATITLE_STRINGFILTER_MATCHCASE, "Coincidir may\u00fasculas y min\u00fasculas"},
		{TEXT_FDATEXT_STRINGFILTER_MATCHCASE, "Marque este recuadro para distinguir entre los caracteres en may\u00fasculas y min\u00fasculas."},

		{TEXT_FDATITLE_STRINGFILTER_TEXT, "Texto"},
		{TEXT_FDATEXT_STRINGFILTER_TEXT, "Escriba el texto, los n\u00fameros u otros caracteres que desee utilizar para filtrar el contenido de la columna de tabla."},

		{TEXT_FDATITLE_STRINGFILTER_CONDITION, "Condici\u00f3n"},
		{TEXT_FDATEXT_STRINGFILTER_CONDITION, "Puede filtrar el contenido de la columna de tabla bas\u00e1ndose en si los datos contienen, no contienen, empiezan por o finalizan por el texto, los n\u00fameros u otros caracteres que ha especificado en el campo anterior. Por ejemplo, puede elegir mostrar s\u00f3lo los apellidos que empiecen por la letra a."},

		{TEXT_FDATITLE_SORTDIALOG_FIRSTSORT, "Primera clasificaci\u00f3n"},
		{TEXT_FDATEXT_SORTDIALOG_FIRSTSORT, "Seleccione la primera columna por la que se debe clasificar."},

		{TEXT_FDATITLE_SORTDIALOG_SECONDSORT, "Segunda clasificaci\u00f3n"},
		{TEXT_FDATEXT_SORTDIALOG_SECONDSORT, "Utilice este recuadro para clasificar por m\u00e1s de una columna. Despu\u00e9s de que la lista se clasifique por la columna del recuadro Primera clasificaci\u00f3n, la lista se clasifica por las columnas adicionales por orden."},

		{TEXT_FDATITLE_SORTDIALOG_THIRDSORT, "Tercera clasificaci\u00f3n"},
		{TEXT_FDATEXT_SORTDIALOG_THIRDSORT, "Utilice este recuadro para clasificar por m\u00e1s de una columna. Despu\u00e9s de que la lista se clasifique por la columna del recuadro Primera clasificaci\u00f3n, la lista se clasifica por las columnas adicionales por orden."},

		{TEXT_FDATITLE_SORTDIALOG_FOURTHSORT, "Cuarta clasificaci\u00f3n"},
		{TEXT_FDATEXT_SORTDIALOG_FOURTHSORT, "Utilice este recuadro para clasificar por m\u00e1s de una columna. Despu\u00e9s de que la lista se clasifique por la columna del recuadro Primera clasificaci\u00f3n, la lista se clasifica por las columnas adicionales por orden."},

		{TEXT_FDATITLE_SORTDIALOG_FIFTHSORT, "Quinta clasificaci\u00f3n"},
		{TEXT_FDATEXT_SORTDIALOG_FIFTHSORT, "Utilice este recuadro para clasificar por m\u00e1s de una columna. Despu\u00e9s de que la lista se clasifique por la columna del recuadro Primera clasificaci\u00f3n, la lista se clasifica por las columnas adicionales por orden."},

		{TEXT_FDATITLE_SORTDIALOG_SORTORDER, "Orden de clasificaci\u00f3n"},
		{TEXT_FDATEXT_SORTDIALOG_SORTORDER, "Seleccione el orden el que desea que se realice la clasificaci\u00f3n. Ascendente o Descendente."},

		{TEXT_FDATITLE_BOOLEANFILTER_ITEMS, "Elementos"},
		{TEXT_FDATEXT_BOOLEANFILTER_ITEMS, "Filtre el contenido de esta columna eligiendo mostrar los elementos seleccionados o los no seleccionados. Tambi\u00e9n puede elegir todos los elementos, pero esta opci\u00f3n no filtra ning\u00fan dato de la tabla."},

		{TEXT_FDATITLE_SELECTFILTER_ITEM, "Elemento"},
		{TEXT_FDATEXT_SELECTFILTER_ITEM, "Filtre el contenido de esta columna eligiendo mostrar uno de los elementos de la lista desplegable."},

		{TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER, "N\u00famero"},
		{TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER, "Escriba el n\u00famero que desea utilizar para filtrar el contenido de la columna de tabla."},

		{TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER, "N\u00famero2"},
		{TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER, "Escriba el n\u00famero que desea utilizar para filtrar el contenido de la columna de tabla."},

		{TEXT_FDATITLE_NUMBERFILTER_CONDITION, "Condici\u00f3n"},
		{TEXT_FDATEXT_NUMBERFILTER_CONDITION, "Puede filtrar el contenido de la columna de tabla bas\u00e1ndose en si desea ver todos los n\u00fameros o s\u00f3lo los que son menores que, mayores que, iguales a, diferentes de o entre el valor o valores especificados.  Por ejemplo, puede elegir mostrar s\u00f3lo los n\u00fameros entre el 1 y el 5."},

		{TEXT_FDATITLE_DATEFILTER_STARTDATE, "Fecha"},
		{TEXT_FDATEXT_DATEFILTER_STARTDATE, "Escriba la fecha que desea utilizar para filtrar el contenido de la columna de tabla.  Pulse el icono de calendario para obtener ayuda."},

		{TEXT_FDATITLE_DATEFILTER_ENDDATE, "Fecha2"},
		{TEXT_FDATEXT_DATEFILTER_ENDDATE, "Escriba la fecha que desea utilizar para filtrar el contenido de la columna de tabla.  Pulse el icono de calendario para obtener ayuda."},

		{TEXT_FDATITLE_DATEFILTER_STARTTIME, "Hora"},
		{TEXT_FDATEXT_DATEFILTER_STARTTIME, "Escriba la hora que desea utilizar para filtrar el contenido de la columna de tabla.  Pulse el icono de reloj para obtener ayuda."},

		{TEXT_FDATITLE_DATEFILTER_ENDTIME, "Hora2"},
		{TEXT_FDATEXT_DATEFILTER_ENDTIME, "Escriba la hora que desea utilizar para filtrar el contenido de la columna de tabla.  Pulse el icono de reloj para obtener ayuda."},

		{TEXT_FDATITLE_DATEFILTER_CONDITION, "Condici\u00f3n"},
		{TEXT_FDATEXT_DATEFILTER_CONDITION, "Puede filtrar el contenido de la columna de tabla bas\u00e1ndose en todas las fechas, o s\u00f3lo aquellas hasta una fecha determinada, aquellas desde una fecha determinada o aquellas entre dos fechas especificadas.  Por ejemplo, puede elegir mostrar s\u00f3lo los datos recibidos entre el 1 de julio y el 3 de julio."},

		{TEXT_FDATITLE_PREVIOUS, "P\u00e1gina anterior"},
		{TEXT_FDATEXT_PREVIOUS, "Pulse este icono para visualizar el contenido de la tabla para el conjunto de elementos anterior que se visualizan en la tabla."},

		{TEXT_FDATITLE_PAGE_ENTRY, "P\u00e1gina"},
		{TEXT_FDATEXT_PAGE_ENTRY, "Si desea ir a una p\u00e1gina espec\u00edfica de datos de tabla, escriba el n\u00famero de la p\u00e1gina en este campo. Tras escribir el n\u00famero de p\u00e1gina, pulse Ir."},

		{TEXT_FDATITLE_PAGE_GO_BUTTON, "Bot\u00f3n Ir"},
		{TEXT_FDATEXT_PAGE_GO_BUTTON, "Pulse este bot\u00f3n para ir a la p\u00e1gina espec\u00edfica de datos de tabla que ha entrado en el campo anterior."},

		{TEXT_FDATITLE_NEXT, "P\u00e1gina siguiente"},
		{TEXT_FDATEXT_NEXT, "Pulse este icono para visualizar el contenido de tabla para el siguiente conjunto de elementos que se visualizan en la tabla."},

		{TEXT_FDATITLE_SINGLE_SELECTION, "Bot\u00f3n de selecci\u00f3n para una sola selecci\u00f3n"},
		{TEXT_FDATEXT_SINGLE_SELECTION, "Pulse un bot\u00f3n de selecci\u00f3n para seleccionar un elemento.  Puede seleccionar s\u00f3lo un elemento."},

		{TEXT_FDATITLE_MULTIPLE_SELECTION, "Recuadro de selecci\u00f3n para varias selecciones"},
		{TEXT_FDATEXT_MULTIPLE_SELECTION, "Pulse un recuadro de selecci\u00f3n para seleccionar un elemento. Puede seleccionar m\u00e1s de un recuadro de selecci\u00f3n."},

		{TEXT_FDATITLE_SELECT_ALL, "Seleccionar todo"},
		{TEXT_FDATEXT_SELECT_ALL, "Pulse este icono para seleccionar todos los elementos de la tabla."},

		{TEXT_FDATITLE_DESELECT_ALL, "Anular selecci\u00f3n de todo"},
		{TEXT_FDATEXT_DESELECT_ALL, "Pulse este icono para deseleccionar todos los elementos seleccionados de la tabla."},

	    {TEXT_FDATITLE_SHOW_FILTER_ROW, "Mostrar fila de filtro"},
	    {TEXT_FDATEXT_SHOW_FILTER_ROW, "Pulse este icono para a\u00f1adir una fila de tabla que permita filtrar el contenido de la tabla. Los filtros aparecen bajo sus cabeceras de columna respectivas. Tal como indica el enlace \"Filtrar\", estos filtros est\u00e1n en blanco inicialmente."},

	    {TEXT_FDATITLE_HIDE_FILTER_ROW, "Ocultar fila de filtro"},
	    {TEXT_FDATEXT_HIDE_FILTER_ROW, "Pulse este icono para eliminar una fila de tabla que permite filtrar el contenido de la tabla. Los filtros aparecen bajo sus cabeceras de columna respectivas. Tal como indica el enlace \"Filtrar\", estos filtros est\u00e1n en blanco inicialmente."},

	    {TEXT_FDATITLE_EDIT_FILTER, "Editar contenido de filtro"},
	    {TEXT_FDATEXT_EDIT_FILTER, "Los filtros que est\u00e1n establecidos para cada columna se muestran bajo las cabeceras de columna. Estos filtros est\u00e1n establecidos inicialmente en \"Filtrar\". Pulse en el filtro para definir el contenido del filtro para una columna espec\u00edfica."},

	    {TEXT_FDATITLE_APPLY_FILTER, "Filtrar"},
	    {TEXT_FDATEXT_APPLY_FILTER, "Este icono indica que un filtro est\u00e1 inactivo, lo que significa que est\u00e1 definido, pero que no se aplica en este momento. Para activar el filtro, pulse este icono."},

	    {TEXT_FDATITLE_UNAPPLY_FILTER, "Filtro activado"},
	    {TEXT_FDATEXT_UNAPPLY_FILTER, "Este icono indica que un filtro est\u00e1 activo. Un filtro es una vista determinada de elementos de una lista. Para desactivar el filtro, pulse este icono."},

	    {TEXT_FDATITLE_RECYCLE_FILTER, "Reciclar filtro"},
	    {TEXT_FDATEXT_RECYCLE_FILTER, "Los datos de esta columna se han actualizado y se deben reciclar mediante el filtro. Pulse este icono para volver a aplicar el filtro al contenido de esta columna de la tabla."},

	    {TEXT_FDATITLE_CLEAR_FILTERS, "Borrar todos los filtros"},
	    {TEXT_FDATEXT_CLEAR_FILTERS, "Pulse este icono para suprimir el contenido de todos los filtros. Despu\u00e9s todos los filtros vuelven a su estado inicial de \"Filtrar\"."},	

	    {TEXT_FDATITLE_CLEAR_SORTS, "Borrar todas las clasificaciones"},
	    {TEXT_FDATEXT_CLEAR_SORTS, "Pulse este icono para borrar la clasificaci\u00f3n para todas las columnas de la tabla."},

	    {TEXT_FDATITLE_EDIT_SORT, "Editar clasificaci\u00f3n"},
	    {TEXT_FDATEXT_EDIT_SORT, "Pulse este icono para editar los criterios de clasificaci\u00f3n de las columnas de la tabla."},
		
	    {TEXT_FDATITLE_COLLAPSE_TABLE, "Contraer tabla"},
	    {TEXT_FDATEXT_COLLAPSE_TABLE, "Pulse este icono para ocultar el contenido de la tabla. Las cabeceras de columna de la tabla, junto con cualquier fila de tabla que visualice informaci\u00f3n de clasificaci\u00f3n y filtro, permanecen visibles."},

	    {TEXT_FDATITLE_EXPAND_TABLE, "Expandir tabla"},
	    {TEXT_FDATEXT_EXPAND_TABLE, "Pulse este icono para mostrar el contenido de la tabla."},
		    
		{TEXT_FDATITLE_SHOW_ACTION_BAR, "Habilitar barra de acciones en l\u00ednea"},
		{TEXT_FDATEXT_SHOW_ACTION_BAR, "Pulse este icono para habilitar la barra de acciones en l\u00ednea de la tabla."},

		{TEXT_FDATITLE_HIDE_ACTION_BAR, "Inhabilitar barra de acciones en l\u00ednea"},
		{TEXT_FDATEXT_HIDE_ACTION_BAR, "Pulse este icono para inhabilitar la barra de acciones en l\u00ednea de la tabla."},	
		
		{TEXT_FDATITLE_ASCENDING_SORT, "Columna clasificada en orden ascendente"},
		{TEXT_FDATEXT_ASCENDING_SORT, "Este icono indica que esta columna est\u00e1 clasificada en orden ascendente. Para clasificar en orden descendente, pulse este icono."},		
		
		{TEXT_FDATITLE_DESCENDING_SORT, "Columna clasificada en orden descendente"},
		{TEXT_FDATEXT_DESCENDING_SORT, "Este icono indica que esta columna se clasifica en orden descendente. Para clasificar por orden ascendente, pulse este icono."},	

		{TEXT_FDATITLE_NOT_SORTED, "Columna no clasificada"},
		{TEXT_FDATEXT_NOT_SORTED, "Este icono indica que esta columna no est\u00e1 clasificada. Para clasificar por orden ascendente, pulse este icono."},	
		
		{TEXT_FDATITLE_CONFIGURE_COLUMNS, "Configurar columnas"},
		{TEXT_FDATEXT_CONFIGURE_COLUMNS, "Pulse este icono para configurar las columnas de la tabla."},			
		
	    {ALT_TAG_IMAGE_PREVIOUS, "P\u00e1gina anterior"},	
	    {ALT_TAG_IMAGE_NEXT, "P\u00e1gina siguiente"},	
	    {ALT_TAG_IMAGE_RADIO_ON, "Seleccionado"},	
	    {ALT_TAG_IMAGE_RADIO_OFF, "No seleccionado"},	
	    {ALT_TAG_IMAGE_SELECT_ON, "Seleccionado"},	
	    {ALT_TAG_IMAGE_SELECT_OFF, "No seleccionado"},			
	    {ALT_TAG_IMAGE_BOOLEAN_FALSE, "Falso"},	
	    {ALT_TAG_IMAGE_BOOLEAN_TRUE, "Verdadero"},

	    {ALT_TAG_IMAGE_SELECT_ALL, "Seleccionar todo"},	
	    {ALT_TAG_IMAGE_DESELECT_ALL, "Anular selecci\u00f3n de todo"},
	    {ALT_TAG_IMAGE_SHOW_FILTER_ROW, "Mostrar fila de filtro"},	
	    {ALT_TAG_IMAGE_HIDE_FILTER_ROW, "Ocultar fila de filtro"},	
	    {ALT_TAG_IMAGE_APPLY_FILTER, "El filtro est\u00e1 inactivo"},	
	    {ALT_TAG_IMAGE_UNAPPLY_FILTER, "El filtro est\u00e1 activo"},	
	    {ALT_TAG_IMAGE_RECYCLE_FILTER, "El filtro se debe reciclar"},	
	    {ALT_TAG_IMAGE_CLEAR_FILTERS, "Borrar todos los filtros"},		
	    {ALT_TAG_IMAGE_CLEAR_SORTS, "Borrar todas las clasificaciones"},		
	    {ALT_TAG_IMAGE_EDIT_SORT, "Editar clasificaci\u00f3n"},
	    {ALT_TAG_IMAGE_SORT_ASCENDING, "Orden de clasificaci\u00f3n ascendente - Pulse para clasificar por orden descendente"},
	    {ALT_TAG_IMAGE_SORT_DESCENDING, "Orden de clasificaci\u00f3n descendente - Pulse para clasificar por orden ascendente"},
	    {ALT_TAG_IMAGE_NOT_SORTED, "No clasificada - Pulse para clasificar por orden ascendente"},
	    {ALT_TAG_IMAGE_COLLAPSE_TABLE, "Contraer tabla"},	
	    {ALT_TAG_IMAGE_EXPAND_TABLE, "Expandir tabla"},	
		{ALT_TAG_IMAGE_SHOW_ACTIONBAR, "Habilitar barra de acciones en l\u00ednea"},
		{ALT_TAG_IMAGE_HIDE_ACTIONBAR, "Inhabilitar barra de acciones en l\u00ednea"},	
		{ALT_TAG_IMAGE_CLOSE_ACTIONBAR, "Cerrar barra de acciones en l\u00ednea"},	
		{ALT_TAG_IMAGE_CONFIGURE_COLUMNS, "Configurar columnas"},	
		{ALT_TAG_IMAGE_EXPORT_DATA, "Exportar datos"},			
		{ALT_TAG_IMAGE_ERROR, "Error al recopilar datos"},	
	    {"", ""}
	};
}
