/*
 * Exposes the console operations of the remote client layer by delegation. Almost every method
 * asks PIHSCClientObjectFactory for a console client on each call, throws a "198A" CECBundle
 * exception if it gets null, and forwards its arguments unchanged. getCECs and getFrames run the
 * other way: they turn each local CEC or frame client into a remote service object whose
 * IdpRemoteClientState carries that element's internal name and type. getCecDataBeans unwraps
 * remote stubs in the caller's list into real objects before delegating. The add and discover
 * methods always reject the call. The class keeps no fields of its own, so no call depends on an
 * earlier one.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.dpsm.api.rest.RESTRPCClient;
import com.ibm.hmc.client.discovery.DiscoverManagedSystems;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hmc.propertybean.console.ManagedSystemBean;
import com.ibm.hsc.client.PIUtilEventDataBean;
import com.ibm.hsc.client.UtilizationConfigBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.net.InetAddress;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Adds no fields; its name and the getServiceObject and getRealObject helpers come from
 * IdpRemoteClient.
 */
public class IdpRemoteConsoleClientImpl extends IdpRemoteClient implements
        PIHSCConsoleClient {

    static {
        // Runs once, when the class is loaded, before any instance method can be called.
        PIUtilEventDataBean.init();
    }

    /**
     * Returns the inherited name held by this object and never contacts the console; getIntName
     * below asks the console client instead.
     */
    public String getUserDefinedName() {
        return getName();
    }

    public String getIntName() {
        // Every Exception is caught here, including the 198A exception thrown just below for a
        // null client, so a caller sees only a printed stack trace and a null return.
        try {
            PIHSCConsoleClient client = PIHSCClientObjectFactory
                    .getInstance().createConsoleClient();
            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A",
                        null, null);
            }
            return client.getIntName();
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return null;
    }

    /**
     * The Vector is created before the try block, so any failure returns it holding the elements
     * converted so far. For example, if the third CEC throws, the caller gets a Vector with the
     * first two stubs and no exception.
     */
    public Vector getCECs() {
        Vector result = new Vector();
        try {
            PIHSCConsoleClient client = PIHSCClientObjectFactory
                    .getInstance().createConsoleClient();
            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A",
                        null, null);
            }
            /* Get the vector of local CECs. */
            Vector local = client.getCECs();
            /* Now convert each of these to remote objects. */
            for (int i = 0; i < local.size(); i++) {
                PIHSCCECClient c = (PIHSCCECClient) local.elementAt(i);
                // The local client's internal name is the only part of it carried into the remote
                // object; the local object itself is not returned.
                String internalName = c.getIntName();
                /* Get the remote object version. */
                IdpRemoteClientState state = new IdpRemoteClientState();
                state.setName(internalName);
                state.setInternal(true);
                // TYPE_CEC tells the state which kind of object the name refers to; getFrames sets
                // TYPE_FRAME at the same step.
                state.setType(IdpRemoteClientState.TYPE_CEC);
                // Asks the superclass for a service object bound to the CEC client path and
                // interface, then casts it to RESTRPCClient. If that cast fails, the
                // ClassCastException lands in the outer catch and ends the loop early.
                PIHSCCECClient cclient = (PIHSCCECClient) getServiceObject(
                        "/idp/PIHSCCECClient", PIHSCCECClient.class);
                // A null service object makes the code skip that CEC without any message. The
                // result can then be shorter than the local Vector; for example, five local CECs
                // with one null lookup return four stubs.
                if (cclient != null) {
                    ((RESTRPCClient) cclient).setStateful(state);
                    result.add(cclient);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return result;
    }

    /**
     * Follows the same steps as getCECs, but reads the local frames, uses the frame client path
     * and interface, and marks each state with TYPE_FRAME. It shares the same partial-result and
     * silent-skip behaviour on failure.
     */
    public Vector getFrames() {
        Vector result = new Vector();
        try {
            PIHSCConsoleClient client = PIHSCClientObjectFactory
                    .getInstance().createConsoleClient();
            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A",
                        null, null);
            }
            /* Get the vector of local frames. */
            Vector local = client.getFrames();
            /* Now convert each of these to remote objects. */
            for (int i = 0; i < local.size(); i++) {
                PIHSCFrameClient c = (PIHSCFrameClient) local.elementAt(i);
                String internalName = c.getIntName();
                /* Get the remote object version. */
                IdpRemoteClientState state = new IdpRemoteClientState();
                state.setName(internalName);
                state.setInternal(true);
                state.setType(IdpRemoteClientState.TYPE_FRAME);
                // If this cast to RESTRPCClient fails, the exception is caught below, and the
                // frames converted before it are still returned.
                PIHSCFrameClient fclient = (PIHSCFrameClient) getServiceObject(
                        "/idp/PIHSCFrameClient", PIHSCFrameClient.class);
                if (fclient != null) {
                    ((RESTRPCClient) fclient).setStateful(state);
                    result.add(fclient);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return result;
    }

    /**
     * Changes the caller's list in place before delegating. Each RESTRPCClient element is replaced
     * by the real object that getRealObject returns, and other elements stay as they are. For
     * example, [stubA, "x"] becomes [realA, "x"]. Exceptions propagate, unlike in getCECs and
     * getFrames.
     */
    public Vector getCecDataBeans(AbstractList list, String[] keys)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        // The null check runs before the loop, so when no console client is available the caller's
        // list is left unmodified.
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        for (int a = 0; a < list.size(); a++) {
            Object le = list.get(a);
            if (le instanceof RESTRPCClient) {
                // AbstractList.set throws UnsupportedOperationException unless the concrete list
                // overrides it. A read-only list holding a stub therefore fails here, after any
                // earlier elements have already been replaced.
                list.set(a, getRealObject((RESTRPCClient) le));
            }
        }
        return client.getCecDataBeans(list, keys);
    }

    /**
     * Overload with no frame list; the frame list overload below forwards the given array
     * unchanged.
     */
    public String[] initializeFrames() throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.initializeFrames();
    }

    public String[] initializeFrames(String[] frameList)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.initializeFrames(frameList);
    }

    /**
     * From here on, most methods repeat one pattern: fetch a console client, throw 198A if it is
     * null, and return the delegate's result or exception unchanged.
     */
    public void rebuildConsole() throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.rebuildConsole();
    }

    /**
     * The returned mode value is passed through without interpretation or range checking.
     */
    public long getHmcMode() throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.getHmcMode();
    }

    public boolean isHmcInCluster() throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.isHmcInCluster();
    }

    /**
     * Always throws a 2520 CIMExceptionBundle exception and never reads the address, type or
     * password.
     */
    public void addManagedSystem(String ipAddress, short systemType,
            String password) throws PIHscClientException {
        throw new PIHscClientException("2520", "CIMExceptionBundle", "2520",
                null, null);
    }

    /**
     * Rejected in the same way as addManagedSystem, before either address is looked at;
     * discoverCecs below behaves the same.
     */
    public DiscoverManagedSystems discoverFrames(InetAddress startAddress,
            InetAddress endAddress) throws PIHscClientException {
        throw new PIHscClientException("2520", "CIMExceptionBundle", "2520",
                null, null);
    }

    public DiscoverManagedSystems discoverCecs(InetAddress startAddress,
            InetAddress endAddress) throws PIHscClientException {
        throw new PIHscClientException("2520", "CIMExceptionBundle", "2520",
                null, null);
    }

    /**
     * Throws an unchecked IllegalArgumentException rather than PIHscClientException because this
     * signature declares no checked exception.
     */
    public void addManagedSystems(ManagedSystemBean addBean) {
        throw new IllegalArgumentException(
                "This method is not supported through this interface.");
    }

    /**
     * The name, address and action code are forwarded without any check here, so validating them
     * is left to the delegate.
     */
    public boolean deleteOrResetCec(String systemName, String ipAddress,
            short action) throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.deleteOrResetCec(systemName, ipAddress, action);
    }

    /**
     * The integer result comes from the console client and is returned as it is.
     */
    public int resyncPassword(String sysName) throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.resyncPassword(sysName);
    }

    /**
     * Starts the utilization group of methods, each of which forwards the CEC name, flags or times
     * unchanged.
     */
    public void CollectUtilData(short freqFlag) throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.CollectUtilData(freqFlag);
    }

    /**
     * The seconds value and CEC name are passed through without any bound or null check.
     */
    public void UtilizationChange(int secs, String cec)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.UtilizationChange(secs, cec);
    }

    public void UtilizationRemove(String cec) throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.UtilizationRemove(cec);
    }

    public UtilizationConfigBean UtilizationQueryConfig(String cec)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.UtilizationQueryConfig(cec);
    }

    public void UtilizationPurge(String cec) throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.UtilizationPurge(cec);
    }

    /**
     * Both timestamps are passed as raw longs; no order between newTime and oldTime is enforced
     * here.
     */
    public void UtilizationHmcEvent(short eventType, long newTime, long oldTime)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.UtilizationHmcEvent(eventType, newTime, oldTime);
    }

    /**
     * Thirteen-argument read that forwards the filters, ID arrays, time window and count as they
     * are, with no check on startTime against endTime.
     */
    public Vector UtilizationRead(String cecMtms, String resrc, Integer evt,
            boolean readLpar, int[] lparIDs, String[] lparNames,
            int[] procPoolIDs, String[] procPoolNames, Integer rept,
            Calendar startTime, Calendar endTime, Integer number,
            boolean isEvtNum) throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.UtilizationRead(cecMtms, resrc, evt, readLpar, lparIDs,
                lparNames, procPoolIDs, procPoolNames, rept, startTime,
                endTime, number, isEvtNum);
    }

    /**
     * Extends the read above with a record id and a direction flag and maps to the delegate's
     * matching fifteen-argument overload.
     */
    public Vector UtilizationRead(String cecMtms, String resrc, Integer evt,
            boolean readLpar, int[] lparIDs, String[] lparNames,
            int[] procPoolIDs, String[] procPoolNames, Integer rept,
            Calendar startTime, Calendar endTime, Integer number,
            boolean isEvtNum, Integer inRecId, boolean isPrev)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.UtilizationRead(cecMtms, resrc, evt, readLpar, lparIDs,
                lparNames, procPoolIDs, procPoolNames, rept, startTime,
                endTime, number, isEvtNum, inRecId, isPrev);
    }

    public boolean UtilizationDataExists(String cecMtms)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.UtilizationDataExists(cecMtms);
    }

    /**
     * Capability query answered entirely by the console client.
     */
    public boolean supportBsr() throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.supportBsr();
    }

    public boolean supportLparMigration() throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.supportLparMigration();
    }

    public void disableSurveillance() throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.disableSurveillance();
    }

    /**
     * Catches only PIHscClientException, unlike getIntName. Runtime exceptions from the factory or
     * from getVpd itself still reach the caller, while a null client produces a null return.
     */
    public String getVpd() {
        try {
            PIHSCConsoleClient client = PIHSCClientObjectFactory
                    .getInstance().createConsoleClient();
            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A",
                        null, null);
            }
            return client.getVpd();
        } catch (PIHscClientException e) {
            e.printStackTrace(System.out);
        }
        return null;
    }

    /**
     * The list is handed over as it is; unlike getCecDataBeans, remote stubs in it are not
     * replaced with real objects first.
     */
    public void setCecPowerSavingMode(AbstractList list, UnsignedInt8 mode)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.setCecPowerSavingMode(list, mode);
    }

    /**
     * The policy value is forwarded without any range check.
     */
    public void setInactiveProfMigPolicy(UnsignedInt8 inactiveProfPolicy)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.setInactiveProfMigPolicy(inactiveProfPolicy);
    }

    /**
     * Starts the SNMP and VLAN group, where each method forwards a CEC name and, for the setter, a
     * frequency.
     */
    public void StartSNMPService(String cec) throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.StartSNMPService(cec);
    }

    public void StopSNMPService(String cec) throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.StopSNMPService(cec);
    }

    /**
     * Frequency is passed as given; zero or negative values are not rejected here.
     */
    public void SetVlanStatPollingFrequency(int frequency, String cec)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        client.SetVlanStatPollingFrequency(frequency, cec);
    }

    public Vector GetVlanStatPollingFrequency(String cec)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.GetVlanStatPollingFrequency(cec);
    }

    public Vector GetVlanTrafficStatisticsBeans(String cec)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.GetVlanTrafficStatisticsBeans(cec);
    }

    public Vector GetSNMPAgentStatusBeans(String cec)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.GetSNMPAgentStatusBeans(cec);
    }

    /**
     * The int array returned by the console client is passed straight back to the caller.
     */
    public int[] activatePFW(String lparInternalName)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.activatePFW(lparInternalName);
    }

    /**
     * Overload without the force flag, which maps to the delegate's one-argument removeDump.
     */
    public UnsignedInt8 removeDump(String fileName)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.removeDump(fileName);
    }

    /**
     * Adds forceFlag and forwards it together with the file name unchanged.
     */
    public UnsignedInt8 removeDump(String fileName, boolean forceFlag)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.removeDump(fileName, forceFlag);
    }

    /**
     * Looks up the dump file's identifier through the console client and returns whatever string
     * it gives, including null.
     */
    public String getMTMSForDumpFile(String dumpFileName)
            throws PIHscClientException {
        PIHSCConsoleClient client = PIHSCClientObjectFactory
                .getInstance().createConsoleClient();
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null,
                    null);
        }
        return client.getMTMSForDumpFile(dumpFileName);
    }
}
