/*
 * Supplies the Hungarian strings for the table widget as a ListResourceBundle. Apart from
 * BUNDLENAME, each public constant holds a lookup key, and contents_ pairs each key with its
 * localized text. Java's ResourceBundle machinery calls getContents to build its key-to-text map,
 * so callers look up the string a constant holds, not the constant's name. The keys form three
 * groups: plain labels, FDA TITLE/TEXT pairs with a short name and a longer help sentence, and
 * ALT_TAG texts for images. A few values carry {0} or {1} slots for the caller to fill.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * NLS Message file for table widget components.
 * <p>
 * Translators/Localizers please note:
 * <ol>
 * <li>There should not be any white spaces in the space between the placeholder for parameters. For example, don't add 
 * spaces like this: "{ 0}", the correct format is: "{0}"
 * <li>Do not delete the parameters in the string value if you want to display the same data as the english value. For 
 * example, if TEXT_STATUS_TOTAL = Total: {0} is in the english version, then your "french" file may have 
 *     TEXT_STATUS_TOTAL = Total: {0} but it shouldn't say TEXT_STATUS_TOTAL = Total: Total: {0}. But of course if you
 *     want to switch the order of the data, then you are free to put the {0} placeholder in the different location in
 *     the string. Check the use of the placeholders in the code if you are unsure.
 * 
 */

public class TableResources_hu extends ListResourceBundle
{
    /**
     * Base name of the bundle family, not a lookup key. ResourceBundle.getBundle with this name
     * and a Hungarian locale resolves to this class by its _hu suffix. Any key missing here is
     * then sought in the parent bundles of that lookup chain before MissingResourceException is
     * thrown.
     */
    public static final String  BUNDLENAME                                   = "com.ibm.psw.wcl.nls.TableResources";

