/*
 * Keeps one process-wide client bound to the console managed object, and lists connections through
 * an IdpSystem built on that client.
 */
package com.ibm.hmc.idp.client;

import com.ibm.hmc.cv.mom.CvConsole;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.idp.common.IdpSystem;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Vector;

public class IdpConnectionClient extends IdpClient implements PIHSCConnectionClient {
	private static IdpConnectionClient m_connectionClient = null;

	private IdpConnectionClient(CvConsole console) {
		super(console, null);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. When the manager has
	 * no console object, message 251D is thrown and nothing is cached, so a later call tries
	 * again.
	 */
	public static synchronized IdpConnectionClient getInstance()
			throws PIHscClientException {
		
		if (null == m_connectionClient) {
			CvManagedObjectManager cvMom = CvManagedObjectManager.getManagedObjectManager();
			CvConsole momObj = cvMom.getConsoleObject();
			if (null == momObj) {
				throw new PIHscClientException("251D", //$NON-NLS-1$
						"HSCCIMExceptionBundle", "251D"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			m_connectionClient = new IdpConnectionClient(momObj);
		}
		
		return m_connectionClient;
	}
	
	public Vector getConnectionDataBeans(String[] keys)
			throws PIHscClientException {
		// A new IdpSystem is built for each call and given an empty Vector, which is returned
		// after the listing call. The CIM-only form below uses listHdwrSvrConnections instead.
		IdpSystem sys = new IdpSystem(this);
		Vector connBeans = new Vector();
		sys.listConnections(connBeans);
		return connBeans;
	}

	public Vector getConnectionDataBeansCIMOnly(String[] keys)
			throws PIHscClientException {
		IdpSystem sys = new IdpSystem(this);
		Vector connBeans = new Vector();
		sys.listHdwrSvrConnections(connBeans);
		return connBeans;
	}
}
