/*
 * Supplies French display text for a data table's interface as a ListResourceBundle: status
 * counts, paging, the text, number, date, boolean and select filters, the sort dialog,
 * title-and-description help pairs, and alternate text for images. Each public constant is a
 * lookup key, and ResourceBundle matches the constant's string value, not its field name.
 * contents_ pairs those values with translated strings. ResourceBundle calls getContents once to
 * build its key map, and getString or getObject then answers from that map. Values holding {0} or
 * {1} come back as raw patterns; the markers follow java.text.MessageFormat syntax and are left
 * for the caller to fill.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for the base name in BUNDLENAME when French is
 * requested, because its class name is that base name plus the _fr suffix. The public constants
 * let callers refer to keys without retyping the strings. A key with no row in contents_ is looked
 * up further along the parent bundle chain, and MissingResourceException is thrown only when no
 * bundle in that chain holds it.
 */
public class TableResources_fr extends ListResourceBundle {

    /**
     * ListResourceBundle calls this the first time it needs its lookup table and copies every row
     * into a map, so edits to contents_ after that first lookup are not seen by the same bundle
     * instance. A row whose key or value is null makes that load fail with NullPointerException.
     * When two rows share a key, the later row's value is the one kept.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the static array itself, not a copy, so every instance and every caller of
        // this method share one set of rows.
        return contents_;
    }

    /**
     * Base name for ResourceBundle.getBundle, with no locale suffix. With Locale.FRENCH the
     * candidate class names include the base name plus _fr, which is this class. Other locales
     * reach their own suffixed class or the base bundle.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.TableResources";

    /**
     * Status-line keys. Each French value has a single {0} marker for a count and starts with a
     * space, with another space before the colon as French punctuation spacing requires. For
     * example, filling TEXT_STATUS_TOTAL with 42 gives " Total : 42", leading space included.
     */
    public static final String TEXT_STATUS_TOTAL = "TEXT_STATUS_TOTAL";
    public static final String TEXT_STATUS_FILTERED = "TEXT_STATUS_FILTERED";
    public static final String TEXT_STATUS_DISPLAYED = "TEXT_STATUS_DISPLAYED";
    public static final String TEXT_STATUS_SELECTED = "TEXT_STATUS_SELECTED";
    /**
     * Holds two markers, the current page and then the page count. Filling it with 3 and 10 yields
     * "Page 3 de 10", and passing the arguments the other way round would invert the reading.
     */
    public static final String TEXT_PAGE_COUNT = "TEXT_PAGE_COUNT";
    /**
     * This value and the next both end in a colon and a space, so text placed right after them,
     * such as an input field or a number, stays apart from the label.
     */
    public static final String TEXT_MAX_PAGE_SIZE = "TEXT_MAX_PAGE_SIZE";
    public static final String TEXT_PAGE_ENTRY = "TEXT_PAGE_ENTRY";
    /**
     * TEXT_GO_BUTTON and TEXT_ACTIONS_GO_BUTTON are separate keys that both hold the French value
     * "Go", so either can be retranslated without touching the other.
     */
    public static final String TEXT_GO_BUTTON = "TEXT_GO_BUTTON";
    public static final String TEXT_REFRESH_BUTTON = "TEXT_REFRESH_BUTTON";
    public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
    /**
     * "OK" is unchanged in French. The cancel key maps to the noun "Annulation", while the help
     * title for the same button under TEXT_FDATITLE_CANCEL_BUTTON uses "Annuler". Each is edited
     * independently.
     */
    public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
    public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
    public static final String TEXT_SELECTION_COLUMN_TITLE = "TEXT_SELECTION_COLUMN_TITLE";
    /**
     * The value is the word "Filtrage". Several help texts further down quote the empty-filter
     * link as "Filtre", which is a different string stored in other rows, so changing one does not
     * change the others.
     */
    public static final String TEXT_NO_FILTER = "TEXT_NO_FILTER";
    /**
     * Field labels for the text filter, "Texte" and "Condition". The same "Condition" value is
     * also stored under the number-filter and date-filter condition keys, each in its own row.
     */
    public static final String TEXT_STRINGFILTER_TEXT = "TEXT_STRINGFILTER_TEXT";
    public static final String TEXT_STRINGFILTER_CONDITION = "TEXT_STRINGFILTER_CONDITION";
    /**
     * Condition keys for the text filter. In contents_ they appear in a different order from their
     * declarations here, which has no effect because lookup goes by key, not by position.
     */
    public static final String TEXT_STRINGFILTER_CONTAINS = "TEXT_STRINGFILTER_CONTAINS";
    public static final String TEXT_STRINGFILTER_NOT_CONTAINED = "TEXT_STRINGFILTER_NOT_CONTAINED";
    public static final String TEXT_STRINGFILTER_STARTSWITH = "TEXT_STRINGFILTER_STARTSWITH";
    public static final String TEXT_STRINGFILTER_ENDSWITH = "TEXT_STRINGFILTER_ENDSWITH";
    /**
     * MATCHCASE labels the case-sensitivity option "Respect de la casse". Its help pair
     * TEXT_FDATITLE_STRINGFILTER_MATCHCASE and TEXT_FDATEXT_STRINGFILTER_MATCHCASE repeats that
     * title and adds a one-sentence description.
     */
    public static final String TEXT_STRINGFILTER_MATCHCASE = "TEXT_STRINGFILTER_MATCHCASE";
    /**
     * MATCHES maps to "Est identique à", an exact-match wording, unlike the contains, starts-with
     * and ends-with entries around it.
     */
    public static final String TEXT_STRINGFILTER_MATCHES = "TEXT_STRINGFILTER_MATCHES";
    /**
     * The empty and non-empty conditions are worded without any text to compare against, unlike
     * the other text conditions.
     */
    public static final String TEXT_STRINGFILTER_IS_EMPTY = "TEXT_STRINGFILTER_IS_EMPTY";
    public static final String TEXT_STRINGFILTER_NOT_EMPTY = "TEXT_STRINGFILTER_NOT_EMPTY";
    /**
     * Field labels for the number filter. The second bound is labelled "Numéro 2", the same
     * pattern the date filter uses for "Date 2" and "Heure 2".
     */
    public static final String TEXT_NUMBERFILTER_CONDITION = "TEXT_NUMBERFILTER_CONDITION";
    public static final String TEXT_NUMBERFILTER_STARTNUMBER = "TEXT_NUMBERFILTER_STARTNUMBER";
    public static final String TEXT_NUMBERFILTER_ENDNUMBER = "TEXT_NUMBERFILTER_ENDNUMBER";
    /**
     * Condition options for the number filter, from "all numbers" through the comparisons to the
     * two range forms.
     */
    public static final String TEXT_NUMBERFILTER_ALL_NUMBERS = "TEXT_NUMBERFILTER_ALL_NUMBERS";
    public static final String TEXT_NUMBERFILTER_LESS_THAN = "TEXT_NUMBERFILTER_LESS_THAN";
    /**
     * The key string ends in _EQUAL, while the constant name ends in _EQUAL_TO. Lookups match on
     * the string, so a bundle for any other locale must store this entry under
     * "TEXT_NUMBERFILTER_LESS_THAN_EQUAL" for it to line up with this row.
     */
    public static final String TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_LESS_THAN_EQUAL";
    public static final String TEXT_NUMBERFILTER_GREATER_THAN = "TEXT_NUMBERFILTER_GREATER_THAN";
    public static final String TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO";
    public static final String TEXT_NUMBERFILTER_EQUAL_TO = "TEXT_NUMBERFILTER_EQUAL_TO";
    public static final String TEXT_NUMBERFILTER_NOT_EQUAL_TO = "TEXT_NUMBERFILTER_NOT_EQUAL_TO";
    /**
     * BETWEEN and BETWEEN_INCLUSIVE are two distinct conditions. Their French values differ only
     * by the trailing "et incluant", and that wording is the only thing that tells the inclusive
     * range apart in the text.
     */
    public static final String TEXT_NUMBERFILTER_BETWEEN = "TEXT_NUMBERFILTER_BETWEEN";
    public static final String TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE = "TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE";
    /**
     * Date filter keys. The start and end each have a date label and a time label, four field
     * labels in all.
     */
    public static final String TEXT_DATEFILTER_CONDITION = "TEXT_DATEFILTER_CONDITION";
    public static final String TEXT_DATEFILTER_STARTDATE = "TEXT_DATEFILTER_STARTDATE";
    public static final String TEXT_DATEFILTER_ENDDATE = "TEXT_DATEFILTER_ENDDATE";
    public static final String TEXT_DATEFILTER_STARTTIME = "TEXT_DATEFILTER_STARTTIME";
    public static final String TEXT_DATEFILTER_ENDTIME = "TEXT_DATEFILTER_ENDTIME";
    /**
     * Four date conditions exist: all dates, before, after and between. The French values
     * "jusqu'à" and "à partir de" name the boundary date itself as included.
     */
    public static final String TEXT_DATEFILTER_ALL_DATES = "TEXT_DATEFILTER_ALL_DATES";
    public static final String TEXT_DATEFILTER_BEFORE = "TEXT_DATEFILTER_BEFORE";
    public static final String TEXT_DATEFILTER_AFTER = "TEXT_DATEFILTER_AFTER";
    public static final String TEXT_DATEFILTER_BETWEEN = "TEXT_DATEFILTER_BETWEEN";
    /**
     * The five sort-level keys have string values ending in SORT0 to SORT4, counted from zero,
     * while the constant names count FIRST to FIFTH. For example, the third sort is the key
     * "TEXT_SORTDIALOG_SORT2", so a key built from a zero-based level index lands on the matching
     * row.
     */
    public static final String TEXT_SORTDIALOG_FIRSTSORT = "TEXT_SORTDIALOG_SORT0";
    public static final String TEXT_SORTDIALOG_SECONDSORT = "TEXT_SORTDIALOG_SORT1";
    public static final String TEXT_SORTDIALOG_THIRDSORT = "TEXT_SORTDIALOG_SORT2";
    public static final String TEXT_SORTDIALOG_FOURTHSORT = "TEXT_SORTDIALOG_SORT3";
    public static final String TEXT_SORTDIALOG_FIFTHSORT = "TEXT_SORTDIALOG_SORT4";
    /**
     * The ascending and descending values begin with "Par ordre", reading as "in ... order". The
     * help text under TEXT_FDATEXT_SORTDIALOG_SORTORDER names the same two choices in parentheses.
     */
    public static final String TEXT_SORTDIALOG_ASCENDING = "TEXT_SORTDIALOG_ASCENDING";
    public static final String TEXT_SORTDIALOG_DESCENDING = "TEXT_SORTDIALOG_DESCENDING";
    /**
     * Boolean filter keys. ITEMS labels the field, and TRUE, FALSE and EITHER are its three
     * choices. EITHER maps to "Tous les éléments", and the matching help text says that choice
     * filters none of the table data.
     */
    public static final String TEXT_BOOLEANFILTER_ITEMS = "TEXT_BOOLEANFILTER_ITEMS";
    public static final String TEXT_BOOLEANFILTER_TRUE = "TEXT_BOOLEANFILTER_TRUE";
    public static final String TEXT_BOOLEANFILTER_FALSE = "TEXT_BOOLEANFILTER_FALSE";
    public static final String TEXT_BOOLEANFILTER_EITHER = "TEXT_BOOLEANFILTER_EITHER";
    /**
     * The _HEADER variants hold shorter forms of the true and false choices, "Vérifiés" and "Non
     * vérifiés", without the "Eléments" prefix.
     */
    public static final String TEXT_BOOLEANFILTER_TRUE_HEADER = "TEXT_BOOLEANFILTER_TRUE_HEADER";
    public static final String TEXT_BOOLEANFILTER_FALSE_HEADER = "TEXT_BOOLEANFILTER_FALSE_HEADER";
    /**
     * Label for the select-style filter. Its help text describes choosing one entry from a
     * drop-down list.
     */
    public static final String TEXT_SELECTFILTER_ITEM = "TEXT_SELECTFILTER_ITEM";
    /**
     * Both values are wrapped in "---" markers, while TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL holds
     * "Actions de table" with no decoration.
     */
    public static final String TEXT_TABLE_ACTIONS_LABEL = "TEXT_TABLE_ACTIONS_LABEL";
    public static final String TEXT_TABLE_ACTIONS_SELECT_LABEL = "TEXT_TABLE_ACTIONS_SELECT_LABEL";
    /**
     * Holds the same value "Eléments" as TEXT_BOOLEANFILTER_ITEMS but is its own key, so the two
     * can diverge.
     */
    public static final String TEXT_STATUSINFOFILTER_ITEMS = "TEXT_STATUSINFOFILTER_ITEMS";
    /**
     * The hidden-label keys hold plain wording without the "---" markers: the action-list name,
     * and "Numéro de page" for the page-number field.
     */
    public static final String TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL = "TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL";
    public static final String TEXT_PAGE_ENTRY_HIDDEN_LABEL = "TEXT_PAGE_ENTRY_HIDDEN_LABEL";

