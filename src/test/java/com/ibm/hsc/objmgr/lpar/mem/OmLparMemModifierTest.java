package com.ibm.hsc.objmgr.lpar.mem;

import static org.junit.Assert.assertTrue;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.v50.R50ComputerSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt32;

import hwserver.HardwareServer;

/**
 * A partition's memory changed through the memory modifiers (validateChanges, then commitChanges)
 * on a system of the hardware-server stand-in whose partitions may use shared memory pools:
 * partition 2 has 2048 MB of dedicated memory, the system at most 16384 MB, and 4096 MB are free at
 * the hypervisor; partition 3 takes 1024 MB entitled memory from pool 1, which has 1536 MB free. The
 * console runs in a process of its own (main).
 */
public class OmLparMemModifierTest
{
	private static final String CEC = "9119-FHB*0MEMPOOL";

	private static String output;

	public static void main(String[] args) throws Exception
	{
		try
		{
			run();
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

	private static void run() throws Exception
	{
		File data = File.createTempFile("systems", ".txt");
		data.deleteOnExit();
		try (FileWriter w = new FileWriter(data))
		{
			w.write("system 127.0.0.51 abc123 " + CEC + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
				+ "field GET_LMB_SIZE LMB_SIZE u16 256\n"
				+ "field GET_PHYP_NODE_CAPABILITIES VRM_CAPABLE u8 1\n"
				+ "field GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_MEMORY_CAPACITY u32 64\n"
				+ "field GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY MEMORY u32 256\n"
				+ "field GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY PENDING_MEMORY u32 16\n"
				+ "field GET_RECOMMENDED_HPT_RATIO HPT_RATIO u8 6\n"
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 3\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
				+ "field GET_PARTITION_INFO@2 CURRENT_MIN_MEMORY u32 4\n"
				+ "field GET_PARTITION_INFO@2 CURRENT_MEMORY u32 8\n"
				+ "field GET_PARTITION_INFO@2 CURRENT_MAX_MEMORY u32 16\n"
				+ "field GET_PARTITION_INFO@3 CURRENT_MIN_MEMORY u32 4\n"
				+ "field GET_PARTITION_INFO@3 CURRENT_MEMORY u32 16\n"
				+ "field GET_PARTITION_INFO@3 CURRENT_MAX_MEMORY u32 32\n"
				+ "field GET_PARTITION_INFO@3 VRM_POOL_ID u8 1\n"
				+ "field GET_PARTITION_INFO@3 CURR_ENTITLED_MEMORY u32 1024\n"
				+ "field GET_PARTITION_INFO@3 ENT_USAGE_SCHEME u8 1\n"
				+ "field GET_PARTITION_INFO@3 CURR_VRM_WEIGHT u8 128\n"
				+ "field GET_SHARED_MEMORY_POOL_INFO@1 PEND_POOL_SIZE u32 8192\n"
				+ "field GET_SHARED_MEMORY_POOL_INFO@1 PEND_MAX_POOL_SIZE u32 16384\n"
				+ "field GET_SHARED_MEMORY_POOL_INFO@1 AVAIL_POOL_MEMORY u32 1536\n");
		}
		HardwareServer hws = new HardwareServer(0, data.getPath());
		hws.start();
		System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
		try (ServerSocket s = new ServerSocket(0))
		{
			System.setProperty("hsc.rep.port", "" + s.getLocalPort());
		}
		// the hardware server's messages stay on standard output
		System.setProperty("cim.server.log", "");
		CimSvrLoader.main(new String[] { "CIMOM" });
		OmLparMgr dedicated = null, shared = null;
		// until the system's object holds its capacities (read after its partitions)
		for (int i = 0; i < 300 && (shared == null || shared.getObject() == null
			|| OmCecMgr.getCecMgr(CEC).getProperty(R50ComputerSystem.Index_MaxSysMemCapacity) == null); i++)
		{
			Thread.sleep(100);
			OmCecMgr cecMgr = OmCecMgr.getCecMgr(CEC);
			dedicated = (cecMgr == null) ? null : cecMgr.getLparMgr(2);
			shared = (cecMgr == null) ? null : cecMgr.getLparMgr(3);
		}
		// 3072 MB, then 5120 MB (maximum 8192 MB): more in all than are free, but not more added; then 8192 MB
		change("dedicated 3072", new OmLparDedicatedMemModifier(dedicated, memory(3072, null, null)));
		change("dedicated 5120", new OmLparDedicatedMemModifier(dedicated, memory(5120, 8192, null)));
		change("dedicated 8192", new OmLparDedicatedMemModifier(dedicated, memory(8192, 8192, null)));
		// entitled memory 1536 MB, then 2048 MB: more than the pool has free, but not more added; then 3072 MB
		change("shared 1536", new OmLparSharedMemModifier(shared, memory(null, null, 1536)));
		change("shared 2048", new OmLparSharedMemModifier(shared, memory(null, null, 2048)));
		change("shared 3072", new OmLparSharedMemModifier(shared, memory(null, null, 3072)));
		System.out.flush();
	}

	private static PendingMemoryInfo memory(Integer mem, Integer max, Integer entitled)
	{
		PendingMemoryInfo info = new PendingMemoryInfo();
		info.setPendingMem(mem == null ? null : new UnsignedInt32(mem.longValue()));
		info.setPendingMaxMem(max == null ? null : new UnsignedInt32(max.longValue()));
		info.setPendingEntitlement(entitled == null ? null : new UnsignedInt32(entitled.longValue()));
		return info;
	}

	private static void change(String what, IOmLparResourceModifier modifier)
	{
		try
		{
			modifier.validateChanges();
			modifier.commitChanges();
			System.out.println("= " + what + " done");
		}
		catch (PIHscServerException e)
		{
			System.out.println("= " + what + " refused " + e.getHscExId());
		}
		catch (RuntimeException e)
		{
			e.printStackTrace(System.out);
			System.out.println("= " + what + " failed " + e);
		}
	}

	/** The results and the memory changes the hardware server gets, of one run of main. */
	private static synchronized String output() throws Exception
	{
		if (output == null)
		{
			Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), OmLparMemModifierTest.class.getName()).redirectErrorStream(true).start();
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			StringBuffer lines = new StringBuffer();
			String line;
			while ((line = in.readLine()) != null)
			{
				if (line.startsWith("= ") || line.contains("command SET_LPAR_PENDING"))
				{
					lines.append(line.trim().replace("= ", "")).append('\n');
				}
			}
			p.waitFor();
			output = lines.toString();
		}
		return output;
	}

