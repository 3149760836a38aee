/*
 * Stand-in for the CIM library's instance provider interface (org.snia.wbem.provider), which a
 * CIM object manager loads; the members the object manager (CIMServer stand-in) calls.
 * enumInstances without localOnly gives object paths, with it instances.
 */
package org.snia.wbem.provider;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.client.CIMOMHandle;

public interface InstanceProvider {
    void initialize(CIMOMHandle ch) throws CIMException;

    void cleanup() throws CIMException;

    CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci) throws CIMException;

    void deleteInstance(CIMObjectPath op) throws CIMException;

    Vector enumInstances(CIMObjectPath op, boolean deep, CIMClass cc) throws CIMException;

    Vector enumInstances(CIMObjectPath op, boolean deep, CIMClass cc, boolean localOnly) throws CIMException;

    CIMInstance getInstance(CIMObjectPath op, CIMClass cc, boolean localOnly) throws CIMException;

    void setInstance(CIMObjectPath op, CIMInstance ci) throws CIMException;

    Vector execQuery(CIMObjectPath op, String query, int ql, CIMClass cc) throws CIMException;
}
