package com.ibm.hsc.client;

import com.ibm.hsc.rep.client.RClientObject;

import java.util.BitSet;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class PIFrameDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /**
     * The keys that this bean holds its values under; the first ten in the order of the bits of the
     * 16-bit mask that PIFrameData2 tests (IpAddrA 2, IpAddrB 4, CageInfo 8 ... SquadronsFrame 512),
     * the others filled whatever the mask.
     */
    public static final String[] KEYS = {
        "PasswordStatus", "IpAddrA", "IpAddrB", "CageInfo", "PlatformCurrIplSideA", "PlatformNextIplSideA",
        "PlatformCurrIplSideB", "PlatformNextIplSideB", "FrameTime", "SquadronsFrame", "Capability", "FrameNumber",
        "FrameType", "InternalName", "P1MarkerCapable", "RunningCages", "State", "UserDefinedName"
    };

    public PIFrameDataBean()
    {
        super(KEYS);
    }

    /** Built from the repository object: its properties by name, its Name as the internal name. */
    public PIFrameDataBean(RClientObject robj)
    {
        this();
        if (robj != null)
        {
            setAll(robj.getAllProperties());
            set("InternalName", robj.getProperty("Name"));
        }
    }

    public void addCage(PICageInfoDataBean cage)
    {
        add("CageInfo", cage);
    }

    /** The cages that addCage added, in order. */
    public PICageInfoDataBean[] getCageInfo()
    {
        Vector cages = (Vector) get("CageInfo");
        return cages == null ? new PICageInfoDataBean[0] : (PICageInfoDataBean[]) cages.toArray(new PICageInfoDataBean[cages.size()]);
    }

    public static String[] getDefaultKeys()
    {
        return KEYS;
    }

    public UnsignedInt16 getFrameNumber()
    {
        return (UnsignedInt16) get("FrameNumber");
    }

    public UnsignedInt64 getFrameTime()
    {
        return (UnsignedInt64) get("FrameTime");
    }

    public String getInternalName()
    {
        return (String) get("InternalName");
    }

    public BitSet getPasswordStatus()
    {
        return (BitSet) get("PasswordStatus");
    }

    public UnsignedInt8 getPlatformNextIplSideA()
    {
        return (UnsignedInt8) get("PlatformNextIplSideA");
    }

    public UnsignedInt8 getPlatformNextIplSideB()
    {
        return (UnsignedInt8) get("PlatformNextIplSideB");
    }

    public UnsignedInt8 getState()
    {
        return (UnsignedInt8) get("State");
    }

    public String getUserDefinedName()
    {
        return (String) get("UserDefinedName");
    }

    public boolean hasRunningCages()
    {
        return flag("RunningCages");
    }

    public boolean isP1MarkerCapable()
    {
        return flag("P1MarkerCapable");
    }

    public void setCapability(Vector value)
    {
        set("Capability", value);
    }

    public void setFrameNumber(UnsignedInt16 value)
    {
        set("FrameNumber", value);
    }

    public void setFrameTime(UnsignedInt64 value)
    {
        set("FrameTime", value);
    }

    public void setFrameType(UnsignedInt8 value)
    {
        set("FrameType", value);
    }

    public void setInternalName(String value)
    {
        set("InternalName", value);
    }

    public void setIpAddrA(String value)
    {
        set("IpAddrA", value);
    }

    public void setIpAddrB(String value)
    {
        set("IpAddrB", value);
    }

    public static int setKeyMask(String[] value)
    {
        return keyMask(value, KEYS) & 0x3FF;
    }

    public void setPasswordStatus(BitSet value)
    {
        set("PasswordStatus", value);
    }

    public void setPlatformCurrIplSideA(UnsignedInt8 value)
    {
        set("PlatformCurrIplSideA", value);
    }

    public void setPlatformCurrIplSideB(UnsignedInt8 value)
    {
        set("PlatformCurrIplSideB", value);
    }

    public void setPlatformNextIplSideA(UnsignedInt8 value)
    {
        set("PlatformNextIplSideA", value);
    }

    public void setPlatformNextIplSideB(UnsignedInt8 value)
    {
        set("PlatformNextIplSideB", value);
    }

    public void setSquadronsFrame(Boolean value)
    {
        set("SquadronsFrame", value);
    }

    public void setState(UnsignedInt8 value)
    {
        set("State", value);
    }

    public void setUserDefinedName(String value)
    {
        set("UserDefinedName", value);
    }

}
