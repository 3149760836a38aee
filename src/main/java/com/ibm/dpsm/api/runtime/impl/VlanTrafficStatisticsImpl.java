/*
 * Exposes VLAN traffic statistics operations for a managed system by handing each call to an
 * IdpVlanStatistics helper built over the IdpConsoleClient instance. Each method takes the target
 * name from the element ID's object ID and forwards it to the helper. The two getters also turn
 * each returned data bean into a property set through ConverterDriver. No state is kept between
 * calls, because each call builds a new helper. Client exceptions keep their message ID when
 * rewrapped, and any other exception becomes a SystemException with the original as its cause.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.VlanTrafficStatisticsProperty;
import com.ibm.dpsm.api.ops.VlanTrafficStatisticsManagement;
import com.ibm.hmc.idp.cec.IdpVlanStatistics;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PILparVlanStatisticsDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

public class VlanTrafficStatisticsImpl implements VlanTrafficStatisticsManagement{

	/**
	 * Starts the SNMP service for the given system; a null element ID is passed on as a null name
	 * rather than rejected.
	 */
	public void startSNMPService(ElementID cecElementID) throws RemoteException,
			SystemException {
		IdpConsoleClient consoleClient = null;
		IdpVlanStatistics vlanStat = null;
		String cecName = null;
		try{
			consoleClient = IdpConsoleClient.getInstance();
			vlanStat = new IdpVlanStatistics(consoleClient);
			if (cecElementID != null) cecName = cecElementID.getObjectID();
			vlanStat.startSNMPService(cecName);
		}catch (PIHscClientException e){
			// The rewrap carries over the localized message, the message ID and the client
			// exception's own cause.
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(),e.getMsgId(),e.getCause());
		}catch (Exception e){
			// This catch comes after the more specific client exception, so it wraps everything
			// else, including runtime errors from the helper.
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
	}

	/**
	 * Works like startSNMPService, with the same null handling and exception wrapping.
	 */
	public void stopSNMPService(ElementID cecElementID) throws RemoteException,
			SystemException {
		IdpConsoleClient consoleClient = null;
		IdpVlanStatistics vlanStat = null;
		String cecName = null;	
		try{
			consoleClient = IdpConsoleClient.getInstance();
			vlanStat = new IdpVlanStatistics(consoleClient);
			if (cecElementID != null) cecName = cecElementID.getObjectID();
			vlanStat.stopSNMPService(cecName);
		}catch (PIHscClientException e){
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(),e.getMsgId(),e.getCause());
		}catch (Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
	}

	public void setVlanStatPollingFrequency(int frequency,
			ElementID cecElementID) throws RemoteException,
			InvalidParameterException, SystemException {
		// Unlike the other methods, this one rejects a null element ID before any console call;
		// the frequency value itself is passed on unchecked.
		if (cecElementID == null){
			throw new InvalidParameterException("Element ID cannot be null");
		}
		IdpConsoleClient consoleClient = null;
		IdpVlanStatistics vlanStat = null;
		String cecName = null;	
		try{
			consoleClient = IdpConsoleClient.getInstance();
			vlanStat = new IdpVlanStatistics(consoleClient);
			if (cecElementID != null) cecName = cecElementID.getObjectID();
			vlanStat.setVlanStatPollingFrequency(frequency, cecName);
		}catch (PIHscClientException e){
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(),e.getMsgId(),e.getCause());
		}catch (Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
	}

	/**
	 * Returns one property set per data bean reported for the system, in the vector's iteration
	 * order; an empty result gives a zero-length array.
	 */
	public PropertySet<VlanTrafficStatisticsProperty>[] getVlanStatPollingFrequency(
			ElementID cecElementID) throws RemoteException, SystemException {
		IdpConsoleClient consoleClient = null;
		IdpVlanStatistics vlanStat = null;
		String cecName = null;
		Vector psVector = new Vector();
		try{			
			consoleClient = IdpConsoleClient.getInstance();
			vlanStat = new IdpVlanStatistics(consoleClient);
			if (cecElementID != null) cecName = cecElementID.getObjectID();
			Vector beans = vlanStat.getVlanStatPollingFrequency(cecName);
			
			Iterator it = beans.iterator();
			while (it.hasNext()){
				// Each element must be a PILparVlanStatisticsDataBean; any other type raises
				// ClassCastException, which the generic catch turns into a SystemException.
				PILparVlanStatisticsDataBean statBean = (PILparVlanStatisticsDataBean)it.next();
				psVector.addElement(ConverterDriver.makePropertySet(VlanTrafficStatisticsProperty.class, statBean));
				
			}
			
		}catch (PIHscClientException e){
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(),e.getMsgId(),e.getCause());
		}catch (Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
		// Reached only when no exception escaped, so the array holds the complete converted bean
		// list.
		return (PropertySet[])psVector.toArray(new PropertySet[psVector.size()]);
	}

	/**
	 * Follows the same conversion path as getVlanStatPollingFrequency, but fetches the traffic
	 * statistics beans instead.
	 */
	public PropertySet<VlanTrafficStatisticsProperty>[] getVlanTrafficStatistics(
			ElementID cecElementID) throws RemoteException, SystemException {
		IdpConsoleClient consoleClient = null;
		IdpVlanStatistics vlanStat = null;
		String cecName = null;	
		Vector psVector = new Vector();
		try{
			consoleClient = IdpConsoleClient.getInstance();
			vlanStat = new IdpVlanStatistics(consoleClient);
			if (cecElementID != null) cecName = cecElementID.getObjectID();
			Vector beans = vlanStat.getVlanTrafficStatistics(cecName);
			
			Iterator it = beans.iterator();
			while (it.hasNext()){
				PILparVlanStatisticsDataBean statBean = (PILparVlanStatisticsDataBean)it.next();
				psVector.addElement(ConverterDriver.makePropertySet(VlanTrafficStatisticsProperty.class, statBean));
			}
			
		}catch (PIHscClientException e){
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(),e.getMsgId(),e.getCause());
		}catch (Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);
		}
		return (PropertySet[])psVector.toArray(new PropertySet[psVector.size()]);
	}


}
