package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The work of rsthwres: restores the processor (-r proc), memory (-r mem), I/O (-r io, the
 * slots of the DRC indexes -l) or Host Ethernet Adapter (-r hea, the logical ports of the adapters
 * -l, all where none is named) resources of the partition -p or --id of the managed system -m
 * after a failed dynamic change, or those of all its partitions where none is named.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PIHardwareResourcesRestoreHelper extends CommandImpl {

    private static final HashMap s_validParms = new HashMap();

    static {
        s_validParms.put("-r", null);
        s_validParms.put("-m", null);
        s_validParms.put("-p", null);
        s_validParms.put("--id", null);
        s_validParms.put("-l", null);
    }

    private PIHSCCECClient m_cecClient = null;
    private PrintStream m_out = null;
    private boolean m_writeStatus = false;
    private String m_commandName = null;
    private String m_resourceType = null;
    private String m_partName = null;
    private String m_partID = null;
    private String m_drcIndexes = null;

    public HashMap getS_validParms() {
        return s_validParms;
    }

    public void setM_cecClient(PIHSCCECClient client) {
        m_cecClient = client;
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
        m_partName = (String) parms.get("-p");
        m_partID = (String) parms.get("--id");
        m_drcIndexes = (String) parms.get("-l");
    }

    public void performCommand() throws PIHscClientException {
        String missing = m_cecClient == null ? "-m" : null;
        if (m_resourceType == null) {
            missing = (missing == null ? "" : missing + ", ") + "-r";
        } else if ("io".equals(m_resourceType) && m_drcIndexes == null) {
            missing = (missing == null ? "" : missing + ", ") + "-l";
        }
        if (missing != null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new Object[] { missing });
        }
        if (m_partName != null && m_partID != null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", new Object[] { "-p,--id" });
        }
        if (!"proc".equals(m_resourceType) && !"mem".equals(m_resourceType) && !"io".equals(m_resourceType)
                && !"hea".equals(m_resourceType)) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-r" });
        }
        if (!ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters)) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        // the partition's internal name; none names all partitions
        Vector partitions = new Vector();
        if (m_partName != null || m_partID != null) {
            Vector beans = m_cecClient.getLPARDataBeans(new String[] { m_partName != null ? m_partName : m_partID }, m_partID != null);
            if (beans.isEmpty()) {
                throw m_partID != null ? new PIHscClientException("8000", "HSCExceptionBundle", "8011", new String[] { m_partID }, null)
                        : new PIHscClientException("8000", "HSCExceptionBundle", "8012", new String[] { m_partName }, null);
            }
            partitions.add(((PILPARDataBean) beans.get(0)).getInternalName());
        }
        if ("proc".equals(m_resourceType)) {
            m_cecClient.recoverCPUResources(partitions);
        } else if ("mem".equals(m_resourceType)) {
            m_cecClient.recoverMemResources(partitions);
        } else if ("io".equals(m_resourceType)) {
            m_cecClient.recoverIoResources(partitions, drcIndexes());
        } else {
            m_cecClient.recoverHEAResources(m_drcIndexes == null ? null : (String[]) drcIndexes().toArray(new String[0]),
                    m_partID == null ? null : new UnsignedInt16[] { new UnsignedInt16(Integer.parseInt(m_partID)) },
                    m_partName == null ? null : new String[] { m_partName }, null, null);
        }
        if (m_writeStatus) {
            m_out.print((char) 0);
        }
    }

    /** The DRC indexes of -l (hex), in decimal. */
    private Vector drcIndexes() {
        Vector drcIndexes = new Vector();
        String[] indexes = PIHMCCommandUtils.parseList(m_drcIndexes, ",");
        for (int i = 0; i < indexes.length; i++) {
            drcIndexes.add(String.valueOf(Long.decode(indexes[i].regionMatches(true, 0, "0x", 0, 2) ? indexes[i] : "0x" + indexes[i])));
        }
        return drcIndexes;
    }
}
