package com.ibm.hsc.objmgr.lpar.hibernation;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.cim.provider.pi.PIProcPoolMethProv2Test;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.File;
import java.io.FileWriter;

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
		try
		{
			File parts = File.createTempFile("partitions", ".txt");
			parts.deleteOnExit();
			try (FileWriter w = new FileWriter(parts))
			{
				w.write("9119-FHB 02HIBRES 2 vios1\nout exchange_capabilities 12 null null | c\n9119-FHB 02HIBRES 3 aix1\n");
			}
			RmcDaemon rmc = new RmcDaemon(0, parts.getPath());
			rmc.start();
			System.setProperty("rsct.rmc.port", "" + rmc.getPort());
			StringBuffer data = new StringBuffer("system 127.0.0.69 abc123 " + CEC + "\nfield GET_ALL_VSP_DATA OFFSET u32 0\n");
			for (int id = 2; id <= 3; id++)
			{
				String p = "field GET_ALL_VSP_DATA LPAR_VSP_LIST." + (id - 2) + ".";
				data.append(p + "LPAR_ID u16 " + id + "\n" + p + "POWER_STATE u8 2\n" + p + "SRC_DATA string 0\n"
					+ "field GET_LPAR_USER_DEFINED_NAME@" + id + " USER_DEFINED_NAME string " + (id == 2 ? "vios1" : "aix1") + "\n"
					+ "field GET_LPAR_SLOT_DEFINITION_STATE@" + id + " SLOT_DEFINITION_STATE u8 " + (id == 2 ? 4 : 2) + "\n");
			}
			data.append("field HIBERNATE_PARTITION STREAM_ID u64 77\n"
				+ "does HIBERNATE_PARTITION GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 9\n"
				+ "does RESUME_PARTITION GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 2\n");
			PIProcPoolMethProv2Test.console(CEC, data.toString(), 2);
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
		}
		catch (Throwable t)
		{
			t.printStackTrace(System.out);
		}
		finally
		{
			System.exit(0);
		}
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
