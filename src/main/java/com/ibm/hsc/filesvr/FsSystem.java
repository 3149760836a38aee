/*
 * Process-wide static settings read by the rest of the server: the file path, the trace flag,
 * subdirectory recursion and platform dump file name updating. processArgs sets trace and path
 * from the command line; setTestServer switches all three other settings to test values. Defaults
 * are the path "/dump" with every flag false.
 */
package com.ibm.hsc.filesvr;

public class FsSystem
{
  public static String getFilePath()
  {
    return m_filePath;
  }
  
  public static String getSystemId() {
	String id = null;
	try {
		id = FsHmcInfo.getSystemId();
	} catch(NoClassDefFoundError error){
		//On non HMCs systems will return an empty String
		id = new String();
	}
	return id;
  }
	    
  public static boolean isTraceOn()
  {
    return m_trace;
  }
  
  public static FsOptions processArgs(String[] argv)
  {
    FsOptions options = new FsOptions();
    
    options.processOptions(argv);
    
    // The trace flag is set on every call, while the path changes only when a directory option is
    // given and otherwise keeps its previous value.
    m_trace = options.traceSelected();

    if (options.dirSelected())
      m_filePath = options.getOutputDir();

    return options;
  }
  
  public static boolean recurseSubdirectories()
  {
    return m_recurseSubdirectories;
  }
  
  public static void setTestServer() {
      m_filePath = "/export";
      m_recurseSubdirectories = true;	  
      m_platformDumpFileNameUpdate = true;
  }
  
  public static boolean updatePlatformDumpFileName()
  {
    return m_platformDumpFileNameUpdate;
  }
  
  private static String FILE_PATH = "/dump";
  private static String m_filePath = FILE_PATH;
  private static boolean m_recurseSubdirectories = false;
  private static boolean m_platformDumpFileNameUpdate = false;
  private static boolean m_trace = false;
}
