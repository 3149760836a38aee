/*
 * Static entry points for concurrent-maintenance actions on a managed system, such as resource
 * assignment, service locks, FRU and FSP activation and slot reservation, each taking a
 * PIHSCCECClient. No method reads its arguments or calls the client: the capability checks answer
 * with constants and every other method returns a new PropertyBean built from the one shared key
 * array. Nothing is stored between calls, so the methods can be called in any order and repeated
 * with the same result.
 */
package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIHCADevice;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;

import org.snia.wbem.cim.UnsignedInt32;

public class PIConcurMaintClient
{
    /**
     * One-element key list handed to the PropertyBean constructor by every bean-returning method,
     * so all of them yield beans with the same key set.
     */
    private static final String[] DUMMY_KEYS = new String[] { "empty" };

    /**
     * Returns 0 for every client, including null, because the argument is never dereferenced.
     */
    public static short resourceAllocationSupported(PIHSCCECClient client)
        throws PIHscClientException
    {
        return 0;
    }

    /**
     * Neither the name nor the size is checked, so a null name or a zero or negative memSize gives
     * the same bean as valid input.
     */
    public static PropertyBean assignMemResources(String lparName, int memSize, PIHSCCECClient client)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }

    public static PropertyBean assignProcessorResources(String lparName, short procType,
            long procPool, int procId, int uWeight, PIHSCCECClient cec)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean assignIOResources(String lparName, String[] FRUids, PIHSCCECClient client)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean saveCurrentConfigToProfile(String sysProf, String sysName, PIHSCCECClient client)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    /**
     * The XML detail string is never parsed, so malformed or null XML still produces a bean and
     * raises no exception.
     */
    public static PropertyBean DisplayServiceEffect(int ioSlotDrawerType, int issueType, String dsDetailXml, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean QueryServiceLock(PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    /**
     * No lock state is kept here, so this call and ResetServiceLock need not be paired, and
     * repeated calls do not conflict.
     */
    public static PropertyBean SetServiceLock(int lockType, String ioSlotDrawerType, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean SystemLevelDeactivate(int menuInput, String input2, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean FRULevelDeactivate(int menuInput, String input2, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean FRULevelActivate(int menuInput, String input2, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean FRULevelActivateV2(int menuInput, String input2, short activationReason, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean activateFsp(String node, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean deactivateFsp(String node, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    public static PropertyBean cleanupFsp(String node, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
    /**
     * Answers false for every client, whatever system it refers to.
     */
    public static boolean isNonConcurrentOperationSupported(
        PIHSCCECClient CEC) throws PIHscClientException
    {
        return false;
    }

    public static PropertyBean setSupplementalLock(PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }

    /**
     * The id is not matched against anything returned by setSupplementalLock, so any value, null
     * included, is accepted.
     */
    public static PropertyBean clearSupplementalLock(UnsignedInt32 supplementalLockId, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }

    public static PropertyBean SystemLevelActivate(int i, String s, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }

    /**
     * clearLock is ignored, so true, false and null all give the same result.
     */
    public static PropertyBean ResetServiceLock(int lockType, String ioSlotDrawerType, Boolean clearLock, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }

    public static PropertyBean RestoreNodeResource(int procs, int gb_memory, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }

    /**
     * The resource array is not read, so a null or empty array behaves the same as a filled one.
     */
    public static PropertyBean VaryOnResources(int servType, Integer resourceSpecificProperty[], PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }

    public static PropertyBean SlotReservation(int reservationState, int slotId, String reserveGroupId, PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
        
    /**
     * Answers false for every client, like isNonConcurrentOperationSupported.
     */
    public static boolean isCmCapabilitySupported(PIHSCCECClient CEC)
        throws PIHscClientException
    {
        return false;
    }

    /**
     * Both HCA devices may be null or identical, since neither is examined before the bean is
     * returned.
     */
    public static PropertyBean AssignHCAResources(PIHCADevice newHCA,
        PIHCADevice oldHCA, PIHSCCECClient client)
        throws PIHscClientException
    {
        return new PropertyBean(DUMMY_KEYS);
    }
}
