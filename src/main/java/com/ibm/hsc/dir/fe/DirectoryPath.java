package com.ibm.hsc.dir.fe;

import java.nio.ByteBuffer;

/**
 * DirectoryPath is a meta-data structure for an object that resides in a sectioned file.
 * All objects stored in a sectioned file have a DirectoryPath instance that contains additional 
 * attributes about the object that is stored in the directory.<BR>
 *
 */
public class DirectoryPath implements Cloneable
{
	
	/**
	 * Extension length of a version 1 DirectoryPath
	 */
	public static byte PATH_VERSION1_EXTENSION_LENGTH = 0;
	
	/**
	 * version of the DirectoryPath
	 */
	public static int PATH_VERSION = 1;
	
	/**
	 * Sizes in bytes of the fixed-width path fields. They match the field types: short version 2,
	 * byte counter 1, int offset and length 4, long checksum 8, byte extension length 1.
	 */
	public static final int OBJ_NAME_LEN = 2;
	public static final int CLASS_NAME_LEN = 2;
	public static final int OBJ_VERSION = 2;
	public static final int WRITE_COUNTER = 1;
	public static final int OBJ_OFFSET = 4;
	public static final int OBJ_LEN = 4;
	public static final int OBJ_CHECKSUM = 8;
	public static final int XTENSION_LEN = 1;	
	
	/**
	 * Name of the object, must be unique within a sectioned file.
	 */
	private String objectName = null;

	/**
	 * Name of the class for persistence.
	 */
	private String className = null;
	
	/**
	 * Taken from DirectoryObject.getVersion() when the path is built from an object.
	 */
	private short objectVersion = 0;
	
	/**
	 * Kept as a byte, so it is limited to -128..127. It is reset to 0 whenever a path is built
	 * from an object.
	 */
	private byte writeCounter = 0;
	/**
	 * Location within the buffer where this object was stored.
	 */
	private int offset = -1;
	
	/**
	 * Number of bytes that belong to this object.
	 */
	private int length = -1;
	
	/**
	 * Checksum of serialized object
	 */
	private long checksum = -1;
	
	/**
	 * Always 0 after either constructor. clone() does not copy it, so a copy has 0 even after
	 * setExtensionLength().
	 */
	private byte extensionLength = 0;
	/**
	 * Constructor for DirectoryPath.
	 */
	public DirectoryPath(DirectoryObject object, ByteBuffer objectBytes) 
	{
		// object must be non-null; it is dereferenced here before any field is set.
		log("DirectoryPath(" + object.getObjectName() + ", ...)");
		className = object.getClass().getName();
		objectName = object.getObjectName();
		objectVersion = object.getVersion();
		writeCounter = 0;
		// Uses capacity(), not remaining(), so the whole buffer counts regardless of its position
		// or limit. offset stays -1 until setOffset() is called.
		length = objectBytes.capacity();
		// The checksum covers the entire backing array. A direct or read-only buffer makes array()
		// throw, so objectBytes must be a writable heap buffer.
		checksum = DirectoryUtil.checksum(objectBytes.array());
		extensionLength = 0;
	}

	private void log(String string) 
	{
		DirectoryUtil.log("DirectoryPath." + string);
	}

	/**
	 * Constructor for DirectoryPath.
	 */
	public DirectoryPath(String objectName, 
						String className, 
						short objectVersion,
						byte writeCounter,
						int offset, 
						int length,
						long checksum) 
	{
		this.objectName = objectName;
		this.className = className;
		this.objectVersion = objectVersion;
		this.writeCounter = writeCounter;
		this.offset = offset;
		this.length = length;
		this.checksum = checksum;
		this.extensionLength = 0;
	}	
	
	/**
	 * Returns the checksum
	 * The checksum is calculated to check the integrity of the stored object
	 * @return long containing the checksum
	 */
	public long getChecksum()
	{
		return checksum;
	}
 	
	/**
	 * Returns the className.
	 * @return String
	 */
	public String getClassName()
	{
		return className;
	}
	
	/**
	 * Returns the length.
	 * @return int
	 */
	public int getLength()
	{
		return length;
	}
	/**
	 * Returns the objectName.
	 * @return String
	 */
	public String getObjectName()
	{
		return objectName;
	}
	
	public short getObjectVersion()
	{
		return objectVersion;
	}

