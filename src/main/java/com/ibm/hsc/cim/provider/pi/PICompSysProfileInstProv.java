/*
 * Serves CIM read requests by passing each one unchanged to CimomWrapper with the inherited
 * m_CimomHandle: instance enumeration, single-instance lookup, queries, associators and
 * references. The create, delete and modify entry points throw PIHscServerException "2520" without
 * calling the CIMOM. Each forwarding method follows the same order: an entry trace, an argument
 * trace, the wrapper call, a result trace and an exit trace. Entry and exit lines go to "apishscT"
 * at trace level 1 and above; arguments and results go to "apishscF" at level 2 and above.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.provider.InstanceProvider;
import org.snia.wbem.provider20.AssociatorProvider;

/**
 * Instance and association provider that passes read requests through to the CIMOM;
 * create, delete and modify requests are rejected.
 */
public class PICompSysProfileInstProv extends PIHscIProviderBase implements InstanceProvider, AssociatorProvider
{
    /**
     * Returns null for any path, action and object vector, so this provider computes no lock id of
     * its own.
     */
    protected String getLockingID(CIMObjectPath cop, String action, Vector objs) throws PIHscServerException, CIMException
    {
        return null;
    }

    @Override
    public CIMObjectPath createInstanceImpl(CIMObjectPath op, CIMInstance ci) throws PIHscServerException
    {
        // Rejects every create by throwing code "2520" with no message arguments; the CIMOM is
        // never contacted, so no instance is made.
        throw new PIHscServerException("2520", null);
    }

