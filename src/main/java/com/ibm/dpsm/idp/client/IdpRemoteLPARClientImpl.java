/*
 * Forwards LPAR client operations to a delegate PIHSCLPARClient obtained from
 * PIHSCClientObjectFactory. The delegate is keyed by the name, LPAR name and internal flag read
 * from getState() during that call. No delegate is kept in a field: each method reads the state,
 * asks the factory for a client, raises PIHscClientException with code 198A when the factory
 * yields null, then calls the same-named delegate method with its arguments unchanged and returns
 * its result as is. Most methods let delegate exceptions reach the caller. getUserDefinedName,
 * getIntName and getVirtualSCSIBackingDevices instead print the trace to standard output and
 * return null. Only getIntName retries the factory with the internal flag inverted before giving
 * up.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.NPortLoginDataBean;
import com.ibm.hsc.client.PIEntitledMemBean;
import com.ibm.hsc.client.PIIODataBean;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.client.PILparMigrDataBean;
import com.ibm.hsc.client.PILparMigrSriovDataBean;
import com.ibm.hsc.client.PITaggedIODataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.SRCEntry;
import com.ibm.hsc.client.migration.PIMigLparInfoPropBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Implements PIHSCLPARClient purely by delegation on top of IdpRemoteClient's state. Because the
 * client is looked up anew inside each method, a change in what getState() returns takes effect on
 * the very next call, with no reset or cache to clear.
 */
public class IdpRemoteLPARClientImpl extends IdpRemoteClient implements PIHSCLPARClient {

    /**
     * Returns the delegate's user-defined name, or null when the factory yields no client or the
     * delegate throws PIHscClientException. Only that checked exception is caught, so a runtime
     * exception still reaches the caller, unlike in getIntName. A null result does not tell the
     * caller which failure happened.
     */
    public String getUserDefinedName() {
        try {
            // State is read inside the method, so the three lookup values below come from the
            // state object as it is now, not from one captured when this instance was built.
            com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
            // The factory takes the name, LPAR name and internal flag in this order. The same
            // three-argument lookup opens the other methods, and getIntName alone varies it with a
            // second attempt.
            PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
            if (client == null) {
                // Thrown inside the try so the catch below turns a missing client into a printed
                // trace and a null return, exactly as it treats a failure raised by the delegate
                // itself.
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            return client.getUserDefinedName();
        } catch (PIHscClientException ex) {
            // Printing to System.out and returning null keeps this accessor free of checked
            // exceptions. The only record of the cause is that console output.
            ex.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * Resolves the internal name with a second chance. For example, with getInternal() true and no
     * client found, the factory is asked again with false. Only when both lookups give null is
     * 198A raised, and the catch below then turns it into null.
     */
    public String getIntName() {
        try {
            com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
            PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
            if (client == null) {
                // The inverted flag is used for this lookup only and is not written back to the
                // state. The next call therefore tries the stored flag first again before falling
                // back.
                client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), !remoteClientState.getInternal());
                if (client == null) {
                    throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
                }
            }//End if (client == null) 
            // By this point client is non-null, whichever of the two lookups produced it, so the
            // delegate call cannot fail for a missing client.
            return client.getIntName();
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            return null;
        }
    }

    // LPAR Property Bean Accessors
    public com.ibm.hsc.client.PILPARDataBean getLPARDataBean() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        // Fetches the whole LPAR data bean. Unlike the name accessors above, this method declares
        // the checked exception, so a missing client reaches the caller as 198A and delegate
        // exceptions pass through untouched.
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getLPARDataBean();
    }

