package com.ibm.hsc.client;

public class PITaggedIODataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under: the DRC indices of an IBM i partition's tagged I/O, as the partition's properties. */
    public static final String[] KEYS = { "LoadSourceDRCIndex", "AltLoadSourceDRCIndex", "ConsoleDRCIndex", "AltConsoleDRCIndex",
        "ECSDRCIndex" };

    public PITaggedIODataBean()
    {
        super(KEYS);
    }

}
