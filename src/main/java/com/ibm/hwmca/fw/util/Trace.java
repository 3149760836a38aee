package com.ibm.hwmca.fw.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;


/**
 *
 * This class is used as the main trace mechanism within the UI Framework and UI
 *
 * traces are sent to System.out unless a tracehook or a loaded nativehook has been set
 *
 *
 */

public class Trace {

    /**
     *  Trace Level Constants
     **/
    public static final int DEBUG = 3;
    public static final int FDEBUG = 2;
    public static final int TRACE = 1;

    /**
     *
     * hooks that let a library plug into the trace mechanism
     */
    private static TraceHook hook=null;
    private static TraceNativeHook nativehook=null;

    /**
    *
    * used to hook up a lib version of trace to the java
    *
    * @param _hook - the hook with which to hook trace to
    *
    */
    public static void setTraceHook(TraceHook _hook){
     hook=_hook;
    }

    public static void setTraceNativeHook(TraceNativeHook _nativehook){
     nativehook=_nativehook;
    }
    public static final int LEVEL = DEBUG;


    /**
     * Constant value for in traceBytes for standard logging mask
     * ("!STD")
     */
    public static final String STD = "!STD";

    /**
     * Warning message output if someone tries to trace a bad value (null)
     */
    public static final String WARN_NULL_OBJECT = "<null object/>";

    /**
     * Warning message output if someone tries to trace a bad value (null for masks)
     */
    public static final String WARN_NULL_MASK = "!!!!!!INVALID TRACE MASK!!!!!!!!: of null";
    
    /**
     * Warning message output if calling ObjectDumper on object results in error
     */
    public static final String WARN_OBJDUMP_FAIL = "!!!!!!OBJECT DUMP ERROR!!!!!!!!: ";	
    
    /**
     * Constant for frame work error messages
     * ("XFRMTRCF")
     */
    public static final String TRACE_MASKF = "XFRMTRCF";

    /**
     * static field for object dumper, used to dump an object and all of its
     * child objects in a heirarchical fashion, properly handling the potential
     * for cyclical object reference chains.
     */
    static ObjectDumper objDumper;

    // The print stream for trace mechanism
    static TracePrintStream printStream = null;

    // flag to indicate whether the ObjectDumper could be loaded during initialization
    static boolean isObjectDumperAvailable = false;
    static boolean areServletClassesAvailable;
    static boolean areJSPClassesAvailable;
    static SimpleDateFormat dateFormatter = null;

    static {
        // Catching Throwable keeps a missing or failing ObjectDumper from breaking class loading;
        // objects are then traced with toString().
        try {
            objDumper = new ObjectDumper();
            isObjectDumperAvailable = true;
        } // end of try to load the ObjectDumper
        catch (Throwable t) {
            System.out.println("Trace: Unable to load ObjectDumper!");
            isObjectDumperAvailable = false;
        } // end of catch any throwable
        
        // The availability flags stay false when the class is absent.
        try {
            Class.forName("javax.servlet.ServletException");
            areServletClassesAvailable = true;
        } // end of try to find the servlet classees
        catch(ClassNotFoundException t){ 
        } // end of catch servlet class not found
        
         try {
            Class.forName("javax.servlet.jsp.JspException");
            areJSPClassesAvailable = true;
        } // end of try to find the JSP classees
        catch(ClassNotFoundException t){
        } // end of cacth JSP class not found exception
     
    } // end of static dummy initializer


    /** 
     * Trace a message with an empty prefix
     * 
     * @param traceMask
     * @param trace
     * @deprecated
     */
    @Deprecated
    public static void traceLongMessage(String traceMask, String trace) {
    	// An empty prefix behaves the same as null, which is mapped to "" below.
    	trace(0, traceMask, "", trace, null);
    }

    /**
     * Description: prints a debug message with the specified trace mask
     * Scope: public
     * Concurrency: safe
     * @param String the trace mask
     * @param String the string to trace
     */
    public static void trace(String traceMask, String trace)  {
    	trace(0, traceMask, null, trace, null);
    }
    
    /**
     * 
     * @param traceMask
     * @param trace
     */
    public static void trace(String traceMask, StringBuffer trace) {
    	trace(traceMask, trace.toString());
    }

/**
 * 
 * @param traceMask
 * @param message
 * @param t
 */
    public static void trace(String traceMask, String message, Throwable t) {
        trace(traceMask, message);
        trace(traceMask, t);
    }    

    
    /**
     * Description: prints a debug message with the specified trace mask
     * Scope: public
     * Concurrency: safe
     * @param String the trace mask
     * @param byte[] the byte[] to trace
     */
    public static void trace(String traceMask, byte[] trace)  {
        trace(0, traceMask, null, trace, null);
    }

    /**
     * Description: prints a debug message with the specified trace mask
     * Scope: public
     * Concurrency: safe
     * @param String the trace mask
     * @param char[] the char[] to trace
     */
    public static void trace(String traceMask, char[] trace)  {
    	trace(0, traceMask, null, (trace == null ? null : String.valueOf(trace)), null);
    }
    

