package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is the holder for all the Config Related Attributes for the
 * vSerial Server Config Command.
 * 
 */
public class FspVioScsiConfig
{
    private UnsignedInt16 mServerLparId;

    private UnsignedInt16 mServerVirtSlotNum;

    private UnsignedInt8 mVirtDeviceClass;

    private UnsignedInt8 mVirtDeviceAttr;

    private UnsignedInt8 mSupportHmcClient;

    /**
     * The value 0x02 marks the connection as required; see isRequired.
     */
    private UnsignedInt8 mPriorityFlag;

    /**
     * DRC index and name are set only by the constructor. The set command never sends them.
     */
    private UnsignedInt32 mDrcIndex;

    private String mDrcName;

    // -----------------------------------------
    // PHYP Commands
    // -----------------------------------------
    private static final String SET_LPAR_VIRTUAL_SERIAL_SCSI_CONFIGURATION = "SET_LPAR_VIRTUAL_SERIAL_SCSI_CONFIGURATION";

    private static final String GET_LPAR_VIRTUAL_SERIAL_SCSI_CONFIGURATION = "GET_LPAR_VIRTUAL_SERIAL_SCSI_CONFIGURATION";

    // -----------------------------------------
    // Keywords
    // -----------------------------------------
    private static final String CLASS = "CLASS";

    private static final String ATTRIBUTES = "ATTRIBUTES";

    private static final String SUPPORTS_HMC = "SUPPORTS_HMC";

    private static final String SERVER_LPAR_ID = "SERVER_LPAR_ID";

    private static final String SLOT_NUMBER = "SLOT_NUMBER";

    private static final String PRIORITY_FLAG = "PRIORITY_FLAG";

    private static final String DRC_INDEX = "DRC_INDEX";

    private static final String DRC_NAME = "DRC_NAME";

    // Constructor
    
    public FspVioScsiConfig() {
    }
    
    /**
     * Class Constructor
     * 
     * @param srvLparId
     *            The Server LPAR ID
     * @param srvVirSlotNum
     *            The Server Virtual Slot Number
     * @param virDevCls
     *            The Virtual Device Class
     * @param virDevAttr
     *            The Virtual Device Attributes
     * @param supHmcClt
     *            The supports HMC Client
     * @param priorityFlag
     *            The priority flag
     * @param drcIndex
     *            The drcIndex
     * @param drcName
     *            The drcName
     */
    public FspVioScsiConfig(UnsignedInt16 srvLparId,
            UnsignedInt16 srvVirSlotNum, UnsignedInt8 virDevCls,
            UnsignedInt8 virDevAttr, UnsignedInt8 supHmcClt,
            UnsignedInt8 priorityFlag, UnsignedInt32 drcIndex, String drcName)
    {
        this.mServerLparId = srvLparId;
        this.mServerVirtSlotNum = srvVirSlotNum;
        this.mVirtDeviceClass = virDevCls;
        this.mVirtDeviceAttr = virDevAttr;
        this.mSupportHmcClient = supHmcClt;
        this.mPriorityFlag = priorityFlag;
        this.mDrcIndex = drcIndex;
        this.mDrcName = drcName;
    }

    /**
     * Set the server lpar id and the adapter id of what you want to connect up
     * to (actually the same as serverLparId and serverVirtSlotNum)... but both
     * params are required.
     * 
     * Use this if the class has been constructed out of a config command.
     * 
     * @param voisParId
     *            The ID of the virtual i/o server lpar.
     * @param svrAdapterId
     *            The id of the server adapter on the virtual i/o server
     */
    public void setVioServerInfo(UnsignedInt16 voisParId,
            UnsignedInt16 svrAdapterId)
    {
        // Same effect as calling setServerLparId and setServerVirtSlotNum together.
        this.mServerLparId = voisParId;
        this.mServerVirtSlotNum = svrAdapterId;
    }

    /**
     * This command sets the vSCSI server information for the given client
     * partition and virtual slot.
     */
    static void setVirtualScsiSerialConfigCmd(FSPCmdMgr cmdMgr,
            UnsignedInt16 lp, UnsignedInt16 slot, FspVioScsiConfig vioConfig)
        throws PIHscServerException, PIHscCmdMgrException
    {
        // The argument order is fixed: client LPAR, client slot, class, attributes, supports-HMC,
        // priority, server LPAR, server slot. All six config fields must be non-null, since
        // toString() is called on each. DRC index and name are not sent.
        cmdMgr.doPhypCommand(SET_LPAR_VIRTUAL_SERIAL_SCSI_CONFIGURATION,
                new String[] { lp.toString(), slot.toString(),
                        vioConfig.getVirtDeviceClass().toString(),
                        vioConfig.getVirtDeviceAttr().toString(),
                        vioConfig.getSupportHmcClient().toString(),
                        vioConfig.getPriorityFlag().toString(),
                        vioConfig.getServerLparId().toString(),
                        vioConfig.getServerVirtSlotNum().toString() },
                0, null, null, null, null, slot);
    }

