package com.ibm.hsc.cim.provider.pi;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Runs a test class's main in its own JVM (a console of its own against the hardware-server
 * stand-in) and keeps what the tests read of its output.
 */
public class ChildRun
{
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
}
