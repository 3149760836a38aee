package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Holds the general configuration of one FSP as passed to the constructor. It also holds a list of
 * network configuration records, kept in the order they were added.
 */
public class FspConfigInfo
{
    // This class contains FSP configuration information together with
    // its network configuration records.
    private UnsignedInt8 mFromOriginalCmd = null;
    private UnsignedInt8 mFspSide         = null;
    private UnsignedInt8 mFspRole         = null;
    private UnsignedInt8 mFspIpCapability = null;
    private String       mLocCode         = null;
    private String       mDevFirmwareLevel= null;
    private String       mOfficialFirmwareLevel = null;
    /**
     * Raw Vector. getNetworkCfgInfo casts every element to FspNetworkConfigInfo, so only that type
     * may be stored here.
     */
    private Vector       mNetworkCfgInfo  = new Vector();



    /**
     * FspConfigInfo constructor
     *
     * The constructor takes the general FSP configuration information.
     *
     * @param  fromOriginalCmd       - from original command flag.
     * @param  fspSide               - FSP side.
     * @param  fspRole               - FSP role.
     * @param  fspIpCapability       - FSP IP capability.
     * @param  locCode               - node location code.
     * @param  devFirmwareLevel      - node dev firmware level.
     * @param  officialFirmwareLevel - node official firmware level.
     */
    public FspConfigInfo(UnsignedInt8 fromOriginalCmd,
                         UnsignedInt8 fspSide,
                         UnsignedInt8 fspRole,
                         UnsignedInt8 fspIpCapability,
                         String       locCode,
                         String       devFirmwareLevel,
                         String       officialFirmwareLevel)
    {
        // References are stored as given, with no checks. Any argument may be null, and the
        // matching getter then returns null.
        mFromOriginalCmd = fromOriginalCmd;
        mFspSide         = fspSide        ;
        mFspRole         = fspRole        ;
        mFspIpCapability = fspIpCapability;
        mLocCode         = locCode        ;
        mDevFirmwareLevel = devFirmwareLevel   ;
        mOfficialFirmwareLevel = officialFirmwareLevel;
    }




    /**
     * Return from original command flag
     *
     * @return Flag
     */
    public UnsignedInt8 getFromOriginalCmdFlag()
    {
        return mFromOriginalCmd;
    }




    /**
     * Return FSP side
     *
     * @return FSP side
     */
    public UnsignedInt8 getFspSide()
    {
        return mFspSide;
    }




    /**
     * Return FSP role
     *
     * @return FSP role
     */
    public UnsignedInt8 getFspRole()
    {
        return mFspRole;
    }




    /**
     * Return FSP IP capability
     *
     * @return FSP IP capability.
     */
    public UnsignedInt8 getIpCapibility()
    {
        return mFspIpCapability;
    }




    /**
     * Return node location code.
     *
     * @return The node location code.
     */
    public String getFruLocCode()
    {
        return mLocCode;
    }

    /**
     * Return dev FW level
     *
     *  @return The node dev fw level
     */
    public String getDevFirmwareLevel()
    {
        return mDevFirmwareLevel;
    }
   /**
    * Return official Firmware level
    *
    * @return The node official fw level
    */

    public String getOfficialFirmwareLevel()
    {
        return mOfficialFirmwareLevel;
    }



    /**
     * Return number of network config queries information records.
     *
     * @return number of queries information records.
     */
    public int getNetworkCfgRecNum()
    {
        // Counts every record added through either addNetworkCfgInfo, including null ones.
        return mNetworkCfgInfo.size();
    }




    /**
     * Returns network config queries information record
     *
     * @param ndx - index of network config record.
     * @return network config queries information, or null if the index is out of range
     */
    public FspNetworkConfigInfo getNetworkCfgInfo(int ndx)
    {
        // An index below 0, or at or past the count, yields null instead of throwing. A stored
        // null record also yields null, so null alone does not mean the index was out of range.
        if (ndx >= 0 &&
            ndx < getNetworkCfgRecNum())
        {
            return (FspNetworkConfigInfo) mNetworkCfgInfo.elementAt(ndx);
        }

        return null;
    }





    /**
     * Add network config quieries information to FspConfigInfo.
     *
     * @param intfNum             - interface number.
     * @param ipCfgType           - IP address config type.
     * @param defIpFlag           - default IP flag.
     * @param ipAddr              - IP address.
     * @param subnetMask          - netmask address.
     * @param gateway             - gateway address.
     * @param broadcastAddr       - broadcast address.
     * @param priNameServer       - first name server address.
     * @param secNameServer       - second name server address.
     * @param terNameServer       - third name server address.
     * @param hostName            - host name.
     * @param domainName          - domain name.
     */
    public void addNetworkCfgInfo(UnsignedInt8  intfNum   ,
                                  UnsignedInt8  ipCfgType ,
                                  UnsignedInt8  defIpFlag ,
                                  UnsignedInt32 ipAddr    ,
                                  UnsignedInt32 subnetMask,
                                  UnsignedInt32 gateway   ,
                                  UnsignedInt32 broadcastAddr,
                                  UnsignedInt32 priNameServer,
                                  UnsignedInt32 secNameServer,
                                  UnsignedInt32 terNameServer,
                                  String hostName ,
                                  String domainName)
    {
        // Arguments go to the record in the same order as this method's parameters. The seven
        // addresses share the type UnsignedInt32, so swapping two of them still compiles.
        FspNetworkConfigInfo cfgInfo = new FspNetworkConfigInfo(intfNum   ,
                                                                ipCfgType ,
                                                                defIpFlag ,
                                                                ipAddr    ,
                                                                subnetMask,
                                                                gateway   ,
                                                                broadcastAddr,
                                                                priNameServer,
                                                                secNameServer,
                                                                terNameServer,
                                                                hostName ,
                                                                domainName);
        // Appends at the end, so records keep their arrival order and the indexes of earlier
        // records never change.
        mNetworkCfgInfo.addElement(cfgInfo);
    }




    /**
     * Add network config quieries information to FspConfigInfo.
     *
     * @param info - network configuration info.
     */
    public void addNetworkCfgInfo(FspNetworkConfigInfo info)
    {
        // The record is appended without a null check, and a null here is still counted by
        // getNetworkCfgRecNum.
        mNetworkCfgInfo.addElement(info);
    }
}