    @Override
    public Vector enumInstancesPathImpl(CIMObjectPath path, boolean deep, CIMClass cc) throws PIHscServerException, CIMException
    {
        // At Trace.LEVEL 0 or below nothing is traced; at level 1 only this entry line and the
        // matching exit line are written.
        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "-> PICompSysProfileInstProv: enumInstances"); }

        // The level-2 guard also means the string concatenation, which calls toString on the path,
        // runs only when this trace is wanted.
        if (2 <= Trace.LEVEL)
        {
            Trace.trace("apishscF",
                "CIMObjectPath = " + path
                + ", " + "deep = " + deep);
        }

        // The wrapper's Vector is returned as is, with no filtering, and a CIMException from the
        // wrapper propagates unchanged to the caller.
        Vector ret = CimomWrapper.enumInstances(m_CimomHandle, path, deep, cc);

        // Printing the whole Vector can produce a long trace entry for a large enumeration, which
        // is one reason it sits behind level 2.
        if (2 <= Trace.LEVEL)
        { Trace.trace("apishscF", "return Vector = " + ret); }

        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "<- enumInstances"); }

        return ret;
    }

    /**
     * This follows the same flow as enumInstancesPathImpl; in the code shown, the only difference
     * is the extra localOnly flag.
     */
    @Override
    public Vector enumInstancesImpl(CIMObjectPath path, boolean deep, CIMClass cc, boolean localOnly) throws PIHscServerException, CIMException
    {
        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "-> enumInstances"); }

        if (2 <= Trace.LEVEL)
        {
            Trace.trace("apishscF",
                "CIMObjectPath = " + path
                + ", " + "deep  = " + deep
                + ", " + "localOnly = " + localOnly);
        }

        // localOnly is passed to the wrapper as the fifth argument, which selects the
        // five-argument enumInstances overload.
        Vector ret = CimomWrapper.enumInstances(m_CimomHandle, path, deep, cc, localOnly);

        if (2 <= Trace.LEVEL)
        { Trace.trace("apishscF", "return Vector = " + ret); }

        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "<- enumInstances"); }

        return ret;
    }

    @Override
    public CIMInstance getInstanceImpl(CIMObjectPath op, CIMClass cc, boolean localOnly)  throws PIHscServerException, CIMException
    {
        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "-> getInstance"); }

        if (2 <= Trace.LEVEL)
        {
            Trace.trace("apishscF",
                "CIMObjectPath = " + op
                + ", " + "localOnly = " + localOnly);
        }

        // The caller-supplied class cc and localOnly are passed through, and whatever the wrapper
        // returns, including null, is given back without any check.
        CIMInstance ret = CimomWrapper.getInstance(m_CimomHandle, op, cc, localOnly);

        if (2 <= Trace.LEVEL)
        { Trace.trace("apishscF", "return CIMInstance = " + ret); }

        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "<- getInstance"); }

        return ret;
    }

    @Override
    public void deleteInstanceImpl(CIMObjectPath op) throws PIHscServerException
    {
        // Delete is rejected with the same code "2520" as create and modify, so nothing is
        // removed.
        throw new PIHscServerException("2520", null);
    }

    @Override
    public void setInstanceImpl(CIMObjectPath op, CIMInstance ci) throws PIHscServerException
    {
        // Modify is rejected in the same way; the supplied instance ci is ignored.
        throw new PIHscServerException("2520", null);
    }

    @Override
    public Vector execQueryImpl(CIMObjectPath op, String query, int ql, CIMClass cc) throws PIHscServerException, CIMException
    {
        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "-> execQuery"); }

        if (2 <= Trace.LEVEL)
        {
            Trace.trace("apishscF",
                "CIMObjectPath = " + op
                + ", " + "query = " + query
                + ", " + "int ql = " + ql);
        }

        // The query text and language number ql are not parsed here; the wrapper receives them
        // exactly as the caller gave them.
        Vector ret = CimomWrapper.execQuery(m_CimomHandle, op, query, ql, cc);

        if (2 <= Trace.LEVEL)
        { Trace.trace("apishscF", "return vector = " + ret); }

        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "<- execQuery"); }

        return ret;
    }

    @Override
    public Vector associatorNamesImpl(CIMObjectPath assocName, CIMObjectPath objectName, String resultClass, String role, String resultRole)
        throws PIHscServerException, CIMException
    {
        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "-> associatorNames"); }

        if (2 <= Trace.LEVEL)
        {
            Trace.trace("apishscF",
                "association name = " + assocName
                + ", " + "object name = " + objectName
                + ", " + "role = " + role
                + ", " + "result role = " + resultRole);
        }

        // resultClass is forwarded to the wrapper even though the level-2 trace above does not
        // print it.
        Vector ret = CimomWrapper.associatorNames(m_CimomHandle, assocName, objectName, resultClass, role, resultRole);

        if (2 <= Trace.LEVEL)
        { Trace.trace("apishscF", "Return vector = " + ret); }

        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "<- associatorNames"); }

        return ret;
    }

    @Override
    public Vector associatorsImpl(CIMObjectPath assocName, CIMObjectPath objectName, String resultClass, String role, String resultRole,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws PIHscServerException, CIMException
    {
        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "-> associators"); }

        if (2 <= Trace.LEVEL)
        {
            Trace.trace("apishscF",
                "association = " + assocName
                + ", " + "object  = " + objectName
                + ", " + "role = " + role
                + ", " + "result role = " + resultRole
                + ", " + "include qualifiers = " + includeQualifiers
                + ", " + "include class origin = " + includeClassOrigin
                + ", " + "property list = " + propertyList);
        }

        // All eight arguments, including the qualifier, class-origin and property-list options,
        // pass through unchanged, so the wrapper alone decides what each returned instance
        // contains.
        Vector ret = CimomWrapper.associators(m_CimomHandle, assocName, objectName, resultClass, role, resultRole,
            includeQualifiers, includeClassOrigin, propertyList);

        if (2 <= Trace.LEVEL)
        { Trace.trace("apishscF", "Return vector = " + ret); }

        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "<- associators"); }

        return ret;
    }

    @Override
    public Vector referenceNamesImpl(CIMObjectPath assocName, CIMObjectPath objectName, String role) throws PIHscServerException, CIMException
    {
        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "-> referenceNames"); }

        if (2 <= Trace.LEVEL)
        {
            Trace.trace("apishscF",
                "association = " + assocName
                + ", " + "object = " + objectName
                + ", " + "role = " + role);
        }

        // Takes only role, with no result class or result role, and returns the wrapper's Vector
        // directly.
        Vector ret = CimomWrapper.referenceNames(m_CimomHandle, assocName, objectName, role);

        if (2 <= Trace.LEVEL)
        { Trace.trace("apishscF", "Return Vector = " + ret); }

        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "<- referenceNames"); }

        return ret;
    }

    @Override
    public Vector referencesImpl(CIMObjectPath assocName, CIMObjectPath objectName, String role,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws PIHscServerException, CIMException
    {
        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "-> references"); }

        if (2 <= Trace.LEVEL)
        {
            Trace.trace("apishscF",
                "association = " + assocName
                + ", " + "object = " + objectName
                + ", " + "role = " + role
                + ", " + "include qualifiers = " + includeQualifiers
                + ", " + "include class origin = " + includeClassOrigin
                + ", " + "property list = " + propertyList);
        }

        // The role and the three content options are forwarded unchanged; the result Vector goes
        // back to the caller without any post-processing.
        Vector ret = CimomWrapper.references(m_CimomHandle, assocName, objectName, role, includeQualifiers, includeClassOrigin, propertyList);

        if (2 <= Trace.LEVEL)
        { Trace.trace("apishscF", "Return vector = " + ret); }

        if (1 <= Trace.LEVEL)
        { Trace.trace("apishscT", "<- references"); }

        return ret;
    }

}
