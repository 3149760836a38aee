/*
 * Implements PIHSCConnectionClient by delegating each call to a connection client from
 * PIHSCClientObjectFactory. The factory takes no arguments, so unlike the CEC-based class, the
 * request state does not choose the target. A null client raises the "198A" PIHscClientException.
 * The two name getters catch it, print the trace and return null, while the data bean methods let
 * it propagate.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConnectionClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Vector;

public class IdpRemoteConnectionClientImpl extends IdpRemoteClient implements
		PIHSCConnectionClient {

	@Override
	public String getUserDefinedName() {
		try {
			
			PIHSCConnectionClient client = PIHSCClientObjectFactory
					.getInstance().createConnectionClient();

			if (client == null)
				throw new PIHscClientException("198A", "CECBundle", "198A",
						null, null);
			else
				return client.getUserDefinedName();
		} catch (PIHscClientException e) {
			e.printStackTrace(System.out);
			return null;
		}
	}

	@Override
	public String getIntName() {
		try {
			// The result is discarded, so this call only makes getIntName return null when no
			// state is attached, a check getUserDefinedName does not make.
			getState();
			PIHSCConnectionClient client = PIHSCClientObjectFactory
					.getInstance().createConnectionClient();
			if (client == null)
				throw new PIHscClientException("198A", "CECBundle", "198A",
						null, null);
			else
				return client.getIntName();
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return null;
		}
	}

	@Override
	public Vector getConnectionDataBeans(String[] properties)
			throws PIHscClientException {


		PIHSCConnectionClient client = PIHSCClientObjectFactory.getInstance()
				.createConnectionClient();
		if (client == null)
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		else
			return   client.getConnectionDataBeans(properties);
	}

	/**
	 * Takes the same path as getConnectionDataBeans, but calls the delegate's
	 * getConnectionDataBeansCIMOnly.
	 */
	@Override
	public Vector getConnectionDataBeansCIMOnly(String[] properties)
			throws PIHscClientException {
		PIHSCConnectionClient client = PIHSCClientObjectFactory.getInstance()
		.createConnectionClient();
		if (client == null)
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		else
			return client.getConnectionDataBeansCIMOnly( properties);
	}

}
