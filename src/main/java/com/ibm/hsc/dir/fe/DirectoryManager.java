package com.ibm.hsc.dir.fe;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.be.DirectoryFile;
import com.ibm.hsc.dir.be.DirectoryFspFile;
import com.ibm.hsc.dir.be.InMemPersistentBuffer;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.nio.ByteBuffer;
import java.util.Hashtable;

/**
 * The directory of each CEC, kept in its FSP file 7/1, and a directory in memory for tests.
 */
public class DirectoryManager {

	/** Size of the directory file (FspFileBase refuses a smaller one). */
	private static final int DIRECTORY_FILE_SIZE = 524288;

	private static Hashtable<OmCecMgr, DirectoryManager> instances = new Hashtable<OmCecMgr, DirectoryManager>();

	private static Directory testDirectory = null;

	private Directory directory;

	private DirectoryManager(Directory directory) {
		this.directory = directory;
	}

	public static synchronized DirectoryManager getInstance(OmCecMgr cecMgr) throws DirectoryException {
		DirectoryManager dirMgr = instances.get(cecMgr);
		if (null == dirMgr) {
			dirMgr = new DirectoryManager(new Directory(new DirectoryFile(new DirectoryFspFile(cecMgr))));
			instances.put(cecMgr, dirMgr);
		}
		return dirMgr;
	}

	/** The one directory in memory, for tests; the argument is not used. */
	public static synchronized Directory getTestDirectory(Object unused) {
		if (null == testDirectory) {
			testDirectory = new Directory(new InMemPersistentBuffer(ByteBuffer.allocate(DIRECTORY_FILE_SIZE)));
		}
		return testDirectory;
	}

	public Directory getDirectory() {
		return directory;
	}
}
