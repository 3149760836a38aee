package com.ibm.hsc.ccfw.mom;

import com.ibm.hwmca.fw.managed.ManagedObjectProperties;

/**
 * The properties of a managed object named by machine type, model and serial number.
 */
public interface MTMSProperties extends ManagedObjectProperties
{
}
