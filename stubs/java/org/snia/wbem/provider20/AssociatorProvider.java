/*
 * Stand-in for the CIM library's association provider interface (org.snia.wbem.provider20),
 * which a CIM object manager loads; nothing in this build calls through it.
 */
package org.snia.wbem.provider20;

public interface AssociatorProvider {
}
