package com.ibm.hwmca.fw.fcs;

/**
 * An FCS service: an instance serves one connection that a peer opened to the service
 * (see FcsServer.registerService).
 */
public interface FcsService
{
    void processConnection(FcsConnection connection);
}
