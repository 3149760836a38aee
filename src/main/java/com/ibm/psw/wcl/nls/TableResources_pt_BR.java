/*
 * Supplies the Brazilian Portuguese texts of a table user interface through
 * java.util.ResourceBundle. Each public String constant is a lookup key, the private contents_
 * array pairs every key with its translated text, and getContents hands that array to
 * ListResourceBundle, which builds its key-to-value lookup from it. Callers pass BUNDLENAME and a
 * pt_BR locale to ResourceBundle.getBundle, then call getString with one of the constants. Some
 * values carry MessageFormat-style placeholders such as {0} and {1}, written with Unicode escapes
 * for the braces, which must be filled in after lookup.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Must stay a public class with an accessible no-argument constructor, here the implicit one,
 * because ResourceBundle.getBundle loads and instantiates it by name. The _pt_BR suffix is what
 * the loader matches against a pt_BR locale, so renaming the class makes lookups for that locale
 * fall back to a less specific bundle of the same base name. Every key constant declared below,
 * though not BUNDLENAME, has exactly one row in contents_.
 */
public class TableResources_pt_BR extends ListResourceBundle {
	/**
	 * Holds the base name with no locale suffix; getBundle appends suffixes such as _pt_BR itself
	 * while searching, so this same value serves every locale. It is not a row of contents_, so it
	 * is not a key of this bundle.
	 */
	public static final java.lang.String BUNDLENAME = "com.ibm.psw.wcl.nls.TableResources"; //$NON-NLS-1$
	/**
	 * Message constants follow
	 **/
	public static final String TEXT_STATUS_TOTAL = "TEXT_STATUS_TOTAL"; //$NON-NLS-1$
	/**
	 * TEXT_STATUS_TOTAL above and the three status keys from here on map to texts that start with
	 * a space and end in a {0} placeholder. Formatted with java.text.MessageFormat and the
	 * argument 42, this one yields " Filtrado: 42"; the leading space is part of the value and
	 * survives formatting.
	 */
	public static final String TEXT_STATUS_FILTERED = "TEXT_STATUS_FILTERED"; //$NON-NLS-1$
	/**
	 * Expects one argument like the other status texts; under MessageFormat a missing argument
	 * leaves the literal {0} in the output rather than failing.
	 */
	public static final String TEXT_STATUS_DISPLAYED = "TEXT_STATUS_DISPLAYED"; //$NON-NLS-1$
	public static final String TEXT_STATUS_SELECTED = "TEXT_STATUS_SELECTED"; //$NON-NLS-1$
	/**
	 * Needs two arguments in order, matching the text page {0} of {1}: with 3 and 10,
	 * MessageFormat gives "Página 3 de 10", while swapping them would print page 10 of 3.
	 */
	public static final String TEXT_PAGE_COUNT = "TEXT_PAGE_COUNT"; //$NON-NLS-1$
	/**
	 * Ends in a colon and a space and has no placeholder, so formatting it with arguments leaves
	 * it unchanged; any value shown beside it has to be supplied separately.
	 */
	public static final String TEXT_MAX_PAGE_SIZE = "TEXT_MAX_PAGE_SIZE"; //$NON-NLS-1$
	/**
	 * Same trailing colon-and-space form; TEXT_PAGE_ENTRY_HIDDEN_LABEL, declared further down, is
	 * a separate key whose text names the page number without a colon.
	 */
	public static final String TEXT_PAGE_ENTRY = "TEXT_PAGE_ENTRY"; //$NON-NLS-1$
	/**
	 * Maps to the same text as TEXT_ACTIONS_GO_BUTTON; because they are separate keys, either can
	 * be reworded in this or any other locale without changing the other.
	 */
	public static final String TEXT_GO_BUTTON = "TEXT_GO_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_REFRESH_BUTTON = "TEXT_REFRESH_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_SELECTION_COLUMN_TITLE = "TEXT_SELECTION_COLUMN_TITLE"; //$NON-NLS-1$
	/**
	 * Go by the table, not the name: this key is paired with a short word for filter, not a phrase
	 * saying that no filter is set.
	 */
	public static final String TEXT_NO_FILTER = "TEXT_NO_FILTER"; //$NON-NLS-1$
	/**
	 * The string filter keys are declared here in a different order from their rows in contents_,
	 * where TEXT and CONDITION come last; the order of rows has no effect, since lookups go
	 * through a map built from the key strings.
	 */
	public static final String TEXT_STRINGFILTER_TEXT = "TEXT_STRINGFILTER_TEXT"; //$NON-NLS-1$
	public static final String TEXT_STRINGFILTER_CONDITION = "TEXT_STRINGFILTER_CONDITION"; //$NON-NLS-1$
	/**
	 * CONTAINS, NOT_CONTAINED, STARTSWITH and ENDSWITH map to short condition phrases, and the
	 * help text under TEXT_FDATEXT_STRINGFILTER_CONDITION names these same four conditions, so
	 * rewording one of them here leaves that help text with the old wording.
	 */
	public static final String TEXT_STRINGFILTER_CONTAINS = "TEXT_STRINGFILTER_CONTAINS"; //$NON-NLS-1$
	public static final String TEXT_STRINGFILTER_NOT_CONTAINED = "TEXT_STRINGFILTER_NOT_CONTAINED"; //$NON-NLS-1$
	public static final String TEXT_STRINGFILTER_STARTSWITH = "TEXT_STRINGFILTER_STARTSWITH"; //$NON-NLS-1$
	public static final String TEXT_STRINGFILTER_ENDSWITH = "TEXT_STRINGFILTER_ENDSWITH"; //$NON-NLS-1$
	/**
	 * Maps to exactly the same text as TEXT_FDATITLE_STRINGFILTER_MATCHCASE, yet each has its own
	 * row, so a change to one is not picked up by the other.
	 */
	public static final String TEXT_STRINGFILTER_MATCHCASE = "TEXT_STRINGFILTER_MATCHCASE"; //$NON-NLS-1$
	public static final String TEXT_STRINGFILTER_MATCHES = "TEXT_STRINGFILTER_MATCHES"; //$NON-NLS-1$
	public static final String TEXT_STRINGFILTER_IS_EMPTY = "TEXT_STRINGFILTER_IS_EMPTY"; //$NON-NLS-1$
	public static final String TEXT_STRINGFILTER_NOT_EMPTY = "TEXT_STRINGFILTER_NOT_EMPTY"; //$NON-NLS-1$
	/**
	 * TEXT_NUMBERFILTER_CONDITION, TEXT_DATEFILTER_CONDITION and TEXT_STRINGFILTER_CONDITION all
	 * map to the same word for condition, as do the three matching FDA titles; they remain
	 * distinct keys, so each can be changed on its own.
	 */
	public static final String TEXT_NUMBERFILTER_CONDITION = "TEXT_NUMBERFILTER_CONDITION"; //$NON-NLS-1$
	/**
	 * STARTNUMBER and ENDNUMBER label the first and second value fields; the second text is the
	 * first with " 2" appended, the same scheme the date and time labels below use.
	 */
	public static final String TEXT_NUMBERFILTER_STARTNUMBER = "TEXT_NUMBERFILTER_STARTNUMBER"; //$NON-NLS-1$
	public static final String TEXT_NUMBERFILTER_ENDNUMBER = "TEXT_NUMBERFILTER_ENDNUMBER"; //$NON-NLS-1$
	public static final String TEXT_NUMBERFILTER_ALL_NUMBERS = "TEXT_NUMBERFILTER_ALL_NUMBERS"; //$NON-NLS-1$
	/**
	 * Each comparison key maps to a phrase naming its relation, for example LESS_THAN to numbers
	 * less than; BETWEEN_INCLUSIVE differs from BETWEEN only by an added phrase saying the end
	 * values are included, and ALL_NUMBERS is the all-numbers choice that the FDA number condition
	 * help text sets against the comparisons.
	 */
	public static final String TEXT_NUMBERFILTER_LESS_THAN = "TEXT_NUMBERFILTER_LESS_THAN"; //$NON-NLS-1$
	/**
	 * The key string here ends in LESS_THAN_EQUAL, without the _TO that appears in the constant
	 * name and in the string of TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO. Lookups match the string,
	 * so another locale's bundle for this base name has to use this exact spelling for its text to
	 * be found.
	 */
	public static final String TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_LESS_THAN_EQUAL"; //$NON-NLS-1$
	public static final String TEXT_NUMBERFILTER_GREATER_THAN = "TEXT_NUMBERFILTER_GREATER_THAN"; //$NON-NLS-1$
	public static final String TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO"; //$NON-NLS-1$
	public static final String TEXT_NUMBERFILTER_EQUAL_TO = "TEXT_NUMBERFILTER_EQUAL_TO"; //$NON-NLS-1$
	public static final String TEXT_NUMBERFILTER_NOT_EQUAL_TO = "TEXT_NUMBERFILTER_NOT_EQUAL_TO"; //$NON-NLS-1$
	public static final String TEXT_NUMBERFILTER_BETWEEN = "TEXT_NUMBERFILTER_BETWEEN"; //$NON-NLS-1$
	public static final String TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE = "TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE"; //$NON-NLS-1$
	/**
	 * The date keys mirror the number keys: a condition label and two date fields, plus two time
	 * fields whose FDA help texts refer to a clock icon where the date ones refer to a calendar
	 * icon.
	 */
	public static final String TEXT_DATEFILTER_CONDITION = "TEXT_DATEFILTER_CONDITION"; //$NON-NLS-1$
	public static final String TEXT_DATEFILTER_STARTDATE = "TEXT_DATEFILTER_STARTDATE"; //$NON-NLS-1$
	public static final String TEXT_DATEFILTER_ENDDATE = "TEXT_DATEFILTER_ENDDATE"; //$NON-NLS-1$
	public static final String TEXT_DATEFILTER_STARTTIME = "TEXT_DATEFILTER_STARTTIME"; //$NON-NLS-1$
	public static final String TEXT_DATEFILTER_ENDTIME = "TEXT_DATEFILTER_ENDTIME"; //$NON-NLS-1$
	/**
	 * ALL_DATES, BEFORE, AFTER and BETWEEN are the date conditions; the FDA date condition help
	 * text lists the same set: all dates, up to a date, from a date, and between two dates.
	 */
	public static final String TEXT_DATEFILTER_ALL_DATES = "TEXT_DATEFILTER_ALL_DATES"; //$NON-NLS-1$
	public static final String TEXT_DATEFILTER_BEFORE = "TEXT_DATEFILTER_BEFORE"; //$NON-NLS-1$
	public static final String TEXT_DATEFILTER_AFTER = "TEXT_DATEFILTER_AFTER"; //$NON-NLS-1$
	public static final String TEXT_DATEFILTER_BETWEEN = "TEXT_DATEFILTER_BETWEEN"; //$NON-NLS-1$
	/**
	 * The key strings count from zero while the constant names count from one: FIRSTSORT maps to
	 * TEXT_SORTDIALOG_SORT0 and FIFTHSORT to TEXT_SORTDIALOG_SORT4, so sort level n uses suffix n
	 * - 1. Only five levels have keys here.
	 */
	public static final String TEXT_SORTDIALOG_FIRSTSORT = "TEXT_SORTDIALOG_SORT0"; //$NON-NLS-1$
	public static final String TEXT_SORTDIALOG_SECONDSORT = "TEXT_SORTDIALOG_SORT1"; //$NON-NLS-1$
	public static final String TEXT_SORTDIALOG_THIRDSORT = "TEXT_SORTDIALOG_SORT2"; //$NON-NLS-1$
	public static final String TEXT_SORTDIALOG_FOURTHSORT = "TEXT_SORTDIALOG_SORT3"; //$NON-NLS-1$
	public static final String TEXT_SORTDIALOG_FIFTHSORT = "TEXT_SORTDIALOG_SORT4"; //$NON-NLS-1$
	/**
	 * ASCENDING and DESCENDING map to the two direction words of the sort dialog; the alt texts
	 * and FDA help for sorting live under their own keys and are worded independently.
	 */
	public static final String TEXT_SORTDIALOG_ASCENDING = "TEXT_SORTDIALOG_ASCENDING"; //$NON-NLS-1$
	public static final String TEXT_SORTDIALOG_DESCENDING = "TEXT_SORTDIALOG_DESCENDING"; //$NON-NLS-1$
	/**
	 * The boolean filter offers three choices, per its FDA help text: checked items, unchecked
	 * items and all items, mapped from TRUE, FALSE and EITHER. The _HEADER keys below hold shorter
	 * forms of the true and false texts without the word for items.
	 */
	public static final String TEXT_BOOLEANFILTER_ITEMS = "TEXT_BOOLEANFILTER_ITEMS"; //$NON-NLS-1$
	public static final String TEXT_BOOLEANFILTER_TRUE = "TEXT_BOOLEANFILTER_TRUE"; //$NON-NLS-1$
	public static final String TEXT_BOOLEANFILTER_FALSE = "TEXT_BOOLEANFILTER_FALSE"; //$NON-NLS-1$
	public static final String TEXT_BOOLEANFILTER_EITHER = "TEXT_BOOLEANFILTER_EITHER"; //$NON-NLS-1$
	public static final String TEXT_BOOLEANFILTER_TRUE_HEADER = "TEXT_BOOLEANFILTER_TRUE_HEADER"; //$NON-NLS-1$
	public static final String TEXT_BOOLEANFILTER_FALSE_HEADER = "TEXT_BOOLEANFILTER_FALSE_HEADER"; //$NON-NLS-1$
	/**
	 * Labels the select filter, which per TEXT_FDATEXT_SELECTFILTER_ITEM shows one item chosen
	 * from a drop-down list.
	 */
	public static final String TEXT_SELECTFILTER_ITEM = "TEXT_SELECTFILTER_ITEM"; //$NON-NLS-1$
	/**
	 * Both action-list labels are wrapped in three dashes on each side.
	 * TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL, despite its name, holds the text of this label
	 * without the dashes, not that of the select label on the next line.
	 */
	public static final String TEXT_TABLE_ACTIONS_LABEL = "TEXT_TABLE_ACTIONS_LABEL"; //$NON-NLS-1$
	public static final String TEXT_TABLE_ACTIONS_SELECT_LABEL = "TEXT_TABLE_ACTIONS_SELECT_LABEL"; //$NON-NLS-1$
	/**
	 * Maps to the same word as TEXT_BOOLEANFILTER_ITEMS under a key of its own.
	 */
	public static final String TEXT_STATUSINFOFILTER_ITEMS = "TEXT_STATUSINFOFILTER_ITEMS"; //$NON-NLS-1$
	public static final String TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL = "TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL"; //$NON-NLS-1$
	/**
	 * Unlike TEXT_PAGE_ENTRY, this text has no trailing colon or space.
	 */
	public static final String TEXT_PAGE_ENTRY_HIDDEN_LABEL = "TEXT_PAGE_ENTRY_HIDDEN_LABEL"; //$NON-NLS-1$
	/**
	 * The two drop-down action texts: one to change all selected entries, one to restore defaults.
	 */
	public static final String TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED = "TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED"; //$NON-NLS-1$
	public static final String TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS = "TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS"; //$NON-NLS-1$
	/**
	 * Maps to the single word for all; TEXT_BOOLEANFILTER_EITHER, TEXT_NUMBERFILTER_ALL_NUMBERS
	 * and TEXT_DATEFILTER_ALL_DATES carry longer all-items, all-numbers and all-dates phrases of
	 * their own.
	 */
	public static final String TEXT_QUICKFILTER_ALL = "TEXT_QUICKFILTER_ALL"; //$NON-NLS-1$

