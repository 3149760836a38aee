package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIIODrawerConfigIdDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.client.PIHEAPortGroupBean;
import com.ibm.hsc.client.PILEDDataBean;
import com.ibm.hsc.client.SRCEntry;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.sriov.SRIOVAdapter2;
import com.ibm.hsc.client.sriov.SRIOVPhysicalPort2;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.LparList;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The system client's methods by purpose (its service, hot FRU, temporary partition and remote
 * restart methods among them), called through the factory's client as users call
 * them, on two systems of the hardware-server stand-in: A ready with partitions 1 and 2, B
 * without power. The console runs in a process of its own (main).
 */
public class PISystemClientTest
{
	private static final String A = "9119-FHB*0SYSCLTA";
	private static final String B = "8233-E8B*0SYSCLTB";
	private static final String DA = "9119-FHB*0SYSDTA";
	private static final String DB = "8233-E8B*0SYSDTB";
	private static final String F = "9458-100*0FRMDTF";

	private static final ChildRun RUN = new ChildRun(PISystemClientTest.class);

	public static void main(String[] args) throws Exception
	{
		ChildRun.console("system 127.0.0.61 abc123 " + A + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
			+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
			+ "field GET_PLATFORM_SRC COUNT u16 2\n"
			+ "field GET_PLATFORM_SRC CEC_SRC_LIST.0.WORD2 u32 0xB2001130\n"
			+ "field GET_PLATFORM_SRC CEC_SRC_LIST.1.WORD2 u32 0xC7004091\n"
			+ "field GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER SEQ_NUMBER u32 41\n"
			+ "field GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER WORD2 u32 0xAA00E1A8\n"
			+ "field GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER LPAR_SRC_LIST.0.WORD2 u32 0xCA000040\n"
			+ "field GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER LPAR_SRC_LIST.1.WORD2 u32 0xCA00E1F1\n"
			+ "field GET_CEC_CONFIG_ID CEC_CONFIG_ID u32 0x12345\n"
			+ "field GET_RECOMMENDED_HPT_RATIO HPT_RATIO u8 6\n"
			+ "field GET_IO_DRAWER_CONFIG_ID_2 VERSION u16 1\n"
			+ "field GET_IO_DRAWER_CONFIG_ID_2 NUM_ENTRIES u16 1\n"
			+ "field GET_IO_DRAWER_CONFIG_ID_2 DRAWER_ENTRY_LIST.0.IO_CONFIG_ID u16 0x10\n"
			+ "field GET_IO_DRAWER_CONFIG_ID_2 DRAWER_ENTRY_LIST.0.SERIAL_NUM string 1001AB\n"
			+ "field GET_IO_DRAWER_CONFIG_ID_2 DRAWER_ENTRY_LIST.0.LOC_CODE string U5791.001.1001AB\n"
			+ "field REMOVE_PLANAR@U78A0.001.CAGE1 RETURN_CODE u8 3\n"
			// the location code list 5 (FspLocationCodeList): enclosure U78A0.001.A, its FRU -P1 (CCIN 2B4A, indicator on)
			+ "field GET_LOCATION_CODE_LIST LIST_ID u32 5\n"
			+ "field OPEN_FILE@10 FILE_SIZE u32 53\n"
			+ "field OPEN_FILE@10 WRITE_SIZE_LIMIT u32 53\n"
			+ "file 10 5 53 000000350008000000150000000001000B0055373841302E3030312E4100183242344101010E0055373841302E3030312E412D5031\n"
			+ "field GET_SYSATTN_LED LED u8 1\n"
			+ "field GET_PROCESSOR_VPD_INFORMATION VPD_STRUCT_LIST.0.PROC_LOCATION_CODE bytes 55373841302E3030312E412D50312D4339\n"
			+ "field GET_PROCESSOR_VPD_INFORMATION VPD_STRUCT_LIST.0.PROC_CCIN_NUMBER string 54E1\n"
			+ "field GET_MEMORY_DEFRAG_STATUS DEFRAG_ID u16 7\n"
			+ "field GET_MEMORY_DEFRAG_STATUS DEFRAG_TYPE u8 2\n"
			+ "field GET_MEMORY_DEFRAG_STATUS DEFRAG_STATUS u8 1\n"
			+ "field GET_MEMORY_DEFRAG_STATUS AFFINITY_PROGRESS u16 40\n"
			+ "field GET_SYS_AFFINITY_SCORE CURR_SYS_SCORE u8 72\n"
			+ "field START_MEMORY_DEFRAG@1 DEFRAG_ID u16 6\n"
			+ "field START_MEMORY_DEFRAG@2 DEFRAG_ID u16 7\n"
			+ "field GET_HCA_INFO TOTAL_NUM_ADAPTERS u16 1\n"
			+ "field GET_HCA_INFO NEXT_OFFSET_TOKEN u16 0\n"
			+ "field GET_HCA_INFO HCA_LIST.0.LOCATION_CODE string U78A0.001.A-P1-C7\n"
			+ "field GET_HCA_INFO HCA_LIST.0.DRC_INDEX u32 7\n"
			+ "field GET_HCA_INFO HCA_LIST.0.ADAPTER_STATE u8 1\n"
			+ "field GET_CEC_SMA_INFO SMA_LIST.0.DRC_INDEX u32 5\n"
			+ "field GET_CEC_SMA_INFO SMA_LIST.0.LOCATION_CODE string U78A0.001.A-P1-C5\n"
			+ "field GET_SMA_ASSIGNMENT_INFO@5 SMA_ASSIGNMENT_LIST.0.LPAR_ID u16 1\n"
			+ "field GET_LPAR_REMOTE_RESTART_STATUS@1 REMOTE_RESTART_CAPABLE u8 1\n"
			+ "field QUERY_RS_DEVICE_DESCRIPTION@1 DEVICE_DESCRIPTION string hdisk4 of vios1\n"
			+ "field GET_REQUIRED_RS_DEVICE_SIZE DEVICE_SIZE u64 8589934592\n"
			+ "field MM_GET_SPCN_LOOP_STATUS LOOP_STATUS u32 3\n"
			+ "field GET_LDAP_STATUS STATUS u8 1\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO TOTAL_NUM_ADAPTERS u16 1\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO NEXT_OFFSET_TOKEN u16 0\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO HEA_LIST.0.DRC_INDEX u32 9\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO HEA_LIST.0.LOCATION_CODE string U78A0.001.DNWHZS4-P1\n"
			+ "field GET_PHYSICAL_HEA_CAPABILITIES_INFO_V2 PORT_GROUP_LIST.0.PORT_GROUP_ID u8 1\n"
			+ "field GET_PHYSICAL_HEA_CAPABILITIES_INFO_V2 PORT_GROUP_LIST.0.NUM_PHYSICAL_PORT u8 2\n"
			+ "field GET_HEA_PORT_GROUP_INFO CURR_MCS_VAL u16 4\n"
			+ "field GET_HEA_PHYSICAL_PORT_CONFIG_INFO MAX_RCV_PKT_SIZE u16 1500\n"
			+ "field GET_HEA_PHYSICAL_PORT_COUNTERS RX_PACKETS u64 123456\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP TOTAL_LOGICAL_PORTS u16 2\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP NEXT_OFFSET_TOKEN u16 0\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.DRC_INDEX u32 11\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.LPAR_ID u16 1\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.CURR_OWNER_CLASS u8 1\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.CURR_OWNER_ID u16 1\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.PENDING_OWNER_CLASS u8 1\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.PENDING_OWNER_ID u16 1\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.BURNED_MAC_ADDR bytes 02AABBCC0001\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.USER_DEFINED_MAC_ADDR bytes 02AABBCC0001\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.DRC_NAME string HEA-lp1\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.1.DRC_INDEX u32 12\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.1.LPAR_ID u16 2\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.1.CURR_OWNER_CLASS u8 1\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.1.CURR_OWNER_ID u16 2\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.1.PENDING_OWNER_CLASS u8 1\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.1.PENDING_OWNER_ID u16 65535\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.1.BURNED_MAC_ADDR bytes 02AABBCC0002\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.1.USER_DEFINED_MAC_ADDR bytes 02AABBCC0002\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.1.DRC_NAME string HEA-lp2\n"
			+ "field GET_LOGICAL_HEA_ASSIGNMENT_INFO_V2 NUM_QPS u32 16\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.0.ADAPTER_ID u16 1\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.0.DRC_INDEX u32 32\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.0.SRIOV_CONFIG_STATE u8 1\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.0.SRIOV_STATUS u8 2\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.1.ADAPTER_ID u16 2\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.1.DRC_INDEX u32 33\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.1.SRIOV_CONFIG_STATE u8 0\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.1.SRIOV_STATUS u8 0\n"
			+ "field GET_SRIOV_ADAPTER_INFO NUM_OF_PHYS_PORTS u8 2\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_PHYS_PORT_LIST.0.PORT_ID u8 0\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_PHYS_PORT_LIST.0.PORT_TYPE u8 2\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_PHYS_PORT_LIST.1.PORT_ID u8 1\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_PHYS_PORT_LIST.1.PORT_TYPE u8 2\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_PHYS_PORT_LIST.1.PORT_LABEL string lan1\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.0.VF_TYPE u8 2\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.0.DRC_INDEX u32 41\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.0.OWNING_LPAR_ID u16 1\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.0.CUR_LOCK_OWNER_CLS u8 1\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.0.CUR_LOCK_OWNER_ID u16 1\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.0.PEND_LOCK_OWNER_CLS u8 1\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.0.PEND_LOCK_OWNER_ID u16 1\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.1.VF_TYPE u8 2\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.1.DRC_INDEX u32 42\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.1.OWNING_LPAR_ID u16 65535\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.1.CUR_LOCK_OWNER_CLS u8 1\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.1.CUR_LOCK_OWNER_ID u16 65535\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.1.PEND_LOCK_OWNER_CLS u8 1\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST.1.PEND_LOCK_OWNER_ID u16 2\n"
			+ "field GET_SRIOV_PHYSICAL_PORT_STATISTICS RX_PACKETS u64 5000\n"
			+ "field GET_SRIOV_LOGICAL_PORT_STATISTICS TX_PACKETS u64 700\n"
			+ "field GET_ALL_IO_UNIT_IDS REMAINING u16 0\n"
			+ "field GET_ALL_IO_UNIT_IDS IO_UNIT_ID_LIST.0.IO_LOCATION_CODE string U5791.001.X\n"
			+ "field GET_IO_INFO NUM_BRIDGETS u16 1\n"
			+ "field GET_IO_INFO IO_BRIDGET_LIST.0.IO_BUS_ID_LIST.0.IO_BUS_ID u16 2\n"
			+ "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.0.DRC_NDX u32 80\n"
			+ "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.0.PAR_ID u16 1\n"
			+ "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.1.DRC_NDX u32 81\n"
			+ "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.1.PAR_ID u16 2\n"
			+ "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.1.LOCK_OWNER_ID u16 2\n"
			+ "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.1.PEND_LOCK_OWNER_ID u16 65535\n"
			+ "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.1.POOL_ID u16 3\nfield GET_LPAR_IO_POOL_CONFIGURATION@1 IO_POOL_LIST list\n"
			+ "field GET_LPAR_IO_POOL_CONFIGURATION@2 IO_POOL_LIST.0.IO_POOL_ID u16 3\n"
			+ "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.DRC_INDEX u32 80\n"
			+ "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.LOC_CODE string C1\n"
			+ "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.DRC_NAME string C1\n"
			+ "field GET_IO_SLOT_INFO IO_SLOT_LIST.1.DRC_INDEX u32 81\n"
			+ "field GET_IO_SLOT_INFO IO_SLOT_LIST.1.LOC_CODE string C2\n"
			+ "field GET_IO_SLOT_INFO IO_SLOT_LIST.1.DRC_NAME string C2\n"
			+ "file 7 2 524288\n"
			+ "field OPEN_FILE FILE_SIZE u32 524288\n"
			+ "field OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string lpa1\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string lpa2\n"
			+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
			+ ChildRun.partitions(1, 0, 2, 0)
			+ "field UPDATE_SERVICE_ACTION FSP_LOC_CODE string U78A0.001.A-P1-C2\n"
			+ "field UPDATE_SERVICE_ACTION_STATUS SERVICE_ACTION_STATUS u8 3\n"
			+ "field RELOCATE_BACKUP_PSI_LINK PSI_LINK_LOC_CODE string U78A0.001.A-P2\n"
			+ "field ACTIVATE_HOT_FRU ACTIVATED_BUS_COUNT u16 2\n"
			+ "field GET_TEMPORARY_LPARS TEMP_LPAR_LIST.0.LPAR_ID u16 3\n"
			+ "field REFRESH_LPAR_ES_INFO RETURN_CODE u8 4\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string mig3\n"
			+ "field GET_LPAR_ATTRIBUTES@2 CLUSTER_LPAR_ID u16 7\n"
			+ "field GET_LPAR_ATTRIBUTES@2 HOST_LP_LIST.0.HOST_ID u16 0\n"
			+ "field GET_LPAR_ATTRIBUTES CLUSTER_LPAR_ID u16 65535\n"
			+ "field GET_LPAR_ATTRIBUTES HOST_LP_LIST.0.HOST_ID u16 0\n"
			+ "system 127.0.0.62 xyz789 " + B + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
			+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 0\n"
			+ "does POWER_ON_CEC GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
			+ "field GET_PHYP_NODE_CAPABILITIES REMOTE_RESTART_CAPABLE u8 1\n"
			+ "field MM_GET_SPCN_LOOP_STATUS RETURN_CODE u16 4\n"
			+ "field REMOTE_RESTART_PARTITION DEST_LPAR_ID u16 5\n"
			// a Squadrons system (FAMILY 0): its drawers by the version 0 command
			+ "field GET_PLATFORM_INFO FAMILY u8 0\nstatus GET_IO_DRAWER_CONFIG_ID 0x19\n"
			+ "status GET_LOCATION_CODE_LIST 0x19\n"
			+ "status START_MEMORY_DEFRAG 0x19\n"
			+ "status FSP_ADMINISTRATIVE_FAILOVER 0x1c\n"
			+ "status END_SERVICE_ACTION 0x19\n"
			+ "status ACTIVATE_HOT_FRU 0x1c\n"
			+ "status GET_TEMPORARY_LPARS 0x19\n"
			// the systems and the frame whose data the console keeps
			+ "system 127.0.0.81 abc123 " + DA + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
			+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string lpa1\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string lpa2\n"
			+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
			+ ChildRun.partitions(1, 0, 2, 0)
			+ "field GET_INTERFACE_CAPABILITIES GET_NODES_WITH_ELIGIBLE_DCAS_SUPPORTED u8 1\n"
			+ "field GET_NODES_WITH_ELIGIBLE_DCAS NODE_LIST.0.LOCATION_CODE string U78A0.001.A-P1\n"
			+ "field GET_NODES_WITH_ELIGIBLE_DCAS NODE_LIST.1.LOCATION_CODE string U78A0.001.B-P1\n"
			+ "field GET_PARTITION_INFO@2 PRIMARY_PSP u16 3\n"
			+ "field GET_PARTITION_INFO@2 SECONDARY_PSP u16 65535\n"
			+ "field GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION@1 USING_OPTICONNECT u8 1\n"
			+ "field GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION@1 USING_HSL u8 0\n"
			+ "field GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION@2 USING_OPTICONNECT u8 0\n"
			+ "field GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION@2 USING_HSL u8 1\n"
			+ "field GET_TCC_ADAPTER_INFO@1 VIO_SLOT_RANGE u8 0\n"
			+ "field GET_TCC_ADAPTER_INFO@1 VIO_SLOT u16 5\n"
			+ "field GET_TCC_ADAPTER_INFO@1 CONNECTION_STATUS u8 1\n"
			+ "field GET_TCC_ADAPTER_INFO@2 VIO_SLOT u16 65535\n"
			+ "field GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2 DRC_NAME string U9119.FHB.0SYSDTA-V1-C5\n"
			+ "field GET_PHYP_MIG_CAPABILITIES SUP_INACT_MIG u32 4\n"
			+ "field GET_PHYP_MIG_CAPABILITIES CUR_INACT_MIG u32 1\n"
			+ "field GET_PHYP_MIG_CAPABILITIES SUP_ACT_MIG u32 8\n"
			+ "field GET_PHYP_MIG_CAPABILITIES CUR_ACT_MIG u32 2\n"
			+ "file 7 2 524288\nfield OPEN_FILE FILE_SIZE u32 524288\nfield OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
			+ "field GET_PLATFORM_INFO FAMILY u8 1\nfield QUERY_BLADE_SYSTEM BLADE_SYSTEM u8 1\n"
			+ "system 127.0.0.82 xyz789 " + DB + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
			+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 0\n"
			+ "system 127.0.0.83 abc123 " + F + "\nframe\n"
			+ "field GET_INTERFACE_CAPABILITIES BPC_CAPABILITY_SUPPORTED u8 1\nfield GET_BPC_CAPABILITIES BPC_CAPABILITIES u64 11547229444577951744\n"
			+ "field GET_BPC_STATE STATE u8 1\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_ID u8 0\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_TYPE u8 0\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_STATUS u16 256\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_ID u8 1\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_TYPE u8 16\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_STATUS u16 1\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_LOC_CODE string U9119.FHB.0SYSDTA-P1\n",
			() -> OmCecMgr.getCecMgr(A) != null && OmCecMgr.getCecMgr(A).getLparMgr(2) != null
				&& CvObjectAdapter.getInstance().getCECObjectId(B) != null
				&& OmCecMgr.getCecMgr(DA) != null && OmCecMgr.getCecMgr(DA).getLparMgr(2) != null
				&& CvObjectAdapter.getInstance().getCECObjectId(DB) != null && CvObjectAdapter.getInstance().getFrameObjectId(F) != null);
		ChildRun.main(() -> {
			purposes(System.out);
			dataPurposes(System.out);
		});
	}

