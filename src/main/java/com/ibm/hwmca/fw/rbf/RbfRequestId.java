package com.ibm.hwmca.fw.rbf;

import com.ibm.hwmca.fw.util.UUID;
import com.ibm.hwmca.fw.util.UUIDFactory;

import java.io.Serializable;

/**
 * The unique identifier of a request.
 */
public final class RbfRequestId implements Serializable
{
    static final long serialVersionUID = 1L;

    private final UUID id = UUIDFactory.generate(4);

    public boolean equals(Object other)
    {
        return other instanceof RbfRequestId && id.equals(((RbfRequestId) other).id);
    }

    public int hashCode()
    {
        return id.hashCode();
    }

    public String toString()
    {
        return id.toString();
    }
}
