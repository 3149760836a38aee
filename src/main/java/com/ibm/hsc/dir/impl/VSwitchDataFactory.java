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
}
