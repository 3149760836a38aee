package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.runtime.FFDCEventListener;

import java.rmi.RemoteException;

/**
 * dpsm specific implementation of the ffdc listener interface.
 * 
 */
public class FFDCEventListenerImpl implements FFDCEventListener {
    
    /**
     * the method that processes ffdc events; does nothing
     */
    public void processException(String exception, String reporter, String sourceId, String probeId) 
			throws RemoteException,
					SystemException {
        
        
    }
    
    /**
    * the method that processes ffdc events; does nothing
    */
    public void processException(String className, String method, String msg, String stackTrace,
    		String extendedData) 
			throws RemoteException, SystemException {
       
       
   }
}
