package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.util.Trace;

import java.util.GregorianCalendar;

/**
 * A thread designed to interrupt another thread after a timeout has passed. This thread finishes either when
 * the timeout has passed and it has successfully interrupted its child thread or on the request of its
 * parent thread requesting this thread to finish. This thread does no work, except to do the thread
 * interruption. In multiple threads of this class are running the timeouts should be approximately the same.
 */
public class InterruptionThread implements Runnable
{
	private static final String TRACE_MASKD = "XCERINTD";
	private static final String TRACE_MASKF = "XCERINTF";
	private static final String TRACE_MASKT = "XCERINTT";
    //The milli-second time stamp since the epoch. Used to determine whether to do the thread interruption.
    private long timeout = 0;    
    //The thread to interrupt.
    private Thread thread = null;
    //Whether the parent asked us to finish. Use synchronized in conjunction with access to this boolean.
    private boolean terminate = false;
    //Whether do we consider ourselves done?
    private boolean done = false;

	/**
	 * Constructor that makes this class runable.
	 * @param thread the thread to interrupt when the timeout passes.
	 * @param timeout the milli-second time stamp since the epoch, when thread should be interrupted.
	 */
	public InterruptionThread(Thread thread, long timeout)
	{
        this.thread = thread;
        this.timeout = timeout;
        Trace.trace(TRACE_MASKT, "<->InterruptionThread(" + thread + ", " + timeout + ")");
	}

	/**
	 * Main method for this class, makes the class runable.
	 * @param args not used
	 */
	public static void main(String[] args)
	{
	}

	/**
	 * Whether this thread consider the thread to be interrupted done.
	 * @return if we are done
	 */
	public boolean isDone()
	{
        return done;
	}
	
	/**
	 * Request that this thread terminates itself. Most often used when thread is successful before the
	 * timeout passes and parent thread doesn't need this thread anymore.
	 */
	public synchronized void setTerminate()
	{
        terminate = true;
	}

	/**
	 * Run this thread until either it makes the interruption, or the thread is requested to terminate. Once
	 * this thread makes the interruption it finishes.
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
        long currentTime = 0;
        
        try
        {        
            // Looping lets an interrupt that is not a terminate request fall through to re-read
            // the clock and sleep again for whatever time remains.
            for(;;)
            {
                //Note : we are counting on the fact that the current calendar time will yield greater results
                //every call and be consistent with the value passed to us in the timeout parameter in our
                //constructor. 
                currentTime = new GregorianCalendar().getTimeInMillis();
                // Uses >= so a timeout at or before the current time interrupts on the first pass
                // without sleeping. For example, with timeout 1000 ms ahead, the first pass sleeps
                // 1000 ms and the next pass interrupts.
                if (currentTime >= timeout)
                {
                    Trace.trace(TRACE_MASKF, "Timeout exceeded");
                    done = true;
                    //Interrupts only the sleep if sleeping, else it interrupts at the first call to sleep
                    //or wait.
                    Trace.trace(TRACE_MASKF, "Interrupting");
                    // The method returns straight after this, so the target thread is interrupted
                    // at most once per run.
                    thread.interrupt();
                    return;
                }
                try
                {
                    //This can only sleep for a maximum of Long.MAX_VALUE, but we start over if it hits this time.
                    Thread.currentThread().sleep(timeout - currentTime);      
                }
                catch (InterruptedException ie)
                {
                    // terminate is read under the same lock setTerminate writes it with. It is
                    // only checked after this thread is interrupted, so a caller must call
                    // setTerminate and then interrupt this thread to end the sleep early.
                    synchronized(this)
                    {
                        if (terminate)
                        {
                            Trace.trace(TRACE_MASKF, "Requested to terminate");
                            return;
                        }
                    }
                }    
            }    
        }
        finally
        {
            Trace.trace(TRACE_MASKF, "Terminating");
            // done becomes true on every exit path, including a terminate request, so isDone does
            // not by itself mean the target was interrupted.
            done = true;        
        }
	}
}
