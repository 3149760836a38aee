package com.ibm.hsc.command;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Command Line Shell for invoking HMC Commands.
 * Each line read from standard input is split into tokens.
 * The first token is assumed to be the class to be invoked.
 * If the first token begins with "com.", the token is utilized as is as the
 * class to be invoked.
 * Otherwise, the token is automatically rewritten as "com.ibm.hsc.command.CmdLineRouter".
 * Once the class is identified, its "main" method is accessed via reflexion and invoked.
 * The first Command Line argument passed into the VM is checked to see if it is equal
 * to "-cl".  If it is, the Command Line shell is invoked.  If not, a GUI is displayed.
 */
public class PICommandLineShell
{
	private static PrintStream theOutputPrintStream = null;
	private        StringBuffer      theOutputStringBuffer = new StringBuffer();

	final static String ROUTER     = "com.ibm.hsc.command.CmdLineRouter";
	final static String NOT_ROUTER = "com."; 

	public PICommandLineShell(boolean commandLine)
	{
		super();
		// In "-cl" mode System.out is left untouched and command output goes straight to the
		// console.
		if (!commandLine)
		{
			// Only print(String) and println(String) append to the buffer. The wrapped stream is
			// the stdout that was in place before System.setOut.
			theOutputPrintStream = new PrintStream(System.out)
			{
				/**
				 * Override the default println method with one that prints to the output
				 * string buffer instead of stdout.  This is done to make it possible to
				 * display the output in a JTextArea in a scrollable pane.
				 */
				public void println(String theString)
				{
					// Looks up the theOutputStringBuffer field on every call, so output lands in
					// whichever buffer the Go handler most recently installed.
					theOutputStringBuffer.append(theString+"\n");
				}

				/**
				 * Override the default print method with one that prints to the output
				 * string buffer instead of stdout.  This is done to make it possible to
				 * display the output in a JTextArea in a scrollable pane.
				 */
				public void print(String theString)
				{
					theOutputStringBuffer.append(theString);
				}
			};

			// now set that printstream
			System.setOut(theOutputPrintStream);
		}
	}

	private void issueCommand(String theLine)
	{
		// first, break the line into tokens
		StringTokenizer theST = new StringTokenizer(theLine);

		// first token is assumed to be the class to invoke if it's not empty
		if (theST.countTokens() > 0)
		{
			String theCommandClass = theST.nextToken();
			String command = theCommandClass;

			// Matched case-insensitively before any routing, so "exit" ends the VM even in GUI
			// mode.
			if ("exit".equalsIgnoreCase(theCommandClass))
			{
				System.exit(0);
			}
	
			// unless the first token specifies a class (begins with "com.")
			// explicitly set theCommand class to ROUTER
			if (!theCommandClass.startsWith(NOT_ROUTER))
				theCommandClass = ROUTER;

			try
			{
				// found the class; now let's retrieve its methods via reflection
				Class 	theClass   = Class.forName(theCommandClass, false,
													getClass().getClassLoader());
				theClass.getMethods();

				// parameters to the method(s) we are looking for
				Class    parmTypes[] = {String[].class, Boolean.TYPE};
				// The target must expose a public static main(String[], boolean). Commands always
				// receive Boolean.FALSE for the flag.
				Method   mainMethod  = theClass.getMethod("main", parmTypes);

				if (mainMethod != null)
				{
					// retrieve tokens and assign them to parameters
					Vector   theArgsVec = new Vector();
					
					// Routed commands get the original first token as args[0]. An explicit "com."
					// class receives only the remaining tokens.
					if (!command.startsWith(NOT_ROUTER))
						theArgsVec.add(command);
					// the arguments are taken from theST;
					// however, some arguments may need to be "reconstructed"
					// if they start with a quote but do not end with a quote
					int numTokens = theST.countTokens();
					// numTokens is fixed before the loop. The a++ inside the quote loop keeps the
					// counter in step with the tokens consumed. For `x "a b" c` there are 3 tokens
					// after the first; "a b" uses two, so c is read at a=2.
					for (int a=0; a< numTokens; a++)
					{
						String theToken = theST.nextToken();
						if (theToken.startsWith("\""))
						{
							// now iterate until we find the substring ending quote
							while (theST.hasMoreTokens() && !theToken.endsWith("\""))
							{
								String nextToken = theST.nextToken();
								// Rejoins with one space, so runs of whitespace inside quotes
								// collapse to a single space.
								theToken = theToken+" "+nextToken;
								a++;
							}
							// now that we've piece the complete argument together,
							// strip the quotes
							theToken = theToken.substring(1, (theToken.length() > 1 && theToken.endsWith("\"")) ? theToken.length()-1 : theToken.length());
						}
						theArgsVec.addElement(theToken);
					}

					String   theArgs[]       = new String[theArgsVec.size()];
					theArgsVec.toArray(theArgs);

					// and invoke the method
					mainMethod.invoke(null, theArgs, Boolean.FALSE);
				}
				else
					throw new NoSuchMethodException("main");
			}
			catch (ClassNotFoundException cexc)
			{
				System.out.println("No such class: "+theCommandClass);
			}
			catch (NoSuchMethodException nexc)
			{
				System.out.println("Class "+theCommandClass+" does not have\n"+
							   "a 'main' method, and cannot be invoked");
				System.out.println(nexc);
			}
			catch (SecurityException sexc)
			{
				System.out.println("An unknown security exception occurred trying\n"+
								   "to invoke class "+theCommandClass+".");
			}
			catch (Exception exc)
			{
				// Also catches exceptions thrown inside the command, wrapped by invoke. The stack
				// trace goes to System.err, so it never reaches the GUI text area.
				System.out.println("An unknown error occured.");
				exc.printStackTrace();
			}
		}
	}

