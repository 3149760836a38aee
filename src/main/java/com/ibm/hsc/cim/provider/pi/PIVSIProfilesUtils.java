package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The virtual station interface (VSI) profiles that the virtual Ethernet adapters of a CEC's
 * partitions are given.
 */
public class PIVSIProfilesUtils {

    /** association IBMHSC_LparVirtualEthernet */
    private static final int LPAR_VIRTUAL_ETHERNET = 144;

    private static final String[] VSI_PROPERTIES = { "VSIMgrId", "VSITypeId", "VSITypeVersion", "VSIInstanceId" };

    private OmCecMgr mCecMgr;

    public PIVSIProfilesUtils(OmCecMgr cecMgr) {
        mCecMgr = cecMgr;
    }

    /** Clears the VSI profile (VSI index 0) of each virtual Ethernet adapter of the partition. */
    public void clearVSIProfilesForLpar(OmLparMgr lparMgr) throws DirectoryException {
        try {
            Vector veths = lparMgr.getObject().associators(LPAR_VIRTUAL_ETHERNET);
            for (int i = 0; veths != null && i < veths.size(); i++) {
                RObject veth = (RObject) veths.get(i);
                for (int p = 0; p < VSI_PROPERTIES.length; p++) {
                    veth.setProperty(VSI_PROPERTIES[p], null);
                }
                veth.setProperty("VSIIndex", new UnsignedInt16(0));
            }
        } catch (RException e) {
            throw new DirectoryException("VSI_PROFILE_CLEAR_EXCEPTION", null, e);
        }
    }
}
