/*
 * Implements AuditEventListener with an auditEvent method whose body is empty, so every audit
 * event is ignored.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.runtime.AuditEvent;
import com.ibm.dpsm.api.runtime.AuditEventListener;

import java.rmi.RemoteException;

public class AuditEventListenerImpl implements AuditEventListener {
	
    public void auditEvent(AuditEvent evt) throws RemoteException {
    	// not implemented audit events
    }

	
}
