/*
 * Supplies the Japanese text for a table user interface through the standard
 * java.util.ResourceBundle lookup. The public String constants give callers compile-checked lookup
 * keys. contents_ pairs each key string with its Japanese value, and getContents hands that array
 * to ListResourceBundle, which builds its key-to-value lookup from it. The keys fall into groups:
 * status and paging labels, filter and sort labels, title/text help pairs, and image alt text.
 * Callers reach this class by passing BUNDLENAME with a Japanese locale to
 * ResourceBundle.getBundle, never by naming the class directly.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what lets ResourceBundle.getBundle choose this class for a Japanese locale.
 * getBundle creates it by reflection through the implicit public no-argument constructor, so the
 * class must stay public and must not gain a constructor that takes arguments. A key missing from
 * this table is looked up in the parent bundle chain, so a Japanese user would then see the
 * parent's text.
 */
public class TableResources_ja extends ListResourceBundle {
   /**
    * This is the base name without the locale suffix. getBundle(BUNDLENAME, Locale.JAPANESE)
    * resolves to this class, while other locales resolve to their own suffixed variants. Renaming
    * or moving the class without updating this value would break that resolution.
    */
   public static final String BUNDLENAME="com.ibm.psw.wcl.nls.TableResources";
   /**
    * Each status value begins with a space and holds one placeholder, {0}, which the caller fills
    * with a count. For example, substituting 42 into the total entry gives " 合計: 42". The leading
    * space is part of the value, so text placed right before it is still separated.
    */
   public static final String TEXT_STATUS_TOTAL = "TEXT_STATUS_TOTAL";
   public static final String TEXT_STATUS_FILTERED = "TEXT_STATUS_FILTERED";
   public static final String TEXT_STATUS_DISPLAYED = "TEXT_STATUS_DISPLAYED";
   public static final String TEXT_STATUS_SELECTED = "TEXT_STATUS_SELECTED";
   /**
    * This value holds two placeholders. Substituting 3 for {0} and 10 for {1} yields "ページ 3/10". A
    * translation may reorder the placeholders but must keep both indices, or one of the arguments
    * silently disappears.
    */
   public static final String TEXT_PAGE_COUNT = "TEXT_PAGE_COUNT";
   /**
    * This value and the page entry value end in ": " and carry no placeholder. Whatever follows
    * them on the page, such as a number or an input field, comes right after the colon and space
    * that are stored here.
    */
   public static final String TEXT_MAX_PAGE_SIZE = "TEXT_MAX_PAGE_SIZE";
   public static final String TEXT_PAGE_ENTRY = "TEXT_PAGE_ENTRY";
   /**
    * The plain go button and the actions go button currently share the same Japanese text.
    * Separate keys let either label change without affecting the other.
    */
   public static final String TEXT_GO_BUTTON = "TEXT_GO_BUTTON";
   public static final String TEXT_REFRESH_BUTTON = "TEXT_REFRESH_BUTTON";
   public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
   public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
   public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
   public static final String TEXT_SELECTION_COLUMN_TITLE = "TEXT_SELECTION_COLUMN_TITLE";
   /**
    * The value of this key is the same word that several help texts below quote as the initial
    * label of an empty filter. Changing it here without also changing those quoted words would
    * make the help describe a label the user never sees.
    */
   public static final String TEXT_NO_FILTER = "TEXT_NO_FILTER";
   /**
    * String filter keys cover the text field and condition labels, the condition choices
    * (contains, not contains, starts with, ends with, matches, empty, not empty) and the
    * match-case label. In contents_ they appear in a different order than these declarations,
    * which has no effect on lookup.
    */
   public static final String TEXT_STRINGFILTER_TEXT = "TEXT_STRINGFILTER_TEXT";
   public static final String TEXT_STRINGFILTER_CONDITION = "TEXT_STRINGFILTER_CONDITION";
   public static final String TEXT_STRINGFILTER_CONTAINS = "TEXT_STRINGFILTER_CONTAINS";
   public static final String TEXT_STRINGFILTER_NOT_CONTAINED = "TEXT_STRINGFILTER_NOT_CONTAINED";
   public static final String TEXT_STRINGFILTER_STARTSWITH = "TEXT_STRINGFILTER_STARTSWITH";
   public static final String TEXT_STRINGFILTER_ENDSWITH = "TEXT_STRINGFILTER_ENDSWITH";
   public static final String TEXT_STRINGFILTER_MATCHCASE = "TEXT_STRINGFILTER_MATCHCASE";
   public static final String TEXT_STRINGFILTER_MATCHES = "TEXT_STRINGFILTER_MATCHES";
   public static final String TEXT_STRINGFILTER_IS_EMPTY = "TEXT_STRINGFILTER_IS_EMPTY";
   public static final String TEXT_STRINGFILTER_NOT_EMPTY = "TEXT_STRINGFILTER_NOT_EMPTY";
   /**
    * Number filter keys provide the condition label, two operand labels and the comparison
    * choices. The second operand's value is the first label followed by " 2", and the date and
    * time filters below follow the same pattern.
    */
   public static final String TEXT_NUMBERFILTER_CONDITION = "TEXT_NUMBERFILTER_CONDITION";
   public static final String TEXT_NUMBERFILTER_STARTNUMBER = "TEXT_NUMBERFILTER_STARTNUMBER";
   public static final String TEXT_NUMBERFILTER_ENDNUMBER = "TEXT_NUMBERFILTER_ENDNUMBER";
   public static final String TEXT_NUMBERFILTER_ALL_NUMBERS = "TEXT_NUMBERFILTER_ALL_NUMBERS";
   public static final String TEXT_NUMBERFILTER_LESS_THAN = "TEXT_NUMBERFILTER_LESS_THAN";
   /**
    * The lookup uses the string value, not the field name. This key therefore resolves under
    * "TEXT_NUMBERFILTER_LESS_THAN_EQUAL", without the trailing _TO, and every locale variant must
    * use that exact string for the entry to be found.
    */
   public static final String TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_LESS_THAN_EQUAL";
   public static final String TEXT_NUMBERFILTER_GREATER_THAN = "TEXT_NUMBERFILTER_GREATER_THAN";
   public static final String TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO";
   public static final String TEXT_NUMBERFILTER_EQUAL_TO = "TEXT_NUMBERFILTER_EQUAL_TO";
   public static final String TEXT_NUMBERFILTER_NOT_EQUAL_TO = "TEXT_NUMBERFILTER_NOT_EQUAL_TO";
   public static final String TEXT_NUMBERFILTER_BETWEEN = "TEXT_NUMBERFILTER_BETWEEN";
   public static final String TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE = "TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE";
   /**
    * Date filter keys split each bound into separate date and time labels, giving four operand
    * labels in all. The conditions offered are all dates, before, after and between.
    */
   public static final String TEXT_DATEFILTER_CONDITION = "TEXT_DATEFILTER_CONDITION";
   public static final String TEXT_DATEFILTER_STARTDATE = "TEXT_DATEFILTER_STARTDATE";
   public static final String TEXT_DATEFILTER_ENDDATE = "TEXT_DATEFILTER_ENDDATE";
   public static final String TEXT_DATEFILTER_STARTTIME = "TEXT_DATEFILTER_STARTTIME";
   public static final String TEXT_DATEFILTER_ENDTIME = "TEXT_DATEFILTER_ENDTIME";
   public static final String TEXT_DATEFILTER_ALL_DATES = "TEXT_DATEFILTER_ALL_DATES";
   public static final String TEXT_DATEFILTER_BEFORE = "TEXT_DATEFILTER_BEFORE";
   public static final String TEXT_DATEFILTER_AFTER = "TEXT_DATEFILTER_AFTER";
   public static final String TEXT_DATEFILTER_BETWEEN = "TEXT_DATEFILTER_BETWEEN";
   /**
    * The ordinal field names map to zero-based key strings: FIRSTSORT looks up
    * "TEXT_SORTDIALOG_SORT0", and so on through FIFTHSORT, which looks up "TEXT_SORTDIALOG_SORT4".
    * The numbered texts run from 1 to 5, one above the key index.
    */
   public static final String TEXT_SORTDIALOG_FIRSTSORT = "TEXT_SORTDIALOG_SORT0";
   public static final String TEXT_SORTDIALOG_SECONDSORT = "TEXT_SORTDIALOG_SORT1";
   public static final String TEXT_SORTDIALOG_THIRDSORT = "TEXT_SORTDIALOG_SORT2";
   public static final String TEXT_SORTDIALOG_FOURTHSORT = "TEXT_SORTDIALOG_SORT3";
   public static final String TEXT_SORTDIALOG_FIFTHSORT = "TEXT_SORTDIALOG_SORT4";
   public static final String TEXT_SORTDIALOG_ASCENDING = "TEXT_SORTDIALOG_ASCENDING";
   public static final String TEXT_SORTDIALOG_DESCENDING = "TEXT_SORTDIALOG_DESCENDING";
   /**
    * The boolean filter has three choice texts (true, false, either) and separate shorter header
    * texts for the true and false states. The ITEMS key is the field label and shares its text
    * with the select filter and status-info filter item labels.
    */
   public static final String TEXT_BOOLEANFILTER_ITEMS = "TEXT_BOOLEANFILTER_ITEMS";
   public static final String TEXT_BOOLEANFILTER_TRUE = "TEXT_BOOLEANFILTER_TRUE";
   public static final String TEXT_BOOLEANFILTER_FALSE = "TEXT_BOOLEANFILTER_FALSE";
   public static final String TEXT_BOOLEANFILTER_EITHER = "TEXT_BOOLEANFILTER_EITHER";
   public static final String TEXT_BOOLEANFILTER_TRUE_HEADER = "TEXT_BOOLEANFILTER_TRUE_HEADER";
   public static final String TEXT_BOOLEANFILTER_FALSE_HEADER = "TEXT_BOOLEANFILTER_FALSE_HEADER";
   public static final String TEXT_SELECTFILTER_ITEM = "TEXT_SELECTFILTER_ITEM";
   /**
    * The surrounding dashes are stored in the value itself, so they appear wherever this text is
    * rendered. Removing them here changes the displayed label, and no calling code needs to
    * change.
    */
   public static final String TEXT_TABLE_ACTIONS_LABEL = "TEXT_TABLE_ACTIONS_LABEL";
   public static final String TEXT_TABLE_ACTIONS_SELECT_LABEL = "TEXT_TABLE_ACTIONS_SELECT_LABEL";
   public static final String TEXT_STATUSINFOFILTER_ITEMS = "TEXT_STATUSINFOFILTER_ITEMS";
   /**
    * These two hidden-label keys carry short plain texts without decoration, separate from the
    * dashed action labels and the visible page-entry prompt.
    */
   public static final String TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL = "TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL";
   public static final String TEXT_PAGE_ENTRY_HIDDEN_LABEL = "TEXT_PAGE_ENTRY_HIDDEN_LABEL";
   /**
    * The dropdown action and quick filter entries are plain labels with no placeholders.
    */
   public static final String TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED = "TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED";
   public static final String TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS = "TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS";
   public static final String TEXT_QUICKFILTER_ALL = "TEXT_QUICKFILTER_ALL";
   /**
    * Help text comes in pairs: an FDATITLE key with a short heading and an FDATEXT key with one or
    * more full sentences. Each pair shares a suffix, for example ACTIONS, and an entry needs both
    * keys in contents_ to resolve fully in this locale.
    */
   public static final String TEXT_FDATEXT_ACTIONS = "TEXT_FDATEXT_ACTIONS";
   public static final String TEXT_FDATITLE_ACTIONS = "TEXT_FDATITLE_ACTIONS";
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
    * Help keys for the sort dialog use the same zero-based SORT0 to SORT4 string suffixes as the
    * plain sort labels. The second through fifth text entries share one identical explanation.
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
    * The sort order help has no plain-label counterpart among the constants. The ascending and
    * descending choice texts come from the sort dialog keys above.
    */
   public static final String TEXT_FDATEXT_SORTDIALOG_SORTORDER = "TEXT_FDATEXT_SORTDIALOG_SORTORDER";
   public static final String TEXT_FDATITLE_SORTDIALOG_SORTORDER = "TEXT_FDATITLE_SORTDIALOG_SORTORDER";
   public static final String TEXT_FDATEXT_BOOLEANFILTER_ITEMS = "TEXT_FDATEXT_BOOLEANFILTER_ITEMS";
   public static final String TEXT_FDATITLE_BOOLEANFILTER_ITEMS = "TEXT_FDATITLE_BOOLEANFILTER_ITEMS";
   public static final String TEXT_FDATEXT_SELECTFILTER_ITEM = "TEXT_FDATEXT_SELECTFILTER_ITEM";
   public static final String TEXT_FDATITLE_SELECTFILTER_ITEM = "TEXT_FDATITLE_SELECTFILTER_ITEM";
   public static final String TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER = "TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER";
   public static final String TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER = "TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER";
   public static final String TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER = "TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER";
   public static final String TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER = "TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER";
   public static final String TEXT_FDATEXT_NUMBERFILTER_CONDITION = "TEXT_FDATEXT_NUMBERFILTER_CONDITION";
   public static final String TEXT_FDATITLE_NUMBERFILTER_CONDITION = "TEXT_FDATITLE_NUMBERFILTER_CONDITION";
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
    * Paging help keys cover the previous and next icons, the page number field and its go button.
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
   public static final String TEXT_FDATEXT_SELECT_ALL = "TEXT_FDATEXT_SELECT_ALL";
   public static final String TEXT_FDATITLE_SELECT_ALL = "TEXT_FDATITLE_SELECT_ALL";
   public static final String TEXT_FDATEXT_DESELECT_ALL = "TEXT_FDATEXT_DESELECT_ALL";
   public static final String TEXT_FDATITLE_DESELECT_ALL = "TEXT_FDATITLE_DESELECT_ALL";
   /**
    * The filter-row help texts and the clear-filters text quote the empty-filter word using
    * escaped double quotes inside the Java literal, as \"...\". Any edit there must keep the
    * backslash escapes, or the literal ends early and the file no longer compiles.
    */
   public static final String TEXT_FDATEXT_SHOW_FILTER_ROW = "TEXT_FDATEXT_SHOW_FILTER_ROW";
   public static final String TEXT_FDATITLE_SHOW_FILTER_ROW = "TEXT_FDATITLE_SHOW_FILTER_ROW";
   public static final String TEXT_FDATEXT_HIDE_FILTER_ROW = "TEXT_FDATEXT_HIDE_FILTER_ROW";
   public static final String TEXT_FDATITLE_HIDE_FILTER_ROW = "TEXT_FDATITLE_HIDE_FILTER_ROW";
   public static final String TEXT_FDATEXT_EDIT_FILTER = "TEXT_FDATEXT_EDIT_FILTER";
   public static final String TEXT_FDATITLE_EDIT_FILTER = "TEXT_FDATITLE_EDIT_FILTER";
   /**
    * For the filter toggle, each key name states the action a click performs, while its texts
    * describe the current state. APPLY is the entry shown while the filter is inactive, and its
    * title and alt text say so. UNAPPLY is shown while the filter is active. The alt tags further
    * down follow the same scheme.
    */
   public static final String TEXT_FDATEXT_APPLY_FILTER = "TEXT_FDATEXT_APPLY_FILTER";
   public static final String TEXT_FDATITLE_APPLY_FILTER = "TEXT_FDATITLE_APPLY_FILTER";
   public static final String TEXT_FDATEXT_UNAPPLY_FILTER = "TEXT_FDATEXT_UNAPPLY_FILTER";
   public static final String TEXT_FDATITLE_UNAPPLY_FILTER = "TEXT_FDATITLE_UNAPPLY_FILTER";
   public static final String TEXT_FDATEXT_RECYCLE_FILTER = "TEXT_FDATEXT_RECYCLE_FILTER";
   public static final String TEXT_FDATITLE_RECYCLE_FILTER = "TEXT_FDATITLE_RECYCLE_FILTER";
   public static final String TEXT_FDATEXT_CLEAR_FILTERS = "TEXT_FDATEXT_CLEAR_FILTERS";
   public static final String TEXT_FDATITLE_CLEAR_FILTERS = "TEXT_FDATITLE_CLEAR_FILTERS";
   public static final String TEXT_FDATEXT_CLEAR_SORTS = "TEXT_FDATEXT_CLEAR_SORTS";
   public static final String TEXT_FDATITLE_CLEAR_SORTS = "TEXT_FDATITLE_CLEAR_SORTS";
   public static final String TEXT_FDATEXT_EDIT_SORT = "TEXT_FDATEXT_EDIT_SORT";
   public static final String TEXT_FDATITLE_EDIT_SORT = "TEXT_FDATITLE_EDIT_SORT";
   public static final String TEXT_FDATEXT_COLLAPSE_TABLE = "TEXT_FDATEXT_COLLAPSE_TABLE";
   public static final String TEXT_FDATITLE_COLLAPSE_TABLE = "TEXT_FDATITLE_COLLAPSE_TABLE";
   public static final String TEXT_FDATEXT_EXPAND_TABLE = "TEXT_FDATEXT_EXPAND_TABLE";
   public static final String TEXT_FDATITLE_EXPAND_TABLE = "TEXT_FDATITLE_EXPAND_TABLE";
   /**
    * From here on the title constant is declared before its text partner, the reverse of the
    * earlier pairs. Declaration order and the order of entries in contents_ have no effect on
    * lookup.
    */
   public static final String TEXT_FDATITLE_SHOW_ACTION_BAR = "TEXT_FDATITLE_SHOW_ACTION_BAR";
   public static final String TEXT_FDATEXT_SHOW_ACTION_BAR = "TEXT_FDATEXT_SHOW_ACTION_BAR";
   public static final String TEXT_FDATITLE_HIDE_ACTION_BAR = "TEXT_FDATITLE_HIDE_ACTION_BAR";
   public static final String TEXT_FDATEXT_HIDE_ACTION_BAR = "TEXT_FDATEXT_HIDE_ACTION_BAR";
   public static final String TEXT_FDATITLE_CLOSE_ACTION_BAR = "TEXT_FDATITLE_CLOSE_ACTION_BAR";
   public static final String TEXT_FDATEXT_CLOSE_ACTION_BAR = "TEXT_FDATEXT_CLOSE_ACTION_BAR";
   public static final String TEXT_FDATITLE_ASCENDING_SORT = "TEXT_FDATITLE_ASCENDING_SORT";
   public static final String TEXT_FDATEXT_ASCENDING_SORT = "TEXT_FDATEXT_ASCENDING_SORT";
   public static final String TEXT_FDATITLE_DESCENDING_SORT = "TEXT_FDATITLE_DESCENDING_SORT";
   public static final String TEXT_FDATEXT_DESCENDING_SORT = "TEXT_FDATEXT_DESCENDING_SORT";
   public static final String TEXT_FDATITLE_NOT_SORTED = "TEXT_FDATITLE_NOT_SORTED";
   public static final String TEXT_FDATEXT_NOT_SORTED = "TEXT_FDATEXT_NOT_SORTED";
   public static final String TEXT_FDATITLE_CONFIGURE_COLUMNS = "TEXT_FDATITLE_CONFIGURE_COLUMNS";
   public static final String TEXT_FDATEXT_CONFIGURE_COLUMNS = "TEXT_FDATEXT_CONFIGURE_COLUMNS";
   /**
    * Alt-text keys supply the text for image alt attributes. Several reuse the exact wording of a
    * help title, for example the previous, next, select-all and collapse entries, so changing a
    * title may call for the matching alt text to change as well.
    */
   public static final String ALT_TAG_IMAGE_PREVIOUS = "ALT_TAG_IMAGE_PREVIOUS";
   public static final String ALT_TAG_IMAGE_NEXT = "ALT_TAG_IMAGE_NEXT";
   /**
    * The radio and select image pairs share the same selected and unselected texts. Keeping
    * separate keys allows them to differ in another locale.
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
   public static final String ALT_TAG_IMAGE_HIDE_FILTER_ROW= "ALT_TAG_IMAGE_HIDE_FILTER_ROW";
   public static final String ALT_TAG_IMAGE_APPLY_FILTER = "ALT_TAG_IMAGE_APPLY_FILTER";
   public static final String ALT_TAG_IMAGE_UNAPPLY_FILTER = "ALT_TAG_IMAGE_UNAPPLY_FILTER";
   public static final String ALT_TAG_IMAGE_RECYCLE_FILTER = "ALT_TAG_IMAGE_RECYCLE_FILTER";
   public static final String ALT_TAG_IMAGE_CLEAR_FILTERS = "ALT_TAG_IMAGE_CLEAR_FILTERS";
   public static final String ALT_TAG_IMAGE_CLEAR_SORTS = "ALT_TAG_IMAGE_CLEAR_SORTS";
   public static final String ALT_TAG_IMAGE_EDIT_SORT = "ALT_TAG_IMAGE_EDIT_SORT";
   /**
    * The sort-state alt texts name the column's current order and also the order a click switches
    * to: ascending leads to descending, while descending and not sorted lead to ascending.
    */
   public static final String ALT_TAG_IMAGE_SORT_ASCENDING= "ALT_TAG_IMAGE_SORT_ASCENDING";
   public static final String ALT_TAG_IMAGE_SORT_DESCENDING = "ALT_TAG_IMAGE_SORT_DESCENDING";
   public static final String ALT_TAG_IMAGE_NOT_SORTED = "ALT_TAG_IMAGE_NOT_SORTED";
   public static final String ALT_TAG_IMAGE_COLLAPSE_TABLE = "ALT_TAG_IMAGE_COLLAPSE_TABLE";
   public static final String ALT_TAG_IMAGE_EXPAND_TABLE = "ALT_TAG_IMAGE_EXPAND_TABLE";
   public static final String ALT_TAG_IMAGE_SHOW_ACTIONBAR = "ALT_TAG_IMAGE_SHOW_ACTIONBAR";
   public static final String ALT_TAG_IMAGE_HIDE_ACTIONBAR = "ALT_TAG_IMAGE_HIDE_ACTIONBAR";
   public static final String ALT_TAG_IMAGE_CLOSE_ACTIONBAR = "ALT_TAG_IMAGE_CLOSE_ACTIONBAR";
   public static final String ALT_TAG_IMAGE_CONFIGURE_COLUMNS = "ALT_TAG_IMAGE_CONFIGURE_COLUMNS";
   public static final String ALT_TAG_IMAGE_EXPORT_DATA = "ALT_TAG_IMAGE_EXPORT_DATA";
   public static final String ALT_TAG_IMAGE_ERROR = "ALT_TAG_IMAGE_ERROR";

