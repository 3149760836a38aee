/*
 * Stand-in for the CIM library's instance provider interface (org.snia.wbem.provider), which a
 * CIM object manager loads; only the members called through the interface.
 */
package org.snia.wbem.provider;

import org.snia.wbem.cim.CIMException;

public interface InstanceProvider {
    void cleanup() throws CIMException;
}
