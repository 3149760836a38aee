package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The configuration of one virtual Ethernet slot of a partition
 * (GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION): virtual switch, VLAN ids, MAC address and its flags,
 * trunk and quality-of-service settings, DRC index and name.
 */
public class FspVioEtherConfig
{
    private static final String GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION = "GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION";
    private static final String VSWITCH_ID = "VSWITCH_ID";
    private static final String IS_IEEE = "IS_IEEE";
    private static final String PORT_VID = "PORT_VID";
    private static final String ADDITIONAL_VID_LIST = "ADDITIONAL_VID_LIST";
    private static final String VID = "VID";
    private static final String IS_TRUNK = "IS_TRUNK";
    private static final String TRUNK_PRIORITY = "TRUNK_PRIORITY";
    private static final String REQUIRED = "REQUIRED";
    private static final String MAC_ADDRESS = "MAC_ADDRESS";
    private static final String MAC_ADDR_FLAGS = "MAC_ADDR_FLAGS";
    private static final String FILTER_MAC_ADDRS = "FILTER_MAC_ADDRS";
    private static final String QOS_PRIORITY = "QOS_PRIORITY";
    private static final String VSI_ID = "VSI_ID";
    private static final String DRC_INDEX = "DRC_INDEX";
    private static final String DRC_NAME = "DRC_NAME";

    private UnsignedInt8 mVSwitch;
    private UnsignedInt8 mIsIEEE;
    private UnsignedInt16 mPortVid;
    private UnsignedInt16[] mAdditionalVids;
    private UnsignedInt8 mIsTrunk;
    private UnsignedInt8 mTrunkPriority;
    private boolean mRequired;
    private String mMACAddress;
    private UnsignedInt8 mMacAddrFlags;
    private String mFilterMacAddrs;
    private UnsignedInt8 mQoSPriority;
    private UnsignedInt16 mVSIID;
    private UnsignedInt32 mDrcIndex;
    private String mDrcName;

    /**
     * A key absent from the reply leaves its field null (a missing REQUIRED reads as false, a
     * missing VID list as no additional VLAN ids).
     */
    static FspVioEtherConfig getVirtualEthernetConfigCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lp, UnsignedInt16 slot)
        throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = cmdMgr.doPhypCommand(GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION,
                new String[] { lp.toString(), slot.toString() });
        FspVioEtherConfig config = new FspVioEtherConfig();
        config.mVSwitch = (UnsignedInt8) response.get(VSWITCH_ID);
        config.mIsIEEE = (UnsignedInt8) response.get(IS_IEEE);
        config.mPortVid = (UnsignedInt16) response.get(PORT_VID);
        Object[] vids = (Object[]) response.get(ADDITIONAL_VID_LIST);
        config.mAdditionalVids = new UnsignedInt16[vids == null ? 0 : vids.length];
        for (int i = 0; i < config.mAdditionalVids.length; i++)
        {
            config.mAdditionalVids[i] = (UnsignedInt16) ((Hashtable) vids[i]).get(VID);
        }
        config.mIsTrunk = (UnsignedInt8) response.get(IS_TRUNK);
        config.mTrunkPriority = (UnsignedInt8) response.get(TRUNK_PRIORITY);
        UnsignedInt8 required = (UnsignedInt8) response.get(REQUIRED);
        config.mRequired = required != null && required.intValue() != 0;
        config.mMACAddress = (String) response.get(MAC_ADDRESS);
        config.mMacAddrFlags = (UnsignedInt8) response.get(MAC_ADDR_FLAGS);
        config.mFilterMacAddrs = (String) response.get(FILTER_MAC_ADDRS);
        config.mQoSPriority = (UnsignedInt8) response.get(QOS_PRIORITY);
        config.mVSIID = (UnsignedInt16) response.get(VSI_ID);
        config.mDrcIndex = (UnsignedInt32) response.get(DRC_INDEX);
        config.mDrcName = (String) response.get(DRC_NAME);
        return config;
    }

    public UnsignedInt8 getVSwitch() { return mVSwitch; }

    public UnsignedInt8 getIsIEEE() { return mIsIEEE; }

    public UnsignedInt16 getPortVid() { return mPortVid; }

    public UnsignedInt16[] getAdditionalVids() { return mAdditionalVids; }

    public UnsignedInt8 getIsTrunk() { return mIsTrunk; }

    public UnsignedInt8 getTrunkPriority() { return mTrunkPriority; }

    public boolean isRequired() { return mRequired; }

    public String getMACAddress() { return mMACAddress; }

    public UnsignedInt8 getMacAddrFlags() { return mMacAddrFlags; }

    public String getFilterMacAddrs() { return mFilterMacAddrs; }

    /** Quality of service is in use when a priority is set. */
    public Boolean getQoSControl() { return Boolean.valueOf(mQoSPriority != null && mQoSPriority.intValue() != 0); }

    public UnsignedInt8 getQoSPriority() { return mQoSPriority; }

    public UnsignedInt16 getVSIID() { return mVSIID; }

    public UnsignedInt32 getDrcIndex() { return mDrcIndex; }

    public String getDrcName() { return mDrcName; }
}