	//Begin fda messages
	public static final String TEXT_FDATEXT_ACTIONS = "TEXT_FDATEXT_ACTIONS"; //$NON-NLS-1$
	/**
	 * From here to the end of the FDA block, keys come in pairs for one control: a TEXT key whose
	 * value is a sentence or more of help, and a TITLE key whose value is a short heading. Both
	 * halves of every pair have rows in contents_, listed title first, while the declarations here
	 * list text first up to the expand table pair and title first after it; neither order affects
	 * lookup.
	 */
	public static final String TEXT_FDATITLE_ACTIONS = "TEXT_FDATITLE_ACTIONS"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_ACTIONS_GO_BUTTON = "TEXT_FDATEXT_ACTIONS_GO_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_ACTIONS_GO_BUTTON = "TEXT_FDATITLE_ACTIONS_GO_BUTTON"; //$NON-NLS-1$
	/**
	 * The OK and Cancel help texts describe opposite outcomes: OK saves the data and closes the
	 * window, Cancel leaves the window without saving.
	 */
	public static final String TEXT_FDATEXT_OK_BUTTON = "TEXT_FDATEXT_OK_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_OK_BUTTON = "TEXT_FDATITLE_OK_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_CANCEL_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_STRINGFILTER_MATCHCASE = "TEXT_FDATEXT_STRINGFILTER_MATCHCASE"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_STRINGFILTER_MATCHCASE = "TEXT_FDATITLE_STRINGFILTER_MATCHCASE"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_STRINGFILTER_TEXT = "TEXT_FDATEXT_STRINGFILTER_TEXT"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_STRINGFILTER_TEXT = "TEXT_FDATITLE_STRINGFILTER_TEXT"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_STRINGFILTER_CONDITION = "TEXT_FDATEXT_STRINGFILTER_CONDITION"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_STRINGFILTER_CONDITION = "TEXT_FDATITLE_STRINGFILTER_CONDITION"; //$NON-NLS-1$
	/**
	 * The FDA sort keys reuse the zero-based suffix, so FIRSTSORT maps to
	 * TEXT_FDATEXT_SORTDIALOG_SORT0. The help texts for the second through fifth levels are
	 * identical sentences held under four separate keys.
	 */
	public static final String TEXT_FDATEXT_SORTDIALOG_FIRSTSORT = "TEXT_FDATEXT_SORTDIALOG_SORT0"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SORTDIALOG_FIRSTSORT = "TEXT_FDATITLE_SORTDIALOG_SORT0"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_SORTDIALOG_SECONDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT1"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SORTDIALOG_SECONDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT1"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_SORTDIALOG_THIRDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT2"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SORTDIALOG_THIRDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT2"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_SORTDIALOG_FOURTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT3"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SORTDIALOG_FOURTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT3"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_SORTDIALOG_FIFTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT4"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SORTDIALOG_FIFTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT4"; //$NON-NLS-1$
	/**
	 * SORTORDER has no counterpart among the plain sort dialog keys; its help text asks the user
	 * to pick one of the two sort directions.
	 */
	public static final String TEXT_FDATEXT_SORTDIALOG_SORTORDER = "TEXT_FDATEXT_SORTDIALOG_SORTORDER"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SORTDIALOG_SORTORDER = "TEXT_FDATITLE_SORTDIALOG_SORTORDER"; //$NON-NLS-1$
	/**
	 * The boolean help text notes that choosing all items filters out none of the table data.
	 */
	public static final String TEXT_FDATEXT_BOOLEANFILTER_ITEMS = "TEXT_FDATEXT_BOOLEANFILTER_ITEMS"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_BOOLEANFILTER_ITEMS = "TEXT_FDATITLE_BOOLEANFILTER_ITEMS"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_SELECTFILTER_ITEM = "TEXT_FDATEXT_SELECTFILTER_ITEM"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SELECTFILTER_ITEM = "TEXT_FDATITLE_SELECTFILTER_ITEM"; //$NON-NLS-1$
	/**
	 * The start and end number help texts are identical, as are the start and end date texts and
	 * the start and end time texts further down.
	 */
	public static final String TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER = "TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER = "TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER = "TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER = "TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_NUMBERFILTER_CONDITION = "TEXT_FDATEXT_NUMBERFILTER_CONDITION"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_NUMBERFILTER_CONDITION = "TEXT_FDATITLE_NUMBERFILTER_CONDITION"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_DATEFILTER_STARTDATE = "TEXT_FDATEXT_DATEFILTER_STARTDATE"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_DATEFILTER_STARTDATE = "TEXT_FDATITLE_DATEFILTER_STARTDATE"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_DATEFILTER_ENDDATE = "TEXT_FDATEXT_DATEFILTER_ENDDATE"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_DATEFILTER_ENDDATE = "TEXT_FDATITLE_DATEFILTER_ENDDATE"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_DATEFILTER_STARTTIME = "TEXT_FDATEXT_DATEFILTER_STARTTIME"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_DATEFILTER_STARTTIME = "TEXT_FDATITLE_DATEFILTER_STARTTIME"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_DATEFILTER_ENDTIME = "TEXT_FDATEXT_DATEFILTER_ENDTIME"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_DATEFILTER_ENDTIME = "TEXT_FDATITLE_DATEFILTER_ENDTIME"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_DATEFILTER_CONDITION = "TEXT_FDATEXT_DATEFILTER_CONDITION"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_DATEFILTER_CONDITION = "TEXT_FDATITLE_DATEFILTER_CONDITION"; //$NON-NLS-1$
	/**
	 * The PREVIOUS and NEXT titles share their text with ALT_TAG_IMAGE_PREVIOUS and
	 * ALT_TAG_IMAGE_NEXT; the help texts describe showing the previous or next set of items in the
	 * table.
	 */
	public static final String TEXT_FDATEXT_PREVIOUS = "TEXT_FDATEXT_PREVIOUS"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_PREVIOUS = "TEXT_FDATITLE_PREVIOUS"; //$NON-NLS-1$
	/**
	 * The page entry help describes the order of use: type a page number in this field, then click
	 * the Go button described by TEXT_FDATEXT_PAGE_GO_BUTTON.
	 */
	public static final String TEXT_FDATEXT_PAGE_ENTRY = "TEXT_FDATEXT_PAGE_ENTRY"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_PAGE_ENTRY = "TEXT_FDATITLE_PAGE_ENTRY"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_PAGE_GO_BUTTON = "TEXT_FDATEXT_PAGE_GO_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_PAGE_GO_BUTTON = "TEXT_FDATITLE_PAGE_GO_BUTTON"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_NEXT = "TEXT_FDATEXT_NEXT"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_NEXT = "TEXT_FDATITLE_NEXT"; //$NON-NLS-1$
	/**
	 * The selection help texts state the rule each control keeps: a radio button allows only one
	 * selected item, a check box allows more than one.
	 */
	public static final String TEXT_FDATEXT_SINGLE_SELECTION = "TEXT_FDATEXT_SINGLE_SELECTION"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SINGLE_SELECTION = "TEXT_FDATITLE_SINGLE_SELECTION"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_MULTIPLE_SELECTION = "TEXT_FDATEXT_MULTIPLE_SELECTION"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_MULTIPLE_SELECTION = "TEXT_FDATITLE_MULTIPLE_SELECTION"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_SELECT_ALL = "TEXT_FDATEXT_SELECT_ALL"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SELECT_ALL = "TEXT_FDATITLE_SELECT_ALL"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_DESELECT_ALL = "TEXT_FDATEXT_DESELECT_ALL"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_DESELECT_ALL = "TEXT_FDATITLE_DESELECT_ALL"; //$NON-NLS-1$
	/**
	 * The show and hide filter row help texts differ mainly in their opening verb and share the
	 * rest; the backslash-escaped quotes inside them are literal double quote characters around
	 * the word Filtro.
	 */
	public static final String TEXT_FDATEXT_SHOW_FILTER_ROW = "TEXT_FDATEXT_SHOW_FILTER_ROW"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_SHOW_FILTER_ROW = "TEXT_FDATITLE_SHOW_FILTER_ROW"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_HIDE_FILTER_ROW = "TEXT_FDATEXT_HIDE_FILTER_ROW"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_HIDE_FILTER_ROW = "TEXT_FDATITLE_HIDE_FILTER_ROW"; //$NON-NLS-1$
	/**
	 * The edit filter help says each column's filter sits under its header, starts out labelled
	 * Filtro, and is edited by clicking it.
	 */
	public static final String TEXT_FDATEXT_EDIT_FILTER = "TEXT_FDATEXT_EDIT_FILTER"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_EDIT_FILTER = "TEXT_FDATITLE_EDIT_FILTER"; //$NON-NLS-1$
	/**
	 * For APPLY_FILTER the title and help describe a filter that is defined but inactive, and for
	 * UNAPPLY_FILTER one that is active: the key names what a click does, while the text states
	 * the filter's current state. ALT_TAG_IMAGE_APPLY_FILTER and ALT_TAG_IMAGE_UNAPPLY_FILTER
	 * follow the same split.
	 */
	public static final String TEXT_FDATEXT_APPLY_FILTER = "TEXT_FDATEXT_APPLY_FILTER"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_APPLY_FILTER = "TEXT_FDATITLE_APPLY_FILTER"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_UNAPPLY_FILTER = "TEXT_FDATEXT_UNAPPLY_FILTER"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_UNAPPLY_FILTER = "TEXT_FDATITLE_UNAPPLY_FILTER"; //$NON-NLS-1$
	/**
	 * The recycle help text says the column's data was updated and a click reapplies the filter to
	 * it.
	 */
	public static final String TEXT_FDATEXT_RECYCLE_FILTER = "TEXT_FDATEXT_RECYCLE_FILTER"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_RECYCLE_FILTER = "TEXT_FDATITLE_RECYCLE_FILTER"; //$NON-NLS-1$
	/**
	 * Per its help text, clearing returns every filter to its initial Filtro state.
	 */
	public static final String TEXT_FDATEXT_CLEAR_FILTERS = "TEXT_FDATEXT_CLEAR_FILTERS"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_CLEAR_FILTERS = "TEXT_FDATITLE_CLEAR_FILTERS"; //$NON-NLS-1$
	/**
	 * CLEAR_SORTS clears sorting on every column, while EDIT_SORT edits the sort criteria; both
	 * titles match ALT_TAG_IMAGE_CLEAR_SORTS and ALT_TAG_IMAGE_EDIT_SORT word for word.
	 */
	public static final String TEXT_FDATEXT_CLEAR_SORTS = "TEXT_FDATEXT_CLEAR_SORTS"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_CLEAR_SORTS = "TEXT_FDATITLE_CLEAR_SORTS"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_EDIT_SORT = "TEXT_FDATEXT_EDIT_SORT"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_EDIT_SORT = "TEXT_FDATITLE_EDIT_SORT"; //$NON-NLS-1$
	/**
	 * The collapse help text says the table body is hidden while the column headers and the sort
	 * and filter rows stay visible; expand shows the content again.
	 */
	public static final String TEXT_FDATEXT_COLLAPSE_TABLE = "TEXT_FDATEXT_COLLAPSE_TABLE"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_COLLAPSE_TABLE = "TEXT_FDATITLE_COLLAPSE_TABLE"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_EXPAND_TABLE = "TEXT_FDATEXT_EXPAND_TABLE"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_EXPAND_TABLE = "TEXT_FDATITLE_EXPAND_TABLE"; //$NON-NLS-1$
	/**
	 * From here the title of each pair is declared before its text. The three action bar titles
	 * match ALT_TAG_IMAGE_SHOW_ACTIONBAR, HIDE_ACTIONBAR and CLOSE_ACTIONBAR word for word, though
	 * those constant names write ACTIONBAR as one word.
	 */
	public static final String TEXT_FDATITLE_SHOW_ACTION_BAR = "TEXT_FDATITLE_SHOW_ACTION_BAR"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_SHOW_ACTION_BAR = "TEXT_FDATEXT_SHOW_ACTION_BAR"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_HIDE_ACTION_BAR = "TEXT_FDATITLE_HIDE_ACTION_BAR"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_HIDE_ACTION_BAR = "TEXT_FDATEXT_HIDE_ACTION_BAR"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_CLOSE_ACTION_BAR = "TEXT_FDATITLE_CLOSE_ACTION_BAR"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_CLOSE_ACTION_BAR = "TEXT_FDATEXT_CLOSE_ACTION_BAR"; //$NON-NLS-1$
	/**
	 * The sort-state help texts describe what one click does: ascending leads to descending,
	 * descending to ascending, and unsorted to ascending. The ALT_TAG_IMAGE sort texts state the
	 * same transitions.
	 */
	public static final String TEXT_FDATITLE_ASCENDING_SORT = "TEXT_FDATITLE_ASCENDING_SORT"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_ASCENDING_SORT = "TEXT_FDATEXT_ASCENDING_SORT"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_DESCENDING_SORT = "TEXT_FDATITLE_DESCENDING_SORT"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_DESCENDING_SORT = "TEXT_FDATEXT_DESCENDING_SORT"; //$NON-NLS-1$
	public static final String TEXT_FDATITLE_NOT_SORTED = "TEXT_FDATITLE_NOT_SORTED"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_NOT_SORTED = "TEXT_FDATEXT_NOT_SORTED"; //$NON-NLS-1$
	/**
	 * The last FDA pair; configure columns has both FDA keys and an alt text key, whereas
	 * ALT_TAG_IMAGE_EXPORT_DATA and ALT_TAG_IMAGE_ERROR have only the alt text.
	 */
	public static final String TEXT_FDATITLE_CONFIGURE_COLUMNS = "TEXT_FDATITLE_CONFIGURE_COLUMNS"; //$NON-NLS-1$
	public static final String TEXT_FDATEXT_CONFIGURE_COLUMNS = "TEXT_FDATEXT_CONFIGURE_COLUMNS"; //$NON-NLS-1$
	//End fda messages

