package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The redundant service processor information of a CEC (GET_REDUNDANT_FSP_INFO, _V4, _V5): the
 * failover capabilities and policy, the secondary FSP's state, and (from version 4 on) the
 * configuration of each FSP with its network configuration records.
 */
public class FspRedundantFspInfo
{
    private static final String[] GET_REDUNDANT_FSP_INFO = { "GET_REDUNDANT_FSP_INFO",
            "GET_REDUNDANT_FSP_INFO_V4", "GET_REDUNDANT_FSP_INFO_V5" };
    private static final String FIRMWARE_CAP = "FIRMWARE_CAP";
    private static final String HARDWARE_CAP = "HARDWARE_CAP";
    private static final String ALLOW_SET_RESTRICTION = "ALLOW_SET_RESTRICTION";
    private static final String ENABLE = "ENABLE";
    private static final String RESTRICTION = "RESTRICTION";
    private static final String READINESS = "READINESS";
    private static final String REASON = "REASON";
    private static final String SEC_FSP_STATUS = "SEC_FSP_STATUS";
    private static final String SEC_FSP_STATE = "SEC_FSP_STATE";
    private static final String SEC_FSP_CODE_LEVEL = "SEC_FSP_CODE_LEVEL";
    private static final String SEC_FSP_ETH0_IP = "SEC_FSP_ETH0_IP";
    private static final String SEC_FSP_ETH1_IP = "SEC_FSP_ETH1_IP";
    private static final String PRIMARY_FRU_LOCATION_CODE = "PRIMARY_FRU_LOCATION_CODE";
    private static final String SECONDARY_FRU_LOCATION_CODE = "SECONDARY_FRU_LOCATION_CODE";
    private static final String FSP_CFG_LIST = "FSP_CFG_LIST";
    private static final String FROM_ORIGINAL_CMD = "FROM_ORIGINAL_CMD";
    private static final String FSP_SIDE = "FSP_SIDE";
    private static final String FSP_ROLE = "FSP_ROLE";
    private static final String IP_CAPABILITY = "IP_CAPABILITY";
    private static final String LOCATION_CODE = "LOCATION_CODE";
    private static final String DEV_FIRMWARE_LEVEL = "DEV_FIRMWARE_LEVEL";
    private static final String OFFICIAL_FIRMWARE_LEVEL = "OFFICIAL_FIRMWARE_LEVEL";
    private static final String NETWORK_CFG_LIST = "NETWORK_CFG_LIST";
    private static final String INTF_NUM = "INTF_NUM";
    private static final String IP_CFG_TYPE = "IP_CFG_TYPE";
    private static final String DEF_IP_FLAG = "DEF_IP_FLAG";
    private static final String IP_ADDRESS = "IP_ADDRESS";
    private static final String SUBNET_MASK = "SUBNET_MASK";
    private static final String GATEWAY = "GATEWAY";
    private static final String BROADCAST_ADDRESS = "BROADCAST_ADDRESS";
    private static final String PRI_NAME_SERVER = "PRI_NAME_SERVER";
    private static final String SEC_NAME_SERVER = "SEC_NAME_SERVER";
    private static final String TER_NAME_SERVER = "TER_NAME_SERVER";
    private static final String HOST_NAME = "HOST_NAME";
    private static final String DOMAIN_NAME = "DOMAIN_NAME";

    private Hashtable mResponse;
    private int mVersion;
    /** FspConfigInfo of each FSP, in the reply's order */
    private Vector mFspCfg = new Vector();

