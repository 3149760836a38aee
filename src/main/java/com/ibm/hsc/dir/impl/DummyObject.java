/*
 * A DirectoryObject whose serialized form is length copies of one byte, the low byte of id, so a
 * write and read-back can be checked byte by byte. getBytes produces that pattern; readBytes takes
 * the length from the buffer's capacity and the id from the first non-zero byte; equals compares
 * only length and id, not the name. The other interface methods keep no data: getData and
 * initialize return null, merge returns false, the setters and restore do nothing, and the version
 * is always 1.
 */
package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.fe.DirectoryObject;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.nio.ByteBuffer;

public class DummyObject implements DirectoryObject
{
	private String objectName = "DummyObject";
	private static final String CLASS = "com.ibm.hsc.dir.impl.DummyObject";	
	private int length = 0;
	private int id = 0;
	
	public DummyObject()
	{
	}
	
	public DummyObject( int id, int length, String on )
	{
		this.id = id;
		this.length = length;
		this.objectName = on;
	}
	
	/**
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#getBytes()
	 */
	@Override
	public ByteBuffer getBytes() throws DirectoryException
	{
		ByteBuffer buffer = ByteBuffer.allocate( length );
		
		for ( int i = 0 ; i < length ; i++ )
		{
			// The cast keeps only the low eight bits, so id 300 with length 3 gives the bytes 44,
			// 44, 44.
			buffer.put( (byte)id );
		}
		
		// Rewinding puts the position back at zero so the caller reads from the first byte.
		buffer.rewind();
		return buffer;
	}
	
	/**
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#getData(byte)
	 */
	@Override
	public Object getData(byte section)
	throws DirectoryException
	{
		return null;
	}
	
	/**
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#getObjectName()
	 */
	@Override
	public String getObjectName()
	{
		return objectName;
	}
	
	/**
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#getVersion()
	 */
	@Override
	public short getVersion()
	{
		return 1;
	}
	
	/**
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#merge(com.ibm.hsc.dir.fe.DirectoryObject, boolean)
	 */
	@Override
	public boolean merge(DirectoryObject otherObj, boolean otherPriority)
	throws DirectoryException
	{
		return false;
	}
	
	/**
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#readBytes(java.nio.ByteBuffer)
	 */
	@Override
	public void readBytes(ByteBuffer bytes)
	throws DirectoryException
	{
		assert( null != bytes);
		
		// Reads capacity bytes starting at the current position; if the position is past zero, the
		// bytes run out and get throws BufferUnderflowException.
		length = bytes.capacity();
		byte firstValue = 0;
		for ( int i = 0 ; i < length ; i++ )
		{
			byte value = bytes.get();
			// firstValue stays 0 across leading zero bytes and locks onto the first non-zero byte;
			// an all-zero buffer leaves id at 0, and a byte of 0xC8 gives id -56.
			firstValue = firstValue == 0 ? value : firstValue;
			id = firstValue;
			if ( value != firstValue )
			{
				System.out.println( "Error verifying: offset : " + i + " : " + value + " != " + firstValue  );
			}
			assert( value == firstValue ) : "offset : " + i + " : " + value + " != " + firstValue;
		}
	}
	
	/**
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#setData(byte, java.lang.Object)
	 */
	@Override
	public void setData(byte section, Object data)
	throws DirectoryException
	{
	}
	
	/**
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#setVersion(short)
	 */
	@Override
	public void setVersion( short version )
	{
	}
	
    public boolean equals(Object otherObject)
    {
    	boolean equal = false;
    	
    	if (otherObject instanceof DummyObject)
    	{
    		DummyObject other = (DummyObject)otherObject;
    		if ( (length == other.length)
             && (id == other.id) )
    		{
    			equal = true;
    		}
    	}
    	
    	return equal;
    }

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#initialize(com.ibm.hsc.objmgr.cec.OmCecMgr)
	 */
	public DirectoryObject initialize(OmCecMgr cecMgr) throws DirectoryException {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.fe.DirectoryObject#restore(com.ibm.hsc.objmgr.cec.OmCecMgr, int)
	 */
	public void restore(OmCecMgr cecMgr, int restoreType) throws DirectoryException {
	    // Nothing to do
	}
	
	public StringBuffer toXML(String prefix)
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append(prefix + "<object name=\"" + objectName + "\" class=\"" + CLASS + "\">\n");
		sb.append(prefix + "\t<objectName>" + objectName +"</objectName>\n");
		sb.append(prefix + "\t<id>" + id +"</id>\n");
		sb.append(prefix + "\t<length>" + length+"</length>\n");
		sb.append(prefix + "</object>\n");		
		return sb;
	}
}
