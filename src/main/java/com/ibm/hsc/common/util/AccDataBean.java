package com.ibm.hsc.common.util;

import com.ibm.hsc.client.PIDataBean;

import java.util.Hashtable;

public class AccDataBean extends PIDataBean
{
	//		Target resource constants for this data bean
	public static final int TARGET_TASKROLE = 1;
	public static final int TARGET_RSRCROLE = 2;
	public static final int TARGET_RESOURCE = 3;
	public static final int TARGET_USERDATA = 4;
	public static final int TARGET_ROLEBEAN = 5;
	public static final int TARGET_LDAPCONFIG = 6;
	
	//		Filter keywords
	public static final String FILTER_NAMES = "names";
	public static final String FILTER_RSRCROLES = "resourceroles";
	public static final String FILTER_TASKROLES = "taskroles";
	public static final String FILTER_RESOURCES = "resources";
	public static final String FILTER_RESOURCE_TYPE = "resource_type";
	public static final String FILTER_PSWD_ENCRYPTIONS = "password_encryptions";


	// Special keywords
	public static final String RSRCROLE_TYPE = "resourcerole";
	public static final String TASKROLE_TYPE = "taskrole";
	public static final String RESOURCE_TYPE = "resource";
	public static final String RESOURCES_TYPE = "resources";
	public static final String AUTHENTICATION_TYPE = "authentication_type";
	public static final String MANAGED_TYPE = "management_type";
	public static final String RUSERNAME_TYPE = "remote_user_name";
	public static final String PSWD_ENCRYPT_TYPE = "password_encryption";

	//		Field data keywords
	public static final String NAME_PROP ="name";
	public static final String PARENT_PROP = "parent";
	public static final String TASKROLE_PROP = "taskrole";
	public static final String RSRCROLE_PROP = "resourcerole";
	public static final String RESOURCE_PROP = "resources";
	public static final String DESCRIPTION_PROP = "description";

	public static final String PWAGE_PROP = "pwage";
	public static final String AUTHENTICATION_PROP = "authentication_type";
	public static final String MANAGED_PROP = "management_type";
	public static final String RUSERNAME_PROP = "remote_user_name";
	public static final String PSWD_ENCRYPT_PROP = "password_encryption";
	   

	//		Output data keywords
	public static final String OUTPUT_RES_PROP = "resources";

	//		Output format
	public static final int FLAG_LONG = 1;

	//		Special chars
	private static final String DELIM = ":";
	private static final String DELIM_SYS = "|";

	// Constant used to initialize the underlying Hashtable
	public static final String[] ALL_PROPS = {
			               NAME_PROP,
			               PARENT_PROP,
			               TASKROLE_PROP,
			               RSRCROLE_PROP,
			               RESOURCE_PROP,
						   DESCRIPTION_PROP
			};

	// Variables
	private String[] m_instances = null;
	private Hashtable m_users = null;
	private Hashtable m_rBean = null;
	private Hashtable m_ldap = null;
	private int m_type = 0;
	private int m_flags = 0;

	//constants for user data
    public static final String TASK_ROLE = "taskRole";
    public static final String RSRC_ROLE = "rsrcRole";
	public static final String GID_NUMBER = "gidNumber";
	public static final String USER_ID = "uid";
	public static final String UID_NUMBER = "uidNumber";
	public static final String HOME_DIR = "homeDirectory";
	public static final String DESCRIPTION = "description";

	// constants for command responses
	public static final String MSG = "Messages";
	public static final String RC = "Rc";
	public static final String HMC_VERSION = "HMC_VERSION";
	public static final String LDAP_ENABLED = "ldap";

	//constants for LDAP configuration
	public static final String IS_CONFIG = "configured";
	public static final String PRIMARY = "primary";
	public static final String BACKUP = "backup";
	public static final String BASEDN = "basedn";
	public static final String TIMELIMIT = "timelimit";
	public static final String BINDTIMELIMIT = "bindtimelimit";
	public static final String REFERRALS = "referrals";
	public static final String TLSCHECKPEER = "tls_checkpeer";
	public static final String LOGINATTRIBUTE = "loginattribute";
	public static final String SSL = "ssl";
	
	/**
	* Construct an access control DataBean with a filled in hashtable.
	*/
	public AccDataBean ()
	{
		super(ALL_PROPS);
	}

	public String[] getAllKeys()
	{
		return ALL_PROPS;
	}

	/**
	* Sets the instance IDs for the resource.
	* @param inst The array of instance IDs that identify the resource to
	*			  which this data bean object applies.
	*/
	public void setInstances(String[] inst)
	{
		m_instances = inst;
		m_type = TARGET_RESOURCE;
	}

	/**
	* Sets the flags associated with this data bean.
	* @param val The flag value.
	*/
	public void setFlags(int val)
	{
		m_flags = val;
	}

	/**
	* Sets the user data table.
	* @param usertable The table of users
	*/
	public void setUserDataTable(Hashtable usertable)
	{
		m_users = usertable;
		m_type = TARGET_USERDATA;
	}

	/**
	 * Sets the object for TARGET_ROLEBEAN type
	 * @param roleTbl
	 */
	public void setRoleBean(Hashtable roleTbl)
	{
		m_rBean = roleTbl;
		m_type = TARGET_ROLEBEAN;
	}
	// Convert an array of strings to a CSV string
	private String packStrArrayData(String[] arr)
	{
		CSVRecord cvsRec = new CSVRecord(true);
		if (arr != null && arr.length > 0)
		{
			for (int i=0; i<arr.length; i++)
			{
				if (arr[i] != null) cvsRec.add(arr[i]);
			}
		}
		else
		{
			cvsRec.add("");
		}
		return cvsRec.toString();
	}
	
	/**
	 * Sets the object for LdapConfig type
	 * @param ldap
	 */
	public void setLdapConfig(Hashtable ldap)
	{
		m_ldap = ldap;
		m_type = TARGET_LDAPCONFIG;
	}
	
	private String toStringLdap(String[] formatKeys, boolean includeKeys, String delimiter)
	{
		//TODO:Add this method...
		return "";            
	}
	
	/**
	* Returns an empty string; property formatting is not implemented.
	*/
	public String toString(String[] formatKeys, boolean includeKeys,String delimiter)
	{
		return ""; 
	}

	/**
	* Converts bean property values to a String.
	* @see #toString(String[], boolean, String)
	*/
	@Override
	public String toString()
	{
		return "[" + toString(ALL_PROPS,true,",") + "]";
	}

}
