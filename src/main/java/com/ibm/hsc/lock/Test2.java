/*
 * Stress-tests Lock and GroupLock with threads that repeatedly take, hold for a random time and
 * release either one of 21 table locks or one group lock built from six name sequences. main reads
 * the reader, writer and loop counts and sets the static writeNum and loopNum. It then builds the
 * locks, starts and joins every thread and prints the wall time. A thread's number picks its path:
 * below writeNum it takes the writer branch, otherwise the reader branch, and a number ending in 1
 * takes the group lock. Writers on table locks pass argument 1 or 4 depending on their last digit,
 * and some also call setPending and unsetPending while holding the lock.
 */
package com.ibm.hsc.lock;

import java.util.Vector;

public class Test2 extends Thread
{
    private static int TotalNum   = 100;
        /**
         * Writer/reader boundary, replaced by the second argument in main before any thread
         * starts.
         */
        private static int writeNum   = 50;

        /**
         * Iterations per thread, replaced by the third argument.
         */
        private static int loopNum   = 50;

    /**
     * Shared counters, printed after each acquisition so the interleaving of threads can be read
     * from the output.
     */
    private static int write_total = 0;
    private static int group_read_total = 0;
    private static int group_write_total = 0;
    private static int read_total = 0;

        private static int threadCount = 0;
        /**
         * main constructs instances one after another, so numbers run from 0 to TotalNum-1 in
         * start order.
         */
        private int threadNumber = threadCount++;
        
    private static Lock testLock[];
    private static GroupLock groupLock;

    
    public void run()
    {
        String threadName = Thread.currentThread().getName();
    
        try 
        {
                // The number wraps over the 21 entries: thread 30 uses index 9, ("m","n","s").
                Lock cl  = testLock[threadNumber % testLock.length ];
                
                for (int i=0;i< loopNum;i++ )
                {                
                        if (threadNumber < writeNum)
                        {
                            // Printed on every writer iteration, including those on the group
                            // lock.
                            System.out.println("threadNumber="+threadNumber);

                            // Checked before the 1-or-4 choice below, so thread 11 always takes
                            // the group lock and never argument 4.
                            if ((threadNumber % 10) == 1)
                            {
                                groupLock.lock( 3 );
                                
                                group_write_total++; 
                                System.out.println(threadName + ": group write total = " + group_write_total);
                        
                                // Holds the group lock for 0 to 1000 ms so other requests overlap
                                // with it.
                                long t = Math.round(Math.random() * 1000);
                                                                Thread.currentThread().sleep(t);
                                                                        
                                groupLock.unlock( );
                                                                        
                                                                // The 0 to 2000 ms pause after releasing lets other
                                                                // threads acquire before this one asks again.
                                                                t = Math.round(Math.random() * 2000);
                                                                Thread.currentThread().sleep(t);
                                
                            } else {  
                            
                                // Among the remaining writers, numbers ending in 0 or 5 pass 1 and
                                // all others pass 4: threads 10 and 15 use 1, threads 12 and 13
                                // use 4.
                                if ( (threadNumber % 10) == 0 || (threadNumber % 10) == 5)
                                    cl.lock( 1 ); 
                                else
                                    cl.lock( 4 ); 
                                
                                    // The class monitor serializes the counter update and print
                                    // across all threads, whichever Lock they hold.
                                    synchronized (Test2.class) {
                                    write_total++; 
                                    System.out.println(threadName + ": write total = " + write_total);
                                    }

                                long t = Math.round(Math.random() * 1000);
                                // A remainder of 15 mod 20 (15, 35, 55 and so on) also ends in 5,
                                // so this path only runs on locks taken with argument 1; thread 25
                                // ends in 5 but takes the plain sleep.
                                if ( (threadNumber % 20) == 15 )
                                {
                                    System.out.println(threadName + ": setPending");
                                    // setPending is called while the lock is still held, and the
                                    // hold then lasts ten times the random value, 0 to 10000 ms.
                                    cl.setPending( );
                                                        Thread.currentThread().sleep(t*10);

                                    System.out.println(threadName + ": unsetPending");
                                    // unsetPending comes before unlock, so the lock is still held
                                    // when the pending state is cleared.
                                    cl.unsetPending( );
                                } else {
                                                        Thread.currentThread().sleep(t);
                                }
                                                                        
                                                                cl.unlock( );
                                                                
                                                                t = Math.round(Math.random() * 2000);
                                                                Thread.currentThread().sleep(t);
                            }
                        }
                        
                        else
                        {
                            // Readers ending in 1 take the group lock with argument 2, while group
                            // writers pass 3.
                            if ((threadNumber % 10) == 1)
                            {
                                groupLock.lock( 2 );
                                
                                synchronized (Test2.class) {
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
                                
                                        synchronized (Test2.class) {
                                        read_total++; 
                                        System.out.println(threadName + ": read total = " + read_total);
                                        }
                                
                                // Reader holds on table locks last only 0 to 300 ms.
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

    public static void main(String args[])
    {
        // Exactly three arguments are needed; otherwise usage is printed and the JVM exits with
        // status 1.
        if (args.length != 3)
        {
            System.out.println("Usage: Test2 read-num write-num loop-num");
            System.exit(1);
        }
            
                // Filled before any thread starts; the entry order decides which lock each thread
                // number maps to.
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
    		
    		// The six group components use name sequences that also appear in testLock, so group
    		// and table requests involve the same names.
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

                // Non-numeric arguments make new Integer throw NumberFormatException, ending main
                // before threads start.
                int readNum  = new Integer(args[0]).intValue();
                writeNum = new Integer(args[1]).intValue();
                loopNum  = new Integer(args[2]).intValue();
            // Arguments 30 20 5 give 50 threads, 0 to 19 writers and 20 to 49 readers, 5
            // iterations each.
            TotalNum = readNum + writeNum;
            
        Test2 t[] = new Test2[TotalNum];

        long time = System.currentTimeMillis();

        // Each constructor call takes the next thread number before start runs it.
        for (int i=0;i<TotalNum; i++){
            t[i] = new Test2();
            t[i].start(); 
        }
        
        try { 
                        // Joins in start order; an InterruptedException skips the remaining joins
                        // and the time so far is printed.
                        for (int i=0; i< TotalNum; i++)
                {
                                t[i].join();
                  }
        } catch ( InterruptedException ie ) {}
                
        time = System.currentTimeMillis() - time;
        System.out.println("\n Elapsed Time: " + time + "\n");
        
    }
}
