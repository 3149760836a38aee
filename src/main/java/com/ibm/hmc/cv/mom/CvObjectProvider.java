package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.HwmcaObjectProviderImpl;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the providers of this package. A provider serves the objects of its supported classes
 * from the repository through the method router, and keeps each object it made in a cache by
 * object id, so the same object is handed out until it is removed.
 */
public abstract class CvObjectProvider extends HwmcaObjectProviderImpl implements CvCommonInterface {

    /** The cached objects of every provider, by ObjectId. */
    protected static Map sObjectHash = Collections.synchronizedMap(new HashMap());

    /** The properties an object asks its provider for (CvProvidedObject.getProperty). */
    private static final Set sPROVIDER_PROPERTIES = new HashSet();

    static {
        sPROVIDER_PROPERTIES.add("ActiveProf");
        sPROVIDER_PROPERTIES.add("DefaultProf");
        sPROVIDER_PROPERTIES.add("PermLicensedProcs");
        sPROVIDER_PROPERTIES.add("PermLicensedMem");
    }

    private ClassId[] mSupportedClasses;

    protected CvObjectProvider(ClassId[] supportedClasses) {
        mSupportedClasses = supportedClasses;
    }

    protected abstract LocalizableText getCaption();

    protected abstract ClassId getMyClassId();

    protected abstract String getMyClassName();

    public HwmcaObject get(ObjectId id) {
        if (id == null || !isSupported(id.getClassId())) {
            return null;
        }
        return getCachedObject(id);
    }

    /**
     * The cached object, else the one the method router reads from the repository (then cached).
     */
    protected CvProvidedObject getCachedObject(ObjectId oid) {
        CvProvidedObject cvObj = (CvProvidedObject) sObjectHash.get(oid);
        if (cvObj == null) {
            try {
                cvObj = CvMethodRouter2.getMethodRouter().getInstance(oid, 0);
                if (cvObj != null) {
                    CvProvidedObject cached = (CvProvidedObject) sObjectHash.putIfAbsent(oid, cvObj);
                    if (cached != null) {
                        cvObj = cached;
                    }
                }
            } catch (PIHscClientException exc) {
                logInfo("CVMOMROT", "getCachedObject", "no object with the id " + oid, exc);
            }
        }
        return cvObj;
    }

    /**
     * Keeps the object of the repository object as the one of the id: the cached object takes
     * its values, or a new one is made.
     */
    public void addCachedObject(ObjectId oid, RClientObject robj) {
        CvProvidedObject cvObj = (CvProvidedObject) sObjectHash.get(oid);
        if (cvObj != null) {
            cvObj.setRClientObject(robj);
            return;
        }
        try {
            sObjectHash.put(oid, CvObjectAdapter.getInstance().getMOMObject(robj));
        } catch (PIHscClientException exc) {
            logInfo("CVMOMROT", "addCachedObject", "no object for " + oid, exc);
        }
    }

    public CvProvidedObject removeCachedObject(ObjectId oid) {
        return (CvProvidedObject) sObjectHash.remove(oid);
    }

    public void clearCachedObjects() {
        sObjectHash.clear();
    }

    public Set getInventory(ClassId[] classIds) {
        Set result = new HashSet();
        for (int i = 0; i < mSupportedClasses.length; i++) {
            if (!isRequested(mSupportedClasses[i], classIds)) {
                continue;
            }
            try {
                for (Iterator it = getMOMObjects(mSupportedClasses[i]); it.hasNext();) {
                    CvProvidedObject obj = (CvProvidedObject) it.next();
                    CvProvidedObject cached = (CvProvidedObject) sObjectHash.get(obj.getObjectId());
                    if (cached == null) {
                        sObjectHash.put(obj.getObjectId(), obj);
                        cached = obj;
                    }
                    result.add(cached);
                }
            } catch (PIHscClientException exc) {
                logInfo("CVMOMROT", "getInventory", "failed for " + mSupportedClasses[i], exc);
            }
        }
        return result;
    }

    public Set getInventoryObjectIds() {
        return getInventoryObjectIds(mSupportedClasses);
    }

    /** The ids of each requested class's objects, as the class form (which a provider may give itself) gives them. */
    public Set getInventoryObjectIds(ClassId[] classIds) {
        Set result = new HashSet();
        for (int i = 0; i < mSupportedClasses.length; i++) {
            if (isRequested(mSupportedClasses[i], classIds)) {
                result.addAll(getInventoryObjectIds(mSupportedClasses[i]));
            }
        }
        return result;
    }

