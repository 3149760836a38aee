/*
 * Supplies the Russian text for a table user interface as a ListResourceBundle, a fixed list of
 * key and value pairs that ResourceBundle reads by key. Each public String constant holds the
 * exact key text under which one message is stored. The static initializer builds contents_ by
 * pairing those constants with Russian strings. getContents hands that array to
 * ListResourceBundle, which reads it into its own lookup table on the first lookup and answers
 * getString from there. Keys fall into plain labels, messages with numbered placeholders, FDATITLE
 * and FDATEXT pairs for the same control, and ALT_TAG keys.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; lookup, parent fallback and MissingResourceException for unknown
 * keys all come from ResourceBundle and ListResourceBundle. With ResourceBundle.getBundle, this
 * class is found for a Russian locale because its name is the base name plus the _ru suffix. A key
 * absent from contents_ is then sought in the parent bundle that getBundle chained in, if any.
 * Every field here is a compile-time constant, so other classes that use one get the literal
 * copied into their own class files, and a changed key value only reaches them once they are
 * recompiled.
 */
public class TableResources_ru extends ListResourceBundle {

    /**
     * This is the base name without the _ru suffix, so passing it to ResourceBundle.getBundle lets
     * the locale decide whether this class or another variant is chosen. Changing it so it no
     * longer matches this class's package and name minus the suffix would stop getBundle from
     * finding this class.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.TableResources";
    /**
     * The four status values each carry one {0} placeholder, such as " Всего: {0}", meaning total.
     * The placeholder is stored unformatted, so whoever reads the string must substitute the
     * count. With MessageFormat and the argument 42 it becomes " Всего: 42". Each of these values
     * begins with a space, and the space is returned as part of the value.
     */
    public static final String TEXT_STATUS_TOTAL = "TEXT_STATUS_TOTAL";
    public static final String TEXT_STATUS_FILTERED = "TEXT_STATUS_FILTERED";
    public static final String TEXT_STATUS_DISPLAYED = "TEXT_STATUS_DISPLAYED";
    public static final String TEXT_STATUS_SELECTED = "TEXT_STATUS_SELECTED";
    /**
     * The value "Страница {0} из {1}" has two placeholders, the current page and the page count.
     * Formatting it with 3 and 10 gives "Страница 3 из 10". Swapping the argument order swaps the
     * numbers in the output, so argument positions must stay in step with this text.
     */
    public static final String TEXT_PAGE_COUNT = "TEXT_PAGE_COUNT";
    /**
     * The stored value ends with a colon and a space ("Макс. размер страницы: "), so text placed
     * right after it is already separated. Trimming the value would run the label into whatever
     * follows.
     */
    public static final String TEXT_MAX_PAGE_SIZE = "TEXT_MAX_PAGE_SIZE";
    /**
     * The value "Перейти к странице: " also ends with a space after the colon. The spoken label
     * for the same page number field is kept separately under TEXT_PAGE_ENTRY_HIDDEN_LABEL.
     */
    public static final String TEXT_PAGE_ENTRY = "TEXT_PAGE_ENTRY";
    /**
     * TEXT_GO_BUTTON and TEXT_ACTIONS_GO_BUTTON both map to "Перейти" in this bundle. Because they
     * are separate keys, one can be reworded without changing the other.
     */
    public static final String TEXT_GO_BUTTON = "TEXT_GO_BUTTON";
    public static final String TEXT_REFRESH_BUTTON = "TEXT_REFRESH_BUTTON";
    public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
    /**
     * The OK value here is "ОК", and the two letters are Cyrillic. The OK button title under
     * TEXT_FDATITLE_OK_BUTTON uses Latin letters, so a text search for one spelling will not find
     * the other.
     */
    public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
    public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
    /**
     * The selection column title and TEXT_SELECTFILTER_ITEM both map to "Выбрать", meaning select.
     */
    public static final String TEXT_SELECTION_COLUMN_TITLE = "TEXT_SELECTION_COLUMN_TITLE";
    /**
     * The no-filter value is "Фильтр". Several FDATEXT sentences below quote this same word as the
     * label an empty filter shows, so rewording it here calls for rewording those quoted sentences
     * too.
     */
    public static final String TEXT_NO_FILTER = "TEXT_NO_FILTER";
    /**
     * The string filter keys give the label for the text field, the label for the condition field,
     * and one value for each condition. The conditions are contains, does not contain, starts
     * with, ends with, matches, is empty and is not empty. The match-case key is the label for the
     * case-sensitivity option.
     */
    public static final String TEXT_STRINGFILTER_TEXT = "TEXT_STRINGFILTER_TEXT";
    public static final String TEXT_STRINGFILTER_CONDITION = "TEXT_STRINGFILTER_CONDITION";
    public static final String TEXT_STRINGFILTER_CONTAINS = "TEXT_STRINGFILTER_CONTAINS";
    public static final String TEXT_STRINGFILTER_NOT_CONTAINED = "TEXT_STRINGFILTER_NOT_CONTAINED";
    public static final String TEXT_STRINGFILTER_STARTSWITH = "TEXT_STRINGFILTER_STARTSWITH";
    public static final String TEXT_STRINGFILTER_ENDSWITH = "TEXT_STRINGFILTER_ENDSWITH";
    public static final String TEXT_STRINGFILTER_MATCHCASE = "TEXT_STRINGFILTER_MATCHCASE";

    /**
     * "Соответствует", "Пуст" and "Не пуст" stand for matches, is empty and is not empty. These
     * three values appear in the contents_ list before the text and condition labels, though the
     * fields are declared in a different order. The order of pairs in contents_ has no effect on
     * lookups.
     */
    public static final String TEXT_STRINGFILTER_MATCHES = "TEXT_STRINGFILTER_MATCHES";
    public static final String TEXT_STRINGFILTER_IS_EMPTY = "TEXT_STRINGFILTER_IS_EMPTY";
    public static final String TEXT_STRINGFILTER_NOT_EMPTY = "TEXT_STRINGFILTER_NOT_EMPTY";

    /**
     * The key text here is "TEXT_SORTDIALOG_SORT0", not the field name. The five sort-level
     * constants map to SORT0 through SORT4, in first-to-fifth order. A lookup that builds the key
     * from an index, or that uses the field name as the key, must therefore use the SORT form.
     * Renaming a field changes nothing, but editing the string changes which entry is found.
     */
    public static final String TEXT_SORTDIALOG_FIRSTSORT = "TEXT_SORTDIALOG_SORT0";
    public static final String TEXT_SORTDIALOG_SECONDSORT = "TEXT_SORTDIALOG_SORT1";
    public static final String TEXT_SORTDIALOG_THIRDSORT = "TEXT_SORTDIALOG_SORT2";
    public static final String TEXT_SORTDIALOG_FOURTHSORT = "TEXT_SORTDIALOG_SORT3";
    public static final String TEXT_SORTDIALOG_FIFTHSORT = "TEXT_SORTDIALOG_SORT4";
    /**
     * "По возрастанию" is ascending and "По убыванию" is descending. The sort-order help text
     * under TEXT_FDATEXT_SORTDIALOG_SORTORDER names these two options by the same words, so the
     * two places should be changed together.
     */
    public static final String TEXT_SORTDIALOG_ASCENDING = "TEXT_SORTDIALOG_ASCENDING";
    public static final String TEXT_SORTDIALOG_DESCENDING = "TEXT_SORTDIALOG_DESCENDING";

