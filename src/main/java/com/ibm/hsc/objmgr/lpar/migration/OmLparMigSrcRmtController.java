package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hsc.client.migration.PIMigPropBean;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * The source controller of a migration whose destination system another console manages: the
 * destination's checks are the remote console's (migrremote, through the retriever).
 */
public class OmLparMigSrcRmtController extends OmLparMigSrcController {

    public OmLparMigSrcRmtController(PIMigPropBean migPropBean, UnsignedInt64 streamId) {
        super(migPropBean, streamId);
    }

    public boolean isRemoteDest() {
        return true;
    }
}