    public Set getInventoryObjectIds(ClassId classId) {
        Set result = new HashSet();
        try {
            for (Iterator it = getMOMObjectIds(classId); it.hasNext();) {
                result.add(it.next());
            }
        } catch (PIHscClientException exc) {
            logInfo("CVMOMROT", "getInventoryObjectIds", "failed for " + classId, exc);
        }
        return result;
    }

    /** The ids of the objects of the class in the repository. */
    protected Iterator getMOMObjectIds(ClassId classId) throws PIHscClientException {
        List ids = new ArrayList();
        for (Iterator it = getMOMObjects(classId); it.hasNext();) {
            ids.add(((CvProvidedObject) it.next()).getObjectId());
        }
        return ids.iterator();
    }

    /** The objects of the class in the repository. */
    protected Iterator getMOMObjects(ClassId classId) throws PIHscClientException {
        List objs = new ArrayList();
        Enumeration en = CvMethodRouter2.getMethodRouter().enumInstances(classId, 0);
        while (en != null && en.hasMoreElements()) {
            objs.add(en.nextElement());
        }
        return objs.iterator();
    }

    /**
     * The properties an object asks its provider for; the others are the object's own.
     */
    public Object getProperty(ObjectId id, String property) {
        if ("Children".equals(property)) {
            return getChildren(id);
        }
        if ("UI-Status".equals(property)) {
            CvProvidedObject obj = getCachedObject(id);
            return (obj == null) ? null : obj.getStatus();
        }
        if ("UIProperties".equals(property)) {
            return null;
        }
        if (sPROVIDER_PROPERTIES.contains(property)) {
            CvProvidedObject obj = getCachedObject(id);
            return (obj == null || obj.getRClientObject() == null) ? null
                    : obj.getRClientObject().getProperty(property);
        }
        return super.getProperty(id, property);
    }

    /** The ids of the children of the object; none unless a provider knows them. */
    protected List getChildren(ObjectId id) {
        return new ArrayList();
    }

    /** The ids of the objects associated with the object id through the association class. */
    protected List getAssociatedIds(ObjectId id, String assocClass, String resultClass) {
        List result = new ArrayList();
        try {
            Enumeration en = CvMethodRouter2.getMethodRouter().associators(id, assocClass, resultClass,
                    null, null, false, false, null);
            while (en != null && en.hasMoreElements()) {
                result.add(((CvProvidedObject) en.nextElement()).getObjectId());
            }
        } catch (PIHscClientException exc) {
            logInfo("CVMOMROT", "getAssociatedIds", "failed for " + id, exc);
        }
        return result;
    }

    public synchronized Map getPropertiesSynchronized(ObjectId oid, RClientObject robj, String[] propertyNames)
            throws NoSuchMethodException, InvocationTargetException {
        CvProvidedObject obj = getCachedObject(oid);
        Map result = new HashMap();
        for (int i = 0; i < propertyNames.length; i++) {
            Object value = (obj != null) ? obj.getProperty(propertyNames[i])
                    : robj.getProperty(propertyNames[i]);
            result.put(propertyNames[i], value);
        }
        return result;
    }

    private boolean isSupported(ClassId classId) {
        for (int i = 0; i < mSupportedClasses.length; i++) {
            if (mSupportedClasses[i].equals(classId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isRequested(ClassId supported, ClassId[] classIds) {
        for (int i = 0; i < classIds.length; i++) {
            try {
                if (supported.isInstanceOf(classIds[i].getFullClassName())) {
                    return true;
                }
            } catch (HException exc) {
                Trace.trace("CVMOMROF", exc);
            }
        }
        return false;
    }

    protected void logInfo(String traceMask, String methodName, String message) {
        String msg = this.getClass().getName() + "." + methodName + "() " + message;
        Trace.trace(traceMask, msg);
        HMCLogger.info(traceMask, msg);
    }

    protected void logInfo(String traceMask, String methodName, String message, Throwable t) {
        String msg = this.getClass().getName() + "." + methodName + "() " + message;
        Trace.trace(traceMask, msg);
        HMCLogger.info(traceMask, msg, t);
    }
}
