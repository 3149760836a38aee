package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.LparCmdRMSessionMgr;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The RMC client of one partition ("<lpar id>*<type-model>*<serial>"): each operation runs its
 * command on the partition through the IBM.LparCmd class action DLParCommand and reads the reply
 * (return code, command return code, standard out, standard error).
 */
public class PIHSCRMCClientImpl implements PIHSCRMCClient {

    protected String mCECName;
    protected String mLmb;
    protected int mCmdMsgOption = 0;

    protected PIHSCRMCClientImpl(String cecName, String lmb) {
        mCECName = cecName;
        mLmb = lmb;
    }

    public static PIHSCRMCClient createInstance(String cecName, String lmb) throws HSCException {
        return new PIHSCRMCClientImpl(cecName, lmb);
    }

    /**
     * Runs the command on the partition; xmlData, where given, travels as a seventh input. A
     * session error of RMC is thrown as HSCException with the error's code.
     */
    static McClassActionRsp[] invokeLparCmd(String lpar, String command, String xmlData, int detail) throws HSCException {
        String[] ids = lpar.split("\\*");
        if (ids.length < 3)
            throw new HSCException("Partition " + lpar + " is not <lpar id>*<type-model>*<serial>");
        CtStructuredData inParams = new CtStructuredData(new CtDataType[xmlData == null ? 6 : 7]);
        inParams.setData(0, new CtString(ids[1]));
        inParams.setData(1, new CtString(ids[2]));
        inParams.setData(2, new CtString(ids[0]));
        inParams.setData(3, new CtString(command));
        inParams.setData(4, new CtInt32(detail));
        inParams.setData(5, new CtString("C"));
        if (xmlData != null)
            inParams.setData(6, new CtString(xmlData));
        McClassActionRsp[] rsp;
        try {
            rsp = LparCmdRMSessionMgr.getLparCmdRMSession().invokeAction("DLParCommand", null, inParams);
        } catch (Exception e) {
            LparCmdRMSessionMgr.invalidateLparCmdRMSession();
            throw new HSCException(e);
        }
        if (rsp == null || rsp.length == 0)
            throw new HSCException("Null class action response!");
        if (rsp[0].hasError())
            throw new HSCException(rsp[0].getErrorId(), rsp[0].getErrorMessage());
        return rsp;
    }

    protected CtStructuredData run(String lpar, String command) throws HSCException {
        return invokeLparCmd(lpar, command, null, mCmdMsgOption)[0].getData()[0];
    }

    protected Hashtable runHash(String lpar, String command) throws HSCException {
        return toHash(run(lpar, command));
    }

    /** The reply's return code (Rc), command return code (CmdRc), standard out (Stdout) and error (Stderr). */
    static Hashtable toHash(CtStructuredData out) {
        Hashtable rhash = new Hashtable();
        rhash.put(RMC_RETURN_CODE, new Integer(((CtInt32) out.getData(0)).getData()));
        rhash.put(RMC_CMD_RETURN_CODE, new Integer(((CtInt32) out.getData(1)).getData()));
        rhash.put(RMC_CMD_STD_OUT, ((CtString) out.getData(2)).getData());
        rhash.put(RMC_CMD_STD_ERR, ((CtString) out.getData(3)).getData());
        return rhash;
    }

    /** Runs the command and fails with the partition's error where a return code is not 0. */
    protected RmcCmdReturnData runChecked(String command) throws HSCRMCException {
        try {
            RmcCmdReturnData rd = new RmcCmdReturnData(command, run(mLmb, command));
            if (rd.getRmcRc() != 0 || rd.getCmdRc() != 0) {
                HSCRMCException e = new HSCRMCException(rd.getRmcRc() != 0 ? rd.getRmcRc() : rd.getCmdRc(),
                        rd.getStdErr(), 0);
                e.setAIXError(rd.getRmcRc() == 0);
                e.setAIXErrCode(new Integer(rd.getCmdRc()));
                throw e;
            }
            return rd;
        } catch (HSCRMCException e) {
            throw e;
        } catch (Exception e) {
            throw new HSCRMCException(e, 0);
        }
    }

