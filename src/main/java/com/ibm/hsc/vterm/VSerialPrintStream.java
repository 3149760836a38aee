package com.ibm.hsc.vterm;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * Debug log of the virtual terminal: one line a message with its time, in a file. Logging can
 * be stopped and started again, and the file started anew.
 */
public class VSerialPrintStream
{
	/** the log file when none is named */
	public static final String DEFAULT_FILE = "/var/hsc/log/vterm.log";

	private String m_fileName;

	private PrintStream m_out;

	private boolean m_logging = true;

	/**
	 * @param fileName the log file, null for DEFAULT_FILE
	 */
	public VSerialPrintStream(String fileName)
	{
		m_fileName = (fileName == null) ? DEFAULT_FILE : fileName;
		open(true);
	}

	private void open(boolean append)
	{
		try
		{
			m_out = new PrintStream(new FileOutputStream(m_fileName, append), true);
		}
		catch (IOException e)
		{
			m_out = System.err;
		}
	}

	public synchronized void println(String msg)
	{
		if (m_logging)
		{
			m_out.println(new Date() + " " + msg);
		}
	}

	public synchronized void stopLogging()
	{
		m_logging = false;
	}

	public synchronized void startLogging()
	{
		m_logging = true;
	}

	/** Empties the log file and logs again. */
	public synchronized void restartLogger()
	{
		if (m_out != System.err)
		{
			m_out.close();
		}
		open(false);
		m_logging = true;
	}

	/** @return the stack trace of the exception */
	public static String exception2String(Throwable t)
	{
		StringWriter text = new StringWriter();
		t.printStackTrace(new PrintWriter(text));
		return text.toString();
	}
}
