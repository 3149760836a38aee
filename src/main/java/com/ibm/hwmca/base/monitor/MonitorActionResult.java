package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.util.Trace;

/**
 * The result returned from running the action.
 */
public class MonitorActionResult
{
    private static final String TRACE_MASKD = "XMONACRD";
    private static final String TRACE_MASKF = "XMONACRF";
    private static final String TRACE_MASKT = "XMONACRT";
    
    /**
     * Set only in the constructor and never changed afterwards.
     */
    private boolean result;

    /**
     * Constructor.
     * @param result whether the action succeeded
     */
	public MonitorActionResult(boolean result)
	{
        super();
        this.result = result;
        Trace.trace(TRACE_MASKT, "<-> MonitorActionResult(" + result + ")");
	}

	/**
	 * Main method. Not used.
	 * @param args not used
	 */
	public static void main(String[] args)
	{
	}
	
    /**
     * Whether the result succeeded.
     * @return whether the action succeeded
     */
    public boolean isSuccessful()
	{
        Trace.trace(TRACE_MASKT, "<-> isSuccessful() returning " + result);
        return result;
	}
}