    /**
     * The boolean filter offers three choices: checked items, unchecked items, and all items. The
     * values are "Отмеченные объекты", "Неотмеченные объекты" and "Все объекты".
     * TEXT_BOOLEANFILTER_ITEMS is the field label "Объекты", the same word stored under
     * TEXT_STATUSINFOFILTER_ITEMS.
     */
    public static final String TEXT_BOOLEANFILTER_ITEMS = "TEXT_BOOLEANFILTER_ITEMS";
    public static final String TEXT_BOOLEANFILTER_TRUE = "TEXT_BOOLEANFILTER_TRUE";
    public static final String TEXT_BOOLEANFILTER_FALSE = "TEXT_BOOLEANFILTER_FALSE";
    public static final String TEXT_BOOLEANFILTER_EITHER = "TEXT_BOOLEANFILTER_EITHER";
    /**
     * The two header keys hold shorter forms of the checked and unchecked choices, without the
     * word for items. For example, "Отмеченные" is the short form of "Отмеченные объекты".
     */
    public static final String TEXT_BOOLEANFILTER_TRUE_HEADER = "TEXT_BOOLEANFILTER_TRUE_HEADER";
    public static final String TEXT_BOOLEANFILTER_FALSE_HEADER = "TEXT_BOOLEANFILTER_FALSE_HEADER";

    /**
     * The number filter has a condition label, a first and second number field, and one value for
     * each comparison. The comparisons are all numbers, less than, less than or equal, greater
     * than, greater than or equal, equal, not equal, and two between forms. Only the between
     * conditions need the second number, "Второй номер".
     */
    public static final String TEXT_NUMBERFILTER_CONDITION = "TEXT_NUMBERFILTER_CONDITION";
    public static final String TEXT_NUMBERFILTER_STARTNUMBER = "TEXT_NUMBERFILTER_STARTNUMBER";
    public static final String TEXT_NUMBERFILTER_ENDNUMBER = "TEXT_NUMBERFILTER_ENDNUMBER";
    public static final String TEXT_NUMBERFILTER_ALL_NUMBERS = "TEXT_NUMBERFILTER_ALL_NUMBERS";
    public static final String TEXT_NUMBERFILTER_LESS_THAN = "TEXT_NUMBERFILTER_LESS_THAN";
    /**
     * The key text ends in "LESS_THAN_EQUAL", while the field name ends in "_EQUAL_TO". The
     * greater-than counterpart keeps the "_TO" in its key, so the two keys are not built alike.
     * Any code or property file that spells these keys out as text must use the exact strings
     * shown.
     */
    public static final String TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_LESS_THAN_EQUAL";

    public static final String TEXT_NUMBERFILTER_GREATER_THAN = "TEXT_NUMBERFILTER_GREATER_THAN";
    public static final String TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO";


    public static final String TEXT_NUMBERFILTER_EQUAL_TO = "TEXT_NUMBERFILTER_EQUAL_TO";

    public static final String TEXT_NUMBERFILTER_NOT_EQUAL_TO = "TEXT_NUMBERFILTER_NOT_EQUAL_TO";
    /**
     * There are two between values. "Номера в интервале" means numbers in the interval. The
     * inclusive form adds "и включая", meaning and including, which marks that the end values are
     * included.
     */
    public static final String TEXT_NUMBERFILTER_BETWEEN = "TEXT_NUMBERFILTER_BETWEEN";

    public static final String TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE = "TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE";

    /**
     * The date filter labels the two dates "Дата" and "Дата 2", and the two times "Время" and
     * "Время 2". Its conditions are all dates, before, after and between. The FDATITLE titles for
     * the second date and time use different wording, "Вторая дата" and "Второе время".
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
     * The select filter has a single label, "Выбрать". Its FDATEXT help explains that one item is
     * picked from a drop-down list.
     */
    public static final String TEXT_SELECTFILTER_ITEM = "TEXT_SELECTFILTER_ITEM";

    /**
     * Both action labels are wrapped in "---" dashes, as in "--- Действия таблицы ---". The dashes
     * are part of the stored value and are returned with it.
     */
    public static final String TEXT_TABLE_ACTIONS_LABEL = "TEXT_TABLE_ACTIONS_LABEL";
    public static final String TEXT_TABLE_ACTIONS_SELECT_LABEL = "TEXT_TABLE_ACTIONS_SELECT_LABEL";

    /**
     * TEXT_STATUSINFOFILTER_ITEMS maps to "Объекты", the same text as TEXT_BOOLEANFILTER_ITEMS,
     * but under its own key.
     */
    public static final String TEXT_STATUSINFOFILTER_ITEMS = "TEXT_STATUSINFOFILTER_ITEMS";
    /**
     * These two hidden-label keys hold plain labels without dashes or a trailing colon. They are
     * "Действия таблицы" for the actions list and "Номер страницы" for the page number field. They
     * are kept apart from the visible labels above so each can be worded on its own.
     */
    public static final String TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL = "TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL";
    public static final String TEXT_PAGE_ENTRY_HIDDEN_LABEL = "TEXT_PAGE_ENTRY_HIDDEN_LABEL";
    /**
     * The two drop-down actions mean change all selected and restore defaults.
     * TEXT_QUICKFILTER_ALL holds the single word "Все", meaning all.
     */
    public static final String TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED = "TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED";
    public static final String TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS = "TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS";
    public static final String TEXT_QUICKFILTER_ALL = "TEXT_QUICKFILTER_ALL";