    // strings
    public static final String  TEXT_STATUS_TOTAL                            = "TEXT_STATUS_TOTAL";
    /**
     * Like the total key above, this key and the next two map to texts that begin with a space and
     * end with a single {0}. The leading space is part of the value and survives formatting.
     * Formatted with 12, the text becomes a space, the label, a colon, a space and 12.
     */
    public static final String  TEXT_STATUS_FILTERED                         = "TEXT_STATUS_FILTERED";
    /**
     * Same one-slot pattern. A translation must keep {0}, or the count would no longer appear in
     * the formatted text.
     */
    public static final String  TEXT_STATUS_DISPLAYED                        = "TEXT_STATUS_DISPLAYED";
    /**
     * Holds only the {0} slot. When this text is formatted with MessageFormat, any argument beyond
     * the first is ignored.
     */
    public static final String  TEXT_STATUS_SELECTED                         = "TEXT_STATUS_SELECTED";
    /**
     * The only key here with two slots: {0} comes before the slash and {1} after it. Formatted
     * with arguments 3 and 10, the value yields "3/10 oldal". A translation may move the slots but
     * must keep both.
     */
    public static final String  TEXT_PAGE_COUNT                              = "TEXT_PAGE_COUNT";
    /**
     * The text ends in a colon and a trailing space and has no placeholder, so no number is
     * formatted into it.
     */
    public static final String  TEXT_MAX_PAGE_SIZE                           = "TEXT_MAX_PAGE_SIZE";
    /**
     * Also ends in a colon and a space, with no placeholder. The hidden page-entry key below holds
     * a shorter word without the colon and space.
     */
    public static final String  TEXT_PAGE_ENTRY                              = "TEXT_PAGE_ENTRY";
    /**
     * Maps to the same text as the actions go button key. The keys stay separate, so either one
     * can be retranslated without changing the other.
     */
    public static final String  TEXT_GO_BUTTON                               = "TEXT_GO_BUTTON";
    public static final String  TEXT_REFRESH_BUTTON                          = "TEXT_REFRESH_BUTTON";
    /**
     * Shares its text with the plain go button. The FDA title and help for this button use a
     * different word for go.
     */
    public static final String  TEXT_ACTIONS_GO_BUTTON                       = "TEXT_ACTIONS_GO_BUTTON";
    /**
     * Keeps the two Latin letters in this locale as well.
     */
    public static final String  TEXT_OK_BUTTON                               = "TEXT_OK_BUTTON";
    public static final String  TEXT_CANCEL_BUTTON                           = "TEXT_CANCEL_BUTTON";
    public static final String  TEXT_SELECTION_COLUMN_TITLE                  = "TEXT_SELECTION_COLUMN_TITLE";
    public static final String  TEXT_NO_FILTER                               = "TEXT_NO_FILTER";
    /**
     * The value is one word, identical to the FDA string filter text title.
     */
    public static final String  TEXT_STRINGFILTER_TEXT                       = "TEXT_STRINGFILTER_TEXT";
    /**
     * Maps to the same single word as the number and date condition keys and their FDA titles.
     * Each key is still looked up on its own, so changing one leaves the others as they are.
     */
    public static final String  TEXT_STRINGFILTER_CONDITION                  = "TEXT_STRINGFILTER_CONDITION";
    /**
     * This text has no trailing colon, while the starts-with, ends-with and matches texts that
     * follow each end in one.
     */
    public static final String  TEXT_STRINGFILTER_CONTAINS                   = "TEXT_STRINGFILTER_CONTAINS";
    public static final String  TEXT_STRINGFILTER_NOT_CONTAINED              = "TEXT_STRINGFILTER_NOT_CONTAINED";
    public static final String  TEXT_STRINGFILTER_STARTSWITH                 = "TEXT_STRINGFILTER_STARTSWITH";
    public static final String  TEXT_STRINGFILTER_ENDSWITH                   = "TEXT_STRINGFILTER_ENDSWITH";
    /**
     * Same text as the FDA match-case title, so both keys read alike unless one of them is
     * changed.
     */
    public static final String  TEXT_STRINGFILTER_MATCHCASE                  = "TEXT_STRINGFILTER_MATCHCASE";
    public static final String  TEXT_STRINGFILTER_MATCHES                    = "TEXT_STRINGFILTER_MATCHES";
    /**
     * The empty and not-empty options take no text argument, so neither value has a placeholder.
     */
    public static final String  TEXT_STRINGFILTER_IS_EMPTY                   = "TEXT_STRINGFILTER_IS_EMPTY";
    public static final String  TEXT_STRINGFILTER_NOT_EMPTY                  = "TEXT_STRINGFILTER_NOT_EMPTY";
    /**
     * Uses the same word as the string and date condition labels.
     */
    public static final String  TEXT_NUMBERFILTER_CONDITION                  = "TEXT_NUMBERFILTER_CONDITION";
    public static final String  TEXT_NUMBERFILTER_STARTNUMBER                = "TEXT_NUMBERFILTER_STARTNUMBER";
    /**
     * The start and end number keys map to a one-word label and to that label followed by a space
     * and 2. The FDA end-number title writes the 2 with no space.
     */
    public static final String  TEXT_NUMBERFILTER_ENDNUMBER                  = "TEXT_NUMBERFILTER_ENDNUMBER";
    public static final String  TEXT_NUMBERFILTER_ALL_NUMBERS                = "TEXT_NUMBERFILTER_ALL_NUMBERS";
    /**
     * This label and the comparison labels below name the numeric conditions. None of them has a
     * placeholder, so the compared number is not formatted into the text.
     */
    public static final String  TEXT_NUMBERFILTER_LESS_THAN                  = "TEXT_NUMBERFILTER_LESS_THAN";
    /**
     * The constant name ends in _TO, but the key string it holds does not. ResourceBundle matches
     * only the string, so every locale's bundle must list this entry under
     * TEXT_NUMBERFILTER_LESS_THAN_EQUAL. A bundle keyed by the constant name's spelling would not
     * be found here.
     */
    public static final String  TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO         = "TEXT_NUMBERFILTER_LESS_THAN_EQUAL";
    public static final String  TEXT_NUMBERFILTER_GREATER_THAN               = "TEXT_NUMBERFILTER_GREATER_THAN";
    /**
     * Here the key string keeps the _TO ending, unlike the less-than-or-equal key above.
     */
    public static final String  TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO      = "TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO";
    public static final String  TEXT_NUMBERFILTER_EQUAL_TO                   = "TEXT_NUMBERFILTER_EQUAL_TO";
    public static final String  TEXT_NUMBERFILTER_NOT_EQUAL_TO               = "TEXT_NUMBERFILTER_NOT_EQUAL_TO";
    /**
     * The plain and inclusive between keys map to separate labels. The inclusive text also names
     * the bounding numbers themselves.
     */
    public static final String  TEXT_NUMBERFILTER_BETWEEN                    = "TEXT_NUMBERFILTER_BETWEEN";
    public static final String  TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE          = "TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE";
    /**
     * Condition label for dates, the same single word as the other condition keys.
     */
    public static final String  TEXT_DATEFILTER_CONDITION                    = "TEXT_DATEFILTER_CONDITION";
    public static final String  TEXT_DATEFILTER_STARTDATE                    = "TEXT_DATEFILTER_STARTDATE";
    /**
     * Each end date and end time label is the matching start word followed by a space and 2.
     */
    public static final String  TEXT_DATEFILTER_ENDDATE                      = "TEXT_DATEFILTER_ENDDATE";
    public static final String  TEXT_DATEFILTER_STARTTIME                    = "TEXT_DATEFILTER_STARTTIME";
    public static final String  TEXT_DATEFILTER_ENDTIME                      = "TEXT_DATEFILTER_ENDTIME";
    public static final String  TEXT_DATEFILTER_ALL_DATES                    = "TEXT_DATEFILTER_ALL_DATES";
    /**
     * The before and after texts end with a colon and take no argument.
     */
    public static final String  TEXT_DATEFILTER_BEFORE                       = "TEXT_DATEFILTER_BEFORE";
    public static final String  TEXT_DATEFILTER_AFTER                        = "TEXT_DATEFILTER_AFTER";
    public static final String  TEXT_DATEFILTER_BETWEEN                      = "TEXT_DATEFILTER_BETWEEN";
    /**
     * The constant names count from FIRST to FIFTH, but the key strings count from SORT0 to SORT4.
     * So FIRSTSORT is looked up as TEXT_SORTDIALOG_SORT0 and FIFTHSORT as TEXT_SORTDIALOG_SORT4. A
     * key built by appending a zero-based level, 0 through 4, to TEXT_SORTDIALOG_SORT matches
     * these strings.
     */
    public static final String  TEXT_SORTDIALOG_FIRSTSORT                    = "TEXT_SORTDIALOG_SORT0";
    /**
     * Second level; its key string ends in SORT1.
     */
    public static final String  TEXT_SORTDIALOG_SECONDSORT                   = "TEXT_SORTDIALOG_SORT1";
    public static final String  TEXT_SORTDIALOG_THIRDSORT                    = "TEXT_SORTDIALOG_SORT2";
    /**
     * The fourth and fifth labels use a shorter wording than the first three, but each remains its
     * own key.
     */
    public static final String  TEXT_SORTDIALOG_FOURTHSORT                   = "TEXT_SORTDIALOG_SORT3";
    public static final String  TEXT_SORTDIALOG_FIFTHSORT                    = "TEXT_SORTDIALOG_SORT4";
    /**
     * The FDA sort-order help text names the ascending and descending values word for word, so a
     * change to either should be repeated there.
     */
    public static final String  TEXT_SORTDIALOG_ASCENDING                    = "TEXT_SORTDIALOG_ASCENDING";
    public static final String  TEXT_SORTDIALOG_DESCENDING                   = "TEXT_SORTDIALOG_DESCENDING";
    /**
     * Same text as the status-info filter items key and the FDA boolean items title.
     */
    public static final String  TEXT_BOOLEANFILTER_ITEMS                     = "TEXT_BOOLEANFILTER_ITEMS";
    /**
     * The true, false and either labels are worded by selection state rather than as true and
     * false. The image alt keys further down carry the plain true and false words.
     */
    public static final String  TEXT_BOOLEANFILTER_TRUE                      = "TEXT_BOOLEANFILTER_TRUE";
    public static final String  TEXT_BOOLEANFILTER_FALSE                     = "TEXT_BOOLEANFILTER_FALSE";
    public static final String  TEXT_BOOLEANFILTER_EITHER                    = "TEXT_BOOLEANFILTER_EITHER";
    /**
     * The header variants are the short forms of the true and false item labels.
     */
    public static final String  TEXT_BOOLEANFILTER_TRUE_HEADER               = "TEXT_BOOLEANFILTER_TRUE_HEADER";
    public static final String  TEXT_BOOLEANFILTER_FALSE_HEADER              = "TEXT_BOOLEANFILTER_FALSE_HEADER";
    /**
     * The one-word text is the same as its FDA title.
     */
    public static final String  TEXT_SELECTFILTER_ITEM                       = "TEXT_SELECTFILTER_ITEM";
    /**
     * The value is framed by runs of hyphens. The hidden-label key below holds the same words
     * without them.
     */
    public static final String  TEXT_TABLE_ACTIONS_LABEL                     = "TEXT_TABLE_ACTIONS_LABEL";
    /**
     * Also framed by hyphens. No hidden form of this selection text is defined among these keys.
     */
    public static final String  TEXT_TABLE_ACTIONS_SELECT_LABEL              = "TEXT_TABLE_ACTIONS_SELECT_LABEL";
    /**
     * Same text as the boolean filter items key.
     */
    public static final String  TEXT_STATUSINFOFILTER_ITEMS                  = "TEXT_STATUSINFOFILTER_ITEMS";
    /**
     * Equals the text inside the hyphen frame of the table actions label, without the dashes.
     */
    public static final String  TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL       = "TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL";
    /**
     * The word for page number, without the colon and trailing space of the visible page-entry
     * text.
     */
    public static final String  TEXT_PAGE_ENTRY_HIDDEN_LABEL                 = "TEXT_PAGE_ENTRY_HIDDEN_LABEL";
    /**
     * Neither dropdown action text takes an argument, so both are used as plain labels.
     */
    public static final String  TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED     = "TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED";
    public static final String  TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS        = "TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS";
    public static final String  TEXT_QUICKFILTER_ALL                         = "TEXT_QUICKFILTER_ALL";

    
    // FDA strings: begin with key word "FDA"
    public static final String  TEXT_FDATEXT_ACTIONS                         = "TEXT_FDATEXT_ACTIONS";
    /**
     * Each FDA feature has a TITLE key holding a short name and a TEXT key holding a help
     * sentence. TEXT_FDATEXT_ACTIONS above pairs with this key. The pairing rests only on the
     * shared name stem, because the bundle stores every key independently.
     */
    public static final String  TEXT_FDATITLE_ACTIONS                        = "TEXT_FDATITLE_ACTIONS";  
    /**
     * The actions help text calls the go button by the same word as this button's FDA title, which
     * differs from the plain go button label.
     */
    public static final String  TEXT_FDATEXT_ACTIONS_GO_BUTTON               = "TEXT_FDATEXT_ACTIONS_GO_BUTTON";
    public static final String  TEXT_FDATITLE_ACTIONS_GO_BUTTON              = "TEXT_FDATITLE_ACTIONS_GO_BUTTON";
    /**
     * The OK and cancel help texts describe leaving the window with and without saving the data.
     * Neither has a placeholder.
     */
    public static final String  TEXT_FDATEXT_OK_BUTTON                       = "TEXT_FDATEXT_OK_BUTTON";
    public static final String  TEXT_FDATITLE_OK_BUTTON                      = "TEXT_FDATITLE_OK_BUTTON";
    public static final String  TEXT_FDATEXT_CANCEL_BUTTON                   = "TEXT_FDATEXT_CANCEL_BUTTON";
    public static final String  TEXT_FDATITLE_CANCEL_BUTTON                  = "TEXT_FDATITLE_CANCEL_BUTTON";
    /**
     * The title equals the plain match-case label, so both places show one wording.
     */
    public static final String  TEXT_FDATEXT_STRINGFILTER_MATCHCASE          = "TEXT_FDATEXT_STRINGFILTER_MATCHCASE";
    public static final String  TEXT_FDATITLE_STRINGFILTER_MATCHCASE         = "TEXT_FDATITLE_STRINGFILTER_MATCHCASE";
    /**
     * The help text for the filter text field asks for text, numbers or other characters to filter
     * the column by.
     */
    public static final String  TEXT_FDATEXT_STRINGFILTER_TEXT               = "TEXT_FDATEXT_STRINGFILTER_TEXT";
    public static final String  TEXT_FDATITLE_STRINGFILTER_TEXT              = "TEXT_FDATITLE_STRINGFILTER_TEXT";
    /**
     * This value contains apostrophes around a letter. MessageFormat treats a single apostrophe as
     * a quote mark, so adding a {0} slot to this value would also require doubling them.
     */
    public static final String  TEXT_FDATEXT_STRINGFILTER_CONDITION          = "TEXT_FDATEXT_STRINGFILTER_CONDITION";
    public static final String  TEXT_FDATITLE_STRINGFILTER_CONDITION         = "TEXT_FDATITLE_STRINGFILTER_CONDITION";
    /**
     * The FDA sort keys follow the same SORT0 to SORT4 scheme as the sort dialog keys, with
     * FDATEXT or FDATITLE in place of TEXT in the key string.
     */
    public static final String  TEXT_FDATEXT_SORTDIALOG_FIRSTSORT            = "TEXT_FDATEXT_SORTDIALOG_SORT0";
    public static final String  TEXT_FDATITLE_SORTDIALOG_FIRSTSORT           = "TEXT_FDATITLE_SORTDIALOG_SORT0";
    /**
     * The second through fifth FDATEXT sort keys all map to one identical help text. Editing one
     * of them without the others makes them differ.
     */
    public static final String  TEXT_FDATEXT_SORTDIALOG_SECONDSORT           = "TEXT_FDATEXT_SORTDIALOG_SORT1";
    public static final String  TEXT_FDATITLE_SORTDIALOG_SECONDSORT          = "TEXT_FDATITLE_SORTDIALOG_SORT1";    
    public static final String  TEXT_FDATEXT_SORTDIALOG_THIRDSORT            = "TEXT_FDATEXT_SORTDIALOG_SORT2";
    public static final String  TEXT_FDATITLE_SORTDIALOG_THIRDSORT           = "TEXT_FDATITLE_SORTDIALOG_SORT2";    
    /**
     * Fourth-level title; its key string ends in SORT3.
     */
    public static final String  TEXT_FDATEXT_SORTDIALOG_FOURTHSORT           = "TEXT_FDATEXT_SORTDIALOG_SORT3";
    public static final String  TEXT_FDATITLE_SORTDIALOG_FOURTHSORT          = "TEXT_FDATITLE_SORTDIALOG_SORT3";    
    /**
     * Fifth-level help; its key string ends in SORT4, the highest sort index defined.
     */
    public static final String  TEXT_FDATEXT_SORTDIALOG_FIFTHSORT            = "TEXT_FDATEXT_SORTDIALOG_SORT4";
    public static final String  TEXT_FDATITLE_SORTDIALOG_FIFTHSORT           = "TEXT_FDATITLE_SORTDIALOG_SORT4";    
    /**
     * The sort-order help text names the two direction labels of the sort dialog word for word.
     */
    public static final String  TEXT_FDATEXT_SORTDIALOG_SORTORDER            = "TEXT_FDATEXT_SORTDIALOG_SORTORDER";
    public static final String  TEXT_FDATITLE_SORTDIALOG_SORTORDER           = "TEXT_FDATITLE_SORTDIALOG_SORTORDER";
    /**
     * The boolean items help explains that choosing all items filters out no table data. Its title
     * equals the plain items label.
     */
    public static final String  TEXT_FDATEXT_BOOLEANFILTER_ITEMS             = "TEXT_FDATEXT_BOOLEANFILTER_ITEMS";
    public static final String  TEXT_FDATITLE_BOOLEANFILTER_ITEMS            = "TEXT_FDATITLE_BOOLEANFILTER_ITEMS";
    /**
     * The help text describes filtering by one item picked from a dropdown list.
     */
    public static final String  TEXT_FDATEXT_SELECTFILTER_ITEM               = "TEXT_FDATEXT_SELECTFILTER_ITEM";
    public static final String  TEXT_FDATITLE_SELECTFILTER_ITEM              = "TEXT_FDATITLE_SELECTFILTER_ITEM";
    /**
     * The start and end number help keys map to identical text. Only their titles differ: the end
     * title is the start word with 2 attached and no space.
     */
    public static final String  TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER        = "TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER";
    public static final String  TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER       = "TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER";
    public static final String  TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER          = "TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER";
    public static final String  TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER         = "TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER";
    /**
     * The number condition help gives a range of 1 to 5 as its example and has no placeholder, so
     * the numbers are fixed text.
     */
    public static final String  TEXT_FDATEXT_NUMBERFILTER_CONDITION          = "TEXT_FDATEXT_NUMBERFILTER_CONDITION";
    public static final String  TEXT_FDATITLE_NUMBERFILTER_CONDITION         = "TEXT_FDATITLE_NUMBERFILTER_CONDITION";
    /**
     * The start and end date help texts are identical and mention a calendar icon. The time help
     * texts below are likewise identical and mention a clock icon.
     */
    public static final String  TEXT_FDATEXT_DATEFILTER_STARTDATE            = "TEXT_FDATEXT_DATEFILTER_STARTDATE";
    public static final String  TEXT_FDATITLE_DATEFILTER_STARTDATE           = "TEXT_FDATITLE_DATEFILTER_STARTDATE";
    public static final String  TEXT_FDATEXT_DATEFILTER_ENDDATE              = "TEXT_FDATEXT_DATEFILTER_ENDDATE";
    public static final String  TEXT_FDATITLE_DATEFILTER_ENDDATE             = "TEXT_FDATITLE_DATEFILTER_ENDDATE";    
    /**
     * The start time help is identical to the end time help.
     */
    public static final String  TEXT_FDATEXT_DATEFILTER_STARTTIME            = "TEXT_FDATEXT_DATEFILTER_STARTTIME";
    public static final String  TEXT_FDATITLE_DATEFILTER_STARTTIME           = "TEXT_FDATITLE_DATEFILTER_STARTTIME";
    public static final String  TEXT_FDATEXT_DATEFILTER_ENDTIME              = "TEXT_FDATEXT_DATEFILTER_ENDTIME";
    public static final String  TEXT_FDATITLE_DATEFILTER_ENDTIME             = "TEXT_FDATITLE_DATEFILTER_ENDTIME";    
    /**
     * The date condition help text gives a fixed example date range, not a formatted one.
     */
    public static final String  TEXT_FDATEXT_DATEFILTER_CONDITION            = "TEXT_FDATEXT_DATEFILTER_CONDITION";
    public static final String  TEXT_FDATITLE_DATEFILTER_CONDITION           = "TEXT_FDATITLE_DATEFILTER_CONDITION";
    /**
     * Previous-page help; its title matches the previous-page image alt text exactly.
     */
    public static final String  TEXT_FDATEXT_PREVIOUS                        = "TEXT_FDATEXT_PREVIOUS";
    public static final String  TEXT_FDATITLE_PREVIOUS                       = "TEXT_FDATITLE_PREVIOUS";
    /**
     * The page entry help tells the user to type a page number and then press the button named by
     * the go button title below.
     */
    public static final String  TEXT_FDATEXT_PAGE_ENTRY                      = "TEXT_FDATEXT_PAGE_ENTRY";
    public static final String  TEXT_FDATITLE_PAGE_ENTRY                     = "TEXT_FDATITLE_PAGE_ENTRY";
    /**
     * The page go button title uses the same word as the actions go button title.
     */
    public static final String  TEXT_FDATEXT_PAGE_GO_BUTTON                  = "TEXT_FDATEXT_PAGE_GO_BUTTON";
    public static final String  TEXT_FDATITLE_PAGE_GO_BUTTON                 = "TEXT_FDATITLE_PAGE_GO_BUTTON";
    /**
     * Next-page help; its title matches the next-page image alt text.
     */
    public static final String  TEXT_FDATEXT_NEXT                            = "TEXT_FDATEXT_NEXT";
    public static final String  TEXT_FDATITLE_NEXT                           = "TEXT_FDATITLE_NEXT";
    /**
     * The single and multiple selection pairs keep separate titles and help texts, one for the
     * radio button and one for check boxes.
     */
    public static final String  TEXT_FDATEXT_SINGLE_SELECTION                = "TEXT_FDATEXT_SINGLE_SELECTION";
    public static final String  TEXT_FDATITLE_SINGLE_SELECTION               = "TEXT_FDATITLE_SINGLE_SELECTION";
    public static final String  TEXT_FDATEXT_MULTIPLE_SELECTION              = "TEXT_FDATEXT_MULTIPLE_SELECTION";
    public static final String  TEXT_FDATITLE_MULTIPLE_SELECTION             = "TEXT_FDATITLE_MULTIPLE_SELECTION";
    /**
     * The select-all and deselect-all titles equal the matching image alt texts.
     */
    public static final String  TEXT_FDATEXT_SELECT_ALL                      = "TEXT_FDATEXT_SELECT_ALL";
    public static final String  TEXT_FDATITLE_SELECT_ALL                     = "TEXT_FDATITLE_SELECT_ALL";
    public static final String  TEXT_FDATEXT_DESELECT_ALL                    = "TEXT_FDATEXT_DESELECT_ALL";
    public static final String  TEXT_FDATITLE_DESELECT_ALL                   = "TEXT_FDATITLE_DESELECT_ALL";
    /**
     * The show and hide filter row help texts contain escaped double quotes, which the Java string
     * turns into literal quote marks around the filter link word.
     */
    public static final String  TEXT_FDATEXT_SHOW_FILTER_ROW                 = "TEXT_FDATEXT_SHOW_FILTER_ROW";
    public static final String  TEXT_FDATITLE_SHOW_FILTER_ROW                = "TEXT_FDATITLE_SHOW_FILTER_ROW";    
    public static final String  TEXT_FDATEXT_HIDE_FILTER_ROW                 = "TEXT_FDATEXT_HIDE_FILTER_ROW";
    public static final String  TEXT_FDATITLE_HIDE_FILTER_ROW                = "TEXT_FDATITLE_HIDE_FILTER_ROW";    
    /**
     * The edit-filter help also uses escaped quotes around the filter link word.
     */
    public static final String  TEXT_FDATEXT_EDIT_FILTER                     = "TEXT_FDATEXT_EDIT_FILTER";
    public static final String  TEXT_FDATITLE_EDIT_FILTER                    = "TEXT_FDATITLE_EDIT_FILTER";    
    /**
     * The APPLY keys describe the icon of a filter that is defined but inactive, which a click
     * activates. The UNAPPLY keys describe an active filter, which a click stops. The image alt
     * texts follow the same split.
     */
    public static final String  TEXT_FDATEXT_APPLY_FILTER                    = "TEXT_FDATEXT_APPLY_FILTER";
    public static final String  TEXT_FDATITLE_APPLY_FILTER                   = "TEXT_FDATITLE_APPLY_FILTER";     
    public static final String  TEXT_FDATEXT_UNAPPLY_FILTER                  = "TEXT_FDATEXT_UNAPPLY_FILTER";
    public static final String  TEXT_FDATITLE_UNAPPLY_FILTER                 = "TEXT_FDATITLE_UNAPPLY_FILTER";     
    /**
     * The recycle help asks the user to reapply the filter after the column data has been
     * refreshed.
     */
    public static final String  TEXT_FDATEXT_RECYCLE_FILTER                  = "TEXT_FDATEXT_RECYCLE_FILTER";
    public static final String  TEXT_FDATITLE_RECYCLE_FILTER                 = "TEXT_FDATITLE_RECYCLE_FILTER";     
    /**
     * The clear-filters help says every filter returns to its initial state. Its title equals the
     * clear-filters image alt text.
     */
    public static final String  TEXT_FDATEXT_CLEAR_FILTERS                   = "TEXT_FDATEXT_CLEAR_FILTERS";
    public static final String  TEXT_FDATITLE_CLEAR_FILTERS                  = "TEXT_FDATITLE_CLEAR_FILTERS";   
    /**
     * The clear-sorts title equals the matching image alt text.
     */
    public static final String  TEXT_FDATEXT_CLEAR_SORTS                     = "TEXT_FDATEXT_CLEAR_SORTS";    
    public static final String  TEXT_FDATITLE_CLEAR_SORTS                    = "TEXT_FDATITLE_CLEAR_SORTS";   
    /**
     * The edit-sort title equals the edit-sort image alt text.
     */
    public static final String  TEXT_FDATEXT_EDIT_SORT                       = "TEXT_FDATEXT_EDIT_SORT";    
    public static final String  TEXT_FDATITLE_EDIT_SORT                      = "TEXT_FDATITLE_EDIT_SORT";   
    /**
     * The collapse help says the column headers and the rows showing sort and filter information
     * stay visible.
     */
    public static final String  TEXT_FDATEXT_COLLAPSE_TABLE                  = "TEXT_FDATEXT_COLLAPSE_TABLE";    
    public static final String  TEXT_FDATITLE_COLLAPSE_TABLE                 = "TEXT_FDATITLE_COLLAPSE_TABLE";    
    public static final String  TEXT_FDATEXT_EXPAND_TABLE                    = "TEXT_FDATEXT_EXPAND_TABLE";    
    public static final String  TEXT_FDATITLE_EXPAND_TABLE                   = "TEXT_FDATITLE_EXPAND_TABLE";  
    /**
     * From here the constants list TITLE before TEXT, the reverse of the earlier pairs;
     * declaration order has no effect on lookup. These key strings spell ACTION_BAR, while the
     * matching image alt keys spell ACTIONBAR. The title values equal those alt texts.
     */
    public static final String  TEXT_FDATITLE_SHOW_ACTION_BAR                = "TEXT_FDATITLE_SHOW_ACTION_BAR";
    public static final String  TEXT_FDATEXT_SHOW_ACTION_BAR                 = "TEXT_FDATEXT_SHOW_ACTION_BAR";
    /**
     * The hide and close titles use a different noun for the bar than the show title does. Each
     * equals its own alt text.
     */
    public static final String  TEXT_FDATITLE_HIDE_ACTION_BAR                = "TEXT_FDATITLE_HIDE_ACTION_BAR";
    public static final String  TEXT_FDATEXT_HIDE_ACTION_BAR                 = "TEXT_FDATEXT_HIDE_ACTION_BAR";
    public static final String  TEXT_FDATITLE_CLOSE_ACTION_BAR               = "TEXT_FDATITLE_CLOSE_ACTION_BAR";
    public static final String  TEXT_FDATEXT_CLOSE_ACTION_BAR                = "TEXT_FDATEXT_CLOSE_ACTION_BAR";
    /**
     * The ascending, descending and not-sorted help texts each name the order a click switches to.
     * Ascending switches to descending; descending and not-sorted switch to ascending.
     */
    public static final String  TEXT_FDATITLE_ASCENDING_SORT                 = "TEXT_FDATITLE_ASCENDING_SORT";
    public static final String  TEXT_FDATEXT_ASCENDING_SORT                  = "TEXT_FDATEXT_ASCENDING_SORT";
    public static final String  TEXT_FDATITLE_DESCENDING_SORT                = "TEXT_FDATITLE_DESCENDING_SORT";
    public static final String  TEXT_FDATEXT_DESCENDING_SORT                 = "TEXT_FDATEXT_DESCENDING_SORT";
    
