package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.FilenameFilter;

/**
 * ********************************************************************
 * Allow through all entries whose name carries the given EC stream
 * string starting at the second character and that have one of two
 * formats for the remainder:
 * <p>
 *   - a dot right after the EC stream string, followed by exactly
 *     three characters (older xxxxxx.xyyzz naming scheme)
 * <p>
 * or
 * <p>
 *   - a dot three characters after the EC stream string, followed
 *     by 'xml' in any case (newer xxxxxx.yyxyyzz naming scheme)
 * ********************************************************************
 */
public class AllMCFControlFileFilter
   implements FilenameFilter 
{
  private static final String TRACE_MASKT = "XMCLfilT";                       // (1) trace tags
  private static final String TRACE_MASKF = "XMCLfilF";
  private static final String TRACE_MASKD = "XMCLfilD";

  String testString;
  int    testStringLength;
	
	/**
   * Create the filter object.
   * 
   * @param ec  the EC stream to look for.
	 */
	public AllMCFControlFileFilter(ECStream ec)
  	{
    
    // Upper-cased once here, and the name's slice is upper-cased in accept, so the EC match
    // ignores case.
    testString       = ec.getECNumber().toUpperCase();
		testStringLength = testString.length();
    
    Trace.trace(TRACE_MASKT, "<> AllMCFControlFileFilter for [" + testString + "]");	// (4)
	}
	
	
  /**
   * Accept or reject the entry passed in according to rules laid
   * out in the overall class description.
   */
  public boolean accept(File dir, String name)
  {
    Trace.trace(TRACE_MASKD, "-> accept(" + name + ")");     // (2)

    boolean inec = false;
    // The shortest acceptable name is one leading character, the EC string, a dot and three
    // characters. This also keeps the substring below in range. With EC "ABC123" the minimum is
    // 11, as in "xABC123.yzz".
    if (name.length() < (testStringLength + 5))
    {
      Trace.trace(TRACE_MASKD, "<- accept() returns " + inec);// (3)
      return inec;
    }
    
    String compareString = name.substring(1,(1 + testStringLength)).toUpperCase();
    Trace.trace(TRACE_MASKD, "compareString = [" + compareString + "]"); // (4)
    Trace.trace(TRACE_MASKD, "this.testString = [" + testString + "]");  // (4)
    
    if (compareString.equals(testString))
    {
      // indexOf finds the first dot, so a name with a dot earlier than expected is rejected.
      int dotPosition   = name.indexOf(".");
      
      if (dotPosition == (testStringLength+1))
      {
        // this is the older xxxxxx.xyyzz file naming scheme
        // - ensure that exactly three characters follow the dot
        if (name.length() == (dotPosition+4))
        {
          inec = true;
        }
      }
      else
      {
        // In the newer scheme three characters sit between the EC string and the dot. With EC
        // "ABC123" the dot is at index 10 and the name is 14 long, as in "xABC123abc.xml".
        if (dotPosition == (testStringLength+4))
        {
          // this is the newer xxxxxx.yyxyyzz file naming scheme
          // - ensure that exactly three characters follow the dot
          // - ensure that this ends in 'XML' (or 'xml')
          if (name.length() == (dotPosition+4))
          {
            if (name.substring((dotPosition+1)).equalsIgnoreCase("xml")) //$NON-NLS-1$
            {
              inec = true;
            }
          }
        }
      }
    }

    Trace.trace(TRACE_MASKD, "<- accept() returns " + ((inec) ? "true" : "false"));// (3)
    return inec;
    
  } // end of accept()

} // end of class AllMCFControlFileFilter
