/*
 * Stand-in for the CIM library's method provider interface (org.snia.wbem.provider), which a
 * CIM object manager loads; nothing in this build calls through it.
 */
package org.snia.wbem.provider;

public interface MethodProvider {
}
