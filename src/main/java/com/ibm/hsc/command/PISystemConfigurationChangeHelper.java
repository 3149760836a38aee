package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIFrameDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The work of chsyscfg: changes the managed system -m (-r sys: new_name, service_lpar_id), the
 * frame -e (-r frame: new_name), a partition (-r lpar: named by name or lpar_id; new_name) or a
 * partition profile (-r prof: name and lpar_name or lpar_id; new_name and the profile attributes
 * that mksyscfg takes), from the attributes of -i or of each line of the file -f.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PISystemConfigurationChangeHelper extends CommandImpl {

    private static final HashMap s_validParms = new HashMap();

    static {
        s_validParms.put("-r", null);
        s_validParms.put("-m", null);
        s_validParms.put("-e", null);
        s_validParms.put("-i", null);
        s_validParms.put("-f", null);
        s_validParms.put("--force", null);
    }

    private PIHSCCECClient m_CECClient = null;
    private PIHSCFrameClient m_FrameClient = null;
    private PrintStream m_out = null;
    private boolean m_writeStatus = false;
    private String m_intSysName = null;
    private String m_commandName = null;
    private String m_resourceType = null;
    private String m_managedSystem = null;
    private String m_frame = null;
    private String m_partName = null;
    private String m_partID = null;
    private String m_partProfName = null;
    private String m_sysProfName = null;
    private Vector m_attributeLines = new Vector();

    public HashMap getS_validParms() {
        return s_validParms;
    }

    public PIHSCCECClient getM_CECClient() {
        return m_CECClient;
    }

    public void setM_CECClient(PIHSCCECClient client) {
        m_CECClient = client;
    }

    public void setM_FrameClient(PIHSCFrameClient client) {
        m_FrameClient = client;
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

    public String getM_resourceType() {
        return m_resourceType;
    }

    public String getM_managedSystem() {
        return m_managedSystem;
    }

    public String getM_frame() {
        return m_frame;
    }

    public String getM_partName() {
        return m_partName;
    }

    public String getM_partID() {
        return m_partID;
    }

    public String getM_partProfName() {
        return m_partProfName;
    }

    public String getM_sysProfName() {
        return m_sysProfName;
    }

    public void mapParameters(HashMap parms) throws PIHscClientException {
        m_inputParameters = parms;
        m_resourceType = (String) parms.get("-r");
        m_managedSystem = (String) parms.get("-m");
        m_frame = (String) parms.get("-e");
        String attrs = (String) parms.get("-i");
        String file = (String) parms.get("-f");
        if (attrs != null && file != null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", new Object[] { "-i,-f" });
        }
        if (attrs != null) {
            m_attributeLines.add(attrs);
        } else if (file != null) {
            try {
                m_attributeLines = PIHMCCommandUtils.readInputFile(file);
            } catch (IOException e) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-f" }, e);
            }
        }
    }

    public void performCommand() throws PIHscClientException {
        boolean frame = "frame".equals(m_resourceType);
        String missing = (m_resourceType == null || m_resourceType.length() == 0) ? "-r" : null;
        if (frame ? m_frame == null : m_managedSystem == null) {
            missing = (missing == null ? "" : missing + ", ") + (frame ? "-e" : "-m");
        }
        if (m_attributeLines.isEmpty()) {
            missing = (missing == null ? "" : missing + ", ") + "-i | -f";
        }
        if (missing != null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new Object[] { missing });
        }
        if (!frame && !"sys".equals(m_resourceType) && !"lpar".equals(m_resourceType) && !"prof".equals(m_resourceType)) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-r" });
        }
        if (!ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters)) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }
        for (int i = 0; i < m_attributeLines.size(); i++) {
            HashMap attrs = PIHMCCommandUtils.checkAttributes((String) m_attributeLines.get(i), ",");
            if ("sys".equals(m_resourceType)) {
                changeSystem(attrs);
            } else if (frame) {
                PIFrameDataBean bean = new PIFrameDataBean();
                bean.setProperty("UserDefinedName", only(attrs, "new_name"));
                m_FrameClient.setFrameDataBean(bean);
            } else if ("lpar".equals(m_resourceType)) {
                PIHSCLPARClient lparClient = partitionClient(attrs, "name");
                PILPARDataBean bean = new PILPARDataBean();
                bean.setProperty("UserDefinedName", only(attrs, "new_name"));
                lparClient.setLPARDataBean(bean);
            } else {
                m_partProfName = (String) attrs.get("name");
                PIHSCLPARClient lparClient = partitionClient(attrs, "lpar_name");
                PILPARProfileDataBean bean = PISystemConfigurationCreateHelper.toProfileBean(attrs, "name");
                bean.setProperty("NewName", attrs.get("new_name"));
                lparClient.setLPARProfileDataBean(bean);
            }
        }
    }

    /** new_name renames the system, service_lpar_id sets its service partition. */
    private void changeSystem(HashMap attrs) throws PIHscClientException {
        PICECDataBean bean = new PICECDataBean();
        for (Iterator it = attrs.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            if ("new_name".equals(name)) {
                bean.setProperty("UserDefinedName", attrs.get(name));
            } else if ("service_lpar_id".equals(name)) {
                String id = (String) attrs.get(name);
                bean.setProperty("ServPartID", new UnsignedInt16("none".equals(id) ? 0xffff : PISystemConfigurationCreateHelper.toInt(name, id)));
            } else {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE", new Object[] { name });
            }
        }
        m_CECClient.setCECDataBean(bean);
    }

    /** The client of the partition that the attribute nameAttr or lpar_id names. */
    private PIHSCLPARClient partitionClient(HashMap attrs, String nameAttr) throws PIHscClientException {
        m_partName = (String) attrs.get(nameAttr);
        m_partID = (String) attrs.get("lpar_id");
        String name = m_partName;
        if (name == null && m_partID != null) {
            if (m_CECClient.getLparName(new UnsignedInt16(PISystemConfigurationCreateHelper.toInt("lpar_id", m_partID))) == null) {
                throw new PIHscClientException("8000", "HSCExceptionBundle", "8011", new String[] { m_partID }, null);
            }
            // the partition's internal name, as two partitions may have one name
            name = m_partID + "*" + m_CECClient.getIntName();
        } else if (name == null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_ATTRIBUTE_ERROR", new Object[] { nameAttr + " | lpar_id" });
        }
        return PIHSCClientObjectFactory.getInstance().createLPARClient(m_CECClient, name, false);
    }

    /** The value of the attribute, where the line names no other attribute to change. */
    private static Object only(HashMap attrs, String attr) throws PIHscClientException {
        for (Iterator it = attrs.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            if (!name.equals(attr) && !"name".equals(name) && !"lpar_id".equals(name)) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE", new Object[] { name });
            }
        }
        if (attrs.get(attr) == null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_ATTRIBUTE_ERROR", new Object[] { attr });
        }
        return attrs.get(attr);
    }
}