    /**
     * Drop-down action labels. One changes the whole selection and the other restores default
     * settings.
     */
    public static final String TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED = "TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED";
    public static final String TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS = "TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS";
    /**
     * The value "Tous" is a one-word "all" choice for the quick filter.
     */
    public static final String TEXT_QUICKFILTER_ALL = "TEXT_QUICKFILTER_ALL";

    /**
     * From here, each FDA feature has a TEXT key holding a full help sentence and a TITLE key
     * holding a short heading. In contents_ the TITLE row comes before its TEXT row, the reverse
     * of most declarations here, and this makes no difference to lookup.
     */
    public static final String TEXT_FDATEXT_ACTIONS = "TEXT_FDATEXT_ACTIONS";
    public static final String TEXT_FDATITLE_ACTIONS = "TEXT_FDATITLE_ACTIONS";

    /**
     * Help pair for the Go button beside the actions list. Its text tells the user to pick an
     * action in the drop-down first.
     */
    public static final String TEXT_FDATEXT_ACTIONS_GO_BUTTON = "TEXT_FDATEXT_ACTIONS_GO_BUTTON";
    public static final String TEXT_FDATITLE_ACTIONS_GO_BUTTON = "TEXT_FDATITLE_ACTIONS_GO_BUTTON";

    /**
     * OK and Cancel help pairs. The OK text describes saving the data and then closing the window,
     * and the Cancel text describes leaving the window without saving.
     */
    public static final String TEXT_FDATEXT_OK_BUTTON = "TEXT_FDATEXT_OK_BUTTON";
    public static final String TEXT_FDATITLE_OK_BUTTON = "TEXT_FDATITLE_OK_BUTTON";

    public static final String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON";
    public static final String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_CANCEL_BUTTON";

    public static final String TEXT_FDATEXT_STRINGFILTER_MATCHCASE = "TEXT_FDATEXT_STRINGFILTER_MATCHCASE";
    public static final String TEXT_FDATITLE_STRINGFILTER_MATCHCASE = "TEXT_FDATITLE_STRINGFILTER_MATCHCASE";

    /**
     * The text-field help says letters, digits or other characters may be entered, which fits the
     * free-form TEXT_STRINGFILTER_TEXT field.
     */
    public static final String TEXT_FDATEXT_STRINGFILTER_TEXT = "TEXT_FDATEXT_STRINGFILTER_TEXT";
    public static final String TEXT_FDATITLE_STRINGFILTER_TEXT = "TEXT_FDATITLE_STRINGFILTER_TEXT";


