package com.ibm.hwmca.fw.util;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * This class implements a "print stream" that is intended to be used
 * instead of System.out and System.err.  It provides functionality
 * that allows the program to specify that trace output should go to a
 * Trace facility, or stdout, or a separate file.  The contract with
 * the user is that this class can be set up when a program is started
 * and thereafter the std out and std err streams go the correct place.
 * The actual implementation is done under the covers using System.setOut
 * and System.setErr along with a custom output stream implementation.
 * System.out and System.err should therefore be referenced after
 * an instance of this class has been instantiated.
 *
 * Output goes to the Trace facility when its native library is loaded,
 * otherwise to the given file, if any.
 */
public class TracePrintStream extends PrintStream {

	
	public TracePrintStream(String filename) {
		// Autoflush makes println flush, which in native mode sends any partly filled buffer to
		// Trace.
		super ( new TraceOutputStream(filename), true );
		
		// If filename is !STD then use actual System print streams, that is,
	      // don't replace System.out and System.err.
	      if (filename != null && filename.equals("!STD")) {
	          System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out)));
	          System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err)));
	      }
	      else {
	          // Set up System.out and System.err to go through this
	          // TracePrintStream instance.
	          System.setOut(this);
	          System.setErr(this);
	      }
	}
	
	public TracePrintStream() {
		// With no file name and no native library, all output is discarded.
		this(null);	
	}
	
	
	private static class TraceOutputStream extends OutputStream {
		
		private FileOutputStream fs = null;
		/**
		 * Native mode sends one Trace entry per 1014 bytes, so long output is split at arbitrary
		 * points, even mid-line or mid-character.
		 */
		private byte [] buf = new byte[1014];
		private int pos =0;
		/**
		 * Passed to Trace.trace as the mask of every entry.
		 */
		private final static String prefix = "XFM!!!!F";
		
		private TraceOutputStream(String filename) {
			
			// Decided once: the file is opened only if the native library is absent now. This runs
			// before System.out is replaced, so an open error prints to the previous stream; fs
			// then stays null and output is dropped.
			if ( Trace.isLibraryLoaded() == false && filename != null && !filename.equals("!STD") ) {
				// Not using native trace, so open file as backup/alternate, ignore errors
				try {
					fs = new FileOutputStream(filename);
				} catch ( Exception e ) {
					System.out.println("Exception opening output file [" + filename + "]: " + e);
					e.printStackTrace();
				}
			}
			
		}
		
		public void close() throws java.io.IOException	{
			if ( fs != null ) {
				fs.close();
			}
		}
	
		public void flush() throws java.io.IOException {
			// Each call rechecks the library state; in file mode bytes go straight to the file
			// with no buffering here.
			if ( Trace.isLibraryLoaded() == false ) {
				if ( fs != null ) {
					fs.flush();
				}
				return;
			}
			
			// Guards buf and pos, which write also changes.
			synchronized(this) {
				if ( pos > 0 ) {
					Trace.trace(prefix,new String(buf,0,pos));
					pos = 0;
				}
			}
		}
		
		public void write(int b) throws java.io.IOException	{
			if ( Trace.isLibraryLoaded() == false ) {
				if ( fs != null ) {
					fs.write(b);
				}
				return;
			}

			byte [] bb = new byte[1];
			bb[0] = (byte) b;
			write(bb,0,1);
		}
		
		public void write(byte[] b) throws java.io.IOException
		{
			if ( Trace.isLibraryLoaded() == false ) {
				if ( fs != null ) {
					fs.write(b);
				}
				return;
			}

			write(b,0,b.length);
		}
	 
		public void write(byte[] b, int off, int len) throws java.io.IOException
		{
			if ( Trace.isLibraryLoaded() == false ) {
				if ( fs != null ) {
					fs.write(b,off,len);
				}
				return;
			}
			
			// Note: this routine uses a very simple algorithm of building calls
			// to Trace.trace by fixed-size strings, sending one whenever
			// the buffer is full.
			
			synchronized ( this ) {
				for (int i = 0; i < len; i++ ) {
					buf[pos] = b[off+i];
					pos++;

					// A full buffer is sent at once; the remainder waits for the next flush or
					// fill.
					if ( pos == buf.length ) {
						Trace.trace(prefix,new String(buf,0,pos));
						pos = 0;
					}
				}
			}
		}
		
	};
	

		 

}
