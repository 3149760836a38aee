/*
 * Creates one shared provider for the shared processor pool class on first request. It hands that
 * class's id, name and caption to the CvObjectProvider base, which serves CvSharedProcPool
 * objects.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

public class CvSharedProcPoolProvider extends CvObjectProvider
implements CvCommonInterface
{
    private static ClassId sSharedProcPoolClassId = 
        new ClassId(CvSharedProcPool.class);
    private static String sSharedProcPoolProvider = 
        "CvSharedProcPoolProvider";
    private static ClassId[] sSupportedClasses = {sSharedProcPoolClassId};
    private static CvSharedProcPoolProvider sProvider = null;
    
    private CvSharedProcPoolProvider()
    {
        super(sSupportedClasses);
        Trace.trace("CVMOMROT", "<> CvSharedProcPoolProvider.CvSharedProcPoolProvider()");
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance. Every later call
     * returns that same object.
     */
    public static synchronized CvSharedProcPoolProvider getCvSharedProcPoolProvider() 
    {
        if (sProvider == null) 
        {
            sProvider = new CvSharedProcPoolProvider();
        }
        Trace.trace("CVMOMROT", "<> CvSharedProcPoolProvider.getCvSharedProcPoolProvider()");
        return sProvider;
    }

    /**
     * Return the caption messege
     */
    protected LocalizableText getCaption()
    {
        // Uses the same bundle and key as CvSharedProcPool.getCaption, so the provider and its
        // objects show one caption.
        return new LocalizableText("CvMomBundle", "SharedProcPoolCaption");
    }

    protected ClassId getMyClassId()
    {
        return sSharedProcPoolClassId;
    }

    protected String getMyClassName()
    {
        return sSharedProcPoolProvider;
    }
}
