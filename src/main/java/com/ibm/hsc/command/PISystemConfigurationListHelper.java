package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.client.PIFrameDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The work of lssyscfg: lists the managed systems (-r sys, or the one -m names), the frames
 * (-r frame, or the one -e names), or the partitions (-r lpar) or partition profiles (-r prof) of
 * the managed system -m. -F names the attributes to show (the keys of the data beans, in any case,
 * with or without underscores) and the delimiter between them, --header adds a line of their names,
 * and --filter "name=value,..." keeps the rows whose value of that attribute is one of the values
 * (names for systems and frames; lpar_names and lpar_ids for partitions; lpar_names and
 * profile_names for profiles).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PISystemConfigurationListHelper extends CommandImpl {

    private static final HashMap s_validParms = new HashMap();

    static {
        s_validParms.put("-r", null);
        s_validParms.put("-m", null);
        s_validParms.put("-e", null);
        s_validParms.put("-F", null);
        s_validParms.put("--filter", null);
        s_validParms.put("--header", null);
    }

    private PIHSCCECClient m_CECClient = null;
    private PIHSCFrameClient m_FrameClient = null;
    private PrintStream m_outStream = null;
    private boolean m_writeStatus = false;
    private String m_commandName = null;
    private String m_resourceType = null;
    private String m_format = null;
    private String m_filter = null;
    private boolean m_header = false;

    public HashMap getS_validParms() {
        return s_validParms;
    }

    public void setM_CECClient(PIHSCCECClient client) {
        m_CECClient = client;
    }

    public void setM_FrameClient(PIHSCFrameClient client) {
        m_FrameClient = client;
    }

    public void setM_outStream(PrintStream out) {
        m_outStream = out;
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
        m_format = (String) parms.get("-F");
        m_filter = (String) parms.get("--filter");
        m_header = parms.get("--header") != null;
    }

    public void performCommand() throws PIHscClientException {
        if (m_resourceType == null || m_resourceType.length() == 0) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new Object[] { "-r" });
        }
        if (!Arrays.asList("sys", "frame", "lpar", "prof", "sysprof").contains(m_resourceType)) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-r" });
        }
        if (m_CECClient == null && ("lpar".equals(m_resourceType) || "prof".equals(m_resourceType) || "sysprof".equals(m_resourceType))) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new Object[] { "-m" });
        }
        if (m_header && m_format == null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM");
        }
        if (!ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters)) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        String filterName = null;
        List filterValues = null;
        if (m_filter != null) {
            int eq = m_filter.indexOf('=');
            if (eq <= 0) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_FILTER", null, null);
            }
            filterName = m_filter.substring(0, eq);
            filterValues = Arrays.asList(m_filter.substring(eq + 1).replace("\"", "").split(","));
        }

        String[] validKeys;
        Vector beans = new Vector();
        String filterKey;
        if ("sys".equals(m_resourceType)) {
            validKeys = PICECDataBean.KEYS;
            filterKey = checkFilterName(filterName, "names", "InternalName");
            Vector clients = new Vector();
            if (m_CECClient != null) {
                clients.add(m_CECClient);
            } else {
                clients = PIHSCClientObjectFactory.getInstance().createConsoleClient().getCECs();
            }
            for (int i = 0; i < clients.size(); i++) {
                beans.add(((PIHSCCECClient) clients.get(i)).getCECDataBean());
            }
        } else if ("frame".equals(m_resourceType)) {
            validKeys = PIFrameDataBean.KEYS;
            filterKey = checkFilterName(filterName, "names", "InternalName");
            Vector clients = new Vector();
            if (m_FrameClient != null) {
                clients.add(m_FrameClient);
            } else {
                clients = PIHSCClientObjectFactory.getInstance().createConsoleClient().getFrames();
            }
            for (int i = 0; i < clients.size(); i++) {
                beans.add(((PIHSCFrameClient) clients.get(i)).getFrameDataBean());
            }
        } else if ("sysprof".equals(m_resourceType)) {
            validKeys = PISysProfDataBean.KEYS;
            filterKey = checkFilterName(filterName, "names", "Name");
            Vector names = m_CECClient.getSysProfNames();
            for (int i = 0; names != null && i < names.size(); i++) {
                beans.add(PIHSCClientObjectFactory.getInstance().createSysProfClient(m_CECClient, (String) names.get(i))
                        .getSysProfDataBean(PISysProfDataBean.KEYS));
            }
        } else {
            boolean lpar = "lpar".equals(m_resourceType);
            validKeys = lpar ? PILPARDataBean.KEYS : PILPARProfileDataBean.KEYS;
            filterKey = lpar ? checkFilterName(filterName, "lpar_names", "UserDefinedName", "lpar_ids", "LparID")
                    : checkFilterName(filterName, "lpar_names", "LparName", "profile_names", "Name");
            beans = lpar ? m_CECClient.getLPARDataBeans(null, false) : m_CECClient.getLparProfileDataBeans(null, null, false);
        }

        String delimiter = ",";
        String[] keys = validKeys;
        if (m_format != null && m_format.length() > 0) {
            delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
            if (delimiter.length() == 0) {
                delimiter = ",";
            }
            keys = PICmdOutputUtils.checkKeys(validKeys, m_format, delimiter);
        }

        Vector rows = new Vector();
        for (int i = 0; beans != null && i < beans.size(); i++) {
            PIDataBean bean = (PIDataBean) beans.get(i);
            if (filterKey == null || filterValues.contains(bean.toString(new String[] { filterKey }, false, ","))) {
                rows.add(bean);
            }
        }
        PICmdOutputUtils.printResults(m_outStream, m_writeStatus, rows, keys, delimiter, m_header, m_format == null);
    }

    /** The bean key of the filter name among the pairs (filter name, key) of the resource type. */
    private static String checkFilterName(String filterName, String... namesAndKeys) throws PIHscClientException {
        if (filterName == null) {
            return null;
        }
        for (int i = 0; i < namesAndKeys.length; i += 2) {
            if (namesAndKeys[i].equals(filterName)) {
                return namesAndKeys[i + 1];
            }
        }
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_FILTER_NAME", new Object[] { filterName });
    }
}
