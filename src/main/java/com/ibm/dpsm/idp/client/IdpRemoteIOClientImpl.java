/*
 * Adapts the PIHSCIOClient interface to a remote client. Each I/O method reads the inherited state
 * and casts its nested state to IdpRemoteIOClientState to get six stored filters: drawer, bus,
 * slot, lparNames, lparIDs and poolIDs. It then asks the factory singleton for a CEC client by
 * name and internal flag, asks that CEC client for an I/O client built from those filters, and
 * forwards the call. The name getters stop at the CEC client. The modifyFilters overloads swallow
 * every failure, while the data-bean getters let exceptions reach the caller.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCIOClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

public class IdpRemoteIOClientImpl extends IdpRemoteClient implements PIHSCIOClient {

    /**
     * Empty constructor
     */
    public IdpRemoteIOClientImpl() {
        super();
    }

    /**
     * A PIHscClientException, including the one thrown here when no CEC client is returned, is
     * printed to standard output and gives a null result. Runtime exceptions are not caught.
     */
    public String getUserDefinedName() {
        try {

            IdpRemoteClientState ecstate =  getState();
            PIHSCCECClient client = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            return client.getUserDefinedName();


        } catch (PIHscClientException e) {
            e.printStackTrace(System.out);
        }
        return null;
    }

    /**
     * Every Exception is caught in this method, so both a missing client and any runtime error end
     * in a printed stack trace and a null return.
     */
    public String getIntName() {
        try {

            IdpRemoteClientState ecstate =  getState();
            PIHSCCECClient client = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

            if (client == null) {
                // The retry inverts the internal flag, so a state with internal true is looked up
                // again with false. Only when both lookups return null is the exception thrown.
                client = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), !ecstate.getInternal());
                if (client == null)
                    throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            return client.getIntName();

        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return null;
    }

    /**
     * @see com.ibm.hmc.idp.client.PIHSCIOClient#modifyFilters(String[], String[], String[])
     */
    public void modifyFilters(String[] drawerIDs, String[] busIDs, String[] slotIDs) {
        // Every failure in this method, from the cast to the final delegate call, is caught below.
        // The caller never sees an exception and cannot tell whether the filters were applied.
        try {
            IdpRemoteClientState ecstate =  getState();
            // The nested state must be an IdpRemoteIOClientState, and any other type raises
            // ClassCastException, which is caught with the rest. The cast runs before the CEC
            // lookup, so a wrong state type fails even when the CEC client can be found.
            IdpRemoteIOClientState iocstate = ((IdpRemoteIOClientState)ecstate.getState());
            PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
            if (cecclient == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }

            // The I/O client is built from the filters currently stored in iocstate, not from the
            // method arguments. The arguments are applied to that client only on the delegate call
            // below.
            PIHSCIOClient client = cecclient.getIOClient(iocstate.getDrawerIDs(), iocstate.getBusIDs(), iocstate.getSlotIDs(),
                    iocstate.getLparNames(), iocstate.getLparIDs(), iocstate.getPoolIDs());

            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            // The three arrays are forwarded unchanged, with no null or length check made here.
            client.modifyFilters(drawerIDs, busIDs, slotIDs);
        } catch (Exception e) {
            // printStackTrace without a stream writes to standard error, whereas the name getters
            // print to standard output.
            e.printStackTrace();
        }
    }

    /**
     * @see com.ibm.hmc.idp.client.PIHSCIOClient#modifyFilters(Collection, Collection, Collection)
     */
    public void modifyFilters(Collection drawerIDs, Collection busIDs, Collection slotIDs) {
        // This follows the same flow as the String[] overload. The three Collections go to the I/O
        // client's Collection form of modifyFilters unchanged, with no check of their element
        // types here.
        try {
            IdpRemoteClientState ecstate =  getState();
            IdpRemoteIOClientState iocstate = ((IdpRemoteIOClientState)ecstate.getState());
            PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());

            if (cecclient == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            PIHSCIOClient client = cecclient.getIOClient(iocstate.getDrawerIDs(), iocstate.getBusIDs(), iocstate.getSlotIDs(), iocstate.getLparNames(), iocstate.getLparIDs(), iocstate.getPoolIDs());

            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            client.modifyFilters(drawerIDs,busIDs,slotIDs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @see com.ibm.hmc.idp.client.PIHSCIOClient#modifyFilters(String[], String[], String[], String[], String[], String[])
     */
    public void modifyFilters(String[] drawerIDs, String[] busIDs, String[] slotIDs, String[] lparNames, String[] lparIDs, String[] poolIDs) {
        // This extends the three-array form with lparNames, lparIDs and poolIDs. All six arrays
        // are forwarded in the same order that getIOClient uses for the stored filters, and any
        // failure is caught and printed as in the other overloads.
        try {
            IdpRemoteClientState ecstate =  getState();
            IdpRemoteIOClientState iocstate = ((IdpRemoteIOClientState)ecstate.getState());
            PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
            if (cecclient == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }

            PIHSCIOClient client = cecclient.getIOClient(iocstate.getDrawerIDs(), iocstate.getBusIDs(), iocstate.getSlotIDs(), iocstate.getLparNames() , iocstate.getLparIDs(), iocstate.getPoolIDs()  );
            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            client.modifyFilters(drawerIDs, busIDs, slotIDs, lparNames, lparIDs, poolIDs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @see com.ibm.hmc.idp.client.PIHSCIOClient#modifyFilters(Collection, Collection, Collection, Collection, Collection, Collection)
     */
    public void modifyFilters(Collection drawerIDs, Collection busIDs, Collection slotIDs, Collection lparNames, Collection lparIDs, Collection poolIDs){
        // This is the Collection counterpart of the six-array overload, with the same lookup chain
        // and the same rule that no exception escapes.
        try {
            IdpRemoteClientState ecstate =  getState();
            IdpRemoteIOClientState iocstate = ((IdpRemoteIOClientState)ecstate.getState());
            PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
            if (cecclient == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }

            PIHSCIOClient client = cecclient.getIOClient(iocstate.getDrawerIDs(), iocstate.getBusIDs(), iocstate.getSlotIDs(), iocstate.getLparNames(), iocstate.getLparIDs(), iocstate.getPoolIDs());
            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            client.modifyFilters(drawerIDs, busIDs, slotIDs, lparNames, lparIDs, poolIDs);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @see com.ibm.hmc.idp.client.PIHSCIOClient#getIODrawerDataBeanHash(boolean)
     */
    public Hashtable getIODrawerDataBeanHash(boolean rebuildHash) throws PIHscClientException {

        // Unlike modifyFilters, nothing is caught here. A missing CEC client, a missing I/O client
        // or a ClassCastException from the wrong state type all reach the caller. rebuildHash is
        // passed through unchanged.
        IdpRemoteClientState ecstate =  getState();
        IdpRemoteIOClientState iocstate = ((IdpRemoteIOClientState)ecstate.getState());
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        PIHSCIOClient client = cecclient.getIOClient(iocstate.getDrawerIDs(), iocstate.getBusIDs(), iocstate.getSlotIDs(),
                iocstate.getLparNames(), iocstate.getLparIDs(), iocstate.getPoolIDs());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getIODrawerDataBeanHash( rebuildHash);
    }

    /**
     * @See com.ibm.hmc.idp.client.PIHSCIOClient#getIOPoolDataBeans(Collection)
     */
    public Collection getIOPoolDataBeans(Collection poolIDs) throws PIHscClientException {

        // Two sets of pool IDs are involved here. The stored poolIDs from iocstate shape the I/O
        // client, and the poolIDs argument is passed to the query itself.
        IdpRemoteClientState ecstate =  getState();
        IdpRemoteIOClientState iocstate = ((IdpRemoteIOClientState)ecstate.getState());
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        PIHSCIOClient client = cecclient.getIOClient(iocstate.getDrawerIDs(), iocstate.getBusIDs(), iocstate.getSlotIDs(),
                iocstate.getLparNames(), iocstate.getLparIDs(), iocstate.getPoolIDs());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }

        return client.getIOPoolDataBeans(poolIDs);
    }

    /**
     * @See com.ibm.hmc.idp.client.PIHSCIOClient#getIODrawerDataBeans()
     */
    public Vector getIODrawerDataBeans() throws PIHscClientException {

        // No filters are taken as arguments, so the drawer beans returned depend only on the six
        // filters held in iocstate at the time of the call.
        IdpRemoteClientState ecstate =  getState();
        IdpRemoteIOClientState iocstate = ((IdpRemoteIOClientState)ecstate.getState());
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        PIHSCIOClient client = cecclient.getIOClient(iocstate.getDrawerIDs(), iocstate.getBusIDs(), iocstate.getSlotIDs(),
                iocstate.getLparNames(), iocstate.getLparIDs(), iocstate.getPoolIDs());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getIODrawerDataBeans();
    }

    /**
     * @See com.ibm.hmc.idp.client.PIHSCIOClient#getIOBusDataBeans()
     */
    public Vector getIOBusDataBeans() throws PIHscClientException {

        // This uses the same lookup chain as getIODrawerDataBeans, and the bus beans come back
        // exactly as the I/O client returns them. Failures propagate as PIHscClientException or as
        // runtime exceptions.
        IdpRemoteClientState ecstate =  getState();
        IdpRemoteIOClientState iocstate = ((IdpRemoteIOClientState)ecstate.getState());
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        PIHSCIOClient client = cecclient.getIOClient(iocstate.getDrawerIDs(), iocstate.getBusIDs(), iocstate.getSlotIDs(),
                iocstate.getLparNames(), iocstate.getLparIDs(), iocstate.getPoolIDs());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getIOBusDataBeans();
    }

    /**
     * @See com.ibm.hmc.idp.client.PIHSCIOClient#getIOSlotDataBeans()
     */
    public Vector getIOSlotDataBeans() throws PIHscClientException {

        // This repeats the lookup once more, so the slot beans returned are governed only by the
        // filters stored in iocstate when the call is made.
        IdpRemoteClientState ecstate =  getState();
        IdpRemoteIOClientState iocstate = ((IdpRemoteIOClientState)ecstate.getState());
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(ecstate.getName(), ecstate.getInternal());
        if (cecclient == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        PIHSCIOClient client = cecclient.getIOClient(iocstate.getDrawerIDs(), iocstate.getBusIDs(), iocstate.getSlotIDs(),
                iocstate.getLparNames(), iocstate.getLparIDs(), iocstate.getPoolIDs());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getIOSlotDataBeans();
    }

}
