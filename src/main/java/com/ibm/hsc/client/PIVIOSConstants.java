package com.ibm.hsc.client;

/**
 * Constants of the VIOS command calls. A Command's name, after "command", names the provider
 * method that runs it (for example GETCLUSTERS runs commandGETCLUSTERS).
 */
public interface PIVIOSConstants
{
    enum Command
    {
        GETCLUSTERS, GETVIOSCAPABILITIES, GETVIOSSERVERS, GETVSSSERVERS, ISVSSCAPABLE, LSSPCLUSTER, MKBDSPCLUSTER, RMBDSPCLUSTER
    }

    /** How the media of a new virtual optical device is given: from a file, or by size. */
    enum MKVOPT_TYPES
    {
        FILE, SIZE
    }
}
