/*
 * Serves read-only instance and association requests by forwarding them, with the provider handle
 * saved at initialize, to CimomWrapper's static methods. createInstance, deleteInstance,
 * setInstance and execQuery always throw a not-supported error. The handle must be set before any
 * forwarding call, so initialize has to run first.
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
import org.snia.wbem.provider20.AssociatorProvider;

public class DefaultAssocInstProv implements InstanceProvider, AssociatorProvider
{
    /**
     * Both fields are null until initialize runs; the forwarding methods pass pch and cleanup uses
     * ip.
     */
    private ProviderCIMOMHandle pch = null;
    InstanceProvider ip = null;

    /**
     * The cast throws ClassCastException if the CIMOM hands over a handle that is not a
     * ProviderCIMOMHandle.
     */
    public void initialize(CIMOMHandle ch) throws CIMException
    {
        pch = (ProviderCIMOMHandle)ch;
        ip  = pch.getInternalProvider();
    }

    public void cleanup() throws CIMException
    {
        // Cleans up the internal provider taken from the handle; it throws if initialize never
        // ran.
        ip.cleanup();
    }

    public CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci) throws CIMException
    {
        throw new HSCCIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public Vector enumInstances(CIMObjectPath path, boolean deep, CIMClass cc) throws CIMException
    {
        // Unlike DefaultInstProv, exceptions from CimomWrapper pass through here unwrapped.
        return CimomWrapper.enumInstances(pch, path, deep, cc);
    }

    public Vector enumInstances(CIMObjectPath path, boolean deep, CIMClass cc, boolean localOnly)
        throws CIMException
    {
        // Same forwarding as the three-argument form, with localOnly passed through as given.
        return CimomWrapper.enumInstances(pch, path, deep, cc, localOnly);
    }

    public CIMInstance getInstance(CIMObjectPath op, CIMClass cc, boolean localOnly) throws CIMException
    {
        return CimomWrapper.getInstance(pch, op, cc, localOnly);
    }

    public void deleteInstance(CIMObjectPath op) throws CIMException
    {
        throw new HSCCIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public void setInstance(CIMObjectPath op, CIMInstance ci) throws CIMException
    {
        throw new HSCCIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public Vector execQuery(CIMObjectPath op, String query, int ql, CIMClass cc) throws CIMException
    {
        throw new HSCCIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public Vector associatorNames(CIMObjectPath assocName, CIMObjectPath objectName, String resultClass,
                                  String role, String resultRole) throws CIMException
    {
        // All four association calls pass their arguments to CimomWrapper unchanged, along with
        // the saved handle.
        return CimomWrapper.associatorNames(pch, assocName, objectName, resultClass, role, resultRole);
    }

    public Vector associators(CIMObjectPath assocName, CIMObjectPath objectName, String resultClass,
                              String role, String resultRole, boolean includeQualifiers,
                              boolean includeClassOrigin, String propertyList[]) throws CIMException
    {
        return CimomWrapper.associators(pch, assocName, objectName, resultClass, role, resultRole,
                                        includeQualifiers, includeClassOrigin, propertyList);
    }

    public Vector referenceNames(CIMObjectPath assocName, CIMObjectPath objectName, String role)
        throws CIMException
    {
        return CimomWrapper.referenceNames(pch, assocName, objectName, role);
    }

    public Vector references(CIMObjectPath assocName, CIMObjectPath objectName, String role,
                             boolean includeQualifiers, boolean includeClassOrigin, String propertyList[])
        throws CIMException
    {
        return CimomWrapper.references(pch, assocName, objectName, role, includeQualifiers,
                                       includeClassOrigin, propertyList);
    }
}