	private static void purposes(PrintStream out) throws Exception
	{
		PIHSCCECClient a = PIHSCClientObjectFactory.getInstance().createCECClient(A, true);
		PIHSCCECClient b = PIHSCClientObjectFactory.getInstance().createCECClient(B, true);

		// state and power: B powered on to standby; partitions 1 and 2 of A activated at once, then running
		out.println("= power " + a.getCecPowerState() + " " + b.getCecPowerState());
		b.powerOnWithOptions(1, null, null, null);
		out.println("= power " + b.getCecPowerState() + " " + a.fastActivate(new Vector(Arrays.asList("1", "2")), true).getProperty("PartitionStates"));
		out.println("= power " + refused(() -> a.fastActivateCheck(new Vector(Arrays.asList("lpa1")), false))
			+ " " + refused(() -> a.fastActivateCheck(new Vector(Arrays.asList("7")), true))
			+ " " + refused(() -> a.powerOffInRecovery()));

		// reference codes of the platform and of partition 1: the word 2 of each
		out.println("= src " + word2(a.getCurrentSRCInfo()) + " " + word2(a.getMultipleSRCInfo(0, 2).get(1)) + " "
			+ refused(() -> b.getCurrentSRCInfo()));
		PIHSCLPARClient lpar = PIHSCClientObjectFactory.getInstance().createLPARClient(a, "lpa1", false);
		// configuration ids and I/O drawers of A; B's service processor cannot give its drawers (the version 0 command of a Squadrons system) now
		a.setCECConfigIdWithoutReset(0x12346);
		PIIODrawerConfigIdDataBean drawer = a.getIoDrawerConfigIdAndMtms(null)[0];
		out.println("= config " + a.getCECConfigId() + " " + drawer.getProperty("ConfigId") + " " + drawer.getProperty("LocationCode") + " "
			+ a.removePlanar(new String[] { "U78A0.001.CAGE1" }) + " " + refused(() -> b.getIoDrawerConfigIdAndMtms(null)));
		// the indicators of A's hardware; B's service processor names no location code list
		PILEDDataBean fru = (PILEDDataBean) a.getIdentifyLEDUnderEnclosure("U78A0.001.A").get(0);
		out.println("= led " + Arrays.toString((Object[]) a.getEnclosureLEDInfo().getProperty("LocationCodes")) + " "
			+ Arrays.toString((Object[]) fru.getProperty("CCINs")) + Arrays.toString((Object[]) fru.getProperty("LEDStates")) + " "
			+ Arrays.toString((Object[]) a.getAllHardwareInfo().getProperty("LocationCodes")) + " "
			+ Arrays.toString((Object[]) a.getSALEDInfo("phys").getProperty("LEDStates")) + " " + refused(() -> b.getAllHardwareInfo()));
		a.lampTest();
		// the processors' vital product data
		PIDataBean vpd = (PIDataBean) a.getProcessorVPDInformation().get(0);
		out.println("= vpd " + vpd.getProperty("ProcessorLocationCode") + " " + vpd.getProperty("CCINNumber"));

		// the platform optimizer on partitions 1 and 2 but 9, mirrored memory; B's hypervisor cannot start one now
		LparList included = new LparList();
		included.addAll(Arrays.asList(1, 2));
		LparList excluded = new LparList();
		excluded.add(9);
		out.println("= optimizer " + a.startDynamicPlatformOptimizer(included, excluded, false) + " "
			+ a.queryMemDefragProgress().getProperty("MAffinityProgress") + " "
			+ ((PIDataBean) a.queryAffinityScore((short) 2, included, excluded).get(0)).getProperty("MCurrSysScore") + " "
			+ a.startMirroredMemDefrag(new UnsignedInt32(64), new UnsignedInt16(600)) + " "
			+ refused(() -> b.startDynamicPlatformOptimizer(included, excluded, true)));
		a.stopMirroredMemDefrag(new UnsignedInt16(6));
		// A's service processor fails over to its secondary; B's refuses
		a.administrativeFailover();
		a.codeUpdateFailover();
		a.setRedundantFspPolicy(1, 0);
		out.println("= failover " + refused(() -> b.administrativeFailover()));
		// host channel and SNI adapters of A, those of its partition 1 by id; B has none
		out.println("= adapters " + ((PIDataBean) a.getHCADeviceInfo().get(0)).getProperty("DeviceString") + " "
			+ ((PIDataBean) a.getSNIDeviceInfo().get(0)).getProperty("DeviceString") + " "
			+ a.getLparSNIDeviceInfo(new String[] { "1", "2" }, true).get("1") + " " + b.getHCADeviceInfo());
		// partition 1 of A restarted on B (partition 2 cannot be); its reserved storage device
		PIMigPropBean rr = a.doRemoteRestart(B, "lpa1", new PIMigPropBean());
		out.println("= rr " + rr.getRRReturnCode() + " " + rr.getDestCecMtms() + " " + rr.getProperty("DestLparId") + " "
			+ a.validateRemoteRestart(B, "lpa2", new PIMigPropBean()).getRRReturnCode() + " "
			+ refused(() -> a.validateRemoteRestart("9999-999*NONE", "lpa1", new PIMigPropBean())) + " "
			+ a.queryRSDeviceDesc("lpa1", 1).get("deviceDescription") + " "
			+ a.getRequiredRSDevSize(A, new UnsignedInt16(1), new UnsignedInt64("32768"), new UnsignedInt64("8"), new UnsignedInt64("20"),
				new UnsignedInt8((short) 7), new UnsignedInt8((short) 0)));
		a.cleanRemoteRestartedLparAtSource(A, "lpa1", new PIMigPropBean());
		// a slot's reserved attribute; the system's I/O pools
		a.setMMReservedSlot(new UnsignedInt32(0x21010001), new UnsignedInt8((short) 1));
		PIDataBean pool = (PIDataBean) a.getSystemIOPoolMembers().get(0);
		out.println("= io " + pool.getProperty("PoolId") + Arrays.toString((String[]) pool.getProperty("LparNames"))
			+ Arrays.toString((String[]) pool.getProperty("SlotIDs")) + " " + a.getRecoverableIOSlots(null).size() + " "
			+ ((PIDataBean) a.getRecoverableIOSlots(new Vector(Arrays.asList("lpa2"))).get(0)).getProperty("DrcIndex") + " "
			+ a.getRecoverableIOSlots(new Vector(Arrays.asList("lpa1"))));
		// the SPCN loops and the service processor's LDAP authentication; B's loops cannot be read
		out.println("= status " + a.getSPCNLoopStatus() + " " + a.getLdapAuthStatus().get("ldapAuthStatus") + " "
			+ refused(() -> b.getSPCNLoopStatus()));
		// the least minimum memory of a maximum: dedicated memory and the system's page table ratio, then shared memory, ratio 7
		a.queryRequiredMinMemoryForMax(new UnsignedInt8((short) 1), new UnsignedInt32(8192));
		a.queryRequiredMinMemoryForMax(new UnsignedInt8((short) 1), new UnsignedInt32(8192), true, new UnsignedInt8((short) 7));
		// the Host Ethernet Adapter 9 of A, its port group 1 and physical ports 0 and 1; a port group's pending value set
		PIDataBean group = (PIDataBean) a.getHEAPortGroupInfo(null, null).get(0);
		List ports = a.getHEAPhysicalPortInfo(new String[] { "9" }, new String[] { "1" });
		out.println("= hea " + a.getHEAPhyDeviceInfo(null) + " "
			+ group.getProperty("CurrMCSValue") + " " + ports.size() + " " + ((PIDataBean) ports.get(1)).getProperty("MaxRcvPktSize") + " "
			+ ((PIDataBean) a.getHEAPhysicalPortCounters(null, null).get(0)).getProperty("RX_PACKETS") + " "
			+ a.getHEAPhyDeviceInfo(new String[] { "8" }));
		// its logical ports: partition 2's did not complete a change, so it and its logical adapter can be recovered
		PIDataBean lhea = (PIDataBean) a.getRecoverableLHEAs(null, null, false).get(0);
		out.println("= lhea " + a.getHEALogicalPortInfo(null, new String[] { "lpa1" }, null, false).size() + " "
			+ ((PIDataBean) a.getHEARecoverableLogicalPorts(null, null, null, false).get(0)).getProperty("LogicalPortDrcIndex") + " "
			+ lhea.getProperty("LparName") + " " + lhea.getProperty("NUM_QPS") + " " + a.getLHEALogicalInfo(null, new String[] { "1" }, true).size());
		group.setProperty("PendMCSValue", new UnsignedInt16(2));
		a.setHEAPortGroupInfo((PIHEAPortGroupBean) group);
		// SR-IOV adapter 1 in shared mode with two physical ports, adapter 2 not configured; port 1 relabelled, its statistics
		// cleared; adapter 2 put in shared mode, then moved to another slot
		List adapters = a.getSRIOVAdapters2(new UnsignedInt16[0]);
		PIDataBean sriovPort = (PIDataBean) a.getSRIOVPhysicalPorts(new UnsignedInt16[] { new UnsignedInt16(1) }, null,
			new UnsignedInt8[] { new UnsignedInt8((short) 1) }).get(0);
		out.println("= sriov " + adapters.size() + " " + ((PIDataBean) adapters.get(1)).getProperty("SlotId") + " "
			+ sriovPort.getProperty("PortLabel") + " " + a.getSRIOVPhysicalPorts(new UnsignedInt16[] { new UnsignedInt16(2) }, null, null));
		// its logical ports: 41 of partition 1, 42 of none, whose change did not complete and is recovered
		UnsignedInt16[] one = { new UnsignedInt16(1) };
		List recoverable = a.getRecoverableSRIOVLogicalPorts2(one, null, null, null);
		out.println("= vf " + ((PIDataBean) a.getSRIOVConfiguredLogicalPorts(one, null, null, null, null, null).get(0)).getProperty("LparName") + " "
			+ ((PIDataBean) a.getSRIOVUnconfiguredLogicalPorts2(one, null).get(0)).getProperty("PortId") + " "
			+ ((PIDataBean) recoverable.get(0)).getProperty("PortId") + " "
			+ a.getSRIOVConfiguredLogicalPorts(one, null, null, null, null, new String[] { "lpa2" }));
		a.recoverSRIOVResources2(recoverable);
		out.println("= vfstats " + ((PIDataBean) a.getSRIOVPhysicalPortStatistics(one, new UnsignedInt8[] { new UnsignedInt8((short) 0) }, null)
			.get(0)).getProperty("RX_PACKETS") + " " + ((PIDataBean) a.getSRIOVLogicalPortStatistics(one, new UnsignedInt32[] { new UnsignedInt32(42) }, null)
			.get(0)).getProperty("TX_PACKETS"));
		sriovPort.setProperty("PortLabel", "lanB");
		a.setSRIOVPhysicalPort((SRIOVPhysicalPort2) sriovPort);
		a.clearSRIOVPhysPortStats((SRIOVPhysicalPort2) sriovPort);
		SRIOVAdapter2 shared = (SRIOVAdapter2) adapters.get(1);
		shared.setConfigState(new UnsignedInt8((short) 1));
		a.setSRIOVAdapter2(shared);
		a.relocateSRIOVAdapter(new UnsignedInt32(33), new UnsignedInt32(34));
		// the partitions' profiles and slots, through their partition clients
		lpar.createProfile("normal");
		out.println("= profiles " + ((PIDataBean) a.getLPARProfileDataBeans(new String[] { "1", "2" }, true, null).get(0)).getProperty("UserDefinedName")
			+ " " + a.getLPARProfileDataBeans("lpa2", false, null) + " " + a.getPartitionSlotId("lpa2") + " " + a.getPartitionSlotId("none"));
		out.println("= src " + word2(lpar.getCurrentSRCInfo()) + " " + word2(lpar.getMultipleSRCInfo(39, 2).get(1)));
		// a service action on A's FRU U78A0.001.A-P1-C1, moved to -C2, its status set, the backup PSI link moved, ended;
		// B's service processor cannot end one now
		out.println("= service " + a.updateService("U78A0.001.A-P1-C1", "U78A0.001.A-P1-C2").getProperty("FspLocCode") + " "
			+ a.updateServiceActionStatus(3, (byte) 200, (byte) 1, "U78A0.001.A-P1-C2", (byte) 2).getProperty("ServiceActionStatus") + " "
			+ a.relocateBackupPSILink(3, (byte) 200, (byte) 1, "U78A0.001.A-P1-C2").getProperty("PsiLinkLocCode") + " "
			+ refused(() -> a.endService("U78A0.001.A-P1-C2")) + " " + refused(() -> b.endService("U78A0.001.A-P1-C2")));
		// A's hot FRU of type 5 activated again with its two I/O buses; B's hypervisor refuses
		out.println("= hotfru " + a.activateHotFRU(5, new String[] { "0x21", "0x22" }).getProperty("ActivatedBusCount") + " "
			+ refused(() -> b.activateHotFRU(5, new String[] { "0x21" })));
		// A's temporary partition 3 listed and cleared, its partition 2 in workload group 7, 1 in none; B's hypervisor cannot list them now
		out.println("= temp " + a.getTempPartitionNumber() + " " + a.getTempLPARDataBeans().iterator().next().getProperty("UserDefinedName") + " "
			+ a.clearTempPartitions() + " " + a.getLparsInClusters(new String[0]).getProperty("7") + " "
			+ a.getLparsInClusters(new String[] { "8" }).getProperty("7") + " " + refused(() -> b.getTempPartitionNumber()));
		// the encapsulated state of A's remote restart partition lpa1 read again; lpa2 cannot be restarted remotely, lpa9 is none
		out.println("= refresh " + a.refreshPagingDeviceInfo(A, "lpa1", null).getRRReturnCode() + " "
			+ a.refreshPagingDeviceInfo(A, "lpa2", null).getErrorString(0) + " " + refused(() -> a.refreshPagingDeviceInfo(A, "lpa9", null)));
	}

