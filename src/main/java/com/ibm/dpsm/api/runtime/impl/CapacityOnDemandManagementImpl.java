/*
 * Implements the capacity-on-demand (COD) operations for a managed system. Each API call becomes a
 * call on the COD object of an IdpCecClient, and each returned data bean is turned back into a
 * typed PropertySet. Every public method checks the element ID for null before contacting the
 * client, then resolves the client from the element's object ID and the isInternal flag. It then
 * either forwards its arguments or converts a result through ConverterDriver. On the way out, enum
 * arguments such as ResourceType, CodType and CodConfirmation are mapped to integer codes; the two
 * setCodKey overloads map integer codes in the returned key bean back to enums, field by field.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.CodConfirmation;
import com.ibm.dpsm.api.data.CodKeyConstant;
import com.ibm.dpsm.api.data.CodType;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.ResourceType;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.CodActivationIncrementProperty;
import com.ibm.dpsm.api.keys.CodBillingInfoProperty;
import com.ibm.dpsm.api.keys.CodHistoryLogEntryProperty;
import com.ibm.dpsm.api.keys.CodKeyProperty;
import com.ibm.dpsm.api.keys.CodMemInfoProperty;
import com.ibm.dpsm.api.keys.CodOrderInfoProperty;
import com.ibm.dpsm.api.keys.CodProcInfoProperty;
import com.ibm.dpsm.api.keys.CodSharedProcPoolUtilizationProperty;
import com.ibm.dpsm.api.ops.CapacityOnDemandManagement;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.cec.CodActivationIncrementBean;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PICodHistLogEntryDataBean;
import com.ibm.hsc.client.PICodKeyDataBean;
import com.ibm.hsc.client.PICodMemInfoDataBean;
import com.ibm.hsc.client.PICodOrderInfoDataBean;
import com.ibm.hsc.client.PICodProcInfoDataBean;
import com.ibm.hsc.client.PIOnoffCodBillingInfoDataBean;
import com.ibm.hsc.client.PISharedProcPoolUtilizationDataBean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Each public method has the same shape: check the ID for null, resolve the client inside a try,
 * call one COD operation, convert, then return. That null check must stay ahead of the try,
 * because catch(Exception) would otherwise turn InvalidParameterException into SystemException.
 * The class has no instance fields, so calls never share data through this object.
 */
public class CapacityOnDemandManagementImpl implements CapacityOnDemandManagement {

	/**
	 * Passed as the second argument of every IdpCecClient.getInstance call in this class. Because
	 * it is a compile-time constant, changing it changes how every method here obtains its client.
	 */
	private static final boolean isInternal = true;

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#disableTrialResources(com.ibm.dpsm.api.data.ElementID, com.ibm.dpsm.api.data.ResourceType)
	 */
	public void disableTrialResources(ElementID cecElementID, ResourceType resourceType) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Maps the ResourceType enum to the integer code the COD object takes and forwards it.
		// Nothing is returned, so success is shown only by the absence of an exception.
		System.out.println("--> CapacityOnDemandManagementImpl.disableTrialResources()");
		// Checked before the try block so the caller receives the InvalidParameterException
		// itself; inside the try, catch(Exception) would rethrow it as SystemException.
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");

		IdpCecClient cec_Client = null;
		try {
			// Resolved from the element's object ID. A failure here, like any other failure in the
			// block, is logged and rethrown as SystemException with the original exception as its
			// cause.
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);

			// CPU maps to 1, MEMORY to 2 and PROCS_AND_MEM to 3. A null or any other resourceType
			// keeps the default 0, and that 0 is still sent to the client.
			int resourceType_int = 0;
			if (resourceType == ResourceType.CPU) resourceType_int = 1;
			else if (resourceType == ResourceType.MEMORY) resourceType_int = 2;
			else if (resourceType == ResourceType.PROCS_AND_MEM) resourceType_int = 3;

