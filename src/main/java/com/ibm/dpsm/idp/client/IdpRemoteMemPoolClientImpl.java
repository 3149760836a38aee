/*
 * Forwards memory-pool requests to a CEC client. Each operation reads the name and internal flag
 * from the state kept by the inherited IdpRemoteClient, asks the PIHSCClientObjectFactory
 * singleton for a PIHSCCECClient with them, takes that client's MemPoolClient and calls the
 * same-named method with the arguments unchanged. No client is stored in this object, so every
 * operation repeats the lookup against whatever getState() returns at that moment. A null CEC
 * client or a null MemPoolClient becomes a PIHscClientException built from code 198A and the
 * CECBundle bundle, and exceptions from the delegate reach the caller as thrown. The two name
 * getters instead report failure by returning null.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.MemPoolClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.client.MemDeviceDataBean;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Every MemPoolClient method is implemented as a forwarder, so a method added to that interface
 * needs another forwarder with the same two null checks, or this non-abstract class no longer
 * compiles.
 */
public class IdpRemoteMemPoolClientImpl extends IdpRemoteClient implements MemPoolClient {

	/**
	 * Returns the CEC's user-defined name, or null when no CEC client is available or the lookup
	 * throws PIHscClientException. The stack trace is printed to System.out instead of reaching
	 * the caller. Exceptions of other types are not caught here and propagate.
	 */
	public String getUserDefinedName() {
		try {
			IdpRemoteClientState state = this.getState();
			PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
					state.getInternal());
			if (cecclient != null) {
				return cecclient.getUserDefinedName();
			} else {
				// Thrown only so that the catch below handles it, which turns the missing client
				// into a null result.
				throw new PIHscClientException("198A", "CECBundle",
						"198A", null, null);
			}
		} catch (PIHscClientException excp) {
			excp.printStackTrace(System.out);
			return null;
		}
	}

	/**
	 * Unlike getUserDefinedName, tries both values of the internal flag and catches every
	 * Exception, so callers get a name or null but never an exception.
	 */
	public String getIntName() {
		try {
			IdpRemoteClientState state = this.getState();
			PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
					state.getInternal());
			if (cecclient != null) {
				return cecclient.getIntName();
			} else {
				// Retries with the flag inverted. For a state with internal=true the calls are
				// createCECClient(name, true) and then createCECClient(name, false); for false the
				// order is reversed. The first non-null client answers.
				cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
						!(state.getInternal()));
				if (cecclient != null) {
					return cecclient.getIntName();
				} else
					throw new PIHscClientException("198A", "CECBundle",
							"198A", null, null);
			}

		} catch (Exception excp) {
			// Also catches unchecked exceptions, such as one raised inside getState() or the
			// factory, which the getUserDefinedName catch would let through.
			excp.printStackTrace(System.out);
			return null;
		}
	}

	/**
	 * Fetches pool data with no selection; the two overloads below differ only in the selection
	 * arguments they pass through.
	 */
	public MemPoolDataBean getMemPoolInfo() throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		// The name and internal flag are read from the state on each call rather than cached here,
		// and the factory is asked again every time.
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				// Whatever the delegate returns, including null, is returned without inspection.
				return client.getMemPoolInfo();
			} else {
				// This error is identical to the one for a missing CEC client, so the exception
				// alone does not show which of the two lookups returned null.
				throw new PIHscClientException("198A", "CECBundle",
						"198A", null, null);

			}
		} else {
			// Reached when the factory returns no CEC client for this state's name and flag;
			// unlike getIntName there is no retry with the flag inverted.
			throw new PIHscClientException("198A", "CECBundle",
					"198A", null, null);
		}
	}

	/**
	 * memPoolIds and isPoolID are forwarded without checks, so a null or empty array is handled,
	 * or rejected, by the delegate.
	 */
	public MemPoolDataBean getMemPoolInfo(String[] memPoolIds, boolean isPoolID) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.getMemPoolInfo(memPoolIds, isPoolID);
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
	 * Forwards the keys array unchanged; which entries it selects is decided by the delegate's
	 * getMemPoolInfo(String[]).
	 */
	public MemPoolDataBean getMemPoolInfo(String[] keys) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.getMemPoolInfo(keys);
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
	 * The creation result is the delegate's ReleasePartitionBean, returned as is; memPoolBean is
	 * passed through without validation.
	 */
	public ReleasePartitionBean createMemPool(MemPoolDataBean memPoolBean) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.createMemPool(memPoolBean);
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
	 * Same lookup and errors as createMemPool(MemPoolDataBean), but also hands pagingBean to the
	 * delegate in the same call.
	 */
	public ReleasePartitionBean createMemPool(MemPoolDataBean memPoolBean, MemDeviceDataBean pagingBean)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.createMemPool(memPoolBean, pagingBean);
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
	 * Returns nothing, so success is signalled only by the absence of an exception from the
	 * delegate or from the two null checks.
	 */
	public void deleteMemPool(String memPoolName, boolean isPoolID) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.deleteMemPool(memPoolName, isPoolID);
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
	 * Same lookup and error handling as deleteMemPool, but calls the delegate's deleteRSPool with
	 * memPoolName and isPoolID unchanged.
	 */
	public void deleteRSPool(String memPoolName, boolean isPoolID) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.deleteRSPool(memPoolName, isPoolID);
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
	 * Four-argument form: each string travels with its own boolean flag, and both pairs are passed
	 * to the delegate in the received order.
	 */
	public void modifyPsp(String pspId, boolean isPspID, String curPool, boolean isCPoolID)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.modifyPsp(pspId, isPspID, curPool, isCPoolID);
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
	 * Seven-argument form: the three string-and-flag pairs and ospDeviceBean are forwarded in the
	 * same order they arrive, so swapping parameters here would silently swap them in the delegate
	 * call.
	 */
	public void modifyPsp(String pspId, boolean isPspID, String destPool, boolean isPoolID,
			String prevDestPool, boolean isPrevDestPoolID, MemDeviceDataBean ospDeviceBean)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.modifyPsp(pspId, isPspID, destPool, isPoolID, prevDestPool, isPrevDestPoolID, ospDeviceBean);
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
	 * Forwards the PSP and target pool identifiers, each with its flag; nothing is returned and
	 * nothing is checked before the delegate call.
	 */
	public void addPsp(String pspId, boolean isPspID, String newMemPoolId, boolean isMPoolID)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.addPsp(pspId, isPspID, newMemPoolId, isMPoolID);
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
	 * Same as the four-argument addPsp plus ospDeviceBean, which is passed through untouched.
	 */
	public void addPsp(String pspId, boolean isPspID, String destPool, boolean isPoolID, MemDeviceDataBean ospDeviceBean)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.addPsp(pspId, isPspID, destPool, isPoolID, ospDeviceBean);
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
	 * Forwards the PSP and its current pool with their flags; a failure surfaces only as a
	 * PIHscClientException.
	 */
	public void removePsp(String pspId, boolean isPspID, String curMemPoolId, boolean isMPoolID)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.removePsp(pspId, isPspID, curMemPoolId, isMPoolID);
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
	 * Forwards the pool identifier, its flag and ospDeviceBean to the delegate's addPagingDevices;
	 * no result is returned.
	 */
	public void addPagingDevices(String memPoolId, boolean isMPoolID, MemDeviceDataBean ospDeviceBean)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.addPagingDevices(memPoolId, isMPoolID, ospDeviceBean);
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
	 * Counterpart of addPagingDevices with the same arguments and the same lookup, calling the
	 * delegate's removePagingDevices.
	 */
	public void removePagingDevices(String memPoolId, boolean isMPoolID, MemDeviceDataBean ospDeviceBean)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.removePagingDevices(memPoolId, isMPoolID, ospDeviceBean);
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
	 * Selects paging-device data by lpars, with isLparID passed along with them, and by
	 * properties; the delegate's MemDeviceDataBean is returned as is.
	 */
	public MemDeviceDataBean getPagingDeviceInfo(String[] properties, String[] lpars, boolean isLparID)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.getPagingDeviceInfo(properties, lpars, isLparID);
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
	 * Selects paging-device data by pool identifiers instead of lpars; note that properties comes
	 * last here but first in the other overload.
	 */
	public MemDeviceDataBean getPagingDeviceInfo(String[] memPoolIds, boolean isMPoolID,
			String[] properties) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.getPagingDeviceInfo(memPoolIds, isMPoolID, properties);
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
	 * Four-array form: psps, properties and filters are forwarded with isPspID in this order.
	 */
	public MemDeviceDataBean getBlockDeviceInfo(String[] psps, boolean isPspID, String[] properties,
			String[] filters) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.getBlockDeviceInfo(psps, isPspID, properties, filters);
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
	 * Three-array form of getBlockDeviceInfo with no filters argument; it calls the delegate's
	 * three-argument overload rather than passing null filters.
	 */
	public MemDeviceDataBean getBlockDeviceInfo(String[] pspIDs, boolean isPspID,
			String[] properties) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.getBlockDeviceInfo(pspIDs, isPspID, properties);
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
	 * Takes no arguments and returns the delegate's raw HashMap unchanged; its keys and value
	 * types come from the delegate.
	 */
	public HashMap getBlockAndPagingDeviceInfo() throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.getBlockAndPagingDeviceInfo();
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
	 * Same arguments as the four-array getBlockDeviceInfo, but calls the delegate's
	 * getCommonBlockDeviceInfo.
	 */
	public MemDeviceDataBean getCommonBlockDeviceInfo(String[] pspIDs, boolean isPspID,
			String[] properties, String[] filters) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.getCommonBlockDeviceInfo(pspIDs, isPspID, properties, filters);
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
	 * Same arguments as getCommonBlockDeviceInfo, calling the delegate's
	 * getNonCommonBlockDeviceInfo.
	 */
	public MemDeviceDataBean getNonCommonBlockDeviceInfo(String[] pspIDs, boolean isPspID,
			String[] properties, String[] filters) throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.getNonCommonBlockDeviceInfo(pspIDs, isPspID, properties, filters);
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
	 * Forwards memPoolBean and returns the delegate's ReleasePartitionBean, the same result type
	 * as createMemPool.
	 */
	public ReleasePartitionBean modifyMemPoolSize(MemPoolDataBean memPoolBean)
			throws PIHscClientException {
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				return client.modifyMemPoolSize(memPoolBean);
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
	 * Cleans up stale devices of the given LPAR in the given pool.
	 */
	public void cleanupStaleDevices(String LparName, UnsignedInt8 poolId) throws PIHscClientException {

		// LparName and the UnsignedInt8 poolId are forwarded unchanged. This is the only operation
		// here taking a pool identifier as UnsignedInt8 rather than a string.
		IdpRemoteClientState state = this.getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(),
				state.getInternal());
		if (cecclient != null) {
			MemPoolClient client = cecclient.getMemPoolClient();

			if (client != null) {
				client.cleanupStaleDevices(LparName, poolId);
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