    /**
     * This command gets the vSCSI server information for the given client
     * partition and virtual slot.
     */
    FspVioScsiConfig getVirtualScsiSerialConfigCmd(FSPCmdMgr cmdMgr,
            UnsignedInt16 lp, UnsignedInt16 slot)
        throws PIHscServerException, PIHscCmdMgrException
    {
        // Although this is an instance method, it ignores this object's fields and returns a new
        // object built from the reply. DRC_NAME must be in the reply because it is trimmed. Other
        // missing keys just become null fields.
        Hashtable response = cmdMgr.doPhypCommand(
                GET_LPAR_VIRTUAL_SERIAL_SCSI_CONFIGURATION, new String[] {
                        lp.toString(), slot.toString() }, 0, null, null, null,
                null, slot);

        // call the class constructor.
        FspVioScsiConfig config = new FspVioScsiConfig(
                (UnsignedInt16) response.get(SERVER_LPAR_ID),
                (UnsignedInt16) response.get(SLOT_NUMBER),
                (UnsignedInt8) response.get(CLASS),
                (UnsignedInt8) response.get(ATTRIBUTES),
                (UnsignedInt8) response.get(SUPPORTS_HMC),
                (UnsignedInt8) response.get(PRIORITY_FLAG),
                (UnsignedInt32) response.get(DRC_INDEX),
                ((String) response.get(DRC_NAME)).trim());

        return config;
    }

    /**
     * 
     * @return the ID of the SCSI server LPAR
     */
    public UnsignedInt16 getServerLparId()
    {
        return mServerLparId;
    }

    /**
     * 
     * @param newVal
     *            set the field mServerLparId to this value
     */
    public void setServerLparId(UnsignedInt16 newVal)
    {
        this.mServerLparId = newVal;
    }

    public UnsignedInt16 getServerVirtSlotNum()
    {
        return mServerVirtSlotNum;
    }

    public void setServerVirtSlotNum(UnsignedInt16 newVal)
    {
        this.mServerVirtSlotNum = newVal;
    }

    public UnsignedInt8 getVirtDeviceClass()
    {
        return mVirtDeviceClass;
    }

    public void setVirtDeviceClass(UnsignedInt8 newVal)
    {
        this.mVirtDeviceClass = newVal;
    }

    public UnsignedInt8 getVirtDeviceAttr()
    {
        return mVirtDeviceAttr;
    }

    public void setVirtDeviceAttr(UnsignedInt8 newVal)
    {
        this.mVirtDeviceAttr = newVal;
    }

    public UnsignedInt8 getSupportHmcClient()
    {
        return mSupportHmcClient;
    }

    public void setSupportHmcClient(UnsignedInt8 newVal)
    {
        this.mSupportHmcClient = newVal;

    }

    public UnsignedInt8 getPriorityFlag()
    {
        return mPriorityFlag;
    }

    /**
     * 
     * @return True if this vscsi connection is required
     */
    public boolean isRequired()
    {
        // A null flag counts as not required, so an object made with the no-arg constructor
        // reports false.
        return (mPriorityFlag != null && mPriorityFlag
                .intValue() == 0x02);
    }

    /**
     * Set required flag.
     * 
     * @param newValue
     */
    public void setPriorityFlag(UnsignedInt8 newValue)
    {
        this.mPriorityFlag = newValue;
    }

    /**
     * This is used within HSC to distinguish this adapter within Phyp lpars
     * view of the world.
     * 
     * @return the id of this adapter within the phyp lpar set. This has
     *         defaulted to DRC_INDEX within phyp.
     * 
     */
    public UnsignedInt32 getDrcIndex()
    {
        return mDrcIndex;
    }

    /**
     * @return the device resource name associated with this device
     */
    public String getDrcName()
    {
        return mDrcName;
    }

    @Override
    public String toString()
    {
        // A null field prints as its bare label, e.g. "serverLpar = ; serverVirtSlotNum = 4; ...".
        // The priority flag, DRC index and DRC name are left out.
        String serverLparIdStr = "serverLpar = ";
        String serverVirtSlotNumStr = "serverVirtSlotNum = ";
        String virtDeviceClassStr = "virtualDeviceClass = ";
        String virtDeviceAttrStr = "virtualDeviceAttr = ";
        String supportHmcClientStr = "supportHmcClient = ";

        if (mServerLparId != null)
            serverLparIdStr = serverLparIdStr + mServerLparId;

        if (mServerVirtSlotNum != null)
            serverVirtSlotNumStr = serverVirtSlotNumStr + mServerVirtSlotNum;

        if (mVirtDeviceClass != null)
            virtDeviceClassStr = virtDeviceClassStr + mVirtDeviceClass;

        if (mVirtDeviceAttr != null)
            virtDeviceAttrStr = virtDeviceAttrStr + mVirtDeviceAttr;

        if (mSupportHmcClient != null)
            supportHmcClientStr = supportHmcClientStr + mSupportHmcClient;

        return serverLparIdStr + "; " + serverVirtSlotNumStr + "; "
                + virtDeviceClassStr + "; " + virtDeviceAttrStr + "; "
                + supportHmcClientStr;

    }
}