    /**
     * From here the FDATEXT and FDATITLE constants come in pairs that share one suffix. In
     * contents_ each FDATITLE value is a short name for a control, and the matching FDATEXT value
     * is one or more full sentences about that control. When adding a control, both keys of the
     * pair need an entry, since each is looked up under its own key.
     */
    public static final String TEXT_FDATEXT_ACTIONS = "TEXT_FDATEXT_ACTIONS";
    public static final String TEXT_FDATITLE_ACTIONS = "TEXT_FDATITLE_ACTIONS";
    /**
     * The help text for the actions Go button tells the user to run the action chosen in the
     * drop-down list. The help for the action list itself says to press the button named
     * "Выполнить" after choosing an action.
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
     * As with the plain sort-dialog keys, the key texts end in SORT0 through SORT4 rather than in
     * the ordinal words of the field names. The FDATEXT help for the second through fifth levels
     * is the same sentence four times. It explains that these levels order the list further after
     * the first sort column.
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
     * The sort-order pair has no plain TEXT_SORTDIALOG counterpart key. Its help text lists the
     * two choices by the same words stored under TEXT_SORTDIALOG_ASCENDING and
     * TEXT_SORTDIALOG_DESCENDING.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_SORTORDER = "TEXT_FDATEXT_SORTDIALOG_SORTORDER";
    public static final String TEXT_FDATITLE_SORTDIALOG_SORTORDER = "TEXT_FDATITLE_SORTDIALOG_SORTORDER";
    /**
     * The boolean filter help says that choosing all items means no filtering at all. That matches
     * TEXT_BOOLEANFILTER_EITHER, "Все объекты".
     */
    public static final String TEXT_FDATEXT_BOOLEANFILTER_ITEMS = "TEXT_FDATEXT_BOOLEANFILTER_ITEMS";
    public static final String TEXT_FDATITLE_BOOLEANFILTER_ITEMS = "TEXT_FDATITLE_BOOLEANFILTER_ITEMS";
    public static final String TEXT_FDATEXT_SELECTFILTER_ITEM = "TEXT_FDATEXT_SELECTFILTER_ITEM";
    public static final String TEXT_FDATITLE_SELECTFILTER_ITEM = "TEXT_FDATITLE_SELECTFILTER_ITEM";
    /**
     * The start-number and end-number help values are the same sentence. Only the titles differ,
     * "Номер" and "Второй номер", so the title is what tells the two fields apart.
     */
    public static final String TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER = "TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER";
    public static final String TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER = "TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER";
    public static final String TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER = "TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER";
    public static final String TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER = "TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER";
    /**
     * The number-condition help gives the example of showing only numbers from 1 to 5. That
     * example corresponds to one of the between conditions listed under the TEXT_NUMBERFILTER
     * keys.
     */
    public static final String TEXT_FDATEXT_NUMBERFILTER_CONDITION = "TEXT_FDATEXT_NUMBERFILTER_CONDITION";
    public static final String TEXT_FDATITLE_NUMBERFILTER_CONDITION = "TEXT_FDATITLE_NUMBERFILTER_CONDITION";
    /**
     * The start and end date help values are the same sentence, and it points to a calendar icon
     * for help. The time help values below point to a clock icon in the same way.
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
     * The date-condition help gives the example of data received between the 1st and 3rd of July,
     * which corresponds to the between condition.
     */
    public static final String TEXT_FDATEXT_DATEFILTER_CONDITION = "TEXT_FDATEXT_DATEFILTER_CONDITION";
    public static final String TEXT_FDATITLE_DATEFILTER_CONDITION = "TEXT_FDATITLE_DATEFILTER_CONDITION";
    /**
     * The paging pairs are previous page, page entry field, page Go button and next page. The page
     * Go button title is "Кнопка Выполнить", while the page entry help tells the user to press
     * "Перейти", the word stored under TEXT_GO_BUTTON.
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
     * The single-selection title and help describe a selector that allows only one item. The
     * multiple-selection pair says several can be checked. Both use the same word for the control,
     * "Переключатель".
     */
    public static final String TEXT_FDATEXT_SINGLE_SELECTION = "TEXT_FDATEXT_SINGLE_SELECTION";
    public static final String TEXT_FDATITLE_SINGLE_SELECTION = "TEXT_FDATITLE_SINGLE_SELECTION";
    public static final String TEXT_FDATEXT_MULTIPLE_SELECTION = "TEXT_FDATEXT_MULTIPLE_SELECTION";
    public static final String TEXT_FDATITLE_MULTIPLE_SELECTION = "TEXT_FDATITLE_MULTIPLE_SELECTION";
    /**
     * These select-all and deselect-all titles have the same text as ALT_TAG_IMAGE_SELECT_ALL and
     * ALT_TAG_IMAGE_DESELECT_ALL. They are still separate keys, so the two can drift apart if only
     * one is edited.
     */
    public static final String TEXT_FDATEXT_SELECT_ALL = "TEXT_FDATEXT_SELECT_ALL";
    public static final String TEXT_FDATITLE_SELECT_ALL = "TEXT_FDATITLE_SELECT_ALL";
    public static final String TEXT_FDATEXT_DESELECT_ALL = "TEXT_FDATEXT_DESELECT_ALL";
    public static final String TEXT_FDATITLE_DESELECT_ALL = "TEXT_FDATITLE_DESELECT_ALL";
    /**
     * The show and hide filter-row help values share their last two sentences. One says filters
     * sit under the column headings they belong to, and the other quotes the "Фильтр" label of
     * empty filters.
     */
    public static final String TEXT_FDATEXT_SHOW_FILTER_ROW = "TEXT_FDATEXT_SHOW_FILTER_ROW";
    public static final String TEXT_FDATITLE_SHOW_FILTER_ROW = "TEXT_FDATITLE_SHOW_FILTER_ROW";
    public static final String TEXT_FDATEXT_HIDE_FILTER_ROW = "TEXT_FDATEXT_HIDE_FILTER_ROW";
    public static final String TEXT_FDATITLE_HIDE_FILTER_ROW = "TEXT_FDATITLE_HIDE_FILTER_ROW";
    /**
     * The edit-filter help again quotes "Фильтр" as the starting state of each column's filter. It
     * should stay consistent with TEXT_NO_FILTER.
     */
    public static final String TEXT_FDATEXT_EDIT_FILTER = "TEXT_FDATEXT_EDIT_FILTER";
    public static final String TEXT_FDATITLE_EDIT_FILTER = "TEXT_FDATITLE_EDIT_FILTER";
    /**
     * These names follow the action, but the values describe the state the icon shows. The APPLY
     * title is "Фильтр выключен", filter off, and its help says the filter is defined but inactive
     * and that clicking turns it on. The UNAPPLY title is "Фильтр включен", filter on, and its
     * help says clicking turns it off. The ALT_TAG_IMAGE_APPLY_FILTER and UNAPPLY values follow
     * the same pattern.
     */
    public static final String TEXT_FDATEXT_APPLY_FILTER = "TEXT_FDATEXT_APPLY_FILTER";
    public static final String TEXT_FDATITLE_APPLY_FILTER = "TEXT_FDATITLE_APPLY_FILTER";
    public static final String TEXT_FDATEXT_UNAPPLY_FILTER = "TEXT_FDATEXT_UNAPPLY_FILTER";
    public static final String TEXT_FDATITLE_UNAPPLY_FILTER = "TEXT_FDATITLE_UNAPPLY_FILTER";
    /**
     * The recycle-filter help says the column data changed and needs filtering again, and that
     * clicking reapplies the filter.
     */
    public static final String TEXT_FDATEXT_RECYCLE_FILTER = "TEXT_FDATEXT_RECYCLE_FILTER";
    public static final String TEXT_FDATITLE_RECYCLE_FILTER = "TEXT_FDATITLE_RECYCLE_FILTER";
    /**
     * The clear-filters help says every filter goes back to its starting "Фильтр" state. This is
     * another value that quotes TEXT_NO_FILTER.
     */
    public static final String TEXT_FDATEXT_CLEAR_FILTERS = "TEXT_FDATEXT_CLEAR_FILTERS";
    public static final String TEXT_FDATITLE_CLEAR_FILTERS = "TEXT_FDATITLE_CLEAR_FILTERS";
    public static final String TEXT_FDATEXT_CLEAR_SORTS = "TEXT_FDATEXT_CLEAR_SORTS";
    public static final String TEXT_FDATITLE_CLEAR_SORTS = "TEXT_FDATITLE_CLEAR_SORTS";
    public static final String TEXT_FDATEXT_EDIT_SORT = "TEXT_FDATEXT_EDIT_SORT";
    public static final String TEXT_FDATITLE_EDIT_SORT = "TEXT_FDATITLE_EDIT_SORT";
    /**
     * The collapse help says the column headings and the sort and filter rows stay visible while
     * the table body is hidden. The expand help only says the contents are shown again.
     */
    public static final String TEXT_FDATEXT_COLLAPSE_TABLE = "TEXT_FDATEXT_COLLAPSE_TABLE";
    public static final String TEXT_FDATITLE_COLLAPSE_TABLE = "TEXT_FDATITLE_COLLAPSE_TABLE";
    public static final String TEXT_FDATEXT_EXPAND_TABLE = "TEXT_FDATEXT_EXPAND_TABLE";
    public static final String TEXT_FDATITLE_EXPAND_TABLE = "TEXT_FDATITLE_EXPAND_TABLE";
    /**
     * The three action-bar pairs mean turn on, turn off and close the built-in action row. In this
     * group each FDATITLE field is declared before its FDATEXT field, which is the reverse of the
     * groups above. Declaration order has no effect on lookup.
     */
    public static final String TEXT_FDATITLE_SHOW_ACTION_BAR = "TEXT_FDATITLE_SHOW_ACTION_BAR";
    public static final String TEXT_FDATEXT_SHOW_ACTION_BAR = "TEXT_FDATEXT_SHOW_ACTION_BAR";
    public static final String TEXT_FDATITLE_HIDE_ACTION_BAR = "TEXT_FDATITLE_HIDE_ACTION_BAR";
    public static final String TEXT_FDATEXT_HIDE_ACTION_BAR = "TEXT_FDATEXT_HIDE_ACTION_BAR";
    /**
     * These two declarations have no spaces around the equals sign. That is only layout, and the
     * key strings follow the same pattern as the rest.
     */
    public static final String TEXT_FDATITLE_CLOSE_ACTION_BAR="TEXT_FDATITLE_CLOSE_ACTION_BAR";
    public static final String TEXT_FDATEXT_CLOSE_ACTION_BAR="TEXT_FDATEXT_CLOSE_ACTION_BAR";

