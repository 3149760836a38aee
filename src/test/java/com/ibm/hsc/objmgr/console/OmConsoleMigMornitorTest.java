package com.ibm.hsc.objmgr.console;

import static org.junit.Assert.assertEquals;

import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigControllerContainer;

import org.junit.Test;

/** The console's migration monitor checks the migrations that are added to it. */
public class OmConsoleMigMornitorTest {

    @Test(timeout = 20000)
    public void aMigrationAddedBeforeTheMonitorWaitsStartsItsChecks() throws Exception {
        OmConsoleMigMornitor monitor;
        while (true) {
            monitor = new OmConsoleMigMornitor(null);
            synchronized (monitor) {
                // the monitor's thread has not reached its wait: it cannot while this holds the lock
                if (monitor.getState() != Thread.State.WAITING) {
                    monitor.addMigration(new OmLparMigControllerContainer(new PIMigPropBean()), "1");
                    break;
                }
            }
        }
        while (monitor.getState() != Thread.State.WAITING && monitor.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(10);
        }
        // it sleeps until its next check instead of waiting for another migration
        assertEquals(Thread.State.TIMED_WAITING, monitor.getState());
    }
}