    /**
     * The condition help is the longest text-filter entry. It gives an example of showing only
     * names that start with the letter a.
     */
    public static final String TEXT_FDATEXT_STRINGFILTER_CONDITION = "TEXT_FDATEXT_STRINGFILTER_CONDITION";
    public static final String TEXT_FDATITLE_STRINGFILTER_CONDITION = "TEXT_FDATITLE_STRINGFILTER_CONDITION";


    /**
     * The FDA sort keys use the same zero-based SORT0 to SORT4 suffixes as the dialog labels.
     * FIRSTSORT ends in SORT0, and so on up to FIFTHSORT with SORT4.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_FIRSTSORT = "TEXT_FDATEXT_SORTDIALOG_SORT0";
    public static final String TEXT_FDATITLE_SORTDIALOG_FIRSTSORT = "TEXT_FDATITLE_SORTDIALOG_SORT0";

    /**
     * The second through fifth sort levels share one identical help sentence: rows sorted by the
     * first column are then sorted by each further column in sequence. Each level has its own row,
     * so editing one does not change the others.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_SECONDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT1";
    public static final String TEXT_FDATITLE_SORTDIALOG_SECONDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT1";

    public static final String TEXT_FDATEXT_SORTDIALOG_THIRDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT2";
    public static final String TEXT_FDATITLE_SORTDIALOG_THIRDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT2";

    public static final String TEXT_FDATEXT_SORTDIALOG_FOURTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT3";
    public static final String TEXT_FDATITLE_SORTDIALOG_FOURTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT3";

    public static final String TEXT_FDATEXT_SORTDIALOG_FIFTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT4";
    public static final String TEXT_FDATITLE_SORTDIALOG_FIFTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT4";


    /**
     * Sort-order help pair. Its text names ascending and descending, the two values held by
     * TEXT_SORTDIALOG_ASCENDING and TEXT_SORTDIALOG_DESCENDING.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_SORTORDER = "TEXT_FDATEXT_SORTDIALOG_SORTORDER";
    public static final String TEXT_FDATITLE_SORTDIALOG_SORTORDER = "TEXT_FDATITLE_SORTDIALOG_SORTORDER";

    /**
     * The boolean-filter help notes that the all-items choice leaves the table data unfiltered,
     * matching the EITHER choice.
     */
    public static final String TEXT_FDATEXT_BOOLEANFILTER_ITEMS = "TEXT_FDATEXT_BOOLEANFILTER_ITEMS";
    public static final String TEXT_FDATITLE_BOOLEANFILTER_ITEMS = "TEXT_FDATITLE_BOOLEANFILTER_ITEMS";


    public static final String TEXT_FDATEXT_SELECTFILTER_ITEM = "TEXT_FDATEXT_SELECTFILTER_ITEM";
    public static final String TEXT_FDATITLE_SELECTFILTER_ITEM = "TEXT_FDATITLE_SELECTFILTER_ITEM";

    /**
     * The start-number and end-number help pairs have word-for-word identical text. Only their
     * titles differ, "Numéro" and "Numéro 2".
     */
    public static final String TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER = "TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER";
    public static final String TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER = "TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER";

    public static final String TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER = "TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER";
    public static final String TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER = "TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER";

    /**
     * The number condition help ends with an example range of 1 to 5, which corresponds to the
     * between conditions listed with the number filter keys.
     */
    public static final String TEXT_FDATEXT_NUMBERFILTER_CONDITION = "TEXT_FDATEXT_NUMBERFILTER_CONDITION";
    public static final String TEXT_FDATITLE_NUMBERFILTER_CONDITION = "TEXT_FDATITLE_NUMBERFILTER_CONDITION";


    /**
     * Date and time field help pairs. Both date entries point to a calendar icon for input help,
     * and both time entries point to a clock icon.
     */
    public static final String TEXT_FDATEXT_DATEFILTER_STARTDATE = "TEXT_FDATEXT_DATEFILTER_STARTDATE";
    public static final String TEXT_FDATITLE_DATEFILTER_STARTDATE = "TEXT_FDATITLE_DATEFILTER_STARTDATE";

    public static final String TEXT_FDATEXT_DATEFILTER_ENDDATE = "TEXT_FDATEXT_DATEFILTER_ENDDATE";
    public static final String TEXT_FDATITLE_DATEFILTER_ENDDATE = "TEXT_FDATITLE_DATEFILTER_ENDDATE";


    public static final String TEXT_FDATEXT_DATEFILTER_STARTTIME = "TEXT_FDATEXT_DATEFILTER_STARTTIME";
    public static final String TEXT_FDATITLE_DATEFILTER_STARTTIME = "TEXT_FDATITLE_DATEFILTER_STARTTIME";

    public static final String TEXT_FDATEXT_DATEFILTER_ENDTIME = "TEXT_FDATEXT_DATEFILTER_ENDTIME";
    public static final String TEXT_FDATITLE_DATEFILTER_ENDTIME = "TEXT_FDATITLE_DATEFILTER_ENDTIME";

    /**
     * The date condition help gives an example range from the 1st to the 3rd of July, which
     * corresponds to the between condition.
     */
    public static final String TEXT_FDATEXT_DATEFILTER_CONDITION = "TEXT_FDATEXT_DATEFILTER_CONDITION";
    public static final String TEXT_FDATITLE_DATEFILTER_CONDITION = "TEXT_FDATITLE_DATEFILTER_CONDITION";

