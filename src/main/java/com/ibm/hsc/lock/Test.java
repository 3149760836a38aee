/*
 * Stress-tests Lock and GroupLock by running many threads that each repeatedly take, hold for a
 * random time and release either one of 21 table locks or one shared group lock built from six
 * name sequences. main reads the reader, writer and loop counts and stores the writer and loop
 * counts in static fields. It then builds the lock table and group lock, starts every thread,
 * joins them all and prints the wall time. A thread's number picks its path: numbers below
 * writeNum take the writer branch and the rest the reader branch, and numbers ending in 1 use the
 * group lock instead of their table entry.
 */
package com.ibm.hsc.lock;

import java.util.Vector;

/**
 * Test 
 * 
 * Tests GroupLocks for functionality and thread-safeness
 * 
 */

public class Test extends Thread
{
	// Private Data 
	
    private static int TotalNum   = 100;
	/**
	 * Boundary between writer and reader threads; main overwrites it from the second argument
	 * before starting any thread, so run sees the argument value.
	 */
	private static int writeNum   = 50;

	/**
	 * Iterations per thread, replaced by the third argument.
	 */
	private static int loopNum   = 50;

    /**
     * Shared counters, one per kind of acquisition; each is printed after it is raised so the
     * output shows how threads interleave.
     */
    private static int write_total = 0;
    private static int group_read_total = 0;
    private static int group_write_total = 0;
    private static int read_total = 0;
    
	private static int threadCount = 0;
	/**
	 * Only the constructor raises threadCount, and main constructs the instances one at a time, so
	 * threads are numbered 0 to TotalNum-1 in start order.
	 */
	private int threadNumber = threadCount++;
	
    /**
     * Shared by all threads and filled by main before any thread starts.
     */
    private static Lock testLock[];
    private static GroupLock groupLock;

    
    public void run()
    {
        String threadName = Thread.currentThread().getName();
    
        try 
        {
                // Threads beyond the table size wrap around: with 21 entries, threads 2 and 23
                // both use ("a","b","c").
                Lock cl  = testLock[threadNumber % testLock.length ];
                
                for (int i=0;i< loopNum;i++ )
                {                
                        if (threadNumber < writeNum)
                        {
                            // With writeNum 50, threads 1, 11, 21, 31 and 41 take the group lock
                            // with argument 3, and threads 51, 61 and so on take it with argument
                            // 2.
                            if ((threadNumber % 10) == 1)
                            {
                            	groupLock.lock( 3 );
                            	
                        		group_write_total++; 
                        		System.out.println(threadName + ": group write total = " + group_write_total);
			
                        		// Holds the lock for Math.random()*1000 rounded, 0 to 1000 ms, so
                        		// requests from other threads overlap with this hold.
                        		long t = Math.round(Math.random() * 1000);
								Thread.currentThread().sleep(t);
									
								groupLock.unlock( );
									
								// The 0 to 2000 ms pause after unlocking gives other threads a
								// chance to acquire before this thread asks again.
								t = Math.round(Math.random() * 2000);
								Thread.currentThread().sleep(t);
                            	
                            } else {  
                            
                                cl.lock( 1 ); 
    				
                    		    // Locking the class object serializes the counter update and the
                    		    // print across all threads, whichever Lock they hold.
                    		    synchronized (Test.class) {
                    		    write_total++; 
                    		    System.out.println(threadName + ": write total = " + write_total);
                    		    }

                        		long t = Math.round(Math.random() * 1000);
            		            Thread.currentThread().sleep(t);
        					
    					cl.unlock( );
    					
    					t = Math.round(Math.random() * 2000);
    					Thread.currentThread().sleep(t);
                            }
                        }
                        
                        else
                        {
                            if ((threadNumber % 10) == 1)
                            {
                            	groupLock.lock( 2 );
                            	
                        		synchronized (Test.class) {
                        		group_read_total++; 
                        		System.out.println(threadName + ": group read total = " + group_read_total);
                        		}
			
                        		long t = Math.round(Math.random() * 1000);
								Thread.currentThread().sleep(t);
									
								groupLock.unlock( );
									
								t = Math.round(Math.random() * 2000);
								Thread.currentThread().sleep(t);
                            	
                            } else {
        			        cl.lock( 0 );
				
        		                synchronized (Test.class) {
        		                read_total++; 
        		                System.out.println(threadName + ": read total = " + read_total);
        		                }
        				
                    		// Reader holds on table locks are shorter, 0 to 300 ms.
                    		long t = Math.round(Math.random() * 300);
                            Thread.currentThread().sleep(t);
        					
    					cl.unlock( );
    				
    					t = Math.round(Math.random() * 2000);
    					Thread.currentThread().sleep(t);
                            }
                        }
                }
                
        } catch (Exception e) {
        	    	// Any exception, including an interrupted sleep, ends this thread's remaining
        	    	// iterations and is printed to standard output.
        	    	e.printStackTrace( System.out );
        }

    }

