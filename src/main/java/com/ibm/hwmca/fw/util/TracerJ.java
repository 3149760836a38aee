package com.ibm.hwmca.fw.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Vector;

/**
 * Writes timestamped trace lines to a file that wraps back near its start once max_size is
 * exceeded; lines are filtered by the control file entries.
 */
public class TracerJ {

	/**
	 * Default size limit in bytes; a MAX_SIZE line in the config file overrides it.
	 */
	private static long DEFAULT_MAX_SIZE = 92160000;
	private String filePath = null;
	private long max_size = DEFAULT_MAX_SIZE;
	private RandomAccessFile raf = null;
	/**
	 * Bytes written since opening or the last wrap. After a wrap, writing resumes at
	 * offset_startposition while this restarts at 0, so the file can reach about max_size +
	 * offset_startposition.
	 */
	private long offset = 0L;

	// trace control data
    // vector of lines; each line starts with a 7-character mask
    // ('*' matches the rest), followed by the control letters up to
    // the first blank: an uppercase trace type enables it, a lowercase
    // one disables it (T=trace, F=flow, D=debug, L=log).
    private Vector<String> tctlData = new Vector<String>();
    /**
     * Zero makes the first readControlData call load the file.
     */
    private long lastCtlDataTime = 0L;
    
    // offset used to process the file
    private long offset_startposition = 0L;
    
	/**
	 * Set the maximum size of the trace file.
	 */
	public void setMaxSize(long size) {
		max_size = size;
	}

	/**
	 * Open the trace file and write the trace header.
	 */
	public TracerJ(String filePath) {
		this.filePath = filePath;
		// read the configuration file; a line starting with MAX_SIZE=(long) sets the maximum size
		readConfigurationData(filePath);
		// The config was read before this, so the header shows the configured MAX_SIZE.
		try {
			File f = new File(filePath);
			long len = 0;
			// Mode "rw" creates a missing file; an existing one is appended to from its end.
			if (f.exists()) {
				raf = new RandomAccessFile(f,"rw");
				len = raf.length();
				raf.seek(len);
				// the offset is the current position in file for trace
				offset = len;
			} else {
				raf = new RandomAccessFile(f,"rw");
				len = raf.length();
				offset = len;
			}
			// Load the trace control data, then write the trace header to the file.
			readControlData();
		
			// readControlData above checks raf, so it must run after raf is opened; it
			// also fills the templates listed here.
			String hdr = "Console Trace\n";
			hdr += "   MAX_SIZE=" + max_size + "\n";
			hdr += "Selection Templates:\n";
			hdr += "pcccuuuTFDL\n";
            for (int i=0; i<tctlData.size(); i++){
            	String ln = tctlData.elementAt(i);
                // A control line shorter than 7 characters is padded with blanks to form the
                // mask.
                String mask = padRight(ln,7).substring(0,7);
                String ctrlData = getControlData(ln);
    			// One mark per letter present, uppercase winning: "TfD" gives "+-+". Absent
    			// letters add nothing, so marks need not line up under TFDL.
    			String c = "";
    			if(ctrlData.indexOf("T") >= 0){		// Trace
    				c += "+";
    			} else if(ctrlData.indexOf("t") >= 0){	// trace
    				c += "-";
    			}
    			if(ctrlData.indexOf("F") >= 0){ 		// Flow
    				c += "+";
    			} else if(ctrlData.indexOf("f") >= 0){	// flow
    				c += "-";
    			}
    			if(ctrlData.indexOf("D") >= 0){			// Debug
    				c += "+";
    			} else if(ctrlData.indexOf("d") >= 0){	// debug
    				c += "-";
    			}
    			if(ctrlData.indexOf("L") >= 0){			// Log
    				c += "+";
    			} else if(ctrlData.indexOf("l") >= 0){	// log
    				c += "-";
    			}
    			hdr +=  (mask + c + "\n");
            	
            }
              hdr += (  "\n" +
					"Time(secs)        TID      TRACE file created " + new Date().toString() + "\n" +
					"================= ======== ============================================"+ "\n");
			
			// Write out header info to the file.
			byte[] hdrb = hdr.getBytes();
			raf.write(hdrb,0,hdrb.length);
			len = raf.length();
			offset = len;
			offset_startposition = len;
			// Wraps restart here: the end of the header for a new file, but never past byte 1000,
			// so on an appended file they overwrite from byte 1000 onward.
			if(offset_startposition > 1000) offset_startposition = 1000;	// save offset to jump to if getting full	
			
		} catch(Exception e) {
			e.printStackTrace();
			close();
		}
	}

