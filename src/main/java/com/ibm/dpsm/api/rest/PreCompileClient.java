package com.ibm.dpsm.api.rest;

import java.io.File;
import java.io.RandomAccessFile;

/*
 * 
 * The PreCompileClient is used to generate the client class source and persist to the local file system.
 *
 *
 */
public class PreCompileClient {
	
	/*
	 * The main is called from the command line.
	 * The following arguments should be specified:
	 *    className        the package className for the interface class relative to the classpath
	 *    outputDirectory  the root of the output directory for the source and class files 
	 *    jarName          optional: the jar file name that this will be included in
	 *    dependencyFile   optional: the ODE dependency file name
	 * See the usage results below.
	 */
	public static void main(String[] args)
	{
		// With fewer than two arguments, or a jarName without a dependencyFile, the usage is printed and the program exits with status 0.
		if (args.length < 2 || args.length == 3) {
			System.err.println("java PreCompileClient className outputDirectory [jarName dependencyFile]");
			System.err.println("   className        the package className for the interface class relative to the classpath");
			System.err.println("   outputDirectory  the output Directory root");
			System.err.println("   jarName          optional: the jar file name that this will be included in");
			System.out.println("   dependencyFile   optional: the ODE dependency file name");
			System.exit(0);
		}
		String className = args[0];
		String outputDirectory = args[1];
		String jarName = null;
		String dependencyFile = null;
		// jarName and dependencyFile are given together, so a third argument needs a fourth.
		if (args.length > 2) {
			jarName = args[2];
			dependencyFile = args[3];
		}
		
		System.out.println("\nPreCompileClient class="+className+" out="+outputDirectory+" jar="+jarName+" depends="+dependencyFile);
		
		RESTRPCLogger logger = new RESTRPCLogger() {
			public void trace(String line) {
				System.out.println(line);
			}
			public void log(String line) {
				System.out.println(line);
			}
			public boolean isTraceEnabled() {
				return true;
			}
		};
		// Installed before the lookup so the trace of client generation goes to stdout.
		RESTRPCServer.setDefaultLogger(logger);
		RESTRPCClient.setLogger(logger);
		RESTRPCClient.setCompileClassPath(outputDirectory, logger.getClass().getClassLoader());
		try {			
			// force the creation of the client
			Class clsInterface = Class.forName(className);
			// Called only to force building the client for the interface; the returned client is
			// not used.
			RESTRPCClient.lookup("http://locahost", clsInterface, true);
			
			// get the interface class name
			int k = clsInterface.getName().lastIndexOf(".");
			String intfName = clsInterface.getName().substring(k+1);
			
			// now create the associated source and dependency file			
			String clientClassFile = "restclients/buildtime/" + intfName + "_Client.class";
			if (dependencyFile != null) {
				File f = new File(dependencyFile); 
				// check if parent dir exists and create dir if it doesnt 
				File parent = f.getParentFile(); 
				if (parent != null && !parent.exists()) { 
					parent.mkdirs(); 
				}
				// Appends, so entries from earlier runs are kept; each run adds one line such as
				// "x.jar : restclients/buildtime/Foo_Client.class".
				RandomAccessFile raf = new RandomAccessFile(f, "rw");
				// seek to end of file					
				raf.seek(raf.length()); 
				String line = jarName+" : "+clientClassFile+"\n";
				
				raf.writeBytes(line);
				raf.close();
			}

			System.out.println("PreCompileClient SUCCESS");

		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.exit(1);
		}
	}
}