    /**
     * @param version 3, 4 or 5: the form of the command to send; a key absent from the reply reads
     *            as null
     */
    static FspRedundantFspInfo getRedundantFspInfoCmd(FSPCmdMgr cmdMgr, int version) throws PIHscCmdMgrException
    {
        FspRedundantFspInfo info = new FspRedundantFspInfo();
        info.mVersion = version;
        info.mResponse = cmdMgr.doFSPCommand(GET_REDUNDANT_FSP_INFO[version - 3], null);
        Object[] cfgs = (Object[]) info.mResponse.get(FSP_CFG_LIST);
        for (int i = 0; cfgs != null && i < cfgs.length; i++)
        {
            Hashtable cfg = (Hashtable) cfgs[i];
            FspConfigInfo cfgInfo = new FspConfigInfo((UnsignedInt8) cfg.get(FROM_ORIGINAL_CMD),
                    (UnsignedInt8) cfg.get(FSP_SIDE), (UnsignedInt8) cfg.get(FSP_ROLE),
                    (UnsignedInt8) cfg.get(IP_CAPABILITY), (String) cfg.get(LOCATION_CODE),
                    (String) cfg.get(DEV_FIRMWARE_LEVEL), (String) cfg.get(OFFICIAL_FIRMWARE_LEVEL));
            Object[] nets = (Object[]) cfg.get(NETWORK_CFG_LIST);
            for (int j = 0; nets != null && j < nets.length; j++)
            {
                Hashtable net = (Hashtable) nets[j];
                cfgInfo.addNetworkCfgInfo(new FspNetworkConfigInfo((UnsignedInt8) net.get(INTF_NUM),
                        (UnsignedInt8) net.get(IP_CFG_TYPE), (UnsignedInt8) net.get(DEF_IP_FLAG),
                        (UnsignedInt32) net.get(IP_ADDRESS), (UnsignedInt32) net.get(SUBNET_MASK),
                        (UnsignedInt32) net.get(GATEWAY), (UnsignedInt32) net.get(BROADCAST_ADDRESS),
                        (UnsignedInt32) net.get(PRI_NAME_SERVER), (UnsignedInt32) net.get(SEC_NAME_SERVER),
                        (UnsignedInt32) net.get(TER_NAME_SERVER), (String) net.get(HOST_NAME),
                        (String) net.get(DOMAIN_NAME)));
            }
            info.mFspCfg.addElement(cfgInfo);
        }
        return info;
    }

    private UnsignedInt8 uint8(String key)
    {
        return (UnsignedInt8) mResponse.get(key);
    }

    public UnsignedInt8 getFirmwareCap() { return uint8(FIRMWARE_CAP); }

    public UnsignedInt8 getHardwareCap() { return uint8(HARDWARE_CAP); }

    public UnsignedInt8 getAllowSetRestrication() { return uint8(ALLOW_SET_RESTRICTION); }

    public UnsignedInt8 getEnable() { return uint8(ENABLE); }

    public UnsignedInt8 getRestriction() { return uint8(RESTRICTION); }

    public UnsignedInt8 getReadiness() { return uint8(READINESS); }

    public UnsignedInt8 getReason() { return uint8(REASON); }

    public UnsignedInt8 getSecFspStatus() { return uint8(SEC_FSP_STATUS); }

    public UnsignedInt8 getSecFspState() { return uint8(SEC_FSP_STATE); }

    public UnsignedInt8 getSecFspCodeLevel() { return uint8(SEC_FSP_CODE_LEVEL); }

    public String getSecFspEth0IpStr() { return (String) mResponse.get(SEC_FSP_ETH0_IP); }

    public String getSecFspEth1IpStr() { return (String) mResponse.get(SEC_FSP_ETH1_IP); }

    public String getPrimaryFRULocationCode() { return (String) mResponse.get(PRIMARY_FRU_LOCATION_CODE); }

    public String getSecondaryFRULocationCode() { return (String) mResponse.get(SECONDARY_FRU_LOCATION_CODE); }

    /** @return how many FSP configurations the reply holds */
    public int getDetailFspCfgNum() { return mFspCfg.size(); }

    /** @return the FspConfigInfo of FSP i */
    public Object getFspCfg(int i) { return mFspCfg.elementAt(i); }

    /** @return 3, 4 or 5: the form of the command that was sent */
    public int getVersionOfCommandSent() { return mVersion; }
}
