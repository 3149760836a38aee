/*
 * Supplies the Italian strings for the table component as a java.util.ListResourceBundle. Each
 * public constant is a lookup key, and the private contents_ table pairs those keys with Italian
 * text. ResourceBundle calls getContents to get that table, builds a map from it on the first
 * lookup, and answers getString or getObject by key. A key missing from this table is looked up in
 * the parent bundles that ResourceBundle.getBundle chains on, and MissingResourceException is
 * thrown if none of them has it. The keys fall into groups: status and paging text, filter and
 * sort dialog labels, paired title and help texts, and image alt text.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
* String resources for Table Components
* <p>This class is for Italian (it).
*/

public class TableResources_it extends ListResourceBundle
{

    /**
     * Base name of the bundle family, with no _it suffix. ResourceBundle.getBundle(BUNDLENAME,
     * locale) with an Italian locale resolves to this class when it is on the class path. Like
     * every public static final String here it is a compile-time constant, so classes that use it
     * hold a copy of the literal: changing its value also means recompiling those classes.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.TableResources";

    /**
* Get the string
* @return string data
*/
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself, so every call and every instance sees the same
        // array. ListResourceBundle reads it once, on the first lookup, and copies the pairs into
        // a map. During that copy a null key or value throws NullPointerException, and a key that
        // is not a String throws ClassCastException. If a key occurs twice, the later row replaces
        // the earlier one. Row order therefore has no effect on lookups.
        return contents_;
    }

    // Report Status keys
    public static final String TEXT_STATUS_TOTAL = "TEXT_STATUS_TOTAL";
    /**
     * The four status values begin with a space that is part of the string, and each has one {0}
     * slot. Passed through java.text.MessageFormat with the argument 12, the filtered entry's
     * pattern becomes " Filtrati: 12". In that syntax a lone single quote starts quoted text, so
     * these patterns must not gain an apostrophe.
     */
    public static final String TEXT_STATUS_FILTERED = "TEXT_STATUS_FILTERED";
    public static final String TEXT_STATUS_DISPLAYED = "TEXT_STATUS_DISPLAYED";
    /**
     * The key strings equal the constant names in this group, so any other locale's bundle must
     * use these exact literals for its lookups to match.
     */
    public static final String TEXT_STATUS_SELECTED = "TEXT_STATUS_SELECTED";
    
    // Report Page count region
    public static final String TEXT_PAGE_COUNT = "TEXT_PAGE_COUNT";
    /**
     * The value ends in a colon and a space, and the table keeps that trailing space as written.
     * The page count entry just above holds two slots. With MessageFormat and the arguments 2 and
     * 5 it reads "Pagina 2 di 5".
     */
    public static final String TEXT_MAX_PAGE_SIZE = "TEXT_MAX_PAGE_SIZE";
    public static final String TEXT_PAGE_ENTRY = "TEXT_PAGE_ENTRY";
    /**
     * TEXT_GO_BUTTON and TEXT_ACTIONS_GO_BUTTON, declared two lines below, are separate keys that
     * map to the same Italian text in the table. Each can be given its own wording later without
     * touching callers of the other.
     */
    public static final String TEXT_GO_BUTTON = "TEXT_GO_BUTTON";
    public static final String TEXT_REFRESH_BUTTON = "TEXT_REFRESH_BUTTON";
    /**
     * Apart from the value it maps to, nothing in this class ties this key to TEXT_GO_BUTTON.
     * Lookups match only on the key string "TEXT_ACTIONS_GO_BUTTON".
     */
    public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";

    // Dialog buttons
    public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
    /**
     * Plain labels for the two dialog buttons. The OK entry keeps the same text in Italian.
     */
    public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";

    // Table header text
    public static final String TEXT_SELECTION_COLUMN_TITLE = "TEXT_SELECTION_COLUMN_TITLE";

    // Filter keys
    public static final String TEXT_NO_FILTER = "TEXT_NO_FILTER";
    
    // StringFilterDialog UI
    public static final String TEXT_STRINGFILTER_TEXT = "TEXT_STRINGFILTER_TEXT";
    /**
     * String filter dialog keys. The table lists them in an order different from this declaration
     * order. That does not matter, because lookups go through the map ListResourceBundle builds
     * and not through the array positions.
     */
    public static final String TEXT_STRINGFILTER_CONDITION = "TEXT_STRINGFILTER_CONDITION";
    public static final String TEXT_STRINGFILTER_CONTAINS = "TEXT_STRINGFILTER_CONTAINS" ;
    public static final String TEXT_STRINGFILTER_NOT_CONTAINED = "TEXT_STRINGFILTER_NOT_CONTAINED";
    public static final String TEXT_STRINGFILTER_STARTSWITH = "TEXT_STRINGFILTER_STARTSWITH";
    public static final String TEXT_STRINGFILTER_ENDSWITH = "TEXT_STRINGFILTER_ENDSWITH";
    /**
     * The value for this key is the same as the one for TEXT_FDATITLE_STRINGFILTER_MATCHCASE. They
     * are still two keys, so a change to one does not reach the other.
     */
    public static final String TEXT_STRINGFILTER_MATCHCASE = "TEXT_STRINGFILTER_MATCHCASE" ;
    public static final String TEXT_STRINGFILTER_MATCHES = "TEXT_STRINGFILTER_MATCHES" ;
    /**
     * The empty and not-empty conditions are the two string filter options whose labels name no
     * comparison text.
     */
    public static final String TEXT_STRINGFILTER_IS_EMPTY = "TEXT_STRINGFILTER_IS_EMPTY" ;
    public static final String TEXT_STRINGFILTER_NOT_EMPTY = "TEXT_STRINGFILTER_NOT_EMPTY" ;
   
    // NumberFilterDialog UI
    public static final String TEXT_NUMBERFILTER_CONDITION = "TEXT_NUMBERFILTER_CONDITION";
    /**
     * The start and end number labels map to "Numero" and "Numero 2". The matching FDA title keys
     * further down map to "Numero2", with no space. Each key keeps its own literal.
     */
    public static final String TEXT_NUMBERFILTER_STARTNUMBER = "TEXT_NUMBERFILTER_STARTNUMBER" ;
    public static final String TEXT_NUMBERFILTER_ENDNUMBER = "TEXT_NUMBERFILTER_ENDNUMBER" ;
    public static final String TEXT_NUMBERFILTER_ALL_NUMBERS = "TEXT_NUMBERFILTER_ALL_NUMBERS";
    public static final String TEXT_NUMBERFILTER_LESS_THAN = "TEXT_NUMBERFILTER_LESS_THAN";
    /**
     * This constant's name ends in _EQUAL_TO, but its key string ends in _EQUAL. Lookups, and
     * every other locale's bundle, must use "TEXT_NUMBERFILTER_LESS_THAN_EQUAL" and not the
     * constant's name.
     */
    public static final String TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO  = "TEXT_NUMBERFILTER_LESS_THAN_EQUAL";
    public static final String TEXT_NUMBERFILTER_GREATER_THAN = "TEXT_NUMBERFILTER_GREATER_THAN";
    /**
     * Unlike the less-than-or-equal key two lines above, this key string keeps the _TO suffix, so
     * the two related keys do not follow one naming pattern.
     */
    public static final String TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO";
    public static final String TEXT_NUMBERFILTER_EQUAL_TO = "TEXT_NUMBERFILTER_EQUAL_TO";
    public static final String TEXT_NUMBERFILTER_NOT_EQUAL_TO = "TEXT_NUMBERFILTER_NOT_EQUAL_TO";
    /**
     * TEXT_NUMBERFILTER_BETWEEN and TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE on the next line are
     * distinct keys with distinct values. The names alone do not say whether the bounds are
     * included.
     */
    public static final String TEXT_NUMBERFILTER_BETWEEN = "TEXT_NUMBERFILTER_BETWEEN";
    public static final String TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE = "TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE";

    // DateFilterDialog UI
    public static final String TEXT_DATEFILTER_CONDITION = "TEXT_DATEFILTER_CONDITION";
    /**
     * Start and end date labels are "Data" and "Data 2". The start and end time labels follow the
     * same pattern, with a separate FDA title for each.
     */
    public static final String TEXT_DATEFILTER_STARTDATE = "TEXT_DATEFILTER_STARTDATE" ;
    public static final String TEXT_DATEFILTER_ENDDATE = "TEXT_DATEFILTER_ENDDATE" ;
    public static final String TEXT_DATEFILTER_STARTTIME = "TEXT_DATEFILTER_STARTTIME" ;
    public static final String TEXT_DATEFILTER_ENDTIME = "TEXT_DATEFILTER_ENDTIME" ;
    public static final String TEXT_DATEFILTER_ALL_DATES = "TEXT_DATEFILTER_ALL_DATES" ;
    /**
     * The before and after keys each take one date. TEXT_DATEFILTER_BETWEEN below is the one date
     * condition that uses both the start and end fields.
     */
    public static final String TEXT_DATEFILTER_BEFORE = "TEXT_DATEFILTER_BEFORE" ;
    public static final String TEXT_DATEFILTER_AFTER = "TEXT_DATEFILTER_AFTER" ;
    public static final String TEXT_DATEFILTER_BETWEEN = "TEXT_DATEFILTER_BETWEEN" ;

    // SortDialog UI
    public static final String TEXT_SORTDIALOG_FIRSTSORT = "TEXT_SORTDIALOG_SORT0";
    /**
     * The sort dialog constants carry ordinal names but zero-based key strings. FIRSTSORT maps to
     * "TEXT_SORTDIALOG_SORT0", SECONDSORT to SORT1, and so on up to FIFTHSORT at SORT4. For
     * example, the key string of THIRDSORT is "TEXT_SORTDIALOG_SORT2".
     */
    public static final String TEXT_SORTDIALOG_SECONDSORT = "TEXT_SORTDIALOG_SORT1";
    public static final String TEXT_SORTDIALOG_THIRDSORT = "TEXT_SORTDIALOG_SORT2";
    public static final String TEXT_SORTDIALOG_FOURTHSORT = "TEXT_SORTDIALOG_SORT3";
    public static final String TEXT_SORTDIALOG_FIFTHSORT = "TEXT_SORTDIALOG_SORT4";
    /**
     * The ascending and descending labels are the two sort directions the dialog offers for each
     * of the five sort levels.
     */
    public static final String TEXT_SORTDIALOG_ASCENDING = "TEXT_SORTDIALOG_ASCENDING";
    public static final String TEXT_SORTDIALOG_DESCENDING = "TEXT_SORTDIALOG_DESCENDING";

    // BooleanFilterDialog UI
    public static final String TEXT_BOOLEANFILTER_ITEMS = "TEXT_BOOLEANFILTER_ITEMS" ;
    /**
     * The boolean filter has three options, TRUE, FALSE and EITHER, and they have separate table
     * entries. The _HEADER keys below are further entries with their own, shorter values.
     */
    public static final String TEXT_BOOLEANFILTER_TRUE = "TEXT_BOOLEANFILTER_TRUE" ;
    public static final String TEXT_BOOLEANFILTER_FALSE = "TEXT_BOOLEANFILTER_FALSE" ;
    public static final String TEXT_BOOLEANFILTER_EITHER = "TEXT_BOOLEANFILTER_EITHER" ;
    /**
     * The header keys map to singular labels, while the option keys above map to phrases about
     * items.
     */
    public static final String TEXT_BOOLEANFILTER_TRUE_HEADER = "TEXT_BOOLEANFILTER_TRUE_HEADER" ;
    public static final String TEXT_BOOLEANFILTER_FALSE_HEADER = "TEXT_BOOLEANFILTER_FALSE_HEADER" ;

    // SelectFilterDialog UI
    public static final String TEXT_SELECTFILTER_ITEM = "TEXT_SELECTFILTER_ITEM" ;

    // Table Actions Select Label
    public static final String TEXT_TABLE_ACTIONS_LABEL = "TEXT_TABLE_ACTIONS_LABEL";
    /**
     * The value for this key, like the value for TEXT_TABLE_ACTIONS_LABEL, is wrapped in runs of
     * dashes. Those dashes are part of the string and appear wherever the value is used.
     */
    public static final String TEXT_TABLE_ACTIONS_SELECT_LABEL = "TEXT_TABLE_ACTIONS_SELECT_LABEL" ;

    // Status for StatusInfoFilter
    public static final String TEXT_STATUSINFOFILTER_ITEMS = "TEXT_STATUSINFOFILTER_ITEMS" ;

    // Hidden label text for table actions Select/Page field
    public static final String TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL = "TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL" ;
    /**
     * The hidden label keys have short noun values, separate from the visible select and page
     * entry labels.
     */
    public static final String TEXT_PAGE_ENTRY_HIDDEN_LABEL = "TEXT_PAGE_ENTRY_HIDDEN_LABEL" ;

    // Strings for the Table Actions Select Dropdown menu
    public static final String TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED = "TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED" ;
    /**
     * The two dropdown action entries are looked up by these keys like any other entry. Nothing
     * else in this class refers to them.
     */
    public static final String TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS = "TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS" ;

    // Strings for the QuickFilterDialog UI
    public static final String TEXT_QUICKFILTER_ALL="TEXT_QUICKFILTER_ALL";
    
    // FDA Strings
    public static final String TEXT_FDATEXT_ACTIONS = "TEXT_FDATEXT_ACTIONS";
    /**
     * The FDA keys come in pairs for each control: a TEXT key holding a longer explanation and a
     * TITLE key holding its short name. Both members of a pair need a row in the table for a
     * lookup of either to succeed here.
     */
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
     * The FDA sort keys reuse the zero-based suffix scheme of the sort dialog keys. For example,
     * TEXT_FDATEXT_SORTDIALOG_SECONDSORT looks up "TEXT_FDATEXT_SORTDIALOG_SORT1".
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
     * The sort order pair has no counterpart among the five per-level sort keys. It describes the
     * direction choice shared by the ascending and descending labels.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_SORTORDER = "TEXT_FDATEXT_SORTDIALOG_SORTORDER";
    public static final String TEXT_FDATITLE_SORTDIALOG_SORTORDER = "TEXT_FDATITLE_SORTDIALOG_SORTORDER";
    public static final String TEXT_FDATEXT_BOOLEANFILTER_ITEMS = "TEXT_FDATEXT_BOOLEANFILTER_ITEMS";
    public static final String TEXT_FDATITLE_BOOLEANFILTER_ITEMS = "TEXT_FDATITLE_BOOLEANFILTER_ITEMS";
    public static final String TEXT_FDATEXT_SELECTFILTER_ITEM = "TEXT_FDATEXT_SELECTFILTER_ITEM";
    public static final String TEXT_FDATITLE_SELECTFILTER_ITEM = "TEXT_FDATITLE_SELECTFILTER_ITEM";
    /**
     * The start and end number TEXT keys map to identical Italian sentences in the table. Only
     * their TITLE keys differ in value.
     */
    public static final String TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER = "TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER";
    public static final String TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER = "TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER";
    public static final String TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER = "TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER";
    public static final String TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER = "TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER";
    public static final String TEXT_FDATEXT_NUMBERFILTER_CONDITION = "TEXT_FDATEXT_NUMBERFILTER_CONDITION";
    public static final String TEXT_FDATITLE_NUMBERFILTER_CONDITION = "TEXT_FDATITLE_NUMBERFILTER_CONDITION";
    /**
     * The date and time FDA pairs mirror the number pairs. Start and end TEXT values repeat the
     * same sentence, while the TITLE values are "Data", "Data2", "Ora" and "Ora2".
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
     * The previous and next pairs, together with the page entry and page go pairs between them,
     * cover the paging controls in the order they are declared.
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
     * Single and multiple selection each have their own pair, so the help text can differ for
     * radio-style and checkbox-style selection.
     */
    public static final String TEXT_FDATEXT_SINGLE_SELECTION = "TEXT_FDATEXT_SINGLE_SELECTION";
    public static final String TEXT_FDATITLE_SINGLE_SELECTION = "TEXT_FDATITLE_SINGLE_SELECTION";
    public static final String TEXT_FDATEXT_MULTIPLE_SELECTION = "TEXT_FDATEXT_MULTIPLE_SELECTION";
    public static final String TEXT_FDATITLE_MULTIPLE_SELECTION = "TEXT_FDATITLE_MULTIPLE_SELECTION";
    public static final String TEXT_FDATEXT_SELECT_ALL = "TEXT_FDATEXT_SELECT_ALL";
    public static final String TEXT_FDATITLE_SELECT_ALL = "TEXT_FDATITLE_SELECT_ALL";
    public static final String TEXT_FDATEXT_DESELECT_ALL = "TEXT_FDATEXT_DESELECT_ALL";
    public static final String TEXT_FDATITLE_DESELECT_ALL = "TEXT_FDATITLE_DESELECT_ALL";
    /**
     * The show and hide filter row pairs share their closing sentences in the table but remain
     * independent keys.
     */
    public static final String TEXT_FDATEXT_SHOW_FILTER_ROW = "TEXT_FDATEXT_SHOW_FILTER_ROW";
    public static final String TEXT_FDATITLE_SHOW_FILTER_ROW = "TEXT_FDATITLE_SHOW_FILTER_ROW";
    public static final String TEXT_FDATEXT_HIDE_FILTER_ROW = "TEXT_FDATEXT_HIDE_FILTER_ROW";
    public static final String TEXT_FDATITLE_HIDE_FILTER_ROW = "TEXT_FDATITLE_HIDE_FILTER_ROW";
    public static final String TEXT_FDATEXT_EDIT_FILTER = "TEXT_FDATEXT_EDIT_FILTER";
    public static final String TEXT_FDATITLE_EDIT_FILTER = "TEXT_FDATITLE_EDIT_FILTER";
    /**
     * The apply and unapply pairs, like the one for recycling a filter, describe filter icons.
     * Each TITLE has a matching ALT_TAG_IMAGE key further down with its own, separately stored
     * text.
     */
    public static final String TEXT_FDATEXT_APPLY_FILTER = "TEXT_FDATEXT_APPLY_FILTER";
    public static final String TEXT_FDATITLE_APPLY_FILTER = "TEXT_FDATITLE_APPLY_FILTER";
    public static final String TEXT_FDATEXT_UNAPPLY_FILTER = "TEXT_FDATEXT_UNAPPLY_FILTER";
    public static final String TEXT_FDATITLE_UNAPPLY_FILTER = "TEXT_FDATITLE_UNAPPLY_FILTER";
    public static final String TEXT_FDATEXT_RECYCLE_FILTER = "TEXT_FDATEXT_RECYCLE_FILTER";
    public static final String TEXT_FDATITLE_RECYCLE_FILTER = "TEXT_FDATITLE_RECYCLE_FILTER";
    /**
     * Clear filters and clear sorts each have an FDA pair and a matching ALT_TAG_IMAGE key. The
     * two texts are stored as separate rows, so a change to one does not change the other.
     */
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
     * From here on each pair declares its TITLE constant before its TEXT constant. Declaration
     * order has no effect on lookups.
     */
    public static final String TEXT_FDATITLE_SHOW_ACTION_BAR = "TEXT_FDATITLE_SHOW_ACTION_BAR";
    public static final String TEXT_FDATEXT_SHOW_ACTION_BAR = "TEXT_FDATEXT_SHOW_ACTION_BAR";
    public static final String TEXT_FDATITLE_HIDE_ACTION_BAR = "TEXT_FDATITLE_HIDE_ACTION_BAR";
    public static final String TEXT_FDATEXT_HIDE_ACTION_BAR = "TEXT_FDATEXT_HIDE_ACTION_BAR";
    public static final String TEXT_FDATITLE_CLOSE_ACTION_BAR = "TEXT_FDATITLE_CLOSE_ACTION_BAR";
    public static final String TEXT_FDATEXT_CLOSE_ACTION_BAR = "TEXT_FDATEXT_CLOSE_ACTION_BAR";
    /**
     * The ascending, descending and not-sorted pairs describe the sort indicator of a column. Each
     * one has an ALT_TAG_IMAGE counterpart that states the current order and the order a click
     * gives.
     */
    public static final String TEXT_FDATITLE_ASCENDING_SORT = "TEXT_FDATITLE_ASCENDING_SORT";
    public static final String TEXT_FDATEXT_ASCENDING_SORT = "TEXT_FDATEXT_ASCENDING_SORT";
    public static final String TEXT_FDATITLE_DESCENDING_SORT = "TEXT_FDATITLE_DESCENDING_SORT";
    public static final String TEXT_FDATEXT_DESCENDING_SORT = "TEXT_FDATEXT_DESCENDING_SORT";
    public static final String TEXT_FDATITLE_NOT_SORTED = "TEXT_FDATITLE_NOT_SORTED";
    public static final String TEXT_FDATEXT_NOT_SORTED = "TEXT_FDATEXT_NOT_SORTED";
    /**
     * The last FDA pair, for column configuration. Its title value is the same as the
     * ALT_TAG_IMAGE_CONFIGURE_COLUMNS value, but it is stored as a separate row.
     */
    public static final String TEXT_FDATITLE_CONFIGURE_COLUMNS = "TEXT_FDATITLE_CONFIGURE_COLUMNS";
    public static final String TEXT_FDATEXT_CONFIGURE_COLUMNS = "TEXT_FDATEXT_CONFIGURE_COLUMNS";
    
    // Accessibility Alt text for images
    public static final String ALT_TAG_IMAGE_PREVIOUS = "ALT_TAG_IMAGE_PREVIOUS" ;
    /**
     * The ALT_TAG_IMAGE keys hold alternative text for images. Their values are short phrases,
     * separate from the longer FDA help texts.
     */
    public static final String ALT_TAG_IMAGE_NEXT = "ALT_TAG_IMAGE_NEXT" ;
    /**
     * The radio on and off keys map to the same two values as the select on and off keys below.
     * They stay separate keys so each image type can be reworded independently.
     */
    public static final String ALT_TAG_IMAGE_RADIO_ON = "ALT_TAG_IMAGE_RADIO_ON" ;
    public static final String ALT_TAG_IMAGE_RADIO_OFF = "ALT_TAG_IMAGE_RADIO_OFF" ;
    public static final String ALT_TAG_IMAGE_SELECT_ON = "ALT_TAG_IMAGE_SELECT_ON" ;
    public static final String ALT_TAG_IMAGE_SELECT_OFF = "ALT_TAG_IMAGE_SELECT_OFF" ;  
    /**
     * The boolean image keys map to words for false and true. They have no FDATITLE or FDATEXT
     * counterpart in this class.
     */
    public static final String ALT_TAG_IMAGE_BOOLEAN_FALSE = "ALT_TAG_IMAGE_BOOLEAN_FALSE" ;
    public static final String ALT_TAG_IMAGE_BOOLEAN_TRUE = "ALT_TAG_IMAGE_BOOLEAN_TRUE" ;
    public static final String ALT_TAG_IMAGE_SELECT_ALL = "ALT_TAG_IMAGE_SELECT_ALL" ;
    public static final String ALT_TAG_IMAGE_DESELECT_ALL = "ALT_TAG_IMAGE_DESELECT_ALL" ;
    public static final String ALT_TAG_IMAGE_SHOW_FILTER_ROW = "ALT_TAG_IMAGE_SHOW_FILTER_ROW";
    public static final String ALT_TAG_IMAGE_HIDE_FILTER_ROW = "ALT_TAG_IMAGE_HIDE_FILTER_ROW" ;
    public static final String ALT_TAG_IMAGE_APPLY_FILTER = "ALT_TAG_IMAGE_APPLY_FILTER" ;
    public static final String ALT_TAG_IMAGE_UNAPPLY_FILTER = "ALT_TAG_IMAGE_UNAPPLY_FILTER" ;
    public static final String ALT_TAG_IMAGE_RECYCLE_FILTER = "ALT_TAG_IMAGE_RECYCLE_FILTER" ;
    /**
     * The clear filters alt text has the same value as the matching FDA title row. Both entries
     * must be edited to change the wording in both places.
     */
    public static final String ALT_TAG_IMAGE_CLEAR_FILTERS = "ALT_TAG_IMAGE_CLEAR_FILTERS"; 
    public static final String ALT_TAG_IMAGE_CLEAR_SORTS = "ALT_TAG_IMAGE_CLEAR_SORTS" ;
    public static final String ALT_TAG_IMAGE_EDIT_SORT = "ALT_TAG_IMAGE_EDIT_SORT" ;
    /**
     * The three sort alt texts each state the current order and what a click does, in one string
     * with a dash separator.
     */
    public static final String ALT_TAG_IMAGE_SORT_ASCENDING = "ALT_TAG_IMAGE_SORT_ASCENDING" ;
    public static final String ALT_TAG_IMAGE_SORT_DESCENDING = "ALT_TAG_IMAGE_SORT_DESCENDING" ;
    public static final String ALT_TAG_IMAGE_NOT_SORTED = "ALT_TAG_IMAGE_NOT_SORTED" ;
    public static final String ALT_TAG_IMAGE_COLLAPSE_TABLE = "ALT_TAG_IMAGE_COLLAPSE_TABLE" ;
    public static final String ALT_TAG_IMAGE_EXPAND_TABLE = "ALT_TAG_IMAGE_EXPAND_TABLE" ;
    /**
     * The show, hide and close action bar alt texts match the values of the corresponding FDA
     * titles, stored as separate rows.
     */
    public static final String ALT_TAG_IMAGE_SHOW_ACTIONBAR = "ALT_TAG_IMAGE_SHOW_ACTIONBAR" ;
    public static final String ALT_TAG_IMAGE_HIDE_ACTIONBAR = "ALT_TAG_IMAGE_HIDE_ACTIONBAR" ;
    public static final String ALT_TAG_IMAGE_CLOSE_ACTIONBAR = "ALT_TAG_IMAGE_CLOSE_ACTIONBAR" ;
    public static final String ALT_TAG_IMAGE_CONFIGURE_COLUMNS = "ALT_TAG_IMAGE_CONFIGURE_COLUMNS" ;
    /**
     * Export data and error are the last two alt text keys. This class declares no FDATITLE or
     * FDATEXT key for either of them.
     */
    public static final String ALT_TAG_IMAGE_EXPORT_DATA = "ALT_TAG_IMAGE_EXPORT_DATA" ;
    public static final String ALT_TAG_IMAGE_ERROR = "ALT_TAG_IMAGE_ERROR" ;
        
    private static final Object[][] contents_ = {
        {TEXT_STATUS_TOTAL, " Totale: {0}"},
        {TEXT_STATUS_FILTERED, " Filtrati: {0}"},
        {TEXT_STATUS_DISPLAYED, " Visualizzati: {0}"},
        {TEXT_STATUS_SELECTED, " Selezionati: {0}"},
        {TEXT_PAGE_COUNT, "Pagina {0} di {1}"},
        {TEXT_MAX_PAGE_SIZE, "Dimensione massima della pagina: "},
        {TEXT_PAGE_ENTRY, "Andare alla pagina: "},   
        {TEXT_GO_BUTTON, "Vai"},
        {TEXT_REFRESH_BUTTON, "Aggiorna"},
        {TEXT_ACTIONS_GO_BUTTON, "Vai"},
        {TEXT_OK_BUTTON, "OK"},
        {TEXT_CANCEL_BUTTON, "Annulla"},
        {TEXT_SELECTION_COLUMN_TITLE, "Seleziona"},
        {TEXT_NO_FILTER, "Filtro"},
        {TEXT_STRINGFILTER_CONTAINS, "Contiene"},
        {TEXT_STRINGFILTER_NOT_CONTAINED,"Non contiene"},
        {TEXT_STRINGFILTER_STARTSWITH, "Inizia con"},
        {TEXT_STRINGFILTER_ENDSWITH, "Termina con"} ,
        {TEXT_STRINGFILTER_MATCHCASE, "Corrispondenza maiusc./minusc."},
        {TEXT_STRINGFILTER_MATCHES, "Corrisponde"},
        {TEXT_STRINGFILTER_IS_EMPTY, "Se vuoto"},
        {TEXT_STRINGFILTER_NOT_EMPTY, "Se non vuoto"},
        {TEXT_STRINGFILTER_TEXT, "Testo"},
        {TEXT_STRINGFILTER_CONDITION, "Condizione"},      
        {TEXT_SORTDIALOG_FIRSTSORT, "Primo ordinamento"},
        {TEXT_SORTDIALOG_SECONDSORT, "Secondo ordinamento"},
        {TEXT_SORTDIALOG_THIRDSORT, "Terzo ordinamento"},
        {TEXT_SORTDIALOG_FOURTHSORT, "Quarto ordinamento"},
        {TEXT_SORTDIALOG_FIFTHSORT, "Quinto ordinamento"},
        {TEXT_SORTDIALOG_ASCENDING, "Crescente"},
        {TEXT_SORTDIALOG_DESCENDING, "Decrescente"},
        {TEXT_BOOLEANFILTER_ITEMS, "Voci"},
        {TEXT_BOOLEANFILTER_TRUE, "Voci selezionate"},
        {TEXT_BOOLEANFILTER_FALSE, "Voci deselezionate"},
        {TEXT_BOOLEANFILTER_EITHER, "Tutte le voci"},
        {TEXT_BOOLEANFILTER_TRUE_HEADER, "Selezionata"},
        {TEXT_BOOLEANFILTER_FALSE_HEADER, "Deselezionata"},
        {TEXT_NUMBERFILTER_CONDITION, "Condizione"},
        {TEXT_NUMBERFILTER_STARTNUMBER, "Numero"},
        {TEXT_NUMBERFILTER_ENDNUMBER, "Numero 2"},
        {TEXT_NUMBERFILTER_ALL_NUMBERS, "Tutti i numeri"},
        {TEXT_NUMBERFILTER_LESS_THAN, "Numeri minori di"},
        {TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO, "Numeri minori o uguali a"},
        {TEXT_NUMBERFILTER_GREATER_THAN, "Numeri maggiori di"},
        {TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO, "Numero maggiori o uguali a"},
        {TEXT_NUMBERFILTER_EQUAL_TO, "Numeri uguali a"},
        {TEXT_NUMBERFILTER_NOT_EQUAL_TO, "Numeri diversi da"},
        {TEXT_NUMBERFILTER_BETWEEN, "Numeri tra"},
        {TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE, "Numeri tra e contenenti"},
        {TEXT_DATEFILTER_CONDITION, "Condizione"},
        {TEXT_DATEFILTER_STARTDATE,"Data"},
        {TEXT_DATEFILTER_ENDDATE,"Data 2"},
        {TEXT_DATEFILTER_STARTTIME,"Ora"},
        {TEXT_DATEFILTER_ENDTIME,"Ora 2"},        
        {TEXT_DATEFILTER_ALL_DATES,"Tutte le date"},
        {TEXT_DATEFILTER_BEFORE,"Date fino a"},
        {TEXT_DATEFILTER_AFTER,"Date da"},
        {TEXT_DATEFILTER_BETWEEN,"Date tra"},  
        {TEXT_SELECTFILTER_ITEM,"Voce"},        
        {TEXT_TABLE_ACTIONS_LABEL,"--- Azioni tabella ---"},
        {TEXT_TABLE_ACTIONS_SELECT_LABEL,"--- Seleziona azione ---"},
        {TEXT_STATUSINFOFILTER_ITEMS,"Voci"},
        {TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL,"Azione tabella"},
        {TEXT_PAGE_ENTRY_HIDDEN_LABEL,"Numero pagina"},
        {TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED,"Modificare tutte le voci selezionate"},
        {TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS,"Ripristina valori predefiniti"},
        {TEXT_QUICKFILTER_ALL,"Tutto"},
        {TEXT_FDATITLE_ACTIONS,"Elenco di azioni"},
        {TEXT_FDATEXT_ACTIONS,"Questo \u00e8 un elenco di azioni. Dopo aver selezionato un'azione fare clic sul pulsante Vai."},
        {TEXT_FDATITLE_ACTIONS_GO_BUTTON, "Pulsante Vai"},
        {TEXT_FDATEXT_ACTIONS_GO_BUTTON, "Fare clic su questo pulsante per eseguire l'azione selezionata nell'elenco a discesa."},
        {TEXT_FDATITLE_OK_BUTTON, "Pulsante OK"},
        {TEXT_FDATEXT_OK_BUTTON, "Fare clic su questo pulsante per immettere e salvare i dati, quindi chiudere la finestra."},
        {TEXT_FDATITLE_CANCEL_BUTTON, "Pulsante Annulla"},
        {TEXT_FDATEXT_CANCEL_BUTTON, "Fare clic su questo pulsante per uscire dalla finestra senza immettere o salvare i dati."},
        {TEXT_FDATITLE_STRINGFILTER_MATCHCASE, "Corrispondenza maiusc./minusc."},
        {TEXT_FDATEXT_STRINGFILTER_MATCHCASE, "Selezionare questa casella per attivare la distinzione tra caratteri maiuscoli e minuscoli."},
        {TEXT_FDATITLE_STRINGFILTER_TEXT, "Testo"},
        {TEXT_FDATEXT_STRINGFILTER_TEXT, "Immettere il testo, i numeri o altri caratteri da utilizzare per filtrare il contenuto della colonna di tabella."},
        {TEXT_FDATITLE_STRINGFILTER_CONDITION, "Condizione"},
        {TEXT_FDATEXT_STRINGFILTER_CONDITION, "\u00c8 possibile filtrare il contenuto della colonna di tabella in base alla possibilit\u00e0 che i dati contengano, non contengano, inizino e terminino con il testo, i numeri o altri caratteri immessi nel precedente campo. Ad esempio, \u00e8 possibile scegliere di mostrare solo i cognomi che iniziano con la lettera a."},
        {TEXT_FDATITLE_SORTDIALOG_FIRSTSORT, "Primo ordinamento"},
        {TEXT_FDATEXT_SORTDIALOG_FIRSTSORT, "Seleziona la prima colonna in base a cui ordinare."},
        {TEXT_FDATITLE_SORTDIALOG_SECONDSORT, "Secondo ordinamento"},
        {TEXT_FDATEXT_SORTDIALOG_SECONDSORT, "Utilizzare questa casella se si esegue l'ordinamento in base a pi\u00f9 di una colonna. Dopo che l'elenco \u00e8 stato ordinato in base alla colonna indicata nella casella Primo ordinamento, l'elenco viene ordinato in base alle colonne aggiuntive in sequenza."},
        {TEXT_FDATITLE_SORTDIALOG_THIRDSORT, "Terzo ordinamento"},
        {TEXT_FDATEXT_SORTDIALOG_THIRDSORT, "Utilizzare questa casella se si esegue l'ordinamento in base a pi\u00f9 di una colonna. Dopo che l'elenco \u00e8 stato ordinato in base alla colonna indicata nella casella Primo ordinamento, l'elenco viene ordinato in base alle colonne aggiuntive in sequenza."},
        {TEXT_FDATITLE_SORTDIALOG_FOURTHSORT, "Quarto ordinamento"},
        {TEXT_FDATEXT_SORTDIALOG_FOURTHSORT, "Utilizzare questa casella se si esegue l'ordinamento in base a pi\u00f9 di una colonna. Dopo che l'elenco \u00e8 stato ordinato in base alla colonna indicata nella casella Primo ordinamento, l'elenco viene ordinato in base alle colonne aggiuntive in sequenza."},
        {TEXT_FDATITLE_SORTDIALOG_FIFTHSORT, "Quinto ordinamento"},
        {TEXT_FDATEXT_SORTDIALOG_FIFTHSORT, "Utilizzare questa casella se si esegue l'ordinamento in base a pi\u00f9 di una colonna. Dopo che l'elenco \u00e8 stato ordinato in base alla colonna indicata nella casella Primo ordinamento, l'elenco viene ordinato in base alle colonne aggiuntive in sequenza."},
        {TEXT_FDATITLE_SORTDIALOG_SORTORDER, "Ordinamento"},
        {TEXT_FDATEXT_SORTDIALOG_SORTORDER, "Seleziona il tipo di ordinamento da eseguire. Crescente o Decrescente."},
        {TEXT_FDATITLE_BOOLEANFILTER_ITEMS, "Voci"},
        {TEXT_FDATEXT_BOOLEANFILTER_ITEMS, "Filtra il contenuto di questa colonna scegliendo di mostrare le voci selezionate o quelle deselezionate. \u00c8 possibile scegliere anche tutte le voci, ma tale opzione non filtra alcun dato della tabella."},
        {TEXT_FDATITLE_SELECTFILTER_ITEM, "Voce"},
        {TEXT_FDATEXT_SELECTFILTER_ITEM, "Filtra il contenuto di questa colonna scegliendo di mostrare una delle voci nell'elenco a discesa."},
        {TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER, "Numero"},
        {TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER, "Immettere il numero da utilizzare per filtrare il contenuto della colonna di tabella."},
        {TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER, "Numero2"},
        {TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER, "Immettere il numero da utilizzare per filtrare il contenuto della colonna di tabella."},
        {TEXT_FDATITLE_NUMBERFILTER_CONDITION, "Condizione"},
        {TEXT_FDATEXT_NUMBERFILTER_CONDITION, "\u00c8 possibile filtrare il contenuto della colonna di tabella in base alla possibilit\u00e0 di visualizzare tutti i numeri o solo quelli inferiori, superiori, uguali, diversi o compresi tra i valori specificati.  Ad esempio, \u00e8 possibile scegliere di mostrare solo i numeri compresi tra 1 e 5."},
        {TEXT_FDATITLE_DATEFILTER_STARTDATE, "Data"},
        {TEXT_FDATEXT_DATEFILTER_STARTDATE, "Immettere la data da utilizzare per filtrare il contenuto della colonna di tabella.  Fare clic sull'icona di calendario per assistenza"},
        {TEXT_FDATITLE_DATEFILTER_ENDDATE, "Data2"},
        {TEXT_FDATEXT_DATEFILTER_ENDDATE, "Immettere la data da utilizzare per filtrare il contenuto della colonna di tabella.  Fare clic sull'icona di calendario per assistenza"},
        {TEXT_FDATITLE_DATEFILTER_STARTTIME, "Ora"},
        {TEXT_FDATEXT_DATEFILTER_STARTTIME, "Immettere l'ora da utilizzare per filtrare il contenuto della colonna di tabella.  Fare clic sull'icona di orologio per assistenza"},
        {TEXT_FDATITLE_DATEFILTER_ENDTIME, "Ora2"},
        {TEXT_FDATEXT_DATEFILTER_ENDTIME, "Immettere l'ora da utilizzare per filtrare il contenuto della colonna di tabella.  Fare clic sull'icona di orologio per assistenza"},
        {TEXT_FDATITLE_DATEFILTER_CONDITION, "Condizione"},
        {TEXT_FDATEXT_DATEFILTER_CONDITION, "\u00c8 possibile filtrare il contenuto della colonna di tabella in base a tutte le date o solo quelle fino a o a partire da una certa data oppure comprese tra due date specificate.  Ad esempio, \u00e8 possibile scegliere di mostrare solo i dati ricevuti tra l'1 luglio e il 3 luglio."},
        {TEXT_FDATITLE_PREVIOUS, "Pagina precedente"},
        {TEXT_FDATEXT_PREVIOUS, "Fare clic su questa icona per visualizzare il contenuto di tabella per la serie di voci precedenti che sono visualizzate in tabella."},
        {TEXT_FDATITLE_PAGE_ENTRY, "Pagina"},
        {TEXT_FDATEXT_PAGE_ENTRY, "Per visualizzare una specifica pagina di dati di tabella, immettere il numero di pagina in questo campo. Dopo aver immesso il numero di pagina, fare clic su Vai."},
        {TEXT_FDATITLE_PAGE_GO_BUTTON, "Pulsante Vai"},
        {TEXT_FDATEXT_PAGE_GO_BUTTON, "Fare clic su questo pulsante per visualizzare la pagina specifica di dati di tabella immessa nel precedente campo."},
        {TEXT_FDATITLE_NEXT, "Pagina successiva"},
        {TEXT_FDATEXT_NEXT, "Fare clic su questa icona per visualizzare il contenuto di tabella per la serie di voci successive che sono visualizzate in tabella."},
        {TEXT_FDATITLE_SINGLE_SELECTION, "Pulsante di opzione per selezione singola"},
        {TEXT_FDATEXT_SINGLE_SELECTION, "Fare clic su un pulsante di opzione per selezionare una voce.  \u00c8 possibile selezionare solo una voce."},
        {TEXT_FDATITLE_MULTIPLE_SELECTION, "Casella di spunta per selezione multipla"},
        {TEXT_FDATEXT_MULTIPLE_SELECTION, "Fare clic su una casella di spunta per selezionare una voce. \u00c8 possibile selezionare pi\u00f9 di una casella di spunta."},
        {TEXT_FDATITLE_SELECT_ALL, "Seleziona tutto"},
        {TEXT_FDATEXT_SELECT_ALL, "Fare clic su questa icona per selezionare tutte le voci della tabella."},
        {TEXT_FDATITLE_DESELECT_ALL, "Deseleziona tutto"},
        {TEXT_FDATEXT_DESELECT_ALL, "Fare clic su questa icona per deselezionare tutte le voci della tabella."},
        {TEXT_FDATITLE_SHOW_FILTER_ROW, "Mostra riga di filtro"},
        {TEXT_FDATEXT_SHOW_FILTER_ROW, "Fare clic su questa icona per aggiungere una riga di tabella che consente di filtrare il contenuto della tabella. I filtri vengono mostrati nelle rispettive intestazioni di colonna. Come indicato dal collegamento \"Filtro\", tali filtri sono inizialmente vuoti."},
        {TEXT_FDATITLE_HIDE_FILTER_ROW, "Nascondi riga di filtro"},
        {TEXT_FDATEXT_HIDE_FILTER_ROW, "Fare clic su questa icona per rimuovere una riga di tabella che consente di filtrare il contenuto della tabella. I filtri vengono mostrati nelle rispettive intestazioni di colonna. Come indicato dal collegamento \"Filtro\", tali filtri sono inizialmente vuoti."},
        {TEXT_FDATITLE_EDIT_FILTER, "Modifica contenuto di filtro"},
        {TEXT_FDATEXT_EDIT_FILTER, "I filtri impostati per ogni colonna vengono mostrati nelle intestazioni di colonna. Tali filtri sono inizialmente impostati su \"Filtro\". Fare clic sul filtro per definirne il contenuto per una specifica colonna."},
        {TEXT_FDATITLE_APPLY_FILTER, "Filtro disattivo"},
        {TEXT_FDATEXT_APPLY_FILTER, "Questa icona indica che un filtro non \u00e8 attivo, cio\u00e8 il filtro \u00e8 stato definito ma al momento non viene applicato. Per attivare il filtro, fare clic su questa icona."},
        {TEXT_FDATITLE_UNAPPLY_FILTER, "Filtro attivo"},
        {TEXT_FDATEXT_UNAPPLY_FILTER, "Questa icona indica che un filtro \u00e8 attivo. Un filtro \u00e8 una particolare visualizzazione di voci in un elenco. Per disattivare il filtro, fare clic su questa icona."},
        {TEXT_FDATITLE_RECYCLE_FILTER, "Riesegui filtro"},
        {TEXT_FDATEXT_RECYCLE_FILTER, "I dati in questa colonna sono stati aggiornati e devono essere ripassati attraverso il filtro. Fare clic su questa icona per riapplicare il filtro al contenuto di questa colonna di tabella."},
        {TEXT_FDATITLE_CLEAR_FILTERS, "Cancella tutti i filtri"},
        {TEXT_FDATEXT_CLEAR_FILTERS, "Fare clic su questa icona per eliminare il contenuto da tutti i filtri. Tutti i filtri ritorneranno al loro stato iniziale di \"Filtro\"."},
        {TEXT_FDATITLE_CLEAR_SORTS, "Cancella tutti gli ordinamenti"},
        {TEXT_FDATEXT_CLEAR_SORTS, "Fare clic su questa icona per annullare l'ordinamento per tutte le colonne della tabella."},
        {TEXT_FDATITLE_EDIT_SORT, "Modifica ordinamento"},
        {TEXT_FDATEXT_EDIT_SORT, "Fare clic su questa icona per modificare i criteri di ordinamento delle colonne di tabella."},
        {TEXT_FDATITLE_COLLAPSE_TABLE, "Comprimi tabella"},
        {TEXT_FDATEXT_COLLAPSE_TABLE, "Fare clic su questa icona per nascondere il contenuto della tabella. Le intestazioni di colonna della tabella, insieme a qualsiasi riga della tabella che visualizza le informazioni di ordinamento e filtro, resteranno visibili."},
        {TEXT_FDATITLE_EXPAND_TABLE, "Espandi tabella"},
        {TEXT_FDATEXT_EXPAND_TABLE, "Fare clic su questa icona per mostrare il contenuto della tabella."},
        {TEXT_FDATITLE_SHOW_ACTION_BAR, "Abilita barra delle azioni in linea"},
        {TEXT_FDATEXT_SHOW_ACTION_BAR, "Fare clic su questa icona per abilitare la barra delle azioni in linea nella tabella."},
        {TEXT_FDATITLE_HIDE_ACTION_BAR, "Disabilita barra delle azioni in linea"},
        {TEXT_FDATEXT_HIDE_ACTION_BAR, "Fare clic su questa icona per disabilitare la barra delle azioni in linea nella tabella."},
        {TEXT_FDATITLE_CLOSE_ACTION_BAR, "Chiudi barra delle azioni in linea"},
        {TEXT_FDATEXT_CLOSE_ACTION_BAR, "Fare clic su questa icona per chiudere la barra delle azioni in linea nella tabella."},
        {TEXT_FDATITLE_ASCENDING_SORT, "Colonna con ordinamento crescente"},
        {TEXT_FDATEXT_ASCENDING_SORT, "Questa icona indica che la colonna viene visualizzata con ordinamento crescente. Per ordinare in modo decrescente, fare clic su questa icona."},
        {TEXT_FDATITLE_DESCENDING_SORT, "Colonna con ordinamento decrescente"},
        {TEXT_FDATEXT_DESCENDING_SORT, "Questa icona indica che la colonna viene visualizzata con ordinamento decrescente. Per ordinare in modo crescente, fare clic su questa icona."},
        {TEXT_FDATITLE_NOT_SORTED, "Colonna non ordinata"},
        {TEXT_FDATEXT_NOT_SORTED, "Questa icona indica che la colonna non \u00e8 ordinata. Per ordinare in modo crescente, fare clic su questa icona."},
        {TEXT_FDATITLE_CONFIGURE_COLUMNS, "Configura colonne"},
        {TEXT_FDATEXT_CONFIGURE_COLUMNS, "Fare clic su questa icona per configurare le colonne di tabella."},
        {ALT_TAG_IMAGE_PREVIOUS, "Pagina precedente"},
        {ALT_TAG_IMAGE_NEXT, "Pagina successiva"},
        {ALT_TAG_IMAGE_RADIO_ON , "Selezionato"},
        {ALT_TAG_IMAGE_RADIO_OFF, "Non selezionato"},
        {ALT_TAG_IMAGE_SELECT_ON, "Selezionato"},
        {ALT_TAG_IMAGE_SELECT_OFF, "Non selezionato"},
        {ALT_TAG_IMAGE_BOOLEAN_FALSE, "Falso"},
        {ALT_TAG_IMAGE_BOOLEAN_TRUE, "Vero"},
        {ALT_TAG_IMAGE_SELECT_ALL, "Seleziona tutto"},
        {ALT_TAG_IMAGE_DESELECT_ALL, "Deseleziona tutto"},
        {ALT_TAG_IMAGE_SHOW_FILTER_ROW, "Mostra riga di filtro"},
        {ALT_TAG_IMAGE_HIDE_FILTER_ROW, "Nascondi riga di filtro"},
        {ALT_TAG_IMAGE_APPLY_FILTER, "Filtro non attivo"},
        {ALT_TAG_IMAGE_UNAPPLY_FILTER, "Filtro attivo"},
        {ALT_TAG_IMAGE_RECYCLE_FILTER, "Il filtro deve essere riapplicato"},
        {ALT_TAG_IMAGE_CLEAR_FILTERS, "Cancella tutti i filtri"},
        {ALT_TAG_IMAGE_CLEAR_SORTS, "Cancella tutti gli ordinamenti"},
        {ALT_TAG_IMAGE_EDIT_SORT, "Modifica ordinamento"},
        {ALT_TAG_IMAGE_SORT_ASCENDING, "Ordinamento crescente - fare clic per ordinare in modo decrescente"},
        {ALT_TAG_IMAGE_SORT_DESCENDING, "Ordinamento decrescente - fare clic per ordinare in modo crescente"},
        {ALT_TAG_IMAGE_NOT_SORTED, "Non ordinato - fare clic per ordinare in modo crescente"},
        {ALT_TAG_IMAGE_COLLAPSE_TABLE, "Comprimi tabella"},
        {ALT_TAG_IMAGE_EXPAND_TABLE, "Espandi tabella"},
        {ALT_TAG_IMAGE_SHOW_ACTIONBAR, "Abilita barra delle azioni in linea"},
        {ALT_TAG_IMAGE_HIDE_ACTIONBAR, "Disabilita barra delle azioni in linea"},
        {ALT_TAG_IMAGE_CLOSE_ACTIONBAR, "Chiudi barra delle azioni in linea"},
        {ALT_TAG_IMAGE_CONFIGURE_COLUMNS, "Configura colonne"},
        {ALT_TAG_IMAGE_EXPORT_DATA, "Esportare i dati"},
        {ALT_TAG_IMAGE_ERROR, "Errore durante la raccolta dei dati"},
        {"",""} // dummy end element
	
    };
}