	/**
	 * The system client's methods that read what the console keeps of a system (its frames, its
	 * partitions, its capabilities and settings, its family; a partition's options), on DA ready with
	 * partitions 1 and 2 in frame F, and DB without power and frame.
	 */
	private static void dataPurposes(PrintStream out) throws Exception
	{
		PIHSCCECClient a = PIHSCClientObjectFactory.getInstance().createCECClient(DA, true);
		PIHSCCECClient b = PIHSCClientObjectFactory.getInstance().createCECClient(DB, true);

		// DA's frame F, whose BPA took the password; DB is in none
		String frame = null;
		for (int i = 0; i < 100 && (frame = a.getFrame()) == null; i++)
		{
			Thread.sleep(100);
		}
		out.println("= frames " + frame + " " + a.getAuthenticatedFrame() + " " + a.getAuthenticatedFrames() + " "
			+ b.getFrame() + " " + b.getAuthenticatedFrames());

		// DA's nodes with DCAs that concurrent maintenance may replace (DB's service processor lists none), its service
		// partition 2 as chsyscfg sets it (of the beans given, partition 1 is not), its settings
		PICECDataBean service = new PICECDataBean();
		service.setProperty("ServPartID", new UnsignedInt16(2));
		a.setCECDataBean(service);
		PILPARDataBean lpa1 = new PILPARDataBean();
		lpa1.setProperty("LparID", new UnsignedInt16(1));
		a.setVirtualEthernetMACAddressPrefix("02AB3C");
		a.setRmcKey("k3y", "3");
		a.setInactiveProfMigPolicy(new UnsignedInt8((short) 1));
		out.println("= settings " + a.isGetNodesWithCmEligibleDCAsSupported() + " " + Arrays.toString(a.getNodesWithCmEligibleDCAs()) + " "
			+ b.isGetNodesWithCmEligibleDCAsSupported() + " " + refused(() -> b.getNodesWithCmEligibleDCAs()) + " "
			+ a.getServicePartitions().get(0).getProperty("UserDefinedName") + " " + a.getServicePartitions(Arrays.asList(lpa1)) + " "
			+ b.getServicePartitions() + " " + OmCecMgr.getCecMgr(DA).getSaveArea().getVirtEthernetMacAddrPrefix());

		// the partitions that paging partition 3 serves; those in the virtual and in the HSL OptiConnect pool; the TCC adapter
		// of partition 1 in slot 5 (partition 2 has none); an unknown partition refused
		PIDataBean tcc = (PIDataBean) a.getVirtualTCCDataBean(null, null, false).get(0);
		out.println("= partitions " + Arrays.toString(a.getDependentSMPPartitions(new UnsignedInt16[] { new UnsignedInt16(3) })) + " "
			+ ((PIDataBean) a.getVirtualOptiDataBean(new String[] { "1" }).get(0)).getProperty("UserDefinedName") + " "
			+ ((PIDataBean) a.getHSLOptiDataBean(new String[] { "1" }, new Vector(Arrays.asList("lpa1", "lpa2"))).get(0)).getProperty("UserDefinedName") + " "
			+ a.getHSLOptiDataBean(null, new Vector(Arrays.asList("lpa1"))).size() + " "
			+ tcc.getProperty("LparName") + " " + tcc.getProperty("VioSlot") + " " + tcc.getProperty("DrcName") + " "
			+ a.getVirtualTCCDataBean(new String[] { "6" }, new String[] { "1", "2" }, true) + " "
			+ refused(() -> a.getVirtualOptiDataBean(null, new Vector(Arrays.asList("lpa9")))));

		// the system family: DA Eclipz (1) and a blade, F's BPC capabilities the later family (2), DB's not known
		com.ibm.hmc.idp.client.PIHSCFrameClient f = PIHSCClientObjectFactory.getInstance().createFrameClient(F, true);
		out.println("= family " + a.isSquadransSys() + " " + a.isEClipzSystem() + " " + a.isBladeSystem() + " " + a.sysFamilyComp(0, 1) + " "
			+ a.sysFamilyComp(1, -1) + " " + f.isSquadransSys() + " " + f.sysFamilyCompNoException(2, 0) + " " + b.sysFamilyCompNoException(1, 0) + " "
			+ refused(() -> b.isSquadransSys()) + " " + refused(() -> a.sysFamilyComp(-1, 0)));

		// partition 1's OptiConnect pools (the virtual one left, the HSL one joined, pool 7 refused), its default profile's
		// surveillance, the partitions' profiles
		com.ibm.hmc.idp.client.PIHSCLPARClient l1 = PIHSCClientObjectFactory.getInstance().createLPARClient(DA, "1*" + DA, true);
		l1.setOptiConnect(new UnsignedInt8((short) 0), false);
		l1.setOptiConnect(new UnsignedInt8((short) 1), true);
		boolean before = l1.isSFPSurveillanceEnabled();
		com.ibm.hsc.client.PILPARProfileDataBean prof = new com.ibm.hsc.client.PILPARProfileDataBean();
		prof.setProperty("UserDefinedName", "normal");
		prof.setProperty("SfpSurveillance", new UnsignedInt8((short) 1));
		l1.createProfile(prof);
		out.println("= options " + refused(() -> l1.setOptiConnect(new UnsignedInt8((short) 7), true)) + " " + before + " "
			+ l1.isSFPSurveillanceEnabled() + " " + a.getLparProfileMap());

		// DA's partition migration capabilities and counts
		PIDataBean mig = a.getSysMigInfo();
		out.println("= migration " + mig.getProperty("ActiveLparMobilityCapable") + " " + mig.getProperty("NumActiveMigrationsSupported") + " "
			+ mig.getProperty("NumActiveMigrationsInProgress") + " " + mig.getProperty("NumInactiveMigrationsSupported") + " "
			+ mig.getProperty("NumInactiveMigrationsInProgress"));
	}