	public static final String ALT_TAG_IMAGE_PREVIOUS = "ALT_TAG_IMAGE_PREVIOUS"; //$NON-NLS-1$
	/**
	 * ALT_TAG_IMAGE keys hold alternative text for images. Several share their wording with FDA
	 * titles, such as select all, show filter row and collapse table, but each is a separate row
	 * and must be changed on its own.
	 */
	public static final String ALT_TAG_IMAGE_NEXT = "ALT_TAG_IMAGE_NEXT"; //$NON-NLS-1$
	/**
	 * RADIO_ON and SELECT_ON map to the same text, as do RADIO_OFF and SELECT_OFF.
	 */
	public static final String ALT_TAG_IMAGE_RADIO_ON = "ALT_TAG_IMAGE_RADIO_ON"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_RADIO_OFF = "ALT_TAG_IMAGE_RADIO_OFF"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_SELECT_ON = "ALT_TAG_IMAGE_SELECT_ON"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_SELECT_OFF = "ALT_TAG_IMAGE_SELECT_OFF"; //$NON-NLS-1$
	/**
	 * FALSE is declared before TRUE here and in contents_, which has no effect on lookup.
	 */
	public static final String ALT_TAG_IMAGE_BOOLEAN_FALSE = "ALT_TAG_IMAGE_BOOLEAN_FALSE"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_BOOLEAN_TRUE = "ALT_TAG_IMAGE_BOOLEAN_TRUE"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_SELECT_ALL = "ALT_TAG_IMAGE_SELECT_ALL"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_DESELECT_ALL = "ALT_TAG_IMAGE_DESELECT_ALL"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_SHOW_FILTER_ROW = "ALT_TAG_IMAGE_SHOW_FILTER_ROW"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_HIDE_FILTER_ROW = "ALT_TAG_IMAGE_HIDE_FILTER_ROW"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_APPLY_FILTER = "ALT_TAG_IMAGE_APPLY_FILTER"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_UNAPPLY_FILTER = "ALT_TAG_IMAGE_UNAPPLY_FILTER"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_RECYCLE_FILTER = "ALT_TAG_IMAGE_RECYCLE_FILTER"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_CLEAR_FILTERS = "ALT_TAG_IMAGE_CLEAR_FILTERS"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_CLEAR_SORTS = "ALT_TAG_IMAGE_CLEAR_SORTS"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_EDIT_SORT = "ALT_TAG_IMAGE_EDIT_SORT"; //$NON-NLS-1$
	/**
	 * The sort alt texts each state the current order and the order a click switches to, for
	 * example ascending now, click for descending.
	 */
	public static final String ALT_TAG_IMAGE_SORT_ASCENDING = "ALT_TAG_IMAGE_SORT_ASCENDING"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_SORT_DESCENDING = "ALT_TAG_IMAGE_SORT_DESCENDING"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_NOT_SORTED = "ALT_TAG_IMAGE_NOT_SORTED"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_COLLAPSE_TABLE = "ALT_TAG_IMAGE_COLLAPSE_TABLE"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_EXPAND_TABLE = "ALT_TAG_IMAGE_EXPAND_TABLE"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_SHOW_ACTIONBAR = "ALT_TAG_IMAGE_SHOW_ACTIONBAR"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_HIDE_ACTIONBAR = "ALT_TAG_IMAGE_HIDE_ACTIONBAR"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_CLOSE_ACTIONBAR = "ALT_TAG_IMAGE_CLOSE_ACTIONBAR"; //$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_CONFIGURE_COLUMNS = "ALT_TAG_IMAGE_CONFIGURE_COLUMNS";//$NON-NLS-1$
	/**
	 * EXPORT_DATA and ERROR have alt text only, with no FDA title or help pair.
	 */
	public static final String ALT_TAG_IMAGE_EXPORT_DATA = "ALT_TAG_IMAGE_EXPORT_DATA";//$NON-NLS-1$
	public static final String ALT_TAG_IMAGE_ERROR = "ALT_TAG_IMAGE_ERROR";//$NON-NLS-1$
	/**
	 * The message resources as key/value pairs
	 */
	private static final Object[][] contents_ = {
		{ TEXT_STATUS_TOTAL, 					" Total: \u007B0\u007D" },		//$NON-NLS-1$
		{ TEXT_STATUS_FILTERED, 				" Filtrado: \u007B0\u007D" },	//$NON-NLS-1$
		{ TEXT_STATUS_DISPLAYED, 				" Exibido: \u007B0\u007D" },		//$NON-NLS-1$
		{ TEXT_STATUS_SELECTED, 				" Selecionado: \u007B0\u007D" },	//$NON-NLS-1$
		{ TEXT_PAGE_COUNT, 						"P\u00E1gina \u007B0\u007D de \u007B1\u007D" }, //$NON-NLS-1$
		{ TEXT_MAX_PAGE_SIZE, 					"Tamanho M\u00E1ximo da Pagina: " }, //$NON-NLS-1$
		{ TEXT_PAGE_ENTRY, 						"Ir para a P\u00E1gina: " },	//$NON-NLS-1$
		{ TEXT_GO_BUTTON, 						"Ir para" },				//$NON-NLS-1$
		{ TEXT_REFRESH_BUTTON, 					"Atualizar" },			//$NON-NLS-1$
		{ TEXT_ACTIONS_GO_BUTTON, 				"Ir para" },				//$NON-NLS-1$
		{ TEXT_OK_BUTTON, 						"OK" },						//$NON-NLS-1$
		{ TEXT_CANCEL_BUTTON, 					"Cancelar" },				//$NON-NLS-1$
		{ TEXT_SELECTION_COLUMN_TITLE, 			"Selecionar" },				//$NON-NLS-1$
		{ TEXT_NO_FILTER,						"Filtrar" },					//$NON-NLS-1$
		{ TEXT_STRINGFILTER_CONTAINS, 			"Cont\u00E9m" },	//$NON-NLS-1$
		{ TEXT_STRINGFILTER_NOT_CONTAINED, 		"N\u00E3o cont\u00E9m" },	//$NON-NLS-1$
		{ TEXT_STRINGFILTER_STARTSWITH, 		"Inicia com" },			//$NON-NLS-1$
		{ TEXT_STRINGFILTER_ENDSWITH, 			"Finaliza com" },				//$NON-NLS-1$
		{ TEXT_STRINGFILTER_MATCHCASE, 			"Coincidir mai\u00FAscula ou min\u00FAscula" },						//$NON-NLS-1$
		{ TEXT_STRINGFILTER_MATCHES, 			"Corresponde" },					//$NON-NLS-1$
		{ TEXT_STRINGFILTER_IS_EMPTY, 			"Est\u00E1 vazio" },					//$NON-NLS-1$
		{ TEXT_STRINGFILTER_NOT_EMPTY, 			"N\u00E3o est\u00E1 vazio" },			//$NON-NLS-1$
		{ TEXT_STRINGFILTER_TEXT, 				"Texto" },				//$NON-NLS-1$
		{ TEXT_STRINGFILTER_CONDITION, 			"Condi\u00E7\u00E3o" },				//$NON-NLS-1$
		{ TEXT_SORTDIALOG_FIRSTSORT, 			"Primeira Classifica\u00E7\u00E3o" },		//$NON-NLS-1$
		{ TEXT_SORTDIALOG_SECONDSORT, 			"Segunda Classifica\u00E7\u00E3o" },	//$NON-NLS-1$
		{ TEXT_SORTDIALOG_THIRDSORT, 			"Terceira Classifica\u00E7\u00E3o" },		//$NON-NLS-1$
		{ TEXT_SORTDIALOG_FOURTHSORT, 			"Quarta Classifica\u00E7\u00E3o" },		//$NON-NLS-1$
		{ TEXT_SORTDIALOG_FIFTHSORT, 			"Quinta Classifica\u00E7\u00E3o" },		//$NON-NLS-1$
		{ TEXT_SORTDIALOG_ASCENDING, 			"Ascendente" },			//$NON-NLS-1$
		{ TEXT_SORTDIALOG_DESCENDING, 			"Descendente" },	//$NON-NLS-1$
		{ TEXT_BOOLEANFILTER_ITEMS, 			"Itens" },		//$NON-NLS-1$
		{ TEXT_BOOLEANFILTER_TRUE, 				"Itens Verificados" },	//$NON-NLS-1$
		{ TEXT_BOOLEANFILTER_FALSE, 			"Itens n\u00E3o Verificados" },		//$NON-NLS-1$
		{ TEXT_BOOLEANFILTER_EITHER, 			"Todos os Itens" },	//$NON-NLS-1$  
		{ TEXT_BOOLEANFILTER_TRUE_HEADER, 			"Verificado" },	//$NON-NLS-1$  
		{ TEXT_BOOLEANFILTER_FALSE_HEADER, 			"N\u00E3o Verificado" },	//$NON-NLS-1$
		{ TEXT_NUMBERFILTER_CONDITION, 			"Condi\u00E7\u00E3o" },	//$NON-NLS-1$
		{ TEXT_NUMBERFILTER_STARTNUMBER,		"N\u00FAmero" },			//$NON-NLS-1$
		{ TEXT_NUMBERFILTER_ENDNUMBER, 			"N\u00FAmero 2" },		//$NON-NLS-1$
		{ TEXT_NUMBERFILTER_ALL_NUMBERS, 		"Todos os n\u00FAmeros" },		//$NON-NLS-1$
		{ TEXT_NUMBERFILTER_LESS_THAN, 			"N\u00FAmeros menores que" },		//$NON-NLS-1$
		{ TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO, "N\u00FAmeros menores ou iguais a" }, //$NON-NLS-1$
		{ TEXT_NUMBERFILTER_GREATER_THAN, 		"N\u00FAmeros maiores que" },	//$NON-NLS-1$
		{ TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO, "N\u00FAmeros maiores ou iguais a" }, //$NON-NLS-1$
		{ TEXT_NUMBERFILTER_EQUAL_TO, 			"N\u00FAmeros iguais a" },	//$NON-NLS-1$
		{ TEXT_NUMBERFILTER_NOT_EQUAL_TO, 		"N\u00FAmeros diferentes de" }, //$NON-NLS-1$
		{ TEXT_NUMBERFILTER_BETWEEN, 			"N\u00FAmeros entre" },	//$NON-NLS-1$
		{ TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE, 	"N\u00FAmeros entre e incluindo" },							//$NON-NLS-1$
		{ TEXT_DATEFILTER_CONDITION, 			"Condi\u00E7\u00E3o" },	//$NON-NLS-1$
		{ TEXT_DATEFILTER_STARTDATE, 			"Data" },							//$NON-NLS-1$
		{ TEXT_DATEFILTER_ENDDATE, 				"Data 2" },						//$NON-NLS-1$
		{ TEXT_DATEFILTER_STARTTIME,  			"Hora" }, //$NON-NLS-1$
		{ TEXT_DATEFILTER_ENDTIME,  			"Hora 2" }, //$NON-NLS-1$
		{ TEXT_DATEFILTER_ALL_DATES, 			"Todas as Datas" },	//$NON-NLS-1$
		{ TEXT_DATEFILTER_BEFORE, 				"Datas at\u00E9" },				//$NON-NLS-1$
		{ TEXT_DATEFILTER_AFTER, 				"Datas de" },				//$NON-NLS-1$
		{ TEXT_DATEFILTER_BETWEEN, 				"Datas entre" },			//$NON-NLS-1$
		{ TEXT_SELECTFILTER_ITEM, 				"Item" },					//$NON-NLS-1$
		{ TEXT_TABLE_ACTIONS_LABEL, 			"--- A\u00E7\u00F5es de Tabelas ---" }, //$NON-NLS-1$
		{ TEXT_TABLE_ACTIONS_SELECT_LABEL, 		"--- Selecionar A\u00E7\u00E3o ---" }, //$NON-NLS-1$
		{ TEXT_STATUSINFOFILTER_ITEMS, 			"Itens" }, //$NON-NLS-1$
		{ TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL, 					"A\u00E7\u00F5es de Tabelas" }, //$NON-NLS-1$
		{ TEXT_PAGE_ENTRY_HIDDEN_LABEL, 		"N\u00FAmero da P\u00E1gina" }, //$NON-NLS-1$
		{ TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED, "Alterar todos os selecionados" }, //$NON-NLS-1$
		{ TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS,    "Restaurar Padr\u00F5es" }, //$NON-NLS-1$
		{ TEXT_QUICKFILTER_ALL,                 "Todos" }, //$NON-NLS-1$
//Begin fda table messages
		{ TEXT_FDATITLE_ACTIONS, "Lista de A\u00E7\u00F5es"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_ACTIONS, "Esta \u00E9 uma lista de a\u00E7\u00F5es. Depois de selecionar uma a\u00E7\u00E3o, clique no bot\u00E3o Ir."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_ACTIONS_GO_BUTTON, "Bot\u00E3o Ir"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_ACTIONS_GO_BUTTON, "Clique nesse bot\u00E3o para executar a a\u00E7\u00E3o selecionada na lista drop-down."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_OK_BUTTON, "Bot\u00E3o OK"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_OK_BUTTON, "Clique nesse bot\u00E3o para digitar, salvar os dados e fechar a janela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_CANCEL_BUTTON, "Bot\u00E3o Cancelar"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_CANCEL_BUTTON, "Clique nesse bot\u00E3o para sair da janela sem digitar ou salvar os dados."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_STRINGFILTER_MATCHCASE, "Coincidir mai\u00FAscula ou min\u00FAscula"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_STRINGFILTER_MATCHCASE, "Marque esta caixa para diferenciar entre os caracteres mai\u00FAsculos e min\u00FAsculos."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_STRINGFILTER_TEXT, "Texto"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_STRINGFILTER_TEXT, "Digite o texto, os n\u00FAmeros ou outros caracteres que deseja utilizar para filtrar o conte\u00FAdo da coluna da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_STRINGFILTER_CONDITION, "Condi\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_STRINGFILTER_CONDITION, "Voc\u00EA pode filtrar o conte\u00FAdo da coluna da tabela baseado no fato de os dados conterem, n\u00E3o conterem, come\u00E7arem com ou finalizarem com o texto, os n\u00FAmeros ou outros caracteres digitados no campo anterior. Por exemplo, voc\u00EA pode optar por mostrar apenas Sobrenomes que comecem com a letra a."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SORTDIALOG_FIRSTSORT, "Primeira Classifica\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SORTDIALOG_FIRSTSORT, "Selecione a primeira coluna pela qual classificar."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SORTDIALOG_SECONDSORT, "Segunda Classifica\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SORTDIALOG_SECONDSORT, "Utilize essa caixa se estiver classificando por mais de uma coluna. Depois que a lista for classificada por coluna na caixa Primeira Classifica\u00E7\u00E3o, a lista ser\u00E1 classificada por colunas adicionais em seq\u00FC\u00EAncia."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SORTDIALOG_THIRDSORT, "Terceira Classifica\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SORTDIALOG_THIRDSORT, "Utilize essa caixa se estiver classificando por mais de uma coluna. Depois que a lista for classificada por coluna na caixa Primeira Classifica\u00E7\u00E3o, a lista ser\u00E1 classificada por colunas adicionais em seq\u00FC\u00EAncia."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SORTDIALOG_FOURTHSORT, "Quarta Classifica\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SORTDIALOG_FOURTHSORT, "Utilize essa caixa se estiver classificando por mais de uma coluna. Depois que a lista for classificada por coluna na caixa Primeira Classifica\u00E7\u00E3o, a lista ser\u00E1 classificada por colunas adicionais em seq\u00FC\u00EAncia."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SORTDIALOG_FIFTHSORT, "Quinta Classifica\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SORTDIALOG_FIFTHSORT, "Utilize essa caixa se estiver classificando por mais de uma coluna. Depois que a lista for classificada por coluna na caixa Primeira Classifica\u00E7\u00E3o, a lista ser\u00E1 classificada por colunas adicionais em seq\u00FC\u00EAncia."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SORTDIALOG_SORTORDER, "Ordem de Classifica\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SORTDIALOG_SORTORDER, "Selecione a ordem na qual a classifica\u00E7\u00E3o deve ser executada. Crescente ou Decrescente."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_BOOLEANFILTER_ITEMS, "Itens"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_BOOLEANFILTER_ITEMS, "Filtre o conte\u00FAdo dessa coluna optando por mostrar itens selecionados ou itens n\u00E3o selecionados. Tamb\u00E9m \u00E9 poss\u00EDvel escolher todos os itens, mas esta op\u00E7\u00E3o n\u00E3o filtra nenhum dos dados da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SELECTFILTER_ITEM, "Item"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SELECTFILTER_ITEM, "Filtre o conte\u00FAdo dessa coluna optando por mostrar um dos itens da lista drop-down."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER, "N\u00FAmero"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER, "Digite o n\u00FAmero que deseja utilizar para filtrar o conte\u00FAdo da coluna da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER, "N\u00FAmero2"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER, "Digite o n\u00FAmero que deseja utilizar para filtrar o conte\u00FAdo da coluna da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_NUMBERFILTER_CONDITION, "Condi\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_NUMBERFILTER_CONDITION, "Voc\u00EA pode filtrar o conte\u00FAdo da coluna da tabela baseado no fato de querer ver todos os n\u00FAmeros ou apenas aqueles menores, maiores, iguais, diferentes ou entre o(s) valor(es) especificado(s).  Por exemplo, voc\u00EA pode optar por mostrar apenas os n\u00FAmeros entre 1 e 5."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_DATEFILTER_STARTDATE, "Data"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_DATEFILTER_STARTDATE, "Digite a data que deseja utilizar para filtrar o conte\u00FAdo da coluna da tabela.  Clique no \u00EDcone Calend\u00E1rio para obter assist\u00EAncia"}, //$NON-NLS-1$
		{ TEXT_FDATITLE_DATEFILTER_ENDDATE, "Data2"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_DATEFILTER_ENDDATE, "Digite a data que deseja utilizar para filtrar o conte\u00FAdo da coluna da tabela.  Clique no \u00EDcone Calend\u00E1rio para obter assist\u00EAncia"}, //$NON-NLS-1$
		{ TEXT_FDATITLE_DATEFILTER_STARTTIME, "Hora"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_DATEFILTER_STARTTIME, "Digite a hora que deseja utilizar para filtrar o conte\u00FAdo da coluna da tabela.  Clique no \u00EDcone Rel\u00F3gio para obter assist\u00EAncia"}, //$NON-NLS-1$
		{ TEXT_FDATITLE_DATEFILTER_ENDTIME, "Hora2"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_DATEFILTER_ENDTIME, "Digite a hora que deseja utilizar para filtrar o conte\u00FAdo da coluna da tabela.  Clique no \u00EDcone Rel\u00F3gio para obter assist\u00EAncia"}, //$NON-NLS-1$
		{ TEXT_FDATITLE_DATEFILTER_CONDITION, "Condi\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_DATEFILTER_CONDITION, "Voc\u00EA pode filtrar o conte\u00FAdo da coluna da tabela com base em todas as datas ou apenas naquelas at\u00E9 ou a partir de uma determinada data ou entre duas datas especificadas.  Por exemplo, voc\u00EA pode optar por mostrar apenas os dados recebidos entre 1 e 3 de julho."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_PREVIOUS, "P\u00E1gina Anterior"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_PREVIOUS, "Clique nesse \u00EDcone para exibir o conte\u00FAdo da tabela do conjunto de itens anterior exibido na tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_PAGE_ENTRY, "P\u00E1gina"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_PAGE_ENTRY, "Para ir para uma p\u00E1gina espec\u00EDfica de dados da tabela, digite o n\u00FAmero da p\u00E1gina nesse campo. Depois de digitar o n\u00FAmero da p\u00E1gina, clique em Ir."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_PAGE_GO_BUTTON, "Bot\u00E3o Ir"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_PAGE_GO_BUTTON, "Clique nesse bot\u00E3o para ir para a p\u00E1gina espec\u00EDfica de dados da tabela digitados no campo anterior."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_NEXT, "Pr\u00F3xima P\u00E1gina"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_NEXT, "Clique nesse \u00EDcone para exibir o conte\u00FAdo da tabela do pr\u00F3ximo conjunto de itens exibido na tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SINGLE_SELECTION, "Bot\u00E3o de R\u00E1dio para Sele\u00E7\u00E3o \u00DAnica"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SINGLE_SELECTION, "Clique em um bot\u00E3o de r\u00E1dio para selecionar um item.  \u00C9 poss\u00EDvel selecionar apenas um item."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_MULTIPLE_SELECTION, "Caixa de Op\u00E7\u00f5es para Sele\u00E7\u00E3o M\u00FAltipla"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_MULTIPLE_SELECTION, "Clique em uma caixa de op\u00E7\u00f5es para selecionar um item. \u00C9 poss\u00EDvel selecionar mais de uma caixa de op\u00E7\u00f5es."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SELECT_ALL, "Selecionar Tudo"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SELECT_ALL, "Clique nesse \u00EDcone para selecionar todos os itens da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_DESELECT_ALL, "Desmarcar Tudo"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_DESELECT_ALL, "Clique nesse \u00EDcone para desmarcar todos os itens selecionados da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SHOW_FILTER_ROW, "Mostrar Linha de Filtro"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SHOW_FILTER_ROW, "Clique nesse \u00EDcone para incluir uma linha da tabela que permita filtrar o conte\u00FAdo da tabela. Os filtros s\u00E3o mostrados sob seus respectivos cabe\u00E7alhos da coluna. Conforme indicado pelo link \"Filtro\", esses filtros ficam, inicialmente, em branco."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_HIDE_FILTER_ROW, "Ocultar Linha de Filtro"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_HIDE_FILTER_ROW, "Clique nesse \u00EDcone para remover uma linha da tabela que permite filtrar o conte\u00FAdo da tabela. Os filtros s\u00E3o mostrados sob seus respectivos cabe\u00E7alhos da coluna. Conforme indicado pelo link \"Filtro\", esses filtros ficam, inicialmente, em branco."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_EDIT_FILTER, "Editar Conte\u00FAdo do Filtro"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_EDIT_FILTER, "Os filtros configurados para cada coluna s\u00E3o mostrados sob os cabe\u00E7alhos da coluna. Esses filtros s\u00E3o configurados inicialmente como \"Filtro\". Clique no filtro para definir o conte\u00FAdo do filtro de uma coluna espec\u00EDfica."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_APPLY_FILTER, "Filtro Desativado"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_APPLY_FILTER, "Esse \u00EDcone indica que um filtro est\u00E1 inativo, o que significa que um filtro foi definido, mas que n\u00E3o foi aplicado no momento. Para ativar o filtro, clique nesse \u00EDcone."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_UNAPPLY_FILTER, "Filtro Ativado"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_UNAPPLY_FILTER, "Esse \u00EDcone indica que um filtro est\u00E1 ativo. Um filtro \u00E9 uma visualiza\u00E7\u00E3o espec\u00EDfica de itens em uma lista. Para desativar o filtro, clique nesse \u00EDcone."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_RECYCLE_FILTER, "Reciclar Filtro"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_RECYCLE_FILTER, "Os dados dessa coluna foram atualizados e devem ser reciclados por meio do filtro. Clique nesse \u00EDcone para reaplicar o filtro ao conte\u00FAdo dessa coluna da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_CLEAR_FILTERS, "Limpar todos os Filtros"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_CLEAR_FILTERS, "Clique nesse \u00EDcone para excluir o conte\u00FAdo de todos os filtros. Todos os filtros retornam, ent\u00E3o, para seus estados iniciais de \"Filtro\"."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_CLEAR_SORTS, "Limpar todas as Classifica\u00E7\u00F5es"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_CLEAR_SORTS, "Clique nesse \u00EDcone para limpar a classifica\u00E7\u00E3o de todas as colunas da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_EDIT_SORT, "Editar Classifica\u00E7\u00E3o"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_EDIT_SORT, "Clique nesse \u00EDcone para editar os crit\u00E9rios de classifica\u00E7\u00E3o das colunas da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_COLLAPSE_TABLE, "Reduzir Tabela"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_COLLAPSE_TABLE, "Clique nesse \u00EDcone para ocultar o conte\u00FAdo da tabela. Os cabe\u00E7alhos das colunas da tabela, juntamente com as linhas da tabela que exibem informa\u00E7\u00F5es de classifica\u00E7\u00E3o e de filtragem, permanecem vis\u00EDveis."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_EXPAND_TABLE, "Expandir Tabela"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_EXPAND_TABLE, "Clique nesse \u00EDcone para mostrar o conte\u00FAdo da tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_SHOW_ACTION_BAR, "Ativar Barra de A\u00E7\u00E3o Seq\u00FCencial"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_SHOW_ACTION_BAR, "Clique nesse \u00EDcone para ativar a barra de a\u00E7\u00E3o seq\u00FCencial na tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_HIDE_ACTION_BAR, "Desativar Barra de A\u00E7\u00E3o Seq\u00FCencial"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_HIDE_ACTION_BAR, "Clique nesse \u00EDcone para desativar a barra de a\u00E7\u00E3o seq\u00FCencial na tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_CLOSE_ACTION_BAR, "Fechar Barra de A\u00E7\u00E3o Seq\u00FCencial"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_CLOSE_ACTION_BAR, "Clique nesse \u00EDcone para fechar a barra de a\u00E7\u00E3o seq\u00FCencial na tabela."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_ASCENDING_SORT, "Coluna Classificada na Ordem Crescente"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_ASCENDING_SORT, "Esse \u00EDcone indica que essa coluna est\u00E1 classificada na ordem crescente. Para classificar na ordem decrescente, clique nesse \u00EDcone."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_DESCENDING_SORT, "Coluna Classificada na Ordem Decrescente"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_DESCENDING_SORT, "Esse \u00EDcone indica que essa coluna est\u00E1 classificada na ordem decrescente. Para classificar na ordem crescente, clique nesse \u00EDcone."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_NOT_SORTED, "Coluna n\u00E3o Classificada"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_NOT_SORTED, "Esse \u00EDcone indica que essa coluna n\u00E3o est\u00E1 classificada. Para classificar na ordem crescente, clique nesse \u00EDcone."}, //$NON-NLS-1$
		{ TEXT_FDATITLE_CONFIGURE_COLUMNS, "Configurar Colunas"}, //$NON-NLS-1$
		{ TEXT_FDATEXT_CONFIGURE_COLUMNS, "Clique nesse \u00EDcone para configurar as colunas da tabela."}, //$NON-NLS-1$
//End fda table messages
		{ ALT_TAG_IMAGE_PREVIOUS, 				"P\u00E1gina Anterior" },			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_NEXT, 					"Pr\u00F3xima P\u00E1gina" },					//$NON-NLS-1$
		{ ALT_TAG_IMAGE_RADIO_ON, 				"Selecionado" },					//$NON-NLS-1$
		{ ALT_TAG_IMAGE_RADIO_OFF, 				"N\u00E3o Selecionado" },				//$NON-NLS-1$
		{ ALT_TAG_IMAGE_SELECT_ON, 				"Selecionado" },					//$NON-NLS-1$
		{ ALT_TAG_IMAGE_SELECT_OFF, 			"N\u00E3o Selecionado" },		//$NON-NLS-1$
		{ ALT_TAG_IMAGE_BOOLEAN_FALSE, 			"Falso" },						//$NON-NLS-1$
		{ ALT_TAG_IMAGE_BOOLEAN_TRUE, 			"Verdadeiro" },						//$NON-NLS-1$
		{ ALT_TAG_IMAGE_SELECT_ALL, 			"Selecionar Tudo" },					//$NON-NLS-1$
		{ ALT_TAG_IMAGE_DESELECT_ALL, 			"Desmarcar Tudo" },				//$NON-NLS-1$
		{ ALT_TAG_IMAGE_SHOW_FILTER_ROW, 		"Mostrar Linha de Filtro" },			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_HIDE_FILTER_ROW, 		"Ocultar Linha de Filtro" },			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_APPLY_FILTER, 			"O Filtro Est\u00E1 Inativo" },			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_UNAPPLY_FILTER, 		"O Filtro Est\u00E1 Ativo" },			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_RECYCLE_FILTER, 		"O Filtro Deve Ser Reciclado" },			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_CLEAR_FILTERS, 			"Limpar todos os Filtros" },				//$NON-NLS-1$
		{ ALT_TAG_IMAGE_CLEAR_SORTS, 			"Limpar todas as Classifica\u00E7\u00F5es" },			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_EDIT_SORT, 				"Editar Classifica\u00E7\u00E3o" }, 					//$NON-NLS-1$
		{ ALT_TAG_IMAGE_SORT_ASCENDING, 		"Ordem de Classifica\u00E7\u00E3o Crescente - Clique para Classificar na Ordem Decrescente" },						//$NON-NLS-1$
		{ ALT_TAG_IMAGE_SORT_DESCENDING, 		"Ordem de Classifica\u00E7\u00E3o Decrescente - Clique para Classificar na Ordem Crescente" },					//$NON-NLS-1$
		{ ALT_TAG_IMAGE_NOT_SORTED, 			"N\u00E3o Classificado - Clique para Classificar na Ordem Crescente" },									//$NON-NLS-1$
		{ ALT_TAG_IMAGE_COLLAPSE_TABLE, 		"Reduzir Tabela" },				//$NON-NLS-1$
		{ ALT_TAG_IMAGE_EXPAND_TABLE, 			"Expandir Tabela" },				//$NON-NLS-1$
		{ ALT_TAG_IMAGE_SHOW_ACTIONBAR, 		"Ativar Barra de A\u00E7\u00E3o Seq\u00FCencial" }, 			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_HIDE_ACTIONBAR, 		"Desativar Barra de A\u00E7\u00E3o Seq\u00FCencial" }, 			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_CLOSE_ACTIONBAR, 		"Fechar Barra de A\u00E7\u00E3o Seq\u00FCencial" }, 			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_CONFIGURE_COLUMNS,		"Configurar Colunas" },			//$NON-NLS-1$
		{ ALT_TAG_IMAGE_EXPORT_DATA, 			"Exportar Dados" }, //$NON-NLS-1$
		{ ALT_TAG_IMAGE_ERROR, 			"Erro ao coletar dados" }, //$NON-NLS-1$
		{ "", "" } };									//$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * ListResourceBundle calls this to build its key lookup. Each row must be a two-element array
	 * whose first element is a String key and whose second is a non-null value, or the base class
	 * fails while loading the rows.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static field itself, not a copy, so every instance of this class hands the
		// same array to the base class.
		return contents_;
	}
}