    protected static String join(String name, Object[] args) {
        StringBuffer sb = new StringBuffer(name);
        for (int i = 0; i < args.length; i++)
            sb.append(' ').append(args[i]);
        return sb.toString();
    }

    protected CtStructuredData runServer(String command) throws PIHscServerException {
        try {
            return run(mLmb, command);
        } catch (HSCException e) {
            throw new PIHscServerException("2972", e);
        }
    }

    protected RmcCmdReturnData cmdData(String name, Object[] args) throws PIHscServerException {
        String cmd = join(name, args);
        try {
            return new RmcCmdReturnData(cmd, runServer(cmd));
        } catch (PIHscServerException e) {
            throw e;
        } catch (Exception e) {
            throw new PIHscServerException("2972", e);
        }
    }

    protected MigMgrReturnData migMgr(String name, Object[] args) throws PIHscServerException {
        String cmd = join("migmgr " + name, args);
        try {
            return new MigMgrReturnData(cmd, runServer(cmd));
        } catch (PIHscServerException e) {
            throw e;
        } catch (Exception e) {
            throw new PIHscServerException("2972", e);
        }
    }

    protected MigMoverReturnData mover(String name, Object[] args) throws PIHscServerException {
        String cmd = join("migmover " + name, args);
        try {
            return new MigMoverReturnData(cmd, runServer(cmd));
        } catch (PIHscServerException e) {
            throw e;
        } catch (Exception e) {
            throw new PIHscServerException("2972", e);
        }
    }

    /**
     * drmgr on the partition, as the callers pass it: the quantity of the resource (cpu, mem,
     * slot ...) added ("a") or removed ("r"), within the timeout (minutes) at the detail level,
     * the parameters (a slot's DRC name ...) with -s; gives drmgr's return code and throws where
     * it fails.
     */
    public int rmcDLPAROp(int quantity, int timeout, short detail, String resource, String[] parameters, String op)
            throws HSCRMCException {
        StringBuffer cmd = new StringBuffer("drmgr -c " + resource + " -" + op + " -q " + quantity + " -w " + timeout
                + " -d " + detail);
        for (int i = 0; parameters != null && i < parameters.length; i++)
            cmd.append(" -s ").append(parameters[i]);
        return runChecked(cmd.toString()).getCmdRc();
    }

    public int rmcDLPARCpuOp(int lparId, long entitlement, int procUnits, int stdVproc, short opType, String lparName)
            throws HSCRMCException {
        return runChecked("drmgr -c " + RMC_RES_CPU + " -o " + opType + " -e " + entitlement + " -u " + procUnits
                + " -v " + stdVproc).getCmdRc();
    }

    public void rmcDLPARPHBOp(String ipAddress, int lparId, short opType, String phbName) throws HSCRMCException {
        runChecked("drmgr -c " + RMC_RES_PHB + " -o " + opType + " -s " + phbName);
    }

    public Hashtable rmcShutdownOp(boolean restart, boolean immediate) throws HSCException {
        return runHash(mLmb, "shutdown" + (restart ? " -r" : "") + (immediate ? " now" : ""));
    }

    public Hashtable runRMCConcMaintCommand(int lparId, String command, String lparName, short feature_code,
            String cec_type_model_sn, String drc_name, int drc_index) throws HSCException {
        return runRMCConcMaintCommand(lparId, command, lparName, feature_code, cec_type_model_sn, drc_name, drc_index, null);
    }

    public Hashtable runRMCConcMaintCommand(int lparId, String command, String lparName, short feature_code,
            String cec_type_model_sn, String drc_name, int drc_index, String secondary_info) throws HSCException {
        return runHash(lparId + "*" + cec_type_model_sn, join(command, new Object[] { new Short(feature_code),
                drc_name, new Integer(drc_index) }) + (secondary_info == null ? "" : " " + secondary_info));
    }

