/*
 * Serves a single alert object as a managed inventory. Its object Id is fetched from
 * CvObjectAdapter on each request, and a failed lookup yields an empty set instead of an
 * exception. A lazily created singleton is shared with the alert class as its default provider.
 * Property changes pass through a lock that records the newest value before the event is forwarded
 * with no old value, while property writes are refused. The log helpers send messages both to
 * standard output and to HMCLogger.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CvCodCodeCompAlertProvider extends CvObjectProvider
{
    /**
     * This lock guards mNewCodCodeCompInfo, so recording the newest value and firing the change
     * happen as one step.
     */
    private Object mInfoMonitor = new Object();
    private Object mNewCodCodeCompInfo;
    private static CvCodCodeCompAlertProvider sProvider = null;
    private static ClassId sMyClassId = new ClassId(CvCodCodeCompAlert.class);
    private static String sCodCodeCompAlertProvider = "CvCodCodeCompAlertProvider";
    private static ClassId[] sSupportedClasses = { sMyClassId };

    private static final String TRACE_MASKT = "CVCCCPVT";
    private static final String TRACE_MASKF = "CVCCCPVF";
    private static final String TRACE_MASKD = "CVCCCPVD";

    private CvCodCodeCompAlertProvider()
    {
        super(new ClassId[] { sMyClassId });
    }

    /**
     * Synchronized so that concurrent first calls create only one provider; later calls return
     * that same provider.
     */
    public static synchronized CvCodCodeCompAlertProvider getInstance()
    {
        if (sProvider == null)
        {
            sProvider = new CvCodCodeCompAlertProvider();
        }

        Trace.trace(TRACE_MASKT,
                    "<> CvCodCodeCompAlertProvider.getInstance()");

        return sProvider;
    }

    @Override
    public Set getInventoryObjectIds()
    {
        return getInventoryObjectIds(sMyClassId);
    }

    /**
     * Unlike getInventory, which accepts subclasses through isInstanceOf, this method matches only
     * the exact alert class Id, and any other Id yields an empty set. At most one Id is returned,
     * and it is fetched again from the adapter on each call.
     */
    @Override
    public Set getInventoryObjectIds(ClassId classId)
    {
        String methodName = "getInventoryObjectIds"; //$NON-NLS-1$
        trace(TRACE_MASKT, "<> CvCodCodeCompAlertProvider.getInventoryObjectIds(" +
                           classId + ")");

        HashSet retSet = new HashSet();

        if (!classId.equals(sMyClassId))
        {
            return retSet;
        }

        CvObjectAdapter objectAdapter = CvObjectAdapter.getInstance();
        ObjectId objectId = null;

        try
        {
            // If the adapter throws, the failure is traced and the set stays empty.
            objectId = objectAdapter.getCodCodeCompAlertObjectId();
            retSet.add(objectId);
            trace(TRACE_MASKT,
                  "<> CvCodCodeCompAlertProvider.getInventoryObjectIds(" +
                          classId + "), add object Id: " + objectId);
        } catch (PIHscClientException e)
        {
            trace(TRACE_MASKF,
                  "<> CvCodCodeCompAlertProvider.getInventoryObjectIds(" +
                          classId + "), failed to get the object Id.");
        }

        return retSet;
    }

    /**
     * This method returns the managed object for the input object Id.
     * 
     * @param objectId
     *            - The input object Id
     * @return HwmcaObject - The object for the object Id.
     */
    @Override
    public HwmcaObject get(ObjectId objectId)
    {
        // Builds a new object for any Id without checking that the Id belongs to the inventory, so
        // repeated calls return distinct instances.
        return new CvCodCodeCompAlert(this, objectId);
    }

    @Override
    public Set getInventory(ClassId classId)
    {
        String methodName = "getInventory"; //$NON-NLS-1$
        trace(TRACE_MASKT,
              "<> CvCodCodeCompAlertProvider.getInventory(" + classId + ")");

        ClassId[] classIds = { classId };
        return getInventory(classIds);
    }

    @Override
    public Set getInventory(ClassId[] classIds)
    {
        String methodName = "getInventory"; //$NON-NLS-1$
        trace(TRACE_MASKT, "<> CvCodCodeCompAlertProvider.getInventory(" + classIds + ")");

        HashSet result = new HashSet();

        String baseClassName = null;
        // Each matching class Id replaces the result with a freshly built inventory instead of
        // adding to it, so the result holds at most one alert object. For example, two matching
        // Ids give one object, built twice.
        for (int i = 0; i < classIds.length; i++)
        {
            baseClassName = classIds[i].getFullClassName();
            try
            {
                if (sMyClassId.isInstanceOf(baseClassName))
                {
                    result = getMyInventory();
                }
            } catch (HException e)
            {
                // A class name that cannot be tested is logged and skipped, and the remaining Ids
                // are still checked.
                logException(TRACE_MASKF,
                             methodName,
                             null,
                             "Failed to test the class: " + baseClassName,
                             e);
            }
        }

        return result;
    }

    @Override
    public void firePropertyChange(ObjectId objectId,
                                   String propertyName,
                                   Object oldValue,
                                   Object newValue)
    {
        synchronized (mInfoMonitor)
        {
            // Records the newest value and forwards the change with null as the old value,
            // whatever oldValue was passed in.
            mNewCodCodeCompInfo = newValue;
            super.firePropertyChange(objectId, propertyName, null, mNewCodCodeCompInfo);
        }
    }

    @Override
    public void setProperties(ObjectId objectId, Map properties)
    {
        // Writes are refused by throwing the exception built by Util.
        throw Util.getUnsupportedSetOperationException(properties);
    }

    @Override
    protected LocalizableText getCaption()
    {
        return new LocalizableText("CvMomBundle",
                                                      "CodCodeCompAlertCaption");
    }

    @Override
    protected ClassId getMyClassId()
    {
        return sMyClassId;
    }

    @Override
    protected String getMyClassName()
    {
        return sCodCodeCompAlertProvider;
    }

    /**
     * Returns an empty set if the object Id cannot be obtained; otherwise it returns one new alert
     * object bound to this provider.
     */
    private HashSet getMyInventory()
    {
        String methodName = "getMyInventory";

        trace(TRACE_MASKT,
              "<> CvCodCodeCompAlertProvider.getMyInventory()");

        HashSet result = new HashSet();

        CvObjectAdapter objectAdapter = CvObjectAdapter.getInstance();
        ObjectId objectId = null;

        try
        {
            objectId = objectAdapter.getCodCodeCompAlertObjectId();
            logInfo(TRACE_MASKT,
                    methodName,
                    null,
                    "Got the object Id: " + objectId +
                            " for the the CvCodCodeCompAler object.");
        } catch (PIHscClientException e)
        {
            logException(TRACE_MASKF,
                         methodName,
                         null,
                         "Error: failed to get the object for the " +
                                 "CvCodCodeCompAler object.",
                         e);
            return result;
        }

        CvCodCodeCompAlert alertObject = new CvCodCodeCompAlert(this,
                                                                objectId);
        result.add(alertObject);

        return result;
    }

    private void logInfo(String mask,
                         String methodName,
                         String traceId,
                         String message)
    {
        // Builds one message from the runtime class name, the method name and the text, then
        // writes it to standard output with the mask and to HMCLogger at info level.
        String msg = this.getClass().getName() + "." + methodName + "() " + message;
        System.out.println(mask + " :: " + msg);
        HMCLogger.info(mask, msg);
    }

    private void logException(String mask,
                              String methodName,
                              String traceId,
                              String message,
                              Exception exc)
    {
        String msg = this.getClass().getName() + "." + methodName + "() " + message;
        // Prints the exception's string form after the message and passes the exception itself to
        // HMCLogger at info level.
        System.out.println(mask + " :: " + msg + ", exc: " + exc);
        HMCLogger.info(mask, msg, exc);
    }

    private static void trace(String mask, String message)
    {
        Trace.trace(mask, message);
    }
}
