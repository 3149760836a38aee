package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A util class to find the size of a dump from an existing file name  
 *
 */
public class DumpUtil {
	
	/**
	 * This method finds the uncompressed dump size from the actual
	 * file name from the physical server.
	 * @param dumpFileNameFromIoScv the dump file name
	 * @return If the the name is not in the correct format, the 
	 * method returns a -1. 
	 * If the size part of the name cannot be parsed, this
	 * method deliberately continues without the size. 
	 */
	public static long findUncompressedSize(String dumpFileNameFromIoScv )
	{
		debug("in findUncompressedSize method to find size, file: " +
				dumpFileNameFromIoScv);
		
		//the default to continue with if a problem is encountered
		long size=-1;
		//The file name sample is spcnsrv_<system>_113409.ce3.raw426892.gz
		//names still containing IN_PROGRESS are skipped
		                                     
		//search for size in this name
		String strRaw= "raw";
		String strGz = ".gz";
		if (	 (null==dumpFileNameFromIoScv) || 
				 (dumpFileNameFromIoScv.length() <= 0 ) || 
				  ( !dumpFileNameFromIoScv.endsWith(strGz))  ||   
				  ( dumpFileNameFromIoScv.indexOf("IN_PROGRESS")!=-1)  
				 )
			return size;
		
		//get the position of raw and .gz
		int rawIdx = dumpFileNameFromIoScv.indexOf(strRaw);
		int gzIdx = dumpFileNameFromIoScv.indexOf(strGz);
		if ( rawIdx==-1 || gzIdx==-1 || rawIdx>=gzIdx )
			return size;
		
		//extract the substring between raw and .gz, and convert to long
		String lenStr = dumpFileNameFromIoScv.substring(rawIdx+strRaw.length(), gzIdx );
		debug("The length str" + lenStr);
		if (null !=lenStr && lenStr.length() > 0)
		{
			try
			{
				size = Long.parseLong(lenStr);
			}
			catch (NumberFormatException e)
			{
				//continue without the size
			}
		}
		
		return size;
	}
	
	/**
	 * A simple debug method to trace the execution
	 */
	private static void debug(String str)
	{
		HMCLogger.log("DUMP." + str);
		
	}

	/**
	 * Reads and discards a stream in the background, then closes it.
	 */
	private static void drainStream(final InputStream in)
	{
		Thread t = new Thread() {
			public void run() {
				byte[] buf = new byte[1024];
				try {
					while (in.read(buf) != -1) {
					}
				} catch (IOException e) {
				} finally {
					try { in.close(); } catch (IOException e) { }
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
	
	public static String getStrOutputFromScript(
			 boolean isUserScript,  
			 String [] cmd  
			 )
	throws PIHscServerException {

		StringBuffer outSb = new StringBuffer();
		if (isUserScript)
		{
			try
			{
				StringBuffer sb = new StringBuffer();
				sb.append("Executing command as root:");
				for (int i=0; i< cmd.length; i++)
				{
					sb.append(cmd[i]+" ");
				}
				debug(sb.toString());
				
				CommandResult result = Command.exec(cmd);
				String str = result.getStdOut();
				debug("SAM: String read from stdout: <<"+str+">>");
				//split string by newlines
				str.split("\n");
				outSb.append(str);
			}
			catch (CommandException c)
			{
				c.printStackTrace();
				throw 
				new PIHscServerException("PIHscCmdLineBundle", "8016", null, null);
			}
				
		}
		else
		{
			try
			{				 
				// run the command using the Runtime exec method:
				Process p = Runtime.getRuntime().exec(cmd);
				drainStream(p.getErrorStream());
				BufferedReader br = new BufferedReader(
						new InputStreamReader(p.getInputStream()));	
				try
				{
					debug("executed command");
					String outStrLine=null;
					while ((outStrLine = br.readLine())!=null)
					{ 
						debug("SAM: String read from stdout: <<"+outStrLine+">>");
						outSb.append(outStrLine).append('\n');			
					}	
				}
				finally
				{
					br.close();
					p.getOutputStream().close();
				}
				try
				{
					p.waitFor();
				}
				catch (InterruptedException ie)
				{
					Thread.currentThread().interrupt();
				}
			}
			catch (IOException e) {
				debug("Error while executing command.\n" 
						+ e.getMessage());
				e.printStackTrace();
				throw 
				new PIHscServerException("PIHscCmdLineBundle", "8016", null, null);
			}
		}
	
		return outSb.toString();
	}

}
