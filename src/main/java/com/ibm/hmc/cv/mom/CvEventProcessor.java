package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.logger.LoggingContext;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.indication.client.HSCCltEventQueue;
import com.ibm.hsc.indication.client.HSCConnErrHandler;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCIndicationErrLogger;
import com.ibm.hsc.indication.client.HSCSubscriptionMgr;
import com.ibm.hsc.indication.client.HSCSubscriptionMgrFactory;
import com.ibm.hsc.rep.client.RClientHelper;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.HwmcaObjectProviderImpl;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Class for handling indication events.
 */
public class CvEventProcessor extends Thread implements HSCIndicationErrLogger {

    private static final String sCLASS_NAME = "CvEventProcessor";

    // trace formating marks
    private static final String sMETHOD_START = " -> " + sCLASS_NAME;

    private static final String sMETHOD_END = " <- " + sCLASS_NAME;

    // trace masks
    private static final String TRACE_MASKT = "AMEVTPRT"; // Input and Output of a function, workflow location for normal operation

    private static final String TRACE_MASKF = "AMEVTPRF"; // Workflow location for error handling

    private static final String TRACE_MASKD = "AMEVTPRD"; // catch block in particular

    /* Private attributes */
    private static Set sEVENT_TYPES = null;

    private static Set sOBJECT_TYPES = null;

    /* Static initialization */
    static {
        // event types to subscribe to
        sEVENT_TYPES = new HashSet();
        // Each type added here must also have a case in the switch in eventOccured(). Every type
        // is subscribed for every class in sOBJECT_TYPES: 8 types times 5 classes gives 40
        // subscriptions, plus the two profile subscriptions.
        sEVENT_TYPES.add(new Integer(1));
        sEVENT_TYPES.add(new Integer(4));
        sEVENT_TYPES.add(new Integer(2));
        sEVENT_TYPES.add(new Integer(8));
        sEVENT_TYPES.add(new Integer(32));
        sEVENT_TYPES.add(new Integer(128));
        sEVENT_TYPES.add(new Integer(610));
        sEVENT_TYPES.add(new Integer(662));
        // object classes to subscribe to for each of the event types above
        sOBJECT_TYPES = new HashSet();
        sOBJECT_TYPES.add("IBMHSC_ComputerSystem");
        sOBJECT_TYPES.add("IBMHSC_Frame");
        sOBJECT_TYPES.add("IBMHSC_SystemProfile");
        sOBJECT_TYPES.add("IBMHSC_LparProfile");
        sOBJECT_TYPES.add("IBMHSC_Partition");
    }

    /* Private attributes */
    private HSCSubscriptionMgr mSubMgr = null;

    private HSCCltEventQueue mEventQueue = null;

    private CvObjectAdapter mObjectAdapter = CvObjectAdapter.getInstance();

    private CvManagedObjectManager mMom;

    private CvChangedPropertyHandler mChangedPropertyHandler;

    private static CvMsgDisplayListener mMsgChangeListener = null;

    // for subscription
    private static final String USER_NAME = "ccfw";

    private static final String PASSWORD = "password";

    // for event info propagation
    public static final String SRC_LPAR_INT_NAME = "SRC_LPAR_INT_NAME";

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------
    /**
     * Create an instance of CvEventProcessor.
     */
    public CvEventProcessor() {
        // Constructing an instance subscribes and starts the processing thread. There is no
        // separate start step for callers.
        init();
    }

    /**
     * Fires property modified events for the cached CEC objects with the given ids.
     * 
     * @param cecObjIds
     *            the object ids of the CECs
     */
    public synchronized void sendObjectModifiedEvents(Set cecObjIds) {
        String methodName = "sendObjectModifiedEvents";
        logInfo(TRACE_MASKT, methodName, null, "->");
        if (cecObjIds == null || cecObjIds.size() == 0) {
            logInfo(TRACE_MASKT, methodName, null, "<- no cec obj Id available.");
            return;
        }

        Iterator iter = cecObjIds.iterator();
        ObjectId cecId = null;
        CvProvidedObject cvObj = null;
        CvComputerSystemProvider cecProvider = CvComputerSystemProvider.getCvComputerSystemProvider();
        while (iter.hasNext()) {
            cecId = (ObjectId) iter.next();
            cvObj = cecProvider.getCachedObject(cecId);
            sendObjectModifiedEvents(cvObj);
        }
        logInfo(TRACE_MASKT, methodName, null, "<-");
    }

    /**
     * Serves as callback and gets called by SubscriptionMgr when an indication event is generated.
     */
    public synchronized void eventOccured(HSCEvent event, HSCSubscriptionMgr subMgr) {
        String methodName = "eventOccured";
        trace(sMETHOD_START + "." + methodName);

        // events are ignored until all the providers have been added
        if (getManagedObjectManager().isAllProviderAdded() == false) {
            logInfo(TRACE_MASKT, methodName, null, "all providers not added yet, just return.");
            return;
        }

        String objType = event.getObjectType();
        int eventType = event.getEventType();
        logInfo(TRACE_MASKT, methodName, null, "-> eventOccured with objType = " + objType + " eventType = " + eventType);

        // Each case must match a value in sEVENT_TYPES. A subscribed type without a case reaches
        // default and is logged and ignored.
        switch (eventType) {
        case 1:
            processAddObjectEvent(event);
            break;
        case 4:
            processModifyObjectEvent(event);
            break;
        case 32:
            processMsgDisplayEvent(event);
            break;
        case 2:
            processDeleteObjectEvent(event);
            break;
        case 128:
            processCodCodeCompEvent(event);
            break;
        case 8:
            processLEDValueChangeEvent(event);
            break;
        case 610:
            processMigStatusEvent(event);
            break;
        case 662:
            processHibStatusEvent(event);
            break;
        default:
            // The HSCEvent subscribed is invalid, log it.
            logInfo(TRACE_MASKF, methodName, null, "Invalid event type: " + eventType + ", event is ignored.");
            break;
        }
        logInfo(TRACE_MASKT, methodName, null, "<-");
        trace(sMETHOD_END + "." + methodName);
    }

    //-------------------------------------------------------------------------
    // Other public methods
    //-------------------------------------------------------------------------
    /*
     * Clears the events pending in the event queue.
     */
    public void clearEventQueue() {
        trace(sMETHOD_START + "." + "clearEventQueue");

        // Pending events are discarded without being dispatched.
        mEventQueue.clear();

        trace(sMETHOD_END + "." + "clearEventQueue");
    }

    /**
     * Logs a throwable reported by the indication client.
     * 
     * @param t
     *            the Throwable to be logged
     */
    public void logException(Throwable t) {
        // This is the HSCIndicationErrLogger callback; the run loop also uses it for exceptions
        // from event handling.
        HSCLogUtils.clientLog(t, HSCLogUtils._IndicationClassLogInfo);
    }

