package com.ibm.hsc.common.exceptions;

import org.snia.wbem.cim.CIMException;

/**
 * Turns CIM exceptions into client exceptions and exception ids into CIM error ids.
 */
public class PIHscExceptionUtils
{
    public static final String CIM_EXCEPTION_BUNDLE = "CIMExceptionBundle";

    /**
     * @return a client exception whose id and message id are the CIM error id; a provider's
     *         error id (see mapID) keeps its text in the providers' bundle, with the values of the
     *         provider's exception where it is the cause
     */
    public static PIHscClientException convert(CIMException e)
    {
        String id = e.getID() == null ? CIMException.CIM_ERR_FAILED : e.getID();
        String bundle = id.startsWith("CIM_ERR_") ? CIM_EXCEPTION_BUNDLE : PIHscServerException.DEFAULT_BUNDLE;
        Object[] args = (e.getCause() instanceof PIHscServerException) ? ((PIHscServerException) e.getCause()).getArgs() : null;
        return new PIHscClientException(id, bundle, id, args, e);
    }

    /**
     * @return the CIM error id of a provider's exception id: a CIM error id as it is, a provider's
     *         own id (2914, 022C ...) kept, so that the CIM server's and the method router's callers
     *         see it; CIM_ERR_FAILED where there is none
     */
    public static String mapID(String hscExId)
    {
        return (hscExId == null) ? CIMException.CIM_ERR_FAILED : hscExId;
    }
}
