package com.ibm.hsc.client;

import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists (lspsm) and changes (chpsm) the console's network interfaces that RMC uses to reach the
 * partitions (lpar_rmc_comm_ifs: "all", or a list of adapters). The setting is kept in memory for
 * the life of the console process, starting from "all" adapters.
 */
public class ChLsPsmClient
{
    /** Attribute names that the list command prints. */
    public static final String[] netAttrs = {"lpar_rmc_comm_ifs"};

    /** The values of the rmc_comm_ifs attribute that name no adapter. */
    private static final String[] RMC_VALID_VALUES = {"all"};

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

    /** A comma list of adapter names such as eth0,eth1. */
    public static boolean areValidAdapters(String adapters)
    {
        return adapters != null && (adapters.matches("[A-Za-z][A-Za-z0-9]*(,[A-Za-z][A-Za-z0-9]*)*"));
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

    /** The interfaces: "all", or the adapters separated by commas. */
    public synchronized String getLparCommInfo()
    {
        return String.valueOf(settings.get(netAttrs[0]));
    }

    public synchronized void updateLparCommInfo(Object adapters)
    {
        settings.put(netAttrs[0], adapters);
    }
}
