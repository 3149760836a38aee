package com.ibm.hsc.filesvr;

import java.io.File;

/**
 * This class handles the command line options.
 */
public class FsOptions {

	private static final String traceOptionName = "-trace";
	private static final String hmcOptionName = "-host";
	private static final String portOptionName = "-port";
	private static final String listOptionName = "-list";
	private static final String readOptionName = "-get";
	private static final String outputDirOptionName = "-dir";
	private static final String helpOptionName = "-help";
	private static final String typeOptionName = "-type";
	private static final String scanOptionName = "-scan";

	private String hmcName = "hmc001.example";

	private int port = 2125;

	private String fileName = "SYSDUMP.100072A.00000003.20040625105112";

	private String outputDirectory = ".";
	private String scanString = null;

	private int fileType = 0;

	private boolean trace = false;
	private boolean read = false;
	private boolean list = false;
	private boolean help = false;
	private boolean hmc = false;
	private boolean dir = false;
	private boolean valid = true;
	private boolean type = false;
	private boolean scan = false;

	private int helpType = 0;

	public FsOptions() {
		outputDirectory += File.separator;
	}

	/**
	 * This processes the options and sets the corresponding values. Called by
	 * server or client.
	 */
	public void processOptions(String[] args) {
		for (int i = 0; i < args.length; i++) {
			if ((args[i].length() >= 1) && (args[i].charAt(0) == '-')) {
				if (args[i].equalsIgnoreCase(traceOptionName))
					trace = true;
				else if (args[i].equalsIgnoreCase(hmcOptionName))
					i = processHmcOption(args, i);
				else if (args[i].equalsIgnoreCase(portOptionName))
					i = processPortOption(args, i);
				else if (args[i].equalsIgnoreCase(listOptionName))
					list = true;
				else if (args[i].equalsIgnoreCase(readOptionName))
					i = processReadOption(args, i);
				else if (args[i].equalsIgnoreCase(outputDirOptionName))
					i = processOutputDirOption(args, i);
				else if (args[i].equalsIgnoreCase(typeOptionName))
					i = processTypeOption(args, i);
				else if (args[i].equalsIgnoreCase(scanOptionName))
					i = processScanOption(args, i);
				else if (args[i].equalsIgnoreCase(helpOptionName))
					help = true;
				else {
					System.out.println(args[i]
							+ " is not a valid parameter.");
					valid = false;
				}
			}
		}
	}

	/**
	 * Handles the host name option.
	 */
	private int processHmcOption(String[] args, int i) {
		int ii = i + 1;
		String parameter = getParameter(args, ii);
		if (parameter != null) {
			hmcName = parameter;
			hmc = true;
			return ii;
		}
		return i;
	}

	/**
	 * Handles the port option.
	 */
	private int processPortOption(String[] args, int i) {
		int ii = i + 1;
		int p = 0;
		String parameter = getParameter(args, ii);
		if (parameter != null) {
			try {
				p = Integer.parseInt(args[ii]);
				port = p;
			} catch (NumberFormatException e) {
				// The port number was not legal.
				System.out.println(parameter + " is not a valid port number.");
				valid = false;
			}
			return ii;
		}
		return i;
	}

	/**
	 * Handles the file name option.
	 */
	private int processReadOption(String[] args, int i) {
		int ii = i + 1;
		String parameter = getParameter(args, ii);
		if (parameter != null) {
			read = true;
			fileName = parameter;
			return ii;
		}
		return i;
	}

	/**
	 * Handles the output directory options.
	 */
	private int processOutputDirOption(String[] args, int i) {
		int ii = i + 1;
		String parameter = getParameter(args, ii);
		if (parameter != null) {
			outputDirectory = parameter;
			if (parameter.charAt(parameter.length() - 1) != File.separatorChar) {
				outputDirectory += File.separator;
			}
			dir = true;
			return ii;
		}
		return i;
	}

	/**
	 * Handles the types of files that the client will display.
	 */
	private int processTypeOption(String[] args, int i) {
		int ii = i + 1;
		String parameter = getParameter(args, ii);
		if (parameter != null) {
			type = true;
			if (parameter.equalsIgnoreCase("any"))
				fileType = 0;
			else if (parameter.equalsIgnoreCase("sys"))
				fileType = 1;
			else if (parameter.equalsIgnoreCase("sp"))
				fileType = 2;
			else if (parameter.equalsIgnoreCase("log"))
				fileType = 3;
			else if (parameter.equalsIgnoreCase("rsc"))
				fileType = 4;
			else if (parameter.equalsIgnoreCase("lpa"))
				fileType = 5;
			else if (parameter.equalsIgnoreCase("hwu"))
				fileType = 6;
			else {
				System.out
						.println(parameter
								+ " is not a valid type.  Supported types: any, sys, sp, or log");
				valid = false;
				type = false;
			}
			return ii;
		}
		return i;
	}

