/*
 * Adapts the FspSupplementalLocks interface to a remote client. Each method reads the inherited
 * client state and asks the factory singleton for a CEC client with that state's name and internal
 * flag. The four lock operations then delegate to the lock object that the CEC client supplies,
 * while the two name getters query the CEC client itself. The class keeps no fields, so each call
 * does a fresh lookup and no call relies on an earlier one in this class.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.FspSupplementalLocks;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.common.exceptions.PIHscClientException;

public class IdpRemoteFspSupplementalLocksImpl extends IdpRemoteClient implements FspSupplementalLocks {

    /**
     *  Empty constructor
     */
    public IdpRemoteFspSupplementalLocksImpl() {
        super();
    }


    /**
     * A PIHscClientException, including the one thrown here when the factory returns no client, is
     * printed to standard output and the method returns null. Other exceptions are not caught.
     */
    public String getUserDefinedName() {
        try {
            IdpRemoteClientState ecstate =  getState();

            PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
            if (cecclient == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            return cecclient.getUserDefinedName();
        } catch (PIHscClientException e) {
            e.printStackTrace(System.out);
        }
        return null;
    }


    /**
     * Every Exception is caught here, not only PIHscClientException, so any failure along the way
     * ends in a null return.
     */
    public String getIntName() {
        try {
            IdpRemoteClientState ecstate =  getState();

            PIHSCCECClient client = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
            if (client == null) {
                // The second attempt flips the internal flag; for a state with internal false, the
                // factory is asked again with true. Only a null from both attempts raises the
                // exception.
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

    /**
     * @see com.ibm.hmc.idp.client.FspSupplementalLocks#getHMCLockOwner(int)
     */
    public String getHMCLockOwner(int lockMode) throws PIHscClientException
    {
        // The CEC client and its lock object must both exist, and a null from either raises the
        // same PIHscClientException. That exception is not caught here and goes to the caller.
        IdpRemoteClientState ecstate =  getState();

        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }

        FspSupplementalLocks client = cecclient.getFspSupplementalLockObject();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }

        return client.getHMCLockOwner(lockMode);
    }

    /**
     * @see com.ibm.hmc.idp.client.FspSupplementalLocks#isLocked(int, boolean)
     */
    public boolean isLocked(int lockMode, boolean anyHmc) throws PIHscClientException
    {
        // lockMode and anyHmc are passed through unchanged, and the boolean returned is the lock
        // object's own answer.
        IdpRemoteClientState ecstate =  getState();

        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }

        FspSupplementalLocks client = cecclient.getFspSupplementalLockObject();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }

        return client.isLocked(lockMode, anyHmc);
    }

    /**
     * @see com.ibm.hmc.idp.client.FspSupplementalLocks#releaseLock(int, boolean)
     */
    public boolean releaseLock(int lockMode, boolean SteeringLockForce) throws PIHscClientException
    {
        // SteeringLockForce is handed to the lock object as given. No check of lock ownership is
        // made here before the release is forwarded.
        IdpRemoteClientState ecstate =  getState();

        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }

        FspSupplementalLocks client = cecclient.getFspSupplementalLockObject();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }

        return client.releaseLock(lockMode, SteeringLockForce);
    }


    /**
     * @see com.ibm.hmc.idp.client.FspSupplementalLocks#setLock(int, boolean)
     */
    public boolean setLock(int lockMode, boolean force) throws PIHscClientException
    {
        // The lock object's boolean is returned as is. A false result is not turned into an
        // exception here, so callers must test the return value to know whether the lock was set.
        IdpRemoteClientState ecstate =  getState();

        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }

        FspSupplementalLocks client = cecclient.getFspSupplementalLockObject();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }

        return client.setLock(lockMode, force);
    }

}
