package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.SystemProfileProperty;
import com.ibm.dpsm.api.ops.SystemProfileManagement;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.client.IdpSysProfClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.rmi.RemoteException;

/**
 * This implementation class defines the ibm.dpsm.api SystemProfileManagement interface
 *  SystemProfileManagement provides methods for managing system profiles on the HMC.
 */

public class SystemProfileManagementImpl implements SystemProfileManagement{

	/**
	 * Passed unchanged to IdpCecClient.getInstance by every method; nothing in this class ever
	 * changes it.
	 */
	private boolean isInternal = true;
		

	/**
	 * Method activateSysProfile activates the system profile with the provided name on the 
	 * 		  				managed system identified by the provided ElementID, returning TRUE if the 
	 *         profile is activated; false otherwise
	 *  
	 * @param cecElementID the managed system element ID instance
	 * @param profileName  the name of the profile to activate
	 * @param stopOnError  a boolean that indicates if the operation is to stop on the first error
	 * @param validateProfile a boolean that indicates if the profile should be validated
	 * @return boolean true if system profile is activated; false otherwise
	 * @throws RemoteException
	 * @throws InvalidIDException
	 * @throws InvalidParameterException the provided ElementID is null
	 * @throws SystemException the ElementID or profile name is invalid or the operation failed
	 */
	public boolean activateSysProfile(ElementID cecElementID,
			String profileName, boolean stopOnError, boolean validateProfile)
			throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {

		// A false return can only come from activateSysProf itself, since every other failure
		// throws.
		boolean result = false;
		HMCLogger.log("--> SystemProfileManagementImpl.activateSysProfile()");
	
		// This check sits outside the try, so a null ElementID reaches the caller as
		// InvalidParameterException. Every check inside the try is caught by the generic handler
		// and reaches the caller as SystemException instead.
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}

