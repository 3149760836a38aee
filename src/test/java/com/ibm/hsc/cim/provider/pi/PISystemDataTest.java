package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The system client's methods that read what the console keeps of a system (its frames, its
 * partitions, its capabilities and settings, its family; a partition's options), called through
 * the factory's client as users call them, on two systems of the hardware-server stand-in: A ready with partitions 1 and 2 in frame F,
 * B without power and frame. The console runs in a process of its own (main).
 */
public class PISystemDataTest
{
	private static final String A = "9119-FHB*0SYSDTA";
	private static final String B = "8233-E8B*0SYSDTB";
	private static final String F = "9458-100*0FRMDTF";

	private static final ChildRun RUN = new ChildRun(PISystemDataTest.class);

	public static void main(String[] args) throws Exception
	{
		ChildRun.console("system 127.0.0.81 abc123 " + A + "\n"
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
			+ "system 127.0.0.82 xyz789 " + B + "\n"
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
				&& CvObjectAdapter.getInstance().getCECObjectId(B) != null && CvObjectAdapter.getInstance().getFrameObjectId(F) != null);
		ChildRun.main(() -> purposes(System.out));
	}

	private static void purposes(PrintStream out) throws Exception
	{
		PIHSCCECClient a = PIHSCClientObjectFactory.getInstance().createCECClient(A, true);
		PIHSCCECClient b = PIHSCClientObjectFactory.getInstance().createCECClient(B, true);

		// A's frame F, whose BPA took the password; B is in none
		String frame = null;
		for (int i = 0; i < 100 && (frame = a.getFrame()) == null; i++)
		{
			Thread.sleep(100);
		}
		out.println("= frames " + frame + " " + a.getAuthenticatedFrame() + " " + a.getAuthenticatedFrames() + " "
			+ b.getFrame() + " " + b.getAuthenticatedFrames());

		// A's nodes with DCAs that concurrent maintenance may replace (B's service processor lists none), its service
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
			+ b.isGetNodesWithCmEligibleDCAsSupported() + " " + PISystemClientTest.refused(() -> b.getNodesWithCmEligibleDCAs()) + " "
			+ a.getServicePartitions().get(0).getProperty("UserDefinedName") + " " + a.getServicePartitions(Arrays.asList(lpa1)) + " "
			+ b.getServicePartitions() + " " + OmCecMgr.getCecMgr(A).getSaveArea().getVirtEthernetMacAddrPrefix());

		// the partitions that paging partition 3 serves; those in the virtual and in the HSL OptiConnect pool; the TCC adapter
		// of partition 1 in slot 5 (partition 2 has none); an unknown partition refused
		PIDataBean tcc = (PIDataBean) a.getVirtualTCCDataBean(null, null, false).get(0);
		out.println("= partitions " + Arrays.toString(a.getDependentSMPPartitions(new UnsignedInt16[] { new UnsignedInt16(3) })) + " "
			+ ((PIDataBean) a.getVirtualOptiDataBean(new String[] { "1" }).get(0)).getProperty("UserDefinedName") + " "
			+ ((PIDataBean) a.getHSLOptiDataBean(new String[] { "1" }, new Vector(Arrays.asList("lpa1", "lpa2"))).get(0)).getProperty("UserDefinedName") + " "
			+ a.getHSLOptiDataBean(null, new Vector(Arrays.asList("lpa1"))).size() + " "
			+ tcc.getProperty("LparName") + " " + tcc.getProperty("VioSlot") + " " + tcc.getProperty("DrcName") + " "
			+ a.getVirtualTCCDataBean(new String[] { "6" }, new String[] { "1", "2" }, true) + " "
			+ PISystemClientTest.refused(() -> a.getVirtualOptiDataBean(null, new Vector(Arrays.asList("lpa9")))));

		// the system family: A Eclipz (1) and a blade, F's BPC capabilities the later family (2), B's not known
		com.ibm.hmc.idp.client.PIHSCFrameClient f = PIHSCClientObjectFactory.getInstance().createFrameClient(F, true);
		out.println("= family " + a.isSquadransSys() + " " + a.isEClipzSystem() + " " + a.isBladeSystem() + " " + a.sysFamilyComp(0, 1) + " "
			+ a.sysFamilyComp(1, -1) + " " + f.isSquadransSys() + " " + f.sysFamilyCompNoException(2, 0) + " " + b.sysFamilyCompNoException(1, 0) + " "
			+ PISystemClientTest.refused(() -> b.isSquadransSys()) + " " + PISystemClientTest.refused(() -> a.sysFamilyComp(-1, 0)));

		// partition 1's OptiConnect pools (the virtual one left, the HSL one joined, pool 7 refused), its default profile's
		// surveillance, the partitions' profiles
		com.ibm.hmc.idp.client.PIHSCLPARClient l1 = PIHSCClientObjectFactory.getInstance().createLPARClient(A, "1*" + A, true);
		l1.setOptiConnect(new UnsignedInt8((short) 0), false);
		l1.setOptiConnect(new UnsignedInt8((short) 1), true);
		boolean before = l1.isSFPSurveillanceEnabled();
		com.ibm.hsc.client.PILPARProfileDataBean prof = new com.ibm.hsc.client.PILPARProfileDataBean();
		prof.setProperty("UserDefinedName", "normal");
		prof.setProperty("SfpSurveillance", new UnsignedInt8((short) 1));
		l1.createProfile(prof);
		out.println("= options " + PISystemClientTest.refused(() -> l1.setOptiConnect(new UnsignedInt8((short) 7), true)) + " " + before + " "
			+ l1.isSFPSurveillanceEnabled() + " " + a.getLparProfileMap());

		// A's partition migration capabilities and counts
		PIDataBean mig = a.getSysMigInfo();
		out.println("= migration " + mig.getProperty("ActiveLparMobilityCapable") + " " + mig.getProperty("NumActiveMigrationsSupported") + " "
			+ mig.getProperty("NumActiveMigrationsInProgress") + " " + mig.getProperty("NumInactiveMigrationsSupported") + " "
			+ mig.getProperty("NumInactiveMigrationsInProgress"));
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
