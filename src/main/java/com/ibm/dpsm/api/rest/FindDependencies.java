/*
 * Scans every .class file under the given directory trees for byte runs that start with a known
 * package prefix and collects each distinct name into a static table. It then writes the names,
 * sorted, one per line to an output file, leaving out any name that starts with an excluded
 * prefix. main reads the arguments and loads the exclude prefixes. It then runs one instance per
 * root directory. Each instance walks its tree and calls processFile on each class file, and every
 * instance adds to the same shared table.
 */
package com.ibm.dpsm.api.rest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FindDependencies {
	/**
	 * Prefixes are tried in this order at each byte position, and the first that yields a name
	 * ends the search there, so "com/ibm/" is tried before "com/".
	 */
	String[] prefixes = new String[] {		
		"java/", "java.", "javax/", "javax.", 
		"com/ibm/", "com.ibm.",  "com/ibm", "com.ibm", 
		"com/", "com.", 
		"org/", "org.",
		"serp/", "serp.",
		"ilog/", "ilog.",
		"lpg/", "lpg."};
		
	/**
	 * Used as a set: keys are the names found, and each value is foundObject; a duplicate name
	 * simply overwrites its entry.
	 */
	private static Hashtable list = new Hashtable();
	/**
	 * Holds each exclude-file line in four spellings, and each entry is compared against symbols
	 * as a plain string prefix.
	 */
	private static Vector excludeList = new Vector();
	
	private static String foundObject = "Found";
	private static Boolean normalizeNames = false;
	
	private static String excludeSubdir = null;
	private static String detailLog = null;
	public static void main(String[] args) {
	
		if (args.length == 0) {
			System.err.println("FindDependencies excludeSubDir detailLog excludeFile normalizeNames outFile directoryList");
			System.err.println("   Find dependencies on java classes from java classes");
			System.err.println("   The excludeSubdir is the name of the subdirectory to exclude");
			System.err.println("   The detailLog is true or false for detailed logging");
			System.err.println("   The excludeFile is a file containing a list of symbol prefixes to be excluded.");
			System.err.println("   The normalizeNames is a true or false boolean true for normizing the names into package name format.");
			System.err.println("   The outFile defines the output data file.");
			return;
		}	
		
		// Arguments are positional: the first five are settings and every later argument is a root
		// directory to scan.
		int i	= 0;
		excludeSubdir = args[i++];
		detailLog = args[i++];
		String excludeFile = args[i++];
		String normalizeNamesStr = args[i++];
		String outFile = args[i++];
		int dirListOffset = i;

		System.out.println("excludeFile " + excludeFile);
		System.out.println("normalizeNames " + normalizeNamesStr);
		System.out.println("outFile " + outFile);
		
		// Only the exact lowercase "true" turns normalizing on, while detailLog is later compared
		// ignoring case.
		if (normalizeNamesStr != null && normalizeNamesStr.equals("true")) {
			normalizeNames = true;
		} else {
			normalizeNames = false;
		}
		
		readExcludeFile(excludeFile);
		
		for (i=dirListOffset;i<args.length;i++) {
			String dir = args[i];
			FindDependencies dep = new FindDependencies(dir);
			dep.process();
		}
		
		// The keys are copied into an array so they can be sorted, because Hashtable enumeration
		// order is unspecified.
		String[] fullList = new String[list.size()];
		int keyIndex = 0;
	
		Enumeration keys = list.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			fullList[keyIndex] = key;
			keyIndex++;
		}
		Arrays.sort(fullList);
		
		PrintStream printStream = null;
		try {
			File f = new File(outFile);
			FileOutputStream out = new FileOutputStream(f);
			printStream = new PrintStream(out);
			for (int symbolIndex = 0; symbolIndex<fullList.length;symbolIndex++) {
				String symbol = fullList[symbolIndex];
				
				// exclude
				boolean excluded = false;
				for (int excludeIndex=0; excludeIndex<excludeList.size(); excludeIndex++) {
					String excludePrefix = (String)excludeList.elementAt(excludeIndex);
					if (symbol.startsWith(excludePrefix)) {
						excluded=true;
						break;
					}
				}
				if (!excluded) {
					printStream.println(symbol);
				}
			}
		} catch (Exception e) {
			// An error while opening or writing the output is printed, and finally still closes
			// whatever part was written.
			e.printStackTrace();
		} finally {
			if (printStream != null) {
				try { printStream.close(); } catch (Exception e) {}
			}
		}
		return;
	}
	
	/**
	 * The value "none" skips loading. Blank lines and lines starting with '#' are ignored, and any
	 * read error ends the process with status 4. For the line "a.b.C", the list gains "a.b.C",
	 * "a/b/C", "a_b_C" and "a.b.C" again.
	 */
	private static void readExcludeFile(String file) {
		if (file.equals("none")) {
			return;
		}
		try {
			File f1 = new File(file);
			InputStream in = new FileInputStream(f1);
			InputStreamReader isr = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(isr);
			String line = br.readLine();
			while (line != null) {
				if (line.trim().length() > 0 && !line.startsWith("#")) {
					
					excludeList.addElement(line);
					System.out.println("exclude: " + line);
					
					// line is reassigned, so the underscore form below is built from the slash
					// form.
					line = line.replace('.','/');
					excludeList.addElement(line);
					System.out.println("exclude: " + line);
					
					String underscored = line.replace('/','_');
					excludeList.addElement(underscored);
					System.out.println("exclude: " + underscored);
					
					line = line.replace('/','.');
					excludeList.addElement(line);
					System.out.println("exclude: " + line);
				}
				line = br.readLine();				
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.exit(4);
		}
	}
	
	String dir = null;

	public FindDependencies(String _dir) {
		dir = _dir;
	}
	
	public void process() {
		try {
			
			enumDirectory(dir);
			
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
	
	/**
	 * The whole file is read into one buffer sized by available(), and len, not the buffer size,
	 * bounds the scan.
	 */
	private void processFile(String full) {
		System.out.println("Processing " + full);
		try {
			FileInputStream in = new FileInputStream(full);
			long size = in.available();
			byte[] buf = new byte[(int)size];
			int len = in.read(buf, 0, buf.length);
			in.close();
			// search for a pattern and add to hashtable
			for(int i=0;i<len;i++) {
				boolean ismatch = false;
				for (int j=0;!ismatch && j<prefixes.length;j++) {
					if (isMatch(buf, i, len, prefixes[j].getBytes())) {
						int lstart = i;
						int lend = i;
						boolean endfound = false;
						// Extends the name up to a delimiter: ';', as in a descriptor such as
						// "Ljava/lang/String;", a control byte, or listed punctuation. Bytes of
						// 0x80 and above are negative as Java bytes, so they never end a name.
						while(lend<len) {
							byte bChar = buf[lend];
							if (bChar == ';' ||
							   (bChar >= 0x00 && bChar <= 0x1F) ||
							   (bChar == ' ' || bChar == '!' ||
								bChar == '#' || bChar == '%' ||
								bChar == '&' || bChar == 0x27 ||
								bChar == '(' || bChar == ')' ||
								bChar == '*' || bChar == '+' ||
								bChar == ',' || bChar == ':' ||
								bChar == '<' || bChar == '=' ||
								bChar == '>' || bChar == '^' ||
								bChar == '[' || bChar == ']')
							) {
								break;
							}
							lend++;
						}//end while
						String name = new String(buf, lstart, lend-lstart);
						// A run that is only the prefix, such as "java/" followed by ';', is not
						// recorded, and the prefix loop ends for this position.
						if (name.length() == prefixes[j].length()) {
							break;
						}
						name = removeEndingDelimiter(name);
						String tmpPattern = removeEndingDelimiter(prefixes[j]);
						// After trimming, prefix "com/ibm" meeting "com/ibm/;" gives the name
						// "com/ibm", the same length as the trimmed prefix, so it is dropped.
						if (name.length() == tmpPattern.length()) {
							break;
						}
						if (normalizeNames) {
							name = normName(name);
						}
						if (detailLog.equalsIgnoreCase("true")) {
							System.out.println(name + " pattern: " + prefixes[j] + " source:" + full);
						}
						list.put(name, foundObject);
						ismatch = true;
						// The loop's i++ then resumes at the delimiter, so bytes already taken
						// into a name are not scanned again for shorter names.
						i = lend-1;
					}
				}//end for loop
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
	
	/**
	 * Removes at most one trailing '/' or '.'.
	 */
	private String removeEndingDelimiter(String name) {
		if (name.endsWith("/") || name.endsWith(".")) {
			name = name.substring(0,name.length()-1);
		}
		return name;
	}

	private String normName(String name) {
		return name.replace("/", ".");
	}

	private boolean isMatch(byte[] b, int offset, int len, byte[] pattern) {
		// The strict comparison means a match needs at least one byte after the pattern, so a
		// prefix in the last bytes of the buffer never matches.
		if (offset+pattern.length < len) {
			boolean same = true;
			for (int i=0;i < pattern.length;i++) {
				if (b[offset+i] != pattern[i]) {
					same=false;
					break;
				}
			}
			return same;
		}
		return false;
	}
	
	/**
	 * The skip is a plain suffix test on the path string and applies to root directories as well.
	 * Files in a directory are processed before its subdirectories.
	 */
	private void enumDirectory(String srcDir) throws Exception {
		if (srcDir.endsWith(excludeSubdir)) {
			System.out.println("Skip: " + srcDir);
			return;
		}
		File fPath = new File(srcDir);
		FindDependenciesFilenameFilter filesFilter = new FindDependenciesFilenameFilter();
		String[] files = fPath.list(filesFilter);
		if (files != null) {
			for (int i=0;i<files.length;i++) {
				String file = files[i];
				String full = srcDir + File.separator + file;
				processFile(full);
			}
		}
		
		FindDependenciesDirectoryFilter dirsFilter = new FindDependenciesDirectoryFilter();
		String[] dirs = fPath.list(dirsFilter);
		if (dirs != null) {
			for (int i=0;i<dirs.length;i++){
				File dirNewSrc = new File(fPath,dirs[i]);
				String newDir = dirNewSrc.toString();
				enumDirectory(newDir);				
			}
		}
	}

	
	/**
	 * Accepts regular files whose name, as given, ends with ".class", so the test is
	 * case-sensitive.
	 */
	class FindDependenciesFilenameFilter implements FilenameFilter {
		public FindDependenciesFilenameFilter() {
		}
		public boolean accept(File dir, String name) {
			String fileName = name.toLowerCase();
			File maybeFile = new File(dir, name);
			if (maybeFile.isFile()) {
				// Only worry about class files
				if (name.endsWith(".class")) {
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * Accepts every entry that is not a regular file, which includes directories.
	 */
	class FindDependenciesDirectoryFilter implements FilenameFilter {
		public FindDependenciesDirectoryFilter() {
		}
		public boolean accept(File dir, String name) {
			File maybeDir = new File(dir, name);
			if (maybeDir.isFile()) {
				return false;
			}
			return true;
		}
	}
}
