/*
 * Provides acknowledge, list and fetch operations on platform event logs for the element an
 * ElementID names, routing each call by element type to either an IdpFrameClient (physical frame)
 * or an IdpCecClient (physical server) and then to the PlatformEventLogObject that client returns.
 * Each public method rejects a null element ID, converts its arguments into the forms the log
 * object takes (entry IDs as UnsignedInt32, flag enums as integer codes), and turns
 * PIHscClientException into SystemException. The two list methods convert the returned
 * PlatformEventLogBean into an array of PropertySet, one per event index, holding the entry log ID
 * and the event ID. For element types other than frame or server no client is contacted, so
 * acknowledging does nothing and every getter returns null.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.LogListType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.LogFlagsProperty;
import com.ibm.dpsm.api.keys.PlatformEventLogProperty;
import com.ibm.dpsm.api.runtime.PlatformEventLogManagement;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.idp.client.PlatformEventLogObject;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.rmi.RemoteException;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * This class implements the interface PlatformEventLogManagement.
 * 
 */

public class PlatformEventLogManagementImpl implements PlatformEventLogManagement {
    /**
     * Passed as the second argument to every IdpFrameClient and IdpCecClient getInstance call in
     * this class, so all lookups use the same setting.
     */
    private static final boolean isInternal = true;
    /**
     * Holds the shared instance that getInstance creates on its first call and returns on every
     * later call.
     */
    private static PlatformEventLogManagementImpl s_pelmgr = null;

    /**
     * Synchronized so that two threads making the first call at the same time cannot each create
     * and store a separate instance.
     */
    public static synchronized PlatformEventLogManagementImpl getInstance() {
        if (s_pelmgr == null) {
            s_pelmgr = new PlatformEventLogManagementImpl();
        }
        return s_pelmgr;
    }

    /**
     * Acknowledges a Platform Event Log.
     * 
     * @param elementId
     *            element ID
     * @param entryId
     *            identifies the log entry to acknowledge
     * @param locCode
     *            location code
     * @throws RemoteException
     * @throws InvalidParameterException
     * @throws SystemException
     */

    public void acknowledgePlatformEventLog(ElementID elementId, String entryId, String locCode)
            throws java.rmi.RemoteException, com.ibm.dpsm.api.data.InvalidParameterException,
            com.ibm.dpsm.api.data.InvalidParameterException, com.ibm.dpsm.api.data.SystemException {
        PlatformEventLogObject pelObj = null;
        HMCLogger.log("PlatformEventLogManagementImpl.acknowledgePlatformEventLog() called");
        // Checked first because every later step reads the element type and object ID from
        // elementId.
        if (elementId == null) {
            throw new InvalidParameterException("Element ID cannot be null");
        }

        // The element type alone picks the client; the object ID then selects which frame or
        // server the log object belongs to.
        if (ElementType.TYPE_PHYSICAL_FRAME.equals(elementId.getElementType())) {
            try {
                IdpFrameClient frame_Client = IdpFrameClient.getInstance(elementId.getObjectID(), isInternal);
                pelObj = frame_Client.getPelObject();
                // The entry ID string is turned into an UnsignedInt32 here; only
                // PIHscClientException is caught, so any other exception thrown by this conversion
                // or the call reaches the caller unchanged.
                pelObj.acknowledgePlatformEventLog(new UnsignedInt32(entryId), locCode);
            }
            catch (PIHscClientException e) {
                e.printStackTrace();
                HMCLogger.log(e);
                // The client exception is printed and logged, then replaced by SystemException,
                // which carries only its message.
                throw new SystemException(e.getMessage());
            }
        }
        else if (ElementType.TYPE_PHYSICAL_SERVER.equals(elementId.getElementType())) {
            try {
                IdpCecClient cec_Client = IdpCecClient.getInstance(elementId.getObjectID(), isInternal);
                pelObj = cec_Client.getPelObject();
                pelObj.acknowledgePlatformEventLog(new UnsignedInt32(entryId), locCode);
            }
            catch (PIHscClientException e) {
                e.printStackTrace();
                HMCLogger.log(e);
                throw new SystemException(e.getMessage());
            }
        }
    }

    /**
     * Gets the current Platform Event Log list.
     * 
     * @param elementId
     *            element ID
     * @param logFlags
     *            flags for list management
     * @param locCode
     *            location code
     * @return the current Platform Event Log list
     * @throws RemoteException
     * @throws InvalidParameterException
     * @throws SystemException
     */

