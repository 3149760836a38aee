package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.be.PersistentBuffer;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.fe.DirectoryUtil;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The data the CEC's FSP directory keeps for each partition (a remote restart partition's, so
 * another system can restart it): the registry entry "ms.lpar.<partition id>".
 */
public class LparDataFacade {

    private static final String LPAR_KEY = "ms.lpar.";

    private Directory directory = null;

    public LparDataFacade(OmCecMgr cecMgr) throws DirectoryException {
        directory = DirectoryManager.getInstance(cecMgr).getDirectory();
    }

    /** Removes the partition's data from the directory. */
    public void removeLparData(UnsignedInt16 lparId) throws DirectoryException {
        // the file is closed with 1 (commit) unless the update fails (255)
        short commit = 1;
        boolean isOpen = false;
        try {
            directory.getFile().open((short) 2);
            isOpen = true;
            directory.sync();
            Registry registry = (Registry) directory.getObject(Registry.OBJECT_NAME);
            registry.remove(LPAR_KEY + lparId);
            directory.setObject(registry);
            directory.sync();
            DirectoryUtil.log("LparDataFacade: removed the data of partition " + lparId);
        } catch (Throwable t) {
            commit = 255;
            throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", null, t);
        } finally {
            try {
                PersistentBuffer file = directory.getFile();
                if (isOpen && file != null) {
                    file.close(commit);
                }
            } finally {
                directory.clearWriteQueue();
            }
        }
    }
}