    //-------------------------------------------------------------------------
    // Public methods
    //-------------------------------------------------------------------------
    /**
     * The main event processing loop. It takes the events from the event queue and dispatches them, forever.
     */
    public void run() {
        trace(sMETHOD_START + "." + "run");
        // create a logging context per thread
        createLoggingContext();
        int id = 0;
        // Events are handled one at a time on this thread. Any Throwable is logged and the loop
        // continues, so a bad event never stops processing.
        while (true) {
            try {
                HSCEvent event = mEventQueue.getEvent();
                eventOccured(event, mSubMgr);
            }
            catch (Throwable t) {
                HMCLogger.info(TRACE_MASKD, "Exception: ", t);
                logException(t);
            }
        }
    }

    //-------------------------------------------------------------------------
    // Private methods
    //-------------------------------------------------------------------------
    /**
     * Create event queue.
     */
    private void createEventQueue() {
        trace(sMETHOD_START + "." + "createEventQueue");
        // The queue receives this instance as its HSCIndicationErrLogger, so errors it reports
        // arrive in logException(Throwable).
        HSCCltEventQueue eventQueue = new HSCCltEventQueue(this);
        setEventQueue(eventQueue);
        trace(sMETHOD_END + "." + "createEventQueue");
    }

    /**
     * Attaches a logging context to the current thread.
     */
    private void createLoggingContext() {
        String categoryName = "EVT_PROCESSOR";
        LoggingContext loggingContext = new LoggingContext(categoryName);
        loggingContext.attachToThread();
    }

    /**
     * Create subscription manager.
     */
    private void createSubMgr() {
        String methodName = "createSubMgr";
        trace(sMETHOD_START + "." + "createSubMgr");
        String hostName = "localhost";
        String nameSpace = null;
        int port = -2;
        boolean autoClose = true;
        int retry = -1;
        HSCConnErrHandler errHandler = null;
        String localHostName = "localhost";
        boolean reconnAfterFail = true;
        String userName = ("ccfw");
        String password = PASSWORD;
        HSCSubscriptionMgr subMgr = null;
        try {
            subMgr = HSCSubscriptionMgrFactory.createSubscriptionMgr(hostName, nameSpace, port, autoClose, retry, errHandler, this, localHostName, reconnAfterFail, userName, password);
            setSubscriptionMgr(subMgr);
        }
        catch (Exception e) {
            logInfo(TRACE_MASKT, methodName, null, "Failed to create a Subscription Mgr, e: " + e);
            HMCLogger.info(TRACE_MASKD, "Exception: ", e);
        }
        trace(sMETHOD_END + "." + "createSubMgr");
    }

    /**
     * This method fires the events eventually and updates the data model
     */
    private void fireCodCodeCompEvent(ObjectId objectId, String name, String userDefinedName, int statusValue, int runtimeCapability) {
        String methodName = "fireCodCodeCompEvent";
        trace(sMETHOD_START + "." + methodName);

        // make sure that the ObjectId passed in is not null.
        if (objectId == null) {
            logException(TRACE_MASKF, methodName, null, "Error: specified objectId is null.", null);
            return;
        }

        // get the manager to handle the provider stuff.
        CvManagedObjectManager mom = getManagedObjectManager();
        ClassId classId = objectId.getClassId();
        HwmcaObjectProviderImpl provider = (HwmcaObjectProviderImpl) mom.getProvider(classId);

        String propName = "CodCodeCompleteStatus";

        String statusMessage = getStatusMessage(statusValue);
        Object oldValue = null;
        // The old value is always null. The new value bundles the names, the localized status text
        // and the capability.
        Object newValue = new CvCodCodeCompInfo(name, userDefinedName, statusMessage, runtimeCapability);

        // With a provider the change is fired through it. Otherwise the object must be found in
        // MOM, or the event is dropped after logging.
        if (provider != null) {
            logInfo(TRACE_MASKT, methodName, null, "propName = " + propName + " dispInfo = " + newValue + " with objectId = " + objectId);
            provider.firePropertyChange(objectId, propName, oldValue, newValue);
        }
        else {
            // try to retrieve the object from mom.
            HwmcaObject momObject = mom.get(objectId);
            if (momObject == null) {
                logException(TRACE_MASKF, methodName, null, "Error: unable to retrieve the MsgDisplayAlert object with the objectId = " + objectId, null);
                return;
            }
            else {
                logInfo(TRACE_MASKT, methodName, null, "propName = " + propName + " dispInfo = " + newValue + " with objectId = " + objectId);
                ((CvProvidedObject) momObject).firePropertyChange(propName, oldValue, newValue);
            }
        }

        trace(sMETHOD_END + "." + methodName);
    }

    /**
     * This method fires the events eventually and updates the data model
     */
    private void fireMsgDisplayAlertEvent(ObjectId objectId, String name, String userDefinedName, Vector msgList) {
        String methodName = "fireMsgDisplayAlertEvent";
        trace(sMETHOD_START + "." + methodName);

        // make sure that the ObjectId passed in is not null.
        if (objectId == null) {
            logException(TRACE_MASKF, methodName, null, "Error: specified objectId is null.", null);
            return;
        }

        // get the manager to handle the provider stuff.
        CvManagedObjectManager mom = getManagedObjectManager();
        ClassId classId = objectId.getClassId();
        HwmcaObjectProviderImpl provider = (HwmcaObjectProviderImpl) mom.getProvider(classId);

        String propName = "CodAsyncMsgList";

        Object oldValue = null;
        Object newValue = new CvMsgDisplayInfo(name, userDefinedName, msgList);

        // Same provider-or-MOM fallback as fireCodCodeCompEvent(), under the CodAsyncMsgList
        // property.
        if (provider != null) {
            logInfo(TRACE_MASKT, methodName, null, "propName = " + propName + " dispInfo = " + newValue + " with objectId = " + objectId);
            provider.firePropertyChange(objectId, propName, oldValue, newValue);
        }
        else {
            // try to retrieve the object from mom.
            HwmcaObject momObject = mom.get(objectId);
            if (momObject == null) {
                logException(TRACE_MASKF, methodName, null, "Error: unable to retrieve the MsgDisplayAlert object with the objectId = " + objectId, null);
                return;
            }
            else {
                logInfo(TRACE_MASKT, methodName, null, "propName = " + propName + " dispInfo = " + newValue + " with objectId = " + objectId);
                ((CvProvidedObject) momObject).firePropertyChange(propName, oldValue, newValue);
            }
        }

        trace(sMETHOD_END + "." + methodName);
    }