    public PropertySet<PlatformEventLogProperty>[] getCurrentPlatformEventLog(ElementID elementId,
            LogFlagsProperty[] logFlags, String locCode) throws java.rmi.RemoteException,
            com.ibm.dpsm.api.data.InvalidParameterException, com.ibm.dpsm.api.data.SystemException {
        HMCLogger.log("PlatformEventLogManagementImpl.getCurrentPlatformEventLog() called");
        if (elementId == null) {
            throw new InvalidParameterException("Element ID cannot be null");
        }

        PlatformEventLogObject pelObj = null;
        PlatformEventLogBean logBean = null;
        // Starts at 0, which is also the code for INFORMATION_LOG, so an empty logFlags array
        // requests code 0.
        int flags = 0;

        if (ElementType.TYPE_PHYSICAL_FRAME.equals(elementId.getElementType())) {
            try {
                IdpFrameClient frame_Client = IdpFrameClient.getInstance(elementId.getObjectID(), isInternal);
                pelObj = frame_Client.getPelObject();
                // Each recognised flag overwrites flags instead of combining with it, so only the
                // last recognised one counts: [HIDDEN_EVENTS, REVERSE_ORDER] yields 4. Flags not
                // listed here, such as AMM_ACKNOWLEDGED_EVENTS, leave the value as it was.
                // logFlags must not be null, because the loop iterates it directly.
                for (LogFlagsProperty logFlagsProperty : logFlags) {
                    if (logFlagsProperty.equals(LogFlagsProperty.INFORMATION_LOG)) {
                        flags = 0;
                    }
                    else if (logFlagsProperty.equals(LogFlagsProperty.HIDDEN_EVENTS)) {
                        flags = 1;
                    }
                    else if (logFlagsProperty.equals(LogFlagsProperty.HMC_ACKNOWLEDGED_EVENTS)) {
                        flags = 2;
                    }
                    else if (logFlagsProperty.equals(LogFlagsProperty.PHYP_ACKNOWLEDGED_EVENTS)) {
                        flags = 3;
                    }
                    else if (logFlagsProperty.equals(LogFlagsProperty.REVERSE_ORDER)) {
                        flags = 4;
                    }
                }
                // A single code from 0 to 4 is passed, not a bit mask as in
                // getPlatformEventLogList.
                logBean = pelObj.getCurrentPlatformEventLog(flags, locCode);
            }
            catch (PIHscClientException e) {
                e.printStackTrace();
                HMCLogger.log(e);
                throw new SystemException(e.getMessage());
            }
        }
        else if (ElementType.TYPE_PHYSICAL_SERVER.equals(elementId.getElementType())) {
            try {
                IdpCecClient cec_Client = IdpCecClient.getInstance(elementId.getObjectID(), isInternal);
                pelObj = cec_Client.getPelObject();
                // Uses the same last-flag-wins mapping as the frame branch.
                for (LogFlagsProperty logFlagsProperty : logFlags) {
                    if (logFlagsProperty.equals(LogFlagsProperty.INFORMATION_LOG)) {
                        flags = 0;
                    }
                    else if (logFlagsProperty.equals(LogFlagsProperty.HIDDEN_EVENTS)) {
                        flags = 1;
                    }
                    else if (logFlagsProperty.equals(LogFlagsProperty.HMC_ACKNOWLEDGED_EVENTS)) {
                        flags = 2;
                    }
                    else if (logFlagsProperty.equals(LogFlagsProperty.PHYP_ACKNOWLEDGED_EVENTS)) {
                        flags = 3;
                    }
                    else if (logFlagsProperty.equals(LogFlagsProperty.REVERSE_ORDER)) {
                        flags = 4;
                    }
                }
                // These console prints run only on the server path; the frame path writes nothing
                // here.
                System.out.println("Going to call getCurrentPlatformEventLog()");
                logBean = pelObj.getCurrentPlatformEventLog(flags, locCode);
                System.out.println("Got the PlatformEventLogBean.." + logBean);
            }
            catch (PIHscClientException e) {
                e.printStackTrace();
                HMCLogger.log(e);
                throw new SystemException(e.getMessage());
            }
        }

        // Stays null when no bean came back or the bean holds no events, so callers of this method
        // get null rather than an empty array.
        PropertySet<PlatformEventLogProperty>[] psArray = null;
        if (logBean != null && logBean.getEventSize() >= 1) {
            psArray = new PropertySet[logBean.getEventSize()];
            for (int i = 0; i < logBean.getEventSize(); i++) {
                // Each index gets its own PropertySet. Keys here are plain strings, whereas
                // getPlatformEventLogList uses the PlatformEventLogProperty constants.
                psArray[i] = new PropertySet();
                System.out.println("logBean.getEventSize()--> " + logBean.getEventSize());
                System.out.println("logBean.getEntryLogId()--> " + logBean.getEntryLogId(i));
                System.out.println("logBean.getEvent()--> " + logBean.getEvent(i));
                int val = 0;
                // A missing entry ID is stored as a null value rather than skipped, so every set
                // carries both keys.
                if (logBean.getEntryLogId(i) == null) {
                    psArray[i].add("ENTRY_LOG_ID", null);
                }
                else {
                    // The bean's entry ID is narrowed to an int via intValue and boxed as an
                    // Integer.
                    val = logBean.getEntryLogId(i).intValue();
                    psArray[i].add("ENTRY_LOG_ID", new Integer(val));
                }

                int pltLogId = 0;
                // Handled like the entry ID: null is stored as null, and any other value is
                // converted with intValue.
                if (logBean.getEvent(i) == null) {
                    psArray[i].add("PLATFORM_EVENT_LOG_ID", null);
                }
                else {
                    pltLogId = logBean.getEvent(i).intValue();
                    psArray[i].add("PLATFORM_EVENT_LOG_ID", new Integer(pltLogId));
                }
            }
        }
        return psArray;
    }

