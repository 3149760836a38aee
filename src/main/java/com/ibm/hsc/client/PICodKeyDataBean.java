package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PICodKeyDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "CodType", "CodeCompleteSuccess", "ConfirmMsgID", "ConfirmMsgParms", "ConfirmNeeded",
        "DaysToActivateEnable", "EnableDisable", "MemToActivate", "ProcsToActivate", "ResourceType",
        "ReturnMessage"
    };

    public PICodKeyDataBean()
    {
        super(KEYS);
    }

    public UnsignedInt8 getCodType()
    {
        return (UnsignedInt8) get("CodType");
    }

    public boolean getCodeCompleteSuccess()
    {
        return flag("CodeCompleteSuccess");
    }

    public UnsignedInt32 getConfirmMsgID()
    {
        return (UnsignedInt32) get("ConfirmMsgID");
    }

    public String[] getConfirmMsgParms()
    {
        return (String[]) get("ConfirmMsgParms");
    }

    public boolean getConfirmNeeded()
    {
        return flag("ConfirmNeeded");
    }

    public UnsignedInt16 getDaysToActivateEnable()
    {
        return (UnsignedInt16) get("DaysToActivateEnable");
    }

    public UnsignedInt8 getEnableDisable()
    {
        return (UnsignedInt8) get("EnableDisable");
    }

    public UnsignedInt32 getMemToActivate()
    {
        return (UnsignedInt32) get("MemToActivate");
    }

    public UnsignedInt32 getProcsToActivate()
    {
        return (UnsignedInt32) get("ProcsToActivate");
    }

    public UnsignedInt8 getResourceType()
    {
        return (UnsignedInt8) get("ResourceType");
    }

    public String getReturnMessage()
    {
        return (String) get("ReturnMessage");
    }

}