	private static String word2(Object srcEntry)
	{
		return ((SRCEntry) srcEntry).getProperty("SRCInfo").toString().split("\\|")[11];
	}

	interface Call
	{
		void call() throws Exception;
	}

	/** The id of the error that the call gives, else "done". */
	static String refused(Call call) throws Exception
	{
		try
		{
			call.call();
			return "done";
		}
		catch (PIHscClientException e)
		{
			return e.getMsgId();
		}
	}

	@Test(timeout = 90000)
	public void configurationIdsAndDrawers() throws Exception
	{
		assertEquals("74565 16 U5791.001.1001AB [3] 3421\n", RUN.purpose("config"));
		assertTrue(RUN.output().contains("command SET_CEC_CONFIG_ID target 0 args 74566 0\n"));
	}

	@Test(timeout = 90000)
	public void indicatorsAndLocationCodes() throws Exception
	{
		assertEquals("[U78A0.001.A] [2B4A][1] [U78A0.001.A, U78A0.001.A-P1] [1] GET_LOCATION_CODE_LIST status 0x19\n", RUN.purpose("led"));
		assertTrue(RUN.output().contains("command LAMP_TEST target 0"));
	}

	@Test(timeout = 90000)
	public void processorVitalProductData() throws Exception
	{
		assertEquals("U78A0.001.A-P1-C9 54E1\n", RUN.purpose("vpd"));
	}