    /**
     * The three sort-state titles describe how the column is currently ordered. Each help value
     * also says what a click does next. Ascending switches to descending, descending switches to
     * ascending, and an unsorted column becomes ascending.
     */
    public static final String TEXT_FDATITLE_ASCENDING_SORT = "TEXT_FDATITLE_ASCENDING_SORT";
    public static final String TEXT_FDATEXT_ASCENDING_SORT = "TEXT_FDATEXT_ASCENDING_SORT";
    public static final String TEXT_FDATITLE_DESCENDING_SORT = "TEXT_FDATITLE_DESCENDING_SORT";
    public static final String TEXT_FDATEXT_DESCENDING_SORT = "TEXT_FDATEXT_DESCENDING_SORT";
    public static final String TEXT_FDATITLE_NOT_SORTED = "TEXT_FDATITLE_NOT_SORTED";
    public static final String TEXT_FDATEXT_NOT_SORTED = "TEXT_FDATEXT_NOT_SORTED";
    /**
     * The configure-columns title matches ALT_TAG_IMAGE_CONFIGURE_COLUMNS, "Настроить столбцы",
     * but each key is looked up on its own.
     */
    public static final String TEXT_FDATITLE_CONFIGURE_COLUMNS = "TEXT_FDATITLE_CONFIGURE_COLUMNS";
    public static final String TEXT_FDATEXT_CONFIGURE_COLUMNS = "TEXT_FDATEXT_CONFIGURE_COLUMNS";

    /**
     * The ALT_TAG keys hold short phrases for image alternative text. Several repeat the matching
     * FDATITLE value word for word, such as previous page, next page, collapse and expand table.
     */
    public static final String ALT_TAG_IMAGE_PREVIOUS = "ALT_TAG_IMAGE_PREVIOUS";
    public static final String ALT_TAG_IMAGE_NEXT = "ALT_TAG_IMAGE_NEXT";

    /**
     * The radio and select image keys both map on to "Выбран" and off to "Не выбран". So
     * alternative text does not tell a radio-style image from a checkbox-style one.
     */
    public static final String ALT_TAG_IMAGE_RADIO_ON = "ALT_TAG_IMAGE_RADIO_ON";
    public static final String ALT_TAG_IMAGE_RADIO_OFF = "ALT_TAG_IMAGE_RADIO_OFF";
    public static final String ALT_TAG_IMAGE_SELECT_ON = "ALT_TAG_IMAGE_SELECT_ON";
    public static final String ALT_TAG_IMAGE_SELECT_OFF = "ALT_TAG_IMAGE_SELECT_OFF";