	/**
	 * Reads commands from standard input, one per line, and issues each of them.
	 */
	public void runShell()
	{
		// create input stream reader to read comamnds from stdin
		InputStreamReader theISR = new InputStreamReader(System.in);
		BufferedReader    theBR  = new BufferedReader(theISR);

		String           theStringRead = null;

		System.out.println("HMC Command Line Shell -- DO NOT SHIP!!!");

		System.out.print("->");
		
		try
		{
			// A null readLine means end of input, so the shell returns normally. Only an
			// IOException exits, with status 1.
			while ((theStringRead = theBR.readLine()) != null)
			{
				// theStringRead has the command read in
				issueCommand(theStringRead);
				System.out.print("->");
			}
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * This method will display a GUI using swing that will read a commands from
	 * the user .
	 */
	public void runGUI()
	{
		JFrame frame = new JFrame("HMC Command Line GUI -- DO NOT SHIP!!!");

		// create the instruction label
		JLabel    label = new JLabel("<HTML><B>Enter the command, and hit 'Go' <P>DO NOT SHIP!!!</B></HTML>");

		// create a combo box
		final JComboBox commandBox = new JComboBox();
		commandBox.setEditable(true);

		// create text area
		JTextArea textArea = new JTextArea();
		JScrollPane scrollPane = new JScrollPane(textArea);
		textArea.setEditable(false);
		textArea.setAutoscrolls(true);

		// now create the button
		final JButton goButton = new JButton("Go");
		goButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String commandString = (String)commandBox.getSelectedItem();

					// Whitespace-only input passes this check but is ignored by issueCommand,
					// which has no tokens to act on.
					if ((commandString != null) && (commandString.length() >= 1))
					{
						// Runs on the event dispatch thread, so the window stays unresponsive
						// until the command returns.
						issueCommand(commandString);
						// now that the command is issued, copy the contents of the
						// output stream buffer to the TextArea
						textArea.append(">>===>"+commandString+"<<===<\n");
						textArea.append(theOutputStringBuffer.toString());
						// and reset the System.out output string buffer
						theOutputStringBuffer = new StringBuffer();

						// Newest command goes to the top of the history; repeated commands are
						// kept as duplicates.
						commandBox.insertItemAt(commandString, 0);
						commandBox.setSelectedItem("");
					}
				}
			});

		// create a panel for the top content
		JPanel commandPane = new JPanel();
		commandPane.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
		commandPane.setLayout(new BorderLayout());
		commandPane.add(label, BorderLayout.NORTH);

		Box theCommandBox = Box.createHorizontalBox();
		theCommandBox.add(commandBox);
		theCommandBox.add(Box.createHorizontalStrut(10));
		theCommandBox.add(goButton);

		commandPane.add(theCommandBox, BorderLayout.CENTER);

		// and now the main top-level content
		JPanel pane = new JPanel();
		pane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		pane.setLayout(new BorderLayout());
		pane.add(commandPane, BorderLayout.NORTH);
		pane.add(scrollPane,  BorderLayout.CENTER);
		pane.setPreferredSize(new Dimension(500, 400));
		frame.getContentPane().add(pane, BorderLayout.CENTER);

		// add a window listener
		frame.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { System.exit(0); } });
		frame.pack();
		// Must follow pack(): before layout getSize() is zero. Pinning all three sizes stops the
		// horizontal Box from stretching the combo box.
		commandBox.setMaximumSize(commandBox.getSize());
		commandBox.setPreferredSize(commandBox.getSize());
		commandBox.setMinimumSize(commandBox.getSize());
		frame.setVisible(true);

		// register key listener
		commandBox.getEditor().getEditorComponent().addKeyListener(new KeyListener()
							{
								public void keyTyped(KeyEvent e) {};
								public void keyPressed(KeyEvent e) {};
								// key code 10 -> VK_ENTER
								public void keyReleased(KeyEvent e)
								{
									if (10 == e.getKeyCode())
										goButton.doClick();
								}
							});

	}

	/**
	 * First command-line argument is checked to see if it is equal to "-cl".
	 * If the first argument is "-cl", then the CommandLine Shell is utilized.
	 * Otherwise, a GUI is displayed.
	 * 
	 */
	public static void main(String[] args)
	{
		boolean commandLine = false;
		if ((args.length > 0) && args[0].equalsIgnoreCase("-cl"))
			commandLine = true;

		PICommandLineShell theShell = new PICommandLineShell(commandLine);
		if (commandLine)
			theShell.runShell();
		else
		{
			theShell.runGUI();
		}

	}
}
