package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspVioConnStatus;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * This class implements a PI Command called GetVirtualIOConnStatus. The
 * GetVirtualIOConnStatus method queries the VIO connection status of
 * partitions on a server.
 */
public class PIVIOConnStatus
{

    /*
     * FSP adapter types
     */
    private static final byte VLAN_TYPE = 1;
    private static final byte VSCSI_TYPE = 2;
    private static final byte VSERIAL_TYPE = 3;
    /**
     * Matched against the byte value of the fsp's adapter type. Any other type is logged and
     * dropped.
     */
    private static final byte VFC_TYPE = 7;

    private static final String VLAN_ADAPTERS = "VLANAdapters";
    private static final String VSCSI_ADAPTERS = "VSCSIAdapters";
    private static final String VSERIAL_ADAPTERS = "VSerialAdapters";
    private static final String VFC_ADAPTERS = "VirtualFC";

    /**
     * This method implements a PI Command
     * GetVirtualIOConnStatus. The GetVirtualIOConnStatus
     * query is executed and returns an array of string that represent the
     * VIO connection status for a tree of objects. The string is defined as
     * LPAR ID, VIO Status, Virtual slot, Remote LPAR ID, Remote Slot.
     * VLAN adapters have no remote LPAR ID and remote slot.
     *
     * The inParams must be of type array of UInt16.
     *
     * @param inParams - Input parameter array of UInt16 converted into objects.
     *
     * @param outParams - Output parameter list. The outParams are VLAN,
     * VSCSI, VSerial and virtual FC adapter information contained
     * in string arrays.
     *
     * @param cecMgr - instantiate of OmCecMgr contain <CEC> information.
     *
     * @exception PIHscServerException is an exception thrown when the
     * VIO connection status could not be retrieved.
     */
    public static void getVirtualIoConnStatus(Vector inParams,
                                              Vector outParams,
                                              OmCecMgr cecMgr)
            throws PIHscServerException
    {
        // This local shadows the class constant and holds the same text, so the output name is
        // unchanged.
        String VSERIAL_ADAPTERS = "VSerialAdapters";

        Vector vlanAdapterVec = new Vector();
        Vector vscsiAdapterVec = new Vector();
        Vector vserialAdapterVec = new Vector();
        Vector vFCAdapterVec = new Vector();
        Vector vioSlotList = null;

        HMCLogger.log("enter getVirtualIoConnStatus");
        HMCLogger.log("inParams = " + inParams);

        // The first in-parameter must be a CIMProperty whose value is a Vector of UnsignedInt16
        // IDs. A null or empty inParams, or another type, throws here, outside the try, so it is
        // not wrapped as "2979".
        CIMProperty lparIDProp = (CIMProperty)inParams.elementAt(0);
        Vector lparIDs = (Vector)lparIDProp.getValue().getValue();
        try
        {
            // An empty ID list yields four empty arrays.
            for (int i=0; i<lparIDs.size(); i++)
            {
                UnsignedInt16 lparID = (UnsignedInt16)lparIDs.elementAt(i);
                // One fsp query per partition. Each list accumulates entries across all partitions
                // in input order.
                vioSlotList = cecMgr.getCmdHelper().getVioConnStatus(lparID);
                int vioSlotListSize = vioSlotList.size();
                for (int j=0; j<vioSlotListSize; j++ )
                {
                    FspVioConnStatus slotInfo = (FspVioConnStatus)vioSlotList.elementAt(j);
                    UnsignedInt8 type = slotInfo.getVioAdapterType();
                    UnsignedInt8 status = slotInfo.getConnStatus();
                    UnsignedInt16 vSlotNum = slotInfo.getVirSlotNum();
                    String vioAdapter = null;

                    switch(type.byteValue()) {
                        case VLAN_TYPE:
                            vioAdapter = lparID.toString() +
                                         "/" + status.toString() +
                                         "/" + vSlotNum.toString();
                            HMCLogger.log("vioAdapter = " + vioAdapter);
                            vlanAdapterVec.add(vioAdapter);
                            break;
                        case VSCSI_TYPE:
                        case VSERIAL_TYPE:
                        case VFC_TYPE:
                            UnsignedInt16 remoteLparId = slotInfo.getRemoteLparId();
                            UnsignedInt16 remoteVirSlotNum = slotInfo.getRemoteVirSlotNum();
                            // Gives e.g. "1/3/4/1/7" for lpar 1, status 3, slot 4, remote lpar 1
                            // and remote slot 7.
                            vioAdapter = lparID.toString() +
                                         "/" + status.toString() +
                                         "/" + vSlotNum.toString() +
                                         "/" + remoteLparId.toString() +
                                         "/" + remoteVirSlotNum.toString();
                            HMCLogger.log("vioAdapter = " + vioAdapter);
                            
                            // Only these three types reach this branch, so the final test always
                            // matches.
                            if (type.byteValue() == VSCSI_TYPE)
                                vscsiAdapterVec.add(vioAdapter);
                            else
                                if (type.byteValue() == VSERIAL_TYPE)
                                    vserialAdapterVec.add(vioAdapter);
                            else
                                if (type.byteValue() == VFC_TYPE)
                                    vFCAdapterVec.add(vioAdapter);
                            break;
                        default:
                            HMCLogger.log("unknown VIO Adapter Type: " + type);
                            HMCLogger.log("skipping it");
                    }
                }
            }
        }
        catch (Throwable ex)
        {
            HMCLogger.log("getVirtualIoConnStatus: failed to get VIO " +
                          "connection status information");
            HMCLogger.log("caught exception: " + ex);
            // Non-PIHscServerException failures are wrapped as "2979"; a PIHscServerException is
            // rethrown unchanged.
            if (!(ex instanceof PIHscServerException))
                throw new PIHscServerException("2979", ex);
            throw (PIHscServerException) ex;
        }

        HMCLogger.log("vlanAdapterVec = " + vlanAdapterVec);
        HMCLogger.log("vscsiAdapterVec = " + vscsiAdapterVec);
        HMCLogger.log("vserialAdapterVec = " + vserialAdapterVec);
        HMCLogger.log("vFCAdapterVec = " + vFCAdapterVec);

        // Forces exactly four slots, growing or truncating the Vector. The order is VLAN, VSCSI,
        // VSerial, then virtual FC.
        outParams.setSize(4);

        // Mirrors the input convention: bare CIMValues for call-by-values, otherwise CIMProperties
        // named after the output parameters.
        if (GlobalConfig.callMethodsWithValues == true)
        {
            outParams.setElementAt(new CIMValue(vlanAdapterVec,
                       new CIMDataType(29)), 0);
            outParams.setElementAt(new CIMValue(vscsiAdapterVec,
                       new CIMDataType(29)), 1);
            outParams.setElementAt(new CIMValue(vserialAdapterVec,
                       new CIMDataType(29)), 2);
            outParams.setElementAt(new CIMValue(vFCAdapterVec,
                       new CIMDataType(29)), 3);
        }
        else
        {
            outParams.setElementAt(new CIMProperty(VLAN_ADAPTERS,
                       new CIMValue(vlanAdapterVec,
                       new CIMDataType(29))), 0);
            outParams.setElementAt(new CIMProperty(VSCSI_ADAPTERS,
                       new CIMValue(vscsiAdapterVec,
                       new CIMDataType(29))), 1);
            outParams.setElementAt(new CIMProperty(VSERIAL_ADAPTERS,
                       new CIMValue(vserialAdapterVec,
                       new CIMDataType(29))), 2);
            outParams.setElementAt(new CIMProperty(VFC_ADAPTERS,
                       new CIMValue(vFCAdapterVec,
                       new CIMDataType(29))), 3);
        }

        HMCLogger.log("********************************" +
                      "exit getVIOClientBackingInfo");

    }

}
