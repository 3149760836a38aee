/*
 * Supplies console objects to the framework through one provider instance. getCachedObject serves
 * an object id from the shared object map and, on a miss, asks the method router to create the
 * object, caching only a non-null result. The class id and class name methods tell the base
 * provider which class this provider serves.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

public class CvConsoleProvider extends CvObjectProvider 
    implements CvCommonInterface {
    
    private static ClassId sConsoleClassId = new ClassId(CvConsole.class);
    private static String sConsoleProvider = 
        "CvConsoleProvider"; //$NON-NLS-1$    
    private static ClassId[] sSupportedClasses = { sConsoleClassId };
    /**
     * Created on the first call to the synchronized factory, so concurrent first calls still get a
     * single provider.
     */
    private static CvConsoleProvider sProvider;
    
    private CvConsoleProvider() {
        super(sSupportedClasses);
        Trace.trace(TRACE_MASKT,
                "<> CvConsoleProvider.CvConsoleProvider()"); //$NON-NLS-1$
    }
    
    public static synchronized CvConsoleProvider getCvConsoleProvider() {
        if (sProvider == null) {
            sProvider = new CvConsoleProvider();
        }
        Trace.trace(TRACE_MASKT,
                "<> CvConsoleProvider.getCvConsoleProvider()"); //$NON-NLS-1$
        return sProvider;
    }
    
    protected CvProvidedObject getCachedObject(ObjectId oid) {
        
        String methodName = "getCachedObject"; 

        Trace.trace(TRACE_MASKT, "-> CvConsoleProvider.getCachedObject: " + oid); //$NON-NLS-1$
        logInfo(TRACE_MASKT, methodName, "-> oid: " + oid); //$NON-NLS-1$
    
        CvProvidedObject cvObj = 
            (CvProvidedObject) sObjectHash.get(oid);

        logInfo(TRACE_MASKT, methodName, "cached: " + cvObj); //$NON-NLS-1$

        if (null == cvObj) {
            try {
                // Because null results are not cached, a miss costs a router call every time the
                // router returns null for that id.
                cvObj = CvMethodRouter2.getMethodRouter().
                    getInstance(oid, 0);
                if (null != cvObj)
                    sObjectHash.put(oid, cvObj);
    
                logInfo(TRACE_MASKT, methodName, "newObj: " + cvObj); //$NON-NLS-1$
    
            } catch (PIHscClientException exc) {
                logInfo(TRACE_MASKT, methodName,
                    "Failed to get a " + "CvProvidedObject with the Id: "
                        + oid, exc); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else {
            logInfo(TRACE_MASKT, methodName, "retrieving from the cached "
                + "table for the cec: " + oid); //$NON-NLS-1$
        }

        logInfo(TRACE_MASKT, methodName, "<- (cvObj=" + cvObj + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        Trace.trace(TRACE_MASKT,
            "-> CvConsoleProvider.getCachedObject: " + oid); //$NON-NLS-1$

        return cvObj;

    }
    
    /**
     * Uses the same bundle and key as CvConsole's caption, so the provider and its objects display
     * the same text.
     */
    protected LocalizableText getCaption() {
        LocalizableText caption = new LocalizableText("CvMomBundle",
            "ConsoleCaption");
        return (caption);
    }


    /**
     * Names CvConsole as the one class this provider serves, matching the array passed to the base
     * constructor.
     */
    protected ClassId getMyClassId() {
        return sConsoleClassId;
    }

    protected String getMyClassName() {
        return sConsoleProvider;
    }
    
    private static final String TRACE_MASKT = "CVMOMROT";

}
