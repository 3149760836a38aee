package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.lpar.LparUtils;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIIOPoolDataBean;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbemcfg.GlobalConfig;

public class PIPhysicalIOMethProv extends PIHscMProviderBase {

    private static final String CLASS_NAME = "PIPhysicalIOMethProv";

    private void debug(String s) {
        HMCLogger.log(CLASS_NAME+": "+s);
    }

    private static final CIMDataType CIMDATA_STRING_ARRAY = new CIMDataType(29);

    /**
     * <p>Returns a set of PIIOPoolDataBeans, represented as Vector of encoded Strings (cf. PIIOPoolDataBean.encode())<br>
     * @param cop object path
     * @param cecMgr managed system
     * @param inParams
     * [Vector] ioPools  collection IDs of wanted IO Pools <p>
     * [Vector] lparIds  id of LPAR that is member of at least one IO pool <p>
     * [Vector] lparNames user defined names of LPAR that is member of at least one IO pool <p>
     * If all three were not set/empty, data for all Shared IO pools will be returned.
     * @param outParams receives the encoded beans as "EncodedDataBeans"
     * @return good response
     * @throws RException
     */
    public CIMValue GetIoPoolDataBeans (CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)  throws RException {
        debug("GetIoPoolDataBeans ->");

        Vector ioPoolFilter;
        Vector lparIds;
        Vector lparNames;
        // Inputs are read by position: pool ids, partition ids, partition names. None may be null,
        // because getIoPoolData calls size() on each.
        if(GlobalConfig.callMethodsWithValues) {
            ioPoolFilter = (Vector)((CIMValue)inParams.elementAt(0)).getValue();
            lparIds = (Vector)((CIMValue)inParams.elementAt(1)).getValue();
            lparNames = (Vector)((CIMValue)inParams.elementAt(2)).getValue();
        }
        else {
            ioPoolFilter = (Vector)((CIMProperty)inParams.elementAt(0)).getValue().getValue();
            lparIds = (Vector)((CIMProperty)inParams.elementAt(1)).getValue().getValue();
            lparNames = (Vector)((CIMProperty)inParams.elementAt(2)).getValue().getValue();
        }


        Vector ioPoolBeans = getIoPoolData(cecMgr,ioPoolFilter,lparIds,lparNames);
        // The output is always a named CIMProperty, even when callMethodsWithValues shapes the
        // inputs.
        outParams.add(new CIMProperty("EncodedDataBeans",new CIMValue(ioPoolBeans,CIMDATA_STRING_ARRAY)));
        debug("GetIoPoolDataBeans <-");
        return goodResponse();
    }


    /**
     * Returns one encoded bean per selected pool, in the order getIOFailOverPoolObjects yields
     * them. An empty pool filter selects every pool. A non-empty id filter wins over the name
     * filter, which is then ignored. With both empty, every member partition is listed. A selected
     * pool with no matching partition is still returned, with empty id and name arrays.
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
                            // Ids and names are appended together, so index i of both arrays
                            // describes the same partition.
                            lparIds.add(lparId);
                            userDefNames.add(userName);
                        }
                    } // lpar loop
                }

                PIIOPoolDataBean bean = new PIIOPoolDataBean(poolId);
                bean.setLparIDs((String[])lparIds.toArray(new String[lparIds.size()]));
                bean.setLparNames((String[])userDefNames.toArray(new String[userDefNames.size()]));

                Vector slotRObjs = poolObj.associators(163);
                // Slot ids are set only when the association yields a result. Otherwise the bean
                // keeps its own default.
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
                encodedBeans.add(bean.encode());
            } // if requested pool matches
        } // pool loop

        debug("getIoPoolDataBeans <-");
        return new Vector(encodedBeans);
    }


}