	/**
	 * Close the trace file.
	 */
	public void close() {
		if(raf!=null) {
			try {
				raf.close();
				// raf is cleared only if close succeeds.
				raf = null;
			} catch(Exception e) {}
		}
	}

	/**
	 * Trace a string.
	 */
	public void trace(int componentBufferId, String mask, String trace) {
		// Format the trace string to include the mask and the componentBufferId.
		trace(padRight(mask,8) + ":" +
			(componentBufferId != 0 ? 
				(" " + String.valueOf(componentBufferId) + " ") : " ") +
				trace);
	}

	/**
	 * Trace a byte array as a hex dump.
	 */
	public void traceBytes(int componentBufferId, String mask, String prefix, byte[] byteArray) {

		// Convert the byte array to hex digits and ASCII.  16 octets per line.
		String result = "\n";
		// Hex dump, 16 bytes per line, each line led by a 5-digit hex offset. Example: 21 bytes
		// give a full line at 00000 and a 5-byte line at 00010.
		String hexResult = "";
		String chrResult = "";
		// Shadows the file offset field; here it is the dump offset of the current line.
		int offset = 0;
		for (int i = 0; i < byteArray.length; i++) {

			// Make the byte index easier to manage by making it into an integer.
			int iValue = ((int) byteArray[i]) & 0xFF;

			// Format the hex digits.
			String hexStr = Integer.toHexString(iValue);
			if (hexStr.length() == 1) {
				hexStr = "0" + hexStr;
			}

			// Format the ASCII value, "." for non-printable.
			String chrStr = ".";
			// Only bytes 32 through 127 are shown as characters.
			if (iValue >= 32 && iValue < 128) {
				chrStr = new Character((char) byteArray[i]).toString();
			}
	
			hexResult += hexStr + " ";
			chrResult += chrStr;
	
			if (i % 16 == 15) {

				// Turn offset into a 5-character hex string.
				String offStr = Integer.toHexString(offset);
				while (offStr.length() < 5) {
					offStr = "0" + offStr;
				}
				offset += 16;

				// Add the hex value and character value to the results string.
				result +=
					"  " +
					offStr +
					": " +
					hexResult +
					"*" +
					padRight(chrResult, 16) +
					"*" + "\n";
				hexResult = "";
				chrResult = "";
			}
		}

		// Output the last, partial line.
		if (hexResult.length() > 0) {
			String offStr = Integer.toHexString(offset);
			while (offStr.length() < 5) {
				offStr = "0" + offStr;
			}
			// 48 = 16 bytes × 3 characters ("hh "), so the ASCII column lines up with full lines.
			while (hexResult.length() < 48) {
				hexResult += " ";
			}
			// Unlike full lines this has no trailing newline; an empty array dumps just "\n".
			result += "  " + offStr + ": " + hexResult + "*" + padRight(chrResult, 16) + "*";
		}

		// Trace the hex dump.
		trace(padRight(mask,8) + ":" +
                (componentBufferId != 0 ? 
			(" " + String.valueOf(componentBufferId) + " ") : " ") +
			prefix + " "  + result);
	}

