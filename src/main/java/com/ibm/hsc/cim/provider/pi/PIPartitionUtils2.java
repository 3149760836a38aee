/*
 * Deletes a partition named by the first input parameter. It looks up that partition's manager on
 * the managed system given at construction, converts the manager's repository object id to client
 * form, and hands it to a new PIPartitionInstProv2 for deletion.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;

public class PIPartitionUtils2 {

    private OmCecMgr m_cecMgr;

    protected PIPartitionUtils2(OmCecMgr cecMgr) {
        m_cecMgr=cecMgr;
    }

    protected void deletePartition(Vector inParams) throws PIHscServerException, RException, CIMException {
        String lparName = (String) inParams.get(0);
        OmLparMgr lparMgr = m_cecMgr.getLparMgr(lparName);
        // An unknown name throws PIHscServerException 2916 before anything is deleted.
        if (null == lparMgr) {
            throw new PIHscServerException("2916");
        }

        RObjectId rObjId = lparMgr.getObjectId();
        RClientObjectId lparRid = rObjId.toRClientObjectId();
        
        PIPartitionInstProv2 inst = new PIPartitionInstProv2();
        inst.deleteInstanceImpl(lparRid);
    }

}
