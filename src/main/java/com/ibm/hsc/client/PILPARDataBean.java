package com.ibm.hsc.client;

import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.hmc.common.lpar.LparProc;
import com.ibm.hmc.common.lpar.LparState;
import com.ibm.hsc.rep.client.RClientObject;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PILPARDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "BootMode", "CurAllocMem", "CurAllocProcUnits", "CurAllocProcs", "CurProcType", "ElectErrReporting",
        "HSLOptiConnect", "HostingPartitions", "InternalName", "IplSource", "Keylock", "LparID", "Msp", "Name",
        "OS400", "OSVersion", "PartitionAvailabilityPriority", "PartitionStateAsEnum", "PartitionType", "PowerSaverMode",
        "PendAllocProcUnits", "PendDonorMode", "PendProcType", "PendSharedPoolName", "PendSharingMode",
        "PowerOnWithHyp", "ProcModeShared", "PspAttribute", "RedundantErrPath",
        "SharedPoolUtilizationAuthority", "State", "StatePowerOffPowerOnInProgress", "StatePowerOn",
        "TimeReference", "UserDefinedName", "VirtualOptiConnect"
    };

    /** The keys whose property of the partition's object (IBMHSC_Partition) has another name: key, property. */
    public static final String[][] PROPERTY_NAMES = { { "Msp", "MspAttribute" }, { "TimeReference", "TimeRefAttribute" } };

    public PILPARDataBean()
    {
        super(KEYS);
    }

    /** Built from the repository object: its properties by name, its Name as the internal name. */
    public PILPARDataBean(RClientObject robj)
    {
        this();
        if (robj != null)
        {
            setAll(robj.getAllProperties());
            set("InternalName", robj.getProperty("Name"));
            // the commands' name of a partition (lspwrmgmt -r lpar ...) is its user-defined name
            set("Name", robj.getProperty("UserDefinedName"));
            // the processor mode (its shared pool, 255 dedicated) that the object holds as CurProcMode, PendProcMode
            set("CurProcType", robj.getProperty("CurProcMode"));
            set("PendProcType", robj.getProperty("PendProcMode"));
            for (int i = 0; i < PROPERTY_NAMES.length; i++)
            {
                set(PROPERTY_NAMES[i][0], robj.getProperty(PROPERTY_NAMES[i][1]));
            }
            // its power saver mode (LparPowerMgmtMode) as the command line names it
            Object mode = robj.getProperty("LparPowerMgmtMode");
            set("PowerSaverMode", mode == null ? null : com.ibm.hmc.common.cec.CecModes.UINT8_POWER_SAVING_MODE_ENABLED.equals(mode) ? "enabled" : "disabled");
            // the partition's state as its object holds it (0 not activated, 2 running ...)
            set("State", robj.getProperty("PartitionState"));
            Number state = (Number) get("State");
            set("StatePowerOn", Boolean.valueOf(state != null && LparState.isLparPowerOn(state.intValue())));
            set("PartitionStateAsEnum", state == null ? null : LparState.toPartitionState(state.intValue()));
            // shared processors where the mode names a pool (255 dedicated); a dedicated partition's
            // units are its whole processors in hundredths, as the partition's UI properties give them
            Number procMode = (Number) get("CurProcType");
            set("ProcModeShared", Boolean.valueOf(procMode != null && LparProc.isProcModeShared(procMode.intValue())));
            Number procs = (Number) get("CurAllocProcs");
            if (get("CurAllocProcUnits") == null && procs != null && procMode != null && LparProc.isProcModeDedicated(procMode.intValue()))
            {
                set("CurAllocProcUnits", new UnsignedInt32(procs.longValue() * 100));
            }
            // the partition's id, the number before the '*' of its name
            String name = (String) robj.getProperty("Name");
            if (name != null && name.indexOf('*') > 0 && get("LparID") == null)
            {
                set("LparID", new UnsignedInt16(Integer.parseInt(name.substring(0, name.indexOf('*')))));
            }
        }
    }

    public UnsignedInt8 getBootMode()
    {
        return (UnsignedInt8) get("BootMode");
    }

    public UnsignedInt32 getCurAllocMem()
    {
        return (UnsignedInt32) get("CurAllocMem");
    }

    public UnsignedInt32 getCurAllocProcUnits()
    {
        return (UnsignedInt32) get("CurAllocProcUnits");
    }

    public UnsignedInt16 getCurAllocProcs()
    {
        return (UnsignedInt16) get("CurAllocProcs");
    }

    public UnsignedInt8 getCurProcType()
    {
        return (UnsignedInt8) get("CurProcType");
    }

    public UnsignedInt8 getElectErrReporting()
    {
        return (UnsignedInt8) get("ElectErrReporting");
    }

    public UnsignedInt8 getHSLOptiConnect()
    {
        return (UnsignedInt8) get("HSLOptiConnect");
    }

    public UnsignedInt16[] getHostingPartitions()
    {
        return (UnsignedInt16[]) get("HostingPartitions");
    }

    public String getInternalName()
    {
        return (String) get("InternalName");
    }

    public UnsignedInt8 getIplSource()
    {
        return (UnsignedInt8) get("IplSource");
    }

    /** OS/400 partitions name the IPL source A to D; the others give its number. */
    public static String getIplSourceString(UnsignedInt8 iplSource, boolean isOS400)
    {
        if (iplSource == null)
        {
            return null;
        }
        int v = iplSource.intValue();
        return isOS400 && v >= 0 && v < 4 ? String.valueOf((char) ('a' + v)) : String.valueOf(v);
    }

    public UnsignedInt8 getKeylock()
    {
        return (UnsignedInt8) get("Keylock");
    }

    public UnsignedInt16 getLparID()
    {
        return (UnsignedInt16) get("LparID");
    }

    public static String getLparTypeLocalizableText(UnsignedInt8 type)
    {
        return type == null ? null : type.intValue() == 0 ? "Not defined" : type.intValue() == 1 ? "Defined" : "Unknown";
    }

    public UnsignedInt8 getMsp()
    {
        return (UnsignedInt8) get("Msp");
    }

    public String getOSVersion()
    {
        return (String) get("OSVersion");
    }

    public UnsignedInt16 getPartitionAvailabilityPriority()
    {
        return (UnsignedInt16) get("PartitionAvailabilityPriority");
    }

    public PartitionState getPartitionStateAsEnum()
    {
        return (PartitionState) get("PartitionStateAsEnum");
    }

    /** The partition's type; "IBM i" for an OS/400 definition state where the object names none. */
    public String getPartitionType()
    {
        Object defState = get("DefinitionState");
        if (get("PartitionType") == null && defState instanceof Number
            && com.ibm.hmc.common.lpar.LparTypeUtils.isOS400Partition(((Number) defState).intValue()))
        {
            return "IBM i";
        }
        return (String) get("PartitionType");
    }

    public UnsignedInt32 getPendAllocProcUnits()
    {
        return (UnsignedInt32) get("PendAllocProcUnits");
    }

    public UnsignedInt8 getPendDonorMode()
    {
        return (UnsignedInt8) get("PendDonorMode");
    }

    public UnsignedInt8 getPendProcType()
    {
        return (UnsignedInt8) get("PendProcType");
    }

    public String getPendSharedPoolName()
    {
        return (String) get("PendSharedPoolName");
    }

    public UnsignedInt8 getPendSharingMode()
    {
        return (UnsignedInt8) get("PendSharingMode");
    }

    public UnsignedInt8 getPowerOnWithHyp()
    {
        return (UnsignedInt8) get("PowerOnWithHyp");
    }

    public UnsignedInt8 getPspAttribute()
    {
        return (UnsignedInt8) get("PspAttribute");
    }

    public UnsignedInt8 getRedundantErrPath()
    {
        return (UnsignedInt8) get("RedundantErrPath");
    }

    public UnsignedInt8 getSharedPoolUtilizationAuthority()
    {
        return (UnsignedInt8) get("SharedPoolUtilizationAuthority");
    }

    public UnsignedInt8 getState()
    {
        return (UnsignedInt8) get("State");
    }

    public UnsignedInt8 getTimeReference()
    {
        return (UnsignedInt8) get("TimeReference");
    }

    public String getUserDefinedName()
    {
        return (String) get("UserDefinedName");
    }

    public UnsignedInt8 getVirtualOptiConnect()
    {
        return (UnsignedInt8) get("VirtualOptiConnect");
    }

    public boolean isOS400()
    {
        return flag("OS400");
    }

    public boolean isProcModeShared()
    {
        return flag("ProcModeShared");
    }

    public boolean isStatePowerOffPowerOnInProgress()
    {
        return flag("StatePowerOffPowerOnInProgress");
    }

    public boolean isStatePowerOn()
    {
        return flag("StatePowerOn");
    }

}
