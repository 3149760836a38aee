package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.MemPoolClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.client.MemDeviceDataBean;
import com.ibm.hsc.command.CommandController;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The memory devices of a system's paging partitions (virtual I/O servers 2 and 3 of the RMC
 * stand-in), listed by lsmemdev through the command controller, and the paging devices and paging
 * partitions of its shared memory pool (the hypervisor's) through the memory pool client
 * (IdpMemPoolTasks, the router, PIMemPoolMethProv2). The console runs in a process of its own.
 */
public class PagingDevicesTest
{
	private static final String CEC = "9119-FHB*0PAGING";

	private static final String[] KEYS = { "device_name", "size", "psp_name", "state", "lpar_name", "red_device_name" };

	private static String sOutput;

	private static MemDeviceDataBean device(String name)
	{
		MemDeviceDataBean bean = new MemDeviceDataBean();
		bean.setProperty("DeviceName", name, 0);
		return bean;
	}

	/** lsmemdev as the command-line client sends it, as root; its reply's lines. */
	private static void lsmemdev(int port, String... args) throws Exception
	{
		StringBuilder req = new StringBuilder("root\u001fen_US\u001ftty1\u001fnone\u001flsmemdev\u001f-m\u001f" + CEC + "\u001f-r\u001favail");
		for (String arg : args)
		{
			req.append('\u001f').append(arg);
		}
		try (Socket s = new Socket("127.0.0.1", port))
		{
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			out.writeShort(req.length());
			out.write(req.toString().getBytes("UTF-8"));
			out.flush();
			String reply = new String(s.getInputStream().readAllBytes(), "UTF-8");
			System.out.println("= lsmemdev " + (int) reply.charAt(0) + " " + reply.substring(1).trim().replace("\n", "\n= lsmemdev "));
		}
	}

	private static void tryIt(String what, ChildRun.Main call) throws Exception
	{
		try
		{
			call.run();
		}
		catch (PIHscClientException e)
		{
			System.out.println("= pool " + what + " " + e.getMsgId());
		}
	}

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			String free = "out ioscli lspv -free -field name pvid size -fmt , | ";
			ChildRun.rmc("9119-FHB 0PAGING 2 vios1\nout ioscli ioslevel | 3.1.2.10\n"
				+ free + "hdisk1,00f6a1,10240\\nhdisk2,00f6a2,40960\\nhdisk3,00f6a3,2048\n"
				+ "9119-FHB 0PAGING 3 vios2\nout ioscli ioslevel | 3.1.2.10\n" + free + "hdisk7,00f6a2,40960\\nhdisk8,00f6b8,20480\n"
				+ "9119-FHB 0PAGING 4 aix1\n");
			String info = "field GET_SHARED_MEMORY_POOL_INFO ";
			String dev = "field GET_SHARED_MEMORY_POOL_PAGING_DEVICES PAGING_DEVICE_LIST.0.";
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.68 abc123 " + CEC + "\n"
				+ ChildRun.partitions(2, 2, 3, 2, 4, 2)
				+ "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string vios1\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string vios2\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string aix1\n"
				+ "field GET_PARTITION_INFO@4 VRM_POOL_ID u8 0\nfield GET_PARTITION_INFO@4 CURR_PSP_SERVING_PARTITION u8 0\n"
				+ "field GET_PHYP_NODE_CAPABILITIES VRM_CAPABLE u8 1\nfield GET_LMB_SIZE LMB_SIZE u16 256\n"
				+ "field GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY PENDING_MEMORY u32 16\n"
				+ info + "PEND_POOL_SIZE u32 4096\n" + info + "PEND_MAX_POOL_SIZE u32 8192\n" + info + "PRIMARY_PSP_ID u16 2\n"
				+ info + "SECONDARY_PSP_ID u16 65535\n"
				+ dev + "DEVICE_NAME string hdisk9\n" + dev + "SIZE u32 8192\n" + dev + "PSP_ID u16 2\n" + dev + "STATE u8 1\n"
				+ dev + "LPAR_ID u16 4\n" + dev + "RED_DEVICE_NAME string hdisk6\n" + dev + "RED_PSP_ID u16 3\n", 3);
			File users = File.createTempFile("usm", ".properties");
			users.deleteOnExit();
			try (FileWriter w = new FileWriter(users))
			{
				w.write("user.root=all\nrole.all=*\nresources.root=ALL:\n");
			}
			System.setProperty("dpsm.userRegistry.file", users.getPath());
			int port;
			try (ServerSocket s = new ServerSocket(0))
			{
				port = s.getLocalPort();
			}
			System.setProperty(CommandController.PORT_PROPERTY, "" + port);
			CommandController.getCommandController(null).start();
			CommandController.getCommandController(null).waitCmdControllerReady();
			lsmemdev(port, "-p", "vios1", "--min", "4096", "-F", "device_name,size,psp_name");
			lsmemdev(port, "--id", "2,3", "-F", "device_name,red_device_name,red_psp_name,red_capability");
			lsmemdev(port, "-p", "vios9");

			MemPoolClient pools = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true).getMemPoolClient();
			// pool 0 of partition 4 (its shared memory)
			pools.addPagingDevices("0", true, device("hdisk2"));
			tryIt("not free", () -> pools.addPagingDevices("0", true, device("hdisk8")));
			pools.addPsp("vios2", false, "0", true, device("hdisk8"));
			tryIt("no I/O server", () -> pools.addPsp("aix1", false, "0", true));
			System.out.println("= pool " + pools.getPagingDeviceInfo(null, new String[] { "aix1" }, false).toString(KEYS, false, ","));
			tryIt("in use", () -> pools.removePagingDevices("0", true, device("hdisk9")));
			tryIt("pages", () -> pools.removePsp("vios1", false, "0", true));
			PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "4*" + CEC, true).forceVRMFailOver();
		});
	}

	@BeforeClass
	public static void run() throws Exception
	{
		sOutput = ChildRun.lines(PagingDevicesTest.class, "_PAGING_|VRM_FAILOVER").replaceAll("command GET_.*\n", "");
	}

	@Test(timeout = 90000)
	public void lsmemdevListsTheFreeBlockDevicesOfPagingPartitions() throws Exception
	{
		assertEquals("= lsmemdev 0 hdisk1,10240,vios1\n= lsmemdev hdisk2,40960,vios1\n"
			+ "= lsmemdev 0 hdisk2,hdisk7,vios2,true\n= lsmemdev 1 The logical partition could not be found.\n",
			sOutput.replaceAll("(?m)^(?!= lsmemdev).*\n", ""));
	}

	@Test(timeout = 90000)
	public void pagingDevicesAndPartitionsOfASharedMemoryPool() throws Exception
	{
		assertEquals("command ADD_SHARED_MEMORY_POOL_PAGING_DEVICE target 1 args 0 2 hdisk2 40960 65535\n= pool not free 2970\n"
			+ "command SET_SHARED_MEMORY_POOL_PAGING_PARTITIONS target 1 args 0 2 3\n"
			+ "command ADD_SHARED_MEMORY_POOL_PAGING_DEVICE target 1 args 0 3 hdisk8 20480 65535\n= pool no I/O server 05AC\n"
			+ "= pool hdisk9,8192,vios1,active,aix1,hdisk6\n= pool in use 2970\n= pool pages 2970\n"
			+ "command FORCE_VRM_FAILOVER target 1 args 4 1\n", sOutput.replaceAll("(?m)^= lsmemdev.*\n", ""));
	}
}
