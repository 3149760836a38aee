package com.ibm.hsc.client;

import com.ibm.hsc.cim.provider.pi.PIHscProviderUtils;
import com.ibm.hsc.rep.client.RClientObject;

import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PICECDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "State", "CecState", "CodMeteredProcCapable", "CodOnOffProcCapable",
        "CodP7EnhancementsCapable", "CodPermanentProcCapable", "CodTrialProcCapable",
        "CodUtilityProcCapable", "CurrPowerSaverMode", "DesiredPowerSaverMode", "InternalName",
        "LDAPStatusSupported", "LparPowerMgmtCapable", "MfgDefaultConfig", "Name", "PCIeSupported", "PasswordStatus",
        "ProcessorPools", "SRIOVSupported", "SerialNum", "TypeModel", "VSNPhase2Capable", "VTPMCapable",
        "VTPMTrustSysKeyChange", "VTPMTrustSysKeyChangeFlags", "VTPMTrustSysKeyStatus", "VTPMTrustSysNewKey",
        "VTPMTrustSysOldKey", "VirtualServerNetworkCapable"
    };

    public PICECDataBean()
    {
        super(KEYS);
    }

    /** Built from the repository object: its properties by name, its Name as the internal name, its State code as CecState. */
    public PICECDataBean(RClientObject robj)
    {
        this();
        if (robj != null)
        {
            setAll(robj.getAllProperties());
            set("InternalName", robj.getProperty("Name"));
            set("CecState", robj.getProperty("State"));
            // the state's text from the console's table of the state codes, as the command line lists it
            set("State", robj.getProperty("State") == null ? null : PIHscProviderUtils.mapStateStr(((Number) robj.getProperty("State")).intValue()));
            // the user-defined name, and the type-model and serial of the internal name type-model*serial
            String name = String.valueOf(robj.getProperty("Name"));
            set("Name", robj.getProperty("UserDefinedName") != null ? robj.getProperty("UserDefinedName") : name);
            set("TypeModel", name.substring(0, Math.max(name.indexOf('*'), 0)));
            set("SerialNum", name.substring(name.indexOf('*') + 1));
        }
    }

    public String getCECStateString()
    {
        return (String) get("State");
    }

    public UnsignedInt8 getCecState()
    {
        return (UnsignedInt8) get("CecState");
    }

    /** The names that the trusted system key listing shows: its status (the keys themselves are not shown). */
    public static String[] getDisplayedTrustSysKeyKeys()
    {
        return new String[] { "key_status" };
    }

    /** The value of the key, else of the one key that a name of KEY_GROUPS stands for ("key_status"). */
    public Object getProperty(String key)
    {
        Object value = super.getProperty(key);
        for (int i = 0; value == null && i < KEY_GROUPS.length; i++)
        {
            value = (KEY_GROUPS[i].length == 2 && KEY_GROUPS[i][0].equals(key)) ? super.getProperty(KEY_GROUPS[i][1]) : null;
        }
        return value;
    }

    public String getInternalName()
    {
        return (String) get("InternalName");
    }

    public BitSet getPasswordStatus()
    {
        return (BitSet) get("PasswordStatus");
    }

    public HashMap getProcessorPools()
    {
        return (HashMap) get("ProcessorPools");
    }

    public UnsignedInt16 getVTPMTrustSysKeyStatus()
    {
        return (UnsignedInt16) get("VTPMTrustSysKeyStatus");
    }

    public boolean isCodMeteredProcCapable()
    {
        return flag("CodMeteredProcCapable");
    }

    public boolean isCodOnOffProcCapable()
    {
        return flag("CodOnOffProcCapable");
    }

    public boolean isCodP7EnhancementsCapable()
    {
        return flag("CodP7EnhancementsCapable");
    }

    public boolean isCodPermanentProcCapable()
    {
        return flag("CodPermanentProcCapable");
    }

    public boolean isCodTrialProcCapable()
    {
        return flag("CodTrialProcCapable");
    }

    public boolean isCodUtilityProcCapable()
    {
        return flag("CodUtilityProcCapable");
    }

    public boolean isLDAPStatusSupported()
    {
        return flag("LDAPStatusSupported");
    }

    public boolean isLparPowerMgmtCapable()
    {
        return flag("LparPowerMgmtCapable");
    }

    public boolean isMfgDefaultConfig()
    {
        return flag("MfgDefaultConfig");
    }

    public boolean isPCIeSupported()
    {
        return flag("PCIeSupported");
    }

    public boolean isSRIOVSupported()
    {
        return flag("SRIOVSupported");
    }

    public boolean isVSNPhase2Capable()
    {
        return flag("VSNPhase2Capable");
    }

    public boolean isVTPMCapable()
    {
        return flag("VTPMCapable");
    }

    public boolean isVirtualServerNetworkCapable()
    {
        return flag("VirtualServerNetworkCapable");
    }

    /** Keeps the extended data (not one of the keys) and takes over the values it holds (GetCecListData). */
    public void setExtendedData(Object value)
    {
        set("ExtendedData", value);
        if (value instanceof com.ibm.hsc.common.util.PropertyBean)
        {
            copyFrom((com.ibm.hsc.common.util.PropertyBean) value);
        }
    }

    /** The names the commands ask for that stand for keys: the hypervisor's capabilities, the key status, the virtual server network capability. */
    private static final String[][] KEY_GROUPS = {
        { "hyp_capabilities", "VTPMCapable", "LparPowerMgmtCapable" },
        { "hyp_lpconfig_capabilities", "SRIOVSupported", "PCIeSupported", "VSNPhase2Capable", "VirtualServerNetworkCapable" },
        { "key_status", "VTPMTrustSysKeyStatus" },
        { "custom_mac_addr_capable", "VirtualServerNetworkCapable" }
    };

    public static int setKeyMask(String[] value)
    {
        int mask = keyMask(value, KEYS);
        for (int i = 0; value != null && i < KEY_GROUPS.length; i++)
        {
            if (Arrays.asList(value).contains(KEY_GROUPS[i][0]))
            {
                mask |= keyMask(Arrays.copyOfRange(KEY_GROUPS[i], 1, KEY_GROUPS[i].length), KEYS);
            }
        }
        return mask;
    }

    public void setVTPMTrustSysKeyChange(UnsignedInt16 value)
    {
        set("VTPMTrustSysKeyChange", value);
    }

    public void setVTPMTrustSysKeyChangeFlags(UnsignedInt16 value)
    {
        set("VTPMTrustSysKeyChangeFlags", value);
    }

    public void setVTPMTrustSysNewKey(Vector value)
    {
        set("VTPMTrustSysNewKey", value);
    }

    public void setVTPMTrustSysOldKey(Vector value)
    {
        set("VTPMTrustSysOldKey", value);
    }

}
