/*
 * Starts child processes with ProcessBuilder from a NativeProcessParameters and wraps each Process
 * with a line reader over its standard error. exec copies the command, directory and environment
 * into the builder, and the wrapper then offers waiting, exit value, stderr lines and termination.
 * PceInit launches the daemon into a static field, and stopPceDaemon later destroys it and tells
 * Manager it stopped.
 */
package com.ibm.hwmca.fw.util;

import com.ibm.hwmca.fw.system.Manager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

public class NativeProcess {
    public static final int SIGKILL = 9;
    public static final int SIGTERM = 15;
    private static final String TRACE_MASKT = "XNPRJNPT";
    private static final String TRACE_MASKF = "XNPRJNPF";
    private static final String TRACE_MASKD = "XNPRJNPD";
    int pid = -1;
    private Process m_NativeProcess = null;
    private BufferedReader m_StdErr = null;

    private NativeProcess(Process proc) {
        m_NativeProcess = proc;
        m_StdErr = new BufferedReader(new InputStreamReader(m_NativeProcess.getErrorStream()));
    }

    public static NativeProcess  exec(NativeProcessParameters processParms) throws IOException {
        ProcessBuilder pb = new ProcessBuilder(Arrays.asList(processParms.cmdarray));
        if (processParms.dir != null) {
            pb.directory(new File(processParms.dir));
        }
        Map<String, String> env = pb.environment();
        // A non-empty envp replaces the inherited environment entirely. Each entry splits at its
        // first '=', so "A=b=c" sets A to "b=c", and entries without '=' are dropped. An empty
        // array is handled the same way as null.
        if (processParms.envp != null && processParms.envp.length > 0) {
            env.clear();
            for (String parm :processParms.envp) {
                String [] parms = parm.split("=", 2);
                if (parms.length == 2) {
                    env.put(parms[0], parms[1]);
                }
            }
        } else {
            // Keep LD_PRELOAD out of the inherited environment of the child process.
            env.remove("LD_PRELOAD");
        }
        // An IOException from start, such as when the program cannot be found, propagates to the
        // caller.
        Process myProc = pb.start();      
        return new NativeProcess(myProc);
    }

    public String getStdErrLine() {
        String line = "";
        try {
            // readLine returns null once the child closes stderr. On an IOException the trace is
            // printed and the empty string is returned.
            line = m_StdErr.readLine();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return line;
    }

    /**
     * Both methods lock this wrapper, so an exitValue call from another thread waits while waitFor
     * blocks.
     */
    public synchronized int waitFor() throws InterruptedException {
        return m_NativeProcess.waitFor();
    }


    public synchronized int exitValue() {
        return m_NativeProcess.exitValue();
    }

    public void destroy() {
        Trace.trace(TRACE_MASKT, "Destroying native process " + toString() + "(pid==" + pid + ")");
        m_NativeProcess.destroy();
    }  

    public void signalProcessGroup(int signal) {
        destroy();
    }

	private static NativeProcess npPceDaemon = null;
    public static final class PceInit implements Runnable {
        @Override
        public void run() {
            try {
                try {
                    // The command string splits on whitespace into killall and two names. Waiting
                    // lets old instances exit before the new one starts, and a failure here is
                    // only traced.
                    NativeProcessParameters killallParms = new NativeProcessParameters("killall pcedaemon iqzeppce");
                    NativeProcess.exec(killallParms).waitFor();
                } catch (Throwable th) {
                    Trace2Stdout.trace(TRACE_MASKT, "PceInit.run() - unable to killall pcedaemon & iqzeppce:", th);
                }
                Map<String, String> env = NativeProcessParameters.getEnv();
                env.put("BRIDGE_PCE_INFO", "none");
                NativeProcessParameters parms = new NativeProcessParameters("/opt/ccfw/bin/framework/pcedaemon", NativeProcessParameters.makeEnvFromMap(env));
                npPceDaemon = exec(parms);
                // A false result from the wait is logged as a start error with no cause. The outer
                // catch logs other failures with their throwable.
                if (!Manager.waitForPce(15000)) {
                    Manager.logPceStartError(null);
                }
            } catch (Throwable t) {
                Trace2Stdout.trace(TRACE_MASKT, "Throwable encountered in PceInit.run():", t);
                Manager.logPceStartError(t);
            }
        }
    }

    /**
     * Does nothing before a launch. Destroy errors are ignored and the field is cleared, so a
     * repeated call does nothing.
     */
    public static void stopPceDaemon() {
		if (npPceDaemon != null) {
			try {
				npPceDaemon.destroy();
			} catch (Exception e) {
			}
			npPceDaemon = null;
			// Set PCE Started flag to false
			Manager.setPceStopped();
		}
	}

}
