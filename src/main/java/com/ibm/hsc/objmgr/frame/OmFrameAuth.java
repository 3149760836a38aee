package com.ibm.hsc.objmgr.frame;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.PIHmcAccessUtils;
import com.ibm.hsc.rep.RException;

import java.util.AbstractList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The frames the calling user may access, as OmCecAuth gives the CECs: the frames assigned to the
 * user (or all, "ALL:") among those named.
 */
public class OmFrameAuth {

    /**
     * Appends to authList the managers of the frames the user may access. A non-empty frameList
     * limits them to the frames whose Name or UserDefinedName it contains.
     */
    public static void getAuthFrameList(AbstractList frameList, AbstractList authList) {
        Vector mtmsList = PIHmcAccessUtils.getAssignedMtmsList("frame");
        HMCLogger.log("OmFrameAuth.getAuthFrameList() --> " + mtmsList);
        if (mtmsList.size() == 0) {
            return;
        }
        boolean allResources = mtmsList.get(0).equals("ALL:");
        Hashtable frames = OmFrameMgr.getFrameMgrHash();
        for (Enumeration e = frames.elements(); e.hasMoreElements();) {
            OmFrameMgr frameMgr = (OmFrameMgr) e.nextElement();
            try {
                String name = (String) frameMgr.getProperty("Name");
                if ((frameList != null) && (frameList.size() != 0) && !frameList.contains(name)
                        && !frameList.contains(frameMgr.getProperty("UserDefinedName"))) {
                    continue;
                }
                if (allResources || mtmsList.contains(name)) {
                    authList.add(frameMgr);
                }
            } catch (RException re) {
                // A frame whose properties cannot be read is left out.
                re.printStackTrace();
            }
        }
    }
}
