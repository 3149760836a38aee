package com.ibm.hwmca.fw.rbf.impl;

import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.rbf.RbfException;
import com.ibm.hwmca.fw.rbf.RbfRequest;
import com.ibm.hwmca.fw.rbf.RbfRequestId;
import com.ibm.hwmca.fw.rbf.RbfResult;
import com.ibm.hwmca.fw.rbf.RbfResultProcessor;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the requests submitted on this machine until their result is processed: each is handled
 * on a thread of its own by a machine that handles its type (this one), and its result goes to
 * a new instance of the request's result processor.
 */
public final class RequestManager
{
    private static final String TRACE_MASKF = "XRBFRQMF";

    private static final RequestManager MANAGER = new RequestManager();

    private final Map requests = new HashMap();

    private RequestManager()
    {
    }

    public static RequestManager getRequestManager()
    {
        return MANAGER;
    }

    public RbfRequest getRequest(RbfRequestId identifier)
    {
        synchronized (requests)
        {
            return (RbfRequest) requests.get(identifier);
        }
    }

    /**
     * Called (with the request's tracking data locked) when a submitted request changed.
     */
    public void changed(RbfRequest request, boolean bodyChanged)
    {
        Trace.trace(TRACE_MASKF, "request " + request.getIdentifier() + " changed, body " + bodyChanged);
    }

    /**
     * Called with the request's tracking data locked.
     */
    public void submit(final RbfRequest request) throws RbfException
    {
        if (request.getPotentialHandlers().isEmpty())
        {
            throw new RbfException("No machine handles requests of type " + request.getType());
        }
        RequestTrackingData tracking = request.getTrackingData();
        tracking.setOrigin(FcsServer.getFcsServer().getLocalMachineId());
        tracking.setSubmitDate(new Date());
        tracking.setState(RbfRequest.STATE_SUBMITTED);
        synchronized (requests)
        {
            requests.put(request.getIdentifier(), request);
        }
        Thread thread = new Thread("RBF request " + request.getIdentifier())
        {
            public void run()
            {
                report(request, RequestHandlingManager.getRequestHandlingManager().handle(request));
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Called with the request's tracking data locked: a request not yet handled is not handled.
     */
    public void cancel(RbfRequest request)
    {
        if (request.getState() == RbfRequest.STATE_SUBMITTED)
        {
            request.getTrackingData().setState(RbfRequest.STATE_CANCELING);
        }
    }

    private void report(RbfRequest request, RbfResult result)
    {
        synchronized (request.getTrackingData())
        {
            request.getTrackingData().setState(RbfRequest.STATE_REPORT_PENDING);
        }
        try
        {
            RbfResultProcessor processor = (RbfResultProcessor) Class.forName(request.getResultProcessor())
                .getDeclaredConstructor().newInstance();
            processor.processResult(request, result);
        }
        catch (Throwable t)
        {
            Trace.trace(TRACE_MASKF, "result processor of " + request.getIdentifier() + " failed", t);
        }
        synchronized (request.getTrackingData())
        {
            request.getTrackingData().setState(RbfRequest.STATE_COMPLETE);
        }
        synchronized (requests)
        {
            requests.remove(request.getIdentifier());
        }
    }
}
