/*
 * CIM method provider for the I/O hubs, RIO buses, multi-hub mode, loop status and power fault
 * status of a managed system. Each method reads positional arguments from inParams and issues one
 * command through cecMgr.getCmdHelper(). Every method except GetPowerFaultStatusRequest compares
 * the reply's RETURN_CODE with FspMMRioTopologyCmds.SUCCESS, and a mismatch raises error 2522
 * carrying the command name and the code. On success, results are appended to outParams as
 * single-key Hashtables and goodResponse() is returned.
 */
package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.client.RioNodeDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspMMRioTopologyCmds;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class CmRioMethProv2 extends PIHscMProviderBase2 {

    private static final CIMDataType CIM_UINT8 = new CIMDataType(1);
    private static final CIMDataType CIM_U8_ARRAY = new CIMDataType(21);
    private static final CIMDataType CIM_UINT32 = new CIMDataType(5);
    private static final CIMDataType CIM_U32_ARRAY = new CIMDataType(25);
    private static final CIMDataType CIM_STRING_ARRAY = new CIMDataType(29);

    /**
     * Keys read from the command helper's reply Hashtables: the hub list and per-hub fields, the
     * bus list and per-bus fields, and the hub mode.
     */
    private static final String MM_IO_HUB_LIST = "MM_IO_HUB_LIST";
    private static final String HUB_DRC_INDEX = "HUB_DRC_INDEX";
    private static final String HUB_TYPE = "HUB_TYPE";
    private static final String MM_RIO_BUS_LIST = "MM_RIO_BUS_LIST";
    private static final String BUS_NUMBER = "BUS_NUMBER";
    private static final String BUS_TYPE = "BUS_TYPE";
    private static final String HUB_MODE = "HUB_MODE";

    /**
     * The first argument is the hub type to match. The hub list is fetched only when
     * cecMgr.isSquadronsSys() returns 4 or the type is 0; otherwise the DRCIndex output is an
     * empty Vector. A type of 0 collects only hubs whose HUB_TYPE is also 0.
     */
    public UnsignedInt8 GetIOHubs(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException, RException {

        int hubType = ((UnsignedInt8) inParams.elementAt(0)).intValue();

        Vector drcIndexVec = new Vector();
        // Return empty ID array if system is not large frame
        if (cecMgr.isSquadronsSys() == 4 || hubType == 0) {
            Hashtable resp = cecMgr.getCmdHelper().getIOHubs();

            UnsignedInt16 rtn = (UnsignedInt16) resp.get("RETURN_CODE");
            if (!rtn.equals(FspMMRioTopologyCmds.SUCCESS)) {
                throw new PIHscServerException("2522", new String[]{"MM_GET_IO_HUBS", rtn.toString()}, null);
            }
            Object[] hubArray = (Object[]) resp.get(MM_IO_HUB_LIST);

            // Matching hubs are kept in reply order, and a type that matches no hub leaves the
            // vector empty while still returning success.
            for (int i = 0; i < hubArray.length; i++) {
                Hashtable hub = (Hashtable) hubArray[i];
                int ht = (((UnsignedInt8) hub.get(HUB_TYPE)).intValue());
                if (ht == hubType) {
                    drcIndexVec.add((UnsignedInt32) hub.get(HUB_DRC_INDEX));
                }
            }
        }
        Hashtable outHash = new Hashtable();
        outHash.put("DRCIndex", drcIndexVec);

        outParams.add(outHash);
        return goodResponse();
    }

    /**
     * Bus numbers and bus types are filled in the same loop, so element i of BusNumber and element
     * i of BusType describe the same bus. They go out as two separate Hashtables, numbers first.
     */
    public UnsignedInt8 GetRioBuses(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException {
        UnsignedInt32 hubIndex = (UnsignedInt32) inParams.elementAt(0);
        Hashtable resp = cecMgr.getCmdHelper().getRioBuses(hubIndex);
        UnsignedInt16 rtn = (UnsignedInt16) resp.get("RETURN_CODE");
        if (rtn.equals(FspMMRioTopologyCmds.SUCCESS)) {
            Object[] busArray = null;
            busArray = (Object[]) resp.get(MM_RIO_BUS_LIST);
            Vector busNumberVec = new Vector();
            Vector busTypeVec = new Vector();
            // An empty bus list yields two empty vectors, and the call still succeeds.
            for (int i = 0; i < busArray.length; i++) {
                Hashtable bus = (Hashtable) busArray[i];
                busNumberVec.add((UnsignedInt32) bus.get(BUS_NUMBER));
                busTypeVec.add((UnsignedInt8) bus.get(BUS_TYPE));
            }
            Hashtable outHash1 = new Hashtable();
            Hashtable outHash2 = new Hashtable();

            outHash1.put("BusNumber", busNumberVec);
            outHash2.put("BusType", busTypeVec);

            outParams.add(outHash1);
            outParams.add(outHash2);
            return goodResponse();
        } else {
            throw new PIHscServerException("2522", new String[]{"MM_GET_RIO_BUSES", rtn.toString()}, null);
        }
    }

    /**
     * Each node Hashtable in MM_RIO_NODE_LIST is wrapped unchanged in a RioNodeDataBean, keeping
     * the reply's order, and the list is output under RioNodeBeans.
     */
    public UnsignedInt8 GetRioTopology(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException {

        UnsignedInt32 busNumber = (UnsignedInt32) inParams.elementAt(0);

        Hashtable resp = cecMgr.getCmdHelper().getRioTopology(busNumber);

        Vector rtnData = new Vector();

        UnsignedInt16 rtn = (UnsignedInt16) resp.get("RETURN_CODE");
        if (rtn.equals(FspMMRioTopologyCmds.SUCCESS)) {
            Object[] rioNodes = (Object[]) resp.get("MM_RIO_NODE_LIST");

            for (int n = 0; n < rioNodes.length; n++) {
                Hashtable node = (Hashtable) rioNodes[n];
                RioNodeDataBean rioBean = new RioNodeDataBean(node);
                rtnData.add(rioBean);
            }

            Hashtable outHash = new Hashtable();
            outHash.put("RioNodeBeans", rtnData);
            outParams.add(outHash);

            return goodResponse();
        } else {
            throw new PIHscServerException("2522", new String[]{"MM_GET_RIO_TOPOLOGY", rtn.toString()}, null);
        }
    }

    /**
     * The second argument must be 0 or 1. Any other value raises error 1585 before a command is
     * sent, so 2 is rejected without the hub being touched.
     */
    public UnsignedInt8 SetMultiHubMode(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException {

        UnsignedInt32 drcIndex = (UnsignedInt32) inParams.elementAt(0);
        UnsignedInt8 sSet = (UnsignedInt8) inParams.elementAt(1);
        if (sSet.intValue() != 0 && sSet.intValue() != 1) {
            throw new PIHscServerException("1585",
                    new Exception("setMultiHubMode()->Wrong set parameter"));
        }

        Hashtable resp = cecMgr.getCmdHelper().setMultiHubMode(drcIndex, sSet);

        UnsignedInt16 rtn = (UnsignedInt16) resp.get("RETURN_CODE");
        if (rtn.equals(FspMMRioTopologyCmds.SUCCESS)) {
            return goodResponse();
        } else {
            throw new PIHscServerException("2522", new String[]{"MM_SET_MULTI_HUB_MODE", rtn.toString()}, null);
        }
    }

    /**
     * Outputs the reply's HUB_MODE value as received, under MultiHubMode, for the hub at the given
     * DRC index.
     */
    public UnsignedInt8 GetMultiHubMode(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException {


        UnsignedInt32 drcIndex = (UnsignedInt32) inParams.elementAt(0);

        Hashtable resp = cecMgr.getCmdHelper().getMultiHubMode(drcIndex);

        UnsignedInt16 rtn = (UnsignedInt16) resp.get("RETURN_CODE");

        if (rtn.equals(FspMMRioTopologyCmds.SUCCESS)) {
            UnsignedInt8 multiHubMode = (UnsignedInt8) resp.get(HUB_MODE);
            Hashtable outHash = new Hashtable();
            outHash.put("MultiHubMode", multiHubMode);
            outParams.add(outHash);
            return goodResponse();
        } else {
            throw new PIHscServerException("2522", new String[]{"MM_GET_MULTI_HUB_MODE", rtn.toString()}, null);
        }
    }

    /**
     * The status of the service processor control network loops (MM_GET_SPCN_LOOP_STATUS,
     * LOOP_STATUS) under "spcnLoopStatus".
     */
    public UnsignedInt8 GetSPCNLoopStatus(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException {
        Hashtable resp = cecMgr.getCmdHelper().getSPCNLoopStatus();
        UnsignedInt16 rtn = (UnsignedInt16) resp.get("RETURN_CODE");
        // Unlike the other methods, a missing RETURN_CODE counts as success here; only a present,
        // non-success code raises error 2522.
        if (rtn != null && !rtn.equals(FspMMRioTopologyCmds.SUCCESS)) {
            throw new PIHscServerException("2522", new String[]{"MM_GET_SPCN_LOOP_STATUS", rtn.toString()}, null);
        }
        Hashtable outHash = new Hashtable();
        outHash.put("spcnLoopStatus", resp.get("LOOP_STATUS"));
        outParams.add(outHash);
        return goodResponse();
    }

    /**
     * The power fault status of the power domain of inParams DomainLocCode (output
     * PowerFaultStatusBean: its return code, fault status and components' location codes and statuses).
     */
    public UnsignedInt8 GetPowerFaultStatusRequest(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, com.ibm.hsc.common.exceptions.PIHscCmdMgrException {
        // The return code is copied into the bean rather than checked, so a failing status still
        // reaches the caller with goodResponse() instead of an exception.
        com.ibm.hsc.fsp.cmdhelpers.FspPowerFaultStatus status = cecMgr.getCmdHelper().getPowerFaultStatus((String) inParams.elementAt(0));
        com.ibm.hsc.client.PIPowerFaultStatusRequestBean bean = new com.ibm.hsc.client.PIPowerFaultStatusRequestBean();
        bean.setProperty("ReturnCode", status.getReturnCode());
        bean.setProperty("FaultStatus", status.getFaultStatus());
        bean.setProperty("CompLocCodes", status.getCompLocCodes());
        bean.setProperty("CompStatuses", status.getCompStatuses());
        Hashtable out = new Hashtable();
        out.put("PowerFaultStatusBean", bean);
        outParams.add(out);
        return goodResponse();
    }
}
