package com.ibm.hmc.idp.client;

import com.ibm.hsc.common.exceptions.PIHscClientException;

/**
 * The FspSupplementalLocks contract, as its implementations (IdpRemoteFspSupplementalLocksImpl, IdpFspSupplementalLocks) implement it.
 */
public interface FspSupplementalLocks {

    public String getHMCLockOwner(int lockMode) throws PIHscClientException;
    public boolean isLocked(int lockMode, boolean anyHmc) throws PIHscClientException;
    public boolean releaseLock(int lockMode, boolean SteeringLockForce) throws PIHscClientException;
    public boolean setLock(int lockMode, boolean force) throws PIHscClientException;
}