	@Test(timeout = 90000)
	public void platformOptimizerAndMemoryDefragmentation() throws Exception
	{
		assertEquals("7 40 72 6 START_MEMORY_DEFRAG status 0x19\n", RUN.purpose("optimizer"));
		assertTrue(RUN.output().contains("command START_MEMORY_DEFRAG target 1 args 2 60 0040 0\n"));
		assertTrue(RUN.output().contains("command STOP_MEMORY_DEFRAG target 1 args 6\n"));
	}

	@Test(timeout = 90000)
	public void serviceProcessorFailover() throws Exception
	{
		assertEquals("FSP_ADMINISTRATIVE_FAILOVER status 0x1c\n", RUN.purpose("failover"));
		assertTrue(RUN.output().contains("command FSP_CODE_UPDATE_FAILOVER target 0 args\ncommand SET_REDUNDANT_FSP_POLICY target 0 args 1 0\n"));
	}

	@Test(timeout = 90000)
	public void hostChannelAndSniAdapters() throws Exception
	{
		assertEquals("U78A0.001.A-P1-C7,7,1 U78A0.001.A-P1-C5,lpa1 "
			+ "[PISNIDevice[DeviceString=U78A0.001.A-P1-C5,1,Name=U78A0.001.A-P1-C5,Owner=1]] []\n", RUN.purpose("adapters"));
	}

