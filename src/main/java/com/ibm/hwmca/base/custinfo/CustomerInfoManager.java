package com.ibm.hwmca.base.custinfo;

import com.ibm.hwmca.base.saverest.CustomizableData;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * The customer info management class. This wraps the real interactions with the <code>PersistenceManager</code>
 * so that custom events can be fired when the data is specifically changed.
 * </p>
 * <p>
 * Simply get the instance of the manager to access the customer info.
 * </p>
 * 
 * @see CustomerInfoData
 */
public class CustomerInfoManager implements CustomerInfoConstants {
    
    private static final String TRACE_MASKT = "XCINMGRT"; //$NON-NLS-1$
    private static final String TRACE_MASKF = "XCINMGRF"; //$NON-NLS-1$
    private static final String TRACE_MASKD = "XCINMGRD"; //$NON-NLS-1$

    /** The Frameworks Utility class logging information. */
    private static final FrameworkClassLogInfo classLogInfo = 
        new FrameworkClassLogInfo((byte) 85, "CustInfo-Mgr"); //$NON-NLS-1$

    /**
     * The data class name is both the persistence key and the save/restore key returned by
     * getCustomDataKey. Renaming the class changes where the data is stored.
     */
    private static final String PERSISTENCE_NAME = CustomerInfoData.class.getName();
    private static CustomerInfoManager custInfoMgr = null;
    /**
     * setCustomerInfo takes dataLock first and then listenersLock. Any new code that needs both
     * locks must take them in the same order.
     */
    private Object dataLock = new Object();
    /**
     * Duplicates are allowed. Adding the same listener twice means it is notified twice, and each
     * remove call drops only one occurrence.
     */
    private List listeners = new ArrayList(); // List<CustomerInfoListener>
    private Object listenersLock = new Object();
    /**
     * Default constructor to prevent unnecessary instantiation. 
     */
    private CustomerInfoManager() {
        Trace.trace(TRACE_MASKT, "<> CustomerInfoManager()"); //$NON-NLS-1$
    }
    /**
     * Retrieves the singleton instance of the manager.
     * 
     * @return the instance of the manager.
     */
    public synchronized static CustomerInfoManager getCustomerInfoManager() {
        Trace.trace(TRACE_MASKT, "-> getCustomerInfoManager()"); //$NON-NLS-1$
        if (custInfoMgr == null) {
            custInfoMgr = new CustomerInfoManager();
        }
        Trace.trace(TRACE_MASKT, "<- getCustomerInfoManager()"); //$NON-NLS-1$
        return custInfoMgr;
    }
    /**
     * Adds a customer information listener.
     * 
     * @param listener - the listener to add.
     * 
     * @throws IllegalArgumentException if the listener is null
     */
    public void addCustomerInfoListener(CustomerInfoListener listener) {
        // The call is traced before the null check, so rejected null registrations still appear in
        // the trace.
        if (listener != null) {
            Trace.trace(TRACE_MASKT, "-> addCustomerInfoListener(" + listener.getClass().getName() + ")");  //$NON-NLS-1$//$NON-NLS-2$
        } else {
            Trace.trace(TRACE_MASKT, "-> addCustomerInfoListener(null)"); //$NON-NLS-1$
        }
        if (listener == null) {
            throw new IllegalArgumentException("Null listener");             //$NON-NLS-1$
        }
        synchronized (listenersLock) {
            listeners.add(listener);
        }
        Trace.trace(TRACE_MASKT, "<- addCustomerInfoListener()"); //$NON-NLS-1$
    }
    /**
     * Removes the customer information listener.
     * 
     * @param listener - the listener to remove.
     */
    public void removeCustomerInfoListener(CustomerInfoListener listener) {
        if (listener != null) {
            Trace.trace(TRACE_MASKT, "-> removeCustomerInfoListener(" + listener.getClass().getName() + ")");      //$NON-NLS-1$//$NON-NLS-2$
        } else {
            Trace.trace(TRACE_MASKT, "-> removeCustomerInfoListener(null)"); //$NON-NLS-1$
        }
        synchronized (listenersLock) {
            // Removing null is silently ignored rather than rejected.
            if (listener != null) {
                listeners.remove(listener);
            }
        }
        Trace.trace(TRACE_MASKT, "<- removeCustomerInfoListener()"); //$NON-NLS-1$
    }
    /**
     * Retrieves the current customer information data.
     * 
     * @return the current data.
     */
    public CustomerInfoData getCustomerInfo() {
        Trace.trace(TRACE_MASKT, "-> getCustomerInfo()"); //$NON-NLS-1$
        CustomerInfoData custInfoData = null;
        synchronized (dataLock) {
            PersistenceManager persMgr = PersistenceManager.getPersistenceManager();
            // Callers never get null. A missing entry, or one that fails to read, yields a new
            // default CustomerInfoData.
            if (persMgr.contains(PERSISTENCE_NAME)) {
                try {
                    custInfoData = (CustomerInfoData)persMgr.read(PERSISTENCE_NAME);
                } catch (PersistenceException pe) {
                    new FrameworkLog(classLogInfo, (short) 2066, pe).log();
                    custInfoData = new CustomerInfoData();
                }
            } else {
                custInfoData = new CustomerInfoData();
            }
        }
        Trace.trace(TRACE_MASKT, "<- getCustomerInfo()"); //$NON-NLS-1$
        return custInfoData;
    }
    