    /**
     * Fire property change event.
     */
    private void firePropertyChangeEvent(HwmcaObject momObject, PropertyChangeEvent event) {
        String methodName = "firePropertyChangeEvent_1";
        trace(sMETHOD_START + "." + methodName);
        logInfo(TRACE_MASKT, methodName, null, "->");
        String propertyName = event.getPropertyName();
        Object oldValue = event.getOldValue();
        Object newValue = event.getNewValue();
        logInfo(TRACE_MASKT, methodName, null, "firePropertyChange for propertyName = " + propertyName);
        // some properties also trigger change events for related properties
        if (propertyName.equals("ConfigurableProcUnits")) {
            ((CvProvidedObject) momObject).firePropertyChange("PermLicensedProcs", null, new UnsignedInt32(-1L));
        }
        else if (propertyName.equals("ConfigurableMem")) {
            ((CvProvidedObject) momObject).firePropertyChange("PermLicensedMem", null, new UnsignedInt32(-1L));
        }
        else if (propertyName.equals("CodCapabilities")) {
            ((CvProvidedObject) momObject).firePropertyChange("CoDProcsCap", oldValue, newValue);
            ((CvProvidedObject) momObject).firePropertyChange("CoDMemCap", oldValue, newValue);
        }
        ((CvProvidedObject) momObject).firePropertyChange(propertyName, oldValue, newValue);
        logInfo(TRACE_MASKT, methodName, null, "<-");
        trace(sMETHOD_END + "." + methodName);
    }

    /**
     * Fire property change event.
     */
    private void firePropertyChangeEvent(ObjectId objectId, HwmcaObjectProviderImpl provider, PropertyChangeEvent event) {
        String methodName = "firePropertyChangeEvent_2";
        trace(sMETHOD_START + "." + methodName);
        logInfo(TRACE_MASKT, methodName, null, "->");
        String propertyName = event.getPropertyName();
        Object oldValue = event.getOldValue();
        Object newValue = event.getNewValue();
        logInfo(TRACE_MASKT, methodName, null, "firePropertyChange for propertyName = " + propertyName);
        // some properties also trigger change events for related properties;
        // the licensed values are only refreshed while the CEC is operating
        if (propertyName.equals("ConfigurableProcUnits")) {
            // With a provider, the licensed value is reread from the provider and fired only while
            // the CEC is in an operating state. The derived events are fired before the event for
            // the property itself.
            if (isCecOperating(provider, objectId)) {
                Object val = provider.getProperty(objectId, "PermLicensedProcs");
                provider.firePropertyChange(objectId, "PermLicensedProcs", null, val);
            }
        }
        else if (propertyName.equals("ConfigurableMem")) {
            if (isCecOperating(provider, objectId)) {
                Object val = provider.getProperty(objectId, "PermLicensedMem");
                provider.firePropertyChange(objectId, "PermLicensedMem", null, val);
            }
        }
        else if (propertyName.equals("CodCapabilities")) {
            provider.firePropertyChange(objectId, "CoDProcsCap", oldValue, newValue);
            provider.firePropertyChange(objectId, "CoDMemCap", oldValue, newValue);
        }
        provider.firePropertyChange(objectId, propertyName, oldValue, newValue);
        logInfo(TRACE_MASKT, methodName, null, "<-");
        trace(sMETHOD_END + "." + methodName);
    }

    /**
     * Fires the given property change events for the object, through its provider if it has one, or directly on the
     * MOM object otherwise.
     */
    private void firePropertyChangeEvents(ObjectId objectId, Vector changedProperties) {
        String methodName = "firePropertyChangeEvents";
        trace(sMETHOD_START + "." + methodName);
        logInfo(TRACE_MASKF, methodName, null, "->");

        // make sure that the ObjectId passed in is not null.
        if (objectId == null) {
            logException(TRACE_MASKF, methodName, null, "Error: specified objectId is null.", null);
            return;
        }

        // get the manager to handle the provider stuff.
        CvManagedObjectManager mom = getManagedObjectManager();
        ClassId classId = objectId.getClassId();
        HwmcaObjectProviderImpl provider = (HwmcaObjectProviderImpl) mom.getProvider(classId);
        // without a provider the object must exist in mom,
        // otherwise the event is not processed.
        HwmcaObject momObject = null;
        // Without a provider the object must be found in MOM; otherwise none of the events is
        // fired. With a provider, momObject stays null and is not used.
        if (provider == null) {
            momObject = getManagedObjectManager().get(objectId);
            logInfo(TRACE_MASKT, methodName, null, "Got momObject = " + momObject);
            if (momObject == null) {
                logInfo(TRACE_MASKF, methodName, null, "Error: failed to get the MOM object with the objectId: " + objectId);
                return;
            }
        }
        int propCount = changedProperties.size();
        PropertyChangeEvent event = null;
        for (int iter = 0; iter < propCount; iter++) {
            event = (PropertyChangeEvent) changedProperties.elementAt(iter);
            // Each event is fired in its own try, so one failing property does not stop the
            // others.
            try {
                if (provider != null) {
                    firePropertyChangeEvent(objectId, provider, event);
                }
                else {
                    // objects without a provider get the events directly
                    firePropertyChangeEvent(momObject, event);
                }
            }
            catch (Exception e) {
                logInfo(TRACE_MASKF, methodName, null, "Failed to fire property change event, e: " + e);
                logException(TRACE_MASKF, methodName, null, "exception while firing property change event.", e);
            }
        }
        logInfo(TRACE_MASKF, methodName, null, "<-");
        trace(sMETHOD_END + "." + methodName);
    }

    /*
     * * Get changed property handler *
     */
    private CvChangedPropertyHandler getChangedPropertyHandler() {
        // Only reached from synchronized entry points, so the lazy creation runs under this
        // instance's lock.
        if (mChangedPropertyHandler == null) {
            mChangedPropertyHandler = new CvChangedPropertyHandler();
        }
        return mChangedPropertyHandler;
    }

    /**
     * Get event queue.
     * 
     * @return mEventQueue event queue
     */
    private HSCCltEventQueue getEventQueue() {
        return mEventQueue;
    }

    /**
     * Get managed object manager (MOM).
     * 
     * @return mMom MOM objet
     */
    private CvManagedObjectManager getManagedObjectManager() {
        // The MOM singleton is looked up on first use rather than at construction.
        if (mMom == null) {
            mMom = CvManagedObjectManager.getManagedObjectManager();
        }
        return mMom;
    }

