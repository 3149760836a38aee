package com.ibm.hwmca.fw.rbf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * RbfManager dispatches a submitted request to the handler registered for its type and hands the
 * handler's result to the request's result processor.
 */
public class RbfManagerTest {

    static final RbfRequestType ECHO = new RbfRequestType("test", "echo", 1);
    static final BlockingQueue<RbfResult> RESULTS = new LinkedBlockingQueue<RbfResult>();

    public static class EchoHandler implements RbfHandler {
        public RbfPrepareResponse prepare(RbfRequest request) {
            return new RbfPrepareResponse(RbfPrepareResponse.STATUS_READY_TO_HANDLE);
        }

        public RbfHandleResponse handle(RbfRequest request) {
            RbfHandleResponse response = new RbfHandleResponse(request);
            if ("".equals(request.getBody())) {
                response.setValidRequest(false);
            } else {
                response.setSuccess(true);
                response.setDetails("echo:" + request.getBody());
            }
            return response;
        }
    }

    public static class Collector implements RbfResultProcessor {
        public void processResult(RbfRequest request, RbfResult result) {
            RESULTS.add(result);
        }
    }

    private RbfResult submit(RbfRequestType type, String body) throws Exception {
        new RbfRequest(type, new LocalizableText("echo"), Collector.class.getName(), body).submit();
        return RESULTS.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void requestGoesToItsHandlerAndBack() throws Exception {
        new RbfManager.Init().run();
        RbfManager manager = RbfManager.getRbfManager();
        manager.registerHandler(EchoHandler.class, ECHO);
        try {
            manager.registerHandler(EchoHandler.class, ECHO);
            fail("a second handler for one type");
        } catch (HandlerAlreadyRegisteredException expected) {
        }

        RbfResult result = submit(ECHO, "ping");
        assertEquals(RbfResult.RESULT_OK, result.getStatusCode());
        assertEquals("echo:ping", result.getDetails());
        assertEquals(RbfResult.RESULT_HANDLER_INVALID_REQUEST, submit(ECHO, "").getStatusCode());

        manager.deregisterHandler(ECHO);
        try {
            submit(ECHO, "ping");
            fail("no handler, no submit");
        } catch (RbfException expected) {
        }
    }
}