    public Hashtable rmcIOServerCmd(String mtms, String command) throws HSCException {
        return runHash(mtms, command);
    }

    public Hashtable rmcIOClientCmd(String mtms, String command) throws HSCException {
        return runHash(mtms, command);
    }

    public void runRMCSendCoDAsyncMsg(String message) throws HSCException {
        runHash(mLmb, "codmsg " + message);
    }

    public void setCmdMsgOption(boolean enabledIn) {
        mCmdMsgOption = enabledIn ? 1 : 0;
    }

    public void setCmdMsgOption(int new_cmd_msg_option_o_in, boolean overwriteIn) throws PIHscServerException {
        if (overwriteIn || mCmdMsgOption == 0)
            mCmdMsgOption = new_cmd_msg_option_o_in;
    }

    public void setCmdMsgOption(int new_cmd_msg_option_o_in) throws PIHscServerException {
        mCmdMsgOption = new_cmd_msg_option_o_in;
    }

    public RmcCmdReturnData rmcExchangeCapabilities(int capabilities, String hmc_version, String fullhmctype)
            throws PIHscServerException {
        return cmdData("exchange_capabilities", new Object[] { new Integer(capabilities), hmc_version, fullhmctype });
    }

    public MigMgrReturnData rmcGetAdapter(String txn_id, String src_master_id, String exclude_list) throws PIHscServerException {
        return migMgr("get_adapter", new Object[] { txn_id, src_master_id, exclude_list });
    }

    public MigMgrReturnData rmcGetAdapter(String txn_id, String src_master_id, String exclude_list, boolean get_all_matches)
            throws PIHscServerException {
        return migMgr("get_adapter", new Object[] { txn_id, src_master_id, exclude_list, Boolean.valueOf(get_all_matches) });
    }

    public MigMgrReturnData rmcGetAdapter(String adapter_type, String adapter_location, String adapterOptions,
            String target_mtms) throws PIHscServerException {
        return migMgr("get_adapter", new Object[] { adapter_type, adapter_location, adapterOptions, target_mtms });
    }

    public MigMgrReturnData rmcGetAdapter(String adapter_type, String adapter_location, String adapterOptions,
            String target_mtms, boolean get_all_matches) throws PIHscServerException {
        return migMgr("get_adapter", new Object[] { adapter_type, adapter_location, adapterOptions, target_mtms,
                Boolean.valueOf(get_all_matches) });
    }

    public MigMgrReturnData rmcGetAdapter(String adapter, String adapterType, String adapterNumber, String propertyName,
            String target_mtms) throws PIHscServerException {
        return migMgr("get_adapter", new Object[] { adapter, adapterType, adapterNumber, propertyName, target_mtms });
    }

    public MigMgrReturnData rmcLockSourceAdapter(String txn_id, String lock_reason, String timeout, boolean lock_indicator,
            boolean force, String target_mtms, String target_partition_id) throws PIHscServerException {
        return migMgr("lock_source_adapter", new Object[] { txn_id, lock_reason, timeout, Boolean.valueOf(lock_indicator),
                Boolean.valueOf(force), target_mtms, target_partition_id });
    }

    public MigMgrReturnData rmcClearSuspended(String txn_id, String timeout, String target_mtms, boolean suspended_indicator,
            String vlanMACData) throws PIHscServerException {
        return migMgr("clear_suspended", new Object[] { txn_id, timeout, target_mtms, Boolean.valueOf(suspended_indicator),
                vlanMACData });
    }

    public MigMgrReturnData rmcQueryMigration(String target_mtms, String target_partition_id) throws PIHscServerException {
        return migMgr("query_migration", new Object[] { target_mtms, target_partition_id });
    }

