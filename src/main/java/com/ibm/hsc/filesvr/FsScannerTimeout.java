/*
 * Sleeps the given number of seconds on its own thread, then calls the scanner's timeout(); an
 * interrupt during the sleep ends it quietly.
 */
package com.ibm.hsc.filesvr;

class FsScannerTimeout extends Thread
{
  FsScannerTimeout(FsScanner scanner, long seconds)
  {
    xSeconds = seconds;
    xScanner = scanner;
  }
  
  public void run()
  {  
    try {
      Thread.sleep(xSeconds * 1000);
      xScanner.timeout();
    } catch (Exception e) {
      // Interrupted because the scan finished before the timeout
    }
    
  }

  private long xSeconds;
  
  private FsScanner xScanner = null;
}
