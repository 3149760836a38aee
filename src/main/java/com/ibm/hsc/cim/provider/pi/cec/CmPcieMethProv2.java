/*
 * CIM method provider for the PCIe links of a managed system. Each public method reads its
 * arguments by position from inParams, forwards them to the command helper from
 * cecMgr.getCmdHelper(), and returns goodResponse(). Only the topology query writes output,
 * appending one Hashtable to outParams. The clear, probe and save methods do not inspect any
 * result from the helper.
 */
package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.client.PCIEDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspMMRioTopologyCmds;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class CmPcieMethProv2 extends PIHscMProviderBase2 {

    //	 hub types
    private static final int PCIeDirectAttach = 4;
    /**
     * Together with PCIeDirectAttach, the hub type codes that GetPCIELinkTopology treats as PCIe
     * when it gathers topology for all hubs; hubs of other types are skipped.
     */
    private static final int PCIeCableAttach = 5;

    private static final String MM_IO_HUB_LIST = "MM_IO_HUB_LIST";
    private static final String HUB_TYPE = "HUB_TYPE";
    private static final String HUB_DRC_INDEX = "HUB_DRC_INDEX";

    /**
     * A null first argument means all PCIe hubs: the hub list is fetched, a non-success return
     * code raises error 2522 with MM_GET_IO_HUBS and the code, and the topologies of every direct-
     * or cable-attached hub are concatenated. Otherwise only the given DRC index is queried. In
     * both cases the result is reordered by link id and output under "PCIEDataBeans".
     */
    public UnsignedInt8 GetPCIELinkTopology(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException, RException {
        UnsignedInt32 drcIndex = (UnsignedInt32) inParams.elementAt(0);
        Vector retVec = new Vector();
        if (drcIndex == null) {
            Hashtable resp = cecMgr.getCmdHelper().getIOHubs();
            Vector drcIndexVec = new Vector();

            UnsignedInt16 rtn = (UnsignedInt16) resp.get("RETURN_CODE");
            if (!rtn.equals(FspMMRioTopologyCmds.SUCCESS)) {
                throw new PIHscServerException("2522", new String[]{"MM_GET_IO_HUBS", rtn.toString()}, null);
            }
            Object[] hubArray = (Object[]) resp.get(MM_IO_HUB_LIST);

            for (int i = 0; i < hubArray.length; i++) {
                Hashtable hub = (Hashtable) hubArray[i];
                int ht = (((UnsignedInt8) hub.get(HUB_TYPE)).intValue());
                if (ht == PCIeDirectAttach || ht == PCIeCableAttach) {
                    drcIndexVec.add((UnsignedInt32) hub.get(HUB_DRC_INDEX));
                }
            }
            for (int i = 0; i < drcIndexVec.size(); i++) {
                Vector retData = cecMgr.getCmdHelper().getPCIELinkTopology((UnsignedInt32) drcIndexVec.get(i));
                retVec.addAll(retData);
            }
        } else
            retVec = cecMgr.getCmdHelper().getPCIELinkTopology(drcIndex);

        // The reordering goes through a TreeSet of link id strings, so the order is lexicographic:
        // ids 2, 9 and 10 come out as 10, 2, 9. A later bean with the same link id replaces the
        // earlier one in hashResult, so only the last bean for each id is kept.
        if (retVec != null && (!retVec.isEmpty())) {
            // order the results by link id
            Vector tempVec = new Vector();

            Hashtable hashResult = new Hashtable();
            SortedSet keyset = new TreeSet();
            for (int i = 0; i < retVec.size(); i++) {
                PCIEDataBean topo = (PCIEDataBean) retVec.get(i);
                hashResult.put(topo.getLinkId().toString(), topo);
                keyset.add(topo.getLinkId().toString());
            }
            while (!keyset.isEmpty()) {
                String key = (String) keyset.first();
                tempVec.add(hashResult.get(key));
                keyset.remove(key);
            }
            retVec = tempVec;
        }

        Hashtable outHash = new Hashtable();
        outHash.put("PCIEDataBeans", retVec);

        outParams.add(outHash);
        return goodResponse();
    }

    public UnsignedInt8 ClearPCIELink(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException, RException {

        UnsignedInt32 drcIndex = (UnsignedInt32) inParams.elementAt(0);

        cecMgr.getCmdHelper().clearPCIELink(drcIndex);

        return goodResponse();
    }

    public UnsignedInt8 ProblePCIELink(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException, RException {
        UnsignedInt32 drcIndex = (UnsignedInt32) inParams.elementAt(0);
        cecMgr.getCmdHelper().problePCIELink(drcIndex);
        return goodResponse();
    }

    public UnsignedInt8 SavePCIELinkTopology(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException, RException {
        cecMgr.getCmdHelper().savePCIELinkTopology();
        return goodResponse();
    }


}
