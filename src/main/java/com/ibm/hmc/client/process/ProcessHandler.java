package com.ibm.hmc.client.process;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a started process to its end, keeping its standard output and its exit value.
 */
public class ProcessHandler
{
	private final String m_stdOut;

	private final int m_exitValue;

	/**
	 * Reads the process's output and error and waits for it to end.
	 */
	public ProcessHandler(Process proc) throws IOException, InterruptedException
	{
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		Thread errReader = new Thread(() -> copy(proc.getErrorStream(), err));
		errReader.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(proc.getInputStream(), out);
		m_exitValue = proc.waitFor();
		errReader.join();
		m_stdOut = out.toString();
	}

	private static void copy(InputStream in, ByteArrayOutputStream out)
	{
		try (in) {
			in.transferTo(out);
		} catch (IOException e) {
			// the stream ends with the process
		}
	}

	public int getExitValue()
	{
		return m_exitValue;
	}

	public String getStdOut()
	{
		return m_stdOut;
	}
}