    public MigMgrReturnData rmcLockTargetAdapter(String txn_id, String adapter_type, String mac_address,
            boolean lock_indicator, boolean force) throws PIHscServerException {
        return migMgr("lock_target_adapter", new Object[] { txn_id, adapter_type, mac_address,
                Boolean.valueOf(lock_indicator), Boolean.valueOf(force) });
    }

    public MigMgrReturnData rmcFindDevices(String txn_id, String target_mtms, int target_partition_id,
            int source_adapter_count, String adapter_devices) throws PIHscServerException {
        return migMgr("find_devices", new Object[] { txn_id, target_mtms, new Integer(target_partition_id),
                new Integer(source_adapter_count), adapter_devices });
    }

    public MigMgrReturnData rmcSetAdapter(String txn_id, String adapter_type, String memento_data, int timeout,
            String target_mtms, String target_partition_id) throws PIHscServerException {
        return migMgr("set_adapter", new Object[] { txn_id, adapter_type, memento_data, new Integer(timeout), target_mtms,
                target_partition_id });
    }

    public MigMoverReturnData rmcStartMigSource(String txn_id, String target_mover_ip, String target_listen_port,
            String target_mtms, String target_partition_id, String target_sp_address, String target_capabilities,
            int max_outgoing_sockets, int timeout, PIRmcEventHandler handler) throws PIHscServerException {
        return mover("start_source", new Object[] { txn_id, target_mover_ip, target_listen_port, target_mtms,
                target_partition_id, target_sp_address, target_capabilities, new Integer(max_outgoing_sockets),
                new Integer(timeout) });
    }

    public MigMoverReturnData rmcStartMigTarget(String txn_id, String source_mover_ip, String listen_port,
            String source_mtms, String source_partition_id, String source_sp_address, String source_capabilities,
            int max_incoming_sockets, PIRmcEventHandler handler) throws PIHscServerException {
        return mover("start_target", new Object[] { txn_id, source_mover_ip, listen_port, source_mtms, source_partition_id,
                source_sp_address, source_capabilities, new Integer(max_incoming_sockets) });
    }

    public MigMoverReturnData rmcEndMigration(String source_lmb, String mtms, String partition_id) throws PIHscServerException {
        return mover("end", new Object[] { source_lmb, mtms, partition_id });
    }

    public MigMoverReturnData rmcAbortMigration(String source_lmb, String mtms, String partition_id)
            throws PIHscServerException {
        return mover("abort", new Object[] { source_lmb, mtms, partition_id });
    }

    public MigMoverReturnData rmcSuspendable(String mtms, String partition, String info) throws PIHscServerException {
        return mover("suspendable", new Object[] { mtms, partition, info });
    }

    public MigMoverReturnData rmcMigStats(String mtms, String partition, String extra) throws PIHscServerException {
        return mover("stats", new Object[] { mtms, partition, extra });
    }

    public MigMoverReturnData rmcTestMigration(String sourceIp, String userName, String targetIp) throws PIHscServerException {
        return mover("test", new Object[] { sourceIp, userName, targetIp });
    }

    public MigMoverReturnData rmcTestMigrationIP(String sourceIp, String userName, String targetIp, String targetMtms,
            int port) throws PIHscServerException {
        return mover("test_ip", new Object[] { sourceIp, userName, targetIp, targetMtms, new Integer(port) });
    }

    public RmcCmdReturnData rmcMigCheck(String targetId, int plate_ms_type_model) throws PIHscServerException {
        return cmdData("mig_check", new Object[] { targetId, new Integer(plate_ms_type_model) });
    }

    public RmcCmdReturnData rmcMigPrepare(String sourceId, String targetId, String userName, int plate_ms_type_model)
            throws PIHscServerException {
        return cmdData("mig_prepare", new Object[] { sourceId, targetId, userName, new Integer(plate_ms_type_model) });
    }

    public MigMgrReturnData rmcClearAdapter(String txn_id, String adapter_data) throws PIHscServerException {
        return migMgr("clear_adapter", new Object[] { txn_id, adapter_data });
    }

