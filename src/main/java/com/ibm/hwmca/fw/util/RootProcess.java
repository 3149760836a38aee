package com.ibm.hwmca.fw.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

/**
* If the VMI app needs to run a command at the root authority level, it needs to run
* the command via executeProgram from here instead of in-line Java.
*/    
public class RootProcess extends Process {
  // wrapper program that runs the given command with root privilege (system property hsc.execWithPrivilege)
  public static final String RUN_AS_ROOT_PROGRAM_NAME = System.getProperty("hsc.execWithPrivilege",
      "/opt/ibm/director/vmi/bin/execWithPrivilege");
  /**
   * Passed to the wrapper ahead of the command when the caller asks that the arguments not be
   * traced.
   */
  public static final String ARG_NO_TRACE_ARGS = "--notraceargs";

  private static final String TRACE_MASKT = "XREMRTPT";

  private static final String TRACE_MASKF = "XREMRTPF";

  private static final String TRACE_MASKD = "XREMRTPD";

 
	/*
	 * Description: Runs the command sent in the string passed in. The string contains both the command and any args
	 * Scope: public
	 * Concurrency: safe
	 * @param String command, string containing the command and args
	 * @exception: IOException
	 * @return int. the return code of the command, -1 if waiting for it failed
	 */

  public static int executeProgram(String command)  throws IOException { 
    Trace.trace(TRACE_MASKT, "-> executeProgram(String)");
    
    // The command runs through the root wrapper with argument tracing on, and this call blocks
    // until the process exits.
    Process p = Runtime.getRuntime().exec(buildCommandString(command, true));
    drainStream(p.getInputStream());
    drainStream(p.getErrorStream());
    int rc = -1;
    
    try {
      // rc stays -1 if the wait is interrupted or fails; the exception is only printed, not
      // rethrown.
      rc = p.waitFor();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      if (ex instanceof InterruptedException)
        Thread.currentThread().interrupt();
    }
    
    Trace.trace(TRACE_MASKT, "<- executeProgram; target program's rc=" + rc);
    return rc;

  } // end of executeProgram(String)



	/*
	 * Description: Runs the command sent in the string passed in. the input is a string array and involves both the command and args
	 * Scope: public
	 * Note: the string array elements are concatenated without separators, so they can be the Command followed by
	 * the arguments or just single string elements that make up the call
	 * Concurrency: safe
	 * @param String array parms. The command with everything its needs.
	 * @exception: IOException
	 * @return int. the return code of the command, -1 if waiting for it failed
	 */
  public static int executeProgram(String[] parms) throws IOException {

    // Elements are joined with no separator, so callers supply their own spaces. An empty array
    // leaves just the wrapper name and a trailing space.
    String cmd = "";
    for (int i=0; i<parms.length; i++)
      cmd += parms[i];

      return executeProgram(cmd);
  }

	/**
	 * Description: Runs the command sent in the string array passed in, the string array contains both the main program call and arguments.
	 * The command runs on a separate thread; if it does not finish within <code>timeout</code> milliseconds
	 * the native process is destroyed and an exception is thrown.
	 */