    /**
     * Retrieves the complete or a partial Platform Event Log.
     * 
     * @param elementId
     *            element ID
     * @param entryId
     *            identifies the entry log ID to fetch
     * @param locCode
     *            location code
     * @return the complete or a partial Platform Event Log
     * @throws RemoteException
     * @throws InvalidParameterException
     * @throws SystemException
     */

    public byte[] getPlatformEventLog(ElementID elementId, String entryId, String locCode) throws java.rmi.RemoteException,
            com.ibm.dpsm.api.data.InvalidParameterException, com.ibm.dpsm.api.data.SystemException {
        HMCLogger.log("PlatformEventLogManagementImpl.getPlatformEventLog() called");
        if (elementId == null) {
            throw new InvalidParameterException("Element ID cannot be null");
        }

        PlatformEventLogObject pelObj = null;
        // Returned as null when the element type is neither frame nor server.
        byte[] array = null;
        if (ElementType.TYPE_PHYSICAL_FRAME.equals(elementId.getElementType())) {
            try {
                IdpFrameClient frame_Client = IdpFrameClient.getInstance(elementId.getObjectID(), isInternal);
                pelObj = frame_Client.getPelObject();
                // The byte array from the log object is returned as is; this method does not parse
                // or copy it.
                array = pelObj.getPlatformEventLog(new UnsignedInt32(entryId), locCode);
            }
            catch (PIHscClientException e) {
                e.printStackTrace();
                HMCLogger.log(e);
                throw new SystemException(e.getMessage());
            }
        }
        else if (ElementType.TYPE_PHYSICAL_SERVER.equals(elementId.getElementType())) {
            try {
                IdpCecClient cec_Client = IdpCecClient.getInstance(elementId.getObjectID(), isInternal);
                pelObj = cec_Client.getPelObject();
                // Only the server path logs before and after the fetch.
                HMCLogger.log("Going to make a call to getPlatformEventLog()");
                array = pelObj.getPlatformEventLog(new UnsignedInt32(entryId), locCode);
                HMCLogger.log("Fetched the data successfully--> " + array);
            }
            catch (PIHscClientException e) {
                e.printStackTrace();
                HMCLogger.log(e);
                throw new SystemException(e.getMessage());
            }
        }
        return array;

    }

    /**
     * Gets the Platform Event Log list.
     * 
     * @param elementId element ID
     * @param logListType list type
     * @param startEntryId identifies the first entryId to return in the list
     * @param locCode location code
     * @param logFlags flags for list management
     * @param maxEvents indicates the number of log events to return
     * @return an array of Platform Event Log properties
     * @throws RemoteException
     * @throws InvalidParameterException
     * @throws SystemException
     */