	@Test(timeout = 90000)
	public void remoteRestart() throws Exception
	{
		assertEquals("0 " + B + " 5 1 1586 hdisk4 of vios1 8589934592\n", RUN.purpose("rr"));
		assertTrue(RUN.output().contains("command REMOTE_RESTART_PARTITION target 1 args " + A + " 1\n"));
		assertTrue(RUN.output().contains("command CLEAN_REMOTE_RESTARTED_LPAR target 1 args 1\n"));
	}

	@Test(timeout = 90000)
	public void reservedAndRecoverableSlotsAndIoPools() throws Exception
	{
		assertEquals("3[lpa2][81] 1 81 []\n", RUN.purpose("io"));
		assertTrue(RUN.output().contains("command SET_IO_SLOT_RESERVED_ATTRIBUTE target 1 args 553713665 1\n"));
	}

	@Test(timeout = 90000)
	public void loopAndLdapStatus() throws Exception
	{
		assertEquals("3 1 2522\n", RUN.purpose("status"));
	}

	@Test(timeout = 90000)
	public void hostEthernetAdapters() throws Exception
	{
		assertEquals("[PIHEABean[AdapterId=9,LocationCode=U78A0.001.DNWHZS4-P1,AdapterState=null]] 4 2 1500 123456 []\n", RUN.purpose("hea"));
		assertTrue(RUN.output().contains("command SET_HEA_PORT_GROUP_CONFIG target 1 args 9 1 2\n"));
	}

