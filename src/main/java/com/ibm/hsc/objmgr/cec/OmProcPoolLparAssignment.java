/*
 * Refreshes the shared processor pool link of every partition reached from the CEC object through
 * association 109, delegating each one to the CEC manager's
 * OmSharedProcPoolUtils.updateAssociation.
 */
package com.ibm.hsc.objmgr.cec;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.Vector;

public class OmProcPoolLparAssignment {

    private OmCecMgr mCecMgr;

    public OmProcPoolLparAssignment(OmCecMgr cm) {
        mCecMgr = cm;
    }

    /*
     * if there are changes return true
     */
    public boolean update() throws RException, PIHscServerException, PIHscCmdMgrException {

        boolean changed = false;

        // find all the lpars under the target CECObject (mCecMgr.getObject())
        Vector lpars = mCecMgr.getObject().associators(109);

        OmSharedProcPoolUtils utils = mCecMgr.getSharedProcPoolUtils();

        if (lpars != null && !lpars.isEmpty()) {
            for (int i = 0; i < lpars.size(); i++) {
                RObject lparObject = (RObject) lpars.elementAt(i);
                // Every partition is updated even after one reports a change, so the result is
                // true if any call returned true; null or no partitions give false.
                if (utils.updateAssociation(lparObject)) {
                    changed = true;
                }
            }
        }

        return changed;
    }
}
