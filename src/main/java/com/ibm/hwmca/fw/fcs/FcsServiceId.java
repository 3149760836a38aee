package com.ibm.hwmca.fw.fcs;

import java.io.Serializable;

/**
 * Names an FCS service that a console offers to its peers: its name and version.
 */
public final class FcsServiceId implements Serializable
{
    static final long serialVersionUID = 1L;

    private final String name;
    private final double version;

    public FcsServiceId(String name, double version)
    {
        this.name = name;
        this.version = version;
    }

    public String getName()
    {
        return name;
    }

    public double getVersion()
    {
        return version;
    }

    public boolean equals(Object other)
    {
        return other instanceof FcsServiceId && name.equals(((FcsServiceId) other).name)
            && version == ((FcsServiceId) other).version;
    }

    public int hashCode()
    {
        return name.hashCode() * 31 + Double.hashCode(version);
    }

    public String toString()
    {
        return name + " v" + version;
    }
}
