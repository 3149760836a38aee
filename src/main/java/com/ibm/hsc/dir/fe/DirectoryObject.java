package com.ibm.hsc.dir.fe;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.nio.ByteBuffer;

/**
 * An object that the directory keeps by its name: it gives its bytes and is read back from them.
 */
public interface DirectoryObject {

	/** The object's name in the directory, e.g. "ms.registry". */
	String getObjectName();

	short getVersion();

	void setVersion(short version);

	ByteBuffer getBytes() throws DirectoryException;

	void readBytes(ByteBuffer bytes) throws DirectoryException;

	Object getData(byte section) throws DirectoryException;

	void setData(byte section, Object data) throws DirectoryException;

	/** Takes the other object's data in; with otherPriority its values win. @return true when this changed */
	boolean merge(DirectoryObject otherObj, boolean otherPriority) throws DirectoryException;

	/** The object as it is on a new system. */
	DirectoryObject initialize(OmCecMgr cecMgr) throws DirectoryException;

	void restore(OmCecMgr cecMgr, int restoreType) throws DirectoryException;

	StringBuffer toXML(String prefix);
}
