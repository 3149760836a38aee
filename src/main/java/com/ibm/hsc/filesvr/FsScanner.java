/*
 * Searches an already open file for a byte pattern described by a scan request, on its own thread,
 * and writes back one response packet carrying a scan return code and a match offset. run calls
 * startScan, which may start a timer thread and picks forward or backward scanning. It then
 * deregisters the scan from the connection and sends the outcome. Each direction works out a byte
 * range from the filter, searches it in overlapping chunks, and searches a wrapped-around range if
 * nothing matched. stopScan and timeout, called from other threads, set volatile flags that the
 * chunk loops check.
 */
package com.ibm.hsc.filesvr;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FsScanner extends Thread
{
  public FsScanner(FsConnection connection, FsScanRequestPacket request)
  {
    xConnection = connection;
    xRequest = request;
  }
  
  private void startScan()
    throws FsException
  {
    FsScanFilter filter = xRequest.getScanFilter();
    
    FsScannerTimeout timeout = null;
    if (filter.isTimeOuttSet()) {
      // The timer sleeps for the filter's seconds and then calls timeout(), which sets both stop
      // flags.
      timeout = new FsScannerTimeout(this, filter.getTimeoutSeconds());
      timeout.start();
      xConnection.trace("Timeout thread started");
    }
        
    long match = -1;
    
    try {
      if (filter.isScanBackwardSet())
        match = startScanBackward();
      else
        match = startScanForward();
    } finally {
      
    // At this point we're done searching so if timer set, wake it up
    if ((timeout != null) && (xTimedOut != true)) {
      // When xTimedOut is already true, the timer has finished its sleep and called timeout(), so
      // there is nothing to interrupt.
      timeout.interrupt();
    }
      
    // Placed in finally so the scan is deregistered even when the search throws; the exception
    // then reaches run, which sends return code 4.
    xConnection.removeRunningScan(xRequest.getFileHandle());
    }
      
    if (match < 0) { // no matches
      // xTimedOut must be tested before xStopSearching because timeout() sets both; a timed-out
      // scan therefore reports 4 rather than 2.
      if (xTimedOut) {
        sendResponse((byte)4, 0);
      }
      else if (xStopSearching) {
        sendResponse((byte)2, 0);
      }
      else {
        sendResponse((byte)1, 0);
      }
    }
    else {
      // match is an absolute file offset computed by getNextMatch or getNextMatchBackward.
      sendResponse((byte)0, match);
    }
    
    return;
  }
  
  public void run() {
    try {
      startScan();

    } catch (FsException fse) {
        xConnection.trace("startScan failed: " + fse.getMessage());
        sendResponse((byte)4, 0);
    } catch (RuntimeException re) {
        xConnection.trace("startScan failed: " + re.getMessage());
        sendResponse((byte)4, 0);
    }
  }
  
  private long startScanForward()
    throws FsException
  {
    byte [] scandata = xRequest.getScanData();
    
    FsScanFilter filter = xRequest.getScanFilter();
    
    xConnection.trace("startScan - looking for " + scandata.length + " bytes");
    
    String datastr = "";
    for (int i = 0; i < scandata.length; ++i)
      datastr += Integer.toHexString(scandata[i]);
    
    xConnection.trace("startScan - looking for = " + datastr);
    
    RandomAccessFile file = xConnection.getOpenFile(xRequest.getFileHandle());
    
    if (file == null) {
      throw new FsException(FsException.FILE_NOT_OPEN, xRequest.getFileHandle());
    }

    byte [] gzipHeader = new byte[2];
                                                                                
    try {
      file.seek(0);
      // The first two bytes are read only to reject gzip files before any searching.
      file.read(gzipHeader);
    } catch (IOException ioe) {
      throw new FsException(FsException.IO_FAILURE, xRequest.getFileHandle());
    }

    // gzip magic number 0x1f 0x8b
    if (gzipHeader[0] == 31 && gzipHeader[1] == -117) {
      throw new FsException(FsException.FILE_COMPRESSED, xRequest.getFileHandle());
    }

    long match = -1;
    
    long start = 0; // scan starting file pointer
    long end = 0; // scan ending file pointer
    
    long bytesLeft = 0;
    
    try {
      
      // Determine where to start search
      if (filter.isFileOffsetSet())
        start = filter.getFileOffset();
      
      // Determine where to end search
      
      if (filter.isScanSizeSet()) {
        // Example: start 100, scan size 50, file length 120 gives end 150, so end is clipped to
        // 120 and bytesLeft becomes 30 for a possible wrap pass.
        end = start + filter.getScanSize();
        if (end > file.length()) {
          bytesLeft = end - file.length();
          end = file.length();
        }
      }
      else if (filter.isFileWrapSet()) {
        // With wrap and no scan size, the first pass covers start to end of file and the wrap pass
        // covers the bytes before start.
        end = file.length();
        bytesLeft = start;
      }
      else
        end = file.length(); // by default search whole file

      xConnection.trace("startScan - start= " + start + " end= " + end);
      
      match = getNextMatch(file, scandata, start, end, filter.isIgnoreAsciiCaseSet());
      
      // If no match found and file wrap set
      if (match < 0 && filter.isFileWrapSet() && bytesLeft > 0) {
        // Caps the wrapped range at start so it never goes past where the first pass began; in the
        // example above the wrap pass searches bytes 0 to 30.
        if (bytesLeft > start) bytesLeft = start;
        match = getNextMatch(file, scandata, 0, bytesLeft, filter.isIgnoreAsciiCaseSet());
      }
      
      return match;
    }
    catch (IOException ioe) {
      xConnection.trace("startScan - getNextMatch failed: " + ioe.getMessage());
      ioe.printStackTrace();
      throw new FsException(FsException.IO_FAILURE);
    }

  }
  
  private long startScanBackward()
    throws FsException
  {
    byte [] scandata = xRequest.getScanData();
    FsScanFilter filter = xRequest.getScanFilter();
    
    xConnection.trace("startScanBackward - looking for " + scandata.length + " bytes");
    
    String datastr = "";
    for (int i = 0; i < scandata.length; ++i)
      datastr += Integer.toHexString(scandata[i]);
    
    xConnection.trace("startScanBackward - looking for = " + datastr);
    
    RandomAccessFile file = xConnection.getOpenFile(xRequest.getFileHandle());
    
    if (file == null) {
      throw new FsException(FsException.FILE_NOT_OPEN, xRequest.getFileHandle());
    }

    byte [] gzipHeader = new byte[2];

    try {
      file.seek(0);
      file.read(gzipHeader);
    } catch (IOException ioe) {
      throw new FsException(FsException.IO_FAILURE, xRequest.getFileHandle());
    }

    // gzip magic number 0x1f 0x8b
    if (gzipHeader[0] == 31 && gzipHeader[1] == -117) {
      throw new FsException(FsException.FILE_COMPRESSED, xRequest.getFileHandle());
    }

    long match = -1;
    
    long start = 0; // scan starting file pointer
    long end = 0; // scan ending file pointer
    long bytesLeft = 0;
    
    try {
   
      // Backward scans move from start down to end, so start is the higher offset.
      start = file.length();// default to start search at end of file
      
      // Determine where to start search
      if (filter.isFileOffsetSet())
        start = filter.getFileOffset();
      
      // Determine where to end search
      
      if (filter.isScanSizeSet()) {
        // Example: file length 1000, offset 100, scan size 300 gives end -200, so end becomes 0
        // and bytesLeft 200.
        end = start - filter.getScanSize();
        if (end < 0) {
          bytesLeft = 0 - end;
          end = 0;
        }
      }
      else if (filter.isFileWrapSet()){
        end = 0;
        // The wrap pass covers the bytes above start, searched downward from the end of the file.
        bytesLeft = file.length() - start;
      }
      else
        end = 0; // by default search whole file

      xConnection.trace("startScanBackward - start= " + start + " end= " + end);
      
      match = getNextMatchBackward(file, scandata, start, end, filter.isIgnoreAsciiCaseSet());
      
      // If no match found and file wrap set
      if (match < 0 && filter.isFileWrapSet() && bytesLeft > 0) {
        // Caps the wrapped range at the bytes above start; in the example above the cap is 900,
        // leaving 200, so bytes 1000 down to 800 are searched.
        if (bytesLeft > file.length() - start) bytesLeft = file.length() - start;
        match = getNextMatchBackward(file, scandata, file.length(), file.length() - bytesLeft, filter.isIgnoreAsciiCaseSet());
      }
      
      return match;
    }
    catch (IOException ioe) {
      xConnection.trace("startScanBackward - getNextMatch failed: " + ioe.getMessage());
      ioe.printStackTrace();
      throw new FsException(FsException.IO_FAILURE);
    }

  }
  
  /**
   * Returns the absolute offset of the first match at or after startoffset whose bytes lie before
   * endoffset, or -1 when none is found or a stop was requested.
   */
  private long getNextMatch(RandomAccessFile file, byte [] scandata, long startoffset, long endoffset, boolean ignoreCase)
    throws IOException
  {
    // Chunks are at least 256 bytes and at least twice the pattern length.
    long searchSize = Math.max(256, 2L * scandata.length);
    xConnection.trace("getNextMatch - endoffset = " + endoffset);
    
    // If ignoring case uppercase the scandata
    if (ignoreCase == true) {
      for (int i = 0; i < scandata.length; ++i) {
        // Uppercases ASCII letters of the pattern in place; running this again on the wrap pass
        // changes nothing.
        if (scandata[i] >= 'a' && scandata[i] <= 'z')
          scandata[i] = (byte)(scandata[i] - 0x20);
      }
    }
    
    // Loops while at least scandata.length bytes remain; for example start 0, end 3 and a 4-byte
    // pattern ends the loop at once.
    while (startoffset < (endoffset - scandata.length + 1)) {
      // Stop and timeout requests are checked once per chunk, so they take effect at the next
      // chunk boundary.
      if (xStopSearching) {
        xConnection.trace("Stopping search");
        return -1; // Indicate nothing found
      }
      
      if (searchSize > (endoffset - startoffset)) {
        // Shrinks the last chunk to the bytes left in the range.
        searchSize = endoffset - startoffset;
      }
      
      file.seek(startoffset);
      byte [] filedata = new byte[(int)searchSize];
      
      file.read(filedata);
      
      // If ignoring case uppercase the filedata
      if (ignoreCase == true) {
        for (int i = 0; i < filedata.length; ++i) {
          if (filedata[i] >= 'a' && filedata[i] <= 'z')
            filedata[i] = (byte)(filedata[i] - 0x20);
        }
      }
      
      long index = findForward(scandata, filedata);
      if (index != -1) {
        xConnection.trace("getNextMatch - index = " + index);
        xConnection.trace("getNextMatch - startoffset = " + startoffset);
        return (startoffset + index);
      }

      // Steps back by pattern length minus one so a match spanning a chunk boundary lies whole in
      // the next chunk; with a 4-byte pattern and 256-byte chunks, the second chunk starts at 253.
      startoffset = startoffset + searchSize - (scandata.length-1);
      
    }

    return -1;
  }
  
  /**
   * Returns the absolute offset of the last match that begins at or after endoffset and ends by
   * startoffset, or -1 when none is found or a stop was requested.
   */
  private long getNextMatchBackward(RandomAccessFile file, byte [] scandata, long startoffset, long endoffset, boolean ignoreCase)
    throws IOException
  {
    long searchSize = Math.max(256, 2L * scandata.length);
    xConnection.trace("getNextMatchBackward - endoffset = " + endoffset);
    
    // If ignoring case uppercase the scandata
    if (ignoreCase == true) {
      for (int i = 0; i < scandata.length; ++i) {
        if (scandata[i] >= 'a' && scandata[i] <= 'z')
          scandata[i] = (byte)(scandata[i] - 0x20);
      }
    }
    
    while (startoffset > (endoffset + scandata.length - 1)) {
      if (xStopSearching) {
        xConnection.trace("Stopping search");
        return -1; // Indicate nothing found
      }
      
      if (searchSize > (startoffset - endoffset)) {
        searchSize = startoffset - endoffset;
      }
      
      // Each chunk ends at startoffset, so it covers [startoffset - searchSize, startoffset).
      file.seek(startoffset - searchSize);
      byte [] filedata = new byte[(int)searchSize];
      
      file.read(filedata);
      
      // If ignoring case uppercase the filedata
      if (ignoreCase == true) {
        for (int i = 0; i < filedata.length; ++i) {
          if (filedata[i] >= 'a' && filedata[i] <= 'z')
            filedata[i] = (byte)(filedata[i] - 0x20);
        }
      }
      
      long index = findBackward(scandata, filedata);
      
      if (index != -1) {
        xConnection.trace("getNextMatchBackward - index = " + index);
        xConnection.trace("getNextMatchBackward - startoffset = " + startoffset);
        return ((startoffset - searchSize) + index);
      }
      
      // Moves the chunk end down with an overlap of pattern length minus one; from 1000 with a
      // 4-byte pattern and 256-byte chunks, the next chunk ends at 747.
      startoffset = startoffset - searchSize + (scandata.length-1);

    }

    return -1;
  }
  
  /**
   * Naive scan returning the lowest index where search appears in data, or -1.
   */
  private int findForward(byte [] search, byte [] data)
  {
    if (data.length < search.length)
      return -1;

    // One past the last index where the whole pattern still fits.
    int endindex = data.length - search.length + 1;

    for (int i = 0; i < endindex ; ++i) {
      if (data[i] == search[0]) {
        boolean foundmatch = true;
        for (int j = 1; j < search.length; ++j) {
          if (data[i+j] != search[j]) {
            foundmatch = false;
            break;
          }
        }
        if (foundmatch)
          return i;
      }
    }

    return -1;
  }
  
  /**
   * Scans from the highest index where the pattern fits down to 0, so the match nearest the
   * chunk's end wins.
   */
  private int findBackward(byte [] search, byte [] data)
  {
    if (data.length < search.length)
      return -1;

    int startindex = data.length - search.length;

    for (int i = startindex; i >= 0 ; --i) {
      if (data[i] == search[0]) {
        boolean foundmatch = true;
        for (int j = 1; j < search.length; ++j) {
          if (data[i+j] != search[j]) {
            foundmatch = false;
            break;
          }
        }
        if (foundmatch)
          return i;
      }
    }

    return -1;
  }
  
  private void sendResponse(byte rc, long matchoffset)
  {
    FsScanResponsePacket response = new FsScanResponsePacket(xRequest);

    // The packet-level return code is 0; rc carries the outcome: 0 match, 1 no match, 2 stopped, 4
    // timed out or failed.
    response.setReturnCode(0);
    response.setScanReturnCode(rc);
    response.setMatchOffset(matchoffset);

    xConnection.writePacket(response);
  }
  
  public void stopScan()
  {
    // Takes effect at the next chunk boundary of the running loop.
    xStopSearching = true;
    xConnection.trace("stopScan - SCANNER INTERRUPTED");
  }
  
  public void timeout()
  {
    xStopSearching = true;
    xTimedOut = true;
    xConnection.trace("timeout - SCANNER TIMED OUT");
  }

  private FsConnection xConnection = null;
  private FsScanRequestPacket xRequest = null;
  /**
   * Volatile because stopScan and timeout write these flags from other threads while the scan loop
   * reads them.
   */
  private volatile boolean xStopSearching = false;
  private volatile boolean xTimedOut = false;
}