    /**
     * Each inner array is one key/value pair, and the key must be a String. The keys come from the
     * constants above, so a typo in a key string is avoided as long as the constant is used rather
     * than a literal. Entry order does not matter for lookup.
     */
    private static final Object[][] contents_ = {
    {TEXT_STATUS_TOTAL, " 合計: {0}"},
        {TEXT_STATUS_FILTERED, " フィルター済み: {0}"},
        {TEXT_STATUS_DISPLAYED, " 表示済み: {0}"},
        {TEXT_STATUS_SELECTED, " 選択済み: {0}"},
        {TEXT_PAGE_COUNT, "ページ {0}/{1}"},
        {TEXT_MAX_PAGE_SIZE, "最大ページ・サイズ: "},
        {TEXT_PAGE_ENTRY, "ページへ進む: "},
        {TEXT_GO_BUTTON, "実行"},
        {TEXT_REFRESH_BUTTON, "最新表示"},
        {TEXT_ACTIONS_GO_BUTTON, "実行"},
        {TEXT_OK_BUTTON, "了解"},
        {TEXT_CANCEL_BUTTON, "取消"},
        {TEXT_SELECTION_COLUMN_TITLE,"選択"},
        {TEXT_NO_FILTER,"フィルター"},
        {TEXT_STRINGFILTER_CONTAINS, "次を含む"},
        {TEXT_STRINGFILTER_NOT_CONTAINED, "次を含まない"},
        {TEXT_STRINGFILTER_STARTSWITH, "次で始まる"},
        {TEXT_STRINGFILTER_ENDSWITH, "次で終わる"},
        {TEXT_STRINGFILTER_MATCHCASE, "大文字小文字の一致"},
        {TEXT_STRINGFILTER_MATCHES, "次と一致"},
        {TEXT_STRINGFILTER_IS_EMPTY, "空である"},
        {TEXT_STRINGFILTER_NOT_EMPTY, "空ではない"},
        {TEXT_STRINGFILTER_TEXT, "テキスト"},
        {TEXT_STRINGFILTER_CONDITION, "条件"},
        {TEXT_SORTDIALOG_FIRSTSORT, "1 番目のソート"},
        {TEXT_SORTDIALOG_SECONDSORT, "2 番目のソート"},
        {TEXT_SORTDIALOG_THIRDSORT, "3 番目のソート"},
        {TEXT_SORTDIALOG_FOURTHSORT, "4 番目のソート"},
        {TEXT_SORTDIALOG_FIFTHSORT, "5 番目のソート"},
        {TEXT_SORTDIALOG_ASCENDING, "昇順"},
        {TEXT_SORTDIALOG_DESCENDING, "降順"},
        {TEXT_BOOLEANFILTER_ITEMS, "項目"},
        {TEXT_BOOLEANFILTER_TRUE, "チェック済み項目"},
        {TEXT_BOOLEANFILTER_FALSE, "未チェック項目"},
        {TEXT_BOOLEANFILTER_EITHER, "すべての項目"},
        {TEXT_BOOLEANFILTER_TRUE_HEADER, "チェック済み"},
        {TEXT_BOOLEANFILTER_FALSE_HEADER, "未チェック"},
        {TEXT_NUMBERFILTER_CONDITION, "条件"},
        {TEXT_NUMBERFILTER_STARTNUMBER, "番号"},
        {TEXT_NUMBERFILTER_ENDNUMBER, "番号 2"},
        {TEXT_NUMBERFILTER_ALL_NUMBERS, "すべての番号"},
        {TEXT_NUMBERFILTER_LESS_THAN, "次より小さい番号"},
        {TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO, "次以下の数"},
        {TEXT_NUMBERFILTER_GREATER_THAN, "次より大きい数"},
        {TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO, "次以上の数"},
        {TEXT_NUMBERFILTER_EQUAL_TO, "次に等しい数"},
        {TEXT_NUMBERFILTER_NOT_EQUAL_TO, "次に等しくない数"},
        {TEXT_NUMBERFILTER_BETWEEN, "次の間の数"},
        {TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE, "次の範囲に含まれる数"},
        {TEXT_DATEFILTER_CONDITION, "条件"},
        {TEXT_DATEFILTER_STARTDATE, "日付"},
        {TEXT_DATEFILTER_ENDDATE, "日付 2"},
        {TEXT_DATEFILTER_STARTTIME, "時刻"},
        {TEXT_DATEFILTER_ENDTIME, "時刻 2"},
        {TEXT_DATEFILTER_ALL_DATES, "すべての日付"},
        {TEXT_DATEFILTER_BEFORE, "次までの日付"},
        {TEXT_DATEFILTER_AFTER, "次からの日付"},
        {TEXT_DATEFILTER_BETWEEN, "次の間の日付"},
        {TEXT_SELECTFILTER_ITEM, "項目"},
        {TEXT_TABLE_ACTIONS_LABEL,"--- テーブル・アクション ---"},
        {TEXT_TABLE_ACTIONS_SELECT_LABEL,"--- 選択アクション ---"},
        {TEXT_STATUSINFOFILTER_ITEMS, "項目"},
        {TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL,"テーブル・アクション"},
        {TEXT_PAGE_ENTRY_HIDDEN_LABEL,"ページ番号"},
        {TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED, "選択をすべて変更"},
        {TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS, "デフォルトの復元"},
        {TEXT_QUICKFILTER_ALL, "すべて"},
        {TEXT_FDATITLE_ACTIONS,"アクションのリスト"},
        {TEXT_FDATEXT_ACTIONS,"これはアクションのリストです。 アクションを選択したら、「移動」ボタンをクリックしてください。"},
        {TEXT_FDATITLE_ACTIONS_GO_BUTTON,"「移動」ボタン"},
        {TEXT_FDATEXT_ACTIONS_GO_BUTTON,"ドロップダウン・リストで選択したアクションを実行するには、このボタンをクリックしてください。"},
        {TEXT_FDATITLE_OK_BUTTON,"「了解」ボタン"},
        {TEXT_FDATEXT_OK_BUTTON,"データを入力および保管し、ウィンドウを閉じるには、このボタンをクリックします。"},
        {TEXT_FDATITLE_CANCEL_BUTTON,"「取消」ボタン"},
        {TEXT_FDATEXT_CANCEL_BUTTON,"データを入力または保管せずにウィンドウを終了するには、このボタンをクリックします。"},
        {TEXT_FDATITLE_STRINGFILTER_MATCHCASE,"大文字小文字の一致"},
        {TEXT_FDATEXT_STRINGFILTER_MATCHCASE,"大文字と小文字を区別するには、このボックスにチェック・マークを付けてください。"},
        {TEXT_FDATITLE_STRINGFILTER_TEXT,"テキスト"},
        {TEXT_FDATEXT_STRINGFILTER_TEXT,"テーブル列の内容をフィルターに掛ける際に使用するテキスト、数字、またはその他の文字を入力してください。"},
        {TEXT_FDATITLE_STRINGFILTER_CONDITION,"条件"},
        {TEXT_FDATEXT_STRINGFILTER_CONDITION,"前のフィールドに入力したテキスト、数字、またはその他の文字がデータに含まれるか、含まれないか、あるいはデータの先頭部分か、末尾部分か、などに基づいて、テーブル列の内容をフィルターできます。 例えば、a という文字で始まる姓のみを表示するように選択できます。"},
        {TEXT_FDATITLE_SORTDIALOG_FIRSTSORT,"1 番目のソート"},
        {TEXT_FDATEXT_SORTDIALOG_FIRSTSORT,"ソート順の最初の列を選択します。"},
        {TEXT_FDATITLE_SORTDIALOG_SECONDSORT,"2 番目のソート"},
        {TEXT_FDATEXT_SORTDIALOG_SECONDSORT,"複数の列でソートする場合は、このボックスを使用します。 「1 番目のソート」ボックス内の列でリストがソートされた後に、追加した列でリストが順次ソートされます。"},
        {TEXT_FDATITLE_SORTDIALOG_THIRDSORT,"3 番目のソート"},
        {TEXT_FDATEXT_SORTDIALOG_THIRDSORT,"複数の列でソートする場合は、このボックスを使用します。 「1 番目のソート」ボックス内の列でリストがソートされた後に、追加した列でリストが順次ソートされます。"},
        {TEXT_FDATITLE_SORTDIALOG_FOURTHSORT,"4 番目のソート"},
        {TEXT_FDATEXT_SORTDIALOG_FOURTHSORT,"複数の列でソートする場合は、このボックスを使用します。 「1 番目のソート」ボックス内の列でリストがソートされた後に、追加した列でリストが順次ソートされます。"},
        {TEXT_FDATITLE_SORTDIALOG_FIFTHSORT,"5 番目のソート"},
        {TEXT_FDATEXT_SORTDIALOG_FIFTHSORT,"複数の列でソートする場合は、このボックスを使用します。 「1 番目のソート」ボックス内の列でリストがソートされた後に、追加した列でリストが順次ソートされます。"},
        {TEXT_FDATITLE_SORTDIALOG_SORTORDER,"ソート順"},
        {TEXT_FDATEXT_SORTDIALOG_SORTORDER,"ソートを実行する順序を選択します。 昇順または降順のいずれかです。"},
        {TEXT_FDATITLE_BOOLEANFILTER_ITEMS,"項目"},
        {TEXT_FDATEXT_BOOLEANFILTER_ITEMS,"選択した項目または未選択の項目のいずれかを表示するようにして、この列の内容をフィルターに掛けます。 すべての項目を選択することもできますが、このオプションでは表のいずれのデータもフィルターに掛けません。"},
        {TEXT_FDATITLE_SELECTFILTER_ITEM,"項目"},
        {TEXT_FDATEXT_SELECTFILTER_ITEM,"ドロップダウン・リスト内のいずれかの項目を表示するようして、この列の内容をフィルターに掛けます。"},
        {TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER,"番号"},
        {TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER,"テーブル列の内容をフィルターに掛ける際に使用する番号を入力します。"},
        {TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER,"番号 2"},
        {TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER,"テーブル列の内容をフィルターに掛ける際に使用する番号を入力します。"},
        {TEXT_FDATITLE_NUMBERFILTER_CONDITION,"条件"},
        {TEXT_FDATEXT_NUMBERFILTER_CONDITION,"すべての数字を表示するか、あるいは指定した値 (複数可) 未満、それより大、それと等しい、それに等しくない、またはその間の数字を表示させるか、などに基づいて、テーブル列の内容をフィルターに掛けることができます。  例えば、1 から 5 までの数字のみを表示するように選択できます。"},
        {TEXT_FDATITLE_DATEFILTER_STARTDATE,"日付"},
        {TEXT_FDATEXT_DATEFILTER_STARTDATE,"テーブル列の内容をフィルターに掛ける際に使用する日付を入力します。  カレンダー・アイコンをクリックすると便利です。"},
        {TEXT_FDATITLE_DATEFILTER_ENDDATE,"日付 2"},
        {TEXT_FDATEXT_DATEFILTER_ENDDATE,"テーブル列の内容をフィルターに掛ける際に使用する日付を入力します。  カレンダー・アイコンをクリックすると便利です。"},
        {TEXT_FDATITLE_DATEFILTER_STARTTIME,"時刻"},
        {TEXT_FDATEXT_DATEFILTER_STARTTIME,"テーブル列の内容をフィルターに掛ける際に使用する時刻を入力します。  クロック・アイコンをクリックすると便利です。"},
        {TEXT_FDATITLE_DATEFILTER_ENDTIME,"時刻 2"},
        {TEXT_FDATEXT_DATEFILTER_ENDTIME,"テーブル列の内容をフィルターに掛ける際に使用する時刻を入力します。  クロック・アイコンをクリックすると便利です。"},
        {TEXT_FDATITLE_DATEFILTER_CONDITION,"条件"},
        {TEXT_FDATEXT_DATEFILTER_CONDITION,"すべての日付を対象にするか、あるいは特定の日付まで、その後、または指定された 2 つの日付の間の日付のみなどの条件をつけるかして、テーブル列の内容をフィルターに掛けることができます。  例えば、7 月 1 日から 7 月 3 日の間に受け取ったデータのみを表示するように選択できます。"},
        {TEXT_FDATITLE_PREVIOUS,"前のページ"},
        {TEXT_FDATEXT_PREVIOUS,"テーブルに表示されている一連の項目において、前の項目のテーブル内容を表示するには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_PAGE_ENTRY,"ページ"},
        {TEXT_FDATEXT_PAGE_ENTRY,"テーブル・データの特定のページに移動するには、このフィールドにページ番号を入力します。 ページ番号を入力してから「移動」をクリックします。"},
        {TEXT_FDATITLE_PAGE_GO_BUTTON,"「移動」ボタン"},
        {TEXT_FDATEXT_PAGE_GO_BUTTON,"前のフィールドに入力したテーブル・データの特定のページに移動するには、このボタンをクリックします。"},
        {TEXT_FDATITLE_NEXT,"次のページ"},
        {TEXT_FDATEXT_NEXT,"テーブルに表示されている一連の項目において、次の項目のテーブル内容を表示するには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_SINGLE_SELECTION,"単一選択用のラジオ・ボタン"},
        {TEXT_FDATEXT_SINGLE_SELECTION,"項目を選択するには、ラジオ・ボタンをクリックします。  項目は、1 つしか選択できません。"},
        {TEXT_FDATITLE_MULTIPLE_SELECTION,"複数選択用のチェック・ボックス"},
        {TEXT_FDATEXT_MULTIPLE_SELECTION,"項目を選択するには、チェック・ボックスをクリックします。 チェック・ボックスは、複数選択できます。"},
        {TEXT_FDATITLE_SELECT_ALL,"すべて選択"},
        {TEXT_FDATEXT_SELECT_ALL,"テーブル内のすべての項目を選択するには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_DESELECT_ALL,"すべて選択解除"},
        {TEXT_FDATEXT_DESELECT_ALL,"テーブル内で選択した項目のチェック・マークをすべて外すには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_SHOW_FILTER_ROW,"フィルター行の表示"},
        {TEXT_FDATEXT_SHOW_FILTER_ROW,"テーブル内容のフィルターを可能にするテーブル行を追加するには、このアイコンをクリックします。 フィルターは、それぞれの列ヘッダーの下に表示されます。 \"フィルター\" リンクが示すように、フィルターは最初はブランクになっています。"},
   	    {TEXT_FDATITLE_HIDE_FILTER_ROW,"フィルター行を隠す"},
        {TEXT_FDATEXT_HIDE_FILTER_ROW,"テーブル内容のフィルターを可能にするテーブル行を削除するには、このアイコンをクリックします。 フィルターは、それぞれの列ヘッダーの下に表示されます。 \"フィルター\" リンクが示すように、フィルターは最初はブランクになっています。"},
        {TEXT_FDATITLE_EDIT_FILTER,"フィルター内容の編集"},
        {TEXT_FDATEXT_EDIT_FILTER,"各列に対して設定されているフィルターは、列ヘッダーの下に表示されます。 これらのフィルターは、最初は \"フィルター\" に設定されています。 フィルターをクリックすると、特定の列のフィルター内容を定義できます。"},
        {TEXT_FDATITLE_APPLY_FILTER,"フィルター・オフ"},
        {TEXT_FDATEXT_APPLY_FILTER,"このアイコンは、フィルターがアクティブになっていないことを表しています。これは、フィルターが定義済みであっても、その時点では適用されていないことを意味します。 フィルターをアクティブにするには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_UNAPPLY_FILTER,"フィルター・オン"},
        {TEXT_FDATEXT_UNAPPLY_FILTER,"このアイコンは、フィルターがアクティブであることを表しています。 フィルターとは、リスト内の項目の特定のビューのことです。 フィルターを非アクティブ化するには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_RECYCLE_FILTER,"フィルターのリサイクル"},
        {TEXT_FDATEXT_RECYCLE_FILTER,"この列のデータは更新されているため、フィルターを介してリサイクルする必要があります。 フィルターをこのテーブル列の内容に再適用するには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_CLEAR_FILTERS,"フィルターをすべてクリア"},
        {TEXT_FDATEXT_CLEAR_FILTERS,"すべてのフィルターから内容を削除するには、このアイコンをクリックします。 すべてのフィルターが、初期状態である \"フィルター\" に戻されます。"},
        {TEXT_FDATITLE_CLEAR_SORTS,"ソートをすべてクリア"},
        {TEXT_FDATEXT_CLEAR_SORTS,"テーブルのすべての列のソートをクリアするには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_EDIT_SORT,"ソートの編集"},
        {TEXT_FDATEXT_EDIT_SORT,"テーブル列のソート基準を編集するには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_COLLAPSE_TABLE,"テーブルの省略"},
        {TEXT_FDATEXT_COLLAPSE_TABLE,"テーブルの内容を非表示にするには、このアイコンをクリックします。 テーブル列ヘッダーは、ソートおよびフィルター情報が表示されているテーブル行とともに、表示されたままになります。"},
        {TEXT_FDATITLE_EXPAND_TABLE,"テーブルの展開"},
        {TEXT_FDATEXT_EXPAND_TABLE,"テーブルの内容を表示するには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_SHOW_ACTION_BAR,"インライン・アクション・バーを使用可能にする"},
        {TEXT_FDATEXT_SHOW_ACTION_BAR,"テーブル内のインライン・アクション・バーを使用可能にするには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_HIDE_ACTION_BAR,"インライン・アクション・バーを使用不可にする"},
        {TEXT_FDATEXT_HIDE_ACTION_BAR,"テーブル内のインライン・アクション・バーを使用不可にするには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_CLOSE_ACTION_BAR,"インライン・アクション・バーを閉じる"},
        {TEXT_FDATEXT_CLOSE_ACTION_BAR,"テーブル内のインライン・アクション・バーを閉じるには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_ASCENDING_SORT,"昇順でソートされた列"},
        {TEXT_FDATEXT_ASCENDING_SORT,"このアイコンは、この列が昇順でソートされていることを示します。 降順でソートするには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_DESCENDING_SORT,"降順でソートされた列"},
        {TEXT_FDATEXT_DESCENDING_SORT,"このアイコンは、この列が降順でソートされていることを示します。 昇順でソートするには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_NOT_SORTED,"ソートされていない列"},
        {TEXT_FDATEXT_NOT_SORTED,"このアイコンは、この列がソートされていないことを示します。 昇順でソートするには、このアイコンをクリックします。"},
        {TEXT_FDATITLE_CONFIGURE_COLUMNS,"列の構成"},
        {TEXT_FDATEXT_CONFIGURE_COLUMNS,"テーブル列を構成するには、このアイコンをクリックします。"},
    {ALT_TAG_IMAGE_PREVIOUS, "前のページ"},
    {ALT_TAG_IMAGE_NEXT, "次のページ"},
    {ALT_TAG_IMAGE_RADIO_ON, "選択済み"},
    {ALT_TAG_IMAGE_RADIO_OFF, "未選択"},
    {ALT_TAG_IMAGE_SELECT_ON, "選択済み"},
    {ALT_TAG_IMAGE_SELECT_OFF, "未選択"},
    {ALT_TAG_IMAGE_BOOLEAN_FALSE, "偽"},
    {ALT_TAG_IMAGE_BOOLEAN_TRUE, "真"},
    {ALT_TAG_IMAGE_SELECT_ALL, "すべて選択"},
    {ALT_TAG_IMAGE_DESELECT_ALL, "すべて選択解除"},
    {ALT_TAG_IMAGE_SHOW_FILTER_ROW, "フィルター行の表示"},
    {ALT_TAG_IMAGE_HIDE_FILTER_ROW, "フィルター行を隠す"},
    {ALT_TAG_IMAGE_APPLY_FILTER, "フィルターが非アクティブ"},
    {ALT_TAG_IMAGE_UNAPPLY_FILTER, "フィルターがアクティブ"},
    {ALT_TAG_IMAGE_RECYCLE_FILTER, "フィルターをリサイクルする必要がある"},
    {ALT_TAG_IMAGE_CLEAR_FILTERS, "フィルターをすべてクリア"},
    {ALT_TAG_IMAGE_CLEAR_SORTS, "ソートをすべてクリア"},
    {ALT_TAG_IMAGE_EDIT_SORT, "ソートの編集"},
    {ALT_TAG_IMAGE_SORT_ASCENDING, "昇順のソート - クリックして降順でソート"},
    {ALT_TAG_IMAGE_SORT_DESCENDING, "降順のソート - クリックして昇順でソート"},
    {ALT_TAG_IMAGE_NOT_SORTED, "ソートされていない - クリックして昇順でソート"},
    {ALT_TAG_IMAGE_COLLAPSE_TABLE, "テーブルの省略"},
    {ALT_TAG_IMAGE_EXPAND_TABLE, "テーブルの展開"},
    {ALT_TAG_IMAGE_SHOW_ACTIONBAR, "インライン・アクション・バーを使用可能にする"},
    {ALT_TAG_IMAGE_HIDE_ACTIONBAR, "インライン・アクション・バーを使用不可にする"},
    {ALT_TAG_IMAGE_CLOSE_ACTIONBAR, "インライン・アクション・バーを閉じる"},
    {ALT_TAG_IMAGE_CONFIGURE_COLUMNS, "列の構成"},
    {ALT_TAG_IMAGE_EXPORT_DATA,"データのエクスポート"},
    {ALT_TAG_IMAGE_ERROR,"データ収集時のエラー"},
    {"", ""}
  };
   /**
    * ListResourceBundle calls this method when it builds its lookup table and then answers
    * getString and getObject from that table.
    */
   public Object[][] getContents() {
      // The static array itself is returned, not a copy, so every instance of this class shares
      // the same pairs.
      return contents_;
   }
}
