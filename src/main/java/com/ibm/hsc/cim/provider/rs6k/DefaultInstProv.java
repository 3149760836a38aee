/*
 * Forwards each supported call to CimomWrapper and catches every Throwable, including runtime
 * errors. It rethrows each one as an HSCCIMException built from the original, so callers see only
 * CIM exceptions. The handle and internal provider come from initialize, which must run before any
 * forwarding call or cleanup.
 */
package com.ibm.hsc.cim.provider.rs6k;

import com.ibm.hsc.cim.exceptions.HSCCIMException;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbem.provider.InstanceProvider;

/**
 * DefaultInstProv provides a default read-only implementation of the
 * InstanceProvider that passes enumerate and get requests through
 * CimomWrapper; create, delete, set and query are not supported.
 */
public class DefaultInstProv implements InstanceProvider
{
    /**
     * Null until initialize succeeds; if the cast fails, both fields stay null and later calls
     * fail inside the wrapped blocks.
     */
    private ProviderCIMOMHandle _provCimomHandle = null;
    private InstanceProvider _internalProv = null;

    public void initialize(CIMOMHandle ch) throws CIMException
    {
        try
        {
            _provCimomHandle = (ProviderCIMOMHandle)ch;
            _internalProv = _provCimomHandle.getInternalProvider();
        }
        catch (Throwable t)
        {
            // The cause is passed to HSCCIMException rather than a message string, unlike the
            // not-supported errors below.
            throw new HSCCIMException(t);
        }
    }

    public void cleanup() throws CIMException
    {
        try
        {
            // Throws a wrapped NullPointerException if initialize did not run or failed.
            _internalProv.cleanup();
        }
        catch (Throwable t)
        {
            throw new HSCCIMException(t);
        }
    }

    public CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci) throws CIMException
    {
        throw new HSCCIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public void deleteInstance(CIMObjectPath op) throws CIMException
    {
        throw new HSCCIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public Vector enumInstances(CIMObjectPath op, boolean deep, CIMClass cc) throws CIMException
    {
        try
        {
            // The same wrap-and-rethrow pattern is used in each forwarding method, so a failure
            // always surfaces as HSCCIMException.
            return CimomWrapper.enumInstances(_provCimomHandle, op, deep, cc);
        }
        catch (Throwable t)
        {
            throw new HSCCIMException(t);
        }
    }

    public Vector enumInstances(CIMObjectPath op, boolean deep, CIMClass cc, boolean localOnly) throws CIMException
    {
        try
        {
            return CimomWrapper.enumInstances(_provCimomHandle, op, deep, cc, localOnly);
        }
        catch (Throwable t)
        {
            throw new HSCCIMException(t);
        }
    }

    public Vector execQuery(CIMObjectPath op, String query, int q1, CIMClass cc) throws CIMException
    {
        throw new HSCCIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public CIMInstance getInstance(CIMObjectPath op, CIMClass cc, boolean localOnly) throws CIMException
    {
        try
        {
            return CimomWrapper.getInstance(_provCimomHandle, op, cc, localOnly);
        }
        catch (Throwable t)
        {
            throw new HSCCIMException(t);
        }
    }

    public void setInstance(CIMObjectPath op, CIMInstance ci) throws CIMException
    {
        throw new HSCCIMException("CIM_ERR_NOT_SUPPORTED");
    }
}
