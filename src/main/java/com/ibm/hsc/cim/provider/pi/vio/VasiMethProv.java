/*
 * Answers a CIM method call with the virtual VASI adapters of one partition, each as an encoded
 * data bean. GetVirtualVasiDataBeans unpacks a slot filter from the IN parameters and resolves the
 * partition's manager from the object path. It hands both to getVasiDataBeans, which reads the
 * partition's VASI objects, keeps those whose slot is in the filter, and wraps each with the
 * partition's name and index. The encoded beans are returned in the OUT parameter VasiBeans.
 */
package com.ibm.hsc.cim.provider.pi.vio;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase;
import com.ibm.hsc.client.PIVirtualVASIDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbemcfg.GlobalConfig;

/**
 * Class that provides implementation for Virtual VASI ins methods.
 */
public class VasiMethProv extends PIHscMProviderBase {

    public CIMValue GetVirtualVasiDataBeans(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException, CIMException {

        Vector slots = null;
        // The slot list arrives either as a bare CIMValue or wrapped in a CIMProperty, depending
        // on the global callMethodsWithValues setting. Either way it must be a non-null Vector of
        // slot strings, because getVasiDataBeans calls size() on it; an empty one selects every
        // VASI.
        if (GlobalConfig.callMethodsWithValues) {
            slots = (Vector) ((CIMValue) inParams.elementAt(0)).getValue();
        } else { // Call methods with properties.
            slots = (Vector) ((CIMProperty) inParams.elementAt(0)).getValue().getValue();
        }

        RObjectId rid = RCimUtils.getInstance().getRObjectId(cop);
        OmLparMgr lparMgr = cecMgr.getLparMgr(rid);

        LinkedList vasiBeans = new LinkedList();
        // getVasiDataBeans only appends, so vasiBeans starts empty and ends with one bean per kept
        // VASI, or none if the partition reports no VASI list.
        getVasiDataBeans(lparMgr, slots, vasiBeans);

        Vector encBeans = new Vector();
        for (int b = 0; b < vasiBeans.size(); b++) {
            PIVirtualVASIDataBean bean = (PIVirtualVASIDataBean) vasiBeans.get(b);
            // Each bean is encoded before it goes into the OUT array, so the caller receives the
            // encoded form rather than bean objects.
            encBeans.add(bean.encode());
        }

        CIMDataType dataType = new CIMDataType(29);
        outParams.add(new CIMProperty("VasiBeans", new CIMValue(encBeans, dataType)));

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

        // A null list ends the call with nothing added, so the caller gets an empty result rather
        // than an error.
        if (vasiList == null) {
            HMCLogger.log("vasiList is null");
            return;
        }
        HMCLogger.log("vasiList size is " + vasiList.size());

        Vector robjList;

        // An empty filter means no filtering; robjList then refers to the manager's own Vector,
        // which the loop below only reads and never changes.
        if (0 >= filter.size()) {
            HMCLogger.log("no filter return vasiList directly");
            robjList = vasiList;
        } else {
            robjList = new Vector();
            for (int v = 0; v < vasiList.size(); v++) {
                RObject robj = (RObject) vasiList.get(v);
                // The Slot value is turned into its string form, so the filter must hold strings:
                // a slot of 5 becomes "5" and matches the entry "5" but not an Integer 5, and a
                // null value becomes the text "null".
                String vasiSlot = String.valueOf(robj.getProperty("Slot"));

                // contains uses equals on the slot number (Slot), so slot names must match exactly,
                // case included.
                if (filter.contains(vasiSlot)) {
                    robjList.add(robj);
                } else {
                    HMCLogger.log("vasiSlot " + vasiSlot + " is filtered out");
                }
            }

        }

        // The partition's name and index are read once and stamped onto every bean, so each bean
        // records which partition its VASI belongs to.
        String lparUserName = lparMgr.getUserDefinedName();
        int lparId = lparMgr.getLparIndex();

        for (int v = 0; v < robjList.size(); v++) {
            RObject robj = (RObject) robjList.get(v);
            PIVirtualVASIDataBean bean = new PIVirtualVASIDataBean(lparUserName, lparId, robj);
            returnList.add(bean);
        }

    }
}
