package com.ibm.hwmca.fw.fcs;

/**
 * Told of the changes of the FCS server (FcsServer.addFcsEventListener).
 */
public interface FcsEventListener
{
    void fcsStateChanged(FcsEvent event);
}
