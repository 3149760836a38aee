package com.ibm.hsc.objmgr.lpar.hibernation;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.cim.provider.pi.PIProcPoolMethProv2Test;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * A partition hibernated and resumed through its partition client (the router,
 * PILparMigrationMethProv2) against the hardware-server and RMC daemon stand-ins: the AIX partition
 * aix1 (3) with its paging virtual I/O server vios1 (2). The console runs in a process of its own.
 */
public class HibernationTest
{
	private static final String CEC = "9119-FHB*02HIBRES";

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			ChildRun.rmc("9119-FHB 02HIBRES 2 vios1\nout exchange_capabilities 12 null null | c\n9119-FHB 02HIBRES 3 aix1\n");
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.69 abc123 " + CEC + "\n" + ChildRun.partitions(2, 2, 3, 2)
				+ "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string vios1\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE@2 SLOT_DEFINITION_STATE u8 4\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string aix1\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE@3 SLOT_DEFINITION_STATE u8 2\n"
				+ "field HIBERNATE_PARTITION STREAM_ID u64 77\n"
				+ "does HIBERNATE_PARTITION GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 9\n"
				+ "does RESUME_PARTITION GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 2\n", 2);
			OmCecMgr.getCecMgr(CEC).getLparMgr(2).getObject().setProperty("DLPARCapabilities", new UnsignedInt32(0xC0));
			PIHSCLPARClient lpar = PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "3*" + CEC, true);
			UnsignedInt16 one = new UnsignedInt16(1);
			System.out.println("= " + lpar.validateResumption("3*" + CEC, "3", one, one, one, one).getErrorList());
			System.out.println("= " + lpar.hibernatePartition("3*" + CEC, "3", null, "2", one, one).getErrorList() + " "
				+ OmCecMgr.getCecMgr(CEC).getLparMgr(3).getLparState());
			System.out.println("= " + lpar.resumePartition("3*" + CEC, "3", one, one, one, one).getErrorList() + " "
				+ OmCecMgr.getCecMgr(CEC).getLparMgr(3).getLparState());
			lpar.abortHibernation("hibernate", "3*" + CEC, new UnsignedInt8((short) 1), one, one);
			System.out.println("= " + lpar.recoverHibernationResumption("3*" + CEC, "3", 2, true, one, one).getErrorList());
		});
	}

	@Test(timeout = 60000)
	public void partitionHibernatedAndResumed() throws Exception
	{
		assertEquals("= [" + HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "LPAR_HIB_NOT_HIBERNATED", null,
			new String[] { "aix1" }) + "]\n"
			+ "command HIBERNATE_PARTITION target 1 args 3 2 0\n"
			+ "RMC: partition 3 of " + CEC + " ran \"hib_prepare 3 " + CEC + " 0\"\n= [] 9\n"
			+ "command RESUME_PARTITION target 1 args 3 1\n= [] 2\n"
			+ "command ABORT_HIBERNATION target 1 args 3 1\n"
			+ "command RECOVER_HIBERNATION target 1 args 3 2 1\n= []\n",
			ChildRun.lines(HibernationTest.class, "HIBERNAT|RESUME_PARTITION| ran \"hib"));
	}
}
