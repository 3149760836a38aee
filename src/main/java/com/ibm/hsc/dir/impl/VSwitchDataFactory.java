package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryObject;

/**
 * Gives the virtual switches object ("ms.cec.vio.vnet.VSwitch") of a directory in the version it
 * was stored in; where the directory has none, a new, empty one of the first version.
 */
public class VSwitchDataFactory {

    public static DirectoryObject getVSwitchObject(Directory directory) throws DirectoryException {
        DirectoryObject object = directory.getObject(VSwitchDataV0.OBJECT_NAME);
        return (object != null) ? object : new VSwitchDataV0();
    }

    /** Where the directory has no switches object, writes a new, empty one of the second version (switches with their modes). */
    public static void addVSwitchDataV1(Directory directory) throws DirectoryException {
        short commit = 255;
        directory.getFile().open((short) 2);
        try {
            directory.sync();
            if (directory.getObject(VSwitchDataV0.OBJECT_NAME) == null) {
                directory.setObject(new VSwitchDataV1());
                directory.sync();
            }
            commit = 1;
        } finally {
            directory.clearWriteQueue();
            directory.getFile().close(commit);
        }
    }
}
