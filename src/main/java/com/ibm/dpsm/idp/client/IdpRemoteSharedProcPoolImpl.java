/*
 * Reads and writes shared processor pool configuration through the SharedProcPool object of a CEC
 * client. That client is obtained from PIHSCClientObjectFactory with the name and internal flag
 * from getState(). Both request methods throw the same "198A" PIHscClientException whether the
 * client or its pool object is missing. The name getters print failures and return null.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.SharedProcPool;
import com.ibm.hsc.client.PISharedProcessorPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

public class IdpRemoteSharedProcPoolImpl extends IdpRemoteClient 
        implements SharedProcPool 
{
  
    public IdpRemoteSharedProcPoolImpl() {
    }

    /**
     * The id array, name array and flag are forwarded untouched; how null or empty arrays are
     * treated is left to the pool object.
     */
    public PISharedProcessorPoolDataBean getSharedProcPoolConfig(
                                             String[] sharedProcPoolIds,
                                             String[] poolNames,
                                             boolean unconfiguredPoolsAlso)
        throws PIHscClientException
    {
        IdpRemoteClientState state = getState();
        PIHSCCECClient cecclient
        = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        SharedProcPool client = cecclient.getSharedProcPool();
        // Without this check, a client lacking a pool object would fail with a
        // NullPointerException on the next line rather than the client exception callers expect.
        if (client == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        return client.getSharedProcPoolConfig(sharedProcPoolIds, poolNames, 
                                              unconfiguredPoolsAlso);
    }
    
    /**
     * Has no result; the bean is handed over as given, so any validation happens in the pool
     * object, whose exceptions propagate.
     */
    public void setSharedProcPoolConfig(PISharedProcessorPoolDataBean sharedProcPoolBean)
        throws PIHscClientException
    {
        IdpRemoteClientState state = getState();
        PIHSCCECClient cecclient
        = PIHSCClientObjectFactory.getInstance()
                .createCECClient(state.getName(), state.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        SharedProcPool client = cecclient.getSharedProcPool();
        if (client == null)
            throw new PIHscClientException("198A", "CECBundle", 
                                           "198A", null, null);
        client.setSharedProcPoolConfig(sharedProcPoolBean);
    }

    /**
     * Only PIHscClientException is caught, so a missing client gives null while a runtime
     * exception still escapes.
     */
    public String getUserDefinedName()
    {
        try 
        {
            IdpRemoteClientState state = getState();
            PIHSCCECClient client
            = PIHSCClientObjectFactory.getInstance()
                    .createCECClient(state.getName(), state.getInternal());
            if (client == null)
                throw new PIHscClientException("198A", "CECBundle", 
                                               "198A", null, null);
            return (client.getUserDefinedName());
        }
        catch (PIHscClientException e) 
        {
            e.printStackTrace(System.out);
        }
        return (null);
    }
    
    /**
     * Retries the factory once with the internal flag inverted before throwing. Catching every
     * Exception means callers get the name or null.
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
