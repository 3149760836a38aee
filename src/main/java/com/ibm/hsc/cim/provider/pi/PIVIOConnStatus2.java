package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspVioConnStatus;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class implements a PI Command called GetVirtualIOConnStatus2. The
 * GetVirtualIOConnStatus2 method returns back an array of string that 
 * represents VIO connection status information for a tree of objects.
 * Client passes in an array of LPAR ids and the HMC looks up the LPAR 
 * information.
 * <p> The returned string array is defined below: <p> 
 * <lparid/VIO Connection Status/virtual slot/remote lpar id/remote slot>
 * <p> such as: 1/3/4/1/7 for the VSCSI, VSerial and virtual FC adapters;
 * <p>           1/2/3 for VLAN adapters;
 * <p> The 4 output parameters are returned as 
 * <p>    VLANAdapters
 * <p>    VSCSIAdapters
 * <p>    VSerialAdapters
 * <p>    VirtualFC
 */
public class PIVIOConnStatus2 {

    /*
     * FSP adapter types
     */
    private static final byte VLAN_TYPE = 1;
    private static final byte VSCSI_TYPE = 2;
    private static final byte VSERIAL_TYPE = 3;
    private static final byte VFC_TYPE = 7;


    private static final String VLAN_ADAPTERS = "VLANAdapters";
    private static final String VSCSI_ADAPTERS = "VSCSIAdapters";
    private static final String VSERIAL_ADAPTERS = "VSerialAdapters";
    private static final String VFC_ADAPTERS = "VirtualFC";

    /**
     * This method implements a PI Command
     * GetVirtualIOConnStatus2. The GetVirtualIOConnStatus2
     * query is executed and returns an array of string that represents VIO 
     * connection status information for a tree of objects. Client passes in an 
     * array of LPAR ids and the HMC looks up the LPAR information.
     * <p> The returned string array is defined below: <p> 
     * <lparid/VIO Connection Status/virtual slot/remote lpar id/remote slot>
     * <p> such as: 1/3/4/1/7 for the VSCSI, VSerial and virtual FC adapters;
     * <p>           1/2/3 for VLAN adapters;
     * <p> The 4 output parameters are returned as 
     * <p>    VLANAdapters
     * <p>    VSCSIAdapters
     * <p>    VSerialAdapters
     * <p>    VirtualFC
     * 
     *
     * The inParams must be of type array of UInt16.
     *
     * @param inParams - array of UInt16 converted into objects.
     *
     * @param outParams - [out] Output parameters. The outParams are VLAN, VSCSI, and VSerial, and FC
     * adapter information contained in the form of array.
     *
     * @param cecMgr - instance of OmCecMgr containing the <CEC> information.
     *
     * @exception PIHscServerException is an exception thrown when the
     * VIO connection status could not be retrieved.
     */
    public static void getVirtualIoConnStatus(Vector inParams,
                                              Vector outParams,
                                              OmCecMgr cecMgr)
            throws PIHscServerException
    {
        // This local shadows the class constant and holds the same text; the output keys below are
        // written as literals.
        String VSERIAL_ADAPTERS = "VSerialAdapters";

        Vector vlanAdapterVec = new Vector();
        Vector vscsiAdapterVec = new Vector();
        Vector vserialAdapterVec = new Vector();
        Vector vFCAdapterVec = new Vector();
        Vector vioSlotList = null;

        HMCLogger.log("enter getVirtualIoConnStatus");
        HMCLogger.log("inParams = " + inParams);

        // Here the first in-parameter is the ID Vector itself, not a CIMProperty. A missing
        // element or another type throws outside the try, so it is not wrapped as "2979".
        Vector lparIDs = (Vector)inParams.elementAt(0);
        try
        {
            // An empty ID list yields four empty lists.
            for (int i=0; i<lparIDs.size(); i++)
            {
                UnsignedInt16 lparID = (UnsignedInt16)lparIDs.elementAt(i);
                // One fsp query per partition. The lists accumulate across all partitions in input
                // order.
                vioSlotList = cecMgr.getCmdHelper().getVioConnStatus(lparID);
                int vioSlotListSize = vioSlotList.size();
                for (int j=0; j<vioSlotListSize; j++ )
                {
                    FspVioConnStatus slotInfo = (FspVioConnStatus)vioSlotList.elementAt(j);
                    UnsignedInt8 type = slotInfo.getVioAdapterType();
                    UnsignedInt8 status = slotInfo.getConnStatus();
                    UnsignedInt16 vSlotNum = slotInfo.getVirSlotNum();
                    String vioAdapter = null;

                    // Matched against the byte value of the adapter type. Unknown types are logged
                    // and skipped, not reported as errors.
                    switch(type.byteValue()) 
                    {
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
                            // and remote slot 7; VLAN entries stop after the slot, as in "1/2/3".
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
            // Non-PIHscServerException failures are wrapped as "2979"; a PIHscServerException
            // passes through unchanged.
            if (!(ex instanceof PIHscServerException))
                throw new PIHscServerException("2979", ex);
            throw (PIHscServerException) ex;
        }

        HMCLogger.log("vlanAdapterVec = " + vlanAdapterVec);
        HMCLogger.log("vscsiAdapterVec = " + vscsiAdapterVec);
        HMCLogger.log("vserialAdapterVec = " + vserialAdapterVec);
        HMCLogger.log("vFCAdapterVec = " + vFCAdapterVec);



        // Each list sits in its own single-entry Hashtable keyed by the output parameter name,
        // instead of a CIM value.
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
        Hashtable outHash3 = new Hashtable();
        Hashtable outHash4 = new Hashtable();
        outHash1.put("VLANAdapters", vlanAdapterVec);
        outHash2.put("VSCSIAdapters", vscsiAdapterVec);
        outHash3.put("VSerialAdapters", vserialAdapterVec);
        outHash4.put("VirtualFC", vFCAdapterVec);

        // Inserting at an index shifts any existing elements right. Indexes 0 to 3 are valid
        // because each add grows the Vector first.
        outParams.add(0, outHash1);  
        outParams.add(1, outHash2);  
        outParams.add(2, outHash3);  
        outParams.add(3, outHash4);  

        HMCLogger.log("********************************" +
                      "exit getVirtualIoConnStatus");

    }

}