	/** A dedicated memory partition's memory raised twice, the free memory counted against the memory added; a rise beyond it refused (298E). */
	@Test(timeout = 60000)
	public void dedicatedMemoryChanges() throws Exception
	{
		String out = output();
		assertTrue(out, out.contains("command SET_LPAR_PENDING_MEMORY target 1 args 2 255 4 12 16\ndedicated 3072 done\n"
			+ "command SET_LPAR_PENDING_MEMORY target 1 args 2 255 4 20 32\ndedicated 5120 done\ndedicated 8192 refused 298E\n"));
	}

	/** A shared memory partition's entitled memory raised twice, the pool's free memory counted against the rise; a rise beyond it refused (2994). */
	@Test(timeout = 60000)
	public void sharedMemoryChanges() throws Exception
	{
		String out = output();
		assertTrue(out, out.contains("command SET_LPAR_PENDING_SHARED_MEMORY target 1 args 3 1 255 4 16 32 1536 255 128 1"
			+ " 18446744073709551615 18446744073709551615\nshared 1536 done\n"
			+ "command SET_LPAR_PENDING_SHARED_MEMORY target 1 args 3 1 255 4 16 32 2048 255 128 1 18446744073709551615"
			+ " 18446744073709551615\nshared 2048 done\nshared 3072 refused 2994\n"));
	}
}