  public static int executeTimedProgram(String[] command, int timeout,
      boolean traceArgs) throws Exception{
    // An empty command array fails here with ArrayIndexOutOfBoundsException before any thread
    // starts.
    Trace.trace(TRACE_MASKT, "-> RootProcess.executeTimedProgram(" + command[0] + "," + timeout + "," + traceArgs + ")");
    
    int rc = -1;
    
    // pass an object to use as basis for notifyAll from new thread
    Object isLock = new Object();
    // The lock is shared with the worker thread, which calls notifyAll on it when the process ends
    // or fails to start.
    RootProcessThread rpt = new RootProcessThread(command, isLock, traceArgs);
    rpt.start();

  	long waited = 0;
  	long started = System.currentTimeMillis();
    synchronized (isLock) {
      // isRunning is checked while holding the lock, and the worker must take the same lock to
      // notify, so a finish between this check and wait() is never missed.
      while (rpt.isRunning() && (waited < timeout)) {
        try {
          Trace.trace(TRACE_MASKT, "RootProcess.executeTimedProgram() before wait for command " + command[0] + " for time " + (timeout - waited));
          isLock.wait(timeout - waited);
          Trace.trace(TRACE_MASKT, "RootProcess.executeTimedProgram() after wait for command " + command[0] + " for time " + (timeout - waited));
        }
        catch (InterruptedException ex) {
          // do nothing
        }
        // Elapsed time is measured from the start rather than summed per wait, so early wakeups
        // and interrupts never stretch the total. For example, with timeout 5000 and a wakeup
        // after 1200 ms, the next wait is 3800 ms.
        waited = System.currentTimeMillis() - started;
        Trace.trace(TRACE_MASKT, "RootProcess.executeTimedProgram() for command " + command[0] + " waited is now " + waited);
      }

      // A timeout of zero or less skips the loop, so a command still running at this point times
      // out at once.
      if (rpt.isRunning()) {
        Trace.trace(TRACE_MASKF, "RootProcess.executeTimedProgram() timed out for command " + command[0] + ", destroy the native process and throw an exception");
  			try {
  				// If the worker has not yet started the process, getNP() returns null; the
  				// worker is then told to destroy the process as soon as it starts, and the
  				// timeout is still thrown.
  				if (rpt.getNP() == null) {
  					rpt.cancel();
  				} else {
  					rpt.getNP().destroy();
  				}
  			} catch (Exception e) {
  	      Trace.trace(TRACE_MASKF, "RootProcess.executeTimedProgram() exception destroying the native process for command " + command[0], e);
  			}

		  	throw new Exception("Command " + command[0] + " timed out after " + timeout);
      }
    }

    // -1 when the process could not be started.
    rc = rpt.getRC();

    Trace.trace(TRACE_MASKT, "<- RootProcess.executeTimedProgram; command " + command[0] + " rc=" + rc);
		return rc;
  }
  
  
	/**
	 * Description: Runs the command sent in the string passed in. the string contains both the command and any args
	 */
  public static Process startProgram(String command)  throws IOException {
    Trace.trace(TRACE_MASKT, "-> startProgram(String)");
    
    // Always traces arguments; the two-argument overload can suppress that.
    Process p = Runtime.getRuntime().exec(buildCommandString(command, true));
    // Callers get the wrapper so that destroy() goes through the pid-based termination below.
    RootProcess rp = new RootProcess(p);
    
    Trace.trace(TRACE_MASKT, "<- startProgram");
    return rp;

  } // end of startProgram(String)

  public static Process startProgram(String command, boolean traceArgs)  
      throws IOException {
    Trace.trace(TRACE_MASKT, "-> startProgram(String)");
    
    Process p = Runtime.getRuntime().exec(buildCommandString(command, traceArgs));
    RootProcess rp = new RootProcess(p);
    
    Trace.trace(TRACE_MASKT, "<- startProgram");
    return rp;

  }
  /**
   * Description: Runs the command sent in the string passed in. The string array contains both
   *  the program name and arguments
   * @param command The command with args to be run
   * @return RootProcess The Root process created to run the <code>command</code>
   * @exception IOException If an I/O error occurs
   */
  public static Process startProgram(String[] command)  throws IOException {
    Trace.trace(TRACE_MASKT, "-> startProgram(String[])");
    
    

    Process p = Runtime.getRuntime().exec(buildCommandArray(command, true));

    RootProcess rp = new RootProcess(p);
    
    Trace.trace(TRACE_MASKT, "<- startProgram");
    return rp;
  }

  public static Process startProgram(String[] command, boolean traceArgs)  throws IOException {
    Trace.trace(TRACE_MASKT, "-> startProgram(String[], boolean)");


    Process p = Runtime.getRuntime().exec(buildCommandArray(command, traceArgs));

    RootProcess rp = new RootProcess(p);
    
    Trace.trace(TRACE_MASKT, "<- startProgram");
    return rp;
  }

