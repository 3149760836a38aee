/*
 * Handles Function on Demand operations on a CEC. Each public method rejects a null element ID,
 * gets the IdpCecClient for the element's object ID, calls its FoD object and converts any
 * returned data bean into a PropertySet through ConverterDriver. getType turns a FodType into the
 * integer code that the order-info call takes. Both setFoDKey overloads turn the bean's integer
 * type back into a FodType and add it as FOD_TYPE. Failures in client calls are logged and
 * rethrown as SystemException.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.FodType;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.FodCodeInfoProperty;
import com.ibm.dpsm.api.keys.FodHistoryLogEntryProperty;
import com.ibm.dpsm.api.keys.FodKeyProperty;
import com.ibm.dpsm.api.ops.FunctionOnDemandManagement;
import com.ibm.hmc.idp.client.FodObject;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIFoDCodeInfoDataBean;
import com.ibm.hsc.client.PIFoDHistLogEntryDataBean;
import com.ibm.hsc.client.PIFoDKeyDataBean;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

public class FunctionOnDemandManagementImpl implements FunctionOnDemandManagement {

	/**
	 * Only GetFoDOrderInfoProperties writes this field, and it does so on every call. The other
	 * methods fetch the FoD object fresh each time and never read it.
	 */
	private FodObject fod = null;
	private static final boolean isInternal = true;
	
	public FunctionOnDemandManagementImpl() {

	}

	public PropertySet<FodCodeInfoProperty> GetFoDOrderInfoProperties(ElementID cecElementID, FodType fodTypes) 
			throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		
		System.out.println("--> FunctionOnDemandManagementImpl.GetFoDOrderInfoProperties()");
		if (cecElementID == null) {
			
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<FodCodeInfoProperty> retVal = new PropertySet<FodCodeInfoProperty>();
		PIFoDCodeInfoDataBean bean = null;
		// getType never throws. An unrecognised or null type becomes 0 and is still sent to the
		// client; for example, FOD_APV_STANDARD becomes 11.
		int type = getType(fodTypes);
		
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			fod = cec_Client.getFodObject();
			bean = fod.GetFoDOrderInfo(type);  
			// The converter's set replaces the empty set created above. That empty set is returned
			// only if nothing here throws, and nothing here can leave it unreplaced.
			retVal = ConverterDriver.makePropertySet(FodCodeInfoProperty.class, bean);
					
		} catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		System.out.println("<-- FunctionOnDemandManagementImpl.GetFoDOrderInfoProperties()");
		return retVal;
	}

	/**
	 * The unchecked suppression covers creating the raw PropertySet array, because Java cannot
	 * create an array of a generic type.
	 */
	@SuppressWarnings("unchecked")
	public PropertySet<FodHistoryLogEntryProperty>[] getFoDHistoryLog(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException { 		System.out.println("--> FunctionOnDemandManagementImpl.getFoDHistoryLog()");
	if (cecElementID == null) 
	{ 
		throw new InvalidParameterException("Element ID cannot be null"); 
	}
	PropertySet<FodHistoryLogEntryProperty>[] retVal = null;
	IdpCecClient cec_Client = null;
	try 
	{ 
		cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal); 
		Vector<PIFoDHistLogEntryDataBean> ret =  cec_Client.getFodObject().getFoDHistoryLog(); 
		// One slot per history entry, filled in the vector's iteration order. An empty history
		// gives a zero-length array, not null.
		retVal = new PropertySet[ret.size()];
		Iterator<PIFoDHistLogEntryDataBean> itr = ret.iterator();
		int i = 0;
	    while(itr.hasNext()) 
	    { 
	    	// The new set is replaced at once by the converter's result. Only that result is kept.
	    	retVal[i] = new PropertySet<FodHistoryLogEntryProperty>();
	    	retVal[i] = ConverterDriver.makePropertySet(FodHistoryLogEntryProperty.class,itr.next());
	    	i++;
	    }
	} 
	catch (Exception e) {
		HMCLogger.log(e); 
		throw new SystemException(e.getMessage(), e);
	} 
		System.out.println("<-- FunctionOnDemandManagementImpl.getFoDHistoryLog()"); 
	return retVal;
	
	}
	
	/**
	 * Sends the key, converts the returned bean, then reverses getType's codes: 3 is advanced
	 * power, Integer.MIN_VALUE is WWPN renewal, 4 is enterprise enablement, 11 is APV standard and
	 * 32779 is APV enterprise.
	 */
	public PropertySet<FodKeyProperty> setFoDKey(ElementID cecElementID, String key) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		System.out.println("--> FunctionOnDemandManagementImpl.setFoDKey()");
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<FodKeyProperty> retVal = new PropertySet<FodKeyProperty>();
		PIFoDKeyDataBean bean = null;
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			bean = cec_Client.getFodObject().setFoDKey(key);  
			retVal = ConverterDriver.makePropertySet(FodKeyProperty.class, bean);
			// A failure while reading or adding the type is only printed. The converted set is
			// still returned, without FOD_TYPE if the add did not happen.
			try
			{
				int i = bean.getFoDType();
				FodType type = null;
				if(i == 3)
					type = FodType.FOD_RESOURCE_ADVANCED_POWER;
				else if(i == Integer.MIN_VALUE)
					type = FodType.FOD_WWPN_RENEWAL;
				else if(i == 4)
					type = FodType.FOD_ENTERPRISE_ENABLEMENT;
				else if(i == 11)
					type = FodType.FOD_APV_STANDARD;
				else if(i == 32779)
					type = FodType.FOD_APV_ENTERPRISE;
				else
				{
					// An unknown code such as 5 leaves type null, and that null is still added as
					// FOD_TYPE below.
					System.out.println("Invalid FoDType from IDP!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				}
				retVal.add(FodKeyProperty.FOD_TYPE, type);
				
			}catch(Exception e){
				e.printStackTrace();
			}
		} catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		System.out.println("<-- FunctionOnDemandManagementImpl.setFoDKey()");
		return retVal;
	}

	/**
	 * Same as the single-key overload, except the confirmation parameter and ID are passed to the
	 * client along with the key. The type mapping and error handling are identical.
	 */
	public PropertySet<FodKeyProperty> setFoDKey(ElementID cecElementID,int confirmationParm, int confirmationId, String fodKey) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		System.out.println("--> FunctionOnDemandManagementImpl.setFoDKey(int,int,key)");
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<FodKeyProperty> retVal = new PropertySet<FodKeyProperty>();
		PIFoDKeyDataBean bean = null;
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			bean = cec_Client.getFodObject().setFoDKey(confirmationParm,confirmationId,fodKey);  
			retVal = ConverterDriver.makePropertySet(FodKeyProperty.class, bean);
			try{
				int i = bean.getFoDType();
				FodType type = null;
				if(i == 3)
					type = FodType.FOD_RESOURCE_ADVANCED_POWER;
				else if(i == Integer.MIN_VALUE)
					type = FodType.FOD_WWPN_RENEWAL;
				else if(i == 4)
					type = FodType.FOD_ENTERPRISE_ENABLEMENT;
				else if(i == 11)
					type = FodType.FOD_APV_STANDARD;
				else if(i == 32779)
					type = FodType.FOD_APV_ENTERPRISE;
				else{
					System.out.println("Invalid FoDType from IDP!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				}
				retVal.add(FodKeyProperty.FOD_TYPE, type);
				
			}catch(Exception e){
				e.printStackTrace();
			}
		} catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		System.out.println("<-- FunctionOnDemandManagementImpl.setFoDKey(int,int,key)");
		return retVal;
	}

	/**
	 * setVal is forwarded as is, and the client call returns nothing to convert.
	 */
	public void setFoDRecovery(ElementID cecElementID, int setVal) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		
		System.out.println("-- FunctionOnDemandManagementImpl.setFoDRecovery()");
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			cec_Client.getFodObject().setFoDRecovery(setVal);  
					
		} catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
	}

	/**
	 * The inverse of the mapping in setFoDKey. Anything else, including null, prints a message and
	 * returns 0; for example, FOD_WWPN_RENEWAL gives Integer.MIN_VALUE.
	 */
	private int getType( FodType type )
	{
		int i = 0;
	
		if(type == FodType.FOD_RESOURCE_ADVANCED_POWER)
			i = 3;
		else if(type == FodType.FOD_WWPN_RENEWAL)
			i = Integer.MIN_VALUE;
		else if(type == FodType.FOD_ENTERPRISE_ENABLEMENT)
			i = 4;
		else if(type == FodType.FOD_APV_STANDARD)
			i = 11;
		else if(type == FodType.FOD_APV_ENTERPRISE)
			i = 32779;
		else
		{
			System.out.println("Invalid FoDType!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"); 
		}
					return i;
	}
}
