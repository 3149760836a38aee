package com.ibm.hmc.logger;

/**
 * Called by HMCLogger for every exception it logs.
 */
public interface LoggerHook
{
    void processException(String className, String method, String msg, String stackTrace, String extendedData);
}
