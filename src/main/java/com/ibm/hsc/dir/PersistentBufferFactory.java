/*
 * Returns the persistent buffer for a file id and sub id, building at most one DirectoryFspFile
 * per cecMgr and reusing it from the static pool afterwards.
 */
package com.ibm.hsc.dir;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.be.DirectoryFspFile;
import com.ibm.hsc.dir.be.PersistentBuffer;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.HashMap;

public class PersistentBufferFactory {
	private static HashMap<OmCecMgr, PersistentBuffer> fspFilePool = new HashMap<OmCecMgr, PersistentBuffer>();
	PersistentBuffer getFspFileBuffer(OmCecMgr cecMgr, int fileId, int fileSubId) throws DirectoryException {
		PersistentBuffer persistentBuf = null;
		// Only file id 1 with sub id 1 yields a buffer; every other combination returns null.
		switch (fileId) {
			case 1:
				switch (fileSubId) {
				case 1:
					persistentBuf = fspFilePool.get(cecMgr);
					if (null == persistentBuf) {
						persistentBuf = new DirectoryFspFile(cecMgr);
						fspFilePool.put(cecMgr, persistentBuf);
					}
					break;
				default: break;
				};
				break;
			default: break;
		};
		return persistentBuf;
	}
}
