/*
 * Stand-in for the CIM client library's handle that a CIM object manager hands to its providers
 * (org.snia.wbem.client); a host object, abstract here. Written from its callers.
 */
package org.snia.wbem.client;

import org.snia.wbem.provider.InstanceProvider;

public abstract class ProviderCIMOMHandle extends CIMOMHandle {
    /** The object manager's own instance provider. */
    public abstract InstanceProvider getInternalProvider();
}
