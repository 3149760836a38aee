package com.ibm.hsc.client;

public class PITaggedIODataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under: the DRC indexes of an IBM i partition's tagged I/O. */
    public static final String[] KEYS = {"LoadSrcDrcIndex", "AltLoadSrcDrcIndex", "ConsoleDrcIndex", "AltConsoleDrcIndex",
        "EcsDrcIndex"};

    public PITaggedIODataBean()
    {
        super(KEYS);
    }

}
