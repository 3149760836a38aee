package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.PrintStream;

import org.junit.Test;

/**
 * The system client's service, hot FRU, temporary partition and remote restart methods by
 * purpose, called through the factory's client as users call them, on two systems of the
 * hardware-server stand-in: A ready with partitions 1 and 2, B without power. The console runs in
 * a process of its own (main).
 */
public class PISystemServiceTest
{
	private static final String A = "9119-FHB*0SYSSVCA";
	private static final String B = "8233-E8B*0SYSSVCB";

	private static final ChildRun RUN = new ChildRun(PISystemServiceTest.class);

	public static void main(String[] args) throws Exception
	{
		ChildRun.console("system 127.0.0.71 abc123 " + A + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
			+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string lpa1\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string lpa2\n"
			+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
			+ ChildRun.partitions(1, 0, 2, 0)
			+ "field UPDATE_SERVICE_ACTION FSP_LOC_CODE string U78A0.001.A-P1-C2\n"
			+ "field UPDATE_SERVICE_ACTION_STATUS SERVICE_ACTION_STATUS u8 3\n"
			+ "field RELOCATE_BACKUP_PSI_LINK PSI_LINK_LOC_CODE string U78A0.001.A-P2\n"
			+ "field ACTIVATE_HOT_FRU ACTIVATED_BUS_COUNT u16 2\n"
			+ "field GET_TEMPORARY_LPARS TEMP_LPAR_LIST.0.LPAR_ID u16 3\n"
			+ "field GET_LPAR_REMOTE_RESTART_STATUS@1 REMOTE_RESTART_CAPABLE u8 1\n"
			+ "field REFRESH_LPAR_ES_INFO RETURN_CODE u8 4\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string mig3\n"
			+ "field GET_LPAR_ATTRIBUTES@2 CLUSTER_LPAR_ID u16 7\n"
			+ "field GET_LPAR_ATTRIBUTES@2 HOST_LP_LIST.0.HOST_ID u16 0\n"
			+ "field GET_LPAR_ATTRIBUTES CLUSTER_LPAR_ID u16 65535\n"
			+ "field GET_LPAR_ATTRIBUTES HOST_LP_LIST.0.HOST_ID u16 0\n"
			+ "system 127.0.0.72 xyz789 " + B + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
			+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 0\n"
			+ "status END_SERVICE_ACTION 0x19\n"
			+ "status ACTIVATE_HOT_FRU 0x1c\n"
			+ "status GET_TEMPORARY_LPARS 0x19\n",
			() -> OmCecMgr.getCecMgr(A) != null && OmCecMgr.getCecMgr(A).getLparMgr(2) != null
				&& CvObjectAdapter.getInstance().getCECObjectId(B) != null);
		ChildRun.main(() -> purposes(System.out));
	}

	private static void purposes(PrintStream out) throws Exception
	{
		PIHSCCECClient a = PIHSCClientObjectFactory.getInstance().createCECClient(A, true);
		PIHSCCECClient b = PIHSCClientObjectFactory.getInstance().createCECClient(B, true);

		// a service action on A's FRU U78A0.001.A-P1-C1, moved to -C2, its status set, the backup PSI link moved, ended;
		// B's service processor cannot end one now
		out.println("= service " + a.updateService("U78A0.001.A-P1-C1", "U78A0.001.A-P1-C2").getProperty("FspLocCode") + " "
			+ a.updateServiceActionStatus(3, (byte) 200, (byte) 1, "U78A0.001.A-P1-C2", (byte) 2).getProperty("ServiceActionStatus") + " "
			+ a.relocateBackupPSILink(3, (byte) 200, (byte) 1, "U78A0.001.A-P1-C2").getProperty("PsiLinkLocCode") + " "
			+ PISystemClientTest.refused(() -> a.endService("U78A0.001.A-P1-C2")) + " "
			+ PISystemClientTest.refused(() -> b.endService("U78A0.001.A-P1-C2")));
		// A's hot FRU of type 5 activated again with its two I/O buses; B's hypervisor refuses
		out.println("= hotfru " + a.activateHotFRU(5, new String[] { "0x21", "0x22" }).getProperty("ActivatedBusCount") + " "
			+ PISystemClientTest.refused(() -> b.activateHotFRU(5, new String[] { "0x21" })));
		// A's temporary partition 3 listed and cleared, its partition 2 in workload group 7, 1 in none; B's hypervisor cannot list them now
		out.println("= temp " + a.getTempPartitionNumber() + " " + a.getTempLPARDataBeans().iterator().next().getProperty("UserDefinedName") + " "
			+ a.clearTempPartitions() + " " + a.getLparsInClusters(new String[0]).getProperty("7") + " "
			+ a.getLparsInClusters(new String[] { "8" }).getProperty("7") + " " + PISystemClientTest.refused(() -> b.getTempPartitionNumber()));
		// the encapsulated state of A's remote restart partition lpa1 read again; lpa2 cannot be restarted remotely, lpa9 is none
		out.println("= refresh " + a.refreshPagingDeviceInfo(A, "lpa1", null).getRRReturnCode() + " "
			+ a.refreshPagingDeviceInfo(A, "lpa2", null).getErrorString(0) + " " + PISystemClientTest.refused(() -> a.refreshPagingDeviceInfo(A, "lpa9", null)));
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
}
