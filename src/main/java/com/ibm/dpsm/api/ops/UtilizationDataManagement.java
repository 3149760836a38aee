package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.data.UtilizationFilter;
import com.ibm.dpsm.api.data.UtilizationReportType;
import com.ibm.dpsm.api.data.UtilizationResourceType;
import com.ibm.dpsm.api.keys.UtilizationConfigProperty;
import java.rmi.RemoteException;

/**
 * The operations of UtilizationDataManagement, as UtilizationDataManagementImpl implements them.
 */
public interface UtilizationDataManagement {

	void changeUtilizationData(ElementID cecElementID, int interval) throws RemoteException, InvalidParameterException, SystemException;

	void collectUtilizationData(short type) throws RemoteException, InvalidParameterException, SystemException;

	PropertySet<UtilizationConfigProperty> getUtilizationConfigProperties(ElementID cecElementID) throws RemoteException, InvalidParameterException, SystemException;

	PropertySet[] getUtilizationData(ElementID cecElementID, UtilizationResourceType filterType, UtilizationReportType reportType, long starttime, long endtime, int maxReportUnits, UtilizationFilter filter) throws RemoteException, InvalidParameterException, SystemException;

	PropertySet[] getUtilizationData(ElementID cecElementID, UtilizationResourceType filterType, UtilizationReportType reportType, long starttime, long endtime, int maxReportUnits, UtilizationFilter filter, int previousIntervalSeconds) throws RemoteException, InvalidParameterException, SystemException;

	short getUtilizationFrequency(ElementID cecElementID) throws RemoteException, SystemException;

	void logUtilizationData(short eventType, long systemTime, long timeOffset) throws RemoteException, InvalidParameterException, SystemException;

	void purgeUtilizationData(ElementID cecElementID) throws RemoteException, InvalidParameterException, SystemException;

	void removeUtilizationData(ElementID cecElementID) throws RemoteException, InvalidParameterException, SystemException;
}
