package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * FspVioSmcaConfig is the data structure for the Vio Shared Memory Cluster
 * Adapter.
 * 
 */
public class FspVioSmcaConfig
{
    // Data Variables
    private UnsignedInt32 mSMCAHubDrcIndex;

    private UnsignedInt32 mSMCAIOBusID;

    private UnsignedInt16 mSMCARemoteLparID;

    private UnsignedInt16 mSMCARemoteSlotID;

    /**
     * Holds the PRIORITY_FLAG value; 0x02 means required.
     */
    private UnsignedInt8 mSMCARequired;

    /**
     * Stays null for objects read by getSharedMemoryClusterIO, since that method passes null here.
     */
    private UnsignedInt32 mSMCADrcIndex;

    private String mSMCADrcName;

    // PHYP Commands
    private static final String SET_SHARED_MEMORY_CLUSTER_IO = "SET_SHARED_MEMORY_CLUSTER_IO";

    private static final String GET_SHARED_MEMORY_CLUSTER_IO = "GET_SHARED_MEMORY_CLUSTER_IO";

    // MAP Keys
    private static final String HUB_DRC_INDEX = "HUB_DRC_INDEX";

    private static final String RIO_BUS_NUM = "RIO_BUS_NUM";

    private static final String REMOTE_LPAR_ID = "REMOTE_LPAR_ID";

    private static final String REMOTE_VSLOT_NUM = "REMOTE_VSLOT_NUM";

    private static final String PRIORITY_FLAG = "PRIORITY_FLAG";

    private static final String DRC_INDEX = "DRC_INDEX";

    private static final String DRC_NAME = "DRC_NAME";

    /**
     * Default Constructor
     */
    public FspVioSmcaConfig()
    {

    }
    /**
     * Class Constructor
     * 
     * @param hubDrcIndex
     *            The Hub DrcIndex
     * @param rioBusID
     *            The Rio Bus ID
     * @param remoteLparID
     *            The Remote Logical Partition ID
     * @param remoteSlotID
     *            The Remote Slot ID
     * @param priorityFlag
     *            The Priority Flag
     * @param drcIndex
     *            The drcIndex
     * @param drcName
     *            The drcName
     */
    public FspVioSmcaConfig(UnsignedInt32 hubDrcIndex,
            UnsignedInt32 rioBusID, UnsignedInt16 remoteLparID,
            UnsignedInt16 remoteSlotID, UnsignedInt8 priorityFlag,
            UnsignedInt32 drcIndex, String drcName)
    {

        this.mSMCAHubDrcIndex = hubDrcIndex;
        this.mSMCAIOBusID = rioBusID;
        this.mSMCARemoteLparID = remoteLparID;
        this.mSMCARemoteSlotID = remoteSlotID;
        this.mSMCARequired = priorityFlag;
        this.mSMCADrcIndex = drcIndex;
        this.mSMCADrcName = drcName;

    }
    /**
     * Set the Shared Memory Cluster IO adapter configuration.
     * 
     * @param cmdMgr
     * @param lp
     * @param slot
     * @param vioConfig
     * @throws PIHscServerException
     * @throws PIHscCmdMgrException
     */
    static void setSharedMemoryClusterIO(FSPCmdMgr cmdMgr, UnsignedInt16 lp,
            UnsignedInt16 slot, FspVioSmcaConfig vioConfig)
            throws PIHscServerException, PIHscCmdMgrException
    {
        // The argument order is fixed: LPAR, slot, hub DRC index, bus ID, remote LPAR, remote
        // slot, priority flag. All five config values must be non-null, since toString() is called
        // on each. DRC index and name are not sent.
        cmdMgr.doPhypCommand(SET_SHARED_MEMORY_CLUSTER_IO,
                new String[] { lp.toString(), slot.toString(),
                        vioConfig.getHubDrcIndex().toString(),
                        vioConfig.getIOBusID().toString(),
                        vioConfig.getRemoteLparID().toString(),
                        vioConfig.getRemoteSlotID().toString(),
                        vioConfig.getRequired().toString() }, 0, null,
                null, null, null, slot);
    }

    /**
     * Get the Shared Memory Cluster IO adapter configuration.
     * 
     * @param cmdMgr
     * @param lp
     * @param slot
     * @return The configuration of the Shared Memory Cluster IO adapter.
     * @throws PIHscServerException
     * @throws PIHscCmdMgrException
     */
    FspVioSmcaConfig getSharedMemoryClusterIO(FSPCmdMgr cmdMgr,
            UnsignedInt16 lp, UnsignedInt16 slot)
            throws PIHscServerException, PIHscCmdMgrException
    {

        // Like the vSCSI getter, this ignores the current object's fields and returns a new
        // object. RIO_BUS_NUM arrives as an UnsignedInt16 and is widened to fit the UnsignedInt32
        // field, so 12 becomes UnsignedInt32(12). That key must be present, as must DRC_NAME,
        // which is trimmed.
        Hashtable response = cmdMgr.doPhypCommand(GET_SHARED_MEMORY_CLUSTER_IO,
                        new String[] { lp.toString(), slot.toString() }, 0,
                        null, null, null, null, slot);

        // get the config using the constructor; the DRC index is not taken
        // from the response
        FspVioSmcaConfig config = new FspVioSmcaConfig(
                (UnsignedInt32) response.get(HUB_DRC_INDEX),
                new UnsignedInt32 (((UnsignedInt16) response.get(RIO_BUS_NUM)).intValue()),
                (UnsignedInt16) response.get(REMOTE_LPAR_ID),
                (UnsignedInt16) response.get(REMOTE_VSLOT_NUM),
                (UnsignedInt8) response.get(PRIORITY_FLAG),
                null, ((String) response.get(DRC_NAME)).trim());

        return config;
    }

