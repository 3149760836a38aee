package com.ibm.hwmca.fw.rbf;

/**
 * Handles the requests of a type (RbfManager.registerHandler); a new instance serves each
 * request: first prepare, then, where it answers STATUS_READY_TO_HANDLE, handle.
 */
public interface RbfHandler
{
    RbfPrepareResponse prepare(RbfRequest request);

    RbfHandleResponse handle(RbfRequest request);
}