	/**
	 * Private trace method.
	 */
	private void trace(String line) {
		// Called on every trace, but rereads the control file at most every 30 seconds.
		readControlData();		// check if need to refresh trace control data
		if(!pre_screen(line)) return;
			
		// Get full timestamp -- time in nanoseconds
		long fullnano = System.nanoTime();
		// nanoTime has an arbitrary origin, so secs is not wall-clock time. nano holds
		// microseconds: 1234567890123 ns gives 1234 and 567890, printed "0000001234.567890".
		long secs = fullnano/1000000000;
		long nano = (fullnano%1000000000)/1000;
		// Format the time and other data with the trace line.
		long tid = Thread.currentThread().getId();
		String full = padLeft(String.valueOf(secs),10) + "." + 
				padLeft(String.valueOf(nano),6) + " " +
				padLeft(String.valueOf(tid),8) + " " + 
				line;
	    // Write out the trace line to the trace file.
		if(raf != null) {
			full += "\n";
			// Serializes writes and offset updates; readControlData reopens the file under the
			// same lock.
			synchronized(this) {
				// Wrap: seek back to offset_startposition and overwrite older lines.
				if( ((offset+line.length()) > max_size)) {
					try {
						raf.seek(offset_startposition);
						offset = 0;
					} catch(Exception e) { e.printStackTrace();}
				}
				try {
					byte[] b = full.getBytes();
					raf.write(b,0,b.length);
					offset += b.length;
				} catch(Exception e) {
					System.out.println(line);
					e.printStackTrace();
					try {
						raf.seek(offset_startposition);
						offset = 0;
					} catch(Exception e2) { e.printStackTrace();}
				}
			}
		} else {
			// Without an open file, the raw line, lacking timestamp and thread id, goes to
			// System.out.
			System.out.println(line);
		}

	}

	/**
	 * Pad a string on the right with blanks.
	 */
	private String padRight(String val, int len) {
		StringBuffer buf = new StringBuffer(val);
		while (buf.length() < len) {
			buf.append(" ");
		}
		return buf.toString();
	}

	/**
	 * Pad a string on the left with zeros.
	 */
	private String padLeft(String val, int len) {
		StringBuffer buf = new StringBuffer(val);
		while (buf.length() < len) {
			buf.insert(0,"0");
		}
		return buf.toString();
	}

	public static void main(String[] args) {
		TracerJ t = new TracerJ("out.log");
		t.trace(0,"BLAHBLAH","this is a line");
		byte[] b = {0x01,0x02,0x09,0x21,0x33,0x10,(byte)0xAA,(byte)0xBB,(byte)0xCC,(byte)0xDD,(byte)0xEE,(byte)0xFF,0x12,0x00,0x0F,(byte)0xF0,(byte)0xFF,(byte)0xFF,0x00,0x10,0x55};
		t.traceBytes(3,"XYZXYZ","Info:",b);
	}
	
	
	private void readControlData(){
		// Get the control data for the trace, refreshed at most every 30 seconds.
		// Each non-comment line of the file is:
		// <7-character mask><trace control letters>[<space>...]
        long now = System.currentTimeMillis();
        long REFRESH_WINDOW=30000;
        // The time is stamped before reading, so a failed read is not retried for 30 seconds; the
        // list is cleared first, so a missing control file leaves it empty and every line passes.
        if((lastCtlDataTime+REFRESH_WINDOW) < now) {		// refresh file
        	lastCtlDataTime = now;
            // Held during reload so pre_screen never sees a half-filled list.
            synchronized(tctlData) {
                tctlData.clear();
                BufferedReader br = null;
                try {
                    // Open the trace data file.
                    String ctlDataPath = "/opt/ccfw/data/iqzdtctl.trm";
                        File f = new File(ctlDataPath);
                        br =
                            new BufferedReader(
                                new InputStreamReader(
                                    new FileInputStream(f)));
                        for (String line = br.readLine(); line != null; line = br.readLine()) {
                            // Blank lines and '#' lines are skipped; others are kept as they are,
                            // even if shorter than 7 characters.
                            if (line.length() > 0 && line.charAt(0) != '#') {
                                tctlData.addElement(line);
                           }
                        }
                } catch(Exception e) { 
                	e.printStackTrace(System.out);
                } finally {
                	if (br != null) {
                		try {
                			br.close();
                			br = null;
                		} catch(Exception e) {
                			// ignore
                		}
                	}
                }
            }

            File f = new File(filePath);
            // If the trace file was deleted, a new one is opened at its end; no header is written
            // and offset_startposition keeps its old value.
            if(!f.exists() && raf != null) {						// has been deleted; reset
			synchronized(this) {
				try {
					raf.close();
				} catch(Exception e) { }
				try {
					raf = new RandomAccessFile(f,"rw");
					long len = raf.length();
					raf.seek(len);
					offset = len;
				} catch(Exception e) { e.printStackTrace();}
			}
            }

        }

	}
	