  /**
   * As startProgram(String[], boolean), in the environment envp (a name=value string each; null:
   * this program's).
   */
  public static Process startProgram(String[] command, boolean traceArgs, String[] envp)  throws IOException {
    Trace.trace(TRACE_MASKT, "-> startProgram(String[], boolean, String[])");

    Process p = Runtime.getRuntime().exec(buildCommandArray(command, traceArgs), envp);

    RootProcess rp = new RootProcess(p);
    
    Trace.trace(TRACE_MASKT, "<- startProgram");
    return rp;
  }
  /**
   * Prefixes the command with the root privilege wrapper program.
   * @param command the command line to run
   * @param traceArgs false to tell the wrapper not to trace the arguments
   * @return the full command line
   */
  private static String buildCommandString(String command, boolean traceArgs) {
    String execWithPrivilege;

    if (traceArgs) {
      execWithPrivilege = RUN_AS_ROOT_PROGRAM_NAME + " " + command;
    } else {
      execWithPrivilege = RUN_AS_ROOT_PROGRAM_NAME + " " + ARG_NO_TRACE_ARGS +
          " " + command;
    }
    return (execWithPrivilege);
  }
  /**
   * Prefixes the command array with the root privilege wrapper program.
   * @param command the program name followed by its arguments
   * @param traceArgs false to tell the wrapper not to trace the arguments
   * @return the full command array
   */
  private static String[] buildCommandArray(String[] command, boolean traceArgs) {
    // One extra slot holds the wrapper name and a second holds the no-trace flag. For example,
    // traceArgs false and {"ls","-l"} give {wrapper, "--notraceargs", "ls", "-l"}, length 2 + 2.
    int extraParms = 1;
    int i=0;
    if (!traceArgs)
      extraParms = 2;

    String[] rootCommand = new String[command.length + extraParms];
    rootCommand[i] = RUN_AS_ROOT_PROGRAM_NAME;
    if (!traceArgs) {
      i++;
      rootCommand[i] = ARG_NO_TRACE_ARGS;
    }
    i++;
    // i is where command[0] lands, so command[j] goes to j + i. An empty command array throws
    // here.
    rootCommand[i] = command[0];

    for (int j=1; j<command.length; j++)
      rootCommand[j + i] = command[j];

    return(rootCommand);
  }

  // FOLLOWING IS ALL MEMBERS AND METHODS TO MAKE RootProcess BE A Process

	private Process process = null;