    /**
     * Get MOM object id.
     */
    private ObjectId getMOMObjectId(HSCEvent event) {
        ObjectId retId = null;

        RClientObjectId rcObjectId = null;
        RClientObject oldObject = (RClientObject) event.getOldRObject();
        RClientObject newObject = (RClientObject) event.getNewRObject();
        // The old object's id is preferred. The new object is used only when there is no old one,
        // and null is returned when both are missing.
        if (oldObject != null) {
            rcObjectId = oldObject.getObjectId();
        }
        else if (newObject != null) {
            rcObjectId = newObject.getObjectId();
        }
        else {
            return retId; // they are both null, it is invalid.
        }
        retId = getMOMObjectId(rcObjectId);

        return retId;
    }

    /**
     * Convert client object id to MOM object id.
     */
    private ObjectId getMOMObjectId(RClientObjectId rcObjectId) {
        String methodName = "getMOMObjectId";
        ObjectId retId = null;
        try {
            // Conversion failures are logged and give null. Callers test for null before using the
            // id.
            retId = getObjectAdapter().getMOMObjectId(rcObjectId);
        }
        catch (PIHscClientException e) {
            logException(TRACE_MASKF, methodName, null, "exception while converting object.", e);
        }
        return retId;
    }

    /**
     * Get MOM object adapter.
     */
    private CvObjectAdapter getObjectAdapter() {
        return mObjectAdapter;
    }

    private String getStatusMessage(int statusValue) {
        String statusMsg = null;
        // Any status other than 1 yields the rejection message. The third argument is the fallback
        // text used by the bundle lookup.
        if (statusValue != 1) {
            statusMsg = HSCResourceBundleUtil.getMessage("CoDMsgBundle", "050F", "The CoD code has been rejected by the managed system because it is not valid. Contact your CoD administrator.");
        }
        else {
            statusMsg = HSCResourceBundleUtil.getMessage("CoDMsgBundle", "050C", "The CoD code has been accepted.");
        }
        return statusMsg;
    }

    /**
     * Get subscription manager (the result of {@link createSubMgr()} call.
     * 
     * @return mSubMgr the result of {@link createSubMgr()} call
     */
    private HSCSubscriptionMgr getSubscriptionMgr() {
        return mSubMgr;
    }

    /**
     * Initialise this thread, invoked in the constructor call.
     */
    private void init() {
        trace(sMETHOD_START + "." + "init");
        createSubMgr();
        createEventQueue();
        if (getSubscriptionMgr() != null) {
            subscribeEvents();
        }
        // Start the thread.
        start();
        // The order in init() matters: the subscription manager must exist before the queue is
        // subscribed, and the queue must exist before subscribeEvents() passes it to every
        // subscribe() call. The processing thread is started before allAcknowledged() is called,
        // so the consumer loop is already taking events from the queue by then.
        if (getSubscriptionMgr() != null) {
            getSubscriptionMgr().allAcknowledged();
        }
        trace(sMETHOD_END + "." + "init");
    }

    /**
     * Checks whether the CEC is in one of the states in which it counts as operating.
     */
    private boolean isCecOperating(HwmcaObjectProviderImpl provider, ObjectId objectId) {
        String methodName = "isCecOperating";
        boolean retValue = false;
        UnsignedInt8 cecState = (UnsignedInt8) provider.getProperty(objectId, "State");
        if (cecState != null) {
            // Only states 1, 16 and 17 count as operating. A missing State property gives false.
            retValue = ((cecState.intValue() == 1) || (cecState.intValue() == 17) || (cecState.intValue() == 16));
        }
        logInfo(TRACE_MASKF, "isCecOperating", null, "<- retValue = " + retValue + ", objectId = " + objectId);
        return retValue;
    }

    private void logInfo(String mask, String methodName, String traceId, String message) {
        StringBuffer sb = new StringBuffer();
        sb.append(this.getClass().getName());
        sb.append('.');
        sb.append(methodName);
        sb.append("() ");
        sb.append(message);
        String msg = sb.toString();
        // logInfo() writes to both the trace and HMCLogger, while logException() writes only to
        // HMCLogger.
        trace(mask + " :: " + msg);
        HMCLogger.info(mask, msg);
    }

    private void logException(String mask, String methodName, String traceId, String message, Exception exc) {
        StringBuffer sb = new StringBuffer();
        sb.append(this.getClass().getName());
        sb.append('.');
        sb.append(methodName);
        sb.append("() ");
        sb.append(message);
        String msg = sb.toString();
        HMCLogger.info(mask, msg, exc);
    }

    /**
     * Process active profile change event.
     * 
     * @param newObject
     *            new object after modification
     */
    private void processActiveProfileChangeEvent(RClientObject newObject) {
        String methodName = "processActiveProfileChangeEvent";
        trace(sMETHOD_START + "." + methodName);
        logInfo(TRACE_MASKT, methodName, null, "->");

        // For profile association objects, Element refers to the LPAR and Setting to the profile.
        RClientObjectId lparClientId = (RClientObjectId) newObject.getProperty("Element");
        RClientObjectId profClientId = (RClientObjectId) newObject.getProperty("Setting");

        ObjectId lparMomId = getMOMObjectId(lparClientId);
        ObjectId profMomId = getMOMObjectId(profClientId);
        logInfo(TRACE_MASKT, methodName, null, "<> lparMomId = " + lparMomId + ", profMomId = " + profMomId);

        CvManagedObjectManager mom = getManagedObjectManager();
        // The profile's UserDefinedName becomes the new value, and the LPAR is the target. The old
        // value is always null.
        String profName = (String) mom.getProperty(profMomId, "UserDefinedName");
        logInfo(TRACE_MASKT, methodName, null, "<> active prof name = " + profName);

        PropertyChangeEvent event = new PropertyChangeEvent(lparMomId, "ActiveProf", null, profName);
        Vector changedProperties = new Vector();
        changedProperties.add(event);
        firePropertyChangeEvents(lparMomId, changedProperties);

        logInfo(TRACE_MASKT, methodName, null, "<-");
    }

    /**
     * Process default profile change event.
     * 
     * @param newObject
     *            new object after modification
     */
    private void processDefaultProfileChangeEvent(RClientObject newObject) {
        String methodName = "processDefaultProfileChangeEvent";
        trace(sMETHOD_START + "." + methodName);
        logInfo(TRACE_MASKT, methodName, null, "->");

        RClientObjectId lparClientId = (RClientObjectId) newObject.getProperty("Element");
        RClientObjectId profClientId = (RClientObjectId) newObject.getProperty("Setting");

        ObjectId lparMomId = getMOMObjectId(lparClientId);
        ObjectId profMomId = getMOMObjectId(profClientId);
        logInfo(TRACE_MASKT, methodName, null, "<> lparMomId = " + lparMomId + ", profMomId = " + profMomId);

        CvManagedObjectManager mom = getManagedObjectManager();
        String profName = (String) mom.getProperty(profMomId, "UserDefinedName");
        logInfo(TRACE_MASKT, methodName, null, "<> new default prof name = " + profName);

        // Same format as the active profile case, under the DefaultProf property.
        PropertyChangeEvent event = new PropertyChangeEvent(lparMomId, "DefaultProf", null, profName);
        Vector changedProperties = new Vector();
        changedProperties.add(event);
        firePropertyChangeEvents(lparMomId, changedProperties);

        logInfo(TRACE_MASKT, methodName, null, "<-");
    }