    /****************************************************************
     * Main 
     * 
     * @param args read-num write-num loop-num
     ****************************************************************/
    
    public static void main(String args[])
    {
        // Exactly three arguments are needed; otherwise usage is printed and the JVM exits with
        // status 1 before any lock or thread is created.
        if (args.length != 3)
        {
            System.out.println("Usage: Test read-num write-num loop-num");
            System.exit(1);
        }
            
    	testLock = new Lock[] {
                                Lock.getInstance("a"),
    	                        Lock.getInstance("a", "b"),                      
    	                        Lock.getInstance("a", "b", "c"),                
    	                        Lock.getInstance("a", "b", "d"),                
    	                        Lock.getInstance("a", "x"),                      
    	                        Lock.getInstance("a", "x", "y"),                
    	                        Lock.getInstance("a", "x", "z"),                
    	                        Lock.getInstance("m"),                           
    	                        Lock.getInstance("m", "n"),                      
    	                        Lock.getInstance("m", "n", "s"),                
    	                        Lock.getInstance("m", "n", "t"),                
    	                        Lock.getInstance("m", "x"),                      
    	                        Lock.getInstance("m", "x", "y"),                
    	                        Lock.getInstance("m", "x", "z"),                
    	                        Lock.getInstance("u"),                           
    	                        Lock.getInstance("u", "n"),                      
    	                        Lock.getInstance("u", "n", "s"),                
    	                        Lock.getInstance("u", "n", "t"),                
    	                        Lock.getInstance("u", "x"),                      
    	                        Lock.getInstance("u", "x", "y"),                
    	                        Lock.getInstance("u", "x", "z")               
    		  };
    	

        // Build group lock components

    		Vector groupLockObjs = new Vector( );
    		
    		// The group is built from six name sequences that also appear in testLock, so group
    		// requests and table-lock requests involve the same names.
    		groupLockObjs.addElement( Lock.getInstance("a", "b") );
    		groupLockObjs.addElement( Lock.getInstance("a", "x") );
    		groupLockObjs.addElement( Lock.getInstance("m", "n") );
    		groupLockObjs.addElement( Lock.getInstance("m", "x") );
    		groupLockObjs.addElement( Lock.getInstance("u", "n") );
    		groupLockObjs.addElement( Lock.getInstance("u", "x", "z") );
 
    		try {
    		    groupLock = GroupLock.create( groupLockObjs );
            } catch ( Throwable t ) {
                t.printStackTrace();
            }

    		// new Integer(String) throws NumberFormatException on non-numeric text, which ends
    		// main before any thread starts.
    		int readNum  = new Integer(args[0]).intValue();
	        writeNum = new Integer(args[1]).intValue();
    	    	loopNum  = new Integer(args[2]).intValue();
            // Arguments 30 20 5 give 50 threads: numbers 0 to 19 write, 20 to 49 read, and each
            // loops 5 times.
            TotalNum = readNum + writeNum;
            
        Test t[] = new Test[TotalNum];

        // Timing starts before the first thread and ends after the last join.
        long time = System.currentTimeMillis();

        for (int i=0;i<TotalNum; i++){
            t[i] = new Test();
            t[i].start(); 
        }
        
        // Joins in start order; an InterruptedException skips the remaining joins and the elapsed
        // time so far is printed.
        try { 
	    		for (int i=0; i< TotalNum; i++)
    	    	{
	    	    	t[i].join();
    	  		}
        } catch ( InterruptedException ie ) {}
                
        time = System.currentTimeMillis() - time;
        System.out.println("\n Elapsed Time: " + time + "\n");
        
    }
}
