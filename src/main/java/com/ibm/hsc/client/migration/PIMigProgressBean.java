package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class PIMigProgressBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "DestCecMtms", "DestLparId", "DestLparIdKnown", "DestMigState", "DestMspId", "MigrationType", "SrcCecMtms",
        "SrcLparId", "SrcMigState", "SrcMspId", "Status", "StreamId", "VscsiBean"
    };

    public PIMigProgressBean()
    {
        super(KEYS);
    }

    public static boolean delete(String streamId, String srcLparName, String destLparName)
    {
        return progressFile(streamId).delete();
    }

    /** Progress files live in the folder named by system property migration.progress.dir. */
    static File progressFile(String streamId)
    {
        return new File(System.getProperty("migration.progress.dir", "/var/hsc/migration"), "progress." + streamId);
    }

    public void setDestCecMtms(String value)
    {
        set("DestCecMtms", value);
    }

    public void setDestLparId(int value)
    {
        set("DestLparId", value);
    }

    public void setDestLparId(int lparId, boolean known)
    {
        set("DestLparId", Integer.valueOf(lparId));
        set("DestLparIdKnown", Boolean.valueOf(known));
    }

    /** Returns whether the state changed. */
    public boolean setDestMigState(int state)
    {
        boolean changed = num("DestMigState") != state || get("DestMigState") == null;
        set("DestMigState", Integer.valueOf(state));
        return changed;
    }

    public void setDestMspId(int value)
    {
        set("DestMspId", value);
    }

    public void setMigrationType(int value)
    {
        set("MigrationType", value);
    }

    public void setSrcCecMtms(String value)
    {
        set("SrcCecMtms", value);
    }

    public void setSrcLparId(int value)
    {
        set("SrcLparId", value);
    }

    /** Returns whether the state changed. */
    public boolean setSrcMigState(int state)
    {
        boolean changed = num("SrcMigState") != state || get("SrcMigState") == null;
        set("SrcMigState", Integer.valueOf(state));
        return changed;
    }

    public void setSrcMspId(int value)
    {
        set("SrcMspId", value);
    }

    public void setStatus(int value)
    {
        set("Status", value);
    }

    public void setStreamId(String value)
    {
        set("StreamId", value);
    }

    public void setVscsiBean(PIMigVscsiBean value)
    {
        set("VscsiBean", value);
    }

    /** Writes the encoded bean to its progress file. */
    public void write() throws IOException
    {
        File file = progressFile((String) get("StreamId"));
        file.getParentFile().mkdirs();
        Writer out = new FileWriter(file);
        try
        {
            out.write(encode());
        }
        finally
        {
            out.close();
        }
    }

}
