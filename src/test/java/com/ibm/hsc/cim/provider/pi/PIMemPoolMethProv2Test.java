package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.MemPoolClient;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * A system's shared memory pool created, read, resized and deleted through its memory pool client
 * (IdpMemPoolTasks, the router, PIMemPoolMethProv2) against the hardware-server stand-in, whose
 * hypervisor reports the pool once it is created; a reserved storage device pool deleted. The console runs in a process of its own.
 */
public class PIMemPoolMethProv2Test
{
	private static final String CEC = "9119-FHB*0MEMPOOL";

	private static void tryIt(String what, MemPoolClient pools, MemPoolDataBean bean, boolean create)
	{
		try
		{
			if (create)
			{
				pools.createMemPool(bean);
			}
			else
			{
				pools.modifyMemPoolSize(bean);
			}
		}
		catch (PIHscClientException e)
		{
			System.out.println("= " + what + " " + e.getMsgId());
		}
	}

	private static MemPoolDataBean pool(long size, long max)
	{
		MemPoolDataBean bean = new MemPoolDataBean();
		bean.setProperty("PendMemPoolSize", new UnsignedInt32(size));
		bean.setProperty("PendMemPoolMaxSize", new UnsignedInt32(max));
		bean.setProperty("Psp1ID", new UnsignedInt16(2));
		return bean;
	}

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			String info = "does CREATE_SHARED_MEMORY_POOL GET_SHARED_MEMORY_POOL_INFO ";
			String devices = "field GET_SHARED_MEMORY_POOL_PAGING_DEVICES@0 PAGING_DEVICE_LIST.0.";
			MemPoolClient pools = PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.67 abc123 " + CEC + "\n"
				+ "field GET_PHYP_NODE_CAPABILITIES VRM_CAPABLE u8 1\nfield GET_LMB_SIZE LMB_SIZE u16 256\n"
				+ "field GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY PENDING_MEMORY u32 16\n"
				+ info + "PEND_POOL_SIZE u32 4096\n" + info + "PEND_MAX_POOL_SIZE u32 8192\n" + info + "AVAIL_POOL_MEMORY u32 3072\n"
				+ info + "PRIMARY_PSP_ID u16 2\n" + devices + "DEVICE_NAME string hdisk4\n" + devices + "LPAR_ID u16 3\n", 0).getMemPoolClient();
			System.out.println("= " + pools.getMemPoolInfo().getMemPoolID());
			pools.createMemPool(pool(4096, 8192));
			MemPoolDataBean bean = pools.getMemPoolInfo();
			System.out.println("= " + bean.getMemPoolID() + " " + bean.getPendMemPoolSize() + " " + bean.getPendMemPoolMaxSize() + " "
				+ bean.getCurrAvailPoolMem() + " " + bean.getPsp1ID());
			tryIt("create", pools, pool(4096, 8192), true);
			tryIt("size above maximum", pools, pool(16384, 8192), false);
			tryIt("size below use", pools, pool(512, 8192), false);
			tryIt("beyond available", pools, pool(12288, 16384), false);
			pools.modifyMemPoolSize(pool(6144, 8192));
			// a reserved storage device pool: pool 1 deleted; 0, whose device partition 3 holds, and 1 again refused
			MemPoolDataBean rs = pool(1024, 2048);
			rs.setProperty("MemPoolID", new UnsignedInt8((short) 1));
			pools.createMemPool(rs);
			pools.deleteRSPool("1", true);
			for (String id : new String[] { "0", "1" })
			{
				try
				{
					pools.deleteRSPool(id, true);
				}
				catch (PIHscClientException e)
				{
					System.out.println("= rs " + id + " " + e.getMsgId());
				}
			}
			pools.deleteMemPool("0", true);
			System.out.println("= " + pools.getMemPoolInfo().getMemPoolID());
		});
	}

	@Test(timeout = 60000)
	public void sharedMemoryPoolOfASystem() throws Exception
	{
		assertEquals("= null\n"
			+ "command CREATE_SHARED_MEMORY_POOL target 1 args 0 4096 8192 2 65535\n"
			+ "= 0 4096 8192 3072 2\n"
			+ "= create 2970\n= size above maximum 01FC\n= size below use 2994\n= beyond available 298E\n"
			+ "command SET_SHARED_MEMORY_POOL_SIZE target 1 args 0 6144 8192\n"
			+ "command CREATE_SHARED_MEMORY_POOL target 1 args 1 1024 2048 2 65535\n"
			+ "command DELETE_RESERVED_STORAGE_DEVICE_POOL target 1 args 1\n= rs 0 2970\n= rs 1 2970\n"
			+ "command DELETE_SHARED_MEMORY_POOL target 1 args 0\n"
			+ "= null\n", ChildRun.lines(PIMemPoolMethProv2Test.class, "_POOL").replaceAll("command GET_.*\n", ""));
	}
}
