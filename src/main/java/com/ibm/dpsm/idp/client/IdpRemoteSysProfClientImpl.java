/*
 * Maps the system-profile client interface onto remote CEC clients built from the inherited state.
 * Each method reads the state via getState and asks the shared client object factory for a CEC
 * client from the state's name and internal flag. Profile operations then wrap that client in a
 * system-profile client named by the state's LPAR name and delegate one call to it. A null from
 * either factory call becomes a PIHscClientException, and no client is cached, so every call
 * builds fresh ones.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCSysProfClient;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

public class IdpRemoteSysProfClientImpl extends IdpRemoteClient implements 
    PIHSCSysProfClient
{
    /**
     * Returns the CEC client's user-defined name. Returns null, after printing the trace to
     * standard output, when the factory gives null or throws a PIHscClientException.
     */
    public String getUserDefinedName() {
        PIHSCCECClient cclient = null;

        try {
            IdpRemoteClientState state = this.getState();
            String lparName = state.getLparName();
            
            cclient = PIHSCClientObjectFactory.getInstance().createCECClient(
                state.getName(), state.getInternal());
            
            if (cclient == null) {
                // Every lookup failure in this class throws the same 198A and CECBundle arguments.
                // A caller can't tell from the exception alone which lookup failed.
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }
        }
        catch (PIHscClientException e) {
            e.printStackTrace(System.out);
            return null;
        }

        // This call is reached only with a non-null cclient, because both failure paths return
        // from the catch block.
        return cclient.getUserDefinedName();
    }
    
    /**
     * It differs from the other methods in one way. When the first lookup gives null, it retries
     * with the internal flag inverted. It fails only when both flavors give null.
     */
    public String getIntName() {
        PIHSCCECClient client = null;
        
        try {
            IdpRemoteClientState state = getState();
            client = PIHSCClientObjectFactory.getInstance().createCECClient(
                state.getName(), state.getInternal());
            if (client == null) {
                // Try other flavor of the cec (perhaps we were given the int name 
                // and need to find the ext name or vice versa)
                client = PIHSCClientObjectFactory.getInstance().createCECClient(
                    state.getName(), !state.getInternal());
                // For example, if the state's internal flag is true and that lookup gives null,
                // the lookup with false is tried. If that succeeds, the integer name comes from
                // that client.
                if (client == null) {
                    throw new PIHscClientException("198A",
                        "CECBundle",
                        "198A",
                        null, null);
                }
            }
        } catch (Exception e) {
            // This catch takes any Exception, not only PIHscClientException, so runtime failures
            // from the factory also end in a printed trace and a null result.
            e.printStackTrace(System.out);
            return null;
        }

        return client.getIntName();
    }

    /**
     * Passes both flags unchanged to the profile client and returns its answer. Failures are
     * printed and then rethrown, so the caller receives the same exception object.
     */
    public boolean activateSysProf(boolean stopOnError, boolean validateProfile)
            throws PIHscClientException
    {
        PIHSCCECClient cclient = null;
        PIHSCSysProfClient client = null;
        
        try {
            IdpRemoteClientState state = this.getState();
            // The profile is selected by the LPAR name held in the state, not by any argument.
            String profName = state.getLparName();
            
            cclient = PIHSCClientObjectFactory.getInstance().createCECClient(
                state.getName(), state.getInternal());

            if (cclient == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }

            // The profile client is built on the CEC client, so the CEC lookup must succeed first.
            client = PIHSCClientObjectFactory.getInstance()
                    .createSysProfClient(cclient, profName);
            if (client == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }
            return client.activateSysProf(stopOnError, validateProfile);
        }
        catch (PIHscClientException e) {
            e.printStackTrace(System.out);
            // Rethrowing after printing keeps the failure visible to the caller, unlike the
            // getters, which swallow it.
            throw e;
        }
    }
    
    /**
     * Hands the bean to the profile client unmodified. Nothing is returned, so success is shown
     * only by the absence of an exception.
     */
    public void changeSysProf(PISysProfDataBean sysProfBean) 
            throws PIHscClientException 
    {
        PIHSCSysProfClient client = null;
        
        try {
            IdpRemoteClientState state = this.getState();
            String profName = state.getLparName();
            
            PIHSCCECClient cclient = PIHSCClientObjectFactory.getInstance()
                    .createCECClient(state.getName(), state.getInternal());
            if (cclient == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }

            client = PIHSCClientObjectFactory.getInstance()
                    .createSysProfClient(cclient, profName);
            if (client == null) {
                 throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }

            client.changeSysProf(sysProfBean);
        }
        catch (PIHscClientException e) {
            e.printStackTrace(System.out);
            throw e;
        }
    }
    
    /**
     * Deletes the profile named by the state's LPAR name on the CEC resolved from the state. It
     * follows the same two lookups and the same rethrow as the other operations.
     */
    public void deleteSysProf() throws PIHscClientException 
    {
        PIHSCSysProfClient client = null;
        
        try {
            IdpRemoteClientState state = this.getState();
            String profName = state.getLparName();
            
            PIHSCCECClient cclient = PIHSCClientObjectFactory.getInstance()
                    .createCECClient(state.getName(), state.getInternal());
            if (cclient == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }

            client = PIHSCClientObjectFactory.getInstance()
                    .createSysProfClient(cclient, profName);
            if (client == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }
            client.deleteSysProf();
        }
        catch (PIHscClientException e) {
            e.printStackTrace(System.out);
            throw e;
        }
    }
    
    /**
     * The keys array is passed through unchanged. What it selects and what the returned bean holds
     * are decided by the profile client.
     */
    public PISysProfDataBean getSysProfDataBean(String[] keys)
            throws PIHscClientException 
    {
        
        PIHSCSysProfClient client = null;
        
        try {
            IdpRemoteClientState state = this.getState();
            String profName = state.getLparName();
            
            PIHSCCECClient cclient = PIHSCClientObjectFactory.getInstance()
                    .createCECClient(state.getName(), state.getInternal());
            if (cclient == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }

            client = PIHSCClientObjectFactory.getInstance()
                    .createSysProfClient(cclient, profName);
            if (client == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }
            

            return client.getSysProfDataBean(keys); 
        }
        catch (PIHscClientException e) {
            e.printStackTrace(System.out);
            throw e;
        }
    }
    
    /**
     * Returns null when either lookup fails or a PIHscClientException is thrown, after printing
     * the trace. A null result can therefore come from a failed lookup as well as from the profile
     * client.
     */
    public String getValidationMsg() {
        try {
            IdpRemoteClientState state = this.getState();
            String profName = state.getLparName();
            
            PIHSCCECClient cclient = PIHSCClientObjectFactory.getInstance()
                    .createCECClient(state.getName(), state.getInternal());
            if (cclient == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }

            PIHSCSysProfClient client = PIHSCClientObjectFactory.getInstance()
                    .createSysProfClient(cclient, profName);
            if (client == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }

            return client.getValidationMsg();

        } catch (PIHscClientException e) {
            e.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * Lookup or profile failures are rethrown rather than turned into false. A false result
     * therefore comes only from the profile client's own validation.
     */
    public boolean validateSysProf() 
            throws PIHscClientException
    {
        PIHSCSysProfClient client = null;
        
        try {
            IdpRemoteClientState state = this.getState();
            String profName = state.getLparName();
            
            PIHSCCECClient cclient = PIHSCClientObjectFactory.getInstance()
                    .createCECClient(state.getName(), state.getInternal());
            if (cclient == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }

            client = PIHSCClientObjectFactory.getInstance()
                    .createSysProfClient(cclient, profName);
            if (client == null) {
                throw new PIHscClientException("198A",
                    "CECBundle",
                    "198A",
                    null, null);
            }

            // The result is returned directly from inside the try, so the catch only logs and
            // rethrows.
            return client.validateSysProf();
        }
        catch (PIHscClientException e) {
            e.printStackTrace(System.out);
            throw e;
        }
    }

}