    /**
     * Paging help pairs: previous page, page-number entry, the Go button for that entry, and next
     * page. The page-entry text tells the user to type a number and then click the button.
     */
    public static final String TEXT_FDATEXT_PREVIOUS = "TEXT_FDATEXT_PREVIOUS";
    public static final String TEXT_FDATITLE_PREVIOUS = "TEXT_FDATITLE_PREVIOUS";
    public static final String TEXT_FDATEXT_PAGE_ENTRY = "TEXT_FDATEXT_PAGE_ENTRY";
    public static final String TEXT_FDATITLE_PAGE_ENTRY = "TEXT_FDATITLE_PAGE_ENTRY";
    public static final String TEXT_FDATEXT_PAGE_GO_BUTTON = "TEXT_FDATEXT_PAGE_GO_BUTTON";
    public static final String TEXT_FDATITLE_PAGE_GO_BUTTON = "TEXT_FDATITLE_PAGE_GO_BUTTON";
    public static final String TEXT_FDATEXT_NEXT = "TEXT_FDATEXT_NEXT";
    public static final String TEXT_FDATITLE_NEXT = "TEXT_FDATITLE_NEXT";
    /**
     * Selection help pairs. The single-selection text describes radio buttons that allow one item;
     * the multiple-selection text describes check boxes that allow several.
     */
    public static final String TEXT_FDATEXT_SINGLE_SELECTION = "TEXT_FDATEXT_SINGLE_SELECTION";
    public static final String TEXT_FDATITLE_SINGLE_SELECTION = "TEXT_FDATITLE_SINGLE_SELECTION";
    public static final String TEXT_FDATEXT_MULTIPLE_SELECTION = "TEXT_FDATEXT_MULTIPLE_SELECTION";
    public static final String TEXT_FDATITLE_MULTIPLE_SELECTION = "TEXT_FDATITLE_MULTIPLE_SELECTION";
    /**
     * Select-all and deselect-all help pairs. Their titles equal the ALT_TAG_IMAGE_SELECT_ALL and
     * ALT_TAG_IMAGE_DESELECT_ALL values, though each is stored in its own row.
     */
    public static final String TEXT_FDATEXT_SELECT_ALL = "TEXT_FDATEXT_SELECT_ALL";
    public static final String TEXT_FDATITLE_SELECT_ALL = "TEXT_FDATITLE_SELECT_ALL";
    public static final String TEXT_FDATEXT_DESELECT_ALL = "TEXT_FDATEXT_DESELECT_ALL";
    public static final String TEXT_FDATITLE_DESELECT_ALL = "TEXT_FDATITLE_DESELECT_ALL";
    /**
     * Show and hide filter-row help pairs. Both texts say each column's filter sits under its
     * header and starts empty, quoting the "Filtre" link. The backslash-escaped quotes become
     * literal double quotes in the value.
     */
    public static final String TEXT_FDATEXT_SHOW_FILTER_ROW = "TEXT_FDATEXT_SHOW_FILTER_ROW";
    public static final String TEXT_FDATITLE_SHOW_FILTER_ROW = "TEXT_FDATITLE_SHOW_FILTER_ROW";
    public static final String TEXT_FDATEXT_HIDE_FILTER_ROW = "TEXT_FDATEXT_HIDE_FILTER_ROW";
    public static final String TEXT_FDATITLE_HIDE_FILTER_ROW = "TEXT_FDATITLE_HIDE_FILTER_ROW";
    /**
     * Edit-filter help. The filter under each column shows "Filtre" by default, and clicking it
     * sets that column's filter content.
     */
    public static final String TEXT_FDATEXT_EDIT_FILTER = "TEXT_FDATEXT_EDIT_FILTER";
    public static final String TEXT_FDATITLE_EDIT_FILTER = "TEXT_FDATITLE_EDIT_FILTER";
    /**
     * APPLY and UNAPPLY are named for what a click does, while their titles name the current
     * state. APPLY's title is "Filtre désactivé" because the icon marks a defined but inactive
     * filter, and clicking it activates the filter. UNAPPLY's title is "Filtre activé", and
     * clicking it deactivates the filter.
     */
    public static final String TEXT_FDATEXT_APPLY_FILTER = "TEXT_FDATEXT_APPLY_FILTER";
    public static final String TEXT_FDATITLE_APPLY_FILTER = "TEXT_FDATITLE_APPLY_FILTER";
    public static final String TEXT_FDATEXT_UNAPPLY_FILTER = "TEXT_FDATEXT_UNAPPLY_FILTER";
    public static final String TEXT_FDATITLE_UNAPPLY_FILTER = "TEXT_FDATITLE_UNAPPLY_FILTER";
    /**
     * Recycle help. It says the column data has changed, and clicking the icon applies the filter
     * again to that column.
     */
    public static final String TEXT_FDATEXT_RECYCLE_FILTER = "TEXT_FDATEXT_RECYCLE_FILTER";
    public static final String TEXT_FDATITLE_RECYCLE_FILTER = "TEXT_FDATITLE_RECYCLE_FILTER";
    /**
     * Clear-filters and clear-sorts help pairs. Clearing filters returns every filter to its
     * initial "Filtre" state.
     */
    public static final String TEXT_FDATEXT_CLEAR_FILTERS = "TEXT_FDATEXT_CLEAR_FILTERS";
    public static final String TEXT_FDATITLE_CLEAR_FILTERS = "TEXT_FDATITLE_CLEAR_FILTERS";
    public static final String TEXT_FDATEXT_CLEAR_SORTS = "TEXT_FDATEXT_CLEAR_SORTS";
    public static final String TEXT_FDATITLE_CLEAR_SORTS = "TEXT_FDATITLE_CLEAR_SORTS";
    public static final String TEXT_FDATEXT_EDIT_SORT = "TEXT_FDATEXT_EDIT_SORT";
    public static final String TEXT_FDATITLE_EDIT_SORT = "TEXT_FDATITLE_EDIT_SORT";
    /**
     * Collapse hides the table body, while, as the text says, the column headers and the sort and
     * filter rows stay visible. Expand shows the body again.
     */
    public static final String TEXT_FDATEXT_COLLAPSE_TABLE = "TEXT_FDATEXT_COLLAPSE_TABLE";
    public static final String TEXT_FDATITLE_COLLAPSE_TABLE = "TEXT_FDATITLE_COLLAPSE_TABLE";
    public static final String TEXT_FDATEXT_EXPAND_TABLE = "TEXT_FDATEXT_EXPAND_TABLE";
    public static final String TEXT_FDATITLE_EXPAND_TABLE = "TEXT_FDATITLE_EXPAND_TABLE";
    /**
     * Action-bar help pairs. In this group the TITLE constant is declared before its TEXT partner,
     * which has no effect on lookup.
     */
    public static final String TEXT_FDATITLE_SHOW_ACTION_BAR = "TEXT_FDATITLE_SHOW_ACTION_BAR";
    public static final String TEXT_FDATEXT_SHOW_ACTION_BAR = "TEXT_FDATEXT_SHOW_ACTION_BAR";
    public static final String TEXT_FDATITLE_HIDE_ACTION_BAR = "TEXT_FDATITLE_HIDE_ACTION_BAR";
    public static final String TEXT_FDATEXT_HIDE_ACTION_BAR = "TEXT_FDATEXT_HIDE_ACTION_BAR";
    public static final String TEXT_FDATITLE_CLOSE_ACTION_BAR = "TEXT_FDATITLE_CLOSE_ACTION_BAR";
    public static final String TEXT_FDATEXT_CLOSE_ACTION_BAR = "TEXT_FDATEXT_CLOSE_ACTION_BAR";
    /**
     * Sort-state help pairs describe the icon's current state and the order the next click
     * applies: ascending goes to descending, descending to ascending, and unsorted to ascending.
     */
    public static final String TEXT_FDATITLE_ASCENDING_SORT = "TEXT_FDATITLE_ASCENDING_SORT";
    public static final String TEXT_FDATEXT_ASCENDING_SORT = "TEXT_FDATEXT_ASCENDING_SORT";
    public static final String TEXT_FDATITLE_DESCENDING_SORT = "TEXT_FDATITLE_DESCENDING_SORT";
    public static final String TEXT_FDATEXT_DESCENDING_SORT = "TEXT_FDATEXT_DESCENDING_SORT";
    public static final String TEXT_FDATITLE_NOT_SORTED = "TEXT_FDATITLE_NOT_SORTED";
    public static final String TEXT_FDATEXT_NOT_SORTED = "TEXT_FDATEXT_NOT_SORTED";
    public static final String TEXT_FDATITLE_CONFIGURE_COLUMNS = "TEXT_FDATITLE_CONFIGURE_COLUMNS";
    public static final String TEXT_FDATEXT_CONFIGURE_COLUMNS = "TEXT_FDATEXT_CONFIGURE_COLUMNS";