    /**
     * Process add object event.
     */
    private void processAddObjectEvent(HSCEvent event) {
        String methodName = "processAddObjectEvent";
        trace(sMETHOD_START + "." + methodName);

        RClientObject newObject = (RClientObject) event.getNewRObject();
        String objType = event.getObjectType();

        // make sure that new object can not be null.
        if (newObject == null) {
            logInfo(TRACE_MASKF, methodName, null, "Error: new object is null");
            return;
        }

        logInfo(TRACE_MASKT, methodName, null, "-> objType = " + objType + ", newObject = " + newObject);
        // for these two profile related classes of objects,
        // we just fire the defaul/active profile name property change event with the following format:
        // objectId: defaultProf/activeProf object id
        // properties: ("DefaultProf", null, defaultProfName)/("ActiveProf", null, activeProfName)
        if (objType.equals("IBMHSC_ActivatedLparProfile")) {
            processActiveProfileChangeEvent(newObject);
            return;
        }
        else if (objType.equals("IBMHSC_DefaultLparProfile")) {
            processDefaultProfileChangeEvent(newObject);
            return;
        }

        // using the new object get the objectId
        RClientObjectId objectId = newObject.getObjectId();
        logInfo(TRACE_MASKT, methodName, null, "RClientObject objectId = " + objectId);

        // convert the RClientObjectId to ObjectId.
        ObjectId momObjectId = getMOMObjectId(objectId);
        logInfo(TRACE_MASKT, methodName, null, "Converted momObjectId = " + momObjectId);

        if (momObjectId == null) {
            return;
        }

        ClassId momClassId = momObjectId.getClassId();
        // CEC objects go to the systems group and the provider cache. Partitions go to the cache,
        // their CEC's children and the partitions group. Frames go only to the frames group.
        if (momClassId.isInstanceOf(CvComputerSystem.class)) {
            CvComputerSystemsGroup.getCvComputerSystemsGroup().addChild(momObjectId);
            // we also need to put the cec object into the provider's cache.
            CvManagedObjectManager mom = getManagedObjectManager();
            CvObjectProvider cvProv = (CvObjectProvider) mom.getProvider(momClassId);
            // The cache receives a clone rather than the event's object itself.
            cvProv.addCachedObject(momObjectId, (RClientObject) newObject.clone());
        }
        else if (momClassId.isInstanceOf(CvPartition.class)) {
            System.out.println("CvEventProcessor.processAddObjectEvent = " + momObjectId);
            // we also need to put the lpar object into the provider's cache.
            CvManagedObjectManager mom = getManagedObjectManager();
            CvObjectProvider cvProv = (CvObjectProvider) mom.getProvider(momClassId);
            cvProv.addCachedObject(momObjectId, (RClientObject) newObject.clone());
            // also, we need to add lpar to the corresponding cec's children
            CvPartition partObj = null;
            try {
                // The partition's CEC is found through the MOM object built by the adapter. On
                // failure the method returns before fireInventoryAdd(), although the clone has
                // already been cached.
                partObj = (CvPartition) getObjectAdapter().getMOMObject(newObject);
                trace(sMETHOD_START + "." + methodName + " partObj = " + partObj);
                logInfo(TRACE_MASKF, methodName, null, "partObj = " + partObj);
            }
            catch (PIHscClientException e) {
                logException(TRACE_MASKF, methodName, null, "Error: failed to get the mom object for the inventory add event.", e);
                return;
            }
            CvComputerSystem cecObj = partObj.getCec();
            cecObj.addChild(momObjectId);
            CvPartitionsGroup.getCvPartitionsGroup().addChild(momObjectId);
        }
        else if (momClassId.isInstanceOf(CvFrame.class)) {
            CvFramesGroup.getCvFramesGroup().addChild(momObjectId);
        }

        // notify mom that a new object with the objectId has been added.
        logInfo(TRACE_MASKF, methodName, null, "Calling mom fireInventoryAdd() method with objectId = " + momObjectId);
        getManagedObjectManager().fireInventoryAdd(momObjectId);
        logInfo(TRACE_MASKF, methodName, null, "After calling fireInventoryAdd() method with objectId = " + momObjectId);

        // for a newly added cec, also fire the property change events
        // of its properties.
        if (momClassId.isInstanceOf(CvComputerSystem.class)) {
            try {
                // The same add event is replayed as a modify event, so listeners receive property
                // change events for the new CEC's properties. This happens after
                // fireInventoryAdd(). A failure here is caught and logged, so the inventory add
                // still stands.
                processModifyObjectEvent(event);
            }
            catch (Exception e) {
                logInfo(TRACE_MASKF, methodName, null, "failed to call processModifyObjectEvent, e" + e);
                e.printStackTrace();
            }
        }
        trace(sMETHOD_END + "." + methodName);
    }

    /**
     * Process LED value change event.
     * 
     * @param event
     *            the event which has occered
     */
    private void processLEDValueChangeEvent(HSCEvent event) {
        String methodName = "processLEDValueChangeEvent";
        trace(sMETHOD_START + "." + methodName);
        // make sure that the event is not null.
        if (event == null) {
            return;
        }
        ObjectId objectId = getMOMObjectId(event);
        if (objectId != null) {
            RClientHelper clientHelper = RClientHelper.getInstance();
            Set propertyNames = new HashSet();
            propertyNames.add("OpPanelValue");
            RClientObject oldObject = (RClientObject) event.getOldRObject();
            RClientObject newObject = (RClientObject) event.getNewRObject();
            Vector changedProperties = clientHelper.getChangedProperties(propertyNames, oldObject, newObject);
            if (changedProperties != null) {
                logInfo(TRACE_MASKF, methodName, null, "changed property count = " + changedProperties.size());
            }
            if (changedProperties != null && changedProperties.size() != 0) {
                firePropertyChangeEvents(objectId, changedProperties);
            }
        }
        trace(sMETHOD_END + "." + methodName);
    }

