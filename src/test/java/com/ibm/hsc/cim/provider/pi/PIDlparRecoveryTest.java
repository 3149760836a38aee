package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Vector;

import org.junit.Test;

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
		ChildRun.main(() -> {
			ChildRun.console("system 127.0.0.43 abc123 " + CEC + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
				+ "field GET_RECOMMENDED_HPT_RATIO HPT_RATIO u8 6\n"
				+ ChildRun.partitions(1, 2, 2, 2, 3, 0)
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
				+ "field GET_PENDING_LPAR_PROCESSING@2 UNCAPPED_WEIGHT u8 128\n",
				() -> OmCecMgr.getCecMgr(CEC) != null && OmCecMgr.getCecMgr(CEC).getLparMgr(3) != null
					&& OmCecMgr.getCecMgr(CEC).getLparMgr(3).getObject() != null && CvObjectAdapter.getInstance().getCECObjectId(CEC) != null);
			PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
			System.out.println("= recover mem");
			sys.recoverMemResources(new Vector());
			Vector names = new Vector();
			names.add("1*" + CEC);
			names.add("2*" + CEC);
			System.out.println("= recover proc");
			sys.recoverCPUResources(names);
		});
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