	// Read parameter settings for the file (except control characters);
	// right now only MAX_SIZE
	private void readConfigurationData(String baseName){
		// expected config file lines:
		// MAX_SIZE=<long>
		// (line MUST start with 'MAX_SIZE='; the value is the rest
		//	of the line after the '=')
        BufferedReader br = null;
        try {
            int iSlash = baseName.lastIndexOf("/");
            int iDot = baseName.lastIndexOf(".");
            if(iSlash < 0) iSlash = 0;  
            if(iDot < 0) iDot = baseName.length();
            // Examples: "out.log" gives "/opt/ccfw/data/out.cfg"; "dir/t.log" keeps the slash,
            // giving "/opt/ccfw/data//t.cfg". If the last dot precedes the last slash, substring
            // throws and the default size stays.
            String ctlDataPath = "/opt/ccfw/data/"+baseName.substring(iSlash,iDot)+".cfg";
                File f = new File(ctlDataPath);
                br =
                    new BufferedReader(
                        new InputStreamReader(
                            new FileInputStream(f)));
                for (String line = br.readLine(); line != null; line = br.readLine()) {
                    if (line.length() > 0 && line.charAt(0) != '#') {
                    	if(line.startsWith("MAX_SIZE=")) {
                            int i = line.indexOf("=");
                            if(i>=0) {                        		
	                        	try {
	                        		// A value that fails to parse, including one with spaces, is
	                        		// reported and ignored; a later MAX_SIZE line overrides an
	                        		// earlier one.
	                        		long num = Long.parseLong(line.substring(i+1));
	                        		setMaxSize(num);
	                        	} catch(Exception ex) {
	                        		ex.printStackTrace();
	                        	}
                            }
                    	}
                   }
                }
        } catch(Exception e) { 
        	e.printStackTrace(System.out);
        } finally {
        	if (br != null) {
        		try {
        			br.close();
        			br = null;
        		} catch(Exception e) {
        			// ignore
        		}
        	}
        }
	}
    
    // use 7-character mask & control data to determine pass/fail
    // - no control data entry means 'pass'
    // - every matching entry is checked; the last one naming the
    //   trace type decides
        private boolean pre_screen(String line){
	       // check masking 
                if(line.length() < 9) return true;
	        // Relies on the layout built by trace(): mask padded to 8, then ':'. For "BLAHBLAH:
	        // ..." the mask is "BLAHBLA" and the trace type 'H'. Lines under 9 characters always
	        // pass.
	        char trace_type = line.charAt(7);
                String mask = line.substring(0,7);
                // Passes when no matching entry names the trace type.
                boolean enabled = true;
                synchronized(tctlData) {
                    for (int i=0; i<tctlData.size(); i++){
                        String ln = tctlData.elementAt(i);
                        // Every matching entry is checked in order, so a later one overrides:
                        // "*******t" then "ABC****T" lets type T through for mask "ABCDEFG".
                        if(isMatch(mask, ln)){
                            String control_data = getControlData(ln);
                            // uppercase enables the trace type, lowercase disables it
                         if(control_data.indexOf(trace_type) >= 0){        // enabled
                            enabled = true;
                         } else if(control_data.indexOf(Character.toLowerCase(trace_type)) >= 0){
                            enabled = false;
                         }
                        }
                    }
                }
                
                return(enabled);
        }
	 
    // see if trace would be in the request mask
    private boolean isMatch(String mask, String control){
    	boolean match = true;
        // Positions before the first '*' must match exactly; '*' accepts the rest, and comparison
        // stops at the shorter string.
        for(int i=0; i<mask.length() && i<control.length(); i++){
            if(control.charAt(i) == '*'){
                match = true;
                break;
            } else if(mask.charAt(i) != control.charAt(i)) {
              match = false;
              break;
            }
        }
        return(match);
    }

    // get the control data from the trace control data string
    private String getControlData(String ln){
        // Control letters run from the eighth character to the first blank; text after it is
        // ignored.
        String cdata = ln.length() > 7 ? ln.substring(7) : "";
        int i = cdata.indexOf(" ");
        if(i >= 0) cdata = cdata.substring(0,i);
        return(cdata);
    }
}
