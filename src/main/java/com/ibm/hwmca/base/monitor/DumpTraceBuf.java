package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.deployment.Deployment;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * The input is PID. It prints trace buffers for the process.
 * The PID has to have libiqzdtrac.so loaded to trace the buffer. PID should be a valid PID.
 * Otherwise no trace buffer will be printed. As of now it loops through all IDs with proc directory
 * and checks for libiqzdtrac.so in the maps file of each PID
 * 
 * This class prints all the processes trace buffers if "all" is specified. 
 * If a PID is specified it will print only for the process.
 * 
 */

public class DumpTraceBuf {
	private static final String TRACE_MASKD = "XMONDTBD";
	
	private static final String TRACE_MASKF = "XMONDTBF";
	
	private static final String TRACE_MASKT = "XMONDTBT";
	
	private static final String ALL_PIDS_ARG = "all";
	
	/**
	 * These are main's exit codes: 0 success, 1 non-numeric PID, 2 wrong argument count, 3 no
	 * process lines listed, 4 listing command failed, 5 no library path in the maps line.
	 */
	private static final int EXIT_SUCCESS = 0;
	
	private static final int EXIT_INVALID_PID = 1;
	
	private static final int EXIT_INCORRECT_NUM_OF_ARGS = 2;
	
	private static final int EXIT_NO_PIDS = 3;
	
	private static final int EXIT_CMD_FAILED = 4;
	
	private static final int EXIT_NO_LIB_NAME = 5;

	/**
	 * The library to be used to issue trace buffer for the PID(s).
	 * The PID(s) must have loaded the trace library to trace the trace buffer.
	 */	
	private static final String TRACE_LIB = "libiqzdtrac.so";

        /**
        * The init pid is 1 
        */
        private static final String INIT_PID = "1";

	/**
	 * The time in ms to allow the show trace command to complete.
	 */
        private static final long SHOW_TRACE_TIMEOUT = 40000;
	
	/**
	 * This is the property name, used for looking up in the package
	 * preferences (via the
	 * {@link com.ibm.hwmca.fw.deployment.Deployment} 'entity') an exclusions
	 * list. The exclusions list is used when dumping all of the trace buffers
	 * and is a list of processes to skip over.
	 */
	private static final String DUMP_TRACE_BUF_EXCLUSIONS =
		"dumpTraceBufExclusions";
	
	/**
	 * pIDMap is keyed off of Strings that contain valid PIDs and the values 
	 * are PIDEntry instances that contain the PID's parent PID and executable.
	 */
	private HashMap pIDMap;
	

	/**
	 * This method displays the process trace buffer(s) to 'standard out'. 
	 * Arguments should be the process Id of the process for which trace is to be issued
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		int exitStatus = DumpTraceBuf.EXIT_SUCCESS;
		StringBuffer argsLine = null;

		try {
			/* Print the arguments */
			argsLine = new StringBuffer();
			for(int i = 0; i < args.length; i++) { 
				argsLine.append(' ');
				argsLine.append(args[i]);
			}
			Trace.trace(DumpTraceBuf.TRACE_MASKT, "main() called with the following parameters :" + argsLine.toString()); //$NON-NLS-1$
		
			/* Only one argument is acceptable.
			 * One argument would be PID or all. */
			if(args.length == 1) {
				/* PID == all means all PIDs should be looped through */
				if(args[0].equalsIgnoreCase(DumpTraceBuf.ALL_PIDS_ARG)) {
					// "all" is matched without regard to case. It needs an instance because the
					// PID map is per-instance state.
					exitStatus = new DumpTraceBuf().displayAll();
				} else {
					try {
						// Any integer text passes parseInt, including negative values. Anything
						// else prints the help and exits with EXIT_INVALID_PID.
						exitStatus = DumpTraceBuf.display(Integer.parseInt(args[0]));
					} catch(NumberFormatException nfe) {
						displayHelp();
						exitStatus = DumpTraceBuf.EXIT_INVALID_PID;
					}
				}
			} else {
				displayHelp();
				exitStatus = DumpTraceBuf.EXIT_INCORRECT_NUM_OF_ARGS;
			}
		
