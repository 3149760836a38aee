package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.lpar.LparUtils;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIIOPoolDataBean;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Runs the same pool query as PIPhysicalIOMethProv, but inputs arrive as bare Vectors and beans
 * are returned as objects, not encoded strings.
 */
public class PIPhysicalIOMethProv2 extends PIHscMProviderBase2 {

    private static final String CLASS_NAME = "PIPhysicalIOMethProv2";

    private void debug(String s) {
        HMCLogger.log(CLASS_NAME+": "+s);
    }

    /**
     * <p>Returns a set of PIIOPoolDataBeans as a Vector, stored under "EncodedDataBeans" in a Hashtable added to outParams<br>
     * @param rid object id
     * @param cecMgr managed system
     * @param inParams
     * [Vector] ioPools  collection IDs of wanted IO Pools <p>
     * [Vector] lparIds  id of LPAR that is member of at least one IO pool <p>
     * [Vector] lparNames user defined names of LPAR that is member of at least one IO pool <p>
     * If all three were not set/empty, data for all Shared IO pools will be returned.
     * @param outParams receives the Hashtable with the beans
     * @return good response
     * @throws RException
     */
    public UnsignedInt8 GetIoPoolDataBeans (RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)  throws RException {
        debug("GetIoPoolDataBeans ->");

        // Positions are pool ids, partition ids, partition names. Each must be a non-null Vector,
        // because getIoPoolData calls size() on it.
        Vector ioPoolFilter = (Vector)inParams.elementAt(0);
        Vector lparIds = (Vector)inParams.elementAt(1);
        Vector lparNames = (Vector)inParams.elementAt(2);

        Vector ioPoolBeans = getIoPoolData(cecMgr,ioPoolFilter,lparIds,lparNames);

        Hashtable outHash = new Hashtable();
        // Despite the key name, this Vector holds PIIOPoolDataBean objects.
        outHash.put("EncodedDataBeans",ioPoolBeans);
        outParams.add(outHash);
        debug("GetIoPoolDataBeans <-");
        return goodResponse();
    }


    /**
     * An empty pool filter selects every pool. A non-empty id filter overrides the name filter.
     * With both empty, every member partition is listed. Pools with no matching partition still
     * produce a bean.
     */
    protected Vector getIoPoolData (OmCecMgr cecMgr, Vector ioPoolFilter,Vector lparIdFilter,Vector lparNameFilter) throws RException {
        debug("getIoPoolDataBeans ->");
        LinkedList encodedBeans=new LinkedList();

        Vector poolRObjs = cecMgr.getIOFailOverPoolObjects();

        for (int p=0; p < poolRObjs.size(); p++) {
            RObject poolObj = (RObject) poolRObjs.get(p);
            String poolId = (String)poolObj.getProperty("CollectionID");
            if ( 0 >= ioPoolFilter.size() || ioPoolFilter.contains(poolId)) { // request all pools or a particular one

                LinkedList lparIds=new LinkedList();
                LinkedList userDefNames=new LinkedList();

                Vector lparRObjs = poolObj.associators(136);
                if (lparRObjs!=null) {
                    for(int l=0; l<lparRObjs.size(); l++) {
                        RObject lpar = (RObject) lparRObjs.get(l);
                        HMCLogger.log(lpar);
                        String userName = (String)lpar.getProperty("UserDefinedName");
                        String internalName = (String)lpar.getProperty("Name");
                        String lparId = LparUtils.getPartitionId(internalName);

                        if (0 < lparIdFilter.size()
                                ? lparIdFilter.contains(lparId)
                                : ( 0 >= lparNameFilter.size()  
                                        ? true  // ignore lparNameFilter
                                        : lparNameFilter.contains(userName)
                                )
                        ) {
                            // Ids and names are appended in pairs, so index i of both arrays
                            // refers to one partition.
                            lparIds.add(lparId);
                            userDefNames.add(userName);
                        }
                    } // lpar loop
                }

                PIIOPoolDataBean bean = new PIIOPoolDataBean(poolId);
                bean.setLparIDs((String[])lparIds.toArray(new String[lparIds.size()]));
                bean.setLparNames((String[])userDefNames.toArray(new String[userDefNames.size()]));

                Vector slotRObjs = poolObj.associators(163);
                // Slot ids are set only when the association returns a Vector.
                if (null!=slotRObjs) {
                    LinkedList slotIds=new LinkedList();
                    for(int s=0;s<slotRObjs.size();s++){
                        RObject slotObj = (RObject)slotRObjs.get(s);
                        String slotId = (String)slotObj.getProperty("DeviceID");
                        slotIds.add(slotId);
                    }
                    bean.setSlotIDs((String[])slotIds.toArray(new String[slotIds.size()]));
                }

                debug("add new IO Pool Bean\n"+ bean);
                // The bean is added unencoded.
                encodedBeans.add(bean);
            } // if requested pool matches
        } // pool loop

        debug("getIoPoolDataBeans <-");
        return new Vector(encodedBeans);
    }


}
