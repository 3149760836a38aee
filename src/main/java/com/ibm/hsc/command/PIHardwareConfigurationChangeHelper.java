package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The work of chhwres: adds (-o a), removes (-o r) or moves (-o m, to the partition -t or --tid)
 * processors (-r proc: --procs, --procunits), memory (-r mem: -q megabytes) or I/O slots (-r io: -l
 * their DRC indexes in hex) of the partition -p or --id of the managed system -m, through the dynamic partitioning client of the partition;
 * -w is the time limit in minutes, -d the detail level, --force changes a partition without an
 * RMC connection.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PIHardwareConfigurationChangeHelper extends CommandImpl {

    private static final HashMap s_validParms = new HashMap();

    static {
        String[] parms = { "-r", "-m", "-o", "-p", "--id", "-t", "--tid", "--procs", "--procunits", "-q", "-w", "-d", "--force", "-l" };
        for (int i = 0; i < parms.length; i++) {
            s_validParms.put(parms[i], null);
        }
    }

    private PIHSCCECClient m_CECClient = null;
    private PrintStream m_out = null;
    private boolean m_writeStatus = false;
    private String m_commandName = null;
    private HashMap m_parms = null;

    public static Map getS_validParms() {
        return s_validParms;
    }

    public void setM_CECClient(PIHSCCECClient client) {
        m_CECClient = client;
    }

    public PrintStream getM_out() {
        return m_out;
    }

    public void setM_out(PrintStream out) {
        m_out = out;
    }

    public boolean isM_writeStatus() {
        return m_writeStatus;
    }

    public void setM_writeStatus(boolean writeStatus) {
        m_writeStatus = writeStatus;
    }

    public void setM_commandName(String commandName) {
        m_commandName = commandName;
    }

    public HashMap getM_parms() {
        return m_parms;
    }

    public void setM_parms(HashMap parms) {
        m_parms = parms;
    }

    public void mapParameters(HashMap parms) {
        m_inputParameters = parms;
    }

    public void performCommand() throws PIHscClientException {
        String type = (String) m_parms.get("-r");
        String op = (String) m_parms.get("-o");
        String lpar = (String) m_parms.get(m_parms.get("--id") != null ? "--id" : "-p");
        boolean move = "m".equals(op);
        String target = (String) m_parms.get(m_parms.get("--tid") != null ? "--tid" : "-t");
        String missing = m_CECClient == null ? "-m" : null;
        String[][] required = { { "-r", type }, { "-o", op }, { "-p | --id", lpar }, { "-t | --tid", move ? target : "" } };
        for (int i = 0; i < required.length; i++) {
            if (required[i][1] == null) {
                missing = (missing == null ? "" : missing + ", ") + required[i][0];
            }
        }
        if (missing != null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new Object[] { missing });
        }
        if (m_parms.get("-p") != null && m_parms.get("--id") != null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", new Object[] { "-p,--id" });
        }
        boolean io = "io".equals(type);
        if (!"proc".equals(type) && !"mem".equals(type) && !io) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-r" });
        }
        if (!move && !"a".equals(op) && !"r".equals(op)) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-o" });
        }
        int procs = number("--procs");
        long procUnits = Math.round(units("--procunits") * 100);
        int mem = number("-q");
        if (io ? m_parms.get("-l") == null : "proc".equals(type) ? procs == 0 && procUnits == 0 : mem == 0) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR",
                    new Object[] { io ? "-l" : "proc".equals(type) ? "--procs | --procunits" : "-q" });
        }
        String[] slots = io ? PIHMCCommandUtils.parseList((String) m_parms.get("-l"), ",") : null;
        try {
            for (int i = 0; io && i < slots.length; i++) {
                slots[i] = String.valueOf(Long.parseLong(slots[i].regionMatches(true, 0, "0x", 0, 2) ? slots[i].substring(2) : slots[i], 16));
            }
        } catch (NumberFormatException e) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-l" }, e);
        }
        int timeout = number("-w");
        short detail = (short) number("-d");
        boolean force = m_parms.get("--force") != null;
        if (!ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters)) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        boolean isId = m_parms.get("--id") != null;
        PIHSCDlparClient dlpar = PIHSCClientObjectFactory.getInstance().createDLPARClient(m_CECClient, lpar, isId);
        boolean targetIsId = m_parms.get("--tid") != null;
        Vector beans = m_CECClient.getLPARDataBeans(new String[] { lpar }, isId);
        PILPARDataBean bean = beans.isEmpty() ? null : (PILPARDataBean) beans.get(0);
        if (io) {
            if (move) {
                dlpar.moveIo(slots, null, target, targetIsId, timeout, detail, force);
            } else if ("a".equals(op)) {
                dlpar.addIo(slots, null, timeout, detail, force);
            } else {
                dlpar.removeIo(slots, null, timeout, detail, force);
            }
        } else if ("proc".equals(type)) {
            if (move) {
                // the source keeps its current processors less those moved
                int current = bean == null || bean.getCurAllocProcs() == null ? 0 : bean.getCurAllocProcs().intValue();
                dlpar.moveCpu(current - procs, procUnits, target, targetIsId, 0, 0, timeout, detail, force, (short) 0);
            } else if ("a".equals(op)) {
                dlpar.addCpu(procs, procUnits, 0, 0, timeout, detail, force, (short) 0);
            } else {
                dlpar.removeCpu(procs, procUnits, 0, 0, timeout, detail, force, (short) 0);
            }
        } else if (move) {
            dlpar.moveMem(mem, target, targetIsId, timeout, detail, force);
        } else {
            Number current = bean == null ? null : bean.getCurAllocMem();
            int pending = current == null ? 0 : current.intValue();
            if ("a".equals(op)) {
                dlpar.addMem(mem, pending, timeout, detail, force);
            } else {
                dlpar.removeMem(mem, pending, timeout, detail, force);
            }
        }
    }

    private int number(String parm) throws PIHscClientException {
        String value = (String) m_parms.get(parm);
        return value == null ? 0 : PISystemConfigurationCreateHelper.toInt(parm, value);
    }

    private double units(String parm) throws PIHscClientException {
        String value = (String) m_parms.get(parm);
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { parm }, e);
        }
    }
}
