package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * A shared processor partition's processing and memory read, and its sharing mode and weight set,
 * through its partition and DLPAR clients (the router, PIDlparMethProv) against the hardware-server
 * stand-in; a dedicated partition's processing read and its mode set; a DLPAR client of a partition in open firmware (state 5), none of one starting (1).
 * The console runs in a process of its own.
 */
public class PIDlparDataTest
{
	private static final String CEC = "9119-FHB*0DLPDATA";

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			StringBuffer data = new StringBuffer("system 127.0.0.65 abc123 " + CEC + "\n" + ChildRun.partitions(3, 2, 4, 2, 5, 5, 6, 1));
			String[] fields = { "GET_PHYP_NODE_CAPABILITIES SHARED_PROC_CAPABLE u8 1", "GET_LMB_SIZE LMB_SIZE u16 256",
				"GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2", "GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lpar3",
				"GET_LPAR_USER_DEFINED_NAME@5 USER_DEFINED_NAME string lpar5", "GET_LPAR_USER_DEFINED_NAME@6 USER_DEFINED_NAME string lpar6",
				"GET_PHYP_NODE_CAPABILITIES SHARED_PROC_POOL_CAPABLE u8 1", "GET_PHYP_NODE_CAPABILITIES MAX_SHARED_PROC_POOLS u8 2",
				"GET_SHARED_PROC_POOL_INFO SHARED_PROC_POOL_LIST.0.SHARED_PROC_POOL_ID u8 1", "GET_SHARED_PROC_POOL_INFO SHARED_PROC_POOL_LIST.0.MAX_CAPACITY u32 400",
				"GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY CURRENT_MEMORY u32 2",
				"GET_CURRENT_LPAR_PROCESSING IS_SHARED u8 1", "GET_CURRENT_LPAR_PROCESSING IS_UNCAPPED u8 1",
				"GET_CURRENT_LPAR_PROCESSING MIN_VIRTUAL_PROCS u16 1", "GET_CURRENT_LPAR_PROCESSING VIRTUAL_PROCS u16 2",
				"GET_CURRENT_LPAR_PROCESSING MAX_VIRTUAL_PROCS u16 4", "GET_CURRENT_LPAR_PROCESSING MIN_SHARED_PROCS u32 50",
				"GET_CURRENT_LPAR_PROCESSING SHARED_PROCS u32 150", "GET_CURRENT_LPAR_PROCESSING MAX_SHARED_PROCS u32 400",
				"GET_CURRENT_LPAR_PROCESSING UNCAPPED_WEIGHT u8 128",
				"GET_CURRENT_AND_PENDING_SHARED_PROCESSING_RESOURCES PENDING_PROC_UNITS u32 600",
				"GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY PROC_UNITS u32 1600",
				"GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY_V3 MAX_SUPPORTED_VIRT_PROCS u16 64",
				"GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_PROCESSOR_CAPACITY u16 1600",
				"GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MIN_MEMORY u32 1", "GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MEMORY u32 4",
				"GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MAX_MEMORY u32 8", "GET_CURRENT_AND_PENDING_LPAR_MEMORY PENDING_MIN_MEMORY u32 1",
				"GET_CURRENT_AND_PENDING_LPAR_MEMORY PENDING_MEMORY u32 4", "GET_CURRENT_AND_PENDING_LPAR_MEMORY PENDING_MAX_MEMORY u32 8",
				"GET_RUNTIME_LPAR_MEMORY MEMORY u32 4", "GET_RUNTIME_LPAR_MEMORY RUNTIME_MIN_MEMORY u32 1",
				"GET_VALID_INTERACTIVE_RANGE MIN_INTERACTIVE u16 10", "GET_VALID_INTERACTIVE_RANGE MAX_INTERACTIVE u16 40",
				// partition 4 has dedicated processors (pool 255), its reply no sharing mode
				"GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string lpar4", "GET_CURRENT_LPAR_PROCESSING@4 IS_SHARED u8 255", "GET_CURRENT_LPAR_PROCESSING@4 MIN_DEDICATED_PROCS u16 1",
				"GET_CURRENT_LPAR_PROCESSING@4 DEDICATED_PROCS u16 3", "GET_CURRENT_LPAR_PROCESSING@4 MAX_DEDICATED_PROCS u16 6" };
			data.append("does SET_LPAR_PENDING_PROCESSING_MODE@4 GET_CURRENT_LPAR_PROCESSING@4 DEDICATED_PROCS u16 5\n");
			for (String field : fields)
			{
				data.append("field ").append(field).append('\n');
			}
			for (String mm : new String[] { "CURRENT_MIN_MEMORY_", "CURRENT_MEMORY_", "CURRENT_MAX_MEMORY_", "PENDING_MIN_MEMORY_",
				"PENDING_MEMORY_", "PENDING_MAX_MEMORY_" })
			{
				data.append("field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY " + mm + "1 u32 0\n");
				data.append("field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY " + mm + "2 u32 0\n");
			}
			PIProcPoolMethProv2Test.console(CEC, data.toString(), 4);
			System.out.println("= " + new TreeMap(PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "3*" + CEC, true)
				.getProcessorData()));
			PIHSCDlparClient dlpar = PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "3", true);
			System.out.println("= " + new TreeMap(dlpar.getMemoryData()));
			System.out.println("= " + Arrays.asList(dlpar.getOptimalInteractiveRange(new UnsignedInt32(150))));
			dlpar.setCpu((short) 1, 64, 0, 5, true);
			try
			{
				dlpar.setCpu((short) 7, 64, 0, 5, true);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
			System.out.println("= " + new TreeMap(PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "4*" + CEC, true)
				.getProcessorData()));
			PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "4", true).setCpu((short) 1, 0, 0, 5, true);
			// the processors the hypervisor tells after the change are read again, and the change told to the clients
			Object procs = null;
			for (int i = 0; i < 100 && !"5".equals(String.valueOf(procs)); i++, Thread.sleep(100))
			{
				procs = com.ibm.hsc.objmgr.cec.OmCecMgr.getCecMgr(CEC).getLparMgr(4).getProperty("CurAllocProcs");
			}
			Thread.sleep(500);
			System.out.println("= " + procs);
			System.out.println("= " + PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "5", true).getIntName());
			try
			{
				PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "6", true);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
		});
	}

	@Test(timeout = 60000)
	public void processingAndMemoryOfAPartition() throws Exception
	{
		String told = "event HSCEvent type 4 object type IBMHSC_Partition";
		String lines = ChildRun.lines(PIDlparDataTest.class, "command SET_LPAR_PENDING|" + told);
		assertEquals("= {CurAllocInteractivePerf=0, CurAllocProcUnits=150, CurAllocProcs=2, CurAvailProcUnits=600, "
			+ "CurMaxInteractivePerf=0, CurMaxProcUnits=400, CurMaxProcs=4, CurMinInteractivePerf=0, CurMinProcUnits=50, "
			+ "CurMinProcs=1, CurProcMode=1, CurSharingMode=1, CurUncappedWeight=128}\n"
			+ "= {allocMem=512, currentAllocMem=1024, currentMaxMem=2048, currentMinMem=256, maxMem=2048, minMem=256, "
			+ "pendingAllocMem=1024, pendingMaxMem=2048, pendingMinMem=256, runtimeMem=1024, runtimeMinMem=256}\n"
			+ "= [10, 40]\n"
			+ "command SET_LPAR_PENDING_PROCESSING_MODE target 1 args 3 1 1 255\n"
			+ "command SET_LPAR_PENDING_SHARED_PROCESSORS target 1 args 3 1 1 2 4 50 150 400 64\n"
			+ "= 01FC\n"
			+ "= {CurAllocInteractivePerf=0, CurAllocProcUnits=300, CurAllocProcs=3, CurAvailProcUnits=600, CurMaxInteractivePerf=0, "
			+ "CurMaxProcUnits=600, CurMaxProcs=6, CurMinInteractivePerf=0, CurMinProcUnits=100, CurMinProcs=1, CurProcMode=255, "
			+ "CurSharingMode=0, CurUncappedWeight=0}\n"
			+ "command SET_LPAR_PENDING_PROCESSING_MODE target 1 args 4 255 1 255\n= 5\n"
			+ "= 5*" + CEC + "\n= 7006\n", lines.replaceAll(told + "[^\n]*\n", ""));
		assertTrue(lines, lines.lastIndexOf(told) > lines.indexOf("args 4 255 1 255"));
	}
}