    /**
     * The not-sorted title and text follow the TITLE-before-TEXT order of the keys above.
     */
    public static final String  TEXT_FDATITLE_NOT_SORTED                     = "TEXT_FDATITLE_NOT_SORTED";
    public static final String  TEXT_FDATEXT_NOT_SORTED                      = "TEXT_FDATEXT_NOT_SORTED";

    /**
     * The configure-columns title equals the configure-columns image alt text.
     */
    public static final String  TEXT_FDATITLE_CONFIGURE_COLUMNS              = "TEXT_FDATITLE_CONFIGURE_COLUMNS";
    public static final String  TEXT_FDATEXT_CONFIGURE_COLUMNS               = "TEXT_FDATEXT_CONFIGURE_COLUMNS";

    /**
     * Alt text for the paging images, identical to the previous and next page FDA titles.
     */
    public static final String  ALT_TAG_IMAGE_PREVIOUS                       = "ALT_TAG_IMAGE_PREVIOUS";
    public static final String  ALT_TAG_IMAGE_NEXT                           = "ALT_TAG_IMAGE_NEXT";
    /**
     * The radio and check box on states share one text, and their off states share another, so
     * both selection styles read the same.
     */
    public static final String  ALT_TAG_IMAGE_RADIO_ON                       = "ALT_TAG_IMAGE_RADIO_ON";
    public static final String  ALT_TAG_IMAGE_RADIO_OFF                      = "ALT_TAG_IMAGE_RADIO_OFF";
    public static final String  ALT_TAG_IMAGE_SELECT_ON                      = "ALT_TAG_IMAGE_SELECT_ON";
    public static final String  ALT_TAG_IMAGE_SELECT_OFF                     = "ALT_TAG_IMAGE_SELECT_OFF";
    /**
     * The only keys here that use the plain words for false and true.
     */
    public static final String  ALT_TAG_IMAGE_BOOLEAN_FALSE                  = "ALT_TAG_IMAGE_BOOLEAN_FALSE";
    public static final String  ALT_TAG_IMAGE_BOOLEAN_TRUE                   = "ALT_TAG_IMAGE_BOOLEAN_TRUE";