    /**
     * The boolean image keys map false to "Нет" and true to "Да", meaning no and yes.
     */
    public static final String ALT_TAG_IMAGE_BOOLEAN_FALSE = "ALT_TAG_IMAGE_BOOLEAN_FALSE";
    public static final String ALT_TAG_IMAGE_BOOLEAN_TRUE = "ALT_TAG_IMAGE_BOOLEAN_TRUE";
    public static final String ALT_TAG_IMAGE_SELECT_ALL = "ALT_TAG_IMAGE_SELECT_ALL";
    public static final String ALT_TAG_IMAGE_DESELECT_ALL = "ALT_TAG_IMAGE_DESELECT_ALL";
    public static final String ALT_TAG_IMAGE_SHOW_FILTER_ROW = "ALT_TAG_IMAGE_SHOW_FILTER_ROW";
    public static final String ALT_TAG_IMAGE_HIDE_FILTER_ROW = "ALT_TAG_IMAGE_HIDE_FILTER_ROW";
    /**
     * The APPLY image text reads "Фильтр неактивен", filter inactive, and the UNAPPLY text reads
     * "Фильтр активен", filter active. As with the FDA pairs, each describes the current state
     * rather than the action the key name suggests.
     */
    public static final String ALT_TAG_IMAGE_APPLY_FILTER = "ALT_TAG_IMAGE_APPLY_FILTER";
    public static final String ALT_TAG_IMAGE_UNAPPLY_FILTER = "ALT_TAG_IMAGE_UNAPPLY_FILTER";
    public static final String ALT_TAG_IMAGE_RECYCLE_FILTER = "ALT_TAG_IMAGE_RECYCLE_FILTER";
    public static final String ALT_TAG_IMAGE_CLEAR_FILTERS = "ALT_TAG_IMAGE_CLEAR_FILTERS";
    public static final String ALT_TAG_IMAGE_CLEAR_SORTS = "ALT_TAG_IMAGE_CLEAR_SORTS";
    public static final String ALT_TAG_IMAGE_EDIT_SORT = "ALT_TAG_IMAGE_EDIT_SORT";
    /**
     * The sort image texts combine the current state with the next click, joined by a dash. The
     * ascending text says sorted ascending and click to sort descending. The not-sorted text says
     * click to sort ascending, matching the FDATEXT help for the same states.
     */
    public static final String ALT_TAG_IMAGE_SORT_ASCENDING = "ALT_TAG_IMAGE_SORT_ASCENDING";
    public static final String ALT_TAG_IMAGE_SORT_DESCENDING = "ALT_TAG_IMAGE_SORT_DESCENDING";
    public static final String ALT_TAG_IMAGE_NOT_SORTED = "ALT_TAG_IMAGE_NOT_SORTED";
    public static final String ALT_TAG_IMAGE_COLLAPSE_TABLE = "ALT_TAG_IMAGE_COLLAPSE_TABLE";
    public static final String ALT_TAG_IMAGE_EXPAND_TABLE = "ALT_TAG_IMAGE_EXPAND_TABLE";
    public static final String ALT_TAG_IMAGE_SHOW_ACTIONBAR = "ALT_TAG_IMAGE_SHOW_ACTIONBAR";
    public static final String ALT_TAG_IMAGE_HIDE_ACTIONBAR = "ALT_TAG_IMAGE_HIDE_ACTIONBAR";
    public static final String ALT_TAG_IMAGE_CLOSE_ACTIONBAR = "ALT_TAG_IMAGE_CLOSE_ACTIONBAR";
    public static final String ALT_TAG_IMAGE_CONFIGURE_COLUMNS = "ALT_TAG_IMAGE_CONFIGURE_COLUMNS";
    /**
     * The export image has text here, but this class declares no FDATITLE or FDATEXT pair for
     * export. The error image text, "Ошибка при сборе данных", means an error while gathering
     * data.
     */
    public static final String ALT_TAG_IMAGE_EXPORT_DATA = "ALT_TAG_IMAGE_EXPORT_DATA";
    public static final String ALT_TAG_IMAGE_ERROR = "ALT_TAG_IMAGE_ERROR";
	/**
	 * This array holds the key and value rows handed to ListResourceBundle. Each row has the key
	 * String at index 0 and the Russian text at index 1. The field is final and is assigned once,
	 * in the static block.
	 */
	private static final Object contents_[][];


    /**
     * ListResourceBundle calls this when it first needs a lookup and copies the rows into its own
     * map, so later changes to the array do not reach getString. A null key or value in a row
     * makes that loading throw NullPointerException. If a key appears twice, the later row
     * replaces the earlier one in that map.
     */
    @Override
    public Object[][] getContents() {
		// The shared array itself is returned, not a copy, so every instance and any caller of
		// this public method see the same rows.
		return contents_;
	}

