/*
 * Declares the operations a client offers for driving partitions and managed systems over RMC.
 * These cover dynamic add, remove and set of processor, memory, slot, port and PHB resources, plus
 * shutdown and concurrent maintenance commands. They also cover I/O server and client commands,
 * the migration manager and mover steps, hibernation checks and RR migration. The String constants
 * supply the resource and operation codes for the DLPAR calls and the key names for Hashtable
 * results. Several key constants share one string value, so differently named constants read the
 * same entry.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public interface PIHSCRMCClient
{

    /**
     * Interface fields are implicitly public static final, so this int is a shared constant even
     * though it lacks the modifiers written on the Strings below.
     */
    int INVALID_DRC_NAME_RC = 3;
	/* Resource types for DLPAR */
	public static final String RMC_RES_CPU     = "cpu";
	public static final String RMC_RES_MEM     = "mem";
	public static final String RMC_RES_SLOT    = "slot";
	public static final String RMC_RES_PORT    = "port";
	public static final String RMC_RES_PHB     = "phb";

	/* Operator types for DLPAR */
	public static final String RMC_OP_ADD      = "a";
	/**
	 * Each operation code is a single character; the removability query uses upper-case "Q" while
	 * add, remove and set are lower case, so a case-insensitive comparison would no longer tell
	 * them apart.
	 */
	public static final String RMC_OP_REMOVE   = "r";
	public static final String RMC_OP_SET      = "s";
	public static final String RMC_OP_CAN_REMOVE = "Q";

	/* Reserved memory resource types */
	public static final String RMC_RES_RESERVED1_MEM = "MEM-1";
	/**
	 * The two reserved memory resource types differ only in their trailing digit, "MEM-1" versus
	 * "MEM-2".
	 */
	public static final String RMC_RES_RESERVED2_MEM = "MEM-2";

	/* Resource types for AME */
	public static final String RMC_RES_AME     = "ame";

	/**
	 * Key name for an error type, separate from the numeric return code keys below.
	 */
	public static final String RETURN_CODE_ERR_TYPE = "ErrType";

	/* RMC Exception */
	public static final String RMC_EXCEPTION = "Exception";

	/* Return code for operation */
	public static final String RMC_SHUTDOWN_OP_CMD_RET_MSG = "Stdout";
	/**
	 * Aliases share values: RMC_RETURN_CODE, RMC_OP_RC and RMC_SHUTDOWN_OP_RC are all "Rc".
	 * RMC_OP_CMD_RC, RMC_CMD_RETURN_CODE and RMC_SHUTDOWN_OP_CMD_RC are all "CmdRc". The Stdout
	 * and Stderr constants pair up the same way, so changing one alias's value splits entries that
	 * callers now read interchangeably.
	 */
	public static final String RMC_OP_CMD_RC  = "CmdRc";
	public static final String RMC_RETURN_CODE = "Rc";
	public static final String RMC_SHUTDOWN_OP_RC = "Rc";
	public static final String RMC_OP_RC      = "Rc";
	public static final String RMC_CMD_RETURN_CODE = "CmdRc";
	public static final String RMC_SHUTDOWN_OP_CMD_RC = "CmdRc";
	public static final String RMC_OP_CMD_RET_MSG = "Stdout";
	public static final String RMC_CMD_STD_OUT = "Stdout";
	public static final String RMC_CMD_STD_ERR = "Stderr";
	public static final String RMC_OP_CMD_ERR_MSG = "Stderr";
	/**
	 * Two distinct success-count key names, "CmdSuccNum" and "CmdPOptSuccNum", which unlike the
	 * return code keys have no aliases.
	 */
	public static final String RMC_CMD_SUCC_NUM = "CmdSuccNum";
	public static final String RMC_CMD_POPT_SUCC_NUM = "CmdPOptSuccNum";
	public static final String ERROR_CODE = "HMC_ERROR_CODE";

	/* Perform a dlpar operation for a lpar */
	int rmcDLPAROp(int lparId,
                   int drcIndexOrQuantity,
                   short opType,
                   String opResType,
                   String[] parameters,
                   String drcName) throws HSCRMCException;

	/**
	 * Processor-specific form: instead of a single drc index or quantity it takes entitlement as a
	 * long and processing units and standard virtual processors as ints, and it names the
	 * partition rather than a drc.
	 */
	int rmcDLPARCpuOp(int lparId,
                      long entitlement,
                      int procUnits,
                      int stdVproc,
                      short opType,
                      String lparName) throws HSCRMCException;

	/**
	 * Returns nothing, so a failed PHB operation can only be reported through HSCRMCException; the
	 * target is given both by IP address and by partition id.
	 */
	void rmcDLPARPHBOp(String ipAddress,
                       int lparId,
                       short opType,
                       String phbName) throws HSCRMCException;

	/**
	 * Unlike the DLPAR calls, shutdown returns a Hashtable rather than an int and declares the
	 * broader HSCException.
	 */
	Hashtable rmcShutdownOp(boolean restart, boolean immediate) throws HSCException;

    Hashtable runRMCConcMaintCommand(int lparId, String command, String lparName, short feature_code,
            String cec_type_model_sn, String drc_name, int drc_index) throws HSCException;

	/**
	 * Same as the seven-argument form with an extra secondary_info string; callers pick the form
	 * by argument count.
	 */
	Hashtable runRMCConcMaintCommand(int lparId, String command, String lparName, short feature_code, String cec_type_model_sn, String drc_name, int drc_index, String secondary_info) throws HSCException;

	Hashtable rmcIOServerCmd(String mtms, String command) throws HSCException;

	/**
	 * Identical signature to rmcIOServerCmd; only the method name selects the client side, both
	 * addressed by an mtms string.
	 */
	Hashtable rmcIOClientCmd(String mtms, String command) throws HSCException;

	void runRMCSendCoDAsyncMsg(String message) throws HSCException;

	void setCmdMsgOption(boolean enabledIn);

	/**
	 * Three setCmdMsgOption overloads exist: a boolean switch that declares no checked exception,
	 * and two int forms, with or without an overwrite flag, that may throw PIHscServerException.
	 */
	void setCmdMsgOption(int  new_cmd_msg_option_o_in, boolean overwriteIn) throws PIHscServerException;

	void setCmdMsgOption(int  new_cmd_msg_option_o_in) throws PIHscServerException;

	RmcCmdReturnData rmcExchangeCapabilities(int capabilities, String hmc_version, String fullhmctype) throws PIHscServerException;

	MigMgrReturnData rmcGetAdapter(String txn_id, String src_master_id, String exclude_list) throws PIHscServerException;

	/**
	 * Overloads are chosen only by argument count and types: three strings pick the transaction
	 * form, four strings the adapter-type form, and five strings the property form. A trailing
	 * boolean adds get_all_matches, so adding or dropping one argument silently switches meaning.
	 */
	MigMgrReturnData rmcGetAdapter(String txn_id, String src_master_id, String exclude_list, boolean get_all_matches) throws PIHscServerException;

	MigMgrReturnData rmcGetAdapter(String adapter_type, String adapter_location, String adapterOptions, String target_mtms) throws PIHscServerException;

	MigMgrReturnData rmcGetAdapter(String adapter_type, String adapter_location, String adapterOptions, String target_mtms, boolean get_all_matches) throws PIHscServerException;

	MigMgrReturnData rmcGetAdapter(String adapter, String adapterType, String adapterNumber, String propertyName, String target_mtms) throws PIHscServerException;

	MigMgrReturnData rmcLockSourceAdapter(String txn_id, String lock_reason, String timeout, boolean lock_indicator, boolean force, String target_mtms, String target_partition_id) throws PIHscServerException;

	MigMgrReturnData rmcClearSuspended(String txn_id, String timeout, String target_mtms, boolean suspended_indicator, String vlanMACData) throws PIHscServerException;

	MigMgrReturnData rmcQueryMigration(String target_mtms, String target_partition_id) throws PIHscServerException;

	MigMgrReturnData rmcLockTargetAdapter(String txn_id, String adapter_type, String mac_address, boolean lock_indicator, boolean force) throws PIHscServerException;

	/**
	 * target_partition_id is an int here, while rmcLockSourceAdapter and rmcSetAdapter take it as
	 * a String.
	 */
	MigMgrReturnData rmcFindDevices(String txn_id, String target_mtms, int target_partition_id, int source_adapter_count, String adapter_devices) throws PIHscServerException;

	MigMgrReturnData rmcSetAdapter(String txn_id, String adapter_type, String memento_data, int timeout, String target_mtms, String target_partition_id) throws PIHscServerException;

	/**
	 * Source and target mover starts are the only migration steps that take a PIRmcEventHandler.
	 * The source side also takes a timeout and an outgoing socket limit; the target side takes a
	 * listen port and an incoming socket limit.
	 */
	MigMoverReturnData rmcStartMigSource(String txn_id, String target_mover_ip, String target_listen_port, String target_mtms, String target_partition_id, String target_sp_address, String target_capabilities, int max_outgoing_sockets, int timeout, PIRmcEventHandler handler) throws PIHscServerException;

	MigMoverReturnData rmcStartMigTarget(String txn_id, String source_mover_ip, String listen_port, String source_mtms, String source_partition_id, String source_sp_address, String source_capabilities, int max_incoming_sockets, PIRmcEventHandler handler) throws PIHscServerException;

	MigMoverReturnData rmcEndMigration(String source_lmb, String mtms, String partition_id) throws PIHscServerException;

	/**
	 * Same parameters as rmcEndMigration; only the method name distinguishes ending from aborting.
	 */
	MigMoverReturnData rmcAbortMigration(String source_lmb, String mtms, String partition_id) throws PIHscServerException;

	MigMoverReturnData rmcSuspendable(String mtms, String partition, String info) throws PIHscServerException;

	MigMoverReturnData rmcMigStats(String mtms, String partition, String extra) throws PIHscServerException;

	MigMoverReturnData rmcTestMigration(String sourceIp, String userName, String targetIp) throws PIHscServerException;

	MigMoverReturnData rmcTestMigrationIP(String sourceIp, String userName, String targetIp, String targetMtms, int port) throws PIHscServerException;

	RmcCmdReturnData rmcMigCheck(String targetId, int plate_ms_type_model) throws PIHscServerException;

	RmcCmdReturnData rmcMigPrepare(String sourceId, String targetId, String userName, int plate_ms_type_model) throws PIHscServerException;

	MigMgrReturnData  rmcClearAdapter(String txn_id, String adapter_data) throws PIHscServerException;

	RmcCmdReturnData rmcGetMspConcurrMigSetting(String mtms) throws PIHscServerException;

	RmcCmdReturnData rmcSetMspConcurrMigSetting(String mtms, int conMigLimit, int staticLimit) throws PIHscServerException;

	RmcCmdReturnData rmcGetMspIpInfo(String mtms) throws PIHscServerException;

	RmcCmdReturnData rmcGetMspIpInfo(String mtms, int flags) throws PIHscServerException;

	/**
	 * Unit type and value use the WBEM CIM unsigned types, an 8-bit type and a 64-bit amount, and
	 * the add flag chooses between adding and removing.
	 */
	void rmcVrmDlparCommand(String cmd_name, boolean add, UnsignedInt8 unit_type, UnsignedInt64 unit_value) throws HSCRMCException, PIHscServerException;

	VrmeCmdReturnData queryVrmeUsage(String hmc_requester_in, boolean drmIndicator, boolean query_pc_in) throws HSCRMCException, PIHscServerException;

	RmcCmdReturnData rmcHibCheck(String lpar_id, int plate_ms_type_model) throws PIHscServerException;

	RmcCmdReturnData rmcHibPrepare(String lpar_id, String hmc_requester_in, int plate_ms_type_model) throws PIHscServerException;

	 /**
	  * These two methods declare no checked exceptions, so an implementation cannot surface a
	  * checked failure and must report it through the returned value.
	  */
	 String rmcGetLparIP(String lpar_id);

	 int rmcGetLparPinnedMemory(String i5osImageID);

	 /* Methods of RR Migration */

	 MigMgrReturnData rmcRRStart(String mc_type_model_sn, String hmc_requester_in, String target_mtms) throws PIHscServerException;

	 /**
	  * Unlike rmcRRStart and rmcRRStopCollect, stopping takes a transaction id and an int of
	  * operation flags.
	  */
	 MigMgrReturnData rmcRRStop(String txn_id, String mtms, int operation_flags) throws PIHscServerException;

	 MigMgrReturnData rmcRRStopCollect(String mc_type_model_sn, String hmc_requester_in) throws PIHscServerException;
}
