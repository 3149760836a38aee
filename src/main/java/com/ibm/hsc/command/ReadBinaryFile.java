/*
 * Reads a file of at most a given number of bytes and prints its Base64 encoding on one line. It
 * exits with 0 on success, 1 for a wrong argument count, 2 for a non-numeric limit, 3 when reading
 * or encoding fails, and 4 when closing fails.
 */
package com.ibm.hsc.command;

import com.ibm.hsc.common.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;

public class ReadBinaryFile{
	
	public static void main(String[] args) {
		
		if(args.length==2){
			
			try{
				int rc = readAndPrintInBase64(args[0], Integer.parseInt(args[1]));
				System.exit(rc);
				
			}catch(NumberFormatException nfe){
				System.exit(2);
			}
		}else{
			System.exit(1);
		}
	}
	
	public static int readAndPrintInBase64(String file, int fileSizeLimit){
		int rc = 0;
		
		FileInputStream fileContents = null;
		
		try{			
			fileContents = new FileInputStream(file);
        	byte[] tmpFileBytes = new byte[fileSizeLimit];  // buffer sized to the caller's limit

        	int fileLength = 0;
        	int bytesRead;
        	// Fills the buffer until end of file or the limit, then makes one more read to detect
        	// a larger file. With a limit of 4, a 5-byte file fails with code 3.
        	while (fileLength < tmpFileBytes.length
        			&& (bytesRead = fileContents.read(tmpFileBytes, fileLength, tmpFileBytes.length - fileLength)) != -1){
        		fileLength += bytesRead;
        	}
        	if (fileContents.read() != -1){
        		throw new IOException("File is larger than the size limit");
        	}
        	byte[] fileBytes = new byte[fileLength];
        	for (int f = 0; f < fileBytes.length; f++){
        		fileBytes[f] = tmpFileBytes[f];
        	}
        	
	    	byte[] encodedFile = Base64.encode(fileBytes);
	    	
	        System.out.println(new String(encodedFile));    	
		}catch(Exception e){
			e.printStackTrace();
			rc = 3;
		}finally{
			if(fileContents!=null){
				try{
					fileContents.close();
				}catch(IOException ioe){
					rc = 4;
				}
			}
		}
		
		return rc;
	}
}
