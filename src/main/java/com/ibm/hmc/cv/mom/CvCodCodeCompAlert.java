/*
 * Represents a placeholder managed object that carries no readable data. Every name and property
 * getter throws the exception built by Util, and only the caption is available. Instances are
 * served by CvCodCodeCompAlertProvider, whose singleton is the default provider.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Map;

public class CvCodCodeCompAlert extends CvProvidedObject
    implements CvCommonInterface
{

    private final static CvObjectProvider sProvider = CvCodCodeCompAlertProvider
        .getInstance();
    private static final String TRACE_MASKT = "CVCCCMPT";
    private static final String TRACE_MASKF = "CVCCCMPF";
    private static final String TRACE_MASKD = "CVCCCMPD";

    protected CvCodCodeCompAlert()
    {
        super(sProvider);
        init();
        Trace.trace(TRACE_MASKT,
                    "<> CvCodCodeCompAlert.CvCodCodeCompAlert()");
    }

    /**
     * Public so that the provider can build instances bound to itself and a given object Id.
     */
    public CvCodCodeCompAlert(CvObjectProvider provider, ObjectId objectId)
    {
        super(provider, objectId);
        init();
        Trace.trace(TRACE_MASKT,
                    "<> CvCodCodeCompAlert.CvCodCodeCompAlert()");
    }

    @Override
    public String getName()
    {
        // Reports the failure against the UserDefinedName property, the same way
        // getUserDefinedName does.
        throw Util.getUnsupportedGetOperationException("UserDefinedName");
    }

    @Override
    public Object getProperty(String propertyName)
    {
        throw Util.getUnsupportedGetOperationException(propertyName);
    }

    @Override
    public Map getProperties(String[] propertyNames)
    {
        throw Util.getUnsupportedGetOperationException(propertyNames);
    }

    @Override
    public String getUserDefinedName()
    {
        throw Util.getUnsupportedGetOperationException("UserDefinedName");
    }

    @Override
    protected LocalizableText getCaption()
    {
        return new LocalizableText("CvMomBundle",
                                                      "CodCodeCompAlertCaption");
    }

    /**
     * Adds no class interfaces before marking initialization complete.
     */
    private void init()
    {
        // just a dummy MO
        setInitCompleted(true);
    } // end of init()
}
