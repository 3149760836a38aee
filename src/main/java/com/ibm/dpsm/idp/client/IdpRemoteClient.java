/*
 * Base for remote client objects whose calls are resolved against the per-request stateful value
 * held by RESTRPCServer. getState reads that value and fails with the "1588" PIHscClientException
 * when none is attached. getServiceObject looks up a RESTRPCClient at the default server's
 * location plus a path and copies the same state, user name and locale onto it. getRealObject goes
 * the other way and turns such a client back into a local PIHSCCECClient or PIHSCLPARClient built
 * from the state it carries. Subclasses supply getIntName and getUserDefinedName, and getName
 * returns getIntName.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.dpsm.api.rest.RESTRPCClient;
import com.ibm.dpsm.api.rest.RESTRPCServer;
import com.ibm.hmc.idp.client.HmcClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.system.ClientUserContext;

public abstract class IdpRemoteClient {
	

	/**
	 * Returns null; this class keeps no object id.
	 */
	public ObjectId getObjectId() {
		return null;
	}

	public abstract String getIntName();

	public String getName() {
		return getIntName();
	}

  
	public abstract String getUserDefinedName();

	
	/**
	 * Returns null; no parent object is kept here.
	 */
	public HmcClient getParentObject() {
		return null;
	}

	
	protected IdpRemoteClientState getState() throws PIHscClientException {
		// The cast assumes the stateful value is an IdpRemoteClientState, so a value of another
		// type ends in ClassCastException rather than the "1588" exception.
		IdpRemoteClientState state = (IdpRemoteClientState) RESTRPCServer.getStateful();
		if(state == null) {
			throw new PIHscClientException("1588", "CIMExceptionBundle", "1588", new String[] { "getState" }, null);
		}
		return state;
	}

	protected Object getServiceObject(String targetPath, Class intf) {
		try {
			String location = RESTRPCServer.getDefaultServer().getServerLocation();
			RESTRPCClient client = RESTRPCClient.lookup(location + targetPath, intf);
			if(client != null) {
				// The client is given the current request's stateful value, user and locale, so
				// the remote side sees the same context as the caller.
				client.setSerialType(RESTRPCClient.TYPE_JSOS);
				client.setStateful(RESTRPCServer.getStateful());
				client.setUser(ClientUserContext.getUserContext().getUserName());
				client.setLocale(ClientUserContext.getUserContext().getLocale());
			}
			return client;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}	
	}
		
	protected HmcClient getRealObject(RESTRPCClient theClient) throws PIHscClientException {
		boolean fail = false;
		
		// The client type is chosen by path suffix; for example, a path ending in PIHSCLPARClient
		// skips this branch and builds its client from the state's name, LPAR name and internal
		// flag.
		if(theClient.getPath().endsWith("PIHSCCECClient")) {
			IdpRemoteClientState state = (IdpRemoteClientState) theClient.getStateful();
			if(state == null) {
				fail = true;
			}
			else {
				PIHSCCECClient realClient = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		 	    if(realClient != null) {
		 	    	return realClient;
		 	    }
		 	    else {
		 	    	fail = true;
		 	    }			    
			}
		}
		else if(theClient.getPath().endsWith("PIHSCLPARClient")) {
			IdpRemoteClientState state = (IdpRemoteClientState) theClient.getStateful();
			if(state == null) {
				fail = true;
			}
			else {
				PIHSCLPARClient realClient = PIHSCClientObjectFactory.getInstance().createLPARClient(state.getName(), state.getLparName(), state.getInternal());
		 	    if(realClient != null) {
		 	    	return realClient;
		 	    }
		 	    else {
		 	    	fail = true;
		 	    }			    
			}
		}
		
		// Reached when the path matches neither suffix, the client carries no state, or the
		// factory returns null.
		throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
	}
	
}
