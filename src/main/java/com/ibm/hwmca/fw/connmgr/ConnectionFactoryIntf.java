package com.ibm.hwmca.fw.connmgr;

/**
 * Connection factory interface (dummy)
 * 
 */
public interface ConnectionFactoryIntf
{

}