    /**
     * The select-all and deselect-all alt texts match their FDA titles word for word.
     */
    public static final String  ALT_TAG_IMAGE_SELECT_ALL                     = "ALT_TAG_IMAGE_SELECT_ALL";
    public static final String  ALT_TAG_IMAGE_DESELECT_ALL                   = "ALT_TAG_IMAGE_DESELECT_ALL";
    /**
     * The show and hide filter row alt texts equal the FDA titles for the same actions.
     */
    public static final String  ALT_TAG_IMAGE_SHOW_FILTER_ROW                = "ALT_TAG_IMAGE_SHOW_FILTER_ROW";
    public static final String  ALT_TAG_IMAGE_HIDE_FILTER_ROW                = "ALT_TAG_IMAGE_HIDE_FILTER_ROW";
    /**
     * This alt text describes the filter as inactive, and the unapply alt text describes it as
     * active, as the FDA help texts explain.
     */
    public static final String  ALT_TAG_IMAGE_APPLY_FILTER                   = "ALT_TAG_IMAGE_APPLY_FILTER";
    public static final String  ALT_TAG_IMAGE_UNAPPLY_FILTER                 = "ALT_TAG_IMAGE_UNAPPLY_FILTER";
    /**
     * The recycle alt text describes a filter that is to be reused. Its wording differs from the
     * FDA recycle title.
     */
    public static final String  ALT_TAG_IMAGE_RECYCLE_FILTER                 = "ALT_TAG_IMAGE_RECYCLE_FILTER";
    public static final String  ALT_TAG_IMAGE_CLEAR_FILTERS                  = "ALT_TAG_IMAGE_CLEAR_FILTERS";
    public static final String  ALT_TAG_IMAGE_CLEAR_SORTS                    = "ALT_TAG_IMAGE_CLEAR_SORTS";
    public static final String  ALT_TAG_IMAGE_EDIT_SORT                      = "ALT_TAG_IMAGE_EDIT_SORT";
    /**
     * The sort alt texts add a click hint after a hyphen, naming the order a click switches to.
     * They match the direction logic of the FDA sort help.
     */
    public static final String  ALT_TAG_IMAGE_SORT_ASCENDING                 = "ALT_TAG_IMAGE_SORT_ASCENDING";
    public static final String  ALT_TAG_IMAGE_SORT_DESCENDING                = "ALT_TAG_IMAGE_SORT_DESCENDING";
    /**
     * The not-sorted alt text hints that a click switches to ascending order.
     */
    public static final String  ALT_TAG_IMAGE_NOT_SORTED                     = "ALT_TAG_IMAGE_NOT_SORTED";
    public static final String  ALT_TAG_IMAGE_COLLAPSE_TABLE                 = "ALT_TAG_IMAGE_COLLAPSE_TABLE";
    public static final String  ALT_TAG_IMAGE_EXPAND_TABLE                   = "ALT_TAG_IMAGE_EXPAND_TABLE";
    /**
     * These three alt keys use the ACTIONBAR spelling in their key strings. Their values equal the
     * FDA titles keyed with ACTION_BAR.
     */
    public static final String  ALT_TAG_IMAGE_SHOW_ACTIONBAR                 = "ALT_TAG_IMAGE_SHOW_ACTIONBAR";
    public static final String  ALT_TAG_IMAGE_HIDE_ACTIONBAR                 = "ALT_TAG_IMAGE_HIDE_ACTIONBAR";
    public static final String  ALT_TAG_IMAGE_CLOSE_ACTIONBAR                = "ALT_TAG_IMAGE_CLOSE_ACTIONBAR";
    /**
     * The configure-columns alt text equals its FDA title.
     */
    public static final String  ALT_TAG_IMAGE_CONFIGURE_COLUMNS              = "ALT_TAG_IMAGE_CONFIGURE_COLUMNS";
    /**
     * The export-data and error alt texts have no FDA title or text pair among these keys.
     */
    public static final String  ALT_TAG_IMAGE_EXPORT_DATA                    = "ALT_TAG_IMAGE_EXPORT_DATA";
    public static final String  ALT_TAG_IMAGE_ERROR                          = "ALT_TAG_IMAGE_ERROR";
    