	/**
	 * Returns the offset.
	 * @return int
	 */
	public int getOffset()
	{
		return offset;
	}

	/**
	 * Returns the write counter associated with the actual persistent object
	 * @return byte containing the write counter
	 */
	public byte getWriteCounter()
	{
		return writeCounter;
	}
		
	/**
	 * getPathBufferLength 
	 * @return int - length
	 */
	public int getPathBufferLength()
	{
		// Both names must be non-null or this throws NullPointerException. Their char counts are
		// added to the fixed 32. For example, a 9-char class name and an 11-char object name give
		// 52.
		log( "getPathBufferLength <--" );
		int retVal=0;
		// size of the fixed part of a serialized path
		int fixedLength = 32;                    
		int classNameLen= className.length();
        int objectNameLen= objectName.length();
        retVal = fixedLength + classNameLen + objectNameLen;
		log( "getPathBufferLength(): retVal= "+ retVal);
		log( "getPathBufferLength -->" );
		return retVal;
	}
	
	/**
	 * Changes the checksum
	 * The checksum is calculated to check the integrity of the stored object
	 * @param checksum - new checksum
	 */
	public void setChecksum(long checksum)
	{
		this.checksum = checksum;
	}

	/**
	 * Sets the className.
	 * @param className The className to set
	 */
	public void setClassName(String className)
	{
		this.className = className;
	}

	/**
	 * Sets the length.
	 * @param length The length to set
	 */
	public void setLength(int length)
	{
		this.length = length;
	}

	/**
	 * Sets the objectName.
	 * @param objectName The objectName to set
	 */
	public void setObjectName(String objectName)
	{
		this.objectName = objectName;
	}
		
	/**
	 * Sets object version associated with this object
	 * @param objectVersion new object version
	 */
	public void setObjectVersion(short objectVersion)
	{
		this.objectVersion = objectVersion;
	}
	

	/**
	 * Sets the offset.
	 * @param offset The offset to set
	 */
	public void setOffset(int offset)
	{
		this.offset = offset;
	}
	
	/**
	 * Sets the write counter associated with this object
	 * @param writeCounter new write counter
	 */
	public void setWriteCounter( byte writeCounter )
	{
		this.writeCounter = writeCounter;
	}
	
	public void setExtensionLength( byte extensionLength )
	{
		this.extensionLength = extensionLength;
	}
		
	/**
	 * Method clone
	 * @return Object
	 */
	public Object clone()
	{
		// Built through the seven-argument constructor rather than super.clone(), so
		// CloneNotSupportedException cannot arise and extensionLength comes back as 0.
		DirectoryPath path = new DirectoryPath(objectName, 
											    className, 
											    objectVersion,
											    writeCounter,
											    offset, 
											    length, 
											    checksum);
		
		return path;											    								
	}

	/**
	 * toString 
	 * @return String
	 */
	public String toString()
	{
		// The result ends with a newline, so consecutive paths print one per line.
		return "DirectoryPath{" + objectName + ", " + offset
				+ ", " + length + "}\n";
	}
	/**
	 * getExtensionLength 
	 * @return byte - length
	 */
	public byte getExtensionLength()
	{
		return extensionLength;
	}
	
	public StringBuffer toXML(String prefix)
	{
		StringBuffer sb = new StringBuffer();
        sb.append(prefix + "<directoryPath>\n");

        sb.append(prefix + "\t<objectName>" + objectName + "</objectName>\n");
        
        sb.append(prefix + "\t<className>" + className + "</className>\n");
        
        sb.append(prefix + "\t<objectVersion>" + objectVersion + "</objectVersion>\n");

        // writeCounter and offset are tagged transient in the XML. The checksum is written as hex,
        // so the initial -1 appears as ffffffffffffffff.
        sb.append(prefix + "\t<writeCounter transient=\"true\">" + writeCounter + "</writeCounter>\n");

        sb.append(prefix + "\t<offset transient=\"true\">" + offset + "</offset>\n");
        
        sb.append(prefix + "\t<length>" + length + "</length>\n");

        sb.append(prefix + "\t<checksum>" + Long.toHexString(checksum) + "</checksum>\n");
        
        sb.append(prefix + "\t<extensionLength>" + extensionLength  + "</extensionLength>\n");
        
        sb.append(prefix + "</directoryPath>\n");
        
		return sb;
	}
	
}
