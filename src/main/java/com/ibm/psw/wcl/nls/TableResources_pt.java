/*
 * Supplies the Portuguese strings of a table component through Java's ResourceBundle mechanism.
 * The public String constants are the lookup keys that callers pass to getString. getContents
 * returns the static contents_ array of {key, value} rows, and ListResourceBundle reads that array
 * on the first lookup and answers later calls from it. A lookup succeeds only when a constant's
 * value, not its field name, matches a key literal in the array. Patterns with {0}-style slots are
 * stored unformatted, and the caller fills them in.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, only getContents has to be written; getKeys and
 * handleGetObject come from the base class and work from the returned array.
 * ResourceBundle.getBundle reaches this class by adding the _pt suffix to the base name in
 * BUNDLENAME when the requested locale's language is Portuguese.
 */
public class TableResources_pt extends ListResourceBundle
{
/**
 * This constructor must stay public and take no arguments, because ResourceBundle.getBundle
 * creates bundle classes reflectively through a public no-argument constructor.
 */
public TableResources_pt() {
	// The superclass constructor does not read the rows. contents_ is read lazily when the first
	// key is requested, so a malformed row shows up at the first lookup, not at construction.
	super();
}

/**
 * @return java.lang.Object[][]
 */
@Override
public Object[][] getContents() {
	// Returns the shared static array itself on every call, not a copy. ListResourceBundle copies
	// the rows into its own map once, so a key written twice would keep only one of its values. A
	// row whose key or value is null makes that load throw NullPointerException.
	return contents_;
}

/**
 * Base name without a locale suffix, meant for ResourceBundle.getBundle; the runtime builds
 * candidate class names such as this one by adding language and country suffixes to it. As a
 * compile-time constant it is copied into every class that reads it, so changing it also requires
 * recompiling those callers.
 */
public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.TableResources";

/**
 * Each constant from here on holds the exact key string that getString must receive. These four
 * status keys map to patterns with one {0} slot for a row count, and each pattern begins with a
 * space that the bundle returns untouched. For example, formatting the total pattern with
 * java.text.MessageFormat and the argument 42 gives " Total: 42".
 */
public static final String TEXT_STATUS_TOTAL = "TEXT_STATUS_TOTAL";
public static final String TEXT_STATUS_FILTERED = "TEXT_STATUS_FILTERED";
public static final String TEXT_STATUS_DISPLAYED = "TEXT_STATUS_DISPLAYED";
public static final String TEXT_STATUS_SELECTED = "TEXT_STATUS_SELECTED";
/**
 * TEXT_PAGE_COUNT is the only pattern in the bundle with two slots: {0} takes the current page and
 * {1} the last page, so the arguments must be passed in that order. With MessageFormat and the
 * arguments 3 and 7, 3 fills the first slot and 7 the second.
 */
public static final String TEXT_PAGE_COUNT = "TEXT_PAGE_COUNT";
/**
 * The text ends with a colon and a space because another control is rendered right after it. Keep
 * the trailing space when rewording, or the label and the control will run together.
 */
public static final String TEXT_MAX_PAGE_SIZE = "TEXT_MAX_PAGE_SIZE";
/**
 * This text also ends with a trailing space before its input box. The screen-reader wording for
 * that box is stored under a separate key, TEXT_PAGE_ENTRY_HIDDEN_LABEL, so the visible and hidden
 * texts can differ.
 */
public static final String TEXT_PAGE_ENTRY = "TEXT_PAGE_ENTRY";
/**
 * TEXT_GO_BUTTON and TEXT_ACTIONS_GO_BUTTON hold the same text, but each is looked up by its own
 * key. Editing one row leaves the other button's label unchanged.
 */
public static final String TEXT_GO_BUTTON = "TEXT_GO_BUTTON";
public static final String TEXT_REFRESH_BUTTON = "TEXT_REFRESH_BUTTON";
public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
/**
 * The OK and Cancel labels are single shared keys, so one edit changes every reader of them. The
 * longer help strings for these buttons are stored separately under the TEXT_FDATITLE_ and
 * TEXT_FDATEXT_ OK and Cancel keys.
 */
public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
public static final String TEXT_SELECTION_COLUMN_TITLE = "TEXT_SELECTION_COLUMN_TITLE";
/**
 * This key's value is the word that four long help texts quote in escaped double quotes: the
 * show-filter-row, hide-filter-row, edit-filter and clear-filters TEXT_FDATEXT_ rows. If this
 * label changes without edits to those four rows, the help keeps quoting the old word.
 */
public static final String TEXT_NO_FILTER = "TEXT_NO_FILTER";
/**
 * The string-filter keys are declared here in a different order from their rows in contents_,
 * where the text and condition rows come last. The order in either place has no effect, since
 * ListResourceBundle finds values by key, not by position.
 */
public static final String TEXT_STRINGFILTER_TEXT = "TEXT_STRINGFILTER_TEXT";
/**
 * The string, number and date filters each have their own condition key, even though the three
 * rows carry the same text, so each row can be reworded on its own.
 */
public static final String TEXT_STRINGFILTER_CONDITION = "TEXT_STRINGFILTER_CONDITION";
/**
 * The eight keys from here through TEXT_STRINGFILTER_NOT_EMPTY each have a row of plain text with
 * no placeholder.
 */
public static final String TEXT_STRINGFILTER_CONTAINS = "TEXT_STRINGFILTER_CONTAINS";
public static final String TEXT_STRINGFILTER_NOT_CONTAINED = "TEXT_STRINGFILTER_NOT_CONTAINED";
public static final String TEXT_STRINGFILTER_STARTSWITH = "TEXT_STRINGFILTER_STARTSWITH";
public static final String TEXT_STRINGFILTER_ENDSWITH = "TEXT_STRINGFILTER_ENDSWITH";
/**
 * This row holds the same text as TEXT_FDATITLE_STRINGFILTER_MATCHCASE, but the two are separate
 * rows and have to be edited separately.
 */
public static final String TEXT_STRINGFILTER_MATCHCASE = "TEXT_STRINGFILTER_MATCHCASE";
public static final String TEXT_STRINGFILTER_MATCHES = "TEXT_STRINGFILTER_MATCHES";
public static final String TEXT_STRINGFILTER_IS_EMPTY = "TEXT_STRINGFILTER_IS_EMPTY";
public static final String TEXT_STRINGFILTER_NOT_EMPTY = "TEXT_STRINGFILTER_NOT_EMPTY";
/**
 * These number-filter field keys hold short labels. The matching help sentences are under the
 * TEXT_FDATEXT_NUMBERFILTER_ keys further down.
 */
public static final String TEXT_NUMBERFILTER_CONDITION = "TEXT_NUMBERFILTER_CONDITION";
public static final String TEXT_NUMBERFILTER_STARTNUMBER = "TEXT_NUMBERFILTER_STARTNUMBER";
public static final String TEXT_NUMBERFILTER_ENDNUMBER = "TEXT_NUMBERFILTER_ENDNUMBER";
/**
 * From ALL_NUMBERS through BETWEEN_INCLUSIVE there are nine comparison keys, each with its own row
 * in contents_.
 */
public static final String TEXT_NUMBERFILTER_ALL_NUMBERS = "TEXT_NUMBERFILTER_ALL_NUMBERS";
public static final String TEXT_NUMBERFILTER_LESS_THAN = "TEXT_NUMBERFILTER_LESS_THAN";
/**
 * The field name ends in _EQUAL_TO, but the key value ends in _EQUAL, and the contents_ row uses
 * the value. So getString(TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO) looks up
 * "TEXT_NUMBERFILTER_LESS_THAN_EQUAL" and finds its row, while the literal
 * "TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO" has no row in this bundle.
 */
public static final String TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_LESS_THAN_EQUAL";
public static final String TEXT_NUMBERFILTER_GREATER_THAN = "TEXT_NUMBERFILTER_GREATER_THAN";
/**
 * Unlike the less-than-or-equal key, this value keeps the _TO ending, so the two keys do not
 * mirror each other. Code that derived one key by editing the other's text would miss the row.
 */
public static final String TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO";
public static final String TEXT_NUMBERFILTER_EQUAL_TO = "TEXT_NUMBERFILTER_EQUAL_TO";
public static final String TEXT_NUMBERFILTER_NOT_EQUAL_TO = "TEXT_NUMBERFILTER_NOT_EQUAL_TO";
/**
 * BETWEEN and BETWEEN_INCLUSIVE are distinct keys with distinct rows, so the inclusive and
 * exclusive range wordings stay separate.
 */
public static final String TEXT_NUMBERFILTER_BETWEEN = "TEXT_NUMBERFILTER_BETWEEN";
public static final String TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE = "TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE";
/**
 * There are five date-filter field keys: a condition, start and end dates, and start and end
 * times. Their help sentences are under the TEXT_FDATEXT_DATEFILTER_ keys.
 */
public static final String TEXT_DATEFILTER_CONDITION = "TEXT_DATEFILTER_CONDITION";
public static final String TEXT_DATEFILTER_STARTDATE = "TEXT_DATEFILTER_STARTDATE";
public static final String TEXT_DATEFILTER_ENDDATE = "TEXT_DATEFILTER_ENDDATE";
public static final String TEXT_DATEFILTER_STARTTIME = "TEXT_DATEFILTER_STARTTIME";
public static final String TEXT_DATEFILTER_ENDTIME = "TEXT_DATEFILTER_ENDTIME";
/**
 * There are four date comparison keys: all dates, before, after and between. Unlike the number
 * filter, there is no separate inclusive variant.
 */
public static final String TEXT_DATEFILTER_ALL_DATES = "TEXT_DATEFILTER_ALL_DATES";
public static final String TEXT_DATEFILTER_BEFORE = "TEXT_DATEFILTER_BEFORE";
public static final String TEXT_DATEFILTER_AFTER = "TEXT_DATEFILTER_AFTER";
public static final String TEXT_DATEFILTER_BETWEEN = "TEXT_DATEFILTER_BETWEEN";
/**
 * The sort-dialog field names use ordinal words, but the key values end in the digits 0 to 4, and
 * the rows use the values. The digit is the zero-based sort position: TEXT_SORTDIALOG_THIRDSORT is
 * stored under "TEXT_SORTDIALOG_SORT2". Keys exist only for positions 0 through 4.
 */
public static final String TEXT_SORTDIALOG_FIRSTSORT = "TEXT_SORTDIALOG_SORT0";
public static final String TEXT_SORTDIALOG_SECONDSORT = "TEXT_SORTDIALOG_SORT1";
public static final String TEXT_SORTDIALOG_THIRDSORT = "TEXT_SORTDIALOG_SORT2";
public static final String TEXT_SORTDIALOG_FOURTHSORT = "TEXT_SORTDIALOG_SORT3";
public static final String TEXT_SORTDIALOG_FIFTHSORT = "TEXT_SORTDIALOG_SORT4";
/**
 * The help text for choosing between these two direction labels is stored under
 * TEXT_FDATEXT_SORTDIALOG_SORTORDER.
 */
public static final String TEXT_SORTDIALOG_ASCENDING = "TEXT_SORTDIALOG_ASCENDING";
public static final String TEXT_SORTDIALOG_DESCENDING = "TEXT_SORTDIALOG_DESCENDING";
/**
 * In the boolean-filter keys, ITEMS labels the control and TRUE, FALSE and EITHER label three
 * choices. The two _HEADER keys below hold shorter wording for true and false.
 */
public static final String TEXT_BOOLEANFILTER_ITEMS = "TEXT_BOOLEANFILTER_ITEMS";
public static final String TEXT_BOOLEANFILTER_TRUE = "TEXT_BOOLEANFILTER_TRUE";
public static final String TEXT_BOOLEANFILTER_FALSE = "TEXT_BOOLEANFILTER_FALSE";
public static final String TEXT_BOOLEANFILTER_EITHER = "TEXT_BOOLEANFILTER_EITHER";
public static final String TEXT_BOOLEANFILTER_TRUE_HEADER = "TEXT_BOOLEANFILTER_TRUE_HEADER";
public static final String TEXT_BOOLEANFILTER_FALSE_HEADER = "TEXT_BOOLEANFILTER_FALSE_HEADER";
public static final String TEXT_SELECTFILTER_ITEM = "TEXT_SELECTFILTER_ITEM";
/**
 * Both action-list labels have their surrounding dashes stored in the row text, so the dashes come
 * back from getString as part of the value.
 */
public static final String TEXT_TABLE_ACTIONS_LABEL = "TEXT_TABLE_ACTIONS_LABEL";
public static final String TEXT_TABLE_ACTIONS_SELECT_LABEL = "TEXT_TABLE_ACTIONS_SELECT_LABEL";
/**
 * This key holds the same text as TEXT_BOOLEANFILTER_ITEMS, but under its own key, so one label
 * can change without touching the other.
 */
public static final String TEXT_STATUSINFOFILTER_ITEMS = "TEXT_STATUSINFOFILTER_ITEMS";
/**
 * The two _HIDDEN_LABEL keys hold screen-reader wording. The action-list one has no dashes, unlike
 * the visible action labels.
 */
public static final String TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL = "TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL";
public static final String TEXT_PAGE_ENTRY_HIDDEN_LABEL = "TEXT_PAGE_ENTRY_HIDDEN_LABEL";
public static final String TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED = "TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED";
public static final String TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS = "TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS";
public static final String TEXT_QUICKFILTER_ALL = "TEXT_QUICKFILTER_ALL";
/**
 * From here the TEXT_FDATEXT_ and TEXT_FDATITLE_ keys come in pairs for one control: the TITLE row
 * holds a short heading and the TEXT row a longer help sentence. These fields list TEXT before
 * TITLE while contents_ lists TITLE first, and from the action-bar keys on the field order flips;
 * none of this affects lookup.
 */
public static final String TEXT_FDATEXT_ACTIONS = "TEXT_FDATEXT_ACTIONS";
public static final String TEXT_FDATITLE_ACTIONS = "TEXT_FDATITLE_ACTIONS";
/**
 * Long help strings in contents_ are split into several literals joined with +. All the parts are
 * literals, so the compiler joins them into one constant string. When editing, keep the space at
 * the end of each piece, or the words will run together. The actions help names the Go button by
 * the same word stored for TEXT_ACTIONS_GO_BUTTON.
 */
public static final String TEXT_FDATEXT_ACTIONS_GO_BUTTON = "TEXT_FDATEXT_ACTIONS_GO_BUTTON";
public static final String TEXT_FDATITLE_ACTIONS_GO_BUTTON = "TEXT_FDATITLE_ACTIONS_GO_BUTTON";
public static final String TEXT_FDATEXT_OK_BUTTON = "TEXT_FDATEXT_OK_BUTTON";
public static final String TEXT_FDATITLE_OK_BUTTON = "TEXT_FDATITLE_OK_BUTTON";
public static final String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON";
public static final String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_CANCEL_BUTTON";
public static final String TEXT_FDATEXT_STRINGFILTER_MATCHCASE = "TEXT_FDATEXT_STRINGFILTER_MATCHCASE";
public static final String TEXT_FDATITLE_STRINGFILTER_MATCHCASE = "TEXT_FDATITLE_STRINGFILTER_MATCHCASE";
public static final String TEXT_FDATEXT_STRINGFILTER_TEXT = "TEXT_FDATEXT_STRINGFILTER_TEXT";
public static final String TEXT_FDATITLE_STRINGFILTER_TEXT = "TEXT_FDATITLE_STRINGFILTER_TEXT";
public static final String TEXT_FDATEXT_STRINGFILTER_CONDITION = "TEXT_FDATEXT_STRINGFILTER_CONDITION";
public static final String TEXT_FDATITLE_STRINGFILTER_CONDITION = "TEXT_FDATITLE_STRINGFILTER_CONDITION";
/**
 * The TEXT_FDA sort keys follow the same digit scheme as the plain sort keys: FIRSTSORT maps to a
 * value ending in SORT0 and FIFTHSORT to SORT4. The help sentences for SORT1 through SORT4 are the
 * same text four times, and only their titles differ, so a wording change has to be made in all
 * four rows.
 */
public static final String TEXT_FDATEXT_SORTDIALOG_FIRSTSORT = "TEXT_FDATEXT_SORTDIALOG_SORT0";
public static final String TEXT_FDATITLE_SORTDIALOG_FIRSTSORT = "TEXT_FDATITLE_SORTDIALOG_SORT0";
public static final String TEXT_FDATEXT_SORTDIALOG_SECONDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT1";
public static final String TEXT_FDATITLE_SORTDIALOG_SECONDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT1";
public static final String TEXT_FDATEXT_SORTDIALOG_THIRDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT2";
public static final String TEXT_FDATITLE_SORTDIALOG_THIRDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT2";
public static final String TEXT_FDATEXT_SORTDIALOG_FOURTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT3";
public static final String TEXT_FDATITLE_SORTDIALOG_FOURTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT3";
public static final String TEXT_FDATEXT_SORTDIALOG_FIFTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT4";
public static final String TEXT_FDATITLE_SORTDIALOG_FIFTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT4";
/**
 * This help pair covers the sort-direction choice. Its key has no digit, and there is no plain
 * TEXT_SORTDIALOG_SORTORDER key beside it.
 */
public static final String TEXT_FDATEXT_SORTDIALOG_SORTORDER = "TEXT_FDATEXT_SORTDIALOG_SORTORDER";
public static final String TEXT_FDATITLE_SORTDIALOG_SORTORDER = "TEXT_FDATITLE_SORTDIALOG_SORTORDER";
/**
 * These TITLE values equal the plain TEXT_BOOLEANFILTER_ITEMS and TEXT_SELECTFILTER_ITEM rows, but
 * each row is stored and edited separately.
 */
public static final String TEXT_FDATEXT_BOOLEANFILTER_ITEMS = "TEXT_FDATEXT_BOOLEANFILTER_ITEMS";
public static final String TEXT_FDATITLE_BOOLEANFILTER_ITEMS = "TEXT_FDATITLE_BOOLEANFILTER_ITEMS";
public static final String TEXT_FDATEXT_SELECTFILTER_ITEM = "TEXT_FDATEXT_SELECTFILTER_ITEM";
public static final String TEXT_FDATITLE_SELECTFILTER_ITEM = "TEXT_FDATITLE_SELECTFILTER_ITEM";
/**
 * The start-number and end-number help pairs share one help sentence, and only their titles
 * differ.
 */
public static final String TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER = "TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER";
public static final String TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER = "TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER";
public static final String TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER = "TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER";
public static final String TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER = "TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER";
/**
 * The number-condition help text contains literal digits as an example range, not {n} slots, so a
 * formatter leaves them as written.
 */
public static final String TEXT_FDATEXT_NUMBERFILTER_CONDITION = "TEXT_FDATEXT_NUMBERFILTER_CONDITION";
public static final String TEXT_FDATITLE_NUMBERFILTER_CONDITION = "TEXT_FDATITLE_NUMBERFILTER_CONDITION";
/**
 * The start and end dates share one help sentence, and the start and end times share another. The
 * date-condition help, like the number one, contains literal day numbers rather than placeholders.
 */
public static final String TEXT_FDATEXT_DATEFILTER_STARTDATE = "TEXT_FDATEXT_DATEFILTER_STARTDATE";
public static final String TEXT_FDATITLE_DATEFILTER_STARTDATE = "TEXT_FDATITLE_DATEFILTER_STARTDATE";
public static final String TEXT_FDATEXT_DATEFILTER_ENDDATE = "TEXT_FDATEXT_DATEFILTER_ENDDATE";
public static final String TEXT_FDATITLE_DATEFILTER_ENDDATE = "TEXT_FDATITLE_DATEFILTER_ENDDATE";
public static final String TEXT_FDATEXT_DATEFILTER_STARTTIME = "TEXT_FDATEXT_DATEFILTER_STARTTIME";
public static final String TEXT_FDATITLE_DATEFILTER_STARTTIME = "TEXT_FDATITLE_DATEFILTER_STARTTIME";
public static final String TEXT_FDATEXT_DATEFILTER_ENDTIME = "TEXT_FDATEXT_DATEFILTER_ENDTIME";
public static final String TEXT_FDATITLE_DATEFILTER_ENDTIME = "TEXT_FDATITLE_DATEFILTER_ENDTIME";
public static final String TEXT_FDATEXT_DATEFILTER_CONDITION = "TEXT_FDATEXT_DATEFILTER_CONDITION";
public static final String TEXT_FDATITLE_DATEFILTER_CONDITION = "TEXT_FDATITLE_DATEFILTER_CONDITION";
/**
 * These paging help pairs cover the previous and next icons, the page-number field and its Go
 * button. The page-entry help names the button with the same word stored for TEXT_GO_BUTTON, so
 * that row should follow any change to it.
 */
public static final String TEXT_FDATEXT_PREVIOUS = "TEXT_FDATEXT_PREVIOUS";
public static final String TEXT_FDATITLE_PREVIOUS = "TEXT_FDATITLE_PREVIOUS";
public static final String TEXT_FDATEXT_PAGE_ENTRY = "TEXT_FDATEXT_PAGE_ENTRY";
public static final String TEXT_FDATITLE_PAGE_ENTRY = "TEXT_FDATITLE_PAGE_ENTRY";
public static final String TEXT_FDATEXT_PAGE_GO_BUTTON = "TEXT_FDATEXT_PAGE_GO_BUTTON";
public static final String TEXT_FDATITLE_PAGE_GO_BUTTON = "TEXT_FDATITLE_PAGE_GO_BUTTON";
public static final String TEXT_FDATEXT_NEXT = "TEXT_FDATEXT_NEXT";
public static final String TEXT_FDATITLE_NEXT = "TEXT_FDATITLE_NEXT";
public static final String TEXT_FDATEXT_SINGLE_SELECTION = "TEXT_FDATEXT_SINGLE_SELECTION";
public static final String TEXT_FDATITLE_SINGLE_SELECTION = "TEXT_FDATITLE_SINGLE_SELECTION";
public static final String TEXT_FDATEXT_MULTIPLE_SELECTION = "TEXT_FDATEXT_MULTIPLE_SELECTION";
public static final String TEXT_FDATITLE_MULTIPLE_SELECTION = "TEXT_FDATITLE_MULTIPLE_SELECTION";
/**
 * The select-all and deselect-all TITLE values equal the ALT_TAG_IMAGE_SELECT_ALL and
 * ALT_TAG_IMAGE_DESELECT_ALL rows. The text is duplicated, not shared, so both places need the
 * same edit.
 */
public static final String TEXT_FDATEXT_SELECT_ALL = "TEXT_FDATEXT_SELECT_ALL";
public static final String TEXT_FDATITLE_SELECT_ALL = "TEXT_FDATITLE_SELECT_ALL";
public static final String TEXT_FDATEXT_DESELECT_ALL = "TEXT_FDATEXT_DESELECT_ALL";
public static final String TEXT_FDATITLE_DESELECT_ALL = "TEXT_FDATITLE_DESELECT_ALL";
/**
 * The show-filter-row and hide-filter-row help sentences differ only in their first sentence, and
 * both quote the TEXT_NO_FILTER word.
 */
public static final String TEXT_FDATEXT_SHOW_FILTER_ROW = "TEXT_FDATEXT_SHOW_FILTER_ROW";
public static final String TEXT_FDATITLE_SHOW_FILTER_ROW = "TEXT_FDATITLE_SHOW_FILTER_ROW";
public static final String TEXT_FDATEXT_HIDE_FILTER_ROW = "TEXT_FDATEXT_HIDE_FILTER_ROW";
public static final String TEXT_FDATITLE_HIDE_FILTER_ROW = "TEXT_FDATITLE_HIDE_FILTER_ROW";
public static final String TEXT_FDATEXT_EDIT_FILTER = "TEXT_FDATEXT_EDIT_FILTER";
public static final String TEXT_FDATITLE_EDIT_FILTER = "TEXT_FDATITLE_EDIT_FILTER";
/**
 * The TITLE values for APPLY and UNAPPLY use different wording from the ALT_TAG_IMAGE_APPLY_FILTER
 * and ALT_TAG_IMAGE_UNAPPLY_FILTER rows, so changing one set does not keep the other in step.
 */
public static final String TEXT_FDATEXT_APPLY_FILTER = "TEXT_FDATEXT_APPLY_FILTER";
public static final String TEXT_FDATITLE_APPLY_FILTER = "TEXT_FDATITLE_APPLY_FILTER";
public static final String TEXT_FDATEXT_UNAPPLY_FILTER = "TEXT_FDATEXT_UNAPPLY_FILTER";
public static final String TEXT_FDATITLE_UNAPPLY_FILTER = "TEXT_FDATITLE_UNAPPLY_FILTER";
public static final String TEXT_FDATEXT_RECYCLE_FILTER = "TEXT_FDATEXT_RECYCLE_FILTER";
public static final String TEXT_FDATITLE_RECYCLE_FILTER = "TEXT_FDATITLE_RECYCLE_FILTER";
/**
 * The TITLE values for clearing filters, clearing sorts and editing the sort equal their
 * ALT_TAG_IMAGE_ rows word for word, but they remain separate entries.
 */
public static final String TEXT_FDATEXT_CLEAR_FILTERS = "TEXT_FDATEXT_CLEAR_FILTERS";
public static final String TEXT_FDATITLE_CLEAR_FILTERS = "TEXT_FDATITLE_CLEAR_FILTERS";
public static final String TEXT_FDATEXT_CLEAR_SORTS = "TEXT_FDATEXT_CLEAR_SORTS";
public static final String TEXT_FDATITLE_CLEAR_SORTS = "TEXT_FDATITLE_CLEAR_SORTS";
public static final String TEXT_FDATEXT_EDIT_SORT = "TEXT_FDATEXT_EDIT_SORT";
public static final String TEXT_FDATITLE_EDIT_SORT = "TEXT_FDATITLE_EDIT_SORT";
/**
 * The collapse and expand TITLE values equal ALT_TAG_IMAGE_COLLAPSE_TABLE and
 * ALT_TAG_IMAGE_EXPAND_TABLE, and each is stored in its own row.
 */
public static final String TEXT_FDATEXT_COLLAPSE_TABLE = "TEXT_FDATEXT_COLLAPSE_TABLE";
public static final String TEXT_FDATITLE_COLLAPSE_TABLE = "TEXT_FDATITLE_COLLAPSE_TABLE";
public static final String TEXT_FDATEXT_EXPAND_TABLE = "TEXT_FDATEXT_EXPAND_TABLE";
public static final String TEXT_FDATITLE_EXPAND_TABLE = "TEXT_FDATITLE_EXPAND_TABLE";
/**
 * The show-action-bar and hide-action-bar TITLE values equal the ALT_TAG_IMAGE_SHOW_ACTIONBAR and
 * ALT_TAG_IMAGE_HIDE_ACTIONBAR rows.
 */
public static final String TEXT_FDATITLE_SHOW_ACTION_BAR = "TEXT_FDATITLE_SHOW_ACTION_BAR";
public static final String TEXT_FDATEXT_SHOW_ACTION_BAR = "TEXT_FDATEXT_SHOW_ACTION_BAR";
public static final String TEXT_FDATITLE_HIDE_ACTION_BAR = "TEXT_FDATITLE_HIDE_ACTION_BAR";
public static final String TEXT_FDATEXT_HIDE_ACTION_BAR = "TEXT_FDATEXT_HIDE_ACTION_BAR";
public static final String TEXT_FDATITLE_CLOSE_ACTION_BAR = "TEXT_FDATITLE_CLOSE_ACTION_BAR";
public static final String TEXT_FDATEXT_CLOSE_ACTION_BAR = "TEXT_FDATEXT_CLOSE_ACTION_BAR";
/**
 * These three help pairs cover ascending, descending and unsorted columns. Their image alt rows,
 * ALT_TAG_IMAGE_SORT_ASCENDING, _SORT_DESCENDING and _NOT_SORTED, are worded separately.
 */
public static final String TEXT_FDATITLE_ASCENDING_SORT = "TEXT_FDATITLE_ASCENDING_SORT";
public static final String TEXT_FDATEXT_ASCENDING_SORT = "TEXT_FDATEXT_ASCENDING_SORT";
public static final String TEXT_FDATITLE_DESCENDING_SORT = "TEXT_FDATITLE_DESCENDING_SORT";
public static final String TEXT_FDATEXT_DESCENDING_SORT = "TEXT_FDATEXT_DESCENDING_SORT";
public static final String TEXT_FDATITLE_NOT_SORTED = "TEXT_FDATITLE_NOT_SORTED";
public static final String TEXT_FDATEXT_NOT_SORTED = "TEXT_FDATEXT_NOT_SORTED";
/**
 * The TITLE value equals the ALT_TAG_IMAGE_CONFIGURE_COLUMNS row, and the two are kept as separate
 * entries.
 */
public static final String TEXT_FDATITLE_CONFIGURE_COLUMNS = "TEXT_FDATITLE_CONFIGURE_COLUMNS";
public static final String TEXT_FDATEXT_CONFIGURE_COLUMNS = "TEXT_FDATEXT_CONFIGURE_COLUMNS";
/**
 * The ALT_TAG_ keys hold the alternative text for images. Previous and next repeat the words of
 * the TEXT_FDATITLE_PREVIOUS and TEXT_FDATITLE_NEXT rows in separate entries.
 */
public static final String ALT_TAG_IMAGE_PREVIOUS = "ALT_TAG_IMAGE_PREVIOUS";
public static final String ALT_TAG_IMAGE_NEXT = "ALT_TAG_IMAGE_NEXT";
/**
 * The radio and checkbox images share the same two texts for on and off, so both styles read alike
 * to a screen reader, though they are four separate rows.
 */
public static final String ALT_TAG_IMAGE_RADIO_ON = "ALT_TAG_IMAGE_RADIO_ON";
public static final String ALT_TAG_IMAGE_RADIO_OFF = "ALT_TAG_IMAGE_RADIO_OFF";
public static final String ALT_TAG_IMAGE_SELECT_ON = "ALT_TAG_IMAGE_SELECT_ON";
public static final String ALT_TAG_IMAGE_SELECT_OFF = "ALT_TAG_IMAGE_SELECT_OFF";
/**
 * The alt text for the boolean cell images uses different words from the TEXT_BOOLEANFILTER_
 * labels for true and false. Editing one does not change the other.
 */
public static final String ALT_TAG_IMAGE_BOOLEAN_FALSE = "ALT_TAG_IMAGE_BOOLEAN_FALSE";
public static final String ALT_TAG_IMAGE_BOOLEAN_TRUE = "ALT_TAG_IMAGE_BOOLEAN_TRUE";
public static final String ALT_TAG_IMAGE_SELECT_ALL = "ALT_TAG_IMAGE_SELECT_ALL";
public static final String ALT_TAG_IMAGE_DESELECT_ALL = "ALT_TAG_IMAGE_DESELECT_ALL";
public static final String ALT_TAG_IMAGE_SHOW_FILTER_ROW = "ALT_TAG_IMAGE_SHOW_FILTER_ROW";
public static final String ALT_TAG_IMAGE_HIDE_FILTER_ROW = "ALT_TAG_IMAGE_HIDE_FILTER_ROW";
public static final String ALT_TAG_IMAGE_APPLY_FILTER = "ALT_TAG_IMAGE_APPLY_FILTER";
public static final String ALT_TAG_IMAGE_UNAPPLY_FILTER = "ALT_TAG_IMAGE_UNAPPLY_FILTER";
public static final String ALT_TAG_IMAGE_RECYCLE_FILTER = "ALT_TAG_IMAGE_RECYCLE_FILTER";
public static final String ALT_TAG_IMAGE_CLEAR_FILTERS = "ALT_TAG_IMAGE_CLEAR_FILTERS";
public static final String ALT_TAG_IMAGE_CLEAR_SORTS = "ALT_TAG_IMAGE_CLEAR_SORTS";
public static final String ALT_TAG_IMAGE_EDIT_SORT = "ALT_TAG_IMAGE_EDIT_SORT";
/**
 * Each of these three values is written as two literals joined with +. The compiler folds them
 * into one constant string, so the row holds a single value.
 */
public static final String ALT_TAG_IMAGE_SORT_ASCENDING = "ALT_TAG_IMAGE_SORT_ASCENDING";
public static final String ALT_TAG_IMAGE_SORT_DESCENDING = "ALT_TAG_IMAGE_SORT_DESCENDING";
public static final String ALT_TAG_IMAGE_NOT_SORTED = "ALT_TAG_IMAGE_NOT_SORTED";
public static final String ALT_TAG_IMAGE_COLLAPSE_TABLE = "ALT_TAG_IMAGE_COLLAPSE_TABLE";
public static final String ALT_TAG_IMAGE_EXPAND_TABLE = "ALT_TAG_IMAGE_EXPAND_TABLE";
/**
 * These field names spell ACTIONBAR as one word, while the help keys above use ACTION_BAR. Lookups
 * must use each exact spelling.
 */
public static final String ALT_TAG_IMAGE_SHOW_ACTIONBAR = "ALT_TAG_IMAGE_SHOW_ACTIONBAR";
public static final String ALT_TAG_IMAGE_HIDE_ACTIONBAR = "ALT_TAG_IMAGE_HIDE_ACTIONBAR";
public static final String ALT_TAG_IMAGE_CLOSE_ACTIONBAR = "ALT_TAG_IMAGE_CLOSE_ACTIONBAR";
public static final String ALT_TAG_IMAGE_CONFIGURE_COLUMNS = "ALT_TAG_IMAGE_CONFIGURE_COLUMNS";
/**
 * The export-data and error alt texts have no TEXT_FDATITLE_/TEXT_FDATEXT_ help pair. They are
 * plain labels only.
 */
public static final String ALT_TAG_IMAGE_EXPORT_DATA = "ALT_TAG_IMAGE_EXPORT_DATA";
public static final String ALT_TAG_IMAGE_ERROR = "ALT_TAG_IMAGE_ERROR";


private static final Object[][] contents_ = {

 	//-------------------------------START  Text for the Table Status Bar-------------------------------
	{"TEXT_STATUS_TOTAL"    ," Total: {0}"},							// {0}: total number of rows in table	
	{"TEXT_STATUS_FILTERED" ," Filtrado: {0}"},							// {0}: number of filtered rows
	{"TEXT_STATUS_DISPLAYED"," Apresentado: {0}"},						// {0}: number of displayed rows
	{"TEXT_STATUS_SELECTED" ," Seleccionado: {0}"},						// {0}: number of selected rows
 	//-------------------------------END    Text for the Table  Status Bar-------------------------------

	//---------------------START Text for the Table Page Navigation Controls----------------------
	{"TEXT_PAGE_COUNT"	    , "P\u00e1gina {0} de {1}"},					// {0}: current page, {1}: max page
	{"TEXT_MAX_PAGE_SIZE"   , "Tamanho m\u00e1ximo de p\u00e1gina: "},		// followed by max page size combo box
	{"TEXT_PAGE_ENTRY"	    , "Ir para a P\u00e1gina: "},						// followed by text entry box for page
	{"TEXT_GO_BUTTON"	    , "Ir"},							// label for go button next to page text entry box
	{"TEXT_REFRESH_BUTTON"	, "Actualizar"},						// label for refresh button in header bar
	{"TEXT_ACTIONS_GO_BUTTON", "Ir"},							// label for go button next to actions dropdown list
	{"TEXT_OK_BUTTON", "OK"},							// label for OK button on all "dialogs" within the table
	{"TEXT_CANCEL_BUTTON"   , "Cancelar"},							// label for Cancel button on all "dialogs" within the table

 	//--------------------- END Text for the Table Page Navigation Controls----------------------

	//---------------------- START Other Table Text ----------------------------

    {"TEXT_SELECTION_COLUMN_TITLE", "Seleccionar"},	
    {"TEXT_NO_FILTER"		, "Filtrar"},
	
	 	//--------------------- END Other Table Text ----------------------------	

	//---------------------START Text for Filters and Dialogs ---------------------------------

	{"TEXT_STRINGFILTER_CONTAINS" , "Cont\u00e9m"},
	{"TEXT_STRINGFILTER_NOT_CONTAINED" , "N\u00e3o cont\u00e9m"},
	{"TEXT_STRINGFILTER_STARTSWITH", "Iniciado por"},
	{"TEXT_STRINGFILTER_ENDSWITH", "Terminado por"},
	{"TEXT_STRINGFILTER_MATCHCASE", "Correspond\u00eancia de mai\u00fasculas e min\u00fasculas"},
	{"TEXT_STRINGFILTER_MATCHES", "Corresponde"},
	{"TEXT_STRINGFILTER_IS_EMPTY", "Est\u00e1 vazio"},
	{"TEXT_STRINGFILTER_NOT_EMPTY", "N\u00e3o est\u00e1 vazio"},
	{"TEXT_STRINGFILTER_TEXT", "Texto"},
	{"TEXT_STRINGFILTER_CONDITION", "Condi\u00e7\u00e3o"},

	{"TEXT_SORTDIALOG_SORT0"      , "Primeira Ordena\u00e7\u00e3o"},
	{"TEXT_SORTDIALOG_SORT1"      , "Segunda Ordena\u00e7\u00e3o"},
	{"TEXT_SORTDIALOG_SORT2"      , "Terceira Ordena\u00e7\u00e3o"},
	{"TEXT_SORTDIALOG_SORT3"      , "Quarta Ordena\u00e7\u00e3o"},
	{"TEXT_SORTDIALOG_SORT4"      , "Quinta Ordena\u00e7\u00e3o"},
	{"TEXT_SORTDIALOG_ASCENDING"  , "Ascendente"},
	{"TEXT_SORTDIALOG_DESCENDING" , "Descendente"},

	{"TEXT_BOOLEANFILTER_ITEMS"   , "Itens"},
	{"TEXT_BOOLEANFILTER_TRUE"    , "Itens Verificados"},
	{"TEXT_BOOLEANFILTER_FALSE"   , "Itens N\u00e3o Verificados"},
	{"TEXT_BOOLEANFILTER_EITHER"  , "Todos os Itens"},
	{"TEXT_BOOLEANFILTER_TRUE_HEADER"   , "Verificado"},
	{"TEXT_BOOLEANFILTER_FALSE_HEADER"  , "N\u00e3o Verificado"},


	{"TEXT_NUMBERFILTER_CONDITION"	, "Condi\u00e7\u00e3o"},
	{"TEXT_NUMBERFILTER_STARTNUMBER" , "N\u00famero"},
	{"TEXT_NUMBERFILTER_ENDNUMBER" , "N\u00famero 2"},

	{"TEXT_NUMBERFILTER_ALL_NUMBERS", "Todos os n\u00fameros"},
	{"TEXT_NUMBERFILTER_LESS_THAN", "N\u00fameros menores do que"},
	{"TEXT_NUMBERFILTER_LESS_THAN_EQUAL", "N\u00fameros menores ou iguais a"},
	{"TEXT_NUMBERFILTER_GREATER_THAN", "N\u00fameros maiores do que"},
	{"TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO", "N\u00fameros maiores ou iguais a"},
	{"TEXT_NUMBERFILTER_EQUAL_TO", "N\u00fameros iguais a"},
	{"TEXT_NUMBERFILTER_NOT_EQUAL_TO", "N\u00fameros n\u00e3o iguais a"},
	{"TEXT_NUMBERFILTER_BETWEEN", "N\u00fameros entre"},
	{"TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE", "N\u00fameros entre e incluindo"},

	{"TEXT_DATEFILTER_CONDITION", "Condi\u00e7\u00e3o"},
	{"TEXT_DATEFILTER_STARTDATE", "Data"},
	{"TEXT_DATEFILTER_ENDDATE", "Data 2"},
	{"TEXT_DATEFILTER_STARTTIME", "Hora"},
	{"TEXT_DATEFILTER_ENDTIME", "Hora 2"},
	
	{"TEXT_DATEFILTER_ALL_DATES", "Todas as Datas"},
	{"TEXT_DATEFILTER_BEFORE", "Datas at\u00e9"},
	{"TEXT_DATEFILTER_AFTER", "Datas a partir de"},
	{"TEXT_DATEFILTER_BETWEEN", "Datas entre"},


	{"TEXT_SELECTFILTER_ITEM", "Item"},

	{"TEXT_TABLE_ACTIONS_LABEL", "--- Ac\u00e7\u00f5es da Tabela ---"},	// The first entry in the actions dropdown list

	{"TEXT_TABLE_ACTIONS_SELECT_LABEL", "--- Seleccionar Ac\u00e7\u00e3o ---"},	// Text above the actions dropdown list

	{"TEXT_STATUSINFOFILTER_ITEMS", "Itens"},

	//Hidden labels
	{"TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL", "Ac\u00e7\u00f5es da Tabela"},		// Hidden label describing "Select an Action", for screen reader users
	{"TEXT_PAGE_ENTRY_HIDDEN_LABEL", "N\u00famero de P\u00e1gina"},		// Hidden label describing the page number entry box, for screen reader users

	{"TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED"	, "Alterar Todos Seleccionados"},
	{"TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS"	, "Restaurar Predefini\u00e7\u00f5es"},

	{"TEXT_QUICKFILTER_ALL"	, "Todos"},


	//--------------------- END  Text for Filters and Dialogs ---------------------------------

	// START FDA text
	{"TEXT_FDATITLE_ACTIONS",
		"Lista de Ac\u00e7\u00f5es"},
	{"TEXT_FDATEXT_ACTIONS",
		"Esta \u00e9 uma lista de ac\u00e7\u00f5es. "+
		"Ap\u00f3s seleccionar uma ac\u00e7\u00e3o fa\u00e7a "+
		"clique no bot\u00e3o Ir."},

	{"TEXT_FDATITLE_ACTIONS_GO_BUTTON",
		"Bot\u00e3o Ir"},
	{"TEXT_FDATEXT_ACTIONS_GO_BUTTON",
		"Fa\u00e7a clique neste bot\u00e3o para executar a ac\u00e7\u00e3o seleccionada na lista pendente."},
		
	{"TEXT_FDATITLE_OK_BUTTON",
		"Bot\u00e3o OK"},
	{"TEXT_FDATEXT_OK_BUTTON",
		"Fa\u00e7a clique neste bot\u00e3o para introduzir e guardar os dados e fechar a janela."},

	{"TEXT_FDATITLE_CANCEL_BUTTON",
		"Bot\u00e3o Cancelar"},
	{"TEXT_FDATEXT_CANCEL_BUTTON",
		"Fa\u00e7a clique neste bot\u00e3o para sair da janela sem introduzir ou guardar os dados."},
		
	{"TEXT_FDATITLE_STRINGFILTER_MATCHCASE",
		"Correspond\u00eancia de mai\u00fasculas e min\u00fasculas"},
	{"TEXT_FDATEXT_STRINGFILTER_MATCHCASE",
		"Marque esta caixa para distinguir entre as letras mai\u00fasculas e min\u00fasculas."},
		
	{"TEXT_FDATITLE_STRINGFILTER_TEXT",
		"Texto"},
	{"TEXT_FDATEXT_STRINGFILTER_TEXT",
		"Escreva o texto, n\u00fameros ou outros caracteres que pretende utilizar para filtrar o conte\u00fado da coluna da tabela."},
		
	{"TEXT_FDATITLE_STRINGFILTER_CONDITION",
		"Condi\u00e7\u00e3o"},
	{"TEXT_FDATEXT_STRINGFILTER_CONDITION",
		"Pode filtrar o conte\u00fado da coluna da tabela com base no "+
		"facto dos dados conterem, n\u00e3o conterem, iniciarem ou terminarem pelo texto, "+
		"n\u00fameros ou outros caracteres introduzidos no campo anterior. Por exemplo, pode optar por mostrar "+
		"apenas Apelidos que iniciem pela letra a."},
		
	{"TEXT_FDATITLE_SORTDIALOG_SORT0",
		"Primeira Ordena\u00e7\u00e3o"},
	{"TEXT_FDATEXT_SORTDIALOG_SORT0",
		"Seleccione a primeira coluna pela qual ordenar."},
		
	{"TEXT_FDATITLE_SORTDIALOG_SORT1",
		"Segunda Ordena\u00e7\u00e3o"},
	{"TEXT_FDATEXT_SORTDIALOG_SORT1",
		"Utilize esta caixa se estiver a ordenar por mais do que uma coluna. "+
		"Ap\u00f3s a lista ser ordenada pela coluna na caixa Primeira Ordena\u00e7\u00e3o, "+
		"a lista \u00e9 ordenada por colunas adicionais em sequ\u00eancia."},
		
	{"TEXT_FDATITLE_SORTDIALOG_SORT2",
		"Terceira Ordena\u00e7\u00e3o"},
	{"TEXT_FDATEXT_SORTDIALOG_SORT2",
		"Utilize esta caixa se estiver a ordenar por mais do que uma coluna. "+
		"Ap\u00f3s a lista ser ordenada pela coluna na caixa Primeira Ordena\u00e7\u00e3o, "+
		"a lista \u00e9 ordenada por colunas adicionais em sequ\u00eancia."},
		
	{"TEXT_FDATITLE_SORTDIALOG_SORT3",
		"Quarta Ordena\u00e7\u00e3o"},
	{"TEXT_FDATEXT_SORTDIALOG_SORT3",
		"Utilize esta caixa se estiver a ordenar por mais do que uma coluna. "+
		"Ap\u00f3s a lista ser ordenada pela coluna na caixa Primeira Ordena\u00e7\u00e3o, "+
		"a lista \u00e9 ordenada por colunas adicionais em sequ\u00eancia."},
		
	{"TEXT_FDATITLE_SORTDIALOG_SORT4",
		"Quinta Ordena\u00e7\u00e3o"},
	{"TEXT_FDATEXT_SORTDIALOG_SORT4",
		"Utilize esta caixa se estiver a ordenar por mais do que uma coluna. "+
		"Ap\u00f3s a lista ser ordenada pela coluna na caixa Primeira Ordena\u00e7\u00e3o, "+
		"a lista \u00e9 ordenada por colunas adicionais em sequ\u00eancia."},
		
	{"TEXT_FDATITLE_SORTDIALOG_SORTORDER",
		"Ordem"},
	{"TEXT_FDATEXT_SORTDIALOG_SORTORDER",
		"Seleccione a ordem pela qual deve "+
		"ser executada a ordena\u00e7\u00e3o. "+
		"Quer Ascendente quer Descendente."},

	{"TEXT_FDATITLE_BOOLEANFILTER_ITEMS",
		"Itens"},
	{"TEXT_FDATEXT_BOOLEANFILTER_ITEMS",
		"Filtre o conte\u00fado desta coluna optando por mostrar os itens "+
		"seleccionados ou os itens n\u00e3o seleccionados. Pode tamb\u00e9m escolher todos "+
		"os itens, mas esta op\u00e7\u00e3o n\u00e3o filtra qualquer dos dados da tabela."},
		
	{"TEXT_FDATITLE_SELECTFILTER_ITEM",
		"Item"},
	{"TEXT_FDATEXT_SELECTFILTER_ITEM",
		"Filtre o conte\u00fado desta coluna optando por mostrar um dos itens "+
		"na lista pendente."},

	{"TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER",
		"N\u00famero"},
	{"TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER",
		"Escreva o n\u00famero que pretende "+
		"utilizar para filtrar o conte\u00fado da coluna da tabela."},
		
	{"TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER",
		"N\u00famero 2"},
	{"TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER",
		"Escreva o n\u00famero que pretende "+
		"utilizar para filtrar o conte\u00fado da coluna da tabela."},
		
	{"TEXT_FDATITLE_NUMBERFILTER_CONDITION",
		"Condi\u00e7\u00e3o"},
	{"TEXT_FDATEXT_NUMBERFILTER_CONDITION",
		"Pode filtrar o conte\u00fado da coluna da tabela com base no "+
		"facto de pretender ou n\u00e3o ver todos os n\u00fameros "+
		"ou apenas os menores do que, maiores do que, iguais a, n\u00e3o iguais a, ou entre o(s) "+
		"valor(es) especificado(s).  Por exemplo, pode optar por mostrar apenas "+
		"n\u00fameros entre 1 e 5."},

	{"TEXT_FDATITLE_DATEFILTER_STARTDATE",
		"Data"},
	{"TEXT_FDATEXT_DATEFILTER_STARTDATE",
		"Escreva a data que pretende "+
		"utilizar para filtrar o conte\u00fado da coluna da tabela.  "+
		"Fa\u00e7a clique no \u00edcone da agenda para obter assist\u00eancia."},
		
	{"TEXT_FDATITLE_DATEFILTER_ENDDATE",
		"Data 2"},
	{"TEXT_FDATEXT_DATEFILTER_ENDDATE",
		"Escreva a data que pretende "+
		"utilizar para filtrar o conte\u00fado da coluna da tabela.  "+
		"Fa\u00e7a clique no \u00edcone da agenda para obter assist\u00eancia."},
		
	{"TEXT_FDATITLE_DATEFILTER_STARTTIME",
		"Hora"},
	{"TEXT_FDATEXT_DATEFILTER_STARTTIME",
		"Escreva a hora que pretende "+
		"utilizar para filtrar o conte\u00fado da coluna da tabela.  "+
		"Fa\u00e7a clique no \u00edcone do rel\u00f3gio para obter assist\u00eancia."},
		
	{"TEXT_FDATITLE_DATEFILTER_ENDTIME",
		"Hora 2"},
	{"TEXT_FDATEXT_DATEFILTER_ENDTIME",
		"Escreva a hora que pretende "+
		"utilizar para filtrar o conte\u00fado da coluna da tabela.  "+
		"Fa\u00e7a clique no \u00edcone do rel\u00f3gio para obter assist\u00eancia."},
	
	{"TEXT_FDATITLE_DATEFILTER_CONDITION",
		"Condi\u00e7\u00e3o"},
	{"TEXT_FDATEXT_DATEFILTER_CONDITION",
		"Pode filtrar o conte\u00fado da coluna da tabela com base em "+
		"todas as datas, apenas at\u00e9 ou a partir de determinada data, ou entre duas datas "+
		"especificadas.  Por exemplo, pode optar por mostrar apenas dados "+
		"recebidos entre 1 de Julho e 3 de Julho."},

	{"TEXT_FDATITLE_PREVIOUS",
		"P\u00e1gina Anterior"},
	{"TEXT_FDATEXT_PREVIOUS",
		"Fa\u00e7a clique neste \u00edcone para apresentar o conte\u00fado da tabela "+
		"para o conjunto anterior de itens que \u00e9 "+
		"apresentado na tabela."},

	{"TEXT_FDATITLE_PAGE_ENTRY",
		"P\u00e1gina"},
	{"TEXT_FDATEXT_PAGE_ENTRY",
		"Se pretender avan\u00e7ar para uma p\u00e1gina espec\u00edfica dos dados da tabela, "+
		"escreva o n\u00famero de p\u00e1gina neste campo. Ap\u00f3s escrever o n\u00famero de " +
		"p\u00e1gina, fa\u00e7a clique em Ir."},

	{"TEXT_FDATITLE_PAGE_GO_BUTTON",
		"Bot\u00e3o Ir"},
	{"TEXT_FDATEXT_PAGE_GO_BUTTON",
		"Fa\u00e7a clique neste bot\u00e3o para avan\u00e7ar para a p\u00e1gina espec\u00edfica dos "+
		"dados da tabela introduzida no campo anterior."},

	{"TEXT_FDATITLE_NEXT",
		"P\u00e1gina Seguinte"},
	{"TEXT_FDATEXT_NEXT",
		"Fa\u00e7a clique neste \u00edcone para apresentar o conte\u00fado da tabela "+
		"para o conjunto seguinte de itens que \u00e9 "+
		"apresentado na tabela."},

	{"TEXT_FDATITLE_SINGLE_SELECTION",
		"Selector de Op\u00e7\u00e3o para Selec\u00e7\u00e3o \u00danica"},
	{"TEXT_FDATEXT_SINGLE_SELECTION",
		"Fa\u00e7a clique num selector de op\u00e7\u00e3o para seleccionar um item.  "+
		"Pode seleccionar apenas um item."},

	{"TEXT_FDATITLE_MULTIPLE_SELECTION",
		"Caixa de selec\u00e7\u00e3o para Selec\u00e7\u00e3o M\u00faltipla"},
	{"TEXT_FDATEXT_MULTIPLE_SELECTION",
		"Fa\u00e7a clique numa caixa de selec\u00e7\u00e3o para seleccionar um item. "+
		"Pode seleccionar mais do que uma caixa de selec\u00e7\u00e3o."},

	{"TEXT_FDATITLE_SELECT_ALL",
		"Seleccionar Tudo"},
	{"TEXT_FDATEXT_SELECT_ALL",
		"Fa\u00e7a clique neste \u00edcone para seleccionar "+
		"todos os itens na tabela."},

	{"TEXT_FDATITLE_DESELECT_ALL",
		"Desmarcar Tudo"},
	{"TEXT_FDATEXT_DESELECT_ALL",
		"Fa\u00e7a clique neste \u00edcone para desmarcar todos os itens "+
		"seleccionados na tabela."},

	{"TEXT_FDATITLE_SHOW_FILTER_ROW",
		"Mostrar Linha de Filtro"},
	{"TEXT_FDATEXT_SHOW_FILTER_ROW",
		"Fa\u00e7a clique neste \u00edcone para adicionar uma linha de tabela que "+
		"permita filtrar conte\u00fado da tabela. Os filtros s\u00e3o mostrados sob os "+
		"respectivos cabe\u00e7alhos de coluna. Conforme indicado pela "+
		"liga\u00e7\u00e3o \"Filtrar\", estes filtros est\u00e3o inicialmente em branco."},

	{"TEXT_FDATITLE_HIDE_FILTER_ROW",
		"Ocultar Linha de Filtro"},
	{"TEXT_FDATEXT_HIDE_FILTER_ROW",
		"Fa\u00e7a clique neste \u00edcone para remover uma linha de tabela que "+
		"permita filtrar conte\u00fado da tabela. Os filtros s\u00e3o mostrados sob os "+
		"respectivos cabe\u00e7alhos de coluna. Conforme indicado pela "+
		"liga\u00e7\u00e3o \"Filtrar\", estes filtros est\u00e3o inicialmente em branco."},

	{"TEXT_FDATITLE_EDIT_FILTER",
		"Editar Conte\u00fado do Filtro"},
	{"TEXT_FDATEXT_EDIT_FILTER",
		"Os filtros que s\u00e3o definidos para cada coluna s\u00e3o mostrados "+
		"sob os cabe\u00e7alhos de coluna. Estes filtros est\u00e3o definidos "+
		"inicialmente para \"Filtrar\". Fa\u00e7a clique no filtro para "+
		"definir o conte\u00fado do filtro para uma coluna espec\u00edfica."},

	{"TEXT_FDATITLE_APPLY_FILTER",
		"Filtro Desactivado"},
	{"TEXT_FDATEXT_APPLY_FILTER",
		"Este \u00edcone indica que um filtro est\u00e1 inactivo, o que "+
		"significa que um filtro foi definido, mas n\u00e3o est\u00e1 aplicado de momento. "+
		"Para activar o filtro, fa\u00e7a clique neste \u00edcone."},

	{"TEXT_FDATITLE_UNAPPLY_FILTER",
		"Filtro Activado"},
	{"TEXT_FDATEXT_UNAPPLY_FILTER",
		"Este \u00edcone indica que um filtro est\u00e1 activo. "+
		"Um filtro consiste em determinada vista de itens numa lista. Para desactivar o "+
		"filtro, fa\u00e7a clique neste \u00edcone."},

	{"TEXT_FDATITLE_RECYCLE_FILTER",
		"Reciclar Filtro"},
	{"TEXT_FDATEXT_RECYCLE_FILTER",
		"Os dados nesta coluna foram actualizados e t\u00eam de ser "+
		"reciclados atrav\u00e9s do filtro. Fa\u00e7a clique neste \u00edcone "+
		"para voltar a aplicar o filtro ao conte\u00fado nesta coluna da "+
		"tabela."},

	{"TEXT_FDATITLE_CLEAR_FILTERS",
		"Limpar Todos os Filtros"},
	{"TEXT_FDATEXT_CLEAR_FILTERS",
		"Fa\u00e7a clique neste \u00edcone para eliminar o conte\u00fado de "+
		"todos os filtros. Todos os filtros regressam ao respectivo estado inicial de "+
		"\"Filtrar\"."},

	{"TEXT_FDATITLE_CLEAR_SORTS",
		"Limpar Todas as Ordena\u00e7\u00f5es"},
	{"TEXT_FDATEXT_CLEAR_SORTS",
		"Fa\u00e7a clique neste \u00edcone para limpar a ordena\u00e7\u00e3o de todas as colunas "+
		"da tabela."},

	{"TEXT_FDATITLE_EDIT_SORT",
		"Editar Ordena\u00e7\u00e3o"},
	{"TEXT_FDATEXT_EDIT_SORT",
		"Fa\u00e7a clique neste \u00edcone para editar os crit\u00e9rios de ordena\u00e7\u00e3o "+
		"das colunas da tabela."},

	{"TEXT_FDATITLE_COLLAPSE_TABLE",
		"Contrair Tabela"},
	{"TEXT_FDATEXT_COLLAPSE_TABLE",
		"Fa\u00e7a clique neste \u00edcone para ocultar conte\u00fado da tabela. "+
		"Os cabe\u00e7alhos das colunas da tabela, juntamente com quaisquer linhas de tabela que apresentem "+
		"informa\u00e7\u00f5es de ordena\u00e7\u00e3o e filtragem, permanecem vis\u00edveis."},

	{"TEXT_FDATITLE_EXPAND_TABLE",
		"Expandir Tabela"},
	{"TEXT_FDATEXT_EXPAND_TABLE",
		"Fa\u00e7a clique neste \u00edcone para mostrar o conte\u00fado da tabela."},

	
	{"TEXT_FDATITLE_SHOW_ACTION_BAR",
		"Activar Barra de Ac\u00e7\u00f5es Inclu\u00edda"},
	{"TEXT_FDATEXT_SHOW_ACTION_BAR",
		"Fa\u00e7a clique neste \u00edcone para activar a barra de ac\u00e7\u00f5es inclu\u00edda "+
		"na tabela."},

	{"TEXT_FDATITLE_HIDE_ACTION_BAR",
		"Desactivar Barra de Ac\u00e7\u00f5es Inclu\u00edda"},
	{"TEXT_FDATEXT_HIDE_ACTION_BAR",
		"Fa\u00e7a clique neste \u00edcone para desactivar a barra de ac\u00e7\u00f5es inclu\u00edda "+
		"na tabela."},

	{"TEXT_FDATITLE_ASCENDING_SORT",
		"Coluna Ordenada por Ordem Ascendente"},
	{"TEXT_FDATEXT_ASCENDING_SORT",
		"Este \u00edcone indica que esta coluna est\u00e1 ordenada "+
		"por ordem ascendente. Para ordenar por ordem descendente, fa\u00e7a "+
		"clique neste \u00edcone."},

	{"TEXT_FDATITLE_DESCENDING_SORT",
		"Coluna Ordenada por Ordem Descendente"},
	{"TEXT_FDATEXT_DESCENDING_SORT",
		"Este \u00edcone indica que esta coluna est\u00e1 ordenada "+
		"por ordem descendente. Para ordenar por ordem ascendente, fa\u00e7a "+
		"clique neste \u00edcone."},

	{"TEXT_FDATITLE_NOT_SORTED",
		"Coluna n\u00e3o Ordenada"},
	{"TEXT_FDATEXT_NOT_SORTED",
		"Este \u00edcone indica que esta coluna n\u00e3o est\u00e1 "+
		"ordenada. Para ordenar por ordem ascendente, fa\u00e7a "+
		"clique neste \u00edcone."},

	{"TEXT_FDATITLE_CONFIGURE_COLUMNS",
		"Configurar Colunas"},
	{"TEXT_FDATEXT_CONFIGURE_COLUMNS",
		"Fa\u00e7a clique neste \u00edcone para configurar as colunas da tabela."},

	// END FDA text


	{"ALT_TAG_IMAGE_PREVIOUS",		"P\u00e1gina Anterior"},
	{"ALT_TAG_IMAGE_NEXT", 			"P\u00e1gina Seguinte"},

	{"ALT_TAG_IMAGE_RADIO_ON",	"Seleccionado"},	// Used when the RadioSelectedImage is shown
	{"ALT_TAG_IMAGE_RADIO_OFF",	"N\u00e3o Seleccionado"},	// Used when the UnSelectedImage is shown

	{"ALT_TAG_IMAGE_SELECT_ON",	"Seleccionado"},	// Used when the SelectImage is shown
	{"ALT_TAG_IMAGE_SELECT_OFF",	"N\u00e3o Seleccionado"},	// Used when the UnSelectImage is shown

	{"ALT_TAG_IMAGE_BOOLEAN_FALSE",	"Falso"},	// Used when the BooleanFalseImage is shown in a row
	{"ALT_TAG_IMAGE_BOOLEAN_TRUE",	"Verdadeiro"},	// Used when the BooleanTrueImage is shown in a row

	
	{"ALT_TAG_IMAGE_SELECT_ALL",	"Seleccionar Tudo"},
	{"ALT_TAG_IMAGE_DESELECT_ALL",	"Desmarcar Tudo"},
	{"ALT_TAG_IMAGE_SHOW_FILTER_ROW",	"Mostrar Linha de Filtro"},
	{"ALT_TAG_IMAGE_HIDE_FILTER_ROW",	"Ocultar Linha de Filtro"},
	{"ALT_TAG_IMAGE_APPLY_FILTER",  "Filtro Inactivo"},
	{"ALT_TAG_IMAGE_UNAPPLY_FILTER",  "Filtro Activo"},
	{"ALT_TAG_IMAGE_RECYCLE_FILTER",  "Filtro Tem de Ser Reciclado"},
	{"ALT_TAG_IMAGE_CLEAR_FILTERS",	"Limpar Todos os Filtros"},
	{"ALT_TAG_IMAGE_CLEAR_SORTS",	"Limpar Todas as Ordena\u00e7\u00f5es"},
	{"ALT_TAG_IMAGE_EDIT_SORT",	"Editar Ordena\u00e7\u00e3o"},
	{"ALT_TAG_IMAGE_SORT_ASCENDING",	"Ordem Ascendente" + " - Fa\u00e7a Clique para Ordena\u00e7\u00e3o Descendente"},
	{"ALT_TAG_IMAGE_SORT_DESCENDING",	"Ordem Descendente" + " - Fa\u00e7a Clique para Ordena\u00e7\u00e3o Ascendente"},
    {"ALT_TAG_IMAGE_NOT_SORTED",    "N\u00e3o Ordenado" + " - Fa\u00e7a Clique para Ordena\u00e7\u00e3o Ascendente"},
	{"ALT_TAG_IMAGE_COLLAPSE_TABLE",	"Contrair Tabela"},
	{"ALT_TAG_IMAGE_EXPAND_TABLE",	"Expandir Tabela"},
	{"ALT_TAG_IMAGE_SHOW_ACTIONBAR",	"Activar Barra de Ac\u00e7\u00f5es Inclu\u00edda"},
	{"ALT_TAG_IMAGE_HIDE_ACTIONBAR",	"Desactivar Barra de Ac\u00e7\u00f5es Inclu\u00edda"},
	{"ALT_TAG_IMAGE_CLOSE_ACTIONBAR",	"Fechar Barra de Ac\u00e7\u00f5es Inclu\u00edda"},
	{"ALT_TAG_IMAGE_CONFIGURE_COLUMNS",	"Configurar Colunas"},
	{"ALT_TAG_IMAGE_EXPORT_DATA",	"Exportar dados"},
	{"ALT_TAG_IMAGE_ERROR",	"Erro durante a recolha de dados"},

	{"",""}
};


}
