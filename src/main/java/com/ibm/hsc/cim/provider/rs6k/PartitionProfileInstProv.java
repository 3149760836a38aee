/*
 * Provides full instance and association access by forwarding each request to CimomWrapper.
 * Create, delete and set are passed on rather than rejected. initialize keeps the CIMOM handle
 * twice, once as given and once cast to ProviderCIMOMHandle. Reads, queries and association calls
 * pass the first, and create, delete and set pass the second; both refer to the same object. Debug
 * logging is turned on by GlobalConfig.debugLevel for this provider's level, except in execQuery,
 * which always logs.
 */
package com.ibm.hsc.cim.provider.rs6k;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbem.provider.InstanceProvider;
import org.snia.wbem.provider20.AssociatorProvider;
import org.snia.wbemcfg.GlobalConfig;

public class PartitionProfileInstProv implements InstanceProvider, AssociatorProvider
{
	/**
	 * The same object as pch, kept under the plain CIMOMHandle type; the read and association
	 * paths pass this one.
	 */
	CIMOMHandle m_CIMOMHandle = null;
    private ProviderCIMOMHandle pch = null;
    InstanceProvider ip = null;
    
    /**
     * Debug category passed to GlobalConfig.debugLevel; a result above 0 turns on the logging
     * blocks.
     */
    private static final int LPARProviderDEBUG = 2;
    
