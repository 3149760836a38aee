/*
 * Keeps one JVM-wide list of virtual server names registered for console event notification: add
 * stores a name once, remove deletes it, and getVirtualServerNames returns a snapshot array.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.ops.ConsoleEventNotificationManagement;

import java.rmi.RemoteException;
import java.util.Vector;

public class ConsoleEventNotificationManagementImpl extends EventNotificationManagementImpl implements ConsoleEventNotificationManagement {

	private static Vector<String> virtualServers = new Vector<String>();
	
	public void addEventNotification(String virtualServerName) throws RemoteException, InvalidParameterException, SystemException {
		// Locking makes the contains check and the add one step, so a name is never stored twice.
		synchronized(virtualServers){
			if(!virtualServers.contains(virtualServerName)){
				virtualServers.addElement(virtualServerName);
			}
		}
	}

	@Override
	public void removeEventNotification(String virtualServerName) throws RemoteException, InvalidParameterException, SystemException {
		virtualServers.removeElement(virtualServerName);
	}

	public static String[] getVirtualServerNames(){
		// Copying under the lock keeps the array size and elements consistent.
		synchronized(virtualServers){
			String[]names = new String[virtualServers.size()];
			for(int i=0; i<names.length;i++){
				names[i]=virtualServers.elementAt(i);
			}
			return names;
		}
	}
}
