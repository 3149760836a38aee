package com.ibm.hsc.cim.provider.pi;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Runs a test class's main in its own JVM (a console of its own against the hardware-server
 * stand-in) and keeps what the tests read of its output.
 */
class ChildRun
{
	/** The result lines ("= ...") and the pending partition changes the hardware server got, in order. */
	static String pendingChanges(Class main) throws Exception
	{
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), main.getName()).redirectErrorStream(true).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		StringBuffer lines = new StringBuffer();
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			if (line.startsWith("= ") || line.contains("command SET_LPAR_PENDING"))
			{
				lines.append(line.trim()).append('\n');
			}
		}
		p.waitFor();
		return lines.toString();
	}
}
