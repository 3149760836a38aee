package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIMigPropBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "CompressionEnabled", "ConcurrMigInProgDest", "DestCecMtms", "DestLparId", "DestSelMspIpAddr",
        "DestSelMspName", "DestSelMspUsrDefName", "DetailError", "DetailLevel", "Error",
        "ForQueryConcurrMigResInfo", "HibernationType", "MigStreamId", "MigratingLparName", "MigrationType",
        "MpioOverrideFlag", "MspMaxConcurMigLimitDynamicDest", "MspMaxConcurMigLimitStaticDest",
        "NewProfName", "PhypMaxConcurMigLimitDest", "PreserveStorageOverride", "RRReturnCode",
        "RemoteHmcHostName", "RemoteHmcIpAddress", "RemoteHmcUserName", "ReviewRequired",
        "RmtMigSessionFunction", "RmtMigSessionMigrationType", "RmtMigSessionRequiredCap", "SPPBean",
        "SRIOVEthVFManualBean", "SharedMemLparBean", "SrcCecMtms", "SrcMspBean", "SrcLmbSize", "SrcSLBMigSupported",
        "SrcSelMspIpAddr", "SrcSelMspName", "SrcSelMspUsrDefName", "VlanOverrideFlag", "VscsiBean",
        "VsiOverrideFlag", "WaitTime", "Warning"
    };

    public PIMigPropBean()
    {
        super(KEYS);
    }

    /**
     * The request of a migration of partition migratingLparName (its internal name) from
     * srcCecMtms to destCecMtms, as the client builds it: migrationType 8 validates, 9 validates
     * and migrates; destLparId -1 leaves the partition's id to the destination.
     */
    public PIMigPropBean(String migratingLparName, String migStreamId, String srcCecMtms, String destCecMtms,
            int destLparId, int migrationType)
    {
        this();
        setMigratingLparName(migratingLparName);
        setMigStreamId(migStreamId);
        setSrcCecMtms(srcCecMtms);
        setDestCecMtms(destCecMtms);
        setDestLparId(destLparId);
        set("MigrationType", migrationType);
    }

    public void addDetailError(String value)
    {
        add("DetailError", value);
    }

    public void addError(String value)
    {
        add("Error", value);
    }

    public void addRmtMigSessionRequiredCap(String value)
    {
        add("RmtMigSessionRequiredCap", value);
    }

    public void addWarning(String value)
    {
        add("Warning", value);
    }

    public String getDestCecMtms()
    {
        return (String) get("DestCecMtms");
    }

    public int getDestLparId()
    {
        return (int) num("DestLparId");
    }

    public String getDestSelMspName()
    {
        return (String) get("DestSelMspName");
    }

    public int getDetailErrorListSize()
    {
        Vector list = (Vector) get("DetailError");
        return list == null ? 0 : list.size();
    }

    public String getDetailErrorString(int index)
    {
        return (String) get("DetailError", index);
    }

    public int getDetailLevel()
    {
        return (int) num("DetailLevel");
    }

    public Vector getErrorList()
    {
        Vector list = (Vector) get("Error");
        return list == null ? new Vector() : list;
    }

    public int getErrorListSize()
    {
        return getErrorList().size();
    }

    public String getErrorString(int index)
    {
        return (String) get("Error", index);
    }

    public String getMigratingLparName()
    {
        return (String) get("MigratingLparName");
    }

    public int getMigrationType()
    {
        return (int) num("MigrationType");
    }

    public int getRRReturnCode()
    {
        return (int) num("RRReturnCode");
    }

    public PIMigProcPoolPropBean getSPPBean()
    {
        return (PIMigProcPoolPropBean) get("SPPBean");
    }

    public PIMigSRIOVEtherVFBean getSRIOVEthVFManualBean()
    {
        return (PIMigSRIOVEtherVFBean) get("SRIOVEthVFManualBean");
    }

    public PIMigSharedMemLparBean getSharedMemLparBean()
    {
        return (PIMigSharedMemLparBean) get("SharedMemLparBean");
    }

    public String getSrcCecMtms()
    {
        return (String) get("SrcCecMtms");
    }

    public PIMigMspBean getSrcMspBean()
    {
        return (PIMigMspBean) get("SrcMspBean");
    }

    public String getSrcSelMspName()
    {
        return (String) get("SrcSelMspName");
    }

    public PIMigVfcBean getVscsiBean()
    {
        return (PIMigVfcBean) get("VscsiBean");
    }

    public int getWarningListSize()
    {
        Vector list = (Vector) get("Warning");
        return list == null ? 0 : list.size();
    }

    public String getWarningString(int index)
    {
        return (String) get("Warning", index);
    }

    public void setCompressionEnabled(UnsignedInt8 value)
    {
        set("CompressionEnabled", value);
    }

    public void setConcurrMigInProgDest(int value)
    {
        set("ConcurrMigInProgDest", value);
    }

    public void setDestCecMtms(String value)
    {
        set("DestCecMtms", value);
    }

    public void setDestLparId(int value)
    {
        set("DestLparId", value);
    }

    public void setDestSelMspIpAddr(String value)
    {
        set("DestSelMspIpAddr", value);
    }

    public void setDestSelMspName(String value)
    {
        set("DestSelMspName", value);
    }

    public void setDestSelMspUsrDefName(String value)
    {
        set("DestSelMspUsrDefName", value);
    }

    public void setDetailLevel(int value)
    {
        set("DetailLevel", value);
    }

    public void setForQueryConcurrMigResInfo(boolean value)
    {
        set("ForQueryConcurrMigResInfo", value);
    }

    public void setHibernationType(int value)
    {
        set("HibernationType", value);
    }

    public void setMigratingLparName(String value)
    {
        set("MigratingLparName", value);
    }

    public void setMigStreamId(String value)
    {
        set("MigStreamId", value);
    }

    public void setMpioOverrideFlag(UnsignedInt16 value)
    {
        set("MpioOverrideFlag", value);
    }

    public void setMspMaxConcurMigLimitDynamicDest(int value)
    {
        set("MspMaxConcurMigLimitDynamicDest", value);
    }

    public void setMspMaxConcurMigLimitStaticDest(int value)
    {
        set("MspMaxConcurMigLimitStaticDest", value);
    }

    public void setNewProfName(String value)
    {
        set("NewProfName", value);
    }

    public void setPhypMaxConcurMigLimitDest(int value)
    {
        set("PhypMaxConcurMigLimitDest", value);
    }

    public void setPreserveStorageOverride(UnsignedInt16 value)
    {
        set("PreserveStorageOverride", value);
    }

    public void setRemoteHmcHostName(String value)
    {
        set("RemoteHmcHostName", value);
    }

    public void setRemoteHmcIpAddress(String value)
    {
        set("RemoteHmcIpAddress", value);
    }

    public void setRemoteHmcUserName(String value)
    {
        set("RemoteHmcUserName", value);
    }

    public void setReviewRequired(boolean value)
    {
        set("ReviewRequired", value);
    }

    public void setRmtMigSessionFunction(String value)
    {
        set("RmtMigSessionFunction", value);
    }

    public void setRmtMigSessionMigrationType(String value)
    {
        set("RmtMigSessionMigrationType", value);
    }

    public void setSPPBean(PIMigProcPoolPropBean value)
    {
        set("SPPBean", value);
    }

    public void setSharedMemLparBean(PIMigSharedMemLparBean value)
    {
        set("SharedMemLparBean", value);
    }

    public void setSrcCecMtms(String value)
    {
        set("SrcCecMtms", value);
    }

    public void setSrcLmbSize(int value)
    {
        set("SrcLmbSize", value);
    }

    public void setSrcSLBMigSupported(int value)
    {
        set("SrcSLBMigSupported", value);
    }

    public void setSrcSelMspIpAddr(String value)
    {
        set("SrcSelMspIpAddr", value);
    }

    public void setSrcSelMspName(String value)
    {
        set("SrcSelMspName", value);
    }

    public void setSrcSelMspUsrDefName(String value)
    {
        set("SrcSelMspUsrDefName", value);
    }

    public void setVlanOverrideFlag(UnsignedInt16 value)
    {
        set("VlanOverrideFlag", value);
    }

    public void setVscsiBean(PIMigVfcBean value)
    {
        set("VscsiBean", value);
    }

    public void setVsiOverrideFlag(UnsignedInt16 value)
    {
        set("VsiOverrideFlag", value);
    }

    public void setWaitTime(int value)
    {
        set("WaitTime", value);
    }


    /** The partition that hibernates is the one that migrates (to its storage). */
    public void setHibernatingLparName(String value)
    {
        setMigratingLparName(value);
    }
}
