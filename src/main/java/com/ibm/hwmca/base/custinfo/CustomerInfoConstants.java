package com.ibm.hwmca.base.custinfo;

/**
 * <p>
 * This interface is a repository for the constants used in the Customer Info Editor.
 * </p>
 */
public interface CustomerInfoConstants {
    
    /** The resource bundle identifier for panel message resources */
    public static final String RES_MSGS = "com.ibm.hwmca.base.custinfo.res.CustomerInfoMsgs"; //$NON-NLS-1$

    /** Panel Identifier for the CustomerInfoPanel */
    public static final String PANEL_CUSTOMER_INFO = "CustomerInfoPanel"; //$NON-NLS-1$
    /** Panel Identifier for the AdministratorPanel */
    public static final String PANEL_ADMINISTRATOR = "AdministratorPanel"; //$NON-NLS-1$
    /** Panel Identifier for the SystemPanel */
    public static final String PANEL_SYSTEM = "SystemPanel"; //$NON-NLS-1$
    /** Panel Identifier for the AccountPanel */
    public static final String PANEL_ACCOUNT = "AccountPanel"; //$NON-NLS-1$

    /** UI element Identifier for the "OK" button on a panel */
    public static final String BUTTON_OK = "OkButton"; //$NON-NLS-1$
    /** UI element Identifier for the "Cancel" button on a panel */
    public static final String BUTTON_CANCEL = "CancelButton"; //$NON-NLS-1$
    /** UI element Identifier for the "Help" button on a panel */
    public static final String BUTTON_HELP = "HelpButton"; //$NON-NLS-1$

    /** UI element Identifier for the "Use Admin Address" checkbox */
    public static final String CHECKBOX_USE_ADMIN_ADDRESS = "UseAdminAddessCheckbox"; //$NON-NLS-1$

    /** UI element Identifier for the "Country or Region" combobox */
    public static final String COMBOBOX_COUNTRY_REGION = "CountryRegion"; //$NON-NLS-1$
    /** UI element Identifier for the "State or Province" combobox */
    public static final String COMBOBOX_STATE_PROVINCE = "StateProvince"; //$NON-NLS-1$

    /** UI element Identifier for the "Company Name" edit textbox */
    public static final String EDITBOX_COMPANY_NAME = "CompanyName"; //$NON-NLS-1$
    /** UI element Identifier for the "Administrator Name" edit textbox */
    public static final String EDITBOX_ADMIN_NAME = "AdminName"; //$NON-NLS-1$
    /** UI element Identifier for the "Email Address" edit textbox */
    public static final String EDITBOX_EMAIL_ADDRESS = "EmailAddress"; //$NON-NLS-1$
    /** UI element Identifier for the "Phone Number" edit textbox */
    public static final String EDITBOX_PHONE_NUMBER = "PhoneNumber"; //$NON-NLS-1$
    /** UI element Identifier for the "Alternate Phone Number" edit textbox */
    public static final String EDITBOX_ALT_PHONE_NUMBER = "AlternatePhoneNumber"; //$NON-NLS-1$
    /** UI element Identifier for the "Fax Number" edit textbox */
    public static final String EDITBOX_FAX_NUMBER = "FaxNumber"; //$NON-NLS-1$
    /** UI element Identifier for the "Alternate Fax Number" edit textbox */
    public static final String EDITBOX_ALT_FAX_NUMBER = "AlternateFaxNumber"; //$NON-NLS-1$
    /** UI element Identifier for the "System Phone" edit textbox */
    public static final String EDITBOX_PHONE = "SystemPhoneNumber"; //$NON-NLS-1$
    /** UI element Identifier for the "Street Address" edit textbox */
    public static final String EDITBOX_STREET_ADDRESS = "StreetAddress";  //$NON-NLS-1$
    /** UI element Identifier for the "Street Address2" edit textbox */
    public static final String EDITBOX_STREET_ADDRESS2 = "StreetAddress2"; //$NON-NLS-1$
    /** UI element Identifier for the "City Locality" edit textbox */
    public static final String EDITBOX_CITY_LOCALITY = "CityLocality"; //$NON-NLS-1$
    /** UI element Identifier for the "Postal Code" edit textbox */
    public static final String EDITBOX_POSTAL_CODE = "PostalCode"; //$NON-NLS-1$
    /** UI element Identifier for the "Modem Number" edit textbox */
    public static final String EDITBOX_MODEM_NUMBER = "ModemNumber"; //$NON-NLS-1$
    /** UI element Identifier for the "Customer Number" edit textbox */
    public static final String EDITBOX_CUSTOMER_NUMBER = "CustomerNumber"; //$NON-NLS-1$
    /** UI element Identifier for the "Enterprise Number" edit textbox */
    public static final String EDITBOX_ENTERPRISE_NUMBER = "EnterpriseNumber"; //$NON-NLS-1$
    /** UI element Identifier for the "Sales Branch Office" edit textbox */
    public static final String EDITBOX_SALES_BRANCH = "SalesBranchOffice"; //$NON-NLS-1$ 
    /** UI element Identifier for the "Service Branch Office" edit textbox */
    public static final String EDITBOX_SERVICE_BRANCH = "ServiceBranchOffice"; //$NON-NLS-1$
    /** UI element Identifier for the "Area" edit textbox */
    public static final String EDITBOX_AREA = "Area"; //$NON-NLS-1$