    public static void trace(int componentBufferId, String traceMask, String prefix, 
			     Object trace, ObjectDumperAttributes attribs)  {
        trace(componentBufferId, traceMask, prefix, trace, attribs, false);
    }

    public static void trace(int componentBufferId, String traceMask, String prefix, 
			     Object trace, ObjectDumperAttributes attribs,
			     boolean toStdOut)  {

        // Don't allow traces of null masks
        if (traceMask == null) {
        	// TRACE_MASKF is non-null, so this nested call cannot recurse again.
        	trace(TRACE_MASKF, WARN_NULL_MASK);		
        	traceMask = TRACE_MASKF;
        }

        if (prefix == null) {
        	prefix = "";
        }

        // Byte arrays are dumped as bytes / hex
        if (trace!=null && trace instanceof byte[]) {
            // Each sink that is present gets the bytes; standard output is used only when toStdOut
            // is set or neither hook is active.
            if(isLibraryLoaded())
              nativehook.jniDumpBytes(componentBufferId, traceMask, prefix, (byte[])trace);
            if (hook!=null)
              hook.traceBytes(componentBufferId, traceMask, prefix, (byte[])trace);  
            // The hex dump goes out as one string and is not split by splitLongLines.
            if (toStdOut || (!isLibraryLoaded() && hook==null ))
            	doSystemOutTrace(traceMask, prefix + HexString.toHex((byte[])trace, 4, 16, true));

        }
        // Follow standard tracing path for other objects
        else if (trace!=null) {
            String formattedTrace = null;
            
            // If the object is a string, don't call any object dumper
            if (trace instanceof String) {
                formattedTrace = (String)trace;
            }
            else if (trace instanceof Throwable) {
                // Throwables are passed to the hook's processException in addition to being traced
                // line by line.
                formattedTrace = throwableToString((Throwable)trace);

                if (hook!=null) {
                	hook.processException(Trace.class.getName(), "trace", 
                			traceMask, formattedTrace, 
                			(attribs==null ? null : attribs.toString()));
                }
            }
            else {
                // If no ObjectDumperAttributes were specified,
                // then just call toString()
                if (attribs == null || (!isObjectDumperAvailable)) {
                    // Without attributes or an ObjectDumper, the object's toString() is used.
                    formattedTrace = trace.toString();
                }
                // Otherwise go ahead and use the ObjectDumper
                else {
                    try {
                        formattedTrace = objDumper.dumpObject(trace, attribs);
                    }
                    catch (Exception exc) {
                        // A failed dump is reported under TRACE_MASKF, and the object is traced
                        // with toString() instead.
                        trace(TRACE_MASKF, WARN_OBJDUMP_FAIL,exc);						
                        formattedTrace = trace.toString();
                    }
                }
            }
 
            // Continuation chunks are indented by three spaces. 512 is the line limit, with 11
            // characters reserved per line.
            List<String> out = splitLongLines(prefix, formattedTrace, "   ", "", 512, 11);
        	for (String line : out){
        		doTrace(componentBufferId, traceMask, line, toStdOut);
        	}
          }
        else {
	        	// A null trace object emits a marker line rather than throwing.
	        	doTrace(componentBufferId, traceMask, WARN_NULL_OBJECT, toStdOut);
        }
    }

    static void doTrace(int componentBufferId, String traceMask, String line, boolean toStdOut) {
      if(isLibraryLoaded()) nativehook.jniTrace(componentBufferId, traceMask, line);
      if (hook!=null) hook.trace(componentBufferId, traceMask, line);  
      // The native library and the Java hook can both receive the line; standard output is used
      // only when forced or when no sink is active.
      if (toStdOut || (!isLibraryLoaded() && hook==null ))
          doSystemOutTrace(traceMask, line);
    }

    static String throwableToString(Throwable currentTrace) {
        // Get the exception, then print its stack trace to a string
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Captures the full stack trace, causes included, as multi-line text that splitLongLines
        // breaks up later.
        currentTrace.printStackTrace(printWriter);
        return stringWriter.toString();			
    }
    