    public RmcCmdReturnData rmcGetMspConcurrMigSetting(String mtms) throws PIHscServerException {
        return cmdData("get_msp_concurrency", new Object[] { mtms });
    }

    public RmcCmdReturnData rmcSetMspConcurrMigSetting(String mtms, int conMigLimit, int staticLimit)
            throws PIHscServerException {
        return cmdData("set_msp_concurrency", new Object[] { mtms, new Integer(conMigLimit), new Integer(staticLimit) });
    }

    public RmcCmdReturnData rmcGetMspIpInfo(String mtms) throws PIHscServerException {
        return rmcGetMspIpInfo(mtms, 0);
    }

    public RmcCmdReturnData rmcGetMspIpInfo(String mtms, int flags) throws PIHscServerException {
        return cmdData("get_msp_ip_info", new Object[] { mtms, new Integer(flags) });
    }

    public void rmcVrmDlparCommand(String cmd_name, boolean add, UnsignedInt8 unit_type, UnsignedInt64 unit_value)
            throws HSCRMCException, PIHscServerException {
        // without a command of its own, the partition's drmgr for its virtual real memory
        runChecked((cmd_name != null ? cmd_name : "drmgr -c vrm") + " -" + (add ? RMC_OP_ADD : RMC_OP_REMOVE) + " -t "
                + unit_type + " -q " + unit_value);
    }

    public VrmeCmdReturnData queryVrmeUsage(String hmc_requester_in, boolean drmIndicator, boolean query_pc_in)
            throws HSCRMCException, PIHscServerException {
        String cmd = join("query_vrme_usage", new Object[] { hmc_requester_in, Boolean.valueOf(drmIndicator),
                Boolean.valueOf(query_pc_in) });
        try {
            return new VrmeCmdReturnData(cmd, runServer(cmd));
        } catch (PIHscServerException e) {
            throw e;
        } catch (Exception e) {
            throw new PIHscServerException("2972", e);
        }
    }

    public RmcCmdReturnData rmcHibCheck(String lpar_id, int plate_ms_type_model) throws PIHscServerException {
        return cmdData("hib_check", new Object[] { lpar_id, new Integer(plate_ms_type_model) });
    }

    public RmcCmdReturnData rmcHibPrepare(String lpar_id, String hmc_requester_in, int plate_ms_type_model)
            throws PIHscServerException {
        return cmdData("hib_prepare", new Object[] { lpar_id, hmc_requester_in, new Integer(plate_ms_type_model) });
    }

    /** The partition's first address (hostname -i), null where RMC does not reach it. */
    public String rmcGetLparIP(String lpar_id) {
        try {
            String out = ((CtString) run(lpar_id, "hostname -i").getData(2)).getData().trim();
            return out.length() == 0 ? null : out.split("\\s+")[0];
        } catch (Exception e) {
            return null;
        }
    }

    /** The pinned memory of the IBM i partition in MB, -1 where it is not read. */
    public int rmcGetLparPinnedMemory(String i5osImageID) {
        try {
            return Integer.parseInt(((CtString) run(i5osImageID, "pinned_memory").getData(2)).getData().trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public MigMgrReturnData rmcRRStart(String mc_type_model_sn, String hmc_requester_in, String target_mtms)
            throws PIHscServerException {
        return migMgr("rr_start", new Object[] { mc_type_model_sn, hmc_requester_in, target_mtms });
    }

    public MigMgrReturnData rmcRRStop(String txn_id, String mtms, int operation_flags) throws PIHscServerException {
        return migMgr("rr_stop", new Object[] { txn_id, mtms, new Integer(operation_flags) });
    }

    public MigMgrReturnData rmcRRStopCollect(String mc_type_model_sn, String hmc_requester_in) throws PIHscServerException {
        return migMgr("rr_stop_collect", new Object[] { mc_type_model_sn, hmc_requester_in });
    }
}
