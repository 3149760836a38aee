package com.ibm.hsc.client.rmc;

import com.ibm.hsc.client.NPortLoginDataBean;
import com.ibm.hsc.client.PIVirtualFCDataBean;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.rsct.util.CtStructuredData;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Runs commands on a virtual I/O server or its client partition through the IBM.LparCmd class
 * action DLParCommand. A partition is named "<lpar id>*<type-model>*<serial>". Queries whose
 * command the virtual I/O server has no own name for travel as their name and arguments.
 */
public class PIRmcViosClient implements PIRMCVios {

    protected PIRmcViosClient() {
    }

    public static PIRmcViosClient createInstance() throws HSCException {
        return new PIRmcViosClient();
    }

    /**
     * Runs the command on the partition and gives the RMC reply: return code (Rc), command return
     * code (CmdRc), standard out (Stdout) and standard error (Stderr). A session error of RMC is
     * thrown as HSCException with the error's code.
     */
    protected CtStructuredData runCommand(String lpar, String command) throws HSCException {
        return PIHSCRMCClientImpl.invokeLparCmd(lpar, command, null, 0)[0].getData()[0];
    }

    protected Hashtable runCommandHash(String lpar, String command) throws HSCException {
        return PIHSCRMCClientImpl.toHash(runCommand(lpar, command));
    }

    /** Runs a named query and fails where the partition reports an error. */
    protected RmcTopologyBean runQuery(String lpar, String command) throws PIHscServerException {
        RmcTopologyBean bean;
        try {
            bean = new RmcTopologyBean(command, runCommand(lpar, command));
        } catch (Exception e) {
            throw new PIHscServerException("2972", e);
        }
        if (bean.getRmcReturnCode() != 0 || bean.getCmdReturnCode() != 0)
            throw new PIHscServerException("2973", new Object[] { bean.getStdErr() }, null);
        return bean;
    }

    public Hashtable rmcIOClientCmd(String cecName, String command) throws HSCException {
        return runCommandHash(cecName, command);
    }

    public Hashtable rmcIOServerCmd(String mtms, String command) throws HSCException {
        return runCommandHash(mtms, command);
    }

    public RmcTopologyBean getVScsiTopology(String lmbName, String viosName) throws PIHscServerException, Exception {
        return runQuery(lmbName, "getVScsiTopology " + viosName);
    }

    public RmcTopologyBean getVScsiTopology_i5OS(String msName, UnsignedInt16 lparId, OmCecMgr cecManager) throws PIHscServerException, Exception {
        return runQuery(lparId + "*" + msName, "getVScsiTopology_i5OS " + lparId);
    }

    public RmcTopologyBean getVFCServerInfo(String lmbName, String viosName) throws Exception {
        return runQuery(lmbName, "getVFCServerInfo " + viosName);
    }

    public Hashtable getVFCServerInfoList(String CECName, String ViosListStr) throws Exception {
        Hashtable info = new Hashtable();
        String[] vioses = ViosListStr.split(",");
        for (int i = 0; i < vioses.length; i++)
            info.put(vioses[i], getVFCServerInfo(vioses[i] + "*" + CECName, vioses[i]));
        return info;
    }

    public RmcTopologyBean getVFCTopology(String lmbName, String viosName, String phyAdapterLabel) throws PIHscServerException, Exception {
        return runQuery(lmbName, "getVFCTopology " + viosName + " " + phyAdapterLabel);
    }

    /**
     * Sets the bean's values from the answer's lines "<key>=<value>" whose key is one of the bean's:
     * WWPN1 and WWPN2 hexadecimal, RequiredSlot true or false, RemotePartitionName a name, the others numbers.
     */
    public PIVirtualFCDataBean getVFCTopology2(String cecName, String lmbName, String phyAdapterLabel, PIVirtualFCDataBean data) throws PIHscServerException, Exception {
        String[] lines = runQuery(lmbName, "getVFCTopology2 " + cecName + " " + phyAdapterLabel).getStdOut().split("\n");
        for (int i = 0; i < lines.length; i++) {
            String[] f = lines[i].trim().split("=", 2);
            if (f.length < 2 || !Arrays.asList(PIVirtualFCDataBean.KEYS).contains(f[0]))
                continue;
            String v = f[1].trim();
            data.setProperty(f[0], f[0].startsWith("WWPN") ? new UnsignedInt64(new BigInteger(v, 16))
                    : f[0].equals("RequiredSlot") ? Boolean.valueOf(v) : f[0].equals("RemotePartitionName") ? v
                    : f[0].equals("DeviceAttributes") ? new UnsignedInt8(v) : new UnsignedInt16(v));
        }
        return data;
    }

    public Hashtable getVolumeGroup(String lmbId, OmLparMgr lparManager) throws PIHscServerException, Exception {
        return getVolumeGroup(lparManager.getCecMgr().getCecName(), lmbId);
    }

    public Hashtable getVolumeGroup(String cecName, String lmbId) throws PIHscServerException, Exception {
        Hashtable vgs = new Hashtable();
        String out = runQuery(lmbId.indexOf('*') < 0 ? lmbId + "*" + cecName : lmbId, "getVolumeGroup").getStdOut();
        String[] lines = out.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String[] f = lines[i].trim().split("\\s+", 2);
            if (f[0].length() > 0)
                vgs.put(f[0], f.length > 1 ? f[1] : "");
        }
        return vgs;
    }

    public void nPortLogin(NPortLoginDataBean idBean, boolean withProxy) throws PIHscServerException {
        nport("nport_login", idBean, withProxy);
    }

    public void nportLogout(NPortLoginDataBean idBean, boolean withProxy) throws PIHscServerException {
        nport("nport_logout", idBean, withProxy);
    }

    public void nportQuery(NPortLoginDataBean idBean, boolean withProxy) throws PIHscServerException {
        nport("nport_query", idBean, withProxy);
    }

    /**
     * Runs "viosmgr -f <function> -lpar <client id> -slot <server slot> -wwpn <wwpn> [-proxy true]
     * [-d <debug level>] [-w <wait>]" for each record of the bean on its virtual I/O server
     * (ServerPartition; withProxy where it logs in for a partition that is not running) and keeps
     * the first word of its answer as the record's WwpnStatus.
     */
    protected void nport(String function, NPortLoginDataBean bean, boolean withProxy) throws PIHscServerException {
        for (int i = 0; i < bean.size(); i++) {
            String command = RmcViosMgrClient.viosMgrCmd(function, new Object[] { "lpar", bean.getProperty("LparId", i), "slot",
                    bean.getProperty("ServerSlotNumber", i), "wwpn", bean.getProperty("Wwpn", i), "proxy", withProxy ? "true" : null,
                    "d", bean.getProperty("DebugLevel"), "w", bean.getProperty("WaitTime") });
            String out = runQuery((String) bean.getProperty("ServerPartition", i), command).getStdOut().trim();
            bean.setProperty("WwpnStatus", out.split("\\s+")[0], i);
        }
    }

    public boolean nportExchangeCap(String hmc_version) throws PIHscServerException {
        return false;
    }

    public String getSRIOVTopology(String lparName, String hmcVersion, String hmcType) throws PIHscServerException, Exception {
        return runQuery(lparName, "getSRIOVTopology " + hmcVersion + " " + hmcType).getStdOut();
    }
}
