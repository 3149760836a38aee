package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCIOClient;
import com.ibm.hsc.client.PIIOPoolDataBean;
import com.ibm.hsc.client.PIIOSlotDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
 * The work of lshwres: lists the processors (-r proc) or memory (-r mem) of the partitions
 * (--level lpar) of the managed system -m, or its I/O units, buses, slots or I/O pools (-r io
 * --rsubtype unit|bus|slot|iopool). -F names the attributes to show and their delimiter, --header
 * adds a line of their names, --filter "lpar_names=..." or "lpar_ids=..." keeps the rows of those
 * partitions, for I/O also "units=...", "buses=...", "slots=..." (DRC indexes) or "pools=...".
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PIHardwareResourcesListHelper extends CommandImpl {

    private static final HashMap s_validParms = new HashMap();

    static {
        s_validParms.put("-r", null);
        s_validParms.put("-m", null);
        s_validParms.put("--level", null);
        s_validParms.put("--rsubtype", null);
        s_validParms.put("-F", null);
        s_validParms.put("--header", null);
        s_validParms.put("--filter", null);
    }

    /** The partition attributes of each resource type. */
    private static final String[] PROC_KEYS = { "UserDefinedName", "LparID", "CurAllocProcs", "CurAllocProcUnits",
        "PendAllocProcUnits", "CurProcType" };
    private static final String[] MEM_KEYS = { "UserDefinedName", "LparID", "CurAllocMem" };
    /** The I/O subtypes, their filters (in the order of getIOClient's) and the attributes of units and buses. */
    private static final java.util.List IO_SUBTYPES = Arrays.asList("unit", "bus", "slot", "iopool");
    private static final java.util.List IO_FILTERS = Arrays.asList("units", "buses", "slots", "lpar_names", "lpar_ids", "pools");
    private static final String[] UNIT_KEYS = { "DrawerID" };
    private static final String[] BUS_KEYS = { "DrawerID", "BusID" };

    private PIHSCCECClient m_CECClient = null;
    private PrintStream m_out = null;
    private boolean m_writeStatus = false;
    private String m_commandName = null;
    private String m_resourceType = null;
    private String m_level = null;
    private String m_rsubtype = null;
    private String m_format = null;
    private String m_filter = null;
    private boolean m_header = false;

    public HashMap getS_validParms() {
        return s_validParms;
    }

    public void setM_CECClient(PIHSCCECClient client) {
        m_CECClient = client;
    }

    public void setM_out(PrintStream out) {
        m_out = out;
    }

    public void setM_writeStatus(boolean writeStatus) {
        m_writeStatus = writeStatus;
    }

    public void setM_commandName(String commandName) {
        m_commandName = commandName;
    }

    public void mapParameters(HashMap parms) {
        m_inputParameters = parms;
        m_resourceType = (String) parms.get("-r");
        m_level = (String) parms.get("--level");
        m_rsubtype = (String) parms.get("--rsubtype");
        m_format = (String) parms.get("-F");
        m_filter = (String) parms.get("--filter");
        m_header = parms.get("--header") != null;
    }

    public void performCommand() throws PIHscClientException {
        boolean io = "io".equals(m_resourceType);
        String missing = m_CECClient == null ? "-m" : null;
        if (m_resourceType == null) {
            missing = (missing == null ? "" : missing + ", ") + "-r";
        } else if (!io && m_level == null) {
            missing = (missing == null ? "" : missing + ", ") + "--level";
        } else if (io && m_rsubtype == null) {
            missing = (missing == null ? "" : missing + ", ") + "--rsubtype";
        }
        if (missing != null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new Object[] { missing });
        }
        if (!io && !"proc".equals(m_resourceType) && !"mem".equals(m_resourceType)) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-r" });
        }
        if (io ? !IO_SUBTYPES.contains(m_rsubtype) : !"lpar".equals(m_level)) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { io ? "--rsubtype" : "--level" });
        }
        if (m_header && m_format == null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM");
        }
        if (!ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters)) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        String[] names = null;
        boolean isId = false;
        String[][] ioFilters = new String[IO_FILTERS.size()][];
        if (m_filter != null) {
            int eq = m_filter.indexOf('=');
            String filterName = eq > 0 ? m_filter.substring(0, eq) : null;
            isId = "lpar_ids".equals(filterName);
            if (!isId && !"lpar_names".equals(filterName) && !(io && IO_FILTERS.contains(filterName))) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_FILTER_NAME", new Object[] { filterName });
            }
            names = m_filter.substring(eq + 1).replace("\"", "").split(",");
            ioFilters[IO_FILTERS.indexOf(filterName)] = names;
        }

        Vector beans;
        String[] validKeys;
        if (io) {
            PIHSCIOClient ioClient = m_CECClient.getIOClient(ioFilters[0], ioFilters[1], ioFilters[2], ioFilters[3], ioFilters[4], ioFilters[5]);
            if ("unit".equals(m_rsubtype)) {
                beans = ioClient.getIODrawerDataBeans();
                validKeys = UNIT_KEYS;
            } else if ("bus".equals(m_rsubtype)) {
                beans = ioClient.getIOBusDataBeans();
                validKeys = BUS_KEYS;
            } else if ("iopool".equals(m_rsubtype)) {
                beans = new Vector(ioClient.getIOPoolDataBeans(null));
                validKeys = PIIOPoolDataBean.KEYS;
            } else {
                beans = ioClient.getIOSlotDataBeans();
                validKeys = PIIOSlotDataBean.KEYS;
            }
        } else {
            beans = m_CECClient.getLPARDataBeans(names, isId);
            validKeys = "proc".equals(m_resourceType) ? PROC_KEYS : MEM_KEYS;
        }

        String delimiter = ",";
        String[] keys = validKeys;
        if (m_format != null && m_format.length() > 0) {
            delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
            keys = PICmdOutputUtils.checkKeys(validKeys, m_format, delimiter.length() == 0 ? "," : delimiter);
        }
        logInfo("TRACELGT", this, "performCommand", "keys=" + Arrays.asList(keys) + " rows=" + beans.size());
        PICmdOutputUtils.printResults(m_out, m_writeStatus, beans, keys, delimiter, m_header, m_format == null);
    }
}
