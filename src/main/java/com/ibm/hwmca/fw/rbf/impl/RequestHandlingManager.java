package com.ibm.hwmca.fw.rbf.impl;

import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.rbf.RbfErrorDetail;
import com.ibm.hwmca.fw.rbf.RbfHandleResponse;
import com.ibm.hwmca.fw.rbf.RbfHandler;
import com.ibm.hwmca.fw.rbf.RbfPrepareResponse;
import com.ibm.hwmca.fw.rbf.RbfRequest;
import com.ibm.hwmca.fw.rbf.RbfResult;
import com.ibm.hwmca.fw.util.Trace;

/**
 * Handles requests on this machine: runs the registered handler's prepare and handle and turns
 * its response into the request's result.
 */
public final class RequestHandlingManager
{
    private static final String TRACE_MASKF = "XRBFRHMF";

    private static final RequestHandlingManager MANAGER = new RequestHandlingManager();

    private RequestHandlingManager()
    {
    }

    public static RequestHandlingManager getRequestHandlingManager()
    {
        return MANAGER;
    }

    /**
     * @return the result of handling the request here
     */
    public RbfResult handle(RbfRequest request)
    {
        synchronized (request.getTrackingData())
        {
            if (request.getState() == RbfRequest.STATE_CANCELING)
            {
                return new RbfResult(request, RbfResult.RESULT_CANCELED_DO_NOT_HANDLE, null);
            }
            request.getTrackingData().setState(RbfRequest.STATE_HANDLING);
            request.getTrackingData().setHandler(FcsServer.getFcsServer().getLocalMachineId());
        }
        Class handlerClass = HandlerManager.getHandlerManager().getLocalHandlerClass(request.getType());
        if (handlerClass == null || !request.shouldBeHandled())
        {
            return new RbfResult(request, RbfResult.RESULT_HANDLER_UNAVAILABLE, null);
        }
        try
        {
            RbfHandler handler = (RbfHandler) handlerClass.getDeclaredConstructor().newInstance();
            RbfPrepareResponse prepared = handler.prepare(request);
            if (prepared == null || prepared.getStatus() != RbfPrepareResponse.STATUS_READY_TO_HANDLE)
            {
                return new RbfResult(request, RbfResult.RESULT_HANDLER_NOT_CAPABLE, null);
            }
            RbfHandleResponse response = handler.handle(request);
            int status = !response.isValidRequest() ? RbfResult.RESULT_HANDLER_INVALID_REQUEST
                : response.isSuccessful() ? RbfResult.RESULT_OK : RbfResult.RESULT_HANDLER_FAILURE;
            return new RbfResult(request, status, response.getDetails());
        }
        catch (Throwable t)
        {
            Trace.trace(TRACE_MASKF, "handler of " + request.getIdentifier() + " failed", t);
            return new RbfResult(request, RbfResult.RESULT_HANDLER_FAILURE,
                                 new RbfErrorDetail(RbfErrorDetail.REASON_UNCAUGHT_ERROR, t.toString()));
        }
    }

    /**
     * Cancels the handling of a handler copy: its result tells that it was canceled here.
     */
    public void cancel(RbfRequest request)
    {
        request.getTrackingData().setState(RbfRequest.STATE_CANCELING);
    }
}
