package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.ManagedSystemCapability;
import com.ibm.dpsm.api.keys.ManagedSystemProperty;
import java.rmi.RemoteException;

/**
 * The operations of SystemManagement, as SystemManagementImpl implements them.
 */
public interface SystemManagement {

	void forceResetManagedSystem(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	ElementID[] getElementChildren(ElementID anyElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	ElementID getElementID(String name, String internalName, ElementType elementType) throws RemoteException, InvalidParameterException, SystemException;

	String getElementName(ElementID anyElementID) throws RemoteException, InvalidIDException;

	ElementID getElementParent(ElementID anyElementID) throws RemoteException, InvalidIDException;

	PropertySet<ManagedSystemCapability> getManagedSystemCapabilities(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<ManagedSystemProperty> getManagedSystemProperties(ElementID sysElementID, String[] propertyNames) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	ElementID makeElementID(String mtmsID, String lparID, String resourceID, ElementType elementType) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	boolean resetManagedSystem(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