    /**
     * Alternate text for images. Each value is a short phrase, and several repeat an FDA title
     * exactly, such as "Page précédente".
     */
    public static final String ALT_TAG_IMAGE_PREVIOUS = "ALT_TAG_IMAGE_PREVIOUS";
    public static final String ALT_TAG_IMAGE_NEXT = "ALT_TAG_IMAGE_NEXT";
    /**
     * The radio-button and check-box image pairs share the values "Sélectionné" and "Non
     * sélectionné", so both selection styles read the same aloud.
     */
    public static final String ALT_TAG_IMAGE_RADIO_ON = "ALT_TAG_IMAGE_RADIO_ON";
    public static final String ALT_TAG_IMAGE_RADIO_OFF = "ALT_TAG_IMAGE_RADIO_OFF";
    public static final String ALT_TAG_IMAGE_SELECT_ON = "ALT_TAG_IMAGE_SELECT_ON";
    public static final String ALT_TAG_IMAGE_SELECT_OFF = "ALT_TAG_IMAGE_SELECT_OFF";
    public static final String ALT_TAG_IMAGE_BOOLEAN_FALSE = "ALT_TAG_IMAGE_BOOLEAN_FALSE";
    public static final String ALT_TAG_IMAGE_BOOLEAN_TRUE = "ALT_TAG_IMAGE_BOOLEAN_TRUE";
    public static final String ALT_TAG_IMAGE_SELECT_ALL = "ALT_TAG_IMAGE_SELECT_ALL";
    public static final String ALT_TAG_IMAGE_DESELECT_ALL = "ALT_TAG_IMAGE_DESELECT_ALL";
    public static final String ALT_TAG_IMAGE_SHOW_FILTER_ROW = "ALT_TAG_IMAGE_SHOW_FILTER_ROW";
    public static final String ALT_TAG_IMAGE_HIDE_FILTER_ROW = "ALT_TAG_IMAGE_HIDE_FILTER_ROW";
    /**
     * The apply and unapply alt values use "inactif" and "actif". Like the FDA titles, they
     * describe the state shown rather than what a click does.
     */
    public static final String ALT_TAG_IMAGE_APPLY_FILTER = "ALT_TAG_IMAGE_APPLY_FILTER";
    public static final String ALT_TAG_IMAGE_UNAPPLY_FILTER = "ALT_TAG_IMAGE_UNAPPLY_FILTER";
    public static final String ALT_TAG_IMAGE_RECYCLE_FILTER = "ALT_TAG_IMAGE_RECYCLE_FILTER";
    public static final String ALT_TAG_IMAGE_CLEAR_FILTERS = "ALT_TAG_IMAGE_CLEAR_FILTERS";
    public static final String ALT_TAG_IMAGE_CLEAR_SORTS = "ALT_TAG_IMAGE_CLEAR_SORTS";
    public static final String ALT_TAG_IMAGE_EDIT_SORT = "ALT_TAG_IMAGE_EDIT_SORT";

    /**
     * Sort alt values state the current order, then the click action after a dash, following the
     * same cycle as the sort-state help pairs.
     */
    public static final String ALT_TAG_IMAGE_SORT_ASCENDING = "ALT_TAG_IMAGE_SORT_ASCENDING";
    public static final String ALT_TAG_IMAGE_SORT_DESCENDING = "ALT_TAG_IMAGE_SORT_DESCENDING";
    public static final String ALT_TAG_IMAGE_NOT_SORTED = "ALT_TAG_IMAGE_NOT_SORTED";

    public static final String ALT_TAG_IMAGE_COLLAPSE_TABLE = "ALT_TAG_IMAGE_COLLAPSE_TABLE";
    public static final String ALT_TAG_IMAGE_EXPAND_TABLE = "ALT_TAG_IMAGE_EXPAND_TABLE";
    /**
     * Alt values for the action-bar images cover show, hide and close.
     */
    public static final String ALT_TAG_IMAGE_SHOW_ACTIONBAR = "ALT_TAG_IMAGE_SHOW_ACTIONBAR";
    public static final String ALT_TAG_IMAGE_HIDE_ACTIONBAR = "ALT_TAG_IMAGE_HIDE_ACTIONBAR";
    public static final String ALT_TAG_IMAGE_CLOSE_ACTIONBAR = "ALT_TAG_IMAGE_CLOSE_ACTIONBAR";
    public static final String ALT_TAG_IMAGE_CONFIGURE_COLUMNS = "ALT_TAG_IMAGE_CONFIGURE_COLUMNS";
    /**
     * The export-data and error images also get alt text. The error value describes an error while
     * collecting data.
     */
    public static final String ALT_TAG_IMAGE_EXPORT_DATA = "ALT_TAG_IMAGE_EXPORT_DATA";
    public static final String ALT_TAG_IMAGE_ERROR = "ALT_TAG_IMAGE_ERROR";

