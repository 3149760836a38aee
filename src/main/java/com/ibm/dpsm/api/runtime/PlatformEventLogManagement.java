package com.ibm.dpsm.api.runtime;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.LogListType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.LogFlagsProperty;
import com.ibm.dpsm.api.keys.PlatformEventLogProperty;
import java.rmi.RemoteException;

/**
 * The operations of PlatformEventLogManagement, as PlatformEventLogManagementImpl implements them.
 */
public interface PlatformEventLogManagement {

	void acknowledgePlatformEventLog(ElementID elementId, String entryId, String locCode) throws java.rmi.RemoteException, com.ibm.dpsm.api.data.InvalidParameterException, com.ibm.dpsm.api.data.InvalidParameterException, com.ibm.dpsm.api.data.SystemException;

	PropertySet<PlatformEventLogProperty>[] getCurrentPlatformEventLog(ElementID elementId, LogFlagsProperty[] logFlags, String locCode) throws java.rmi.RemoteException, com.ibm.dpsm.api.data.InvalidParameterException, com.ibm.dpsm.api.data.SystemException;

	byte[] getPlatformEventLog(ElementID elementId, String entryId, String locCode) throws java.rmi.RemoteException, com.ibm.dpsm.api.data.InvalidParameterException, com.ibm.dpsm.api.data.SystemException;

	PropertySet<PlatformEventLogProperty>[] getPlatformEventLogList(ElementID elementId, LogListType logListType, String startEntryId, String locCode, LogFlagsProperty[] logFlags, int maxEvents) throws java.rmi.RemoteException, com.ibm.dpsm.api.data.InvalidParameterException, com.ibm.dpsm.api.data.SystemException;
}