    /**
     * This method fires the events eventually and updates the data model
     * 
     * @param event
     *            the event to process
     */
    private void processModifyObjectEvent(HSCEvent event) {
        String methodName = "processModifyObjectEvent";
        trace(sMETHOD_START + "." + methodName);
        logInfo(TRACE_MASKF, methodName, null, "->");
        // using the new object get the objectId
        RClientObject rObj = (RClientObject) event.getNewRObject();
        // The new object must be present here. Both callers supply one: add events, and the
        // synthetic events built in sendObjectModifiedEvents().
        RClientObjectId rId = rObj.getObjectId();
        logInfo(TRACE_MASKT, methodName, null, "RClientObject objectId = " + rId);
        CvManagedObjectManager mom = getManagedObjectManager();

        // remove the old referenced object from mom and refresh
        // the cached cec or lpar object with the new one.
        ObjectId momId = getMOMObjectId(rId);
        boolean isCecEvent = false;
        if (null != momId) {
            // The stale referenced object is dropped from MOM and a clone of the new state is
            // cached, so later getCachedObject() calls return the modified object. Only CEC and
            // partition objects are cached this way; other classes only lose their MOM reference.
            mom.removeReferencedObject(momId);
            ClassId momClassId = momId.getClassId();
            isCecEvent = momClassId.isInstanceOf(CvComputerSystem.class);
            if (isCecEvent || momClassId.isInstanceOf(CvPartition.class)) {
                CvObjectProvider cvProv = (CvObjectProvider) mom.getProvider(momClassId);
                cvProv.addCachedObject(momId, (RClientObject) rObj.clone());
            }
        }

        // get the changed properties from the new and old object
        Vector changedProperties = getChangedPropertyHandler().getChangedProperties(event);
        logInfo(TRACE_MASKF, methodName, null, "<> changed properties count = " + changedProperties.size());
        if (changedProperties.size() != 0) {
            if (null != momId) {
                // fire all property change events.
                firePropertyChangeEvents(momId, changedProperties);
            }
            else {
                logInfo(TRACE_MASKF, methodName, null, "Error: unable to derive the object Id from the specified HSCevent with oldValue = " + event.getOldRObject() + " and newValue = " + event.getNewRObject());
            }
        }
        logInfo(TRACE_MASKF, methodName, null, "<-");
        trace(sMETHOD_END + "." + methodName);
    }

    /**
     * Process delete object event.
     * 
     * @param event
     *            - the Object deleted event
     */
    private void processDeleteObjectEvent(HSCEvent event) {
        String methodName = "processDeleteObjectEvent";
        trace(sMETHOD_START + "." + methodName);

        // The new object is preferred, and the old one is used when only it is present. The id is
        // the same object identity either way.
        RClientObject rcObject = (RClientObject) event.getNewRObject();
        if (rcObject == null) {
            logInfo(TRACE_MASKF, methodName, null, ": Warnning new object is null");
            rcObject = (RClientObject) event.getOldRObject();
            if (rcObject == null) {
                logInfo(TRACE_MASKF, methodName, null, ": Error old and new objects are null.");
                return;
            }
        }
        // using the new object get the objectId
        RClientObjectId objectId = rcObject.getObjectId();
        logInfo(TRACE_MASKT, methodName, null, "RClientObject objectId = " + objectId);

        // convert the RClientObjectId to ObjectId.
        ObjectId momObjectId = getMOMObjectId(objectId);
        logInfo(TRACE_MASKT, methodName, null, "Converted momObjectId = " + momObjectId);

        if (momObjectId == null) {
            return;
        }

        // notify mom that the object with the objectId has been removed.
        logInfo(TRACE_MASKF, methodName, null, "Calling mom fireInventoryRemove() method with objectId = " + momObjectId);

        // if a CvComputerSystem object is removed, the partitions of the CEC should be removed from
        // lparsgroup and cvcomputersystemsGroups

        // if a CvPartition object is removed, the partitions should be removed from respective
        // partitions in lparsgroup and systemslpars

        // if a CvFrame object is removed, it should be removed from the frames group

        //get the managed object manager
        CvManagedObjectManager mom = getManagedObjectManager();

        //Get the provider
        ClassId classId = momObjectId.getClassId();
        CvObjectProvider provider = (CvObjectProvider) mom.getProvider(classId);

        ClassId momClassId = momObjectId.getClassId();
        if (momClassId.isInstanceOf(CvComputerSystem.class)) {
            // The CEC's LPARs are removed first because removeAllLpars() reads the CEC's children
            // from MOM. This must run before removeReferencedObject() below drops the CEC from
            // MOM.
            removeAllLpars(momObjectId);
            CvComputerSystemsGroup.getCvComputerSystemsGroup().removeChild(momObjectId);
        }
        else if (momClassId.isInstanceOf(CvPartition.class)) {
            ObjectId cecObjId = null;
            try {
                // When the partition's CEC cannot be found, neither the CEC's children nor the
                // partitions group are updated.
                cecObjId = getObjectAdapter().getCecObjectIdFromPartition(momObjectId);
            }
            catch (PIHscClientException e) {
                logException(TRACE_MASKF, methodName, null, "Error: failed to get the mom object for the inventory add event.", e);
            }
            if (cecObjId != null) {
                List lparIds = new ArrayList();
                lparIds.add(momObjectId);
                removeLpars(cecObjId, lparIds);
            }
            else {
                logInfo(TRACE_MASKF, methodName, null, " cecObjId is null, do nothing.");
            }
        }
        else if (momClassId.isInstanceOf(CvFrame.class)) {
            CvFramesGroup.getCvFramesGroup().removeChild(momObjectId);
        }

        // The provider cache is cleared before the MOM reference.
        if (provider != null) {
            // remove the cached data handle by the provider
            CvProvidedObject cachedObj = provider.removeCachedObject(momObjectId);
            logInfo(TRACE_MASKF, methodName, null, "Removed cached MOM object: " + cachedObj);
        }

        // remove the cached data in mom
        mom.removeReferencedObject(momObjectId);

        // Inventory removal is announced only after the groups, the provider cache and the MOM
        // references have been cleared.
        getManagedObjectManager().fireInventoryRemove(momObjectId);
        logInfo(TRACE_MASKF, methodName, null, "After calling fireInventoryRemove() method with objectId = " + momObjectId);

        trace(sMETHOD_END + "." + methodName);
    }

