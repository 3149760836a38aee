/*
 * Forwards physical processor pool reads and writes to the PhysicalProcPool of a CEC client
 * obtained from the PIHSCClientObjectFactory singleton, using the name and internal flag from the
 * inherited state on each call. A null CEC client or null pool client becomes a
 * PIHscClientException with code 198A and the CECBundle bundle. The two name getters return null
 * on failure, and getIntName retries with the internal flag inverted.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PhysicalProcPool;
import com.ibm.hsc.client.PIProcessorPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

public class IdpRemotePhysicalProcPoolImpl extends IdpRemoteClient implements PhysicalProcPool {

	public String getUserDefinedName() {
		try {
			IdpRemoteClientState state = this.getState();
			PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
					state.getInternal());
			if (cecclient != null) {
				return cecclient.getUserDefinedName();
			} else {
				throw new PIHscClientException("198A", "CECBundle",
						"198A", null, null);
			}
		} catch (PIHscClientException excp) {
			excp.printStackTrace(System.out);
			return null;
		}
	}

	public String getIntName() {
		try {
			IdpRemoteClientState state = this.getState();
			PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
					state.getInternal());
			if (cecclient != null) {
				return cecclient.getIntName();
			} else {
				// If internal is true the second try uses false, and the reverse.
				cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
						!(state.getInternal()));
				if (cecclient != null) {
					return cecclient.getIntName();
				} else
					throw new PIHscClientException("198A", "CECBundle",
							"198A", null, null);
			}

		} catch (Exception excp) {
			excp.printStackTrace(System.out);
			return null;
		}
	}

	/**
	 * The delegate's PIProcessorPoolDataBean is returned as is, including null.
	 */
	public PIProcessorPoolDataBean getPhysicalProcPoolAttributes() throws PIHscClientException {

		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			PhysicalProcPool client = cecclient.getPhysicalProcPool();

			if (client != null) {
				return client.getPhysicalProcPoolAttributes();
			} else {
				throw new PIHscClientException("198A", "CECBundle",
						"198A", null, null);

			}
		} else {
			throw new PIHscClientException("198A", "CECBundle",
					"198A", null, null);
		}

	}

	/**
	 * procPoolBean is passed to the delegate unchecked; success is the absence of an exception.
	 */
	public void setPhysicalProcPoolAttributes(PIProcessorPoolDataBean procPoolBean)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			PhysicalProcPool client = cecclient.getPhysicalProcPool();

			if (client != null) {
				client.setPhysicalProcPoolAttributes(procPoolBean);
			} else {
				throw new PIHscClientException("198A", "CECBundle",
						"198A", null, null);

			}
		} else {
			throw new PIHscClientException("198A", "CECBundle",
					"198A", null, null);
		}

	}

}
