package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Test;

/**
 * A partition's reserved memory and dedicated processors changed through the method router, as the
 * partition's DLPAR client calls it, on a system of the hardware-server stand-in: 512 MB are free
 * at the hypervisor, inactive partition 2 holds 1024 MB (256 MB minimum); 3 processors are
 * available. The console runs in a process of its own (main).
 */
public class PIDlparMethProvTest
{
	private static final String CEC = "9119-FHB*0DLPARTS";

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> run(System.out));
	}

	private static void run(PrintStream out) throws Exception
	{
		ChildRun.console("system 127.0.0.41 abc123 " + CEC + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
			+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
			+ "field GET_LMB_SIZE LMB_SIZE u16 256\n"
			+ "field GET_RECOMMENDED_HPT_RATIO HPT_RATIO u8 6\n"
			+ "field GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY CURRENT_MEMORY u32 2\n"
			+ ChildRun.partitions(1, 2, 2, 0)
			+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 129\n"
			+ "field GET_CURRENT_LPAR_PROCESSING IS_SHARED u8 255\n"
			+ "field GET_CURRENT_LPAR_PROCESSING MIN_DEDICATED_PROCS u16 1\n"
			+ "field GET_CURRENT_LPAR_PROCESSING DEDICATED_PROCS u16 2\n"
			+ "field GET_CURRENT_LPAR_PROCESSING MAX_DEDICATED_PROCS u16 4\n"
			+ "field GET_PENDING_LPAR_PROCESSING IS_SHARED u8 255\n"
			+ "field GET_PENDING_LPAR_PROCESSING DEDICATED_PROCS u16 2\n"
			+ "field GET_RUNTIME_LPAR_PROCESSING IS_SHARED u8 255\n"
			+ "field GET_RUNTIME_LPAR_PROCESSING DEDICATED_PROCS u16 1\n"
			+ "field GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY PROC_UNITS u32 1600\n"
			+ "field GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_PROCESSOR_CAPACITY u16 1600\n"
			+ "field GET_CURRENT_AND_PENDING_SHARED_PROCESSING_RESOURCES PENDING_PROC_UNITS u32 300\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MIN_MEMORY u32 1\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MEMORY u32 4\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY CURRENT_MAX_MEMORY u32 8\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY PENDING_MIN_MEMORY u32 1\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY PENDING_MEMORY u32 4\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY PENDING_MAX_MEMORY u32 8\n"
			+ "field GET_RUNTIME_LPAR_MEMORY MEMORY u32 4\n"
			+ "field GET_RUNTIME_LPAR_MEMORY RUNTIME_MIN_MEMORY u32 1\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY CURRENT_MIN_MEMORY_1 u32 0\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY CURRENT_MEMORY_1 u32 2\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY CURRENT_MAX_MEMORY_1 u32 16\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY PENDING_MIN_MEMORY_1 u32 0\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY PENDING_MEMORY_1 u32 2\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY PENDING_MAX_MEMORY_1 u32 16\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY CURRENT_MIN_MEMORY_2 u32 0\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY CURRENT_MEMORY_2 u32 0\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY CURRENT_MAX_MEMORY_2 u32 0\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY PENDING_MIN_MEMORY_2 u32 0\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY PENDING_MEMORY_2 u32 0\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY PENDING_MAX_MEMORY_2 u32 0\n",
			() -> OmCecMgr.getCecMgr(CEC) != null && OmCecMgr.getCecMgr(CEC).getLparMgr(2) != null
				&& OmCecMgr.getCecMgr(CEC).getLparMgr(2).getObject() != null
				&& CvObjectAdapter.getInstance().getPartitionObjectId(CEC, "1*" + CEC) != null);
		ObjectId lparId = CvObjectAdapter.getInstance().getPartitionObjectId(CEC, "1*" + CEC);
		HashMap result = new HashMap();
		CvMethodRouter2.getMethodRouter().callAdapterMethod(lparId, "getResMemoryData", new HashMap(), result);
		out.println("= getResMemoryData " + result.get("allocMem") + " " + result.get("reserved1CurAllocMem"));
		// 512 MB from what is free, then 1024 MB: 512 more from partition 2, then 2048 MB: refused;
		// 400 MB is no whole number of 256 MB blocks (2951)
		int[] amounts = { 512, 1024, 2048, 400 };
		for (int i = 0; i < amounts.length; i++)
		{
			HashMap in = new HashMap();
			in.put("reserved_huge_page", amounts[i]);
			in.put("nPendPam", 1024);
			in.put("nPendReserved", 512);
			in.put("resMemType", (short) 1);
			in.put("restoreDefaultTimeout", 5);
			in.put("restoreDefault", (short) 0);
			in.put("noRMCConnection", false);
			try
			{
				out.println("= addReservedMem " + amounts[i] + " "
					+ CvMethodRouter2.getMethodRouter().callAdapterMethod(lparId, "addReservedMem", in, result));
			}
			catch (PIHscClientException e)
			{
				// the provider's error id reaches the router's caller
				out.println("= addReservedMem " + amounts[i] + " " + e.getMsgId() + " "
					+ e.getCause().getMessage().contains("error 2914"));
			}
		}
		HashMap in = new HashMap();
		in.put("numberOfMemory", 256);
		in.put("nPendPam", 1024);
		in.put("nPendReserved", 512);
		in.put("resMemType", (short) 1);
		in.put("noRMCConnection", false);
		out.println("= removeReservedMem " + CvMethodRouter2.getMethodRouter().callAdapterMethod(lparId, "removeReservedMem", in, result));
		// partitions 1 and 2 have 2 dedicated processors each, 3 are available: 1 moved from 1 to 2, then 4 more refused
		in.clear();
		in.put("sourceNewCurrCpu", 1);
		in.put("destLpar", "2");
		in.put("destISIntNum", true);
		out.println("= moveCpu " + CvMethodRouter2.getMethodRouter().callAdapterMethod(lparId, "moveCpu", in, result));
		in.clear();
		in.put("numCpu2add", 4);
		try
		{
			CvMethodRouter2.getMethodRouter().callAdapterMethod(lparId, "addCpu", in, result);
		}
		catch (PIHscClientException e)
		{
			out.println("= addCpu 4 " + e.getMsgId() + " " + e.getCause().getMessage().contains("error 1450"));
		}
		// the partitions whose pending processors (2) differ from their running ones (1)
		out.println("= getRecoverableCPU " + com.ibm.hmc.idp.client.PIHSCClientObjectFactory.getInstance()
			.createCECClient(CEC, true).getRecoverableCPU(null).size());
		out.flush();
	}

	@Test(timeout = 60000)
	public void memoryAndProcessorsOfPartitions() throws Exception
	{
		// the results, and the pending memory and processor changes the hardware server gets
		StringBuffer lines = new StringBuffer(ChildRun.pendingChanges(PIDlparMethProvTest.class));
		assertEquals("getResMemoryData 512 512\n"
			+ "command SET_LPAR_PENDING_MM_MEMORY target 1 args 1 4294967295 4 4294967295 4294967295 4294967295 4294967295\n"
			+ "addReservedMem 512 0\n"
			+ "command SET_LPAR_PENDING_MEMORY target 1 args 2 6 4294967295 2 4294967295\n"
			+ "command SET_LPAR_PENDING_MM_MEMORY target 1 args 1 4294967295 6 4294967295 4294967295 4294967295 4294967295\n"
			+ "addReservedMem 1024 0\n"
			+ "addReservedMem 2048 2914 true\n"
			+ "addReservedMem 400 2951 false\n"
			+ "command SET_LPAR_PENDING_MM_MEMORY target 1 args 1 4294967295 1 4294967295 4294967295 4294967295 4294967295\n"
			+ "removeReservedMem 0\n"
			+ "command SET_LPAR_PENDING_DEDICATED_PROCESSORS target 1 args 1 1 1 4\n"
			+ "command SET_LPAR_PENDING_DEDICATED_PROCESSORS target 1 args 2 1 3 4\n"
			+ "moveCpu 0\n"
			+ "addCpu 4 1450 true\n"
			+ "getRecoverableCPU 2\n", lines.toString().replace("= ", ""));
	}
}
