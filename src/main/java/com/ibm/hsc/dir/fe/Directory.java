package com.ibm.hsc.dir.fe;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.be.DirectoryFileHeader;
import com.ibm.hsc.dir.be.PersistentBuffer;

import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The directory of a CEC's FSP file: objects kept by name in its directory section. The section
 * starts with the path table (an int count, then one DirectoryPath a record: int record length,
 * int path version, short length and object name, short length and class name, short object
 * version, byte write counter, int offset and int length of its bytes, long checksum, byte
 * extension length; little-endian); the objects' bytes follow the table, one after another.
 * setObject queues an object; sync checks the file's header (a header with a wrong checksum is
 * refused and a new, empty directory written), writes the queued objects and reads the paths.
 */
public class Directory {

	/** Bytes kept for the path table at the start of the directory section. */
	private static final int PATH_TABLE_LENGTH = 8192;

	private PersistentBuffer file;

	private Hashtable<String, DirectoryPath> paths = new Hashtable<String, DirectoryPath>();

	private Vector<DirectoryObject> writeQueue = new Vector<DirectoryObject>();

	public Directory(PersistentBuffer file) {
		this.file = file;
	}

	public PersistentBuffer getFile() {
		return file;
	}

	/** Queues the object, written by the next sync. */
	public synchronized void setObject(DirectoryObject object) {
		for (int i = 0; i < writeQueue.size(); i++) {
			if (writeQueue.get(i).getObjectName().equals(object.getObjectName())) {
				writeQueue.remove(i);
				break;
			}
		}
		writeQueue.addElement(object);
	}

	public synchronized void clearWriteQueue() {
		writeQueue.clear();
	}

	/**
	 * @return the object of that name read from the file, null when the directory has none
	 * @throws DirectoryException when its bytes do not match their checksum
	 */
	public synchronized DirectoryObject getObject(String objectName) throws DirectoryException {
		DirectoryPath path = paths.get(objectName);
		if (null == path) {
			return null;
		}
		byte[] bytes = readBytes(path);
		DirectoryObject object;
		try {
			object = (DirectoryObject) Class.forName(path.getClassName()).newInstance();
		} catch (Exception e) {
			throw new DirectoryException("INVALID_OBJECT_CLASS", new String[] { path.getClassName() }, e);
		}
		object.setVersion(path.getObjectVersion());
		object.readBytes(ByteBuffer.wrap(bytes));
		return object;
	}

	/** Checks the header, writes the queued objects and reads the paths. */
	public synchronized void sync() throws DirectoryException {
		DirectoryFileHeader header = new DirectoryFileHeader(file);
		paths.clear();
		if (header.checkHeader()) {
			readPaths(header);
		} else {
			log("sync(): no valid directory header, writing an empty directory");
			header.init();
			writePaths(header);
		}
		if (!writeQueue.isEmpty()) {
			writeObjects(header);
			header.incrementWriteCounter();
		}
	}

	private int getSectionOffset(DirectoryFileHeader header) throws DirectoryException {
		return header.getFileTableEntry(DirectoryFileHeader.SECTION_DIR).getSectionOffset();
	}

	private byte[] readBytes(DirectoryPath path) throws DirectoryException {
		byte[] bytes = file.read(path.getOffset(), path.getLength()).array();
		if (DirectoryUtil.checksum(bytes) != path.getChecksum()) {
			throw new DirectoryException("CHECKSUM_MISMATCH", new String[] { path.getObjectName() });
		}
		return bytes;
	}

