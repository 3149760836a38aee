/*
 * Supplies CvCage objects through one lazily created, shared provider instance whose only
 * supported class is CvCage. CvCage takes this instance as its default provider when it is built
 * without one.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

public class CvCageProvider extends CvObjectProvider
    implements CvCommonInterface
{

    private static ClassId sCageClassId = new ClassId(CvCage.class);
    private static String sCageProvider = "CvCageProvider";
    private static ClassId[] sSupportedClasses = { sCageClassId };

    private static CvCageProvider sProvider = null;

    private CvCageProvider()
    {
        super(sSupportedClasses);

        Trace.trace("CVMOMROT",
                "<> CvCageProvider.CvCageProvider()");

    } // end of CvCageProvider()

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns that same object and traces the call.
     */
    public static synchronized CvCageProvider getCvCageProvider()
    {
        if (sProvider == null)
        {
            sProvider = new CvCageProvider();
        }

        Trace.trace("CVMOMROT",
                "<> CvCageProvider.getCvCageProvider()");

        return sProvider;

    } // end of getCvCageProvider()

    @Override
    protected LocalizableText getCaption()
    {
        // The caption is taken from the computer system key in CvMomBundle, not from a cage key.
        return new LocalizableText("CvMomBundle",
                                                      "ComputerSystemCaption");

    } // end of getCaption()

    @Override
    protected ClassId getMyClassId()
    {
        return sCageClassId;
    }

    @Override
    protected String getMyClassName()
    {
        return sCageProvider;
    }

} // end of class CvCageProvider
