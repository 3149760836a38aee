package com.ibm.hwmca.base.remsrv;

/**
 * These values are used as panel component ids and map keys when matching at runtime. Changing a
 * string value, not just the constant's name, changes what is matched.
 */
public interface RemoteServiceConstants
{
	/** Name of remote service panel */
	public static final String PANEL_REMOTE_SERVICE           = "RemoteServicePanel";

	/**	Ok button id */
	public static final String BUTTON_OK						= "OkButton";

	/**	Cancel button id */
	public static final String BUTTON_CANCEL					= "CancelButton";

	/**	Help button id */
	public static final String BUTTON_HELP					= "HelpButton";
	
	/** Checkbox Auto service call */
	public static final String CHECKBOX_AUTO_SERVICE_CALL 	= "AutoServiceCallCheckbox";

	/** Checkbox - Remote service */
	public static final String CHECKBOX_REMOTE_SERVICE 		= "RemoteServiceCheckbox";
	
	/** Label Customer Service Number*/
	public static final String LABEL_CUST_SERVICE_NUMBER 		= "CustServiceNumberLabel";
	
	/** Editbox Customer Service Number*/
	public static final String EDITBOX_CUST_SERVICE_NUMBER 	= "CustServiceNumberEditbox";
	
	/** Settings group */
	public static final String GROUP_SETTINGS 				= "SettingsGroup";
	
	/** JavaBeans Bean name */		
	public static final String BEAN_REMOTE_SERVICE          	= "RemoteServiceBean";
	
	/** Transfer Map Key */
	public static final String KEY_SOURCE                   	= "Source";
	
	/** Key Command */
	public static final String KEY_COMMAND					= "Command";
	
	/** Key Bean */
	public static final String KEY_BEAN					= "Bean";
	
	/** Command cancel */
	public static final String COMMAND_CANCEL               	= "Cancel";	
	
	/** Command commit */
	public static final String COMMAND_COMMIT               	= "Commit";	
	
}