			// System.exit sits inside the try, so a Throwable thrown earlier only prints its stack
			// trace and the JVM ends with its default status.
			System.exit(exitStatus);
		} catch(Throwable t) {
			t.printStackTrace();
		}

	}/* main(String[]) */


	/**
	 * This method print the trace buffer for all PIDs in the PC. 
	 * 
	 * @return exit status
	 */
	private int displayAll(){
		String[] command = null;
		ObjectWrapper stdOut = null;
		int commandRC = 0;
		String[] lines = null;
		int result = DumpTraceBuf.EXIT_SUCCESS;
		String mapFileAndRange = null;
		String pID = null;
		String libName = null;

		
		Trace.trace(TRACE_MASKT,"->displayAll()");
		
		/* Bash shell command to find all the PIDs with trace lib loaded
		 * Output would be file name followed by content of maps file and have the trace lib */
		command = new String[] {"/bin/bash", "-c", "find /proc/ -type f -name 'maps' -print "
		    + " | xargs grep -m 1 'libiqzdtrac.so' | grep -v proc.*task"};

		// The pipeline lists every maps file under /proc and keeps at most the first matching line
		// of each. Because grep is given several files, each line is prefixed by its file name.
		// The per-thread copies under /proc/<pid>/task/ are dropped so each process appears once.
		stdOut = new ObjectWrapper();
		// grep exits 1 for a file with no match, and xargs exits 123 when any grep run exits 1 to
		// 125. So with many maps files a non-zero code is normal, and only other codes or no
		// stdout count as EXIT_CMD_FAILED.
		commandRC = MonitorUtils.execute(command, stdOut, null);

		/* RC 1 if no PIDs are returned */
		if((commandRC == 0 || commandRC == 1 || commandRC == 123) && 
		        stdOut.getObject() != null) {
			/* retrieve each line from the output */
			lines = MonitorUtils.getLines((String)stdOut.getObject());
			if(lines != null && lines.length > 0) {
				/* loop through each line and extract out PID and lib name */
				for(int i = 0; i < lines.length; i++) {
					/* to extract out PID -- the output is /proc/<PID>/maps progs..., 
					 * so extract out the filename and parse from / to / */
					mapFileAndRange = MonitorUtils.getWordX(lines[i], 1);
					if (mapFileAndRange != null){
						// doDisplay takes its ps snapshot on first use, after find has run. A
						// process started in between is therefore missing from pIDMap and is
						// skipped.
						pID = MonitorUtils.getTokenX(mapFileAndRange, 2, "/");
						/* get library name which is the last word in the line */
						if((pID != null) && doDisplay(pID)) {
							// The last word of the grep line is the mapped path of the trace
							// library, and it is passed to showTrace as it stands.
							libName = MonitorUtils.getWordXFromRight(lines[i], 1);
							if(libName != null) {
								/* print trace buffer for a PID */
									System.out.println("");
									System.out.println("Process trace buffer for PID "+ pID + 
											" (" + getExecutable(pID) + ") :");
									System.out.println("");
                                                                     command = new String[] { "/bin/bash", "-c", "showTrace " + pID + " \"$1\"", "showTrace", libName };
									/* The command line that is built turns into this:
									* '/bin/bash -c showTrace <pid> <traceLib>' 
									* Note: libName will contain the file name of the trace library, 
									* for example, libiqzdtrac.so. */
									try {
										// Only stdout gets a reader here, and waitOnStdOutAndErr
										// makes the call return only after that output is copied,
										// so one PID's buffer is printed before the next header. A
										// failure or the 40 s timeout prints " Not available." and
										// leaves result at EXIT_SUCCESS.
										DumpTraceBuf.executeCommand(command, null, true, false, true, false, true,
											DumpTraceBuf.SHOW_TRACE_TIMEOUT);
									} catch(HException e) {
										System.out.println(" Not available.");
									}
								System.out.println("");
							}
							
						}
					}				
				}
			} else {
				// This covers an output that yields no lines, such as when no process maps the
				// library.
				result = DumpTraceBuf.EXIT_NO_PIDS;
			}
		} else {
			result = DumpTraceBuf.EXIT_CMD_FAILED;
		}/* if stdout */
		Trace.trace(TRACE_MASKT,"<-displayAll() returned " + result);
		return result;
	}
	
	
	/**
	 * This method print the process trace buffer(s) to 'standard out'. 
	 * 
	 * @return exit status
	 */
	private static int display(int pID) {
		String[] command = null;
		ObjectWrapper stdOut = null;
		int result = DumpTraceBuf.EXIT_SUCCESS;
		String libName = null;
		int commandRC = 0;
		
		Trace.trace(TRACE_MASKT,"->display(" + pID + ")");
		
		/* A bash command is used to get the pid trace library
		 * name from the maps file. */
		command = new String[] { "/bin/bash", "-c", 
				"grep --no-filename 'libiqzdtrac.so' /proc/" + pID + "/maps" };

		stdOut = new ObjectWrapper();
		// grep on a single file prints no file name. It exits non-zero when the library is not
		// mapped or the maps file cannot be read, for example for a PID that does not exist, and
		// any non-zero code returns EXIT_CMD_FAILED.
		commandRC = MonitorUtils.execute(command, stdOut, null);

		/* Trace library name is the sixth word in the line */
		if(commandRC == 0 && stdOut.getObject() != null) {
			// A maps line has the fields address, permissions, offset, device, inode and path, so
			// the sixth word is the library path.
			libName = MonitorUtils.getWordX((String)stdOut.getObject(), 6);
			if(libName != null) {
				/* print trace buffer for a PID */
				System.out.println("Process trace buffer for PID " + pID + ":");
				
				/* The command line that is built turns into this:
				 * '/bin/bash -c showTrace <pid> <traceLib>' Note:
				 * libName will contain the file name of the trace
				 * library, for example, libiqzdtrac.so. */
				command = new String[] { "/bin/bash", "-c", "showTrace " + pID + " \"$1\"", "showTrace", libName };

				try {
					// As in displayAll, a showTrace failure or timeout prints " Not available."
					// and still returns EXIT_SUCCESS.
					DumpTraceBuf.executeCommand(command, null, true, false, true, false, true, DumpTraceBuf.SHOW_TRACE_TIMEOUT);
				} catch(HException e) {
					System.out.println(" Not available.");
				}

			} else {
				result = DumpTraceBuf.EXIT_NO_LIB_NAME;
			}
			
		} else {
			result = DumpTraceBuf.EXIT_CMD_FAILED;
		}/* if stdOut */
		
		Trace.trace(TRACE_MASKT,"<-display() returned " + result);
		return result;
	}

	
	/**
	 * This is displays the help information for this application(class).
	 *
	 */
	private static void displayHelp() {
		System.out.println(
				"Show the process trace buffer for one or more processes.");
		System.out.println("");
		System.out.println("Usage: showTraceBuf + {pid | \"all\"}");
		System.out.println("");
		System.out.println(
				"       where pid specifies the process for which the process trace buffer is");
		System.out.println(
				"       to be dumped and \"all\" specifies that all processes that");
		System.out.println(
				"       are using the trace library, " + DumpTraceBuf.TRACE_LIB +
				", will be dumped.");
		System.out.println("");
		System.out.println("       Note, all must be specified without the double quotes.");
		System.out.println("       The process trace buffer is written to standard out (stdout).");
		System.out.println("");
	}

        /**
         * Determines if a PID should be dumped.
         * The specified PID effectively determines if its executable
         * should be displayed by finding a parent PID. The parent
         * PID is base on the fact that children usually have the same
         * executables as their parents.
         * @param pID       The String to examine.
         * @return  <CODE>true</CODE>iff the PID should be dumped.
         */
        private boolean doDisplay(String pID) {
                PIDEntry curEntry = null;
                boolean result = false;
                PIDEntry parentEntry = null;
                String parent  = null;

                // The map is built lazily, once per instance. If initPIDs leaves it null, every
                // later call runs ps again and returns false.
                if(pIDMap == null) {
                        /* determine the PID -> executable map */
                        initPIDs();
                }/* if pIDMap */

                if((pIDMap != null) &&
                        pID != null) {
                        // Keys are the decimal PID text exactly as ps prints it, so the PID taken
                        // from /proc must match that text exactly.
                        curEntry = (PIDEntry)pIDMap.get(pID);
                        if(curEntry != null) {
                                parent = curEntry.getParent();
                                /* There is a parent process to compare
                                 * executables to, but the one PID for
                                 * which the executable will
                                 * automatically not be considered is
                                 * the initial process (PID of 1).
                                 */
                                if(!INIT_PID.equals(parent)) {
                                        // A child whose full ps args string equals its parent's is
                                        // skipped, so forked workers of one program are dumped
                                        // once. For example, if parent 200 and child 201 both run
                                        // "/usr/bin/srv -d", only 200 is shown, provided 200's own
                                        // parent differs.
                                        parentEntry = (PIDEntry)pIDMap.get(parent);
                                        if(parentEntry != null) {
                                                if(!curEntry.getExecutable().equals(parentEntry.
                                                                getExecutable())) {
                                                        result = true;
                                                }/* if - executables are different */
                                        } else {
                                                // A parent missing from the snapshot counts as
                                                // different, so the child is shown.
                                                result = true;
                                        }
                                } else {
                                        /* For the init process
                                         * (process 1), always show
                                         * the trace buffer. */
                                        result = true;
                                }/* if - parent is not null */

                                /* If this block is accessed then it
                                 * implies that it is believed that the
                                 * trace buffer should be displayed.
                                 * However, other checks can be made on
                                 * the specified executable to
                                 * determine if the trace buffer should
                                 * not be displayed. For instance, if a
                                 * PID exec has qemu in the name then
                                 * it can be specified that the trace
                                 * buffer should not be displayed.
                                 */
                                if(result) {
                                        // The exclusions still apply to any PID chosen above,
                                        // including a child of init.
                                        result = doDisplayExec(curEntry.getExecutable());
                                }/* if - should not be dumping */
                        } else {
                                // A PID missing from the ps snapshot is never shown.
                                Trace.trace(TRACE_MASKF,
                                        "could not find PID entry, for PID " + pID);
                        }

                } else if(pIDMap == null) {
                        Trace.trace(TRACE_MASKF, "pIDMap is null");
                }

                return(result);
        }/* doDisplay */


        /**
         * Determines if the executable associated with a PID should be
         * displayed. The passed in String is the executable for a
         * PID.
         * @param exec The String to examine.
         * @return <CODE>true</CODE>iff this String is non-null, does not contain
         * the substring DumpTraceBuf and matches none of the exclusion patterns
         */
        private boolean doDisplayExec(String exec) {
                boolean result = false;
		String exclusions = null;
		String[] exclusionsArray = null;

		// A command line containing DumpTraceBuf, such as the JVM running this class, is never
		// dumped.
		if((exec != null) &&
		        (exec.indexOf("DumpTraceBuf") == -1)) {
                        
			result = true;
			
			// Image that you want to exclude
			// qemu from being displayed. Simply
			// add the search pattern onto the
			// dumpTraceBufExclusions preference
			// (space separated). For
			// example, to exclude qemu you can
			// add, '.*qemu.*'
			exclusions = Deployment.getPreferencesForPackage(DumpTraceBuf.class).get(DumpTraceBuf.DUMP_TRACE_BUF_EXCLUSIONS, "");
			// The preference is read again on every call, so a change applies to the next PID
			// checked.
			if(exclusions != null) {
				// Patterns are split on single spaces. Pattern.matches needs the whole executable
				// string to match, so 'qemu' alone matches nothing longer and '.*qemu.*' is
				// needed. An invalid pattern throws PatternSyntaxException out of this method.
				exclusionsArray = exclusions.split(" "); //$NON-NLS-1$
				if(exclusionsArray != null) {
					for(int i = 0; i < exclusionsArray.length; i++) {
						if(Pattern.matches(exclusionsArray[i], exec)) {
							result = false;
							break;
						}
					}
				}
			}

                }
                return(result);
        }/* doDisplayExec */


	  /**
           * Initializes the pIDMap member variable. The pIDMap is
           * keyed off of Strings that contain valid PIDs and the
           * values are PIDEntry instances that contain the PID's
           * parent PID and executable.
          */
          private void initPIDs() {
                  String[] command = null;
                  ObjectWrapper stdOut = null;
                  int commandRC = 0;
                  String[] lines = null;
                  String pID = null;
                  String pPID = null;
                  HashMap stagingMap = null;
                  int executableIndex = 0;
                  PIDEntry pIDEntry = null;

                  // -ww stops ps from truncating args at the terminal width, and --no-headers
                  // drops the title row. args comes last so it can hold spaces. A line such as "
                  // 123   1 /usr/bin/foo -x" gives key "123", parent "1" and executable
                  // "/usr/bin/foo -x".
                  command = new String[] {"/bin/bash", "-c", "ps -eww --no-headers -o pid,ppid,args"}; //$NON-NLS-1$ //$NON-NLS-2$

                  stdOut = new ObjectWrapper();
                  commandRC = MonitorUtils.execute(command, stdOut, null);
                  if(commandRC == 0 &&
                          stdOut.getObject() != null) {
                          lines = MonitorUtils.getLines((String)stdOut.getObject());
                          if(lines != null &&
                                  lines.length > 0) {
                                  stagingMap = new HashMap();
                                  for(int i = 0; i < lines.length; i++) {
                                          pID = MonitorUtils.getWordX(lines[i], 1);
                                          if(pID != null) {
                                                  pPID = MonitorUtils.getWordX(lines[i], 2);
                                                  if(pPID != null) {
                                                          // The executable is the rest of the line from the
                                                          // third word on, not the third word alone, so its
                                                          // arguments are part of the comparison in doDisplay.
                                                          executableIndex = MonitorUtils.getIndexWordX(lines[i], 3);
                                                          if(executableIndex != -1) {
                                                                  try {
                                                                          pIDEntry = new PIDEntry(pPID,
                                                                                  lines[i].substring(executableIndex));
                                                                          stagingMap.put(pID, pIDEntry);
                                                                  } catch(NumberFormatException nfe) {

                                                                  }

                                                          }/* if - a valid executable index was found */
                                                  }/* if - a pPID was found */
                                          }/* if - a PID was found */
                                  }/* for */
                                  // The staging map is only published when it is non-empty. A
                                  // failed or empty ps run leaves pIDMap null, and doDisplay
                                  // retries.
                                  if(stagingMap.size() > 0) {
                                          pIDMap = stagingMap;
                                  }
                          }/* if - the output contais lines */
                  }/* if - a good return code and stdout output was returned */
          }/* initPIDs */


          /**
           * Given a PID this method returns the executable for the
           * PID. The executable String, for a specified PID, will be
           * non-null. It will be the empty string if the PID does not
           * have an associated executable. A non-null value will be
           * returned as long as there was no exception in processing
           * the input argument.
           * @param pID  The PID for which the executable will be
           * found.
           * @return The executable for the PID.
          */
          private String getExecutable(String pID) {
                  String result = null;
                  PIDEntry entry = null;

                  // The result is never null; it stays empty when the map, the PID or the entry is
                  // missing.
                  result = "";

                  if(pIDMap != null &&
                          pID != null) {
                          try {
                                  entry = (PIDEntry)pIDMap.get(pID);
                                  if(entry != null) {
                                          if(entry.getExecutable() != null) {
                                          result = entry.getExecutable();
                                          }
                                  }
                          } catch(NumberFormatException nfe) {

                          }
                  }
                  return(result);
          }/* getExecutable */


          /**
           * Private static class to store off a parent PID, and an
           * executable associated with a particular PID.
           */
          private static class PIDEntry {

                  String parent;
                  String executable;

                  private PIDEntry(String parent,
                          String executable) {
                          // Both fields are required, so getParent and getExecutable never return
                          // null.
                          if(parent == null ||
                                  executable == null) {
                                  throw new IllegalArgumentException();
                          }
                          this.parent = parent;
                          this.executable = executable;
                  }/* PIDEntry */

                  private String getParent() {
                          return(parent);
                  }/* getParent */


                  private String getExecutable() {
                          return(executable);
                  }/* getExecutable */


                  /**
                   * {@inheritDoc}
                  */
                  public String toString() {
                          return("PIDEntry(" + parent + ", " + executable + ")");
                  }/* toString */

          }/* class PIDEntry */

	/**
	 * Executes the specified command using the given environment, and
	 * handles any RC/stdout/stderr stuff for you. This call blocks the
	 * caller until the specified command is completed (or until some
	 * exception occurs). If the specified command returns with a non-zero
	 * RC, then an exception is thrown. Both standard out and standard error
	 * of the started process are 'consumed'. None of the contents are
	 * written out or displayed anywhere, and you cannot retrieve any of
	 * the contents that were read. Standard out and standard error are read
	 * by different threads. The specified command is tokenized on white
	 * space. If the specified command has arguments that contain white
	 * space, then the command should be passed as a String array. If you
	 * use this method, and you want to retrieve the RC, use
	 * <code>execCommand</code>.
	 * 
	 * @param command
	 *            The command to execute.
	 * @throws HException
	 *             An exception occurred while executing the command.
	 * @see execCommand
	 */
	public static void executeCommand(String command) throws HException {
		// The defaults are: nothing shown, the command and both streams traced, no waiting for the
		// readers, and no timeout.
		executeCommand(command, null, false, false, true, true, false,
				java.lang.Long.MAX_VALUE);
	}// executeCommand

	/**
	 * Executes the specified command using the given environment, and
	 * handles any RC/stdout/stderr stuff for you. This call blocks the
	 * caller until the specified command is completed (or until some
	 * exception occurs). If the specified command returns with a non-zero
	 * RC, then an exception is thrown. Both standard out and standard error
	 * of the started process are 'consumed'. None of the contents are
	 * written out or displayed anywhere, and you cannot retrieve any of
	 * the contents that were read. Standard out and standard error are read
	 * by different threads. The specified command is tokenized on white
	 * space. If the specified command has arguments that contain white
	 * space, then the command should be passed as a String array. If you
	 * use this method, and you want to retrieve the RC, use
	 * <code>execCommand</code>.
	 * 
	 * @param command
	 *            The command to execute.
	 * @param env
	 *            An array of environment variables to be set up and modified
	 *            before executing the command.
	 * @throws HException
	 *             An exception occurred while executing the command.
	 * @see execCommand
	 */
	public static void executeCommand(String command, String[] env)
			throws HException {
		executeCommand(command, env, false, false, true, true, false,
				java.lang.Long.MAX_VALUE);
	}// executeCommand

	/**
	 * Executes the specified command using the given environment, and
	 * handles any RC/stdout/stderr stuff for you. This call blocks the
	 * caller until the specified command is completed (or until some
	 * exception occurs). If the specified command returns with a non-zero
	 * RC, then an exception is thrown. Standard out and standard error
	 * of the started process are displayed and/or traced as requested;
	 * you cannot retrieve any of the contents that were read. Standard out
	 * and standard error are read by different threads. The specified
	 * command is tokenized on white space. If the specified command has
	 * arguments that contain white space, then the command should be
	 * passed as a String array. If you use this method, and you want to
	 * retrieve the RC, use <code>execCommand</code>.
	 * 
	 * @param command
	 *            The command to execute.
	 * @param env
	 *            An array of environment variables to be set up and modified
	 *            before executing the command.
	 * @param showOut
	 *            <code>true</code> if output is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param showErr
	 *            <code>true</code> if error is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param traceCommand
	 *            <code>true</code> if the command is to be traced in the
	 *            trc log and trace, otherwise <code>false</code>.
	 * @param traceOutAndErr
	 *            <code>true</code> if output and error is to be traced in the
	 *            trc log, otherwise <code>false</code>.
	 * @param waitOnStdOutAndErr
	 *            <code>true</code> if it is to be waited on the stdout/stderr
	 *            streams of the process to complete (GC) after the process
	 *            has returned, otherwise <code>false</code>.
	 * @param timeout
	 *            The amount of time (specified in milliseconds), in which the
	 *            process and each JVM thread used in trapping the standard out
	 *            and standard error output for the started process can run.
	 *            If the timeout value is exceeded, the started process and
	 *            JVM threads will be exited (i.e. destroyed). This timeout
	 *            does not apply to the time that a command waits to be 
	 *	          executed by the O/S.
	 * @throws HException
	 *             An exception occurred while executing the command.
	 * @see execCommand
	 */
	public static void executeCommand(String command, String[] env,
			boolean showOut, boolean showErr, boolean traceCommand,
			boolean traceOutAndErr, boolean waitOnStdOutAndErr, long timeout)
			throws HException {
		StringTokenizer st = null;
		String[] cmdArray = null;
		int numTokens = 0;

		// The command is split on whitespace, so quoted arguments are not kept together. A blank
		// command throws HException.
		st = new StringTokenizer(command);
		numTokens = st.countTokens();
		if (numTokens > 0) {
			cmdArray = new String[numTokens];
			for (int i = 0; i < numTokens; i++) {
				cmdArray[i] = st.nextToken();
			}
			executeCommand(cmdArray, env, showOut, showErr, traceCommand,
					traceOutAndErr, waitOnStdOutAndErr, timeout);
		} else {
			throw new HException("Command is empty.");
		}
	}// executeCommand

	/**
	 * Executes the specified command using the given environment, and
	 * handles any RC/stdout/stderr stuff for you. This call blocks the
	 * caller until the specified command is completed (or until some
	 * exception occurs). If the specified command returns with a non-zero
	 * RC, then an exception is thrown. Standard out and standard error
	 * of the started process are displayed and/or traced as requested;
	 * you cannot retrieve any of the contents that were read. Standard out
	 * and standard error are read by different threads. The command array
	 * is not tokenized any further. If you use this method, and you want
	 * to retrieve the RC, use <code>execCommand</code>.
	 * 
	 * @param command
	 *            The command to execute.
	 * @param env
	 *            An array of environment variables to be set up and modified
	 *            before executing the command.
	 * @param showOut
	 *            <code>true</code> if output is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param showErr
	 *            <code>true</code> if error is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param traceCommand
	 *            <code>true</code> if the command is to be traced in the
	 *            trc log and trace, otherwise <code>false</code>.
	 * @param traceOutAndErr
	 *            <code>true</code> if output and error is to be traced in the
	 *            trc log, otherwise <code>false</code>.
	 * @param waitOnStdOutAndErr
	 *            <code>true</code> if it is to be waited on the stdout/stderr
	 *            streams of the process to complete (GC) after the process
	 *            has returned, otherwise <code>false</code>.
	 * @param timeout
	 *            The amount of time (specified in milliseconds), in which the
	 *            process and each JVM thread used in trapping the standard out
	 *            and standard error output for the started process can run.
	 *            If the timeout value is exceeded, the started process and 
	 *	          JVM threads will be exited (i.e. destroyed). This timeout 
	 *	          does not apply to the time that a command waits to be 
	 *            executed by the O/S.
	 * @throws HException
	 *             An exception occurred while executing the command.
	 * @see execCommand
	 */
	public static void executeCommand(String[] command, String[] env,
			boolean showOut, boolean showErr, boolean traceCommand,
			boolean traceOutAndErr, boolean waitOnStdOutAndErr, long timeout)
			throws HException {
		Process tempProcess = null;
		StringBuffer tempBuffer = null;

		// The command is joined with single spaces only for trace and error text. For example,
		// {"/bin/bash","-c","showTrace 42 lib"} becomes "/bin/bash -c showTrace 42 lib". The
		// length check skips the trim for an empty array.
		tempBuffer = new StringBuffer();
		for (int i = 0; i < command.length; i++) {
			tempBuffer.append(command[i]);
			tempBuffer.append(' ');
		}
		if (tempBuffer.length() > 0) {
			tempBuffer.deleteCharAt(tempBuffer.length() - 1);
		}
		try {
			// A null or empty env makes the child inherit this JVM's environment.
			if ((env == null) || (env.length < 1)) {
				if (traceCommand) {
					Trace.trace(TRACE_MASKF, "Issuing command: " + tempBuffer.toString()); //$NON-NLS-1$
				}
				tempProcess = java.lang.Runtime.getRuntime().exec(command);
			} else {
				if (traceCommand) {
					Trace
							.trace(TRACE_MASKF,"Issuing command: " + tempBuffer.toString() + " with environment variables:"); //$NON-NLS-1$ //$NON-NLS-2$
					for (int i = 0; i < env.length; i++) {
						Trace.trace(TRACE_MASKF,env[i]);
					}
				}
				tempProcess = java.lang.Runtime.getRuntime().exec(command, env);
			}
		} catch (IOException ioexception) {
			Trace.trace(TRACE_MASKF, "IOException: " + ioexception.getMessage());  //$NON-NLS-1$
			// A failed start is wrapped in HException, so callers handle a single exception type.
			throw new HException(ioexception);
		}
		finishProcess(tempProcess, tempBuffer.toString(), showOut, showErr,
				traceCommand, traceOutAndErr, waitOnStdOutAndErr, timeout);
	}// executeCommand

	/**
	 * Executes the specified command using the given environment, and
	 * handles any stdout/stderr stuff for you. This call blocks the
	 * caller until the specified command is completed (or until some
	 * exception occurs). Standard out and standard error of the started
	 * process are displayed and/or traced as requested; you cannot
	 * retrieve any of the contents that were read. Standard out and
	 * standard error are read by different threads. The command array is
	 * not tokenized any further. The return code for the process is
	 * returned.
	 * 
	 * @param command
	 *            The command to execute.
	 * @param env
	 *            An array of environment variables to be set up and modified
	 *            before executing the command.
	 * @param showOut
	 *            <code>true</code> if output is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param showErr
	 *            <code>true</code> if error is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param traceCommand
	 *            <code>true</code> if the command is to be traced in the
	 *            trc log and trace, otherwise <code>false</code>.
	 * @param traceOutAndErr
	 *            <code>true</code> if output and error is to be traced in the
	 *            trc log, otherwise <code>false</code>.
	 * @param waitOnStdOutAndErr
	 *            <code>true</code> if it is to be waited on the stdout/stderr
	 *            streams of the process to complete (GC) after the process
	 *            has returned, otherwise <code>false</code>.
	 * @param timeout
	 *            The amount of time (specified in milliseconds), in which the
	 *            process and each JVM thread used in trapping the standard out
	 *            and standard error output for the started process can run.
	 *            If the timeout value is exceeded, the started process and 
	 *	          JVM threads will be exited (i.e. destroyed). This timeout 
	 *	          does not apply to the time that a command waits to be 
	 *            executed by the O/S.
	 * @return The return code for the invoked process.
	 * @throws HException
	 *             An exception occurred while executing the command.	 
	 */
	public static int execCommand(String[] command, String[] env,
			boolean showOut, boolean showErr, boolean traceCommand,
			boolean traceOutAndErr, boolean waitOnStdOutAndErr, long timeout)
			throws HException {
		Process tempProcess = null;
		StringBuffer tempBuffer = null;

		tempBuffer = new StringBuffer();
		for (int i = 0; i < command.length; i++) {
			tempBuffer.append(command[i]);
			tempBuffer.append(' ');
		}
		if (tempBuffer.length() > 0) {
			tempBuffer.deleteCharAt(tempBuffer.length() - 1);
		}
		// The process starts the same way as in executeCommand, but the exit code is returned and
		// a non-zero value is not an error; a timeout still throws.
		try {
			if ((env == null) || (env.length < 1)) {
				if (traceCommand) {
					Trace.trace(TRACE_MASKF, "Issuing command: " + tempBuffer.toString()); //$NON-NLS-1$
				}
				tempProcess = java.lang.Runtime.getRuntime().exec(command);
			} else {
				if (traceCommand) {
					Trace
							.trace(TRACE_MASKF,"Issuing command: " + tempBuffer.toString() + " with environment variables:"); //$NON-NLS-1$ //$NON-NLS-2$
					for (int i = 0; i < env.length; i++) {
						Trace.trace(TRACE_MASKF,env[i]);
					}
				}
				tempProcess = java.lang.Runtime.getRuntime().exec(command, env);
			}
		} catch (IOException ioexception) {
			Trace.trace(TRACE_MASKF, "IOException: " + ioexception.getMessage());  //$NON-NLS-1$
			throw new HException(ioexception);
		}
		return (getProcessExitValue(tempProcess, tempBuffer.toString(), showOut, showErr,
				traceCommand, traceOutAndErr, waitOnStdOutAndErr, timeout));
	}// execCommand 

	/**
	 * This method handles the output for the process.
	 * 
	 * @param tempProcess
	 *            The process to finish
	 * @param command
	 *            The full command sent to execute the process. This is sent so
	 *            as to make error messages more informative.
	 * @param showOut
	 *            <code>true</code> if output is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param showErr
	 *            <code>true</code> if error is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param traceResult
	 *            <code>true</code> if the command's retrun code is to be traced
	 *            in the trc log, otherwise <code>false</code>.
	 * @param traceOutAndErr
	 *            <code>true</code> if output and error is to be traced in the
	 *            trc log, otherwise <code>false</code>.
	 * @param waitOnStdOutAndErr
	 *            <code>true</code> if it is to be waited on the stdout/stderr
	 *            streams of the process to complete (GC) after the process
	 *            has returned, otherwise <code>false</code>.
	 * @param timeout
	 *            The amount of time (specified in milliseconds), in which the
	 *            process and each JVM thread used in trapping the standard out
	 *            and standard error output for the started process can run.
	 *            If the timeout value is exceeded, the started process and 
	 *	          JVM threads will be exited (i.e. destroyed). This timeout 
	 *	          does not apply to the time that a command waits to be 
	 *            executed by the O/S.
	 * @throws HException
	 *             An exception occurred while finishing the started process.
	 */
	private static void finishProcess(Process tempProcess, String command,
			boolean showOut, boolean showErr, boolean traceResult,
			boolean traceOutAndErr, boolean waitOnStdOutAndErr, long timeout)
			throws HException {
		int rc = 0;
		StreamTracerThread stdOutThread = null;
		StreamTracerThread stdErrThread = null;
		InterruptionThread interruptionThread = null;
		Thread stdOutThreadHandle = null;
		Thread stdErrThreadHandle = null;
		Thread interruptionThreadHandle = null;
		long expirationTime = 0;
		long currentTime = 0;
		boolean threadDone = false;
		boolean commandDone = false;

		try {
			// A timeout of Long.MAX_VALUE, as the one- and two-argument executeCommand overloads
			// pass, means wait without limit, and no watcher thread is started.
			if (timeout < java.lang.Long.MAX_VALUE) {
				currentTime = (new GregorianCalendar()).getTimeInMillis();
				// This guards the addition against overflow. With a clock near 1.7e12 ms and a
				// timeout of 40000, the deadline is their sum. A timeout larger than
				// Long.MAX_VALUE minus the clock is clamped to Long.MAX_VALUE, which everywhere
				// below means no deadline.
				if (timeout > (java.lang.Long.MAX_VALUE - currentTime)) {
					expirationTime = java.lang.Long.MAX_VALUE;
				} else {
					expirationTime = currentTime + timeout;
				}
			} else {
				expirationTime = java.lang.Long.MAX_VALUE;
			}
	
			// A reader is started only for a stream that is shown or traced. With showErr and
			// traceOutAndErr both false, nothing reads stderr.
			if (showOut || traceOutAndErr) {
				stdOutThread = new StreamTracerThread(tempProcess
						.getInputStream(), showOut, System.out, traceOutAndErr, "STDOUT"); //$NON-NLS-1$
				stdOutThreadHandle = new Thread(stdOutThread);
				stdOutThreadHandle.start();
			}
			if (showErr || traceOutAndErr) {
				stdErrThread = new StreamTracerThread(tempProcess
						.getErrorStream(), showErr, System.err, traceOutAndErr, "STDERR"); //$NON-NLS-1$
				stdErrThreadHandle = new Thread(stdErrThread);
				stdErrThreadHandle.start();
			}
	
			if (expirationTime < java.lang.Long.MAX_VALUE) {
				currentTime = (new GregorianCalendar()).getTimeInMillis();
				if (currentTime < expirationTime) {
					// A watcher is only started for a finite deadline that has not already passed.
					// It is handed this thread and the absolute deadline, so a blocked waitFor can
					// end with InterruptedException.
					interruptionThread = new InterruptionThread(Thread
							.currentThread(), expirationTime);
					interruptionThreadHandle = new Thread(interruptionThread);
					interruptionThreadHandle.start();
				}
			}
		
			commandDone = false;
			while ((expirationTime == java.lang.Long.MAX_VALUE)
					|| ((new GregorianCalendar()).getTimeInMillis() <= expirationTime)) {
				try {
					// waitFor is only issued while there is no watcher or the watcher is not yet
					// done. An InterruptedException is traced and the loop re-checks the deadline,
					// so commandDone stays false once the deadline is past.
					if ((interruptionThreadHandle == null)
							|| (!interruptionThread.isDone())) {
						rc = tempProcess.waitFor();
						if (traceResult) {
							Trace.trace(TRACE_MASKF,"The command, " + command + ", returned with an rc of " + rc + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						commandDone = true;
						break;
					}
				} catch (InterruptedException interrupt) {
					Trace.trace(TRACE_MASKF, "Interrupted"); //$NON-NLS-1$
				}
			}
			// The watcher on the calling thread is asked to terminate here, before any throw or
			// stream wait, so it does not outlive the process wait. Both references are cleared so
			// the finally block does not stop it a second time.
			if ((interruptionThreadHandle != null)
					&& (interruptionThread != null)) {
				interruptionThread.setTerminate();
				interruptionThreadHandle.interrupt();
				interruptionThreadHandle = null;
				interruptionThread = null;
			}
			// Getting here without commandDone means the deadline passed. The child is destroyed
			// and HException is thrown, naming the command only when traceResult is set.
			if (!commandDone) {
				tempProcess.destroy();
				if (traceResult) {
					throw new HException("The command, " + command + ", timed out."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				throw new HException("The command timed out."); //$NON-NLS-1$
			}
	
			// Unlike getProcessExitValue, a non-zero rc is an error here. The check runs before
			// the stream readers are waited on.
			if (rc != 0) {
				if (traceResult) {
					throw new HException("The command, " + command //$NON-NLS-1$
							+ ", returned with an rc of " + rc); //$NON-NLS-1$
				}
				throw new HException("The command returned with an rc of " + rc); //$NON-NLS-1$
			}
			// The stream waits reuse the same absolute expirationTime, so the process wait and the
			// draining of stdout and stderr share one timeout budget rather than each getting a
			// fresh one. With a 40000 ms timeout and a process that ran for 30000 ms, about 10000
			// ms are left for the readers.
			if (waitOnStdOutAndErr) {
				if (stdOutThreadHandle != null) {
					if (expirationTime < java.lang.Long.MAX_VALUE) {
						currentTime = (new GregorianCalendar())
								.getTimeInMillis();
						if (currentTime < expirationTime) {
							// This new watcher targets the stdout reader thread rather than the
							// caller, with the same deadline.
							interruptionThread = new InterruptionThread(
									stdOutThreadHandle, expirationTime);
							interruptionThreadHandle = new Thread(
									interruptionThread);
							interruptionThreadHandle.start();
						}
					}
					threadDone = false;
					while ((expirationTime == java.lang.Long.MAX_VALUE)
							|| ((new GregorianCalendar())
									.getTimeInMillis() <= expirationTime)) {
						// wait() requires holding the monitor of the object waited on, so isDone
						// and wait run inside one synchronized block on the reader.
						synchronized (stdOutThread) {
							if (!stdOutThread.isDone()) {
								try {
									if ((interruptionThread == null)
											|| (!interruptionThread.isDone())) {
										stdOutThread.wait();
									}
								} catch (InterruptedException interrupt) {
									Trace.trace(TRACE_MASKF, "Interrupted"); //$NON-NLS-1$
								}
							} else {
								threadDone = true;
								break;
							}
						}
					}
					// A deadline reached while stdout is still being read destroys the process and
					// fails, even though the process already exited with rc 0.
					if (!threadDone) {
						tempProcess.destroy();
						throw new HException("Timeout waiting for stdout to be completed."); //$NON-NLS-1$
					}
					if ((interruptionThreadHandle != null)
							&& (interruptionThread != null)) {
						interruptionThread.setTerminate();
						interruptionThreadHandle.interrupt();
						interruptionThreadHandle = null;
						interruptionThread = null;
					}
				}
				if (stdErrThreadHandle != null) {
					if (expirationTime < java.lang.Long.MAX_VALUE) {
						currentTime = (new GregorianCalendar())
								.getTimeInMillis();
						if (currentTime < expirationTime) {
							interruptionThread = new InterruptionThread(
									stdErrThreadHandle, expirationTime);
							interruptionThreadHandle = new Thread(
									interruptionThread);
							interruptionThreadHandle.start();
						}
					}
					threadDone = false;
					while ((expirationTime == java.lang.Long.MAX_VALUE)
							|| ((new GregorianCalendar())
									.getTimeInMillis() <= expirationTime)) {
						synchronized (stdErrThread) {
							if (!stdErrThread.isDone()) {
								try {
									if ((interruptionThread == null)
											|| (!interruptionThread.isDone())) {
										stdErrThread.wait();
									}
								} catch (InterruptedException interrupt) {
									Trace.trace(TRACE_MASKF, "Interrupted"); //$NON-NLS-1$
								}
							} else {
								threadDone = true;
								break;
							}
						}
					}
					if (!threadDone) {
						tempProcess.destroy();
						throw new HException("Timeout waiting for stderr to be completed."); //$NON-NLS-1$
					}
				}
			}
		} finally {
			// This block runs on every exit, including thrown HExceptions, and stops any watcher
			// still set.
			if ((interruptionThreadHandle != null)
					&& (interruptionThread != null)) {
				interruptionThread.setTerminate();
				interruptionThreadHandle.interrupt();
			}
			// Reader threads are only stopped when the caller asked to wait on them. Otherwise
			// they are left running to drain their streams.
			if (waitOnStdOutAndErr) {
				if ((stdOutThreadHandle != null) && (stdOutThread != null)) {
					stdOutThread.setTerminate();
					stdOutThreadHandle.interrupt();
				}
				if ((stdErrThreadHandle != null) && (stdErrThread != null)) {
					stdErrThread.setTerminate();
					stdErrThreadHandle.interrupt();
				}
			}
		}
	}// finishProcess

	/**
	 * This method handles the output for the process.
	 * 
	 * @param tempProcess
	 *            The process to finish
	 * @param command
	 *            The full command sent to execute the process. This is sent so
	 *            as to make error messages more informative.
	 * @param showOut
	 *            <code>true</code> if output is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param showErr
	 *            <code>true</code> if error is to be displayed, otherwise
	 *            <code>false</code>.
	 * @param traceResult
	 *            <code>true</code> if the command's retrun code is to be traced
	 *            in the trc log, otherwise <code>false</code>.
	 * @param traceOutAndErr
	 *            <code>true</code> if output and error is to be traced in the
	 *            trc log, otherwise <code>false</code>.
	 * @param waitOnStdOutAndErr
	 *            <code>true</code> if it is to be waited on the stdout/stderr
	 *            streams of the process to complete (GC) after the process
	 *            has returned, otherwise <code>false</code>.
	 * @param timeout
	 *            The amount of time (specified in milliseconds), in which the
	 *            process and each JVM thread used in trapping the standard out
	 *            and standard error output for the started process can run.
	 *            If the timeout value is exceeded, the started process and 
	 *	          JVM threads will be exited (i.e. destroyed). This timeout 
	 *	          does not apply to the time that a command waits to be 
	 *            executed by the O/S.
	 * @return The return code for the started process.
	 * @throws HException
	 *             An exception occurred while finishing the started process.
	 */
	private static int getProcessExitValue(Process tempProcess, String command,
			boolean showOut, boolean showErr, boolean traceResult,
			boolean traceOutAndErr, boolean waitOnStdOutAndErr, long timeout)
			throws HException {
		int rC = 0;
		StreamTracerThread stdOutThread = null;
		StreamTracerThread stdErrThread = null;
		InterruptionThread interruptionThread = null;
		Thread stdOutThreadHandle = null;
		Thread stdErrThreadHandle = null;
		Thread interruptionThreadHandle = null;
		long expirationTime = 0;
		long currentTime = 0;
		boolean threadDone = false;
		boolean commandDone = false;

		try {
			if (timeout < java.lang.Long.MAX_VALUE) {
				currentTime = (new GregorianCalendar()).getTimeInMillis();
				if (timeout > (java.lang.Long.MAX_VALUE - currentTime)) {
					expirationTime = java.lang.Long.MAX_VALUE;
				} else {
					expirationTime = currentTime + timeout;
				}
			} else {
				expirationTime = java.lang.Long.MAX_VALUE;
			}
	
			if (showOut || traceOutAndErr) {
				stdOutThread = new StreamTracerThread(tempProcess
						.getInputStream(), showOut, System.out, 
						traceOutAndErr, "STDOUT"); //$NON-NLS-1$
				stdOutThreadHandle = new Thread(stdOutThread);
				stdOutThreadHandle.start();
			}
			if (showErr || traceOutAndErr) {
				stdErrThread = new StreamTracerThread(tempProcess
						.getErrorStream(), showErr, System.err, 
						traceOutAndErr, "STDERR"); //$NON-NLS-1$
				stdErrThreadHandle = new Thread(stdErrThread);
				stdErrThreadHandle.start();
			}
	
			if (expirationTime < java.lang.Long.MAX_VALUE) {
				currentTime = (new GregorianCalendar()).getTimeInMillis();
				if (currentTime < expirationTime) {
					interruptionThread = new InterruptionThread(Thread
							.currentThread(), expirationTime);
					interruptionThreadHandle = new Thread(interruptionThread);
					interruptionThreadHandle.start();
				}
			}
		
			commandDone = false;
			while ((expirationTime == java.lang.Long.MAX_VALUE)
					|| ((new GregorianCalendar()).getTimeInMillis() <= expirationTime)) {
				try {
					if ((interruptionThreadHandle == null)
							|| (!interruptionThread.isDone())) {
						rC = tempProcess.waitFor();
						if (traceResult) {
							Trace.trace(TRACE_MASKF,"The command, " + command + ", returned with an RC of " + rC + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						commandDone = true;
						break;
					}
				} catch (InterruptedException interrupt) {
					Trace.trace(TRACE_MASKF, "Interrupted"); //$NON-NLS-1$
				}
			}
			if ((interruptionThreadHandle != null)
					&& (interruptionThread != null)) {
				interruptionThread.setTerminate();
				interruptionThreadHandle.interrupt();
				interruptionThreadHandle = null;
				interruptionThread = null;
			}
			if (!commandDone) {
				tempProcess.destroy();
				if (traceResult) {
					throw new HException("The command, " + command + ", timed out."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				throw new HException("The command timed out."); //$NON-NLS-1$
			}
	
			// Draining works as in finishProcess, but a non-zero rC is not an error here. It is
			// returned to the caller once both streams are done.
			if (waitOnStdOutAndErr) {
				if (stdOutThreadHandle != null) {
					if (expirationTime < java.lang.Long.MAX_VALUE) {
						currentTime = (new GregorianCalendar())
								.getTimeInMillis();
						if (currentTime < expirationTime) {
							interruptionThread = new InterruptionThread(
									stdOutThreadHandle, expirationTime);
							interruptionThreadHandle = new Thread(
									interruptionThread);
							interruptionThreadHandle.start();
						}
					}
					threadDone = false;
					while ((expirationTime == java.lang.Long.MAX_VALUE)
							|| ((new GregorianCalendar())
									.getTimeInMillis() <= expirationTime)) {
						synchronized (stdOutThread) {
							if (!stdOutThread.isDone()) {
								try {
									if ((interruptionThread == null)
											|| (!interruptionThread.isDone())) {
										stdOutThread.wait();
									}
								} catch (InterruptedException interrupt) {
									Trace.trace(TRACE_MASKF, "Interrupted"); //$NON-NLS-1$
								}
							} else {
								threadDone = true;
								break;
							}
						}
					}
					if (!threadDone) {
						tempProcess.destroy();
						throw new HException("Timeout waiting for stdout to be completed."); //$NON-NLS-1$
					}
					if ((interruptionThreadHandle != null)
							&& (interruptionThread != null)) {
						interruptionThread.setTerminate();
						interruptionThreadHandle.interrupt();
						interruptionThreadHandle = null;
						interruptionThread = null;
					}
				}
				if (stdErrThreadHandle != null) {
					if (expirationTime < java.lang.Long.MAX_VALUE) {
						currentTime = (new GregorianCalendar())
								.getTimeInMillis();
						if (currentTime < expirationTime) {
							interruptionThread = new InterruptionThread(
									stdErrThreadHandle, expirationTime);
							interruptionThreadHandle = new Thread(
									interruptionThread);
							interruptionThreadHandle.start();
						}
					}
					threadDone = false;
					while ((expirationTime == java.lang.Long.MAX_VALUE)
							|| ((new GregorianCalendar())
									.getTimeInMillis() <= expirationTime)) {
						synchronized (stdErrThread) {
							if (!stdErrThread.isDone()) {
								try {
									if ((interruptionThread == null)
											|| (!interruptionThread.isDone())) {
										stdErrThread.wait();
									}
								} catch (InterruptedException interrupt) {
									Trace.trace(TRACE_MASKF, "Interrupted"); //$NON-NLS-1$
								}
							} else {
								threadDone = true;
								break;
							}
						}
					}
					if (!threadDone) {
						tempProcess.destroy();
						throw new HException("Timeout waiting for stderr to be completed."); //$NON-NLS-1$
					}
				}
			}
			return (rC);
		} finally {
			if ((interruptionThreadHandle != null)
					&& (interruptionThread != null)) {
				interruptionThread.setTerminate();
				interruptionThreadHandle.interrupt();
			}
			if (waitOnStdOutAndErr) {
				if ((stdOutThreadHandle != null) && (stdOutThread != null)) {
					stdOutThread.setTerminate();
					stdOutThreadHandle.interrupt();
				}
				if ((stdErrThreadHandle != null) && (stdErrThread != null)) {
					stdErrThread.setTerminate();
					stdErrThreadHandle.interrupt();
				}
			}
		}
	}// getProcessExitValue
	

}/* class DumpTraceBuf */
