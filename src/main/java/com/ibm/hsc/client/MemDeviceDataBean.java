package com.ibm.hsc.client;

import java.util.Arrays;

public class MemDeviceDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /**
     * The keys that this bean holds its values under, one value a device (record): of a block
     * device of a paging partition and, where another paging partition sees the same device, its
     * name there (Red...); of a paging device, its pool, state and the partition it pages for.
     */
    public static final String[] KEYS = { "DeviceName", "Size", "UUID", "PSPName", "PSPID",
            "RedCapability", "RedDeviceName", "RedPSPName", "RedPSPID", "MemPoolID", "State", "LparName", "LparID" };

    public static final String[] STORAGE_TYPES = {"ssd", "hdd", "flash", "disk"};

    public MemDeviceDataBean()
    {
        super(KEYS);
    }

    /** The keys of a block device: those before MemPoolID. */
    public static String[] getDisplayedBlockDeviceKeys()
    {
        return Arrays.copyOf(KEYS, Arrays.asList(KEYS).indexOf("MemPoolID"));
    }

    /** One line a device, as PIDataBean gives one record. */
    public String toString(String[] formatKeys, boolean includeKeys, String delimiter)
    {
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < size(); n++)
        {
            for (int i = 0; i < formatKeys.length; i++)
            {
                Object v = null;
                for (int k = 0; k < KEYS.length && v == null; k++)
                {
                    v = sameKey(KEYS[k], formatKeys[i]) ? getProperty(KEYS[k], n) : null;
                }
                sb.append(i == 0 ? (n == 0 ? "" : "\n") : delimiter).append(includeKeys ? formatKeys[i] + "=" : "").append(v);
            }
        }
        return sb.toString();
    }

    public static boolean isValidStorage(String type)
    {
        return type != null && Arrays.asList(STORAGE_TYPES).contains(type);
    }

}