    /*
     * rules when returns more than one line:
     * a. prefix added to every line
     * b. prepend added to each subsequent line
     * c. trace must be broken lines on:
     *    (1) new lines
     *    (2) maxLineLen - (prefix, in, append, pad)
     *    
     * c - sometimes internal data passed into trace() contains line feeds
     * d - rule c must be broken for each 'line' - otherwise chunk sizes are off
     * 
     */
    static List<String> splitLongLines(String prefix, String trace, String prepend, String append, int maxLineLen, int pad){
    	List<String> out = new LinkedList<String>();
    	// Fast path: text that fits within maxLineLen after reserving pad and contains no newline
    	// is returned as one line.
    	if (((prefix.length() + trace.length() + pad) <= maxLineLen)
    			&& (trace.contains("\n") == false)){
    		out.add(prefix + trace);
    		return out;
    	}
    	// Example with prefix "", append "", prepend "   ", maxLineLen 512 and pad 11: the first
    	// chunk is 501 chars and continuations are 498, so a 1200-char line becomes chunks of 501,
    	// 498 and 201.
    	int firstLineChunkLen = maxLineLen - pad - prefix.length() - append.length();
    	int lineChunkLen = firstLineChunkLen - prepend.length();
    	
    	// StringTokenizer skips empty tokens, so blank lines in the trace are dropped.
    	StringTokenizer tokenizer = new StringTokenizer(trace, "\n");
    	String line;
    	while (tokenizer.hasMoreTokens()){
    		line = tokenizer.nextToken();
    		// Each newline-separated line is measured on its own so the chunk sizes stay correct.
    		if ((prefix.length() + line.length() + pad) <= maxLineLen){
        		out.add(prefix + line);
        	} else {
        		out.add(prefix + line.substring(0, firstLineChunkLen) + append);
        		for (int i = firstLineChunkLen; i < line.length(); i += lineChunkLen){
        			int endV = i + lineChunkLen;
        			if (endV > line.length())
        				endV = line.length();
        			
        			out.add(prefix + prepend + line.substring(i, endV) + append);
        		}
        	}    		
    	}
    	
    	return out;
    }

    /**
     * A convenience method so that a prefix can be specified to the trace
     * @param traceMask
     * @param prefix
     * @param trace
     */
    public static void trace(String traceMask, String prefix, Object trace) {
      trace(0, traceMask, prefix, trace, null);
    }

    /**
     * A convenience method so that a prefix can be specified to the trace,
     * but now also allow to specify object dumper attributes
     * 
     * @param traceMask
     * @param prefix
     * @param trace
     * @param oda
     */
    public static void trace(String traceMask, String prefix,  Object trace, ObjectDumperAttributes oda) {
      trace(0, traceMask, prefix, trace, oda);
    }
    
    
    /**
     * a convenience method for tracing when using object dumper attributes
     * @param traceMask
     * @param trace
     * @param attribs
     */
    public static void trace(String traceMask, Object trace, ObjectDumperAttributes attribs) {
      trace(0, traceMask, "", trace, attribs);
    }
    
    /**
     * Description: prints a debug message with the specified trace mask
     * Scope: public
     * Concurrency: safe
     * @param String the trace mask
     * @param Object the Object to trace
     */
    public static void trace(String traceMask, Object trace) {
      trace(0, traceMask, "", trace, null);
    }

    /**
     * A convenience method so that a prefix can be specified to the trace
     * @param traceMask the trace mask
     * @param prefix
     * @param trace the Object to trace
     */
    public static void trace(int componentBufferId, String traceMask, String prefix, Object trace) {
      trace(componentBufferId, traceMask, prefix, trace, null);
    }
    
    /**
     * Description: prints a debug message with the specified trace mask
     * Scope: public
     * Concurrency: safe
     * @param String the trace mask
     * @param String the String to trace
     */
    public static void trace(int componentBufferId, String traceMask, String trace) {
      trace(componentBufferId, traceMask, null, trace, null);
    }
  
    /**
     * Description: prints a debug message with the specified trace mask
     * Scope: public
     * Concurrency: safe
     * @param String the trace mask
     * @param Object the Object to trace
     */
    public static void trace(int componentBufferId, String traceMask, Object trace) {
      trace(componentBufferId, traceMask, "", trace);
    }


    /**
     * 
     * @param traceMask
     * @param traceLevel
     * @return always true
     */
    public static boolean isMaskEnabled(String traceMask, int traceLevel) {
        // Always true, whatever the mask or level.
        return true;
    } // end of method isMaskEnabled(String, int)


    /**
     *
     * Description: Checks to see if the trace native hook indicated that the native trace library was
     * succesfully loaded.  If the library was loaded, returns true.  Otherwise it
     * returns false.  Does check to see if the nativehook is null.
     *
     * Scope: package
     * Concurrency: safe
     * @return boolean if the library is loaded, returns true, otherwise returns false.
     *
     */
    static boolean isLibraryLoaded() {
        // A null native hook counts as not loaded.
        if(nativehook == null)
          return false;
        else
          return nativehook.isLibraryLoaded();

    } // end of method isLibraryLoaded()

    /**
     *
     * @param traceMask
     * @param trace
     */
    public static void doSystemOutTrace(String traceMask, String trace) {
        // This is the current Thread object's hashCode, printed as the thread marker.
        int threadId = Thread.currentThread().hashCode();
        // The lock keeps the parts of one output line together across threads and guards the
        // shared SimpleDateFormat, which is not thread-safe.
        synchronized (Trace.class) {
            if (dateFormatter == null) {
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            } // end of if dateFormatter is null
            System.out.print(dateFormatter.format(new Date()));
            System.out.print(' ');
            System.out.print(threadId);
            System.out.print(' ');
            System.out.print(traceMask);
            System.out.print(' ');
            System.out.println(trace);
        } // end of synchronized for Trace class
    } // end of method doSystemOutTrace(String, String)

  } // end of class Trace