	/** Lays the objects out again after the path table: the unchanged ones as read, the queued ones new. */
	private void writeObjects(DirectoryFileHeader header) throws DirectoryException {
		Hashtable<String, byte[]> contents = new Hashtable<String, byte[]>();
		Hashtable<String, DirectoryPath> newPaths = new Hashtable<String, DirectoryPath>();
		for (Enumeration<DirectoryPath> e = paths.elements(); e.hasMoreElements();) {
			DirectoryPath path = e.nextElement();
			contents.put(path.getObjectName(), readBytes(path));
			newPaths.put(path.getObjectName(), path);
		}
		for (DirectoryObject object : writeQueue) {
			ByteBuffer bytes = object.getBytes();
			contents.put(object.getObjectName(), bytes.array());
			newPaths.put(object.getObjectName(), new DirectoryPath(object, bytes));
		}
		int offset = getSectionOffset(header) + PATH_TABLE_LENGTH;
		for (Enumeration<DirectoryPath> e = newPaths.elements(); e.hasMoreElements();) {
			DirectoryPath path = e.nextElement();
			byte[] bytes = contents.get(path.getObjectName());
			if (offset + bytes.length > file.getMaxFileSize()) {
				throw new DirectoryException("DIRECTORY_FULL", new String[] { path.getObjectName() });
			}
			file.write(offset, ByteBuffer.wrap(bytes));
			path.setOffset(offset);
			path.setLength(bytes.length);
			path.setWriteCounter((byte) (path.getWriteCounter() + 1));
			offset += bytes.length;
		}
		paths = newPaths;
		writePaths(header);
		writeQueue.clear();
	}

	private void writePaths(DirectoryFileHeader header) throws DirectoryException {
		int length = 4;
		for (Enumeration<DirectoryPath> e = paths.elements(); e.hasMoreElements();) {
			length += e.nextElement().getPathBufferLength();
		}
		if (length > PATH_TABLE_LENGTH) {
			throw new DirectoryException("DIRECTORY_FULL");
		}
		ByteBuffer table = ByteBuffer.allocate(length);
		table.order(DirectoryFileHeader.byteOrder);
		table.putInt(paths.size());
		for (Enumeration<DirectoryPath> e = paths.elements(); e.hasMoreElements();) {
			DirectoryPath path = e.nextElement();
			table.putInt(path.getPathBufferLength());
			table.putInt(DirectoryPath.PATH_VERSION);
			putString(table, path.getObjectName());
			putString(table, path.getClassName());
			table.putShort(path.getObjectVersion());
			table.put(path.getWriteCounter());
			table.putInt(path.getOffset());
			table.putInt(path.getLength());
			table.putLong(path.getChecksum());
			table.put(path.getExtensionLength());
		}
		file.write(getSectionOffset(header), table);
	}

	private void readPaths(DirectoryFileHeader header) throws DirectoryException {
		int sectionOffset = getSectionOffset(header);
		ByteBuffer buffer = file.read(sectionOffset, 4);
		buffer.order(DirectoryFileHeader.byteOrder);
		int count = buffer.getInt();
		if (count < 0 || count * 32 > PATH_TABLE_LENGTH) {
			throw new DirectoryException("INVALID_DIRECTORY", new String[] { Integer.toString(count) });
		}
		int offset = sectionOffset + 4;
		for (int i = 0; i < count; i++) {
			buffer = file.read(offset, 4);
			buffer.order(DirectoryFileHeader.byteOrder);
			int recordLength = buffer.getInt();
			buffer = file.read(offset, recordLength);
			buffer.order(DirectoryFileHeader.byteOrder);
			buffer.getInt();
			buffer.getInt();
			String objectName = getString(buffer);
			String className = getString(buffer);
			short objectVersion = buffer.getShort();
			byte writeCounter = buffer.get();
			DirectoryPath path = new DirectoryPath(objectName, className, objectVersion, writeCounter,
					buffer.getInt(), buffer.getInt(), buffer.getLong());
			path.setExtensionLength(buffer.get());
			paths.put(objectName, path);
			offset += recordLength;
		}
		log("readPaths(): " + paths.values());
	}

	private static void putString(ByteBuffer buffer, String string) {
		byte[] bytes = string.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
		buffer.putShort((short) bytes.length);
		buffer.put(bytes);
	}

	private static String getString(ByteBuffer buffer) {
		byte[] bytes = new byte[buffer.getShort()];
		buffer.get(bytes);
		return new String(bytes, java.nio.charset.StandardCharsets.US_ASCII);
	}

	private void log(String message) {
		DirectoryUtil.log("Directory." + message);
	}
}