	/**
	 * Handles the scanning for and display of file content.
	 */
	private int processScanOption(String[] args, int i) {
		int ii = i + 1;
		String parameter = getParameter(args, ii);
		if (parameter != null) {
			fileName = parameter;
			ii++;
			parameter = getParameter(args, ii);
			if (parameter != null) {
				scanString = parameter;
				scan = true;
				return ii;
			}
		}
		return i;
	}

	/**
	 * Returns a parameter if it exists, null if it doesn't exist or the end of
	 * the arg list is reached.
	 */
	private String getParameter(String[] args, int i) {
		if (i == args.length) {
			return null;
		} else if ((args[i].length() > 0) && (args[i].charAt(0) != '-')) {
			return args[i];
		} else {
			return null;
		}
	}

	/**
	 * Returns wheter the trace option was selected.
	 */
	public boolean traceSelected() {
		return trace;
	}

	/**
	 * Returns the name of the host.
	 */
	public String getHmc() {
		return hmcName;
	}

	/**
	 * Returns the port number of the server.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Returns if the list option was selected.
	 */
	public boolean listSelected() {
		return list;
	}

	/**
	 * Returns if the read option was selected.
	 */
	public boolean readSelected() {
		return read;
	}

	/**
	 * Returns if the scan option was selected.
	 */
	public boolean scanSelected() {
		return scan;
	}

	/**
	 * Gets the name of the file that will be read.
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Gets the name of the output directory.
	 */
	public String getOutputDir() {
		return outputDirectory;
	}

	/**
	 * Returns if the help option was selected.
	 */
	public boolean helpSelected() {
		return help;
	}

	/**
	 * Returns if the host option was selected.
	 */
	public boolean hmcSelected() {
		return hmc;
	}

	/**
	 * Returns if the output directory option was selected.
	 */
	public boolean dirSelected() {
		return dir;
	}

	/**
	 * Returns if the command line options were valid or not.
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * Returns the type of file to be displayed.
	 */
	public int getFileType() {
		return fileType;
	}

	/**
	 * Returns the String to be matched when searching files.
	 */
	public String getScanString() {
		return scanString;
	}

	/**
	 * Prints out help the client.
	 */
	public void printClientHelp() {
		System.out.println("Usage: ");
		System.out
				.println("    FsClient -host hostName {-list | -get fileName} -type filetype");
		System.out
				.println("            [-trace | -dir directory | -port portNumber | -help]");
		System.out.println("");
		System.out.println("Parameters:");
		System.out
				.println("    -host hostName      Specifies a host to supply files");
		System.out
				.println("    -list               Prints out a list of available files on the host");
		System.out
				.println("    -get fileName       Reads file from host and stores data in a ");
		System.out
				.println("                        local file with same name.");
		System.out.println("    -trace              Prints trace data.");
		System.out
				.println("    -dir directory      Specifies a directory where the local file ");
		System.out.println("                        will be stored.");
		System.out
				.println("    -port portNumber    Changes the port used to communicate with host. ");
		System.out
				.println("                        Default value: 2125");
		System.out
				.println("    -type filetype      Sets the type of file that will be returned from");
		System.out
				.println("                        -list. Values: any, sys, sp, log, rsc, lpa, hwu");
		System.out.println("    -help               Prints this help message");
		System.out
				.println("");
		System.out.println("Examples:");
		System.out
				.println("    > java com.ibm.hsc.filesvr.FsClient       ...Print list of files on");
		System.out
				.println("      -host hmc001 -list                         hmc001");
		System.out
				.println("    > java com.ibm.hsc.filesvr.FsClient       ...copy SYSDUMP1 from");
		System.out
				.println("      -host hmc001 -get SYSDUMP1 -dir dumps\\     hmc001 to dumps\\SYSDUMP1");
		System.out
				.println("                                                 on local machine");
	}

	/**
	 * This prints out help for the server java code.
	 */
	public void printServerHelp() {
		System.out.println("Usage: ");
		System.out
				.println("    FsServer [-trace | -dir directory | -port portNumber | -help]");
		System.out.println("");
		System.out.println("Parameters:");
		System.out.println("    -trace              Prints trace data.");
		System.out
				.println("    -dir directory      Specifies a directory where the local files ");
		System.out.println("                        are stored.");
		System.out.println("    -help               Prints this help message");
		System.out.println("");
	}
}
