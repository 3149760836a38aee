/*
 * Forwards RIO topology and SPCN queries, and hub-mode changes, to the RioTopology object of a CEC
 * client. The client comes from PIHSCClientObjectFactory using the name and internal flag in
 * getState(). There is no type check here: every method builds a CEC client whatever the state's
 * type. Each request method makes two checks, that the factory returned a client and that the
 * client returned a RioTopology, and throws the same "198A" PIHscClientException for either. The
 * exception alone does not show which step failed. The two name getters return null on failure
 * instead of throwing.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.RioTopology;
import com.ibm.hsc.client.PIPowerFaultStatusRequestBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Collection;

import org.snia.wbem.cim.UnsignedInt32;

public class IdpRemoteRioTopologyImpl extends IdpRemoteClient 
        implements RioTopology
{
    public IdpRemoteRioTopologyImpl() {
    }

    /**
     * Returns the loop status integer exactly as the topology object reports it; no interpretation
     * of the value happens here.
     */
    public int getSPCNLoopStatus() 
        throws PIHscClientException
    {
        IdpRemoteClientState state = getState();
        PIHSCCECClient cecclient
        = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        // A CEC client can exist while its RioTopology is absent; this second check turns that
        // case into the "198A" exception instead of a NullPointerException on the call below.
        RioTopology client = cecclient.getRioTopology();
        if (client == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        return client.getSPCNLoopStatus();
    }

    /**
     * The locCode is passed through unchanged, and the result bean is returned as the topology
     * object builds it.
     */
    public PIPowerFaultStatusRequestBean getPowerFaultStatus(String locCode) 
        throws PIHscClientException
    {
        IdpRemoteClientState state = getState();
        PIHSCCECClient cecclient
        = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        RioTopology client = cecclient.getRioTopology();
        if (client == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        return client.getPowerFaultStatus(locCode);
    }

    /**
     * Returns a raw Collection; its element type is not checked or converted here, so callers must
     * cast according to the topology object's contract.
     */
    public Collection getIOHubs(byte hubType) 
        throws PIHscClientException
    {
        IdpRemoteClientState state = getState();
        PIHSCCECClient cecclient
        = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        RioTopology client = cecclient.getRioTopology();
        if (client == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        return client.getIOHubs(hubType);
    }

    /**
     * hubIndex and, in the next method, rioBus are forwarded as given, so looking up buses and
     * then nodes means the caller chains the values returned by the earlier calls.
     */
    public Collection getRioBuses(UnsignedInt32 hubIndex) 
        throws PIHscClientException
    {
        IdpRemoteClientState state = getState();
        PIHSCCECClient cecclient
        = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        RioTopology client = cecclient.getRioTopology();
        if (client == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        return client.getRioBuses(hubIndex);
    }

    public Collection getRioNodes(UnsignedInt32 rioBus) 
        throws PIHscClientException
    {
        IdpRemoteClientState state = getState();
        PIHSCCECClient cecclient
        = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        RioTopology client = cecclient.getRioTopology();
        if (client == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        return client.getRioNodes(rioBus);
    }

    public int getMultiHubMode(UnsignedInt32 rioHub) 
        throws PIHscClientException
    {
        IdpRemoteClientState state = getState();
        PIHSCCECClient cecclient
        = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        RioTopology client = cecclient.getRioTopology();
        if (client == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        return client.getMultiHubMode(rioHub);
    }

    /**
     * The mode value is not validated here; whatever the caller passes reaches the topology
     * object, and only its exceptions report a bad value.
     */
    public void setMultiHubMode(UnsignedInt32 rioHub, int mode) 
        throws PIHscClientException
    {
        IdpRemoteClientState state = getState();
        PIHSCCECClient cecclient
        = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        RioTopology client = cecclient.getRioTopology();
        if (client == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        client.setMultiHubMode(rioHub, mode);
    }

    /**
     * Reads the name from the CEC client itself, not from its RioTopology, so only the factory
     * result needs checking. Failure yields null after a printed stack trace.
     */
    public String getUserDefinedName()
    {
        try 
        {
            IdpRemoteClientState state = getState();
            PIHSCCECClient cecclient
            = PIHSCClientObjectFactory.getInstance().createCECClient(
                 state.getName(), state.getInternal());
            if (cecclient == null)
                throw new PIHscClientException("198A", "CECBundle", 
                                               "198A", null, null);
            return (cecclient.getUserDefinedName());
        }
        catch (PIHscClientException e) 
        {
            e.printStackTrace(System.out);
        }
        return (null);
    }
    
    /**
     * If the factory gives null for the state's internal flag, it tries once more with the flag
     * inverted, and throws only when both attempts fail. Any Exception is caught, so the result is
     * the name or null.
     */
    public String getIntName() {
        try 
        {
            IdpRemoteClientState state = getState();
            PIHSCCECClient client
            = PIHSCClientObjectFactory.getInstance()
                    .createCECClient(state.getName(), state.getInternal());
            if (client == null)
            {
                client
                = PIHSCClientObjectFactory.getInstance()
                        .createCECClient(state.getName(), !state.getInternal());
                if (client == null)
                    throw new PIHscClientException("198A", "CECBundle", 
                                                   "198A", null, null);
            }
            return (client.getIntName());
        }
        catch (Exception e) 
        {
            e.printStackTrace(System.out);
            return (null);
        }
    }
    
}
