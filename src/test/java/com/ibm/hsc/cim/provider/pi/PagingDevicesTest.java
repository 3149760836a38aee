package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.MemPoolClient;
import com.ibm.hsc.client.MemDeviceDataBean;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * The memory devices of a system's paging partitions (virtual I/O servers 2 and 3 of the RMC
 * stand-in: their free block devices, those both see) and the paging devices of its shared memory
 * pool (the hypervisor's), through the memory pool client (IdpMemPoolTasks, the router,
 * PIMemPoolMethProv2). The console runs in a process of its own.
 */
public class PagingDevicesTest
{
	private static final String CEC = "9119-FHB*0PAGING";

	private static final String[] KEYS = { "device_name", "size", "psp_name", "red_capability", "red_device_name", "state", "lpar_name" };

	private static MemDeviceDataBean device(String name, String psp)
	{
		MemDeviceDataBean bean = new MemDeviceDataBean();
		bean.setProperty("DeviceName", name, 0);
		bean.setProperty("PSPName", psp, 0);
		return bean;
	}

	private static void print(MemDeviceDataBean bean)
	{
		System.out.println("= " + bean.toString(KEYS, false, ",").replace("\n", "\n= "));
	}

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			String free = "out ioscli lspv -free -field name pvid size -fmt , | ";
			ChildRun.rmc("9119-FHB 0PAGING 2 vios1\nout ioscli ioslevel | 3.1.2.10\n"
				+ free + "hdisk1,00f6a1,10240\\nhdisk2,00f6a2,40960\\nhdisk3,00f6a3,2048\n"
				+ "9119-FHB 0PAGING 3 vios2\nout ioscli ioslevel | 3.1.2.10\n" + free + "hdisk7,00f6a2,40960\\nhdisk8,00f6b8,20480\n");
			String info = "field GET_SHARED_MEMORY_POOL_INFO ";
			String dev = "field GET_SHARED_MEMORY_POOL_PAGING_DEVICES PAGING_DEVICE_LIST.0.";
			MemPoolClient pools = PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.68 abc123 " + CEC + "\n"
				+ ChildRun.partitions(2, 2, 3, 2, 4, 2)
				+ "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string vios1\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string vios2\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string aix1\n"
				+ "field GET_PHYP_NODE_CAPABILITIES VRM_CAPABLE u8 1\nfield GET_LMB_SIZE LMB_SIZE u16 256\n"
				+ "field GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY PENDING_MEMORY u32 16\n"
				+ info + "PEND_POOL_SIZE u32 4096\n" + info + "PEND_MAX_POOL_SIZE u32 8192\n" + info + "PRIMARY_PSP_ID u16 2\n"
				+ dev + "DEVICE_NAME string hdisk9\n" + dev + "SIZE u32 8192\n" + dev + "PSP_ID u16 2\n" + dev + "STATE u8 1\n"
				+ dev + "LPAR_ID u16 4\n" + dev + "RED_DEVICE_NAME string hdisk6\n" + dev + "RED_PSP_ID u16 3\n", 3).getMemPoolClient();
			// lsmemdev -r avail -p vios1 --min 4096, then -p vios1,vios2
			print(pools.getBlockDeviceInfo(new String[] { "vios1" }, false, null, new String[] { "4096", null, null, null }));
			print(pools.getCommonBlockDeviceInfo(new String[] { "2", "3" }, true, null, null));
			print(pools.getNonCommonBlockDeviceInfo(new String[] { "vios1", "vios2" }, false, null, null));
			try
			{
				pools.getBlockDeviceInfo(new String[] { "vios9" }, false, null);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= unknown paging partition " + e.getMsgId());
			}
			// the pool's paging devices
			MemPoolDataBean pool = new MemPoolDataBean();
			pool.setProperty("PendMemPoolSize", new UnsignedInt32(4096));
			pool.setProperty("PendMemPoolMaxSize", new UnsignedInt32(8192));
			pool.setProperty("Psp1ID", new UnsignedInt16(2));
			pools.createMemPool(pool);
			pools.addPagingDevices("0", true, device("hdisk2", null));
			try
			{
				pools.addPagingDevices("0", true, device("hdisk8", "vios1"));
			}
			catch (PIHscClientException e)
			{
				System.out.println("= not free " + e.getMsgId());
			}
			print(pools.getPagingDeviceInfo(new String[] { "0" }, true, null));
			print(pools.getPagingDeviceInfo(null, new String[] { "aix1" }, false));
			try
			{
				pools.removePagingDevices("0", true, device("hdisk9", null));
			}
			catch (PIHscClientException e)
			{
				System.out.println("= in use " + e.getMsgId());
			}
		});
	}

	@Test(timeout = 90000)
	public void memoryAndPagingDevices() throws Exception
	{
		assertEquals("= hdisk1,10240,vios1,false,null,null,null\n= hdisk2,40960,vios1,false,null,null,null\n"
			+ "= hdisk2,40960,vios1,true,hdisk7,null,null\n"
			+ "= hdisk1,10240,vios1,false,null,null,null\n= hdisk3,2048,vios1,false,null,null,null\n= hdisk8,20480,vios2,false,null,null,null\n"
			+ "= unknown paging partition 2916\n"
			+ "command ADD_SHARED_MEMORY_POOL_PAGING_DEVICE target 1 args 0 2 hdisk2 40960 65535\n"
			+ "= not free 2970\n"
			+ "= hdisk9,8192,vios1,null,hdisk6,active,aix1\n= hdisk9,8192,vios1,null,hdisk6,active,aix1\n= in use 2970\n",
			ChildRun.lines(PagingDevicesTest.class, "_PAGING_DEVICE ").replaceAll("command GET_.*\n", ""));
	}
}