    /**
     * Overload that hands the groups array to the delegate as given. A null or empty array is not
     * replaced here, and choosing which groups to fill is left entirely to the delegate.
     */
    public com.ibm.hsc.client.PILPARDataBean getLPARDataBean(String[] groups) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getLPARDataBean(groups);
    }

    /**
     * Pushes a caller-built data bean to the delegate. This class makes no copy and does no
     * validation, so the exact object the caller holds is what the delegate receives.
     */
    public void setLPARDataBean(com.ibm.hsc.client.PILPARDataBean dataBean) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.setLPARDataBean(dataBean);
    }

    // LPAR Profile Accessors
    public void createProfile(String profileUserDefinedName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        // Creates a profile through the one-argument delegate call, with no overwrite flag of its
        // own. The two-argument overload below is the one that also forwards an overWriteProf
        // value.
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.createProfile(profileUserDefinedName);
    }

    /**
     * Same lookup as the one-argument form, but overWriteProf is forwarded unchanged. No default
     * is substituted here, so the caller's value decides what the delegate is told.
     */
    public void createProfile(String profName, boolean overWriteProf) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.createProfile(profName, overWriteProf);
    }

    /**
     * Overload taking a whole profile bean instead of a name. The bean is forwarded without a null
     * check, so any rejection comes from the delegate as a PIHscClientException or a runtime
     * error.
     */
    public void createProfile(PILPARProfileDataBean profBean) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.createProfile(profBean);
    }

    /**
     * Forwards the profile name unchanged. A name with no matching profile is reported, if at all,
     * by the delegate's exception, which propagates because nothing here catches it.
     */
    public void deleteProfile(String profName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.deleteProfile(profName);
    }

    /**
     * The source name comes first and the new name second, in the same order as the delegate call.
     * No check that the two differ, or that either is non-null, is made here.
     */
    public void copyProfile(String profName, String newName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.copyProfile(profName, newName);
    }

    /**
     * Writes a profile bean through the delegate. As with setLPARDataBean, the object is handed
     * over without copying, so later changes the caller makes to the bean are not sent unless this
     * method is called again.
     */
    public void setLPARProfileDataBean(PILPARProfileDataBean bean) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.setLPARProfileDataBean(bean);
    }

    /**
     * The three UnsignedInt16 values go to the delegate in the order received. No range check
     * happens here, so any value the UnsignedInt16 type accepts is forwarded as is.
     */
    public void setMspConcurrMigConfig(UnsignedInt16 setNumberOfSupportedConcurrentMigrationstoMSP, UnsignedInt16 setMSPConcurrentMigrationPerformanceLevel, UnsignedInt16 detailLevel) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.setMspConcurrMigConfig(setNumberOfSupportedConcurrentMigrationstoMSP, setMSPConcurrentMigrationPerformanceLevel, detailLevel);
    }

    /**
     * Returns the delegate's array directly. A null or empty result is not replaced with a
     * default, so callers should handle both.
     */
    public String[] getProfileNames() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getProfileNames();
    }

    /**
     * Both the groups array and the filterNames Vector are forwarded as given. The raw Vector
     * returned holds whatever element type the delegate places in it; this class does not inspect
     * or cast the elements.
     */
    public Vector getProfileDataBeans(String[] groups, Vector filterNames) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getProfileDataBeans(groups, filterNames);
    }

    /**
     * Reads the I/O pool identifiers from the delegate and returns them unaltered. Nothing is
     * cached, so each call goes back to a freshly looked-up client.
     */
    public String[] getLparIOPools() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getLparIOPools();
    }

    /**
     * Replaces the pool list through the delegate with the array given. Because no copy is kept
     * here, a later getLparIOPools call asks the delegate again rather than echoing this argument.
     */
    public void setLparIOPools(String[] poolUdids) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.setLparIOPools(poolUdids);
    }

    /**
     * Returns the delegate's tagged I/O bean without change. A null from the delegate reaches the
     * caller as null, since only a null client is checked.
     */
    public PITaggedIODataBean getTaggedIOs() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getTaggedIOs();
    }

    /**
     * Sends the tagged I/O bean to the delegate. Pairing this with getTaggedIOs gives a
     * read-modify-write cycle in which each step uses its own factory lookup.
     */
    public void setTaggedIOs(PITaggedIODataBean taggedIoDB) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.setTaggedIOs(taggedIoDB);
    }

    /**
     * Forwards the port identifier and the selected flag unchanged. The UnsignedInt8 type already
     * bounds the port value, and no further check is made here.
     */
    public void setOptiConnect(UnsignedInt8 physicalPortId, boolean selected) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.setOptiConnect(physicalPortId, selected);
    }

    /**
     * The boolean comes straight from the delegate. A missing client raises 198A instead of
     * defaulting to false, so callers never see false for a client that could not be found.
     */
    public boolean isSFPSurveillanceEnabled() throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.isSFPSurveillanceEnabled();
    }

    /**
     * Returns the PropertyBean produced by the delegate. Nothing here retries or wraps a failure;
     * a PIHscClientException from the delegate reaches the caller as thrown.
     */
    public PropertyBean emergencyPowerOff() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.emergencyPowerOff();
    }

    /**
     * The Boolean wrappers are forwarded as objects, so null is a possible argument that this
     * class does not turn into false. The int result is returned exactly as the delegate gives it.
     */
    public int osShutdown(Boolean osRunning, Boolean restart) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.osShutdown(osRunning, restart);
    }

    /**
     * No-argument form of power off. The five-argument overload below forwards explicit migration,
     * VLAN bridge mapping, force, detail level and wait values instead.
     */
    public PropertyBean powerOff() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.powerOff();
    }

    /**
     * The five values go to the delegate in the declared order, mspMigration through wait. Because
     * four share the UnsignedInt16 type, a caller that swaps two of them gets no compile-time
     * error, so argument order matters.
     */
    public PropertyBean powerOff(UnsignedInt16 mspMigration, UnsignedInt16 vlanBridgeMapping, boolean force, UnsignedInt16 detailLevel, UnsignedInt16 wait) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.powerOff(mspMigration, vlanBridgeMapping, force, detailLevel, wait);
    }

    /**
     * Profile-name power on with a void result. The overloads below return the
     * ReleasePartitionBean from the delegate and take IPL values as well.
     */
    public void powerOn(String profName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.powerOn(profName);
    }

    /**
     * Forwards the profile name, three IPL values and connectReturn, returning the delegate's
     * ReleasePartitionBean. All four UnsignedInt8 arguments share one type, so their order is
     * checked only by position.
     */
    public ReleasePartitionBean powerOn(String profName, UnsignedInt8 ipl1, UnsignedInt8 ipl2, UnsignedInt8 ipl3, UnsignedInt8 connectReturn) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.powerOn(profName, ipl1, ipl2, ipl3, connectReturn);
    }

    /**
     * Same as the five-argument power on plus dispExit, appended last in both this signature and
     * the delegate call.
     */
    public ReleasePartitionBean powerOn(String profName, UnsignedInt8 ipl1, UnsignedInt8 ipl2, UnsignedInt8 ipl3, UnsignedInt8 connectReturn, UnsignedInt8 dispExit) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.powerOn(profName, ipl1, ipl2, ipl3, connectReturn, dispExit);
    }

    /**
     * Extends the six-argument form with eight network strings, clientIP through defGw, forwarded
     * in the same order. None is parsed or checked here, so a malformed address is left to the
     * delegate to reject.
     */
    public ReleasePartitionBean powerOn(String profName, UnsignedInt8 ipl1, UnsignedInt8 ipl2, UnsignedInt8 ipl3, UnsignedInt8 connectReturn, UnsignedInt8 dispExit, String clientIP, String hmcIP, String dir, String speed, String duplex, String mtu, String mask, String defGw) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.powerOn(profName, ipl1, ipl2, ipl3, connectReturn, dispExit, clientIP, hmcIP, dir, speed, duplex, mtu, mask, defGw);
    }

    /**
     * Power on selected by profile ID instead of profile name. Only the ID string is forwarded.
     */
    public void powerOnWithProfID(String profID) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.powerOnWithProfID(profID);
    }

    /**
     * Profile-ID power on with three IPL values. Unlike the name-based overloads, this returns
     * nothing, so no ReleasePartitionBean is available to the caller.
     */
    public void powerOnWithProfID(String profID, UnsignedInt8 ipl1, UnsignedInt8 ipl2, UnsignedInt8 ipl3) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.powerOnWithProfID(profID, ipl1, ipl2, ipl3);
    }

    /**
     * Takes no arguments and relies wholly on the partition chosen by the state lookup. Pointing
     * the state at a different LPAR changes which partition this call reaches.
     */
    public void reIPL() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.reIPL();
    }

    /**
     * Returns the delegate's current SRCEntry unchanged. A null client is the only condition
     * handled here, so a null entry from the delegate passes through.
     */
    public SRCEntry getCurrentSRCInfo() throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getCurrentSRCInfo();
    }

    /**
     * The two limits are forwarded as given. Zero or negative values are not rejected here, and
     * the Vector returned is whatever the delegate builds from them.
     */
    public Vector getMultipleSRCInfo(long maxWords, int maxReferenceCodes) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getMultipleSRCInfo(maxWords, maxReferenceCodes);
    }

    /**
     * Returns an Enumeration from the delegate. Its contents are not copied here, so iterating it
     * reflects whatever the delegate's enumeration yields.
     */
    public java.util.Enumeration getVirtualEthernetDataBeans(String[] filter) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getVirtualEthernetDataBeans(filter);
    }

    /**
     * ArrayList form of the virtual SCSI query. The Iterator forms below take the same filter but
     * return only an iterator.
     */
    public java.util.ArrayList getArrayListVirtualSCSIDataBeans(String[] filter) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getArrayListVirtualSCSIDataBeans(filter);
    }

    /**
     * Iterator form of the virtual SCSI query with just the filter. The overload that follows adds
     * an int argument passed through untouched.
     */
    public java.util.Iterator getVirtualSCSIDataBeans(String[] filter) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getVirtualSCSIDataBeans(filter);
    }

    /**
     * Adds the UniqueFlashes int to the filter query. The value reaches the delegate unchanged,
     * with no range check in this class.
     */
    public java.util.Iterator getVirtualSCSIDataBeans(String[] filter, int UniqueFlashes) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getVirtualSCSIDataBeans(filter, UniqueFlashes);
    }

    /**
     * Returns the delegate's Vector of virtual serial beans for the filter. A null filter is
     * forwarded as null rather than treated as "no filter" here.
     */
    public Vector getVirtualSerialDataBeans(String[] filter) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getVirtualSerialDataBeans(filter);
    }

    /**
     * Returns an Iterator over the VFC beans selected by the filter. As with the other filtered
     * queries, the filter array is passed by reference.
     */
    public Iterator getVFCDataBeans(String[] filter) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getVFCDataBeans(filter);
    }

    /**
     * Returns the delegate's Hashtable as is. Keys and value types are defined by the delegate,
     * and nothing here changes the table.
     */
    public Hashtable getIODrawerDataBeans() throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getIODrawerDataBeans();
    }

    /**
     * No-argument operation aimed at the LPAR chosen by the state. A failure surfaces only as the
     * delegate's PIHscClientException.
     */
    public void forceDST() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.forceDST();
    }

    /**
     * Forwards the option string verbatim. No set of allowed values is checked here, so an unknown
     * option is handled by the delegate.
     */
    public void dumpToLoad(String option) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.dumpToLoad(option);
    }

    /**
     * Argument-free retry request sent to the delegate. Each call does its own factory lookup, so
     * repeated calls do not share a client reference held here.
     */
    public void retryMSDIPL() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.retryMSDIPL();
    }

    /**
     * The mode string reaches the delegate unchanged. Any validation of the mode happens there,
     * not in this class.
     */
    public void enableDST(String mode) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.enableDST(mode);
    }

    /**
     * Forwards the option string as given, like dumpToLoad above. No default is substituted for
     * null.
     */
    public void diskIOP(String option) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.diskIOP(option);
    }

    /**
     * Changes the default profile by ID rather than by name. The ID is passed through with no
     * lookup or check in this class.
     */
    public void changeDefaultProfileUsingProfID(String profID) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.changeDefaultProfileUsingProfID(profID);
    }

    /**
     * Unlike its neighbours, this method declares no checked exception. Any Exception, including
     * the 198A raised for a missing client, is printed to System.out and turned into a null
     * return.
     */
    public Vector getVirtualSCSIBackingDevices(String partitionID) {
        try {
            com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
            PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
            if (client == null) {
                throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            }
            return client.getVirtualSCSIBackingDevices(partitionID);
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * Returns the delegate's HashMap of virtual SCSI information unchanged. This map is not merged
     * with getVirtualSCSIBackingDevices; the two are separate delegate calls.
     */
    public HashMap getVirtualSCSIInfo() throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getVirtualSCSIInfo();
    }

    /**
     * Returns the delegate's HashMap of virtual Ethernet information. Whatever failure occurs
     * propagates, in contrast to the null-returning SCSI backing device lookup.
     */
    public HashMap getVirtualEthernetInfo() throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getVirtualEthernetInfo();
    }

    /**
     * The command string goes to the delegate verbatim, with no quoting or validation in this
     * class. The output string is returned unchanged, and null is passed through if the delegate
     * returns it.
     */
    public String runVirtualServerCommand(String command) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.runVirtualServerCommand(command);
    }

    /**
     * Abort overload that forwards an address and user ID. The no-argument overload below sends
     * neither.
     */
    public void abort(String ipaddr, String userid) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.abort(ipaddr, userid);
    }

    /**
     * Abort with no arguments, relying only on the LPAR chosen by the state. Its lookup and null
     * check are the same as in the two-argument form.
     */
    public void abort() throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.abort();
    }

    /**
     * Forwards recoverAll, address and user ID in that order. The boolean is passed as is, with no
     * inference from whether the strings are null.
     */
    public void recover(boolean recoverAll, String ipaddr, String userid) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.recover(recoverAll, ipaddr, userid);
    }

    /**
     * Returns the migration information bean from the delegate. Nothing here caches it, so a
     * second call fetches it again.
     */
    public PIMigLparInfoPropBean getLparMigInfo() throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getLparMigInfo();
    }

    /**
     * The three strings go to the delegate in order: intName, mspip, mspuid. The
     * PILparMigrDataBean returned is not inspected here.
     */
    public PILparMigrDataBean getViosInfo(String intName, String mspip, String mspuid) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getViosInfo(intName, mspip, mspuid);
    }

    /**
     * The errIds Collection is forwarded as the same reference, not copied in this class. Whatever
     * the delegate does to it is done to the caller's collection.
     */
    public Vector getMspInfo(String sysIntName, String oldMspIP, String mspuid, Collection errIds) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getMspInfo(sysIntName, oldMspIP, mspuid, errIds);
    }

    /**
     * Same argument list as getMspInfo, but it calls the SPP query. errIds is again shared with
     * the delegate rather than copied.
     */
    public Vector getSPPInfo(String sysIntName, String oldMspIP, String mspuid, Collection errIds) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getSPPInfo(sysIntName, oldMspIP, mspuid, errIds);
    }

    /**
     * Adds an UnsignedInt16 wait between mspuid and errIds. Keeping that position matters because
     * the delegate call uses the same order.
     */
    public Vector getSharedMemPoolInfo(String sysIntName, String oldMspIP, String mspuid, UnsignedInt16 wait, Collection errIds) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getSharedMemPoolInfo(sysIntName, oldMspIP, mspuid, wait, errIds);
    }

    /**
     * Six-argument validation overload. The one below appends preserveStorage and otherwise
     * forwards the same values in the same order.
     */
    public PIMigPropBean hibernationValidate(String intName, String partitionID, String primaryPageName, String primaryPageId, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.hibernationValidate(intName, partitionID, primaryPageName, primaryPageId, detail, wait);
    }

    /**
     * Adds preserveStorage as the last argument. With three UnsignedInt16 values in a row,
     * swapping detail, wait and preserveStorage is not caught by the compiler.
     */
    public PIMigPropBean hibernationValidate(String intName, String partitionID, String primaryPageName, String primaryPageId, UnsignedInt16 detail, UnsignedInt16 wait, UnsignedInt16 preserveStorage) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.hibernationValidate(intName, partitionID, primaryPageName, primaryPageId, detail, wait, preserveStorage);
    }

    /**
     * Mirrors the six-argument hibernationValidate but calls hibernatePartition. The returned
     * PIMigPropBean is passed back unchanged.
     */
    public PIMigPropBean hibernatePartition(String intName, String partitionID, String primaryPageName, String primaryPageId, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.hibernatePartition(intName, partitionID, primaryPageName, primaryPageId, detail, wait);
    }

    /**
     * Seven-argument hibernatePartition with preserveStorage last, matching the order used by the
     * seven-argument hibernationValidate.
     */
    public PIMigPropBean hibernatePartition(String intName, String partitionID, String primaryPageName, String primaryPageId, UnsignedInt16 detail, UnsignedInt16 wait, UnsignedInt16 preserveStorage) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.hibernatePartition(intName, partitionID, primaryPageName, primaryPageId, detail, wait, preserveStorage);
    }

    /**
     * Forwards intName, partitionID and four UnsignedInt16 values in order. The same six values
     * can go to resumePartition below, which uses an identical signature.
     */
    public PIMigPropBean validateResumption(String intName, String partitionID, UnsignedInt16 suppy, UnsignedInt16 vlanBridge, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.validateResumption(intName, partitionID, suppy, vlanBridge, detail, wait);
    }

    /**
     * Same parameters as validateResumption, delegated to resumePartition. No validation step is
     * run first by this class; calling validateResumption beforehand is the caller's choice.
     */
    public PIMigPropBean resumePartition(String intName, String partitionID, UnsignedInt16 suppy, UnsignedInt16 vlanBridge, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.resumePartition(intName, partitionID, suppy, vlanBridge, detail, wait);
    }

    /**
     * Forwards type, intName, an UnsignedInt8 operation, detail and wait in order. It returns
     * nothing, so only an exception signals failure.
     */
    public void abortHibernation(String type, String intName, UnsignedInt8 operation, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.abortHibernation(type, intName, operation, detail, wait);
    }

    /**
     * ArrayList form of the VASI query. Like its SCSI counterpart, it shares the filter argument
     * with the Iterator form below.
     */
    public java.util.ArrayList getArrayListVirtualVASIDataBeans(String[] filter) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getArrayListVirtualVASIDataBeans(filter);
    }

    /**
     * Iterator form of the VASI query. The filter array is passed by reference with no null check.
     */
    public java.util.Iterator getVirtualVASIDataBeans(String[] filter) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getVirtualVASIDataBeans(filter);
    }

    /**
     * Forwards two UnsignedInt32 values, two strings and an UnsignedInt8 in order. The int result
     * from the delegate is returned without interpretation.
     */
    public int setDlparCapability(UnsignedInt32 hmcCap, UnsignedInt32 cmdVal, String cmdString, String clientIp, UnsignedInt8 os) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.setDlparCapability(hmcCap, cmdVal, cmdString, clientIp, os);
    }

    //IOR and EntitledMem stuff
    public PIIODataBean IORCollection(String profID) throws PIHscClientException {
        // Collects I/O data for the given profile ID. This class neither checks the ID nor caches
        // the PIIODataBean returned.
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.IORCollection(profID);
    }

    /**
     * Forwards pageSize and the short flag unchanged. A zero or negative pageSize is not rejected
     * here.
     */
    public PIEntitledMemBean getEntitledMemDetails(int pageSize, short emfetchCountFlag) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getEntitledMemDetails(pageSize, emfetchCountFlag);
    }

    /**
     * Argument-free request aimed at the LPAR chosen by the state. As with the other void
     * operations, success is signalled only by returning normally.
     */
    public void forceVRMFailOver() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.forceVRMFailOver();
    }

    /**
     * Forwards the UnsignedInt8 mode unchanged. The type bounds the value, and no further mapping
     * happens in this class.
     */
    public void setLparPowerMgmtMode(UnsignedInt8 ppmMode) throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.setLparPowerMgmtMode(ppmMode);
    }

    /**
     * Forwards the int op and the boolean flag between partitionID and detail. The PIMigPropBean
     * result is returned as the delegate produces it.
     */
    public PIMigPropBean recoverHibernationResumption(String intName, String partitionID, int op, boolean tgtPartIsDead, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.recoverHibernationResumption(intName, partitionID, op, tgtPartIsDead, detail, wait);
    }

    /**
     * Same three leading strings as getMspInfo, without an errIds collection. Only the single
     * PILparMigrSriovDataBean comes back.
     */
    public PILparMigrSriovDataBean getSRIOVMappings(String sysIntName, String oldMspIP, String mspuid) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getSRIOVMappings(sysIntName, oldMspIP, mspuid);
    }

    /**
     * Twenty-three-argument migration. It ends with compressionSetting, which the matching
     * validateOnly overloads do not take. Every value, including the three mapping Maps, is
     * forwarded by position, so the order here must match the delegate signature exactly.
     */
    public PIMigPropBean validateAndMigrate(String targetSys, String profileName, Map scsiTable, Map fcTable, Map sriovTable, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt8 compressionSetting) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.validateAndMigrate(targetSys, profileName, scsiTable, fcTable, sriovTable, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanBridgeOverride, mpioOverride, compressionSetting);
    }

    /**
     * Twenty-two-argument validation. It equals the twenty-three-argument validateAndMigrate list
     * minus compressionSetting. The Maps are passed by reference, not copied.
     */
    public PIMigPropBean validateOnly(String targetSys, String profileName, Map scsiMappings, Map fcMappings, Map sriovMappings, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanOverride, UnsignedInt16 mpioOverride) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.validateOnly(targetSys, profileName, scsiMappings, fcMappings, sriovMappings, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanOverride, mpioOverride);
    }

    /**
     * Forwards the UnsignedInt16 array unchanged. An empty array reaches the delegate as is, and
     * no per-element check is made here.
     */
    public void removeSRIOVEthernetLogicalPort(UnsignedInt16[] physLocationCode) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.removeSRIOVEthernetLogicalPort(physLocationCode);
    }

    /**
     * ioIds and IoTypes are forwarded together with no check that their lengths match. The int
     * result is returned as the delegate gives it.
     */
    public int removeIo(String[] ioIds, Integer[] IoTypes) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.removeIo(ioIds, IoTypes);
    }

    /**
     * Returns the delegate's Hashtable of processor data unchanged. Nothing is stored here, so a
     * later removeCpu does not update any copy held by this class.
     */
    public Hashtable getProcessorData() throws com.ibm.hsc.common.exceptions.PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.getProcessorData();
    }

    /**
     * Forwards the int count and the long units unchanged. No check relates the two values or
     * rejects zero.
     */
    public int removeCpu(int numProc, long numProcUnits) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.removeCpu(numProc, numProcUnits);
    }

    /**
     * Forwards two names, an UnsignedInt8 mode, detail and wait in order. The NPortLoginDataBean
     * result is returned unchanged.
     */
    public NPortLoginDataBean nPortLogin(String intName, String secondIntName, UnsignedInt8 migMode, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.nPortLogin(intName, secondIntName, migMode, detail, wait);
    }

    /**
     * Twenty-four-argument migration. It equals the twenty-three-argument form with vsiOverride
     * appended after compressionSetting.
     */
    public PIMigPropBean validateAndMigrate(String targetSys, String profileName, Map scsiTable, Map fcTable, Map sriovTable, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt8 compressionSetting, UnsignedInt16 vsiOverride) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.validateAndMigrate(targetSys, profileName, scsiTable, fcTable, sriovTable, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanBridgeOverride, mpioOverride, compressionSetting, vsiOverride);
    }

    /**
     * Twenty-three-argument validation. It adds vsiOverride after mpioOverride and still has no
     * compressionSetting.
     */
    public PIMigPropBean validateOnly(String targetSys, String profileName, Map scsiMappings, Map fcMappings, Map sriovMappings, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.validateOnly(targetSys, profileName, scsiMappings, fcMappings, sriovMappings, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanOverride, mpioOverride, vsiOverride);
    }

    /**
     * The list of logical ports is forwarded by reference with doCleanup, supply and detail. An
     * empty list is passed on, not short-circuited here.
     */
    public void removeSRIOVLogicalPort(List<SRIOVLogicalPort2> logicalPorts, boolean doCleanup, int supply, short detail) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        client.removeSRIOVLogicalPort(logicalPorts, doCleanup, supply, detail);
    }

    /**
     * Twenty-five-argument migration. It appends destLparId after vsiOverride; each longer
     * overload only adds trailing values.
     */
    public PIMigPropBean validateAndMigrate(String targetSys, String profileName, Map scsiTable, Map fcTable, Map sriovTable, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt8 compressionSetting, UnsignedInt16 vsiOverride, UnsignedInt16 destLparId) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.validateAndMigrate(targetSys, profileName, scsiTable, fcTable, sriovTable, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanBridgeOverride, mpioOverride, compressionSetting, vsiOverride, destLparId);
    }

    /**
     * Twenty-six-argument migration, the longest form. It appends preserveStorageOverride after
     * destLparId, and every earlier value keeps its position.
     */
    public PIMigPropBean validateAndMigrate(String targetSys, String profileName, Map scsiTable, Map fcTable, Map sriovTable, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt8 compressionSetting, UnsignedInt16 vsiOverride, UnsignedInt16 destLparId, UnsignedInt16 preserveStorageOverride) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.validateAndMigrate(targetSys, profileName, scsiTable, fcTable, sriovTable, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanBridgeOverride, mpioOverride, compressionSetting, vsiOverride, destLparId, preserveStorageOverride);
    }

    /**
     * Twenty-four-argument validation. It adds destLparId after vsiOverride, the same trailing
     * step as between the migration overloads.
     */
    public PIMigPropBean validateOnly(String targetSys, String profileName, Map scsiMappings, Map fcMappings, Map sriovMappings, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 destLparId) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.validateOnly(targetSys, profileName, scsiMappings, fcMappings, sriovMappings, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanOverride, mpioOverride, vsiOverride, destLparId);
    }

    /**
     * Twenty-five-argument validation, ending in preserveStorageOverride. It lines up with the
     * twenty-six-argument migration except for compressionSetting, which validation never takes.
     */
    public PIMigPropBean validateOnly(String targetSys, String profileName, Map scsiMappings, Map fcMappings, Map sriovMappings, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 destLparId, UnsignedInt16 preserveStorageOverride) throws PIHscClientException {
        com.ibm.dpsm.idp.client.IdpRemoteClientState remoteClientState = getState();
        PIHSCLPARClient client = PIHSCClientObjectFactory.getInstance().createLPARClient(remoteClientState.getName(), remoteClientState.getLparName(), remoteClientState.getInternal());
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client.validateOnly(targetSys, profileName, scsiMappings, fcMappings, sriovMappings, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanOverride, mpioOverride, vsiOverride, destLparId, preserveStorageOverride);
    }
}
