/*
 * Runs a configured command line as a monitor action: init reads the program key from the
 * key/value argument, and runAction splits that string with MonitorUtils.splitUp and hands it to
 * DumpTraceBuf.executeCommand, reporting success unless an HException is thrown.
 */
package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Properties;

/**
 * Runs an arbitrary configurable command.
 */
public class RunCommand implements MonitorAction
{
	private static final String TRACE_MASKD = "XMONRCMD";
	private static final String TRACE_MASKF = "XMONRCMF";
	private static final String TRACE_MASKT = "XMONRCMT";
    private static final String PROGRAM_KEY_WORD = "program";
    private String program = null;
    
    /**
     * Constructor.
     */
    public RunCommand()
    {
        super();
    }

	/**
	 * Main method for this class, makes the class runnable.
	 * @param args not used
	 */
	public static void main(String[] args)
	{
	}
    
    /* (non-Javadoc)
     * @see com.ibm.hwmca.base.monitor.MonitorAction#init(java.lang.String)
     */
    public void init(String arg) throws HException
    {
        Properties properties = null;
        String value = null;
        
        Trace.trace(TRACE_MASKT, "-> init(" + arg + ")");
        // A null or empty argument skips parsing and leaves program null; a non-empty one must
        // contain the program key or init throws.
        if ((arg!=null) && (arg.length()>0))
        {
            properties = MonitorUtils.createProperties(arg);            
        
            program = (String)properties.get(PROGRAM_KEY_WORD);
            if (program==null)
            {
                throw new HException("No " + PROGRAM_KEY_WORD + " specified in argument.");
            }
        }
        Trace.trace(TRACE_MASKT, "<- init(...)");
    }

    /* (non-Javadoc)
     * @see com.ibm.hwmca.base.monitor.MonitorAction#runAction(java.lang.Object)
     */
    public MonitorActionResult runAction(Object token)
    {
        MonitorActionResult result = null;
        int exitStatus = 0;
        
        Trace.trace(TRACE_MASKT, "-> runAction(" + token + ")");
        // Starts as a failure so an HException from the command, which is swallowed below, yields
        // an unsuccessful result; only a normal return replaces it with success.
        result=new MonitorActionResult(false);
        try {
			DumpTraceBuf.executeCommand(MonitorUtils.splitUp(program), null, false, false, true, true, false, Long.MAX_VALUE);
			result=new MonitorActionResult(true);
		} catch (HException he) {}		
        Trace.trace(TRACE_MASKT, "<- runAction(...) returning " + result);        
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.hwmca.base.monitor.MonitorAction#terminate()
     */
    public void terminate()
    {
        Trace.trace(TRACE_MASKT, "-> terminate()");
        Trace.trace(TRACE_MASKT, "<- terminate()");
    }
}
