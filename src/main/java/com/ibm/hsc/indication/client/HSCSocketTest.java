/*
 * Interactive console client that connects to the host and port given on the command line, wraps
 * the socket in an HSCSocket, and turns single-letter commands typed on standard input into
 * HSCHandlerSubscription objects written over that socket. Each command is chosen by the first
 * character of the trimmed line, so "open", "o" and "oops" all take the same branch. End of input
 * or a "q" command ends the loop, and any exception, including a bad number typed at a prompt,
 * ends the program after its stack trace is printed.
 */
package com.ibm.hsc.indication.client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * This object provides service/client using HSCSocket.
 */

public class HSCSocketTest
{
	public static void main(String[] argvs)
	{
		// Both the host name and the port are required; with fewer arguments only the usage text
		// is printed.
		if (argvs.length < 2)
		{
			System.out.println("Usage:");
			System.out.println("java com.ibm.hsc.indication.client.HSCSocketTest client_host_name client_well_known_port");
			return;
		}
		try
		{
			System.out.println("before create socket");
			Socket soc = new Socket(argvs[0], Integer.parseInt(argvs[1]));
			System.out.println("after create socket");
			HSCSocket hsoc = new HSCSocket(soc, false);
			boolean end = false;
			InputStreamReader ir = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(ir);
			System.out.println("before loop");
			while(!end)
			{
				System.out.print("Please enter command(? for help): ");
				String input = br.readLine();
				// readLine returns null at end of stream, such as exhausted piped input, so the
				// loop ends here instead of failing on trim.
				if (null == input)
				{
					end = true;
					continue;
				}
				if (input.trim().startsWith("o"))
				{
					System.out.print("The retry time in second: ");
					// A non-numeric retry value throws NumberFormatException, which the outer
					// catch reports and which ends the whole session.
					int retry = Integer.parseInt(br.readLine());
					System.out.print("Auto close(Y/N): ");
				
					HSCHandlerSubscription sub = new HSCHandlerSubscription(retry,
						br.readLine(), false, null, null, null);
					hsoc.writeObject(sub);
				}
				else
				if (input.trim().startsWith("c"))
				{
					HSCHandlerSubscription sub = new HSCHandlerSubscription(0, "test", true,
						null, null, null);
					hsoc.writeObject(sub);
				}	
				else
				if (input.trim().startsWith("s"))
				{
					System.out.print("Enter an integer as event type: ");
					String intStr = br.readLine();
					System.out.print("Enter the event object type string: ");
					String objType = br.readLine();
					System.out.print("HMC user name: ");
					String usr = br.readLine();
					System.out.print("HMC user password: ");
					String pass = br.readLine();
					HSCHandlerSubscription sub = new HSCHandlerSubscription(Integer.parseInt(intStr),
						objType, true, usr, pass, null);
					sub.setSubId(-2);
					hsoc.writeObject(sub);
				}
				else
				if (input.trim().startsWith("u"))
				{
					System.out.print("enter an integer as event type: ");
					String intStr = br.readLine();
					String objType = null;
					// For event types "-1" and "-2" no object type is prompted and null is sent in
					// its place; any other value asks for one.
					if ((intStr != null) &&
						(!intStr.equals("-1")) &&
						(!intStr.equals("-2")))
					{
						System.out.print("Enter the event object type string: ");
						objType = br.readLine();
					}
					System.out.print("HMC user name: ");
					String usr = br.readLine();
					System.out.print("HMC user password: ");
					String pass = br.readLine();
					HSCHandlerSubscription sub = new HSCHandlerSubscription(Integer.parseInt(intStr),
						objType, false, usr, pass, null);
					sub.setSubId(-2);
					hsoc.writeObject(sub);	
				}
				else
				if (input.trim().startsWith("q"))
				{
					// Closing the HSCSocket and setting end stops the loop without reading another
					// command.
					hsoc.close();
					end = true;
				}
				else
					System.out.println("The valid commands are: open, close, sub, unsub, quit");
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}			
	}
}
