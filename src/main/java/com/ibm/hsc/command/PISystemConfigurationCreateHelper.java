package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The work of mksyscfg: creates a partition (-r lpar) with its first profile, a partition profile
 * (-r prof), or a system profile (-r sysprof) on the managed system -m, from the attributes of -i
 * or of the first line of the file -f ("name=value,..."). With -r prof -o save, the partition's
 * current configuration (-p or --id) is saved to the profile -n.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PISystemConfigurationCreateHelper extends CommandImpl {

    /** Profile attributes: attribute, bean key, type (16 or 32 bit, 8 bit, hundredths of a unit). */
    static final String[][] PROFILE_ATTRS = {
        { "min_mem", "MinMem", "32" }, { "desired_mem", "DesiredMem", "32" }, { "max_mem", "MaxMem", "32" },
        { "min_procs", "MinCpu", "16" }, { "desired_procs", "DesiredCpu", "16" }, { "max_procs", "MaxCpu", "16" },
        { "min_proc_units", "MinProcUnit", "units" }, { "desired_proc_units", "DesiredProcUnit", "units" },
        { "max_proc_units", "MaxProcUnit", "units" }, { "uncap_weight", "UncappedWeight", "8" },
        { "max_virtual_slots", "MaxVirtualSlots", "16" },
    };

    private PIHSCCECClient m_CECClient = null;
    private PrintStream m_out = null;
    private boolean m_writeStatus = false;
    private String m_intSysName = null;
    private String m_commandName = null;
    private HashMap m_validParms = new HashMap();
    private String m_managedSystem = null;
    private String m_resourceType = null;
    private String m_operation = null;
    private String m_partName = null;
    private String m_partID = null;
    private String m_partProfName = null;
    private String m_sysProfName = null;
    private HashMap m_attributes = null;

    public PIHSCCECClient getM_CECClient() {
        return m_CECClient;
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

    public void setM_intSysName(String intSysName) {
        m_intSysName = intSysName;
    }

    public void setM_commandName(String commandName) {
        m_commandName = commandName;
    }

    public HashMap getM_validParms() {
        return m_validParms;
    }

    public void setM_validParms(HashMap validParms) {
        m_validParms = validParms;
    }

    public String getM_resourceType() {
        return m_resourceType;
    }

    public String getM_partName() {
        return m_partName;
    }

    public String getM_partProfName() {
        return m_partProfName;
    }

    public String getM_sysProfName() {
        return m_sysProfName;
    }

    public void mapParameters(HashMap parms) throws PIHscClientException {
        m_inputParameters = parms;
        m_managedSystem = (String) parms.get("-m");
        m_resourceType = (String) parms.get("-r");
        m_operation = (String) parms.get("-o");
        m_partName = (String) parms.get("-p");
        m_partID = (String) parms.get("--id");
        m_partProfName = (String) parms.get("-n");
        String attrs = (String) parms.get("-i");
        String file = (String) parms.get("-f");
        if (attrs != null && file != null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", new Object[] { "-i,-f" });
        }
        if (file != null) {
            try {
                Vector lines = PIHMCCommandUtils.readInputFile(file);
                attrs = lines.isEmpty() ? "" : (String) lines.get(0);
            } catch (IOException e) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-f" }, e);
            }
        }
        if (attrs != null) {
            m_attributes = PIHMCCommandUtils.checkAttributes(attrs, ",");
            if ("lpar".equals(m_resourceType)) {
                m_partName = (String) m_attributes.get("name");
            } else if ("prof".equals(m_resourceType)) {
                m_partProfName = (String) m_attributes.get("name");
            } else if ("sysprof".equals(m_resourceType)) {
                m_sysProfName = (String) m_attributes.get("name");
            }
        }
    }

    public void performCommand() throws PIHscClientException {
        String missing = (m_resourceType == null || m_resourceType.length() == 0) ? "-r" : null;
        if (m_managedSystem == null || m_managedSystem.length() == 0) {
            missing = missing == null ? "-m" : missing + ", -m";
        }
        if (missing == null && m_attributes == null && !"save".equals(m_operation)) {
            missing = "-i | -f";
        }
        if (missing != null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new Object[] { missing });
        }
        if (!"lpar".equals(m_resourceType) && !"prof".equals(m_resourceType) && !"sysprof".equals(m_resourceType)) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-r" });
        }
        if (m_operation != null && !("save".equals(m_operation) && "prof".equals(m_resourceType))) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-o" });
        }
        if (!ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters)) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        if ("lpar".equals(m_resourceType)) {
            createPartition();
        } else if ("prof".equals(m_resourceType)) {
            createProfile();
        } else {
            PISysProfDataBean bean = new PISysProfDataBean();
            bean.setProperty("Name", required("name"));
            bean.setProperty("PartNames", PIHMCCommandUtils.parseList((String) m_attributes.get("lpar_names"), ","));
            bean.setProperty("PartIDs", PIHMCCommandUtils.parseList((String) m_attributes.get("lpar_ids"), ","));
            bean.setProperty("ProfNames", PIHMCCommandUtils.parseList(required("profile_names"), ","));
            m_CECClient.createSysProf(bean);
        }
        if (m_writeStatus) {
            m_out.print((char) 0);
        }
    }

    /** The partition of the name attribute, its id (lpar_id, else the lowest free one) and its first profile. */
    private void createPartition() throws PIHscClientException {
        PILPARDataBean lparBean = new PILPARDataBean();
        lparBean.setProperty("UserDefinedName", required("name"));
        String id = (String) m_attributes.get("lpar_id");
        lparBean.setProperty("LparID", new UnsignedInt16(id == null ? freePartitionId() : toInt("lpar_id", id)));
        // the partition's definition state of its environment
        String env = required("lpar_env");
        int defState = "aixlinux".equals(env) ? 1 : "os400".equals(env) ? 129 : "vioserver".equals(env) ? 3 : -1;
        if (defState < 0) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", new Object[] { "lpar_env" });
        }
        lparBean.setProperty("DefinitionState", new UnsignedInt8((short) defState));
        // no virtual TPM
        lparBean.setProperty("VTPMState", new UnsignedInt16(0));
        PILPARProfileDataBean profBean = toProfileBean(m_attributes, "profile_name");
        profBean.setProperty("LparName", m_partName);
        m_partProfName = (String) profBean.getProperty("Name");
        m_CECClient.createPartition(lparBean, profBean);
    }

    private void createProfile() throws PIHscClientException {
        if ("save".equals(m_operation)) {
            String lpar = m_partName != null ? m_partName : m_partID != null ? m_CECClient.getLparName(new UnsignedInt16(toInt("--id", m_partID))) : null;
            if (lpar == null || m_partProfName == null) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new Object[] { "-p | --id, -n" });
            }
            m_CECClient.saveCurrentConfigToProfile(lpar, m_partProfName);
            return;
        }
        String lpar = (String) m_attributes.get("lpar_name");
        boolean isId = lpar == null && m_attributes.get("lpar_id") != null;
        if (isId) {
            lpar = (String) m_attributes.get("lpar_id");
        } else if (lpar == null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_ATTRIBUTE_ERROR", new Object[] { "lpar_name | lpar_id" });
        }
        PIHSCLPARClient lparClient = PIHSCClientObjectFactory.getInstance().createLPARClient(m_CECClient,
                isId ? toInt("lpar_id", lpar) + "*" + m_CECClient.getIntName() : lpar, false);
        PILPARProfileDataBean profBean = toProfileBean(m_attributes, "name");
        lparClient.createProfile(profBean);
    }

    /** The lowest partition id that none of the system's partitions has (internal names are id*system). */
    private int freePartitionId() throws PIHscClientException {
        Vector lpars = m_CECClient.getLPARDataBeans(null, false);
        for (int id = 1;; id++) {
            boolean used = false;
            for (int i = 0; i < lpars.size() && !used; i++) {
                String name = ((PILPARDataBean) lpars.get(i)).getInternalName();
                used = name != null && name.startsWith(id + "*");
            }
            if (!used) {
                return id;
            }
        }
    }

    /**
     * A profile bean of the attributes (PROFILE_ATTRS), named by the attribute nameAttr; another
     * attribute than these, the partition's and the system profile's gives INVALID_ATTRIBUTE.
     */
    static PILPARProfileDataBean toProfileBean(Map attributes, String nameAttr) throws PIHscClientException {
        PILPARProfileDataBean bean = new PILPARProfileDataBean();
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry attr = (Map.Entry) it.next();
            String name = (String) attr.getKey();
            String value = (String) attr.getValue();
            if (name.equals(nameAttr)) {
                bean.setProperty("Name", value);
                continue;
            }
            String[] def = null;
            for (int i = 0; i < PROFILE_ATTRS.length; i++) {
                if (PROFILE_ATTRS[i][0].equals(name)) {
                    def = PROFILE_ATTRS[i];
                }
            }
            if (def != null) {
                bean.setProperty(def[1], toValue(name, value, def[2]));
            } else if (!"name".equals(name) && !"lpar_id".equals(name) && !"lpar_env".equals(name) && !"lpar_name".equals(name)
                    && !"profile_name".equals(name) && !"new_name".equals(name)) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE", new Object[] { name });
            }
        }
        if (bean.getProperty("Name") == null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_ATTRIBUTE_ERROR", new Object[] { nameAttr });
        }
        return bean;
    }

    private static Object toValue(String name, String value, String type) throws PIHscClientException {
        if ("units".equals(type)) {
            try {
                return new UnsignedInt32(Math.round(Double.parseDouble(value) * 100));
            } catch (RuntimeException e) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", new Object[] { name }, e);
            }
        }
        int n = toInt(name, value);
        return "8".equals(type) ? (Object) new UnsignedInt8((short) n) : "16".equals(type) ? (Object) new UnsignedInt16(n) : new UnsignedInt32(n);
    }

    static int toInt(String name, String value) throws PIHscClientException {
        try {
            int n = (int) PISystemConfigurationCreate.decodeStrValue(value);
            if (n < 0) {
                throw new NumberFormatException(value);
            }
            return n;
        } catch (RuntimeException e) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", new Object[] { name }, e);
        }
    }

    private String required(String attr) throws PIHscClientException {
        String value = (String) m_attributes.get(attr);
        if (value == null || value.length() == 0) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_ATTRIBUTE_ERROR", new Object[] { attr });
        }
        return value;
    }
}