    /**
     * Sets the customer information data.
     * 
     * @param data - the new data to set.
     */
    public void setCustomerInfo(CustomerInfoData data) {
        

        Trace.trace(TRACE_MASKT, "-> setCustomerInfo()"); //$NON-NLS-1$
        Trace.traceLongMessage(TRACE_MASKF, data.toString());
        // The caller's timestamp is kept so it can be put back if the write fails.
        Date origLastUpdated = data.getLastUpdated();
        boolean replicateData = false;
        synchronized (dataLock) {
            try {
                // The timestamp is set before the write so the stored record carries it.
                data.setLastUpdated(new Date());
                PersistenceManager.getPersistenceManager().write(PERSISTENCE_NAME, data);
                synchronized (listenersLock) {
                    if (listeners.size() > 0) {
                        // The event is built from a fresh read of the stored data, not from the
                        // caller's object. This re-enters dataLock, which Java monitors allow on
                        // the same thread.
                        CustomerInfoData dataCopy = getCustomerInfo();
                        CustomerInfoEvent event = new CustomerInfoEvent(this, CustomerInfoEvent.TYPE_UPDATED, dataCopy);
                        Iterator iterator  = listeners.iterator();
                        // Listeners run while both locks are held, and the list is iterated
                        // directly. A callback must not add or remove listeners. While it runs,
                        // other threads block on reads and writes.
                        while (iterator.hasNext()) {
                            CustomerInfoListener listener = (CustomerInfoListener)iterator.next();
                            String className = listener.getClass().getName();
                            Trace.trace(TRACE_MASKF, "-> " + className + ".customerInfoChanged()");   //$NON-NLS-1$//$NON-NLS-2$
                            listener.customerInfoChanged(event);
                            Trace.trace(TRACE_MASKF, "<- " + className + ".customerInfoChanged()");   //$NON-NLS-1$//$NON-NLS-2$
                        }
                    }
                    replicateData = true;
                }
            } catch (PersistenceException pe) {
                // A write failure skips all listener notification and restores the original
                // timestamp.
                new FrameworkLog(classLogInfo, (short) 2066, pe).log();
                data.setLastUpdated(origLastUpdated);
            }
        }
        Trace.trace(TRACE_MASKT, "<- setCustomerInfo()"); //$NON-NLS-1$
    }
    /**
     * This class is used to provide the SaveRestore framework with capabilities to save and restore
     * the contents of the customer information panels.

     */
    public static class SaveRestore implements CustomizableData {
        
        /**
         * Retrieves the user interface information for the data.
         * 
         * @return the <code>UIInfo</code> for the Customer Info data.
         */
        @Override
        public UIInfo getUIInfo() {
            LocalizableText name = new LocalizableText(CustomerInfoConstants.RES_MSGS, CustomerInfoConstants.MSG_DATA_NAME);
            LocalizableText caption = new LocalizableText(CustomerInfoConstants.RES_MSGS, CustomerInfoConstants.MSG_DATA_CAPTION);
            return new UIInfo(name, caption);
        }
        /**
         * Retrieves the save object for the data, which is currently the <code>PersistentData</code> object.
         * 
         * @return the save object for the data.
         */
        @Override
        public Serializable getSaveableData() {
            Trace.trace(TRACE_MASKT, "-> getSaveableData()"); //$NON-NLS-1$
            CustomerInfoManager infoMgr = CustomerInfoManager.getCustomerInfoManager();
            CustomerInfoData custInfoData = infoMgr.getCustomerInfo();
            Trace.traceLongMessage(TRACE_MASKF, custInfoData.toString());
            Trace.trace(TRACE_MASKT, "<- getSaveableData()"); //$NON-NLS-1$
            // The saved form is the PersistentData of the current stored data, read through the
            // manager.
            return custInfoData.getPersistentData();
        }
        /**
         * Restores the data from a <code>PersistentData</code> object.
         * 
         * @param obj - the new <code>PersistentData</code> object.
         */
        @Override
        public void restoreData(Serializable obj) {
            Trace.trace(TRACE_MASKT, "-> restoreData()"); //$NON-NLS-1$
            try {
                // obj must be a PersistentData; any other type raises ClassCastException, which is
                // not caught here.
                PersistentData persistentData = (PersistentData)obj;
                CustomerInfoData custInfoData = new CustomerInfoData(persistentData);
                CustomerInfoManager infoMgr = CustomerInfoManager.getCustomerInfoManager();
                // The restore goes through setCustomerInfo, so the timestamp is refreshed and
                // listeners are notified as for any other update.
                infoMgr.setCustomerInfo(custInfoData);
            } catch (PersistenceException pe) {
                new FrameworkLog(classLogInfo, (short) 2066, pe).log();
            }
            Trace.trace(TRACE_MASKT, "<- restoreData()"); //$NON-NLS-1$
        }

        /**
         * Retrieves the customizable data key for this data instance.
         * 
         * @return the data key value.
         */
        @Override
        public String getCustomDataKey() {
            return PERSISTENCE_NAME;
        }

    }
}
