package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.Vector;

import org.junit.Test;

import hwserver.HardwareServer;

/**
 * The recovery of partitions' processors and memory after a failed dynamic operation, as the
 * system's client (rsthwres) calls it through the method router, on a system of the
 * hardware-server stand-in: dedicated partition 1 has 2 processors and 4 logical memory blocks,
 * 4 and 6 pending; shared partition 2 has 1.00 processing units, 1.50 pending; partition 3 is
 * not running. The console runs in a process of its own (main).
 */
public class PIDlparRecoveryTest
{
	private static final String CEC = "9119-FHB*0RECOVER";

	public static void main(String[] args) throws Exception
	{
		try
		{
			File data = File.createTempFile("systems", ".txt");
			data.deleteOnExit();
			try (FileWriter w = new FileWriter(data))
			{
				w.write("system 127.0.0.43 abc123 " + CEC + "\n"
					+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
					+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
					+ "field GET_RECOMMENDED_HPT_RATIO HPT_RATIO u8 6\n"
					+ "field GET_ALL_VSP_DATA OFFSET u32 0\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 2\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 2\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.2.LPAR_ID u16 3\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.2.POWER_STATE u8 0\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.2.SRC_DATA string 0\n"
					+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY@3 PENDING_MEMORY u32 6\n"
					+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY@1 CURRENT_MEMORY u32 4\n"
					+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY@1 PENDING_MEMORY u32 6\n"
					+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY@2 CURRENT_MEMORY u32 8\n"
					+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY@2 PENDING_MEMORY u32 8\n"
					+ "field GET_CURRENT_LPAR_PROCESSING@1 IS_SHARED u8 255\n"
					+ "field GET_CURRENT_LPAR_PROCESSING@1 DEDICATED_PROCS u16 2\n"
					+ "field GET_PENDING_LPAR_PROCESSING@1 IS_SHARED u8 255\n"
					+ "field GET_PENDING_LPAR_PROCESSING@1 MIN_DEDICATED_PROCS u16 1\n"
					+ "field GET_PENDING_LPAR_PROCESSING@1 DEDICATED_PROCS u16 4\n"
					+ "field GET_PENDING_LPAR_PROCESSING@1 MAX_DEDICATED_PROCS u16 8\n"
					+ "field GET_CURRENT_LPAR_PROCESSING@2 IS_SHARED u8 0\n"
					+ "field GET_CURRENT_LPAR_PROCESSING@2 VIRTUAL_PROCS u16 2\n"
					+ "field GET_CURRENT_LPAR_PROCESSING@2 SHARED_PROCS u32 100\n"
					+ "field GET_PENDING_LPAR_PROCESSING@2 IS_SHARED u8 0\n"
					+ "field GET_PENDING_LPAR_PROCESSING@2 MIN_VIRTUAL_PROCS u16 1\n"
					+ "field GET_PENDING_LPAR_PROCESSING@2 VIRTUAL_PROCS u16 2\n"
					+ "field GET_PENDING_LPAR_PROCESSING@2 MAX_VIRTUAL_PROCS u16 4\n"
					+ "field GET_PENDING_LPAR_PROCESSING@2 MIN_SHARED_PROCS u32 10\n"
					+ "field GET_PENDING_LPAR_PROCESSING@2 SHARED_PROCS u32 150\n"
					+ "field GET_PENDING_LPAR_PROCESSING@2 MAX_SHARED_PROCS u32 400\n"
					+ "field GET_PENDING_LPAR_PROCESSING@2 UNCAPPED_WEIGHT u8 128\n");
			}
			HardwareServer hws = new HardwareServer(0, data.getPath());
			hws.start();
			System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
			try (ServerSocket s = new ServerSocket(0))
			{
				System.setProperty("hsc.rep.port", "" + s.getLocalPort());
			}
			try (ServerSocket s = new ServerSocket(0))
			{
				System.setProperty("hsc.indication.port", "" + s.getLocalPort());
			}
			System.setProperty("cim.server.log", "");
			CimSvrLoader.main(new String[] { "CIMOM" });
			for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(CEC) == null || OmCecMgr.getCecMgr(CEC).getLparMgr(3) == null
				|| OmCecMgr.getCecMgr(CEC).getLparMgr(3).getObject() == null); i++)
			{
				Thread.sleep(100);
			}
			for (int i = 0; i < 100 && CvObjectAdapter.getInstance().getCECObjectId(CEC) == null; i++)
			{
				Thread.sleep(100);
			}
			ManagedObjectManager.getManagedObjectManager().addProvider(
				CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
			PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
			System.out.println("= recover mem");
			sys.recoverMemResources(new Vector());
			Vector names = new Vector();
			names.add("1*" + CEC);
			names.add("2*" + CEC);
			System.out.println("= recover proc");
			sys.recoverCPUResources(names);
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
	public void pendingProcessorsAndMemoryBackToCurrent() throws Exception
	{
		// the results, and the pending memory and processor changes the hardware server gets
		StringBuffer lines = new StringBuffer(ChildRun.pendingChanges(PIDlparRecoveryTest.class));
		assertEquals("recover mem\n"
			+ "command SET_LPAR_PENDING_MEMORY target 1 args 1 6 4294967295 4 4294967295\n"
			+ "recover proc\n"
			+ "command SET_LPAR_PENDING_DEDICATED_PROCESSORS target 1 args 1 1 2 8\n"
			+ "command SET_LPAR_PENDING_SHARED_PROCESSORS target 1 args 2 0 1 2 4 10 100 400 128\n", lines.toString().replace("= ", ""));
	}
}