    /**
     * Rows of {key, value}, grouped under comments. Row order has no bearing on lookup. Accented
     * letters are written as Unicode escapes, which the compiler turns into characters before
     * parsing, so the file's own encoding cannot alter them. If a value containing an apostrophe
     * were passed through MessageFormat, the apostrophe would act as a quote and need doubling;
     * the values that carry {n} markers contain none.
     */
    private static final Object[][] contents_ = {
        {TEXT_STATUS_TOTAL,			" Total : {0}"},
        {TEXT_STATUS_FILTERED,		" Filtr\u00E9 : {0}"},
        {TEXT_STATUS_DISPLAYED,		" Affich\u00E9 : {0}"},
        {TEXT_STATUS_SELECTED,		" S\u00E9lectionn\u00E9 : {0}"},

        {TEXT_PAGE_COUNT,			"Page {0} de {1}"},
        {TEXT_MAX_PAGE_SIZE,		"Taille page maxi : "},
        {TEXT_PAGE_ENTRY,			"Acc\u00E8s \u00E0 la page : "},

        {TEXT_GO_BUTTON,			"Go"},
        {TEXT_REFRESH_BUTTON,		"R\u00E9g\u00E9n\u00E9ration"},
        {TEXT_ACTIONS_GO_BUTTON,	"Go"},

        {TEXT_OK_BUTTON,			"OK"},
        {TEXT_CANCEL_BUTTON,		"Annulation"},

        {TEXT_SELECTION_COLUMN_TITLE,	"S\u00E9lection"},

        // Filter Dialog Item titles
        {TEXT_NO_FILTER,			"Filtrage"},

        {TEXT_STRINGFILTER_CONTAINS,		"Contient"},
        {TEXT_STRINGFILTER_NOT_CONTAINED,	"Ne contient pas"},
        {TEXT_STRINGFILTER_STARTSWITH,		"Commence par"},
        {TEXT_STRINGFILTER_ENDSWITH,		"Se termine par"},
        {TEXT_STRINGFILTER_MATCHCASE,		"Respect de la casse"},
        {TEXT_STRINGFILTER_MATCHES,		"Est identique \u00E0"},
        {TEXT_STRINGFILTER_IS_EMPTY,		"Est vide"},
        {TEXT_STRINGFILTER_NOT_EMPTY,		"N'est pas vide"},

        {TEXT_STRINGFILTER_TEXT,		"Texte"},
        {TEXT_STRINGFILTER_CONDITION,		"Condition"},

        {TEXT_SORTDIALOG_FIRSTSORT,		"Premier tri"},
        {TEXT_SORTDIALOG_SECONDSORT,		"Deuxi\u00E8me tri"},
        {TEXT_SORTDIALOG_THIRDSORT,		"Troisi\u00E8me tri"},
        {TEXT_SORTDIALOG_FOURTHSORT,		"Quatri\u00E8me tri"},
        {TEXT_SORTDIALOG_FIFTHSORT,		"Cinqui\u00E8me tri"},
        {TEXT_SORTDIALOG_ASCENDING,		"Par ordre croissant"},
        {TEXT_SORTDIALOG_DESCENDING,		"Par ordre d\u00E9croissant"},

        {TEXT_BOOLEANFILTER_ITEMS,		"El\u00E9ments"},
        {TEXT_BOOLEANFILTER_TRUE,		"El\u00E9ments v\u00E9rifi\u00E9s"},
        {TEXT_BOOLEANFILTER_FALSE,		"El\u00E9ments non v\u00E9rifi\u00E9s"},
        {TEXT_BOOLEANFILTER_EITHER,		"Tous les \u00E9l\u00E9ments"},
        {TEXT_BOOLEANFILTER_TRUE_HEADER,		"V\u00E9rifi\u00E9s"},
        {TEXT_BOOLEANFILTER_FALSE_HEADER,		"Non v\u00E9rifi\u00E9s"},

        {TEXT_NUMBERFILTER_CONDITION,		"Condition"},
        {TEXT_NUMBERFILTER_STARTNUMBER,		"Num\u00E9ro"},
        {TEXT_NUMBERFILTER_ENDNUMBER,		"Num\u00E9ro 2"},

        {TEXT_NUMBERFILTER_ALL_NUMBERS,		"Tous les num\u00E9ros"},
        {TEXT_NUMBERFILTER_LESS_THAN,			"Num\u00E9ros inf\u00E9rieurs \u00E0"},
        {TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO,		"Num\u00E9ros inf\u00E9rieurs ou \u00E9gaux \u00E0"},
        {TEXT_NUMBERFILTER_GREATER_THAN,		"Num\u00E9ros sup\u00E9rieurs \u00E0"},
        {TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO,	"Num\u00E9ros sup\u00E9rieurs ou \u00E9gaux \u00E0"},
        {TEXT_NUMBERFILTER_EQUAL_TO,		"Num\u00E9ros \u00E9gaux \u00E0"},
        {TEXT_NUMBERFILTER_NOT_EQUAL_TO,	"Num\u00E9ros non \u00E9gaux \u00E0"},
        {TEXT_NUMBERFILTER_BETWEEN,		"Num\u00E9ros compris entre"},
        {TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE,	"Num\u00E9ros compris entre et incluant"},

        {TEXT_DATEFILTER_CONDITION,		"Condition"},
        {TEXT_DATEFILTER_STARTDATE,		"Date"},
        {TEXT_DATEFILTER_ENDDATE,		"Date 2"},
        {TEXT_DATEFILTER_STARTTIME,		"Heure"},
        {TEXT_DATEFILTER_ENDTIME,		"Heure 2"},

        {TEXT_DATEFILTER_ALL_DATES,		"Toutes les dates"},
        {TEXT_DATEFILTER_BEFORE,		"Dates jusqu'\u00E0"},
        {TEXT_DATEFILTER_AFTER,		"Dates \u00E0 partir de"},
        {TEXT_DATEFILTER_BETWEEN,		"Dates comprises entre"},

        {TEXT_SELECTFILTER_ITEM,		"El\u00E9ment"},
        {TEXT_TABLE_ACTIONS_LABEL,		"--- Actions de table ---"},
        {TEXT_TABLE_ACTIONS_SELECT_LABEL,		"--- S\u00E9lectionnez une action ---"},
        {TEXT_STATUSINFOFILTER_ITEMS,		"El\u00E9ments"},
        {TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL,		"Actions de table"},
        {TEXT_PAGE_ENTRY_HIDDEN_LABEL,		"Num\u00E9ro de page"},

        {TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED, "Modification de la s\u00E9lection"},
        {TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS, "Restaurer les param\u00E8tres par d\u00E9faut"},

        {TEXT_QUICKFILTER_ALL, "Tous"},

        {TEXT_FDATITLE_ACTIONS, "Liste d'actions"},
        {TEXT_FDATEXT_ACTIONS, "Il s'agit d'une liste d'actions. Apr\u00E8s avoir s\u00E9lectionn\u00E9 une action, cliquez sur le bouton Aller."},


        {TEXT_FDATITLE_ACTIONS_GO_BUTTON, "Bouton Aller"},
        {TEXT_FDATEXT_ACTIONS_GO_BUTTON, "Cliquez sur ce bouton pour ex\u00E9cuter l'action s\u00E9lectionn\u00E9e dans la liste d\u00E9roulante."},



        {TEXT_FDATITLE_OK_BUTTON, "Bouton OK"},
        {TEXT_FDATEXT_OK_BUTTON, "Cliquez sur ce bouton pour entrer et sauvegarder les donn\u00E9es, puis pour fermer la fen\u00EAtre."},


        {TEXT_FDATITLE_CANCEL_BUTTON, "Bouton Annuler"},
        {TEXT_FDATEXT_CANCEL_BUTTON, "Cliquez sur ce bouton pour quitter la fen\u00EAtre sans entrer ni sauvegarder les donn\u00E9es."},



        {TEXT_FDATITLE_STRINGFILTER_MATCHCASE, "Respect de la casse"},
        {TEXT_FDATEXT_STRINGFILTER_MATCHCASE, "Cochez cette case pour distinguer les caract\u00E8res en majuscules des caract\u00E8res en minuscules."},




        {TEXT_FDATITLE_STRINGFILTER_TEXT, "Texte"},
        {TEXT_FDATEXT_STRINGFILTER_TEXT, "Entrez le texte, les num\u00E9ros ou autres caract\u00E8res que vous souhaitez utiliser pour filtrer le contenu de la colonne de la table."},


        {TEXT_FDATITLE_STRINGFILTER_CONDITION, "Condition"},
        {TEXT_FDATEXT_STRINGFILTER_CONDITION, "Vous pouvez filtrer le contenu de la colonne de la table suivant ce que les donn\u00E9es contiennent, ne contiennent pas ou qu'elles commencent ou se terminent par le texte, les num\u00E9ros ou d'autres caract\u00E8res entr\u00E9s dans les zones pr\u00E9c\u00E9dentes. Par exemple, vous pouvez choisir d'afficher uniquement les noms commen\u00E7ant par la lettre a."},





        {TEXT_FDATITLE_SORTDIALOG_FIRSTSORT, "Premier tri"},
        {TEXT_FDATEXT_SORTDIALOG_FIRSTSORT, "S\u00E9lectionnez la premi\u00E8re colonne de tri."},

        {TEXT_FDATITLE_SORTDIALOG_SECONDSORT, "Deuxi\u00E8me tri"},
        {TEXT_FDATEXT_SORTDIALOG_SECONDSORT, "Utilisez cette case si le tri concerne plus d'une colonne. Une fois la liste tri\u00E9e par colonne dans la case Premier tri, la liste est tri\u00E9e par colonne suppl\u00E9mentaire de mani\u00E8re s\u00E9quenc\u00E9e."},



        {TEXT_FDATITLE_SORTDIALOG_THIRDSORT, "Troisi\u00E8me tri"},
        {TEXT_FDATEXT_SORTDIALOG_THIRDSORT, "Utilisez cette case si le tri concerne plus d'une colonne. Une fois la liste tri\u00E9e par colonne dans la case Premier tri, la liste est tri\u00E9e par colonne suppl\u00E9mentaire de mani\u00E8re s\u00E9quenc\u00E9e."},



        {TEXT_FDATITLE_SORTDIALOG_FOURTHSORT, "Quatri\u00E8me tri"},
        {TEXT_FDATEXT_SORTDIALOG_FOURTHSORT, "Utilisez cette case si le tri concerne plus d'une colonne. Une fois la liste tri\u00E9e par colonne dans la case Premier tri, la liste est tri\u00E9e par colonne suppl\u00E9mentaire de mani\u00E8re s\u00E9quenc\u00E9e."},



        {TEXT_FDATITLE_SORTDIALOG_FIFTHSORT, "Cinqui\u00E8me tri"},
        {TEXT_FDATEXT_SORTDIALOG_FIFTHSORT, "Utilisez cette case si le tri concerne plus d'une colonne. Une fois la liste tri\u00E9e par colonne dans la case Premier tri, la liste est tri\u00E9e par colonne suppl\u00E9mentaire de mani\u00E8re s\u00E9quenc\u00E9e."},



        {TEXT_FDATITLE_SORTDIALOG_SORTORDER, "Ordre de tri"},
        {TEXT_FDATEXT_SORTDIALOG_SORTORDER, "S\u00E9lectionnez l'ordre dans lequel le tri doit \u00EAtre effectu\u00E9 (croissant ou d\u00E9croissant)."},




        {TEXT_FDATITLE_BOOLEANFILTER_ITEMS, "El\u00E9ments"},
        {TEXT_FDATEXT_BOOLEANFILTER_ITEMS, "Filtrez le contenu de cette colonne en choisissant d'afficher les \u00E9l\u00E9ments s\u00E9lectionn\u00E9s ou les \u00E9l\u00E9ments non s\u00E9lectionn\u00E9s. Vous pouvez \u00E9galement choisir tous les \u00E9l\u00E9ments, mais cette option ne filtre aucune des donn\u00E9es de la table."},


        {TEXT_FDATITLE_SELECTFILTER_ITEM, "El\u00E9ment"},
        {TEXT_FDATEXT_SELECTFILTER_ITEM, "Filtrez le contenu de cette colonne en choisissant d'afficher l'un des \u00E9l\u00E9ments de la liste d\u00E9roulante."},


        {TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER, "Num\u00E9ro"},
        {TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER, "Tapez le num\u00E9ro \u00E0 utiliser pour filtrer le contenu de la colonne de la table."},



        {TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER, "Num\u00E9ro 2"},
        {TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER, "Tapez le num\u00E9ro \u00E0 utiliser pour filtrer le contenu de la colonne de la table."},



        {TEXT_FDATITLE_NUMBERFILTER_CONDITION, "Condition"},
        {TEXT_FDATEXT_NUMBERFILTER_CONDITION, "Vous pouvez filtrer le contenu de la colonne de la table pour afficher tous les num\u00E9ros ou seulement ceux inf\u00E9rieurs \u00E0, sup\u00E9rieurs \u00E0, \u00E9gaux \u00E0, non \u00E9gaux \u00E0 ou compris entre la ou les valeurs indiqu\u00E9es.  Par exemple, vous pouvez choisir d'afficher uniquement les num\u00E9ros compris entre 1 et 5."},



        {TEXT_FDATITLE_DATEFILTER_STARTDATE, "Date"},
        {TEXT_FDATEXT_DATEFILTER_STARTDATE, "Entrez la date \u00E0 utiliser pour filtrer le contenu de la colonne de la table.  Pour obtenir de l'aide, cliquez sur l'ic\u00F4ne de l'agenda."},




        {TEXT_FDATITLE_DATEFILTER_ENDDATE, "Date 2"},
        {TEXT_FDATEXT_DATEFILTER_ENDDATE, "Entrez la date \u00E0 utiliser pour filtrer le contenu de la colonne de la table.  Pour obtenir de l'aide, cliquez sur l'ic\u00F4ne de l'agenda."},




        {TEXT_FDATITLE_DATEFILTER_STARTTIME, "Heure"},
        {TEXT_FDATEXT_DATEFILTER_STARTTIME, "Entrez l'heure \u00E0 utiliser pour filtrer le contenu de la colonne de la table.  Pour obtenir de l'aide, cliquez sur l'ic\u00F4ne de l'horloge."},




        {TEXT_FDATITLE_DATEFILTER_ENDTIME, "Heure 2"},
        {TEXT_FDATEXT_DATEFILTER_ENDTIME, "Entrez l'heure \u00E0 utiliser pour filtrer le contenu de la colonne de la table.  Pour obtenir de l'aide, cliquez sur l'ic\u00F4ne de l'horloge."},




        {TEXT_FDATITLE_DATEFILTER_CONDITION, "Condition"},
        {TEXT_FDATEXT_DATEFILTER_CONDITION, "Vous pouvez filtrer le contenu de la colonne de la table en fonction de toutes les dates, jusqu'\u00E0 ou \u00E0 partir d'une certaine date uniquement ou de celles comprises entre deux dates indiqu\u00E9es.  Par exemple, vous pouvez choisir d'afficher uniquement les donn\u00E9es re\u00E7ues entre le 1er et le 3 juillet."},





        {TEXT_FDATITLE_PREVIOUS, "Page pr\u00E9c\u00E9dente"},
        {TEXT_FDATEXT_PREVIOUS, "Cliquez sur cette ic\u00F4ne pour afficher le contenu de la table pour le pr\u00E9c\u00E9dent ensemble d'\u00E9l\u00E9ments affich\u00E9s dans la table."},


        {TEXT_FDATITLE_PAGE_ENTRY, "Page"},
        {TEXT_FDATEXT_PAGE_ENTRY, "Si vous souhaitez acc\u00E9der \u00E0 une page sp\u00E9cifique de donn\u00E9es de table, tapez le num\u00E9ro de la page dans cette zone. Cliquez ensuite sur Aller."},


        {TEXT_FDATITLE_PAGE_GO_BUTTON, "Bouton Go"},
        {TEXT_FDATEXT_PAGE_GO_BUTTON, "Cliquez sur ce bouton pour acc\u00E9der \u00E0 la page sp\u00E9cifique de donn\u00E9es de table entr\u00E9e dans la zone pr\u00E9c\u00E9dente."},



        {TEXT_FDATITLE_NEXT, "Page suivante"},
        {TEXT_FDATEXT_NEXT, "Cliquez sur cette ic\u00F4ne pour afficher le contenu de la table pour l'ensemble d'\u00E9l\u00E9ments suivant affich\u00E9s dans la table."},


        {TEXT_FDATITLE_SINGLE_SELECTION, "Bouton d'option pour s\u00E9lection unique"},
        {TEXT_FDATEXT_SINGLE_SELECTION, "Cliquez sur un bouton d'option pour s\u00E9lectionner un \u00E9l\u00E9ment.  Vous ne pouvez s\u00E9lectionner qu'un seul \u00E9l\u00E9ment."},




        {TEXT_FDATITLE_MULTIPLE_SELECTION, "Case \u00E0 cocher pour s\u00E9lection multiple"},
        {TEXT_FDATEXT_MULTIPLE_SELECTION, "Cochez une case pour s\u00E9lectionner un \u00E9l\u00E9ment. Vous pouvez cocher plusieurs cases."},



        {TEXT_FDATITLE_SELECT_ALL, "S\u00E9lection globale"},
        {TEXT_FDATEXT_SELECT_ALL, "Cliquez sur cette ic\u00F4ne pour s\u00E9lectionner tous les \u00E9l\u00E9ments de la table."},



        {TEXT_FDATITLE_DESELECT_ALL, "D\u00E9s\u00E9lection globale"},
        {TEXT_FDATEXT_DESELECT_ALL, "Cliquez sur cette ic\u00F4ne pour d\u00E9s\u00E9lectionner tous les \u00E9l\u00E9ments s\u00E9lectionn\u00E9s de la table."},




        {TEXT_FDATITLE_SHOW_FILTER_ROW, "Affichage de la ligne de filtrage"},
        {TEXT_FDATEXT_SHOW_FILTER_ROW, "Cliquez sur cette ic\u00F4ne pour ajouter une ligne de table vous permettant de filtrer le contenu de la table. Les filtres s'affichent sous leur en-t\u00EAte de colonne respectif. Comme indiqu\u00E9 par le lien \"Filtre\", initialement ces filtres sont vides."},


        {TEXT_FDATITLE_HIDE_FILTER_ROW, "Masquage de la ligne de filtrage"},
        {TEXT_FDATEXT_HIDE_FILTER_ROW, "Cliquez sur cette ic\u00F4ne pour supprimer une ligne de table vous permettant de filtrer le contenu de la table. Les filtres s'affichent sous leur en-t\u00EAte de colonne respectif. Comme indiqu\u00E9 par le lien \"Filtre\", initialement ces filtres sont vides."},


        {TEXT_FDATITLE_EDIT_FILTER, "Edition du contenu du filtre"},
        {TEXT_FDATEXT_EDIT_FILTER, "Les filtres d\u00E9finis pour chaque colonne s'affichent sous les en-t\u00EAtes de colonnes. Ces filtres sont par d\u00E9faut d\u00E9finis sur \"Filtre\". Cliquez sur le filtre pour d\u00E9finir le contenu de filtrage d'une colonne sp\u00E9cifique."},


        {TEXT_FDATITLE_APPLY_FILTER, "Filtre d\u00E9sactiv\u00E9"},
        {TEXT_FDATEXT_APPLY_FILTER, "Cette ic\u00F4ne indique qu'un filtre est inactif, ce qui signifie qu'un filtre a \u00E9t\u00E9 d\u00E9fini, mais qu'il n'est pas encore appliqu\u00E9. Cliquez sur cette ic\u00F4ne pour activer le filtre."},


        {TEXT_FDATITLE_UNAPPLY_FILTER, "Filtre activ\u00E9"},
        {TEXT_FDATEXT_UNAPPLY_FILTER, "Cette ic\u00F4ne indique qu'un filtre est actif. Un filtre est un affichage particulier des \u00E9l\u00E9ments d'une liste. Cliquez sur cette ic\u00F4ne pour d\u00E9sactiver le filtre."},



        {TEXT_FDATITLE_RECYCLE_FILTER, "Recyclage du filtre"},
        {TEXT_FDATEXT_RECYCLE_FILTER, "Les donn\u00E9es de cette colonne ont \u00E9t\u00E9 mises \u00E0 jour et doivent \u00EAtre recycl\u00E9es par l'interm\u00E9diaire du filtre. Cliquez sur cette ic\u00F4ne pour appliquer de nouveau le filtre sur le contenu de cette colonne de table."},




        {TEXT_FDATITLE_CLEAR_FILTERS, "Effacement de tous les filtres"},
        {TEXT_FDATEXT_CLEAR_FILTERS, "Cliquez sur cette ic\u00F4ne pour supprimer le contenu de tous les filtres. L'\u00E9tat initial \"Filtre\" de tous les filtres est alors r\u00E9tabli."},



        {TEXT_FDATITLE_CLEAR_SORTS, "Effacement de tous les tris"},
        {TEXT_FDATEXT_CLEAR_SORTS, "Cliquez sur cette ic\u00F4ne pour supprimer le tri de toutes les colonnes de la table."},




        {TEXT_FDATITLE_EDIT_SORT, "Edition du tri"},
        {TEXT_FDATEXT_EDIT_SORT, "Cliquez sur cette ic\u00F4ne pour \u00E9diter les crit\u00E8res de tri des colonnes de la table."},




        {TEXT_FDATITLE_COLLAPSE_TABLE, "Compression de la table"},
        {TEXT_FDATEXT_COLLAPSE_TABLE, "Cliquez sur cette ic\u00F4ne pour masquer le contenu de la table. Tout comme les lignes de table affichant des informations de tri et de filtre, les en-t\u00EAtes de colonnes de la table restent visibles."},




        {TEXT_FDATITLE_EXPAND_TABLE, "D\u00E9veloppement de la table"},
        {TEXT_FDATEXT_EXPAND_TABLE, "Cliquez sur cette ic\u00F4ne pour afficher le contenu de la table."},


        {TEXT_FDATITLE_SHOW_ACTION_BAR, "Activation de la barre d'actions int\u00E9gr\u00E9e"},
        {TEXT_FDATEXT_SHOW_ACTION_BAR, "Cliquez sur cette ic\u00F4ne pour activer la barre d'actions int\u00E9gr\u00E9e de la table."},


        {TEXT_FDATITLE_HIDE_ACTION_BAR, "D\u00E9sactivation de la barre d'actions int\u00E9gr\u00E9e"},
        {TEXT_FDATEXT_HIDE_ACTION_BAR, "Cliquez sur cette ic\u00F4ne pour d\u00E9sactiver la barre d'actions int\u00E9gr\u00E9e de la table."},



        {TEXT_FDATITLE_ASCENDING_SORT, "Colonne tri\u00E9e dans l'ordre croissant"},
        {TEXT_FDATEXT_ASCENDING_SORT, "Cette ic\u00F4ne indique que cette colonne est tri\u00E9e dans l'ordre croissant. Cliquez sur cette ic\u00F4ne pour effectuer un tri dans l'ordre d\u00E9croissant."},



        {TEXT_FDATITLE_DESCENDING_SORT, "Colonne tri\u00E9e dans l'ordre d\u00E9croissant"},
        {TEXT_FDATEXT_DESCENDING_SORT, "Cette ic\u00F4ne indique que cette colonne est tri\u00E9e dans l'ordre d\u00E9croissant. Cliquez sur cette ic\u00F4ne pour effectuer un tri dans l'ordre croissant."},



        {TEXT_FDATITLE_NOT_SORTED, "Colonne non tri\u00E9e"},
        {TEXT_FDATEXT_NOT_SORTED, "Cette ic\u00F4ne indique que cette colonne n'est pas tri\u00E9e. Cliquez sur cette ic\u00F4ne pour effectuer un tri dans l'ordre croissant."},



        {TEXT_FDATITLE_CONFIGURE_COLUMNS, "Configuration des colonnes"},
        {TEXT_FDATEXT_CONFIGURE_COLUMNS, "Cliquez sur cette colonne pour configurer les colonnes de la table."},

        // Alt tags
        {ALT_TAG_IMAGE_PREVIOUS,			"Page pr\u00E9c\u00E9dente"},
        {ALT_TAG_IMAGE_NEXT,				"Page suivante"},
        {ALT_TAG_IMAGE_RADIO_ON,			"S\u00E9lectionn\u00E9"},
        {ALT_TAG_IMAGE_RADIO_OFF,			"Non s\u00E9lectionn\u00E9"},
        {ALT_TAG_IMAGE_SELECT_ON,			"S\u00E9lectionn\u00E9"},
        {ALT_TAG_IMAGE_SELECT_OFF,			"Non s\u00E9lectionn\u00E9"},
        {ALT_TAG_IMAGE_BOOLEAN_FALSE,		"False"},
        {ALT_TAG_IMAGE_BOOLEAN_TRUE,     "True"},
        {ALT_TAG_IMAGE_SELECT_ALL,			"S\u00E9lection globale"},
        {ALT_TAG_IMAGE_DESELECT_ALL,		"D\u00E9s\u00E9lection globale"},
        {ALT_TAG_IMAGE_SHOW_FILTER_ROW,		"Affichage de la ligne de filtrage"},
        {ALT_TAG_IMAGE_HIDE_FILTER_ROW, 	"Masquage de la ligne de filtrage"},
        {ALT_TAG_IMAGE_APPLY_FILTER,		"Filtre inactif"},
        {ALT_TAG_IMAGE_UNAPPLY_FILTER,		"Filtre actif"},
        {ALT_TAG_IMAGE_RECYCLE_FILTER,		"Filtre devant \u00EAtre recycl\u00E9"},
        {ALT_TAG_IMAGE_CLEAR_FILTERS,		"Effacement de tous les filtres"},
        {ALT_TAG_IMAGE_CLEAR_SORTS, 		"Effacement de tous les tris"},
        {ALT_TAG_IMAGE_EDIT_SORT,			"Edition du tri"},
        {ALT_TAG_IMAGE_SORT_ASCENDING,		"Ordre de tri croissant - Cliquez sur Tri d\u00E9croissant"},
        {ALT_TAG_IMAGE_SORT_DESCENDING,		"Ordre de tri d\u00E9croissant - Cliquez sur Tri croissant"},
        {ALT_TAG_IMAGE_NOT_SORTED,			"Non tri\u00E9 - Cliquez sur Tri croissant"},
        {ALT_TAG_IMAGE_COLLAPSE_TABLE,		"Compression de la table"},
        {ALT_TAG_IMAGE_EXPAND_TABLE,		"D\u00E9veloppement de la table"},
        {ALT_TAG_IMAGE_SHOW_ACTIONBAR,		"Activation de la barre d'actions int\u00E9gr\u00E9e"},
        {ALT_TAG_IMAGE_HIDE_ACTIONBAR,		"D\u00E9sactivation de la barre d'actions int\u00E9gr\u00E9e"},
        {ALT_TAG_IMAGE_CLOSE_ACTIONBAR,		"Fermeture de la barre d'actions int\u00E9gr\u00E9e"},
        {ALT_TAG_IMAGE_CONFIGURE_COLUMNS,	"Configuration des colonnes"},
        {ALT_TAG_IMAGE_EXPORT_DATA,		"Exportation des donn\u00E9es"},
        {ALT_TAG_IMAGE_ERROR,				"Erreur de collecte des donn\u00E9es"},

        {"", ""}};
}
