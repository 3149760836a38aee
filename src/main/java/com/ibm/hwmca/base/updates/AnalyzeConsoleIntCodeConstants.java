/*
 * Groups constant names for the console internal code screens: two resource bundle paths, panel
 * names, menu item keys, table and button names, per-table column counts, two server type codes,
 * and FTP access panel field names. Every field is an implicit public static final compile-time
 * constant, so classes that use one copy its value when compiled and must be recompiled when it
 * changes.
 */
package com.ibm.hwmca.base.updates;

public interface AnalyzeConsoleIntCodeConstants
{
    /**
     * Fully qualified resource names; the FTP bundle is a separate ChangeConsoleIntCodeRes
     * resource, not the analyze one.
     */
    public static final String AUIML_FILE_NAME = "com.ibm.hwmca.base.updates.res.AnalyzeConsoleIntCodeRes";     //$NON-NLS-1$
    public static final String FTP_AUIML_FILE_NAME = "com.ibm.hwmca.base.updates.res.ChangeConsoleIntCodeRes";   //$NON-NLS-1$
    
    /**
     * Plain string identifiers for the seven panels; each value differs from the others.
     */
    public static final String ANALYZE_INTERNAL_CODE_PANEL_NAME = "AnalyzeConsoleIntCodePanel";            //$NON-NLS-1$
    public static final String INTERNAL_CODE_FIX_TABBED_PANEL_NAME = "InternalCodeFixPanel";                //$NON-NLS-1$
    public static final String DETAILS_PANEL_NAME = "DetailsPanel";                                         //$NON-NLS-1$
    public static final String MODULES_PANEL_NAME = "ModulesPanel";                                         //$NON-NLS-1$
    public static final String BROWSE_DATA_PANEL_NAME = "BrowseDataPanel";                                  //$NON-NLS-1$
    public static final String ACCEPTED_UPDATES_PANEL_NAME = "AcceptedUpdatesPanel";                        //$NON-NLS-1$
    public static final String FTP_ACCESS_PANEL_NAME = "FTPAccessPanel";                                    //$NON-NLS-1$
    
    /**
     * Menu keys use the form Menu.Item, grouped below by the File, Options and View menus.
     */
    public static final String DELETE = "FileMenu.DeleteItem";                                              //$NON-NLS-1$
    public static final String RETRIEVE_MEDIA = "FileMenu.RetrieveFromMediaItem";                           //$NON-NLS-1$
    public static final String RETRIEVE_FTP = "FileMenu.RetrieveFromFTPItem";                               //$NON-NLS-1$

    public static final String ACTIVATE_INTERNAL_CODE_FIX = "OptionsMenu.ActInterCodeFixItem";             //$NON-NLS-1$
    public static final String DEACTIVATE_INTERNAL_CODE_FIX = "OptionsMenu.DeActInterCodeFixItem";          //$NON-NLS-1$
        
    public static final String INTERNAL_CODE_FIX_INFO = "ViewMenu.InterCodeFixInfoItem";                    //$NON-NLS-1$
    public static final String ACCEPTED_INTERNAL_CODE_FIXES = "ViewMenu.AccepInterCodeFixItem";             //$NON-NLS-1$
    
    public static final String INTER_CODE_FIXES_TABLE = "InterCodeFixesTable";                              //$NON-NLS-1$
    public static final String BROWSE_MCF_DATA_BUTTON = "BrowseMCFDataButton";                              //$NON-NLS-1$
    public static final String BROWSE_MCL_DATA_BUTTON = "BrowseMCLDataButton";                              //$NON-NLS-1$
        
    /**
     * Column counts differ per table: seven for the main table, six for the committed variant,
     * five for the modules tab.
     */
    public static final int NUM_COLUMNS = 7;
    public static final int COMMITTED_NUM_COLUMNS = 6;
    public static final int MODULES_TAB_NUM_COLUMNS = 5;
    
    /**
     * Server kinds are distinct int codes, 1 and 3, not a contiguous range; compare against these
     * names rather than literals.
     */
    public static final int HMC_SERVER = 1;
    public static final int SE_SERVER = 3;
    
    // String constants used in the FTPAccessPanel
    public static final String FTP_SITE_INPUT = "site";                                                     //$NON-NLS-1$
    /**
     * Field keys are lower-case names, while the button names below use CamelCase with a Button
     * suffix.
     */
    public static final String ID_INPUT = "id";                                                             //$NON-NLS-1$
    public static final String PASSWORD_INPUT = "password";                                                 //$NON-NLS-1$
    public static final String DIRECTORY_FIELD = "directory";                                               //$NON-NLS-1$    
    public static final String OK_BUTTON = "OkButton";                                                      //$NON-NLS-1$
    public static final String CANCEL_BUTTON = "CancelButton";                                              //$NON-NLS-1$
    /**
     * CANCEL holds the upper-case word itself, separate from the CancelButton component name
     * above.
     */
    public static final String CANCEL = "CANCEL";                                                           //$NON-NLS-1$
    
}