			cec_Client.getCodObject().disableTrialResources(resourceType_int);
			
		} 
		catch (Exception e) {
			HMCLogger.log(e);
			// catch(Exception) also catches any RemoteException or InvalidIDException raised in
			// the block, so callers see those as SystemException too, with the same message and
			// the original as cause.
			throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.disableTrialResources()");
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getActivationIncrements(com.ibm.dpsm.api.data.ElementID)
	 */
	public PropertySet<CodActivationIncrementProperty> getActivationIncrements(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Fetches the activation-increment bean and lets ConverterDriver build a set keyed by
		// CodActivationIncrementProperty. Unlike most getters here, it does not print the
		// converted set before returning it.
		System.out.println("--> CapacityOnDemandManagementImpl.getActivationIncrements()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");

		// Only a placeholder: on success it is replaced by the converter's result, and on failure
		// the method throws, so this initial empty set itself is never returned.
		PropertySet<CodActivationIncrementProperty> retVal = new PropertySet<CodActivationIncrementProperty>();
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			CodActivationIncrementBean actIncdb = cec_Client.getCodObject().getActivationIncrements();
			retVal = ConverterDriver.makePropertySet(CodActivationIncrementProperty.class, actIncdb);
		}
		catch (Exception e) {
			HMCLogger.log(e);
                        throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.getActivationIncrements()");
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getCodHistoryLog(com.ibm.dpsm.api.data.ElementID)
	 */
	public PropertySet<CodHistoryLogEntryProperty>[] getCodHistoryLog(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Collects the COD history log into a list owned by this method, then converts each entry
		// into its own PropertySet. The result array matches the list in length and order.
		System.out.println("--> CapacityOnDemandManagementImpl.getCodHistoryLog()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		
		// Raw list that the COD object's getCodHistoryLog fills in place. Its size is read only
		// after that call, so the array below is sized to the entries actually delivered.
		LinkedList historyLogs = new LinkedList();
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			cec_Client.getCodObject().getCodHistoryLog(historyLogs);
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
		// An empty log yields a zero-length array, never null. Array elements are written by index
		// in the loop below.
		PropertySet<CodHistoryLogEntryProperty>[] retVal = new PropertySet[historyLogs.size()];

		Iterator itr = historyLogs.iterator();
		System.out.println("Got the list of CodHistoryDataBean");
		// i advances together with the iterator, so array slot i holds the i-th list entry. The
		// loop stops when the iterator is exhausted, which is exactly historyLogs.size() steps,
		// and so stays inside the array bounds.
		for (int i = 0; itr.hasNext(); i++) {
			System.out.println("Inside for loop");
			retVal[i] = new PropertySet<CodHistoryLogEntryProperty>();
			// The cast runs after the try block has closed. A list element of another type would
			// therefore raise ClassCastException directly to the caller rather than being wrapped
			// as SystemException.
			PICodHistLogEntryDataBean bean = (PICodHistLogEntryDataBean)itr.next();
			System.out.println("Convert bean number "+i+" to propertySet");
			retVal[i] = ConverterDriver.makePropertySet(CodHistoryLogEntryProperty.class, bean);
			ConverterDriver.printPropertySet(retVal[i]);
		}

		System.out.println("<-- CapacityOnDemandManagementImpl.getCodHistoryLog()"+retVal);
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getCodHistoryLog(com.ibm.dpsm.api.data.ElementID, java.lang.String[])
	 */
	public PropertySet<CodHistoryLogEntryProperty>[] getCodHistoryLog(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Repeats the null check, then returns the whole log from the one-argument overload, which
		// does its own check, the client call and the conversion.
		System.out.println("CapacityOnDemandManagementImpl.getCodHistoryLog(Keys[])");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		return getCodHistoryLog(cecElementID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getCodMemInfoProperties(com.ibm.dpsm.api.data.ElementID)
	 */
	public PropertySet<CodMemInfoProperty> getCodMemInfoProperties(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Reads the memory COD bean without a key filter, converts it into a CodMemInfoProperty
		// set, and prints the set before returning it.
		System.out.println("--> CapacityOnDemandManagementImpl.getCodMemInfoProperties()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		PropertySet<CodMemInfoProperty> retVal = new PropertySet<CodMemInfoProperty>();
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			// The no-argument form of getCodMemInfoDataBean is used here; the overload below
			// passes the caller's keys to the one-argument form instead.
			PICodMemInfoDataBean memdb = cec_Client.getCodObject().getCodMemInfoDataBean();
			retVal = ConverterDriver.makePropertySet(CodMemInfoProperty.class, memdb);
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.getCodMemInfoProperties()");
		ConverterDriver.printPropertySet(retVal);
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getCodMemInfoProperties(com.ibm.dpsm.api.data.ElementID, java.lang.String[])
	 */
	public PropertySet<CodMemInfoProperty> getCodMemInfoProperties(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Same flow as the overload above, except that keys is handed straight to
		// getCodMemInfoDataBean and the converted set is not printed on return.
		System.out.println("--> CapacityOnDemandManagementImpl.getCodMemInfoProperties(keys)");
		if (cecElementID == null) throw new InvalidParameterException("Element ID cannot be null");
		PropertySet<CodMemInfoProperty> retVal = new PropertySet<CodMemInfoProperty>();
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			PICodMemInfoDataBean memdb = cec_Client.getCodObject().getCodMemInfoDataBean(keys);
			retVal = ConverterDriver.makePropertySet(CodMemInfoProperty.class, memdb);
		}
		catch (Exception e) {
			// This catch prints the stack trace to standard output instead of calling HMCLogger,
			// then wraps the exception in SystemException exactly like the other methods.
			System.out.println("Exception while getting cec client");
			e.printStackTrace();
			throw new SystemException(e.getMessage(),e);
		}
		System.out.println("CapacityOnDemandManagementImpl.getCodMemInfoProperties(keys)");
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getCodOrderInfoDataBean(com.ibm.dpsm.api.data.ElementID, com.ibm.dpsm.api.data.CodType, com.ibm.dpsm.api.data.ResourceType)
	 */
	public PropertySet<CodOrderInfoProperty> getCodOrderInfoDataBean(ElementID cecElementID, CodType codType, ResourceType resourceType) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Turns both enums into integer codes, then asks the COD object for the order information
		// that matches that pair of type and resource codes.
		System.out.println("--> CapacityOnDemandManagementImpl.getCodOrderInfoDataBean()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		// CodType codes are PERMANENT 1, ONOFF 2, METERED 3, TRIAL_STANDARD 4, TRIAL_EXCEPTION 5,
		// MOBILE 6, UTILITY_ENABLEMENT 7, UTILITY_REPORTING 8 and UTILITY_UNLIMITED 9; null or an
		// unlisted value stays 0. Both setCodKey overloads decode with the same table, so any
		// change must be made in all three places.
		int codType_int = 0;
		if (codType == CodType.COD_TYPE_METERED) codType_int = 3;
		else if (codType == CodType.COD_TYPE_ONOFF) codType_int = 2;
		else if (codType == CodType.COD_TYPE_PERMANENT) codType_int = 1;
		else if (codType == CodType.COD_TYPE_TRIAL_EXCEPTION) codType_int = 5;
                else if(codType == CodType.COD_TYPE_MOBILE) codType_int = 6;
		else if (codType == CodType.COD_TYPE_TRIAL_STANDARD) codType_int = 4;
		else if (codType == CodType.COD_TYPE_UTILITY_ENABLEMENT) codType_int = 7;
		else if (codType == CodType.COD_TYPE_UTILITY_REPORTING) codType_int = 8;
		else if (codType == CodType.COD_TYPE_UTILITY_UNLIMITED) codType_int = 9;
		// Same resource mapping as in disableTrialResources. For example, MEMORY with
		// COD_TYPE_ONOFF sends the pair (2, 2), and a null resourceType with COD_TYPE_METERED
		// sends (3, 0).
		int resourceType_int = 0;
		if (resourceType == ResourceType.CPU) resourceType_int = 1;
		else if (resourceType == ResourceType.MEMORY) resourceType_int = 2;
		else if (resourceType == ResourceType.PROCS_AND_MEM) resourceType_int = 3;

		PropertySet< CodOrderInfoProperty> retVal = new PropertySet<CodOrderInfoProperty>();
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			System.out.println("CapacityOnDemandManagementImpl.getCodOrderInfoDataBean(codType = " + codType_int + " , resourceType = " + resourceType_int);
			// Codes go in the order COD type first, then resource type, matching the order of the
			// trace line just above.
			PICodOrderInfoDataBean bean = cec_Client.getCodObject().getCodOrderInfoDataBean(codType_int,resourceType_int);
			retVal = ConverterDriver.makePropertySet(CodOrderInfoProperty.class,bean);
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.getCodOrderInfoDataBean()");
		ConverterDriver.printPropertySet(retVal);
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getCodProcInfoProperties(com.ibm.dpsm.api.data.ElementID)
	 */
	@Override
	public PropertySet<CodProcInfoProperty> getCodProcInfoProperties(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Builds the key list from the system's processor COD capabilities and requests only those
		// keys, instead of taking keys from the caller as the overload below does.
		System.out.println("--> ALX:CapacityOnDemandManagementImpl.getCodProcInfoProperties()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");

		PropertySet<CodProcInfoProperty> retVal = new PropertySet<CodProcInfoProperty>();

		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			// The system data bean supplies the capability flags that decide which groups of bits
			// are set and which key arrays are gathered below.
			PICECDataBean bean =  cec_Client.getCECDataBean();
			String[] metCodKeys = null;
			String[] trialCodKeys = null;
			String[] onOffCodKeys = null;
			String[] utilCodKeys = null;
			String[] utilMonthlyUsageKeys = null;
			String[] permKeys = null;
			ArrayList<String> keyList = new ArrayList<String>();
                        // One BitSet is reused and never cleared, so each getKeys call below
                        // receives every bit set so far, not just the group being added. The 7 is
                        // only an initial size hint; bits 0 to 5 are used.
                        BitSet requestedKeys = new BitSet(7);
			// The checks run in the order permanent, metered, on/off, trial, utility. They set
			// bits 0, 2, 1, 3, then 4 and 5, so the bit order differs from the order of the
			// checks.
			if(bean.isCodPermanentProcCapable()) {
				System.out.println("ADDING KEYS FOR isCodPermanentProcCapable");
                                requestedKeys.set(0);
				permKeys = PICodProcInfoDataBean.getKeys(requestedKeys);
				keyList = addArrayToList(keyList,permKeys);
			}
			if(bean.isCodMeteredProcCapable()) {
				System.out.println("ADDING KEYS FOR isCodMeteredProcCapable");
                                // Example: on a system that supports only permanent and metered
                                // COD, getKeys is called with {0} and then {0, 2}, and both
                                // returned arrays are appended to keyList in that order.
                                requestedKeys.set(2);
				metCodKeys = PICodProcInfoDataBean.getKeys(requestedKeys);
                                keyList = addArrayToList(keyList,metCodKeys);
			}
			if(bean.isCodOnOffProcCapable()) {
				System.out.println("ADDING KEYS FOR isCodOnOffProcCapable");
                                requestedKeys.set(1);
				onOffCodKeys = PICodProcInfoDataBean.getKeys(requestedKeys);
				keyList = addArrayToList(keyList,onOffCodKeys);
			}
			if(bean.isCodTrialProcCapable()) {
				System.out.println("ADDING KEYS FOR isCodTrialProcCapable");
                                requestedKeys.set(3);
				trialCodKeys = PICodProcInfoDataBean.getKeys(requestedKeys);
				keyList = addArrayToList(keyList,trialCodKeys);
			}
			if(bean.isCodUtilityProcCapable()) {
				System.out.println("ADDING KEYS FOR isCodUtilityProcCapable");
                                // Utility support makes two requests: first with bit 4 added, then
                                // with bit 5 also added. The second call therefore covers every
                                // earlier bit plus 4 and 5.
                                requestedKeys.set(4);
				utilCodKeys = PICodProcInfoDataBean.getKeys(requestedKeys);
				keyList = addArrayToList(keyList,utilCodKeys);
                                requestedKeys.set(5);
				utilMonthlyUsageKeys = PICodProcInfoDataBean.getKeys(requestedKeys);
				keyList = addArrayToList(keyList,utilMonthlyUsageKeys);
			}
		
			System.out.println("PROC INFO: Got the keys "+keyList.size());
			// If no capability flag is true, keyList is empty and a zero-length array is passed to
			// getCodProcInfoDataBean.
			String[] keys = new String[keyList.size()];
			// toArray fills the presized array, keeping keyList's append order, which is the order
			// in which the capability checks ran.
			keys = keyList.toArray(keys);
			for(int i = 0; i < keys.length; i++) {
				System.out.println("Key["+i+"] ="+keys[i]);
			}

			
			// The assembled keys are the only argument of this request. Each key is also printed
			// just above, which shows exactly what was sent.
			PICodProcInfoDataBean procdb = cec_Client.getCodObject().getCodProcInfoDataBean(keys);
			retVal = ConverterDriver.makePropertySet(CodProcInfoProperty.class, procdb);
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.getCodProcInfoProperties()");
		ConverterDriver.printPropertySet(retVal);
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getCodProcInfoProperties(com.ibm.dpsm.api.data.ElementID, java.lang.String[])
	 */
	public PropertySet<CodProcInfoProperty> getCodProcInfoProperties(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Passes the caller's keys through unchanged to getCodProcInfoDataBean and converts the
		// resulting bean. No capability-based key selection happens here.
		System.out.println("--> CapacityOnDemandManagementImpl.getCodProcInfoProperties(keys)");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");

		PropertySet<CodProcInfoProperty> retVal = new PropertySet<CodProcInfoProperty>();
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			PICodProcInfoDataBean procdb = cec_Client.getCodObject().getCodProcInfoDataBean(keys);
			retVal = ConverterDriver.makePropertySet(CodProcInfoProperty.class, procdb);
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.getCodProcInfoProperties(keys)");
		ConverterDriver.printPropertySet(retVal);
		
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getOnOffCoDBillingCharges(com.ibm.dpsm.api.data.ElementID, int, int, int, int)
	 */
	public int getOnOffCoDBillingCharges(ElementID cecElementID, int resourceType, int billingType, int amountResourcesRequested, int numberHoursRequested) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Resource and billing types arrive as raw ints and are forwarded without mapping or range
		// checks, unlike the enum-taking methods, so callers must already use the COD object's
		// codes. This method writes no trace output.
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");

		int retVal = 0;
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
                        retVal = cec_Client.getCodObject().getOnOffCoDBillingCharges(resourceType,billingType,amountResourcesRequested,numberHoursRequested);
			// Returning inside the try means every path ends either with the charge from the COD
			// object or with a SystemException.
			return retVal;
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getOnoffCodMemBillingInfoDataBean(com.ibm.dpsm.api.data.ElementID, java.lang.String[])
	 */
	public PropertySet<CodBillingInfoProperty> getOnoffCodMemBillingInfoDataBean(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Repeats the null check and delegates to getOnoffCodMemBillingInfoProperties, which
		// fetches and converts the memory billing bean.
		System.out.println("-- CapacityOnDemandManagementImpl.getOnoffCodMemBillingInfoDataBean(Keys[])");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		return getOnoffCodMemBillingInfoProperties(cecElementID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getOnoffCodMemBillingInfoProperties(com.ibm.dpsm.api.data.ElementID)
	 */
	public PropertySet<CodBillingInfoProperty> getOnoffCodMemBillingInfoProperties(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Converts the on/off memory billing bean with the same CodBillingInfoProperty keys used
		// for processor billing, so both results share one key type.
		System.out.println("--> CapacityOnDemandManagementImpl.getOnoffCodMemBillingInfoProperties()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		PropertySet<CodBillingInfoProperty> retVal = new PropertySet<CodBillingInfoProperty>();
		IdpCecClient cec_Client = null;
                try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			PIOnoffCodBillingInfoDataBean bean = cec_Client.getCodObject().getOnoffCodMemBillingInfoDataBean();
                        retVal = ConverterDriver.makePropertySet(CodBillingInfoProperty.class, bean);
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}	
		System.out.println("<-- CapacityOnDemandManagementImpl.getOnoffCodMemBillingInfoProperties()");
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getOnoffCodProcBillingInfoDataBean(com.ibm.dpsm.api.data.ElementID, java.lang.String[])
	 */
	public PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoDataBean(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Delegates to getOnoffCodProcBillingInfoProperty after its own null check; the returned
		// set comes entirely from that method.
		System.out.println("-- CapacityOnDemandManagementImpl.getOnoffCodProcBillingInfoDataBean(Keys[])");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		return getOnoffCodProcBillingInfoProperty(cecElementID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getOnoffCodProcBillingInfoProperty(com.ibm.dpsm.api.data.ElementID)
	 */
	public PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoProperty(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Processor counterpart of the memory billing getter: same conversion target, a different
		// bean from the COD object, and no trace output.
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		PropertySet<CodBillingInfoProperty> retVal = new PropertySet<CodBillingInfoProperty>();
                IdpCecClient cec_Client = null;
                try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			PIOnoffCodBillingInfoDataBean bean = cec_Client.getCodObject().getOnoffCodProcBillingInfoDataBean();
                        retVal = ConverterDriver.makePropertySet(CodBillingInfoProperty.class, bean);
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#getSharedProcPoolUtilizationDataBean(com.ibm.dpsm.api.data.ElementID)
	 */
	public PropertySet<CodSharedProcPoolUtilizationProperty> getSharedProcPoolUtilizationDataBean(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Fetches the shared processor pool utilization bean, converts it, and prints the
		// converted set before returning it.
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		PropertySet<CodSharedProcPoolUtilizationProperty> retVal = new PropertySet<CodSharedProcPoolUtilizationProperty>();
                IdpCecClient cec_Client = null;
                try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			PISharedProcPoolUtilizationDataBean bean = cec_Client.getCodObject().getSharedProcPoolUtilizationDataBean();
                        retVal = ConverterDriver.makePropertySet(CodSharedProcPoolUtilizationProperty.class, bean);
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
 		ConverterDriver.printPropertySet(retVal);
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#manageMeteredProcessors(com.ibm.dpsm.api.data.ElementID, int)
	 */
	public void manageMeteredProcessors(ElementID cecElementID, int procs) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Forwards the processor count unchanged. This method checks neither the sign nor the size
		// of procs.
		System.out.println("--> CapacityOnDemandManagementImpl.manageMeteredProcessors()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			cec_Client.getCodObject().manageMeteredProcessors(procs);
		}
		catch (Exception e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);	
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.manageMeteredProcessors()");
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#manageOnOffMemory(com.ibm.dpsm.api.data.ElementID, int, int)
	 */
	public void manageOnOffMemory(ElementID cecElementID, int mem, int days) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Passes the memory amount and the day count straight through, in that order. Both are
		// ints, so swapping them at a call site would still compile.
		System.out.println("--> CapacityOnDemandManagementImpl.manageOnOffMemory()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			cec_Client.getCodObject().manageOnOffMemory(mem, days);
		}
		catch (Exception e) {
			HMCLogger.log(e);
                        throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.manageOnOffMemory()");
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#manageOnOffProcessors(com.ibm.dpsm.api.data.ElementID, int, int)
	 */
	public void manageOnOffProcessors(ElementID cecElementID, int procs, int days) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Same pattern as manageOnOffMemory but with a processor count: procs first, then days,
		// both unchecked here.
		System.out.println("--> CapacityOnDemandManagementImpl.manageOnOffProcessors()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
                IdpCecClient cec_Client = null;
                try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			cec_Client.getCodObject().manageOnOffProcessors(procs, days);
		}
		catch (Exception e) {
			HMCLogger.log(e);
                        throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.manageOnOffProcessors()");
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#manageUtilityProcessors(com.ibm.dpsm.api.data.ElementID, int)
	 */
	public void manageUtilityProcessors(ElementID cecElementID, int procs) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Forwards the utility processor count unchanged and returns nothing, so success is shown
		// only by the absence of an exception.
		System.out.println("--> CapacityOnDemandManagementImpl.manageUtilityProcessors()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			cec_Client.getCodObject().manageUtilityProcessors(procs);
		}
		catch (Exception e) {
			HMCLogger.log(e);
                        throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.manageUtilityProcessors()");
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#setCoDRecovery(com.ibm.dpsm.api.data.ElementID, int)
	 */
	public void setCoDRecovery(ElementID cecElementID, int setVal) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Forwards setVal as given; this method attaches no meaning to its value and does not
		// check it.
		System.out.println("--> CapacityOnDemandManagementImpl.setCoDRecovery()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		IdpCecClient cec_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			cec_Client.getCodObject().setCoDRecovery(setVal);
		}
		catch (Exception e) {
			HMCLogger.log(e);
                        throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.setCoDRecovery()");
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#setCodKey(com.ibm.dpsm.api.data.ElementID, java.lang.String)
	 */
	public PropertySet<CodKeyProperty> setCodKey(ElementID cecElementID, String codKey) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Submits the key string, then copies each field of the returned key bean into the result.
		// Each field has its own try, so a field that cannot be read is logged and skipped while
		// the rest are still added.
		System.out.println("--> CapacityOnDemandManagementImpl.setCodKey()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		PropertySet<CodKeyProperty> retVal = new PropertySet<CodKeyProperty>();
		IdpCecClient cec_Client = null;
                try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			// The key string goes to the COD object without any check here, and the fields below
			// are read only after this call returns.
			PICodKeyDataBean bean = cec_Client.getCodObject().setCodKey(codKey);
			try {
			    // If getProcsToActivate() returns null, intValue() throws NullPointerException;
			    // the inner catch logs it and the PROCS_TO_ACTIVATE entry is not added.
			    retVal.add(CodKeyProperty.PROCS_TO_ACTIVATE,Integer.valueOf(bean.getProcsToActivate().intValue()));
			}
			catch(Exception e) {
			    HMCLogger.log(e);
			}
			try {
			    retVal.add(CodKeyProperty.DAYS_TO_ACTIVATE_ENABLE,Integer.valueOf(bean.getDaysToActivateEnable().intValue()));
			}
			catch(Exception e) {
			    HMCLogger.log(e);
			}
			try {
			    retVal.add(CodKeyProperty.MEM_TO_ACTIVATE,Integer.valueOf(bean.getMemToActivate().intValue()));
			}
			catch(Exception e) {
                            HMCLogger.log(e);
			}
			//enableDisable is reported as a CodKeyConstant.
			try {
                               	CodKeyConstant ret = null;
                              	UnsignedInt8 value = null;
                                value =  bean.getEnableDisable();
				// Starts at 4, which matches no branch below. A null enableDisable therefore ends
				// in the else branch, and add is called for ENABLE_DISABLE with a null value.
				int value_int = 4;
				if(value != null) {
					value_int = value.intValue();
				}
                               	// The decoding is 1 enable, 0 disable, 2 report and 3 unlimited
                               	// activation; for example, a bean value of 2 yields
                               	// COD_KEY_REPORT.
                               	if(value_int == 1){
                       		      	ret = CodKeyConstant.COD_KEY_ENABLE;
		       		}
        		      	else if(value_int == 0){
                        		ret = CodKeyConstant.COD_KEY_DISABLE;
                        	}
		       		else if(value_int == 2){
                        		ret = CodKeyConstant.COD_KEY_REPORT;
                        	}
				else if(value_int == 3) {
					ret = CodKeyConstant.COD_KEY_ACTIVATE_UNLIMITED;
				}
                       		else{
                        		ret = null;
		                        System.out.println("This should not happen for COD key");
                        	}

				retVal.add(CodKeyProperty.ENABLE_DISABLE, ret);
			}
			catch (Exception e) {
				HMCLogger.log(e);
			}
			try {
                               // getConfirmNeeded's result is stored as returned, with no mapping,
                               // unlike the coded fields below.
                               retVal.add(CodKeyProperty.CONFIRM_NEEDED,bean.getConfirmNeeded());
			}
        		catch(Exception e) {
		                HMCLogger.log(e);
	        	}
			try { 
                               // A null message ID makes toString() throw, and CONFIRM_MSG_ID is
                               // then left out. When present, the ID is stored as a String.
                               retVal.add(CodKeyProperty.CONFIRM_MSG_ID,bean.getConfirmMsgID().toString()); 
			}

			catch (Exception e) {
             			HMCLogger.log(e);
                   	}
                   	try {
                        	String[] ret = bean.getConfirmMsgParms();
                        	retVal.add(CodKeyProperty.CONFIRM_MSG_PARMS,ret);
                   	}
                   	catch (Exception e) {
                        	HMCLogger.log(e);
                   	}
               		try {
				retVal.add(CodKeyProperty.RETURN_MESSAGE,bean.getReturnMessage());
                   	}
                   	catch (Exception e) {
                        	HMCLogger.log(e);
                    	}
                   	try {
                   	     	// The completion flag is stored as returned; callers read it from
                   	     	// CODE_COMPLETED_SUCCESSFULLY.
                   	     	retVal.add(CodKeyProperty.CODE_COMPLETED_SUCCESSFULLY,bean.getCodeCompleteSuccess());
                   	}
                   	catch (Exception e) {
                       		HMCLogger.log(e);
                    	}
			try {
			        // Decodes the type with the inverse of the table in getCodOrderInfoDataBean. A
			        // null type becomes 0 and, like any unlisted code, leaves codType null.
			        UnsignedInt8 codType_8 = bean.getCodType();
				int codType_int = 0;
				if (codType_8 != null) {
				       codType_int = codType_8.intValue();
				}
				CodType codType = null;
      				if(codType_int == 3) codType = CodType.COD_TYPE_METERED;
      				else if(codType_int == 2) codType = CodType.COD_TYPE_ONOFF;
       				else if(codType_int == 1) codType = CodType.COD_TYPE_PERMANENT;
		        	else if(codType_int == 5) codType = CodType.COD_TYPE_TRIAL_EXCEPTION;
                                else if(codType_int == 6) codType = CodType.COD_TYPE_MOBILE;
        			else if(codType_int == 4) codType = CodType.COD_TYPE_TRIAL_STANDARD;
				else if(codType_int == 7) codType = CodType.COD_TYPE_UTILITY_ENABLEMENT;
                                else if(codType_int == 8) codType = CodType.COD_TYPE_UTILITY_REPORTING;
                                else if(codType_int == 9) codType = CodType.COD_TYPE_UTILITY_UNLIMITED;
				// add is called even when no code matched, and in that case the value passed is
				// null.
				retVal.add(CodKeyProperty.COD_TYPE,codType);
			}
			catch(Exception e) {
                  		HMCLogger.log(e);
            		}
			try {
				// Inverse of the resource mapping: 1 is CPU, 2 MEMORY and 3 PROCS_AND_MEM; null or
				// any other code gives a null ResourceType.
				int resourceType_int = 0;
                                if (bean.getResourceType() != null) {
					  resourceType_int = bean.getResourceType().intValue();
                                }
                        	ResourceType resourceType = null;
                    		if(resourceType_int == 1) resourceType = ResourceType.CPU;
                    		else if(resourceType_int == 2) resourceType = ResourceType.MEMORY;
                    		else if(resourceType_int == 3) resourceType = ResourceType.PROCS_AND_MEM;
			    	retVal.add(CodKeyProperty.RESOURCE_TYPE,resourceType);
			} 
			catch (Exception e) {
                                HMCLogger.log(e);
			}
		}
		catch (Exception e) {
			// Only failures in the client lookup or in the setCodKey call reach this catch,
			// because every field block above catches its own exceptions.
			HMCLogger.log(e);
                        throw new SystemException(e.getMessage(),e);
		}
		System.out.println("<-- CapacityOnDemandManagementImpl.setCodKey()");
		ConverterDriver.printPropertySet(retVal);
		return retVal;
	}

        /* (non-Javadoc)
         * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#setCodKey(com.ibm.dpsm.api.data.ElementID, com.ibm.dpsm.api.data.CodConfirmation, int, java.lang.String)
         */
        public PropertySet<CodKeyProperty> setCodKey(ElementID cecElementID, CodConfirmation confirmationParm, int confirmationId, String codKey) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
            // Confirmation variant: encodes the caller's answer to a confirmation request and
            // resubmits the key together with confirmationId. The returned bean is unpacked as in
            // the one-argument setCodKey, but MEM_TO_ACTIVATE is read before
            // DAYS_TO_ACTIVATE_ENABLE.
            if (cecElementID == null)
                throw new InvalidParameterException("Element ID cannot be null");
	    // ACCEPT maps to 1, DECLINE to 0 and NOT_DONE to 255; null or any other value keeps 2. The
	    // mapping runs before the client lookup and cannot throw.
	    int confirmationParm_int = 2;
	    if(confirmationParm == CodConfirmation.COD_KEY_CONFIRM_ACCEPT) confirmationParm_int = 1;
	    else if (confirmationParm == CodConfirmation.COD_KEY_CONFIRM_NOT_DONE) confirmationParm_int = 255;
	    else if(confirmationParm == CodConfirmation.COD_KEY_CONFIRM_DECLINE) confirmationParm_int = 0;
            System.out.println("--> CapacityOnDemandManagementImpl.setCodKey(enum, int)");
            PropertySet<CodKeyProperty> retVal = new PropertySet<CodKeyProperty>();
            IdpCecClient cec_Client = null;

                try {
                        cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
                        // Arguments go in the order confirmation code, confirmation ID, then key
                        // string.
                        PICodKeyDataBean bean = cec_Client.getCodObject().setCodKey(confirmationParm_int, confirmationId, codKey);
                        try {
                                retVal.add(CodKeyProperty.PROCS_TO_ACTIVATE,Integer.valueOf(bean.getProcsToActivate().intValue()));
                        }
                        catch(Exception e) {
                            HMCLogger.log(e);
                        }
                        try {
                                retVal.add(CodKeyProperty.MEM_TO_ACTIVATE,Integer.valueOf(bean.getMemToActivate().intValue()));
                        }
                        catch(Exception e) {
                            HMCLogger.log(e);
                        }
                        try {
                                retVal.add(CodKeyProperty.DAYS_TO_ACTIVATE_ENABLE,Integer.valueOf(bean.getDaysToActivateEnable().intValue()));
                        }
                      catch(Exception e) {
                                HMCLogger.log(e);
                        }
                        //enableDisable is reported as a CodKeyConstant.
                        try {
                            CodKeyConstant ret = null;
                            UnsignedInt8 value = null;
                            value =  bean.getEnableDisable();
                            // Same default as in the one-argument overload: a null value falls
                            // into the else branch, and ENABLE_DISABLE is added with a null
                            // constant.
                            int value_int = 4;
                            if (value != null) {
                                value_int = value.intValue();
                            }
                            if(value_int == 1){
                                ret = CodKeyConstant.COD_KEY_ENABLE;
                            }
                            else if(value_int == 0){
                                ret = CodKeyConstant.COD_KEY_DISABLE;
                            }
                            else if(value_int == 2){
                                ret = CodKeyConstant.COD_KEY_REPORT;
                            }
                            else if(value_int == 3) {
                                ret = CodKeyConstant.COD_KEY_ACTIVATE_UNLIMITED;
                            }
                            else{
                                ret = null;
                                System.out.println("This should not happen for COD key");
                            }
                            retVal.add(CodKeyProperty.ENABLE_DISABLE, ret);
                        }
                        catch (Exception e) {
                            HMCLogger.log(e);
                        }
                        try {
                            retVal.add(CodKeyProperty.CONFIRM_NEEDED,bean.getConfirmNeeded());

                        }
                        catch (Exception e) {
                            HMCLogger.log(e);
                        }
                        try {
                            retVal.add(CodKeyProperty.CONFIRM_MSG_ID,bean.getConfirmMsgID().toString());
                        }
                        catch (Exception e) {
                            HMCLogger.log(e);
                        }
                        try {
                            String[] ret = bean.getConfirmMsgParms();
                            retVal.add(CodKeyProperty.CONFIRM_MSG_PARMS,ret);
                        }
                        catch (Exception e) {
                            HMCLogger.log(e);
                        }
                        try {
                            retVal.add(CodKeyProperty.RETURN_MESSAGE,bean.getReturnMessage());
                        }
                        catch (Exception e) {
                            HMCLogger.log(e);
                        }
                        try {
                            retVal.add(CodKeyProperty.CODE_COMPLETED_SUCCESSFULLY,bean.getCodeCompleteSuccess());
                        }
                        catch (Exception e) {
                            HMCLogger.log(e);
                        }
                       try {
				// Uses the same decoding table as the one-argument overload; a null or unlisted
				// code leaves codType null.
				UnsignedInt8 codType_8 = bean.getCodType();
                                int codType_int = 0;
                                if (codType_8 != null) {
                                       codType_int = codType_8.intValue();
                                }
                                CodType codType = null;
                                if(codType_int == 3) codType = CodType.COD_TYPE_METERED;
                                else if(codType_int == 2) codType = CodType.COD_TYPE_ONOFF;
                                else if(codType_int == 1) codType = CodType.COD_TYPE_PERMANENT;
                                else if(codType_int == 5) codType = CodType.COD_TYPE_TRIAL_EXCEPTION;
                                else if(codType_int == 6) codType = CodType.COD_TYPE_MOBILE;
                                else if(codType_int == 4) codType = CodType.COD_TYPE_TRIAL_STANDARD;
                                else if(codType_int == 7) codType = CodType.COD_TYPE_UTILITY_ENABLEMENT;
                                else if(codType_int == 8) codType = CodType.COD_TYPE_UTILITY_REPORTING;
                              else if(codType_int == 9) codType = CodType.COD_TYPE_UTILITY_UNLIMITED;
                              retVal.add(CodKeyProperty.COD_TYPE,codType);
			}
			catch(Exception e) {
				HMCLogger.log(e);
			}
			try {
				int resourceType_int = 0;
                        	// getResourceType() is called twice, once for the null test and once
                        	// for the value; the same 1, 2, 3 decoding follows.
                        	if (bean.getResourceType() != null) {
					resourceType_int = bean.getResourceType().intValue();
			        }
			        ResourceType resourceType = null;
			        if(resourceType_int == 1) resourceType = ResourceType.CPU;
			        else if(resourceType_int == 2) resourceType = ResourceType.MEMORY;
			        else if(resourceType_int == 3) resourceType = ResourceType.PROCS_AND_MEM;
			        retVal.add(CodKeyProperty.RESOURCE_TYPE,resourceType);
			}
			catch (Exception e) {
			        HMCLogger.log(e);
			}
                }
                catch (Exception e) {
                        // Reached only for failures in the client lookup or in the setCodKey call;
                        // each field's own failure is logged and skipped above.
                        HMCLogger.log(e);
                        throw new SystemException(e.getMessage(),e);
                }
                System.out.println("<-- CapacityOnDemandManagementImpl.setCodKey(enum,int)");
                ConverterDriver.printPropertySet(retVal);
                return retVal;
        }

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.CapacityOnDemandManagement#setUtilityProcMinuteUsageLimit(com.ibm.dpsm.api.data.ElementID, long)
	 */
	public void setUtilityProcMinuteUsageLimit(ElementID cecElementID, long limit) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
		// Wraps the limit as an UnsignedInt32 before handing it to the COD object; this method
		// does nothing else with the value.
		System.out.println("--> CapacityOnDemandManagementImpl.setUtilityProcMinuteUsageLimit()");
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		// Built before the try block, so anything the UnsignedInt32 constructor throws for the
		// given long reaches the caller unwrapped rather than as SystemException.
		UnsignedInt32 limit_u = new UnsignedInt32(limit);
                IdpCecClient cec_Client = null;
                try {
                        cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
                        cec_Client.getCodObject().setUtilityProcMinuteUsageLimit(limit_u);

                }
                catch (Exception e) {
                        HMCLogger.log(e);
                        throw new SystemException(e.getMessage(),e);
                }
		System.out.println("<-- CapacityOnDemandManagementImpl.setUtilityProcMinuteUsageLimit()");
	}

        //Add array content to the ArrayList
    private ArrayList<String> addArrayToList(ArrayList<String> list, String[] keys) {
        // Appends keys to list in array order and returns the same list object, so a caller may
        // assign the result back or ignore it. A null keys array throws NullPointerException at
        // keys.length in this trace line; inside getCodProcInfoProperties that surfaces as
        // SystemException.
        System.out.println("--> CapacityOnDemandManagementImpl.addArrayToList()"+keys.length+list.size());
        for(int i = 0; i < keys.length; i++) {
            System.out.println("add key"+keys[i]);
            list.add(keys[i]);
        }
        return list;
    }



}
