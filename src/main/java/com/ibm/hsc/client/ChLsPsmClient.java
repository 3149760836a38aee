package com.ibm.hsc.client;

import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists and changes the partition communication (RMC) interface settings of the console. The
 * settings are kept in memory for the life of the console process, starting from "all" adapters.
 */
public class ChLsPsmClient
{
    /** Attribute names that the list command prints. */
    public static final String[] netAttrs = {"rmc_adapters"};

    private static final String[] RMC_VALID_VALUES = {"rmc_adapters"};

    private static ChLsPsmClient s_client = null;

    private final Map settings = new HashMap();

    private ChLsPsmClient()
    {
        settings.put(netAttrs[0], "all");
    }

    public static synchronized ChLsPsmClient getChLsPsmClient()
    {
        if (s_client == null)
        {
            s_client = new ChLsPsmClient();
        }
        return s_client;
    }

    public static String[] getRmcValidValues()
    {
        return RMC_VALID_VALUES;
    }

    /** "all", or a comma list of adapter names such as eth0,eth1. */
    public static boolean areValidAdapters(String adapters)
    {
        return adapters != null && (adapters.equals("all") || adapters.matches("[A-Za-z][A-Za-z0-9]*(,[A-Za-z][A-Za-z0-9]*)*"));
    }

    public static void throwInvalidParam(String param) throws PIHscClientException
    {
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM", new String[] {param}, null);
    }

    public static void throwInvalidAttr(String attr) throws PIHscClientException
    {
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE", new String[] {attr}, null);
    }

    public static void throwInvalidAttrValue(String attrValue) throws PIHscClientException
    {
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", new String[] {attrValue}, null);
    }

    /** One record: name=value pairs separated by commas. */
    public synchronized String getLparCommInfo()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < netAttrs.length; i++)
        {
            sb.append(i == 0 ? "" : ",").append(netAttrs[i]).append('=').append(settings.get(netAttrs[i]));
        }
        return sb.toString();
    }

    public synchronized void updateLparCommInfo(Object adapters)
    {
        settings.put(netAttrs[0], adapters);
    }
}
