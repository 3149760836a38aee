/*
 * Forwards platform event log requests to a remote client picked from the state that getState()
 * returns: reading the current log, reading one entry, listing entries and acknowledging an entry.
 * Every method reads that state and asks PIHSCClientObjectFactory for a CEC or frame client built
 * from the state's name and internal flag. It then delegates to that client's event log object. No
 * client is kept in a field, so each call looks one up again. When the factory returns null, the
 * request methods throw a PIHscClientException with code "198A" from "CECBundle", while the two
 * name getters catch failures and return null instead.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hmc.idp.client.PlatformEventLogObject;
import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Holds no state of its own, so every call targets whatever getState() yields at that moment
 * rather than a target fixed when the object was built.
 */
public class IdpRemotePlatformEventLogObjectImpl extends IdpRemoteClient 
        implements PlatformEventLogObject
{
    public IdpRemotePlatformEventLogObjectImpl() {
    }

    /**
     * Returns the current log bean from the target's event log object, passing flags and locCode
     * through unchanged.
     */
    public PlatformEventLogBean getCurrentPlatformEventLog(int flags, 
                                                           String locCode)
        throws PIHscClientException 
    {
        
        IdpRemoteClientState state = getState();
        // Only TYPE_CEC takes the CEC branch; any other type value, not just a frame type, falls
        // through to the frame client branch.
        if (state.getType() == IdpRemoteClientState.TYPE_CEC) {
            PIHSCCECClient cecclient =
                PIHSCClientObjectFactory.getInstance().createCECClient(
                    state.getName(),
                    state.getInternal());
            // Failing here stops the request before any remote call is made, and the caller gets
            // the "198A" exception rather than a NullPointerException.
            if (cecclient == null)
                throw new PIHscClientException("198A", "CECBundle",
                                               "198A", null, null);
            PlatformEventLogObject client = cecclient.getPelObject();
            return client.getCurrentPlatformEventLog(flags, locCode);
        } else {
            PIHSCFrameClient frameclient =
                PIHSCClientObjectFactory.getInstance().createFrameClient(
                    state.getName(),
                    state.getInternal());
            if (frameclient == null)
                throw new PIHscClientException("198A", "CECBundle",
                                               "198A", null, null);
            PlatformEventLogObject client = frameclient.getPelObject();
            return client.getCurrentPlatformEventLog(flags, locCode);
        }
    }

    /**
     * Returns the raw bytes of the single entry named by entryId, exactly as the client's event
     * log object hands them back.
     */
    public byte[] getPlatformEventLog(UnsignedInt32 entryId, String locCode)
        throws PIHscClientException 
    {

        IdpRemoteClientState state = getState();
        if (state.getType() == IdpRemoteClientState.TYPE_CEC) {
            PIHSCCECClient cecclient =
                PIHSCClientObjectFactory.getInstance().createCECClient(
                    state.getName(),
                    state.getInternal());
            if (cecclient == null)
                throw new PIHscClientException("198A", "CECBundle",
                                               "198A", null, null);
            PlatformEventLogObject client = cecclient.getPelObject();
            return client.getPlatformEventLog(entryId, locCode);
        } else {
            PIHSCFrameClient frameclient =
                PIHSCClientObjectFactory.getInstance().createFrameClient(
                    state.getName(),
                    state.getInternal());
            if (frameclient == null)
                throw new PIHscClientException("198A", "CECBundle",
                                               "198A", null, null);
            PlatformEventLogObject client = frameclient.getPelObject();
            return client.getPlatformEventLog(entryId, locCode);
        }
    }
  
    /**
     * All five arguments reach the client in the same order they arrive; maxEvents, flags and
     * listType are not range-checked here.
     */
    public PlatformEventLogBean getPlatformEventLogList(int listType,
                                                        UnsignedInt32 startEntryId,
                                                        String locCode,
                                                        int flags,
                                                        int maxEvents)
        throws PIHscClientException 
    {

        IdpRemoteClientState state = getState();
        if (state.getType() == IdpRemoteClientState.TYPE_CEC) {
            PIHSCCECClient cecclient =
                PIHSCClientObjectFactory.getInstance().createCECClient(
                    state.getName(),
                    state.getInternal());
            if (cecclient == null)
                throw new PIHscClientException("198A", "CECBundle",
                                               "198A", null, null);
            PlatformEventLogObject client = cecclient.getPelObject();
            return client.getPlatformEventLogList(listType, startEntryId, locCode, flags, 
                                                  maxEvents);
        } else {
            PIHSCFrameClient frameclient =
                PIHSCClientObjectFactory.getInstance().createFrameClient(
                    state.getName(),
                    state.getInternal());
            if (frameclient == null)
                throw new PIHscClientException("198A", "CECBundle",
                                               "198A", null, null);
            PlatformEventLogObject client = frameclient.getPelObject();
            return client.getPlatformEventLogList(listType, startEntryId, locCode, flags, 
                                                  maxEvents);
        }
    }

    /**
     * Has no result; any PIHscClientException raised by the client's acknowledge call propagates
     * unchanged to the caller.
     */
    public void acknowledgePlatformEventLog(UnsignedInt32 entryId, String locCode)
        throws PIHscClientException 
    {      

        IdpRemoteClientState state = getState();
        if (state.getType() == IdpRemoteClientState.TYPE_CEC) {
            PIHSCCECClient cecclient =
                PIHSCClientObjectFactory.getInstance().createCECClient(
                    state.getName(),
                    state.getInternal());
            if (cecclient == null)
                throw new PIHscClientException("198A", "CECBundle",
                                               "198A", null, null);
            PlatformEventLogObject client = cecclient.getPelObject();
            client.acknowledgePlatformEventLog(entryId, locCode);
        } else {
            PIHSCFrameClient frameclient =
                PIHSCClientObjectFactory.getInstance().createFrameClient(
                    state.getName(),
                    state.getInternal());
            if (frameclient == null)
                throw new PIHscClientException("198A", "CECBundle",
                                               "198A", null, null);
            PlatformEventLogObject client = frameclient.getPelObject();
            client.acknowledgePlatformEventLog(entryId, locCode);
        }
    }

    /**
     * Turns failure into a null result, so callers must check for null. Only PIHscClientException
     * is caught, so a runtime exception, such as one from getState(), still escapes.
     */
    public String getUserDefinedName()
    {
        try 
        {
            IdpRemoteClientState state = getState();
            if (state.getType() == IdpRemoteClientState.TYPE_CEC) 
            {
                PIHSCCECClient cecclient
                = PIHSCClientObjectFactory.getInstance()
                        .createCECClient(state.getName(), state.getInternal());
                // This throw exists only to reach the catch below, so a missing client ends in a
                // printed stack trace and a null return.
                if (cecclient == null)
                    throw new PIHscClientException("198A", "CECBundle", 
                                                   "198A", null, null);
                return (cecclient.getUserDefinedName());
            }
            else 
            {
                PIHSCFrameClient frameclient
                    = PIHSCClientObjectFactory.getInstance()
                        .createFrameClient(state.getName(), state.getInternal());
                if (frameclient == null)
                    throw new PIHscClientException("198A", "CECBundle", 
                                                   "198A", null, null);
                return (frameclient.getUserDefinedName());
            }
        }
        catch (PIHscClientException e) 
        {
            // The stack trace goes to standard output, not to a logger, and the method then
            // carries on to return null.
            e.printStackTrace(System.out);
        }
        return (null);
    }
    
    /**
     * Unlike the other methods, this one retries the factory with the internal flag inverted. For
     * example, with internal true it first asks for createCECClient(name, true); if that gives
     * null it asks for createCECClient(name, false), and it throws only if both are null. Every
     * Exception is caught, so callers only ever see a name or null.
     */
    public String getIntName() {
        try 
        {
            IdpRemoteClientState state = getState();
            if (state.getType() == IdpRemoteClientState.TYPE_CEC)
            {
                PIHSCCECClient client
                = PIHSCClientObjectFactory.getInstance()
                        .createCECClient(state.getName(), state.getInternal());
                if (client == null)
                {
                    // The fallback reuses the same name; only the boolean changes, and the state
                    // itself is not updated with the flag that worked.
                    client
                    = PIHSCClientObjectFactory.getInstance()
                            .createCECClient(state.getName(), !state.getInternal());
                    if (client == null)
                        throw new PIHscClientException("198A", "CECBundle", 
                                                       "198A", null, null);
                }
                return (client.getIntName());
            }
            else {
                PIHSCFrameClient client
                = PIHSCClientObjectFactory.getInstance()
                        .createFrameClient(state.getName(), state.getInternal());
                if (client == null)
                {
                    // Frame branch mirrors the CEC fallback: a second factory call with the
                    // opposite internal flag before giving up.
                    client
                    = PIHSCClientObjectFactory.getInstance()
                            .createFrameClient(state.getName(), !state.getInternal());
                    if (client == null)
                        throw new PIHscClientException("198A", "CECBundle", 
                                                       "198A", null, null);
                }             
                return (client.getIntName());
            }
        }
        catch (Exception e) 
        {
            // Broad catch: runtime errors, including one from getIntName itself, are also reduced
            // to a printed trace and a null return.
            e.printStackTrace(System.out);
            return (null);
        }
    }
}
