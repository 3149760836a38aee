package com.ibm.hwmca.fw.tasklet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hwmca.fw.system.KeepAliveTasklet;
import com.ibm.hwmca.fw.tasklet.xport.TaskletControlException;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * Tasklets served through the tasklet manager, as a tasklet client starts them.
 */
public class TaskletManagerTest
{
    @Test(timeout = 20000)
    public void keepAliveTaskletReturnsAtShutdown() throws Exception
    {
        final Client client = new Client("com.ibm.hwmca.fw.system.KeepAliveTasklet", null);
        final AtomicReference<Object> rc = new AtomicReference<Object>();
        Thread t = new Thread() {
            public void run() {
                try {
                    rc.set(client.init().getData("RC"));
                } catch (TaskletException e) {
                    rc.set(e);
                }
            }
        };
        t.start();
        // the initial request holds until a shutdown that comes after it began waiting
        while (t.isAlive()) {
            KeepAliveTasklet.shutdownLocalClient(0, 3);
            t.join(100);
        }
        assertEquals(Integer.valueOf(3), rc.get());

        // a later request returns at once; after terminate the tasklet is gone
        assertTrue(client.request(new TaskletRequest()).isResponseSet());
        client.terminate();
        try {
            client.request(new TaskletRequest());
            fail("request after terminate");
        } catch (TaskletControlException expected) {
        }
        try {
            new Client("com.ibm.hwmca.fw.NoSuchTasklet", null).init();
            fail("unknown tasklet class");
        } catch (TaskletControlException expected) {
        }
    }
}