	@Test(timeout = 90000)
	public void logicalHostEthernetAdapters() throws Exception
	{
		assertEquals("1 12 lpa2 16 1\n", RUN.purpose("lhea"));
	}

	@Test(timeout = 90000)
	public void sriovAdapters() throws Exception
	{
		assertEquals("2 33 lan1 []\n", RUN.purpose("sriov"));
		assertTrue(RUN.output().contains("command SET_SRIOV_PHYSICAL_PORT target 1 args 32 1 lanB 255\n"
			+ "command CLEAR_SRIOV_PHYSICAL_PORT_STATISTICS target 1 args 32 1\n"
			+ "command SET_SRIOV_ADAPTER target 1 args 33 1 2 0\n"
			+ "command RELOCATE_SRIOV_ADAPTER target 1 args 33 34\n"));
	}

	@Test(timeout = 90000)
	public void sriovLogicalPorts() throws Exception
	{
		assertEquals("lpa1 42 42 []\n", RUN.purpose("vf"));
		assertEquals("5000 700\n", RUN.purpose("vfstats"));
		assertTrue(RUN.output().contains("command CLEAR_SRIOV_VF_CONFIG target 1 args 42\n"));
	}

	@Test(timeout = 90000)
	public void partitionProfilesAndSlots() throws Exception
	{
		assertEquals("normal [] 2 0\n", RUN.purpose("profiles"));
	}

