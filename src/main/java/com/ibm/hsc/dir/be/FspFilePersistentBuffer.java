package com.ibm.hsc.dir.be;

import com.ibm.hsc.common.exceptions.DirectoryException;

/**
 * A persistent buffer kept in a file of a CEC's service processor, named by its id and sub-id.
 */
public interface FspFilePersistentBuffer extends PersistentBuffer {

	void open(byte fileId, byte fileSubId) throws DirectoryException;
}
