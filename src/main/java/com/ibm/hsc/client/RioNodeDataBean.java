package com.ibm.hsc.client;

import java.io.PrintStream;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;

public class RioNodeDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under: the bus and the fields of its node's reply. */
    public static final String[] KEYS = {"BusNumber", "OutputStream", "DrcIndex", "NodeType", "NodeFlag", "EnclosureLocCode",
        "LeadingPortLocCode", "LeadingPortSpeed", "LeadingPortStatus", "LeadingPortType", "LeadingPortCableId",
        "LeadingPortFlag", "TrailingLocCode", "TrailingPortStatus", "PowerControlSystemType", "PowerControlSystemSerial",
        "FunctionControlSystemType", "FunctionControlSystemSerial"};

    public RioNodeDataBean()
    {
        super(KEYS);
    }

    /** Takes the values of a reply table; a key such as LINK_ID becomes LinkId. */
    public RioNodeDataBean(Hashtable node)
    {
        this();
        setAll(node);
    }

    public void setBusNumber(UnsignedInt32 value)
    {
        set("BusNumber", value);
    }

    public void setOutputStream(PrintStream value)
    {
        set("OutputStream", value);
    }

}
