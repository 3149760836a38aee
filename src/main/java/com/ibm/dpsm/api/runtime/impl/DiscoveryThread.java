package com.ibm.dpsm.api.runtime.impl;

import com.ibm.hmc.client.process.ProcessHandler;
import com.ibm.hmc.logger.HMCLogger;

import java.io.IOException;

/**
 * DiscoveryThread.java class:
 * 
 * <p>
 * This is a thread to run a discovery process. The 'isSP' utility is needed to run this utility.
 * 
 * </p>
 */

public final class DiscoveryThread extends Thread {

    /**
     * Runs isSP at niceness 1 so discovery gives way to other work for CPU. The system property
     * hsc.isSP names another isSP program.
     */
    private static final String DISCOVERY_COMMAND = "nice -n 1 " + System.getProperty("hsc.isSP", "/opt/hsc/bin/isSP");
    private static final String DISCOVERY_TIMEOUT = "60";
    private final DiscoverManagedSystems m_discoveryObj;
    private final String m_ipAddress;
    private final String m_cmd;
    private String m_mtms;

    /**
     * contruct a discover thread
     * 
     * @param discoveryObj
     * @param ipAddress
     */
    protected DiscoveryThread (DiscoverManagedSystems discoveryObj, String ipAddress) {
        m_discoveryObj = discoveryObj;
        m_ipAddress = ipAddress;
        m_cmd = DISCOVERY_COMMAND + " " + (m_ipAddress) + " " + DISCOVERY_TIMEOUT;

        log("cmd: " + m_cmd);
    }

    public void run() {

        // invoke a command here.

        try {

            Runtime rt = Runtime.getRuntime();

            ProcessHandler ph = null;

            try {

                Process proc = rt.exec(m_cmd);
        		
                ph = new ProcessHandler(proc);

            } catch (IOException ioe) {
                log("io exception on exec: " + m_cmd);

            } catch (InterruptedException ie) {
                log("interrupted on exec: " + m_cmd);
            }


            if (null != ph) {

                // The isSP exit value is the response type: 2 for FSP, 1 for BPA, checked against
                // the requested system type in addManagedSystem.
                int exitVal = ph.getExitValue();
                String stdout = ph.getStdOut();

                    String mtms  = processOutput(stdout);

                    log("done, adding");
                    m_discoveryObj.addManagedSystem(m_ipAddress,exitVal, mtms);

            }

        } finally {
            log("complete");
            // In finally so completion is always reported, even when exec fails. Otherwise the
            // next queued thread would never start and the waiter could hang.
            m_discoveryObj.discoverThreadComplete(this);

        }

    }

    /**
     * process the output to get the MTMS
     * 
     * @param stdout
     */
    private String processOutput(String stdout) {
        // check for system info:

        String[] out = stdout.split("System info:");

        for (int i = 0; i < out.length;i++) {
            log("out " + i + "  " + out[i]);
        }

        // MTMS is the fourth space-separated token after "System info:". For "System info: a b c"
        // the leading space makes the tokens "", "a", "b", "c", so this gives "c". It stays empty
        // when the marker or the token is missing.
        String mtms = "";
        if (out.length > 1) {

            // get the mtms
            String[] system = out[1].split(" ");

            if (system != null && system.length > 3) {
                mtms = system[3].trim();
                log("processOutput mtms " + system[3]);
            }
        }
    	return mtms;
    }

    /**
     * log the given message.
     * 
     * @param message
     */
    private void log (String message) {
        HMCLogger.info("GUI_SERVER", "DISCOVER", "DiscoveryThread: " + message);
    }
}