    /** UI element Identifier for the main tabpane. */
    public static final String TABPANE_INFORMATION = "InformationTPane"; //$NON-NLS-1$

    /** Bean Identifier for the CustomerInfoBean */
    public static final String BEAN_CUSTOMER_INFO = "CustomerInfoBean"; //$NON-NLS-1$
    /** Bean Identifier for the AdministratorBean */
    public static final String BEAN_ADMINISTRATOR = "AdministratorBean"; //$NON-NLS-1$
    /** Bean Identifier for the SystemBean */
    public static final String BEAN_SYSTEM = "SystemBean"; //$NON-NLS-1$
    /** Bean Identifier for the AccountBean */
    public static final String BEAN_ACCOUNT = "AccountBean"; //$NON-NLS-1$

    /** Trace Data Key for the source panel */
    public static final String KEY_SOURCE = "Source"; //$NON-NLS-1$
    /** Trace Data Key for the command */
    public static final String KEY_COMMAND = "Command"; //$NON-NLS-1$
    /** Trace Data Key for the bean */
    public static final String KEY_BEAN = "Bean"; //$NON-NLS-1$
    /** Trace Data Key for the country or region code */
    public static final String KEY_CTRYREGION_CODE = "CountyRegionCode"; //$NON-NLS-1$
    /** Trace Data Key for the state or province code */
    public static final String KEY_STATEPROV_CODE = "StateProvinceCode"; //$NON-NLS-1$
    /** Trace Data Key for the customer info data */
    public static final String KEY_CUSTINFO = "CustomerInfo"; //$NON-NLS-1$
    /** Trace Data Key for the countries listing */
    public static final String KEY_COUNTRIES = "Countries"; //$NON-NLS-1$
    /** Trace Data Key for the subdivisions listing */
    public static final String KEY_SUBDIVS = "Subdivisions"; //$NON-NLS-1$
    /** Trace Data Key for the wizard position */
    public static final String KEY_WIZARD_POSITION = "WizardPosition"; //$NON-NLS-1$

    /** Command for updating parent form after controlling beans have updated their data */
    public static final String COMMAND_PARENTAL_UPDATE	= "ParentalUpdate"; //$NON-NLS-1$
    /** Command for committing parent form after controlling beans have committed their data */
    public static final String COMMAND_PARENTAL_COMMIT	= "ParentalCommit"; //$NON-NLS-1$
    /** Command for cancelling parent form after controlling beans have cancelled their data */
    public static final String COMMAND_PARENTAL_CANCEL	= "ParentalCancel"; //$NON-NLS-1$
    /** Command for cancelling/backing out of the wizard panel */
    public static final String COMMAND_CANCEL = "Cancel"; //$NON-NLS-1$
    /** Command for committing the data for a panel */
    public static final String COMMAND_COMMIT = "Commit"; //$NON-NLS-1$
    /** Command for getting updated data for the next/previous panel in the wizard */
    public static final String COMMAND_GET_UPDATE = "GetUpdate"; //$NON-NLS-1$
	
    /** Message Identifier for the name of the customer info data */
    public static final String MSG_DATA_NAME = "DATA_NAME"; //$NON-NLS-1$
    /** Message Identifier for the caption of the customer info data */
    public static final String MSG_DATA_CAPTION = "DATA_CAPTION"; //$NON-NLS-1$
    /** Message Identifier for the "Select One" message in a combobox */
    public static final String MSG_SELECT_ONE = "SELECT_ONE"; //$NON-NLS-1$
    /** Message Identifier for the "SELECT A COUNTRY" message in the "Country or region" field for the administrator settings. */
    public static final String MSG_NO_ADMIN_COUNTRY = "NO_ADMIN_COUNTRY"; //$NON-NLS-1$
    /** Message Identifier for the "SELECT A STATE OR PROVINCE" message in the "State or province" field for the administrator settings. */
    public static final String MSG_NO_ADMIN_SUBDIVISION = "NO_ADMIN_SUBDIVISION"; //$NON-NLS-1$
    /** Message Identifier for the "NO COUNTRY INFORMATION HAS BEEN SPECIFIED" message in the "Country or region" field for the system settings. */
    public static final String MSG_NO_SYSTEM_COUNTRY = "NO_SYSTEM_COUNTRY"; //$NON-NLS-1$
    /** Message Identifier for the "NO STATE OR PROVINCE INFORMATION HAS BEEN SPECIFIED" message in the "State or province" field for the system settings. */
    public static final String MSG_NO_SYSTEM_SUBDIVISION = "NO_SYSTEM_SUBDIVISION"; //$NON-NLS-1$
}
