package com.ibm.dpsm.api.runtime;

import java.rmi.RemoteException;

/**
 * Told of the events of the console's audit trail.
 */
public interface AuditEventListener {

	void auditEvent(AuditEvent evt) throws RemoteException;
}
