/*
 * Shared names and codes for the internal code retrieval wizard: resource bundle names, panel
 * names, field identifiers, numeric codes for the retrieval source, and keys for context data. Any
 * class implementing the interface can use them without qualification.
 */
package com.ibm.hwmca.base.updates;

public interface RetrieveInternalCodeConstants {


	
	// AUIMLs for this wizard
	public static final String	AUIML_FILE_NAME = "com.ibm.hwmca.base.updates.res.RetrieveInternalCodeRes";
	/**
	 * A second resource name, used alongside the primary one above.
	 */
	public static final String	SECONDARY_AUIML_FILE_NAME = "com.ibm.hwmca.base.updates.res.ChangeConsoleIntCodeRes";
	
	// panel names
    public static final String RETRIEVE_INTERNAL_CODE_CHGS_PANEL_NAME	= "RetrieveInternalCodeChgsPanel";
	public static final String START_CHANGE_END_CHANGE_PANEL_NAME		= "StartChgEndChgPanel";
	public static final String SELECTED_OBJECTS_PANEL_NAME				= "RequestSelectionInstallPanel";
	public static final String FTP_ACCESS_PANEL_NAME					= "FTPAccessPanel";
	
	// field names
	public static final String IMPORT_UPDATES_FROM_MEDIA     = "RetrieveFromMediaChoice";
	public static final String IMPORT_UPDATES_FROM_FTP       = "RetrieveFromFTPChoice";
	public static final String IMPORT_UPDATES_FROM_SUPPORT   = "RetrieveFromIBMChoice";
	
	public static final String RETRIEVE_TO_HMC_CHECKBOX     = "ChgsToHmcToggle";
	
	public static final String FTP_CLEAR_BUTTON				= "ClearButton";
	
	// some constant values corresponding to the tree selections
	public static final int IMPORT_FROM_IBM_SUPPORT = 3;
	/**
	 * The source codes are 3, 4 and 7, with gaps between them, so they cannot be used as positions
	 * in a list or array.
	 */
	public static final int IMPORT_FROM_FTP = 4;
	public static final int IMPORT_FROM_MEDIA = 7;
	
	//FTP access panel fields
	public static final String FTP_SITE_INPUT = "site";
	public static final String ID_INPUT = "id";
	/**
	 * This is the identifier of the panel field, not a password value.
	 */
	public static final String PASSWORD_INPUT = "password";
	public static final String DIRECTORY_FIELD = "directory";
	
	//data used for context
	public static final String DATA_RESHOW_CONFIRM		= "confirm";
	/**
	 * These strings are keys for context data; the values stored under them are set elsewhere.
	 */
	public static final String DATA_RESTART				= "restart";
	public static final String DATA_TERMINATE			= "terminate";
	
	
}