    /**
     * Process MsgDisplayEvent event.
     * 
     * @param event
     *            the MsgDisplayEvent event which has occered
     */
    private void processMsgDisplayEvent(HSCEvent event) {
        String methodName = "processMsgDisplayEvent";
        trace(sMETHOD_START + "." + methodName);

        RClientObject rcObject = (RClientObject) event.getNewRObject();
        if (rcObject == null) {
            logInfo(TRACE_MASKF, methodName, null, ": Warnning new object is null");
            rcObject = (RClientObject) event.getOldRObject();
            if (rcObject == null) {
                logInfo(TRACE_MASKF, methodName, null, ": Error old and new objects are null.");
                return;
            }
        }
        // using the new object get the objectId
        RClientObjectId objectId = rcObject.getObjectId();
        logInfo(TRACE_MASKT, methodName, null, "RClientObject objectId = " + objectId);

        // gets the momObjectId for MsgDisplayAlert event.
        ObjectId momObjectId = null;
        try {
            // All message display events map to one fixed MOM id from the adapter. The event
            // object's own id is only logged.
            momObjectId = getObjectAdapter().getMsgDisplayAlertObjectId();
        }
        catch (PIHscClientException e) {
            logException(TRACE_MASKF, methodName, null, "Error: failed to get the mom object for the msg display alert event object.", e);
            return;
        }

        logInfo(TRACE_MASKT, methodName, null, "Converted momObjectId = " + momObjectId);

        String userDefinedName = (String) rcObject.getProperty("UserDefinedName");

        Vector msgList = (Vector) rcObject.getProperty("CodAsyncMsgList");

        logInfo(TRACE_MASKT, methodName, null, "MKS: MESSAGE LIST is " + msgList + "UserDefinedname " + userDefinedName);

        // CodAsyncMsgList must be present; a null list throws here, and the exception is caught by
        // the run loop.
        for (int i = 0; i < msgList.size(); i++) {
            logInfo(TRACE_MASKT, methodName, null, "  msg(" + i + ") " + msgList.elementAt(i));
        }
        LocalizableText title = new LocalizableText(userDefinedName);

        // the registered listener runs the async message tasks for the managed system.
        if (mMsgChangeListener != null)
            mMsgChangeListener.startAsyncTasks(title, msgList);
        else
            logInfo(TRACE_MASKT, methodName, null, "MsgChangeListener is null.");

        trace(sMETHOD_END + "." + methodName);

    }

    /**
     * This replaces the listener for every instance, because the field is static.
     */
    public static void setMsgChangeListener(CvMsgDisplayListener listener) {
        mMsgChangeListener = listener;
    }

    /**
     * Process CodCodeCompleteEvent event.
     * 
     * @param event
     *            the CodCodeCompleteEvent event which has occered
     */
    private void processCodCodeCompEvent(HSCEvent event) {
        String methodName = "processCodCodeCompEvent";
        trace(sMETHOD_START + "." + methodName);

        RClientObject rcObject = (RClientObject) event.getNewRObject();
        if (rcObject == null) {
            logInfo(TRACE_MASKF, methodName, null, ": Warnning new object is null");
            rcObject = (RClientObject) event.getOldRObject();
            if (rcObject == null) {
                logInfo(TRACE_MASKF, methodName, null, ": Error old and new objects are null.");
                return;
            }
        }
        // using the new object get the objectId
        RClientObjectId objectId = rcObject.getObjectId();
        logInfo(TRACE_MASKT, methodName, null, "RClientObject objectId = " + objectId);

        // gets the momObjectId for CodCodeComplete event.
        ObjectId momObjectId = null;
        try {
            // CoD code complete events also map to one fixed MOM id from the adapter.
            momObjectId = getObjectAdapter().getCodCodeCompAlertObjectId();
        }
        catch (PIHscClientException e) {
            logException(TRACE_MASKF, methodName, null, "Error: failed to get the mom object for the msg display alert event object.", e);
            return;
        }

        logInfo(TRACE_MASKT, methodName, null, "Converted momObjectId = " + momObjectId);

        String name = (String) rcObject.getProperty("Name");
        String userDefinedName = (String) rcObject.getProperty("UserDefinedName");
        UnsignedInt8 statusValue = (UnsignedInt8) rcObject.getProperty("CodCodeCompleteStatus");
        UnsignedInt32 runtimeCapability = (UnsignedInt32) rcObject.getProperty("RuntimeCapability");
        logInfo(TRACE_MASKT, methodName, null, "userDefinedName = " + userDefinedName + " statusValue = " + statusValue + " runtimeCapability = " + runtimeCapability);

        // CodCodeCompleteStatus and RuntimeCapability must be present. A null value throws on
        // intValue(), and the exception is caught by the run loop.
        fireCodCodeCompEvent(momObjectId, name, userDefinedName, statusValue.intValue(), runtimeCapability.intValue());

        trace(sMETHOD_END + "." + methodName);
    }

    /**
     * Process Migration Status events
     * 
     * @param event
     *            the Migration status changes
     */
    private void processMigStatusEvent(HSCEvent event) {
        String methodName = "processMigStatusEvent";
        trace(sMETHOD_START + "." + methodName);

        RClientObject rcObject = (RClientObject) event.getNewRObject();
        if (rcObject == null) {
            logInfo(TRACE_MASKF, methodName, null, ": Warnning new object is null");
            return;
        }

        // For migration events, the old-object slot of the HSCEvent carries a Hashtable of event
        // data rather than an RClientObject.
        Hashtable evtData = (Hashtable) (event.getOldRObject());
        logInfo(TRACE_MASKT, methodName, null, "Event Data is " + evtData);
        fireMigrationStatusChange(rcObject, evtData);
    }

    /**
     * fire migration status change
     * 
     * @param rcObject
     *            the object the event was reported for
     * @param evtData
     *            the migration event data
     */
    private void fireMigrationStatusChange(RClientObject rcObject, Hashtable evtData) {
        String methodName = "fireMigrationStatus";
        logInfo(TRACE_MASKT, methodName, null, "->");

        RClientObjectId objId = rcObject.getObjectId();
        // The internal name comes from the Name key of the reported object's id. When it is
        // missing, no migration event is fired.
        String lparIntName = (String) objId.getKey("Name");
        logInfo(TRACE_MASKT, methodName, null, "LPAR IntName " + lparIntName);
        if (lparIntName != null) {
            // put this property in the hashtable
            evtData.put(SRC_LPAR_INT_NAME, lparIntName);
            // Fire an event on the required LPAR
            CvManagedObjectManager mom = getManagedObjectManager();
            ObjectId objectId = getMOMObjectId(objId);
            ClassId classId = objectId.getClassId();
            HwmcaObjectProviderImpl provider = (HwmcaObjectProviderImpl) mom.getProvider(classId);

            HwmcaObject momObject = null;
            if (provider == null) {
                momObject = getManagedObjectManager().get(objectId);
                logInfo(TRACE_MASKT, methodName, null, "Got momObject = " + momObject);
                if (momObject == null) {
                    logInfo(TRACE_MASKF, methodName, null, "Error: failed to get the MOM object with the objectId: " + objectId);
                    return;
                }
            }

            RClientObjectId lparClientId = (RClientObjectId) rcObject.getProperty("Element");

            ObjectId lparMomId = getMOMObjectId(lparClientId);
            // The event's source is the LPAR referenced by the Element property, while the target
            // object is resolved from the reported object's own id.
            PropertyChangeEvent event = new PropertyChangeEvent(lparMomId, "MigrationStatus", null, evtData);
            if (provider != null) {
                firePropertyChangeEvent(objectId, provider, event);
            }
            else {
                firePropertyChangeEvent(momObject, event);
            }
        }

        logInfo(TRACE_MASKT, methodName, null, "<-");

    }

