/*
 * Adapts the FodObject interface to a remote client whose target comes from the inherited state.
 * Each method reads that state, asks the factory singleton for a CEC client by name and internal
 * flag, and forwards the call. The two name getters stop at the CEC client. The key, order-info,
 * recovery and history calls go one step further, to the FoD object that the CEC client returns.
 * The class holds no fields, so each call repeats the lookup and the calls may come in any order.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.FodObject;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.client.PIFoDCodeInfoDataBean;
import com.ibm.hsc.client.PIFoDKeyDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Vector;

public class IdpRemoteFodObjectImpl extends IdpRemoteClient implements FodObject {


	public IdpRemoteFodObjectImpl() {
		super();
	}

	/**
	 * A PIHscClientException, including the one raised here when the factory returns no client, is
	 * printed to standard output and turned into a null return. Other exceptions are not caught
	 * and reach the caller.
	 */
	public String getUserDefinedName() {
		try {

			IdpRemoteClientState ecstate =  getState();
			PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

			if (cecclient == null) {
				throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
			}
			return cecclient.getUserDefinedName();
			
			
		} catch (PIHscClientException e) {
			e.printStackTrace(System.out);
		}
		return null;
	}


	
	
	/**
	 * Unlike getUserDefinedName, this method catches every Exception, so any failure ends in a
	 * printed stack trace and a null return.
	 */
	public String getIntName() {
		try {

			IdpRemoteClientState ecstate =  getState();
			PIHSCCECClient client = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

			// The factory is asked a second time with the internal flag inverted, so a state whose
			// internal flag is true is retried with false. Only when both attempts give null is
			// the exception raised.
			if (client == null) {
				client = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), !ecstate.getInternal());
				if (client == null)
					throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
			}
			return client.getIntName();
			
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return null;
	}

	
// to set fod key
	public PIFoDKeyDataBean setFoDKey(String fodKey) throws PIHscClientException
	{
		// Both lookups are checked, and a missing CEC client or a missing FoD object raises the
		// same PIHscClientException. Unlike in the name getters, that exception is not caught here
		// and reaches the caller instead of a null return.
		IdpRemoteClientState ecstate =  getState();

		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
		}
		
		FodObject client = cecclient.getFodObject();
		
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
		}
		
		return client.setFoDKey(fodKey);
	}
	
	/**
	 * This uses the same lookup chain as the one-argument setFoDKey. ConfirmationId and priRegCode
	 * go to the FoD object unchanged, along with the key.
	 */
	public PIFoDKeyDataBean setFoDKey(int ConfirmationId, int priRegCode, String fodKey) throws PIHscClientException
	{
		IdpRemoteClientState ecstate =  getState();

		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
		}
		
		FodObject client = cecclient.getFodObject();
		
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
		}
		
		return client.setFoDKey(ConfirmationId, priRegCode, fodKey);
	}

	/**
	 * fodType is forwarded without any range check, so any int reaches the FoD object.
	 */
	public PIFoDCodeInfoDataBean GetFoDOrderInfo(int fodType) throws PIHscClientException {
		IdpRemoteClientState ecstate =  getState();

		PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

		if (cecclient == null) {
			throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
		}
		
		FodObject client = cecclient.getFodObject();
		
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
		}
		
		return client.GetFoDOrderInfo(fodType);
	}
	
	
// to set the FoD recovery state
	 public void setFoDRecovery(int FoDCode) throws PIHscClientException {
		 // The method returns nothing, so a thrown PIHscClientException is the only sign that the
		 // CEC client or the FoD object was missing.
		 IdpRemoteClientState ecstate =  getState();

		 PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

		 if (cecclient == null) {
			 throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
		 }
		
		 FodObject client = cecclient.getFodObject();
		
		 if (client == null) {
			 throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
		 }
		
		 client.setFoDRecovery(FoDCode);
	 }

	 /**
	  * The Vector that the FoD object returns is passed straight back to the caller.
	  */
	 public Vector getFoDHistoryLog() throws PIHscClientException
     {
    	 IdpRemoteClientState ecstate =  getState();

 		 PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

 		 if (cecclient == null) {
 			 throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
 		 }
 		
 		 FodObject client = cecclient.getFodObject();
 		
 		 if (client == null) {
 			 throw new PIHscClientException("198A", "CECBundle",	"198A", null, null);
 		 }

 		 return client.getFoDHistoryLog();

     }

}
