package com.ibm.hsc.client;

import java.io.PrintStream;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;

public class RioNodeDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"BusNumber", "Node", "OutputStream"};

    public RioNodeDataBean()
    {
        super(KEYS);
    }

    public RioNodeDataBean(Hashtable node)
    {
        this();
        set("Node", node);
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
