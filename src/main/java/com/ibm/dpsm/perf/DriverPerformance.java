/*
 * Samples a Unix host and this JVM at a fixed interval and hands each sample as one string to an
 * optional DriverPerformanceHook. In each cycle, run sleeps and then psOnUnix greps 'ps -ef' for
 * the target pid, reads that pid's resident memory and CPU from a second ps call, and appends this
 * JVM's heap figures. executePsTopCpu then keeps the header and the last five rows of a CPU-sorted
 * process list. Each ps helper parses with StringTokenizer, returns a fixed placeholder when
 * nothing matches or the command fails, and releases its reader and process in a finally block.
 */
package com.ibm.dpsm.perf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public class DriverPerformance implements Runnable {

	/**
	 * Passed directly to Thread.sleep in run, so it is in milliseconds.
	 */
	long pollInterval = 10000;
	String grepString = "init";
	String performanceFor = "init";
	/**
	 * Receives every sample built in run; while null, samples are built and then dropped.
	 */
	DriverPerformanceHook hook = null;

	public void setHook(DriverPerformanceHook _hook) {
		this.hook = _hook;
	}

	/**
	 * seconds is stored unchanged as pollInterval, so 10000 means a ten-second sleep.
	 * performanceFor is appended verbatim as the last field of each sample.
	 */
	public DriverPerformance(long seconds, String grepString,
			String performanceFor) {
		this.pollInterval = seconds;
		this.grepString = grepString;
		this.performanceFor = performanceFor;
	}

	/**
	 * Samples every 10000 ms for the first ps -ef line containing "init". No hook is set, so
	 * nothing receives the samples.
	 */
	public static void main(String[] args) {

		DriverPerformance perf = new DriverPerformance(10000, "init", "LWI");
		Thread th = new Thread(perf);
		th.start();
	}

	/**
	 * Finds the pid of whichProcess via 'ps -ef', reads its usage via
	 * 'ps -A -o pid,rss,pcpu' and appends JVM memory figures and environMent.
	 * 
	 * @param whichProcess
	 * @param environMent
	 * @return
	 */
	private static String psOnUnix(String whichProcess, String environMent) {

		long returnValue = 0;
		String processId = executePsCommandToGetPid("ps -ef", whichProcess);
		String output = executePsCommand("ps -A -o pid,rss,pcpu", processId);

		long freeMem = Runtime.getRuntime().freeMemory();
		long totalMem = Runtime.getRuntime().totalMemory();
		// Heap in use by this JVM (total minus free), not the memory of the process found by ps.
		long availMem = totalMem - freeMem;
		
		// Result reads pid|rss|pcpu|total|used|free|environment; when no ps row matches the pid,
		// the first three fields are 0|0|0.
		output += "|"+totalMem+"|"+availMem+"|"+freeMem+"|"+environMent;

		
		return output;

	}

	/**
	 * executes command ps and returns pid of input string. It greps ps output
	 * for string grep. Example psCommand: ps -ef
	 * 
	 * @param psCommand
	 * @param grep
	 * @return pid of processed grepped
	 */
	private static String executePsCommandToGetPid(String psCommand, String grep) {

		String line;
		log("Execute command: [" + psCommand + "].");
		Process ps = null;
		BufferedReader dataInput = null;

		try {

			ps = Runtime.getRuntime().exec(psCommand);

			dataInput = new BufferedReader(
					new InputStreamReader(ps.getInputStream()));

			while ((line = dataInput.readLine()) != null) {

				// Plain substring test on the whole line, so the first line containing grep
				// anywhere (user, arguments or command) wins.
				if (line.contains(grep)) {
					return getPid(line);
				}
			}

		} catch (Exception ioe) {
			log("None output from command ps, exception arise "
					+ ioe.toString());
			// "1" is returned both here on failure and below when no line matches.
			return "1";
		} finally {
			release(dataInput, ps);
		}

		return "1";

	}

	/**
	 * executes ps command with output parameters -o pid,rss,pcpu and returns
	 * the pid|mem|pcpu line of the input pid.
	 * 
	 * @param psCommand
	 * @param pid
	 * @return pid|mem|pcpu of input pid.
	 */
	private static String executePsCommand(String psCommand, String pid) {

		String line;
		log("Ecexute command: [" + psCommand + "].");
		Process ps = null;
		BufferedReader dataInput = null;

		try {

			ps = Runtime.getRuntime().exec(psCommand);

			dataInput = new BufferedReader(
					new InputStreamReader(ps.getInputStream()));
			while ((line = dataInput.readLine()) != null) {

				// The header row is reformatted too, for example "PID|RSS|%CPU", and never matches
				// a numeric pid.
				line = getUsage(line);

				// Appending the separator keeps pid 12 from matching the row for pid 123.
				if (line.startsWith(pid + "|")) {
					return line;
				}

			}

		} catch (Exception ioe) {
			log("None output from command ps, exception arise "
					+ ioe.toString());
			return "0|0|0";
		} finally {
			release(dataInput, ps);
		}

		return "0|0|0";

	}

	/**
	 * Prints message to standard output
	 * 
	 * @param s
	 *            Statement to be written
	 */
	public static void log(String s) {
		System.out.println(s);
	}

	/**
	 * Called from finally blocks; a close error is ignored so that destroy still runs.
	 */
	private static void release(BufferedReader dataInput, Process ps) {
		if (dataInput != null) {
			try {
				dataInput.close();
			} catch (Exception e) {
			}
		}
		if (ps != null) {
			ps.destroy();
		}
	}

	/**
	 * Turns a row such as "1234 5678 1.5" into "1234|5678|1.5", and an empty line into "0|0|0". A
	 * non-empty line with fewer than three tokens throws from nextToken, which the caller's catch
	 * turns into its fallback.
	 */
	private static String getUsage(String line) {

		StringTokenizer st = new StringTokenizer(line);

		String line_pid = "0";
		String line_mem = "0";
		String line_pcpu = "0.0";

		if (line.length() > 0) {
			line_pid = st.nextToken();
			line_mem = st.nextToken();
			line_pcpu = st.nextToken();
		}else{
			line_pid = "0";
			line_mem = "0";
			line_pcpu = "0.0";
		}

		return line_pid + "|" + line_mem + "|" + line_pcpu;
	}

	/**
	 * Skips the first column of a ps -ef row (the user) and returns the second, the pid; an empty
	 * line gives "0".
	 */
	private static String getPid(String line) {

		StringTokenizer st = new StringTokenizer(line);

		String role = "role";
		String pid = "0";

		if (line.length() > 0) {
			role = st.nextToken();
			pid = st.nextToken();
		}

		return pid;

	}

	/**
	 * Loops forever. An interrupt during sleep is only printed and the next sample is still taken.
	 */
	public void run() {

		for (;;) {

			try {
				Thread.sleep(pollInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			String lwiPerf = psOnUnix(grepString,
					performanceFor);
			String command = "ps -eo user,pid,pcpu,command --sort pcpu";
			Vector topFiveProcess = executePsTopCpu(command);
			// The sample is framed by "_||_" at both ends and holds the date, the Vector's
			// toString (bracketed, comma-separated rows) and then the psOnUnix fields.
			lwiPerf = "_||_"+new Date().toString()+ "|" + topFiveProcess.toString() + "|" + lwiPerf + "_||_";

			if (this.hook != null) {
				hook.processPerormanceData (lwiPerf);
			}

		}

	}

	/**
	 * Turns a row of 'ps -eo user,pid,pcpu,command' into user;pid;pcpu;command. command is only
	 * the first whitespace token of its column, so arguments are dropped, and an empty line gives
	 * 0;0;0.0;none.
	 */
	private static String formatLine(String line) {
		StringTokenizer st = new StringTokenizer(line);

		String user = "0";
		String pid = "0";
		String pcpu = "0.0";
		String command = "none";

		if (line.length() > 0) {
			user =st.nextToken();
			pid = st.nextToken();
			pcpu = st.nextToken();
			command = st.nextToken();
		}

		// A command longer than 30 characters keeps only its first 29, characters 0 to 28.
		if (command.length() > 30) {
			command = command.substring(0, 29);
		}

		return user + ";" + pid + ";" + pcpu + ";" + command;
	}

    /**
     * Keeps the ps header at index 0 and a sliding window of the latest five data rows at indexes
     * 1 to 5, so with an ascending pcpu sort the window ends up with the highest-CPU rows. On
     * failure it returns whatever was collected so far, possibly nothing.
     */
    private static Vector executePsTopCpu(String psCommand) {

		String line;
		log("Execute command: [" + psCommand + "].");
		Vector lastFiveProcesses = new Vector();
		Process ps = null;
		BufferedReader dataInput = null;

		try {

			ps = Runtime.getRuntime().exec(psCommand);

			dataInput = new BufferedReader(
					new InputStreamReader(ps.getInputStream()));

			int ctr = 0;
			while ((line = dataInput.readLine()) != null) {
				String formatted = null;
				formatted = formatLine(line);
				// Rows 1 to 5 fill indexes 1 to 5, and from row 6 on the list stays at six
				// entries.
				if (ctr != 0) {
					if (ctr < 6) {
						lastFiveProcesses.add(formatted);
					} else {
						// keep the header at index 0 and shift the last five lines up
						for (int x = 1; x < lastFiveProcesses.size(); x++) {
							// For row 6, indexes 1 to 4 take the old entries at 2 to 5, then index
							// 5 receives the new row, which drops the oldest data row.
							if (x < 5) {
								lastFiveProcesses
										.set(x, lastFiveProcesses.get(x + 1));
							} else {
								lastFiveProcesses.set(x, formatted);
							}
						}
					}
				} else {
					lastFiveProcesses.add(formatted);
				}
				ctr++;
			}

		} catch (Exception ioe) {
			log("None output from command ps, exception arise "
					+ ioe.toString());
		} finally {
			release(dataInput, ps);
		}

		return lastFiveProcesses;
	}
}