	/*
	 * (non-Javadoc)
	 * @see java.lang.Process#exitValue()
	 */
	public int exitValue() {
		return process.exitValue();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Process#waitFor()
	 */
	public int waitFor() throws InterruptedException {
		return process.waitFor();
	}

	/*
	 * Constructor
	 */
	private RootProcess(Process newprocess) {
		// Only created by startProgram; every Process method shown delegates to the wrapped
		// process.
		super();
		process = newprocess;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Process#destroy()
	 */
	public void destroy(){
		// Walks up the runtime class of the wrapped process looking for a declared int field named
		// "pid", then sends SIGTERM to that pid with a separate kill command.
		boolean attempted = false;
	  Trace.trace(TRACE_MASKT, "-> destroy");

	  Field field = null;
	  Class cls = process.getClass();
	  while ( cls!=null  &&  field==null ) {
	    try {
            // field becomes non-null as soon as it is found, so the loop ends even if reading it
            // then throws IllegalAccessException.
            field = cls.getDeclaredField("pid");
            boolean b = field.isAccessible();
            field.setAccessible(true);
            int pid = field.getInt(process);
            field.setAccessible(b);
            try { 
            	// Set only after the pid was read; if kill cannot be started, falls back to
            	// Process.destroy().
            	attempted = true;
            	// kill runs directly, not through the root wrapper.
            	Runtime.getRuntime().exec("kill -TERM " + pid); 
            }
            catch (IOException ex) { 
            	Trace.trace(TRACE_MASKF, ex);
            	process.destroy();
            }
	      } 
	      catch (NoSuchFieldException f) {
	        // continue the inheritance chain
	      } catch ( IllegalAccessException | RuntimeException f ) {
	        Trace.trace(TRACE_MASKF, f);
	      }
      cls = cls.getSuperclass();
	  }
	  // No pid field was found in the hierarchy, or it could not be read, so the standard destroy
	  // is used.
	  if (!attempted) {
			process.destroy();
	  }
	  Trace.trace(TRACE_MASKT, "<- destroy");
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Process#getErrorStream()
	 */
	public InputStream getErrorStream() {
		return process.getErrorStream();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Process#getInputStream()
	 */
	public InputStream getInputStream() {
		return process.getInputStream();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Process#getOutputStream()
	 */
	public OutputStream getOutputStream() {
		return process.getOutputStream();
	}

  /**
   * Reads the stream to its end on a daemon thread so the child never blocks on a full pipe.
   */
  private static void drainStream(final InputStream in) {
    Thread t = new Thread() {
      public void run() {
        byte[] buf = new byte[1024];
        try {
          while (in.read(buf) != -1) {
          }
        } catch (IOException e) {
          Trace.trace(TRACE_MASKD, e);
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  /**
   * Retries waitFor after every interrupt, so this returns only once the process has exited, and
   * the interrupts are swallowed.
   */
  static private int getExitStatus(Process np) {
    boolean done = false;
    int exitStatus = -1;
    while (!done) {
      try {
        exitStatus = np.waitFor();
        done = true;
      } catch (InterruptedException e) {
      }
    }

    Trace.trace(TRACE_MASKF, "Exit status from root program = " + exitStatus);
    return exitStatus;
  }

  // thread based class to spawn and run a native rooting process
  private static class RootProcessThread extends Thread {
  	/**
  	 * Worker thread that starts the command and blocks until it exits, so the caller can wait with
  	 * a timeout and reach the process through getNP().
  	 */
  	private int rc = -1;
  	private String[] theCommand = null;
    private Object theLock = null;
  	/**
  	 * Starts true so the caller treats the thread as running even before run() has begun.
  	 */
  	private boolean running = true;
  	private Process np = null;
  	private boolean theTraceArgs = false;
  	/**
  	 * Set under the lock by the caller when it timed out before the process was started.
  	 */
  	private boolean cancelled = false;

    public RootProcessThread(String[] command, Object isLock, boolean traceArgs) {
      Trace.trace(TRACE_MASKT, "<> RootProcessThread ctor(" + command[0] + ",isLock," + traceArgs + ")");	
    	theCommand = command;
      theLock = isLock;
      theTraceArgs = traceArgs;
    }

    public void run() {
      Trace.trace(TRACE_MASKT, "-> RootProcessThread run() the command " + theCommand[0]);	
      try {
        // run the targeted command with full root authority
        Process started = startProgram(theCommand, theTraceArgs);
        // publish the process under the lock; if the caller already timed out, end it now
        synchronized (theLock) {
          np = started;
          if (cancelled) {
            np.destroy();
          }
        }
        drainStream(np.getInputStream());
        drainStream(np.getErrorStream());

        // occupy this thread waiting for the process return code, will unblock the caller if timeout not triggered first
    		rc = getExitStatus(np);
      } 
    	catch (IOException e) {
    		Trace.trace(TRACE_MASKT, "RootProcessThread IOException", e);
    		rc = -1;
      } 
    	finally {
    		// Cleared in finally so the caller stops waiting even when startProgram fails. It is
    		// set before notifyAll so a woken caller sees false.
    		running = false;
    		synchronized (theLock) {
    			theLock.notifyAll();
    		}
    		Trace.trace(TRACE_MASKT, "<- RootProcessThread run() finished, rc = " + rc);	
      }
    }

		public int getRC() {
      Trace.trace(TRACE_MASKT, "-> RootProcessThread.getRC() returns " + rc);
		  return rc;
		}

		public boolean isRunning() {
      Trace.trace(TRACE_MASKT, "-> RootProcessThread.isRunning() returns " + running);
		  return running;
		}
		
		public void cancel() {
		  cancelled = true;
		}

		public Process getNP() {
      Trace.trace(TRACE_MASKT, "-> RootProcessThread.getNP()");
		  return np;
		}
  } // end of RootProcessThread class
} // end of RootProcess