	@Test(timeout = 90000)
	public void referenceCodes() throws Exception
	{
		assertEquals("B2001130 C7004091 1585\nAA00E1A8 CA00E1F1\n", RUN.purpose("src"));
	}

	@Test(timeout = 90000)
	public void minimumMemoryOfAMaximum() throws Exception
	{
		assertTrue(RUN.output().contains("command GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM target 1 args 1 6 0 8192\n"
			+ "command GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM target 1 args 1 7 1 8192\n"));
	}

	@Test(timeout = 90000)
	public void stateAndPower() throws Exception
	{
		assertEquals("1 0\n1 [2, 2]\n022C 2916 022C\n", RUN.purpose("power"));
	}

	@Test(timeout = 90000)
	public void serviceActions() throws Exception
	{
		assertEquals("U78A0.001.A-P1-C2 3 U78A0.001.A-P2 done END_SERVICE_ACTION status 0x19\n", RUN.purpose("service"));
		assertTrue(RUN.output().contains("command UPDATE_SERVICE_ACTION_STATUS target 0 args 3 200 1 U78A0.001.A-P1-C2 2\n"));
	}

	@Test(timeout = 90000)
	public void temporaryPartitionsAndWorkloadGroups() throws Exception
	{
		assertEquals("1 mig3 1 [lpa2] null GET_TEMPORARY_LPARS status 0x19\n", RUN.purpose("temp"));
		assertTrue(RUN.output().contains("command SET_LPAR_SLOT_DEFINITION_STATE target 1 args 3 0 0\n"));
	}

	@Test(timeout = 90000)
	public void remoteRestartDeviceRefresh() throws Exception
	{
		assertEquals("4 partition lpa2 cannot be restarted remotely 2916\n", RUN.purpose("refresh"));
	}

	@Test(timeout = 90000)
	public void hotFruActivation() throws Exception
	{
		assertEquals("2 ACTIVATE_HOT_FRU status 0x1c\n", RUN.purpose("hotfru"));
		assertTrue(RUN.output().contains("command ACTIVATE_HOT_FRU target 1 args 5 0x21 0x22\n"));
	}

	@Test(timeout = 90000)
	public void framesOfASystem() throws Exception
	{
		assertEquals(F + " " + F + " [" + F + "] null []\n", RUN.purpose("frames"));
	}

	@Test(timeout = 90000)
	public void capabilitiesAndSettings() throws Exception
	{
		assertEquals("true [U78A0.001.A-P1, U78A0.001.B-P1] false 2970 lpa2 [] [] 02AB3C\n", RUN.purpose("settings"));
		assertTrue(RUN.output().contains("command SET_RMC_KEY target 1 args k3y 3\ncommand SET_INACTIVE_PROFILE_MIGRATION_POLICY target 1 args 1\n"));
	}

	@Test(timeout = 90000)
	public void partitionsPagingOptiConnectAndTcc() throws Exception
	{
		assertEquals("[lpa2] lpa1 lpa2 1 lpa1 5 U9119.FHB.0SYSDTA-V1-C5 [] 2916\n", RUN.purpose("partitions"));
	}

	@Test(timeout = 90000)
	public void systemFamily() throws Exception
	{
		assertEquals("false 1 1 true false false 1 -1 2970 01FC\n", RUN.purpose("family"));
	}

	@Test(timeout = 90000)
	public void partitionOptions() throws Exception
	{
		assertEquals("01FC false true [{lpa1=[normal]}, {lpa2=[]}]\n", RUN.purpose("options"));
		RUN.assertLines("command SET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION target 1 args 1 0 0\n"
			+ "command GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION target 1 args 1\n"
			+ "command SET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION target 1 args 1 1 1\n");
	}

	@Test(timeout = 90000)
	public void migrationCapabilities() throws Exception
	{
		assertEquals("1 8 2 4 1\n", RUN.purpose("migration"));
	}
}
