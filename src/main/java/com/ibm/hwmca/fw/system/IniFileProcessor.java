/*
 * Reads a control file that lists Java classes and handles them in list order. Each class is
 * loaded by name, built with its no-argument constructor and cast to Runnable, then run on the
 * calling thread or started on a new named thread. The first failure in loading, building or
 * running a synchronous class stops the loop, is logged as CLASS_EXECUTION_ERROR and is rethrown.
 * Failures outside the per-class step, such as reading the file, are logged as INI_FILE_ERROR and
 * rethrown too.
 */
package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.util.ClassList;
import com.ibm.hwmca.fw.util.HThreadGroup;
import com.ibm.hwmca.fw.util.Trace2Stdout;

import java.util.List;

/**
 * running Java programs specified in a given INI file
 *
 */

public class IniFileProcessor
{
    public static final short CLASS_EXECUTION_ERROR = 0x0280;
    public static final short INI_FILE_ERROR = 0x0281;

    private final static FrameworkClassLogInfo logInfo = new FrameworkClassLogInfo((byte) 85, "IniFileProc"); 

    private final static String TRACE_MASKT = "XFRMIFPT";
    private final static String TRACE_MASKF = "XFRMIFPF";
    private final static String TRACE_MASKD = "XFRMIFPD";

    /**
     *  Run the classes identified in the passed control file.
     *  
     *  @param controlFile The file that identifies which Java program to run.
     */
    public static void runClasses(String controlFile, String threadPrefix) throws Throwable
    {
        Trace2Stdout.trace(TRACE_MASKT, "-> IniFileProcessor.runClasses(" + "controlFile=" + controlFile + "," + "threadPrefix=" + threadPrefix + ")");
 
        // Lets the outer catch tell an already logged class failure from a control file failure,
        // so each error is logged once.
        boolean classFailed = false;
        try {
        	// The full path is the directory returned by getFilePath followed by the control file
        	// name itself.
        	String path = BaseFileControl.getFilePath(controlFile);
        	path += (controlFile);
        	
        	Trace2Stdout.trace(TRACE_MASKF, "Using INI file " + path + ".");
        	
            Trace2Stdout.trace(TRACE_MASKF, "Java INI file processing started for: " + path);
            List classInfo = ClassList.getClassInfo(path);
            int size = classInfo.size();
            for(int i=0; i<size; i++) {
                ClassList.Info info = (ClassList.Info) classInfo.get(i);
                try {
                    Class cls = Class.forName(info.getClassName());
                    boolean synchronous= info.isSynchronous();
                    // A class that does not implement Runnable fails this cast and counts as a
                    // class failure.
                    Runnable iniClass= (Runnable)cls.newInstance();
                    Trace2Stdout.trace(TRACE_MASKF, "Running class [" + iniClass.getClass().getName()+ ", synchronous=" + synchronous+"].");
 
                    Trace2Stdout.trace(TRACE_MASKF, "Java INI file processing starting: " + iniClass.getClass().getName());
                    if ( synchronous) {
                    	iniClass.run();
                    }
                    else {
                    	// create a thread in the default thread group for each class to run;
                    	// the thread name has following format:
                    	// THREAD_PREFIX:CLASS_NAME
                    	Thread iniThread = HThreadGroup.defaultThreadGroup().createThread(iniClass,  threadPrefix + ":" + cls.getName());
                    	// Asynchronous classes are only started here, so exceptions they throw
                    	// later on their own threads never reach these catch blocks; with prefix
                    	// "boot" and class a.B, the thread is named "boot:a.B".
                    	iniThread.start();
                    }

                } 
                catch (Throwable e) {
                    Trace2Stdout.trace(TRACE_MASKF, " in IniFileProcessor.runClasses("
                                                     + controlFile + ", "
                                                     + threadPrefix + "), Throwable "
                                                     + "caught while running class "
                                                     + info.getClassName() + ": ", e);
                    
                    new FrameworkLog(
                                     logInfo,
                                     CLASS_EXECUTION_ERROR,
                                     e).log( MicrocodeLogAttributes.INFO_LOG);
                    
                   	classFailed = true;
                   	// Rethrowing skips every class after this one in the list.
                   	throw e;
                }
            }
            Trace2Stdout.trace(TRACE_MASKF, "Java INI file processing finished for: " + path);
        } catch (Throwable e) {
            if (!classFailed) {
                Trace2Stdout.trace(TRACE_MASKF, "Exception reading control file: " + controlFile, e);
                new FrameworkLog(
                                 logInfo,
                                 INI_FILE_ERROR,
                                 e).log( MicrocodeLogAttributes.INFO_LOG);
            }
            
            // Every failure is rethrown, so the exit trace below is written only when each class
            // was run or started without error.
            throw e;
        }
        Trace2Stdout.trace(TRACE_MASKT, "<- IniFileProcessor.runClasses()");
    }
    
 }
