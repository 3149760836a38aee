package com.ibm.dpsm.api.rest;

import java.io.IOException;
import java.io.InputStream;

/*
 * 
 * The RESTRPCBodyInputStream is an InputStream that buffers the start of a stream
 * so that it can be reset to the start of the body.
 *
 */
public class RESTRPCBodyInputStream extends InputStream {

	/**
	 * Only read(byte[], int, int) returns data, and reading that way is what fills the buffer used
	 * by resetToBody.
	 */
	InputStream in = null;
	
	/**
	 * Set to 8192 by the constructor; buf is allocated on the first read.
	 */
	int marklimit = -1;
	byte[] buf = null;
	/**
	 * offset is the read position in buf, length the bytes held in buf, and streamOffset the bytes
	 * taken from the wrapped stream.
	 */
	int offset = 0;
	int length = 0;
	int streamOffset = 0;
	
	/**
	 * Index in buf of the first body byte, or -1 until a blank line has been found.
	 */
	int bodyOffset = -1;
	
	boolean closed = false;
	
	/*
	 * The constructor wraps the InputStream with this stream.
	 */
	public RESTRPCBodyInputStream(InputStream stream) {
		in = stream;
		buf = null;
		offset = 0;
		length = 0;
		streamOffset=0;
		
		bodyOffset = -1;
		
		marklimit=8192;
	}
	
	/*
	 * Checks to see if the stream has been closed. 
	 * If the stream is not closed, then this method returns the number of bytes available for reading.
	 */
	@Override
	public int available() throws IOException {
		if (closed) {
			throw new IOException("stream closed");
		}
		int available = 0;
		if (buf == null) {
			available = in.available();
		} else {
			available = length-offset+in.available();
		}
		return available;
	}
	
	/* 
	 * The close sets closed to true and calls close on the wrapped InputStream.
	 */
	@Override
	public void close() throws IOException {
		closed=true;
		in.close();
	}
	
	/*
	 * This method always returns false.
	 */
	@Override
	public boolean markSupported() {
		return false;
	}
	
	/*
	 * This method always throws an IOException.
	 */
	@Override
	public int read() throws IOException {
		if (closed) {
			throw new IOException("stream closed");
		}
		throw new IOException("RESTRPCMarkableInputStream.read() not supported.");
	}
	
	/* 
	 * This method always throws an IOException.
	 */
	@Override
	public int read(byte[] b) throws IOException {
		if (closed) {
			throw new IOException("stream closed");
		}		
		throw new IOException("RESTRPCMarkableInputStream.read(byte[] b) not supported.");
	}
	
	/*
	 * This method does nothing.
	 */
	@Override
	public void mark(int readlimit) {
	}
	
	/*
	 * This method reads the number of bytes requested.  Up to marklimit bytes of the
	 * stream are kept in an internal buffer, which is used by the resetToBody method.
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (closed) {
			throw new IOException("stream closed");
		}		
		// The first read fills the buffer with up to marklimit bytes before anything is returned.
		if (marklimit != -1 && buf == null) {
			// read from the stream marklimit bytes
			buf = new byte[marklimit];			
			length = in.read(buf, 0, buf.length);
			streamOffset = length;
		} else if (buf != null && (offset+len) > length && (buf.length-length) > 0) {
			// read from the stream marklimit-length bytes
			int nextOffset = length;
			int nextLength = marklimit-length;
			int tmpLength = in.read(buf, nextOffset, nextLength);
			if (tmpLength > 0) {
				length += tmpLength;
			}
			streamOffset = length;
		}
		if (bodyOffset == -1) {
			
			// The body starts after "\n\n" or "\n\r\n". For headers ending "\r\n\r\n" with the
			// first '\n' at index 40, bodyOffset is 43.
			for (int i=offset;i<length-2;i++) {
				if (buf[i] == 0x0A && buf[i+1] == 0x0A) {
					bodyOffset = i+2;
					break;
				}
				if (buf[i] == 0x0A && buf[i+1] == 0x0D && buf[i+2] == 0x0A) {
					bodyOffset = i+3;
					break;
				}
			}			
		}
		if (buf != null) {
			// double check to make sure the is enough buffer left to return len
			if ((offset+len) <= length) {
				System.arraycopy(buf, offset, b, off, len);
				// move the offset forward
				offset += len;
				return len;
			} else {
				// Returns fewer bytes than asked for, so callers must loop until they get the
				// count they need.
				int remainder = length-offset;
				if (remainder > 0) {
					// double check to make sure the length is greater than 0
					System.arraycopy(buf,offset,b,off, remainder );
					// move the offset to the end
					offset += remainder;
					return remainder;
				}
			}			
		}
		// Past the buffer, reads go straight to the wrapped stream and streamOffset grows beyond
		// length.
		int lenRead = in.read(b, off, len);
		streamOffset += lenRead;
		return lenRead;
	}
	
	/* 
	 * This method is not implemented. An exception is thrown.
	 */
	@Override
	public long skip(long n) throws IOException {
		if (closed) {
			throw new IOException("stream closed");
		}
		throw new IOException("RESTRPCBodyInputStream.skip(long) not supported.");
	}
	
	/* 
	 * This method is not implemented.  An exception is thrown.
	 */
	@Override
	public void reset() throws IOException {
		if (closed) {
			throw new IOException("stream closed");
		}
		throw new IOException("RESTRPCBodyInputStream.skip(long) not supported.");
	}

	/* 
	 * This method returns to the start of the body.
	 * If there are too many bytes read, then an error is thrown.
	 */
	public void resetToBody() throws IOException {
		if (closed) {
			throw new IOException("stream closed");
		}
		// A rewind works only while every byte taken from the wrapped stream is still in buf.
		if (streamOffset > length) {
			throw new IOException("Not resettable,  read beyond buffer." +
					" marklimit="+ marklimit+ 
					" length="+ length +
					" offset="+ offset +
					" streamOffset=" + streamOffset +
					" bodyOffset=" + bodyOffset 
					);
		}
		if (bodyOffset==-1) {
			throw new IOException("Not resettable,  bodyOffset is not known." +
					" marklimit="+ marklimit+ 
					" length="+ length +
					" offset="+ offset +
					" streamOffset=" + streamOffset +
					" bodyOffset=" + bodyOffset 
					);
		}
		// reset the offset to the start of the body
		offset = bodyOffset;
	}
}