    /**
     * Key-to-text table returned by getContents; each row is a key and its text. Because every key
     * comes from the constants above, a renamed constant keeps working as long as its string value
     * stays the same. ListResourceBundle copies the rows into a map once per bundle instance, so
     * row order does not matter, and a repeated key would keep only its last text. A null key or
     * text would make that load throw NullPointerException. The closing row maps the empty string
     * to the empty string, an entry reached only by looking up the empty key.
     */
    private static final Object[][] contents_                                = { 
    { TEXT_STATUS_TOTAL,                        " Összesen: {0}" },
    { TEXT_STATUS_FILTERED,                     " Szűrt: {0}" },
    { TEXT_STATUS_DISPLAYED,                    " Megjelenített: {0}" },
    { TEXT_STATUS_SELECTED,                     " Kijelölt: {0}" },
    { TEXT_PAGE_COUNT,                          "{0}/{1} oldal" },
    { TEXT_MAX_PAGE_SIZE,                       "Max. oldalméret: " },
    { TEXT_PAGE_ENTRY,                          "Ugrás erre az oldalra: " },
    { TEXT_GO_BUTTON,                           "Ugrás" },
    { TEXT_REFRESH_BUTTON,                      "Frissítés" },
    { TEXT_ACTIONS_GO_BUTTON,                   "Ugrás" },
    { TEXT_OK_BUTTON,                           "OK" },
    { TEXT_CANCEL_BUTTON,                       "Mégse" },
    { TEXT_SELECTION_COLUMN_TITLE,              "Kiválasztás" },
    { TEXT_NO_FILTER,                           "Szűrés" },
    { TEXT_STRINGFILTER_CONTAINS,               "Tartalmazza" },
    { TEXT_STRINGFILTER_NOT_CONTAINED,          "Nem tartalmazza" },
    { TEXT_STRINGFILTER_STARTSWITH,             "Következővel kezdődik:" },
    { TEXT_STRINGFILTER_ENDSWITH,               "Következővel végződik:" },
    { TEXT_STRINGFILTER_MATCHCASE,              "Kis- és nagybetűk megkülönböztetése" },
    { TEXT_STRINGFILTER_MATCHES,                "Megegyezik a következővel:" },
    { TEXT_STRINGFILTER_IS_EMPTY,               "Üres" },
    { TEXT_STRINGFILTER_NOT_EMPTY,              "Nem üres" },
    { TEXT_STRINGFILTER_TEXT,                   "Szöveg" },
    { TEXT_STRINGFILTER_CONDITION,              "Feltétel" },
    { TEXT_SORTDIALOG_FIRSTSORT,                "Első rendezési szempont" },
    { TEXT_SORTDIALOG_SECONDSORT,               "Második rendezési szempont" },
    { TEXT_SORTDIALOG_THIRDSORT,                "Harmadik rendezési szempont" },
    { TEXT_SORTDIALOG_FOURTHSORT,               "Negyedik rendezés" },
    { TEXT_SORTDIALOG_FIFTHSORT,                "Ötödik rendezés" },
    { TEXT_SORTDIALOG_ASCENDING,                "Növekvő" },
    { TEXT_SORTDIALOG_DESCENDING,               "Csökkenő" },
    { TEXT_BOOLEANFILTER_ITEMS,                 "Elemek" },
    { TEXT_BOOLEANFILTER_TRUE,                  "Kijelölt elemek" },
    { TEXT_BOOLEANFILTER_FALSE,                 "Nem kijelölt elemek" },
    { TEXT_BOOLEANFILTER_EITHER,                "Minden elem" },
    { TEXT_BOOLEANFILTER_TRUE_HEADER,           "Kijelölt" },
    { TEXT_BOOLEANFILTER_FALSE_HEADER,          "Nem kijelölt" },
    { TEXT_NUMBERFILTER_CONDITION,              "Feltétel" },
    { TEXT_NUMBERFILTER_STARTNUMBER,            "Szám" },
    { TEXT_NUMBERFILTER_ENDNUMBER,              "Szám 2" },
    { TEXT_NUMBERFILTER_ALL_NUMBERS,            "Minden szám" },
    { TEXT_NUMBERFILTER_LESS_THAN,              "Következőnél kisebb számok" },
    { TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO,     "Következőnél nem nagyobb számok:" },
    { TEXT_NUMBERFILTER_GREATER_THAN,           "Következőnél nagyobb számok:" },
    { TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO,  "Következőnél nem kisebb számok:" },
    { TEXT_NUMBERFILTER_EQUAL_TO,               "Következővel egyenlő számok:" },
    { TEXT_NUMBERFILTER_NOT_EQUAL_TO,           "Következővel nem egyenlő számok:" },
    { TEXT_NUMBERFILTER_BETWEEN,                "Következő számok közötti számok:" },
    { TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE,      "Következő számok és a közöttük lévő számok:" },
    { TEXT_DATEFILTER_CONDITION,                "Feltétel" },
    { TEXT_DATEFILTER_STARTDATE,                "Dátum" },
    { TEXT_DATEFILTER_ENDDATE,                  "Dátum 2" },
    { TEXT_DATEFILTER_STARTTIME,                "Idő" },
    { TEXT_DATEFILTER_ENDTIME,                  "Idő 2" },
    { TEXT_DATEFILTER_ALL_DATES,                "Minden dátum" },
    { TEXT_DATEFILTER_BEFORE,                   "Dátumok eddig:" },
    { TEXT_DATEFILTER_AFTER,                    "Dátumok ettől:" },
    { TEXT_DATEFILTER_BETWEEN,                  "Következők közötti dátumok:" },    
    { TEXT_SELECTFILTER_ITEM,                   "Elem" },      
    { TEXT_TABLE_ACTIONS_LABEL,                 "--- Táblázatműveletek ------" }, 
    { TEXT_TABLE_ACTIONS_SELECT_LABEL,          "--- Kijelölési műveletek ---" }, 
    { TEXT_STATUSINFOFILTER_ITEMS,              "Elemek" },   
    { TEXT_TABLE_ACTIONS_SELECT_HIDDEN_LABEL,   "Táblázatműveletek" }, 
    { TEXT_PAGE_ENTRY_HIDDEN_LABEL,             "Oldalszám" },
    { TEXT_DROPDOWN_ACTION_CHANGE_ALL_SELECTED, "Minden kiválasztott módosítása" },  
    { TEXT_DROPDOWN_ACTION_RESTORE_DEFAULTS,    "Alapértelmezések visszaállítása" },
    { TEXT_QUICKFILTER_ALL,                     "Összes" },                
                
    // FDA strings        
    { TEXT_FDATITLE_ACTIONS,                    "Tevékenységlista"  },
    { TEXT_FDATEXT_ACTIONS,                     "A tevékenységek listája. A művelet kiválasztása után kattintson a Mehet gombra."  },
    { TEXT_FDATITLE_ACTIONS_GO_BUTTON,          "Mehet gomb"  },
    { TEXT_FDATEXT_ACTIONS_GO_BUTTON,           "Kattintson erre a gombra a legördülő listából kiválasztott művelet végrehajtásához."  },
    { TEXT_FDATITLE_OK_BUTTON,                  "OK gomb"  },
    { TEXT_FDATEXT_OK_BUTTON,                   "Kattintson erre a gombra az adat megadásához és mentéséhez, majd zárja az ablakot."  },
    { TEXT_FDATITLE_CANCEL_BUTTON,              "Mégse gomb"  },
    { TEXT_FDATEXT_CANCEL_BUTTON,               "Kattintson erre a gombra, ha az adatok bevitele és mentése nélkül szeretné elhagyni az ablakot."  },
    { TEXT_FDATITLE_STRINGFILTER_MATCHCASE,     "Kis- és nagybetűk megkülönböztetése"  },
    { TEXT_FDATEXT_STRINGFILTER_MATCHCASE,      "Jelölje be a négyzetet a kis- és nagybetűk megkülönböztetéséhez."  },
    { TEXT_FDATITLE_STRINGFILTER_TEXT,          "Szöveg"  },
    { TEXT_FDATEXT_STRINGFILTER_TEXT,           "Írja be a táblázatoszlop tartalmának szűréséhez használni kívánt szöveget, számokat vagy egyéb karaktereket."  },
    { TEXT_FDATITLE_STRINGFILTER_CONDITION,     "Feltétel"  },
    { TEXT_FDATEXT_STRINGFILTER_CONDITION,      "A táblázatoszlop tartalma szűrhető az alapján, hogy az előző mezőben megadott szöveget, számokat és egyéb karaktereket az adatok tartalmazzák-e, nem tartalmazzák-e, azokkal kezdődnek-e, illetve azokkal végződnek-e. Például, kiválaszthatja, hogy csak az 'a' betűvel kezdődő vezetékneveket jelenítse meg."  },
    { TEXT_FDATITLE_SORTDIALOG_FIRSTSORT,       "Első rendezési szempont"  },
    { TEXT_FDATEXT_SORTDIALOG_FIRSTSORT,        "Válassza ki a rendezés alapjául szolgáló első oszlopot."  },
    { TEXT_FDATITLE_SORTDIALOG_SECONDSORT,      "Második rendezési szempont"  },
    { TEXT_FDATEXT_SORTDIALOG_SECONDSORT,       "A jelölőnégyzetet akkor használja, ha egynél több oszlop alapján rendez. Miután a lista az Első rendezési szempont alapján oszlop szerint rendeződik, a további oszlopok rendezési szempontjait a lista sorrendben veszi figyelembe." },    
    { TEXT_FDATITLE_SORTDIALOG_THIRDSORT,       "Harmadik rendezési szempont"  },
    { TEXT_FDATEXT_SORTDIALOG_THIRDSORT,        "A jelölőnégyzetet akkor használja, ha egynél több oszlop alapján rendez. Miután a lista az Első rendezési szempont alapján oszlop szerint rendeződik, a további oszlopok rendezési szempontjait a lista sorrendben veszi figyelembe." },    
    { TEXT_FDATITLE_SORTDIALOG_FOURTHSORT,      "Negyedik rendezés"  },
    { TEXT_FDATEXT_SORTDIALOG_FOURTHSORT,       "A jelölőnégyzetet akkor használja, ha egynél több oszlop alapján rendez. Miután a lista az Első rendezési szempont alapján oszlop szerint rendeződik, a további oszlopok rendezési szempontjait a lista sorrendben veszi figyelembe." },    
    { TEXT_FDATITLE_SORTDIALOG_FIFTHSORT,       "Ötödik rendezés"  },
    { TEXT_FDATEXT_SORTDIALOG_FIFTHSORT,        "A jelölőnégyzetet akkor használja, ha egynél több oszlop alapján rendez. Miután a lista az Első rendezési szempont alapján oszlop szerint rendeződik, a további oszlopok rendezési szempontjait a lista sorrendben veszi figyelembe." },    
    { TEXT_FDATITLE_SORTDIALOG_SORTORDER,       "Rendezési sorrend"  },
    { TEXT_FDATEXT_SORTDIALOG_SORTORDER,        "Jelölje ki a rendezés sorrendjét. Növekvő vagy Csökkenő."  },
    { TEXT_FDATITLE_BOOLEANFILTER_ITEMS,        "Elemek"  },
    { TEXT_FDATEXT_BOOLEANFILTER_ITEMS,         "Az oszlop tartalmának szűrése a kijelölt, illetve a nem kijelölt elemek megjelenítésével. Kijelölheti az összes elemet is, de ez a lehetőség nem fog szűrni táblázatadatot."  },
    { TEXT_FDATITLE_SELECTFILTER_ITEM,          "Elem"  },
    { TEXT_FDATEXT_SELECTFILTER_ITEM,           "Az oszlop tartalmának szűrése a legördülő lista egyik elemének megmutatásával."  },
    { TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER,   "Szám"  },
    { TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER,    "Adja meg azt a számot, amely alapján a táblázatoszlop tartalmát szűrni kívánja."  },
    { TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER,     "Szám2"  },
    { TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER,      "Adja meg azt a számot, amely alapján a táblázatoszlop tartalmát szűrni kívánja."  },
    { TEXT_FDATITLE_NUMBERFILTER_CONDITION,     "Feltétel"  },
    { TEXT_FDATEXT_NUMBERFILTER_CONDITION,      "Szűrheti a táblázat oszlopainak tartalmát az alapján, hogy az összes számot kívánja-e látni, vagy csak a meghatározott érték(ek)nél kisebb, nagyobb, azokkal egyenlő, nem egyenlő, vagy közéjük eső számokat.  Például megjelenítheti az 1-5 közé eső számokat."  },
    { TEXT_FDATITLE_DATEFILTER_STARTDATE,       "Dátum"  },
    { TEXT_FDATEXT_DATEFILTER_STARTDATE,        "Írja be a táblázatoszlop tartalmának szűréséhez használni kívánt dátumot.  Segítségért kattintson a naptár ikonra"  },
    { TEXT_FDATITLE_DATEFILTER_ENDDATE,         "Dátum2"  },
    { TEXT_FDATEXT_DATEFILTER_ENDDATE,          "Írja be a táblázatoszlop tartalmának szűréséhez használni kívánt dátumot.  Segítségért kattintson a naptár ikonra"  },
    { TEXT_FDATITLE_DATEFILTER_STARTTIME,       "Idő"  },
    { TEXT_FDATEXT_DATEFILTER_STARTTIME,        "Írja be a táblázatoszlop tartalmának szűréséhez használni kívánt időt.  Segítségért kattintson az óra ikonra."  },
    { TEXT_FDATITLE_DATEFILTER_ENDTIME,         "Idő2"  },
    { TEXT_FDATEXT_DATEFILTER_ENDTIME,          "Írja be a táblázatoszlop tartalmának szűréséhez használni kívánt időt.  Segítségért kattintson az óra ikonra."  },
    { TEXT_FDATITLE_DATEFILTER_CONDITION,       "Feltétel"  },
    { TEXT_FDATEXT_DATEFILTER_CONDITION,        "Szűrheti a táblázat oszlopainak tartalmát az alapján, hogy az összes dátumot kívánja-e látni, vagy csak a meghatározott dátumtól vagy dátumig terjedőket, vagy a két meghatározott dátum közé esőket.  Például megjelenítheti a július 1-3 közé eső dátumokat." },
    { TEXT_FDATITLE_PREVIOUS,                   "Előző oldal"  },
    { TEXT_FDATEXT_PREVIOUS,                    "Kattintson erre az ikonra a táblázatban előzőleg megjelenített elemcsoport táblázat tartalmának megjelenítéséhez."  },
    { TEXT_FDATITLE_PAGE_ENTRY,                 "Oldal"  },
    { TEXT_FDATEXT_PAGE_ENTRY,                  "Ha a táblázatadatok egy adott oldalára kíván ugrani, akkor a mezőben adja meg az oldalszámot. Az oldalszám megadása után, kattintson a Mehet gombra."  },
    { TEXT_FDATITLE_PAGE_GO_BUTTON,             "Mehet gomb"  },
    { TEXT_FDATEXT_PAGE_GO_BUTTON,              "Kattintson erre a gombra az előző mezőben megadott táblaadat oldalra lépéshez."  },
    { TEXT_FDATITLE_NEXT,                       "Következő oldal"  },
    { TEXT_FDATEXT_NEXT,                        "Ha a táblázatban megjelenített következő elemhalmaz táblázattartalmát kívánja megjeleníteni, akkor kattintson az ikonra."  },
    { TEXT_FDATITLE_SINGLE_SELECTION,           "Választógomb egyetlen elem kijelöléséhez"  },
    { TEXT_FDATEXT_SINGLE_SELECTION,            "Egy elem kijelöléséhez kattintson a választógombra.  Csak egyetlen elemet választhat."  },
    { TEXT_FDATITLE_MULTIPLE_SELECTION,         "Választógomb több elem kijelöléséhez"  },
    { TEXT_FDATEXT_MULTIPLE_SELECTION,          "Egy elem kijelöléséhez kattintson a jelölőnégyzetre. Több jelölőnégyzetet is kiválaszthat."  },
    { TEXT_FDATITLE_SELECT_ALL,                 "Mindent kiválaszt"  },
    { TEXT_FDATEXT_SELECT_ALL,                  "Kattintson erre az ikonra a táblázat összes elemének kiválasztásához."  },
    { TEXT_FDATITLE_DESELECT_ALL,               "Kiválasztások megszüntetése"  },
    { TEXT_FDATEXT_DESELECT_ALL,                "A táblázatban található összes elem kijelölésének megszüntetéséhez kattintson az ikonra."  },
    { TEXT_FDATITLE_SHOW_FILTER_ROW,            "Szűrősor megjelenítése"  },
    { TEXT_FDATEXT_SHOW_FILTER_ROW,             "A táblázat tartalmának szűrésére használható táblázatsor felvételéhez kattintson az ikonra. A szűrők a vonatkozó oszlopfejléc alatt kerülnek megjelenítésre. Mint azt a \"Szűrő\" hivatkozás mutatja, ezek a szűrők kezdetben kitöltetlenek."  },
    { TEXT_FDATITLE_HIDE_FILTER_ROW,            "Szűrősor elrejtése"  },
    { TEXT_FDATEXT_HIDE_FILTER_ROW,             "A táblázat tartalmának szűrésére használható táblázatsor eltávolításához kattintson az ikonra. A szűrők a vonatkozó oszlopfejléc alatt kerülnek megjelenítésre. Mint azt a \"Szűrő\" hivatkozás mutatja, ezek a szűrők kezdetben kitöltetlenek."  },
    { TEXT_FDATITLE_EDIT_FILTER,                "Szűrőtartalom szerkesztése"  },
    { TEXT_FDATEXT_EDIT_FILTER,                 "Az egyes oszlopokhoz megjelenített szűrők az oszlopfejlécek alatt találhatók. A szűrők kezdeti beállítása \"Szűrő\". Egy adott oszlop szűrőtartalmának meghatározásához kattintson a szűrőre."  },
    { TEXT_FDATITLE_APPLY_FILTER,               "Szűrő ki"  },
    { TEXT_FDATEXT_APPLY_FILTER,                "Az ikon jelzi, hogy a szűrő inaktív, tehát a szűrő meghatározásra került, azonban pillanatnyilag nem alkalmazott. A szűrő aktiválásához, kattintson erre az ikonra."  },
    { TEXT_FDATITLE_UNAPPLY_FILTER,             "Szűrő be"  },
    { TEXT_FDATEXT_UNAPPLY_FILTER,              "Az ikon jelzi, hogy a szűrő aktív. A szűrő egy lista elemeinek adott nézete. A szűrő leállításhoz kattintson az ikonra."  },
    { TEXT_FDATITLE_RECYCLE_FILTER,             "Szűrő újrafelhasználása"  },
    { TEXT_FDATEXT_RECYCLE_FILTER,              "Az oszlop adatai frissítésre kerültek és a szűrőn keresztül újra fel kell azokat használni. Kattintson erre az ikonra, ha a szűrőt újra akarja alkalmazni erre a tábla oszlopra."  },
    { TEXT_FDATITLE_CLEAR_FILTERS,              "Összes szűrő kiürítése"  },
    { TEXT_FDATEXT_CLEAR_FILTERS,               "Az összes szűrő tartalmának törléséhez kattintson erre az ikonra. Ekkor minden szűrő visszatér a kezdeti \"Szűrő\" állapotba."  },
    { TEXT_FDATITLE_CLEAR_SORTS,                "Összes rendezés törlése"  },
    { TEXT_FDATEXT_CLEAR_SORTS,                 "Kattintson erre az ikonra a táblázat összes oszlopa rendezésének törléséhez."  },
    { TEXT_FDATITLE_EDIT_SORT,                  "Rendezés módosítása"  },
    { TEXT_FDATEXT_EDIT_SORT,                   "Kattintson erre az ikonra a táblázat oszlopai rendezési feltételének szerkesztéséhez."  },
    { TEXT_FDATITLE_COLLAPSE_TABLE,             "Táblázat összehúzása"  },
    { TEXT_FDATEXT_COLLAPSE_TABLE,              "A táblázat tartalmának elrejtéséhez kattintson az ikonra. A táblázat oszlop fejlécek, valamint a rendezési és szűrési információkat megjelenítő táblázat sorok, láthatóak maradnak."  },
    { TEXT_FDATITLE_EXPAND_TABLE,               "Táblázat kibontása"  },
    { TEXT_FDATEXT_EXPAND_TABLE,                "Kattintson erre az ikonra a táblázat tartalmának megjelenítéséhez."  },
    { TEXT_FDATITLE_SHOW_ACTION_BAR,            "Belső műveletsor engedélyezése"  },
    { TEXT_FDATEXT_SHOW_ACTION_BAR,             "Kattintson erre az ikonra a belső műveletsor engedélyezéséhez a táblázatban."  },
    { TEXT_FDATITLE_HIDE_ACTION_BAR,            "Tevékenységsáv letiltása"  },    
    { TEXT_FDATEXT_HIDE_ACTION_BAR,             "Az ikonra kattintva letilthatja a tevékenységsávot a táblázatban."  },
    { TEXT_FDATITLE_CLOSE_ACTION_BAR,           "Tevékenységsáv bezárása"  },
    { TEXT_FDATEXT_CLOSE_ACTION_BAR,            "Az ikonra kattintva bezárhatja a tevékenységsávot a táblázatban."  },
    { TEXT_FDATITLE_ASCENDING_SORT,             "Növekvő sorrendben rendezett oszlop"  },
    { TEXT_FDATEXT_ASCENDING_SORT,              "Az ikon jelzi, hogy az oszlop tartalma növekvő sorrendben rendezett. Csökkenő rendezéshez, kattintson erre az ikonra."  },
    { TEXT_FDATITLE_DESCENDING_SORT,            "Csökkenő sorrendben rendezett oszlop"  },
    { TEXT_FDATEXT_DESCENDING_SORT,             "Az ikon jelzi, hogy az oszlop tartalma csökkenő sorrendben rendezett. Ha növekvő sorrendben kíván rendezni, akkor kattintson az ikonra."  },
    { TEXT_FDATITLE_NOT_SORTED,                 "Oszlop nincs rendezve"  },
    { TEXT_FDATEXT_NOT_SORTED,                  "Az ikon jelzi, hogy az oszlop tartalma nem rendezett. Ha növekvő sorrendben kíván rendezni, akkor kattintson az ikonra."  },
    { TEXT_FDATITLE_CONFIGURE_COLUMNS,          "Oszlopok konfigurálása"  },
    { TEXT_FDATEXT_CONFIGURE_COLUMNS,           "Kattintson erre az ikonra a táblázat oszlopok konfigurálásához."  },
    
    // alt tag strings
    { ALT_TAG_IMAGE_PREVIOUS,                   "Előző oldal" },
    { ALT_TAG_IMAGE_NEXT,                       "Következő oldal" },
    { ALT_TAG_IMAGE_RADIO_ON,                   "Kiválasztva" },
    { ALT_TAG_IMAGE_RADIO_OFF,                  "Nincs kiválasztva" },
    { ALT_TAG_IMAGE_SELECT_ON,                  "Kiválasztva" },
    { ALT_TAG_IMAGE_SELECT_OFF,                 "Nincs kiválasztva" },
    { ALT_TAG_IMAGE_BOOLEAN_FALSE,              "Hamis" },
    { ALT_TAG_IMAGE_BOOLEAN_TRUE,               "Igaz" },
    { ALT_TAG_IMAGE_SELECT_ALL,                 "Mindent kiválaszt" },
    { ALT_TAG_IMAGE_DESELECT_ALL,               "Kiválasztások megszüntetése" },
    { ALT_TAG_IMAGE_SHOW_FILTER_ROW,            "Szűrősor megjelenítése" },
    { ALT_TAG_IMAGE_HIDE_FILTER_ROW,            "Szűrősor elrejtése" },
    { ALT_TAG_IMAGE_APPLY_FILTER,               "Inaktív szűrő" },
    { ALT_TAG_IMAGE_UNAPPLY_FILTER,             "Aktív szűrő" },
    { ALT_TAG_IMAGE_RECYCLE_FILTER,             "Újrafelhasználandó szűrő" },
    { ALT_TAG_IMAGE_CLEAR_FILTERS,              "Összes szűrő kiürítése" },
    { ALT_TAG_IMAGE_CLEAR_SORTS,                "Összes rendezés törlése" },
    { ALT_TAG_IMAGE_EDIT_SORT,                  "Rendezés módosítása" }, 
    { ALT_TAG_IMAGE_SORT_ASCENDING,             "Növekvő rendezés - Kattintson a Csökkenő rendezéshez" }, 
    { ALT_TAG_IMAGE_SORT_DESCENDING,            "Csökkenő rendezési sorrend -  Kattintson ide a növekvő rendezési sorrendhez" }, 
    { ALT_TAG_IMAGE_NOT_SORTED,                 "Nem rendezett - Kattintson ide a növekvő rendezési sorrendhez" }, 
    { ALT_TAG_IMAGE_COLLAPSE_TABLE,             "Táblázat összehúzása" },
    { ALT_TAG_IMAGE_EXPAND_TABLE,               "Táblázat kibontása" },   
    { ALT_TAG_IMAGE_SHOW_ACTIONBAR,             "Belső műveletsor engedélyezése" },
    { ALT_TAG_IMAGE_HIDE_ACTIONBAR,             "Tevékenységsáv letiltása" },
    { ALT_TAG_IMAGE_CLOSE_ACTIONBAR,            "Tevékenységsáv bezárása" },
    { ALT_TAG_IMAGE_CONFIGURE_COLUMNS,          "Oszlopok konfigurálása" },
    { ALT_TAG_IMAGE_EXPORT_DATA,                "Adatok exportálása" },
    { ALT_TAG_IMAGE_ERROR,                      "Adatgyűjtési hiba" },
   
    { "", ""} };

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy, so every instance of this bundle reads the
        // same rows. ListResourceBundle calls this method the first time it needs a key and caches
        // the map it builds. The method is public here, widening the protected access of the
        // inherited method, so code outside the package can read the table as well.
        return contents_;
    }
}
