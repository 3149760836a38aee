package com.ibm.hsc.ccfw.mom;

/**
 * A managed object named by machine type, model and serial number.
 */
public interface MTMS
{
    String getMachineType();

    String getModel();

    String getSerialNumber();
}