		// The null-ElementID test inside this block can no longer be true, because the earlier
		// check has already thrown. Only a null system ID or a null profile name fails here, and
		// either one surfaces as SystemException.
		try {	
			// check for invalid parameters
			if (cecElementID == null || cecElementID.getSystemID() == null) {
				throw new InvalidIDException("null cecElementID");
			}
			
			if (profileName == null) {
				throw new InvalidParameterException("null profileName");
			}
			
            // Get the CEC client instance
            IdpCecClient cec_client = IdpCecClient.getInstance(cecElementID.getSystemID(), isInternal);
            if (cec_client == null) {
            	// A missing CEC client is raised as PIHscClientException so that it goes through
            	// the first handler and keeps its message id.
            	throw new PIHscClientException("198A", "CECBundle", "198A",null, null);
            }
            
            // Get the system profile client instance
            IdpSysProfClient sp_client = IdpSysProfClient.getInstance(profileName, cec_client);
            if (sp_client == null) {
            	throw new PIHscClientException("8010", "HSCCommonBundle", "8010");
            }
            
            // Activate the system profile
            result = sp_client.activateSysProf(stopOnError, validateProfile);

		} catch (PIHscClientException e) {
			e.printStackTrace();
			// This handler must stay ahead of the generic Exception handler. If it did not, client
			// failures would lose their message id when wrapped.
			throw new SystemException(e.getLocalizedMessage(), e.getMsgId(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 
		// The exit trace is written only on success, because every failure path throws before
		// reaching it.
		HMCLogger.log("<-- SystemProfileManagementImpl.activateSysProfile()");
		return result;
	}

	/**
	 * Method changeSysProfile changes the specified system profile that is associated with the provided  
	 *		  				ElementID and system profile name, using the provided properties and values.
	 *  
	 * @param cecElementID the managed system element ID instance
	 * @param profileName  the name of the profile to change
	 *  @param sysProfProperties the new properties and values for the system profile
	 * @throws RemoteException
	 * @throws InvalidIDException
	 * @throws InvalidParameterException the provided ElementID is null
	 * @throws SystemException the ElementID or profile name is invalid or the operation failed
	 */
	public void changeSysProfile(ElementID cecElementID, String profileName,
			PropertySet<SystemProfileProperty> sysProfProperties)
			throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {

		HMCLogger.log("--> SystemProfileManagementImpl.changeSysProfile()");

		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
				
		try {	
			// check for invalid parameters
			if (cecElementID == null || cecElementID.getSystemID() == null) {
				throw new InvalidIDException("null cecElementID");
			}
			
			if (profileName == null) {
				throw new InvalidParameterException("null profileName");
			}
		
            // Get the CEC client instance
            IdpCecClient cec_client = IdpCecClient.getInstance(cecElementID.getSystemID(), isInternal);
            if (cec_client == null) {
            	throw new PIHscClientException("198A", "CECBundle", "198A",null, null);
            }
            
            // Get the system profile client instance
            IdpSysProfClient sp_client = IdpSysProfClient.getInstance(profileName, cec_client);
            if (sp_client == null) {
            	throw new PIHscClientException("8010", "HSCCommonBundle", "8010");
            }
            
            // Convert the PropertySet into a PISysProfDataBean and set properties 
            String keys[] = sysProfProperties.keys();
            // finalKeys is matched to keys by position. The loop below pairs keys[i] with
            // finalKeys[i], so the conversion must keep both the order and the length.
            String finalKeys[] = ConverterDriver.makeBeanKeysFromEnumKeys(SystemProfileProperty.class, PISysProfDataBean.class, keys);  		
            // The bean is read using only the requested keys, and the loop then overwrites those
            // same properties with the caller's values.
            PISysProfDataBean bean = sp_client.getSysProfDataBean(finalKeys);
            
            for (int i=0; i<keys.length; i++) {
            	// valueOf throws IllegalArgumentException for a key that is not a
            	// SystemProfileProperty constant name. Because changeSysProf comes after the loop,
            	// a bad key means nothing is sent to the profile.
            	Object obj = sysProfProperties.get(SystemProfileProperty.valueOf(keys[i]));
    			bean.setProperty(finalKeys[i], obj);
    		}
            
            // Now make the change to the system profile 
            sp_client.changeSysProf(bean);

		} catch (PIHscClientException e) {
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(), e.getMsgId(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 	
		HMCLogger.log("<-- SystemProfileManagementImpl.changeSysProfile()");
	}

	/**
	 * Method deleteSysProfile deletes the specified system profile that is associated with the  
	 *		  				provided ElementID and system profile name.
	 *  
	 * @param cecElementID the managed system element ID instance
	 * @param profileName  the name of the profile to delete
	 * @throws RemoteException
	 * @throws InvalidIDException
	 * @throws InvalidParameterException the provided ElementID is null
	 * @throws SystemException the ElementID or profile name is invalid or the operation failed
	 */
	public void deleteSysProfile(ElementID cecElementID, String profileName)
			throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {

		HMCLogger.log("--> SystemProfileManagementImpl.deleteSysProfile()");
	
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
			
		try {	
			// check for invalid parameters
			if (cecElementID == null || cecElementID.getSystemID() == null) {
				throw new InvalidIDException("null cecElementID");
			}
			
			if (profileName == null) {
				throw new InvalidParameterException("null profileName");
			}
			
            // Get the CEC client instance
            IdpCecClient cec_client = IdpCecClient.getInstance(cecElementID.getSystemID(), isInternal);
            if (cec_client == null) {
            	throw new PIHscClientException("198A", "CECBundle", "198A",null, null);
            }
            
            // Get the system profile client instance
            IdpSysProfClient sp_client = IdpSysProfClient.getInstance(profileName, cec_client);
            if (sp_client == null) {
            	throw new PIHscClientException("8010", "HSCCommonBundle", "8010");
            }
            
            // Delete the system profile 
            sp_client.deleteSysProf();

		} catch (PIHscClientException e) {
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(), e.getMsgId(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 
		HMCLogger.log("<-- SystemProfileManagementImpl.deleteSysProfile()");
	}

	/**
	 * Method getSysProfileProperties returns the requested system profile properties for the system profile
	 *		  				associated with the provided managed system elemID and system profile name.
	 *  
	 * @param cecElementID the managed system element ID instance
	 * @param profileName  the name of the profile to get properties for
	 * @param keys the property keys for the list of properties to return.
	 * @return the requested properties of the profile
	 * @throws RemoteException
	 * @throws InvalidParameterException the provided ElementID is null
	 * @throws SystemException the ElementID or profile name is invalid or the operation failed
	 */
	public PropertySet<SystemProfileProperty> getSysProfileProperties(
			ElementID cecElementID, String profileName, String[] keys)
			throws RemoteException, InvalidParameterException, SystemException {
	
		PropertySet<SystemProfileProperty> properties = null;
		HMCLogger.log("--> SystemProfileManagementImpl.getSysProfileProperties()");

		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
	
		try {	
			// check for invalid parameters
			if (cecElementID == null || cecElementID.getSystemID() == null) {
				// This method does not declare InvalidIDException. It is still safe to throw here
				// because the generic handler rewraps it as SystemException.
				throw new InvalidIDException("null cecElementID");
			}
			
			if (profileName == null) {
				throw new InvalidParameterException("null profileName");
			}
			
            // Get the CEC client instance
            IdpCecClient cec_client = IdpCecClient.getInstance(cecElementID.getSystemID(), isInternal);
            if (cec_client == null) {
            	throw new PIHscClientException("198A", "CECBundle", "198A",null, null);
            }
            
            // Get the system profile client instance
            IdpSysProfClient sp_client = IdpSysProfClient.getInstance(profileName, cec_client);
            if (sp_client == null) {
            	throw new PIHscClientException("8010", "HSCCommonBundle", "8010");
            }
            
            // Convert Enum to bean props and get data bean
            String finalKeys[] = ConverterDriver.makeBeanKeysFromEnumKeys(SystemProfileProperty.class, PISysProfDataBean.class, keys);
            PISysProfDataBean bean = sp_client.getSysProfDataBean(finalKeys);
            
            // Convert bean data to property set
            properties = ConverterDriver.makePropertySet(SystemProfileProperty.class, keys, bean);
		} catch (PIHscClientException e) {
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(), e.getMsgId(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		}	
		HMCLogger.log("<-- SystemProfileManagementImpl.getSysProfileProperties()");
		return properties;
	}

	
	/**
	 * Method getSysProfileValidationMsg returns the validation errors message for the specified
	 *		  				system profile.
	 *  
	 * @param cecElementID the managed system element ID instance
	 * @param profileName  the name of the profile to get validation messages for
	 * @return the message containing 0 or more errors for the profile 
	 * @throws RemoteException
	 * @throws InvalidParameterException the provided ElementID is null
	 * @throws SystemException the ElementID or profile name is invalid or the operation failed
	 */
	public String getSysProfileValidationMsg(ElementID cecElementID,
			String profileName) throws RemoteException,
			InvalidParameterException, SystemException {

		String msg = null;
		HMCLogger.log("--> SystemProfileManagementImpl.getSysProfileValidationMsg()");

		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
				
		try {	
			
			// check for invalid parameters
			if (cecElementID == null || cecElementID.getSystemID() == null) {
				throw new InvalidIDException("null cecElementID");
			}
			
			if (profileName == null) {
				throw new InvalidParameterException("null profileName");
			}
			
            // Get the CEC client instance
            IdpCecClient cec_client = IdpCecClient.getInstance(cecElementID.getSystemID(), isInternal);
            if (cec_client == null) {
            	throw new PIHscClientException("198A", "CECBundle", "198A",null, null);
            }
            
            // Get the system profile client instance
            IdpSysProfClient sp_client = IdpSysProfClient.getInstance(profileName, cec_client);
            if (sp_client == null) {
            	throw new PIHscClientException("8010", "HSCCommonBundle", "8010");
            }
        
            // Get validation msg 
            msg = sp_client.getValidationMsg();
	
		} catch (PIHscClientException e) {
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(), e.getMsgId(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 
		HMCLogger.log("<-- SystemProfileManagementImpl.getSysProfileValidationMsg()");
		return msg;
	}

	/**
	 * Method validateSysProfile validates the specified system profile for the specified elemID, 
	 *		  				returning TRUE if valid, FALSE otherwise.
	 *  
	 * @param cecElementID the managed system element ID instance
	 * @param profileName  the name of the profile to validate
	 * @return boolean true if system profile is valid; false otherwise
	 * @throws RemoteException
	 * @throws InvalidIDException
	 * @throws InvalidParameterException the provided ElementID is null
	 * @throws SystemException the ElementID or profile name is invalid or the operation failed
	 */
	public boolean validateSysProfile(ElementID cecElementID, String profileName)
			throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {

		boolean result = false;
		HMCLogger.log("--> SystemProfileManagementImpl.validateSysProfile()");

		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		
		try {	
			// check for invalid parameters
			if (cecElementID == null || cecElementID.getSystemID() == null) {
				throw new InvalidIDException("null cecElementID");
			}
			
			if (profileName == null) {
				throw new InvalidParameterException("null profileName");
			}
			
            // Get the CEC client instance
            IdpCecClient cec_client = IdpCecClient.getInstance(cecElementID.getSystemID(), isInternal);
            if (cec_client == null) {
            	throw new PIHscClientException("198A", "CECBundle", "198A",null, null);
            }
            
            // Get the system profile client instance
            IdpSysProfClient sp_client = IdpSysProfClient.getInstance(profileName, cec_client);
            if (sp_client == null) {
            	throw new PIHscClientException("8010", "HSCCommonBundle", "8010");
            }
            
            // Validate the system profile
            result = sp_client.validateSysProf();
	
		} catch (PIHscClientException e) {
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(), e.getMsgId(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 
		HMCLogger.log("<-- SystemProfileManagementImpl.validateSysProfile()");
		return result;
	}

}
