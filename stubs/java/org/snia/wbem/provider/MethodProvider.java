/*
 * Stand-in for the CIM library's method provider interface (org.snia.wbem.provider), which a
 * CIM object manager loads; the members the object manager (CIMServer stand-in) calls.
 */
package org.snia.wbem.provider;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMOMHandle;

public interface MethodProvider {
    void initialize(CIMOMHandle ch) throws CIMException;

    void cleanup() throws CIMException;

    CIMValue invokeMethod(CIMObjectPath op, String methodName, Vector inParams, Vector outParams) throws CIMException;
}
