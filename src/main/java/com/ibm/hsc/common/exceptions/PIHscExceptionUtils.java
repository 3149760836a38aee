package com.ibm.hsc.common.exceptions;

import org.snia.wbem.cim.CIMException;

/**
 * Turns CIM exceptions into client exceptions and exception ids into CIM error ids.
 */
public class PIHscExceptionUtils
{
    public static final String CIM_EXCEPTION_BUNDLE = "CIMExceptionBundle";

    /** @return a client exception whose id and message id are the CIM error id */
    public static PIHscClientException convert(CIMException e)
    {
        String id = e.getID() == null ? CIMException.CIM_ERR_FAILED : e.getID();
        return new PIHscClientException(id, CIM_EXCEPTION_BUNDLE, id, null, e);
    }

    /** @return the id where it is a CIM error id already, CIM_ERR_FAILED otherwise */
    public static String mapID(String hscExId)
    {
        if (hscExId != null && hscExId.startsWith("CIM_ERR_"))
        {
            return hscExId;
        }
        return CIMException.CIM_ERR_FAILED;
    }
}