    public PropertySet<PlatformEventLogProperty>[] getPlatformEventLogList(ElementID elementId, LogListType logListType,
            String startEntryId, String locCode, LogFlagsProperty[] logFlags, int maxEvents) throws java.rmi.RemoteException,
            com.ibm.dpsm.api.data.InvalidParameterException, com.ibm.dpsm.api.data.SystemException {
        HMCLogger.log("PlatformEventLogManagementImpl.getPlatformEventLogList() called");

        if (elementId == null) {
            throw new InvalidParameterException("Element ID cannot be null");
        }

        PlatformEventLogObject pelObj = null;
        PlatformEventLogBean logBean = null;
        // Defaults to 0, the same code as LIST_MOST_RECENT, so a list type matching neither
        // constant asks for the most recent events. logListType must not be null, because equals
        // is called on it.
        int listType = 0;
        int flags = 0;

        if (logListType.equals(LogListType.LIST_FROM_ENTRY_ID)) {
            listType = 1;
        }
        else if (logListType.equals(LogListType.LIST_MOST_RECENT)) {
            listType = 0;
        }

        // Unlike getCurrentPlatformEventLog, each recognised flag sets its own bit, so several
        // flags combine: INFORMATION_LOG plus REVERSE_ORDER gives 0x8000 | 0x0800 = 0x8800.
        // Repeating a flag changes nothing, since OR of a bit already set leaves it set. The mask
        // is built before the branch, so both element types use it.
        for (LogFlagsProperty logFlagsProperty : logFlags) {
            if (logFlagsProperty.equals(LogFlagsProperty.INFORMATION_LOG)) {
                flags = flags | 0x8000;
            }
            else if (logFlagsProperty.equals(LogFlagsProperty.HIDDEN_EVENTS)) {
                flags = flags | 0x4000;
            }
            else if (logFlagsProperty.equals(LogFlagsProperty.HMC_ACKNOWLEDGED_EVENTS)) {
                flags = flags | 0x2000;
            }
            else if (logFlagsProperty.equals(LogFlagsProperty.PHYP_ACKNOWLEDGED_EVENTS)) {
                flags = flags | 0x1000;
            }
            else if (logFlagsProperty.equals(LogFlagsProperty.REVERSE_ORDER)) {
                flags = flags | 0x0800;
            }
            else if (logFlagsProperty.equals(LogFlagsProperty.AMM_ACKNOWLEDGED_EVENTS)) {
                flags = flags | 0x0400;
            }
        }

        if (ElementType.TYPE_PHYSICAL_FRAME.equals(elementId.getElementType())) {
            try {
                IdpFrameClient frame_Client = IdpFrameClient.getInstance(elementId.getObjectID(), isInternal);
                pelObj = frame_Client.getPelObject();

                // startEntryId is converted to an UnsignedInt32 on every call, including when the
                // list type is most recent, so it must be convertible either way; maxEvents is
                // passed through unchecked.
                logBean = pelObj.getPlatformEventLogList(listType, new UnsignedInt32(startEntryId), locCode, flags, maxEvents);
            }
            catch (PIHscClientException e) {
                e.printStackTrace();
                HMCLogger.log(e);
                throw new SystemException(e.getMessage());
            }
        }
        else if (ElementType.TYPE_PHYSICAL_SERVER.equals(elementId.getElementType())) {
            try {
                IdpCecClient cec_Client = IdpCecClient.getInstance(elementId.getObjectID(), isInternal);
                pelObj = cec_Client.getPelObject();
                System.out.println("Going to call getPlatformEventLogList()");
                // Same call as the frame branch, with the list type, start entry, mask and event
                // limit unchanged.
                logBean = pelObj.getPlatformEventLogList(listType, new UnsignedInt32(startEntryId), locCode, flags, maxEvents);
            }
            catch (PIHscClientException e) {
                e.printStackTrace();
                HMCLogger.log(e);
                throw new SystemException(e.getMessage());
            }
        }

        System.out.println("Got getPlatformEventLogList PlatformEventLogBean--> " + logBean);

        // A bean with no events yields a zero-length array here, not null as in
        // getCurrentPlatformEventLog; only a missing bean gives null.
        PropertySet<PlatformEventLogProperty>[] psArray = logBean != null ? new PropertySet[logBean.getEventSize()] : null;

        if (logBean != null) {
            System.out.println("logBean.getEventSize()---------------" + logBean.getEventSize());
        }
        if (logBean != null && logBean.getEventSize() >= 1) {
            // Allocates a new array of the same size to replace the one created just above before
            // it is filled.
            psArray = new PropertySet[logBean.getEventSize()];
            for (int i = 0; i < logBean.getEventSize(); i++) {

                psArray[i] = new PropertySet();
                System.out.println("logBean.getEventSize()--> " + logBean.getEventSize());
                System.out.println("logBean.getEntryLogId()--> " + logBean.getEntryLogId(i));
                System.out.println("logBean.getEvent()--> " + logBean.getEvent(i));
                int val = 0;
                if (logBean.getEntryLogId(i) == null) {
                    // Keys are the PlatformEventLogProperty constants, and a null entry ID is
                    // still stored so that both keys are present.
                    psArray[i].add(PlatformEventLogProperty.ENTRY_LOG_ID, null);
                }
                else {
                    val = logBean.getEntryLogId(i).intValue();
                    psArray[i].add(PlatformEventLogProperty.ENTRY_LOG_ID, new Integer(val));
                }

                int pltLogId = 0;
                // Handled like the entry ID: null is kept as a null value, and any other value is
                // narrowed with intValue and boxed.
                if (logBean.getEvent(i) == null) {
                    psArray[i].add(PlatformEventLogProperty.PLATFORM_EVENT_LOG_ID, null);
                }
                else {
                    pltLogId = logBean.getEvent(i).intValue();
                    psArray[i].add(PlatformEventLogProperty.PLATFORM_EVENT_LOG_ID, new Integer(pltLogId));
                }

            }
        }

        // Null when no log object was called or it returned no bean; otherwise one PropertySet per
        // event, in the bean's index order.
        return psArray;

    }

}
