package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspVioConnStatus;
import com.ibm.hsc.fsp.cmdhelpers.FspVioEtherConfig;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.client.PIVirtualFCDataBean;
import com.ibm.hsc.client.PIVirtualSCSIDataBean;
import com.ibm.hsc.client.PIVirtualSerialDataBean;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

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


    /*
     * The virtual adapters of the partitions as data beans, from the same connection status
     * (GET_VIO_CONNECTION_STATUS): the providers' helpers of the router's rows (class#method) for
     * the virtual SCSI, serial, fibre channel and ethernet adapters of a partition (its object) or
     * of a system's partitions (lparList by id where m_isLparIDs, else by name; all where it is
     * empty). Each bean gets the adapter's slot, the remote partition's id, slot and name and the
     * connection status under the keys of its class, an ethernet adapter its configuration
     * (GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION); a slot filter keeps only its slots.
     */

    private static final String[] SCSI_KEYS = { "SlotNumber", "ServerPartitionID", "ServerSlotNumber", "ServerPartitionName", "ConfigurationState" };
    private static final String[] SERIAL_KEYS = { "SlotNumber", "ServerPartitionID", "ServerSlotNumber", null, "ConfigurationState" };
    private static final String[] FC_KEYS = { "SlotNumber", "RemotePartitionId", "RemoteSlotNumber", "RemotePartitionName", null };
    private static final String[] VLAN_KEYS = { "SlotNumber", null, null, null, null };

    public static void getVirtualSCSIDataBeans(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "encodedDataBeans", dataBeans(cecMgr, rid, (Vector) inParams.elementAt(0), null, false, false, VSCSI_TYPE));
    }

    public static void getVirtualSCSIDataBean(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "encodedDataBeans", dataBeans(cecMgr, null, (Vector) inParams.elementAt(0), (Vector) inParams.elementAt(2),
                Boolean.TRUE.equals(inParams.elementAt(3)), false, VSCSI_TYPE));
    }

    /** The partition's virtual SCSI adapters as the SLOTS of a bean. */
    public static void getVirtualSCSIInfo(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "propBean", bean("SLOTS", dataBeans(cecMgr, rid, null, null, false, false, VSCSI_TYPE)));
    }

    /** The virtual SCSI adapters of the system's running partitions (RUNNING_LPARS). */
    public static void getSystemSCSIServerInfo(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "propBean", bean("RUNNING_LPARS", dataBeans(cecMgr, null, null, null, false, true, VSCSI_TYPE)));
    }

    /**
     * The partitions with virtual SCSI adapters, the virtual I/O servers (IO_SERVERS, which answer
     * their level through RMC) and the others (IO_CLIENTS), their ids.
     */
    public static void getVIOLpars(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        java.util.TreeSet servers = new java.util.TreeSet();
        java.util.TreeSet clients = new java.util.TreeSet();
        for (java.util.Iterator it = cecMgr.getLparMgrHash().values().iterator(); it.hasNext();) {
            OmLparMgr lparMgr = (OmLparMgr) it.next();
            Vector slots = cecMgr.getCmdHelper().getVioConnStatus(new UnsignedInt16(lparMgr.getLparIndex()));
            for (int j = 0; j < slots.size(); j++) {
                FspVioConnStatus slot = (FspVioConnStatus) slots.elementAt(j);
                if (slot.getVioAdapterType().byteValue() == VSCSI_TYPE) {
                    (lparMgr.isRpaIoServer() ? servers : clients).add(Integer.valueOf(lparMgr.getLparIndex()));
                    break;
                }
            }
        }
        PropertyBean bean = new PropertyBean(null);
        bean.setProperty("IO_SERVERS", ids(servers));
        bean.setProperty("IO_CLIENTS", ids(clients));
        out(outParams, "propBean", bean);
    }

    private static String[] ids(java.util.Set ids) {
        String[] text = new String[ids.size()];
        int i = 0;
        for (java.util.Iterator it = ids.iterator(); it.hasNext();)
            text[i++] = it.next().toString();
        return text;
    }

    public static void getVirtualSerialDataBeans(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "encodedDataBeans", dataBeans(cecMgr, rid, (Vector) inParams.elementAt(0), null, false, false, VSERIAL_TYPE));
    }

    public static void getVirtualSerialDataBean(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "encodedDataBeans", dataBeans(cecMgr, null, (Vector) inParams.elementAt(0), (Vector) inParams.elementAt(1),
                Boolean.TRUE.equals(inParams.elementAt(2)), false, VSERIAL_TYPE));
    }

    /** Of a partition (its object, slotFilter), or of the system's partitions in lparNames (isID). */
    public static void getVFCDataBeans(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        boolean ofSystem = "IBMHSC_ComputerSystem".equalsIgnoreCase(rid.getClassName());
        out(outParams, "encodedDataBeans", dataBeans(cecMgr, ofSystem ? null : rid, (Vector) inParams.elementAt(0),
                ofSystem ? (Vector) inParams.elementAt(1) : null, Boolean.TRUE.equals(inParams.elementAt(2)), false, VFC_TYPE));
    }

    /** The same, the inputs in one bean (slotFilter, lparNames, isID). */
    public static void getVFCDataBeansV2(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        PropertyBean in = (PropertyBean) inParams.elementAt(0);
        Vector filter = new Vector();
        filter.add(in.getProperty("slotFilter"));
        filter.add(in.getProperty("lparNames"));
        filter.add(in.getProperty("isID"));
        getVFCDataBeans(cecMgr, rid, filter, outParams);
    }

    /**
     * The reserved virtual slots (OmLparMgr.getVirResSlotList) of the system's partitions in
     * lparList (by id where m_isLparIDs; all where it is empty), those of the slot filter only.
     */
    public static void getVirtualReservedDataBean(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException, com.ibm.hsc.common.exceptions.PIHscCmdMgrException {
        Vector slotFilter = (Vector) inParams.elementAt(0);
        Vector lpars = (Vector) inParams.elementAt(1);
        Vector lparMgrs = new Vector();
        for (int i = 0; lpars != null && i < lpars.size(); i++) {
            lparMgrs.add(Boolean.TRUE.equals(inParams.elementAt(2)) ? cecMgr.getLparMgr(Integer.parseInt(lpars.elementAt(i).toString().trim()))
                    : cecMgr.getLparMgrByUsrDefName(lpars.elementAt(i).toString()));
        }
        if (lparMgrs.isEmpty()) {
            lparMgrs.addAll(cecMgr.getLparMgrHash().values());
        }
        Vector beans = new Vector();
        for (int l = 0; l < lparMgrs.size(); l++) {
            if (lparMgrs.elementAt(l) == null) {
                throw new PIHscServerException("2916", null);
            }
            Vector reserved = ((OmLparMgr) lparMgrs.elementAt(l)).getVirResSlotList();
            for (int j = 0; j < reserved.size(); j++) {
                PIDataBean bean = (PIDataBean) reserved.elementAt(j);
                if (slotFilter == null || slotFilter.isEmpty() || slotFilter.contains(bean.getProperty("SlotNumber").toString())) {
                    beans.add(bean);
                }
            }
        }
        out(outParams, "encodedDataBeans", beans);
    }

    /** The partition's virtual ethernet adapters. */
    public static void getVirtualEthernetDataBeans(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "PIVirtualEthernetDataBeans", dataBeans(cecMgr, rid, null, null, false, false, VLAN_TYPE));
    }

    /** The virtual ethernet adapters of the system's partitions in lparList. */
    public static void getVirtualEthernetDataBean(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "PIVirtualEthernetDataBeans", dataBeans(cecMgr, null, null, (Vector) inParams.elementAt(0),
                Boolean.TRUE.equals(inParams.elementAt(1)), false, VLAN_TYPE));
    }

    /** The partition's virtual ethernet adapters as the SLOTS of a bean. */
    public static void getVirtualEthernetInfo(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "propBean", bean("SLOTS", dataBeans(cecMgr, rid, null, null, false, false, VLAN_TYPE)));
    }

    /** The virtual ethernet adapters of all the system's partitions as the VLANS of a bean. */
    public static void getSystemVirtualEthernetInfo(OmCecMgr cecMgr, RClientObjectId rid, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        out(outParams, "propBean", bean("VLANS", dataBeans(cecMgr, null, null, null, false, false, VLAN_TYPE)));
    }

    private static void out(Vector outParams, String name, Object value) {
        Hashtable outHash = new Hashtable();
        outHash.put(name, value);
        outParams.add(outHash);
    }

    private static PropertyBean bean(String name, Vector beans) {
        PropertyBean bean = new PropertyBean(null);
        bean.setProperty(name, beans.toArray(new PropertyBean[beans.size()]));
        return bean;
    }

    private static Vector dataBeans(OmCecMgr cecMgr, RClientObjectId rid, Vector slotFilter, Vector lpars, boolean ids,
            boolean runningOnly, byte type) throws PIHscServerException, RException {
        Vector lparMgrs = new Vector();
        if (rid != null) {
            lparMgrs.add(cecMgr.getLparMgr(rid));
        } else if (lpars == null || lpars.isEmpty()) {
            lparMgrs.addAll(cecMgr.getLparMgrHash().values());
        } else {
            for (int i = 0; i < lpars.size(); i++) {
                lparMgrs.add(ids ? cecMgr.getLparMgr(Integer.parseInt(lpars.elementAt(i).toString().trim()))
                        : cecMgr.getLparMgrByUsrDefName(lpars.elementAt(i).toString()));
            }
        }
        String[] keys = (type == VSCSI_TYPE) ? SCSI_KEYS : (type == VSERIAL_TYPE) ? SERIAL_KEYS : (type == VFC_TYPE) ? FC_KEYS : VLAN_KEYS;
        Vector beans = new Vector();
        for (int l = 0; l < lparMgrs.size(); l++) {
            OmLparMgr lparMgr = (OmLparMgr) lparMgrs.elementAt(l);
            if (lparMgr == null) {
                throw new PIHscServerException("2916", null);
            }
            if (runningOnly && !lparMgr.isLparRunning()) {
                continue;
            }
            UnsignedInt16 lparId = new UnsignedInt16(lparMgr.getLparIndex());
            Vector slots = cecMgr.getCmdHelper().getVioConnStatus(lparId);
            for (int j = 0; j < slots.size(); j++) {
                FspVioConnStatus slot = (FspVioConnStatus) slots.elementAt(j);
                if (slot.getVioAdapterType().byteValue() != type
                        || (slotFilter != null && !slotFilter.isEmpty() && !slotFilter.contains(slot.getVirSlotNum().toString()))) {
                    continue;
                }
                PIDataBean bean = (type == VSCSI_TYPE) ? new PIVirtualSCSIDataBean() : (type == VSERIAL_TYPE) ? new PIVirtualSerialDataBean()
                        : (type == VFC_TYPE) ? (PIDataBean) new PIVirtualFCDataBean() : new PIVirtualEthernetDataBean();
                OmLparMgr remote = (slot.getRemoteLparId() == null) ? null : cecMgr.getLparMgr(slot.getRemoteLparId().intValue());
                Object[] values = { slot.getVirSlotNum(), slot.getRemoteLparId(), slot.getRemoteVirSlotNum(),
                        remote == null ? null : remote.getUserDefinedName(), slot.getConnStatus() };
                for (int k = 0; k < keys.length; k++) {
                    if (keys[k] != null && values[k] != null) {
                        bean.setProperty(keys[k], values[k]);
                    }
                }
                if (type == VLAN_TYPE) {
                    FspVioEtherConfig config = cecMgr.getCmdHelper().getVirtualEthernetConfig(lparId, slot.getVirSlotNum());
                    Object[][] eth = { { "LparName", lparMgr.getUserDefinedName() }, { "Pvid", config.getPortVid() },
                            { "AdditionalVids", config.getAdditionalVids() }, { "Ieee", config.getIsIEEE() }, { "Trunk", config.getIsTrunk() },
                            { "TrunkPriority", config.getTrunkPriority() }, { "Required", Boolean.valueOf(config.isRequired()) },
                            { "VSwitchId", config.getVSwitch() }, { "VSwitchName", switchName(cecMgr, config.getVSwitch()) },
                            { "AdapterType", slot.getVioAdapterType() } };
                    for (int k = 0; k < eth.length; k++) {
                        if (eth[k][1] != null) {
                            bean.setProperty((String) eth[k][0], eth[k][1]);
                        }
                    }
                }
                beans.add(bean);
            }
        }
        return beans;
    }

    /** The name of the system's switch of the id (its IBMHSC_VSwitch object); null where it has none. */
    private static String switchName(OmCecMgr cecMgr, UnsignedInt8 id) throws RException {
        Vector switches = cecMgr.getObject().associators(101);
        for (int i = 0; switches != null && i < switches.size(); i++) {
            com.ibm.hsc.rep.RObject vSwitch = (com.ibm.hsc.rep.RObject) switches.elementAt(i);
            if (vSwitch.getProperty(com.ibm.hsc.rep.v50.R50VSwitch.Index_vSwitchID).equals(id)) {
                return (String) vSwitch.getProperty(com.ibm.hsc.rep.v50.R50VSwitch.Index_vSwitchName);
            }
        }
        return null;
    }
}
