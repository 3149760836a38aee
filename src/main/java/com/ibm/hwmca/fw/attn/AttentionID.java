package com.ibm.hwmca.fw.attn;

import java.io.Serializable;
import java.rmi.server.UID;

/**
 * The universal id of an attention: unique across the console and its restarts.
 */
public class AttentionID implements Serializable
{
    static final long serialVersionUID = 3530716451216012466L;

    private final String id;

    public AttentionID()
    {
        this.id = new UID().toString();
    }

    public boolean equals(Object other)
    {
        return other instanceof AttentionID && id.equals(((AttentionID) other).id);
    }

    public int hashCode()
    {
        return id.hashCode();
    }

    public String toString()
    {
        return id;
    }
}
