package com.ibm.hsc.client;

import com.ibm.hsc.rep.RObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PILPARProfileDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "AltConsoleDrcIndex", "AltLsDrcIndex", "AutoIpl", "BSRArrays", "BootMode", "ClusterID",
        "ConsoleDrcIndex", "Default", "DesiredCpu", "DesiredEntitledMem", "DesiredHugePageMem",
        "DesiredInteractive", "DesiredMem", "DesiredProcUnit", "DonorMode", "EcsDrcIndex",
        "ElectErrReporting", "EntitledMode", "FullSystemProfile", "HCAAdapters", "HostingLparNames",
        "HostingLpars", "HslOptiConnectPool", "InternalName", "IoSlots", "LHEACapabilities",
        "LHEACardTypes", "LHEALogicalPorts", "LparName", "LparPoolIds", "LparProcCompatMode", "LsDrcIndex",
        "M_mmReserve1DesMem", "M_mmReserve1MaxMem", "M_mmReserve1MinMem", "M_mmReserve1Type",
        "M_mmReserve2DesMem", "M_mmReserve2MaxMem", "M_mmReserve2MinMem", "M_mmReserve2Type", "MaxCpu",
        "MaxHugePageMem", "MaxInteractive", "MaxMem", "MaxProcUnit", "MaxVirtualSlots", "MemMode",
        "MemPoolId", "MemWeight", "MinCpu", "MinHugePageMem", "MinInteractive", "MinMem", "MinProcUnit",
        "Name", "NewName", "OsType", "PSPUsage", "PrimaryPSPId", "PrimaryPSPName", "ProcType",
        "ProfileType", "RedundantErrPath", "SecondaryPSPId", "SecondaryPSPName", "SettingId",
        "SfpSurveillance", "SharedProcPoolId", "SharedProcPoolName", "SharingMode", "SniDeviceId",
        "TaggedIOInfo", "UncappedWeight", "VSwitchIds", "VSwitchNames", "VirtualEthernetAdapters",
        "VirtualFCAdapters", "VirtualFcExtendedData", "VirtualOptiConnectPool", "VirtualSCSIAdapters",
        "VirtualSMCAdapters", "VirtualScsiExtendedData", "VirtualSerialAdapters", "VirtualSerialData",
        "VirtualSerialSlots", "VirtualVASIAdapters"
    };

    /** The keys whose property of the profile's object (IBMHSC_LparProfile) has another name: key, property. */
    public static final String[][] PROPERTY_NAMES = {
        { "Name", "UserDefinedName" }, { "SettingId", "SettingID" }, { "MinMem", "MinimumMemory" },
        { "DesiredMem", "DesiredMemory" }, { "MaxMem", "MaximumMemory" }, { "MinCpu", "MinimumCPUCount" },
        { "DesiredCpu", "DesiredCPUCount" }, { "MaxCpu", "MaximumCPUCount" }, { "DesiredEntitledMem", "EntMem" },
        { "MemWeight", "VRMWeight" }, { "SfpSurveillance", "SFPSurveillance" }, { "ProcType", "ProcMode" }
    };

    /** Bits of the profile query mask that ask for extended data. */
    public static final int SCSI_MASK = 1;
    public static final int SERIAL_MASK = 2;
    public static final int HOSTING_LPAR_NAMES_MASK = 4;
    public static final int SPP_MASK = 8;

    public PILPARProfileDataBean()
    {
        super(KEYS);
    }

    /** Built from the repository object: its properties by name, its Name as the internal name. */
    public PILPARProfileDataBean(RObject robj)
    {
        this();
        if (robj != null)
        {
            setAll(robj.getProperties());
            set("InternalName", robj.getProperties().get("Name"));
        }
    }

    /** Built from the profile's object as the repository client reads it: its properties by name. */
    public PILPARProfileDataBean(com.ibm.hsc.rep.client.RClientObject robj)
    {
        this();
        setAll(robj.getAllProperties());
        for (int i = 0; i < PROPERTY_NAMES.length; i++)
        {
            set(PROPERTY_NAMES[i][0], robj.getProperty(PROPERTY_NAMES[i][1]));
        }
    }

    public UnsignedInt32 getAltConsoleDrcIndex()
    {
        return (UnsignedInt32) get("AltConsoleDrcIndex");
    }

    public UnsignedInt32 getAltLsDrcIndex()
    {
        return (UnsignedInt32) get("AltLsDrcIndex");
    }

    public UnsignedInt8 getAutoIpl()
    {
        return (UnsignedInt8) get("AutoIpl");
    }

    public UnsignedInt32 getBSRArrays()
    {
        return (UnsignedInt32) get("BSRArrays");
    }

    public UnsignedInt8 getBootMode()
    {
        return (UnsignedInt8) get("BootMode");
    }

    public UnsignedInt16 getClusterID()
    {
        return (UnsignedInt16) get("ClusterID");
    }

    public UnsignedInt32 getConsoleDrcIndex()
    {
        return (UnsignedInt32) get("ConsoleDrcIndex");
    }

    public UnsignedInt16 getDesiredCpu()
    {
        return (UnsignedInt16) get("DesiredCpu");
    }

    public UnsignedInt32 getDesiredEntitledMem()
    {
        return (UnsignedInt32) get("DesiredEntitledMem");
    }

    public UnsignedInt16 getDesiredHugePageMem()
    {
        return (UnsignedInt16) get("DesiredHugePageMem");
    }

    public UnsignedInt16 getDesiredInteractive()
    {
        return (UnsignedInt16) get("DesiredInteractive");
    }

    public UnsignedInt32 getDesiredMem()
    {
        return (UnsignedInt32) get("DesiredMem");
    }

    public UnsignedInt32 getDesiredProcUnit()
    {
        return (UnsignedInt32) get("DesiredProcUnit");
    }

    public UnsignedInt8 getDonorMode()
    {
        return (UnsignedInt8) get("DonorMode");
    }

    public UnsignedInt32 getEcsDrcIndex()
    {
        return (UnsignedInt32) get("EcsDrcIndex");
    }

    public UnsignedInt8 getElectErrReporting()
    {
        return (UnsignedInt8) get("ElectErrReporting");
    }

    public UnsignedInt8 getEntitledMode()
    {
        return (UnsignedInt8) get("EntitledMode");
    }

    public String[] getHCAAdapters()
    {
        return (String[]) get("HCAAdapters");
    }

    public UnsignedInt16[] getHostingLpars()
    {
        return (UnsignedInt16[]) get("HostingLpars");
    }

    public UnsignedInt8 getHslOptiConnectPool()
    {
        return (UnsignedInt8) get("HslOptiConnectPool");
    }

    public Map getIoSlots()
    {
        return (Map) get("IoSlots");
    }

    public String[] getLHEACapabilities()
    {
        return (String[]) get("LHEACapabilities");
    }

    public String[] getLHEACardTypes()
    {
        return (String[]) get("LHEACardTypes");
    }

    public String[] getLHEALogicalPorts()
    {
        return (String[]) get("LHEALogicalPorts");
    }

    public UnsignedInt16[] getLparPoolIds()
    {
        return (UnsignedInt16[]) get("LparPoolIds");
    }

    public UnsignedInt8 getLparProcCompatMode()
    {
        return (UnsignedInt8) get("LparProcCompatMode");
    }

    public UnsignedInt32 getLsDrcIndex()
    {
        return (UnsignedInt32) get("LsDrcIndex");
    }

    public UnsignedInt32 getM_mmReserve1DesMem()
    {
        return (UnsignedInt32) get("M_mmReserve1DesMem");
    }

    public UnsignedInt32 getM_mmReserve1MaxMem()
    {
        return (UnsignedInt32) get("M_mmReserve1MaxMem");
    }

    public UnsignedInt32 getM_mmReserve1MinMem()
    {
        return (UnsignedInt32) get("M_mmReserve1MinMem");
    }

    public UnsignedInt8 getM_mmReserve1Type()
    {
        return (UnsignedInt8) get("M_mmReserve1Type");
    }

    public UnsignedInt32 getM_mmReserve2DesMem()
    {
        return (UnsignedInt32) get("M_mmReserve2DesMem");
    }

    public UnsignedInt32 getM_mmReserve2MaxMem()
    {
        return (UnsignedInt32) get("M_mmReserve2MaxMem");
    }

    public UnsignedInt32 getM_mmReserve2MinMem()
    {
        return (UnsignedInt32) get("M_mmReserve2MinMem");
    }

    public UnsignedInt8 getM_mmReserve2Type()
    {
        return (UnsignedInt8) get("M_mmReserve2Type");
    }

    public UnsignedInt16 getMaxCpu()
    {
        return (UnsignedInt16) get("MaxCpu");
    }

    public UnsignedInt16 getMaxHugePageMem()
    {
        return (UnsignedInt16) get("MaxHugePageMem");
    }

    public UnsignedInt16 getMaxInteractive()
    {
        return (UnsignedInt16) get("MaxInteractive");
    }

    public UnsignedInt32 getMaxMem()
    {
        return (UnsignedInt32) get("MaxMem");
    }

    public UnsignedInt32 getMaxProcUnit()
    {
        return (UnsignedInt32) get("MaxProcUnit");
    }

    public UnsignedInt16 getMaxVirtualSlots()
    {
        return (UnsignedInt16) get("MaxVirtualSlots");
    }

    public UnsignedInt8 getMemMode()
    {
        return (UnsignedInt8) get("MemMode");
    }

    public UnsignedInt8 getMemPoolId()
    {
        return (UnsignedInt8) get("MemPoolId");
    }

    public UnsignedInt8 getMemWeight()
    {
        return (UnsignedInt8) get("MemWeight");
    }

    public UnsignedInt16 getMinCpu()
    {
        return (UnsignedInt16) get("MinCpu");
    }

    public UnsignedInt16 getMinHugePageMem()
    {
        return (UnsignedInt16) get("MinHugePageMem");
    }

    public UnsignedInt16 getMinInteractive()
    {
        return (UnsignedInt16) get("MinInteractive");
    }

    public UnsignedInt32 getMinMem()
    {
        return (UnsignedInt32) get("MinMem");
    }

    public UnsignedInt32 getMinProcUnit()
    {
        return (UnsignedInt32) get("MinProcUnit");
    }

    public String getName()
    {
        return (String) get("Name");
    }

    public String getNewName()
    {
        return (String) get("NewName");
    }

    public UnsignedInt8 getPSPUsage()
    {
        return (UnsignedInt8) get("PSPUsage");
    }

    public UnsignedInt16 getPrimaryPSPId()
    {
        return (UnsignedInt16) get("PrimaryPSPId");
    }

    public String getPrimaryPSPName()
    {
        return (String) get("PrimaryPSPName");
    }

    public UnsignedInt8 getProcType()
    {
        return (UnsignedInt8) get("ProcType");
    }

    public static String getProcTypeString(UnsignedInt8 procType)
    {
        // the processor mode: its shared processor pool, or 255 dedicated
        return procType == null ? null : com.ibm.hmc.common.lpar.LparProc.isProcModeDedicated(procType.intValue()) ? "ded" : "shared";
    }

    public UnsignedInt8 getProfileType()
    {
        return (UnsignedInt8) get("ProfileType");
    }

    public UnsignedInt8 getRedundantErrPath()
    {
        return (UnsignedInt8) get("RedundantErrPath");
    }

    public UnsignedInt16 getSecondaryPSPId()
    {
        return (UnsignedInt16) get("SecondaryPSPId");
    }

    public String getSecondaryPSPName()
    {
        return (String) get("SecondaryPSPName");
    }

    public String getSettingId()
    {
        return (String) get("SettingId");
    }

    public UnsignedInt8 getSfpSurveillance()
    {
        return (UnsignedInt8) get("SfpSurveillance");
    }

    public UnsignedInt8 getSharedProcPoolId()
    {
        return (UnsignedInt8) get("SharedProcPoolId");
    }

    public String getSharedProcPoolName()
    {
        return (String) get("SharedProcPoolName");
    }

    public UnsignedInt8 getSharingMode()
    {
        return (UnsignedInt8) get("SharingMode");
    }

    public String[] getSniDeviceId()
    {
        return (String[]) get("SniDeviceId");
    }

    public Boolean[] getTaggedIOInfo()
    {
        return (Boolean[]) get("TaggedIOInfo");
    }

    public UnsignedInt8 getUncappedWeight()
    {
        return (UnsignedInt8) get("UncappedWeight");
    }

    public Map getVirtualEthernetAdapters()
    {
        return (Map) get("VirtualEthernetAdapters");
    }

    public Map getVirtualFCAdapters()
    {
        return (Map) get("VirtualFCAdapters");
    }

    public UnsignedInt8 getVirtualOptiConnectPool()
    {
        return (UnsignedInt8) get("VirtualOptiConnectPool");
    }

    public Map getVirtualSCSIAdapters()
    {
        return (Map) get("VirtualSCSIAdapters");
    }

    public Map getVirtualSMCAdapters()
    {
        return (Map) get("VirtualSMCAdapters");
    }

    public Map getVirtualSerialAdapters()
    {
        return (Map) get("VirtualSerialAdapters");
    }

    public Map getVirtualVASIAdapters()
    {
        return (Map) get("VirtualVASIAdapters");
    }

    public boolean isFullSystemProfile()
    {
        return flag("FullSystemProfile");
    }

    public static boolean isHostingLparNamesMask(int mask)
    {
        return isMaskSet(mask, HOSTING_LPAR_NAMES_MASK);
    }

    public static boolean isSPPMask(int mask)
    {
        return isMaskSet(mask, SPP_MASK);
    }

    public static boolean isScsiMask(int mask)
    {
        return isMaskSet(mask, SCSI_MASK);
    }

    public static boolean isSerialMask(int mask)
    {
        return isMaskSet(mask, SERIAL_MASK);
    }

    /** Takes over every value that the other profile holds. */
    public void overwriteProfile(PILPARProfileDataBean other)
    {
        copyFrom(other);
    }

    public void setDefault(Boolean value)
    {
        set("Default", value);
    }

    public void setHostingLparNames(String[] value)
    {
        set("HostingLparNames", value);
    }

    public void setLparName(String value)
    {
        set("LparName", value);
    }

    public void setOsType(UnsignedInt8 value)
    {
        set("OsType", value);
    }

    public void setPrimaryPSPId(UnsignedInt16 value)
    {
        set("PrimaryPSPId", value);
    }

    public void setPrimaryPSPName(String value)
    {
        set("PrimaryPSPName", value);
    }

    public void setSecondaryPSPId(UnsignedInt16 value)
    {
        set("SecondaryPSPId", value);
    }

    public void setSecondaryPSPName(String value)
    {
        set("SecondaryPSPName", value);
    }

    public void setSharedProcPoolId(UnsignedInt8 value)
    {
        set("SharedProcPoolId", value);
    }

    public void setSharedProcPoolName(String value)
    {
        set("SharedProcPoolName", value);
    }

    public void setVirtualFcExtendedData(HashMap value)
    {
        set("VirtualFcExtendedData", value);
    }

    public void setVirtualScsiExtendedData(HashMap value)
    {
        set("VirtualScsiExtendedData", value);
    }

    public void setVirtualSerialExtendedData(HashMap serialData, LinkedList serialSlots)
    {
        set("VirtualSerialData", serialData);
        set("VirtualSerialSlots", serialSlots);
    }

    /** Replaces each virtual switch id of the profile by its name from idToName. */
    public void updateVSwitchNames(HashMap idToName)
    {
        Object ids = get("VSwitchIds");
        if (ids instanceof Object[] && idToName != null)
        {
            Object[] list = (Object[]) ids;
            String[] names = new String[list.length];
            for (int i = 0; i < list.length; i++)
            {
                names[i] = (String) idToName.get(list[i]);
            }
            set("VSwitchNames", names);
        }
    }

}