    /**
     * Runs once when the class is initialized, before any instance exists, so getContents never
     * sees contents_ unset.
     */
    static
    {
    	// The rows follow the order of the constant groups, with each FDATITLE row placed before
    	// its FDATEXT row. That order is for reading only, since lookups go through the map built
    	// from these rows. A new key needs both a constant above and a row here. Without a row, a
    	// lookup under that key finds nothing in this bundle and passes on to the parent bundle.
    	contents_ = (new Object[][] {

                {TEXT_STATUS_TOTAL, " Всего: {0}"},
                {TEXT_STATUS_FILTERED,  " Отфильтровано: {0}"},
                {TEXT_STATUS_DISPLAYED, " Показано: {0}"},
                {TEXT_STATUS_SELECTED,  " Выбрано: {0}"},
                {TEXT_PAGE_COUNT, "Страница {0} из {1}"},
                {TEXT_MAX_PAGE_SIZE, "Макс. размер страницы: "},
                {TEXT_PAGE_ENTRY, "Перейти к странице: "},
                {TEXT_GO_BUTTON, "Перейти"},
                {TEXT_REFRESH_BUTTON, "Обновить"},
                {TEXT_ACTIONS_GO_BUTTON, "Перейти"},
                {TEXT_OK_BUTTON, "ОК"},
                {TEXT_CANCEL_BUTTON, "Отмена"},
                {TEXT_SELECTION_COLUMN_TITLE, "Выбрать"},
                {TEXT_NO_FILTER, "Фильтр"},
                {TEXT_STRINGFILTER_CONTAINS, "Содержит"},
                {TEXT_STRINGFILTER_NOT_CONTAINED, "Не содержит"},
                {TEXT_STRINGFILTER_STARTSWITH, "Начинается с"},
                {TEXT_STRINGFILTER_ENDSWITH, "Заканчивается на"},
                {TEXT_STRINGFILTER_MATCHCASE, "С учетом регистра"},
                {TEXT_STRINGFILTER_MATCHES, "Соответствует"},
                {TEXT_STRINGFILTER_IS_EMPTY, "Пуст"},
                {TEXT_STRINGFILTER_NOT_EMPTY, "Не пуст"},
                {TEXT_STRINGFILTER_TEXT, "Текст"},
                {TEXT_STRINGFILTER_CONDITION, "Условие"},
                {TEXT_SORTDIALOG_FIRSTSORT, "Первая сортировка"},
                {TEXT_SORTDIALOG_SECONDSORT, "Вторая сортировка"},
                {TEXT_SORTDIALOG_THIRDSORT, "Третья сортировка"},
                {TEXT_SORTDIALOG_FOURTHSORT, "Четвертая сортировка"},
                {TEXT_SORTDIALOG_FIFTHSORT, "Пятая сортировка"},
                {TEXT_SORTDIALOG_ASCENDING, "По возрастанию"},
                {TEXT_SORTDIALOG_DESCENDING, "По убыванию"},
                {TEXT_BOOLEANFILTER_ITEMS, "Объекты"},
                {TEXT_BOOLEANFILTER_TRUE, "Отмеченные объекты"},
                {TEXT_BOOLEANFILTER_FALSE, "Неотмеченные объекты"},
                {TEXT_BOOLEANFILTER_EITHER, "Все объекты"},
                {TEXT_BOOLEANFILTER_TRUE_HEADER, "Отмеченные"},
                {TEXT_BOOLEANFILTER_FALSE_HEADER, "Неотмеченные"},

                {TEXT_NUMBERFILTER_CONDITION, "Условие"},
                {TEXT_NUMBERFILTER_STARTNUMBER, "Номер"},
                {TEXT_NUMBERFILTER_ENDNUMBER, "Второй номер"},
                {TEXT_NUMBERFILTER_ALL_NUMBERS, "Все номера"},
                {TEXT_NUMBERFILTER_LESS_THAN,  "Номера, меньшие"},
                {TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO,  "Номера, меньшие или равные"},
                {TEXT_NUMBERFILTER_GREATER_THAN,  "Номера, большие"},
                {TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO,  "Номера, большие или равные"},
                {TEXT_NUMBERFILTER_EQUAL_TO, "Номера, равные"},
                {TEXT_NUMBERFILTER_NOT_EQUAL_TO, "Номера, не равные"},
                {TEXT_NUMBERFILTER_BETWEEN, "Номера в интервале"},
                {TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE, "Номера в интервале и включая"},
                {TEXT_DATEFILTER_CONDITION, "Условие"},
                {TEXT_DATEFILTER_STARTDATE, "Дата"},
                {TEXT_DATEFILTER_ENDDATE, "Дата 2"},
                {TEXT_DATEFILTER_STARTTIME, "Время"},
                {TEXT_DATEFILTER_ENDTIME, "Время 2"},
                {TEXT_DATEFILTER_ALL_DATES, "Все даты"},
                {TEXT_DATEFILTER_BEFORE, "Даты до"},
                {TEXT_DATEFILTER_AFTER, "Даты от"},
                {TEXT_DATEFILTER_BETWEEN, "Даты между"},
                {TEXT_SELECTFILTER_ITEM, "Выбрать"},

                {TEXT_TABLE_ACTIONS_LABEL, "--- Действия таблицы ---"},
          {TEXT_TABLE_ACTIONS_SELECT_LABEL, "--- Выбрать действие ---"},
          {TEXT_STATUSINFOFILTER_ITEMS, "Объекты"},


          {TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL, "Действия таблицы"},
          {TEXT_PAGE_ENTRY_HIDDEN_LABEL, "Номер страницы"},
          {TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED, "Изменить все выбранное"},
          {TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS, "Восстановить значения по умолчанию"},
          {TEXT_QUICKFILTER_ALL, "Все"},

              {TEXT_FDATITLE_ACTIONS, "Список действий"},
              {TEXT_FDATEXT_ACTIONS, "Это список действий. После выбора действия нажмите кнопку Выполнить."},
              {TEXT_FDATITLE_ACTIONS_GO_BUTTON, "Кнопка Выполнить"},
              {TEXT_FDATEXT_ACTIONS_GO_BUTTON, "Нажмите эту кнопку, чтобы выполнить действие, выбранное в выпадающем списке."},
              {TEXT_FDATITLE_OK_BUTTON, "Кнопка OK"},
              {TEXT_FDATEXT_OK_BUTTON, "Нажмите эту кнопку, чтобы ввести и сохранить данные и закрыть окно."},
              {TEXT_FDATITLE_CANCEL_BUTTON, "Кнопка Отмена"},
              {TEXT_FDATEXT_CANCEL_BUTTON, "Нажмите эту кнопку, чтобы закрыть окно без ввода и сохранения данных."},
              {TEXT_FDATITLE_STRINGFILTER_MATCHCASE, "С учетом регистра"},
              {TEXT_FDATEXT_STRINGFILTER_MATCHCASE, "Отметьте этот переключатель, если необходимо различать строчные и прописные буквы."},
              {TEXT_FDATITLE_STRINGFILTER_TEXT, "Текст"},
              {TEXT_FDATEXT_STRINGFILTER_TEXT, "Введите текст, числа или другие символы, по которым вы хотите фильтровать содержимое столбца таблицы."},
              {TEXT_FDATITLE_STRINGFILTER_CONDITION, "Условие"},
              {TEXT_FDATEXT_STRINGFILTER_CONDITION, "Вы можете фильтровать содержимое столбца таблицы в зависимости от того, содержат, не содержат, начинаются или оканчиваются ли данные на текст, числа или другие символы, введенные в предыдущем поле. Например, вы можете выбрать показ только фамилий, оканчивающихся на а."},
              {TEXT_FDATITLE_SORTDIALOG_FIRSTSORT, "Первая сортировка"},
              {TEXT_FDATEXT_SORTDIALOG_FIRSTSORT, "Выберите первый столбец сортировки."},
              {TEXT_FDATITLE_SORTDIALOG_SECONDSORT, "Вторая сортировка"},
              {TEXT_FDATEXT_SORTDIALOG_SECONDSORT, "Это поле применяется в случае сортировки по нескольким столбцам. После упорядочения списка по столбцу, указанному в поле Первая сортировка, список будет упорядочен по дополнительным столбцам в указанной последовательности."},
              {TEXT_FDATITLE_SORTDIALOG_THIRDSORT, "Третья сортировка"},
              {TEXT_FDATEXT_SORTDIALOG_THIRDSORT, "Это поле применяется в случае сортировки по нескольким столбцам. После упорядочения списка по столбцу, указанному в поле Первая сортировка, список будет упорядочен по дополнительным столбцам в указанной последовательности."},
              {TEXT_FDATITLE_SORTDIALOG_FOURTHSORT, "Четвертая сортировка"},
              {TEXT_FDATEXT_SORTDIALOG_FOURTHSORT, "Это поле применяется в случае сортировки по нескольким столбцам. После упорядочения списка по столбцу, указанному в поле Первая сортировка, список будет упорядочен по дополнительным столбцам в указанной последовательности."},
              {TEXT_FDATITLE_SORTDIALOG_FIFTHSORT, "Пятая сортировка"},
              {TEXT_FDATEXT_SORTDIALOG_FIFTHSORT, "Это поле применяется в случае сортировки по нескольким столбцам. После упорядочения списка по столбцу, указанному в поле Первая сортировка, список будет упорядочен по дополнительным столбцам в указанной последовательности."},
              {TEXT_FDATITLE_SORTDIALOG_SORTORDER, "Порядок сортировки"},
              {TEXT_FDATEXT_SORTDIALOG_SORTORDER, "Выберите порядок сортировки. Возможны варианты По возрастанию или По убыванию."},
              {TEXT_FDATITLE_BOOLEANFILTER_ITEMS, "Объекты"},
              {TEXT_FDATEXT_BOOLEANFILTER_ITEMS, "Отфильтруйте содержимое этого столбца, выбрав показ либо выбранных, либо невыбранных объектов. Вы можете также выбрать все объекты, но это означает отказ от какой-либо фильтрации данных таблицы."},
              {TEXT_FDATITLE_SELECTFILTER_ITEM, "Выбрать"},
              {TEXT_FDATEXT_SELECTFILTER_ITEM, "Отфильтруйте содержимое этого столбца, выбрав показ одного из объектов выпадающего списка."},
              {TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER, "Номер"},
              {TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER, "Введите номер, по которому вы хотите фильтровать содержимое столбца таблицы."},
              {TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER, "Второй номер"},
              {TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER, "Введите номер, по которому вы хотите фильтровать содержимое столбца таблицы."},
              {TEXT_FDATITLE_NUMBERFILTER_CONDITION, "Условие"},
              {TEXT_FDATEXT_NUMBERFILTER_CONDITION, "Вы можете отфильтровать содержимое столбца таблицы в зависимости от того, хотите ли вы видеть все номера или только те, которые меньше, больше, равны или не равны указанному значению или лежат в указанном интервале.  Например, вы можете выбрать показ только номеров от 1 до 5."},
              {TEXT_FDATITLE_DATEFILTER_STARTDATE, "Дата"},
              {TEXT_FDATEXT_DATEFILTER_STARTDATE, "Введите дату, по которой вы хотите фильтровать содержимое столбца таблицы.  Если вам требуется помощь, щелкните на значке календаря."},
              {TEXT_FDATITLE_DATEFILTER_ENDDATE, "Вторая дата"},
              {TEXT_FDATEXT_DATEFILTER_ENDDATE, "Введите дату, по которой вы хотите фильтровать содержимое столбца таблицы.  Если вам требуется помощь, щелкните на значке календаря."},
              {TEXT_FDATITLE_DATEFILTER_STARTTIME, "Время"},
              {TEXT_FDATEXT_DATEFILTER_STARTTIME, "Введите время, по которому вы хотите фильтровать содержимое столбца таблицы.  Если вам требуется помощь, щелкните на значке часов."},
              {TEXT_FDATITLE_DATEFILTER_ENDTIME, "Второе время"},
              {TEXT_FDATEXT_DATEFILTER_ENDTIME, "Введите время, по которому вы хотите фильтровать содержимое столбца таблицы.  Если вам требуется помощь, щелкните на значке часов."},
              {TEXT_FDATITLE_DATEFILTER_CONDITION, "Условие"},
              {TEXT_FDATEXT_DATEFILTER_CONDITION, "Вы можете фильтровать содержимое столбца таблицы на основе всех дат, дат, предшествующих или следующих за конкретной датой, или дат из указанного интервала.  Например, вы можете выбрать показ только тех данных, которые были получены между 1 и 3 июля."},
              {TEXT_FDATITLE_PREVIOUS, "Предыдущая страница"},
              {TEXT_FDATEXT_PREVIOUS, "Этот значок позволяет просмотреть содержимое таблицы для предыдущего набора объектов, показанных в таблице."},
              {TEXT_FDATITLE_PAGE_ENTRY, "Страница"},
              {TEXT_FDATEXT_PAGE_ENTRY, "Если вы хотите перейти к конкретной странице данных таблицы, введите ее номер в этом поле. После ввода номера страницы нажмите Перейти."},
              {TEXT_FDATITLE_PAGE_GO_BUTTON, "Кнопка Выполнить"},
              {TEXT_FDATEXT_PAGE_GO_BUTTON, "Эта кнопка позволяет перейти к странице данных таблицы с номером, указанным в предыдущем поле."},
              {TEXT_FDATITLE_NEXT, "Следующая страница"},
              {TEXT_FDATEXT_NEXT, "Этот значок позволяет просмотреть содержимое таблицы для следующего набора объектов, показанных в таблице."},
              {TEXT_FDATITLE_SINGLE_SELECTION, "Переключатель выбора одного объекта"},
              {TEXT_FDATEXT_SINGLE_SELECTION, "Щелкните на переключателе, чтобы выбрать объект.  Можно выбрать только один объект."},
              {TEXT_FDATITLE_MULTIPLE_SELECTION, "Переключатель выбора нескольких объектов"},
              {TEXT_FDATEXT_MULTIPLE_SELECTION, "Щелкните на переключателе, чтобы выбрать объект. Можно отметить несколько переключателей."},
              {TEXT_FDATITLE_SELECT_ALL, "Выбрать все"},
              {TEXT_FDATEXT_SELECT_ALL, "Щелкните на этом значке, чтобы выбрать все объекты таблицы."},
              {TEXT_FDATITLE_DESELECT_ALL, "Отменить выбор всех"},
              {TEXT_FDATEXT_DESELECT_ALL, "Щелкните на этом значке, чтобы отменить выбор всех объектов таблицы."},
              {TEXT_FDATITLE_SHOW_FILTER_ROW, "Показать строку фильтра"},
              {TEXT_FDATEXT_SHOW_FILTER_ROW, "Щелкните на этом значке, чтобы добавить строку фильтра таблицы. Фильтры размещены под заголовками столбцов, которым они соответствуют. Как указывает ссылка \"Фильтр\", эти фильтры первоначально пусты."},
              {TEXT_FDATITLE_HIDE_FILTER_ROW, "Скрыть строку фильтра"},
              {TEXT_FDATEXT_HIDE_FILTER_ROW, "Щелкните на этом значке, чтобы удалить строку фильтра таблицы. Фильтры размещены под заголовками столбцов, которым они соответствуют. Как указывает ссылка \"Фильтр\", эти фильтры первоначально пусты."},
        {TEXT_FDATITLE_EDIT_FILTER, "Редактировать содержимое фильтра"},
        {TEXT_FDATEXT_EDIT_FILTER, "Фильтры, заданные для каждого столбца, показаны под заголовками столбцов. Первоначально эти фильтры заданы как \"Фильтр\". Щелкните на фильтре, чтобы определить его содержимое для конкретного столбца."},
        {TEXT_FDATITLE_APPLY_FILTER, "Фильтр выключен"},
    	{TEXT_FDATEXT_APPLY_FILTER, "Этот значок указывает, что фильтр неактивен, что означает, что фильтр определен, но в данный момент не применяется. Для активации фильтра щелкните на этом значке."},
    	{TEXT_FDATITLE_UNAPPLY_FILTER, "Фильтр включен"},
        {TEXT_FDATEXT_UNAPPLY_FILTER, "Этот значок указывает, что фильтр активен. Фильтр - это конкретное подмножество объектов списка. Для деактивации фильтра щелкните на этом значке."},
        {TEXT_FDATITLE_RECYCLE_FILTER, "Фильтр повторной обработки"},
        {TEXT_FDATEXT_RECYCLE_FILTER, "Данные в этом столбце обновлены и должны быть заново пропущены через фильтр. Щелкните на этом значке, чтобы повторно применить фильтр к содержимому этого столбца таблицы."},
        {TEXT_FDATITLE_CLEAR_FILTERS, "Удалить все фильтры"},
        {TEXT_FDATEXT_CLEAR_FILTERS, "Щелкните на этом значке, чтобы удалить содержимое всех фильтров. Все фильтры вернутся к своему начальному состоянию \"Фильтр\"."},
        {TEXT_FDATITLE_CLEAR_SORTS, "Отменить все сортировки"},
        {TEXT_FDATEXT_CLEAR_SORTS, "Щелкните на этом значке, чтобы аннулировать результаты сортировки всех столбцов таблицы."},
        {TEXT_FDATITLE_EDIT_SORT, "Изменить сортировку"},
        {TEXT_FDATEXT_EDIT_SORT, "Щелкните на этом значке, чтобы изменить критерии сортировки столбцов таблицы."},
        {TEXT_FDATITLE_COLLAPSE_TABLE, "Свернуть таблицу"},
        {TEXT_FDATEXT_COLLAPSE_TABLE, "Щелкните на этом значке, чтобы скрыть содержимое таблицы. Заголовки столбцов, а также строки с информацией сортировки и фильтров останутся видимыми."},
        {TEXT_FDATITLE_EXPAND_TABLE, "Развернуть таблицу"},
        {TEXT_FDATEXT_EXPAND_TABLE, "Щелкните на этом значке, чтобы отобразить содержимое таблицы."},


        {TEXT_FDATITLE_SHOW_ACTION_BAR, "Включить встроенную строку действий"},
        {TEXT_FDATEXT_SHOW_ACTION_BAR, "Щелкните на этом значке, чтобы включить встроенную строку действий в таблице."},
        {TEXT_FDATITLE_HIDE_ACTION_BAR, "Выключить встроенную строку действий"},
        {TEXT_FDATEXT_HIDE_ACTION_BAR, "Щелкните на этом значке, чтобы выключить встроенную строку действий в таблице."},
        {TEXT_FDATITLE_CLOSE_ACTION_BAR, "Закрыть встроенную строку действий"},
        {TEXT_FDATEXT_CLOSE_ACTION_BAR, "Щелкните на этом значке, чтобы закрыть встроенную строку действий в таблице."},

        {TEXT_FDATITLE_ASCENDING_SORT, "Столбец упорядочен по возрастанию"},
        {TEXT_FDATEXT_ASCENDING_SORT, "Этот значок указывает, что данный столбец упорядочен по возрастанию. При щелчке на этом значке столбец будет упорядочен по убыванию."},
        {TEXT_FDATITLE_DESCENDING_SORT, "Столбец упорядочен по убыванию"},
        {TEXT_FDATEXT_DESCENDING_SORT, "Этот значок указывает, что данный столбец упорядочен по убыванию. При щелчке на этом значке столбец будет упорядочен по возрастанию."},
        {TEXT_FDATITLE_NOT_SORTED, "Столбец не упорядочен"},
        {TEXT_FDATEXT_NOT_SORTED, "Этот значок указывает, что данный столбец не упорядочен. При щелчке на этом значке столбец будет упорядочен по возрастанию."},
        {TEXT_FDATITLE_CONFIGURE_COLUMNS, "Настроить столбцы"},
        {TEXT_FDATEXT_CONFIGURE_COLUMNS, "Щелкните на этом значке, чтобы настроить столбцы таблицы."},

         {ALT_TAG_IMAGE_PREVIOUS, "Предыдущая страница"},
         {ALT_TAG_IMAGE_NEXT, "Следующая страница"},
         {ALT_TAG_IMAGE_RADIO_ON, "Выбран"},
         {ALT_TAG_IMAGE_RADIO_OFF, "Не выбран"},
         {ALT_TAG_IMAGE_SELECT_ON , "Выбран"},
         {ALT_TAG_IMAGE_SELECT_OFF, "Не выбран"},
         {ALT_TAG_IMAGE_BOOLEAN_FALSE, "Нет"},
         {ALT_TAG_IMAGE_BOOLEAN_TRUE, "Да"},

         {ALT_TAG_IMAGE_SELECT_ALL, "Выбрать все"},
         {ALT_TAG_IMAGE_DESELECT_ALL, "Отменить выбор всех"},
         {ALT_TAG_IMAGE_SHOW_FILTER_ROW, "Показать строку фильтра"},
         {ALT_TAG_IMAGE_HIDE_FILTER_ROW, "Скрыть строку фильтра"},
         {ALT_TAG_IMAGE_APPLY_FILTER, "Фильтр неактивен"},
         {ALT_TAG_IMAGE_UNAPPLY_FILTER, "Фильтр активен"},
         {ALT_TAG_IMAGE_RECYCLE_FILTER, "Фильтр должен быть пройден повторно"},
         {ALT_TAG_IMAGE_CLEAR_FILTERS, "Удалить все фильтры"},
         {ALT_TAG_IMAGE_CLEAR_SORTS, "Отменить все сортировки"},
         {ALT_TAG_IMAGE_EDIT_SORT, "Изменить сортировку"},
         {ALT_TAG_IMAGE_SORT_ASCENDING, "Сортировка по возрастанию - щелкните для сортировки по убыванию"},
         {ALT_TAG_IMAGE_SORT_DESCENDING, "Сортировка по убыванию - щелкните для сортировки по возрастанию"},
         {ALT_TAG_IMAGE_NOT_SORTED, "Не упорядочен - щелкните для сортировки по возрастанию"},

         {ALT_TAG_IMAGE_COLLAPSE_TABLE, "Свернуть таблицу"},
         {ALT_TAG_IMAGE_EXPAND_TABLE, "Развернуть таблицу"},

         {ALT_TAG_IMAGE_SHOW_ACTIONBAR, "Включить встроенную строку действий"},
         {ALT_TAG_IMAGE_HIDE_ACTIONBAR, "Выключить встроенную строку действий"},
         {ALT_TAG_IMAGE_CLOSE_ACTIONBAR, "Закрыть встроенную строку действий"},
         {ALT_TAG_IMAGE_CONFIGURE_COLUMNS, "Настроить столбцы"},
         {ALT_TAG_IMAGE_EXPORT_DATA, "Экспортировать данные"},
         {ALT_TAG_IMAGE_ERROR, "Ошибка при сборе данных"},

         {"", ""}

         });


    }


}
