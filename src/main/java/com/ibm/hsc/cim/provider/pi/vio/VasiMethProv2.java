/*
 * Serves the virtual VASI adapters of partitions as data beans, returned in a Hashtable under the
 * key VasiBeans that is appended to the OUT parameters. GetVirtualVasiDataBeans handles the one
 * partition named by the client object id. getVirtualVasiDataBean resolves a list of partitions by
 * index or user-defined name, or takes all of the system's partitions, and gathers their beans
 * into one list. Both delegate to getVasiDataBeans, which applies the slot filter and wraps each
 * kept VASI with its partition's name and index. Beans are stored as objects, not encoded.
 */
package com.ibm.hsc.cim.provider.pi.vio;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.client.PIVirtualVASIDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Class that provides implementation for Virtual VASI ins methods.
 */
public class VasiMethProv2 extends PIHscMProviderBase2 {

    public UnsignedInt8 GetVirtualVasiDataBeans
        (RClientObjectId rcid, 
         OmCecMgr cecMgr, 
         Vector inParams, Vector outParams)
        throws PIHscServerException, RException, CIMException {

        // slots must be a non-null Vector of slot strings; an empty one keeps every VASI of the
        // partition.
        Vector slots = (Vector) inParams.elementAt(0);
        
        // The client id is first converted to a repository RObjectId, which the partition manager
        // lookup needs.
        RObjectId rid = RCimUtils2.getInstance().getRObjectId(rcid);
        OmLparMgr lparMgr = cecMgr.getLparMgr(rid);

        LinkedList vasiBeans = new LinkedList();
        getVasiDataBeans(lparMgr, slots, vasiBeans);

        Vector encBeans = new Vector();
        for (int b = 0; b < vasiBeans.size(); b++) {
            PIVirtualVASIDataBean bean = (PIVirtualVASIDataBean) vasiBeans.get(b);
            encBeans.add(bean);
        }

        Hashtable outHash = new Hashtable();
        outHash.put("VasiBeans", encBeans);        
        outParams.add(outHash);

        return goodResponse();
    }

    /**
     * The VASI beans of the system's partitions in lparList (by id where m_isLparIDs, else by
     * user-defined name; all where it is empty), their slots filtered as for one partition.
     */
    public UnsignedInt8 getVirtualVasiDataBean(RClientObjectId rcid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
        throws PIHscServerException, RException, CIMException {

        // Missing slot or partition parameters default to empty arrays, meaning every slot and
        // every partition respectively.
        Vector slots = (inParams.elementAt(0) == null) ? new Vector() : (Vector) inParams.elementAt(0);
        Object[] lpars = (inParams.elementAt(1) == null) ? new Object[0] : (Object[]) inParams.elementAt(1);
        Vector lparMgrs = new Vector();
        for (int l = 0; l < lpars.length; l++) {
            // Element 2 is read only inside this loop, so with no partitions given it need not be
            // present. When it is Boolean TRUE, each entry is trimmed and parsed as a partition
            // index: " 3 " selects index 3, and a non-numeric entry throws NumberFormatException.
            // Any other value, null included, looks the entry up by user-defined name with the
            // text untrimmed.
            lparMgrs.add(Boolean.TRUE.equals(inParams.elementAt(2)) ? cecMgr.getLparMgr(Integer.parseInt(lpars[l].toString().trim()))
                    : cecMgr.getLparMgrByUsrDefName(lpars[l].toString()));
        }
        if (lpars.length == 0) {
            // With no partitions named, every manager held in the system's manager hash is used.
            lparMgrs.addAll(cecMgr.getLparMgrHash().values());
        }
        LinkedList vasiBeans = new LinkedList();
        for (int l = 0; l < lparMgrs.size(); l++) {
            // Every lookup has already run before this check. The first null manager aborts the
            // whole call with a PIHscServerException, and beans already gathered for earlier
            // partitions are lost because nothing reaches outParams.
            if (lparMgrs.get(l) == null) {
                throw new PIHscServerException("2916", null);
            }
            getVasiDataBeans((OmLparMgr) lparMgrs.get(l), slots, vasiBeans);
        }
        Hashtable outHash = new Hashtable();
        // The LinkedList is copied into a Vector, keeping the beans grouped by partition in the
        // order the managers were listed.
        outHash.put("VasiBeans", new Vector(vasiBeans));
        outParams.add(outHash);
        return goodResponse();
    }

    /**
     * returnList has a data bean added for each virtual VASI of the partition
     * whose slot name is in filter, or for every one if filter is empty.
     * 
     * @param filter
     * @param returnList
     * @throws RException
     * @throws PIHscServerException
     */
    public void getVasiDataBeans(OmLparMgr lparMgr, List filter, Collection returnList) throws PIHscServerException,
            RException {

        HMCLogger.log("filter is " + filter);

        Vector vasiList = lparMgr.getVirtualVasiRObjects();
        

        if (vasiList == null) {
            HMCLogger.log("vasiList is null");
            return;
        }
        HMCLogger.log("vasiList size is " + vasiList.size());

        Vector robjList;

        // filter must be non-null. When it is empty, robjList aliases the manager's Vector, which
        // is only read below.
        if (0 >= filter.size()) {
            HMCLogger.log("no filter return vasiList directly");
            robjList = vasiList;
        } else {
            robjList = new Vector();
            for (int v = 0; v < vasiList.size(); v++) {
                RObject robj = (RObject) vasiList.get(v);
                // Filter entries must be strings to match: a Slot of 12 becomes "12", and a null
                // value becomes "null".
                String vasiSlot = String.valueOf(robj.getProperty("Slot"));

                // Slot names must equal the slot number (Slot) exactly for the VASI to be kept.
                if (filter.contains(vasiSlot)) {
                    robjList.add(robj);
                } else {
                    HMCLogger.log("vasiSlot " + vasiSlot + " is filtered out");
                }
            }

        }

        // Name and index are fetched once per partition and passed into every bean, so beans from
        // several partitions stay distinguishable in a shared returnList.
        String lparUserName = lparMgr.getUserDefinedName();
        int lparId = lparMgr.getLparIndex();

        for (int v = 0; v < robjList.size(); v++) {
            RObject robj = (RObject) robjList.get(v);
            PIVirtualVASIDataBean bean = new PIVirtualVASIDataBean(lparUserName, lparId, robj);
            returnList.add(bean);
        }

    }
}