    public void initialize(CIMOMHandle ch) throws CIMException
    {
    	if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
    		HMCLogger.log("********************************");
    		HMCLogger.log("********************************");
    		HMCLogger.log("ActivatedLparProfile InstanceProvider - initialize");
    		HMCLogger.log("initialize - CIMOMHandle = "+ch);
    	}
       	// The uncast handle is stored before the cast, so if the cast throws, m_CIMOMHandle is
       	// already set while pch and ip stay null.
       	m_CIMOMHandle = ch;
        pch = (ProviderCIMOMHandle)ch;
        if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
        	HMCLogger.log("initialize - ProviderCIMOMHandle = "+pch);
        }
        // Must follow the cast because the internal provider is fetched through pch; cleanup
        // relies on it.
        ip  = pch.getInternalProvider();
        if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
        	HMCLogger.log("initalize - InternalProvider = "+ip);
        	HMCLogger.log("********************************");
        	HMCLogger.log("********************************");
        }
    }

    public void cleanup() throws CIMException
    {
    	if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
    		HMCLogger.log("********************************");
    		HMCLogger.log("********************************");
    		HMCLogger.log("ActivatedLparProfile InstanceProvider - cleanup");
    	}
        // Throws NullPointerException if initialize did not reach the line that sets ip.
        ip.cleanup();
        if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
        	HMCLogger.log("********************************");
        	HMCLogger.log("********************************");
        }
    }

    public CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci) throws CIMException
    {
    	if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
    		HMCLogger.log("********************************");
    		HMCLogger.log("********************************");
    		HMCLogger.log("ActivatedLparProfile InstanceProvider - createInstance");
    	}
        // The write paths pass pch rather than m_CIMOMHandle; any exception from CimomWrapper
        // reaches the caller unchanged.
        return CimomWrapper.createInstance(pch, op, ci);
    }

    public Vector enumInstances(CIMObjectPath path, boolean deep, CIMClass cc) throws CIMException
    {
    	if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
    		HMCLogger.log("********************************");
    		HMCLogger.log("********************************");
    		HMCLogger.log("ActivatedLparProfile InstanceProvider - enumInstances");
    		HMCLogger.log("enumInstances - CIMObjectPath = "+path);
    		HMCLogger.log("enumInstances - boolean = "+deep);
    		HMCLogger.log("enumInstances - CIMClass = "+cc);
    	}
        Vector ret;
        // The result is held in ret so it can be logged before return; the logging does not alter
        // it.
        ret = CimomWrapper.enumInstances(m_CIMOMHandle, path, deep, cc);
        
        if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
        	HMCLogger.log("enumInstances - Return Vector = "+ret);
        	HMCLogger.log("********************************");
        	HMCLogger.log("********************************");
        }
        return ret;
    }

    public Vector enumInstances(CIMObjectPath path, boolean deep, CIMClass cc, boolean localOnly) throws CIMException
    {
    	if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
    		HMCLogger.log("********************************");
    		HMCLogger.log("********************************");
    		HMCLogger.log("ActivatedLparProfile InstanceProvider - enumInstances");
    		HMCLogger.log("enumInstances - CIMObjectPath = "+path);
    		HMCLogger.log("enumInstances - boolean = "+deep);
    		HMCLogger.log("enumInstances - CIMClass = "+cc);
    		HMCLogger.log("enumInstances - boolean = "+localOnly);
    	}
        Vector ret;
        // Same as the three-argument form, with localOnly forwarded and logged.
        ret = CimomWrapper.enumInstances(m_CIMOMHandle, path, deep, cc, localOnly);
        if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
        	HMCLogger.log("enumInstances - Return Vector = "+ret);
        	HMCLogger.log("********************************");
        	HMCLogger.log("********************************");
        }
        return ret;
    }

    public CIMInstance getInstance(CIMObjectPath op, CIMClass cc, boolean localOnly) throws CIMException
    {
    	if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
    		HMCLogger.log("********************************");
    		HMCLogger.log("********************************");
    		HMCLogger.log("ActivatedLparProfile InstanceProvider - getInstance");
    		HMCLogger.log("getInstance - CIMObjectPath = "+op);
    		HMCLogger.log("getInstance - CIMClass = "+cc);
    		HMCLogger.log("getInstance - boolean = "+localOnly);
    	}
        CIMInstance ret;
        // A missing instance or failure comes straight from CimomWrapper; nothing here catches or
        // converts it.
        ret = CimomWrapper.getInstance(m_CIMOMHandle, op, cc, localOnly);
        if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
        	HMCLogger.log("getInstance - Return CIMInstance = "+ret);
        	HMCLogger.log("********************************");
        	HMCLogger.log("********************************");
        }
        return ret;
    }

    public void deleteInstance(CIMObjectPath op) throws CIMException
    {
    	if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
    		HMCLogger.log("********************************");
    		HMCLogger.log("********************************");
    		HMCLogger.log("DefaultLparProfile InstanceProvider - deleteInstance");
    	}
       // The debug level only controls logging; the delete is forwarded at every level.
       CimomWrapper.deleteInstance(pch, op);
    }

    public void setInstance(CIMObjectPath op, CIMInstance ci) throws CIMException
    {
    	if(GlobalConfig.debugLevel(LPARProviderDEBUG)>0) {
    		HMCLogger.log("********************************");
    		HMCLogger.log("********************************");
    		HMCLogger.log("ActivatedLparProfile InstanceProvider - setInstance");
    	}
        // Forwarded through pch like the other write operations.
        CimomWrapper.setInstance(pch, op, ci);
    }

    /**
     * The only method whose logging is not gated by the debug level, so every query writes these
     * lines, including the full result vector.
     */
    public Vector execQuery(CIMObjectPath op, String query, int ql, CIMClass cc) throws CIMException
    {
        HMCLogger.log("********************************");
        HMCLogger.log("********************************");
        HMCLogger.log("LPARProfile InternalProvider - execQuery");
        HMCLogger.log("execQuery - CIMObjectPath = "+op);
        HMCLogger.log("execQuery - String = "+query);
        HMCLogger.log("execQuery - int = "+ql);
        HMCLogger.log("execQuery - CIMClass "+cc);
        Vector ret;
        // Query text and language code are passed through unchanged, with no check here.
        ret = CimomWrapper.execQuery(m_CIMOMHandle, op, query, ql, cc);
        HMCLogger.log("execQuery - Return Vector = "+ret);
        HMCLogger.log("********************************");
        HMCLogger.log("********************************");
        return ret;
    }

    public Vector associatorNames(CIMObjectPath assocName, CIMObjectPath objectName, String resultClass,
                                  String role, String resultRole) throws CIMException
    {
        // Association calls add no logging and pass every argument straight to CimomWrapper with
        // m_CIMOMHandle.
        return CimomWrapper.associatorNames(m_CIMOMHandle, assocName, objectName, resultClass, role, resultRole);
    }

    public Vector associators(CIMObjectPath assocName, CIMObjectPath objectName, String resultClass,
                              String role, String resultRole, boolean includeQualifiers,
                              boolean includeClassOrigin, String propertyList[]) throws CIMException
    {
        // The qualifier, class-origin and property-list options reach CimomWrapper unchanged.
        return CimomWrapper.associators(m_CIMOMHandle, assocName, objectName, resultClass, role, resultRole,
                                        includeQualifiers, includeClassOrigin, propertyList);
    }

    public Vector referenceNames(CIMObjectPath assocName, CIMObjectPath objectName, String role)
        throws CIMException
    {
        return CimomWrapper.referenceNames(m_CIMOMHandle, assocName, objectName, role);
    }

    public Vector references(CIMObjectPath assocName, CIMObjectPath objectName, String role,
                             boolean includeQualifiers, boolean includeClassOrigin, String propertyList[])
        throws CIMException
    {
        // Like referenceNames, but also forwards the qualifier, class-origin and property-list
        // options.
        return CimomWrapper.references(m_CIMOMHandle, assocName, objectName, role, includeQualifiers,
                                       includeClassOrigin, propertyList);
    }
}