    /**
     * 
     * @return Hub DRC Index
     */
    public UnsignedInt32 getHubDrcIndex()
    {
        return mSMCAHubDrcIndex;
    }

    /**
     * Set New value for the Hub DRC Index.
     * 
     * @param newVal -
     *            The new Hub DRC Index to set.
     */
    public void setHubDrcIndex(UnsignedInt32 newVal)
    {
        this.mSMCAHubDrcIndex = newVal;
    }

    /**
     * 
     * @return Rio Bus ID
     */
    public UnsignedInt32 getIOBusID()
    {
        return mSMCAIOBusID;
    }

    /**
     * Set new value for the Rio Bus ID.
     * 
     * @param newVal -
     *            The Rio Bus ID to set.
     */
    public void setIOBusID(UnsignedInt32 newVal)
    {
        this.mSMCAIOBusID = newVal;
    }

    /**
     * 
     * @return Remote Lpar ID
     */
    public UnsignedInt16 getRemoteLparID()
    {
        return mSMCARemoteLparID;
    }

    /**
     * Set new value for the Remote Lpar ID.
     * 
     * @param newVal -
     *            The Remote Lpar ID to set.
     */
    public void setRemoteLparID(UnsignedInt16 newVal)
    {
        this.mSMCARemoteLparID = newVal;
    }

    /**
     * 
     * @return -
     *         The Remote Slot ID.
     */
    public UnsignedInt16 getRemoteSlotID()
    {
        return mSMCARemoteSlotID;
    }

    /**
     * Set new value for the Remote Slot ID.
     * 
     * @param newVal -
     *            The new value of the Remote Slot ID.
     */
    public void setRemoteSlotID(UnsignedInt16 newVal)
    {
        this.mSMCARemoteSlotID = newVal;
    }

    /**
     * Get the Shared Memory Cluster IO Required value.
     * 
     * @return The Shared Memory Cluster Required Value.
     */
    public UnsignedInt8 getRequired()
    {
        return mSMCARequired;
    }

    /**
     * 
     * @return True if Shared Memory Cluster is not null - as well as the
     *         priorityFlag equals 0x02.
     */
    public boolean isRequired()
    {
        // A null flag counts as not required. Only the exact value 0x02 returns true.
        return (mSMCARequired != null && mSMCARequired.intValue() == 0x02);
    }

    /**
     * Set Required with given value.
     * 
     * @param newValue -
     *            The new value of Required.
     */
    public void setRequired(UnsignedInt8 newValue)
    {
        this.mSMCARequired = newValue;
    }

    /**
     * This is used within HSC to distinguish this adapter within Phyp lpars
     * view of the world.
     * 
     * @return the id of this adapter within the phyp lpar set.
     * 
     */
    public UnsignedInt32 getDrcIndex()
    {
        // Null when the object came from getSharedMemoryClusterIO or the no-arg constructor. This
        // class has no setter for it.
        return mSMCADrcIndex;
    }

    /**
     * 
     * @return the device resource name associated with this device
     */
    public String getDrcName()
    {
        return mSMCADrcName;
    }

    @Override
    public String toString()
    {
        // All seven fields are printed, a null one as its bare label, e.g. "drcIndex = ". The
        // result ends with "; ".
        String hubDrcIndexStr = "hubDrcIndex = ";
        String ioBusIDStr = "ioBusIDStr = ";
        String remoteLparIDStr = "remoteLparIDStr = ";
        String remoteSlotIDStr = "remoteSlotIDStr = ";
        String requiredStr = "requiredStr = ";
        String drcIndexStr = "drcIndex = ";
        String drcNameStr = "drcName = ";

        if (mSMCAHubDrcIndex != null)
            hubDrcIndexStr = hubDrcIndexStr + mSMCAHubDrcIndex;

        if (mSMCAIOBusID != null)
            ioBusIDStr = ioBusIDStr + mSMCAIOBusID;

        if (mSMCARemoteLparID != null)
            remoteLparIDStr = remoteLparIDStr + mSMCARemoteLparID;

        if (mSMCARemoteSlotID != null)
            remoteSlotIDStr = remoteSlotIDStr + mSMCARemoteSlotID;

        if (mSMCARequired != null)
            requiredStr = requiredStr + mSMCARequired;

        if (mSMCADrcIndex != null)
            drcIndexStr = drcIndexStr + mSMCADrcIndex;

        if (mSMCADrcName != null)
            drcNameStr = drcNameStr + mSMCADrcName;

        return hubDrcIndexStr + "; " + ioBusIDStr + "; " + remoteLparIDStr
                + "; " + remoteSlotIDStr + "; " + requiredStr + "; "
                + drcIndexStr + "; " + drcNameStr + "; ";
    }
}
