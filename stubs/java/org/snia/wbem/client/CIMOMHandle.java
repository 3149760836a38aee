/*
 * Stand-in for the CIM client library's handle to a CIM object manager (org.snia.wbem.client).
 * The object manager is a host program that hands the handle to its providers; this build has
 * none, so the handle is abstract. Written from its callers.
 */
package org.snia.wbem.client;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;

public abstract class CIMOMHandle {
    /** The definition of the class that path names, in the path's namespace. */
    public abstract CIMClass getClass(CIMObjectPath path, boolean localOnly) throws CIMException;
}
