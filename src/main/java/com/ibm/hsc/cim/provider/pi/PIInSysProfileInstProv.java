/*
 * Answers CIM instance, query and association reads by passing each request, with its arguments,
 * to CimomWrapper along with m_CimomHandle, and returning whatever the wrapper returns. Create,
 * modify and delete requests are refused with message 2520, and getLockingID yields no locking ID.
 * Each read method follows one pattern: an entry mark, an argument trace, the delegated call, a
 * result trace and an exit mark, each gated on Trace.LEVEL. Nothing is cached or kept between
 * calls, so each request goes to the CIMOM afresh.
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
 * Instance and associator provider that delegates read requests to the CIMOM.
 *
 * Creating, modifying and deleting instances is not allowed.
 */
public class PIInSysProfileInstProv extends PIHscIProviderBase implements InstanceProvider, AssociatorProvider {

    /**
     * 
     * @param cop CIMObjectPath
     * @param action ActionString
     * @param objsToLock Vector
     * @return null
     * @throws PIHscServerException HSC-specific exception
     * @throws CIMException Exception carrying the CIM error code and message
     */
    protected String getLockingID(CIMObjectPath cop, String action, Vector objsToLock) throws PIHscServerException, CIMException
    {
        // Returns null whatever path, action or objects are given, and objsToLock is left
        // untouched.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscIProviderBase#createInstanceImpl(org.snia.wbem.cim.CIMObjectPath, org.snia.wbem.cim.CIMInstance)
     */
    public CIMObjectPath createInstanceImpl(CIMObjectPath op, CIMInstance ci)
            throws PIHscServerException {
        // Uses the same 2520 message as deleteInstanceImpl and setInstanceImpl, so every write
        // request fails the same way before anything reaches the CIMOM.
        throw new PIHscServerException("2520", null);
    }

    
    /**
     * This variant has no localOnly. It traces only path and deep and calls the four-argument
     * CimomWrapper.enumInstances. It writes the same enumInstances marks as enumInstancesImpl, so
     * the trace cannot tell the two apart by their entry line.
     */
    public Vector enumInstancesPathImpl(CIMObjectPath path, boolean deep, CIMClass cc) throws PIHscServerException, CIMException {
        
        // Level 1 writes entry and exit marks under apishscT, and level 2 adds arguments and
        // results under apishscF. The level checks come first so that the string concatenation is
        // skipped when tracing is off.
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "-> enumInstances");
        }
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "CIMObjectPath = " + path + ", " +
                    "deep = " + deep);
        }
        
        // let CimomWrapper handle path and deep
        Vector ret = CimomWrapper.enumInstances(m_CimomHandle, path, deep, cc);
        
        // Tracing the Vector calls toString on every element, so at level 2 a large enumeration
        // produces a long trace line.
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "return Vector = " + ret);
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "<- enumInstances");
        }
        
        // If CimomWrapper throws, the exception propagates unchanged and no exit mark is written,
        // since there is no finally block; the same holds for every read method here.
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscIProviderBase#enumInstancesImpl(org.snia.wbem.cim.CIMObjectPath, boolean, org.snia.wbem.cim.CIMClass, boolean)
     */
    
    public Vector enumInstancesImpl(CIMObjectPath path, boolean deep,
            CIMClass cc, boolean localOnly) throws PIHscServerException,
            CIMException {
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "-> enumInstances");
        }
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "CIMObjectPath = " + path + ", " +
                    "deep  = " + deep  + ", " +
                    "localOnly = " + localOnly);
        }
        
        // let CimomWrapper handle path, deep and localOnly
        Vector ret = CimomWrapper.enumInstances(m_CimomHandle, path, deep, cc, localOnly);
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "return Vector = " + ret);
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "<- enumInstances");
        }
        
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscIProviderBase#getInstanceImpl(org.snia.wbem.cim.CIMObjectPath, org.snia.wbem.cim.CIMClass, boolean)
     */
    public CIMInstance getInstanceImpl(CIMObjectPath op, CIMClass cc,
            boolean localOnly) throws PIHscServerException, CIMException {
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "-> getInstance");
        }
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "CIMObjectPath = " + op + ", " +
                    "localOnly = " + localOnly);
        }
        
        // we do not do a hrid -> CIMInstance conversion here but
        // let the CimomWrapper handle every thing.
        CIMInstance ret = CimomWrapper.getInstance(m_CimomHandle, op, cc, localOnly);
        
        // If the wrapper returns null, that null is passed back to the caller and traced as
        // "null".
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "return CIMInstance = " + ret);
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "<- getInstance");
        }
        
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscIProviderBase#deleteInstanceImpl(org.snia.wbem.cim.CIMObjectPath)
     */
    public void deleteInstanceImpl(CIMObjectPath op)
            throws PIHscServerException {
        // Deletion is refused for any path, with the same 2520 message as create and set.
        throw new PIHscServerException("2520", null);
    }

    /* (non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscIProviderBase#setInstanceImpl(org.snia.wbem.cim.CIMObjectPath, org.snia.wbem.cim.CIMInstance)
     */
    public void setInstanceImpl(CIMObjectPath op, CIMInstance ci)
            throws PIHscServerException {
        // The instance passed in is ignored, and modification always fails with 2520.
        throw new PIHscServerException("2520", null);
    }

    /**
     * ql is passed through untouched. The trace records the query text but not ql, so a level 2
     * trace does not show which value was used.
     */
    public Vector execQueryImpl(CIMObjectPath op, String query, int ql, CIMClass cc) throws PIHscServerException, CIMException {
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "-> execQuery");
        }
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "CIMObjectPath = " + op + ", " +
                    "query = " + query);
        }
        
        // Parsing and evaluating the query happen in CimomWrapper alone; this method adds no
        // filtering of its own to the returned Vector.
        Vector ret = CimomWrapper.execQuery(m_CimomHandle, op, query, ql, cc);
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "return vector = " + ret);
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "<- execQuery");
        }
        
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscAssociatorProviderBase#associatorNamesImpl(org.snia.wbem.cim.CIMObjectPath, org.snia.wbem.cim.CIMObjectPath, java.lang.String, java.lang.String, java.lang.String)
     */
    public Vector associatorNamesImpl(CIMObjectPath assocName,
            CIMObjectPath objectName, String resultClass, String role,
            String resultRole) throws PIHscServerException, CIMException {
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "-> associatorNames");
        }
    
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "association name = " + assocName + ", " +
                    "object name = " + objectName + ", " +
                    "role = " + role + ", " +
                    "result role = " + resultRole);
        }
    
        // resultClass is passed to the wrapper but left out of the trace line above, so filtering
        // by result class is not visible in the trace.
        Vector ret = CimomWrapper.associatorNames(m_CimomHandle, assocName,
                objectName, resultClass, role, resultRole);
    
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "Return vector = " + ret);
        }
    
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "<- associatorNames");
        }
    
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscAssociatorProviderBase#associatorsImpl(org.snia.wbem.cim.CIMObjectPath, org.snia.wbem.cim.CIMObjectPath, java.lang.String, java.lang.String, java.lang.String, boolean, boolean, java.lang.String[])
     */
    public Vector associatorsImpl(CIMObjectPath assocName,
            CIMObjectPath objectName, String resultClass, String role,
            String resultRole, boolean includeQualifiers,
            boolean includeClassOrigin, String[] propertyList)
            throws PIHscServerException, CIMException {
   // includeQualifiers, includeClassOrigin and propertyList are all passed on, so the wrapper
   // shapes the returned instances, not this method.
   if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "-> associators");
        }
        
        // Concatenating propertyList, a String[], writes the array's identity string rather than
        // its entries, so the trace does not show which properties were requested.
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "association = " + assocName + ", " +
                    "object  = " + objectName + ", " +
                    "role = " + role + ", " +
                    "result role = " + resultRole + ", " +
                    "include qualifiers = " + includeQualifiers + ", " +
                    "include class origin = " + includeClassOrigin + ", " +
                    "property list = " + propertyList);
        }
        
        Vector ret = CimomWrapper.associators(m_CimomHandle, assocName, objectName,
                resultClass, role, resultRole, includeQualifiers,
                includeClassOrigin, propertyList);
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "Return vector = " + ret);
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "<- associators");
        }
        
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscAssociatorProviderBase#referenceNamesImpl(org.snia.wbem.cim.CIMObjectPath, org.snia.wbem.cim.CIMObjectPath, java.lang.String)
     */
    public Vector referenceNamesImpl(CIMObjectPath assocName,
            CIMObjectPath objectName, String role) throws PIHscServerException,
            CIMException {
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "-> referenceNames");
        }
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "association = " + assocName + ", " +
                    "object = " + objectName + ", " +
                    "role = " + role);
        }
        
        // referenceNames takes no result class and no property options, only the association, the
        // object and the role.
        Vector ret = CimomWrapper.referenceNames(m_CimomHandle, assocName, objectName, role);
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "Return Vector = " + ret);
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "<- referenceNames");
        }
        
        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.hsc.cim.provider.pi.PIHscAssociatorProviderBase#referencesImpl(org.snia.wbem.cim.CIMObjectPath, org.snia.wbem.cim.CIMObjectPath, java.lang.String, boolean, boolean, java.lang.String[])
     */
    public Vector referencesImpl(CIMObjectPath assocName, CIMObjectPath objectName, String role, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws PIHscServerException, CIMException {
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "-> references");
        }
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "association = " + assocName + ", " +
                    "object = " + objectName + ", " +
                    "role = " + role + ", " +
                    "include qualifiers = " + includeQualifiers + ", " +
                    "include class origin = " + includeClassOrigin + ", " +
                    "property list = " + propertyList);
        }
        
        // These are the same flags as in associatorsImpl, passed on unchanged, so the two calls
        // shape their returned objects alike.
        Vector ret = CimomWrapper.references(m_CimomHandle, assocName, objectName, role,
                includeQualifiers, includeClassOrigin, propertyList);
        
        if (2 <= Trace.LEVEL) {
            Trace.trace("apishscF", "Return vector = " + ret);
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace("apishscT", "<- references");
        }
        
        return ret;
    }
}
