package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertTrue;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvConsole;
import com.ibm.hmc.cv.mom.CvConsoleProvider;
import com.ibm.hmc.cv.mom.CvFrame;
import com.ibm.hmc.cv.mom.CvFrameProvider;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.cv.mom.CvPartitionProvider;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import hwserver.HardwareServer;

/**
 * Runs a test class's main in its own JVM (a console of its own against the hardware-server
 * stand-in) and keeps what the tests read of its output; starts that console in the JVM.
 */
public class ChildRun
{
	private final Class main;

	private final String mark;

	private String output;

	/** The run of a test class's main, started once when its output is first read. */
	public ChildRun(Class main)
	{
		this(main, "command ");
	}

	/** The run of a test class's main, whose output keeps the result lines and those holding mark (see lines). */
	public ChildRun(Class main, String mark)
	{
		this.main = main;
		this.mark = mark;
	}

	/** The result lines of the run and the lines holding the mark (by default, the commands the hardware server got). */
	public synchronized String output() throws Exception
	{
		if (output == null)
		{
			output = lines(main, mark);
		}
		return output;
	}

	/** Fails, showing the output, unless the output holds the lines as they stand. */
	public void assertLines(String lines) throws Exception
	{
		assertTrue(output(), output().contains(lines));
	}

	/** The lines of the purpose, without their mark. */
	public String purpose(String name) throws Exception
	{
		StringBuffer lines = new StringBuffer();
		for (String line : output().split("\n"))
		{
			if (line.startsWith("= " + name + " "))
			{
				lines.append(line.substring(name.length() + 3)).append('\n');
			}
		}
		return lines.toString();
	}

	/** What a test class's main runs in its JVM. */
	public interface Main
	{
		void run() throws Exception;
	}

	/** Runs a test class's main: its failure printed where the test reads the output, the JVM ended. */
	public static void main(Main main)
	{
		try
		{
			main.run();
		}
		catch (Throwable t)
		{
			t.printStackTrace(System.out);
		}
		finally
		{
			System.out.flush();
			System.exit(0);
		}
	}

	/** The result lines ("= ...") and the lines holding mark, or one of its alternatives split by '|' (none where it is null), in order. */
	public static String lines(Class main, String mark, String... args) throws Exception
	{
		String[] command = { new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), main.getName() };
		String[] all = new String[command.length + args.length];
		System.arraycopy(command, 0, all, 0, command.length);
		System.arraycopy(args, 0, all, command.length, args.length);
		Process p = new ProcessBuilder(all).redirectErrorStream(true).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		StringBuffer lines = new StringBuffer();
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			boolean marked = false;
			for (int i = 0; mark != null && i < mark.split("\\|").length; i++)
			{
				marked |= line.contains(mark.split("\\|")[i]);
			}
			if (line.startsWith("= ") || marked)
			{
				lines.append(line.trim()).append('\n');
			}
		}
		p.waitFor();
		return lines.toString();
	}

	/** The result lines and the pending partition changes the hardware server got. */
	static String pendingChanges(Class main) throws Exception
	{
		return lines(main, "command SET_LPAR_PENDING");
	}

	/**
	 * Starts the console's object managers against a hardware-server stand-in whose data file holds
	 * the lines (the commands it gets on standard output), waits (30 seconds at most) until the test's
	 * objects are there, and registers the providers of the systems, partitions, console and frames.
	 */
	public static void console(String data, Callable<Boolean> ready) throws Exception
	{
		HardwareServer hws = new HardwareServer(0, file("systems", data).getPath());
		hws.start();
		System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
		for (String port : new String[] { "hsc.rep.port", "hsc.indication.port" })
		{
			try (ServerSocket s = new ServerSocket(0))
			{
				System.setProperty(port, "" + s.getLocalPort());
			}
		}
		System.setProperty("cim.server.log", "");
		CimSvrLoader.main(new String[] { "CIMOM" });
		for (int i = 0; i < 300 && !ready.call(); i++)
		{
			Thread.sleep(100);
		}
		// and each system's or frame's first update has ended (it holds its manager's lock)
		for (String line : data.split("\n"))
		{
			com.ibm.hsc.objmgr.sys.OmSysMgr sysMgr = line.startsWith("system ") && line.split(" ").length > 3
				? com.ibm.hsc.objmgr.sys.OmSysMgr.getSysMgr(line.split(" ")[3]) : null;
			if (sysMgr != null)
			{
				synchronized (sysMgr)
				{
					// nothing: the lock is free once the update ends
				}
			}
		}
		ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
		mom.addProvider(CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
		mom.addProvider(CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
		mom.addProvider(CvConsoleProvider.getCvConsoleProvider(), new ClassId(CvConsole.class));
		mom.addProvider(CvFrameProvider.getCvFrameProvider(), new ClassId(CvFrame.class));
	}

	/** The lines of a system at the address that is powered on and running. */
	public static String system(String address, String mtms)
	{
		return "system " + address + " abc123 " + mtms + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n";
	}

	/** The text's characters in hexadecimal, as the stand-in's bytes fields take them. */
	public static String hex(String text)
	{
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			hex.append(Integer.toHexString(text.charAt(i)));
		}
		return hex.toString();
	}

	/** Starts the RMC stand-in, whose partitions file holds the lines, for the console of this JVM. */
	public static void rmc(String partitions) throws Exception
	{
		RmcDaemon rmc = new RmcDaemon(0, file("partitions", partitions).getPath());
		rmc.start();
		System.setProperty("rsct.rmc.port", "" + rmc.getPort());
	}

	/** The GET_ALL_VSP_DATA lines of a system's partitions, given as id, power state, id, power state ... */
	public static String partitions(int... idsAndStates)
	{
		StringBuffer lines = new StringBuffer("field GET_ALL_VSP_DATA OFFSET u32 0\n");
		for (int i = 0; i < idsAndStates.length; i += 2)
		{
			String p = "field GET_ALL_VSP_DATA LPAR_VSP_LIST." + i / 2 + ".";
			lines.append(p + "LPAR_ID u16 " + idsAndStates[i] + "\n" + p + "POWER_STATE u8 " + idsAndStates[i + 1] + "\n"
				+ p + "SRC_DATA string 0\n");
		}
		return lines.toString();
	}

	private static File file(String name, String lines) throws IOException
	{
		File file = File.createTempFile(name, ".txt");
		file.deleteOnExit();
		try (FileWriter w = new FileWriter(file))
		{
			w.write(lines);
		}
		return file;
	}
}
