/*
 * Implements CodObject by forwarding each operation to the CodObject of a PIHSCCECClient that
 * PIHSCClientObjectFactory builds from the name and internal flag in the current
 * IdpRemoteClientState. Each operation repeats the same three steps: read state through getState,
 * ask the factory for the CEC client, then take its CodObject. If either of the last two steps
 * yields null, the operation throws the "198A" PIHscClientException. Nothing is stored between
 * calls, so each call uses whatever state is attached at that moment. Arguments and results pass
 * through unchanged, and exceptions reach the caller, except in the two name getters, which print
 * the trace and return null.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.CodObject;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.propertybean.cec.CodActivationIncrementBean;
import com.ibm.hsc.client.PICodKeyDataBean;
import com.ibm.hsc.client.PICodMemInfoDataBean;
import com.ibm.hsc.client.PICodOrderInfoDataBean;
import com.ibm.hsc.client.PICodProcInfoDataBean;
import com.ibm.hsc.client.PIOnoffCodBillingInfoDataBean;
import com.ibm.hsc.client.PISharedProcPoolUtilizationDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Collection;

import org.snia.wbem.cim.UnsignedInt32;

public class IdpRemoteCodObjectImpl extends IdpRemoteClient implements CodObject {

	/**
	 * Only PIHscClientException is caught, so a runtime exception from the factory or client still
	 * propagates. A missing state or client gives null after the trace is printed to standard
	 * output.
	 */
	@Override
	public String getUserDefinedName() {

		try {
			IdpRemoteClientState state = getState();
			PIHSCCECClient client = PIHSCClientObjectFactory
					.getInstance()
					.createCECClient(state.getName(), state.getInternal());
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

	
	/**
	 * Unlike every other operation here, a null client leads to one retry with the internal flag
	 * inverted. For example, state with internal true first tries true, then false, and only a
	 * second null raises "198A".
	 */
	@Override
	public String getIntName() {
		try {
			IdpRemoteClientState state = getState();
			PIHSCCECClient client = PIHSCClientObjectFactory
					.getInstance()
					.createCECClient(state.getName(), state.getInternal());
			if (client == null) {
				// try opposite cim vs internal
				client = PIHSCClientObjectFactory.getInstance()
						.createCECClient(state.getName(), !state.getInternal());
				if (client == null)
					throw new PIHscClientException("198A", "CECBundle",
							"198A", null, null);
			}
			return client.getIntName();
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return null;
		}
	}

	
  
	/**
	 * Single-string key form; the returned PICodKeyDataBean is the delegate's own result.
	 */
	@Override
	public PICodKeyDataBean setCodKey(String codKey)
			throws PIHscClientException {
		// getState throws "1588" here if no state is attached, before the factory is called.
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		// A null CEC client means the factory could not build one for this name and internal flag;
		// no retry with the opposite flag is made, unlike in getIntName.
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		// A valid CEC client may still have no CodObject. That case throws the same "198A"
		// exception, so a caller cannot tell the two failures apart by message code.
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.setCodKey(codKey);

	}


	/**
	 * Three-part key form. codType, countryCode and activationKey are handed to the delegate as
	 * received, with no range or null checks at this layer.
	 */
	@Override
	public PICodKeyDataBean setCodKey(int codType,  int countryCode, String activationKey) throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.setCodKey(codType, countryCode, activationKey);

	}

	/**
	 * A null increment bean from the delegate is returned as null, not turned into an exception.
	 */
	@Override
	public CodActivationIncrementBean getActivationIncrements()
			throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getActivationIncrements();
	}

	/**
	 * No-argument form. The properties overload below takes the same path and differs only in the
	 * array it forwards.
	 */
	@Override
	public PICodProcInfoDataBean getCodProcInfoDataBean()
			throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getCodProcInfoDataBean();

	}



	/**
	 * The properties array is forwarded as is, so a null or empty array is the delegate's to
	 * interpret.
	 */
	@Override
	public PICodProcInfoDataBean getCodProcInfoDataBean(String[] properties)
			throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getCodProcInfoDataBean(properties);
	
	}




	/**
	 * Returns nothing, so success shows only as the absence of an exception; startorend and
	 * numdays are not validated here.
	 */
	@Override
	public void manageOnOffProcessors(int startorend, int numdays)
			throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		client.manageOnOffProcessors(startorend, numdays);

	}

	/**
	 * numprocs goes to the delegate unchecked, so the delegate decides whether a zero or negative
	 * count is accepted.
	 */
	@Override
	public void manageMeteredProcessors(int numprocs)
			throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		client.manageMeteredProcessors(numprocs);

	}

	/**
	 * Parameterless processor billing query; a fresh CEC client is requested from the factory for
	 * this single call.
	 */
	@Override
	public PIOnoffCodBillingInfoDataBean getOnoffCodProcBillingInfoDataBean()
			throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getOnoffCodProcBillingInfoDataBean();

	}

	/**
	 * Property-filtered variant of the processor billing query; the names are forwarded without
	 * any filtering here.
	 */
	@Override
	public PIOnoffCodBillingInfoDataBean getOnoffCodProcBillingInfoDataBean(
			String[] properties) throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getOnoffCodProcBillingInfoDataBean( properties);

	}

	/**
	 * Utilization is read from the delegate on each call, because neither the CEC client nor a
	 * previous result is kept.
	 */
	@Override
	public PISharedProcPoolUtilizationDataBean getSharedProcPoolUtilizationDataBean()
			throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getSharedProcPoolUtilizationDataBean();
	
	}

	/**
	 * Memory counterpart of getCodProcInfoDataBean, reached through the same state, factory and
	 * CodObject steps.
	 */
	@Override
	public PICodMemInfoDataBean getCodMemInfoDataBean()
			throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getCodMemInfoDataBean();
	
	}

	/**
	 * Only the requested property names are passed on; the bean is returned without
	 * post-processing.
	 */
	@Override
	public PICodMemInfoDataBean getCodMemInfoDataBean(String[] properties)
			throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getCodMemInfoDataBean(properties);
	
	}

	/**
	 * Returns the same bean type as the processor billing methods; only the delegate method that
	 * is called differs.
	 */
	@Override
	public PIOnoffCodBillingInfoDataBean getOnoffCodMemBillingInfoDataBean()
			throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getOnoffCodMemBillingInfoDataBean();
	
	}

	/**
	 * Property-filtered memory billing query; a null from the delegate is returned unchanged.
	 */
	@Override
	public PIOnoffCodBillingInfoDataBean getOnoffCodMemBillingInfoDataBean(
			String[] properties) throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getOnoffCodMemBillingInfoDataBean( properties);
	
	}

	/**
	 * codtype and resourceType are passed in that order; this layer does not check either value.
	 */
	@Override
	public PICodOrderInfoDataBean getCodOrderInfoDataBean(int codtype,
			int resourceType) throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getCodOrderInfoDataBean( codtype, resourceType);
		
	}

	/**
	 * memorysize and numdays are both int, so swapping them at a call site would still compile.
	 * Callers must keep this order.
	 */
	@Override
	public void manageOnOffMemory(int memorysize, int numdays)
			throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		client.manageOnOffMemory(memorysize, numdays);

		
	}

	/**
	 * resourceType goes to the delegate unchecked, and failures surface only as exceptions, since
	 * nothing is returned.
	 */
	@Override
	public void disableTrialResources(int resourceType)
			throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		client.disableTrialResources(resourceType);

	
	}

	/**
	 * The caller's dataBeans collection is passed by reference, so any entries the delegate adds
	 * show up in the caller's object.
	 */
	@Override
	public void getCodHistoryLog(Collection dataBeans)
			throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		client.getCodHistoryLog(dataBeans);

	
	}

	/**
	 * Same as the single-argument history call, with properties also passed to the delegate.
	 */
	@Override
	public void getCodHistoryLog(Collection dataBeans, String[] properties)
			throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		client.getCodHistoryLog(dataBeans, properties);
	
	}

	/**
	 * action is an int code that is passed through unchecked; any meaning it has is applied by the
	 * delegate.
	 */
	@Override
	public void setCoDRecovery(int action) throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		client.setCoDRecovery(action);
	
	}

	/**
	 * Four ints are passed by position: resourceType, numResources, ResourceRcrd, numDays. The int
	 * result is the delegate's value, returned without change.
	 */
	@Override
	public int getOnOffCoDBillingCharges(
			int resourceType, int numResources, int ResourceRcrd, int numDays)
			throws PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		return client.getOnOffCoDBillingCharges(resourceType, numResources, ResourceRcrd, numDays);
	
	}

	/**
	 * setValue is forwarded unchanged, and no result is returned to confirm the change.
	 */
	@Override
	public void manageUtilityProcessors(int setValue)
			throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		client.manageUtilityProcessors(setValue);

		
	}

	/**
	 * The same UnsignedInt32 object is passed on, and a null numMinutes is not checked here.
	 */
	@Override
	public void setUtilityProcMinuteUsageLimit(UnsignedInt32 numMinutes)
			throws PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCCECClient cecclient = PIHSCClientObjectFactory
				.getInstance()
				.createCECClient(state.getName(), state.getInternal());
		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		
		CodObject client = cecclient.getCodObject();
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}

		client.setUtilityProcMinuteUsageLimit(numMinutes);
	
	}

}