    /**
     * Remove all lpars from a cec.
     */
    private void removeAllLpars(ObjectId cecId) {
        logInfo(TRACE_MASKT, "removeAllLpars --> ", null, "cecId = " + cecId);
        CvComputerSystem cecObj = (CvComputerSystem) getManagedObjectManager().get(cecId);
        if (cecObj != null) {
            List cecChildren = cecObj.getChildren();
            logInfo(TRACE_MASKT, "removeAllLpars --> ", null, "cecChildren = " + cecChildren);
            removeLpars(cecId, cecChildren);
        }
    }

    /**
     * Remove the given lpars from a cec and from the partitions group.
     */
    private void removeLpars(ObjectId cecId, Collection lparIds) {
        logInfo(TRACE_MASKT, "removeLpars --> ", null, "cecId = " + cecId + " lparIds = " + lparIds);
        // removing lpar from cec children collection
        CvComputerSystem cecObj = (CvComputerSystem) getManagedObjectManager().get(cecId);
        if (cecObj != null) {
            // The partitions group is updated even when the CEC is no longer in MOM.
            cecObj.removeChildren(lparIds);
        }
        // remvoing lpars from partitions group
        CvPartitionsGroup lparsGroup = CvPartitionsGroup.getCvPartitionsGroup();
        lparsGroup.removeChildren(lparIds);

        CvManagedObjectManager instanceMngr = getManagedObjectManager();

        logInfo(TRACE_MASKT, "<--removeLpars", null, "");
    }

    /**
     * Processes a property modified event built from the cached CEC object.
     * 
     * @param cecObj
     *            the Computer System Object
     */
    private void sendObjectModifiedEvents(CvProvidedObject cecObj) {
        String methodName = "sendObjectModifiedEvents";
        logInfo(TRACE_MASKT, "sendObjectModifiedEvents", null, "->");

        if (cecObj == null) {
            return;
        }
        RClientObject rCltObject = cecObj.getRClientObject();
        if (rCltObject == null) {
            return;
        }

        // The synthetic event uses type 4, the modify case in eventOccured(). It has a null old
        // object, a clone of the cached object as the new object, and the current time. It goes
        // through the same path as a modify indication from the server.
        HSCEvent event = new HSCEvent(4, "IBMHSC_ComputerSystem", null, rCltObject.clone(), System.currentTimeMillis());
        try {
            processModifyObjectEvent(event);
        }
        catch (Throwable t) {
            logInfo(TRACE_MASKT, "sendObjectModifiedEvents", null, "failed to call processModifyObjectEvent, t: " + t);
            t.printStackTrace();
        }
        logInfo(TRACE_MASKT, "sendObjectModifiedEvents", null, "<- cec Id = " + cecObj.getObjectId());
    }

    /**
     * Set the event queue.
     * 
     * @param eventQueue
     *            event queue
     */
    private void setEventQueue(HSCCltEventQueue eventQueue) {
        mEventQueue = eventQueue;
    }

    /**
     * Set the subscription manager.
     * 
     * @param subMgr
     *            the result of the {@link createSubMgr()} call
     */
    private void setSubscriptionMgr(HSCSubscriptionMgr subMgr) {
        mSubMgr = subMgr;
    }

    /**
     * Subscribe events.
     */
    private void subscribeEvents() {
        String methodName = "subscribeEvents";
        trace(sMETHOD_START + "." + "subscribeEvents");
        // Subscribe for indications on the HSCSubscriptionMgr
        HSCSubscriptionMgr subMgr = getSubscriptionMgr();
        HSCCltEventQueue eventQueue = getEventQueue();
        String userName = USER_NAME;
        String password = PASSWORD;
        String objType = null;
        try {
            // Pairs are subscribed in HashSet iteration order, not insertion order. An
            // HSCException leaves the loop, so any pairs not yet reached are not subscribed.
            Iterator iterEvent = sEVENT_TYPES.iterator();
            while (iterEvent.hasNext()) {
                int evtType = ((Integer) iterEvent.next()).intValue();
                Iterator iterObj = sOBJECT_TYPES.iterator();
                while (iterObj.hasNext()) {
                    objType = (String) iterObj.next();
                    logInfo(TRACE_MASKT, methodName, null, "Subscribe for evtType = " + evtType + " and ObjType = " + objType);
                    subMgr.subscribe(evtType, objType, userName, password, eventQueue);
                }
            }
            // make sure we always subscribe for these two special classes for profile change events.
            int evtType = 1;
            objType = "IBMHSC_ActivatedLparProfile";
            logInfo(TRACE_MASKT, methodName, null, "Subscribe for evtType = " + evtType + " and ObjType = " + objType);
            subMgr.subscribe(evtType, objType, userName, password, eventQueue);
            objType = "IBMHSC_DefaultLparProfile";
            logInfo(TRACE_MASKT, methodName, null, "Subscribe for evtType = " + evtType + " and ObjType = " + objType);
            subMgr.subscribe(evtType, objType, userName, password, eventQueue);
        }
        catch (HSCException e) {
            logException(TRACE_MASKF, methodName, null, "Failed to subscribe for objType = " + objType, e);
        }
        trace(sMETHOD_END + "." + "subscribeEvents");
    }

    /**
     * The tracing utility.
     * 
     * @param message
     *            The string depicting the trace message
     */
    private static void trace(String message) {
        Trace.trace(TRACE_MASKT, message);
    }

    private void processHibStatusEvent(HSCEvent event) {
        String methodName = "processHibStatusEvent";
        trace(sMETHOD_START + "." + methodName);

        RClientObject rcObject = (RClientObject) event.getNewRObject();
        if (rcObject == null) {
            logInfo(TRACE_MASKF, methodName, null, ": Warnning new object is null");
            return;
        }
        // Hibernation events follow the same convention: event data in the old-object slot. This
        // handler only logs.
        Hashtable evtData = (Hashtable) (event.getOldRObject());
        logInfo(TRACE_MASKT, methodName, null, "Event Data is " + evtData);

        // using the new object get the objectId
        RClientObjectId objectId = rcObject.getObjectId();
        logInfo(TRACE_MASKT, methodName, null, "->");
        String lparIntName = (String) objectId.getKey("Name");
        logInfo(TRACE_MASKT, methodName, null, "LPAR IntName " + lparIntName);

        logInfo(TRACE_MASKT, methodName, null, "<-");

    }
}
