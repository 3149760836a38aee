package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.VNetwork;
import com.ibm.hsc.client.PIVSwitchDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * IDP remote VNetwork client implementation.
 * Each call is delegated to the VNetwork of the matching CEC client.
 */
public class IdpRemoteVNetworkImpl extends IdpRemoteClient 
implements VNetwork {

    /**
     * Get a User-Defined Server Name
     * 
     * @return A server name.
     */
    @Override
    public String getUserDefinedName() {

        // Only PIHscClientException is caught here, so a null client yields null, while runtime
        // exceptions from the factory or client reach the caller. Unlike getIntName, the inverted
        // internal flag is never tried.
        try {
            // Verify that the underlying CEC client exists first.
            IdpRemoteClientState state = getState();
            PIHSCCECClient client = PIHSCClientObjectFactory.getInstance()
                               .createCECClient(state.getName(), state.getInternal());
            if ( client == null ) {
                throw new PIHscClientException("198A", 
                        "CECBundle",
                        "198A", null, null);
            }
            return client.getUserDefinedName();
        } catch (PIHscClientException e) {
            // A failure is printed to standard output and reported to the caller only as a null
            // name.
            e.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * Get a Internal Server Name.
     * 
     * @return A internal server name.
     */
    @Override
    public String getIntName() {

        // Any exception, not only PIHscClientException, is printed to standard output and reported
        // as a null name.
        try {
            // Verify that the underlying CEC client exists first, trying the other
            // internal flag if the first lookup fails.
            IdpRemoteClientState state = getState();
            PIHSCCECClient client = PIHSCClientObjectFactory.getInstance()
                              .createCECClient(state.getName(), state.getInternal());
            if (client == null) {
            	// Retry with the internal flag inverted. The 198A exception is raised only when
            	// both lookups return null, and the catch below turns it into null.
            	client = PIHSCClientObjectFactory.getInstance()
                              .createCECClient(state.getName(), !state.getInternal());
            	if (client == null) {	
            		throw new PIHscClientException("198A", 
            				                       "CECBundle",
            				                       "198A", null, null);
            	}
            }
            
            return client.getIntName();
        } catch (Exception e) {
            e.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * This is used to create a virtual switch for virtual network.
     * 
     * @param vSwitchName A virtual switch name.
     * @throws PIHscClientException Exception.
     */
    @Override
    public void createVSwitch(String vSwitchName) throws PIHscClientException {

    	// The CEC client is looked up from the current state on every call, and this class keeps
    	// no reference to it between calls. Every member below repeats this lookup and both null
    	// checks.
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        // A missing CEC client and a client without a VNetwork raise the same 198A exception, so
        // callers cannot tell the two cases apart.
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}
    	client.createVSwitch(vSwitchName);
    }

    /**
     * This is used to delete the virtual switch from virtual network.
     * 
     * @param vSwitchName A virtual switch name.
     * @param options Options passed through to the VNetwork.
     * @return The deletion result.
     * @throws PIHscClientException Exception.
     */
    @Override
    public HashMap deleteVSwitch(String vSwitchName, byte options)
            throws PIHscClientException {

    	// Same lookup and checks as createVSwitch. The options byte is passed on unchanged, and
    	// the map comes straight from the VNetwork.
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}
        
        return client.deleteVSwitch(vSwitchName, options);
    }

    /**
     * This is used to set the virtual switch name to a new name.
     * 
     * @param vSwitchName The current virtual switch name.
     * @param newVSwitchName A new virtual switch name.
     * @throws PIHscClientException Exception.
     */
    @Override
    public void setVSwitchName(String vSwitchName, String newVSwitchName)
            throws PIHscClientException {

    	// Both names are passed on as given. No check is made here that they differ or that the
    	// old name exists.
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}        
        
        client.setVSwitchName(vSwitchName, newVSwitchName);
    }

    /**
     * This is used to get all Virtual Lan IDs for a virtual switch.
     * 
     * @param vSwitchName A virtual switch name.
     * @return A HashMap containing the Vlans information.
     * @throws PIHscClientException Exception.
     */
    @Override
    public HashMap getVLans(String vSwitchName) throws PIHscClientException {

    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}        
        
        return client.getVLans(vSwitchName);
    }

    /**
     * This is to get all Virtual Lan IDs view model for a virtual switch.
     * 
     * @param vSwitchName is an object of String[] which contains virtual
     *            switch names.
     * @param vLanID Virtual Lan IDs.
     * @param options Options passed through to the VNetwork.
     * @return A HashMap which contains Vlan information view model.
     * @throws PIHscClientException Exception.
     */
    @Override
    public HashMap getVLanViewModel(String[] vSwitchName, UnsignedInt16[] vLanID,
            byte options) throws PIHscClientException {

    	// The name and ID arrays and the options byte are passed on as given. No length or null
    	// check is made on them here.
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}   
    	
        return client.getVLanViewModel(vSwitchName, vLanID, options);
    }

    /**
     * This is used to delete a Virtual Lan on a virtual switch.
     * 
     * @param vSwitchName A virtual Switch name.
     * @param vLanID A virtual Lan ID.
     * @param options Options passed through to the VNetwork.
     * @return A HashMap contains Vlan information.
     * @throws PIHscClientException Exception.
     */
    @Override
    public HashMap deleteVLan(String vSwitchName, UnsignedInt16 vLanID,
            byte options) throws PIHscClientException {

    	// Same lookup and checks as createVSwitch. Only the one VLAN ID on the named switch is
    	// handed to the VNetwork.
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}           	        
        
        return client.deleteVLan(vSwitchName, vLanID, options);
    }

    /**
     * This is used to get Virtual Switch Information.
     * 
     * @return A HashMap contains vswitch information.
     * @throws PIHscClientException Exception.
     */
    @Override
    public HashMap getVirtualSwitchInfo() throws PIHscClientException {
        
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}          
        return client.getVirtualSwitchInfo();
    }

    /**
     * This is used to query the available virtual switches.
     * 
     * @param vSwitchName Virtual switch names.
     * @param vLanID Virtual Lan IDs.
     * @param options Options passed through to the VNetwork.
     * @return The Vector Object containing the virtual switches.
     * @throws PIHscClientException
     */
    @Override
    public Vector getVSwitchList(String[] vSwitchName,
            UnsignedInt16[] vLanID, byte options)
            throws PIHscClientException {

    	// Same lookup and checks as createVSwitch. The Vector is returned as the VNetwork built
    	// it.
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}          
        
        return client.getVSwitchList(vSwitchName, vLanID, options);
    }

    /**
     * Set the LPAR access list of a virtual switch.
     * 
     * @param bean The virtual switch data.
     * @throws PIHscClientException Exception.
     */
    @Override
    public void setVSwitchLparAccessList(PIVSwitchDataBean bean)
            throws PIHscClientException {
    	
    	// The bean is handed to the VNetwork unchanged. The access list it carries is set on the
    	// CEC named by the current state.
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}           	        
        
        client.setVSwitchLparAccessList(bean);
    }

    /**
     * get vswitch data Map.
     * 
     * @return Map object which contains the vSwitchDataMap
     * @throws PIHscClientException
     */
    @Override
    public Map getVSwitchDataMap() throws PIHscClientException {
        
    	// getVSwitchMode reads this same map and relies on its "des_mode" entry.
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}         
        
        return client.getVSwitchDataMap();
    }

	/**
	 * The mode string is forwarded as given. getVSwitchMode reports only "VEB" or "VEPA", whatever
	 * string was set.
	 */
	@Override
	public void setVSwitchMode(String vSwitchName, String vSwitchMode)
			throws PIHscClientException {

    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}          
        client.setVSwitchMode(vSwitchName, vSwitchMode);
	}

	/**
	 * Same lookup and checks as createVSwitch. The switch name is the only argument passed on.
	 */
	@Override
    public void synchVSwitchMode(String switchName) throws PIHscClientException {
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle", 
                    "198A", null, 
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle", 
                    "198A", null, null);
    	}          
        client.synchVSwitchMode(switchName);
	}

	/**
	 * This member does not forward to the VNetwork method of the same name. It derives the mode
	 * from the vswitch data map, so an entry of 0 yields "VEB" and an entry of 2 yields "VEPA".
	 */
	@Override
	public String getVSwitchMode(String vswitchName)
			throws PIHscClientException {

    	IdpRemoteClientState state = getState();
    	UnsignedInt8 switchMode = null;
    	String switchModeStr = null;
    	
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null); 
    	}          
        
        // the switch modes are kept under the "des_mode" key
        Map switchModeMap = client.getVSwitchDataMap();
        // The "des_mode" entry is cast to HashMap and looked up by the switch name exactly as
        // given, so the name must match the map key.
        HashMap desModeMap = (switchModeMap == null) ? null : (HashMap)switchModeMap.get("des_mode");
        // A missing map, "des_mode" section or switch entry raises the same 198A exception.
        switchMode = (desModeMap == null) ? null : (UnsignedInt8)desModeMap.get(vswitchName);
        if (switchMode == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
        }
        // 0 means VEB, anything else VEPA
        if(switchMode.intValue() == 0){
        	switchModeStr = "VEB";
        }
        else{
        	switchModeStr = "VEPA";
        }
        
        return switchModeStr;
	}

	/**
	 * Same lookup and checks as createVSwitch. The LPAR ID is passed on with the switch name.
	 */
	@Override
	public UnsignedInt8 getVSwitchModeCapability(String vswitchName,
			UnsignedInt16 lparId) throws PIHscClientException {
    	IdpRemoteClientState state = getState();
    	PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null,
                    null);
        }
        
        VNetwork client = cecclient.getVNetwork();
    	
    	if ( client == null ) {
    		throw new PIHscClientException("198A", 
                    "CECBundle",
                    "198A", null, null);
    	}          
        
        return client.getVSwitchModeCapability(vswitchName, lparId);
	}	

}
